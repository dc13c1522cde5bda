/*
 * Mutable holder for a player's diagnostic values: identity strings, network addresses, versions,
 * server settings and several long time values. Callers fill it through the setters and read it
 * back through the getters, with no logic between the two. Nothing is computed, checked or derived
 * here, and no field depends on another, so each value is exactly what was last stored.
 */
package com.jalrevex.mvision.headlesssetup.model;

public class DiagnosticsData {

    /**
     * The long fields start at zero and the String fields at null until set, and nothing here
     * tells an unset value apart from a stored zero.
     */
    private long currentPlayerTimeMillis;
    private String deviceName;
    private String deviceSerial;
    private String ethernetMacAddress;
    private String hardwareVersion;
    private long lastContentCheckTimeMillis;
    private long lastPlaylistUpdateTimeMillis;
    /**
     * Kept as a plain String and handed back unchanged by its getter, like every other field.
     */
    private String serverApiAuthToken;
    /**
     * The two base URL fields are independent, and nothing requires either one to be set or the
     * two to agree.
     */
    private String serverApiV5BaseUrl;
    private String serverApiV6BaseUrl;
    private String softwareVersion;
    private long uptimeMillis;
    private String wifiMacAddress;

    /**
     * Getters return the stored value directly, with no defaulting, trimming or formatting.
     */
    public long getCurrentPlayerTimeMillis() {
        return currentPlayerTimeMillis;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getEthernetMacAddress() {
        return ethernetMacAddress;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public long getLastContentCheckTimeMillis() {
        return lastContentCheckTimeMillis;
    }

    public long getLastPlaylistUpdateTimeMillis() {
        return lastPlaylistUpdateTimeMillis;
    }

    public String getServerApiAuthToken() {
        return serverApiAuthToken;
    }

    public String getServerApiV5BaseUrl() {
        return serverApiV5BaseUrl;
    }

    public String getServerApiV6BaseUrl() {
        return serverApiV6BaseUrl;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public long getUptimeMillis() {
        return uptimeMillis;
    }

    public String getWifiMacAddress() {
        return wifiMacAddress;
    }

    /**
     * Setters accept any value, including negative times and null or blank strings, and overwrite
     * earlier values.
     */
    public void setCurrentPlayerTimeMillis(long currentPlayerTimeMillis) {
        this.currentPlayerTimeMillis = currentPlayerTimeMillis;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setEthernetMacAddress(String ethernetMacAddress) {
        this.ethernetMacAddress = ethernetMacAddress;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setLastContentCheckTimeMillis(long lastContentCheckTimeMillis) {
        this.lastContentCheckTimeMillis = lastContentCheckTimeMillis;
    }

    public void setLastPlaylistUpdateTimeMillis(long lastPlaylistUpdateTimeMillis) {
        this.lastPlaylistUpdateTimeMillis = lastPlaylistUpdateTimeMillis;
    }

    public void setServerApiAuthToken(String serverApiAuthToken) {
        this.serverApiAuthToken = serverApiAuthToken;
    }

    public void setServerApiV5BaseUrl(String serverApiV5BaseUrl) {
        this.serverApiV5BaseUrl = serverApiV5BaseUrl;
    }

    public void setServerApiV6BaseUrl(String serverApiV6BaseUrl) {
        this.serverApiV6BaseUrl = serverApiV6BaseUrl;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setUptimeMillis(long uptimeMillis) {
        this.uptimeMillis = uptimeMillis;
    }

    public void setWifiMacAddress(String wifiMacAddress) {
        this.wifiMacAddress = wifiMacAddress;
    }
}
