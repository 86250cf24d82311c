/*
 * populateFromPagerAdapter rebuilds all tabs: it empties the strip, resets selectedPosition to -1,
 * adds a TabView for each page and then selects the pager's current item. Selection arrives two
 * ways: a tab click sets the pager's item and calls selectTab, and the pager's onPageSelected
 * calls selectTab. setupWithViewPager detaches the listener and observer from the previous pager
 * and adapter before attaching new ones. tabMode sets each tab's width.
 */
package com.weldezo.sk.widget.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Color;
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
 * A row of tabs bound to a ViewPager: one TabView a page, titled with the adapter's page title.
 * Clicking a tab shows its page, and paging selects its tab. The tab strip, a LinearLayout, is the
 * first child, as TabPageScaleListener expects.
 */
public class TabLayout extends HorizontalScrollView {

    /** tab modes, as in setTabMode */
    public static final int MODE_SCROLLABLE = 0;
    /**
     * In fixed mode the tabs share the width equally (width 0, weight 1). In scrollable mode they
     * wrap their content and the selected tab is scrolled to the centre.
     */
    public static final int MODE_FIXED = 1;

    /**
     * Only this list's default colour is used, for unselected tabs.
     */
    public ColorStateList tabTextColors = ColorStateList.valueOf(Color.rgb(0x66, 0x66, 0x70));
    public int tabSelectedTextColor = Color.rgb(0x2f, 0x2f, 0x33);
    public int tabMode = MODE_FIXED;
    public final LinearLayout tabStrip;
    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    public boolean smoothScroll = true;
    /**
     * -1 means no tab is selected, as happens with no adapter.
     */
    public int selectedPosition = -1;
    /**
     * Any data change or invalidation rebuilds every tab. It is registered only when autoRefresh
     * is set.
     */
    public final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    };
    /**
     * Keeps the selected tab in step when the user swipes pages.
     */
    public final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport lets the strip stretch to this view's width, so fixed-mode weights have
        // space to share.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabMode(int mode) {
        tabMode = mode;
        // Existing tabs take the new mode's params; tabs added later get them from
        // tabLayoutParams.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    public void setupWithViewPager(ViewPager pager) {
        setupWithViewPager(true, true, pager);
    }

    /**
     * @param autoRefresh  rebuild the tabs when the adapter's data change
     * @param smoothScroll scroll smoothly to the page of a clicked tab
     */
    public void setupWithViewPager(boolean autoRefresh, boolean smoothScroll, ViewPager pager) {
        if (viewPager != null) {
            // Stops the old pager from driving this layout.
            viewPager.removeOnPageChangeListener(pageListener);
        }
        if (pagerAdapter != null) {
            try {
                // DataSetObservable throws when the observer was never registered, for example
                // after a setup with autoRefresh off.
                pagerAdapter.unregisterDataSetObserver(adapterObserver);
            } catch (IllegalStateException ignored) {
                // not registered
            }
        }
        this.smoothScroll = smoothScroll;
        viewPager = pager;
        // The adapter is read once here, so it has to be set on the pager before this call.
        pagerAdapter = pager != null ? pager.getAdapter() : null;
        if (pager == null) {
            // A null pager clears the tabs and attaches nothing.
            tabStrip.removeAllViews();
            return;
        }
        pager.addOnPageChangeListener(pageListener);
        if (pagerAdapter != null && autoRefresh) {
            pagerAdapter.registerDataSetObserver(adapterObserver);
        }
        populateFromPagerAdapter();
    }

    public void populateFromPagerAdapter() {
        tabStrip.removeAllViews();
        selectedPosition = -1;
        if (pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            final int position = i;
            TabView tab = new TabView(getContext());
            // A null title leaves the tab's text empty.
            CharSequence title = pagerAdapter.getPageTitle(i);
            tab.getTextView().setText(title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position, smoothScroll);
                    }
                    // selectTab is called here as well, so the tab updates even when the clicked
                    // page is already current.
                    selectTab(position);
                }
            });
            tabStrip.addView(tab, tabLayoutParams());
        }
        // Falls back to tab 0 when there is no pager.
        selectTab(viewPager != null ? viewPager.getCurrentItem() : 0);
    }

    public LinearLayout.LayoutParams tabLayoutParams() {
        if (tabMode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * A position outside 0 to count-1, such as -1, deselects every tab and scrolls nothing,
     * because getChildAt returns null.
     */
    public void selectTab(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            child.setSelected(i == position);
            if (child instanceof TabView) {
                ((TabView) child).getTextView().setTextColor(i == position ? tabSelectedTextColor : tabTextColors.getDefaultColor());
            }
        }
        View selected = tabStrip.getChildAt(position);
        if (selected != null && tabMode == MODE_SCROLLABLE) {
            // Centres the tab. With left 300, width 100 and a 400-wide view, it scrolls to 300 -
            // 150 = 150.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }

    public int getSelectedTabPosition() {
        return selectedPosition;
    }

    /**
     * One tab: its title in a TextView.
     */
    public static class TabView extends LinearLayout {
        public final TextView textView;

        public TabView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            // 12dp of side padding, converted to pixels through the display density.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            setPadding(padding, 0, padding, 0);
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            textView.setSingleLine(true);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        public TextView getTextView() {
            return textView;
        }
    }
}
