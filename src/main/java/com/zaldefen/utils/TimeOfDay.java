/*
 * Adds hour, minute and second getters to DayTime. parse reuses DayTime.parse, so bad text raises
 * the same ParseException, and then rewraps the parsed time. DayTime.equals compares classes, so a
 * TimeOfDay equals only another TimeOfDay.
 */
package com.zaldefen.utils;

import java.text.ParseException;

import org.joda.time.LocalTime;

/**
 * A DayTime that hands out its fields.
 */
public class TimeOfDay extends DayTime {

    public static TimeOfDay parse(String text) throws ParseException {
        return new TimeOfDay(DayTime.parse(text).time);
    }

    private TimeOfDay(LocalTime time) {
        super(time);
    }

    public int getHour() {
        return time.getHourOfDay();
    }

    public int getMinute() {
        return time.getMinuteOfHour();
    }

    public int getSecond() {
        return time.getSecondOfMinute();
    }
}
