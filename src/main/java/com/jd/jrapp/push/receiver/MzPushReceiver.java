/*
 * Handles Meizu push SDK callbacks. On a click it reads the self-defined JSON into
 * PushMessageInfo4Jd, carries it over to PushMessageInfo and skips repeats through the shared LRU
 * cache. It then reports the click with the Meizu token and source type "6" and hands it to
 * PushConfig.dispatchClick. A registration result uploads its push id as the token; the status
 * callbacks do nothing.
 */
package com.jd.jrapp.push.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jd.jrapp.push.PushMessageInfo;
import com.jd.jrapp.push.PushMessageInfo4Jd;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import lib.push.sdk.core.util.PushConfig;
import lib.push.sdk.core.util.PushLog;
import lib.push.sdk.core.util.PushUploader;
import lib.push.sdk.model.bean.message.PushParam;
import lib.push.sdk.res.R;

public class MzPushReceiver extends MzPushMessageReceiver {

    // 通知回调
    @Override
    public void onNotificationArrived(Context context, MzPushMessage mMessage) {
        super.onNotificationArrived(context, mMessage);
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mMessage) {
        if (null != mMessage) {
            String selfDefineContent = mMessage.getSelfDefineContentString();
            Gson gson = new Gson();
            try {
                PushMessageInfo pushMessageInfo = new PushMessageInfo();
                // param is read as text here because its type differs between the two classes; it
                // is converted separately below.
                PushMessageInfo4Jd pushMessageInfo4Jd = gson.fromJson(selfDefineContent, PushMessageInfo4Jd.class);
                PushConfig.copyFields(pushMessageInfo, pushMessageInfo4Jd);
				// The same pushMsgId cache guards the other click paths. A non-empty entry means
				// the message was already handled, so the method returns before upload or
				// dispatch; otherwise the click time in milliseconds is stored.
				if (PushConfig.getInstance().getLruCache() != null){
					if(!TextUtils.isEmpty(PushConfig.getInstance().getLruCache().get(pushMessageInfo.pushMsgId))){
						PushLog.debug("lruclick", pushMessageInfo.pushMsgId);
						return;
					}
					PushConfig.getInstance().getLruCache().put(pushMessageInfo.pushMsgId, System.currentTimeMillis() + "");
					PushLog.debug("lruclick", "put");
				}

                // A param that equals "{}" once spaces are removed, such as "{ }", becomes null.
                // Any other non-empty text is parsed by Gson and can throw into the catch below.
                if (!TextUtils.isEmpty(pushMessageInfo4Jd.param)){
                    String replacedParam = pushMessageInfo4Jd.param.replace(" ", "");
                    if (replacedParam.equals("{}")){
                        pushMessageInfo.param = null;
                    }else{
                        pushMessageInfo.param = gson.fromJson(pushMessageInfo4Jd.param, PushParam.class);
                    }
                }

                PushUploader.uploadClick(pushMessageInfo.id, PushConfig.getInstance().getMzToken(),
                        "6", pushMessageInfo.pushMsgId);

                PushConfig.dispatchClick(context, pushMessageInfo);
            } catch (Exception e) {
                PushLog.debug("MzPushReceiver", e.toString());
                e.toString();
            }
        }
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        String token = registerStatus.getPushId();
        if(!TextUtils.isEmpty(token)){
            PushUploader.uploadMzToken(token);
        }
    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder newBuilder) {
        // 设置消息在状态栏的图标
        newBuilder.setStatusBarIcon(R.mipmap.mz_push_notification_small_icon);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {}
    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {}
    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {}
    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {}
}
