/*
 * Checks under Robolectric that slf4j loggers obtained by name write to Android's log with that
 * name as the tag. A debug call with a {} placeholder must arrive formatted at DEBUG level. An
 * error call with an exception must arrive at ERROR level, with the exception line and its stack
 * frames in the message text.
 */
package com.zaldefen.mvision.headlesssetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.slf4j.LoggerFactory;

/** Job 13: while the activity lives, slf4j loggers write to logcat under their own name. */
@RunWith(RobolectricTestRunner.class)
public class LoggerLifecycleTest {

    @Test
    public void debugLinesAndStackTracesReachLogcat() {
        AppTestSupport.start();
        LoggerFactory.getLogger("HotspotCheck").debug("scan {}", 3);
        LoggerFactory.getLogger("HotspotCheck").error("join failed", new IllegalStateException("no hotspot"));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("HotspotCheck");
        assertEquals(2, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertTrue(logs.get(0).msg.startsWith("scan 3"));
        assertEquals(Log.ERROR, logs.get(1).type);
        assertTrue(logs.get(1).msg, logs.get(1).msg.contains("java.lang.IllegalStateException: no hotspot"));
        // This frame can appear only if the stack trace is appended to the message, because the
        // exception was created inside this test class.
        assertTrue(logs.get(1).msg.contains("at com.zaldefen.mvision.headlesssetup.LoggerLifecycleTest"));
    }
}
