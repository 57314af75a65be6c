/*
 * Checks that a logged message passes through the interceptors in ascending getOrder value, and
 * that the chain stops after an interceptor whose isBreak returns true. Each nested class extends
 * the marker with its own digit, so the final text shows which interceptors ran and in what order.
 */
package com.beltelin.log.interceptor;

import static org.junit.Assert.assertEquals;

import com.beltelin.log.Captured;
import com.beltelin.log.factory.LogFactory;

import org.junit.Test;

/**
 * The three interceptors below are listed in META-INF/services in reverse order; each only
 * touches entries holding "j8:".
 */
public class LogInterceptorChainTest {

    @Test
    public void interceptorsRunInOrderAndStopAtBreak() {
        Captured captured = Captured.on("j8");
        LogFactory.getLog("j8").info("j8:");
        // The expected text traces "j8:" to "j8:1" in First, then to "j8:12" in Second. Second
        // breaks the chain, so Third never makes "j8:123".
        assertEquals("{\"params\":\"j8:12\"}", captured.events.get(0).getMessage().getFormattedMessage());
    }

    public static class First extends AbstractLogInterceptor {
        public String doFilter(String message) {
            return message.replace("j8:", "j8:1");
        }

        public int getOrder() {
            return 1;
        }
    }

    public static class Second extends AbstractLogInterceptor {
        public String doFilter(String message) {
            return message.replace("j8:1", "j8:12");
        }

        public int getOrder() {
            return 2;
        }

        @Override
        public boolean isBreak() {
            return true;
        }
    }

    public static class Third extends AbstractLogInterceptor {
        public String doFilter(String message) {
            return message.replace("j8:12", "j8:123");
        }

        public int getOrder() {
            return 3;
        }
    }
}
