package com.zaldefen.mvision.headlesssetup.hotspot;

/**
 * Searches for a named access point and reports each result through ScanCallback.
 */
public interface HotspotFinder {
	/** If scanning is in progress, cancel it. */
	void cancel();

	/** Scan for access point, using periodic network scanner  (see wifi scan listener) */
	void find(String hotspotName, ScanCallback callback);
}
