/*
 * Serializable record of one logged call, filled by LogAspect's log advice: module, elapsed
 * milliseconds as text, arrow-joined call frames and a generic params payload.
 */
package com.beltelin.log.common;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LogContext<T> implements Serializable {

    private static final long serialVersionUID = 5256559002801662047L;

    /**
     * fastjson orders serialized fields by ascending ordinal, so elapsedTime is written first.
     */
    @JSONField(ordinal = 2)
    private String elapsedTime;

    @JSONField(ordinal = 7)
    private String module;

    @JSONField(ordinal = 8)
    private String eventName;

    @JSONField(ordinal = 9)
    private String topic;

    @JSONField(ordinal = 10)
    private String error;

    /**
     * LogAspect stores the ClassUtil argument map here.
     */
    @JSONField(ordinal = 11)
    private T params;

    /**
     * StackTrace.toString entries joined by "->", outermost caller first.
     */
    @JSONField(ordinal = 12)
    private String stackTraces;

    public String getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getStackTraces() {
        return stackTraces;
    }

    public void setStackTraces(String stackTraces) {
        this.stackTraces = stackTraces;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public T getParams() {
        return params;
    }

    public void setParams(T params) {
        this.params = params;
    }
}
