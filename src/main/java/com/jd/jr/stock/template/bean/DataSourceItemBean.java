package com.jd.jr.stock.template.bean;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * A single data source entry inside ElementGroupBean.dataSource.
 */
public class DataSourceItemBean implements Serializable {

    public String dataType;
    /**
     * ext may be null, and getExt returns it unchanged, so callers must check before reading keys.
     */
    @Nullable
    public JsonObject ext;
    /**
     * index is a long here, while ElementGroupBean.index is an int.
     */
    public long index;
    public String url;

    public String getDataType() {
        return dataType;
    }

    @Nullable
    public JsonObject getExt() {
        return ext;
    }

    public long getIndex() {
        return index;
    }

    public String getUrl() {
        return url;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setExt(@Nullable JsonObject ext) {
        this.ext = ext;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
