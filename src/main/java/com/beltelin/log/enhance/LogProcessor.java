/*
 * Passes each message string through a LogInterceptorChain and returns what doFilter produces; the
 * chain is fixed at construction.
 */
package com.beltelin.log.enhance;

import com.beltelin.log.interceptor.LogInterceptorChain;

public class LogProcessor {
	
	 private LogInterceptorChain interceptorChain  = null;
	 
	 public LogProcessor(LogInterceptorChain interceptorChain) {
	        this.interceptorChain = interceptorChain;
	    }
	 
	 public String process(String message){
	         return interceptorChain.doFilter(message);
	 }
}
