/*
 * The tab row is a LinearLayout inside this scroll view, rebuilt from the pager's adapter by
 * notifyDataSetChanged. Only pageListener is registered on the pager. It keeps the highlight on
 * the selected page and passes every pager event on to the listener given through
 * setOnPageChangeListener. currentTab is the shared state: updateSelection sets it and recolours
 * the tabs, and onDraw reads it to place the underline.
 */
package com.jd.jr.stock.frame.widget.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrollable row of tabs, one per page of a ViewPager, titled with the adapter's page titles.
 * A tap selects the page; the selected tab is highlighted and underlined, and follows the pager.
 */
public class CustomSlidingTab extends HorizontalScrollView {

    private static final int SELECTED_COLOR = 0xFFF23030;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final LinearLayout container;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * The pager holds only pageListener, so a caller's listener gets pager events through this
     * field; each new call replaces it.
     */
    private ViewPager.OnPageChangeListener outerListener;
    private int currentTab;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (outerListener != null) {
                outerListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The selection is updated before the outer listener runs, so that listener already
            // sees the new getCurrentTab.
            updateSelection(position);
            if (outerListener != null) {
                outerListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (outerListener != null) {
                outerListener.onPageScrollStateChanged(state);
            }
        }
    };

    public CustomSlidingTab(Context context) {
        this(context, null);
    }

    public CustomSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the row to the full width, where each tab's weight of 1 gives it
        // an equal share.
        setFillViewport(true);
        // The underline is painted in onDraw, which a view group skips while it is marked
        // will-not-draw.
        setWillNotDraw(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setViewPager(ViewPager pager) {
        // The old pager's listener is removed first so that pager stops driving this row.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        container.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // Without a pager or an adapter the row stays empty.
        if (adapter == null) {
            return;
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A null page title gives a blank tab.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, 0, padding, 0);
            // Each click listener needs its own final copy of the loop index.
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(index);
                }
            });
            container.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // After a rebuild, the pager's current page decides which tab is highlighted.
        updateSelection(viewPager.getCurrentItem());
    }

    public void setCurrentTab(int index) {
        if (viewPager != null && viewPager.getAdapter() != null && index >= 0 && index < viewPager.getAdapter().getCount()) {
            // A page change also makes the pager call onPageSelected, which updates the selection
            // again with the same index.
            viewPager.setCurrentItem(index);
        }
        // Runs even for an out-of-range index. No tab is then highlighted, and onDraw finds no
        // child there, so no underline is drawn.
        updateSelection(index);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return container.getChildCount();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        outerListener = listener;
    }

    private void updateSelection(int index) {
        currentTab = index;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
            }
            child.setSelected(i == index);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = container.getChildAt(currentTab);
        if (tab != null) {
            float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
            // The underline is 2dp high at the bottom and covers the middle half of the tab: a 200
            // px tab gets a 100 px line from left + 50 to right - 50.
            float inset = tab.getWidth() / 4f;
            canvas.drawRect(tab.getLeft() + inset, getHeight() - height, tab.getRight() - inset, getHeight(), indicatorPaint);
        }
    }
}
