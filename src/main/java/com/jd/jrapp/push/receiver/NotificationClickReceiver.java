/*
 * Broadcast receiver for notification clicks sent with the "com.jd.jdd.broadcast_click" action. It
 * cancels the notification and takes the PushMessageInfo from the wrapped activity intent. It
 * skips repeats through the shared LRU cache, reports the click with the long-connection token and
 * dispatches it.
 */
package com.jd.jrapp.push.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.jrapp.push.PushMessageInfo;

import lib.push.sdk.core.constant.PushIntentKeys;
import lib.push.sdk.core.util.PushConfig;
import lib.push.sdk.core.util.PushEventReporter;
import lib.push.sdk.core.util.PushLog;
import lib.push.sdk.core.util.PushUploader;

/**
 *      广播型接受者，用来传递点击事件
 */

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushLog.debug("NotificationClickReceiver", "onReceive");
        if (intent == null){
            return;
        }
        String action = intent.getAction();
        PushLog.debug("NotificationClickReceiver", action);

        if(!"com.jd.jdd.broadcast_click".equals(action)){
            return;
        }

        // Without a notificationId extra, notification 0 is cancelled.
        int notificationId = intent.getIntExtra("notificationId", 0);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);

        Intent realIntent = intent.getParcelableExtra("activityIntent");
        if (realIntent == null){
            return;
        }
        try{
            Bundle bundle = realIntent.getBundleExtra("push_msg_bundle_tag");
            // A missing bundle throws and is reported as a warning. A null message skips the cache
            // check and is still reported with "0" ids and dispatched as null.
            PushMessageInfo pushMessageInfo = (PushMessageInfo) bundle.getSerializable("push_msg");
			if (pushMessageInfo != null && PushConfig.getInstance().getLruCache() != null){
				if(!TextUtils.isEmpty(PushConfig.getInstance().getLruCache().get(pushMessageInfo.pushMsgId))){
					PushLog.debug("lruclick", pushMessageInfo.pushMsgId);
					return;
				}
				PushConfig.getInstance().getLruCache().put(pushMessageInfo.pushMsgId, System.currentTimeMillis() + "");
				PushLog.debug("lruclick", "put");
			}
			// The source type comes from the wrapped activity intent, not from the broadcast.
			String type = realIntent.getStringExtra(PushIntentKeys.TYPE_KEY);

            String id = "0";
            String pushMsgId = "0";

            if (pushMessageInfo != null) {
                id = pushMessageInfo.id;
                pushMsgId = pushMessageInfo.pushMsgId;
            }
            PushUploader.uploadClick(id, PushConfig.getInstance().getLongConnToken(), type, pushMsgId);

            PushConfig.dispatchClick(context, pushMessageInfo);
        }
        catch (Throwable throwable){
            PushEventReporter.report(throwable.toString(), PushEventReporter.getTag(),
                    PushEventReporter.LEVEL_WARN);
        }
    }
}
