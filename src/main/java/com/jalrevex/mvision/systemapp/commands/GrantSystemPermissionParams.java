/*
 * Immutable pair of strings naming a permission and the app it is for.
 */
package com.jalrevex.mvision.systemapp.commands;

public class GrantSystemPermissionParams {

    private final String permissionName;
    private final String appId;

    /**
     * Both arguments are String, so swapping their order still compiles.
     */
    public GrantSystemPermissionParams(String permissionName, String appId) {
        this.permissionName = permissionName;
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPermissionName() {
        return permissionName;
    }
}
