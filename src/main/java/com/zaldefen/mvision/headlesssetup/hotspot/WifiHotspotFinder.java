/*
 * Searches for an access point whose SSID is "MVision-" followed by a given name, using repeated
 * Wi-Fi scans driven by an Rx interval. Each tick of find's interval first makes sure Wi-Fi is on.
 * It then records the scan time and registers a listener that checks the reported networks and
 * calls onFound or onNotFound. The SerialDisposable holds only the latest scan stream, so cancel
 * or a new find disposes the previous one. lastScanTime persists across calls to keep scans about
 * SCAN_DURATION apart.
 */
package com.zaldefen.mvision.headlesssetup.hotspot;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.SerialDisposable;

import com.zaldefen.mvision.api.platform.network.WifiController;
import com.zaldefen.mvision.api.platform.network.wifi.WifiNetwork;
import com.zaldefen.mvision.api.platform.network.wifi.WifiScanListener;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WifiHotspotFinder implements HotspotFinder {
	private static final long SCAN_DURATION = 35000L;
	private static final long SCAN_INTERVAL = 5000L;
	private static final String HOTSPOT_PREFIX = "MVision-";

	private final WifiController wifiService;
	private final Scheduler scheduler;
	private final SerialDisposable subscription;

	private long lastScanTime;

	public WifiHotspotFinder(WifiController wifiService, Scheduler scheduler) {
		this.wifiService = wifiService;
		this.scheduler = scheduler;
		this.subscription = new SerialDisposable();
	}

	@Override
	public void cancel() {
		// Setting null disposes the running interval and leaves no scan active.
		subscription.set(null);
	}

	@Override
	public void find(String hotspotName, ScanCallback callback) {
		WifiScanListener scanListener = networks -> findHotspotInList(hotspotName, callback, networks);

		long timeSinceLast = System.currentTimeMillis() - lastScanTime;
		// This is the wait before the first tick. For example, a scan 10000 ms ago gives 35000 -
		// 10000 = 25000 ms, while a scan 40000 ms ago (or none, with lastScanTime 0) gives
		// SCAN_INTERVAL, 5000 ms.
		long delay = timeSinceLast < SCAN_DURATION ? (SCAN_DURATION - timeSinceLast) : SCAN_INTERVAL;

		// After the first tick, ticks repeat every SCAN_DURATION. flatMap lets a tick wait for
		// Wi-Fi to come up before the listener is registered.
		Disposable scan = Observable.interval(delay, SCAN_DURATION, TimeUnit.MILLISECONDS, scheduler)
				.flatMap(this::startWifiScan)
				.subscribe(time -> scanAndRecord(scanListener, time));
		subscription.set(scan);
	}

	// emits at once if wifi is already on, otherwise switches it on and waits for it to come up
	private ObservableSource<Long> startWifiScan(Long ignored) {
		if (wifiService.isEnabled()) {
			return Observable.just(0L);
		} else {
			wifiService.setEnabled(true);
			// Wi-Fi readiness is not polled; a fixed SCAN_INTERVAL wait is assumed to be enough.
			return Observable.timer(SCAN_INTERVAL, TimeUnit.MILLISECONDS, scheduler);
		}
	}

	private void scanAndRecord(WifiScanListener scanListener, Long ignored) {
		lastScanTime = System.currentTimeMillis();
		// Results arrive through the listener callback, not through the Rx stream.
		wifiService.addScanListener(scanListener);
	}

	private static void findHotspotInList(String hotspotName, ScanCallback callback, List<WifiNetwork> networks) {
		WifiAccessPointSettings hotspot = null;
		String ssid = HOTSPOT_PREFIX + hotspotName;
		for (WifiNetwork network : networks) {
			// The match is exact and case-sensitive, and the first matching network wins.
			if (ssid.equals(network.getAccessPointSettings().getSsid())) {
				hotspot = network.getAccessPointSettings();
				break;
			}
		}

		if (hotspot != null) {
			callback.onFound(hotspot);
		} else {
			callback.onNotFound();
		}
	}
}
