package app.auth;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * 腾讯会议 SDK 封装：用 SDK token 初始化，挂到启动页，再用 id token 登录进入会议。
 * The Tencent Meeting SDK itself is not in the build, so no meeting window can open: login
 * closes the start-up page it was attached to, as the SDK does when it can't sign in.
 */
public final class MeetingSdk {

    public static final MeetingSdk INSTANCE = new MeetingSdk();
    /** The same object, under the name the Kotlin start-up page uses. */
    public static final MeetingSdk instance = INSTANCE;

    public static final String TAG = "MeetingSdk";

    public boolean initialized;
    public WeakReference<Activity> host;

    private MeetingSdk() {
    }

    /**
     * Initialised only once an SDK token has been saved in MeetingConfig.
     */
    public void init(Activity activity) {
        initialized = !TextUtils.isEmpty(MeetingConfig.INSTANCE.getSdkToken());
        Log.i(TAG, "init, initialized = " + initialized);
    }

    public void attach(Activity activity) {
        host = new WeakReference<>(activity);
    }

    public void login(String idToken) {
        Activity activity = host == null ? null : host.get();
        Log.i(TAG, "login, initialized = " + initialized + ", has token = " + !TextUtils.isEmpty(idToken));
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
