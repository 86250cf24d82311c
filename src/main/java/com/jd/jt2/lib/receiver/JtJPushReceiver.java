/*
 * Receives JPush broadcasts and branches on the intent action. A registration broadcast stores its
 * id in the static registrationId. An opened notification passes its extra string to
 * NotificationRouter, and a connection change is logged as a warning. The other branches only
 * build message strings that are never output. Any Exception raised while handling is caught and
 * its stack trace printed.
 */
package com.jd.jt2.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.RequiresApi;

import app.util2.NotificationRouter;

public class JtJPushReceiver extends BroadcastReceiver {

    /**
     * Static and shared by the whole process; null until a registration broadcast arrives, then
     * replaced by each new one.
     */
    public static String registrationId;

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onReceive(Context context, Intent intent) {
        android.util.Log.i("JtJPushReceiver","[JtJPushReceiver] 广播被注册了");
        try {
            // getExtras can return null; a branch that then reads bundle throws
            // NullPointerException, which the catch below absorbs.
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                registrationId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                String msg ="[JtJPushReceiver] 接收Registration Id : " + registrationId;
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                String msg ="[JtJPushReceiver] 接收到推送下来的自定义消息(内容为): " + bundle.getString("cn.jpush.android.MESSAGE");
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // 收到通知时不做处理
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                String msg = bundle.getString("cn.jpush.android.EXTRA");
                String log = "[MyJPushReceiver] msg = " + msg;
                // The extra string, possibly null, is passed on without parsing; routing is
                // decided inside NotificationRouter.
                NotificationRouter.onNotificationReceived(context,msg);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                String  msg = "[JtJPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA");
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Reads false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w("JtJPushReceiver", "[JtJPushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                String msg= "[JtJPushReceiver] Unhandled intent - " + intent.getAction();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
