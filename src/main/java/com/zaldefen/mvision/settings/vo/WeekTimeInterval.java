/*
 * Holds one weekly opening window as a start and end day of the week plus a start and end time of
 * day. It turns these into uppercase English day names and HH:mm:ss text for display and logging.
 * Day values follow Joda's ISO numbering, 1 for Monday to 7 for Sunday. They are turned into names
 * by moving a fixed helper date onto that weekday. equals and hashCode cover all four fields, so
 * intervals compare by value inside settings lists.
 */
package com.zaldefen.mvision.settings.vo;

import com.zaldefen.mvision.utils.time.DateTimeFormats;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class WeekTimeInterval {

    /**
     * Any date serves here, because withDayOfWeek stays in the same ISO week and only the weekday
     * name is printed. The date captured at class load never shows in the output.
     */
    private static final LocalDate WEEK_DAY_HELPER_LOCAL_DATE = LocalDate.now();

    /**
     * Joda day of week, 1 (Monday) to 7 (Sunday). The text getters pass it to withDayOfWeek, which
     * throws an exception for any other value.
     */
    private final int startDayOfTheWeek;
    private final int endDayOfTheWeek;

    private final LocalTime startTime;
    private final LocalTime endTime;


    public WeekTimeInterval(int startDayOfTheWeek, int endDayOfTheWeek, LocalTime startTime, LocalTime endTime) {
        this.startDayOfTheWeek = startDayOfTheWeek;
        this.endDayOfTheWeek = endDayOfTheWeek;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getStartDayOfTheWeek() {
        return startDayOfTheWeek;
    }

    public int getEndDayOfTheWeek() {
        return endDayOfTheWeek;
    }

    public LocalTime getStartTime() {
        return startTime;
    }

    public LocalTime getEndTime() {
        return endTime;
    }

    /**
     * Example: days 1 and 5 with times 09:00 and 17:30 give "MONDAY 09:00:00 - FRIDAY 17:30:00".
     */
    public String getAsDisplayText() {
        return getStartDayAsLongText() + " " + getStartTimeAsText() +
                " - " +
                getEndDayAsLongText() + " " + getEndTimeAsText();
    }

    public String getEndDayAsShortText() {
        return DateTimeFormats.shortDayFormatter.print(WEEK_DAY_HELPER_LOCAL_DATE.withDayOfWeek(endDayOfTheWeek)).toUpperCase();
    }

    public String getEndDayAsLongText() {
        return DateTimeFormats.longDayFormatter.print(WEEK_DAY_HELPER_LOCAL_DATE.withDayOfWeek(endDayOfTheWeek)).toUpperCase();
    }

    /**
     * A null time is shown as the literal text null instead of failing, so toString and display
     * text still work for partly filled intervals.
     */
    public String getEndTimeAsText() {
        return endTime == null ? "null" : DateTimeFormats.timeFormatter.print(endTime);
    }

    public String getStartDayAsShortText() {
        return DateTimeFormats.shortDayFormatter.print(WEEK_DAY_HELPER_LOCAL_DATE.withDayOfWeek(startDayOfTheWeek)).toUpperCase();
    }

    public String getStartDayAsLongText() {
        return DateTimeFormats.longDayFormatter.print(WEEK_DAY_HELPER_LOCAL_DATE.withDayOfWeek(startDayOfTheWeek)).toUpperCase();
    }

    public String getStartTimeAsText() {
        return startTime == null ? "null" : DateTimeFormats.timeFormatter.print(startTime);
    }

    @Override
    public String toString() {
        return "WeekTimeInterval{" +
                "startDayOfTheWeek=" + getStartDayAsShortText() +
                ", endDayOfTheWeek=" + getEndDayAsShortText() +
                ", startTime=" + getStartTimeAsText() +
                ", endTime=" + getEndTimeAsText() +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        WeekTimeInterval that = (WeekTimeInterval) o;

        if (startDayOfTheWeek != that.startDayOfTheWeek) return false;
        if (endDayOfTheWeek != that.endDayOfTheWeek) return false;
        if (startTime != null ? !startTime.equals(that.startTime) : that.startTime != null) return false;
        return endTime != null ? endTime.equals(that.endTime) : that.endTime == null;
    }

    @Override
    public int hashCode() {
        int result = startDayOfTheWeek;
        result = 31 * result + endDayOfTheWeek;
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        return result;
    }
}
