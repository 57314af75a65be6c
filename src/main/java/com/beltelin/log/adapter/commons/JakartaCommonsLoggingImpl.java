/*
 * Adapter that sends every Log call to an Apache Commons Logging logger, looked up by name when
 * the object is built. Each call turns its arguments into processed JSON text through the
 * inherited jsonMessage. Any Throwable goes to the logger as its second argument, so the backend
 * prints the stack trace apart from the JSON. Event and Topic arguments are handed to jsonMessage,
 * which writes their names into log4j ThreadContext before the logger call. Format-string
 * overloads first substitute their parameters with formatToString and pass the resulting text on,
 * with any Event and Topic.
 */
package com.beltelin.log.adapter.commons;

import com.beltelin.log.adapter.AbstractLogImpl;
import com.beltelin.log.interfaces.Event;
import com.beltelin.log.interfaces.Topic;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Apache Commons Logging 
 */
public class JakartaCommonsLoggingImpl extends AbstractLogImpl{
    /**
     * The Commons Logging Log, not the Log interface this class implements through
     * AbstractLogImpl; set once in the constructor.
     */
    private Log logger ;
    /**
     * clazz is used as the logger name; LogFactory picks the backing implementation.
     */
    public JakartaCommonsLoggingImpl(String clazz){
        logger = LogFactory.getLog(clazz);
    }
    @Override
    public boolean isDebugEnabled() {
        // Callers can test this first, because every method below builds the JSON message before
        // the logger checks its level.
        return logger.isDebugEnabled();
    }
	@Override
	public boolean isInfoEnabled() {
		return logger.isInfoEnabled();
	}
	@Override
	public void error(Object message, Throwable e) {
        logger.error(jsonMessage(message),e);
	}
	@Override
	public void error(Object message) {
		// A lone Throwable is not serialized as the message: jsonMessage("") yields a context
		// without params, and the Throwable goes to the logger so its trace is printed.
		if(message instanceof Throwable){
			logger.error(jsonMessage(""),(Throwable)message);
		}else{
			logger.error(jsonMessage(message));
		}
	}
	
	@Override
    public void error(String format, Object... params) {
        logger.error(jsonMessage(formatToString(format, params)));
    }
    /**
     * As in error(Object, Event), jsonMessage writes the event name into ThreadContext.
     */
    @Override
    public void error(String format, Event event, Object... params) {
        logger.error(jsonMessage(formatToString(format, params), event));
    }
    @Override
    public void error(String format, Topic topic, Object... params) {
        logger.error(jsonMessage(formatToString(format, params), topic));
    }
    @Override
    public void error(String format, Event event, Topic topic, Object... params) {
        logger.error(jsonMessage(formatToString(format, params), event, topic));
    }
	/**
	 * Message and event travel together, so jsonMessage stores the event name and application
	 * alongside the message.
	 */
	@Override
	public void error(Object message,Event e) {
		logger.error(jsonMessage(message,e));
	}
	@Override
	public void error(Object message,Topic t) {
        logger.error(jsonMessage(message,t));
	}
	/**
	 * jsonMessage's three-argument path casts by position, which this order of Event then Topic
	 * satisfies.
	 */
	@Override
	public void error(Object message,Event e,Topic t) {
		logger.error(jsonMessage(message,e,t));
	}
	@Override
	public void error(Object message,Event e,Throwable throwable) {
		// The Throwable stays out of jsonMessage and reaches the logger directly.
		logger.error(jsonMessage(message,e),throwable);
	}
	@Override
	public void error(Object message,Topic t,Throwable throwable) {
		logger.error(jsonMessage(message,t),throwable);
	}
	@Override
	public void error(Object message,Event e,Topic t,Throwable throwable) {
		logger.error(jsonMessage(message,e,t),throwable);
	}
	@Override
	public void info(Object message) {
        // Same Throwable split as error(Object): an empty message context plus the Throwable as
        // the cause.
        if(message instanceof Throwable){
            logger.info(jsonMessage(""),(Throwable)message);
        }else{
            logger.info(jsonMessage(message));
        }
	}
	@Override
    public void info(String format, Object... params) {
        logger.info(jsonMessage(formatToString(format, params)));
    }
   /**
    * As with the error form, the event and topic reach jsonMessage with the substituted text.
    */
   @Override
    public void info(String format, Event event, Object... params) {
        logger.info(jsonMessage(formatToString(format, params), event));
    }
    @Override
    public void info(String format, Topic topic, Object... params) {
        logger.info(jsonMessage(formatToString(format, params), topic));
    }
    @Override
    public void info(String format, Event event, Topic topic, Object... params) {
        logger.info(jsonMessage(formatToString(format, params), event, topic));
    }
    
