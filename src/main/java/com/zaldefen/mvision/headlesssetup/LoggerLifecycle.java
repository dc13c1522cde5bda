/*
 * Configures Logback on start so all loggers write to Logcat at DEBUG and above, replacing any
 * earlier setup, and shuts the logging context down on stop.
 */
package com.zaldefen.mvision.headlesssetup;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;

import com.zaldefen.androidcommon.log.LogcatAppender;
import com.zaldefen.mvision.lifecycle.ServiceLifecycle;

import org.slf4j.LoggerFactory;

public class LoggerLifecycle implements ServiceLifecycle {

    private final LoggerContext context;

    public LoggerLifecycle() {
        context = (LoggerContext) LoggerFactory.getILoggerFactory();
    }

    @Override
    public void start() {
        // reset drops existing appenders and levels, so starting twice does not leave duplicate
        // appenders.
        context.reset();
        Logger rootLogger = context.getLogger(Logger.ROOT_LOGGER_NAME);
        rootLogger.setLevel(Level.DEBUG);

        LogcatAppender appender = new LogcatAppender();
        // The appender needs its context before start, and it is started before being attached.
        appender.setContext(context);
        appender.start();
        rootLogger.addAppender(appender);

        context.start();
    }

    @Override
    public void stop() {
        context.stop();
    }
}
