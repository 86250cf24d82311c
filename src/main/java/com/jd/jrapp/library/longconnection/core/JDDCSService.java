/*
 * Runs a bound Android service that keeps an MQTT long connection for client apps. bindApp on the
 * AIDL binder stores its arguments and listener, and a background task fetches a JSON config over
 * HTTP and turns it into an MqttConfig. operateBindApp then creates or reuses an MqttConnection
 * keyed by server URI, client id and package name, and connects it. Subscribe, unsubscribe and
 * send calls pass through operate* helpers to that connection, or report errors via MessageHandler
 * when nothing is bound. A connectivity receiver registered in onBind re-fetches the config,
 * reconnects, or marks connections offline.
 */
package com.jd.jrapp.library.longconnection.core;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.jrapp.library.longconnection.GlobalClientInfo;
import com.jd.jrapp.library.longconnection.IAIDLBinder;
import com.jd.jrapp.library.longconnection.IAIDLListener;
import com.jd.jrapp.library.longconnection.MqttConfig;
import com.jd.jrapp.library.longconnection.PushMessage;
import com.jd.jrapp.library.longconnection.TopicParceable;
import com.jd.jrapp.library.longconnection.constants.JDDCSConstant;
import com.jd.jrapp.library.longconnection.data.MessageHandler;
import com.jd.jrapp.library.longconnection.entity.ServerResponseConfig;
import com.jd.jrapp.library.longconnection.entity.ServerResponseTopic;
import com.jd.jrapp.library.longconnection.http.HttpUrlRequest;
import com.jd.jrapp.library.longconnection.looger.Logger;
import com.jd.jrapp.library.longconnection.mqtt.MqttConnection;
import com.jd.jrapp.library.longconnection.mqtt.MqttDeliveryTokenAndroid;
import com.jd.jrapp.library.longconnection.mqtt.MqttTraceHandler;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import com.jd.jrapp.library.longconnection.utils.AESCBCUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("Registered")
public class JDDCSService extends Service implements MqttTraceHandler {

    public static final String TAG = "JDDCSService";

    /**
     * Topics the client asked to subscribe to, keyed by topic name. The field is static and
     * guarded by the class lock in the helpers below, so it outlives one service instance;
     * operateUnBindApp clears it.
     */
    public static HashMap<String, TopicParceable> alreadySubscribeMap = new HashMap<String, TopicParceable>();

    /**
     * Delivery tokens for outgoing publishes, keyed by the sequence number that storeToken hands
     * out.
     */
    public final SparseArray<IMqttToken> tokenMap = new SparseArray<IMqttToken>();

    /**
     * Key into connections for the active MQTT connection, in the form
     * serverURI:clientId:packageName; null means no app is bound.
     */
    public String clientHandle;

    /**
     * Config from the last successful fetch. The network receiver fetches again when this is null
     * and reconnects otherwise.
     */
    public static MqttConfig mqttConfig = null;

    /**
     * Server-provided topics that operateBindApp parses back out of subTopicListJson.
     */
    public static List<ServerResponseTopic> subTopicList = null;

    /**
     * Arguments of the last bindApp call, kept so the network receiver can repeat the same config
     * request when connectivity returns.
     */
    public static String requestUrl;
    public static String requestAccountId;
    public static String requestDeviceId;

    /**
     * Takes the class lock, the same lock used by operateSubscribe and operateUnBindApp when they
     * touch the map.
     */
    public static synchronized void clearAlreadySubscribeMap() {
        if(alreadySubscribeMap == null) {
            return;
        }
        alreadySubscribeMap.clear();
    }

    /**
     * Recreates the map if the field was set to null, so callers always get a non-null map.
     */
    public static synchronized HashMap getAlreadySubscribeMap() {
        if(alreadySubscribeMap == null) {
            alreadySubscribeMap = new HashMap<String, TopicParceable>();
        }
        return alreadySubscribeMap;
    }

    public static synchronized void removeAlreadySubscribeTopic(String topicName) {
        if(alreadySubscribeMap == null || topicName == null) {
            return;
        }
        if(alreadySubscribeMap.containsKey(topicName)) {
            alreadySubscribeMap.remove(topicName);
        }
    }

    /**
     * Next id handed out by storeToken; it grows by one for each stored token.
     */
    public int tokenNumber = 0;

    /**
     * Checked by isOnline; while this is false the service counts as offline even if a network is
     * connected.
     */
    public volatile boolean backgroundDataEnabled = true;

