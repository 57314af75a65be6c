/*
 * Unchecked exception with the four standard constructor forms, each passing straight to
 * RuntimeException, so callers need not declare or catch it.
 */
package com.beltelin.log.config;

public class LogTypeException extends  RuntimeException {

    private static final long serialVersionUID = 6232990365007900561L;
    
    public LogTypeException() {
        super();
    }

    public LogTypeException(String message) {
        super(message);
    }
    
    public LogTypeException( String message, Throwable cause) {
        super(message, cause);
    }
    
    public LogTypeException(Throwable cause) {
        super(cause);
    }
    
    
    
}
