/*
 * Serves as the public logging facade: the constructor picks a backend once, and every level
 * method converts its input through helpers inherited from AbstractLogImpl before handing it to
 * that backend. Object messages go through jsonMessage, optionally together with an Event and/or
 * Topic, and the result is passed on with any throwable. Format-string calls run
 * prepareIpAndApplication and pass the arguments through toJsonString. The Event and Topic
 * variants of those calls first run handleEventAndTopic and then delegate to the plain format
 * overload of the same level.
 */
package com.beltelin.log.adapter.log4j2;

import com.beltelin.log.adapter.AbstractLogImpl;
import com.beltelin.log.interfaces.Event;
import com.beltelin.log.interfaces.Log;
import com.beltelin.log.interfaces.Topic;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.spi.AbstractLogger;

public class Log4j2Impl extends AbstractLogImpl {

    /**
     * Assigned only in the constructor, to either Log4j2AbstractLoggerImpl or Log4j2LoggerImpl;
     * every level method delegates to it.
     */
    private Log log;

    public Log4j2Impl(String clazz) {

        // A Log4j2 core logger extends AbstractLogger and takes the first branch, whose caller
        // class name keeps reported locations outside this class; any other Logger falls back to
        // Log4j2LoggerImpl's direct Logger calls.
        Logger logger = LogManager.getLogger(clazz);
        if (logger instanceof AbstractLogger) {
            log = new Log4j2AbstractLoggerImpl((AbstractLogger) logger);
        } else {
            log = new Log4j2LoggerImpl(logger);
        }

    }

    public boolean isDebugEnabled() {
        return this.log.isDebugEnabled();
    }

    public boolean isInfoEnabled() {
        return log.isInfoEnabled();
    }

    public void error(Object message, Throwable e) {
        this.log.error(this.jsonMessage(message), e);
    }

    public void error(Object message) {
        // A Throwable passed alone is handed over as the exception argument with jsonMessage("")
        // as the text, so error(new IllegalStateException()) becomes error(jsonMessage(""),
        // thatException) rather than logging the throwable as message text.
        if (message instanceof Throwable) {
            this.log.error(this.jsonMessage(""), (Throwable) message);
        } else {
            this.log.error(this.jsonMessage(message));
        }
    }

    public void error(String format, Object... args) {
        this.prepareIpAndApplication();
        // The args go through toJsonString, and the converted array becomes the backend's format
        // parameters. toJsonString never returns null, so the backend's plain-message branch is
        // not taken from here.
        this.log.error(format, this.toJsonString(args));
    }

    /**
     * handleEventAndTopic runs first; error(format, args) then runs prepareIpAndApplication and
     * converts the arguments, so each call runs the helpers in that order.
     */
    public void error(String format, Event event, Object... args) {
        this.handleEventAndTopic(event);
        this.error(format, args);
    }

    public void error(String format, Topic topic, Object... args) {
        this.handleEventAndTopic(topic);
        this.error(format, args);
    }

    public void error(String format, Event event, Topic topic, Object... args) {
        this.handleEventAndTopic(event, topic);
        this.error(format, args);
    }

    /**
     * Unlike the format overloads, the Event is passed into jsonMessage together with the object,
     * and neither handleEventAndTopic nor prepareIpAndApplication is called.
     */
    public void error(Object object, Event event) {
        this.log.error(this.jsonMessage(object, event));
    }

    public void error(Object object, Topic topic) {
        this.log.error(this.jsonMessage(object, topic));
    }

    public void error(Object object, Event event, Topic topic) {
        this.log.error(this.jsonMessage(object, event, topic));
    }

    public void error(Object object, Event event, Throwable throwable) {
        this.log.error(this.jsonMessage(object, event), throwable);
    }

    public void error(Object object, Topic topic, Throwable throwable) {
        this.log.error(this.jsonMessage(object, topic), throwable);
    }

    public void error(Object object, Event event, Topic topic, Throwable throwable) {
        this.log.error(this.jsonMessage(object, event, topic), throwable);
    }

    public void debug(Object message) {
        // As in error(Object), a lone Throwable becomes the exception argument, with
        // jsonMessage("") as the text.
        if (message instanceof Throwable) {
            this.log.debug(this.jsonMessage(""), (Throwable) message);
        } else {
            this.log.debug(this.jsonMessage(message));
        }
    }

    public void debug(String format, Object... args) {
        this.prepareIpAndApplication();
        // The level check happens only in the backend, so prepareIpAndApplication and toJsonString
        // run even when DEBUG is disabled; callers can test isDebugEnabled first to skip that
        // work.
        this.log.debug(format, this.toJsonString(args));
    }

    public void debug(String format, Event event, Object... args) {
        this.handleEventAndTopic(event);
        this.debug(format, args);
    }

    public void debug(String format, Topic topic, Object... args) {
        this.handleEventAndTopic(topic);
        this.debug(format, args);
    }

