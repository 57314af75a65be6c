/*
 * Subject tag that can be passed to Log calls, identified only by its name.
 */
package com.beltelin.log.interfaces;

/**
 * 日志主题
 */
public interface Topic {

    String getName();
    
}
