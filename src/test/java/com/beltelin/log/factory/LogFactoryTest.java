/*
 * Checks how LogFactory picks an adapter and how LogTypeAliasRegistry resolves logImpl values. The
 * test configuration selects log4j2. LogFactory must still initialise when no logging library is
 * on the class path. Aliases resolve regardless of case, while unknown names and non-Log classes
 * fail with LogTypeException.
 */
package com.beltelin.log.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.beltelin.log.adapter.commons.JakartaCommonsLoggingImpl;
import com.beltelin.log.adapter.jdk14.Jdk14LoggingImpl;
import com.beltelin.log.adapter.log4j.Log4jLogImpl;
import com.beltelin.log.adapter.log4j2.Log4j2Impl;
import com.beltelin.log.adapter.nologging.NoLoggingImpl;
import com.beltelin.log.adapter.sfl4j.Slf4jImpl;
import com.beltelin.log.config.LogTypeAliasRegistry;
import com.beltelin.log.config.LogTypeException;

import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

public class LogFactoryTest {

    @Test
    public void getLogUsesTheAdapterThatLogImplNames() {
        // logging.properties says logImpl=LOG4J2
        assertTrue(LogFactory.getLog(LogFactoryTest.class) instanceof Log4j2Impl);
        // Lookup by plain name resolves to the same adapter as lookup by class.
        assertTrue(LogFactory.getLog("by.name") instanceof Log4j2Impl);
    }

    @Test
    public void loadsWhenAnAdapterFails() throws Exception {
        // this project's classes alone: log4j2 and every other library are missing
        URL classes = LogFactory.class.getProtectionDomain().getCodeSource().getLocation();
        // A null parent leaves only the bootstrap loader, so JDK classes and these classes are the
        // only ones visible.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, null)) {
            // initialize=true runs LogFactory's static initialisation. The test passes if no
            // adapter failure escapes from it.
            Class.forName(LogFactory.class.getName(), true, loader);
        }
    }

    @Test
    public void aliasesAndClassNamesResolve() {
        LogTypeAliasRegistry registry = new LogTypeAliasRegistry();
        assertEquals(Log4j2Impl.class, registry.resolveAlias("LOG4J2"));
        // Lower- and mixed-case forms find the upper-case keys.
        assertEquals(Slf4jImpl.class, registry.resolveAlias("slf4j"));
        assertEquals(Log4jLogImpl.class, registry.resolveAlias("Log4j"));
        assertEquals(JakartaCommonsLoggingImpl.class, registry.resolveAlias("COMMONS_LOGGING"));
        assertEquals(Jdk14LoggingImpl.class, registry.resolveAlias("jdk_logging"));
        assertEquals(NoLoggingImpl.class, registry.resolveAlias("NO_LOGGING"));
        // A full class name that is not an alias falls through to loading the class.
        assertEquals(NoLoggingImpl.class, registry.resolveAlias(NoLoggingImpl.class.getName()));
        // "LOGBACK" is neither an alias nor a class, and java.lang.String is a class but not a
        // Log. Both must fail.
        for (String unknown : new String[] {"LOGBACK", "java.lang.String"}) {
            try {
                registry.resolveAlias(unknown);
                fail(unknown);
            } catch (LogTypeException expected) {
            }
        }
    }
}
