/*
 * Composite interceptor that feeds a message through its interceptors in the order they were
 * added, each one receiving the previous result.
 */
package com.beltelin.log.interceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * 依次执行已加入的日志拦截器, 遇到isBreak为true的拦截器后停止.
 */
public class LogInterceptorChain extends AbstractLogInterceptor {
    
    List<LogInterceptor> logInterceptors = new ArrayList<LogInterceptor>();
    public LogInterceptorChain addFilter(LogInterceptor logInterceptor){
        logInterceptors.add(logInterceptor);
        return this;
    }
    
    public String doFilter(String message) {
        String messageFilter = message;
        
        // getOrder is not consulted here, and the breaking interceptor's output is still returned.
        // An empty chain returns the message unchanged.
        for (LogInterceptor logInterceptor : logInterceptors) {
            messageFilter = logInterceptor.doFilter(messageFilter);
            if(logInterceptor.isBreak()){
                break;
            }
        }
        
        return messageFilter;
    }

    public int getOrder() {
        return 10;
    }

}
