/*
 * Formats millisecond durations as day, hour and minute text, and converts timestamp strings to a
 * fixed readable layout.
 */
package com.zaldefen.mvision.headlesssetup;

import com.zaldefen.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {

    public static String formatDuration(long durationMillis) {
        // Seconds and milliseconds are dropped; e.g. 90061000 ms is 1501 minutes, which gives 1
        // day with 61 left, then 1 hour and 1 minute: "1 day, 1 hour, 1 minute".
        int totalMinutes = (int) (durationMillis / (1000L * 60));

        int MINUTES_IN_DAY = 60 * 24;
        int days = totalMinutes / MINUTES_IN_DAY;
        totalMinutes %= MINUTES_IN_DAY;

        int minutesInHour = 60;
        int hours = totalMinutes / minutesInHour;
        totalMinutes %= minutesInHour;

        String dayStr = " " + (days == 1 ? "day" : "days") + ", ";
        String hourStr = " " + (hours == 1 ? "hour" : "hours") + ", ";
        String minuteStr = " " + (totalMinutes == 1 ? "minute" : "minutes");

        return days + dayStr
                + hours + hourStr
                + totalMinutes + minuteStr;
    }

    public static String formatDate(String text) {
        return formatDateWithPattern(text, "yyyy-MM-dd'T'HH:mm:ss.SSS");
    }

    /**
     * Blank input gives "NA", and text the pattern cannot parse is returned unchanged. Otherwise
     * the output drops milliseconds and uses the default time zone for both parse and format, so
     * the clock time is not shifted.
     */
    public static String formatDateWithPattern(String text, String dateTimePattern) {
        if (StringUtils.isBlank(text)) {
            return "NA";
        }

        String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat dateTimeFormatter = new SimpleDateFormat(dateTimeFormat);
        SimpleDateFormat dateTimeParser = new SimpleDateFormat(dateTimePattern);

        Date date;
        try {
            date = dateTimeParser.parse(text);
        } catch (ParseException ex) {
            return text;
        }
        return dateTimeFormatter.format(date);
    }
}
