/*
 * Hashes several values together through Arrays.hashCode, and compares two values so that two
 * nulls count as equal.
 */
package com.zaldefen.utils;

import java.util.Arrays;

public class ObjectUtils {

    public static int hashAll(Object... objects) {
        return Arrays.hashCode(objects);
    }

    public static boolean areEqual(Object o1, Object o2) {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }
}
