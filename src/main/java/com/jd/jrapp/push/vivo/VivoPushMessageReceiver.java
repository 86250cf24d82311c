/*
 * Receives callbacks from the vivo push SDK, hands each one to the SDK's own handling through
 * super first, and then writes a log line tagged with the class name.
 */
package com.jd.jrapp.push.vivo;

import android.content.Context;

import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import lib.push.sdk.core.util.PushLog;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void onReceiveRegId(Context context, String regId) {
        super.onReceiveRegId(context, regId);
        // Logs the registration id after the base receiver has handled it; the transmitted message
        // below is logged by name only, without its content.
        PushLog.log("VivoPushMessageReceiver", "onReceiveRegId = " + regId);
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        super.onTransmissionMessage(context, unvarnishedMessage);
        PushLog.log("VivoPushMessageReceiver", "onTransmissionMessage");
    }
}
