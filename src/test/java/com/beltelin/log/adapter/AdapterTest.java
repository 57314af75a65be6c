/*
 * Tests each Log adapter against the real backend it writes to. Output is captured per logger name
 * with an in-memory appender or handler, and the tests check level, message text, marker, thrown
 * cause and log4j2 thread context. Plain messages arrive as JSON with the text under params.
 * Filled {} templates come out unwrapped on the log4j2 and slf4j paths, but wrapped in params on
 * the log4j, commons-logging and JUL paths. ThreadContext is cleared before each test so that keys
 * left by one test cannot satisfy another's assertions.
 */
package com.beltelin.log.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;
import com.beltelin.log.Captured;
import com.beltelin.log.adapter.commons.JakartaCommonsLoggingImpl;
import com.beltelin.log.adapter.jdk14.Jdk14LoggingImpl;
import com.beltelin.log.adapter.log4j.Log4jLogImpl;
import com.beltelin.log.adapter.nologging.NoLoggingImpl;
import com.beltelin.log.adapter.sfl4j.Slf4jImpl;
import com.beltelin.log.adapter.sfl4j.Slf4jLoggerImpl;
import com.beltelin.log.common.LogContext;
import com.beltelin.log.factory.LogFactory;
import com.beltelin.log.interfaces.DefaultEvent;
import com.beltelin.log.interfaces.DefaultTopic;
import com.beltelin.log.interfaces.Log;
import com.beltelin.log.util.MachineUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.ThreadContext;
import org.apache.logging.log4j.core.LogEvent;
import org.junit.Before;
import org.junit.Test;
import org.slf4j.LoggerFactory;

public class AdapterTest {

    /**
     * A single shared cause lets assertSame prove that the exact exception object reaches each
     * backend.
     */
    private final IOException cause = new IOException("disk full");

    @Before
    public void clearContext() {
        ThreadContext.clearAll();
    }

    @Test
    public void log4j2WritesJsonWithMarkerContextAndCause() {
        // Each test uses its own logger name so that captured events never mix between tests.
        Captured captured = Captured.on("j2");
        Log log = LogFactory.getLog("j2");
        DefaultEvent event = new DefaultEvent();
        event.setName("orderPaid");
        DefaultTopic topic = new DefaultTopic();
        topic.setName("orders");

        // Three entries are written in order and then read back by index 0, 1 and 2. The first
        // carries the SYSTEMLOG marker, a {"params":"paid"} message and the event and topic names.
        log.warn("paid", event, topic, cause);
        // The trailing Throwable is taken as the cause, not as a third argument: the two
        // placeholders consume 42 and "ann", which gives "order 42 of ann".
        log.debug("order {} of {}", 42, "ann", cause);
        // A throwable on its own produces the empty JSON object "{}" as the message.
        log.error(cause);

        LogEvent entry = captured.events.get(0);
        assertEquals(Level.WARN, entry.getLevel());
        assertEquals("SYSTEMLOG", entry.getMarker().getName());
        assertEquals("{\"params\":\"paid\"}", entry.getMessage().getFormattedMessage());
        assertSame(cause, entry.getThrown());
        Map<String, String> context = entry.getContextData().toMap();
        assertEquals("orderPaid", context.get("eventName"));
        assertEquals("orders", context.get("topicName"));
        // The application key is expected as "unknown", and hostIp must match MachineUtil's value
        // for this machine.
        assertEquals("unknown", context.get("application"));
        assertEquals(MachineUtil.getHostIp(), context.get("hostIp"));

        LogEvent template = captured.events.get(1);
        assertEquals(Level.DEBUG, template.getLevel());
        assertEquals("order 42 of ann", template.getMessage().getFormattedMessage());
        assertSame(cause, template.getThrown());

        LogEvent thrown = captured.events.get(2);
        assertEquals(Level.ERROR, thrown.getLevel());
        assertEquals("{}", thrown.getMessage().getFormattedMessage());
        assertSame(cause, thrown.getThrown());
        // a later plain message carries no event or topic name of the earlier one
        assertNull(thrown.getContextData().getValue("eventName"));
        assertNull(thrown.getContextData().getValue("topicName"));
    }

