// Stand-in for the Xiaomi push SDK's PushMessageReceiver: a broadcast receiver whose callbacks do nothing unless overridden.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import g.w.c.a.x0;
import g.w.c.a.y0;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /**
     * The broadcast is dropped here, so no callback below runs, unlike in the Xiaomi SDK.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onCommandResult(Context context, x0 message) {
    }

    public void onNotificationMessageArrived(Context context, y0 message) {
    }

    public void onNotificationMessageClicked(Context context, y0 message) {
    }

    public void onReceiveMessage(Context context, y0 message) {
    }

    public void onReceivePassThroughMessage(Context context, y0 message) {
    }

    public void onReceiveRegisterResult(Context context, x0 message) {
    }

    public void onRequirePermissions(Context context, String[] permissions) {
    }
}
