/*
 * Handles messages from the long connection. subscribe finds PushManager.longConnTopic among the
 * client's subscribed topics and registers a listener that forwards each message to
 * operateMessage. operateMessage reads the JSON envelope and either passes extras straight to the
 * push instance or starts MessageService with them in an intent. The topic must already be in the
 * subscribed list, or no listener is added.
 */
package com.jd.jrapp.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jd.jrapp.library.longconnection.GlobalClientInfo;
import com.jd.jrapp.library.longconnection.JDDCSManager;
import com.jd.jrapp.library.longconnection.entity.ServerResponseTopic;
import com.jd.jrapp.library.longconnection.entity.TopicEntity;
import com.jd.jrapp.library.longconnection.listener.IMessageListener;
import com.jd.jrapp.push.MessageService;
import com.jd.jrapp.push.PushManager;

import lib.push.sdk.core.constant.PushIntentKeys;
import lib.push.sdk.core.util.PushEventReporter;
import lib.push.sdk.core.util.PushLog;
import lib.push.sdk.core.util.PushTracker;

import java.util.List;

import org.json.JSONObject;

public class PushMessageReceiver {

    /**
     * 操作长链接消息
     * @param context context
     * @param topic   主题
     * @param message 消息体
     */
    public static void operateMessage(final Context context, String topic, final String message){
        if(TextUtils.isEmpty(message)){
            PushEventReporter.report("message == null",
                    PushEventReporter.getTag(),
                    PushEventReporter.LEVEL_WARN);
            return;
        }
        //处理长链接消息
        try {
            // optString returns "" for absent keys, so a message without extras does nothing but
            // is still tracked. Invalid JSON is reported as a warning and also tracked.
            JSONObject messageJson = new JSONObject(message);
            String title = messageJson.optString("title");
            String payload = messageJson.optString("payload");
            String extras = messageJson.optString("extras");
            String passThrogh = messageJson.optString("passThrough");
            if (!TextUtils.isEmpty(extras))
            {
                // Without a push instance the method returns here, so the message is not tracked.
                if (PushManager.getPush() == null) {
                    PushLog.debug("MqttMessageReceiver", "PushManager.push == null");
		            PushEventReporter.report("PushManager.push == null",
		                    PushEventReporter.getTag(),
		                    PushEventReporter.LEVEL_INFO);
                    return;
                }
                extras.contains("passThrough");
                // Only a top-level passThrough of "1" takes the direct path; a numeric 1 also
                // reads as "1" through optString. Any other value sends an intent with type "8"
                // through MessageService with a wake lock.
                if ("1".equals(passThrogh)){
                    PushManager.getPush().onThroughMsg(extras);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(PushIntentKeys.TITLE_KEY, title);
                    intent.putExtra(PushIntentKeys.PAYLOAD_KEY, payload);
                    intent.putExtra(PushIntentKeys.EXTRAS_KEY, extras);
                    intent.putExtra(PushIntentKeys.TYPE_KEY, "8");
                    MessageService.startServiceWithWakeLock(context, intent);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            PushEventReporter.report(e.toString(),
                    PushEventReporter.getTag(),
                    PushEventReporter.LEVEL_WARN);
        }

        //处理推送数据上报
        PushTracker.track(2, message);
    }

    /**
     * 订阅消息,消息监听器
     * @param context 建议使用getApplicationContext获取的全局context
     */
    public static void subscribe(final Context context) {
        if (TextUtils.isEmpty(PushManager.longConnTopic)) {
            return;
        }
        TopicEntity topicEntity = null;
        List<ServerResponseTopic> topics = GlobalClientInfo.getInstance().getSubTopicList();
        if (topics != null && topics.size() > 0) {
            for (ServerResponseTopic topic : topics) {
                // The first entry whose topic equals longConnTopic supplies topic and qos; null
                // entries are skipped.
                if (topic != null && topic.topic != null && topic.topic.equals(PushManager.longConnTopic)) {
                    topicEntity = new TopicEntity();
                    topicEntity.topic = topic.topic;
                    topicEntity.qos = topic.qos;
                    break;
                }
            }
        }
        if (topicEntity == null) {
            //long conn subscribe error
            return;
        }
        // The listener keeps the given context for all later messages, so an application context
        // avoids holding an activity.
        IMessageListener messageListener = new IMessageListener() {
            @Override
            public void onMessageArrived(String topic, String message) {
                operateMessage(context, topic, message);
            }
        };
        JDDCSManager.subscribe(topicEntity, messageListener);
    }

}
