/*
 * Shows the two ways the library is used: direct calls on a Log obtained from LogFactory, and a
 * Spring bean whose @Logger method LogAspect wraps. main first writes a plain message, then a {}
 * template filled from arguments, then a message that carries an event and a topic. It then opens
 * an annotation-configured context, calls the proxied bean once, and closes the context through
 * try-with-resources.
 */
package com.beltelin.log.example;

import com.beltelin.log.enhance.LogAspect;
import com.beltelin.log.enhance.Logger;
import com.beltelin.log.enhance.Module;
import com.beltelin.log.factory.LogFactory;
import com.beltelin.log.interfaces.DefaultEvent;
import com.beltelin.log.interfaces.DefaultTopic;
import com.beltelin.log.interfaces.Log;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.Import;

/**
 * 示例: 通过LogFactory打印日志, 再在带LogAspect的Spring上下文中调用一个@Logger方法.
 */
public class LogExample {
    private static final Log log = LogFactory.getLog(LogExample.class);

    public static void main(String[] args) {
        log.info("plain message");
        // The two placeholders take the two arguments in order, which gives "order 42 paid by
        // ann".
        log.info("order {} paid by {}", 42, "ann");
        DefaultEvent event = new DefaultEvent();
        event.setName("orderPaid");
        DefaultTopic topic = new DefaultTopic();
        topic.setName("orders");
        // Event and topic follow the message as extra arguments. With the log4j2 adapter,
        // AdapterTest shows their names reaching the thread context as eventName and topicName,
        // while the text is written as {"params":"order paid"}.
        log.info("order paid", event, topic);

        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(ExampleConfig.class)) {
            context.getBean(OrderService.class).pay("ann", 42);
        }
    }

    /**
     * proxyTargetClass makes Spring proxy OrderService by subclassing it, so
     * getBean(OrderService.class) returns the advised proxy. Importing LogAspect registers the
     * aspect in this context.
     */
    @Configuration
    @EnableAspectJAutoProxy(proxyTargetClass = true)
    @Import(LogAspect.class)
    static class ExampleConfig {
        @Bean
        public OrderService orderService() {
            return new OrderService();
        }
    }

    @Module("orders")
    public static class OrderService {
        /**
         * watch=true adds an elapsedTime entry. loggerClazz names the logger that the aspect
         * writes to.
         */
        @Logger(eventName = "pay", topic = "billing", watch = true, loggerClazz = OrderService.class)
        public String pay(String user, int amount) {
            return user + " paid " + amount;
        }
    }
}