    @Test
    public void slf4jUsesLocationAwareOrPlainDelegate() {
        // The cast requires logback to be the SLF4J backend in tests. Its ListAppender keeps the
        // events in a plain list.
        ch.qos.logback.classic.Logger logger = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger("j3");
        ListAppender<ILoggingEvent> appender = new ListAppender<ILoggingEvent>();
        appender.start();
        logger.addAppender(appender);

        new Slf4jImpl("j3").error("failed", cause);
        new Slf4jImpl("j3").info("order {} of {}", 42, "ann");
        // Slf4jLoggerImpl wraps an existing logger directly. Its entry checked below has no marker
        // and no JSON, unlike the two Slf4jImpl entries.
        new Slf4jLoggerImpl(logger).warn("plain {}", 1);

        ILoggingEvent located = appender.list.get(0);
        assertEquals(ch.qos.logback.classic.Level.ERROR, located.getLevel());
        assertEquals("{\"params\":\"failed\"}", located.getFormattedMessage());
        assertEquals("SYSTEMLOG", located.getMarker().getName());
        // Logback keeps the throwable as a proxy, so only the message can be compared, not the
        // object itself.
        assertEquals("disk full", located.getThrowableProxy().getMessage());
        assertEquals("order 42 of ann", appender.list.get(1).getFormattedMessage());
        ILoggingEvent plain = appender.list.get(2);
        assertEquals(ch.qos.logback.classic.Level.WARN, plain.getLevel());
        assertEquals("plain 1", plain.getFormattedMessage());
        assertNull(plain.getMarker());
    }

    @Test
    public void log4jWritesJsonAtLevelWithCause() {
        final List<LoggingEvent> events = new ArrayList<LoggingEvent>();
        // An anonymous log4j 1.x appender that collects raw events. requiresLayout returns false
        // because nothing is formatted.
        org.apache.log4j.Logger.getLogger("j4").addAppender(new AppenderSkeleton() {
            protected void append(LoggingEvent event) {
                events.add(event);
            }

            public void close() {
            }

            public boolean requiresLayout() {
                return false;
            }
        });

        Log log = new Log4jLogImpl("j4");
        // The map is first written as JSON and then embedded as a string under params, which
        // explains the escaped quotes in {"params":"{\"id\":7}"}.
        log.error(Collections.singletonMap("id", 7), cause);
        log.debug("order {} of {}", 42, "ann");

        assertEquals(org.apache.log4j.Level.ERROR, events.get(0).getLevel());
        assertEquals("{\"params\":\"{\\\"id\\\":7}\"}", events.get(0).getMessage());
        assertSame(cause, events.get(0).getThrowableInformation().getThrowable());
        assertEquals(org.apache.log4j.Level.DEBUG, events.get(1).getLevel());
        assertEquals("{\"params\":\"order 42 of ann\"}", events.get(1).getMessage());
    }

    @Test
    public void commonsLoggingWritesJsonAtLevelWithCause() {
        // commons-logging here is Spring's bridge, which writes to log4j2
        Captured captured = Captured.on("j5");

        Log log = new JakartaCommonsLoggingImpl("j5");
        // A LogContext with only module set is written as that whole object, {"module":"orders"},
        // with no params key.
        LogContext<String> context = new LogContext<String>();
        context.setModule("orders");
        log.warn(context, cause);
        DefaultEvent event = new DefaultEvent();
        event.setName("orderPaid");
        // The event between the template and its arguments is not treated as a placeholder
        // argument. 42 and "ann" fill the text, and the event name goes to the context.
        log.info("order {} of {}", event, 42, "ann");

        assertEquals(Level.WARN, captured.events.get(0).getLevel());
        assertEquals("{\"module\":\"orders\"}", captured.events.get(0).getMessage().getFormattedMessage());
        assertSame(cause, captured.events.get(0).getThrown());
        assertEquals(Level.INFO, captured.events.get(1).getLevel());
        assertEquals("{\"params\":\"order 42 of ann\"}", captured.events.get(1).getMessage().getFormattedMessage());
        assertEquals("orderPaid", captured.events.get(1).getContextData().getValue("eventName"));
    }

    @Test
    public void julWritesJsonAtLevelWithCause() {
        final List<LogRecord> records = new ArrayList<LogRecord>();
        java.util.logging.Logger logger = java.util.logging.Logger.getLogger("j6");
        // A java.util.logging handler that only collects records. flush and close have nothing to
        // release.
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                records.add(record);
            }

            public void flush() {
            }

            public void close() {
            }
        });

        Log log = new Jdk14LoggingImpl("j6");
        log.error("failed", cause);
        log.warn("order {} of {}", 42, "ann");

        // error maps to SEVERE and warn maps to WARNING in java.util.logging.
        assertEquals(java.util.logging.Level.SEVERE, records.get(0).getLevel());
        assertEquals("{\"params\":\"failed\"}", records.get(0).getMessage());
        assertSame(cause, records.get(0).getThrown());
        assertEquals(java.util.logging.Level.WARNING, records.get(1).getLevel());
        assertEquals("{\"params\":\"order 42 of ann\"}", records.get(1).getMessage());
    }

    @Test
    public void noLoggingWritesNothing() {
        Log log = new NoLoggingImpl("j7");
        // NoLoggingImpl reports these levels as disabled.
        assertFalse(log.isDebugEnabled());
        assertFalse(log.isInfoEnabled());
        log.error("failed", new DefaultEvent(), new DefaultTopic(), cause);
        log.info("order {}", new DefaultEvent(), 42);
        // Even with an event and a topic passed, ThreadContext stays empty, so this adapter puts
        // nothing there.
        assertTrue(ThreadContext.isEmpty());
    }
}
