/*
 * Receives HMS push callbacks. A notification body is handed to the push instance's pass-through
 * handler, and a new token is uploaded, or reported as an error when empty.
 */
package com.jd.jrapp.push.receiver;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.jd.jrapp.push.PushManager;

import lib.push.sdk.core.util.PushEventReporter;
import lib.push.sdk.core.util.PushLog;
import lib.push.sdk.core.util.PushUploader;

/**
 * Description: 华为推送
 */

public class JddHmsMessageService extends HmsMessageService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage != null) {
            // Messages without a notification part, or arriving before PushManager.getPush()
            // returns an instance, are dropped without a report. The data payload is only logged.
            if (remoteMessage.getNotification() != null && PushManager.getPush() != null) {
                String content = remoteMessage.getNotification().getBody();
                PushManager.getPush().onThroughMsg(content);
                PushLog.debug("onMessageReceived", "hw remoteMessage.toString " + remoteMessage.toString());
                PushLog.debug("onMessageReceived", "hw remoteMessage.getData " + remoteMessage.getData());
                PushLog.debug("onMessageReceived", "hw remoteMessage.getNotification().getBody " + remoteMessage.getNotification().getBody());
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token is logged before the emptiness check, so a null token logs as "hwtoken:null".
        PushLog.info("JddHmsMessageService", "hwtoken:" + token);
        if(!TextUtils.isEmpty(token)){
            PushUploader.uploadHwToken(token);
        }else{
            PushEventReporter.report("token == null",
                    PushEventReporter.getTag(),
                    PushEventReporter.LEVEL_ERROR);
        }
    }

}
