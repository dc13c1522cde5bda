/*
 * Holds the SSID, password and authentication type of one Wi-Fi access point as a serializable
 * bean with plain getters and setters. Its toString prints the SSID and the authentication type
 * but leaves the password out.
 */
package com.zaldefen.mvision.platform.settings.network;

import java.io.Serializable;

public class WifiAccessPointSettings implements Serializable {
    private String ssid;
    private String password;
    private AuthenticationType authenticationType;

    public AuthenticationType getAuthenticationType() {
        return authenticationType;
    }

    public String getPassword() {
        return password;
    }

    public String getSsid() {
        return ssid;
    }

    public void setAuthenticationType(AuthenticationType authenticationType) {
        this.authenticationType = authenticationType;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public String toString() {
        return "WifiAccessPointSettings{" +
                       "ssid='" + ssid + '\'' +
                       ", authenticationType=" + authenticationType +
                       '}';
    }

    /**
     * Authentication modes an access point can be set to; a null field means none was chosen.
     */
    public enum AuthenticationType {
        NONE,
        WEP,
        WPA_PSK,
        EAP
    }
}
