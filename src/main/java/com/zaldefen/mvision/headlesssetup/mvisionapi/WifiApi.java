package com.zaldefen.mvision.headlesssetup.mvisionapi;

import io.reactivex.Single;

import com.zaldefen.mvision.platform.settings.network.WifiSettings;
import com.jalrevex.mvision.headlesssetup.model.WifiNetworksResponse;

/**
 * Talks to the player's setup address (setting "mood_headless_setup_app_player_url", by default
 * http://192.168.43.1:8081) rather than the base URL, so switching servers never
 * affects these calls.
 */
public interface WifiApi {
    /**
     * GET
     * http://192.168.43.1:8081/available_wifi_networks
     */
    Single<WifiNetworksResponse> getAvailableWifiNetworks();

    /**
     * POST
     * http://192.168.43.1:8081/set_wifi
     * Set which wifi network should be connected to and what credentials to use.
     *
     * @param wifiSettings network settings
     * @return the response body
     */
    Single<String> setWifiSettings(WifiSettings wifiSettings);
}
