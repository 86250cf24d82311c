/*
 * Daily-active report of event type 8 whose constructor maps its arguments onto short JSON keys
 * and stamps the creation time.
 */
package com.jd.jr.autodata.storage.reportbean;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.jd.jr.autodata.api.QidianAnalysis;

import analytics.tracking.sdk.core.util.DeviceUtils;

/**
 * 日活数据接口
 */
public class DAUInfo extends ReportInfo{

    @SerializedName("token_type")
    public String token_type;
    @SerializedName("stat")
    public String status;
    @SerializedName("token")
    public String token;
    @SerializedName("refer")
    public String refer;
    @SerializedName("rep")
    public String refer_param;
    @SerializedName("ctm")
    public String createTime;//事件创建时间
    @SerializedName("cpv")
    public String cpuversion = DeviceUtils.getCpuVersion();

    @SerializedName("param_json")
    public String param_json;

    /**
     * viewId is written under "token", nextPage under "refer", nextParam under "rep" and
     * autoCustom under "token_type".
     */
    public DAUInfo(String autoCustom, String status, String eventId, String viewId, String nextPage, String nextParam, String eventName) {
        super(QidianAnalysis.getContext(),8);

        this.token_type=autoCustom;
        this.status=status;
        this.token=viewId;
        this.refer=nextPage;
        this.refer_param = nextParam;

        this.createTime= DeviceUtils.getCurrentTime();

    }

    @Override
    public String toJson(){
        // HTML escaping is off, so characters such as '<' or '=' appear literally; Gson leaves out
        // the transient id inherited from ReportInfo.
        return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
    }
}
