/*
 * A LinearLayoutManager that survives an IndexOutOfBoundsException thrown while laying out
 * children instead of crashing.
 */
package com.jd.jr.stock.frame.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.config.AppConfig;

public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // If the superclass layout throws IndexOutOfBoundsException, that layout pass is dropped
        // and the exception is swallowed. The stack trace prints only when AppConfig.enableCache
        // is true, and any other exception still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            if (AppConfig.enableCache) {
                e.printStackTrace();
            }
        }
    }
}
