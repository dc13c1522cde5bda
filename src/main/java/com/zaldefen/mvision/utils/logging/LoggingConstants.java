/*
 * Shared logging values: the platform line separator, an slf4j marker for playback logs, and a
 * pattern for log file names.
 */
package com.zaldefen.mvision.utils.logging;

import java.util.regex.Pattern;

import org.slf4j.Marker;
import org.slf4j.helpers.BasicMarkerFactory;

public class LoggingConstants {

    public static final String lineSeparator = System.getProperty("line.separator");

    /**
     * Group 1 captures eight digits set between hyphens, e.g. "name-12345678-x" yields "12345678".
     */
    public static final Pattern logFileDatePattern = Pattern.compile(".*-([0-9]{8})-.*");

    public static final Marker playbackLogsMarker = new BasicMarkerFactory().getMarker("PlaybackLogsMarker");
}
