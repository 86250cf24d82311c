package com.jd.jr.stock.core.view.nestedlist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;

/**
 * The list inside a ParentRecyclerView's last (tab) item. The parent scrolls or flings it on, and
 * asks whether it is at its top before handing a scroll back to itself. It is also the list that
 * the list fragments (BaseListFragment) page, so it is their CustomRecyclerView.
 */
public class ChildRecyclerView extends CustomRecyclerView {

    public ChildRecyclerView(Context context) {
        super(context);
    }

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** True when the list cannot scroll further up (its first row shows in full). */
    public boolean isAtTop() {
        return !canScrollVertically(-1);
    }
}
