/*
 * Base interceptor that never stops a chain and sorts interceptors by ascending getOrder.
 */
package com.beltelin.log.interceptor;

public abstract class AbstractLogInterceptor implements LogInterceptor {

    public boolean isBreak(){
        return false;
    }
    
    public int compareTo(LogInterceptor logInterceptor) {
        return this.getOrder() - logInterceptor.getOrder();
    }
    
}
