/*
 * Adapts a Log4j2 AbstractLogger to the DefaultAbstractLogImpl contract by wrapping it in an
 * ExtendedLoggerWrapper and sending every record through logIfEnabled, which checks the level
 * before anything is emitted. Each call passes the same marker and the class name of Log4j2Impl as
 * the caller boundary. As a result, Log4j2 reports the location of the code that called Log4j2Impl
 * rather than a frame inside this adapter. Plain objects become a SimpleMessage of their toString
 * text, while format strings with arguments are substituted by the wrapper's message factory.
 */
package com.beltelin.log.adapter.log4j2;

import com.beltelin.log.adapter.DefaultAbstractLogImpl;
import com.beltelin.log.interfaces.Event;
import com.beltelin.log.interfaces.Topic;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;
import org.apache.logging.log4j.message.Message;
import org.apache.logging.log4j.message.SimpleMessage;
import org.apache.logging.log4j.spi.AbstractLogger;
import org.apache.logging.log4j.spi.ExtendedLoggerWrapper;

public class Log4j2AbstractLoggerImpl extends DefaultAbstractLogImpl {

    /**
     * Shared by all instances; every record written here carries this marker, so Log4j2 filters or
     * layouts can select these entries by its name.
     */
    private static Marker MARKER = MarkerManager.getMarker("SYSTEMLOG");

    /**
     * Log4j2 finds the call site as the stack frame just after the last frame of the class named
     * here; Log4j2Impl is the class callers invoke, so its name is used rather than this
     * adapter's.
     */
    private static final String FQCN = Log4j2Impl.class.getName();

    private ExtendedLoggerWrapper log;

    /**
     * The wrapper takes the wrapped logger's own name and message factory, so level checks go to
     * that logger and format strings are built the way it would build them.
     */
    public Log4j2AbstractLoggerImpl(AbstractLogger abstractLogger) {
        this.log = new ExtendedLoggerWrapper(abstractLogger, abstractLogger.getName(), abstractLogger.getMessageFactory());
    }

    public boolean isDebugEnabled() {
        return this.log.isDebugEnabled();
    }

    public boolean isInfoEnabled() {
        return this.log.isInfoEnabled();
    }

    public void error(Object object, Throwable throwable) {
        // The SimpleMessage argument is built before logIfEnabled checks the level, so object must
        // be non-null even when ERROR is disabled; a null throwable logs only the text.
        this.log.logIfEnabled(FQCN, Level.ERROR, MARKER, (Message) new SimpleMessage(object.toString()), throwable);
    }

    public void error(Object object) {
        this.log.logIfEnabled(FQCN, Level.ERROR, MARKER, (Message) new SimpleMessage(object.toString()), null);
    }

    public void error(String s, Object... objects) {
        // A null array logs s verbatim as a SimpleMessage, leaving any placeholders as written; a
        // non-null array is substituted, so "id {}" with ["7"] logs "id 7", and an empty array
        // leaves "{}" in place.
        if (objects != null) {
            log.logIfEnabled(FQCN, Level.ERROR, MARKER, s, objects);
        } else {
            this.log.logIfEnabled(FQCN, Level.ERROR, MARKER, (Message) new SimpleMessage(s), null);
        }

    }

    public void error(String s, Event event, Object... objects) {
    }

    public void error(String s, Topic topic, Object... objects) {
    }

    public void error(String s, Event event, Topic topic, Object... objects) {
    }

    public void debug(Object object) {
        this.log.logIfEnabled(FQCN, Level.DEBUG, MARKER, (Message) new SimpleMessage(object.toString()), null);
    }

    public void debug(String s, Object... objects) {
        if (objects != null) {
            log.logIfEnabled(FQCN, Level.DEBUG, MARKER, s, objects);
        } else {
            this.log.logIfEnabled(FQCN, Level.DEBUG, MARKER, (Message) new SimpleMessage(s), null);
        }

    }

    public void debug(String s, Event event, Object... objects) {
    }

    public void debug(String s, Topic topic, Object... objects) {

    }

    public void debug(String s, Event event, Topic topic, Object... objects) {
    }

    public void debug(Object object, Throwable throwable) {
        this.log.logIfEnabled(FQCN, Level.DEBUG, MARKER, (Message) new SimpleMessage(object.toString()), throwable);
    }

    public void info(Object object) {
        this.log.logIfEnabled(FQCN, Level.INFO, MARKER, (Message) new SimpleMessage(object.toString()), null);
    }

    public void info(String s, Object... objects) {
        if (objects != null) {
            log.logIfEnabled(FQCN, Level.INFO, MARKER, s, objects);
        } else {
            this.log.logIfEnabled(FQCN, Level.INFO, MARKER, (Message) new SimpleMessage(s), null);
        }
    }

    public void info(String s, Event event, Object... objects) {
    }

    public void info(String s, Topic topic, Object... objects) {

    }

    public void info(String s, Event event, Topic topic, Object... objects) {
    }

    public void info(Object object, Throwable throwable) {

        this.log.logIfEnabled(FQCN, Level.INFO, MARKER, (Message) new SimpleMessage(object.toString()), throwable);
    }

    public void warn(Object object) {

        this.log.logIfEnabled(FQCN, Level.WARN, MARKER, (Message) new SimpleMessage(object.toString()), null);
    }

    public void warn(String s, Object... objects) {
        if (objects != null) {
            log.logIfEnabled(FQCN, Level.WARN, MARKER, s, objects);
        } else {
            this.log.logIfEnabled(FQCN, Level.WARN, MARKER, (Message) new SimpleMessage(s), null);
        }
    }

    public void warn(String s, Event event, Object... objects) {
    }

    public void warn(String s, Topic topic, Object... objects) {

    }

    public void warn(String s, Event event, Topic topic, Object... objects) {
    }

    public void warn(Object object, Throwable throwable) {
        this.log.logIfEnabled(FQCN, Level.WARN, MARKER, (Message) new SimpleMessage(object.toString()), throwable);
    }

}
