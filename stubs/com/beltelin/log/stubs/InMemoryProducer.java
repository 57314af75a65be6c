/*
 * Stand-in for the ONS message queue server, which cannot be had here. It is not a queue client:
 * it hands each message it is given to one MessageListener on a consumer thread of its own, as the
 * queue would deliver it to a subscribed consumer. Used by the tests only.
 */
package com.beltelin.log.stubs;

import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.MessageListener;
import com.aliyun.openservices.ons.api.Producer;
import com.aliyun.openservices.ons.api.SendCallback;
import com.aliyun.openservices.ons.api.SendResult;

import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InMemoryProducer implements Producer {

    private final MessageListener listener;
    private final ExecutorService consumer = Executors.newSingleThreadExecutor();
    private volatile boolean started;
    private volatile boolean closed;

    public InMemoryProducer(MessageListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isClosed() {
        return closed;
    }

    public void start() {
        started = true;
    }

    public void updateCredential(Properties credentialProperties) {
    }

    public void shutdown() {
        started = false;
        closed = true;
        consumer.shutdown();
    }

    public SendResult send(Message message) {
        deliver(message);
        SendResult result = new SendResult();
        result.setMessageId(message.getMsgID());
        result.setTopic(message.getTopic());
        return result;
    }

    public void sendOneway(Message message) {
        deliver(message);
    }

    public void sendAsync(Message message, SendCallback sendCallback) {
        sendCallback.onSuccess(send(message));
    }

    public void setCallbackExecutor(ExecutorService callbackExecutor) {
    }

    private void deliver(final Message message) {
        message.setMsgID(UUID.randomUUID().toString());
        consumer.execute(() -> listener.consume(message, new ConsumeContext()));
    }
}
