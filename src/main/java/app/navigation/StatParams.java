/*
 * Builds a small JSON object of statistics fields keyed by short letters and renders it as a
 * string. Every setter returns the same instance for chaining but does nothing until reset has
 * created the JsonObject, so callers must call reset first. getInstance hands out one lazily
 * created shared instance whose fields persist between users unless reset; create gives an
 * independent one.
 */
package app.navigation;

import com.google.gson.JsonObject;

/**
 * 设置统计参数
 */

public class StatParams {

    /**
     * t=场景，type
     * p=页码
     * n=名称
     * s=参数
     * c=分享渠道
     * m=在哪个模块操作
     * ex=扩展字段
     * ex2=扩展字段2
     */

    public static volatile StatParams instance;

    /**
     * The constructor is public, so instances can also be made outside create and getInstance;
     * each one starts with json null.
     */
    public StatParams() {
    }

    public static StatParams getInstance() {
        if (instance == null) {
            synchronized (StatParams.class) {
                if (instance == null) {
                    instance = new StatParams();
                }
            }
        }
        return instance;
    }

    /**
     * A new instance of its own, so its values are not shared with getInstance()'s.
     */
    public static StatParams create() {
        return new StatParams();
    }

    public final String typeKey = "t";
    public final String pageKey = "p";
    public final String nameKey = "n";
    public final String channelKey = "c";
    public final String moduleKey = "m";
    public final String sourceKey = "s";
    public final String extraKey = "ex";
    public final String extraKey2 = "ex2";
    /**
     * Stays null until reset runs; while it is null, setters are no-ops and toJsonString returns
     * "".
     */
    public JsonObject json = null;

    /**
     * Stores a whole JsonObject under the page key "p", the same key setPage writes a string to,
     * so whichever runs last wins.
     */
    public StatParams putPayload(JsonObject jsonObject) {
        if (json == null) {
            return StatParams.this;
        }
        try {
            json.add(pageKey, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StatParams.this;
    }

    public StatParams setExtra(String ex) {
        if (json == null) {
            return StatParams.this;
        }
        try {
            json.addProperty(extraKey, ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StatParams.this;
    }

    public StatParams setExtra2(String ex2) {
        if (json == null) {
            return StatParams.this;
        }
        try {
            json.addProperty(extraKey2, ex2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StatParams.this;
    }

    public StatParams setName(String name) {
        if (json == null) {
            return StatParams.this;
        }
        try {
            json.addProperty(nameKey, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StatParams.this;
    }

    public StatParams setPage(String page) {
        if (json == null) {
            return StatParams.this;
        }
        try {
            json.addProperty(pageKey, page);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StatParams.this;
    }

    public StatParams setSource(String source) {
        if (json == null) {
            return StatParams.this;
        }
        try {
            json.addProperty(sourceKey, source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StatParams.this;
    }

    public StatParams setType(String type) {
        if (json == null) {
            return StatParams.this;
        }
        try {
            json.addProperty(typeKey, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StatParams.this;
    }

    public StatParams setChannel(String channel) {
        if (json == null) {
            return StatParams.this;
        }
        try {
            json.addProperty(channelKey, channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StatParams.this;
    }


    /**
     * Returns "" if reset has never run on this instance.
     */
    public String toJsonString() {
        if (json != null)
            return json.toString();
        else
            return "";
    }

    /**
     * The first call only creates an empty object. Later calls overwrite all seven keys with "",
     * so the keys stay in the JSON with empty values rather than being removed, and a payload
     * stored under "p" becomes "". For example, reset, setName("x"), reset yields n as "" plus the
     * other six keys.
     */
    public StatParams reset() {

        if (json == null) {
            json = new JsonObject();
        } else {
            setType("");
            setPage("");
            setName("");
            setSource("");
            setChannel("");
            setExtra("");
            setExtra2("");
        }
        return StatParams.this;
    }
}
