/*
 * Serves as the fallback adapter for a Log4j2 Logger that is not an AbstractLogger, calling the
 * Logger interface methods directly instead of logIfEnabled with a caller class name. Object
 * messages, with or without a throwable, are logged under the SYSTEMLOG marker. Format strings
 * with arguments use the Logger's own placeholder substitution.
 */
package com.beltelin.log.adapter.log4j2;

import com.beltelin.log.adapter.DefaultAbstractLogImpl;
import com.beltelin.log.interfaces.Event;
import com.beltelin.log.interfaces.Topic;

import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class Log4j2LoggerImpl extends DefaultAbstractLogImpl {


    private Logger log;
    /**
     * MarkerManager returns one Marker per name, so this is the same marker object the other
     * adapter uses.
     */
    private static Marker MARKER = MarkerManager.getMarker("SYSTEMLOG");


    public Log4j2LoggerImpl(Logger logger) {
        this.log = logger;
    }


    public boolean isDebugEnabled() {
        return this.log.isDebugEnabled();
    }

    public boolean isInfoEnabled() {
        return this.log.isInfoEnabled();
    }

    public void error(Object object, Throwable throwable) {
        // toString is evaluated before the Logger checks the level, so object must be non-null
        // even when ERROR is disabled.
        this.log.error(MARKER, object.toString(), throwable);
    }

    public void error(Object object) {
        this.log.error(MARKER, object.toString());
    }

    public void error(String s, Object... objects) {
        // A non-null array, even an empty one, goes to the format overload, which takes no marker,
        // so these records carry no SYSTEMLOG marker; a null array logs s verbatim with the
        // marker.
        if (objects != null) {
            log.error(s, objects);
        } else {
            this.log.error(MARKER, s);
        }
    }

    public void error(String s, Event event, Object... objects) {
    }

    public void error(String s, Topic topic, Object... objects) {
    }

    public void error(String s, Event event, Topic topic, Object... objects) {
    }

    public void debug(Object object) {
        this.log.debug(MARKER, object.toString());
    }

    public void debug(String s, Object... objects) {
        if (objects != null) {
            log.debug(s, objects);
        } else {
            this.log.debug(MARKER, s);
        }
    }

    public void debug(String s, Event event, Object... objects) {
    }

    public void debug(String s, Topic topic, Object... objects) {
    }

    public void debug(String s, Event event, Topic topic, Object... objects) {
    }

    public void debug(Object object, Throwable throwable) {
        this.log.debug(MARKER, object.toString(), throwable);
    }

    public void info(Object object) {
        this.log.info(MARKER, object.toString());
    }

    public void info(String s, Object... objects) {
        if (objects != null) {
            log.info(s, objects);
        } else {
            this.log.info(MARKER, s);
        }
    }

    public void info(String s, Event event, Object... objects) {
    }

    public void info(String s, Topic topic, Object... objects) {
    }

    public void info(String s, Event event, Topic topic, Object... objects) {
    }

    public void info(Object object, Throwable throwable) {
        this.log.info(MARKER, object.toString(), throwable);
    }

    public void warn(Object object) {
        this.log.warn(MARKER, object.toString());
    }

    public void warn(String s, Object... objects) {
        if (objects != null) {
            log.warn(s, objects);
        } else {
            this.log.warn(MARKER, s);
        }
    }

    public void warn(String s, Event event, Object... objects) {
    }

    public void warn(String s, Topic topic, Object... objects) {
    }

    public void warn(String s, Event event, Topic topic, Object... objects) {

    }

    /**
     * The throwable is the Logger's exception argument; with null, only the text is logged.
     */
    public void warn(Object object, Throwable throwable) {
        this.log.warn(MARKER, object.toString(), throwable);
    }

}
