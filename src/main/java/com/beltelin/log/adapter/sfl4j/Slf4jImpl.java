/*
 * Bridges the project's logging calls to SLF4J by choosing, once per instance, a delegate Log that
 * does the actual output. The constructor gets an SLF4J logger by name and prefers the
 * location-aware delegate when that logger has the six-argument log method; otherwise it wraps the
 * plain logger. Every later call goes through the single log field. Object messages pass through
 * the inherited jsonMessage helper before delegation, while format-style calls first give any
 * Event or Topic to handleEventAndTopic and then forward format and params unchanged.
 */
package com.beltelin.log.adapter.sfl4j;

import com.beltelin.log.adapter.AbstractLogImpl;
import com.beltelin.log.interfaces.Event;
import com.beltelin.log.interfaces.Log;
import com.beltelin.log.interfaces.Topic;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.Marker;
import org.slf4j.spi.LocationAwareLogger;

public class Slf4jImpl extends AbstractLogImpl {

    /**
     * Chosen in the constructor and never reassigned, so every level method on one instance writes
     * through the same delegate.
     */
    private Log log;

    public Slf4jImpl(String clazz) {
        // The name string goes straight to LoggerFactory.getLogger, which binds to whatever SLF4J
        // backend is on the classpath.
        Logger logger = LoggerFactory.getLogger(clazz);
        if (logger instanceof LocationAwareLogger) {
            // getMethod throws NoSuchMethodException when the runtime class lacks this exact
            // public signature, and SecurityException when reflection is denied; both are caught
            // below, so this check never makes construction fail.
            try {
                // check that the logger offers the location-aware log method signature
                logger.getClass().getMethod("log", Marker.class, String.class,
                        int.class, String.class, Object[].class, Throwable.class);
                log = new Slf4jLocationAwareLoggerImpl((LocationAwareLogger) logger);
                // Returning here keeps the fallback assignment below from replacing the
                // location-aware delegate.
                return;
            } catch (SecurityException | NoSuchMethodException e) {
                // fail-back to Slf4jLoggerImpl
            }
        }
        // Logger is not LocationAwareLogger or lacks that method
        log = new Slf4jLoggerImpl(logger);
    }

    @Override
    public boolean isDebugEnabled() {
        // Level checks go straight to the delegate with no extra processing, so they follow the
        // SLF4J backend's configuration.
        return log.isDebugEnabled();
    }

    @Override
    public boolean isInfoEnabled() {
        return log.isInfoEnabled();
    }

    @Override
    public void error(Object message, Throwable e) {
        // The message passes through jsonMessage before delegation, while the throwable goes as
        // the separate exception argument.
        log.error(jsonMessage(message), e);
    }

    @Override
    public void error(Object message) {
        // A Throwable given as the only message is not turned into text: jsonMessage is called
        // with an empty string and the throwable is passed as the exception argument, so the
        // delegate logs it as an exception. For example error(ex) becomes
        // log.error(jsonMessage(""), ex).
        if (message instanceof Throwable)
            log.error(jsonMessage(""), (Throwable) message);
        else
            log.error(jsonMessage(message));
    }

    @Override
    public void error(String format, Object... params) {
        // Format and params reach the delegate untouched, without jsonMessage. A call with a
        // single String and no params binds to error(Object) instead, because Java tries varargs
        // overloads last.
        log.error(format, params);
    }

    @Override
    public void error(String format, Event event, Object... params) {
        // handleEventAndTopic runs before the delegate call, and the event itself is not
        // forwarded; the delegate receives only format and params.
        this.handleEventAndTopic(event);
        log.error(format, params);
    }

    @Override
    public void error(String format, Topic topic, Object... params) {
        this.handleEventAndTopic(topic);
        log.error(format, params);
    }

    @Override
    public void error(String format, Event event, Topic topic, Object... params) {
        // Both event and topic go to handleEventAndTopic, in that order, before the message is
        // logged.
        this.handleEventAndTopic(event, topic);
        log.error(format, params);
    }

    @Override
    public void error(Object message, Event event) {
        // In the non-format overloads the Event or Topic is given to jsonMessage together with the
        // message, and only its result reaches the delegate.
        log.error(jsonMessage(message, event));
    }

    @Override
    public void error(Object message, Topic topic) {
        log.error(jsonMessage(message, topic));
    }

    @Override
    public void error(Object message, Event event, Topic topic) {
        log.error(jsonMessage(message, event, topic));
    }

    @Override
    public void error(Object message, Event event, Throwable e) {
        // Same as above, with the throwable passed beside the jsonMessage result as the exception
        // argument.
        log.error(jsonMessage(message, event), e);
    }

    @Override
    public void error(Object message, Topic topic, Throwable e) {
        log.error(jsonMessage(message, topic), e);
    }

    @Override
    public void error(Object message, Event event, Topic topic, Throwable e) {
        log.error(jsonMessage(message, event, topic), e);
    }

