/*
 * Plain holder for a push message: identity and routing fields plus a nested Extras with two URLs.
 * Every field is public and also has a getter and setter that read or assign it with no checks or
 * conversion.
 */
package com.jd.jt2.lib.model;

public class Message {

    public String    echo;
    /**
     * Integer rather than int, so a missing appid stays null, and callers that unbox it must check
     * for null first.
     */
    public Integer   appid;
    public String    flowId;
    public String    packageName;
    public String    title;
    public String    msgId;
    /**
     * Boxed like appid: null means unset, and no range of values is checked here.
     */
    public Integer   msgType;
    public Integer   deviceTokenSrc;
    /**
     * May be null when a message has no extras, so callers should check before reading bannerUrl
     * or landPageUrl.
     */
    public Extras    extras;
    /**
     * Kept as a raw string; nothing in this class parses it.
     */
    public String    payload;

    public Integer getAppid() {
        return appid;
    }

    public Integer getDeviceTokenSrc() {
        return deviceTokenSrc;
    }

    public String getEcho() {
        return echo;
    }

    public Extras getExtras() {
        return extras;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getMsgId() {
        return msgId;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPayload() {
        return payload;
    }

    public String getTitle() {
        return title;
    }

    public void setAppid(Integer appid) {
        this.appid = appid;
    }

    public void setDeviceTokenSrc(Integer deviceTokenSrc) {
        this.deviceTokenSrc = deviceTokenSrc;
    }

    public void setEcho(String echo) {
        this.echo = echo;
    }

    public void setExtras(Extras extras) {
        this.extras = extras;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested class, so it can be created and filled without a Message instance; both URLs
     * start null.
     */
    public static class Extras {

        public String bannerUrl;
        public String landPageUrl;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getLandPageUrl() {
            return landPageUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public void setLandPageUrl(String landPageUrl) {
            this.landPageUrl = landPageUrl;
        }
    }
}