	@Override
	public void info(Object message,Event e) {
		logger.info(jsonMessage(message,e));
		
	}
	@Override
	public void info(Object message,Event e,Topic t) {
		logger.info(jsonMessage(message,e,t));
	}
	@Override
	public void info(Object message, Throwable e) {
		// The message is serialized with no Event or Topic, so only hostIp and application are
		// written.
		logger.info(jsonMessage(message),e);
	}
    @Override
	public void info(Object message,Event e,Throwable throwable) {
		logger.info(jsonMessage(message,e),throwable);
	}
	@Override
	public void info(Object message,Event e,Topic t,Throwable throwable) {
		logger.info(jsonMessage(message,e,t),throwable);
	}
	@Override
	public void info(Object message,Topic t) {
		logger.info(jsonMessage(message,t));
	}
	@Override
	public void info(Object message,Topic t,Throwable throwable) {
		logger.info(jsonMessage(message,t),throwable);
	}
	@Override
	public void warn(Object message) {
        // A Throwable passed alone becomes the logged cause, not the message body.
        if(message instanceof Throwable){
            logger.warn(jsonMessage(""),(Throwable)message);
        }else{
            logger.warn(jsonMessage(message));
        }
	}
	@Override
    public void warn(String format, Object... params) {
        logger.warn(jsonMessage(formatToString(format, params)));
    }
    @Override
    public void warn(String format, Event event, Object... params) {
        logger.warn(jsonMessage(formatToString(format, params), event));
    }
     /**
      * The formatted text is logged; the topic adds its ThreadContext entry.
      */
     @Override
     public void warn(String format, Topic topic, Object... params) {
        logger.warn(jsonMessage(formatToString(format, params), topic));
     }
     @Override
     public void warn(String format, Event event, Topic topic, Object... params) {
         logger.warn(jsonMessage(formatToString(format, params), event, topic));
     }
	@Override
	public void warn(Object message, Throwable e) {
		// The Throwable is the cause, and the message alone goes through jsonMessage.
		logger.warn(jsonMessage(message),e);
	}
    @Override
	public void warn(Object message,Event e) {
		logger.warn(jsonMessage(message,e));
	}
	@Override
	public void warn(Object message,Topic t) {
		logger.warn(jsonMessage(message,t));
	}
	@Override
	public void warn(Object message,Event e,Topic t) {
		logger.warn(jsonMessage(message,e,t));
	}
	@Override
	public void warn(Object message,Event e,Throwable throwable) {
		logger.warn(jsonMessage(message,e),throwable);
	}
	@Override
	public void warn(Object message,Topic t,Throwable throwable) {
		logger.warn(jsonMessage(message,t),throwable);
	}
	/**
	 * The message, event and topic build the JSON; the throwable is handed to the logger
	 * unchanged.
	 */
	@Override
	public void warn(Object message,Event e,Topic t,Throwable throwable) {
		logger.warn(jsonMessage(message,e,t),throwable);
	}
    @Override
    public void debug(Object message) {
        // A Throwable passed alone goes to the logger as the cause, with an empty message context.
        if(message instanceof Throwable){
            logger.debug(jsonMessage(""),(Throwable)message);
        }else{
            logger.debug(jsonMessage(message));
        }
    }
    @Override
    public void debug(String format, Object... params) {
        logger.debug(jsonMessage(formatToString(format, params)));
    }
    @Override
    public void debug(String format, Event event, Object... params) {
        logger.debug(jsonMessage(formatToString(format, params), event));
    }
     @Override
     public void debug(String format, Topic topic, Object... params) {
        logger.debug(jsonMessage(formatToString(format, params), topic));
     }
     /**
      * The event and topic are passed on with the substituted text.
      */
     @Override
     public void debug(String format, Event event, Topic topic, Object... params) {
         logger.debug(jsonMessage(formatToString(format, params), event, topic));
     }
    @Override
    public void debug(Object message, Throwable e) {
            // Even at a disabled debug level the message is built, because jsonMessage runs before
            // the logger checks.
            logger.debug(jsonMessage(message),e);
    }

    @Override
    public void debug(Object message, Event e) {
            logger.debug(jsonMessage(message,e));

    }

    @Override
    public void debug(Object message, Topic topic) {
            logger.debug(jsonMessage(message,topic));

    }

    @Override
    public void debug(Object message, Event event, Topic topic) {
            // The event is second and the topic third, matching the positional casts in
            // jsonMessage's three-argument path.
            logger.debug(jsonMessage(message,event,topic));

    }

    @Override
    public void debug(Object message, Event event, Throwable throwable) {
            logger.debug(jsonMessage(message,event),throwable);

    }

    @Override
    public void debug(Object message, Topic topic, Throwable throwable) {
            logger.debug(jsonMessage(message,topic),throwable);

    }

    @Override
    public void debug(Object message, Event event, Topic topic, Throwable throwable) {
            // The same three-argument JSON path, with the throwable passed to the logger as the
            // cause.
            logger.debug(jsonMessage(message,event,topic),throwable);

    }

}
