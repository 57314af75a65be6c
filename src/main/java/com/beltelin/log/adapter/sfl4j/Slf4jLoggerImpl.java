/*
 * Forwards log calls to a plain SLF4J Logger without marker or caller-boundary information, and
 * serves as the delegate when the location-aware path is unavailable. Object messages are
 * converted with toString, and format calls pass format and params to the Logger's varargs
 * methods, with the throwable, when present, as the last argument.
 */
package com.beltelin.log.adapter.sfl4j;

import com.beltelin.log.adapter.DefaultAbstractLogImpl;
import com.beltelin.log.interfaces.Event;
import com.beltelin.log.interfaces.Topic;

import org.slf4j.Logger;

public class Slf4jLoggerImpl extends DefaultAbstractLogImpl {

    /**
     * Set once in the constructor; every method writes through this logger.
     */
    private Logger log;

    public Slf4jLoggerImpl(Logger logger) {
        log = logger;
    }

    @Override
    public boolean isDebugEnabled() {
        return log.isDebugEnabled();
    }

    @Override
    public boolean isInfoEnabled() {
        return log.isInfoEnabled();
    }

    @Override
    public void error(Object message, Throwable e) {
        // toString is called before delegation, so a null message throws NullPointerException
        // instead of being logged.
        log.error(message.toString(), e);
    }

    @Override
    public void error(Object message) {
        log.error(message.toString());
    }

    @Override
    public void error(String format, Object... params) {
        // The params array is handed to the Logger's varargs overload, which substitutes it into
        // placeholders in the format.
        log.error(format, params);
    }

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
    public void debug(Object message) {
        // The debug text is built with toString even when debug is disabled, since no
        // isDebugEnabled check comes first.
        log.debug(message.toString());
    }

    @Override
    public void debug(String format, Object... params) {
        log.debug(format, params);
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
        log.debug(message.toString(), e);
    }

    @Override
    public void info(Object message) {
        log.info(message.toString());
    }

    @Override
    public void info(String format, Object... params) {
        // Info and warn follow the same pattern as error: format calls forward the array
        // unchanged.
        log.info(format, params);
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
        log.info(message.toString(), e);
    }

    @Override
    public void warn(Object message) {
        log.warn(message.toString());
    }

    @Override
    public void warn(String format, Object... params) {
        log.warn(format, params);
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
        log.warn(message.toString(), e);
    }

}
