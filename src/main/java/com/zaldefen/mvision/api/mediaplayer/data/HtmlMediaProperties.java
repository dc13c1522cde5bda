/*
 * Abstract base holding the settings shared by HTML content: the interaction flag and idle
 * timeout, background color, transparency flag, view mode, reload flag and overall opacity. The
 * protected constructor stores the seven values once, and the getters return them unchanged. Three
 * getters ignore the stored values and return fixed results: audio priority -1, volume 100 and
 * natural duration IMediaItem.DURATION_NULL. Subclasses such as HtmlTemplateMediaProperties decide
 * what reaches the constructor.
 */
package com.zaldefen.mvision.api.mediaplayer.data;

public abstract class HtmlMediaProperties implements IHtmlMediaProperties {

    private final boolean interactionEnabled;
    /**
     * The value IHtmlMediaProperties.NO_INTERACTION_TIMEOUT_NONE (-1) marks that no timeout
     * applies.
     */
    private final long noInteractionTimeout;
    private final int backgroundColor;
    private final ViewMode viewMode;
    private final boolean alwaysReload;
    private final boolean transparentBackground;
    private final float generalOpacity;

    /**
     * Values are stored without checks. Callers must match arguments by position:
     * interactionEnabled comes first, viewMode fourth and generalOpacity last.
     */
    protected HtmlMediaProperties(boolean interactionEnabled, long noInteractionTimeout, int backgroundColor, ViewMode viewMode, boolean alwaysReload, boolean transparentBackground, float generalOpacity) {
        this.interactionEnabled = interactionEnabled;
        this.noInteractionTimeout = noInteractionTimeout;
        this.backgroundColor = backgroundColor;
        this.viewMode = viewMode;
        this.alwaysReload = alwaysReload;
        this.transparentBackground = transparentBackground;
        this.generalOpacity = generalOpacity;
    }

    /**
     * Fixed at -1 for all HTML content, the same value FlashMediaProperties returns.
     */
    @Override public int getAudioPriority() {
        return -1;
    }

    @Override public int getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override public float getGeneralOpacity() {
        return this.generalOpacity;
    }

    // no duration applies
    @Override public long getNaturalDuration() {
        return IMediaItem.DURATION_NULL;
    }

    @Override public long getNoInteractionTimeout() {
        return this.noInteractionTimeout;
    }

    @Override public ViewMode getViewMode() {
        return this.viewMode;
    }

    // HTML content has a fixed volume
    @Override public int getVolume() {
        return 100;
    }

    @Override public boolean isAlwaysReload() {
        return this.alwaysReload;
    }

    @Override public boolean isInteractionEnabled() {
        return this.interactionEnabled;
    }

    @Override public boolean isTransparentBackground() {
        return this.transparentBackground;
    }
}
