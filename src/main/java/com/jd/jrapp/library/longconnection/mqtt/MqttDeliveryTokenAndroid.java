/*
 * Stands in for the client's delivery token of a publish until that token exists, so callers can
 * wait on it, set a listener or user context and read the message at once. setDelegate or
 * setException ends any wait through notifyAll on this object. After setDelegate, the listener and
 * context are copied to the delegate, and most queries forward to it; before then they answer
 * null, 0 or false.
 */
package com.jd.jrapp.library.longconnection.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;

/**
 * Token of a message being sent, handed out before the client has one of its own. Once the
 * client's token is known (setDelegate), every question goes to it.
 */
public class MqttDeliveryTokenAndroid implements IMqttDeliveryToken {

    /**
     * Volatile, so the unsynchronized getters see a delegate set by another thread.
     */
    public volatile IMqttDeliveryToken delegate;
    public volatile MqttException exception;
    public Object userContext;
    public IMqttActionListener listener;
    public final MqttMessage message;

    public MqttDeliveryTokenAndroid(Object userContext, IMqttActionListener listener, MqttMessage message) {
        this.userContext = userContext;
        this.listener = listener;
        this.message = message;
    }

    public synchronized void setDelegate(IMqttDeliveryToken delegate) {
        this.delegate = delegate;
        // A listener set before the client's token arrived is passed on here, so the delegate
        // reports the outcome to it.
        if (listener != null) delegate.setActionCallback(listener);
        if (userContext != null) delegate.setUserContext(userContext);
        // Wakes every thread blocked in waitForCompletion.
        notifyAll();
    }

    /** The publish failed before the client gave a token: waits end with this exception. */
    public synchronized void setException(MqttException exception) {
        this.exception = exception;
        notifyAll();
    }

    @Override
    public MqttMessage getMessage() throws MqttException {
        return message;
    }

    @Override
    public void waitForCompletion() throws MqttException {
        waitForCompletion(-1);
    }

    @Override
    public void waitForCompletion(long timeout) throws MqttException {
        // The deadline is only used when timeout is positive; with timeout 5000 at time 1000, end
        // is 6000.
        long end = System.currentTimeMillis() + timeout;
        synchronized (this) {
            // Looping rechecks both fields after each wake, so a wake-up that sets neither field
            // goes back to waiting.
            while (delegate == null && exception == null) {
                long left = end - System.currentTimeMillis();
                // A zero or negative timeout never ends here; it waits without limit.
                if (timeout > 0 && left <= 0) throw new MqttException(MqttException.REASON_CODE_CLIENT_TIMEOUT);
                try {
                    wait(timeout > 0 ? left : 0);
                } catch (InterruptedException e) {
                    throw new MqttException(e);
                }
            }
        }
        // Reached only when setException ended the wait.
        if (delegate == null) throw exception;
        // Passes the time still left on to the delegate, at least 1 ms, so a spent positive
        // timeout never becomes 0, which this class treats as no limit.
        delegate.waitForCompletion(timeout > 0 ? Math.max(1, end - System.currentTimeMillis()) : timeout);
    }

    @Override
    public boolean isComplete() {
        // Nothing counts as complete until the client's token exists.
        return delegate != null && delegate.isComplete();
    }

    @Override
    public MqttException getException() {
        // Before the delegate, this is the exception from setException, or null.
        return delegate == null ? exception : delegate.getException();
    }

    @Override
    public void setActionCallback(IMqttActionListener listener) {
        this.listener = listener;
        if (delegate != null) delegate.setActionCallback(listener);
    }

    @Override
    public IMqttActionListener getActionCallback() {
        return listener;
    }

    @Override
    public IMqttAsyncClient getClient() {
        return delegate == null ? null : delegate.getClient();
    }

    @Override
    public String[] getTopics() {
        return delegate == null ? null : delegate.getTopics();
    }

    @Override
    public void setUserContext(Object userContext) {
        this.userContext = userContext;
        if (delegate != null) delegate.setUserContext(userContext);
    }

    @Override
    public Object getUserContext() {
        return userContext;
    }

    @Override
    public int getMessageId() {
        // 0 means no id yet, since the client has not given its token.
        return delegate == null ? 0 : delegate.getMessageId();
    }

    @Override
    public int[] getGrantedQos() {
        return delegate == null ? null : delegate.getGrantedQos();
    }

    @Override
    public boolean getSessionPresent() {
        return delegate != null && delegate.getSessionPresent();
    }

    @Override
    public MqttWireMessage getResponse() {
        return delegate == null ? null : delegate.getResponse();
    }
}
