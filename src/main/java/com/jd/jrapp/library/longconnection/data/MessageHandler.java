/*
 * Relays long-connection events from background threads to the listener held by GlobalClientInfo.
 * Each callback method submits a Runnable to the shared static pool. The task reads the listener
 * when it runs, does nothing if none is set, and maps the result code to a success or failure
 * callback. onMessage first looks up the topic in JDDCSService.subTopicList and may decrypt the
 * payload before delivery. Tasks catch every Throwable: most discard it silently, and onMessage
 * logs it.
 */
package com.jd.jrapp.library.longconnection.data;

import android.os.RemoteException;
import android.util.Log;

import com.jd.jrapp.library.longconnection.GlobalClientInfo;
import com.jd.jrapp.library.longconnection.IAIDLListener;
import com.jd.jrapp.library.longconnection.core.JDDCSService;
import com.jd.jrapp.library.longconnection.entity.ServerResponseTopic;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import com.jd.jrapp.library.longconnection.utils.AESCBCUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MessageHandler {
    public static final String TAG = "MessageHandler";
    /**
     * Keeps 3 core threads and at most 5, lets extra threads end after 1 second idle, and queues
     * up to 50 tasks. Because the queue is bounded, threads beyond the first 3 start only once 50
     * tasks are waiting. When 5 threads are busy and the queue is full, execute throws
     * RejectedExecutionException to the caller under the default policy. Tasks run concurrently,
     * so callbacks can reach the listener in a different order than they were submitted.
     */
    public static final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(3, 5, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(50));
    public static MessageHandler singleton;

    /**
     * Creates the shared instance on first use; the outer null check skips the lock once it
     * exists.
     */
    public static MessageHandler getInstance() {
        if (singleton == null) {
            synchronized (MessageHandler.class) {
                if (singleton == null) {
                    singleton = new MessageHandler();
                }
            }
        }
        return singleton;
    }

    public void sendData(final int code, final String[] topics, final String message) {

    }

    /**
     * Reports a bind result asynchronously. Codes 200 and 201 both count as success and pass the
     * code on; any other code reports failure with message.
     */
    public void bind(final int code, final String message) {

        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IAIDLListener aidlListener = GlobalClientInfo.getInstance().getAIDLListener();
                    if (null != aidlListener) {
                        if (code == 200
                                || code == 201) {
                            aidlListener.onBindSuccess(code);
                        } else {
                            aidlListener.onBindFail(message);
                        }
                    }
                } catch (Throwable throwable) {
                }
            }
        });
    }

    /**
     * Unlike bind, only code 200 means success here, so a 201 is reported through onUnBindFail.
     */
    public void unBind(final int code, final String message) {
        if (threadPoolExecutor == null) {
            return;
        }
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IAIDLListener aidlListener = GlobalClientInfo.getInstance().getAIDLListener();
                    if (null != aidlListener) {
                        if (code == 200) {
                            aidlListener.onUnBindSuccess();
                        } else {
                            aidlListener.onUnBindFail(message);
                        }
                    }
                } catch (Throwable throwable) {
                }
            }
        });
    }

    /**
     * Wraps the single topic in a one-element array, so a null topic still produces one callback,
     * with a null topic.
     */
    public void subscribe(int code, String topic, String message) {
        subscribe(code, new String[]{topic}, message);
    }

    /**
     * Issues one callback per topic, all with the same code and message. For example, code 200
     * with {a, b} gives onSubscribeSuccess(a) and then onSubscribeSuccess(b). A null or empty
     * array gives no callback, and the listener is read again for each topic.
     */
    public void subscribe(final int code, final String[] topics, final String message) {
        if (threadPoolExecutor == null) {
            return;
        }
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Because the try wraps the whole loop, an exception from one topic's callback
                // skips every topic after it.
                try {
                    if (topics != null && topics.length > 0) {
                        for (int xx = 0; xx < topics.length; xx++) {
                            String topic = topics[xx];
                            IAIDLListener aidlListener = GlobalClientInfo.getInstance().getAIDLListener();
                            if (null != aidlListener) {
                                if (code == 200) {
                                    aidlListener.onSubscribeSuccess(topic);
                                } else {
                                    aidlListener.onSubscribeFail(topic, message);
                                }
                            }
                        }

                    }

                } catch (Throwable throwable) {
                }
            }
        });
    }

    /**
     * Delivers an arriving MQTT message after optional decryption; a null message is dropped
     * before anything is queued.
     */
    public void onMessage(final String topic, final MqttMessage message) {
        if (threadPoolExecutor == null || message == null) {
            return;
        }
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ServerResponseTopic serverResponseTopic = null;
                    // Takes the first subscribed entry whose name equals topic exactly. Entries
                    // with a null name are skipped, and no match leaves serverResponseTopic null.
                    if (JDDCSService.subTopicList != null && JDDCSService.subTopicList.size() > 0) {
                        for (ServerResponseTopic responseTopic : JDDCSService.subTopicList) {
                            if (responseTopic.topic == null) {
                                continue;
                            }
                            if (responseTopic.topic.equals(topic)) {
                                serverResponseTopic = responseTopic;
                                break;
                            }
                        }
                    }

                    // A matching entry with encryptType 1 decides alone. Otherwise the
                    // connection-wide mqttConfig decides, so an entry with encryptType 0 is still
                    // decrypted when mqttConfig.encryptType is 1.
                    if (serverResponseTopic != null && serverResponseTopic.encryptType == 1) {
                        byte[] tempByte = AESCBCUtils.decrypt(message.getPayload());
                        // A null result from decrypt keeps the original bytes. setPayload changes
                        // the caller's MqttMessage object itself.
                        if (tempByte != null) {
                            message.setPayload(tempByte);
                        }
                    } else if (JDDCSService.mqttConfig != null && JDDCSService.mqttConfig.encryptType == 1) {
                        // topic 未找到或未加密时，按连接配置的加密类型解密
                        byte[] tempByte = AESCBCUtils.decrypt(message.getPayload());
                        if (tempByte != null) {
                            message.setPayload(tempByte);
                        }
                    }
                    IAIDLListener aidlListener = GlobalClientInfo.getInstance().getAIDLListener();
                    if (null != aidlListener) {
                        // The listener gets the payload as text through MqttMessage.toString,
                        // after any decryption above.
                        aidlListener.onMessageArrived(topic, message.toString());
                    }

                } catch (RemoteException e) {
                    // AIDL listener calls declare RemoteException, which is logged here apart from
                    // other failures.
                    Log.e(TAG, "onMessage delivery failed, topic: " + topic, e);
                } catch (Throwable throwable) {
                    Log.e(TAG, "onMessage handling failed, topic: " + topic, throwable);
                }
            }
        });
    }

    /**
     * Uses the same single-topic wrapping as subscribe.
     */
    public void unSubscribe(int code, String topic, String message) {
        unSubscribe(code, new String[]{topic}, message);
    }

    /**
     * Mirrors subscribe: one onUnSubscribeSuccess or onUnSubscribeFail per topic, with success
     * only for code 200.
     */
    public void unSubscribe(final int code, final String[] topics, final String message) {
        if (threadPoolExecutor == null) {
            return;
        }
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (topics != null && topics.length > 0) {
                        for (int xx = 0; xx < topics.length; xx++) {
                            String topic = topics[xx];
                            IAIDLListener aidlListener = GlobalClientInfo.getInstance().getAIDLListener();
                            if (null != aidlListener) {
                                if (code == 200) {
                                    aidlListener.onUnSubscribeSuccess(topic);
                                } else {
                                    aidlListener.onUnSubscribeFail(topic, message);
                                }
                            }
                        }

                    }

                } catch (Throwable throwable) {
                }
            }
        });
    }

    /**
     * Forwards the connection-lost message unchanged; no result code is involved.
     */
    public void onConnectionLost(final String message) {
        if (threadPoolExecutor == null) {
            return;
        }
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IAIDLListener aidlListener = GlobalClientInfo.getInstance().getAIDLListener();
                    if (null != aidlListener) {
                        aidlListener.onConnectionLost(message);
                    }
                } catch (Throwable throwable) {
                }

            }
        });
    }

}
