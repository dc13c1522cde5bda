/*
 * Brings the Wi-Fi interface and one saved network into the state a WifiSettings object describes.
 * connect switches the interface off or on through the shared WifiInterfaceManager. It returns
 * early when the requested network is already the active one. Otherwise it replaces any saved
 * configuration for that SSID with one built from the settings, then enables it and, if asked,
 * polls until the device joins. removeNetwork separately deletes the saved entry whose quoted SSID
 * matches.
 */
package com.zaldefen.mvision.platform.wifi;

import retry.util.Retrier;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zaldefen.androidcommon.network.NetworkUtils;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;
import com.zaldefen.mvision.platform.settings.network.WifiSettings;
import com.zaldefen.utils.StringUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WifiConnectionHandler {

    private static final Logger logger = LoggerFactory.getLogger("WifiConnectionHandler");

    private final Context context;
    private final WifiManager wifiManager;
    private final WifiInterfaceManager interfaceManager;

    public WifiConnectionHandler(final Context context, final WifiManager wifiManager,
                                 final WifiInterfaceManager interfaceManager) {
        this.context = context;
        this.wifiManager = wifiManager;
        this.interfaceManager = interfaceManager;
    }

    /**
     * Returns the id WifiManager assigns, or -1 in four cases: the SSID is blank, no configuration
     * can be built, applying the IP settings throws, or WifiManager rejects the configuration.
     * connect treats -1 as failure.
     */
    private int addNetwork(final WifiSettings wifiSettings) {
        if (StringUtils.isBlank(wifiSettings.getWifiAccessPointSettings().getSsid())) {
            return -1;
        }
        WifiConfiguration wifiConfiguration = NetworkUtils.toWifiConfiguration(wifiSettings.getWifiAccessPointSettings());
        logger.debug("configureWifi: wifiConfiguration = " + wifiConfiguration);
        if (wifiConfiguration != null) {
            try {
                // IP settings are applied before addNetwork so the stored configuration already
                // carries them; if this fails, nothing is added.
                NetworkUtils.applyIpSettings(wifiConfiguration, wifiSettings);
            } catch (Exception error) {
                logger.error("Error setting wifi IP configuration: " + error, error);
                return -1;
            }
            int netId = wifiManager.addNetwork(wifiConfiguration);
            logger.debug("addWifiNetwork: networkId = " + netId);
            if (netId != -1) {
                return netId;
            }
        }
        return -1;
    }

    private boolean enableAndWait(final int networkId) {
        // Passing true also disables the other saved networks. If the enable request itself is
        // refused, no polling is done.
        if (!wifiManager.enableNetwork(networkId, true)) {
            return false;
        }
        //Poll the connection state every 2 seconds, up to 20 times
        return Retrier.from(() -> checkConnection(networkId))
                .withDelay(2L, TimeUnit.SECONDS).withMaxAttempts(20L).withDefault(Boolean.FALSE).execute();
    }

    /**
     * Never returns false. Any state other than an active, connected Wi-Fi link on exactly this
     * network id is reported by throwing, which is how each failed attempt of the polling in
     * enableAndWait ends.
     */
    private Boolean checkConnection(final int networkId) throws Exception {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (null != networkInfo && null != wifiInfo &&
                networkInfo.getType() == ConnectivityManager.TYPE_WIFI &&
                networkInfo.isConnected() &&
                wifiInfo.getNetworkId() == networkId) {
            return true;
        }

        throw new Exception("Wi-Fi not connected");
    }

    /**
     * Matches saved configurations by the quoted SSID, disables and removes only the first match,
     * and returns the result of that removal. When the list is null or nothing matches, it returns
     * true.
     */
    public boolean removeNetwork(final WifiAccessPointSettings accessPointSettings) {
        String currentNetwork = NetworkUtils.quoteSsid(accessPointSettings.getSsid());
        boolean worked = true;
        //Remove any previous settings
        final List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (null != configuredNetworks) {
            for (WifiConfiguration wifiConfiguration : configuredNetworks) {
                if (currentNetwork.equals(wifiConfiguration.SSID)) {
                    wifiManager.disableNetwork(wifiConfiguration.networkId);
                    worked = wifiManager.removeNetwork(wifiConfiguration.networkId);
                    break;
                }
            }
        }
        return worked;
    }

    /**
     * Returns true when the interface ends up as requested: off when the settings are null or
     * disable it, on with no network when the SSID is blank, or on and joined when a network is
     * given. With wait set, the call blocks for up to 20 polls spaced 2 s apart.
     */
    public boolean connect(final WifiSettings wifiSettings, final boolean wait) {

        if (null == wifiSettings || !wifiSettings.isInterfaceEnabled()) {
            interfaceManager.setEnabled(false);
            return true;
        }

        if (!interfaceManager.enableAndWait()) {
            return false;
        }

        if (StringUtils.isBlank(wifiSettings.getWifiAccessPointSettings().getSsid())) {
            return true;
        }

        WifiConfiguration wifiConfiguration = null;
        String currentNetwork = NetworkUtils.quoteSsid(wifiSettings.getWifiAccessPointSettings().getSsid());

        //Find any previous settings for this SSID
        final List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (null != configuredNetworks) {
            // There is no break, so if several saved entries share the SSID, the last one in the
            // list is used.
            for (WifiConfiguration configuration : configuredNetworks) {
                if (currentNetwork.equals(configuration.SSID)) {
                    wifiConfiguration = configuration;
                }
            }
        }
        if (null != wifiConfiguration) {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Already connected to that saved entry, so nothing changes and repeated calls with
            // the same settings do not drop the link.
            if (null != networkInfo && null != wifiInfo &&
                    networkInfo.getType() == ConnectivityManager.TYPE_WIFI &&
                    networkInfo.isConnected() &&
                    wifiInfo.getNetworkId() == wifiConfiguration.networkId) {
                return true;
            }
            // Otherwise the old entry is removed, so addNetwork stores a fresh one built from the
            // current settings instead of reusing old credentials or IP settings.
            wifiManager.removeNetwork(wifiConfiguration.networkId);
        }

        int networkId = addNetwork(wifiSettings);
        if (networkId == -1) {
            return false;
        }

        boolean enabled;

        if (wait) {
            enabled = enableAndWait(networkId);
        } else {
            enabled = wifiManager.enableNetwork(networkId, true);
        }

        logger.debug("Connect to Wi-Fi: " + enabled);

        return enabled;
    }

}
