/*
 * Names the application components, from background services and playback to settings, diagnostics
 * and initialisation steps.
 */
package com.zaldefen.mvision.utils;

public enum MvisionApplication {
    BACKGROUND_SERVICES,
    PLAYBACK,
    SETTINGS,
    DIAGNOSTICS,
    DIAGNOSTICS_FULFILLMENT_MODE_APP,
    APPS_LIST,
    PLATFORM_INIT,
    OFFLINE_UPDATE_PROGRESS,
    STORAGE_INIT
}
