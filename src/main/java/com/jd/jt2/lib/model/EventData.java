/*
 * Pairs a JsAction with an optional payload; both factories just call the constructor, and the
 * one-argument form leaves data null.
 */
package com.jd.jt2.lib.model;

import web.model.JsAction;

public class EventData {
    public JsAction what;

    public Object data;

    public EventData(JsAction what, Object data) {
        this.what = what;
        this.data = data;
    }

    public static EventData instance(JsAction what) {
        return new EventData(what, null);
    }

    public static EventData instance(JsAction what, Object data) {
        return new EventData(what, data);
    }
}