    /**
     * 支持一个service对接多个服务
     */
    public Map<String, MqttConnection> connections = new ConcurrentHashMap<String, MqttConnection>();

    public NetworkConnectionIntentReceiver networkConnectionMonitor;

    /**
     * Fetches the connection config off the main thread and converts it into an MqttConfig. The
     * arguments are positional: URL, device id, account id. An empty URL or device id, an empty
     * response, a response without data, or any exception yields null, which onPostExecute reports
     * as a bind failure.
     */
    public class ReqAsyncTask extends AsyncTask<String, Void, MqttConfig> {
        @Override
        public MqttConfig doInBackground(String... paramsArgs) {
            try {
                String paramUrl = paramsArgs[0];
                String paramDevice = paramsArgs[1];
                String paramAccountId = paramsArgs[2];

                if(TextUtils.isEmpty(paramUrl) || TextUtils.isEmpty(paramDevice)) {
                    return null;
                }
                String url = paramUrl;
                String resultStr = null;
                resultStr = HttpUrlRequest.sendGet(url);
                if(TextUtils.isEmpty(resultStr)) {
                    return null;
                }
                Gson mGson = new Gson();
                ServerResponseConfig config = mGson.fromJson(resultStr, ServerResponseConfig.class);
                if(config == null || config.data == null) {
                    return null;
                }
                mqttConfig = new MqttConfig();
                String deviceId = paramDevice;
                // The device id becomes the MQTT client id, which is part of the connection key
                // built later in operateBindApp.
                mqttConfig.clientId = deviceId;
                String accountId = paramAccountId;
                // 账户id
                if(!TextUtils.isEmpty(accountId)) {
                    // With account id "42" and app name "demo", the user name becomes "demo#42";
                    // without an account id it is just "demo".
                    mqttConfig.userName = config.data.appName + "#" + accountId;
                } else {
                    mqttConfig.userName = config.data.appName;
                }
                mqttConfig.encryptType = config.data.encryptType;
                mqttConfig.passWord = config.data.token;
                mqttConfig.keepAliveSeconds = config.data.keepAliveSeconds;
                mqttConfig.cleanSession = config.data.cleanSession;
                mqttConfig.connectTimeoutSeconds = config.data.connectTimeoutSeconds;
                //遗嘱消息
                mqttConfig.willRetain = config.data.willRetain;
                mqttConfig.willPayload = config.data.willPayload;
                mqttConfig.willQos = config.data.willQos;
                mqttConfig.willTopic = config.data.willTopic;
                mqttConfig.serverURI = "tcp://" + config.data.host + ":" + config.data.port;
                //topic信息 不直接赋值在mqttConfig中
                List<ServerResponseTopic> sub = new ArrayList<>();
                if(config.data.subTopics != null && config.data.subTopics.size() > 0) {
                    for(ServerResponseTopic responseTopic : config.data.subTopics) {
                        sub.add(responseTopic);
                    }
                }
                // Topics travel as JSON text, not in a list field; operateBindApp parses them back
                // into subTopicList. With no topics the text is an empty JSON array.
                mqttConfig.subTopicListJson = new Gson().toJson(sub);
                return mqttConfig;
            } catch(Throwable e) {
                return null;
            }
        }

        /**
         * Runs on the main thread. A null result tells the registered listener that the config
         * fetch failed; otherwise the config drives connection setup. Any exception, including one
         * from calling the listener, is swallowed.
         */
        @Override
        public void onPostExecute(MqttConfig result) {
            super.onPostExecute(result);
            try {
                if(result == null) {
                    GlobalClientInfo.getInstance().getAIDLListener().onBindFail("获取配置信息失败");
                } else {
                    operateBindApp(result);
                }
            } catch(Throwable e) {

            }
        }
    }

    /**
     * Reacts to connectivity-change broadcasts. When online, it fetches the config if none is held
     * yet, or reconnects the existing connections; when offline, it marks every connection
     * offline. Its constructor is private, so only registerBroadcastReceivers creates it.
     */
    public class NetworkConnectionIntentReceiver extends BroadcastReceiver {

