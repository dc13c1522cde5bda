/*
 * Turns WifiManager scan results into WifiNetwork entries, one per visible SSID, and keeps a cache
 * of them that drops entries older than 15 minutes. getNetworks reads whatever results the system
 * already has. addListener starts a new scan and registers a receiver; when results arrive, every
 * pending listener gets the fresh list once, then listeners are cleared and the receiver is
 * unregistered. The cache and listener list are guarded by the scanner's own monitor.
 */
package com.zaldefen.mvision.platform.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import com.zaldefen.androidcommon.network.NetworkUtils;
import com.zaldefen.mvision.api.platform.network.wifi.WifiNetwork;
import com.zaldefen.mvision.api.platform.network.wifi.WifiScanListener;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;
import com.zaldefen.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WifiScanner {
    private final WifiManager wifiManager;
    private final Context context;
    /**
     * Weak references, so registering does not keep a listener alive; cleared entries are skipped
     * both when notifying and when checking for duplicates.
     */
    private final List<WeakReference<WifiScanListener>> listeners;
    private final IntentFilter scanFilter;
    private final BroadcastReceiver scanReceiver;
    /**
     * Cache returned by getNetworks. It is replaced only by a non-empty scan and is pruned by age
     * in updateNetworks.
     */
    private final List<WifiNetwork> networks;
    /**
     * Tracks whether scanReceiver is registered, so stopListening unregisters it only once.
     */
    private boolean scanReceiverRegistered;

    private class ScanResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                onScanResults();
            }
        }
    }

    public WifiScanner(final Context context, final WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
        this.listeners = new LinkedList<>();
        this.scanReceiverRegistered = false;
        this.scanReceiver = new ScanResultReceiver();
        this.scanFilter = new IntentFilter();
        scanFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        this.networks = new ArrayList<>();
    }

    //Retain only the networks from the last 15 minutes
    private void updateNetworks(final List<WifiNetwork> freshNetworks) {
        // An empty scan keeps the previous cache, which then shrinks only through the age check
        // below.
        if (freshNetworks.size() > 0) {
            this.networks.clear();
            this.networks.addAll(freshNetworks);
        }
        long now = SystemClock.elapsedRealtime();
        final Iterator<WifiNetwork> iterator = this.networks.iterator();
        while (iterator.hasNext()) {
            WifiNetwork network = iterator.next();
            // The discovery time is ScanResult.timestamp, in microseconds since boot.
            long delta = now - network.getDiscoveryTimestamp() / 1000;
            // Example: now is 1,000,000 ms since boot and the timestamp is 50,000,000
            // microseconds, so 1,000,000 - 50,000 = 950,000 ms. That exceeds 900,000, so the entry
            // is dropped.
            if (delta > 15 * 60 * 1000L) {
                iterator.remove();
            }
        }
    }

    /**
     * Builds one WifiNetwork per non-hidden, non-ad-hoc SSID from the system's current scan
     * results and marks the one matching the connected SSID. Returns an empty list when there are
     * no results.
     */
    private List<WifiNetwork> scanNetworks() {

        final List<WifiNetwork> result = new ArrayList<>();

        final List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults != null && scanResults.size() > 0) {

            String connectedSsid = null;
            final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // A zero IP address counts as not connected, so no network is marked in that case.
            if (null != wifiInfo &&
                    wifiInfo.getIpAddress() != 0 && null != wifiInfo.getSSID()) {
                // getSSID returns the name in quotes, so the quotes are stripped before comparing
                // with the SSID from the converted settings.
                connectedSsid = wifiInfo.getSSID().replaceAll("\"", "");
            }

            final Map<String, ScanResult> mapScanResults = new HashMap<>();
            for (final ScanResult scanResult : scanResults) {

                //skip hidden SSIDs and AdHoc networks
                if (scanResult.SSID == null || scanResult.SSID.length() == 0 ||
                        scanResult.capabilities.contains("[IBSS]")) {
                    continue;
                }

                // Keep only the most recent scan result per SSID
                ScanResult foundResult = mapScanResults.get(scanResult.SSID);
                // Example: two results for one SSID with timestamps 100 and 250 leave the one with
                // 250, so the signal level and discovery time come from the newest sighting.
                if (foundResult == null || scanResult.timestamp > foundResult.timestamp) {
                    mapScanResults.put(scanResult.SSID, scanResult);
                }
            }

            for (final ScanResult scanResult : mapScanResults.values()) {
                final WifiAccessPointSettings wifiAccessPointSettings = NetworkUtils.fromScanResult(scanResult);
                // Results that NetworkUtils cannot convert are left out.
                if (null != wifiAccessPointSettings) {
                    //Mark network (if any) that we are currently connected to
                    boolean connected = false;
                    if (!StringUtils.isBlank(connectedSsid)) {
                        connected = connectedSsid.equals(wifiAccessPointSettings.getSsid());
                    }
                    final WifiNetwork wifiNetwork = new WifiNetwork(wifiAccessPointSettings,
                            scanResult.level, connected, scanResult.timestamp);
                    result.add(wifiNetwork);
                }
            }
        }
        return result;
    }

    /**
     * Runs once per received broadcast. Listeners get a copy of this scan's list, not the merged
     * cache, so an empty scan reaches them as an empty list even while the cache still holds
     * networks.
     */
    private void onScanResults() {
        synchronized (this) {
            final List<WifiNetwork> wifiNetworks = scanNetworks();
            updateNetworks(wifiNetworks);
            //Notify all currently registered Listeners
            for (final WeakReference<WifiScanListener> listenerRef : listeners) {
                final WifiScanListener listener = listenerRef.get();
                if (null != listener) {
                    listener.scanResultsAvailable(new ArrayList<>(wifiNetworks));
                }
            }
            //Stop listening for scan results
            stopListening();
        }
    }

    /**
     * Clearing the listeners makes each registration one-shot: a listener that wants another
     * result must call addListener again.
     */
    private synchronized void stopListening() {
        listeners.clear();
        if (scanReceiverRegistered) {
            context.unregisterReceiver(scanReceiver);
            scanReceiverRegistered = false;
        }
    }

    /**
     * Starts no scan. It refreshes the cache from results the system already holds and returns a
     * copy, so callers cannot alter the cache.
     */
    public synchronized List<WifiNetwork> getNetworks() {
        updateNetworks(scanNetworks());
        return new ArrayList<WifiNetwork>(networks);
    }

    /**
     * Returns whether a scan was started. With Wi-Fi off, nothing is registered and false is
     * returned; a listener that is already pending, compared by identity, is not added twice.
     */
    public boolean addListener(final WifiScanListener listener) {
        boolean scanStarted = false;
        synchronized (this) {
            //Check that Wi-Fi interface is enabled
            if (wifiManager.isWifiEnabled()) {
                //Start listening for scan results
                context.registerReceiver(scanReceiver, scanFilter);
                scanReceiverRegistered = true;
                //Start scan
                scanStarted = wifiManager.startScan();
                if (scanStarted) {
                    //Scan started successfully - notify listener when results are available
                    boolean alreadyExists = false;
                    for (final WeakReference<WifiScanListener> listenerRef : listeners) {
                        final WifiScanListener listenerObj = listenerRef.get();
                        if (null != listenerObj) {
                            if (listener == listenerObj) {
                                alreadyExists = true;
                                break;
                            }
                        }
                    }
                    if (!alreadyExists) {
                        listeners.add(new WeakReference<>(listener));
                    }
                } else if (listeners.isEmpty()) {
                    // No scan is pending for anyone, so the receiver is not kept.
                    stopListening();
                }
            }
        }
        return scanStarted;
    }

}
