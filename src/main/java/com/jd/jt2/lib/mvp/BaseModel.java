package com.jd.jt2.lib.mvp;

import app.base.mvp.Presenter;

/**
 * 基础Model层
 */
public class BaseModel <P extends Presenter> extends BaseLifecycleModel {
    /**
     * Stays null when the no-argument constructor is used.
     */
    public             P      presenter          ;
    /**
     * The screen that the view-typed models report to; set by their constructors.
     */
    public             P      view;
    /**
     * Holds the runtime subclass's simple name.
     */
    public final       String tag       = getClass().getSimpleName();

    public BaseModel() {
    }

    public BaseModel(P presenter) {
        this.presenter = presenter;
    }
}