        private NetworkConnectionIntentReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if(isOnline()) {
                    if(mqttConfig == null) {
                        new ReqAsyncTask().execute(requestUrl, requestDeviceId, requestAccountId);
                    } else {
                        reconnect();
                    }
                } else {
                    notifyClientsOffline();
                }
            } catch(Throwable e) {

            }
        }
    }

    /**
     * 这是Service直接提供给外部Client的功能的类
     */
    public final Binder mBinder = new IAIDLBinder.Stub() {

        // Stores the arguments and the listener before starting the fetch, so later network
        // changes can repeat the same request and results reach this listener.
        @Override
        public void bindApp(String url, String deviceId, String accountId, IAIDLListener listener) throws RemoteException {
            requestUrl = url;
            requestAccountId = accountId;
            requestDeviceId = deviceId;
            GlobalClientInfo.getInstance().setAIDLListener(listener);
            new ReqAsyncTask().execute(url, deviceId, accountId);
        }

        @Override
        public void unBindApp() throws RemoteException {
            operateUnBindApp();
        }

        @Override
        public void subscribe(List<TopicParceable> topics) throws RemoteException {
            operateSubscribe(topics);
        }

        @Override
        public void unSubscribe(List<String> topics) throws RemoteException {
            operateUnSubscribe(topics);
        }

        // Reports bound only when a handle exists and its connection is currently connected; a
        // client that is bound but disconnected reads as unbound.
        @Override
        public boolean isBindApp() throws RemoteException {
            if(clientHandle == null) {
                return false;
            }
            MqttConnection connection = getConnection(clientHandle);
            if(connection == null) return false;
            return connection.isConnected();
        }

        @Override
        public MqttConfig getMqttConfig() throws RemoteException {
            return mqttConfig;
        }

        // Drops messages whose topic is missing or blank before they reach operateSendData.
        @Override
        public void sendData(PushMessage data) throws RemoteException {
            if(data == null) {
                return;
            }
            if(data.topic == null || data.topic.trim().equals("")) {
                return;
            }
            operateSendData(data);
        }

        @Override
        public void logEnable(boolean isEnable) throws RemoteException {
            operateLogEnable(isEnable);
        }
    };

    private void operateLogEnable(boolean isEnable) {
        Logger.enable(isEnable);
    }

    /**
     * Stores the config, restores the topic list, makes sure a connection object exists for this
     * server, client id and package, then connects it with options built from the config. Errors
     * while building the options or connecting reach the listener as a connect failure.
     */
    @SuppressLint("NewApi")
    private void operateBindApp(MqttConfig config) {
        mqttConfig = config;
        try {
            if(config.subTopicListJson != null) {
                subTopicList = new Gson().fromJson(config.subTopicListJson, new TypeToken<List<ServerResponseTopic>>() {
                }.getType());
            }
        } catch(Throwable e1) {

        }
        if(config == null) {
            return;
        }
        String serverURI = config.serverURI;
        String clientId = config.clientId;

        if(serverURI == null || clientId == null) {
            return;
        }

        if(clientHandle == null || !clientHandle.equals(serverURI + ":" + clientId + ":" + getApplicationInfo().packageName)) {
            clientHandle = getClient(serverURI, clientId, getApplicationInfo().packageName, null);
        }
        try {
            // 开始初始化MQTT客户端实例，进行连接等操作
            MqttConnectOptions mOpts = new MqttConnectOptions();

            // init 内部参数
            mOpts.setCleanSession(config.cleanSession);
            mOpts.setConnectionTimeout(config.connectTimeoutSeconds);
            mOpts.setKeepAliveInterval(config.keepAliveSeconds);
            mOpts.setUserName(config.userName);
            // A will message is set only when a payload exists, and the payload is sent as UTF-8
            // bytes.
            if(config.willPayload != null) {
                byte[] bytes = config.willPayload.getBytes("UTF-8");
                mOpts.setWill(config.willTopic, bytes, config.willQos, config.willRetain);
            }

            if(config.passWord != null) {
                mOpts.setPassword(config.passWord.toCharArray());
            }
            // 自动重连
            mOpts.setAutomaticReconnect(true);
            // connect does nothing if no connection is stored under the handle, and it passes null
            // rather than invocationContext to the connection.
            connect(clientHandle, mOpts, null);
        } catch(Throwable e) {
            e.printStackTrace();
            try {
                GlobalClientInfo.getInstance().getAIDLListener().onBindFail("连接失败");
            } catch(Throwable e2) {

            }
        }
    }

    /**
     * Publishes a message on the bound connection. The text becomes bytes in the platform default
     * charset, is encrypted with AES-CBC when the config asks for it, and is published with the
     * message's QoS and retain flag. A local delivery token is stored first. It then either wraps
     * the connection's token or records an exception, so the outcome is kept even when publishing
     * fails.
     */
    private void operateSendData(PushMessage data) {
        if(clientHandle == null || mqttConfig == null) {
            return;
        }

        if(data == null) {
            return;
        }

        if(TextUtils.isEmpty(data.message)) {
            return;
        }
        if(data.topic == null) {
            return;
        }

        /**
         * 此处判断数据规则
         */
        String messageStr = data.message;
        if(messageStr == null) {
            return;
        }
        byte[] messageArray = messageStr.getBytes();

        // 加密
        if(mqttConfig.encryptType == JDDCSConstant.ENCRYPT.AES_CBC) {
            messageArray = AESCBCUtils.encrypt(messageArray);
        }

        // Stops here if encryption produced no bytes.
        if(messageArray == null) {
            return;
        }

        MqttMessage message = new MqttMessage(messageArray);

        message.setQos(data.qos);
        message.setRetained(data.retain);
        MqttDeliveryTokenAndroid sendToken = new MqttDeliveryTokenAndroid(null, null, message);
        // 临时存储一下本次Token
        String tempToken = storeToken(sendToken);

        try {
            IMqttDeliveryToken suppliedToken = publish(clientHandle, data.topic, messageArray, data.qos, data.retain, null, tempToken);
            if(suppliedToken != null) {
                sendToken.setDelegate(suppliedToken);
            } else {
                // A null token means publish found no connection for the handle, so the local
                // token records a not-connected error.
                sendToken.setException(new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED));
            }
        } catch(MqttException e) {
            sendToken.setException(e);
            e.printStackTrace();
        } catch(Throwable e) {
            sendToken.setException(new MqttException(e));
            e.printStackTrace();
        }
    }

    /**
     * Builds matching topic and QoS arrays and records each topic in the subscribed map before
     * subscribing, so the map holds every requested topic even if the subscribe later fails. An
     * entry with a null topic leaves a null slot and QoS 0 at its index. Without a handle, an
     * error status with the topics goes to MessageHandler instead.
     */
    private void operateSubscribe(List<TopicParceable> topics) {
        if(topics == null || topics.size() <= 0) {
            return;
        }
        int mListSize = topics.size();
        String[] topicArray = new String[mListSize];
        int[] qoss = new int[mListSize];
        for(int index = 0; index < mListSize; ++index) {
            TopicParceable parceable = topics.get(index);
            if(parceable.topic != null) {
                synchronized(JDDCSService.class) {
                    alreadySubscribeMap.put(parceable.topic, parceable);
                }
                if(parceable != null) {
                    topicArray[index] = parceable.topic;
                    qoss[index] = parceable.qos;
                }
            }
        }
        if(clientHandle == null) {
            MessageHandler.getInstance().subscribe(JDDCSConstant.STATUS.ERROR, topicArray, "设备未绑定");
        } else {
            subscribe(clientHandle, topicArray, qoss, null, null);
        }
    }

    /**
     * Removes each topic from the subscribed map before unsubscribing; null entries leave null
     * slots in the array. Without a handle, an error status is reported instead.
     */
    private void operateUnSubscribe(List<String> topics) {
        if(topics == null || topics.size() <= 0) {
            return;
        }
        int mListSize = topics.size();
        String[] topicArray = new String[mListSize];
        for(int index = 0; index < mListSize; ++index) {
            String topic = topics.get(index);
            if(topic != null) {
                //取消订阅时，将已经存储在已经订阅列表的topic 删除掉
                removeAlreadySubscribeTopic(topic);
                topicArray[index] = topic;
            }
        }
        if(clientHandle == null) {
            MessageHandler.getInstance().unSubscribe(JDDCSConstant.STATUS.ERROR, topicArray, "设备未绑定");
        } else {
            unsubscribe(clientHandle, topicArray, null, "");
        }
    }

    /**
     * Unsubscribes each recorded topic one by one while the connection still exists, clears the
     * map, then disconnects, which removes the connection and stops the service. Reversing this
     * order would leave nothing to unsubscribe through. With no handle, it reports OK with an
     * already-unbound message. Finally all connections are dropped and the handle is reset, so
     * isBindApp returns false.
     */
    private void operateUnBindApp() {
        synchronized(JDDCSService.class) {
            if(alreadySubscribeMap != null) {
                for(Map.Entry<String, TopicParceable> parceable : alreadySubscribeMap.entrySet()) {
                    TopicParceable topicParceable = parceable.getValue();
                    if(topicParceable != null && topicParceable.topic != null && clientHandle != null) {
                        unsubscribe(clientHandle, topicParceable.topic, null, "");
                    }
                }
            }
        }

        //清空已订阅列表
        clearAlreadySubscribeMap();

        if(clientHandle == null) {
            MessageHandler.getInstance().unBind(JDDCSConstant.STATUS.OK, "设备已经解绑，无需重复解绑");
        } else {
            disconnect(clientHandle, null, "");
        }
        // 全部清空
        if(connections != null) {
            connections.clear();
        }
        clientHandle = null;
    }

    /**
     * 构造器
     */
    public JDDCSService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Network monitoring starts only when a client binds, and registerBroadcastReceivers ignores
     * repeat calls while a receiver is registered.
     */
    @Override
    public IBinder onBind(Intent intent) {
        registerBroadcastReceivers();
        return mBinder;
    }

    /**
     * Disconnects every connection before the receiver is removed and the service is torn down.
     */
    @Override
    public void onDestroy() {
        Map<String, MqttConnection> map = connections;
        if(map != null) {
            for(MqttConnection c : map.values()) {
                c.disconnect(null, null);
            }
        }
        unregisterBroadcastReceivers();
        super.onDestroy();
    }

    /**
     * Stops network monitoring when clients unbind but leaves the connections in place.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        unregisterBroadcastReceivers();
        return super.onUnbind(intent);
    }

    // MQTT Client的api实现，供内部使用
    private MqttConnection getConnection(String clientHandle) {
        // Returns null for a missing handle or an empty map; most wrappers below then return early
        // or return null or false.
        if(connections == null || connections.size() == 0) {
            return null;
        }
        MqttConnection c = connections.get(clientHandle);
        if(c == null) return null;
        return c;
    }

    public void close(String clientHandle) {
        MqttConnection c = getConnection(clientHandle);
        if(c == null) return;
        c.close();
    }

    public void connect(String clientHandle, MqttConnectOptions options, String invocationContext) throws MqttSecurityException, MqttException {
        MqttConnection c = getConnection(clientHandle);
        if(c == null) return;
        c.connect(options, null);
    }

    /**
     * After disconnecting, the connection is removed from the map and the service stops itself, so
     * a later bind needs getClient to create a new connection.
     */
    public void disconnect(String clientHandle, long quiesceTimeout, String invocationContext, String activityToken) {
        MqttConnection c = getConnection(clientHandle);
        if(c == null) return;
        c.disconnect(quiesceTimeout, invocationContext, activityToken);
        connections.remove(clientHandle);
        stopSelf();
    }

    public void disconnect(String clientHandle, String invocationContext, String activityToken) {
        MqttConnection c = getConnection(clientHandle);
        if(c == null) return;
        c.disconnect(invocationContext, activityToken);
        connections.remove(clientHandle);
        stopSelf();
    }

    public boolean isConnected(String clientHandle) {
        MqttConnection c = getConnection(clientHandle);
        if(c == null) return false;
        return c.isConnected();
    }

    /**
     * This method and the two buffered-message getters below call the connection without a null
     * check, so they require a handle that exists in connections.
     */
    public void deleteBufferedMessage(String clientHandle, int bufferIndex) {
        MqttConnection c = getConnection(clientHandle);
        c.deleteBufferedMessage(bufferIndex);
    }

    public IMqttDeliveryToken[] getPendingDeliveryTokens(String clientHandle) {
        MqttConnection c = getConnection(clientHandle);
        if(c == null) return null;
        return c.getPendingDeliveryTokens();
    }

    public MqttMessage getBufferedMessage(String clientHandle, int bufferIndex) {
        MqttConnection c = getConnection(clientHandle);
        return c.getBufferedMessage(bufferIndex);
    }

    public int getBufferedMessageCount(String clientHandle) {
        MqttConnection c = getConnection(clientHandle);
        return c.getBufferedMessageCount();
    }

    public void setBufferOpts(String clientHandle, DisconnectedBufferOptions bufferOpts) {
        MqttConnection c = getConnection(clientHandle);
        if(c == null) return;
        c.setBufferOpts(bufferOpts);
    }

    public IMqttDeliveryToken publish(String clientHandle, String topic, byte[] payload, int qos, boolean retained, String invocationContext, String activityToken) throws MqttPersistenceException, MqttException {
        MqttConnection c = getConnection(clientHandle);
        if(c == null) return null;
        return c.publish(topic, payload, qos, retained, invocationContext, activityToken);
    }

    public IMqttDeliveryToken publish(String clientHandle, String topic, MqttMessage message, String invocationContext, String activityToken) throws MqttPersistenceException, MqttException {
        MqttConnection c = getConnection(clientHandle);
        if(c == null) return null;
        return c.publish(topic, message, invocationContext, activityToken);
    }

    public void subscribe(String clientHandle, String topic, int qos, String invocationContext, String activityToken) {
        MqttConnection c = getConnection(clientHandle);
        if(c == null) return;
        c.subscribe(topic, qos, invocationContext, activityToken);
    }

    public void subscribe(String clientHandle, String[] topic, int[] qos, String invocationContext, String activityToken) {
        MqttConnection c = getConnection(clientHandle);
        if(c == null) return;
        c.subscribe(topic, qos, invocationContext, activityToken);
    }

    public void subscribe(String clientHandle, String[] topicFilters, int[] qos, String invocationContext, String activityToken, IMqttMessageListener[] messageListeners) {
        MqttConnection c = getConnection(clientHandle);
        if(c == null) return;
        c.subscribe(topicFilters, qos, invocationContext, activityToken, messageListeners);
    }

    public void unsubscribe(String clientHandle, String topic, String invocationContext, String activityToken) {
        MqttConnection c = getConnection(clientHandle);
        if(c == null) return;
        c.unsubscribe(topic, invocationContext, activityToken);
    }

    public void unsubscribe(String clientHandle, String[] topic, String invocationContext, String activityToken) {
        MqttConnection c = getConnection(clientHandle);
        if(c == null) return;
        c.unsubscribe(topic, invocationContext, activityToken);
    }

    /**
     * Builds the handle as serverURI:clientId:contextId and reuses any connection already stored
     * under it, so two calls with the same values create one MqttConnection.
     */
    public String getClient(String serverURI, String clientId, String contextId, MqttClientPersistence persistence) {
        String clientHandle = serverURI + ":" + clientId + ":" + contextId;
        if(!connections.containsKey(clientHandle)) {
            MqttConnection mc = new MqttConnection(this, serverURI, clientId, persistence, clientHandle);
            connections.put(clientHandle, mc);
        }
        return clientHandle;
    }

    /**
     * Asks each non-null connection to reconnect, checking isOnline again before each one.
     */
    public void reconnect() {
        Map<String, MqttConnection> map = connections;
        if(map == null) {
            return;
        }
        for(MqttConnection c : map.values()) {
            if(c != null) {
                boolean isOnline = isOnline();
                if(isOnline) {
                    c.reconnect();
                }
            }
        }
    }

    private void traceCallback(String tag, String level, String message) {

    }

    /**
     * Creates and registers the receiver only once; a non-null field marks it as registered.
     */
    private void registerBroadcastReceivers() {
        if(networkConnectionMonitor == null) {
            networkConnectionMonitor = new NetworkConnectionIntentReceiver();
            registerReceiver(networkConnectionMonitor, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Clears the field after unregistering so a later bind can register again. If unregistering
     * throws, the exception is swallowed and the field stays set.
     */
    private void unregisterBroadcastReceivers() {
        try {
            if(networkConnectionMonitor != null) {
                unregisterReceiver(networkConnectionMonitor);
                networkConnectionMonitor = null;
            }
        } catch(Throwable e) {

        }
    }

    /**
     * Online means an active network that is available and connected, with backgroundDataEnabled
     * still true.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Service.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if(networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected() && backgroundDataEnabled) {
            return true;
        }
        return false;
    }

    /**
     * Synchronized so concurrent sends get distinct numbers. The first call stores the token at 0
     * and returns "0", leaving tokenNumber at 1.
     */
    private synchronized String storeToken(IMqttToken token) {
        tokenMap.put(tokenNumber, token);
        return Integer.toString(tokenNumber++);
    }

    /**
     * 当网络没有连接可用时，通知你那些客户端的断开信息
     */
    private void notifyClientsOffline() {
        // Marks each connection offline; the network receiver calls this when isOnline returns
        // false.
        for(MqttConnection connection : connections.values()) {
            connection.offline();
        }
    }
}
