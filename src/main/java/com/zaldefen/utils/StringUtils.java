/*
 * Static string helpers that join any Iterable with a delimiter and test for null or
 * whitespace-only text.
 */
package com.zaldefen.utils;

public final class StringUtils {

    private StringUtils() {
    }

    public static String join(CharSequence delimiter, Iterable tokens) {
        StringBuilder builder = new StringBuilder();

        boolean firstTime = true;
        // join(", ", [a, b, c]) gives "a, b, c", and an empty iterable gives "".
        for (Object token : tokens) {
            if (firstTime) {
                firstTime = false;
            }
            else {
                builder.append(delimiter);
            }
            // A null token is appended as the text "null".
            builder.append(token);
        }

        return builder.toString();
    }

    public static boolean isBlank(String str) {
        // trim strips characters up to space, so a string of only tabs counts as blank.
        return str == null || str.trim().length() == 0;
    }
}
