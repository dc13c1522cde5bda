/*
 * Aggregates playback options: five nested settings objects for audio, video, flash media, web
 * pages and interaction, plus a fill color for empty multi-zone slices, a sync playback timeout,
 * and flags for instant reload and for reporting. The nested objects are final and created with
 * the instance. Callers change them through the returned references rather than replacing them,
 * and a change made that way is visible to every holder of this PlaybackSettings. equals and
 * hashCode combine all nine fields, delegating the nested ones to their own equals and hashCode.
 * Only the timeout setter constrains its input.
 */
package com.zaldefen.mvision.settings.vo;

public class PlaybackSettings {
    // region Const

    public static final boolean DEFAULT_FORCE_REPORT_NOW_PLAYING_DATA = false;

    /** Default value: {@value #DEFAULT_PLAYLIST_UPDATE_INSTANT_RELOAD}. */
    public static final boolean DEFAULT_PLAYLIST_UPDATE_INSTANT_RELOAD = false;

    /** Default value: {@value #DEFAULT_SYNC_PLAYBACK_TIMEOUT_MILLIS}. */
    public static final long DEFAULT_SYNC_PLAYBACK_TIMEOUT_MILLIS = 500L;
    /**
     * Bounds for setSyncPlaybackTimeoutMillis; zero is allowed as the lower limit.
     */
    public static final long MAX_SYNC_PLAYBACK_TIMEOUT_MILLIS = 10000L;
    public static final long MIN_SYNC_PLAYBACK_TIMEOUT_MILLIS = 0L;

    // endregion

    // region Fields

    private final AudioSettings audioSettings = new AudioSettings();
    private final VideoSettings videoSettings = new VideoSettings();
    private final FlashMediaSettings flashMediaSettings = new FlashMediaSettings();
    private final WebPageSettings webPageSettings = new WebPageSettings();

    /**
     * Starts with a DO_NOTHING on-touch action; like the other nested objects it is final, so only
     * its contents can change.
     */
    private final PlaybackInteractionSettings playbackInteractionSettings = new PlaybackInteractionSettings();

    /**
     * Color used to fill the slice of a multi-zone playlist which doesn't have any media to display.
     * Default value: 0 (transparent).
     */
    private int multiZoneNoMediaFillColor = 0;

    /**
     * Always within MIN and MAX, because the default 500 lies inside the range and the setter
     * clamps every value it receives.
     */
    private long syncPlaybackTimeoutMillis = DEFAULT_SYNC_PLAYBACK_TIMEOUT_MILLIS;

    /**
     * When turned on, current playback will be immediately restarted on a new playlist reached.
     *
     * Default: <code>{@value #DEFAULT_PLAYLIST_UPDATE_INSTANT_RELOAD}</code>
     */
    private boolean playlistUpdateInstantReload = DEFAULT_PLAYLIST_UPDATE_INSTANT_RELOAD;

    private boolean forceReportNowPlayingData = DEFAULT_FORCE_REPORT_NOW_PLAYING_DATA;

    // endregion

    // region Methods

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        PlaybackSettings that = (PlaybackSettings) o;

