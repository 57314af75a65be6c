/*
 * Routes each logging call of the AbstractLogImpl contract to a java.util.logging Logger. Every
 * logging method builds its text with the inherited jsonMessage helper and passes along any Event
 * or Topic it received. The format variants first expand their pattern with formatToString. The
 * result goes to Logger.log at a fixed level: error maps to SEVERE, warn to WARNING, info to INFO
 * and debug to FINE. The two enabled checks test those same FINE and INFO levels, so a guard and
 * the call it guards agree.
 */
package com.beltelin.log.adapter.jdk14;

import com.beltelin.log.adapter.AbstractLogImpl;
import com.beltelin.log.interfaces.Event;
import com.beltelin.log.interfaces.Topic;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Jdk14LoggingImpl extends AbstractLogImpl{
	/**
	 * Set once in the constructor and used by every method. The JDK keeps one Logger per name, so
	 * adapters built for the same name write through the same Logger, with its level and handlers.
	 */
	private Logger logger;

	/**
	 * The argument becomes the logger name, so this output's level and handlers are configured
	 * under that name in the java.util.logging hierarchy.
	 */
	public Jdk14LoggingImpl(String clazz) {
		logger = Logger.getLogger(clazz);
	}

	@Override
	public boolean isDebugEnabled() {
		// Debug records are published at FINE, so this is true only when the logger's effective
		// level is FINE or finer. The debug methods build their message before the JDK logger
		// checks its level, so callers can test this first to skip building a costly message.
		return logger.isLoggable(Level.FINE);
	}

	@Override
	public boolean isInfoEnabled() {
		// Matches the INFO level that every info method below logs at.
		return logger.isLoggable(Level.INFO);
	}

	@Override
	public void error(Object message, Throwable e) {
		logger.log(Level.SEVERE, jsonMessage(message), e);
	}

	@Override
	public void error(Object message) {
		// A Throwable passed alone is attached as the record's thrown value, with an empty string
		// handed to jsonMessage as the text. Any other object goes to jsonMessage itself. The
		// debug, info and warn single-argument methods split the same way.
		if (message instanceof Throwable){
			logger.log(Level.SEVERE, jsonMessage(""), (Throwable)message);
		} else {
			logger.log(Level.SEVERE, jsonMessage(message));
		}
	}
	
	@Override
	public void error(String format, Object... params){
		logger.log(Level.SEVERE, jsonMessage(formatToString(format, params)));
	}
	
	@Override
	public void error(String format, Event event, Object... params){
		logger.log(Level.SEVERE, jsonMessage(formatToString(format, params), event));
	}
	
	@Override
	public void error(String format, Topic topic, Object... params){
		logger.log(Level.SEVERE, jsonMessage(formatToString(format, params), topic));
	}
	
	@Override
	public void error(String format, Event event, Topic topic, Object... params){
		logger.log(Level.SEVERE, jsonMessage(formatToString(format, params), event, topic));
	}

	@Override
	public void error(Object message, Event event) {
		// Without a Throwable this uses the two-argument Logger.log, so the record carries no
		// thrown value.
		logger.log(Level.SEVERE, jsonMessage(message, event));
	}

	@Override
	public void error(Object message, Topic topic) {
		logger.log(Level.SEVERE, jsonMessage(message, topic));
	}

	@Override
	public void error(Object message, Event event, Topic topic) {
		logger.log(Level.SEVERE, jsonMessage(message, event, topic));
	}
	
	@Override
	public void error(Object message, Event event, Throwable e) {
		// The Throwable travels separately from the built text, so JDK handlers can print its
		// stack trace.
		logger.log(Level.SEVERE, jsonMessage(message, event), e);
	}

	@Override
	public void error(Object message, Topic topic, Throwable e) {
		logger.log(Level.SEVERE, jsonMessage(message, topic), e);
	}

	@Override
	public void error(Object message, Event event, Topic topic, Throwable e) {
		logger.log(Level.SEVERE, jsonMessage(message, event, topic), e);
	}

	@Override
	public void debug(Object message) {
		if (message instanceof Throwable){
			// FINE is the level debug maps to here. Under a configuration that publishes only INFO
			// and above, these records are dropped.
			logger.log(Level.FINE, jsonMessage(""), (Throwable)message);
		} else {
			logger.log(Level.FINE, jsonMessage(message));
		}
	}
	
	@Override
	public void debug(String format, Object... params){
		// formatToString runs before the JDK level check, so the pattern is expanded even when
		// FINE is disabled.
		logger.log(Level.FINE, jsonMessage(formatToString(format, params)));
	}
	
	@Override
	public void debug(String format, Event event, Object... params){
		logger.log(Level.FINE, jsonMessage(formatToString(format, params), event));
	}
	
	@Override
	public void debug(String format, Topic topic, Object... params){
		logger.log(Level.FINE, jsonMessage(formatToString(format, params), topic));
	}
	
	@Override
	public void debug(String format, Event event, Topic topic, Object... params){
		logger.log(Level.FINE, jsonMessage(formatToString(format, params), event, topic));
	}

	@Override
	public void debug(Object message, Throwable e) {
		logger.log(Level.FINE, jsonMessage(message), e);
	}

	@Override
	public void debug(Object message, Event event) {
		logger.log(Level.FINE, jsonMessage(message, event));
	}

	@Override
	public void debug(Object message, Topic topic) {
		logger.log(Level.FINE, jsonMessage(message, topic));
	}

	@Override
	public void debug(Object message, Event event, Topic topic) {
		logger.log(Level.FINE, jsonMessage(message, event, topic));
	}

	@Override
	public void debug(Object message, Event event, Throwable e) {
		logger.log(Level.FINE, jsonMessage(message, event), e);
	}

	@Override
	public void debug(Object message, Topic topic, Throwable e) {
		logger.log(Level.FINE, jsonMessage(message, topic), e);
	}

	@Override
	public void debug(Object message, Event event, Topic topic, Throwable e) {
		logger.log(Level.FINE, jsonMessage(message, event, topic), e);
	}

	@Override
	public void info(Object message) {
		if (message instanceof Throwable){
			// Same Throwable-alone split as error, at INFO.
			logger.log(Level.INFO, jsonMessage(""), (Throwable)message);
		} else {
			logger.log(Level.INFO, jsonMessage(message));
		}
	}
	
	@Override
	public void info(String format, Object... params){
		logger.log(Level.INFO, jsonMessage(formatToString(format, params)));
	}
	
	@Override
	public void info(String format, Event event, Object... params){
		logger.log(Level.INFO, jsonMessage(formatToString(format, params), event));
	}
	
	@Override
	public void info(String format, Topic topic, Object... params){
		logger.log(Level.INFO, jsonMessage(formatToString(format, params), topic));
	}
	
	@Override
	public void info(String format, Event event, Topic topic, Object... params){
		logger.log(Level.INFO, jsonMessage(formatToString(format, params), event, topic));
	}

	@Override
	public void info(Object message, Throwable e) {
		// The Throwable is attached even at INFO, so an exception can be recorded without marking
		// it as an error.
		logger.log(Level.INFO, jsonMessage(message), e);
	}

	@Override
	public void info(Object message, Event event) {
		logger.log(Level.INFO, jsonMessage(message, event));
	}

	@Override
	public void info(Object message, Topic topic) {
		logger.log(Level.INFO, jsonMessage(message, topic));
	}

	@Override
	public void info(Object message, Event event, Topic topic) {
		logger.log(Level.INFO, jsonMessage(message, event, topic));
	}

	@Override
	public void info(Object message, Event event, Throwable e) {
		logger.log(Level.INFO, jsonMessage(message, event), e);
	}

	@Override
	public void info(Object message, Topic topic, Throwable e) {
		logger.log(Level.INFO, jsonMessage(message, topic), e);
	}

	@Override
	public void info(Object message, Event event, Topic topic, Throwable e) {
		logger.log(Level.INFO, jsonMessage(message, event, topic), e);
	}
	
	@Override
	public void warn(Object message) {
		if (message instanceof Throwable){
			// Same Throwable-alone split as error, at WARNING.
			logger.log(Level.WARNING, jsonMessage(""), (Throwable)message);
		} else {
			logger.log(Level.WARNING, jsonMessage(message));
		}
	}
	
	@Override
	public void warn(String format, Object... params){
		// As with error, a single String argument or a String plus only an Event or Topic resolves
		// to the Object overloads instead of this one.
		logger.log(Level.WARNING, jsonMessage(formatToString(format, params)));
	}
	
	@Override
	public void warn(String format, Event event, Object... params){
		logger.log(Level.WARNING, jsonMessage(formatToString(format, params), event));
	}
	
	@Override
	public void warn(String format, Topic topic, Object... params){
		logger.log(Level.WARNING, jsonMessage(formatToString(format, params), topic));
	}
	
	@Override
	public void warn(String format, Event event, Topic topic, Object... params){
		logger.log(Level.WARNING, jsonMessage(formatToString(format, params), event, topic));
	}

	@Override
	public void warn(Object message, Throwable e) {
		logger.log(Level.WARNING, jsonMessage(message), e);
	}

	@Override
	public void warn(Object message, Event event) {
		logger.log(Level.WARNING, jsonMessage(message, event));
	}

	@Override
	public void warn(Object message, Topic topic) {
		logger.log(Level.WARNING, jsonMessage(message, topic));
	}

	@Override
	public void warn(Object message, Event event, Topic topic) {
		logger.log(Level.WARNING, jsonMessage(message, event, topic));
	}

	@Override
	public void warn(Object message, Event event, Throwable e) {
		logger.log(Level.WARNING, jsonMessage(message, event), e);
	}

	@Override
	public void warn(Object message, Topic topic, Throwable e) {
		logger.log(Level.WARNING, jsonMessage(message, topic), e);
	}

	@Override
	public void warn(Object message, Event event, Topic topic, Throwable e) {
		// Event and Topic shape the message text, while the Throwable becomes the record's thrown
		// value.
		logger.log(Level.WARNING, jsonMessage(message, event, topic), e);
	}
	

}
