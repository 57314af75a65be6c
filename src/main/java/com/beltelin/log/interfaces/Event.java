/*
 * Tag that can be passed to Log calls, identified only by its name.
 */
package com.beltelin.log.interfaces;

public interface Event {

    String getName();
    
}
