/*
 * Wraps a Paho MqttAsyncClient for JDDCSService and turns each asynchronous outcome into a call on
 * the MessageHandler singleton: bind for connect results, unBind for disconnect, subscribe or
 * unSubscribe for a topic array, onConnectionLost and onMessage. The client is built in the
 * constructor with HeartPingSender as its pinger; if that fails, client stays null and each
 * operation falls back to a status report, a null or zero result, or nothing. connect has to
 * succeed before subscribe or unsubscribe act, since both report NO_CONNECT on an unconnected
 * client. The disconnected flag is cleared only by connectComplete and is read by offline.
 */
package com.jd.jrapp.library.longconnection.mqtt;

import com.jd.jrapp.library.longconnection.constants.JDDCSConstant;
import com.jd.jrapp.library.longconnection.core.JDDCSService;
import com.jd.jrapp.library.longconnection.data.MessageHandler;
import com.jd.jrapp.library.longconnection.heart.HeartPingSender;
import com.jd.jrapp.library.longconnection.looger.Logger;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * One MQTT connection of JDDCSService (Paho's asynchronous client, with the heartbeat of
 * {@link HeartPingSender}). Every outcome (connected, lost, subscribed, message arrived, ...) is
 * reported to the service's client through {@link MessageHandler}.
 */
public class MqttConnection implements MqttCallbackExtended {

    public static final String TAG = "MqttConnection";

    public final JDDCSService service;
    public final String serverURI;
    public final String clientId;
    public final String clientHandle;
    public MqttAsyncClient client;
    public MqttConnectOptions connectOptions;
    /**
     * Starts true because nothing is connected yet; volatile because Paho callbacks write it on
     * the client's threads while offline reads it from the service.
     */
    public volatile boolean disconnected = true;

