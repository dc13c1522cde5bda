/*
 * Wraps a Joda LocalTime and converts it to and from HH:mm:ss text with one shared formatter.
 * parse turns the library's IllegalArgumentException into a checked ParseException at offset 0.
 * Equality and hashing use the wrapped time and the exact class, so a TimeOfDay never equals a
 * DayTime holding the same time.
 */
package com.zaldefen.utils;

import java.text.ParseException;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * A time of day to the second, read and written as HH:mm:ss.
 */
public class DayTime {

    /**
     * Joda formatters are immutable and thread-safe, so this single static instance serves every
     * parse and print.
     */
    private static final DateTimeFormatter format = DateTimeFormat.forPattern("HH:mm:ss");

    public static DayTime of(int hour, int minute, int second) {
        return new DayTime(new LocalTime(hour, minute, second));
    }

    public static DayTime parse(String text) throws ParseException {
        try {
            return new DayTime(format.parseLocalTime(text));
        } catch (IllegalArgumentException e) {
            throw new ParseException("Bad time of day: " + text, 0);
        }
    }

    final LocalTime time;

    DayTime(LocalTime time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        return time.equals(((DayTime) o).time);
    }

    @Override
    public int hashCode() {
        return time.hashCode();
    }

    @Override
    public String toString() {
        return format.print(time);
    }
}