    public void debug(String format, Event event, Topic topic, Object... args) {
        this.handleEventAndTopic(event, topic);
        this.debug(format, args);
    }

    public void debug(Object object, Throwable throwable) {
        this.log.debug(this.jsonMessage(object), throwable);
    }

    public void debug(Object object, Event event) {
        this.log.debug(this.jsonMessage(object, event));
    }

    public void debug(Object object, Topic topic) {
        this.log.debug(this.jsonMessage(object, topic));
    }

    public void debug(Object object, Event event, Topic topic) {
        this.log.debug(this.jsonMessage(object, event, topic));
    }

    public void debug(Object object, Event event, Throwable throwable) {
        this.log.debug(this.jsonMessage(object, event), throwable);
    }

    public void debug(Object object, Topic topic, Throwable throwable) {
        this.log.debug(this.jsonMessage(object, topic), throwable);
    }

    public void debug(Object object, Event event, Topic topic, Throwable throwable) {
        this.log.debug(this.jsonMessage(object, event, topic), throwable);
    }

    public void info(Object message) {
        if (message instanceof Throwable) {
            this.log.info(this.jsonMessage(""), (Throwable) message);
        } else {
            this.log.info(this.jsonMessage(message));
        }
    }

    public void info(String format, Object... args) {
        this.prepareIpAndApplication();
        this.log.info(format, this.toJsonString(args));
    }

    public void info(String format, Event event, Object... args) {
        this.handleEventAndTopic(event);
        this.info(format, args);
    }

    public void info(String format, Topic topic, Object... args) {
        this.handleEventAndTopic(topic);
        this.info(format, args);
    }

    public void info(String format, Event event, Topic topic, Object... args) {
        this.handleEventAndTopic(event, topic);
        this.info(format, args);
    }

    /**
     * The object is converted with jsonMessage alone, and the throwable is passed unchanged as the
     * exception argument.
     */
    public void info(Object object, Throwable throwable) {
        this.log.info(this.jsonMessage(object), throwable);
    }

    public void info(Object object, Event event) {
        this.log.info(this.jsonMessage(object, event));
    }

    public void info(Object object, Topic topic) {
        this.log.info(this.jsonMessage(object, topic));
    }

    public void info(Object object, Event event, Topic topic) {
        this.log.info(this.jsonMessage(object, event, topic));
    }

    public void info(Object object, Event event, Throwable throwable) {
        this.log.info(this.jsonMessage(object, event), throwable);
    }

    public void info(Object object, Topic topic, Throwable throwable) {
        this.log.info(this.jsonMessage(object, topic), throwable);
    }

    /**
     * Event and Topic go into a single jsonMessage call together with the object, so one converted
     * message carries all three.
     */
    public void info(Object object, Event event, Topic topic, Throwable throwable) {
        this.log.info(this.jsonMessage(object, event, topic), throwable);
    }

    public void warn(Object message) {
        if (message instanceof Throwable) {
            this.log.warn(this.jsonMessage(""), (Throwable) message);
        } else {
            this.log.warn(this.jsonMessage(message));
        }
    }

    public void warn(String format, Object... args) {
        this.prepareIpAndApplication();
        this.log.warn(format, this.toJsonString(args));
    }

    public void warn(String format, Event event, Object... args) {
        this.handleEventAndTopic(event);
        this.warn(format, args);
    }

    public void warn(String format, Topic topic, Object... args) {
        this.handleEventAndTopic(topic);
        this.warn(format, args);
    }

    /**
     * Event and Topic reach handleEventAndTopic in one call before the plain warn format overload
     * runs.
     */
    public void warn(String format, Event event, Topic topic, Object... args) {
        this.handleEventAndTopic(event, topic);
        this.warn(format, args);
    }

    public void warn(Object object, Throwable throwable) {
        this.log.warn(this.jsonMessage(object), throwable);
    }

    public void warn(Object object, Event event) {
        this.log.warn(this.jsonMessage(object, event));
    }

    public void warn(Object object, Topic topic) {
        this.log.warn(this.jsonMessage(object, topic));
    }

    public void warn(Object object, Event event, Topic topic) {
        this.log.warn(this.jsonMessage(object, event, topic));
    }

    public void warn(Object object, Event event, Throwable throwable) {
        this.log.warn(this.jsonMessage(object, event), throwable);
    }

    public void warn(Object object, Topic topic, Throwable throwable) {
        this.log.warn(this.jsonMessage(object, topic), throwable);
    }

    /**
     * Mirrors the error and info variants at WARN: one jsonMessage call for the object, Event and
     * Topic, with the throwable as the exception argument.
     */
    public void warn(Object object, Event event, Topic topic, Throwable throwable) {
        this.log.warn(this.jsonMessage(object, event, topic), throwable);
    }
}
