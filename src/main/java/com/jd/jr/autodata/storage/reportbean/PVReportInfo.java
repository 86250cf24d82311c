package com.jd.jr.autodata.storage.reportbean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.jd.jr.autodata.api.QidianAnalysis;
import com.litesuits.orm.db.annotation.Table;

import analytics.tracking.sdk.core.util.DeviceUtils;
import app.analysis.lifecycle.ActivityPageTracker;
import app.report.lifecycle.PageLifecycleTracker;

/**
 * 页面(PV)接口数据接口
 */

@Table("pv_report")
public class PVReportInfo extends ReportInfo {

    /**
     * transient keeps pageId out of the JSON.
     */
    public transient String pageId;
    @SerializedName("tle")
    public String webViewTitle; //页面标题
    @SerializedName("par")
    public String webViewURL;
    @SerializedName("bac")
    public String isBack = "0"; //是否为返回事件
    @SerializedName("pac")
    public String packageStr;
    @SerializedName("ctp")
    public String pageName; //PV当前页面名称
    @SerializedName("ctm")
    public String createTime; //创建时间
    @SerializedName("fsc")
    public String fsc = "fistClick"; //是否第一次产生
    @SerializedName("dis")
    public String displayDuration; //暂存Pv时长
    @SerializedName("seq")
    public int accessSequence;
    @SerializedName("rec")
    public String rec; //PV自定义属性
    /**
     * The page name is captured when the object is built. It is never serialized; see toJson.
     */
    public String className = PageLifecycleTracker.getCurrentPageName();
    @SerializedName("system_inner_id")
    public String system_inner_id;
    @SerializedName("vts")
    public long accessCount;//访问序列
    @SerializedName("jdu")
    public String jdu;
    @SerializedName("param_json")
    public String param_json;
    @SerializedName("refpag")
    public String refPage;
    @SerializedName("refpar")
    public String refpar;
    @SerializedName("clt")
    public int clt;
    @SerializedName("sty")
    public String sty;

    /**
     * The current PV parameter and creation time are captured here. packageStr is the package of
     * the given context's class.
     */
    public PVReportInfo(Context context, int eventType) {
        super(context, eventType);
        this.system_inner_id = QidianAnalysis.getInstance(context).getStystemId();
        this.webViewURL = ActivityPageTracker.getPvParam();
        this.packageStr = context.getClass().getPackage().getName();
        this.createTime = DeviceUtils.getCurrentTime();
    }

    @Override
    public String toJson(){
        // The rules compare Java field names, not SerializedName keys. A rule applies only when
        // its string equals a field name in this class.
        return new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                if ("system_inner_id".equals(fieldAttributes.getName()) && TextUtils.isEmpty(system_inner_id)) {
                    return true;
                }
                if ("refpag".equals(fieldAttributes.getName()) && TextUtils.isEmpty(refPage)) {
                    return true;
                }
                if ("refpar".equals(fieldAttributes.getName()) && TextUtils.isEmpty(refpar)) {
                    return true;
                }
                // "fistClick" is the unset default, so fsc is sent only after it has been changed.
                if ("fsc".equals(fieldAttributes.getName()) && "fistClick".equals(fsc)) {
                    return true;
                }
                // className has no key and is never sent.
                if ("className".equals(fieldAttributes.getName())){
                    return true;
                }
                // clt and sty are sent only for event type 701.
                if ("clt".equals(fieldAttributes.getName())&&701!=eventType){
                    return true;
                }
                if ("sty".equals(fieldAttributes.getName())&&701!=eventType){
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                return false;
            }
        }).create().toJson(this);
    }

}
