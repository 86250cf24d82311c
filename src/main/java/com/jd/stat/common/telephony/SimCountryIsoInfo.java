/*
 * Reads the SIM card's ISO country code, either directly through TelephonyManager after a
 * permission check in getValue, or by method name through the inherited callTelephonyMethod in
 * getAlternativeValue. isSupported follows the ConfigManager switch.
 */
package com.jd.stat.common.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jd.stat.common.PermissionUtils;
import com.jd.stat.security.ConfigManager;
import com.jd.stat.security.SecurityContext;

/**
 * SIM卡国家ISO信息
 * 使用多种方式获取SIM卡所在国家ISO代码：
 * 1. 直接调用TelephonyManager API
 * 2. 按方法名调用
 */
public class SimCountryIsoInfo extends TelephonyInfoProvider {
    /**
     * 使用直接API调用读取SIM卡国家ISO
     * @return SIM卡国家ISO
     */
    private String readSimCountryIso() {
        try {
            // 检查权限
            if (!PermissionUtils.hasPermission(SecurityContext.context)) {
                // A missing permission stops the method before the service is fetched, giving the
                // same empty string as an absent code.
                return "";
            }

            TelephonyManager telephonyManager = (TelephonyManager)
                    SecurityContext.context.getSystemService(Context.TELEPHONY_SERVICE);

            // 直接调用API
            String simCountryIso = telephonyManager.getSimCountryIso();

            // 返回结果，如果为空则返回空字符串
            return TextUtils.isEmpty(simCountryIso) ? "" : simCountryIso;
        } catch (Exception e) {
            // Exceptions are swallowed here, so getValue never throws on this path and returns an
            // empty string instead.
            return "";
        }
    }

    /**
     * 对公共类暴露的API方法
     * @return 获取到的SIM卡国家ISO
     */
    @Override
    public String getValue() {
        return readSimCountryIso();
    }

    @Override
    public String getAlternativeValue() {
        return callTelephonyMethod("getSimCountryIso");
    }

    @Override
    public boolean isSupported() {
        // 检查权限设置
        return ConfigManager.getInstance().isEnabled();
    }
}
