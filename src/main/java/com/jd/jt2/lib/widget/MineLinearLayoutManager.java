/*
 * Linear layout manager whose child layout pass catches IndexOutOfBoundsException and logs a fixed
 * message instead of letting it propagate.
 */
package com.jd.jt2.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 布局子项时捕获RecyclerView的IndexOutOfBoundsException，避免崩溃
 */
public class MineLinearLayoutManager extends LinearLayoutManager {

    public static final String TAG = MineLinearLayoutManager.class.getSimpleName();

    public MineLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MineLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception object itself is not logged. The layout pass ends wherever super
            // threw, so children may be only partly laid out for this pass.
            Log.e(TAG, "crash in RecyclerView");
        }
    }
}
