/*
 * Checks that a trace id in log4j2's ThreadContext crosses message and thread boundaries once
 * LogAspect is active. Sent ONS messages carry it as the traceId user property, the listener sees
 * it while consuming and removes it afterwards, and tasks run on a Spring thread pool see the
 * submitter's id. The producer is an in-memory stub built with the Listener bean, and the listener
 * records every id it sees in a static queue that the tests read. ThreadContext and the queue are
 * cleared before each test.
 */
package com.beltelin.log.enhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.MessageListener;
import com.aliyun.openservices.ons.api.OnExceptionContext;
import com.aliyun.openservices.ons.api.Producer;
import com.aliyun.openservices.ons.api.SendCallback;
import com.aliyun.openservices.ons.api.SendResult;
import com.beltelin.log.stubs.InMemoryProducer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.ThreadContext;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.Import;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

public class TraceAspectTest {

    private static AnnotationConfigApplicationContext context;
    /**
     * The queue is static because Spring creates the Listener. This field is only a shorter name
     * for the same queue.
     */
    private final BlockingQueue<String> seen = Listener.SEEN;

    @BeforeClass
    public static void startContext() {
        context = new AnnotationConfigApplicationContext(TraceConfig.class);
    }

    @AfterClass
    public static void closeContext() {
        context.close();
    }

    @Before
    public void setUp() {
        ThreadContext.clearAll();
        seen.clear();
    }

    @Test
    public void onsMessagesCarryTheTraceIdToTheConsumer() throws InterruptedException {
        Producer producer = context.getBean(Producer.class);
        // The id must be in ThreadContext before sending, because it is read at send time.
        ThreadContext.put("traceId", "trace-ons");

        Message message = new Message("orders", "paid", "42".getBytes());
        SendResult result = producer.send(message);
        // send writes the property onto the caller's own Message object.
        assertEquals("trace-ons", message.getUserProperties("traceId"));
        assertEquals(message.getMsgID(), result.getMessageId());
        assertEquals("orders", result.getTopic());
        // The poll waits up to five seconds, so a delivery that never happens fails the test
        // instead of hanging it.
        assertEquals("trace-ons", seen.poll(5, TimeUnit.SECONDS));

        // sendOneway and sendAsync must carry the id just as send does.
        producer.sendOneway(new Message("orders", "paid", "43".getBytes()));
        assertEquals("trace-ons", seen.poll(5, TimeUnit.SECONDS));

        final BlockingQueue<SendResult> results = new LinkedBlockingQueue<SendResult>();
        producer.sendAsync(new Message("orders", "paid", "44".getBytes()), new SendCallback() {
            public void onSuccess(SendResult sendResult) {
                results.add(sendResult);
            }

            public void onException(OnExceptionContext context) {
            }
        });
        assertEquals("orders", results.poll(5, TimeUnit.SECONDS).getTopic());
        assertEquals("trace-ons", seen.poll(5, TimeUnit.SECONDS));

        // With no id in the context, a fresh one starting with "log_trace_" is generated, and that
        // same id reaches the consumer.
        ThreadContext.clearAll();
        Message fresh = new Message("orders", "paid", "45".getBytes());
        producer.send(fresh);
        assertTrue(fresh.getUserProperties("traceId").startsWith("log_trace_"));
        assertEquals(fresh.getUserProperties("traceId"), seen.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void consumeRemovesTheTraceIdAfterwards() {
        Message message = new Message("orders", "paid", "46".getBytes());
        // The property is set by hand and consume is called on the bean directly, with no producer
        // involved.
        message.putUserProperties("traceId", "trace-consume");
        context.getBean(Listener.class).consume(message, new ConsumeContext());
        assertEquals("trace-consume", seen.peek());
        // Consuming must not leave the id behind on the calling thread.
        assertNull(ThreadContext.get("traceId"));
    }

    @Test
    public void executorTasksRunWithTheSubmittersTraceId() throws Exception {
        ThreadPoolTaskExecutor executor = context.getBean(ThreadPoolTaskExecutor.class);
        ThreadContext.put("traceId", "trace-pool");
        // Records the id seen on the pool thread.
        Runnable record = () -> seen.add(ThreadContext.get("traceId"));

        executor.execute(record);
        assertEquals("trace-pool", seen.poll(5, TimeUnit.SECONDS));
        // get() waits for each task, so the two ids these Runnables record are already queued when
        // polled below. The Callable tasks add nothing to the queue.
        executor.submit(record).get();
        executor.submitListenable(record).get();
        assertEquals("trace-pool", executor.submit(() -> ThreadContext.get("traceId")).get());
        assertEquals("trace-pool", executor.submitListenable(() -> ThreadContext.get("traceId")).get());
        assertEquals("trace-pool", seen.poll());
        assertEquals("trace-pool", seen.poll());

        ThreadContext.clearAll();
        // With no id on the submitter, the task sees null. Because the pool has one thread, this
        // also shows that the earlier id was removed from the reused thread.
        assertNull(executor.submit(() -> ThreadContext.get("traceId")).get());
    }

    @Configuration
    @EnableAspectJAutoProxy(proxyTargetClass = true)
    @Import(LogAspect.class)
    static class TraceConfig {
        @Bean
        public Listener listener() {
            return new Listener();
        }

        @Bean
        public Producer producer(MessageListener listener) {
            return new InMemoryProducer(listener);
        }

        @Bean
        public ThreadPoolTaskExecutor executor() {
            ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
            // One core thread means tasks reuse the same thread, so an id left over from an
            // earlier task would be visible.
            executor.setCorePoolSize(1);
            return executor;
        }
    }

    static class Listener implements MessageListener {
        static final BlockingQueue<String> SEEN = new LinkedBlockingQueue<String>();

        public Action consume(Message message, ConsumeContext context) {
            SEEN.add(ThreadContext.get("traceId"));
            return Action.CommitMessage;
        }
    }
}
