/*
 * Reads the ISO country code of the registered network, either directly through TelephonyManager
 * in getValue or by method name through the inherited callTelephonyMethod in getAlternativeValue.
 */
package com.jd.stat.common.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jd.stat.security.SecurityContext;

/**
 * 网络国家ISO信息
 * 使用多种方式获取网络所在国家的ISO代码：
 * 1. 直接调用TelephonyManager API
 * 2. 按方法名调用
 */
public class NetworkCountryIsoInfo extends TelephonyInfoProvider {
    /**
     * 使用直接API调用读取网络国家ISO
     * @return 网络国家ISO
     */
    private String readNetworkCountryIso() {
        try {
            // Unlike the sibling providers, no permission check comes before this call.
            TelephonyManager telephonyManager = (TelephonyManager)
                    SecurityContext.context.getSystemService(Context.TELEPHONY_SERVICE);

            // 直接调用API
            String networkCountryIso = telephonyManager.getNetworkCountryIso();

            // 返回结果，如果为空则返回空字符串
            return TextUtils.isEmpty(networkCountryIso) ? "" : networkCountryIso;
        } catch (Exception e) {
            // Any exception becomes an empty string, the same value returned when the code is null
            // or empty.
            return "";
        }
    }

    @Override
    public String getValue() {
        return readNetworkCountryIso();
    }

    @Override
    public String getAlternativeValue() {
        return callTelephonyMethod("getNetworkCountryIso");
    }

    @Override
    public boolean isSupported() {
        // 不检查配置，始终支持
        return true;
    }
}
