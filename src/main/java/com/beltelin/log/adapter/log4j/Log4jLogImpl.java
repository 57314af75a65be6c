/*
 * Routes each logging call of the AbstractLogImpl contract to an org.apache.log4j Logger. Every
 * logging method builds its message with the inherited jsonMessage helper, and the format variants
 * first expand their pattern with formatToString. The message goes to Logger.log together with
 * this class's fully qualified name, a fixed level, and either a Throwable or null. Levels map as
 * error to ERROR, warn to WARN, info to INFO and debug to DEBUG. The enabled checks delegate to
 * Log4j's own tests for DEBUG and INFO.
 */
package com.beltelin.log.adapter.log4j;

import com.beltelin.log.adapter.AbstractLogImpl;
import com.beltelin.log.interfaces.Event;
import com.beltelin.log.interfaces.Topic;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class Log4jLogImpl extends AbstractLogImpl{
	/**
	 * Passed to every log call as the caller's class name. Log4j uses it to find the first stack
	 * frame outside this class, so location fields such as method and line point at the code that
	 * called the adapter, not at these wrappers. If the log calls moved into another class, this
	 * value would have to name that class for the location to stay right.
	 */
	private static final String FQCN = Log4jLogImpl.class.getName();
    /**
     * Set once in the constructor and shared by every method. Log4j returns the same Logger for
     * the same name, so adapters for one name share its level and appenders.
     */
    private Logger logger;
    
    /**
     * The argument is the Log4j logger name, which selects the level and appenders configured for
     * it.
     */
    public Log4jLogImpl(String clazz) {
        logger = Logger.getLogger(clazz);
    }
  
    
	@Override
	public boolean isDebugEnabled() {
		// Delegates to Log4j's DEBUG test. The debug methods build their message before Logger.log
		// applies its own level check, so callers can guard costly debug calls with this.
		return logger.isDebugEnabled();
	}

	@Override
	public boolean isInfoEnabled() {
		// Covers the INFO level that the info methods below log at.
		return logger.isInfoEnabled();
	}
	
	@Override
	public void error(Object message, Throwable e) {
		// Every method uses the four-argument log, even with no exception, because that is the
		// form here that takes the caller class name. A null last argument means no Throwable is
		// attached.
		logger.log(FQCN, Level.ERROR, jsonMessage(message), e);
	}

	@Override
	public void error(Object message) {
		// A Throwable passed alone becomes the event's Throwable, with an empty string given to
		// jsonMessage as the message. Any other object goes to jsonMessage itself. The warn, debug
		// and info single-argument methods split the same way.
		if (message instanceof Throwable){
			logger.log(FQCN, Level.ERROR, jsonMessage(""), (Throwable)message);
		} else {
			logger.log(FQCN, Level.ERROR, jsonMessage(message), null);
		}
	}
	
	@Override
	public void error(String format, Object... params){
		logger.log(FQCN, Level.ERROR, jsonMessage(formatToString(format, params)), null);
	}
	
	@Override
	public void error(String format, Event event, Object... params){
		// The formatted text and the Event are both given to jsonMessage. The Topic and
		// Event-plus-Topic variants follow the same shape.
		logger.log(FQCN, Level.ERROR, jsonMessage(formatToString(format, params), event), null);
	}
	
	@Override
	public void error(String format, Topic topic, Object... params){
		logger.log(FQCN, Level.ERROR, jsonMessage(formatToString(format, params), topic), null);
	}
	
	@Override
	public void error(String format, Event event, Topic topic, Object... params){
		logger.log(FQCN, Level.ERROR, jsonMessage(formatToString(format, params), event, topic), null);
	}

	@Override
	public void error(Object message, Event event) {
		logger.log(FQCN, Level.ERROR, jsonMessage(message, event), null);
	}

	@Override
	public void error(Object message, Topic topic) {
		logger.log(FQCN, Level.ERROR, jsonMessage(message, topic), null);
	}

	@Override
	public void error(Object message, Event event, Topic topic) {
		logger.log(FQCN, Level.ERROR, jsonMessage(message, event, topic), null);
	}
	
	@Override
	public void error(Object message, Event event, Throwable e) {
		// The exception is passed beside the built message, so appenders can render its stack
		// trace.
		logger.log(FQCN, Level.ERROR, jsonMessage(message, event), e);
	}

	@Override
	public void error(Object message, Topic topic, Throwable e) {
		logger.log(FQCN, Level.ERROR, jsonMessage(message, topic), e);
	}

	@Override
	public void error(Object message, Event event, Topic topic, Throwable e) {
		logger.log(FQCN, Level.ERROR, jsonMessage(message, event, topic), e);
	}
	
	@Override
	public void warn(Object message) {
		if (message instanceof Throwable){
			// Same Throwable-alone split as error, at WARN.
			logger.log(FQCN, Level.WARN, jsonMessage(""), (Throwable)message);
		} else {
			logger.log(FQCN, Level.WARN, jsonMessage(message), null);
		}
	}
	
	@Override
	public void warn(String format, Object... params){
		// formatToString runs before Log4j checks the WARN level, so the pattern is expanded even
		// when WARN is disabled.
		logger.log(FQCN, Level.WARN, jsonMessage(formatToString(format, params)), null);
	}
	
	@Override
	public void warn(String format, Event event, Object... params){
		logger.log(FQCN, Level.WARN, jsonMessage(formatToString(format, params), event), null);
	}
	
	@Override
	public void warn(String format, Topic topic, Object... params){
		logger.log(FQCN, Level.WARN, jsonMessage(formatToString(format, params), topic), null);
	}
	
	@Override
	public void warn(String format, Event event, Topic topic, Object... params){
		logger.log(FQCN, Level.WARN, jsonMessage(formatToString(format, params), event, topic), null);
	}

	@Override
	public void warn(Object message, Throwable e) {
		logger.log(FQCN, Level.WARN, jsonMessage(message), e);
	}

	@Override
	public void warn(Object message, Event event) {
		logger.log(FQCN, Level.WARN, jsonMessage(message, event), null);
	}

	@Override
	public void warn(Object message, Topic topic) {
		logger.log(FQCN, Level.WARN, jsonMessage(message, topic), null);
	}

	@Override
	public void warn(Object message, Event event, Topic topic) {
		logger.log(FQCN, Level.WARN, jsonMessage(message, event, topic), null);
	}

	@Override
	public void warn(Object message, Event event, Throwable e) {
		logger.log(FQCN, Level.WARN, jsonMessage(message, event), e);
	}

	@Override
	public void warn(Object message, Topic topic, Throwable e) {
		logger.log(FQCN, Level.WARN, jsonMessage(message, topic), e);
	}

	@Override
	public void warn(Object message, Event event, Topic topic, Throwable e) {
		logger.log(FQCN, Level.WARN, jsonMessage(message, event, topic), e);
	}
	
	@Override
	public void debug(Object message) {
		if (message instanceof Throwable){
			// Same Throwable-alone split as error, at DEBUG.
			logger.log(FQCN, Level.DEBUG, jsonMessage(""), (Throwable)message);
		} else {
			logger.log(FQCN, Level.DEBUG, jsonMessage(message), null);
		}
	}
	
	@Override
	public void debug(String format, Object... params){
		// The message is built before Log4j checks whether DEBUG is enabled, which is what
		// isDebugEnabled lets callers avoid.
		logger.log(FQCN, Level.DEBUG, jsonMessage(formatToString(format, params)), null);
	}
	
	@Override
	public void debug(String format, Event event, Object... params){
		logger.log(FQCN, Level.DEBUG, jsonMessage(formatToString(format, params), event), null);
	}
	
	@Override
	public void debug(String format, Topic topic, Object... params){
		logger.log(FQCN, Level.DEBUG, jsonMessage(formatToString(format, params), topic), null);
	}
	
	@Override
	public void debug(String format, Event event, Topic topic, Object... params){
		logger.log(FQCN, Level.DEBUG, jsonMessage(formatToString(format, params), event, topic), null);
	}

	@Override
	public void debug(Object message, Throwable e) {
		// A Throwable at DEBUG is still attached in full, so its stack trace appears whenever
		// debug output is on.
		logger.log(FQCN, Level.DEBUG, jsonMessage(message), e);
	}

	@Override
	public void debug(Object message, Event event) {
		logger.log(FQCN, Level.DEBUG, jsonMessage(message, event), null);
	}

	@Override
	public void debug(Object message, Topic topic) {
		logger.log(FQCN, Level.DEBUG, jsonMessage(message, topic), null);
	}

	@Override
	public void debug(Object message, Event event, Topic topic) {
		logger.log(FQCN, Level.DEBUG, jsonMessage(message, event, topic), null);
	}

	@Override
	public void debug(Object message, Event event, Throwable e) {
		logger.log(FQCN, Level.DEBUG, jsonMessage(message, event), e);
	}

	@Override
	public void debug(Object message, Topic topic, Throwable e) {
		logger.log(FQCN, Level.DEBUG, jsonMessage(message, topic), e);
	}

	@Override
	public void debug(Object message, Event event, Topic topic, Throwable e) {
		logger.log(FQCN, Level.DEBUG, jsonMessage(message, event, topic), e);
	}
	
	@Override
	public void info(Object message) {
		if (message instanceof Throwable){
			// Same Throwable-alone split as error, at INFO.
			logger.log(FQCN, Level.INFO, jsonMessage(""), (Throwable)message);
		} else {
			logger.log(FQCN, Level.INFO, jsonMessage(message), null);
		}
	}
	
	@Override
	public void info(String format, Object... params){
		logger.log(FQCN, Level.INFO, jsonMessage(formatToString(format, params)), null);
	}
	
	@Override
	public void info(String format, Event event, Object... params){
		logger.log(FQCN, Level.INFO, jsonMessage(formatToString(format, params), event), null);
	}
	
	@Override
	public void info(String format, Topic topic, Object... params){
		logger.log(FQCN, Level.INFO, jsonMessage(formatToString(format, params), topic), null);
	}
	
	@Override
	public void info(String format, Event event, Topic topic, Object... params){
		logger.log(FQCN, Level.INFO, jsonMessage(formatToString(format, params), event, topic), null);
	}

	@Override
	public void info(Object message, Throwable e) {
		// The exception is recorded at INFO, so it is not reported as an error.
		logger.log(FQCN, Level.INFO, jsonMessage(message), e);
	}

	@Override
	public void info(Object message, Event event) {
		logger.log(FQCN, Level.INFO, jsonMessage(message, event), null);
	}

	@Override
	public void info(Object message, Topic topic) {
		logger.log(FQCN, Level.INFO, jsonMessage(message, topic), null);
	}

	@Override
	public void info(Object message, Event event, Topic topic) {
		logger.log(FQCN, Level.INFO, jsonMessage(message, event, topic), null);
	}

	@Override
	public void info(Object message, Event event, Throwable e) {
		logger.log(FQCN, Level.INFO, jsonMessage(message, event), e);
	}

	@Override
	public void info(Object message, Topic topic, Throwable e) {
		logger.log(FQCN, Level.INFO, jsonMessage(message, topic), e);
	}

	@Override
	public void info(Object message, Event event, Topic topic, Throwable e) {
		// Event and Topic shape the message text, while the Throwable goes to Log4j as its own
		// argument with the caller class name.
		logger.log(FQCN, Level.INFO, jsonMessage(message, event, topic), e);
	}
	
	

}
