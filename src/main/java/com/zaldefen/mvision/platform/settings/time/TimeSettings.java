/*
 * Combines a time zone string with a nested TimeSyncSettings. equals, hashCode and toString cover
 * both parts.
 */
package com.zaldefen.mvision.platform.settings.time;

public class TimeSettings {
    /**
     * Final and created up front, so callers change sync settings through getTimeSyncSettings and
     * never swap the object.
     */
    private final TimeSyncSettings timeSyncSettings = new TimeSyncSettings();
    private String timeZone;

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // Uses instanceof, so a subclass instance can compare equal to a plain TimeSettings.
        if (!(o instanceof TimeSettings)) { return false; }

        final TimeSettings that = (TimeSettings) o;

        if (!timeSyncSettings.equals(that.timeSyncSettings)) { return false; }
        // Two null time zones are equal; otherwise the strings must match exactly.
        return timeZone != null ? timeZone.equals(that.timeZone) : that.timeZone == null;
    }

    public TimeSyncSettings getTimeSyncSettings() { return timeSyncSettings; }

    public String getTimeZone() { return timeZone; }

    @Override
    public int hashCode() {
        int result = timeSyncSettings.hashCode();
        result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
        return result;
    }

    public void setTimeZone(final String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public String toString() {
        return "TimeSettings{" +
                       "timeSyncSettings=" + timeSyncSettings +
                       ", timeZone='" + timeZone + '\'' +
                       '}';
    }
}
