package app.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import app.account.provider.UserInfoProvider;
import app.common.util.AppStatus;
import app.common.util.DeviceInfo2;

/**
 * The signed-in user and this device as the signed API requests describe them: user id, pin, the
 * session key (wsKey, the login A2), the encrypted pin (gps), device id and channel.
 */
public class UserManager {

    private static volatile UserManager instance;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) instance = new UserManager();
            }
        }
        return instance;
    }

    private UserInfoProvider provider;

    public void setProvider(UserInfoProvider provider) {
        this.provider = provider;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getWsKey());
    }

    public String getUserId() {
        return UserInfoManager.getInstance().getUserId();
    }

    public String getWsKey() {
        return LoginHelper.getA2();
    }

    public String getPin() {
        return LoginHelper.getPin();
    }

    public String getGps() {
        return LoginHelper.getEncryptedPin();
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        Context context = AppStatus.getAppContext();
        if (context == null) return "";
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getChannel() {
        Context context = AppStatus.getAppContext();
        return context == null ? "" : DeviceInfo2.getInstance(context).getChannel();
    }

    /**
     * Version of the app that sends the request.
     */
    public String getJrAppVersion() {
        Context context = AppStatus.getAppContext();
        return context == null ? "" : DeviceInfo2.getInstance(context).getVersionName();
    }
}
