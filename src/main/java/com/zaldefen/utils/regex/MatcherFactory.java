/*
 * Builds a Matcher for a regex, leaving compilation choices to the implementation.
 */
package com.zaldefen.utils.regex;

import java.util.regex.Matcher;

public interface MatcherFactory {

    Matcher matcher(String regex);
}
