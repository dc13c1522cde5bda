/*
 * Shared Joda formatters for times, day names and minute:second durations. It also builds a table
 * of uppercase English day names once, at class load.
 */
package com.zaldefen.mvision.utils.time;

import java.util.Locale;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class DateTimeFormats {

    public static final DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("HH:mm:ss");
    /**
     * Fixed to US locale so day names come out in English whatever the default locale is. EEE
     * gives the short form and EEEE the full name.
     */
    public static final DateTimeFormatter shortDayFormatter = DateTimeFormat.forPattern("EEE").withLocale(Locale.US);
    public static final DateTimeFormatter longDayFormatter = DateTimeFormat.forPattern("EEEE").withLocale(Locale.US);
    /**
     * Minutes print with at least one digit and seconds with two, and zero fields still print. A
     * period of 1 minute 5 seconds gives 1:05, and an empty period gives 0:00.
     */
    public static final PeriodFormatter durationFormatter = new PeriodFormatterBuilder()
            .printZeroAlways()
                    .minimumPrintedDigits(1)
                    .appendMinutes()
                    .appendSeparator(":")
                    .minimumPrintedDigits(2)
                    .appendSeconds()
                    .toFormatter();

    /**
     * Indexed from 0 for Monday to 6 for Sunday, so a Joda ISO day d maps to dayNames[d - 1].
     */
    public static final String[] dayNames = new String[7];
    static {
        LocalDate localDate = LocalDate.now();
        dayNames[0] = DateTimeFormats.longDayFormatter.print(localDate.withDayOfWeek(DateTimeConstants.MONDAY)).toUpperCase();
        dayNames[1] = DateTimeFormats.longDayFormatter.print(localDate.withDayOfWeek(DateTimeConstants.TUESDAY)).toUpperCase();
        dayNames[2] = DateTimeFormats.longDayFormatter.print(localDate.withDayOfWeek(DateTimeConstants.WEDNESDAY)).toUpperCase();
        dayNames[3] = DateTimeFormats.longDayFormatter.print(localDate.withDayOfWeek(DateTimeConstants.THURSDAY)).toUpperCase();
        dayNames[4] = DateTimeFormats.longDayFormatter.print(localDate.withDayOfWeek(DateTimeConstants.FRIDAY)).toUpperCase();
        dayNames[5] = DateTimeFormats.longDayFormatter.print(localDate.withDayOfWeek(DateTimeConstants.SATURDAY)).toUpperCase();
        dayNames[6] = DateTimeFormats.longDayFormatter.print(localDate.withDayOfWeek(DateTimeConstants.SUNDAY)).toUpperCase();
    }

}
