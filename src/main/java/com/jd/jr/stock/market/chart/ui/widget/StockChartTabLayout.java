/*
 * A LinearLayout that inflates either a landscape or a portrait layout and wires up its parts.
 * These are a tab strip filled with tabCount inflated items, a content frame whose clicks go to an
 * OnChartTabClickListener, a group showing a time stamp with styled text, a layout holding
 * per-position title items, and optional previous and next arrows that post a
 * LandscapeSwitchEvent. The constructor reads styled attributes before initView because the layout
 * choice and the content frame's click mode depend on them. Callers then fill tabs with
 * setTabCount and titles with setTitleItem, and switch what is shown with updateTabVisibility and
 * setLongInfo.
 */
package com.jd.jr.stock.market.chart.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.color.ThemeColors;
import app.common.util.EventBusHelper;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.resources.ColorRes2;
import app.resources.LayoutRes;
import app.stock.core.base.market.StyleableRes;
import app.resources.ViewIds;
import app.stock.event.LandscapeSwitchEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StockChartTabLayout extends LinearLayout {

    /**
     * onTabViewClicked receives the content frame when it is clicked, and onTabClicked receives
     * the index passed to notifyTabClicked.
     */
    public interface OnChartTabClickListener {
        void onTabViewClicked(View view);
        void onTabClicked(int position);
    }

    public interface CloseMinChartListener {
    }

    /**
     * This is the number of items refreshTabs inflates into the strip; setTabCount rebuilds them
     * at once.
     */
    public int tabCount = 0;
    public LinearLayout longDataLayout;
    public LinearLayout tabContainer;
    public View longGroup;
    public TextView longTimeText, longDataText;
    public float contentHeight;
    public Context context;
    /**
     * Title item views keyed by position. setTitleItem creates each one on first use, so repeat
     * calls update the same view instead of adding another.
     */
    public Map<Integer, View> titleViews;
    //是否可点击展开或折叠
    public boolean clickEnable;
    public StockChartContentFramlayout contentLayout;
    public OnChartTabClickListener chartTabClickListener;
    public boolean isLandscape;
    public TextView prevView;
    public TextView nextView;

    public StockChartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.StockChartTabLayout);
        // Each attribute falls back to the field's current value, which here is the Java default:
        // 0 for contentHeight and false for both flags.
        contentHeight = typedArray.getDimension(StyleableRes.StockChartTabLayout_contentHeight, contentHeight);
        clickEnable = typedArray.getBoolean(StyleableRes.StockChartTabLayout_clickEnable, clickEnable);
        isLandscape = typedArray.getBoolean(StyleableRes.StockChartTabLayout_isLandscape, isLandscape);
        typedArray.recycle();
        initView();
    }

    public void setPrevNextEnabled(boolean isPrevEnabled, boolean isNextEnabled) {
        // Arrows are found by id and stay null when the inflated layout has no such view, so each
        // one is checked before use.
        if (prevView != null) {
            prevView.setEnabled(isPrevEnabled);
        }
        if (nextView != null) {
            nextView.setEnabled(isNextEnabled);
        }
    }

    public void initView() {
        View v = View.inflate(context, isLandscape ? LayoutRes.tab_landscape_layout : LayoutRes.tab_layout, null);
        tabContainer = v.findViewById(ViewIds.ll_tab_title);
        contentLayout = v.findViewById(ViewIds.fl_tab_content);
        // With clickEnable set, the content frame intercepts touches outside its top-right box,
        // which lets the click listener below fire over child views.
        contentLayout.setClickedEnable(clickEnable);
        addView(v);
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chartTabClickListener != null) {
                    chartTabClickListener.onTabViewClicked(v);
                }
            }
        });
        longGroup = v.findViewById(ViewIds.chartLongGroup);
        longTimeText = v.findViewById(ViewIds.chartLongTimeText);
        longDataText = v.findViewById(ViewIds.chartLongDataText);
        longDataLayout = v.findViewById(ViewIds.chartLongDataLayout);
        prevView = v.findViewById(ViewIds.tv_previous);
        if (prevView != null) {
            prevView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Previous posts false and next posts true; whatever receives the event
                    // decides what switching means.
                    EventBusHelper.postEvent(new LandscapeSwitchEvent(false));
                }
            });
        }
        nextView = v.findViewById(ViewIds.tv_next);
        if (nextView != null) {
            nextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBusHelper.postEvent(new LandscapeSwitchEvent(true));
                }
            });
        }
    }

    public StockChartContentFramlayout getContentLayout() {
        return contentLayout;
    }

    public int getTabCount() {
        return tabCount;
    }

    @Override
    public void setBackgroundResource(final int resId) {
        super.setBackgroundResource(resId);
    }

    public void setNextPrevVisible(boolean isShowArrows) {
        prevView.setVisibility(isShowArrows ? VISIBLE : GONE);
        nextView.setVisibility(isShowArrows ? VISIBLE : GONE);
    }


    public void setOnCloseMinChartListener(CloseMinChartListener listener) {
    }

    //列表
    public ArrayList<TabItemHolder> tabItems;

    public void setOnChartTabClickedListener(OnChartTabClickListener chartTabClickListener) {
        this.chartTabClickListener = chartTabClickListener;
    }

    public void setTabCount(int tabCount) {
        // Tabs are rebuilt immediately, discarding any earlier holders and their selection state.
        this.tabCount = tabCount;
        this.refreshTabs();
    }

    /**
     * A title item is inflated only on the first call for its position, so isLandscape chooses the
     * layout only then. New views are appended in call order, not by position: calling with
     * position 2 and then 0 places item 2 first. A colour of 0 keeps the view's current text
     * colour.
     */
    public void setTitleItem(boolean isLandscape, int position, String topTitle,
                             String topValue, int topValueColor, String bottomTitle, String bottomValue, int bottomValueColor) {
        if (this.titleViews == null) {
            this.titleViews = new HashMap<>();
        }
        View view;
        if (this.titleViews.containsKey(position)) {
            view = this.titleViews.get(position);
        } else {
            view = View.inflate(context, isLandscape ? LayoutRes.layout_chart_landscape_title_item : LayoutRes.layout_chart_title_item, null);
            longDataLayout.addView(view);
            this.titleViews.put(position, view);
        }
        TextView textTop = (TextView) view.findViewById(ViewIds.tv_top_title);
        TextView textBottom = (TextView) view.findViewById(ViewIds.tv_bottom_title);
        textTop.setText(topTitle);
        textBottom.setText(bottomTitle);

        TextView textTopValue = (TextView) view.findViewById(ViewIds.tv_top_value);
        TextView textBottomValue = (TextView) view.findViewById(ViewIds.tv_bottom_value);
        textTopValue.setText(topValue);
        if (topValueColor != 0) {
            textTopValue.setTextColor(topValueColor);
        }
        textBottomValue.setText(bottomValue);
        if (bottomValueColor != 0) {
            textBottomValue.setTextColor(bottomValueColor);
        }
    }

    /**
     * Swaps between the tab strip and the long group with its data layout, but only when the
     * strip's visibility actually changes. Repeat calls with the same flag do nothing, and
     * landscape calls return at once.
     */
    public void updateTabVisibility(boolean isLandscape, boolean show) {
        if (isLandscape) {
            return;
        }
        int index = 8;
        if (show && tabContainer.getVisibility() != VISIBLE) {
            // >>> 显示 指标子图
            tabContainer.setVisibility(VISIBLE);
            longGroup.setVisibility(GONE);
            longDataLayout.setVisibility(GONE);
        } else if (!show && tabContainer.getVisibility() == VISIBLE) {
            // >>> 隐藏 指标子图
            tabContainer.setVisibility(GONE);
            longGroup.setVisibility(VISIBLE);
            longGroup.setBackgroundColor(ThemeColors.getColor(context, isLandscape ? ColorRes2.stock_text_gray_F6F7F9 : ColorRes2.shhxj_color_bg_level_two));
            longDataLayout.setVisibility(VISIBLE);
            longDataLayout.setPadding(TextFormat.dpToPxInt(context, !isLandscape ? 0 : index), 0, 0, 0);
        }
    }

    /**
     * Clears the strip and inflates tabCount fresh items. Each title view is tagged with its index
     * and each item root with its holder, so getTabItemList can rebuild the list from the
     * children. With tabCount 0 the strip is empty and tabItems is an empty list.
     */
    public void refreshTabs() {
        if (tabContainer == null) {
            return;
        }
        tabContainer.removeAllViews();
        tabItems = new ArrayList<>();
        for (int i = 0; i < tabCount; i++) {
            View v = View.inflate(context, LayoutRes.tab_item_layout, null);
            TabItemHolder holder = new TabItemHolder(v);
            holder.titleView.setTag(i);
            v.setTag(holder);
            tabItems.add(holder);
            // Wrap-content width with weight 1 splits the strip's leftover width evenly among the
            // items, and each item fills the strip's height.
            tabContainer.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }

    }

    /**
     * In landscape both the group and the title layout are hidden. Otherwise a blank timeStamp
     * shows the title items and hides the group. A non-blank one shows the time and the builder
     * text in the group and hides the title items.
     */
    public void setLongInfo(String timeStamp, SpannableStringBuilder builder) {
        if (longGroup == null) {
            return;
        }
        if (isLandscape) {
            longGroup.setVisibility(GONE);
            longDataLayout.setVisibility(GONE);
        } else {
            if (StringUtils.isBlank(timeStamp)) {
                longGroup.setVisibility(GONE);
                longDataLayout.setVisibility(VISIBLE);
            } else {
                longTimeText.setText(timeStamp);
                longGroup.setVisibility(VISIBLE);
                longDataText.setText(builder);
                longDataLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Relays a tab index to onTabClicked; without a listener the call is dropped.
     */
    public void notifyTabClicked(int pos) {
        if (this.chartTabClickListener != null) {
            this.chartTabClickListener.onTabClicked(pos);
        }
    }

    /**
     * Holds one tab item's title and underline views and is stored as the item root's tag.
     */
    public class TabItemHolder {
        public boolean selected;
        public TextView titleView;
        public TextView lineView;

        public TabItemHolder(View v) {
            titleView = v.findViewById(ViewIds.tv_stock_tab_title);
            lineView = v.findViewById(ViewIds.tv_stock_tab_line);

        }

    }

    /**
     * Returns the cached holders when the list is non-empty; otherwise it rebuilds the list from
     * the strip's children, keeping only those tagged with a holder. If the strip is null and no
     * list exists, the result is null.
     */
    public ArrayList<TabItemHolder> getTabItemList() {
        if (tabItems != null && tabItems.size() > 0) {
            return tabItems;
        }
        if (tabContainer != null) {
            tabItems = new ArrayList<>();
            int childCount = tabContainer.getChildCount();

            for (int index = 0; index < childCount; index++) {
                View view = tabContainer.getChildAt(index);
                TabItemHolder tag = view.getTag() instanceof TabItemHolder ? (TabItemHolder) view.getTag() : null;
                if (tag != null) {
                    tabItems.add(tag);
                }
            }
        }

        return tabItems;
    }

    /**
     * Returning true consumes every touch that reaches this layout itself, so none passes on to
     * the parent; children still get events first.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
