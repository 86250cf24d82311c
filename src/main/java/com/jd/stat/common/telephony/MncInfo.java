/*
 * Derives the mobile network code in two ways. getValue reads the subscriber ID from the inherited
 * TelephonyManager and cuts out the two digits after the country code, but only for four listed
 * prefixes. getAlternativeValue joins the MNC of each active subscription into a comma-separated
 * string. Failed permission or support checks give an empty string.
 */
package com.jd.stat.common.telephony;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;

import com.jd.stat.common.PermissionUtils;
import com.jd.stat.common.utils.StringHelper;
import com.jd.stat.security.ConfigManager;
import com.jd.stat.security.SecurityContext;

import java.util.List;

/**
 * 移动网络代码获取类
 * 提供多种方式获取移动设备的MNC值：
 * 1. 通过IMSI解析
 * 2. 通过SubscriptionManager获取所有活跃订阅
 */
public class MncInfo extends TelephonyInfoProvider {


    /**
     * 从IMSI中解析MNC值
     * @return 解析出的MNC值，如果无法解析则返回空字符串
     */
    @Override
    public String getValue() {
        // 检查电话权限
        boolean isHasPhoneStatePer = PermissionUtils.hasPermission(SecurityContext.context);
        if (!isHasPhoneStatePer) {
            return "";
        }

        // No try block surrounds this lookup, so an exception thrown here reaches the caller
        // instead of becoming an empty string.
        String operator = getTelephonyManager().getSubscriberId();

        String mnc = "";
        if (!TextUtils.isEmpty(operator) && operator.length() > 5) {
            // 仅处理指定的中国运营商IMSI前缀
            if (operator.startsWith("46000")
                    || operator.startsWith("46002")
                    || operator.startsWith("46001")
                    || operator.startsWith("46003")) {
                // For example, "460011234567890" gives substring(3, 5) = "01", keeping the leading
                // zero; any other prefix leaves mnc empty.
                mnc = operator.substring(3, 5);
            }
        }

        return mnc;
    }


    /**
     * 获取所有活跃的订阅ID对应的MNC列表
     * @return MNC列表，如果不支持则返回空字符串
     */
    @Override
    public String getAlternativeValue() {
        // 检查是否支持读取订阅信息
        if (!SecurityContext.isSubscriptionSupported()) {
            return "";
        }

        String returnValue = "";
        // SubscriptionManager and this service constant exist only from API 22; on older releases
        // the result stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager subscriptionManager = (SubscriptionManager)
                    SecurityContext.context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            List<SubscriptionInfo> subscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();
            if (subscriptionInfos != null) {
                StringBuilder mncs = new StringBuilder();
                for (SubscriptionInfo subscriptionInfo : subscriptionInfos) {
                    // getMnc returns an int, so a code read as "01" from the IMSI appears here as
                    // "1"; each entry gets a trailing comma, and duplicates across SIMs are kept.
                    mncs.append(subscriptionInfo.getMnc()).append(",");
                }
                returnValue = StringHelper.removeTrailingComma(mncs.toString());
            }
        }

        return returnValue;
    }

    @Override
    public boolean isSupported() {
        // 检查权限设置
        return ConfigManager.getInstance().isEnabled();
    }
}
