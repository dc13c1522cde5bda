/*
 * Top-level network configuration that groups Wi-Fi, Ethernet and HTTP proxy settings, any of
 * which may be null. Equality and hashing delegate to the three parts, so two instances match only
 * when each part is null in both or equal in both. For Ethernet, this means the full inherited
 * comparison of flags, link settings and VLAN entries.
 */
package com.zaldefen.mvision.platform.settings.network;

public class NetworkSettings {

    /**
     * All three start null, and no setter checks its argument, so any part can be null at any
     * time.
     */
    private WifiSettings wifiSettings;
    private EthernetSettings ethernetSettings;
    private HttpProxySettings httpProxySettings;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NetworkSettings that = (NetworkSettings) o;

        if (httpProxySettings != null ? !httpProxySettings.equals(that.httpProxySettings) : that.httpProxySettings != null)
            return false;
        if (ethernetSettings != null ? !ethernetSettings.equals(that.ethernetSettings) : that.ethernetSettings != null)
            return false;
        // The same null-or-equal test as above, written with a double negation.
        return !(wifiSettings != null ? !wifiSettings.equals(that.wifiSettings) : that.wifiSettings != null);

    }

    public EthernetSettings getEthernetSettings() {
        return ethernetSettings;
    }

    public HttpProxySettings getHttpProxySettings() {
        return httpProxySettings;
    }

    public WifiSettings getWifiSettings() {
        return wifiSettings;
    }

    @Override
    public int hashCode() {
        // Null parts contribute 0, so an instance with no parts set hashes to 0.
        int result = wifiSettings != null ? wifiSettings.hashCode() : 0;
        result = 31 * result + (ethernetSettings != null ? ethernetSettings.hashCode() : 0);
        result = 31 * result + (httpProxySettings != null ? httpProxySettings.hashCode() : 0);
        return result;
    }

    public void setEthernetSettings(EthernetSettings ethernetSettings) {
        this.ethernetSettings = ethernetSettings;
    }

    public void setHttpProxySettings(HttpProxySettings httpProxySettings) {
        this.httpProxySettings = httpProxySettings;
    }

    public void setWifiSettings(WifiSettings wifiSettings) {
        this.wifiSettings = wifiSettings;
    }

    @Override
    public String toString() {
        return "NetworkSettings{" +
                "wifiSettings=" + wifiSettings +
                ", ethernetSettings=" + ethernetSettings +
                ", httpProxySettings=" + httpProxySettings +
                '}';
    }
}
