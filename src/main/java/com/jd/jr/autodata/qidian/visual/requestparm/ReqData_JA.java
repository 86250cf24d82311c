/*
 * Request envelope sent alongside a payload: the constructor fills auth and device fields through
 * loadData, callers put their body into reqData and may override any field with its setter. The
 * defaults mark the request as Android, GZIP-compressed, unencrypted and version "201", with empty
 * signature, src and deviceInfo. isLegalValue is a standalone check for string values that carry
 * no real content.
 */
package com.jd.jr.autodata.qidian.visual.requestparm;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.jd.jr.autodata.api.QidianAnalysis;

import analytics.tracking.sdk.core.util.DeviceUtils;
import app.visual.AuthManager;

@Keep
public class ReqData_JA {

    public String accessKey;
    public String clientType;//android、ios
    public String clientVersion;//版本名
    public String iosType; // android、ios
    public String version;//版本号
    public String compressType; // gzip
    public String isEncrypt; //false
    public String deviceId; //设备id
    public String src;
    /**
     * Payload of any type; loadData leaves it null until setReqData is called.
     */
    public Object reqData;
    public String osVersion;
    public String deviceInfo;
    public String signature;
    public boolean isCompress;
    public String sid;

    /**
     * Values reflect the moment of construction, so a token changed later is only picked up by a
     * new instance or another loadData call.
     */
    public ReqData_JA() {
        loadData();
    }

    /**
     * Rejects null or empty strings and the words "null" and "unknown" in any case: "NULL" and
     * "Unknown" give false, "0" gives true.
     */
    public static boolean isLegalValue(String string) {
        if (TextUtils.isEmpty(string))
            return false;
        if ("null".equalsIgnoreCase(string))
            return false;
        if ("unknown".equalsIgnoreCase(string))
            return false;
        return true;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getClientType() {
        return clientType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getCompressType() {
        return compressType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getIosType() {
        return iosType;
    }

    public String getIsEncrypt() {
        return isEncrypt;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public Object getReqData() {
        return reqData;
    }

    public String getSid() {
        return sid;
    }

    public String getSignature() {
        return signature;
    }

    public String getSrc() {
        return src;
    }

    public String getVersion() {
        return version;
    }

    public boolean isCompress() {
        return isCompress;
    }

    /**
     * Overwrites every field except reqData, so calling it after setters discards their values.
     * The two ids come from different sources: deviceId from DeviceUtils and sid from
     * AuthManager's device id.
     */
    public void loadData() {
        accessKey = AuthManager.getInstance().getToken();
        clientType = "android";//android、ios
        clientVersion = DeviceUtils.getAppVersion(QidianAnalysis.getContext());//版本名
        compressType = "GZIP";// gzip
        deviceId =  DeviceUtils.getDeviceId(QidianAnalysis.getContext());//设备id
        deviceInfo = "";
        iosType = "android";// android、ios
        isEncrypt = "false";//false
        osVersion = DeviceUtils.getOsVersion(QidianAnalysis.getContext());
        sid = AuthManager.getInstance().getDeviceId();
        signature = "";
        src = "";
        version = "201";//版本号
        isCompress = true;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setCompress(boolean isCompress) {
        this.isCompress = isCompress;
    }

    public void setCompressType(String compressType) {
        this.compressType = compressType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setIosType(String iosType) {
        this.iosType = iosType;
    }

    public void setIsEncrypt(String isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setReqData(Object reqData) {
        this.reqData = reqData;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
