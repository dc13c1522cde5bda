/*
 * StringMatcher that tests whole strings against one regex, with a Matcher built once by the
 * supplied factory and reused for every test.
 */
package com.zaldefen.utils.regex;

import java.util.regex.Matcher;

public class RegexMatcher implements StringMatcher {

    private final String pattern;
    private final Matcher matcher;

    public RegexMatcher(String pattern, MatcherFactory matcherFactory) {
        this.pattern = pattern;
        // Built once, and this one Matcher's state is shared by every matches call, including
        // concurrent ones.
        this.matcher = matcherFactory.matcher(pattern);
    }

    public String getPattern() {
        return pattern;
    }

    @Override
    public boolean matches(String string) {
        // matches needs the whole string to match, so a pattern "a+" accepts "aaa" but rejects
        // "aab".
        return matcher.reset(string).matches();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RegexMatcher that = (RegexMatcher) o;

        // Equality and hashCode depend on the pattern string alone, so the factory used plays no
        // part.
        return pattern != null ? pattern.equals(that.pattern) : that.pattern == null;

    }

    @Override
    public int hashCode() {
        return pattern != null ? pattern.hashCode() : 0;
    }
}
