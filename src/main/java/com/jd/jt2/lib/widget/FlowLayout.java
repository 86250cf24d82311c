/*
 * Arranges child views left to right and wraps to a new row when the next child plus the right
 * padding would pass the available width. It stops placing children after maxLines rows. onMeasure
 * measures the children, then computeFlowSize fills childRects with one rectangle per placed child
 * and returns the content size. onLayout later applies those rectangles by index. setAdapter
 * builds all children up front from a small Adapter and ViewHolder pair, with no recycling.
 */
package com.jd.jt2.lib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    public List<Rect> childRects = new ArrayList<>();
    public int maxLines = Integer.MAX_VALUE;
    public int visibleItemCount;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Appends to childRects instead of replacing it, so callers clear the list first, as onMeasure
     * does; children must already be measured. Returns {height, width}, height first. Example:
     * width 300, padding 10 per side, three 120 px children without margins: the first spans
     * 10–130, the second 130–250, and the third wraps because 250 + 120 + 10 > 300.
     */
    public final int[] computeFlowSize(int width) {

        int cursorX = getPaddingLeft();
        int cursorY = getPaddingTop();

        // 行数
        int line = 1;
        int lineHeight = 0;
        boolean singleLine = true;

        for (int i = 0, len = getChildCount(); i < len; i++) {
            View child = getChildAt(i);

            LayoutParams params = child.getLayoutParams();
            MarginLayoutParams mlp;
            if (params instanceof MarginLayoutParams) {
                mlp = (MarginLayoutParams) params;
            } else {
                // Params without margins are wrapped so the same arithmetic applies with all
                // margins zero.
                mlp = new MarginLayoutParams(params);
            }
            int childMeasuredWidth = child.getMeasuredWidth();
            int childMeasuredHeight = child.getMeasuredHeight();

            int childWidth = mlp.leftMargin + childMeasuredWidth + mlp.rightMargin;
            int childHeight = mlp.topMargin + childMeasuredHeight + mlp.bottomMargin;
            if (cursorX + childWidth + getPaddingRight() > width) {// 另起一行
                cursorY += lineHeight;
                cursorX = getPaddingLeft();
                line++;
                singleLine = false; // 换行后宽度取width
                // Undoing the row advance makes the height end at the last row kept; no child from
                // here on gets a rectangle.
                if (line > maxLines) {
                    cursorY -= lineHeight;
                    break;
                }
                lineHeight = childHeight;
            }
            // 当前行最高的孩子高度
            lineHeight = Math.max(lineHeight, childHeight);

            // Java evaluates the arguments left to right, so left uses the cursor before the +=
            // and the right edge uses the advanced cursor.
            Rect rect = new Rect(cursorX + mlp.leftMargin,
                    cursorY + mlp.topMargin,
                    (cursorX += childWidth) - mlp.rightMargin,
                    cursorY + childHeight - mlp.bottomMargin);
            childRects.add(rect);
        }

        int flowHeight = cursorY + lineHeight + getPaddingBottom();
        int flowWidth;
        if (singleLine) {
            // A single row hugs its content; once anything wraps, the reported width is the full
            // available width.
            flowWidth = cursorX + getPaddingRight();
        } else {
            flowWidth = width;
        }

        return new int[]{flowHeight, flowWidth};
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children past maxLines have no rectangle, so only the first childRects.size() children
        // are laid out; visibleItemCount records how many were placed.
        int count = Math.min(getChildCount(), childRects.size());
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            Rect rect = childRects.get(i);
            child.layout(rect.left,
                    rect.top,
                    rect.right,
                    rect.bottom);
        }
        this.visibleItemCount = count;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        childRects.clear();
        // Children are measured first because computeFlowSize reads their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int[] flowSize = computeFlowSize(parentWidth);
        int flowHeight = flowSize[0];
        int flowWidth = flowSize[1];

        // UNSPECIFIED height uses the flow height. UNSPECIFIED width leaves it at 0.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = parentHeight;
        } else {
            height = flowHeight;
        }

        if (widthMode == MeasureSpec.EXACTLY) {
            width = parentWidth;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = flowWidth;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Replaces every child: it creates and binds one holder per position and adds each itemView in
     * position order.
     */
    public void setAdapter(Adapter adapter) {
        removeAllViews();
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            ViewHolder viewHolder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(viewHolder, i);
            addView(viewHolder.itemView);
        }
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }
}
