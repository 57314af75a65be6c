/*
 * Public static string keys for trace id, log trace, application, event name and topic name.
 */
package com.beltelin.log.util;

public class Constants {
    public static String TRACE_ID = "traceId";
    public static String LOG_TRACE = "loggingTrace";
    public static String APPLICATION = "application";
    public static String EVENT_NMAE = "eventName";
    public static String TOPIC_NMAE = "topicName";
}
