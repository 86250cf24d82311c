/*
 * Subclass of c_2 that adds nothing: each of its three constructors passes its arguments straight
 * to the matching superclass constructor.
 */
package com.jd.jt2.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import h.n.a.a.c_2;

public class Jt2RefreshLayout extends c_2 {
    public Jt2RefreshLayout(Context context) {
        super(context);
    }

    public Jt2RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Jt2RefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
