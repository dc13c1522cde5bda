/*
 * Wraps one WifiAccessPointSettings on top of the inherited interface settings. The SSID, password
 * and authentication type accessors forward to that inner object. equals and hashCode combine the
 * superclass state with only the SSID and the authentication type, so the password plays no part
 * in equality.
 */
package com.zaldefen.mvision.platform.settings.network;

public class WifiSettings extends InetInterfaceSettings {
    /**
     * Created with the object and never replaced, so the delegating setters and the object
     * returned by getWifiAccessPointSettings always act on the same instance.
     */
    private final WifiAccessPointSettings wifiAccessPointSettings = new WifiAccessPointSettings();

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        // The inherited interface fields must match before the Wi-Fi fields are compared.
        if (!super.equals(o)) { return false; }

        WifiSettings that = (WifiSettings) o;
        if (this.wifiAccessPointSettings.getAuthenticationType() != that.wifiAccessPointSettings.getAuthenticationType()) { return false; }
        // Null SSIDs count as equal to each other; a null SSID against a non-null one is unequal.
        return this.wifiAccessPointSettings.getSsid() == null ? that.wifiAccessPointSettings.getSsid() == null : this.wifiAccessPointSettings.getSsid().equals(that.wifiAccessPointSettings.getSsid());
    }

    public WifiAccessPointSettings.AuthenticationType getAuthenticationType() {
        return wifiAccessPointSettings.getAuthenticationType();
    }

    public String getPassword() {
        return wifiAccessPointSettings.getPassword();
    }

    public String getSsid() {
        return wifiAccessPointSettings.getSsid();
    }

    /**
     * Returns the live inner object; changing it changes this object's equals and hashCode.
     */
    public WifiAccessPointSettings getWifiAccessPointSettings() { return wifiAccessPointSettings; }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Hashes the same two fields equals compares, with 0 for null, so equal objects hash
        // alike.
        result = 31 * result + (wifiAccessPointSettings.getSsid() != null ? wifiAccessPointSettings.getSsid().hashCode() : 0);
        result = 31 * result + (wifiAccessPointSettings.getAuthenticationType() != null ? wifiAccessPointSettings.getAuthenticationType().hashCode() : 0);
        return result;
    }

    public void setAuthenticationType(WifiAccessPointSettings.AuthenticationType authenticationType) {
        wifiAccessPointSettings.setAuthenticationType(authenticationType);
    }

    public void setPassword(String password) {
        wifiAccessPointSettings.setPassword(password);
    }

    public void setSsid(String ssid) {
        wifiAccessPointSettings.setSsid(ssid);
    }

    @Override
    public String toString() {
        return "WifiSettings{" +
                       "wifiAccessPointSettings=" + wifiAccessPointSettings +
                       super.toString() +
                       '}';
    }
}
