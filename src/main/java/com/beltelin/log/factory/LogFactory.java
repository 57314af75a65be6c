/*
 * Selects one logging adapter when the class first loads, then builds every Log from it by logger
 * name. The static block passes each candidate to tryImplementation in a fixed order: the adapter
 * named by logImpl in the logging bundle, then Log4j2Impl, Slf4jImpl, Log4jLogImpl,
 * JakartaCommonsLoggingImpl, Jdk14LoggingImpl and NoLoggingImpl. Each candidate calls
 * setImplementation, which creates a trial logger through the adapter's String constructor and
 * stores that constructor in the shared logConstructor field. After that, the remaining candidates
 * are skipped, and getLog invokes the stored constructor for each requested name.
 */
package com.beltelin.log.factory;

import com.beltelin.log.adapter.commons.JakartaCommonsLoggingImpl;
import com.beltelin.log.adapter.jdk14.Jdk14LoggingImpl;
import com.beltelin.log.adapter.log4j.Log4jLogImpl;
import com.beltelin.log.adapter.log4j2.Log4j2Impl;
import com.beltelin.log.adapter.nologging.NoLoggingImpl;
import com.beltelin.log.adapter.sfl4j.Slf4jImpl;
import com.beltelin.log.config.LogTypeAliasRegistry;
import com.beltelin.log.enhance.Module;
import com.beltelin.log.exception.LogException;
import com.beltelin.log.interfaces.Log;

import java.lang.reflect.Constructor;
import java.util.ResourceBundle;

/**
 * 根据配置动态选择log实例, 依次尝试:
 * 1 自定义(logging 资源中的 logImpl)
 * 2 log4j2
 * 3 slf4j
 * 4 log4j
 * 5 common-logging
 * 6 jdk14-logging
 * 7 No logging
 */
@Module(value ="日志服务模块")
public class LogFactory {
    
    public static final String MARKER = "SYSTEMLOG";
    
    /**
     * Turns the logImpl value read by useCustomLogging into an adapter class.
     */
    private static LogTypeAliasRegistry registry = new LogTypeAliasRegistry();
    
    /**
     * Shared by all getLog calls; it stays null until some candidate's trial logger is created,
     * and stays null if every candidate fails.
     */
    private static Constructor<? extends Log> logConstructor;
    
    static {
        tryImplementation(new Runnable() {
            public void run() {
                useCustomLogging();
            }
        });
        tryImplementation(new Runnable() {
            public void run() {
                useLog4J2Logging();
            }
        });
        tryImplementation(new Runnable() {
            public void run() {
                useSlf4jLogging();
            }
        });
        tryImplementation(new Runnable() {
            public void run() {
                useLog4JLogging();
            }
        });
        tryImplementation(new Runnable() {
            public void run() {
                useJakartaCommonsLogging();
            }
        });
        tryImplementation(new Runnable() {
            public void run() {
                useJdk14Logging();
            }
        });
        tryImplementation(new Runnable() {
            public void run() {
                useNoLogging();
            }
        });
    }
    
    /**
     * 获取日志实现全类名称
     */
    private static String loadLogImpl() {
        // Returns null when the logImpl system property is not set.
        return System.getProperties().getProperty("logImpl");
    }
    
    private static void tryImplementation(Runnable runnable) {
        // Skips the candidate once an adapter is chosen, so later ones never replace it. A
        // candidate that fails leaves logConstructor null, and the next one is tried.
        if (logConstructor == null) {
            try {
                runnable.run();
            } catch (Throwable t) {
                // ignore
            }
        }
    }
    
    private static synchronized void useCustomLogging() {
        try {
            // A missing bundle or key throws MissingResourceException, which is caught below, so
            // control falls through to the Log4j2Impl candidate.
            ResourceBundle res = ResourceBundle.getBundle("logging");
            String log=res.getString("logImpl");
            Class<? extends Log> clazz = registry.resolveAlias(log);
            setImplementation(clazz);
        } catch (Exception e) {
            // Failures here are printed rather than rethrown; logConstructor stays null unless
            // setImplementation had already stored it.
            e.printStackTrace();
        }
    }
    
    /**
     * Any failure surfaces as LogException from setImplementation, and tryImplementation moves on
     * to the next candidate.
     */
    private static synchronized void useLog4J2Logging() {
        setImplementation(Log4j2Impl.class);
    }
    
    private static synchronized void useSlf4jLogging() {
        setImplementation(Slf4jImpl.class);
    }
    
    private static synchronized void useJakartaCommonsLogging() {
        setImplementation(JakartaCommonsLoggingImpl.class);
    }
    
    private static synchronized void useLog4JLogging() {
        setImplementation(Log4jLogImpl.class);
    }
    
    //  使用JDK自带日志:JUL
    private static synchronized void useJdk14Logging() {
        setImplementation(Jdk14LoggingImpl.class);
    }
    
    //  不打印日志:NO_LOGGING
    private static synchronized void useNoLogging() {
        setImplementation(NoLoggingImpl.class);
    }
    //反射方式初始化不同日志实现
    private static void setImplementation(Class<? extends Log> implClass) {
        try {
            // A null class is skipped silently and leaves logConstructor unchanged, so the next
            // candidate is tried.
            if (implClass != null) {
                // The adapter must expose a public constructor taking the logger name; without
                // one, getConstructor throws and the adapter is rejected.
                Constructor<? extends Log> candidate = implClass.getConstructor(String.class);
                Log log = candidate.newInstance(LogFactory.class.getName());
                // 1 注入一个使用候选日志.
                logConstructor = candidate;
                // 2 激活自身的实例. 记录到当前使用任何日志
                log.info("Logging initialized using "+implClass+" adapter.");
            }
        } catch (Throwable t) {
            // Wraps any Throwable, including errors raised while loading or constructing the
            // adapter, so tryImplementation can discard it in one place.
            throw new LogException("Error setting Log implementation.  Cause: " + t, t);
        }
    }
    
    private LogFactory() {
    }
	
    /**
     * 根据class获取Log实例
     */
	public static Log getLog(Class<?> aClass) {
	    // Uses the fully qualified class name, e.g. com.beltelin.log.filter.TraceFilter for
	    // TraceFilter.class.
	    return getLog(aClass.getName());
	}
	
    /**
     * 根据name查找Log实例
     */
	public static Log getLog(String logger) {
		try {
			// If no candidate succeeded, logConstructor is null, and the resulting
			// NullPointerException is wrapped in LogException like any constructor failure.
			return logConstructor.newInstance(logger);
		} catch (Exception e) {
			throw new LogException(
					"Error creating logger for logger " + logger + ".  Cause: "
							+ e, e);
		}
	}
}
