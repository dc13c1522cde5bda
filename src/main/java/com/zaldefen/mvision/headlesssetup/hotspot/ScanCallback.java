package com.zaldefen.mvision.headlesssetup.hotspot;

import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;

/**
 * Abstract callback definition to asynchronously provide feedback when an
 * access point has been found (onFound) or not (onNotFound).
 */
public interface ScanCallback {
	/** A matching MVision access point has been found */
	void onFound(WifiAccessPointSettings hotspot);

	/** No matching MVision access point has been found */
	void onNotFound();
}
