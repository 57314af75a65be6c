/*
 * Maps a logImpl setting to a Log adapter class. The constructor fills a fixed table of six
 * upper-case aliases. resolveAlias upper-cases its argument and looks it up there first, and only
 * then tries to load the value as a fully qualified class name.
 */
package com.beltelin.log.config;

import com.beltelin.log.adapter.commons.JakartaCommonsLoggingImpl;
import com.beltelin.log.adapter.jdk14.Jdk14LoggingImpl;
import com.beltelin.log.adapter.log4j.Log4jLogImpl;
import com.beltelin.log.adapter.log4j2.Log4j2Impl;
import com.beltelin.log.adapter.nologging.NoLoggingImpl;
import com.beltelin.log.adapter.sfl4j.Slf4jImpl;
import com.beltelin.log.interfaces.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 日志类型别名: logImpl 的取值, 不区分大小写; 不是别名时按 Log 实现的全类名加载.
 */
public class LogTypeAliasRegistry {

    /**
     * Keys are stored upper-case only, so every lookup must upper-case its input first.
     */
    private final Map<String, Class<? extends Log>> aliases = new HashMap<String, Class<? extends Log>>();

    public LogTypeAliasRegistry() {
        aliases.put("LOG4J2", Log4j2Impl.class);
        aliases.put("SLF4J", Slf4jImpl.class);
        aliases.put("LOG4J", Log4jLogImpl.class);
        aliases.put("COMMONS_LOGGING", JakartaCommonsLoggingImpl.class);
        aliases.put("JDK_LOGGING", Jdk14LoggingImpl.class);
        aliases.put("NO_LOGGING", NoLoggingImpl.class);
    }

    /**
     * Throws LogTypeException when the value is neither an alias nor a Log implementation class.
     */
    public Class<? extends Log> resolveAlias(String alias) {
        // The ENGLISH locale keeps the case mapping independent of the default locale, so "slf4j"
        // and "Slf4j" both find SLF4J. A null alias fails here with a NullPointerException.
        Class<? extends Log> clazz = aliases.get(alias.toUpperCase(Locale.ENGLISH));
        if (clazz != null) {
            return clazz;
        }
        try {
            // asSubclass turns a class that is not a Log into a ClassCastException. For example,
            // "java.lang.String" loads but is rejected, while "LOGBACK" is neither an alias nor a
            // class and fails with ClassNotFoundException.
            return Class.forName(alias).asSubclass(Log.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            // Both failures surface as the same unchecked LogTypeException, with the original
            // exception kept as the cause.
            throw new LogTypeException("Could not resolve log type alias '" + alias + "'.  Cause: " + e, e);
        }
    }

}
