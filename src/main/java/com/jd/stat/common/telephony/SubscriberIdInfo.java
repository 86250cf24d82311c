/*
 * Reads the SIM subscriber ID, either directly through TelephonyManager after a permission check
 * in getValue, or by method name through the inherited callTelephonyMethod in getAlternativeValue.
 * isSupported follows the ConfigManager switch.
 */
package com.jd.stat.common.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jd.stat.common.PermissionUtils;
import com.jd.stat.security.ConfigManager;
import com.jd.stat.security.SecurityContext;

/**
 * 订阅者ID信息
 * 使用多种方式获取订阅者ID：直接API、按方法名调用
 */
@SuppressLint("MissingPermission")
public class SubscriberIdInfo extends TelephonyInfoProvider {

    /**
     * 读取订阅者ID
     * @return 订阅者ID
     */
    private String readSubscriberId() {
        try {
            // 检查权限
            if (!PermissionUtils.hasPermission(SecurityContext.context)) {
                // A missing permission returns before the service is fetched, giving the same
                // empty string as an absent ID.
                return "";
            }

            TelephonyManager telephonyManager = (TelephonyManager)
                    SecurityContext.context.getSystemService(Context.TELEPHONY_SERVICE);

            String subscriberId = telephonyManager.getSubscriberId();

            return TextUtils.isEmpty(subscriberId) ? "" : subscriberId;
        } catch (Exception e) {
            // Any exception is swallowed and becomes an empty string, so callers see one value for
            // unknown.
            return "";
        }
    }

    @Override
    public String getValue() {
        return readSubscriberId();
    }

    @Override
    public String getAlternativeValue() {
        return callTelephonyMethod("getSubscriberId");
    }

    @Override
    public boolean isSupported() {
        // 检查权限设置
        return ConfigManager.getInstance().isEnabled();
    }
}
