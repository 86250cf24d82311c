/*
 * Shows strategy cards in a vertical list inside a template element group, with a refreshable
 * empty view when the list has no items. The adapter binds each JSON item to a StrategyCard. It
 * writes the item's index into that JSON and stores the object as the card root's tag. A click
 * reads the tag back as ElementStrategyItemBean, jumps by the stored index and reports a click
 * event. While attached, the group listens on the event bus and rebinds every row when a
 * DataChangedEvent arrives.
 */
package com.jd.jr.stock.template.group.marketplace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.ElementGroupBean;
import com.jd.jr.stock.template.bean.marketplace.ElementStrategyItemBean;

import app.common.util.EventBusHelper;
import app.res2.DimenIds;
import app.market.adapter3.EmptyListAdapter;
import h.g.a.b.f.group.BaseRecyclerGroup;
import h.g.a.b.f.group.RefreshEmptyView;
import h.g.a.b.b.decoration.InsetDividerDecoration;
import app.stock.shared.lib.common.event.DataChangedEvent;
import app.market.card.StrategyCard;
import app.stock.analytics.StatisticsTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 策略超市
 */

public class MarketPlaceStrategyElementGroup extends BaseRecyclerGroup {

    public MarketPlaceStrategyElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    /**
     * Returns false so the base group adds no item touch listener of its own, and row clicks come
     * only from the listener on each card's root layout.
     */
    @Override
    public boolean supportAddOnItemTouchListener() {
        return false;
    }

    @Override
    public EmptyListAdapter createRecyclerAdapter() {
        return new EmptyListAdapter() {
            @Override
            public void bindView(RecyclerView.ViewHolder holder, final int position) {
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    // Guards against a position left over after the list shrank or was cleared;
                    // otherwise row i binds list item i.
                    if (getList() == null || position >= getList().size()) {
                        return;
                    }
                    // Any exception while reading or binding an item, such as a non-object entry,
                    // is swallowed, so one bad entry does not stop the other rows from binding.
                    try {
                        JsonObject jsonObj = getList().get(position).getAsJsonObject();
                        // The index is written into the item's own JSON object because the click
                        // handler sees only the tag, so the tag must carry it.
                        jsonObj.addProperty("position", position);
                        if (viewHolder.element != null && null != viewHolder.element.rootLayout) {
                            viewHolder.element.rootLayout.setTag(jsonObj);
                            viewHolder.element.onDataLoaded(jsonObj);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent) {
                RefreshEmptyView emptyView = new RefreshEmptyView(MarketPlaceStrategyElementGroup.this.getContext());
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                emptyView.setOnRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the empty view shows its refresh state and asks the template to
                        // reload its data through onTemplateRefresh.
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
                // Cards are built in code rather than inflated, so they get full width and wrapped
                // height here before being wrapped in a holder.
                StrategyCard marketPlaceStrategyElement = new StrategyCard(MarketPlaceStrategyElementGroup.this.getContext());
                marketPlaceStrategyElement.setGroupBean(groupBean);
                marketPlaceStrategyElement.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(marketPlaceStrategyElement);
            }
        };
    }

    @Override
    public int getListOrientation() {
        return RecyclerView.VERTICAL;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // The same 15dp padding dimension is passed as both arguments of the divider decoration.
        return new InsetDividerDecoration(getContext(), DimenIds.shhxj_padding_15dp,
                DimenIds.shhxj_padding_15dp);
    }

    /**
     * The constructor casts the item view to StrategyCard, so getItemViewHolder must only ever
     * pass StrategyCard views.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public StrategyCard element;

        public ItemViewHolder(View itemView) {
            super(itemView);
            element = (StrategyCard) itemView;
            if (null != element.rootLayout) {
                // The listener is set once per holder and reads the current item from the tag on
                // each click, so it stays correct after the holder is recycled for another row.
                element.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A card whose tag was never set gives a null tag, Gson returns null for
                        // it, and the click is ignored.
                        final ElementStrategyItemBean tag = new Gson().fromJson((JsonObject) v.getTag(), ElementStrategyItemBean.class);
                        if (tag == null) {
                            return;
                        }
                        // jumpByActionJson receives the list index that bindView stored in the
                        // item.
                        jumpByActionJson(tag.position);

                        StatisticsTracker tracker = new StatisticsTracker();
                        tracker.setPosId(groupBean.getFloorId(), groupBean.getEgId(), "");
                        // The order id carries the floor position, a fixed "0" and the item index,
                        // and the sku id carries the strategy id.
                        tracker.setOrdId(groupBean.getFloorPosition() + "", "0", tag.position + "");
                        tracker.setSkuId(tag.celueId + "");
                        tracker.reportClick(groupBean.getPageCode(), "jdgp_market_strategy_click");
                    }
                });
            }

        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Subscription follows child add and remove as well as window attach and detach. Each
        // child added on screen registers and each removed child unregisters. A child added before
        // attach leaves registering to onAttachedToWindow.
        if (isAttachedToWindow()) {
            EventBusHelper.register(this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        EventBusHelper.unregister(this);
    }

    /**
     * Runs on the main thread because it touches the adapter, and any data change redraws every
     * row rather than one item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataChangedEvent event){
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }
}
