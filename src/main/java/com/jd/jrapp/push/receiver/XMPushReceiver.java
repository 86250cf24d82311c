/*
 * Xiaomi push receiver. A notification click reads the "extParams" entry from the map returned by
 * i() and parses it as JSON into PushMessageInfo. It skips repeats through the shared LRU cache,
 * reports the click with the Xiaomi token and source type "5", and dispatches it. Pass-through
 * content from c() goes to the push instance, and a matching register command uploads its first
 * argument as the token.
 */
package com.jd.jrapp.push.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jd.jrapp.push.PushManager;
import com.jd.jrapp.push.PushMessageInfo;

import lib.push.sdk.core.util.PushEventReporter;
import lib.push.sdk.core.util.PushConfig;
import lib.push.sdk.core.util.PushLog;
import lib.push.sdk.core.util.PushUploader;
import g.w.c.a.x0;
import g.w.c.a.y0;

import java.util.List;
import java.util.Map;

public class XMPushReceiver extends com.xiaomi.mipush.sdk.PushMessageReceiver {

    @Override
    public void onCommandResult(Context context, x0 commandMessage) {
        super.onCommandResult(context, commandMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, y0 miPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage);
    }


    @Override
    public void onNotificationMessageClicked(Context context, y0 miPushMessage) {
        if (miPushMessage != null){
            // A missing message, map or extParams value is reported as a warning with its own text
            // instead of being dispatched.
            Map<String, String> extra = miPushMessage.i();
            if (extra != null){
                String msg = extra.get("extParams");
                if (!TextUtils.isEmpty(msg)){
                    try {
                        Gson gson = new Gson();
                        // The JSON is read directly into PushMessageInfo, so param must be an
                        // object matching PushParam, not a string as on the Meizu path. Text such
                        // as "null" yields null, which the else branch reports.
                        PushMessageInfo pushMessageInfo = gson.fromJson(msg, PushMessageInfo.class);
                        if (pushMessageInfo != null){
                            if (PushConfig.getInstance().getLruCache() != null){
                                // A pushMsgId already cached means some click path handled it, so
                                // nothing is reported or dispatched. Otherwise the click time is
                                // stored before reporting.
                                if(!TextUtils.isEmpty(PushConfig.getInstance().getLruCache().get(pushMessageInfo.pushMsgId))){
                                    PushLog.debug("lruclick", pushMessageInfo.pushMsgId);
                                    return;
                                }
                                PushConfig.getInstance().getLruCache().put(pushMessageInfo.pushMsgId, System.currentTimeMillis() + "");
                                PushLog.debug("lruclick", "put");
                            }
                            PushUploader.uploadClick(pushMessageInfo.id, PushConfig.getInstance().getXmToken(),
                                    "5", pushMessageInfo.pushMsgId);

                            PushConfig.dispatchClick(context, pushMessageInfo);
                        }else{
                            PushEventReporter.report("pushMessageInfo == null",
                                    PushEventReporter.getTag(),
                                    PushEventReporter.LEVEL_WARN);
                        }
                    }catch(Throwable e){
                        PushEventReporter.report(e.toString(),
                                PushEventReporter.getTag(),
                                PushEventReporter.LEVEL_WARN);
                    }
                }else{
                    PushEventReporter.report("msg == null",
                            PushEventReporter.getTag(),
                            PushEventReporter.LEVEL_WARN);
                }
            }else{
                PushEventReporter.report("extra == null",
                        PushEventReporter.getTag(),
                        PushEventReporter.LEVEL_WARN);
            }
        }else{
            PushEventReporter.report("miPushMessage == null",
                    PushEventReporter.getTag(),
                    PushEventReporter.LEVEL_WARN);
        }
    }

    @Override
    public void onReceiveMessage(Context context, y0 miPushMessage) {
        super.onReceiveMessage(context, miPushMessage);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, y0 miPushMessage) {
        // The value from c() is forwarded only when it is non-null and a push instance exists;
        // otherwise it is dropped without a report.
        if (miPushMessage != null && miPushMessage.c() != null && PushManager.getPush() != null){
            PushManager.getPush().onThroughMsg(miPushMessage.c());
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, x0 commandMessage) {
        if (commandMessage != null) {
            String cmdArg1 = null;
            String command = commandMessage.a();
            List<String> arguments = commandMessage.b();
            // cmdArg1 stays null when there are no arguments, and that null reaches uploadXmToken
            // if the command still matches.
            if (arguments != null && arguments.size() > 0) {
                cmdArg1 = arguments.get(0);
            }
            // Only the "register" command with c() equal to 0 uploads; other commands and values
            // are ignored.
            if ("register".equals(command) && commandMessage.c() == 0L) {
                PushUploader.uploadXmToken(cmdArg1);
            }
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
    }
}
