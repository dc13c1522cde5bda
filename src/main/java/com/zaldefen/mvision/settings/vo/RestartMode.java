package com.zaldefen.mvision.settings.vo;

/**
 * The ways in which a restart can be performed on this device.
 */
public enum RestartMode {
    REBOOT_DEVICE,

    REBOOT_DEVICE_IF_CONNECTED,

    RESTART_APPLICATIONS,

    RUN_STARTUP_TASKS
}
