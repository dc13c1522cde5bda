/*
 * Mutable value object holding mood-mix options: an on/off flag, a presence flag, a playback mode,
 * a device id, two API keys and a server base URL. Callers fill it through the setters and read it
 * back through the getters. No setter validates or rejects input, so any string field, and the
 * playback mode, may be null. equals and hashCode cover all seven fields, so two instances built
 * from the same values compare equal and hash alike, while toString prints only five of them.
 */
package com.zaldefen.mvision.settings.vo;

public class MoodMixSettings {
    // region Const

    /** Default value: {@value #DEFAULT_MOOD_MIX_ENABLED} */
    public static final boolean DEFAULT_MOOD_MIX_ENABLED = false;
    public static final PlaybackMode DEFAULT_PLAYBACK_MODE = PlaybackMode.LOCAL_ONLY;
    public static final String PARAM_DEVICE_ID = "MOOD_MIX_DEVICE_ID";

    // endregion

    // region Field

    private String deviceId;

    /** Default value: {@link #DEFAULT_PLAYBACK_MODE}. */
    private PlaybackMode playbackMode = DEFAULT_PLAYBACK_MODE;

    /** Default value: {@value #DEFAULT_MOOD_MIX_ENABLED}. */
    private boolean isMoodMixEnabled = DEFAULT_MOOD_MIX_ENABLED;

    /** Default value: {@code false} */
    private boolean isMoodPresenceEnabled = false;

    /**
     * The three strings start as null and stay so until their setters run; equals and hashCode
     * treat null as a regular value, so two unset instances match.
     */
    private String privateApiKey;
    private String publicApiKey;
    private String serverBaseUrl;

    // endregion

    // region Method

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than an exact class check, so an instance of a subclass can
        // compare equal to a plain MoodMixSettings with the same field values.
        if (!(o instanceof MoodMixSettings)) return false;

        MoodMixSettings that = (MoodMixSettings) o;

        if (isMoodPresenceEnabled != that.isMoodPresenceEnabled) return false;
        if (isMoodMixEnabled != that.isMoodMixEnabled) return false;
        if (serverBaseUrl != null ? !serverBaseUrl.equals(that.serverBaseUrl) : that.serverBaseUrl != null)
            return false;
        if (publicApiKey != null ? !publicApiKey.equals(that.publicApiKey) : that.publicApiKey != null)
            return false;
        if (privateApiKey != null ? !privateApiKey.equals(that.privateApiKey) : that.privateApiKey != null)
            return false;
        // Enum constants are singletons, so equals here matches an identity test; a null mode
        // equals only another null mode.
        if (playbackMode != null ? !playbackMode.equals(that.playbackMode) : that.playbackMode != null)
            return false;
        return deviceId != null ? deviceId.equals(that.deviceId) : that.deviceId == null;

    }

    public String getDeviceId() {
        return deviceId;
    }

    public PlaybackMode getPlaybackMode() {
        return playbackMode;
    }

    public String getPrivateApiKey() {
        return privateApiKey;
    }

    public String getPublicApiKey() {
        return publicApiKey;
    }

    public String getServerBaseUrl() {
        return serverBaseUrl;
    }

    @Override
    public int hashCode() {
        // Combines the same seven fields that equals compares, with each null string or mode
        // contributing 0, using the 31-multiplier scheme; the order differs from equals, which
        // does not affect consistency.
        int result = isMoodPresenceEnabled ? 1 : 0;
        result = 31 * result + (isMoodMixEnabled ? 1 : 0);
        result = 31 * result + (serverBaseUrl != null ? serverBaseUrl.hashCode() : 0);
        result = 31 * result + (publicApiKey != null ? publicApiKey.hashCode() : 0);
        result = 31 * result + (privateApiKey != null ? privateApiKey.hashCode() : 0);
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (playbackMode != null ? playbackMode.hashCode() : 0);
        return result;
    }

    public boolean isMoodMixEnabled() {
        return isMoodMixEnabled;
    }

    public boolean isMoodPresenceEnabled() {
        return isMoodPresenceEnabled;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIsMoodMixEnabled(boolean isMoodMixEnabled) {
        this.isMoodMixEnabled = isMoodMixEnabled;
    }

    public void setIsMoodPresenceEnabled(boolean isMoodPresenceEnabled) {
        this.isMoodPresenceEnabled = isMoodPresenceEnabled;
    }

    public void setPlaybackMode(PlaybackMode playbackMode) {
        this.playbackMode = playbackMode;
    }

    public void setPrivateApiKey(String privateApiKey) {
        this.privateApiKey = privateApiKey;
    }

    public void setPublicApiKey(String publicApiKey) {
        this.publicApiKey = publicApiKey;
    }

    public void setServerBaseUrl(String serverBaseUrl) {
        this.serverBaseUrl = serverBaseUrl;
    }

    @Override
    public String toString() {
        // privateApiKey and playbackMode are left out of this text, so printing the object never
        // shows the private key.
        return "MoodMixSettings{"
                + "isMoodPresenceEnabled=" + isMoodPresenceEnabled
                + ", serverBaseUrl=" + serverBaseUrl
                + ", isMoodMixEnabled=" + isMoodMixEnabled
                + ", publicApiKey=\'" + publicApiKey + '\''
                + ", deviceId=\'" + deviceId + '\''
                + '}';
    }

    // endregion

    // region Inner Class

    public enum PlaybackMode {
        LOCAL_ONLY,
        STREAM_ONLY
    }

    // endregion
}
