/*
 * Holds the schedule for periodic jobs as a mutable value object: a reboot time and four interval
 * lengths in seconds, each starting at its default. The interval setters never store a negative
 * value or one below that job's minimum. A negative input restores the default, and a non-negative
 * input below the minimum is raised to it. The reboot-time setter takes text and falls back to the
 * default when parsing fails. equals, hashCode and toString all cover the same five fields.
 */
package com.zaldefen.mvision.settings.vo;

import com.zaldefen.utils.DayTime;

import java.text.ParseException;

public class CronSettings {

    /**
     * Reboot time used at construction and whenever setSystemRebootTime cannot parse its input.
     */
    public static final DayTime DEFAULT_SYSTEM_REBOOT_DAY_TIME = DayTime.of(3, 0, 0);

    /**
     * Each job has a minimum and a default, and its setter uses both. Changing either constant
     * here changes what out-of-range input turns into.
     */
    public static final int MINIMUM_PLAYER_FILES_DOWNLOAD_INTERVAL_SECONDS = 5;
    public static final int DEFAULT_PLAYER_FILES_DOWNLOAD_INTERVAL_SECONDS = 600;

    public static final int MINIMUM_PLAYLIST_UPDATE_INTERVAL_SECONDS = 5;
    public static final int DEFAULT_PLAYLIST_UPDATE_INTERVAL_SECONDS = 600;

    public static final int MINIMUM_MONITOR_DATA_UPLOAD_INTERVAL_SECONDS = 5;
    public static final int DEFAULT_MONITOR_DATA_UPLOAD_INTERVAL_SECONDS = 300;

    public static final int MINIMUM_PLAYLIST_FEEDS_UPDATE_INTERVAL_SECONDS = 5;
    public static final int DEFAULT_PLAYLIST_FEEDS_UPDATE_INTERVAL_SECONDS = 300;

    /**
     * Starts at the default; only setSystemRebootTime replaces it.
     */
    private DayTime systemRebootTime = DEFAULT_SYSTEM_REBOOT_DAY_TIME;

    private int playlistUpdateIntervalSeconds = DEFAULT_PLAYLIST_UPDATE_INTERVAL_SECONDS;

    private int playlistFeedsUpdateIntervalSeconds = DEFAULT_PLAYLIST_FEEDS_UPDATE_INTERVAL_SECONDS;

    private int monitorDataUploadIntervalSeconds = DEFAULT_MONITOR_DATA_UPLOAD_INTERVAL_SECONDS;

    private int playerFilesDownloadIntervalSeconds = DEFAULT_PLAYER_FILES_DOWNLOAD_INTERVAL_SECONDS;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CronSettings that = (CronSettings) o;

