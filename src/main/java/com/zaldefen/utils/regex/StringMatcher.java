/*
 * Contract for testing whether a string matches.
 */
package com.zaldefen.utils.regex;

public interface StringMatcher {

    boolean matches(String string);
}
