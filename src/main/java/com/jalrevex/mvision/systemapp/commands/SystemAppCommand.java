package com.jalrevex.mvision.systemapp.commands;

import com.zaldefen.mvision.api.platform.application.ApplicationInfo;
import com.zaldefen.mvision.platform.settings.display.DisplayResolution;
import com.zaldefen.mvision.platform.settings.display.DisplaySettings;
import com.zaldefen.mvision.platform.settings.network.EthernetSettings;
import com.zaldefen.mvision.platform.settings.network.WifiAccessPointSettings;
import com.zaldefen.mvision.platform.settings.time.TimeSyncSettings;
import com.zaldefen.utils.tuple.Tuple2;

/**
 * Each constant records the parameter and result classes of one system-app command. Void.class
 * means there is no parameter or no result. A primitive class such as boolean.class never matches
 * a boxed value in Class.isInstance, so it cannot be checked the same way as Boolean.class.
 */
public enum SystemAppCommand {

    /**
     * A dummy command that simply returns Void
     */
    INVALID(Void.class, Void.class),

    ETHERNET_SET_STATE(boolean.class, Void.class),

    /**
     * Applies the configuration provided by {@link EthernetSettings}.
     */
    ETHERNET_SET_CONFIGURATION(EthernetSettings.class, boolean.class),

    CAPTURE_SCREENSHOT(String.class, boolean.class),

    SET_ADB_STATE(boolean.class, boolean.class),

    /**
     * Sets scale (speed) of animations.
     */
    SET_ANIMATION_SCALES(float[].class, boolean.class),

    SET_TIME(long.class, boolean.class),

    SET_TIMEZONE(String.class, boolean.class),

    SET_TIME_SYNC_SETTINGS(TimeSyncSettings.class, boolean.class),

    /**
     * Sets screen state.
     */
    SET_SCREEN_STATE(boolean.class, Void.class),

    /**
     * Install a .apk.
     */
    INSTALL_APK(InstallApplicationCommand.class, boolean.class),

    /**
     * Set the default home application
     */
    SET_DEFAULT_HOME_APPLICATION(ApplicationInfo.class, boolean.class),

    /**
     * Disable an application
     */
    DISABLE_APPLICATION(ApplicationInfo.class, boolean.class),

    /**
     * Disable the SystemUI application
     */
    DISABLE_SYSTEM_UI_APPLICATION(Void.class, boolean.class),

    /**
     * Reboot the device.
     */
    REBOOT(Void.class, Void.class),

    /**
     * Sets device dots per inch value.
     */
    SET_DISPLAY_DENSITY(int.class, boolean.class),

    /**
     * Gets the current display resolution.
     */
    GET_DISPLAY_RESOLUTION(Void.class, DisplayResolution.class),

    /**
     * Sets the device display resolution.
     */
    SET_DISPLAY_RESOLUTION(DisplayResolution.class, boolean.class),

    /**
     * Gets the current display scaling
     */
    GET_DISPLAY_SCALE(Void.class, int.class),

    /**
     * Sets the device display scaling
     */
    SET_DISPLAY_SCALE(int.class, boolean.class),

    /**
     * Gets the current display orientation
     */
    GET_DISPLAY_ORIENTATION(Void.class, DisplaySettings.Orientation.class),

    /**
     * Sets the device display orientation
     */
    SET_DISPLAY_ORIENTATION(DisplaySettings.Orientation.class, boolean.class),

    /***
     * Installs firmware.
     */
    FIRMWARE_INSTALL(String.class, Void.class),

    /**
     * Retrieves the current firmware version.
     */
    FIRMWARE_GET_CURRENT_VERSION(Void.class, Integer.class),

    GRANT_SYSTEM_PERMISSION(GrantSystemPermissionParams.class, Void.class),

    /**
     * Grants the USB permission to an application
     */
    GRANT_USB_DEVICE_PERMISSION(GrantUsbDevicePermissionParams.class, Void.class),

    /**
     * These hot-spot commands declare Boolean.class as their result, while most others declare
     * boolean.class; the two Class objects are not equal.
     */
    WIFI_HOT_SPOT_ENABLE(WifiAccessPointSettings.class, Boolean.class),

    WIFI_HOT_SPOT_DISABLE(Void.class, Boolean.class),

    WIFI_HOT_SPOT_IS_ENABLED(Void.class, Boolean.class),

    /**
     * Tuple2 is given as a raw class, so the element types of the pair are not recorded.
     */
    SET_SYSTEM_PROPERTY(Tuple2.class, Void.class)

    ;

    /**
     * Class representing the parameter type for this command.
     */
    public final Class paramsClass;

    /**
     * Class representing the result type for this command.
     */
    public final Class resultClass;

    /**
     * Raw Class fields: nothing at compile time ties a constant's classes to the values actually
     * sent or returned.
     */
    SystemAppCommand(Class paramsClass, Class resultClass) {
        this.paramsClass = paramsClass;
        this.resultClass = resultClass;
    }
}
