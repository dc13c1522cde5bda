/*
 * Unit tests for shared helpers: string joining and blank checks, null-aware equality, clamp
 * bounds and overflow, whole-string regex matching, tuple equality, file size text and duration
 * and day name formats. Each test calls the static or constructor API directly and checks exact
 * results, including the null and empty cases.
 */
package com.zaldefen.utils;

import com.zaldefen.mvision.utils.FileSizeFormatter;
import com.zaldefen.mvision.utils.time.DateTimeFormats;
import com.zaldefen.utils.regex.RegexMatcher;
import com.zaldefen.utils.tuple.Tuple2;
import com.zaldefen.utils.tuple.Tuple3;

import org.joda.time.Period;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class UtilsTest {

    @Test
    public void stringAndObjectRules() {
        // A null element is joined as the text "null", and an empty list gives an empty string.
        assertEquals("a, null, b", StringUtils.join(", ", Arrays.asList("a", null, "b")));
        assertEquals("", StringUtils.join(", ", Collections.emptyList()));
        assertTrue(StringUtils.isBlank(null));
        // A string made only of whitespace counts as blank; one with any other character does not.
        assertTrue(StringUtils.isBlank(" \t"));
        assertFalse(StringUtils.isBlank(" x "));

        assertTrue(ObjectUtils.areEqual(null, null));
        assertFalse(ObjectUtils.areEqual(null, "a"));
        // The string is built with new String, so the two are equal by value, not by identity.
        assertTrue(ObjectUtils.areEqual(new String("a"), "a"));
    }

    @Test
    public void clampKeepsValuesInBoundsAndRejectsSwappedBounds() {
        assertEquals(10, MathUtils.clamp(15, 0, 10));
        assertEquals(0, MathUtils.clamp(-3, 0, 10));
        // The value is at Long.MAX_VALUE, so the clamp is expected to work without overflow near
        // the top of the range.
        assertEquals(Long.MAX_VALUE - 1, MathUtils.clamp(Long.MAX_VALUE, 0L, Long.MAX_VALUE - 1));
        try {
            // min above max must throw IllegalArgumentException; reaching the next line means it
            // did not, and the test fails.
            MathUtils.clamp(5, 10, 0);
            throw new AssertionError("min > max must throw");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void regexMatcherMatchesTheWholeStringOnEachCall() {
        // The matcher matches the whole string, so the trailing ".evil" makes the second host
        // fail.
        RegexMatcher matcher = new RegexMatcher(".*\\.example\\.com", regex -> Pattern.compile(regex).matcher(""));
        assertTrue(matcher.matches("www.example.com"));
        assertFalse(matcher.matches("www.example.com.evil"));
    }

    @Test
    public void tuplesAreEqualByValueAndClass() {
        // Null components take part in equals without error.
        assertEquals(new Tuple2<>(1, null), new Tuple2<>(1, null));
        assertEquals(new Tuple2<>(1, "a").hashCode(), new Tuple2<>(1, "a").hashCode());
        assertNotEquals(new Tuple2<>(1, "a"), new Tuple2<>(1, "b"));
        assertEquals(new Tuple3<>(1, "a", 2L), new Tuple3<>(1, "a", 2L));
        assertNotEquals(new Tuple3<>(1, "a", 2L), new Tuple3<>(1, "a", 3L));
        // Tuples of different arity are never equal, even when the extra component is null.
        assertNotEquals(new Tuple2<>(1, "a"), new Tuple3<>(1, "a", null));
    }

    @Test
    public void formatters() {
        // 1023 stays in bytes. 1536 / 1024 = 1.5 gives KB, formatted through String.format so the
        // decimal mark follows the default locale.
        assertEquals("1023 B", FileSizeFormatter.formatBytes(1023));
        assertEquals(String.format("%.2f KB", 1.5), FileSizeFormatter.formatBytes(1536));
        // Period(0, 1, 5, 0) is 0 h 1 min 5 s, which prints as "1:05". Periods are not normalized,
        // so 65 seconds prints as "0:65".
        assertEquals("1:05", DateTimeFormats.durationFormatter.print(new Period(0, 1, 5, 0)));
        assertEquals("0:65", DateTimeFormats.durationFormatter.print(Period.seconds(65)));
        // Day names start at Monday, at index 0.
        assertEquals("MONDAY", DateTimeFormats.dayNames[0]);
    }
}
