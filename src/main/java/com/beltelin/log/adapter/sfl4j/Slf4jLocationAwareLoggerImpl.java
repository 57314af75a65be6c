/*
 * Writes log calls through SLF4J's LocationAwareLogger, tagging each with one shared marker and
 * with the Slf4jImpl class name as the frame boundary. Each level method either converts an Object
 * message with toString or passes a format with its params array, and always supplies the level
 * constant. The backend therefore receives marker, boundary, level, text, arguments and throwable
 * in the six-argument order that Slf4jImpl checks before building this class.
 */
package com.beltelin.log.adapter.sfl4j;

import com.beltelin.log.adapter.DefaultAbstractLogImpl;
import com.beltelin.log.interfaces.Event;
import com.beltelin.log.interfaces.Topic;

import org.slf4j.Marker;
import org.slf4j.MarkerFactory;
import org.slf4j.spi.LocationAwareLogger;

class Slf4jLocationAwareLoggerImpl extends DefaultAbstractLogImpl {

    /**
     * One marker instance is shared by every logger of this class and attached to each record, so
     * backend filters can select these entries by marker.
     */
    private static Marker MARKER = MarkerFactory.getMarker("SYSTEMLOG");

    /**
     * LocationAwareLogger uses this name to find the caller: frames up to Slf4jImpl are skipped,
     * so the reported location is the code that called Slf4jImpl, not this adapter or its wrapper.
     */
    private static final String FQCN = Slf4jImpl.class.getName();

    private LocationAwareLogger logger;

    /**
     * Package-private, and built by Slf4jImpl after its reflective signature check succeeds.
     */
    Slf4jLocationAwareLoggerImpl(LocationAwareLogger logger) {
        this.logger = logger;
    }

    @Override
    public boolean isDebugEnabled() {
        return logger.isDebugEnabled();
    }

    @Override
    public boolean isInfoEnabled() {
        return logger.isInfoEnabled();
    }

    @Override
    public void error(Object message, Throwable e) {
        // Object messages are turned into text at once, and the argument array is null because the
        // text needs no substitution; a null message throws NullPointerException here.
        logger.log(MARKER, FQCN,
                LocationAwareLogger.ERROR_INT,
                message.toString(), null, e);
    }

    @Override
    public void error(Object message) {
        logger.log(MARKER, FQCN,
                LocationAwareLogger.ERROR_INT,
                message.toString(), null, null);
    }

    @Override
    public void error(String format, Object... params) {
        // params is passed as the argument array so the backend performs placeholder substitution;
        // no throwable is supplied.
        logger.log(MARKER, FQCN,
                LocationAwareLogger.ERROR_INT,
                format, params, null);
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
        // No isDebugEnabled guard comes first; the level constant lets the backend decide whether
        // the record is emitted.
        logger.log(MARKER, FQCN,
                LocationAwareLogger.DEBUG_INT,
                message.toString(), null, null);
    }

    @Override
    public void debug(String format, Object... params) {
        logger.log(MARKER, FQCN,
                LocationAwareLogger.DEBUG_INT,
                format, params, null);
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
        logger.log(MARKER, FQCN,
                LocationAwareLogger.DEBUG_INT,
                message.toString(), null, e);
    }

    @Override
    public void info(Object message) {
        logger.log(MARKER, FQCN,
                LocationAwareLogger.INFO_INT,
                message.toString(), null, null);
    }

    @Override
    public void info(String format, Object... params) {
        logger.log(MARKER, FQCN,
                LocationAwareLogger.INFO_INT,
                format, params, null);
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
        logger.log(MARKER, FQCN,
                LocationAwareLogger.INFO_INT,
                message.toString(), null, e);
    }

    @Override
    public void warn(Object message) {
        logger.log(MARKER, FQCN,
                LocationAwareLogger.WARN_INT,
                message.toString(), null, null);
    }

    @Override
    public void warn(String format, Object... params) {
        logger.log(MARKER, FQCN,
                LocationAwareLogger.WARN_INT,
                format, params, null);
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
        logger.log(MARKER, FQCN,
                LocationAwareLogger.WARN_INT,
                message.toString(), null, e);
    }

}
