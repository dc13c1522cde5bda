/*
 * Logback appender that writes each event to Android logcat while started, mapping Logback levels
 * to logcat priorities through a static table and deriving the tag from the logger name. append
 * delegates to appendEvent, which joins the message and any stack trace into one println call.
 */
package com.zaldefen.androidcommon.log;

import android.util.Log;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.classic.spi.ThrowableProxyUtil;
import ch.qos.logback.core.AppenderBase;

import com.zaldefen.mvision.utils.logging.LoggingConstants;

import java.util.HashMap;
import java.util.Map;

public final class LogcatAppender
  extends AppenderBase<ILoggingEvent>
{
  /**
   * Filled once in the static block; levels absent from it are dropped by appendEvent.
   */
  private static final Map<Level, Integer> PRIORITIES = new HashMap<>();
  
  static
  {
    PRIORITIES.put(Level.TRACE, Log.VERBOSE);
    PRIORITIES.put(Level.DEBUG, Log.DEBUG);
    PRIORITIES.put(Level.INFO, Log.INFO);
    PRIORITIES.put(Level.WARN, Log.WARN);
    PRIORITIES.put(Level.ERROR, Log.ERROR);
  }
  
  // Logcat tags are limited to 23 characters
  private String getTag(ILoggingEvent event)
  {
    String loggerName = event.getLoggerName();
    // Longer names keep 22 characters plus '*', so a 30-character name becomes a 23-character tag.
    if (loggerName.length() > 23)
    {
      StringBuilder builder = new StringBuilder();
      builder.append(loggerName.substring(0, 22));
      builder.append('*');
      return builder.toString();
    }
    return loggerName;
  }
  
  protected void appendEvent(ILoggingEvent event)
  {
    // Events that arrive before start or after stop are ignored.
    if (!isStarted()) {
      return;
    }
    Integer priority = PRIORITIES.get(event.getLevel());
    if (priority == null) {
      return;
    }
    StringBuilder builder = new StringBuilder();
    builder.append(event.getFormattedMessage());
    builder.append(LoggingConstants.lineSeparator);
    IThrowableProxy throwableProxy = event.getThrowableProxy();
    // The stack trace follows the message after the line separator, in the same logcat entry.
    if (throwableProxy != null) {
      builder.append(ThrowableProxyUtil.asString(throwableProxy));
    }
    Log.println(priority, getTag(event), builder.toString());
  }
  
  @Override
  protected void append(ILoggingEvent event)
  {
    appendEvent(event);
  }
}
