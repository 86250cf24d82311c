/*
 * Binds the app's main process to JDDCSService over AIDL and fans the service's callbacks out to
 * listeners registered here. bindApp stores the connection request (url, client id, account) and
 * either binds the service or calls bindApp on an existing binder; once the service connects, the
 * stored request is forwarded. Service callbacks arrive through iListener on binder threads.
 * Connection results go to every connect listener on the main thread, subscribe results go to the
 * per-topic event listener, and messages go to the per-topic message listener on a pool thread or
 * the main thread. Subscribe, send and unsubscribe need remoteBinder set first; without it they
 * report through onError.
 */
package com.jd.jrapp.library.longconnection.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.jd.jrapp.library.longconnection.IAIDLBinder;
import com.jd.jrapp.library.longconnection.IAIDLListener;
import com.jd.jrapp.library.longconnection.MqttConfig;
import com.jd.jrapp.library.longconnection.PushMessage;
import com.jd.jrapp.library.longconnection.TopicParceable;
import com.jd.jrapp.library.longconnection.core.JDDCSService;
import com.jd.jrapp.library.longconnection.entity.TopicEntity;
import com.jd.jrapp.library.longconnection.listener.IBindListener;
import com.jd.jrapp.library.longconnection.listener.IConnectListener;
import com.jd.jrapp.library.longconnection.listener.IEventListener;
import com.jd.jrapp.library.longconnection.listener.IMessageListener;
import com.jd.jrapp.library.longconnection.listener.MessageEntity;
import com.jd.jrapp.library.longconnection.utils.UtilityImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Client-side entry point that binds to JDDCSService and relays the service's callbacks to the
 * listeners registered here. The message listener map and the connect listener set are concurrent
 * collections; the event listener map is a plain HashMap used without locking.
 */
public class JDDCSManagerImpl {

    /**
     * Published once by getInstance; volatile makes the double-checked null test see a fully
     * constructed instance.
     */
    public static volatile JDDCSManagerImpl singleton;

    /**
     * Null until onServiceConnected and reset to null in unBindApp; the public methods below treat
     * null as not bound and either skip the call or report onError.
     */
    public IAIDLBinder remoteBinder;
    /**
     * Written by bindApp and read again in onServiceConnected, so they must be set before the bind
     * starts.
     */
    public String requestUrl = null;
    public String requestDeviceId = null;
    public String requestAccount = null;

    /**
     * Not assigned anywhere in this class; getConfig returns it as is.
     */
    public MqttConfig mqttConfig = null;

    /**
     * Bound to the main looper; every listener callback is delivered through it except messages
     * whose entity asks for off-main delivery.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds one entry per topic; subscribing the same topic again replaces the earlier listener
     * and thread choice.
     */
    public Map<String, MessageEntity> messageListenerMap = new ConcurrentHashMap<String, MessageEntity>();
    /**
     * Holds one event listener per topic; a later registration for the same topic replaces the
     * earlier one.
     */
    public Map<String, IEventListener> eventListenerMap = new HashMap();
    public Set<IConnectListener> connectListenerSet = new CopyOnWriteArraySet<IConnectListener>();
    /**
     * Holds the result of bindService; it stops a second bindService call and decides whether
     * unbindService runs in unBindApp.
     */
    public boolean isBound = false;
    /**
     * At most 5 threads and 50 queued tasks. When both are full, the task runs on the submitting
     * thread under the caller-runs policy.
     */
    public final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(3, 5, 1, TimeUnit.SECONDS, new LinkedBlockingQueue(50), new ThreadPoolExecutor.CallerRunsPolicy());

    /**
     * Returns the shared instance, creating it inside the class lock only when the first null
     * check fails twice.
     */
    public static JDDCSManagerImpl getInstance() {
        if (singleton == null) {
            synchronized (JDDCSManagerImpl.class) {
                if (singleton == null) {
                    singleton = new JDDCSManagerImpl();
                }
            }
        }

        return singleton;
    }

