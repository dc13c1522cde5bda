/*
 * Returns the first network that ConnectivityManager reports as Wi-Fi, checking each network's
 * NetworkInfo in turn and logging it at debug level; null comes back when the network list is
 * null, empty or has no Wi-Fi entry. Needs API 21 for getAllNetworks.
 */
package com.zaldefen.mvision.headlesssetup.locator;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkUtils {
    private static final Logger log = LoggerFactory.getLogger("NetworkUtils");

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Network findWifiNetwork(ConnectivityManager cm) {
        Network[] networks = cm.getAllNetworks();
        if (networks == null) return null;

        for (Network network : networks) {
            NetworkInfo networkInfo = cm.getNetworkInfo(network);
            log.debug("networkInfo: " + networkInfo);
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return network;
            }
        }


        return null;
    }
}
