/*
 * Hands the push type to PushManager.setType before calling PushManager.upLoadPin.
 */
package app.push;

import com.jd.jrapp.push.PushManager;

/**
 * 推送工具
 *
 */
public class PushUtil {

    /**
     * 设置推送类型并上报pin
     *
     * @param pushType 推送类型
     */
    public static void reportPushType(int pushType) {
        PushManager.setType(pushType);
        PushManager.upLoadPin();
    }

}
