package com.jd.jr.stock.frame.bean;

import com.google.gson.JsonObject;

/** A button that a page asks for on the title bar (type: share, report, commentBottom, jump...), with its parameters. */
public class JsCallWebBtn {

    public String type;
    public Params params;

    /** What the button shows and does. */
    public static class Params {
        public String title;
        public String desc;
        public String imgUrl;
        public String link;
        public String callBack;
        public String sourceId;
        public JsonObject jumpInfo;
    }
}
