/*
 * Test appender that attaches itself to one log4j2 logger in the current LoggerContext and stores
 * each event it receives in a thread-safe list for assertions. Tests clear that list themselves
 * between cases.
 */
package com.beltelin.log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;

/**
 * Test helper: keeps the log4j2 events written to one logger.
 */
public class Captured extends AbstractAppender {

    public final List<LogEvent> events = new CopyOnWriteArrayList<LogEvent>();

    private Captured() {
        // Named "captured", with no filter and no layout, and ignoreExceptions set to true. It is
        // started at once because log4j2 will not append to an appender that is not started.
        super("captured", null, null, true, Property.EMPTY_ARRAY);
        start();
    }

    public static Captured on(String loggerName) {
        Captured captured = new Captured();
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        // Adds the appender through the active configuration for this exact logger name, so the
        // name must match the logger the code under test writes to.
        context.getConfiguration().addLoggerAppender(context.getLogger(loggerName), captured);
        return captured;
    }

    @Override
    public void append(LogEvent event) {
        // toImmutable keeps a stable copy, since log4j2 may reuse the mutable event object after
        // append returns.
        events.add(event.toImmutable());
    }
}
