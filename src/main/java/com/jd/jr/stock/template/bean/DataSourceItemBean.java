/*
 * Holds one data-source entry of an element group: a data type string, a long index, a url and an
 * optional ext JSON object. ElementGroupBean keeps these entries in its dataSource list. Private
 * writeObject and readObject hooks let Java serialization carry ext, a Gson tree, as a JSON
 * string.
 */
package com.jd.jr.stock.template.bean;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DataSourceItemBean implements Serializable {

    public String dataType;
    @Nullable
    public JsonObject ext;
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

    /**
     * JsonObject is not Serializable, and ext stays non-transient so that Gson fills it. It is left
     * out of the default fields and written as JSON text after them.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The field is cleared only for the default write and put back in finally, so the live
        // bean keeps ext even if that write throws.
        JsonObject ext = this.ext;
        this.ext = null;
        try {
            out.defaultWriteObject();
        } finally {
            this.ext = ext;
        }
        out.writeObject(ext == null ? null : ext.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        // A null string restores a null ext; any other text must parse to a JSON object.
        ext = json == null ? null : new JsonParser().parse(json).getAsJsonObject();
    }
}
