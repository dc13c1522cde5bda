/*
 * Holds device software options as a mutable bean. Each field except purgeSettings starts from a
 * public DEFAULT_ constant. Setters assign values as given, apart from the HTTP worker count,
 * which is clamped into a fixed range. equals and hashCode cover the same ten fields, so changing
 * the field set means updating both, and toString as well.
 */
package com.zaldefen.mvision.settings.vo;

import com.zaldefen.utils.ObjectUtils;

public class SoftwareSettings {

    public static final SleepMode DEFAULT_SLEEP_MODE = SoftwareSettings.SleepMode.PLAYBACK;
    public static final RestartMode DEFAULT_DAILY_RESTART_MODE = RestartMode.REBOOT_DEVICE;
    public static final boolean DEFAULT_HEADLESS_SETUP_ENABLED = true;
    public static final int DEFAULT_HTTP_SERVICE_WORKERS = 1;
    public static final boolean DEFAULT_LIVE_COMMANDS_ENABLED = true;
    public static final boolean DEFAULT_USE_POWER_KEY_FOR_SCREEN_OFF = true;
    public static final boolean DEFAULT_EARLY_ADOPTER = false;

    /**
     * These bounds exist only for setHttpServiceMaxWorkers; the public default of 1 sits at the
     * lower bound.
     */
    private static final int MIN_HTTP_SERVICE_WORKERS = 1;
    private static final int MAX_HTTP_SERVICE_WORKERS = 10;

    private boolean earlyAdopter = DEFAULT_EARLY_ADOPTER;
    /**
     * Has no default and stays null until setPurgeSettings is called.
     */
    private PurgeSettings purgeSettings;
    private SleepMode sleepMode = DEFAULT_SLEEP_MODE;
    /**
     * Created once and never replaced, since it has no setter. Callers change debug options
     * through the object returned by getDebugSettings.
     */
    private final DebugSettings debugSettings = new DebugSettings();
    private boolean usePowerKeyForScreenOff = DEFAULT_USE_POWER_KEY_FOR_SCREEN_OFF;

    private int httpServiceMaxWorkers = DEFAULT_HTTP_SERVICE_WORKERS;
    /**
     * Null means no message has been set.
     */
    private String networkNotAvailableMessage = null;
    private boolean headlessSetupEnabled = DEFAULT_HEADLESS_SETUP_ENABLED;
    private boolean liveCommandsEnabled = DEFAULT_LIVE_COMMANDS_ENABLED;
    private RestartMode dailyRestartMode = DEFAULT_DAILY_RESTART_MODE;

    @Override
    public boolean equals(final Object object) {

        if (this == object)
            return true;

        // The getClass test means an instance of a subclass never equals a plain SoftwareSettings.
        if ((object == null) || (getClass() != object.getClass()))
            return false;

        final SoftwareSettings that = (SoftwareSettings) object;

        if (earlyAdopter != that.earlyAdopter)
            return false;
        if (usePowerKeyForScreenOff != that.usePowerKeyForScreenOff)
            return false;
        if (httpServiceMaxWorkers != that.httpServiceMaxWorkers)
            return false;
        if (headlessSetupEnabled != that.headlessSetupEnabled)
            return false;
        if (liveCommandsEnabled != that.liveCommandsEnabled)
            return false;
        // Object fields go through ObjectUtils.areEqual, while enums and primitives are compared
        // with != directly.
        if (!ObjectUtils.areEqual(debugSettings, that.debugSettings))
            return false;
        if (!ObjectUtils.areEqual(purgeSettings, that.purgeSettings))
            return false;
        if (sleepMode != that.sleepMode)
            return false;
        if (!ObjectUtils.areEqual(networkNotAvailableMessage, that.networkNotAvailableMessage))
            return false;
        if (dailyRestartMode != that.dailyRestartMode)
            return false;

        return true;
    }

    public RestartMode getDailyRestartMode() {
        return dailyRestartMode;
    }

    public DebugSettings getDebugSettings() {
        return debugSettings;
    }

    public int getHttpServiceMaxWorkers() {
        return httpServiceMaxWorkers;
    }

    public String getNetworkNotAvailableMessage() {
        return networkNotAvailableMessage;
    }

