/*
 * Turns each push start intent into a system notification. Callers enter through
 * startServiceWithWakeLock, which takes a shared static wake lock and starts the service.
 * onStartCommand then runs on the main thread, parses the custom message JSON with Gson into a
 * PushMessageInfo, drops closed or silent pushes, and posts a notification. Tapping the
 * notification sends a broadcast to NotificationClickReceiver carrying the activity intent. Every
 * path ends in super.onStartCommand, which queues the intent for onHandleIntent; once that queue
 * drains the service stops, and onDestroy releases the wake lock. Nothing is shown when
 * PushManager.getPush() is null.
 */
package com.jd.jrapp.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.PowerManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jd.jrapp.push.receiver.NotificationClickReceiver;

import sdk.push.lib.common.report.ExceptionReporter;
import lib.push.sdk.model.bean.message.PushParam;
import lib.push.sdk.core.util.PushEventReporter;
import lib.push.sdk.core.util.PushLog;
import lib.push.sdk.core.util.PushConfig;
import lib.push.sdk.core.util.PushSwitchUtils;
import lib.push.sdk.core.constant.PushIntentKeys;

import java.util.Random;

public class MessageService extends IntentService {

    private static final String TAG = "MessageService";

    /**
     * Set to the service itself in onCreate, and used as the context for the notification
     * builders.
     */
    public Context appContext;

    /**
     * Static so that startServiceWithWakeLock, which runs before any service instance exists, and
     * onDestroy share the same lock.
     */
    public static PowerManager.WakeLock wakeLock;

    public MessageService() {
        super(TAG);
    }

    /**
     * Only ids of length 2 or more are checked, by their first character. "0123" counts as closed
     * when "latestActivitySwitch" is off. "0" alone, or any other prefix, is never closed.
     */
    public final boolean isPushClosed(String pushId) {
        if (!TextUtils.isEmpty(pushId)
                && pushId.length() > 1) {
            String pri = pushId.substring(0, 1);
            switch (pri) {
                case "0":

                    return !isSwitchOn("latestActivitySwitch");
                default:
                    break;
            }
        }
        return false;
    }

    public final boolean isSwitchOn(String switchType) {
        // Any switch that PushSwitchUtils does not report as off counts as on.
        return !PushSwitchUtils.isSwitchOff(switchType);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
        // Removes the placeholder foreground notification posted in onStartCommand.
        stopForeground(true);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Thread t = Thread.currentThread();
        PushLog.debug(TAG, "pushService onHandleIntent()" + t.getId());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // On O and later, a service started with startForegroundService must call startForeground
        // promptly, so it is done first on every start with fixed id 1. Creating an existing
        // channel again does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("pushService", "示例应用", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), "pushService").build();
            startForeground(1, notification);
        }

        // A null intent or a missing push implementation skips all handling and goes straight to
        // super.
        if (intent != null && PushManager.getPush() != null) {
            String message = intent.getStringExtra(PushIntentKeys.MESSAGE);
            String title = intent.getStringExtra(PushIntentKeys.TITLE);
            final String customMessage = intent.getStringExtra(PushIntentKeys.CUSTOM_MESSAGE);
            final String messageSeq = intent.getStringExtra(PushIntentKeys.MESSAGE_SEQ);
            final String echo = intent.getStringExtra(PushIntentKeys.ECHO);
            final Thread t = Thread.currentThread();

            PushLog.debug(TAG,
                    "pushService onStartCommand()" + t.getId() + "title=" + title + " message =" + message + " customMessage=" + customMessage);

            if (!TextUtils.isEmpty(customMessage)) {
                try {
                    PushMessageInfo mMessageInfo = new PushMessageInfo();
                    Gson gson = new Gson();

                    String pushType = intent.getStringExtra(PushIntentKeys.PUSH_TYPE);
                    // Types "1" and "8" wrap the payload in an outer bean whose param field is
                    // itself a JSON string, parsed in a second step. An empty object, ignoring
                    // spaces, leaves param null. Other types deserialize the whole payload
                    // directly, and a literal "param":{} is likewise mapped to null.
                    if ("1".equals(pushType) || "8".equals(pushType)) {
                        PushMessageInfo4Jd mMessageInfo4Jd = gson.fromJson(customMessage, PushMessageInfo4Jd.class);
                        PushConfig.copyMessageInfo(mMessageInfo, mMessageInfo4Jd);
                        if (!TextUtils.isEmpty(mMessageInfo4Jd.param)) {
                            if (mMessageInfo4Jd.param.replace(" ", "").equals("{}"))
                                mMessageInfo.param = null;
                            else
                                mMessageInfo.param = gson.fromJson(mMessageInfo4Jd.param, PushParam.class);
                        }
                    } else {
                        // Gson returns null for a JSON null literal, which is why the checks below
                        // guard mMessageInfo. Malformed JSON throws and is caught by the reporter
                        // below, so no notification is shown.
                        mMessageInfo = gson.fromJson(customMessage, PushMessageInfo.class);
                        if (customMessage.replace(" ", "").contains("\"param\":{}"))
                            mMessageInfo.param = null;
                    }

                    if (mMessageInfo != null
                            && isPushClosed(mMessageInfo.id)) {
                        PushLog.debug(TAG, "pushService message isclosed ,so can not successfully receive . push id = " + mMessageInfo.id);
                        // Returning through super still queues the intent, so the normal stop path
                        // and wake-lock release still happen.
                        return super.onStartCommand(intent, flags, startId);
                    }

                    if (mMessageInfo != null
                            && mMessageInfo.silentPush == 1) {
                        return super.onStartCommand(intent, flags, startId);
                    }

                    //通知栏
                    Intent intent2ndAct = new Intent();

                    PushLog.debug(TAG, "messageSeq = " + messageSeq + ", echo = " + echo);

                    // The sequence and echo are copied only when both are present. One without the
                    // other is dropped.
                    if (mMessageInfo != null
                            && !TextUtils.isEmpty(messageSeq)
                            && !TextUtils.isEmpty(echo)) {

                        mMessageInfo.messageSeq = messageSeq;
                        mMessageInfo.echo = echo;
                    }

                    Bundle mBundle = new Bundle();
                    // putSerializable requires PushMessageInfo to be Serializable. The receiver
                    // unwraps it from this bundle under "push_msg".
                    mBundle.putSerializable("push_msg", mMessageInfo);
                    intent2ndAct.putExtra("push_msg_bundle_tag", mBundle);
                    intent2ndAct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2ndAct.putExtra(PushIntentKeys.PUSH_TYPE, pushType);

                    if ((mMessageInfo != null ? mMessageInfo.unReadCount : 0) != 0) {
                        // A missing title falls back to the app label "示例应用".
                        showNotification(appContext, title != null ? title : "示例应用", message, intent2ndAct);
                    } else {
                        showNotification(appContext, title != null ? title : "示例应用", message, intent2ndAct);
                    }

                } catch (Exception e) {
                    // Any parse or display error is reported, and the method still falls through
                    // to super.
                    ExceptionReporter.report(e);
                }
            } else {
                PushLog.log(TAG, "customMessage is empty");
                // An empty custom message is logged and reported as an event, and no notification
                // is shown.
                PushEventReporter.report("customMessage is empty", PushEventReporter.currentTime(), PushEventReporter.TYPE_EMPTY_MESSAGE);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final void showNotification(Context context, String title, String text, final Intent intent) {
        if (PushManager.getPush() == null) {
            PushEventReporter.report("PushManager.push == null", PushEventReporter.currentTime(), PushEventReporter.TYPE_PUSH_NOT_SET);
            return;
        }

        // 获取一个随机的通知id
        int notifyId = nextNotificationId();

        // BigTextStyle and Builder.build need API 16, so older devices take the legacy path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            showLegacyNotification(context,title,text,intent);
        } else {
            NotificationManager notificationManager;
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This separate "pushMsg" channel uses default importance, so message
                // notifications do not share the foreground channel.
                NotificationChannel channel = new NotificationChannel("pushMsg", "消息", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
                builder = new Notification.Builder(appContext,"pushMsg");
            }else {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                builder = new Notification.Builder(appContext);
            }

            builder.setSmallIcon(PushManager.getPush().iconId());
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), PushManager.getPush().iconId()));

