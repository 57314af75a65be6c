/*
 * Logging API that every adapter implements and LogFactory instantiates. Each of the four levels
 * offers plain-object and template-with-arguments forms, each optionally tagged with an Event, a
 * Topic or both, plus throwable forms. Only debug and info expose an enabled check.
 */
package com.beltelin.log.interfaces;

/**
 * 日志接口: 提供 debug、info、warn、error 各级别输出,
 * 可附带事件(Event)与主题(Topic).
 */
public interface Log {
    
    boolean isDebugEnabled();
    
    boolean isInfoEnabled();
    
    // ===================================================================================
    //                                             ERROR   
    //                                             =====
    void error(Object msg, Throwable ex);
    /**
     * Java picks fixed-arity overloads before varargs ones, so error("x") lands here, and
     * error("x", ex) with a Throwable goes to error(Object, Throwable), never to the template
     * form.
     */
    void error(Object msg);
    void error(String messageTemplate, Object... arguments);
    /**
     * A call such as error("t", event, 1) resolves here because this form is more specific than
     * the plain template form, but error("t", event) with no arguments goes to error(Object,
     * Event).
     */
    void error(String messageTemplate, Event event, Object... arguments);
    void error(String messageTemplate, Topic topic, Object... arguments);
    void error(String messageTemplate, Event event, Topic topic, Object... arguments);
    
    /**
     * A bare null as the second argument fits the Throwable, Event and Topic overloads alike and
     * does not compile without a cast.
     */
    void error(Object msg, Event event);
    void error(Object msg, Topic topic);
    /**
     * error("t", event, topic) with no further arguments resolves to this plain form rather than
     * the template one.
     */
    void error(Object msg, Event event, Topic topic);
    void error(Object msg, Event event, Throwable ex);
    void error(Object msg, Topic topic, Throwable ex);
    void error(Object msg, Event event, Topic topic, Throwable ex);
    
    // ===================================================================================
    //                                             Debug
    //                                             =====
    void debug(Object msg);
	/**
	 * The overload resolution rules described for the error group apply in the same way to debug,
	 * info and warn.
	 */
	void debug(String messageTemplate, Object... arguments);
    void debug(String messageTemplate, Event event, Object... arguments);
	void debug(String messageTemplate, Topic topic, Object... arguments);
	void debug(String messageTemplate, Event event, Topic topic, Object... arguments);
	
    void debug(Object msg, Throwable ex);
    void debug(Object msg, Event event);
    void debug(Object msg, Topic topic);
    void debug(Object msg, Event event, Topic topic);
    void debug(Object msg, Event event, Throwable ex);
    void debug(Object msg, Topic topic, Throwable ex);
    void debug(Object msg, Event event, Topic topic, Throwable ex);
    
    // ===================================================================================
    //                                              Info
    //                                              ====
    void info(Object msg);
    void info(String messageTemplate, Object... arguments);
    void info(String messageTemplate, Event event, Object... arguments);
    void info(String messageTemplate, Topic topic, Object... arguments);
    void info(String messageTemplate, Event event, Topic topic, Object... arguments);
    
    void info(Object msg, Throwable ex);
    void info(Object msg, Event event);
    void info(Object msg, Topic topic);
    void info(Object msg, Event event, Topic topic);
    void info(Object msg, Event event, Throwable ex);
    void info(Object msg, Topic topic, Throwable ex);
    void info(Object msg, Event event, Topic topic, Throwable ex);
    
    // ===================================================================================
    //                                              Warn
    //                                              ====
    void warn(Object msg);
    void warn(String messageTemplate, Object... arguments);
    void warn(String messageTemplate, Event event, Object... arguments);
    void warn(String messageTemplate, Topic topic, Object... arguments);
    void warn(String messageTemplate, Event event, Topic topic, Object... arguments);
    
    void warn(Object msg, Throwable ex);
    void warn(Object msg, Event event);
    void warn(Object msg, Topic topic);
    void warn(Object msg, Event event, Topic topic);
    void warn(Object msg, Event event, Throwable ex);
    void warn(Object msg, Topic topic, Throwable ex);
    void warn(Object msg, Event event, Topic topic, Throwable ex);
    
}
