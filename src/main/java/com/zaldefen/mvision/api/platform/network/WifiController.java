package com.zaldefen.mvision.api.platform.network;

import com.zaldefen.mvision.api.platform.network.wifi.WifiNetwork;
import com.zaldefen.mvision.api.platform.network.wifi.WifiScanListener;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;
import com.zaldefen.mvision.platform.settings.network.WifiSettings;

import java.util.List;

/**
 * Adds listing, scanning, saving and connecting to the NetworkToggle switch; each action reports
 * its outcome as a boolean.
 */
public interface WifiController extends NetworkToggle {

  List< WifiNetwork > getNetworks();

  boolean startScan();

  boolean addScanListener( WifiScanListener scanListener );
  
  boolean saveSettings( WifiSettings wifiSettings, boolean forceConnection );
  
  boolean connect( WifiAccessPointSettings accessPointSettings );

}
