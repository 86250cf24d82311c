/*
 * Tracking event stored in the "event_report" table and sent as JSON under short keys. The
 * constructor adds the system id and click time on top of the common fields from ReportInfo, and
 * toJson drops optional fields that still hold their unset value.
 */
package com.jd.jr.autodata.storage.reportbean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.jd.jr.autodata.api.QidianAnalysis;
import com.litesuits.orm.db.annotation.Table;

import analytics.tracking.sdk.core.util.DeviceUtils;

import java.util.HashMap;

/**
 * 埋点事件数据接口
 */
@Table("event_report")
public class EventReportInfo extends ReportInfo {
    @SerializedName("seq")
    public int seq_num;//事件序列号
    /**
     * Has no SerializedName, so Gson writes it under the key "map".
     */
    public HashMap<String,String> map;

    @SerializedName("eli")
    public String position;//控件位置
    @SerializedName("eid")
    public String viewPathId;//事件Id(控件链)
    @SerializedName("ela")
    public String viewText;//控件文本值
    @SerializedName("elg")
    public String elg;
    /**
     * "fistClick" is the unset marker: toJson omits fsc while it holds exactly this string.
     */
    @SerializedName("fsc")
    public String fsc = "fistClick";//是否第一次产生
    @SerializedName("cse")
    public int cse;
    @SerializedName("ima")//图片ID
    public String ima;
    @SerializedName("rec")//自定义属性
    public String rec;
    @SerializedName("par") //埋点/接口/参数
    public String interf_param;
    @SerializedName("ctp")//点击控件所在页面
    public String pageName;
    @SerializedName("system_inner_id")
    public String system_inner_id;
    @SerializedName("vts")
    public long visitTimes;//访问序列
    @SerializedName("jdu")
    public String jdu;
    @SerializedName("imu")
    public String imageUrl;
    @SerializedName("ctm")
    public String clickTime;//事件创建时间
    @SerializedName("refpag")
    public String refPage;
    @SerializedName("refpar")
    public String refPar;
    @SerializedName("param_json")
    public String param_json;

    public EventReportInfo(Context context, int eventType) {
        super(context, eventType);
        // Read from the QidianAnalysis instance at construction; an empty value makes toJson omit
        // the field.
        this.system_inner_id = QidianAnalysis.getInstance(context).getStystemId();
        this.clickTime = DeviceUtils.getCurrentTime();
    }

    @Override
    public String toJson(){
        // A new Gson is built per call because the strategy reads this object's current field
        // values. Fields are matched by Java name, not by JSON key: cse 0 gives no "cse" key while
        // cse 2 gives "cse":2, and ima and system_inner_id are dropped when empty.
        Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                if ("cse".equals(f.getName())&&cse==0){
                    return true;
                }
                if("system_inner_id".equals(f.getName())&&TextUtils.isEmpty(system_inner_id)){
                    return true;
                }
                if("fsc".equals(f.getName())&&"fistClick".equals(fsc)){
                    return true;
                }
                if("ima".equals(f.getName())&&TextUtils.isEmpty(ima)){
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        try {
            return gson.toJson(this);
        }catch (Throwable throwable){
            // Any Throwable during serialization yields an empty string instead of propagating.
            return "";
        }

    }
}
