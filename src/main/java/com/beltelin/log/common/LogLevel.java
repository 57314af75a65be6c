/*
 * Four severity names; ordinal() follows declaration order, with DEBUG lowest and ERROR highest.
 */
package com.beltelin.log.common;

//日志级别
public enum LogLevel {

    DEBUG,INFO,WARN,ERROR;
}
