/*
 * Narrows TimeSupplier to Boolean values, giving the live-commands connection status its own type.
 */
package com.zaldefen.mvision.api.livecommands.model;

import com.zaldefen.utils.supplier.TimeSupplier;

public interface ILiveCommandsConnectionStatus extends TimeSupplier<Boolean> {
}
