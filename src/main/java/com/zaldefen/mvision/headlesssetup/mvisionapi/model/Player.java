/*
 * Serializable snapshot of one player: identity, addresses, versions, status flags, screenshots
 * and a nested Hardware report. Most members are plain accessors. The two millisecond getters add
 * the wall-clock time elapsed since dataCreationTimestamp to a minute count stored in the
 * snapshot. Their result therefore grows on every call even though no field changes.
 */
package com.zaldefen.mvision.headlesssetup.mvisionapi.model;

import java.io.Serializable;

public class Player implements Serializable {
    /**
     * Reference point for the millisecond getters. It is subtracted from System.currentTimeMillis,
     * so it must be epoch milliseconds from that same clock; a value of zero makes the elapsed
     * part equal the whole current epoch time.
     */
    private long dataCreationTimestamp;
    private Hardware hardware;
    private String hardwareVersion;
    private long id;
    private int inactivity;
    /**
     * The boolean field keeps its is prefix, so its setter is named setIsSoftwareEA while the
     * getter is isSoftwareEA.
     */
    private boolean isSoftwareEA;
    private String lastContentUpdate;

    private String lastPlaylistUpdate;
    private String lastReport;
    private String localIPAddress;
    private String macAddress;
    private String name;
    private String playerType;
    private String publicIPAddress;
    private boolean screenStatus;
    private String screenshotPath;
    /**
     * Screenshot entries as an array, alongside the single screenshotPath string; the accessors
     * store and return the same array reference.
     */
    private Screenshot[] screenshots;
    private String serial;
    private long siteId;
    private String softwareVersion;
    private int status;
    private int uptime;

    public long getDataCreationTimestamp() {
        return dataCreationTimestamp;
    }

    public Hardware getHardware() {
        return hardware;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public long getId() {
        return id;
    }

    public int getInactivity() {
        return inactivity;
    }

    //inactivity in minutes plus time elapsed since data creation
    public long getInactivityMillis() {
        // The 60 * 1000L literal makes the product long before multiplying, so a large minute
        // count cannot overflow int. Example: inactivity 5 with data created 30 s ago gives 5 *
        // 60000 + 30000 = 330000 ms.
        return inactivity * (60 * 1000L) + (System.currentTimeMillis() - this.dataCreationTimestamp);
    }

    public String getLastContentUpdate() {
        return this.lastContentUpdate;
    }

    public String getLastPlaylistUpdate() {
        return lastPlaylistUpdate;
    }

    public String getLastReport() {
        return lastReport;
    }

    public String getLocalIPAddress() {
        return localIPAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    public String getPlayerType() {
        return playerType;
    }

    public String getPublicIPAddress() {
        return publicIPAddress;
    }

    public String getScreenshotPath() {
        return screenshotPath;
    }

    public Screenshot[] getScreenshots() {
        return screenshots;
    }

    public String getSerial() {
        return serial;
    }

    public long getSiteId() {
        return siteId;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public int getStatus() {
        return status;
    }

    //return uptime in minutes
    public int getUptime() {
        return uptime;
    }

    public long getUptimeMillis() {
        // Same scheme as getInactivityMillis, using uptime minutes: uptime 120 with data created 2
        // s ago gives 7200000 + 2000 = 7202000 ms.
        return uptime * (60 * 1000L) + (System.currentTimeMillis() - this.dataCreationTimestamp);
    }

    public boolean isScreenStatus() {
        return screenStatus;
    }

    public boolean isSoftwareEA() {
        return this.isSoftwareEA;
    }

    public void setDataCreationTimestamp(long dataCreationTimestamp) {
        this.dataCreationTimestamp = dataCreationTimestamp;
    }

    public void setHardware(Hardware hardware) {
        this.hardware = hardware;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Whole minutes; getInactivityMillis converts this value and adds the time elapsed since
     * dataCreationTimestamp.
     */
    public void setInactivity(int inactivity) {
        this.inactivity = inactivity;
    }

    public void setIsSoftwareEA(boolean isSoftwareEA) {
        this.isSoftwareEA = isSoftwareEA;
    }

    public void setLastContentUpdate(String lastContentUpdate) {
        this.lastContentUpdate = lastContentUpdate;
    }

    public void setLastPlaylistUpdate(String lastPlaylistUpdate) {
        this.lastPlaylistUpdate = lastPlaylistUpdate;
    }

    public void setLastReport(String lastReport) {
        this.lastReport = lastReport;
    }

    public void setLocalIPAddress(String localIPAddress) {
        this.localIPAddress = localIPAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public void setPublicIPAddress(String publicIPAddress) {
        this.publicIPAddress = publicIPAddress;
    }

    public void setScreenStatus(boolean screenStatus) {
        this.screenStatus = screenStatus;
    }

    public void setScreenshotPath(String screenshotPath) {
        this.screenshotPath = screenshotPath;
    }

    public void setScreenshots(Screenshot[] screenshots) {
        this.screenshots = screenshots;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    //will receive uptime in minutes
    public void setUptime(int uptime) {
        this.uptime = uptime;
    }
}
