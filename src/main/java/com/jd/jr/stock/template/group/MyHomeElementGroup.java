/*
 * Supplies a vertical list of home-section rows on top of BaseRecyclerGroup. The adapter builds
 * one MyHomeItemView per row and feeds it the JSON object at that position. hasEmptyView returns
 * false, so the refresh-capable empty view this adapter can build is switched off. onItemClickImpl
 * handles a tap in this order: it may save a reload flag for the page, then opens the entry's
 * jumpInfo route, then reports the click with the entry's id, title and optional subtitle.
 */
package com.jd.jr.stock.template.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import h.g.a.b.b.router.Router;
import app.stock.analytics.StatisticsTracker;
import app.res2.TemplateUtils;
import app.market.adapter3.EmptyListAdapter;
import h.g.a.b.f.card.MyHomeItemView;
import h.g.a.b.f.group.BaseRecyclerGroup;
import h.g.a.b.f.group.RefreshEmptyView;

/**
 * 首页:我的
 */
public class MyHomeElementGroup extends BaseRecyclerGroup {

    public MyHomeElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public EmptyListAdapter createRecyclerAdapter() {
        return new EmptyListAdapter() {
            @Override
            public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
                // Each row is created in code with full width and wrapped height, so rows stack
                // down the list at their natural height.
                MyHomeItemView view = new MyHomeItemView(getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            @Override
            public void bindView(RecyclerView.ViewHolder holder, int position) {
                // Only ItemViewHolder rows are bound here; any other holder is left as it is.
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    // A malformed entry is skipped without calling onDataLoaded, and the row is
                    // hidden so a recycled row does not show what it was bound to before.
                    try {
                        holder.itemView.setVisibility(View.VISIBLE);
                        JsonObject jsonObject = getList().get(position).getAsJsonObject();
                        itemViewHolder.element.onDataLoaded(jsonObject);
                    } catch (Exception e) {
                        holder.itemView.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent) {
                RefreshEmptyView refreshEmptyView = new RefreshEmptyView(getContext());
                refreshEmptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                // A tap first shows the refresh state on the empty view and then asks the template
                // to reload its data.
                refreshEmptyView.setOnRefreshListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshEmptyView.startRefresh();
                        onTemplateRefresh();
                    }
                });
                return new EmptyViewHolder(refreshEmptyView);
            }

            @Override
            public boolean hasEmptyView() {
                // Returns false, so this adapter reports that it has no empty view.
                return false;
            }
        };
    }

    @Override
    public void onItemClickImpl(int position) {
        // When the group is marked to reload on return, a flag is saved under its page id before
        // the route is opened.
        if (groupBean != null && groupBean.isBackReload()) {
            TemplateUtils.saveFlag(groupBean.getPageId(), true);
        }
        try {
            final JsonObject jsonObject = dataJson.get(position).getAsJsonObject();
            if (jsonObject != null && jsonObject.has("jumpInfo")) {
                Router.open(context, jsonObject.get("jumpInfo").getAsJsonObject().toString());
                // trackPoint is called only for a position inside dataJson. With 3 entries,
                // positions 0 to 2 pass.
                if (dataJson != null && dataJson.size() > 0 && position > -1 && position < dataJson.size()) {
                    trackPoint(jsonObject, position);
                }
            }
            // subTitle is optional and falls back to an empty string. id and title are read
            // directly, so if either is missing the catch ends the report.
            String subTitle = jsonObject.has("subTitle") ? jsonObject.get("subTitle").getAsString() : "";
            StatisticsTracker tracker = new StatisticsTracker();
            tracker.setPosId(groupBean.getFloorId(), groupBean.getEgId(), jsonObject.get("id").getAsString());
            tracker.setOrdId(groupBean.getFloorPosition() + "", "0", position + "");
            tracker.setMatId(jsonObject.get("title").getAsString(), subTitle);
            tracker.reportClick("jdgp_mine", "jdgp_mine_floorclick");
        } catch (Exception e) {

        }
    }

    @Override
    public int getListOrientation() {
        return RecyclerView.VERTICAL;
    }

    /**
     * Keeps the row already cast to MyHomeItemView, so bindView can call onDataLoaded without
     * casting again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public MyHomeItemView element;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.element = (MyHomeItemView) itemView;
        }
    }
}
