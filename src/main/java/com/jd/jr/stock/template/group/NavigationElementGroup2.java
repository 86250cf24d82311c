/*
 * Lays out quick-entry icons either in columns or as a horizontally scrolling strip, with size and
 * text color taken from the group's ext settings. initParams reads ext into spanCount, isScroll,
 * textColor and iconHeight. It also works out itemWidth by sharing the screen width, less 5dp on
 * each side, among the items. The adapter applies these fields to every NavigationView it creates
 * and binds, and getListOrientation reads isScroll, so their values only take effect once
 * initParams has run. trackPoint reports a tap with the entry's id and title under the group's
 * page code and the anchor's event id.
 */
package com.jd.jr.stock.template.group;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import app.common.util.DeviceInfo2;
import app.common.util.JsonUtils;
import app.common.util.TextFormat;
import app.stock.analytics.StatisticsTracker;
import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.market.adapter3.EmptyListAdapter;
import h.g.a.b.f.card.NavigationView;
import h.g.a.b.f.group.BaseRecyclerGroup;
import app.color.ThemeColors;

/**
 * 快捷入口
 */
public class NavigationElementGroup2 extends BaseRecyclerGroup {
    /**
     * Icon height in pixels. It comes from ext, or is 25dp converted to pixels when ext is absent;
     * a value of 0 or less leaves the view's own height.
     */
    public int iconHeight;
    /**
     * Width given to every item, set in initParams. It stays 0 when there are no items.
     */
    public int itemWidth;
    /**
     * True only when ext's isScroll equals 1.
     */
    public boolean isScroll;
    /**
     * Color string from ext. An empty or unparseable value falls back to the theme's level-one
     * color.
     */
    public String textColor;

    public NavigationElementGroup2(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.element_quick_entry_group_container;
    }

    @Override
    public int getListOrientation() {
        // The list is horizontal only when isScroll is set.
        return isScroll ? RecyclerView.HORIZONTAL : 2;
    }

    @Override
    public void initParams() {
        super.initParams();
        try {
            // 5dp converted to pixels, taken off both sides of the screen width.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
            int mScreenWidth = DeviceInfo2.getInstance(context).getScreenWidth() - padding * 2;
            if (ext != null) {
                if (ext.has("maxNum")) {
                    spanCount = TextFormat.parseIntSafe(JsonUtils.getString(ext, "maxNum"));
                }
                // Any spanCount still 0 at this point becomes 4 columns.
                if (spanCount == 0) {
                    spanCount = 4;
                }
                isScroll = JsonUtils.getInt(ext, "isScroll") == 1;
                textColor = JsonUtils.getString(ext, "textColor");
                iconHeight = JsonUtils.getInt(ext, "iconHeight");
                // If the items fit within spanCount they share the full width; otherwise each item
                // gets one column's width. Example at density 3: 1080px minus 30px padding leaves
                // 1050px. With 4 columns, 3 items get 350px each and 6 items get 262px each.
                if (dataJson.size() > 0) {
                    if (dataJson.size() <= spanCount) {
                        itemWidth = mScreenWidth / dataJson.size();
                    } else {
                        itemWidth = mScreenWidth / spanCount;
                    }
                }
            } else {
                // Without ext, icons are 25dp high and at most 4 items share the width.
                iconHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
                if (dataJson.size() > 0) {
                    itemWidth = mScreenWidth / (dataJson.size() <= 4 ? dataJson.size() : 4);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public EmptyListAdapter createRecyclerAdapter() {
        return new EmptyListAdapter() {
            @Override
            public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
                NavigationView view = new NavigationView(getContext());
                // A non-positive height keeps the view's default icon size.
                if (iconHeight > 0) {
                    view.setIconHeight(iconHeight);
                }
                int color = ThemeColors.getColor(context, ColorRes2.shhxj_color_level_one);
                if (!TextUtils.isEmpty(textColor)) {
                    try {
                        color = Color.parseColor(textColor);
                    } catch (IllegalArgumentException e) {
                    }
                }
                view.setTextColor(color);
                view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            @Override
            public void bindView(RecyclerView.ViewHolder holder, int position) {
                try {
                    holder.itemView.setVisibility(View.VISIBLE);
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    final JsonObject data = this.getList().get(position).getAsJsonObject();
                    // Width is applied again on bind, so a recycled view picks up the current
                    // itemWidth.
                    itemViewHolder.element.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                    itemViewHolder.element.onDataLoaded(data);
                } catch (Exception e) {
                    // A malformed entry hides the row instead of leaving the content it showed
                    // before.
                    holder.itemView.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    /**
     * 埋点
     */
    @Override
    public void trackPoint(JsonObject jsonObject, int position) {
        // Without an anchor bean or group bean there is no event id or page code to report under,
        // so nothing is sent.
        if (anchorBean == null || groupBean == null) {
            return;
        }
        if (dataJson == null) {
            return;
        }

        try {
            // The jsonObject argument is not used; the entry is read again from dataJson at the
            // given position.
            JsonObject data = dataJson.get(position).getAsJsonObject();
            if (data != null) {
                StatisticsTracker tracker = new StatisticsTracker();
                tracker.setPosId(groupBean.getFloorId(), groupBean.getEgId(), data.get("id").getAsString());
                tracker.setOrdId(groupBean.getFloorPosition() + "", "0", position + "");
                // The material id has an empty first part and the entry's title as its second
                // part.
                tracker.setMatId("", data.get("title").getAsString());
                tracker.reportClick(groupBean.getPageCode(), anchorBean.getEventId());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Keeps the row already cast to NavigationView, so bind can set its layout and data directly.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public NavigationView element;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.element = (NavigationView) itemView;
        }
    }
}
