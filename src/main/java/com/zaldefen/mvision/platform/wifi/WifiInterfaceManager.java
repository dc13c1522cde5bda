/*
 * Switches the Wi-Fi radio on or off. In enableAndWait it turns the radio on and blocks until the
 * system broadcasts the enabled state or a minute passes. A temporary broadcast receiver and the
 * lock object hand that event from the receiver to the waiting caller.
 */
package com.zaldefen.mvision.platform.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WifiInterfaceManager {

    private static final Logger logger = LoggerFactory.getLogger("WifiInterfaceManager");

    private final Context context;
    private final WifiManager wifiManager;
    private final Object lock = new Object ();

    public WifiInterfaceManager(final Context context, final WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    public void setEnabled(final boolean enabled) {
        wifiManager.setWifiEnabled(enabled);
    }

    public boolean isEnabled() {
        return wifiManager.isWifiEnabled();
    }

    public boolean enableAndWait() {
        final IntentFilter wifiFilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                    if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN) ==
                            WifiManager.WIFI_STATE_ENABLED) {
                        synchronized (lock) {
                            lock.notify();
                        }
                    }
                }
            }
        };
        // Registered before the enable request so that a state-change broadcast sent right after
        // it is not missed.
        context.registerReceiver(wifiReceiver, wifiFilter);
        synchronized (lock) {
            // Because the enable runs under the lock, the receiver's notify cannot run until wait
            // has released the lock. The signal therefore cannot slip in between the check and the
            // wait.
            wifiManager.setWifiEnabled(true);
            if (!wifiManager.isWifiEnabled()) {
                try {
                    lock.wait(60 * 1000L);//wait 1 minute
                } catch (InterruptedException e) {
                    logger.error("waitForWifiEnable", e);
                }
            }
        } //synchronized (lock)
        context.unregisterReceiver(wifiReceiver);
        // The result comes from the actual state, so a timeout or interruption still returns true
        // if Wi-Fi came up in the meantime.
        return wifiManager.isWifiEnabled();
    }

}
