package com.jd.jr.stock.core.config.bean;

import java.util.List;

/**
 * One remote app configuration, as ConfigManager keeps it per key ("textInfo", "urlInfo",
 * "baseInfo", "urlWhiteList" ...): data.pv is its version, data.text its switches and texts,
 * data.url its page addresses. Fields that a key does not carry stay null.
 */
public class CommonConfigBean {

    public DataBean data;

    public static class DataBean {
        public String pv;
        public TextInfo text;
        public UrlInfo url;
    }

    public static class TextInfo {
        public String host;
        public String textMaxSize;
        public String showInterval;
        public String forgetPwdReturnUrl;
        public String openNewCYB;
        public String sdk_localCache_version;
        public int useSecurityChannel;
        public int useHttpsVerify;
        public long userLoginCacheTime;
        public List<ReportInfoBean> reportType;
    }

    public static class UrlInfo {
        public String android_downloadUrl;
        public String myOrderN;
        public String purchaseQuotaUrl;
        public String tradeListUrl;
        public String tradeUnLoginUrl;
        public String transferFAQUrl;
        public String unLoingUrl;
    }
}
