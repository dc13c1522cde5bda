/*
 * Immutable pair of strings naming a USB device and the app it is for.
 */
package com.jalrevex.mvision.systemapp.commands;

public class GrantUsbDevicePermissionParams {

    private final String deviceName;
    private final String appId;

    /**
     * Device name precedes app id, and both are Strings.
     */
    public GrantUsbDevicePermissionParams(String deviceName, String appId) {
        this.deviceName = deviceName;
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