    /**
     * Handed to the remote bindApp; its methods run on binder threads, so each result is moved to
     * the pool or main thread before listeners see it. onUnBindFail dispatches nothing.
     */
    public IAIDLListener iListener = new IAIDLListener.Stub() {
        public void onBindFail(final String error) {
            onAppConnectFail(error);
        }

        public void onUnBindFail(final String error) {

        }

        public void onUnSubscribeFail(final String topic, final String error) {
            if (handler == null) {
                return;
            }
            // The listener is looked up when the posted task runs, so a listener unregistered
            // before then is not called.
            handler.post(new Runnable() {
                public void run() {
                    IEventListener eventListener = eventListenerMap.get(topic);
                    if (eventListener != null) {
                        eventListener.onUnSubscribeFail(topic, error);
                    }
                }
            });
        }

        public void onSubscribeFail(final String topic, final String error) {
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                public void run() {
                    IEventListener eventListener = eventListenerMap.get(topic);
                    if (eventListener != null) {
                        eventListener.onSubscribeFail(topic, error);
                    }
                }
            });
        }

        public void onUnSubscribeSuccess(final String topic) {
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                public void run() {
                    IEventListener eventListener = eventListenerMap.get(topic);
                    if (eventListener != null) {
                        eventListener.onUnSubscribeSuccess(topic);
                    }
                }
            });
        }

        public void onSubscribeSuccess(final String topic) {
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                public void run() {
                    IEventListener eventListener = eventListenerMap.get(topic);
                    if (eventListener != null) {
                        eventListener.onSubscribeSuccess(topic);
                    }
                }
            });
        }

        // Delivery is keyed by the exact topic string; a topic with no subscribed entity drops the
        // message.
        public void onMessageArrived(final String topic, final String message) {
            if (threadPoolExecutor == null) {
                return;
            }
            threadPoolExecutor.execute(new Runnable() {
                public void run() {
                    if (topic != null) {
                        final MessageEntity entity = messageListenerMap.get(topic);
                        if (entity != null) {
                            // isMainThread true posts to the main thread; otherwise, or with no
                            // handler, the listener runs on the pool thread that took the message.
                            if (entity.isMainThread && handler != null) {
                                handler.post(new Runnable() {
                                    public void run() {
                                        if (entity != null) {
                                            IMessageListener iMessageListener = entity.iMessageListener;
                                            if (iMessageListener != null) {
                                                iMessageListener.onMessageArrived(topic, message);
                                            }
                                        }
                                    }
                                });
                            } else {
                                if (entity != null) {
                                    IMessageListener iMessageListener = entity.iMessageListener;
                                    if (iMessageListener != null) {
                                        iMessageListener.onMessageArrived(topic, message);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }

        // Loss reported by the service uses status 301, while an unbind uses 300, so connect
        // listeners can tell the two apart.
        public void onConnectionLost(final String error) {
            onAppConnectLost(301, error);
        }

        // The service's status is passed to onSuccess unchanged.
        public void onBindSuccess(int status) {
            onAppConnectSuccess(status);
        }

        public void onUnBindSuccess() {
            onAppConnectLost(300, "");
        }
    };


    /**
     * The service can come up after bindApp() returns. In that case bindApp() on the binder is
     * issued here, using the url and ids that bindApp() already stored. Any failure is reported to
     * the connect listeners through onFail.
     */
    public ServiceConnection connection = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                remoteBinder = IAIDLBinder.Stub.asInterface(service);
                // A null url or client id skips the remote bindApp, so a connection with no stored
                // request stays idle.
                if (remoteBinder != null && requestUrl != null && requestDeviceId != null) {
                    remoteBinder.bindApp(requestUrl, requestDeviceId, requestAccount, iListener);
                }
            } catch (Throwable t) {
                onAppConnectFail(String.valueOf(t));
            }
        }

        // Nothing is reset here, so remoteBinder and isBound keep their values after the service
        // goes away.
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Sends onFail to every connect listener on the main thread; with no listeners registered the
     * task does nothing.
     */
    private void onAppConnectFail(final String error) {
        if (threadPoolExecutor == null || handler == null) {
            return;
        }

        // The pool task only posts to the handler, so the listener runs on the main thread
        // whatever thread reported the failure.
        threadPoolExecutor.execute(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        if (connectListenerSet == null || connectListenerSet.size() <= 0) {
                            return;
                        }
                        for (IConnectListener connectListener : connectListenerSet) {
                            if (connectListener == null) {
                                continue;
                            }
                            connectListener.onFail(error);
                        }
                    }
                });
            }
        });

    }

    /**
     * Same two-step dispatch as onAppConnectFail, but exceptions thrown by a listener are
     * swallowed and stop delivery to the remaining listeners.
     */
    private void onAppConnectLost(final int status, final String error) {
        if (threadPoolExecutor == null || handler == null) {
            return;
        }
        threadPoolExecutor.execute(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            if (connectListenerSet == null || connectListenerSet.size() <= 0) {
                                return;
                            }
                            for (IConnectListener connectListener : connectListenerSet) {
                                if (connectListener == null) {
                                    continue;
                                }
                                connectListener.onLost(status, error);
                            }
                        } catch (Throwable t) {

                        }
                    }
                });
            }
        });
    }

    /**
     * Calls onSuccess(status) on each connect listener from the main thread; a listener exception
     * is not caught here.
     */
    private void onAppConnectSuccess(final int status) {
        if (threadPoolExecutor == null || handler == null) {
            return;
        }
        threadPoolExecutor.execute(new Runnable() {
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        if (connectListenerSet == null || connectListenerSet.size() <= 0) {
                            return;
                        }
                        for (IConnectListener connectListener : connectListenerSet) {
                            if (connectListener == null) {
                                continue;
                            }
                            connectListener.onSuccess(status);
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs on the caller's thread, not the main thread, and only when an event listener is
     * registered for the topic.
     */
    private void onError(final String topic, final String error) {
        if (eventListenerMap != null && eventListenerMap.containsKey(topic)) {
            IEventListener eventListener = eventListenerMap.get(topic);
            if (eventListener != null) {
                eventListener.onError(topic, error);
            }
        }
    }

    /**
     * Only the main process binds, and a null context or bind listener makes the call do nothing.
     * The bind listener itself is never called back; results reach the connect listeners.
     */
    public void bindApp(final Context mContext, IBindListener iBindListener, String url) {

        try {
            if (mContext == null) {
                return;
            }
            if (!UtilityImpl.isMainProcess(mContext)) {
                return;
            }
            if (iBindListener == null) {
                return;
            }
            // An already bound service short-cuts with onSuccess(202) and skips rebuilding the
            // request; a failing isBindApp call falls through to a fresh bind.
            if (remoteBinder != null) {
                try {
                    if (remoteBinder.isBindApp()) {
                        onAppConnectSuccess(202);
                        return;
                    }
                } catch (Throwable t) {

                }
            }
            // An empty or null url falls back to the built-in default endpoint.
            if (!TextUtils.isEmpty(url)) {
                requestUrl = url;
            } else {
                requestUrl = "https://iotc.example/getConnInfo/app";
            }
            // Query parameters are appended to whatever the url already has: platform=android
            // always, then appVersion only when the app's version name is non-empty.
            Uri.Builder builder = Uri.parse(requestUrl).buildUpon();
            builder.appendQueryParameter("platform", "android");
            String version = UtilityImpl.getVersionName(mContext);
            if (!TextUtils.isEmpty(version)) {
                builder.appendQueryParameter("appVersion", version);
            }
            requestUrl = builder.toString();
            // Both ids come from the bind listener each time, so a later bindApp can change the
            // account sent to the service.
            requestDeviceId = iBindListener.getClientId();
            requestAccount = iBindListener.getAccountId();
            // The bind work runs on a new thread, so bindApp returns before the service connects
            // or replies.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // With no binder, or a null client id, the service is bound once;
                        // onServiceConnected then sends the stored request. With a binder and a
                        // full request, bindApp goes straight to it.
                        if (remoteBinder == null || requestUrl == null || requestDeviceId == null) {
                            if (!isBound) {
                                Intent intent = new Intent(mContext, JDDCSService.class);
                                isBound = mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                            }
                        } else {
                            remoteBinder.bindApp(requestUrl, requestDeviceId, requestAccount, iListener);
                        }
                    } catch (Throwable t) {

                    }
                }
            }).start();
        } catch (Throwable t) {
        }
    }

    /**
     * Returns the local field without any call to the service.
     */
    public MqttConfig getConfig() {
        return mqttConfig;
    }


    /**
     * Asks the service on every call; returns null when not bound or when the remote call throws.
     */
    public MqttConfig getMqttConfig() {
        if (remoteBinder == null) {
            return null;
        }
        try {
            return remoteBinder.getMqttConfig();
        } catch (Throwable t) {

        }
        return null;
    }

    /**
     * Does nothing when not bound, so a log setting made before bindApp completes is not sent.
     */
    public void logEnable(boolean isOpenLog) {
        try {
            if (remoteBinder != null) {
                remoteBinder.logEnable(isOpenLog);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Throwable t) {

        }
    }

    /**
     * Backed by a set, so registering the same listener twice adds it once.
     */
    public void registerConnectListener(IConnectListener connectListener) {
        if (connectListener == null) {
            return;
        }
        if (connectListenerSet == null) {
            return;
        }
        connectListenerSet.add(connectListener);
    }

    /**
     * A null listener is stored as is and makes dispatch for that topic skip the call.
     */
    public void registerEventListener(String topic, IEventListener eventListener) {
        if (topic == null || topic.equals("")) {
            return;
        }
        if (eventListenerMap == null) {
            return;
        }
        eventListenerMap.put(topic, eventListener);
    }

    /**
     * Packs topic and text into one PushMessage for a single remote call; any failure other than
     * RemoteException is dropped without notice.
     */
    public void sendData(String topic, String msg) {
        try {
            if (remoteBinder != null) {
                PushMessage message = new PushMessage();
                message.message = msg;
                message.topic = topic;
                remoteBinder.sendData(message);
            } else {
                // Reported synchronously through onError, so the event listener runs on the thread
                // that called sendData.
                onError(topic, "设备未绑定，无法发送消息");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            onError(topic, String.valueOf(e));
        } catch (Throwable t) {

        }
    }

    /**
     * The listener is stored even when not bound, so messages for this topic reach it once the
     * service delivers them.
     */
    public void subscribe(TopicEntity topicEntity, boolean isMainThread, IMessageListener iMessageListener) {
        try {
            if (topicEntity == null || topicEntity.topic == null || topicEntity.topic.equals("")) {
                return;
            }
            if (iMessageListener == null) {
                return;
            }
            MessageEntity messageEntity = new MessageEntity();
            messageEntity.iMessageListener = iMessageListener;
            messageEntity.isMainThread = isMainThread;
            messageListenerMap.put(topicEntity.topic, messageEntity);
            // A single-item list is sent, so the remote subscribe always takes a list.
            if (remoteBinder != null) {
                TopicParceable topicParceable = new TopicParceable();
                topicParceable.qos = topicEntity.qos;
                topicParceable.topic = topicEntity.topic;
                List<TopicParceable> list = new ArrayList();
                list.add(topicParceable);
                remoteBinder.subscribe(list);
            } else {
                onError(topicEntity.topic, "设备未绑定，无法订阅");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Throwable t) {

        }
    }

    /**
     * Message and event listeners are cleared first, but connect listeners are kept so they still
     * receive onLost(300). mContext is only touched when the service is bound.
     */
    public void unBindApp(Context mContext) {
        try {
            if (messageListenerMap != null) {
                messageListenerMap.clear();
            }
            if (eventListenerMap != null) {
                eventListenerMap.clear();
            }
            // The remote unbind is sent before unbindService while the connection is still live;
            // connect listeners then hear onLost(300) from the service through onUnBindSuccess.
            if (remoteBinder != null) {
                remoteBinder.unBindApp();
                try {
                    if (isBound) {
                        mContext.unbindService(connection);
                    }
                } catch (Throwable t) {

                }
                isBound = false;
                remoteBinder = null;
            } else {
                // With no binder the service cannot answer, so onLost(300) is raised locally
                // instead.
                try {
                    if (isBound) {
                        mContext.unbindService(connection);
                    }
                } catch (Throwable t) {

                }
                isBound = false;
                onAppConnectLost(300, "");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Removing a listener that was never registered changes nothing.
     */
    public void unRegisterConnectListener(IConnectListener connectListener) {
        if (connectListener == null) {
            return;
        }
        if (connectListenerSet == null) {
            return;
        }
        connectListenerSet.remove(connectListener);
    }

    /**
     * Clears only the event listener; message listeners for the topic stay until unSubscribe.
     */
    public void unRegisterEventListener(String topic) {
        if (topic == null || topic.equals("")) {
            return;
        }
        if (eventListenerMap == null) {
            return;
        }
        eventListenerMap.remove(topic);
    }

    /**
     * The local listener is removed before the remote call, so no later message for the topic is
     * delivered even if the remote unsubscribe fails.
     */
    public void unSubscribe(String topic) {
        try {
            if (topic == null || topic.equals("")) {
                return;
            }
            messageListenerMap.remove(topic);
            if (remoteBinder != null) {
                List<String> list = new ArrayList();
                list.add(topic);
                remoteBinder.unSubscribe(list);
            } else {
                onError(topic, "设备未绑定，无法取消订阅");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Throwable t) {

        }
    }

    /**
     * Blank entries are skipped, each valid topic loses its local listener, and the rest are sent
     * in one remote call. Example: ["a", "", "b"] with a binder sends ["a", "b"]; with none,
     * onError runs for "a" and "b".
     */
    public void unSubscribe(List<String> list) {
        try {
            if (list == null || list.size() == 0) {
                return;
            }
            List<String> topicList = new ArrayList();
            for (String topic : list) {
                if (topic == null || topic.equals("")) {
                    continue;
                }
                messageListenerMap.remove(topic);
                if (remoteBinder != null) {
                    topicList.add(topic);
                } else {
                    onError(topic, "设备未绑定，无法取消订阅");
                }
            }
            // Sent even when every entry was blank, in which case the remote call gets an empty
            // list.
            if (remoteBinder != null) {
                remoteBinder.unSubscribe(topicList);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Throwable t) {

        }
    }

    /**
     * Unlike the single-topic subscribe, listeners are stored only when bound; without a binder
     * each valid topic gets onError and nothing is kept. All topics share one listener and one
     * thread choice.
     */
    public void subscribe(List<TopicEntity> list, boolean isMainThread, IMessageListener iMessageListener) {
        try {
            if (list == null || list.size() == 0) {
                return;
            }
            if (iMessageListener == null) {
                return;
            }
            List<TopicParceable> topicList = new ArrayList();
            for (TopicEntity topicEntity : list) {
                if (topicEntity == null || topicEntity.topic == null || topicEntity.topic.equals("")) {
                    continue;
                }
                if (remoteBinder != null) {
                    MessageEntity messageEntity = new MessageEntity();
                    messageEntity.iMessageListener = iMessageListener;
                    messageEntity.isMainThread = isMainThread;
                    messageListenerMap.put(topicEntity.topic, messageEntity);
                    TopicParceable topicParceable = new TopicParceable();
                    topicParceable.qos = topicEntity.qos;
                    topicParceable.topic = topicEntity.topic;
                    topicList.add(topicParceable);
                } else {
                    onError(topicEntity.topic, "设备未绑定，无法订阅");
                }
            }
            // One remote call carries every valid topic; example: two valid entities and one null
            // produce a two-item list.
            if (remoteBinder != null) {
                remoteBinder.subscribe(topicList);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Throwable t) {

        }
    }

}
