/*
 * Lists fund items under one header row, each bound to a FundTopItemView, with a refreshable empty
 * view when empty. Because the adapter declares a header, adapter row p shows data item p - 1.
 * Binding stores that data index in the item JSON, which becomes the main layout's tag. A click
 * jumps by that index and then reports it, and trackPoint reads "fundCode" from dataJson at the
 * same index.
 */
package com.jd.jr.stock.template.group.newfund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import app.res2.LayoutRes;
import app.market.adapter3.EmptyListAdapter;
import h.g.a.b.f.group.BaseRecyclerGroup;
import h.g.a.b.f.group.RefreshEmptyView;
import app.fund.view.item.FundTopItemView;
import app.stock.analytics.StatisticsTracker;

/**
 * @description: 定投专区
 */
public class FundTopElementGroup extends BaseRecyclerGroup {
    public FundTopElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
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
                        // Item rows run from 1 to size, so a position equal to size is still valid
                        // and only larger ones return. With 3 items, rows 1, 2 and 3 read items 0,
                        // 1 and 2.
                        if (getList() == null || position > getList().size()) {
                            return;
                        }
                        // Row 0 is the header, so row p shows item p - 1.
                        JsonObject jsonObj = getList().get(position - 1).getAsJsonObject();
                        // The stored value is the data index, not the adapter row, so the click
                        // handler and trackPoint work in data indices.
                        jsonObj.addProperty("position", position - 1);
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
                RefreshEmptyView emptyView = new RefreshEmptyView(FundTopElementGroup.this.getContext());
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                emptyView.setOnRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        emptyView.startRefresh();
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
                // Item views are built in code and given full width and wrapped height.
                FundTopItemView element = new FundTopItemView(FundTopElementGroup.this.getContext());
                element.setGroupBean(groupBean);
                element.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(element);
            }

            @Override
            public RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
                // The header is inflated with no parent and gets its layout params in
                // HeaderViewHolder.
                View header = LayoutInflater.from(FundTopElementGroup.this.getContext()).inflate(LayoutRes.fund_top_element_header, null);
                return new HeaderViewHolder(header);
            }

            @Override
            public boolean hasHeader() {
                return true;
            }
        };
    }

    @Override
    public int getListOrientation() {
        return RecyclerView.VERTICAL;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public FundTopItemView element;

        public ItemViewHolder(View itemView) {
            super(itemView);
            element = (FundTopItemView) itemView;
            if (null != element.mainLayout) {
                element.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JsonObject tag = (JsonObject) v.getTag();
                        if (tag == null) {
                            return;
                        }
                        // Jump and tracking share one try. A missing or non-numeric position skips
                        // both, and a failure in the jump also skips tracking.
                        try {
                            jumpByActionJson(tag.get("position").getAsInt());
                            trackPoint(tag, tag.get("position").getAsInt());
                        } catch (Exception e) {
                        }

                    }
                });
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // A layout inflated with no parent drops its root layout parameters, so full width and
            // wrapped height are set here.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void trackPoint(JsonObject itemObject, int position) {
        // Here the null guard sits outside the try, and only the lookup and reporting can throw.
        if (anchorBean != null && groupBean != null && dataJson != null) {
            try {
                JsonObject amountObj = dataJson.get(position).getAsJsonObject();

                if (amountObj != null) {
                    StatisticsTracker tracker = new StatisticsTracker();
                    // This report sets the fund code as sku id and a fixed material name, but no
                    // position id. An index outside dataJson or a missing "fundCode" throws, the
                    // exception is swallowed, and nothing is sent.
                    tracker.setSkuId(amountObj.get("fundCode").getAsString());
                    tracker.setOrdId(groupBean.getFloorPosition() + "", "0", position + "");
                    tracker.setMatId("","定投专区");
                    tracker.reportClick(groupBean.getPageCode(), anchorBean.getEventId());
                }
            } catch (Exception e) {
            }

        }
    }

    @Override
    public boolean supportAddOnItemTouchListener() {
        return false;
    }
}
