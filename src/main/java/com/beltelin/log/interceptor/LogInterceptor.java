/*
 * Contract for one message-rewriting step, with a sort order and a flag that ends a chain early.
 */
package com.beltelin.log.interceptor;

/**
 * 日志拦截器
 */
public interface LogInterceptor extends Comparable<LogInterceptor>{

    /**
     * 根据传入的messageFilter, 返回日志过滤后的字符串.
     */
    String doFilter(String messageFilter);
    
    int getOrder();
    
    boolean isBreak();
}