    @Override
    public void debug(Object message) {
        // Same Throwable special case as error(Object), at debug level; no isDebugEnabled check
        // comes first, so jsonMessage runs even when debug output is disabled.
        if (message instanceof Throwable)
            log.debug(jsonMessage(""), (Throwable) message);
        else
            log.debug(jsonMessage(message));
    }

    @Override
    public void debug(String format, Object... params) {
        log.debug(format, params);
    }

    @Override
    public void debug(String format, Event event, Object... params) {
        this.handleEventAndTopic(event);
        log.debug(format, params);
    }

    @Override
    public void debug(String format, Topic topic, Object... params) {
        this.handleEventAndTopic(topic);
        log.debug(format, params);
    }

    @Override
    public void debug(String format, Event event, Topic topic, Object... params) {
        this.handleEventAndTopic(event, topic);
        log.debug(format, params);
    }

    @Override
    public void debug(Object message, Throwable e) {
        log.debug(jsonMessage(message), e);
    }

    @Override
    public void debug(Object message, Event event) {
        log.debug(jsonMessage(message, event));
    }

    @Override
    public void debug(Object message, Topic topic) {
        log.debug(jsonMessage(message, topic));
    }

    @Override
    public void debug(Object message, Event event, Topic topic) {
        log.debug(jsonMessage(message, event, topic));
    }

    @Override
    public void debug(Object message, Event event, Throwable e) {
        log.debug(jsonMessage(message, event), e);
    }

    @Override
    public void debug(Object message, Topic topic, Throwable e) {
        log.debug(jsonMessage(message, topic), e);
    }

    @Override
    public void debug(Object message, Event event, Topic topic, Throwable e) {
        log.debug(jsonMessage(message, event, topic), e);
    }

    @Override
    public void info(Object message) {
        // Info follows the same routing as error: a message that is only a Throwable goes as the
        // exception argument, with jsonMessage of an empty string as the text.
        if (message instanceof Throwable)
            log.info(jsonMessage(""), (Throwable) message);
        else
            log.info(jsonMessage(message));
    }

    @Override
    public void info(String format, Object... params) {
        log.info(format, params);
    }

    @Override
    public void info(String format, Event event, Object... params) {
        this.handleEventAndTopic(event);
        log.info(format, params);
    }

    @Override
    public void info(String format, Topic topic, Object... params) {
        this.handleEventAndTopic(topic);
        log.info(format, params);
    }

    @Override
    public void info(String format, Event event, Topic topic, Object... params) {
        this.handleEventAndTopic(event, topic);
        log.info(format, params);
    }

    @Override
    public void info(Object message, Throwable e) {
        log.info(jsonMessage(message), e);
    }

    @Override
    public void info(Object message, Event event) {
        log.info(jsonMessage(message, event));
    }

    @Override
    public void info(Object message, Topic topic) {
        log.info(jsonMessage(message, topic));
    }

    @Override
    public void info(Object message, Event event, Topic topic) {
        log.info(jsonMessage(message, event, topic));
    }

    @Override
    public void info(Object message, Event event, Throwable e) {
        log.info(jsonMessage(message, event), e);
    }

    @Override
    public void info(Object message, Topic topic, Throwable e) {
        log.info(jsonMessage(message, topic), e);
    }

    @Override
    public void info(Object message, Event event, Topic topic, Throwable e) {
        log.info(jsonMessage(message, event, topic), e);
    }

    @Override
    public void warn(Object message) {
        // Warn uses the same routing as the other levels; a change to how one level handles
        // messages should be matched in all four to keep their output consistent.
        if (message instanceof Throwable)
            log.warn(jsonMessage(""), (Throwable) message);
        else
            log.warn(jsonMessage(message));
    }

    @Override
    public void warn(String format, Object... params) {
        log.warn(format, params);
    }

    @Override
    public void warn(String format, Event event, Object... params) {
        this.handleEventAndTopic(event);
        log.warn(format, params);
    }

    @Override
    public void warn(String format, Topic topic, Object... params) {
        this.handleEventAndTopic(topic);
        log.warn(format, params);
    }

    @Override
    public void warn(String format, Event event, Topic topic, Object... params) {
        this.handleEventAndTopic(event, topic);
        log.warn(format, params);
    }

    @Override
    public void warn(Object message, Throwable e) {
        log.warn(jsonMessage(message), e);
    }

    @Override
    public void warn(Object message, Event event) {
        log.warn(jsonMessage(message, event));
    }

    @Override
    public void warn(Object message, Topic topic) {
        log.warn(jsonMessage(message, topic));
    }

    @Override
    public void warn(Object message, Event event, Topic topic) {
        log.warn(jsonMessage(message, event, topic));
    }

    @Override
    public void warn(Object message, Event event, Throwable e) {
        log.warn(jsonMessage(message, event), e);
    }

    @Override
    public void warn(Object message, Topic topic, Throwable e) {
        log.warn(jsonMessage(message, topic), e);
    }

    @Override
    public void warn(Object message, Event event, Topic topic, Throwable e) {
        log.warn(jsonMessage(message, event, topic), e);
    }

}
