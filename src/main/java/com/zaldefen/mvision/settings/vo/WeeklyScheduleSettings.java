/*
 * Wraps a list of weekly windows and answers, through isOpened, whether a given instant falls in
 * any of them. A null list becomes an empty list, and an empty schedule counts as always open.
 * Equality and hashing delegate to the list, so two schedules with the same intervals in a
 * different order are not equal.
 */
package com.zaldefen.mvision.settings.vo;

import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class WeeklyScheduleSettings {

    private final List<WeekTimeInterval> weekTimeIntervals;

    public WeeklyScheduleSettings(List<WeekTimeInterval> weekTimeIntervals) {
        this.weekTimeIntervals = weekTimeIntervals == null ? Collections.<WeekTimeInterval>emptyList() : weekTimeIntervals;
    }

    public List<WeekTimeInterval> getWeekTimeIntervals() {
        return weekTimeIntervals;
    }

    @Override
    public String toString() {
        return "WeeklyScheduleSettings{" +
                "weekTimeIntervals=" + weekTimeIntervals +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WeeklyScheduleSettings that = (WeeklyScheduleSettings) o;

        return weekTimeIntervals.equals(that.weekTimeIntervals);

    }

    @Override
    public int hashCode() {
        return weekTimeIntervals.hashCode();
    }

    /**
     * Checks each interval in list order and returns true at the first match. Every time
     * comparison is strict, so a test time exactly at a start or end time does not match that
     * boundary. Start and end times are dereferenced here, so both must be non-null.
     */
    public boolean isOpened(long testTimeMillis){
        if (weekTimeIntervals.size() == 0){
            return true;
        }
        // Both conversions from millis use the JVM default time zone, so the same instant can fall
        // on a different day or time under another zone setting.
        LocalTime testTime = new LocalTime(testTimeMillis);
        int testDayOfTheWeek = new LocalDate(testTimeMillis).getDayOfWeek();
        for (WeekTimeInterval weekTimeInterval: weekTimeIntervals) {
            // Same start and end day: if start is before end, the window lies inside that one day.
            // Otherwise it wraps round the whole week. For example, Monday 22:00 to Monday 06:00
            // is open on every other day, and on Monday after 22:00 or before 06:00.
            if (weekTimeInterval.getStartDayOfTheWeek() == weekTimeInterval.getEndDayOfTheWeek()) {
                if (weekTimeInterval.getStartTime().isBefore(weekTimeInterval.getEndTime())) {
                    if (testDayOfTheWeek == weekTimeInterval.getStartDayOfTheWeek()
                            && weekTimeInterval.getStartTime().isBefore(testTime)
                            && weekTimeInterval.getEndTime().isAfter(testTime)) {
                        return true;
                    }
                }
                else {
                    //StartTime and EndTime equals is an indication that we need to be there next 168 hours
                    if (testDayOfTheWeek != weekTimeInterval.getStartDayOfTheWeek()
                            || weekTimeInterval.getStartTime().isBefore(testTime)
                            || weekTimeInterval.getEndTime().isAfter(testTime)) {
                        return true;
                    }
                }
            }
            else {
                // Different days: the window is open on the start day after the start time, on the
                // end day before the end time, and on any day strictly between them.
                if (testDayOfTheWeek == weekTimeInterval.getStartDayOfTheWeek()
                        && weekTimeInterval.getStartTime().isBefore(testTime)) {
                    return true;
                }
                if (testDayOfTheWeek == weekTimeInterval.getEndDayOfTheWeek()
                        && weekTimeInterval.getEndTime().isAfter(testTime)) {
                    return true;
                }
                if (weekTimeInterval.getStartDayOfTheWeek() < weekTimeInterval.getEndDayOfTheWeek()) {
                    if (testDayOfTheWeek > weekTimeInterval.getStartDayOfTheWeek() && testDayOfTheWeek < weekTimeInterval.getEndDayOfTheWeek()) {
                        return true;
                    }
                } else if (weekTimeInterval.getStartDayOfTheWeek() > weekTimeInterval.getEndDayOfTheWeek()) {
                    // The window wraps past Sunday. For Friday (5) to Monday (1), days 6 and 7
                    // match here, while Friday and Monday are handled by the two checks above.
                    if (testDayOfTheWeek > weekTimeInterval.getStartDayOfTheWeek() || testDayOfTheWeek < weekTimeInterval.getEndDayOfTheWeek()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
