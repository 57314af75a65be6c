/*
 * Checks that a context with AspectJ load-time weaving enabled still starts when LogLoadTimeWeaver
 * runs without an instrumentation agent. The failure must be logged at ERROR with an
 * IllegalStateException attached instead of being thrown.
 */
package com.beltelin.log.enhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltelin.log.Captured;

import org.apache.logging.log4j.Level;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableLoadTimeWeaving;
import org.springframework.context.annotation.EnableLoadTimeWeaving.AspectJWeaving;
import org.springframework.context.annotation.LoadTimeWeavingConfigurer;
import org.springframework.instrument.classloading.LoadTimeWeaver;

public class LogLoadTimeWeaverTest {

    @Test
    public void contextStartsWithoutTheAgentAndLogsTheError() {
        // The captor must be attached before the context starts, because the error is logged
        // during startup.
        Captured captured = Captured.on(LogLoadTimeWeaver.class.getName());
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(WeavingConfig.class)) {
            // An active context proves that startup was not aborted.
            assertTrue(context.isActive());
        }
        assertEquals(Level.ERROR, captured.events.get(0).getLevel());
        assertTrue(captured.events.get(0).getThrown() instanceof IllegalStateException);
    }

    @Configuration
    @EnableLoadTimeWeaving(aspectjWeaving = AspectJWeaving.ENABLED)
    static class WeavingConfig implements LoadTimeWeavingConfigurer {
        /**
         * LoadTimeWeavingConfigurer lets this configuration supply the weaver that Spring uses,
         * instead of Spring's own detection.
         */
        public LoadTimeWeaver getLoadTimeWeaver() {
            return new LogLoadTimeWeaver();
        }
    }
}
