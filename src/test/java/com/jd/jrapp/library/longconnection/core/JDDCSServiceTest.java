/*
 * Drives the long-connection service through its AIDL binder, as a bound client would. Binding
 * first fetches settings from a loopback MockWebServer, then the MQTT client connects to the host
 * and port those settings name. That is either a real Moquette broker on loopback or a port
 * nothing listens on. The service keeps static state (config, topic list, subscribe map) and reads
 * a static security key, so setUp clears the state and tearDown resets the key. Every callback is
 * recorded as one line in Events, and each test reads those lines in order with next().
 */
package com.jd.jrapp.library.longconnection.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jd.jrapp.library.longconnection.GlobalClientInfo;
import com.jd.jrapp.library.longconnection.IAIDLBinder;
import com.jd.jrapp.library.longconnection.IAIDLListener;
import com.jd.jrapp.library.longconnection.MqttConfig;
import com.jd.jrapp.library.longconnection.TopicParceable;
import com.jd.jrapp.library.longconnection.constants.JDDCSConstant;
import com.jd.jrapp.library.longconnection.data.MessageHandler;
import com.jd.jrapp.library.longconnection.entity.ServerResponseTopic;
import com.jd.jrapp.library.longconnection.mqtt.MqttDeliveryTokenAndroid;
import com.jd.jrapp.library.longconnection.utils.AESCBCUtils;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import io.moquette.broker.Server;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The long-connection service: binding fetches the connection settings over HTTP (MockWebServer
 * on loopback), then the MQTT client connects to the broker they name (Moquette on loopback, or a
 * closed port); subscriptions and incoming messages are relayed to the client's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class JDDCSServiceTest {

    /**
     * A fresh settings server for each test, started in setUp and shut down in tearDown.
     */
    MockWebServer server;
    /**
     * The same Events instance is both the global AIDL listener and the listener passed to
     * bindApp, so callbacks from either path land in one queue.
     */
    Events events;
    /**
     * The binder as a client sees it, wrapped by asInterface around the service's onBind result.
     */
    IAIDLBinder binder;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getLoopbackAddress(), 0);
        // These statics outlive a single test; clearing them keeps one test's config, topics or
        // subscriptions from changing the next test's outcome.
        JDDCSService.mqttConfig = null;
        JDDCSService.subTopicList = null;
        JDDCSService.clearAlreadySubscribeMap();
        events = new Events();
        GlobalClientInfo.getInstance().setAIDLListener(events);
        JDDCSService service = Robolectric.buildService(JDDCSService.class).create().get();
        // onBind is called directly rather than through bindService, so the binder is available
        // without going through the looper.
        binder = IAIDLBinder.Stub.asInterface(service.onBind(new Intent()));
    }

    @After
    public void tearDown() throws Exception {
        // Tests that set the key restore it here, so later tests start with the same empty key.
        JDDCSConstant.SECURITY_KEY = "";
        server.shutdown();
    }

    @Test
    public void bindFetchesTheSettingsAndConnectsToTheirBroker() throws Exception {
        int closedPort;
        // Binding a loopback socket to port 0 and closing it at once yields a free port number
        // that the test then treats as a closed broker port.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // The settings name the closed port as the broker, declare "news" as an encrypted topic at
        // qos 1, and use a 2-second connect timeout so the failure arrives quickly.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"appName\":\"jt2\",\"token\":\"t-1\","
                + "\"host\":\"127.0.0.1\",\"port\":" + closedPort + ",\"keepAliveSeconds\":30,"
                + "\"connectTimeoutSeconds\":2,\"encryptType\":1,"
                + "\"subTopics\":[{\"topic\":\"news\",\"qos\":1,\"encryptType\":1}]}}"));

        // Device id and account are passed alongside the settings URL; the asserts below show they
        // end up as the MQTT client id and part of the user name.
        binder.bindApp(server.url("/getConnInfo/app").toString(), "device-1", "account-1", events);

        // nothing listens on the broker's port: the connection fails and the client hears of it
        assertTrue(events.next().startsWith("bindFail:"));
        // Confirms the settings request went to the path given in the URL, with a 10-second wait
        // so a slow request doesn't fail the test.
        assertEquals("/getConnInfo/app", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath());
        MqttConfig config = binder.getMqttConfig();
        // The user name joins the settings' appName and the account with "#": "jt2" and
        // "account-1" give "jt2#account-1".
        assertEquals("jt2#account-1", config.userName);
        assertEquals("device-1", config.clientId);
        assertEquals("t-1", config.passWord);
        assertEquals("tcp://127.0.0.1:" + closedPort, config.serverURI);
        assertEquals("news", JDDCSService.subTopicList.get(0).topic);
        // The settings were stored, but the failed connection leaves the app unbound.
        assertFalse(binder.isBindApp());

        binder.subscribe(Collections.singletonList(topic("news")));
        // Subscribing after a failed connection is reported as a failure for that topic, carrying
        // the message shown.
        assertEquals("subscribeFail:news:未连接", events.next());
    }

    @Test
    public void messagesOfSubscribedTopicsReachTheClientDecrypted() throws Exception {
        int port;
        // A second free port, this time for the Moquette broker to listen on.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        Properties settings = new Properties();
        settings.setProperty("host", "127.0.0.1");
        settings.setProperty("port", String.valueOf(port));
        // Websockets are off, anonymous clients are allowed, and nothing is persisted or reported,
        // so the broker needs only the chosen TCP port.
        settings.setProperty("websocket_port", "disabled");
        settings.setProperty("allow_anonymous", "true");
        settings.setProperty("persistence_enabled", "false");
        settings.setProperty("telemetry_enabled", "false");
        Server broker = new Server();
        broker.startServer(settings);
        MqttClient publisher = null;
        try {
            // The service's decryption and the encrypt call below both depend on this key, so it
            // is set before binding and before sealing the message.
            JDDCSConstant.SECURITY_KEY = "0123456789abcdef";
            server.enqueue(new MockResponse().setBody("{\"data\":{\"appName\":\"jt2\",\"token\":\"t-1\","
                    + "\"host\":\"127.0.0.1\",\"port\":" + port + ",\"keepAliveSeconds\":30,"
                    + "\"connectTimeoutSeconds\":5,\"cleanSession\":true,"
                    + "\"subTopics\":[{\"topic\":\"news\",\"qos\":1,\"encryptType\":1}]}}"));
            // An empty account is accepted; the connection still succeeds against the anonymous
            // broker.
            binder.bindApp(server.url("/getConnInfo/app").toString(), "device-2", "", events);
            // The bind callback's status for a successful connection is 200.
            assertEquals("bind:200", events.next());
            assertTrue(binder.isBindApp());

            binder.subscribe(Collections.singletonList(topic("news")));
            assertEquals("subscribe:news", events.next());

            // A separate client plays the publisher; MemoryPersistence keeps it from writing
            // files.
            publisher = new MqttClient("tcp://127.0.0.1:" + port, "publisher", new MemoryPersistence());
            publisher.connect();
            // "news" was declared encrypted in the settings, so the payload is sealed with the
            // same helper the service uses, and the delivered text must be the plain original.
            byte[] sealed = AESCBCUtils.encrypt("index up 1%".getBytes(StandardCharsets.UTF_8));
            publisher.publish("news", sealed, 1, false);
            assertEquals("message:news:index up 1%", events.next());

            // unbinding drops the subscriptions, then the connection (reported from a pool, in
            // either order)
            binder.unBindApp();
            // The two unbind callbacks are reported from a pool in either order, so they are
            // compared as sets rather than as a sequence.
            assertEquals(new java.util.HashSet<>(Arrays.asList("unsubscribe:news", "unbind")),
                    new java.util.HashSet<>(Arrays.asList(events.next(), events.next())));
            assertFalse(binder.isBindApp());
        } finally {
            // The publisher is disconnected and the broker stopped even when an assertion fails,
            // so the port and threads don't leak into later tests.
            if (publisher != null && publisher.isConnected()) publisher.disconnect();
            broker.stopServer();
        }
    }

    @Test
    public void failuresBeforeTheConnectionAreReported() throws Exception {
        // With no bindApp yet, a subscribe fails at once with the message shown, before any
        // network call.
        binder.subscribe(Collections.singletonList(topic("quotes")));
        assertEquals("subscribeFail:quotes:设备未绑定", events.next());

        // A 500 from the settings server makes the bind fail before any MQTT connection is tried.
        server.enqueue(new MockResponse().setResponseCode(500));
        binder.bindApp(server.url("/getConnInfo/app").toString(), "device-1", "", events);
        assertEquals("bindFail:获取配置信息失败", events.next());
    }

    @Test
    public void encryptedTopicsAreDecryptedBeforeDelivery() throws Exception {
        JDDCSConstant.SECURITY_KEY = "0123456789abcdef";
        // The topic list is set directly, marking "secret" as AES-CBC, so MessageHandler can be
        // tested without a broker or a bind.
        ServerResponseTopic secret = new ServerResponseTopic();
        secret.topic = "secret";
        secret.encryptType = JDDCSConstant.ENCRYPT.AES_CBC;
        JDDCSService.subTopicList = Arrays.asList(secret);

        byte[] sealed = AESCBCUtils.encrypt("price 10.5".getBytes(StandardCharsets.UTF_8));
        assertNotNull(sealed);
        MessageHandler.getInstance().onMessage("secret", new MqttMessage(sealed));
        assertEquals("message:secret:price 10.5", events.next());

        // "plain" is not in the topic list, so its payload is delivered as sent, without
        // decryption.
        MessageHandler.getInstance().onMessage("plain", new MqttMessage("as sent".getBytes(StandardCharsets.UTF_8)));
        assertEquals("message:plain:as sent", events.next());
    }

    @Test
    public void waitingOnASentMessageLastsUntilTheClientsTokenIsSetAndThenWaitsOnIt() throws Exception {
        // A token with no delegate yet, as for a message not yet handed to the MQTT client.
        MqttDeliveryTokenAndroid sendToken = new MqttDeliveryTokenAndroid(null, null, new MqttMessage());
        try {
            // A timed wait of 100 ms must end with the client-timeout reason code rather than
            // returning as if delivered.
            sendToken.waitForCompletion(100);
            fail("a message not yet handed to the client read as delivered");
        } catch (MqttException e) {
            assertEquals(MqttException.REASON_CODE_CLIENT_TIMEOUT, e.getReasonCode());
        }
        BlockingQueue<String> waits = new LinkedBlockingQueue<>();
        // An untimed wait on another thread records how it ends, so the test can check that it
        // blocks and later what releases it.
        new Thread(() -> {
            try {
                sendToken.waitForCompletion();
                waits.add("delivered");
            } catch (MqttException e) {
                waits.add("failed:" + e.getReasonCode());
            }
        }).start();
        // No outcome within 300 ms shows the untimed wait is still blocked while there is no
        // delegate.
        assertNull(waits.poll(300, TimeUnit.MILLISECONDS));

        // the client's token then fails: the waiter hears of it
        MqttDeliveryToken clientToken = new MqttDeliveryToken("client");
        // The client token's internal token is given a connection-lost exception first, so waiting
        // on it ends with that failure.
        clientToken.internalTok.setException(new MqttException(MqttException.REASON_CODE_CONNECTION_LOST));
        // Setting the delegate releases the waiter, which then waits on the client token and hears
        // its failure within 5 seconds.
        sendToken.setDelegate(clientToken);
        assertEquals("failed:" + MqttException.REASON_CODE_CONNECTION_LOST, waits.poll(5, TimeUnit.SECONDS));
    }

    /**
     * A topic at qos 1, the level used for topics throughout these tests.
     */
    static TopicParceable topic(String name) {
        TopicParceable topic = new TopicParceable();
        topic.topic = name;
        topic.qos = 1;
        return topic;
    }

    /** The service's client: records each callback as one line. */
    static class Events extends IAIDLListener.Stub {
        /**
         * Callbacks may arrive on binder, pool or main threads, so they go into a thread-safe
         * queue.
         */
        final BlockingQueue<String> queue = new LinkedBlockingQueue<>();

        /**
         * Polls up to 200 times at 50 ms each, about 10 seconds in all. Each round idles the main
         * looper first so any callback posted to the main thread gets to run, then returns the
         * first line found or fails with "no event".
         */
        String next() throws InterruptedException {
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                String event = queue.poll(50, TimeUnit.MILLISECONDS);
                if (event != null) return event;
            }
            throw new AssertionError("no event");
        }

        public void onBindSuccess(int status) { queue.add("bind:" + status); }
        public void onBindFail(String error) { queue.add("bindFail:" + error); }
        public void onUnBindSuccess() { queue.add("unbind"); }
        public void onUnBindFail(String error) { queue.add("unbindFail:" + error); }
        public void onSubscribeSuccess(String topic) { queue.add("subscribe:" + topic); }
        public void onSubscribeFail(String topic, String error) { queue.add("subscribeFail:" + topic + ":" + error); }
        public void onUnSubscribeSuccess(String topic) { queue.add("unsubscribe:" + topic); }
        public void onUnSubscribeFail(String topic, String error) { queue.add("unsubscribeFail:" + topic + ":" + error); }
        public void onMessageArrived(String topic, String message) { queue.add("message:" + topic + ":" + message); }
        public void onConnectionLost(String error) { queue.add("lost:" + error); }
    }
}
