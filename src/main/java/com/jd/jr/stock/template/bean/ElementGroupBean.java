/*
 * Models one element group of a template page, filled from JSON: ids and codes, page and floor
 * identifiers, display text and spacing, refresh settings, a list of DataSourceItemBean entries,
 * and Gson trees for style, data, action, ext and moreAction. Several getters normalise the fields
 * as they read them and write the result back. Java serialization goes through private hooks that
 * carry the five tree fields as strings after the default fields.
 */
package com.jd.jr.stock.template.bean;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.common.util.StringUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class ElementGroupBean implements Serializable {


    public String egId;
    public String egCode;
    public int index;
    @Nullable
    public JsonObject style;
    @Nullable
    public JsonArray data;
    @Nullable
    public AnchorBean anchor;
    @Nullable
    public JsonObject action;
    @Nullable
    public JsonObject ext;
    @Nullable
    public JsonObject moreAction;

    public String moreText;

    public boolean isExposure;

    public String pageId;
    public String pageCode;
    public String floorId;

    public String strategyId;//策略id

    public int floorPosition; //楼层index

    public String floorTitle;

    public String floorCode;

    public String space;//上下间距
    /**
     * May stay null, because getDataSource returns the field as it is and does not create a list.
     */
    @Nullable
    public List<DataSourceItemBean> dataSource;

    public String dataType;
    public boolean backReload;

    public boolean autoRefresh;

    public int interval;

    /**
     * Never returns null. A missing action is replaced by an empty JsonObject that is stored, so
     * changes made to the returned object stay on this bean. After setAction(null), the next call
     * builds a fresh empty object.
     */
    public JsonObject getAction() {
        if (action == null) {
            action = new JsonObject();
        }
        return action;
    }

    public AnchorBean getAnchor() {
        return anchor;
    }

    /**
     * Uses the same lazy rule as getAction, so a null data becomes a stored empty JsonArray and
     * callers can iterate it without a null check.
     */
    public JsonArray getData() {
        if (data == null) {
            data = new JsonArray();
        }
        return data;
    }

    public List<DataSourceItemBean> getDataSource() {
        return dataSource;
    }

    /**
     * When StringUtils.isBlank reports dataType as blank, it is replaced by "0" and stored. A
     * blank value therefore reads back as "0" and makes isSynchronized return true.
     */
    public String getDataType() {
        if (StringUtils.isBlank(dataType)) {
            dataType = "0";
        }
        return dataType;
    }

    public String getEgCode() {
        return egCode;
    }

    public String getEgId() {
        return egId;
    }

    /**
     * Unlike action, data and style, ext and moreAction are not created on demand, so their
     * getters may return null.
     */
    public JsonObject getExt() {
        return ext;
    }

    public String getFloorCode() {
        return floorCode;
    }

    public String getFloorId() {
        return floorId;
    }

    public int getFloorPosition() {
        return floorPosition;
    }

    public String getFloorTitle() {
        return floorTitle;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Clamps the value to a floor of 3 and stores it. The default 0 or a value of 2 reads as 3,
     * while 5 stays 5. A value below 3 passed to setInterval is raised on the next read.
     */
    public int getInterval() {
        if(interval < 3){
            interval = 3;
        }
        return interval;
    }

    public JsonObject getMoreAction() {
        return moreAction;
    }

    public String getMoreText() {
        return moreText;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getPageId() {
        return pageId;
    }

    public String getSpace() {
        return space;
    }

    public String getStrategyId() {
        return strategyId;
    }

    /**
     * Uses the same lazy creation as getAction, so lookups on the returned style never meet null.
     */
    public JsonObject getStyle() {
        if (style == null) {
            style = new JsonObject();
        }
        return style;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public boolean isBackReload() {
        return backReload;
    }

    public boolean isExposure() {
        return isExposure;
    }

    /**
     * Depends only on moreText being non-blank; moreAction is not checked.
     */
    public boolean isShowMore() {
        return !StringUtils.isBlank(moreText);
    }

    /**
     * Goes through getDataType, so a blank dataType counts as "0" and returns true. Any other
     * value, such as "1", returns false.
     */
    public boolean isSynchronized() {
        return "0".equals(getDataType());
    }

    public void setAction(JsonObject action) {
        this.action = action;
    }

    public void setAnchor(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setBackReload(boolean backReload) {
        this.backReload = backReload;
    }

    public void setData(JsonArray data) {
        this.data = data;
    }

    public void setDataSource(List<DataSourceItemBean> dataSource) {
        this.dataSource = dataSource;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setEgCode(String egCode) {
        this.egCode = egCode;
    }

    public void setEgId(String egId) {
        this.egId = egId;
    }

    public void setExposure(boolean exposure) {
        isExposure = exposure;
    }

    public void setExt(JsonObject ext) {
        this.ext = ext;
    }

    public void setFloorCode(String floorCode) {
        this.floorCode = floorCode;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setFloorPosition(int floorPosition) {
        this.floorPosition = floorPosition;
    }

    public void setFloorTitle(String floorTitle) {
        this.floorTitle = floorTitle;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMoreAction(JsonObject moreAction) {
        this.moreAction = moreAction;
    }

    public void setMoreText(String moreText) {
        this.moreText = moreText;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public void setStyle(JsonObject style) {
        this.style = style;
    }

    /**
     * The JSON tree types are not Serializable, and the fields stay non-transient so that Gson fills
     * them. They are left out of the default fields and written as JSON text after them.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Local copies keep the five trees while the fields are nulled, because defaultWriteObject
        // would throw NotSerializableException on them. The finally block restores them even if
        // the write fails.
        JsonObject style = this.style, action = this.action, ext = this.ext, moreAction = this.moreAction;
        JsonArray data = this.data;
        this.style = this.action = this.ext = this.moreAction = null;
        this.data = null;
        try {
            out.defaultWriteObject();
        } finally {
            this.style = style;
            this.data = data;
            this.action = action;
            this.ext = ext;
            this.moreAction = moreAction;
        }
        // The strings follow the default fields in the fixed order style, data, action, ext,
        // moreAction, with null for a missing tree. readObject reads them back in the same order,
        // so the two lists must change together.
        out.writeObject(style == null ? null : style.toString());
        out.writeObject(data == null ? null : data.toString());
        out.writeObject(action == null ? null : action.toString());
        out.writeObject(ext == null ? null : ext.toString());
        out.writeObject(moreAction == null ? null : moreAction.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Each cast assumes the string parses to the same kind of tree that writeObject wrote at
        // this position.
        style = (JsonObject) readJson(in);
        data = (JsonArray) readJson(in);
        action = (JsonObject) readJson(in);
        ext = (JsonObject) readJson(in);
        moreAction = (JsonObject) readJson(in);
    }

    /**
     * Reads one string written by writeObject and parses it into a JsonElement, or returns null
     * when null was written.
     */
    private static JsonElement readJson(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String json = (String) in.readObject();
        return json == null ? null : new JsonParser().parse(json);
    }
}
