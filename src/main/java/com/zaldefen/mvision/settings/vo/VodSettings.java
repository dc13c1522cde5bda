/*
 * Holds layout and appearance for a media list: title and frame colours as int values, a hint
 * flag, a timeout in seconds, and separate landscape and portrait zone frames built from the
 * default constants. Setters store what they are given without checks. equals and hashCode cover
 * all eight instance fields.
 */
package com.zaldefen.mvision.settings.vo;

import com.zaldefen.mvision.api.mediaplayer.data.ZoneFrame;

public class VodSettings {
    /* @formatter:off */
    public static final int DEFAULT_LEFT_LAND = 4;
    /**
     * The frame defaults are the same for both orientations. They are passed to ZoneFrame as left,
     * top, width, height, so the default frame spans from 4 to 96 across and from 10 to 90 down.
     */
    public static final int DEFAULT_LEFT_PORTRAIT = 4;
    public static final int DEFAULT_WIDTH_LAND = 92;
    public static final int DEFAULT_WIDTH_PORTRAIT = 92;
    public static final int DEFAULT_TOP_LAND = 10;
    public static final int DEFAULT_TOP_PORTRAIT = 10;
    public static final int DEFAULT_HEIGHT_LAND = 80;
    public static final int DEFAULT_HEIGHT_PORTRAIT = 80;

    public static final boolean DEFAULT_HINT_ENABLED = true;
    /**
     * Focused and unfocused title colours default to the same value, so focus leaves the title
     * colour unchanged unless one of them is set.
     */
    public static final int DEFAULT_MEDIA_TITLE_TEXT_COLOR = -1513240;
    public static final int DEFAULT_MEDIA_TITLE_TEXT_COLOR_FOCUSED = -1513240;
    public static final int DEFAULT_MEDIA_FRAME_BACKGROUND_COLOR = -15066598;
    public static final int DEFAULT_MEDIA_FRAME_FOCUS_BACKGROUND_COLOR = -3207123;
    /**
     * 300 seconds is five minutes.
     */
    public static final int DEFAULT_TIMEOUT_INTERVAL_SECONDS = 300;
    /* @formatter:on */

    private int mediaTitleTextColor = DEFAULT_MEDIA_TITLE_TEXT_COLOR;
    /**
     * The colour fields hold whatever int the setters receive; no conversion happens here.
     */
    private int mediaTitleTextColorFocused = DEFAULT_MEDIA_TITLE_TEXT_COLOR_FOCUSED;
    private int mediaFrameBackgroundColor = DEFAULT_MEDIA_FRAME_BACKGROUND_COLOR;
    private int mediaFrameFocusBackgroundColor = DEFAULT_MEDIA_FRAME_FOCUS_BACKGROUND_COLOR;
    private boolean isHintEnable = DEFAULT_HINT_ENABLED;
    /**
     * Each instance builds its own default frames. The getters return these same objects, so a
     * caller that changes a returned frame changes these settings.
     */
    private ZoneFrame mediaListZoneFrameLandscape =
            new ZoneFrame(DEFAULT_LEFT_LAND, DEFAULT_TOP_LAND, DEFAULT_WIDTH_LAND,
                    DEFAULT_HEIGHT_LAND);
    private ZoneFrame mediaListZoneFramePortrait =
            new ZoneFrame(DEFAULT_LEFT_PORTRAIT, DEFAULT_TOP_PORTRAIT,
                    DEFAULT_WIDTH_PORTRAIT, DEFAULT_HEIGHT_PORTRAIT);
    /**
     * No range is enforced, so zero or negative values are kept.
     */
    private int timeoutIntervalSeconds = DEFAULT_TIMEOUT_INTERVAL_SECONDS;

