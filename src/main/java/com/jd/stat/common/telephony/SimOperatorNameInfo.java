/*
 * Reads the SIM operator's name, either directly through TelephonyManager after a permission check
 * in getValue, or by method name through the inherited callTelephonyMethod in getAlternativeValue.
 * isSupported follows the ConfigManager switch.
 */
package com.jd.stat.common.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jd.stat.common.PermissionUtils;
import com.jd.stat.security.ConfigManager;
import com.jd.stat.security.SecurityContext;

/**
 * SIM卡运营商名称信息
 * 使用多种方式获取SIM卡运营商名称：
 * 1. 直接调用TelephonyManager API
 * 2. 按方法名调用
 */
public class SimOperatorNameInfo extends TelephonyInfoProvider {
    /**
     * 使用直接API调用读取SIM卡运营商名称
     * @return SIM卡运营商名称
     */
    private String readSimOperatorName() {
        try {
            // 检查权限
            if (!PermissionUtils.hasPermission(SecurityContext.context)) {
                // A missing permission stops the method before any system service is requested.
                return "";
            }

            TelephonyManager telephonyManager = (TelephonyManager)
                    SecurityContext.context.getSystemService(Context.TELEPHONY_SERVICE);

            // 直接调用API
            String simOperatorName = telephonyManager.getSimOperatorName();

            // 返回结果，如果为空则返回空字符串
            return TextUtils.isEmpty(simOperatorName) ? "" : simOperatorName;
        } catch (Exception e) {
            // Every exception, like a null or empty name, ends as an empty string, so callers see
            // one value for unknown.
            return "";
        }
    }

    @Override
    public String getValue() {
        return readSimOperatorName();
    }

    @Override
    public String getAlternativeValue() {
        return callTelephonyMethod("getSimOperatorName");
    }

    @Override
    public boolean isSupported() {
        // 检查权限设置
        return ConfigManager.getInstance().isEnabled();
    }
}
