package com.zaldefen.mvision.api.platform.network;

import com.zaldefen.mvision.api.platform.network.wifi.WifiNetwork;
import com.zaldefen.mvision.api.platform.network.wifi.WifiScanListener;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;
import com.zaldefen.mvision.platform.settings.network.WifiSettings;

import java.util.List;

/**
 * Adds listing, scanning, enabling, saving and removing networks to the NetworkToggle switch;
 * each action reports its outcome as a boolean.
 */
public interface WifiController extends NetworkToggle {

  List< WifiNetwork > getNetworks();

  boolean enableAndWait();

  boolean addScanListener( WifiScanListener scanListener );
  
  boolean saveSettings( WifiSettings wifiSettings, boolean wait );
  
  boolean removeNetwork( WifiAccessPointSettings accessPointSettings );

}
