/*
 * Builds a named result carrying a success flag and a JSON data string whose single quotes are
 * escaped. A Builder creates one CallBack in its constructor, and every Builder method changes
 * that same shared instance. success(boolean) returns the Builder so calls can chain before
 * build(). success(Object) and error(Object) set both the flag and the data, then return the
 * CallBack directly.
 */
package com.jd.jt2.lib.model;

import app.util2.JsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class CallBack {
    public final String DATA = "data";
    public final String DEFAULT_DATA = "{\"data\":null}";
    public final String name;
    public boolean success = true;
    // 结果JSON, 其中的单引号已转义
    public String data = DEFAULT_DATA;

    private CallBack(String name) {
        this.name = name;
    }

    private void setData(Object data) {
        // Non-null data is wrapped in a map under "data", turned into JSON by JsonUtils, and each
        // ' is then replaced with \' (text like it's becomes it\'s). Null data falls back to
        // DEFAULT_DATA.
        this.data = Optional.ofNullable(data).map((e) -> {
            Map<String, Object> map = new HashMap<>(4);
            map.put(DATA, e);
            return JsonUtils.toJson(map);
        }).map(e -> e.replaceAll("'", "\\\\'")).orElse(DEFAULT_DATA);
    }

    public static class Builder {
        public final CallBack entity;

        public Builder(String name) {
            entity = new CallBack(name);
        }

        public static Builder init(String name) {
            return new Builder(name);
        }

        public CallBack build() {
            return entity;
        }

        public CallBack error(Object data) {
            entity.success = false;
            entity.setData(data);
            return entity;
        }

        public Builder success(boolean success) {
            entity.success = success;
            return this;
        }

        public CallBack success(Object data) {
            entity.success = true;
            entity.setData(data);
            return entity;
        }

    }
}
