/*
 * Collects ten independent boolean switches for debugging and diagnostics, all off at
 * construction. Each flag has a plain getter and setter with no cross-checks, so any combination
 * can be set. Several flags are phrased as ...Disabled, so for those, true switches a feature off,
 * while for the others true switches something on. equals and hashCode both read all ten flags, so
 * a new flag must be added to both.
 */
package com.zaldefen.mvision.settings.vo;

import java.util.Arrays;

public class DebugSettings {

    /**
     * Each flag starts false; the explicit initializers match Java's default value for boolean
     * fields.
     */
    private boolean monitoringDisabled = false;

    private boolean playbackLogsUploadDisabled = false;

    private boolean playerFilesUpdateDisabled = false;

    private boolean debugViewVisible = false;

    private boolean networkSetupDisabled = false;

    private boolean deletePlaylistOnLaunch = false;

    private boolean deleteMediaOnLaunch = false;

    private boolean crashLoggerEnabled = false;

    private boolean streamMusicTracks = false;

    private boolean useHeadlessSetupWebAppDevBuild = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DebugSettings that = (DebugSettings) o;

        // Compares the flags one by one and returns false at the first mismatch. When all earlier
        // flags match, the last flag decides the result.
        if (monitoringDisabled != that.monitoringDisabled) return false;
        if (playbackLogsUploadDisabled != that.playbackLogsUploadDisabled) return false;
        if (playerFilesUpdateDisabled != that.playerFilesUpdateDisabled) return false;
        if (debugViewVisible != that.debugViewVisible) return false;
        if (networkSetupDisabled != that.networkSetupDisabled) return false;
        if (deletePlaylistOnLaunch != that.deletePlaylistOnLaunch) return false;
        if (deleteMediaOnLaunch != that.deleteMediaOnLaunch) return false;
        if (crashLoggerEnabled != that.crashLoggerEnabled) return false;
        if (streamMusicTracks != that.streamMusicTracks) return false;
        return useHeadlessSetupWebAppDevBuild == that.useHeadlessSetupWebAppDevBuild;

    }

    @Override
    public int hashCode() {
        // Packs the ten flags into an array so Arrays.hashCode can fold them. Each element
        // contributes 1231 for true and 1237 for false, as Boolean.hashCode does. Equal objects
        // therefore hash alike, and the array order only changes the resulting number.
        boolean[] values = new boolean[]{
                monitoringDisabled, playbackLogsUploadDisabled, playerFilesUpdateDisabled, debugViewVisible,
                networkSetupDisabled, deletePlaylistOnLaunch, deleteMediaOnLaunch, crashLoggerEnabled,
                streamMusicTracks, useHeadlessSetupWebAppDevBuild
        };
        return Arrays.hashCode(values);
    }

    public boolean isCrashLoggerEnabled() {
        return crashLoggerEnabled;
    }

    public boolean isDebugViewVisible() {
        return debugViewVisible;
    }

    public boolean isDeleteMediaOnLaunch() {
        return deleteMediaOnLaunch;
    }

    public boolean isDeletePlaylistOnLaunch() {
        return deletePlaylistOnLaunch;
    }

    public boolean isMonitoringDisabled() {
        return monitoringDisabled;
    }

    public boolean isNetworkSetupDisabled() {
        return networkSetupDisabled;
    }

    public boolean isPlaybackLogsUploadDisabled() {
        return playbackLogsUploadDisabled;
    }

    public boolean isPlayerFilesUpdateDisabled() {
        return playerFilesUpdateDisabled;
    }

    public boolean isStreamMusicTracks() {
        return streamMusicTracks;
    }

    public boolean isUseHeadlessSetupWebAppDevBuild() {
        return useHeadlessSetupWebAppDevBuild;
    }

    /**
     * Each setter only stores its flag and triggers no other action in this class.
     */
    public void setCrashLoggerEnabled(boolean crashLoggerEnabled) {
        this.crashLoggerEnabled = crashLoggerEnabled;
    }

    public void setDebugViewVisible(boolean debugViewVisible) {
        this.debugViewVisible = debugViewVisible;
    }

    public void setDeleteMediaOnLaunch(boolean deleteMediaOnLaunch) {
        this.deleteMediaOnLaunch = deleteMediaOnLaunch;
    }

    public void setDeletePlaylistOnLaunch(boolean deletePlaylistOnLaunch) {
        this.deletePlaylistOnLaunch = deletePlaylistOnLaunch;
    }

    public void setMonitoringDisabled(boolean monitoringDisabled) {
        this.monitoringDisabled = monitoringDisabled;
    }

    public void setNetworkSetupDisabled(boolean networkSetupDisabled) {
        this.networkSetupDisabled = networkSetupDisabled;
    }

    public void setPlaybackLogsUploadDisabled(boolean playbackLogsUploadDisabled) {
        this.playbackLogsUploadDisabled = playbackLogsUploadDisabled;
    }

    public void setPlayerFilesUpdateDisabled(boolean playerFilesUpdateDisabled) {
        this.playerFilesUpdateDisabled = playerFilesUpdateDisabled;
    }

    public void setStreamMusicTracks(boolean streamMusicTracks) {
        this.streamMusicTracks = streamMusicTracks;
    }

    public void setUseHeadlessSetupWebAppDevBuild(boolean useHeadlessSetupWebAppDevBuild) {
        this.useHeadlessSetupWebAppDevBuild = useHeadlessSetupWebAppDevBuild;
    }
}
