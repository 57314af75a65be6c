package com.beltelin.log.exception;

/**
 * Unchecked; thrown by LogFactory when an adapter cannot be set or a logger cannot be created.
 */
public class LogException extends RuntimeException {

    private static final long serialVersionUID = -3507744290233823447L;

    public LogException(String message, Throwable cause) {
        super(message, cause);
    }

}
