/*
 * Pairs one network Request with the GateWayCallback that should receive its outcome. Both are
 * held in public fields that the getters and setters also expose, and either can be null until
 * set.
 */
package com.jd.jrapp.bm.bmnetwork.dorlaria.bean;

import app.net.core.Request;
import app.dorlaria.callback.GateWayCallback;

public class DorlaRiaRequestModel {

    public Request request;
    public GateWayCallback callback;

    public GateWayCallback getCallback() {
        return callback;
    }

    public Request getRequest() {
        return request;
    }

    public void setCallback(GateWayCallback callback) {
        this.callback = callback;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public DorlaRiaRequestModel() {
    }

    /**
     * Stores both references as given, without null checks.
     */
    public DorlaRiaRequestModel(Request request, GateWayCallback callback) {
        this.request = request;
        this.callback = callback;
    }
}
