package com.zaldefen.mvision.settings.vo;

import com.zaldefen.utils.MathUtils;

import java.util.concurrent.TimeUnit;

/**
 * Plain holder for the logging options. Each field starts at its DEFAULT_ constant, and only the
 * upload interval and buffer size pass through bounds in their setters.
 */
public class LoggingSettings {
    // region Const

    public static final boolean DEFAULT_ACTIVITY_LOGS_AUTO_UPLOAD_ENABLED_VALUE = false;
    public static final boolean DEFAULT_ACTIVITY_LOGS_FILE_ENABLED_VALUE = false;
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes, inside the 1,048,576 to 20,971,520 byte range used by the
     * buffer size setter.
     */
    public static final int DEFAULT_ACTIVITY_LOGS_BUFFER_MAX_SIZE_BYTES = 5 * 1024 * 1024; // 5MB
    /**
     * These two constants are the bounds applied by setActivityLogsBufferMaxSizeBytes, not by any
     * upload call.
     */
    public static final int MIN_ACTIVITY_LOGS_UPLOAD_MAX_SIZE_BYTES = 1024 * 1024; // 1MB
    public static final int MAX_ACTIVITY_LOGS_UPLOAD_MAX_SIZE_BYTES = 20 * 1024 * 1024; // 20MB
    /**
     * 2 hours is 7,200,000 ms, inside the 60,000 ms (1 minute) to 86,400,000 ms (1 day) range used
     * by the interval setter.
     */
    public static final long DEFAULT_ACTIVITY_LOGS_AUTO_UPLOAD_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(2);
    public static final long MIN_ACTIVITY_LOGS_AUTO_UPLOAD_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(1);
    public static final long MAX_ACTIVITY_LOGS_AUTO_UPLOAD_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(1);

    /** Default value: {@value #DEFAULT_PLAYBACK_LOGS_FILE_ENABLED_VALUE} */
    public static final boolean DEFAULT_PLAYBACK_LOGS_FILE_ENABLED_VALUE = true;

    // endregion

    // region Fields

    private boolean activityLogsAutoUploadEnabled = DEFAULT_ACTIVITY_LOGS_AUTO_UPLOAD_ENABLED_VALUE;
    /**
     * The field initializers below do not pass through the setters; each default already lies
     * inside its setter's range.
     */
    private long activityLogsAutoUploadIntervalMillis = DEFAULT_ACTIVITY_LOGS_AUTO_UPLOAD_INTERVAL_MILLIS;
    private int activityLogsBufferMaxSizeBytes = DEFAULT_ACTIVITY_LOGS_BUFFER_MAX_SIZE_BYTES;
    private boolean activityLogsFileEnabled = DEFAULT_ACTIVITY_LOGS_FILE_ENABLED_VALUE;
    private boolean playbackLogsFileEnabled = DEFAULT_PLAYBACK_LOGS_FILE_ENABLED_VALUE;

    // endregion

    // region Method

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so an instance of a subclass never equals a LoggingSettings.
        if ((o == null) || (getClass() != o.getClass())) return false;

        LoggingSettings that = (LoggingSettings) o;

