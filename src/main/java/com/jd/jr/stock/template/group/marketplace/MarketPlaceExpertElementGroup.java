/*
 * Shows a vertical list of expert cards bound from the group's list, with a refresh view when it
 * is empty. Taps are handled by each card's expertLayout. bindView stores the row's position in
 * the row's JSON and sets that JSON as the layout's tag, and the click listener reads it back to
 * call jumpByActionJson. While on screen the group is subscribed on EventBus, and any
 * FlashBaseBean event reloads the list through fillAsyncData. trackPoint reports a click using the
 * row in dataSourceResultJson and its userId.
 */
package com.jd.jr.stock.template.group.marketplace;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import app.common.util.EventBusHelper;
import h.g.a.b.b.decoration.InsetDividerDecoration;
import flash.model.FlashBaseBean;
import app.stock.analytics.StatisticsTracker;
import app.res2.DimenIds;
import app.market.adapter3.EmptyListAdapter;
import app.market.card.MarketExpertCard;
import h.g.a.b.f.group.BaseRecyclerGroup;
import h.g.a.b.f.group.RefreshEmptyView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 市场首页  牛人列表
 */
public class MarketPlaceExpertElementGroup extends BaseRecyclerGroup {

    /**
     * The listener is set once per holder but reads the tag at click time, so it always acts on
     * the row the holder is bound to at that moment.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public MarketExpertCard element;
        public ItemViewHolder(View itemView) {
            super(itemView);
            this.element = (MarketExpertCard) itemView;
            // A card with no expertLayout gets no click handling.
            if(element.expertLayout != null){
                element.expertLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JsonObject job = (JsonObject) view.getTag();
                        if(job!=null && job.has("position")){
                            int position = job.get("position").getAsInt();
                            jumpByActionJson(position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean supportAddOnItemTouchListener() {
        return false;
    }


    public MarketPlaceExpertElementGroup(@NonNull Context context, ElementGroupBean elementGroupBean) {
        super(context, elementGroupBean);
    }

    @Override
    public EmptyListAdapter createRecyclerAdapter() {

        return new EmptyListAdapter() {

            @Override
            public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {

                // Each holder gets a new card, and viewType is ignored.
                final MarketExpertCard element = new MarketExpertCard(getContext());
                element.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(element);
            }


            @Override
            public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent) {

                final RefreshEmptyView emptyView = new RefreshEmptyView(getContext());
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                emptyView.setOnRefreshListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shows the refreshing state, then asks the group to reload.
                        emptyView.startRefresh();
                        onTemplateRefresh();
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
                        final JsonObject jsonObject = getList().get(position).getAsJsonObject();
                        // The position is written into the list's own JSON object, which then
                        // serves as the tag. For row 4 the object gains "position": 4, which a tap
                        // on that card reads back. A null expertLayout throws at the next step and
                        // hides the row.
                        jsonObject.addProperty("position", position);
                        ((ItemViewHolder) holder).element.expertLayout.setTag(jsonObject);
                        ((ItemViewHolder) holder).element.onDataLoaded(jsonObject);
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
        return LinearLayoutManager.VERTICAL;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlashBaseBean event) {
        // Runs on the main thread; any FlashBaseBean reloads the list, whatever its content.
        fillAsyncData();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Registration follows child add and removal as well as window attach and detach:
        // each child added on screen registers and each removed child unregisters. A child added
        // before attach leaves registering to onAttachedToWindow.
        if (isAttachedToWindow()) {
            EventBusHelper.register(this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers on each attach, paired with unregistering on detach.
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
        // Once it is unregistered here, no events arrive until another child is added on screen or
        // the group is attached again.
        EventBusHelper.unregister(this);
    }

    @Override
    public void trackPoint(JsonObject action,int pos){

        try{
            // This list tracks from dataSourceResultJson, not from dataJson as the plan and room
            // lists do.
            if(groupBean == null || dataSourceResultJson == null){
                return;
            }

            // A bad position or a missing userId throws and is swallowed, so nothing is reported.
            final JsonObject jobExpert = dataSourceResultJson.get(pos).getAsJsonObject();
            if(jobExpert == null){
                return;
            }
            final StatisticsTracker statisticsTracker = new StatisticsTracker();
            statisticsTracker.setPosId(groupBean.getFloorId(), groupBean.getEgId(), "");
            // Order ids are the floor position, "0", then the row, for example "3", "0", "2" for
            // floor 3, row 2. The position id has an empty last part.
            statisticsTracker.setOrdId(groupBean.getFloorPosition() + "", "0", pos + "");
            statisticsTracker.setSkuId(jobExpert.get("userId").getAsString());
            statisticsTracker.reportClick(groupBean.getPageCode(),"jdgp_market_kol_click");
        }catch(Exception e){
        }

    }
}