    @Override
    public boolean equals(final Object object) {

        if (this == object)
            return true;

        if ((object == null) || (getClass() != object.getClass()))
            return false;

        final VodSettings that = (VodSettings) object;

        if (mediaTitleTextColor != that.mediaTitleTextColor)
            return false;
        if (mediaTitleTextColorFocused != that.mediaTitleTextColorFocused)
            return false;
        if (mediaFrameFocusBackgroundColor != that.mediaFrameFocusBackgroundColor)
            return false;
        if (mediaFrameBackgroundColor != that.mediaFrameBackgroundColor)
            return false;
        if (isHintEnable != that.isHintEnable)
            return false;
        // The frames are compared null-safely: a null frame equals only another null frame.
        if ((mediaListZoneFrameLandscape != null) ?
                (!mediaListZoneFrameLandscape.equals(that.mediaListZoneFrameLandscape)) :
                (that.mediaListZoneFrameLandscape != null))
            return false;
        if (timeoutIntervalSeconds != that.timeoutIntervalSeconds)
            return false;
        // Negates the "frames differ" test, so the result is true only when both portrait frames
        // are null or equal.
        return !((mediaListZoneFramePortrait != null) ?
                (!mediaListZoneFramePortrait.equals(that.mediaListZoneFramePortrait)) :
                (that.mediaListZoneFramePortrait != null));

    }

    public int getMediaFrameBackgroundColor() {
        return mediaFrameBackgroundColor;
    }

    public int getMediaFrameFocusBackgroundColor() {
        return mediaFrameFocusBackgroundColor;
    }

    public ZoneFrame getMediaListZoneFrameLandscape() {
        return mediaListZoneFrameLandscape;
    }

    public ZoneFrame getMediaListZoneFramePortrait() {
        return mediaListZoneFramePortrait;
    }

    public int getMediaTitleTextColor() {
        return mediaTitleTextColor;
    }

    public int getMediaTitleTextColorFocused() {
        return mediaTitleTextColorFocused;
    }

    public int getTimeoutIntervalSeconds() {
        return timeoutIntervalSeconds;
    }

    @Override
    public int hashCode() {
        // Mixes the fields with the same 31 multiplier as equals uses. Overflow wraps silently,
        // which is harmless for a hash.
        int result = mediaTitleTextColor;
        result = 31 * result + mediaTitleTextColorFocused;
        result = 31 * result + mediaFrameFocusBackgroundColor;
        result = 31 * result + mediaFrameBackgroundColor;
        result = 31 * result + (isHintEnable ? 1 : 0);
        result = 31 * result + ((mediaListZoneFrameLandscape != null) ?
                mediaListZoneFrameLandscape.hashCode() :
                0);
        result = 31 * result + ((mediaListZoneFramePortrait != null) ?
                mediaListZoneFramePortrait.hashCode() :
                0);
        result = 31 * result + timeoutIntervalSeconds;
        return result;
    }

    public boolean isHintEnable() {
        return isHintEnable;
    }

    /**
     * The setter is named setIsHintEnable while the getter is isHintEnable; both reach the same
     * field.
     */
    public void setIsHintEnable(boolean isHintEnable) {
        this.isHintEnable = isHintEnable;
    }

    public void setMediaFrameBackgroundColor(int mediaFrameBackgroundColor) {
        this.mediaFrameBackgroundColor = mediaFrameBackgroundColor;
    }

    public void setMediaFrameFocusBackgroundColor(int mediaFrameFocusBackgroundColor) {
        this.mediaFrameFocusBackgroundColor = mediaFrameFocusBackgroundColor;
    }

    public void setMediaListZoneFrameLandscape(ZoneFrame zoneFrame) {
        mediaListZoneFrameLandscape = zoneFrame;
    }

    public void setMediaListZoneFramePortrait(ZoneFrame zoneFrame) {
        mediaListZoneFramePortrait = zoneFrame;
    }

    public void setMediaTitleTextColor(int mediaTitleTextColor) {
        this.mediaTitleTextColor = mediaTitleTextColor;
    }

    public void setMediaTitleTextColorFocused(int mediaTitleTextColorFocused) {
        this.mediaTitleTextColorFocused = mediaTitleTextColorFocused;
    }

    /**
     * Stored without validation.
     */
    public void setTimeoutIntervalSeconds(final int timeoutIntervalSeconds) {
        this.timeoutIntervalSeconds = timeoutIntervalSeconds;
    }
}