            // 设置意图
            Intent clickIntent = new Intent(context, NotificationClickReceiver.class);
            clickIntent.setPackage(getPackageName());
            // The click broadcast is limited to this package. It carries the notification id and
            // the activity intent for the receiver to launch.
            clickIntent.setAction("com.jd.jdd.broadcast_click");
            clickIntent.putExtra("notificationId", notifyId);
            clickIntent.putExtra("activityIntent", intent);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifyId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentTitle(title);
            builder.setContentText(text);
            builder.setContentIntent(pendingIntent);

            //多行通知
            Notification notification = new Notification.BigTextStyle(builder).bigText(text).setBigContentTitle(title).build();

            notification.icon = PushManager.getPush().iconId();
            // FLAG_AUTO_CANCEL removes the notification when it is tapped. DEFAULT_SOUND plays the
            // default sound on posting.
            notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
            notification.defaults = Notification.DEFAULT_SOUND;
            notificationManager.notify(notifyId, notification);
        }
    }


    @SuppressWarnings("deprecation")
    public final void showLegacyNotification(Context context,String title,String text,final Intent intent) {
        if (PushManager.getPush() == null) {
            return;
        }
        // 获取一个随机的通知id
        int notifyId = nextNotificationId();

        //新建一个状态栏对象，指定时间
        Notification notification = new Notification(PushManager.getPush().iconId(), title, System.currentTimeMillis());

        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_SOUND;

        // 设置意图
        Intent clickIntent = new Intent(context, NotificationClickReceiver.class);
        clickIntent.setPackage(getPackageName());
        clickIntent.putExtra("notificationId", notifyId);
        clickIntent.putExtra("activityIntent", intent);
        clickIntent.setAction("com.jd.jdd.broadcast_click");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notifyId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 创建通知，并且指定相关属性
        Notification.Builder builder = new Notification.Builder(appContext);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setContentIntent(pendingIntent);
        // getNotification is the pre-API-16 counterpart of build().
        Notification builtNotification = builder.getNotification();
        builtNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
        builtNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        builtNotification.defaults = Notification.DEFAULT_SOUND;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notifyId, builtNotification);
    }


    public final int nextNotificationId() {
        // A new Random is created on each call, and any int, including a negative one, may be
        // returned.
        return new Random().nextInt();
    }

    public static void startServiceWithWakeLock(final Context context, final Intent intent) {
        // One lock is shared by all calls and acquired with no timeout. It is released in
        // onDestroy, or here when starting the service fails.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, context.getPackageName() + ":MessageService_PUSH");
            // With reference counting off, repeated acquire() calls from several pushes need only
            // one release.
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire();
        intent.setClassName(context, MessageService.class.getName());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On O and later, the start is deferred until the calling thread's message queue
                // is idle. Returning false removes the handler after that single run. The try
                // block therefore only covers scheduling; the start itself runs later, outside it.
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        context.startForegroundService(intent);
                        return false;
                    }
                });
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            // Releases the lock when scheduling or starting fails, because no service will exist
            // to release it in onDestroy.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            ExceptionReporter.report(e);
            PushEventReporter.report(e.toString(), PushEventReporter.currentTime(), PushEventReporter.TYPE_START_SERVICE_FAILED);
        }
    }
}
