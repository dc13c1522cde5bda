/*
 * Immutable snapshot of one Wi-Fi network as seen at a scan: its access point settings, optional
 * link settings, signal level, connection and saved flags, and when it was discovered. It is the
 * element type delivered to WifiScanListener and returned by the controller's network list.
 */
package com.zaldefen.mvision.api.platform.network.wifi;

import com.zaldefen.mvision.platform.settings.network.NetworkLinkSettings;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;

public class WifiNetwork {

  private final int networkId;
  private final WifiAccessPointSettings accessPointSettings;
  private final NetworkLinkSettings networkLinkSettings;
  private final int signalLevel;
  private final boolean connected;
  private final boolean saved;
  private final long discoveryTimestamp;
  
  /**
   * For networks known only from a scan: networkId becomes -1, link settings null and saved false.
   */
  public WifiNetwork( WifiAccessPointSettings accessPointSettings, int signalLevel, boolean connected, long discoveryTimestamp ) {
    this( -1, accessPointSettings, null, signalLevel, connected, discoveryTimestamp, false );
  }
  
  /**
   * networkLinkSettings may be null, as the shorter constructor passes.
   */
  public WifiNetwork( int networkId, WifiAccessPointSettings accessPointSettings, NetworkLinkSettings networkLinkSettings, int signalLevel, boolean connected, long discoveryTimestamp, boolean saved ) {
    this.networkId = networkId;
    this.accessPointSettings = accessPointSettings;
    this.signalLevel = signalLevel;
    this.connected = connected;
    this.discoveryTimestamp = discoveryTimestamp;
    this.networkLinkSettings = networkLinkSettings;
    this.saved = saved;
  }
  
  public WifiAccessPointSettings getAccessPointSettings() {
    return accessPointSettings;
  }
  
  public long getDiscoveryTimestamp() {
    return discoveryTimestamp;
  }
  
  public int getNetworkId() {
    return networkId;
  }
  
  public NetworkLinkSettings getNetworkLinkSettings() {
    return networkLinkSettings;
  }
  
  public int getSignalLevel() {
    return signalLevel;
  }
  
  public boolean isConnected() {
    return connected;
  }
  
  public boolean isSaved() {
    return saved;
  }
  
  /**
   * Lists only the access point, signal, connection flag and timestamp; networkId, link settings
   * and saved are left out.
   */
  @Override
  public String toString() {
    return "WifiNetwork{" +
        "accessPointSettings=" + accessPointSettings +
        ", signalLevel=" + signalLevel +
        ", connected=" + connected +
        ", discoveryTimestamp=" + discoveryTimestamp +
        '}';
  }
}
