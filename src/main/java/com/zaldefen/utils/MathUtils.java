/*
 * Clamps int or long values into an inclusive range, failing when the bounds are reversed.
 */
package com.zaldefen.utils;

public class MathUtils {

    public static int clamp(int value, int min, int max) {
        // Equal bounds are allowed and always return that bound.
        if (min > max) {
            throw new IllegalArgumentException("min cannot be larger than max");
        }

        // clamp(15, 0, 10) returns 10, clamp(-3, 0, 10) returns 0 and clamp(7, 0, 10) returns 7.
        if (value < min) {
            return min;
        }
        else if (value > max) {
            return max;
        }
        else {
            return value;
        }
    }

    public static long clamp(long value, long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException("min cannot be larger than max");
        }

        if (value < min) {
            return min;
        }
        else if (value > max) {
            return max;
        }
        else {
            return value;
        }
    }
}
