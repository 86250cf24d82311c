/*
 * Keeps the logged-in user's profile in a static volatile field and stores small settings through
 * PrefsHelper: a config flag, a test pin, the trade service phone and the trade H5 host.
 * saveUserInfo parses the JSON into the field and copies the service phone into preferences.
 * clearSession drops the field and blanks the three stored strings.
 */
package app.session;

import android.content.Context;

import com.google.gson.Gson;
import com.jd.jr.stock.core.bean.UserInfoBean;

import app.cache.PrefsHelper;
import app.common.util.StringUtils;

/**
 * 用户登录部分的设置，保存用户信息、测试pin码和是否定制访问接口
 *
 */
public class UserSession {
    /**
     * Held in memory only, so it stays null after a process restart until saveUserInfo runs again;
     * volatile lets other threads see the latest reference.
     */
    public static volatile UserInfoBean userInfo;


    /**
     * 保存我的接口配置
     */
    public static void setMyConfig(Context context, boolean isMy) {
        PrefsHelper.getInstance(context).putBoolean("jdstock_my_config", isMy);
    }

    public static boolean isMyConfig(Context context){
        return PrefsHelper.getInstance(context).getBoolean("jdstock_my_config", false);

    }

    /**
     * 保存测试使用的pin
     */
    public static void saveTestPin(Context context, String testPin) {
        PrefsHelper.getInstance(context).putString("jdstock_test_pin", testPin);
    }


    /**
     * 获取之前保存的测试pin码
     */
    public static String getTestPin(Context context) {
        return PrefsHelper.getInstance(context).getString("jdstock_test_pin", "");
    }

    public static void saveTradeServicePhone(Context context, String tradeServicePhone) {
        PrefsHelper.putStringSafely(context, "jdstock_trade_service_phone", tradeServicePhone);

    }

    /**
     * 保存用户信息的方法
     */
    public static void saveUserInfo(Context context, String userJsonStr) {
        if (context == null) {
            return;
        }
        if (!StringUtils.isBlank(userJsonStr)) {
            // Whatever Gson returns, including null, replaces the previous value; blank input or a
            // null context leaves the previous value in place.
            userInfo = new Gson().fromJson(userJsonStr, UserInfoBean.class);
            if (userInfo != null && userInfo.data != null) {
                saveTradeServicePhone(context, userInfo.data.servicePhone);
            }
        }
    }

    /**
     * The context is unused; this returns null before any successful saveUserInfo and after
     * clearSession.
     */
    public static UserInfoBean getUserInfo(Context context) {
        return userInfo;
    }


    public static void saveTradeH5Host(Context context, String tradeH5Host) {
        PrefsHelper.getInstance(context).putString("jdstock_trade_h5_host",  tradeH5Host);
    }

    /**
     * The my-config flag set by setMyConfig is not reset here.
     */
    public static void clearSession(Context context){
        userInfo = null;
        saveTradeServicePhone(context,"");
        saveTestPin(context,"");
        saveTradeH5Host(context,"");
    }
}
