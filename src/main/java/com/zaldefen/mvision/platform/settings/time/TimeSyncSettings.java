/*
 * Chooses how the clock is synchronised and carries an optional custom NTP server URL. Nothing
 * here ties the URL to the mode: the URL is kept and compared even when the mode is not
 * NTP_CUSTOM. Two objects with the same mode but different URLs are unequal.
 */
package com.zaldefen.mvision.platform.settings.time;

public class TimeSyncSettings {
    public enum SyncMode {
        NTP_DEFAULT,
        NTP_CUSTOM,
        MVISION,
        OFF
    }

    /**
     * A new instance starts in NTP_DEFAULT mode with no custom URL.
     */
    private SyncMode syncMode = SyncMode.NTP_DEFAULT;
    private String customNtpServerUrl;

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof TimeSyncSettings)) { return false; }

        final TimeSyncSettings that = (TimeSyncSettings) o;

        if (syncMode != that.syncMode) { return false; }
        return customNtpServerUrl != null ? customNtpServerUrl.equals(that.customNtpServerUrl) : that.customNtpServerUrl == null;
    }

    public String getCustomNtpServerUrl() { return customNtpServerUrl; }

    public SyncMode getSyncMode() { return syncMode; }

    @Override
    public int hashCode() {
        // setSyncMode accepts null, so the hash treats a null mode as 0.
        int result = (syncMode != null ? syncMode.hashCode() : 0);
        result = 31 * result + (customNtpServerUrl != null ? customNtpServerUrl.hashCode() : 0);
        return result;
    }

    public void setCustomNtpServerUrl(final String customNtpServerUrl) {
        this.customNtpServerUrl = customNtpServerUrl;
    }

    public void setSyncMode(final SyncMode syncMode) {
        this.syncMode = syncMode;
    }

    @Override
    public String toString() {
        return "TimeSyncSettings{" +
                       "timeSyncMode=" + syncMode +
                       ", customNtpServerUrl='" + customNtpServerUrl + '\'' +
                       '}';
    }
}
