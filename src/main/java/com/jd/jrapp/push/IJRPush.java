package com.jd.jrapp.push;

import android.app.Application;

/** What the app tells the push: who it is, the user's pin, the icon of its notifications, and what to do with a pass-through message. */
public interface IJRPush {

    String appId();

    Application getApplication();

    String jdPin();

    String deviceId();

    int iconId();

    void onThroughMsg(String message);
}
