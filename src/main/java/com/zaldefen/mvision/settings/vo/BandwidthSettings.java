/*
 * Holds a default download and upload bandwidth plus a list of weekly exceptions, each tied to a
 * day of the week and a start and end time of day. getBandwidth and getUploadBandwidth share one
 * lookup that returns the first exception whose window, placed in the same week as the given
 * moment, strictly contains it; if none does, the defaults apply. addBandwidthException parses a
 * day name and two time strings, then appends an entry. Bad input is logged and the call adds
 * nothing. The exception list is exposed as-is, so edits through getBandwidthExceptions change
 * later lookups, equals and hashCode.
 */
package com.zaldefen.mvision.settings.vo;

import com.zaldefen.utils.TimeOfDay;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BandwidthSettings {
    /**
     * 1024 × 1024 = 1048576, the starting value of both defaults.
     */
    public static final int BANDWIDTH_FULL_SPEED = 1024 * 1024;
    public static final int MINIMUM_BANDWIDTH_VALUE = 1;
    private static final Logger LOG = LoggerFactory.getLogger("BandwidthSettings");
    /**
     * Maps three-letter upper-case day names to Calendar day constants; addBandwidthException
     * trims and upper-cases its input before looking it up here.
     */
    private static Map<String, Integer> weekDaysNameMap;

    static {
        weekDaysNameMap = new HashMap<String, Integer>(7);
        weekDaysNameMap.put("SUN", Calendar.SUNDAY);
        weekDaysNameMap.put("MON", Calendar.MONDAY);
        weekDaysNameMap.put("TUE", Calendar.TUESDAY);
        weekDaysNameMap.put("WED", Calendar.WEDNESDAY);
        weekDaysNameMap.put("THU", Calendar.THURSDAY);
        weekDaysNameMap.put("FRI", Calendar.FRIDAY);
        weekDaysNameMap.put("SAT", Calendar.SATURDAY);
    }

    private int defaultBandwidth = BANDWIDTH_FULL_SPEED;
    private int defaultUploadBandwidth = BANDWIDTH_FULL_SPEED;

    private List<BandwidthExceptionData> bandwidthExceptions;

    public BandwidthSettings() {
        bandwidthExceptions = new ArrayList<BandwidthExceptionData>();
    }

    /**
     * Works on clones, so the caller's Calendar is left unchanged. Each bound keeps now's week,
     * and milliseconds are zeroed so the bounds fall on whole seconds.
     */
    private BandwidthExceptionData getBandwidthExceptionData(final Calendar now) {
        // Finds the exception whose weekly time window contains the given moment.
        final Calendar curStart = (Calendar) now.clone();
        // With milliseconds zeroed, a moment such as 09:00:00.500 lies after a 09:00:00 start,
        // while exactly 09:00:00.000 does not.
        curStart.set(Calendar.MILLISECOND, 0);
        final Calendar curEnd = (Calendar) now.clone();
        curEnd.set(Calendar.MILLISECOND, 0);

        for (BandwidthExceptionData bd : bandwidthExceptions) {
            // Setting DAY_OF_WEEK on a copy of now moves the bound to that weekday within now's
            // calendar week.
            curStart.set(Calendar.DAY_OF_WEEK, bd.day);
            curStart.set(Calendar.HOUR_OF_DAY, bd.startTime.getHour());
            curStart.set(Calendar.MINUTE, bd.startTime.getMinute());
            curStart.set(Calendar.SECOND, bd.startTime.getSecond());
            curEnd.set(Calendar.DAY_OF_WEEK, bd.day);
            curEnd.set(Calendar.HOUR_OF_DAY, bd.endTime.getHour());
            curEnd.set(Calendar.MINUTE, bd.endTime.getMinute());
            curEnd.set(Calendar.SECOND, bd.endTime.getSecond());
            // Both bounds are exclusive, and the first match in list order wins when windows
            // overlap. A window such as 22:00 to 02:00 puts the end before the start on the same
            // day, so no moment can fall inside it.
            if (now.after(curStart) && now.before(curEnd)) {
                return bd;
            }
        }
        // Null tells getBandwidth and getUploadBandwidth to use the defaults.
        return null;
    }

    /**
     * @param dayString      - Day string e.g. MON, TUE etc. .
     * @param startTimeString- Time string formatted as per TimeOfDay#parse()
     * @param endTimeString  - Time string formatted as per TimeOfDay#parse()
     * @param bandwidth      - required bandwidth.
     */
    public void addBandwidthException(final String dayString, final String startTimeString,
                                      final String endTimeString, final int bandwidth, final int uploadBandwidth) {
        // dayString must be non-null because trim is called on it; " mon" resolves to
        // Calendar.MONDAY.
        final Integer day = weekDaysNameMap.get(dayString.trim().toUpperCase());
        if (day == null) {
            LOG.error("Error adding exception bandwidth: bad day string: " + dayString);
            return;
        }
        // Here we are NOT checking for overlapping ranges.
        final BandwidthExceptionData bandwidthData = new BandwidthExceptionData();
        // The raw, untrimmed text is stored, so "MON" and " mon" make entries that compare unequal
        // even though they share a day.
        bandwidthData.dayString = dayString;
        bandwidthData.day = day;
        try {
            // If either time fails to parse, the half-built entry is dropped and the list is
            // unchanged.
            bandwidthData.startTime = TimeOfDay.parse(startTimeString);
            bandwidthData.endTime = TimeOfDay.parse(endTimeString);
        } catch (ParseException e) {
            LOG.error("Error adding exception bandwidth: " + e);
            return;
        }
        // Neither bandwidth value is range-checked.
        bandwidthData.bandwidth = bandwidth;
        bandwidthData.uploadBandwidth = uploadBandwidth;
        bandwidthExceptions.add(bandwidthData);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof BandwidthSettings)) { return false; }

        final BandwidthSettings that = (BandwidthSettings) o;

        if (defaultBandwidth != that.defaultBandwidth) { return false; }
        if (defaultUploadBandwidth != that.defaultUploadBandwidth) { return false; }
        // List equality depends on order, so the same exceptions added in a different order
        // compare unequal.
        return bandwidthExceptions.equals(that.bandwidthExceptions);
    }

    /**
     * Example: with one Monday exception from 09:00 to 17:00 at 512, a Monday at 12:00 returns 512
     * and a Monday at 18:00 returns defaultBandwidth.
     */
    public int getBandwidth(final Calendar now) {
        final BandwidthExceptionData bandwidthExceptionData = getBandwidthExceptionData(now);
        if (bandwidthExceptionData != null) {
            return bandwidthExceptionData.bandwidth;
        } else {
            return defaultBandwidth;
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<BandwidthExceptionData> getBandwidthExceptions() { return bandwidthExceptions; }

    /**
     * Evaluates the current moment with Calendar.getInstance, so the default time zone and locale
     * decide the day and the week.
     */
    public int getCurrentBandwidth() {
        return getBandwidth(Calendar.getInstance());
    }

    public int getCurrentUploadBandwidth() {
        return getUploadBandwidth(Calendar.getInstance());
    }

    public int getDefaultBandwidth() {
        return defaultBandwidth;
    }

    public int getDefaultUploadBandwidth() {
        return defaultUploadBandwidth;
    }

    public int getUploadBandwidth(final Calendar now) {
        final BandwidthExceptionData bandwidthExceptionData = getBandwidthExceptionData(now);
        if (bandwidthExceptionData != null) {
            return bandwidthExceptionData.uploadBandwidth;
        } else {
            return defaultUploadBandwidth;
        }
    }

    @Override
    public int hashCode() {
        int result = defaultBandwidth;
        result = 31 * result + defaultUploadBandwidth;
        result = 31 * result + bandwidthExceptions.hashCode();
        return result;
    }

    public void setDefaultBandwidth(final int defaultBandwidth) {
        this.defaultBandwidth = defaultBandwidth;
    }

    public void setDefaultUploadBandwidth(final int defaultUploadBandwidth) {
        this.defaultUploadBandwidth = defaultUploadBandwidth;
    }

    @Override
    public String toString() {
        return "BandwidthSettings{" +
                "defaultBandwidth=" + defaultBandwidth +
                ", defaultUploadBandwidth=" + defaultUploadBandwidth +
                ", bandwidthExceptions=" + bandwidthExceptions +
                '}';
    }

    /**
     * Fields are set only through addBandwidthException, which always fills dayString, startTime
     * and endTime before adding an entry. equals and hashCode dereference these fields without
     * null checks, so they rely on that.
     */
    public static class BandwidthExceptionData {
        private String dayString;
        private int day;
        private TimeOfDay startTime;
        private TimeOfDay endTime;
        private int bandwidth;
        private int uploadBandwidth;

        @Override
        public boolean equals(Object o) {
            if (this == o) { return true; }
            if (!(o instanceof BandwidthExceptionData)) { return false; }

            final BandwidthExceptionData that = (BandwidthExceptionData) o;

            if (bandwidth != that.bandwidth) { return false; }
            if (day != that.day) { return false; }
            if (uploadBandwidth != that.uploadBandwidth) { return false; }
            if (!dayString.equals(that.dayString)) { return false; }
            if (!endTime.equals(that.endTime)) { return false; }
            if (!startTime.equals(that.startTime)) { return false; }

            return true;
        }

        public int getBandwidth() { return bandwidth; }

        public String getDayString() { return dayString; }

        public TimeOfDay getEndTime() { return endTime; }

        public TimeOfDay getStartTime() { return startTime; }

        public int getUploadBandwidth() { return uploadBandwidth; }

        @Override
        public int hashCode() {
            int result = dayString.hashCode();
            result = 31 * result + day;
            result = 31 * result + (startTime.hashCode());
            result = 31 * result + (endTime.hashCode());
            result = 31 * result + bandwidth;
            result = 31 * result + uploadBandwidth;
            return result;
        }

        @Override
        public String toString() {
            return "BandwidthExceptionData{" +
                    "dayString='" + dayString + '\'' +
                    ", day=" + day +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", bandwidth=" + bandwidth +
                    ", uploadBandwidth=" + uploadBandwidth +
                    '}';
        }
    }

}
