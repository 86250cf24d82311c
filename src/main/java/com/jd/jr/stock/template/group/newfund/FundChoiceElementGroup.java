/*
 * Lists fund items vertically, each bound to a FundChoiceItemView, with a refreshable empty view
 * when there are none. Binding writes the item's index into its JSON and stores that JSON as the
 * main layout's tag. A click opens the route held in "jumpInfo" and passes the stored index to
 * trackPoint, which reads the "id" of the item at that index in dataJson. That index comes from
 * getList(), so the report names the clicked fund only when dataJson holds the same items in the
 * same order.
 */
package com.jd.jr.stock.template.group.newfund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import app.common.util.JsonUtils;
import app.market.adapter3.EmptyListAdapter;
import h.g.a.b.f.group.BaseRecyclerGroup;
import h.g.a.b.f.group.RefreshEmptyView;
import h.g.a.b.b.router.Router;
import app.fund.view.item.FundChoiceItemView;
import app.stock.analytics.StatisticsTracker;

/**
 * @description: 基金精选
 */
public class FundChoiceElementGroup extends BaseRecyclerGroup {
    public FundChoiceElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public EmptyListAdapter createRecyclerAdapter() {
        return new EmptyListAdapter() {
            @Override
            public void bindView(RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    try {
                        // Here the bounds check sits inside the try, so anything thrown by
                        // getList() is swallowed too.
                        if (getList() == null || position >= getList().size()) {
                            return;
                        }
                        JsonObject jsonObj = getList().get(position).getAsJsonObject();
                        // The index is stored in the item's JSON because the click handler only
                        // has the tag to tell which row was tapped.
                        jsonObj.addProperty("position", position);
                        if (viewHolder.element != null && null != viewHolder.element.mainLayout) {
                            viewHolder.element.mainLayout.setTag(jsonObj);
                            viewHolder.element.onDataLoaded(jsonObj);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent) {
                RefreshEmptyView emptyView = new RefreshEmptyView(FundChoiceElementGroup.this.getContext());
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                emptyView.setOnRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emptyView.startRefresh();
                        // A tap on the empty view shows its refresh state and asks the template to
                        // reload its data.
                        onTemplateRefresh();
                    }
                });
                return new EmptyViewHolder(emptyView);
            }

            @Override
            public boolean hasEmptyView() {
                return true;
            }

            @Override
            public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
                // Item views are built in code and given full width and wrapped height before
                // being wrapped in a holder.
                FundChoiceItemView element = new FundChoiceItemView(FundChoiceElementGroup.this.getContext());
                element.setGroupBean(groupBean);
                element.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(element);
            }
        };
    }

    @Override
    public int getListOrientation() {
        return RecyclerView.VERTICAL;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public FundChoiceItemView element;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The cast requires getItemViewHolder to pass only FundChoiceItemView instances.
            element = (FundChoiceItemView) itemView;
            if (null != element.mainLayout) {
                element.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsonObject itemBean = (JsonObject) v.getTag();
                        // No tag means the row was never bound, so the click does nothing.
                        if (itemBean == null) {
                            return;
                        }
                        Router.open(context, JsonUtils.getString(itemBean, "jumpInfo"));
                        // bindView sets "position" and the tag together, so a tagged row always
                        // has it.
                        trackPoint(itemBean, itemBean.get("position").getAsInt());
                    }
                });
            }
        }
    }

    @Override
    public boolean supportAddOnItemTouchListener() {
        return false;
    }

    @Override
    public void trackPoint(JsonObject itemObject, int position) {
        try {
            // Reports only when the anchor, group and data are all present; the anchor supplies
            // the event id.
            if (anchorBean != null && groupBean != null && dataJson != null) {
                // An index outside dataJson or an item without "id" throws, and the exception is
                // swallowed, so no report is sent.
                JsonObject fundItemObj = dataJson.get(position).getAsJsonObject();
                if (fundItemObj != null) {
                    StatisticsTracker tracker = new StatisticsTracker();
                    // The fund id goes into the third slot of the position id, and the order id
                    // carries the floor position, "0" and the index.
                    tracker.setPosId(groupBean.getFloorId(), groupBean.getEgId(), fundItemObj.get("id").getAsString());
                    tracker.setOrdId(groupBean.getFloorPosition() + "", "0", position + "");
                    tracker.reportClick(groupBean.getPageCode(), anchorBean.getEventId());
                }
            }
        } catch (Exception e) {
        }

    }
}
