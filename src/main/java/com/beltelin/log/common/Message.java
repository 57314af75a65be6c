/*
 * Serializable log message: format string, parameters, rendered text and an optional throwable.
 */
package com.beltelin.log.common;

import java.io.Serializable;

public interface Message extends Serializable {
    
    String getFormattedMessage();
        
    String getFormat();

    Object[] getParameters();
    
    Throwable getThrowable();
    
}
