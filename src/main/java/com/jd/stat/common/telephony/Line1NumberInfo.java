package com.jd.stat.common.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jd.stat.common.PermissionUtils;
import com.jd.stat.security.ConfigManager;
import com.jd.stat.security.SecurityContext;

/**
 * 线路1电话号码信息
 * 使用多种方式获取设备电话号码：
 * 1. 直接调用TelephonyManager API
 * 2. 按方法名调用
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class Line1NumberInfo extends TelephonyInfoProvider {
    /**
     * 使用直接API调用读取电话号码
     * @return 电话号码
     */
    private String readLine1Number() {
        try {
            // 检查权限
            if (!PermissionUtils.hasPermission(SecurityContext.context)) {
                // Without the permission no system call is made, and an empty string stands for
                // unknown, the same result the catch below gives.
                return "";
            }

            TelephonyManager telephonyManager = (TelephonyManager)
                    SecurityContext.context.getSystemService(Context.TELEPHONY_SERVICE);

            // 直接调用API
            String phoneNumber = telephonyManager.getLine1Number();

            // 返回结果，如果为空则返回空字符串
            return TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber;
        } catch (Exception e) {
            // Any failure, such as a SecurityException or a missing service, becomes the same
            // empty string, so callers cannot tell it apart from an absent number.
            return "";
        }
    }

    /**
     * 对公共类暴露的API方法
     * @return 获取到的电话号码
     */
    @Override
    public String getValue() {
        return readLine1Number();
    }

    @Override
    public String getAlternativeValue() {
        return callTelephonyMethod("getLine1Number");
    }

    @Override
    public boolean isSupported() {
        // 检查权限设置
        return ConfigManager.getInstance().isEnabled();
    }
}
