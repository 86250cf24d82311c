/*
 * Shows a vertical, divider-separated list of hot stock cards bound from the group's list, with a
 * refresh view when it is empty. Each card receives the group bean when it is created, and on
 * every bind it receives its row position before its data. While on screen the group listens on
 * EventBus and reloads through fillAsyncData on any FlashBaseBean event.
 */
package com.jd.jr.stock.template.group.marketplace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import app.common.util.EventBusHelper;
import h.g.a.b.b.decoration.InsetDividerDecoration;
import flash.model.FlashBaseBean;
import app.res2.DimenIds;
import app.market.adapter3.EmptyListAdapter;
import app.market.card.HotStockCard;
import h.g.a.b.f.group.BaseRecyclerGroup;
import h.g.a.b.f.group.RefreshEmptyView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 市场首页 热门个股 组件
 */
public class MarketPlaceHotStockElementGroup extends BaseRecyclerGroup{

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public HotStockCard element;
        public ItemViewHolder(View itemView) {
            super(itemView);
            this.element = (HotStockCard) itemView;
        }
    }

    public MarketPlaceHotStockElementGroup(@NonNull Context context, ElementGroupBean elementGroupBean) {
        super(context, elementGroupBean);
    }

    @Override
    public EmptyListAdapter createRecyclerAdapter() {
        return new EmptyListAdapter() {
            @Override
            public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
                HotStockCard element = new HotStockCard(getContext());
                // The bean is handed over once per card at creation, not on each bind.
                element.setGroupBean(groupBean);
                // MATCH_PARENT and WRAP_CONTENT are the constants every LayoutParams class
                // inherits from ViewGroup.LayoutParams, so the values match the other lists.
                element.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(element);
            }


            @Override
            public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent) {

                final RefreshEmptyView emptyView = new RefreshEmptyView(getContext());
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                emptyView.setOnRefreshListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        emptyView.startRefresh();
                        // Unlike the other lists, the reload is requested through the overload
                        // that takes an argument, passing null.
                        onTemplateRefresh(null);
                    }
                });
                return new EmptyListAdapter.EmptyViewHolder(emptyView);
            }

            @Override
            public void bindView(RecyclerView.ViewHolder holder, int position) {

                if (holder instanceof ItemViewHolder) {
                    try {
                        // Reset because a recycled holder may still be hidden from an earlier
                        // failed bind.
                        holder.itemView.setVisibility(View.VISIBLE);
                        // A bad position hides the row. The position is set before bindData,
                        // so it is already in place when binding runs.
                        final JsonObject object = getList().get(position).getAsJsonObject();
                        ((ItemViewHolder)holder).element.setPosition(position);
                        ((ItemViewHolder)holder).element.onDataLoaded(object);
                    } catch (Exception e) {
                        holder.itemView.setVisibility(View.INVISIBLE);
                    }
                }
            }


            @Override
            public boolean hasEmptyView() {
                // Tells EmptyListAdapter that this list supplies an empty view.
                return true;
            }

        };
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new InsetDividerDecoration(getContext(), DimenIds.shhxj_padding_15dp, DimenIds.shhxj_padding_15dp);
    }

    @Override
    public int getListOrientation(){


        // RecyclerView.VERTICAL is the same value as LinearLayoutManager.VERTICAL, which the other
        // lists use.
        return RecyclerView.VERTICAL;
    }

    @Override
    public boolean supportAddOnItemTouchListener() {
        // Returns false, as the expert list does.
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers on each attach; onDetachedFromWindow undoes it.
        EventBusHelper.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlashBaseBean event) {
        // Runs on the main thread; any FlashBaseBean reloads the rows, whatever its content.
        fillAsyncData();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // As in the expert list, registration tracks child add and removal as well as window
        // attach and detach. A child added before attach (the layout inflated while the group is
        // built) leaves registering to onAttachedToWindow, so a group never shown is not kept.
        if (isAttachedToWindow()) {
            EventBusHelper.register(this);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Any child removal unregisters, even while attached. Events then stop until a child is
        // added on screen or the group is attached again.
        EventBusHelper.unregister(this);
    }
}
