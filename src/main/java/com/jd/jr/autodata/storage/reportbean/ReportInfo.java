/*
 * Base for every report record: the constructor gathers device, app, network and user fields from
 * DeviceUtils, NetworkUtils and QidianAnalysis, and subclasses add their own fields and supply
 * toJson. Mac address, screen size, IP and operator live in static fields shared by all instances,
 * so they are fetched once, and the first three are refetched while still empty. Each field
 * carries a short JSON key, and the row id is kept out of JSON but used as the database key.
 */
package com.jd.jr.autodata.storage.reportbean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.jd.jr.autodata.api.QidianAnalysis;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;

import analytics.tracking.sdk.core.util.DeviceUtils;
import analytics.tracking.sdk.core.util.NetworkUtils;
import app.report.request.UrlConfig;
import h.k.a.b.e.a;

/**
 * 上报数据的公共属性
 * */
public abstract  class ReportInfo {
    /**
     * transient keeps Gson from writing it, while the ORM stores it in column "_id" as an
     * auto-incremented key.
     */
    @PrimaryKey(a.AUTO_INCREMENT)
    @Column("_id")
    public transient long id;
    @SerializedName("uid")
    public String deviceId;  //设备ID
    @SerializedName("apn")
    public String appName;         //app包名，项目服务名
    @SerializedName("pin")
    public String pin;     //用户PIN
    /**
     * The default "qidian" is replaced in the constructor by the channel from QidianAnalysis,
     * since field initializers run before the constructor body.
     */
    @SerializedName("chf")
    public String src = "qidian";     //渠道
    @SerializedName("net")
    public String netStatus; //联网状态 (WIFI，2G，3G，4G，NO)
    @SerializedName("uip")
    public String ip;
    @SerializedName("mac")
    public String mac;             //mac地址
    @SerializedName("osv")
    public String osVserion;
    @SerializedName("osp")
    public String clientType;  //客户端操作类型
    @SerializedName("dvc")
    public String model;  //手机型号
    @SerializedName("scr")
    public String screen;          //屏幕尺寸
    @SerializedName("apv")
    public String appVersion;         //当前app版本
    @SerializedName("ims")
    public String operator;        //所属运营商（IMS Code）
    /**
     * Fixed by its initializer; the constructor does not change it.
     */
    @SerializedName("jvr")
    public String sdkVersion = "1.7.2";    //当前SDK版本
    @SerializedName("typ")
    public int eventType;  //本次记录事件类型
    @SerializedName("mct")
    public String machine_type;
    @SerializedName("bsi")
    public int business_code;  //业务代码
    @SerializedName("bid")
    public String business_id; //事件代码/业务码
    @SerializedName("suv")
    public String releaseVersion;
    @SerializedName("rtm")
    public String requesTime; //请求发起时间
    @SerializedName("pro")
    public String productid; //产品编码
    @SerializedName("ucs")
    public String ucs = "1"; //应用类型
    @SerializedName("ord")
    public String order_id; //订单编码
    @SerializedName("andr_id")
    public String androidId;  //Android_id
    @SerializedName("oa_id")
    public String oaId;  //OAID
    @SerializedName("deviceid")
    public String deviceNum;  //Deviceid,即设备号
    @SerializedName("token_eid")
    public String tokenEid;  //Token_eid
    @SerializedName("ex1")
    public String ext_columns1; //扩展字段1
    @SerializedName("ex2")
    public String ext_columns2; //扩展字段2
    @SerializedName("ex3")
    public String ext_columns3; //扩展字段3
    @SerializedName("ex4")
    public String ext_columns4; //扩展字段4
    @SerializedName("ex5")
    public String ext_columns5; //扩展字段5
    /**
     * Has no SerializedName, so Gson writes it under its Java name "loaction".
     */
    public String loaction;  //扩展字段

    /**
     * 预先加载本机的一些静态数据
     */
    public static String sMac = NetworkUtils.getMacAddress(QidianAnalysis.getContext());
    /**
     * Static initializers run once, when the class is first initialized, using
     * QidianAnalysis.getContext(); mac and screen are fetched again in the constructor if they
     * came back empty.
     */
    public static String sScreen = DeviceUtils.getScreenSize(QidianAnalysis.getContext());
    /**
     * Starts null and is filled by the first constructor call; later instances reuse it unless it
     * is empty.
     */
    public static String sIp;
    /**
     * Read only at class initialization; the constructor copies it without refreshing.
     */
    public static String sIms = DeviceUtils.getSimOperator();
    public ReportInfo(Context context, int type){
        // deviceId and deviceNum both come from DeviceUtils.getDeviceId, so the keys "uid" and
        // "deviceid" carry the same value.
        this.deviceId = DeviceUtils.getDeviceId(context);
        this.appName = UrlConfig.appPrefix;
        this.pin = QidianAnalysis.getInstance(context).getPin();
        this.src = QidianAnalysis.getInstance(context).getChannel();
        this.netStatus = covertNetStateString(NetworkUtils.getNetworkType(context));
        if(TextUtils.isEmpty(sIp)){
            sIp = DeviceUtils.getIpAddress();
        }
        this.ip = sIp;
        if(TextUtils.isEmpty(sMac)){
            sMac = NetworkUtils.getMacAddress(context);
        }
        this.mac = sMac;
        this.osVserion = DeviceUtils.getOsVersion(context);
        this.clientType = "Android";
        this.model = DeviceUtils.getModel();
        if(TextUtils.isEmpty(sScreen)){
            sScreen = DeviceUtils.getScreenSize(context);
        }
        this.screen = sScreen;
        this.appVersion = DeviceUtils.getAppVersion(context);
        this.operator = sIms;
        this.eventType = type;
        // Holds the device brand, while the model goes to "dvc".
        this.machine_type = android.os.Build.BRAND;
        this.business_code = 0;
        this.releaseVersion = QidianAnalysis.getInstance(context).getReleaseVersion();
        this.androidId = QidianAnalysis.getInstance(context).getAndroidId();
        this.oaId = QidianAnalysis.getInstance(context).getOaId();
        this.deviceNum = DeviceUtils.getDeviceId(context);
        this.tokenEid = QidianAnalysis.getInstance(context).getToken();
    }

    /**
     * Null gives "UNKNOWN", the enum constant's name; 2G, 3G, 4G and NO map to matching text, e.g.
     * _3G gives "3G" and NO gives "NO".
     */
    private String covertNetStateString(NetworkUtils.NetworkType networkType){
        if (networkType != null) {
            // 未匹配到的类型均按 WIFI 处理
            String result = "WIFI";
            if (networkType == NetworkUtils.NetworkType._2G) {
                result = "2G";
            } else if (networkType == NetworkUtils.NetworkType._3G) {
                result = "3G";
            } else if (networkType == NetworkUtils.NetworkType._4G) {
                result = "4G";
            } else if (networkType != NetworkUtils.NetworkType.WIFI && networkType == NetworkUtils.NetworkType.NO) {
                result = "NO";
            }
            return result;
        }
        return NetworkUtils.NetworkType.UNKNOWN.name();
    }

    /**
     * Same rule as in ReqData_JA: empty, "null" or "unknown" in any case gives false, e.g. "Null"
     * is rejected and "wifi" accepted.
     */
    public static boolean isLegalValue(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        if ("null".equalsIgnoreCase(string)) {
            return false;
        }
        if ("unknown".equalsIgnoreCase(string)) {
            return false;
        }
        return true;
    }

    /**
     * 将对应的类转成json数据
     */
    public abstract String toJson();

}