    public MqttConnection(JDDCSService service, String serverURI, String clientId,
                          MqttClientPersistence persistence, String clientHandle) {
        this.service = service;
        this.serverURI = serverURI;
        this.clientId = clientId;
        this.clientHandle = clientHandle;
        try {
            // Without a given persistence, MemoryPersistence keeps in-flight state in memory only.
            client = new MqttAsyncClient(serverURI, clientId,
                    persistence != null ? persistence : new MemoryPersistence(), new HeartPingSender(service));
            client.setCallback(this);
        } catch (MqttException e) {
            Logger.d(TAG, "cannot create client for " + serverURI + ": " + e);
            // With no client, connect reports NO_CONNECT and the other methods do nothing or
            // return null or zero.
            client = null;
        }
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    public void connect(MqttConnectOptions options, String invocationContext) {
        // Options are stored even when connect returns early below.
        connectOptions = options;
        if (client == null) {
            MessageHandler.getInstance().bind(JDDCSConstant.STATUS.NO_CONNECT, "无效的服务地址");
            return;
        }
        if (client.isConnected()) {
            // An existing connection is reported as BIND_ALREADY instead of being made again.
            MessageHandler.getInstance().bind(JDDCSConstant.STATUS.BIND_ALREADY, "");
            return;
        }
        try {
            client.connect(options, invocationContext, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // connectComplete reports the connection
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // A failed attempt resets the flag and reports NO_CONNECT with the exception's
                    // text.
                    disconnected = true;
                    MessageHandler.getInstance().bind(JDDCSConstant.STATUS.NO_CONNECT, message(exception));
                }
            });
        } catch (MqttException e) {
            // Errors thrown synchronously by connect are reported in the same way as asynchronous
            // failures.
            MessageHandler.getInstance().bind(JDDCSConstant.STATUS.NO_CONNECT, message(e));
        }
    }

    public void reconnect() {
        // Does nothing when there is no client or it is connected; failures are only logged, and
        // success is reported through connectComplete.
        if (client == null || client.isConnected()) return;
        try {
            client.reconnect();
        } catch (MqttException e) {
            Logger.d(TAG, "reconnect failed: " + e);
        }
    }

    /**
     * The network went away: the client hears that its connection is lost.
     */
    public void offline() {
        // The flag is left unchanged here; while the connection is believed up, each call reports
        // a loss.
        if (!disconnected) {
            MessageHandler.getInstance().onConnectionLost("网络不可用");
        }
    }

    public void disconnect(String invocationContext, String activityToken) {
        // -1 selects the branch that uses Paho's default quiesce timeout.
        disconnect(-1, invocationContext, activityToken);
    }

    public void disconnect(long quiesceTimeout, String invocationContext, String activityToken) {
        // Set before the outcome is known, so offline reports nothing after a deliberate
        // disconnect; an unconnected client is reported as unbound with OK at once.
        disconnected = true;
        if (client == null || !client.isConnected()) {
            MessageHandler.getInstance().unBind(JDDCSConstant.STATUS.OK, "");
            return;
        }
        IMqttActionListener listener = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                MessageHandler.getInstance().unBind(JDDCSConstant.STATUS.OK, "");
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                MessageHandler.getInstance().unBind(JDDCSConstant.STATUS.ERROR, message(exception));
            }
        };
        try {
            // Zero is passed through to Paho; only a negative timeout uses the default.
            if (quiesceTimeout >= 0) {
                client.disconnect(quiesceTimeout, invocationContext, listener);
            } else {
                client.disconnect(invocationContext, listener);
            }
        } catch (MqttException e) {
            MessageHandler.getInstance().unBind(JDDCSConstant.STATUS.ERROR, message(e));
        }
    }

    public void close() {
        if (client == null) return;
        try {
            // Exceptions from close are only logged, so callers get no failure signal.
            client.close();
        } catch (MqttException e) {
            Logger.d(TAG, "close failed: " + e);
        }
    }

    public IMqttDeliveryToken publish(String topic, byte[] payload, int qos, boolean retained,
                                      String invocationContext, String activityToken)
            throws MqttPersistenceException, MqttException {
        MqttMessage message = new MqttMessage(payload);
        message.setQos(qos);
        message.setRetained(retained);
        // Builds the message with the given QoS and retained flag, then delegates to the overload
        // below.
        return publish(topic, message, invocationContext, activityToken);
    }

    public IMqttDeliveryToken publish(String topic, MqttMessage message, String invocationContext,
                                      String activityToken) throws MqttPersistenceException, MqttException {
        // With no client the caller gets a null token, not an exception; Paho gets a null action
        // listener, so delivery is not reported here.
        if (client == null) return null;
        return client.publish(topic, message, invocationContext, null);
    }

    public void subscribe(String topic, int qos, String invocationContext, String activityToken) {
        // The topic and QoS are wrapped in one-element arrays; qos[i] always belongs to topics[i].
        subscribe(new String[]{topic}, new int[]{qos}, invocationContext, activityToken, null);
    }

    public void subscribe(String[] topics, int[] qos, String invocationContext, String activityToken) {
        subscribe(topics, qos, invocationContext, activityToken, null);
    }

    public void subscribe(final String[] topics, int[] qos, String invocationContext, String activityToken,
                          IMqttMessageListener[] messageListeners) {
        // When not connected, the whole array is reported as NO_CONNECT without a call to Paho.
        if (client == null || !client.isConnected()) {
            MessageHandler.getInstance().subscribe(JDDCSConstant.STATUS.NO_CONNECT, topics, "未连接");
            return;
        }
        IMqttActionListener listener = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                // One outcome covers every topic in the array, so MessageHandler gets all of them
                // together.
                MessageHandler.getInstance().subscribe(JDDCSConstant.STATUS.OK, topics, "");
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                MessageHandler.getInstance().subscribe(JDDCSConstant.STATUS.ERROR, topics, message(exception));
            }
        };
        try {
            // Without per-topic listeners, messages arrive through messageArrived of this class;
            // with them, Paho hands each subscription's messages to its listener.
            if (messageListeners == null) {
                client.subscribe(topics, qos, invocationContext, listener);
            } else {
                client.subscribe(topics, qos, invocationContext, listener, messageListeners);
            }
        } catch (MqttException e) {
            MessageHandler.getInstance().subscribe(JDDCSConstant.STATUS.ERROR, topics, message(e));
        }
    }

    public void unsubscribe(String topic, String invocationContext, String activityToken) {
        unsubscribe(new String[]{topic}, invocationContext, activityToken);
    }

    public void unsubscribe(final String[] topics, String invocationContext, String activityToken) {
        // Same rule as subscribe: an unconnected client gets NO_CONNECT for all topics at once.
        if (client == null || !client.isConnected()) {
            MessageHandler.getInstance().unSubscribe(JDDCSConstant.STATUS.NO_CONNECT, topics, "未连接");
            return;
        }
        try {
            client.unsubscribe(topics, invocationContext, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    MessageHandler.getInstance().unSubscribe(JDDCSConstant.STATUS.OK, topics, "");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    MessageHandler.getInstance().unSubscribe(JDDCSConstant.STATUS.ERROR, topics, message(exception));
                }
            });
        } catch (MqttException e) {
            MessageHandler.getInstance().unSubscribe(JDDCSConstant.STATUS.ERROR, topics, message(e));
        }
    }

    public IMqttDeliveryToken[] getPendingDeliveryTokens() {
        // Null, not an empty array, when there is no client.
        return client == null ? null : client.getPendingDeliveryTokens();
    }

    public void setBufferOpts(DisconnectedBufferOptions bufferOpts) {
        if (client != null) client.setBufferOpts(bufferOpts);
    }

    public int getBufferedMessageCount() {
        // Counts as zero buffered messages when there is no client.
        return client == null ? 0 : client.getBufferedMessageCount();
    }

    public MqttMessage getBufferedMessage(int bufferIndex) {
        return client == null ? null : client.getBufferedMessage(bufferIndex);
    }

    public void deleteBufferedMessage(int bufferIndex) {
        if (client != null) client.deleteBufferedMessage(bufferIndex);
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        // Cleared on both the first connect and on reconnects; reconnect selects RECONNECT_SUCCESS
        // over OK.
        disconnected = false;
        MessageHandler.getInstance().bind(reconnect ? JDDCSConstant.STATUS.RECONNECT_SUCCESS : JDDCSConstant.STATUS.OK, "");
    }

    @Override
    public void connectionLost(Throwable cause) {
        disconnected = true;
        // Paho may pass a null cause, which message turns into an empty string.
        MessageHandler.getInstance().onConnectionLost(message(cause));
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        MessageHandler.getInstance().onMessage(topic, message);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    /**
     * A null throwable gives "", and one with a null message gives its toString, which is at least
     * the class name.
     */
    static String message(Throwable t) {
        if (t == null) return "";
        return t.getMessage() == null ? t.toString() : t.getMessage();
    }
}
