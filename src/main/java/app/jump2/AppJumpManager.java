/*
 * Process-wide relay that forwards page, back, home and activity events to one registered
 * AppJumpListener. Every notify method first asks AppStatus.isContextAlive about the given context
 * and returns early when it says no. It then calls the listener only if one is set, so events sent
 * before setListener, or after it is set to null, are dropped without error.
 */
package app.jump2;

import android.app.Activity;
import android.content.Context;

import app.common.util.AppStatus;

public class AppJumpManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object; the
     * field is public, so code can also replace it directly.
     */
    public static volatile AppJumpManager instance;
    /**
     * Holds one listener at a time; each setListener call replaces the previous one.
     */
    public AppJumpListener listener;

    public static AppJumpManager getInstance() {
        if (instance == null) {
            synchronized (AppJumpManager.class) {
                if (instance == null) {
                    instance = new AppJumpManager();
                }
            }
        }
        return instance;
    }

    public void notifyPage(Context context, String jsonString) {
        if (!AppStatus.isContextAlive(context)) {
            return;
        }
        if (listener != null) {
            listener.onPageWithParam(context, jsonString);
        }
    }

    /**
     * The four strings are forwarded in the order received, under the listener's names.
     */
    public void notifyOpenPage(Context context, String jumpUrl, String path, String addr, String gps) {
        if (!AppStatus.isContextAlive(context)) {
            return;
        }
        if (listener != null) {
            listener.onOpenPage(context, jumpUrl, path, addr, gps);
        }
    }

    public void notifyBack(Context context) {
        if (!AppStatus.isContextAlive(context)) {
            return;
        }
        if (listener != null) {
            listener.onBack(context);
        }
    }

    public void notifyBackWithParam(Context context, String jsonString) {
        if (!AppStatus.isContextAlive(context)) {
            return;
        }
        if (listener != null) {
            listener.onBackWithParam(context, jsonString);
        }
    }

    public void notifyHome(Context context) {
        if (!AppStatus.isContextAlive(context)) {
            return;
        }
        if (listener != null) {
            listener.onHome(context);
        }
    }


    /**
     * The int param reaches the listener as sId, and jsonString as its action argument.
     */
    public void notifyActivityParam(Activity activity,int param,String jsonString) {
        if (!AppStatus.isContextAlive(activity)) {
            return;
        }
        if (listener != null) {
            listener.onActivityParam(activity,param,jsonString);
        }
    }

    public void setListener(AppJumpListener listener) {
        this.listener = listener;
    }


    public void notifyActivityAction(Activity activity,int sId,int action) {
        if (!AppStatus.isContextAlive(activity)) {
            return;
        }
        if (listener != null) {
            listener.onActivityAction(activity,sId,action);
        }
    }
}
