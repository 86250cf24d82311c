/*
 * Derives the mobile country code in two ways. getValue reads the subscriber ID from the inherited
 * TelephonyManager and keeps its first three digits, but only for four listed prefixes.
 * getAlternativeValue joins the MCC of each active subscription into a comma-separated string.
 * Failed permission or support checks give an empty string.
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
 * 移动国家代码获取类
 * 提供多种方式获取移动设备的MCC值：
 * 1. 通过IMSI解析
 * 2. 通过SubscriptionManager获取所有活跃订阅
 */
public class MccInfo extends TelephonyInfoProvider {


    /**
     * 从IMSI中解析MCC值
     * @return 解析出的MCC值，如果无法解析则返回空字符串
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

        String mcc = "";
        if (!TextUtils.isEmpty(operator) && operator.length() > 5) {
            // 仅处理指定的中国运营商IMSI前缀
            if (operator.startsWith("46000")
                    || operator.startsWith("46002")
                    || operator.startsWith("46001")
                    || operator.startsWith("46003")) {
                // For example, "460011234567890" starts with "46001", so substring(0, 3) yields
                // "460"; any other prefix leaves mcc empty.
                mcc = operator.substring(0, 3);
            }
        }

        return mcc;
    }



    /**
     * 获取所有活跃的订阅ID对应的MCC列表
     * @return MCC列表，如果不支持则返回空字符串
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
                StringBuilder mccs = new StringBuilder();
                for (SubscriptionInfo subscriptionInfo : subscriptionInfos) {
                    // getMcc returns an int, and every entry gets a comma after it, so two SIMs on
                    // 460 build "460,460," before the helper call; duplicates are kept, and an
                    // empty list hands the helper an empty string.
                    mccs.append(subscriptionInfo.getMcc()).append(",");
                }
                returnValue = StringHelper.removeTrailingComma(mccs.toString());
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
