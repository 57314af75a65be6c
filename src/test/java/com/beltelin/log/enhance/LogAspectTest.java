/*
 * Runs LogAspect in a real Spring context around a proxied PaymentService and checks the single
 * entry each @Logger call writes to the logger named by loggerClazz. The captor and the context
 * are created once for the class. The captor's list and ThreadContext are reset before each test,
 * so a test sees only its own entry. One test covers a fully set annotation with timing and stack
 * frames; the other covers a bare annotation on a method that throws.
 */
package com.beltelin.log.enhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltelin.log.Captured;

import java.util.Map;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.ThreadContext;
import org.apache.logging.log4j.core.LogEvent;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.Import;

public class LogAspectTest {

    private static AnnotationConfigApplicationContext context;
    private static Captured captured;

    @BeforeClass
    public static void startContext() {
        // The captor listens on the logger named after PaymentService because loggerClazz names
        // that class.
        captured = Captured.on(PaymentService.class.getName());
        context = new AnnotationConfigApplicationContext(AspectConfig.class);
    }

    @AfterClass
    public static void closeContext() {
        context.close();
    }

    @Before
    public void setUp() {
        ThreadContext.clearAll();
        captured.events.clear();
    }

    @Test
    public void callWritesOneEntryWithArgumentsModuleTimeAndFrames() {
        // The proxy returns the method's result unchanged, and exactly one entry follows per call.
        assertEquals("ann:42", context.getBean(PaymentService.class).pay("ann", 42));

        assertEquals(1, captured.events.size());
        LogEvent entry = captured.events.get(0);
        assertEquals(Level.INFO, entry.getLevel());
        String message = entry.getMessage().getFormattedMessage();
        // Here params is a JSON object keyed by parameter name in declaration order, unlike the
        // string params of direct Log calls. It is checked as raw text because parsing it would
        // lose the key order.
        assertTrue(message, message.contains("\"params\":{\"user\":\"ann\",\"amount\":42}"));
        JSONObject json = JSON.parseObject(message);
        assertEquals("payments", json.getString("module"));
        // watch=true adds elapsedTime as a whole number.
        assertTrue(json.getString("elapsedTime").matches("\\d+"));
        // printStackTrace=true adds frames rendered by StackTrace. The frame of this test method
        // appears among them, so the frames reach beyond the proxy into its callers.
        assertTrue(json.getString("stackTraces").contains(
                LogAspectTest.class.getName() + ".callWritesOneEntryWithArgumentsModuleTimeAndFrames(LogAspectTest.java:"));
        Map<String, String> threadContext = entry.getContextData().toMap();
        // The annotation's eventName and topic reach the entry's thread context under these keys.
        assertEquals("paid", threadContext.get("eventName"));
        assertEquals("payments", threadContext.get("topicName"));
    }

    @Test
    public void throwingCallWithBlankNamesStillWritesItsEntry() {
        try {
            // The exception passes through the aspect unchanged, and an entry is still written for
            // the call.
            context.getBean(PaymentService.class).refund("late");
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("late", expected.getMessage());
        }

        JSONObject json = JSON.parseObject(captured.events.get(0).getMessage().getFormattedMessage());
        assertEquals("late", json.getJSONObject("params").getString("reason"));
        // Without watch and printStackTrace, these keys are absent rather than empty.
        assertFalse(json.containsKey("elapsedTime"));
        assertFalse(json.containsKey("stackTraces"));
        // After a call with blank names, neither key is left in ThreadContext.
        assertNull(ThreadContext.get("eventName"));
        assertNull(ThreadContext.get("topicName"));
    }

    @Configuration
    @EnableAspectJAutoProxy(proxyTargetClass = true)
    @Import(LogAspect.class)
    static class AspectConfig {
        @Bean
        public PaymentService paymentService() {
            return new PaymentService();
        }
    }

    @Module("payments")
    public static class PaymentService {
        /**
         * Sets every attribute that the first test checks; refund below relies on the defaults for
         * everything except loggerClazz.
         */
        @Logger(eventName = "paid", topic = "payments", watch = true, printStackTrace = true, loggerClazz = PaymentService.class)
        public String pay(String user, int amount) {
            return user + ":" + amount;
        }

        @Logger(loggerClazz = PaymentService.class)
        public void refund(String reason) {
            throw new IllegalStateException(reason);
        }
    }
}
