/*
 * Reads the SIM card's serial number, either directly through TelephonyManager after a permission
 * check in getValue, or by method name through the inherited callTelephonyMethod in
 * getAlternativeValue. isSupported follows the ConfigManager switch rather than the permission.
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
 * SIM卡序列号信息
 * 使用多种方式获取SIM卡序列号：
 * 1. 直接调用TelephonyManager API
 * 2. 按方法名调用
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class SimSerialNumberInfo extends TelephonyInfoProvider {
    /**
     * 使用直接API调用读取SIM卡序列号
     * @return SIM卡序列号
     */
    private String readSimSerialNumber() {
        try {
            // 检查权限
            if (!PermissionUtils.hasPermission(SecurityContext.context)) {
                // Without the permission the method returns before fetching the service, giving
                // the same empty string as an absent serial.
                return "";
            }

            TelephonyManager telephonyManager = (TelephonyManager)
                    SecurityContext.context.getSystemService(Context.TELEPHONY_SERVICE);

            // 直接调用API
            String simSerialNumber = telephonyManager.getSimSerialNumber();

            // 返回结果，如果为空则返回空字符串
            return TextUtils.isEmpty(simSerialNumber) ? "" : simSerialNumber;
        } catch (Exception e) {
            // Any exception, such as a SecurityException from the system, becomes an empty string,
            // so getValue does not throw.
            return "";
        }
    }

    /**
     * 对公共类暴露的API方法
     * @return 获取到的SIM卡序列号
     */
    @Override
    public String getValue() {
        return readSimSerialNumber();
    }

    @Override
    public String getAlternativeValue() {
        return callTelephonyMethod("getSimSerialNumber");
    }

    @Override
    public boolean isSupported() {
        // 检查权限设置
        return ConfigManager.getInstance().isEnabled();
    }
}
