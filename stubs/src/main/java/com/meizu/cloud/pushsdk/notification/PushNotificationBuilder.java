// Stand-in for the Meizu push SDK's PushNotificationBuilder: keeps the status bar icon.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {

    private int statusBarIcon;

    public void setStatusBarIcon(int icon) {
        this.statusBarIcon = icon;
    }

    public int getStatusBarIcon() {
        return statusBarIcon;
    }
}
