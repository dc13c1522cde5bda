/*
 * Immutable pairing of a player's MAC address with the Wi-Fi networks it found, exposed through
 * two getters.
 */
package com.jalrevex.mvision.headlesssetup.model;

import com.zaldefen.mvision.api.platform.network.wifi.WifiNetwork;

import java.util.List;

public class WifiNetworksResponse {
    private final String playerMacAddress;
    private final List<WifiNetwork> availableWifiNetworks;

    public WifiNetworksResponse(String playerMacAddress, List<WifiNetwork> availableWifiNetworks) {
        this.playerMacAddress = playerMacAddress;
        // The list reference is stored without copying, so later changes the caller makes show
        // through the getter.
        this.availableWifiNetworks = availableWifiNetworks;
    }

    public List<WifiNetwork> getAvailableWifiNetworks() {
        return availableWifiNetworks;
    }

    public String getPlayerMacAddress() {
        return playerMacAddress;
    }
}
