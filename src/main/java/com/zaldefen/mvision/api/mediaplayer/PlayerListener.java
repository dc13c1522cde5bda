/*
 * Declares no methods; implementing it only gives a class the PlayerListener type.
 */
package com.zaldefen.mvision.api.mediaplayer;

public interface PlayerListener {
}