        // The four primitive fields are checked before the nested objects, so a mismatch there
        // returns without calling any nested equals.
        if (multiZoneNoMediaFillColor != that.multiZoneNoMediaFillColor) return false;
        if (syncPlaybackTimeoutMillis != that.syncPlaybackTimeoutMillis) return false;
        if (playlistUpdateInstantReload != that.playlistUpdateInstantReload) return false;
        if (forceReportNowPlayingData != that.forceReportNowPlayingData) return false;
        // Each nested object is compared through its own equals, so two PlaybackSettings match
        // only as far as those classes compare their contents.
        if (audioSettings != null ? !audioSettings.equals(that.audioSettings) : that.audioSettings != null)
            return false;
        if (videoSettings != null ? !videoSettings.equals(that.videoSettings) : that.videoSettings != null)
            return false;
        if (flashMediaSettings != null ? !flashMediaSettings.equals(that.flashMediaSettings) : that.flashMediaSettings != null)
            return false;
        if (webPageSettings != null ? !webPageSettings.equals(that.webPageSettings) : that.webPageSettings != null)
            return false;
        return playbackInteractionSettings != null ? playbackInteractionSettings.equals(that.playbackInteractionSettings) : that.playbackInteractionSettings == null;

    }

    /**
     * Returns the live nested object rather than a copy: setters called on it change this
     * PlaybackSettings and its equals and hashCode results.
     */
    public AudioSettings getAudioSettings() {
        return audioSettings;
    }

    public FlashMediaSettings getFlashMediaSettings() {
        return flashMediaSettings;
    }

    public int getMultiZoneNoMediaFillColor() {
        return multiZoneNoMediaFillColor;
    }

    public PlaybackInteractionSettings getPlaybackInteractionSettings() {
        return playbackInteractionSettings;
    }

    public long getSyncPlaybackTimeoutMillis() {
        return syncPlaybackTimeoutMillis;
    }

    public VideoSettings getVideoSettings() {
        return videoSettings;
    }

    public WebPageSettings getWebPageSettings() {
        return webPageSettings;
    }

    @Override
    public int hashCode() {
        int result = audioSettings != null ? audioSettings.hashCode() : 0;
        result = (31 * result) + (videoSettings != null ? videoSettings.hashCode() : 0);
        result = (31 * result) + (flashMediaSettings != null ? flashMediaSettings.hashCode() : 0);
        result = (31 * result) + (webPageSettings != null ? webPageSettings.hashCode() : 0);
        result = (31 * result) + (playbackInteractionSettings != null ? playbackInteractionSettings.hashCode() : 0);
        result = (31 * result) + multiZoneNoMediaFillColor;
        // Folds the 64-bit timeout into 32 bits by XORing its high and low halves; for any value
        // up to 10000 the high half is 0, so the default 500 contributes exactly 500.
        result = (31 * result) + (int) (syncPlaybackTimeoutMillis ^ (syncPlaybackTimeoutMillis >>> 32));
        result = (31 * result) + (playlistUpdateInstantReload ? 1 : 0);
        result = (31 * result) + (forceReportNowPlayingData ? 1 : 0);
        return result;
    }

    public boolean isForceReportNowPlayingData() {
        return forceReportNowPlayingData;
    }

    public boolean isPlaylistUpdateInstantReload() {
        return playlistUpdateInstantReload;
    }

    public void setForceReportNowPlayingData(boolean forceReportNowPlayingData) {
        this.forceReportNowPlayingData = forceReportNowPlayingData;
    }

    /**
     * Set the color used to fill the slice of a multi-zone playlist which doesn't have any media to display.
     *
     * Default value: 0 (transparent).
     *
     * @param multiZoneNoMediaFillColor Color packed as an int.
     */
    public void setMultiZoneNoMediaFillColor(int multiZoneNoMediaFillColor) {
        // Stored unchecked; any int, including negative ones, is accepted.
        this.multiZoneNoMediaFillColor = multiZoneNoMediaFillColor;
    }

    /**
     * @param playlistUpdateInstantReload {@code true} for forcing the reload of the video player, {@code false} otherwise.
     */
    public void setPlaylistUpdateInstantReload(boolean playlistUpdateInstantReload) {
        this.playlistUpdateInstantReload = playlistUpdateInstantReload;
    }

    /**
     * @param syncPlaybackTimeoutMillis Expressed in ms. Clamped to between
     * {@value #MIN_SYNC_PLAYBACK_TIMEOUT_MILLIS} and {@value #MAX_SYNC_PLAYBACK_TIMEOUT_MILLIS}.
     */
    public void setSyncPlaybackTimeoutMillis(long syncPlaybackTimeoutMillis) {
        // Clamps into [0, 10000]: -5 becomes 0, 20000 becomes 10000, and 750 is kept; the boundary
        // values 0 and 10000 pass through the last branch unchanged.
        if (syncPlaybackTimeoutMillis < MIN_SYNC_PLAYBACK_TIMEOUT_MILLIS) {
            this.syncPlaybackTimeoutMillis = MIN_SYNC_PLAYBACK_TIMEOUT_MILLIS;
        } else if (syncPlaybackTimeoutMillis > MAX_SYNC_PLAYBACK_TIMEOUT_MILLIS) {
            this.syncPlaybackTimeoutMillis = MAX_SYNC_PLAYBACK_TIMEOUT_MILLIS;
        } else {
            this.syncPlaybackTimeoutMillis = syncPlaybackTimeoutMillis;
        }
    }

    // endregion
}