    public PurgeSettings getPurgeSettings() {
        return purgeSettings;
    }

    public SleepMode getSleepMode() {
        return sleepMode;
    }


    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares.
        return ObjectUtils.hashAll(
                debugSettings,
                earlyAdopter,
                purgeSettings,
                sleepMode,
                usePowerKeyForScreenOff,
                httpServiceMaxWorkers,
                networkNotAvailableMessage,
                headlessSetupEnabled,
                liveCommandsEnabled,
                dailyRestartMode
        );
    }

    public boolean isEarlyAdopter() {
        return earlyAdopter;
    }

    public boolean isHeadlessSetupEnabled() {
        return headlessSetupEnabled;
    }

    public boolean isLiveCommandsEnabled() {
        return liveCommandsEnabled;
    }

    public boolean isUsePowerKeyForScreenOff() {
        return usePowerKeyForScreenOff;
    }

    public void setDailyRestartMode(RestartMode dailyRestartMode) {
        this.dailyRestartMode = dailyRestartMode;
    }

    public void setEarlyAdopter(boolean earlyAdopter) {
        this.earlyAdopter = earlyAdopter;
    }

    public void setHeadlessSetupEnabled(boolean headlessSetupEnabled) {
        this.headlessSetupEnabled = headlessSetupEnabled;
    }

    // Clamps the value into [MIN_HTTP_SERVICE_WORKERS, MAX_HTTP_SERVICE_WORKERS]
    public void setHttpServiceMaxWorkers(int httpServiceMaxWorkers) {
        // Worked values: 0 stores 1, 25 stores 10, 4 stores 4.
        if (httpServiceMaxWorkers < MIN_HTTP_SERVICE_WORKERS) {
            this.httpServiceMaxWorkers = MIN_HTTP_SERVICE_WORKERS;
        } else if (httpServiceMaxWorkers > MAX_HTTP_SERVICE_WORKERS) {
            this.httpServiceMaxWorkers = MAX_HTTP_SERVICE_WORKERS;
        } else {
            this.httpServiceMaxWorkers = httpServiceMaxWorkers;
        }
    }

    public void setLiveCommandsEnabled(boolean liveCommandsEnabled) {
        this.liveCommandsEnabled = liveCommandsEnabled;
    }

    public void setNetworkNotAvailableMessage(String networkNotAvailableMessage) {
        this.networkNotAvailableMessage = networkNotAvailableMessage;
    }

    public void setPurgeSettings(PurgeSettings purgeSettings) {
        this.purgeSettings = purgeSettings;
    }

    /**
     * Any value is stored as given, including null.
     */
    public void setSleepMode(SleepMode newSleepMode) {
        this.sleepMode = newSleepMode;
    }

    public void setUsePowerKeyForScreenOff(boolean usePowerKeyForScreenOff) {
        this.usePowerKeyForScreenOff = usePowerKeyForScreenOff;
    }

    @Override
    public String toString() {
        return "SoftwareSettings{" +
                "earlyAdopter=" + earlyAdopter +
                ", purgeSettings=" + purgeSettings +
                ", sleepMode=" + sleepMode +
                ", usePowerKeyForScreenOff=" + usePowerKeyForScreenOff +
                ", httpServiceMaxWorkers=" + httpServiceMaxWorkers +
                ", networkNotAvailableMessage=" + networkNotAvailableMessage +
                ", liveCommandsEnabled=" + liveCommandsEnabled +
                ", dailyRestartMode=" + dailyRestartMode +
                ", debugSettings=" + debugSettings +
                '}';
    }

    /**
     * Each mode carries a string that getStringValue returns. It differs from name() for SLEEP
     * ("SCREEN-OFF") and SCREEN_SAVER ("SCREENSAVER"), so swapping one call for the other changes
     * the output.
     */
    public enum SleepMode {
        SLEEP("SCREEN-OFF"),
        SCREEN_SAVER("SCREENSAVER"),
        PLAYBACK("PLAYBACK");

        private final String stringValue;

        SleepMode(final String stringValue) {
            this.stringValue = stringValue;
        }

        public String getStringValue() {
            return stringValue;
        }

    }

}
