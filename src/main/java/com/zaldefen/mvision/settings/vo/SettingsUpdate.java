package com.zaldefen.mvision.settings.vo;

import com.zaldefen.mvision.settings.SettingsAccessor;
import com.zaldefen.utils.ObjectUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * The class giving access to the differences between two instances of <code>SettingsAccessor</code>.
 */
public class SettingsUpdate {

    /**
     * The list of properties that can be changed via the updates created.
     */
    public enum Property {

        /**
         * The monitoring interval was modified.
         */
        MONITORING_INTERVAL,

        /**
         * One or more of the playlist update intervals were modified.
         */
        PLAYLIST_UPDATE_INTERVAL,

        /**
         * The player files download interval was modified.
         */
        PLAYER_FILES_UPDATE_INTERVAL,

        /**
         * The sleep mode was modified.
         */
        SLEEP_MODE,

        /**
         * The opening hours were modified.
         */
        OPENING_HOURS,

        /**
         * The daily restart time or mode was modified.
         */
        DAILY_RESTART

    }

    /**
     * The modified properties.
     */
    private final Set<Property> updatedProperties;

    /**
     * Keeps the given set without copying. Later changes to that set show up here, and a null set
     * makes hasUpdates throw.
     */
    public SettingsUpdate(Set<Property> updatedProperties) {
        this.updatedProperties = updatedProperties;
    }

    /**
     * Creates an instance of <code>SettingsUpdate</code>, based on the received <code>SettingsAccessor</code> instances. In order to consider that a
     * property was updated, one of its values needs to be different from those stored in the old settings.
     *
     * @param oldSettings
     *            The current settings
     * @param newSettings
     *            The potential new settings
     *
     * @return the properties that differ between the two settings
     */
    public static SettingsUpdate create(SettingsAccessor oldSettings, SettingsAccessor newSettings) {
        // Both arguments and their cron and software settings must be non-null, since their
        // getters are called directly. Each property is checked independently of the others.
        Set<Property> updatedProperties = new HashSet<>();

        if (oldSettings.getCronSettings().getMonitorDataUploadIntervalSeconds() != newSettings.getCronSettings().getMonitorDataUploadIntervalSeconds()) {
            // monitoring interval changed
            updatedProperties.add(Property.MONITORING_INTERVAL);
        }

        // A change in either interval flags the same property.
        if (oldSettings.getCronSettings().getPlaylistUpdateIntervalSeconds() != newSettings.getCronSettings().getPlaylistUpdateIntervalSeconds()
                || oldSettings.getCronSettings().getPlaylistFeedsUpdateIntervalSeconds() != newSettings.getCronSettings().getPlaylistFeedsUpdateIntervalSeconds()) {
            // playlist intervals changed
            updatedProperties.add(Property.PLAYLIST_UPDATE_INTERVAL);
        }

        if (oldSettings.getCronSettings().getPlayerFilesDownloadIntervalSeconds() != newSettings.getCronSettings().getPlayerFilesDownloadIntervalSeconds()) {
            // player files interval changed
            updatedProperties.add(Property.PLAYER_FILES_UPDATE_INTERVAL);
        }

        if (!ObjectUtils.areEqual(oldSettings.getSoftwareSettings().getSleepMode(), newSettings.getSoftwareSettings().getSleepMode())) {
            // sleep mode changed
            updatedProperties.add(Property.SLEEP_MODE);
        }

        // Compares the whole weekly schedule object, so any difference in it counts as an opening
        // hours change.
        if (!ObjectUtils.areEqual(oldSettings.getWeeklyScheduleSettings(), newSettings.getWeeklyScheduleSettings())) {
            // opening hours changed
            updatedProperties.add(Property.OPENING_HOURS);
        }

        // This check and the next both flag DAILY_RESTART. The set keeps only one entry when both
        // differ.
        if (!ObjectUtils.areEqual(oldSettings.getCronSettings().getSystemRebootTime(), newSettings.getCronSettings().getSystemRebootTime()) ) {
            // daily restart changed
            updatedProperties.add(Property.DAILY_RESTART);
        }

        if (!ObjectUtils.areEqual(oldSettings.getSoftwareSettings().getDailyRestartMode(), newSettings.getSoftwareSettings().getDailyRestartMode())) {
            // daily restart changed
            updatedProperties.add(Property.DAILY_RESTART);
        }

        return new SettingsUpdate(updatedProperties);
    }

    /**
     * False when no property differs, meaning the set is empty.
     */
    public boolean hasUpdates() {
        return updatedProperties.size() > 0;
    }

    /**
     * Tells whether the given <code>property</code> has been modified.
     *
     * @param property
     *            The property to be computed
     *
     * @return <code>true</code> if the property was modified
     */
    public boolean isPropertyUpdated(Property property) {
        return updatedProperties.contains(property);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SettingsUpdate{");
        sb.append("updatedProperties=").append(updatedProperties);
        sb.append('}');
        return sb.toString();
    }
}
