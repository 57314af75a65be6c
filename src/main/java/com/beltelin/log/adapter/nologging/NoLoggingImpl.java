/*
 * Implements the logging adapter as a sink that drops every call: both level checks report false
 * and each error, debug, info and warn overload has an empty body. Nothing is stored, formatted or
 * forwarded, so no argument is read and a null in any position has no effect. Instances hold no
 * state, so calls may come in any order.
 */
package com.beltelin.log.adapter.nologging;

import com.beltelin.log.adapter.AbstractLogImpl;
import com.beltelin.log.interfaces.Event;
import com.beltelin.log.interfaces.Topic;

public class NoLoggingImpl extends AbstractLogImpl {

    /**
     * The logger name is accepted so this class can be built with the same String argument as
     * Slf4jImpl, but it is neither stored nor used.
     */
    public NoLoggingImpl(String clazz) {

    }

    /**
     * Always false, so callers that guard costly message building behind this check skip that work
     * entirely.
     */
    @Override
    public boolean isDebugEnabled() {
        return false;
    }

    /**
     * Always false for the same reason as isDebugEnabled; there is no state that could turn it on.
     */
    @Override
    public boolean isInfoEnabled() {
        return false;
    }

    /**
     * The throwable is neither printed nor rethrown, so exceptions passed here vanish silently.
     */
    @Override
    public void error(Object message, Throwable e) {

    }

    @Override
    public void error(Object message) {

    }

    /**
     * The format is never expanded, so no toString is called on any parameter and a mismatch
     * between placeholders and params raises no error.
     */
    @Override
    public void error(String format, Object... params) {

    }

    /**
     * The Event and Topic arguments are not inspected, so passing null for either is harmless.
     */
    @Override
    public void error(String format, Event event, Object... params) {

    }

    @Override
    public void error(String format, Topic topic, Object... params) {

    }

    @Override
    public void error(String format, Event event, Topic topic, Object... params) {

    }

    @Override
    public void error(Object message, Event event) {

    }

    @Override
    public void error(Object message, Topic topic) {

    }

    @Override
    public void error(Object message, Event event, Topic topic) {

    }

    @Override
    public void error(Object message, Event event, Throwable e) {

    }

    @Override
    public void error(Object message, Topic topic, Throwable e) {

    }

    @Override
    public void error(Object message, Event event, Topic topic, Throwable e) {

    }

    /**
     * Debug output is discarded whatever the message type; a Throwable passed as the message is
     * dropped like any other object.
     */
    @Override
    public void debug(Object message) {

    }

    @Override
    public void debug(String format, Object... params) {

    }

    @Override
    public void debug(String format, Event event, Object... params) {

    }

    @Override
    public void debug(String format, Topic topic, Object... params) {

    }

    @Override
    public void debug(String format, Event event, Topic topic, Object... params) {

    }

    @Override
    public void debug(Object message, Throwable e) {

    }

    @Override
    public void debug(Object message, Event event) {

    }

    @Override
    public void debug(Object message, Topic topic) {

    }

    @Override
    public void debug(Object message, Event event, Topic topic) {

    }

    @Override
    public void debug(Object message, Event event, Throwable e) {

    }

    @Override
    public void debug(Object message, Topic topic, Throwable e) {

    }

    @Override
    public void debug(Object message, Event event, Topic topic, Throwable e) {

    }

    /**
     * The info overloads mirror the error group: each returns at once without touching its
     * arguments.
     */
    @Override
    public void info(Object message) {

    }

    @Override
    public void info(String format, Object... params) {

    }

    @Override
    public void info(String format, Event event, Object... params) {

    }

    @Override
    public void info(String format, Topic topic, Object... params) {

    }

    @Override
    public void info(String format, Event event, Topic topic, Object... params) {

    }

    @Override
    public void info(Object message, Throwable e) {

    }

    @Override
    public void info(Object message, Event event) {

    }

    @Override
    public void info(Object message, Topic topic) {

    }

    @Override
    public void info(Object message, Event event, Topic topic) {

    }

    @Override
    public void info(Object message, Event event, Throwable e) {

    }

    @Override
    public void info(Object message, Topic topic, Throwable e) {

    }

    @Override
    public void info(Object message, Event event, Topic topic, Throwable e) {

    }

    /**
     * The warn overloads behave the same way; a new overload added here needs only an empty body
     * to keep the sink behaviour.
     */
    @Override
    public void warn(Object message) {

    }

    @Override
    public void warn(String format, Object... params) {

    }

    @Override
    public void warn(String format, Event event, Object... params) {

    }

    @Override
    public void warn(String format, Topic topic, Object... params) {

    }

    @Override
    public void warn(String format, Event event, Topic topic, Object... params) {

    }

    @Override
    public void warn(Object message, Throwable e) {

    }

    @Override
    public void warn(Object message, Event event) {

    }

    @Override
    public void warn(Object message, Topic topic) {

    }

    @Override
    public void warn(Object message, Event event, Topic topic) {

    }

    @Override
    public void warn(Object message, Event event, Throwable e) {

    }

    @Override
    public void warn(Object message, Topic topic, Throwable e) {

    }

    @Override
    public void warn(Object message, Event event, Topic topic, Throwable e) {

    }

}
