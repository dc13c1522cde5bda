package com.zaldefen.mvision.api.mediaplayer.data;

public interface IHtmlMediaProperties extends ISoundMediaProperties {

    // HTML web view background colors
    int BACKGROUND_COLOR_WHITE = 0xFFFFFFFF;
    int BACKGROUND_COLOR_BLACK = 0xFF000000;

    // several standard timeouts
    long NO_INTERACTION_TIMEOUT_NONE = -1; // no timeout

    // preferred web viewer mode
    enum ViewMode {
        AUTO, MOBILE, DESKTOP
    }

    // constants for general opacity
    float TRANSPARENCY_FULL = 0f;
    /**
     * General opacity runs from 0 (TRANSPARENCY_FULL) to 1 (TRANSPARENCY_OPAQUE).
     */
    float TRANSPARENCY_OPAQUE = 1f;

    int getBackgroundColor();

    float getGeneralOpacity();

    long getNoInteractionTimeout();

    ViewMode getViewMode();

    boolean isAlwaysReload();

    boolean isInteractionEnabled();

    boolean isTransparentBackground();
}
