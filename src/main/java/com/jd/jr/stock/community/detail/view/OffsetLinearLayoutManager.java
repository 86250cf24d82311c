/*
 * A linear layout manager that records the height of each row it lays out or scrolls into view.
 * computeVerticalScrollOffset adds up those heights for the rows above the first visible one, so
 * the offset stays correct when rows differ in height.
 */
package com.jd.jr.stock.community.detail.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * A linear layout manager that also tells how far the list has scrolled in pixels, from the
 * heights of the rows it has laid out, even when rows differ in height.
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    /**
     * Maps an adapter position to the last height measured for it, in px. A position never laid
     * out counts as 0 in the offset.
     */
    private final Map<Integer, Integer> heights = new HashMap<>();

    public OffsetLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Records the heights of only the rows now attached, after a full layout.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                heights.put(getPosition(child), child.getHeight());
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // super lays out the rows that scrolling brings in; their heights are recorded afterwards,
        // so they are measured.
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                heights.put(getPosition(child), child.getHeight());
            }
        }
        return scrolled;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int first = findFirstVisibleItemPosition();
        View firstView = findViewByPosition(first);
        if (firstView == null) {
            return 0;
        }
        // getY is negative when the first row is partly above the top, so its negation is the
        // hidden part.
        int offset = -(int) firstView.getY();
        // Example: rows 0 and 1 are 100 and 150 px, and row 2 is first with getY -30, so the
        // offset is 30 + 100 + 150 = 280.
        for (int i = 0; i < first; i++) {
            Integer h = heights.get(i);
            offset += h == null ? 0 : h;
        }
        return offset;
    }
}