        if (playbackLogsFileEnabled != that.playbackLogsFileEnabled) return false;
        if (activityLogsFileEnabled != that.activityLogsFileEnabled) return false;
        if (activityLogsBufferMaxSizeBytes != that.activityLogsBufferMaxSizeBytes) return false;
        if (activityLogsAutoUploadEnabled != that.activityLogsAutoUploadEnabled) return false;
        return activityLogsAutoUploadIntervalMillis == that.activityLogsAutoUploadIntervalMillis;
    }

    /**
     *
     * @return The interval between each auto upload of the activity logs.
     */
    public long getActivityLogsAutoUploadIntervalMillis() {
        return activityLogsAutoUploadIntervalMillis;
    }

    /**
     *
     * @return The size of the internal buffer used to store the activity logs.
     */
    public int getActivityLogsBufferMaxSizeBytes() {
        return activityLogsBufferMaxSizeBytes;
    }

    /**
     * Combines the same five fields that equals compares, so equal settings always hash alike.
     */
    @Override
    public int hashCode() {
        int result = (playbackLogsFileEnabled ? 1 : 0);
        result = (31 * result) + (activityLogsFileEnabled ? 1 : 0);
        result = (31 * result) + activityLogsBufferMaxSizeBytes;
        result = (31 * result) + (activityLogsAutoUploadEnabled ? 1 : 0);
        // Folds the long into an int by XOR of its high and low halves. For the 7,200,000 ms
        // default the high half is zero, so the value is added as is.
        result = (31 * result) + (int) (activityLogsAutoUploadIntervalMillis ^ (activityLogsAutoUploadIntervalMillis >>> 32));
        return result;
    }

    /**
     *
     * @return {@code true} if the activity logs are uploaded automatically, {@code false} otherwise.
     */
    public boolean isActivityLogsAutoUploadEnabled() {
        return activityLogsAutoUploadEnabled;
    }

    /**
     *
     * @return {@code true} if the activity logs must be written inside a file, {@code false} otherwise.
     */
    public boolean isActivityLogsFileEnabled() {
        return activityLogsFileEnabled;
    }

    /**
     *
     * @return {@code true} if the playback logs must be written inside a file, {@code false} otherwise.
     */
    public boolean isPlaybackLogsFileEnabled() {
        return playbackLogsFileEnabled;
    }

    public void setActivityLogsAutoUploadEnabled(boolean activityLogsAutoUploadEnabled) {
        this.activityLogsAutoUploadEnabled = activityLogsAutoUploadEnabled;
    }

    /**
     * Set the interval between each auto upload of the activity logs.
     *
     * @param intervalMillis Milliseconds. Clamped to between {@value #MIN_ACTIVITY_LOGS_AUTO_UPLOAD_INTERVAL_MILLIS} and {@value #MAX_ACTIVITY_LOGS_AUTO_UPLOAD_INTERVAL_MILLIS}.
     */
    public void setActivityLogsAutoUploadIntervalMillis(long intervalMillis) {
        // The input goes through MathUtils.clamp with the one-minute and one-day bounds before it
        // is stored.
        this.activityLogsAutoUploadIntervalMillis =
                MathUtils.clamp(intervalMillis,
                        MIN_ACTIVITY_LOGS_AUTO_UPLOAD_INTERVAL_MILLIS,
                        MAX_ACTIVITY_LOGS_AUTO_UPLOAD_INTERVAL_MILLIS);
    }

    /**
     * Set the size of the internal buffer used to store the activity logs.
     *
     * @param maxSizeBytes Bytes. Clamped to between {@value #MIN_ACTIVITY_LOGS_UPLOAD_MAX_SIZE_BYTES} and {@value #MAX_ACTIVITY_LOGS_UPLOAD_MAX_SIZE_BYTES}.
     */
    public void setActivityLogsBufferMaxSizeBytes(int maxSizeBytes) {
        // Bounded by MIN_/MAX_ACTIVITY_LOGS_UPLOAD_MAX_SIZE_BYTES. With these bounds, 512 KB maps
        // to 1MB and 50MB maps to 20MB.
        this.activityLogsBufferMaxSizeBytes = MathUtils.clamp(maxSizeBytes, MIN_ACTIVITY_LOGS_UPLOAD_MAX_SIZE_BYTES, MAX_ACTIVITY_LOGS_UPLOAD_MAX_SIZE_BYTES);
    }

    public void setActivityLogsFileEnabled(boolean activityLogsFileEnabled) {
        this.activityLogsFileEnabled = activityLogsFileEnabled;
    }

    public void setPlaybackLogsFileEnabled(boolean playbackLogsFileEnabled) {
        this.playbackLogsFileEnabled = playbackLogsFileEnabled;
    }

    @Override
    public String toString() {
        return "LoggingSettings{"
                + "playbackLogsFileEnabled=" + playbackLogsFileEnabled
                + ", activityLogsFileEnabled=" + activityLogsFileEnabled
                + ", activityLogsBufferMaxSizeBytes=" + activityLogsBufferMaxSizeBytes
                + ", activityLogsAutoUploadEnabled=" + activityLogsAutoUploadEnabled
                + ", activityLogsAutoUploadIntervalMillis=" + activityLogsAutoUploadIntervalMillis
                + '}';
    }

    // endregion
}
