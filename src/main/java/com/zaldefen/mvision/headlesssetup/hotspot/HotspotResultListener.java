/*
 * Receives the result of a hotspot connection: either an error message or the connected access
 * point.
 */
package com.zaldefen.mvision.headlesssetup.hotspot;

import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;

public interface HotspotResultListener {
    void onError(String message);

    void onConnected(WifiAccessPointSettings hotspot);
}