        // The interval fields are plain int comparisons. The reboot time, the only reference
        // field, is compared last with a null-safe check.
        if (playlistUpdateIntervalSeconds != that.playlistUpdateIntervalSeconds) return false;
        if (playlistFeedsUpdateIntervalSeconds != that.playlistFeedsUpdateIntervalSeconds) return false;
        if (monitorDataUploadIntervalSeconds != that.monitorDataUploadIntervalSeconds) return false;
        if (playerFilesDownloadIntervalSeconds != that.playerFilesDownloadIntervalSeconds) return false;
        return systemRebootTime != null ? systemRebootTime.equals(that.systemRebootTime) : that.systemRebootTime == null;

    }

    public int getMonitorDataUploadIntervalSeconds() {
        return monitorDataUploadIntervalSeconds;
    }

    public int getPlayerFilesDownloadIntervalSeconds() {
        return playerFilesDownloadIntervalSeconds;
    }

    public int getPlaylistFeedsUpdateIntervalSeconds() {
        return playlistFeedsUpdateIntervalSeconds;
    }

    public int getPlaylistUpdateIntervalSeconds() {
        return playlistUpdateIntervalSeconds;
    }

    public DayTime getSystemRebootTime() {
        return systemRebootTime;
    }

    @Override
    public int hashCode() {
        // Folds the same five fields that equals compares, using the multiply-by-31 scheme, so
        // equal objects hash alike; a null reboot time contributes 0.
        int result = systemRebootTime != null ? systemRebootTime.hashCode() : 0;
        result = 31 * result + playlistUpdateIntervalSeconds;
        result = 31 * result + playlistFeedsUpdateIntervalSeconds;
        result = 31 * result + monitorDataUploadIntervalSeconds;
        result = 31 * result + playerFilesDownloadIntervalSeconds;
        return result;
    }

    /**
     * Clamps in two steps: negative input restores the default of 300, while 0 to 4 is raised to
     * the minimum of 5. For example, -1 gives 300, 0 gives 5, 3 gives 5, and 120 stays 120.
     */
    public void setMonitorDataUploadIntervalSeconds(int monitorDataUploadIntervalSeconds) {
        if (monitorDataUploadIntervalSeconds < 0) {
            this.monitorDataUploadIntervalSeconds = DEFAULT_MONITOR_DATA_UPLOAD_INTERVAL_SECONDS;
            return;
        }
        if (monitorDataUploadIntervalSeconds < MINIMUM_MONITOR_DATA_UPLOAD_INTERVAL_SECONDS) {
            this.monitorDataUploadIntervalSeconds = MINIMUM_MONITOR_DATA_UPLOAD_INTERVAL_SECONDS;
            return;
        }
        this.monitorDataUploadIntervalSeconds = monitorDataUploadIntervalSeconds;
    }

    /**
     * Same clamping with default 600 and minimum 5: -10 gives 600, 2 gives 5, and 900 stays 900.
     */
    public void setPlayerFilesDownloadIntervalSeconds(int playerFilesDownloadIntervalSeconds) {
        if (playerFilesDownloadIntervalSeconds < 0) {
            this.playerFilesDownloadIntervalSeconds = DEFAULT_PLAYER_FILES_DOWNLOAD_INTERVAL_SECONDS;
            return;
        }
        if (playerFilesDownloadIntervalSeconds < MINIMUM_PLAYER_FILES_DOWNLOAD_INTERVAL_SECONDS) {
            this.playerFilesDownloadIntervalSeconds = MINIMUM_PLAYER_FILES_DOWNLOAD_INTERVAL_SECONDS;
            return;
        }
        this.playerFilesDownloadIntervalSeconds = playerFilesDownloadIntervalSeconds;
    }

    /**
     * Same rule with default 300 and minimum 5. Zero counts as too small rather than negative, so
     * it becomes 5.
     */
    public void setPlaylistFeedsUpdateIntervalSeconds(int playlistFeedsUpdateIntervalSeconds) {
        if (playlistFeedsUpdateIntervalSeconds < 0) {
            this.playlistFeedsUpdateIntervalSeconds = DEFAULT_PLAYLIST_FEEDS_UPDATE_INTERVAL_SECONDS;
            return;
        }
        if (playlistFeedsUpdateIntervalSeconds < MINIMUM_PLAYLIST_FEEDS_UPDATE_INTERVAL_SECONDS) {
            this.playlistFeedsUpdateIntervalSeconds = MINIMUM_PLAYLIST_FEEDS_UPDATE_INTERVAL_SECONDS;
            return;
        }
        this.playlistFeedsUpdateIntervalSeconds = playlistFeedsUpdateIntervalSeconds;
    }

    /**
     * Same rule with default 600 and minimum 5.
     */
    public void setPlaylistUpdateIntervalSeconds(int playlistUpdateIntervalSeconds) {
        if (playlistUpdateIntervalSeconds < 0) {
            this.playlistUpdateIntervalSeconds = DEFAULT_PLAYLIST_UPDATE_INTERVAL_SECONDS;
            return;
        }
        if (playlistUpdateIntervalSeconds < MINIMUM_PLAYLIST_UPDATE_INTERVAL_SECONDS) {
            this.playlistUpdateIntervalSeconds = MINIMUM_PLAYLIST_UPDATE_INTERVAL_SECONDS;
            return;
        }
        this.playlistUpdateIntervalSeconds = playlistUpdateIntervalSeconds;
    }

    /**
     * A ParseException stores the default reboot time, not the previous value, so a bad string
     * also discards an earlier valid setting.
     */
    public void setSystemRebootTime(String systemRebootTime) {
        try {
            this.systemRebootTime = DayTime.parse(systemRebootTime);
        } catch (ParseException ex) {
            this.systemRebootTime = DEFAULT_SYSTEM_REBOOT_DAY_TIME;
        }
    }

    @Override
    public String toString() {
        return "CronSettings{" +
                "systemRebootTime=" + systemRebootTime +
                ", playlistUpdateIntervalSeconds=" + playlistUpdateIntervalSeconds +
                ", playlistFeedsUpdateIntervalSeconds=" + playlistFeedsUpdateIntervalSeconds +
                ", monitorDataUploadIntervalSeconds=" + monitorDataUploadIntervalSeconds +
                ", playerFilesDownloadIntervalSeconds=" + playerFilesDownloadIntervalSeconds +
                '}';
    }
}
