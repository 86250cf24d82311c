/*
 * Shows a vertical, divider-separated list of room cards bound from the group's list, with a
 * refresh view when it is empty. A tapped item's action opens a page through JumpRouter from its
 * packageId and id. trackPoint reports the click using the row at the tapped position in dataJson
 * plus the floor data held in groupBean. Unlike the plan list, the tracked click carries no state
 * extra.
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

import h.g.a.b.b.decoration.InsetDividerDecoration;
import app.jump2.JumpRouter;
import app.stock.analytics.StatisticsTracker;
import app.res2.DimenIds;
import app.market.adapter3.EmptyListAdapter;
import app.market.card.ExpertVipRoomCard;
import h.g.a.b.f.group.BaseRecyclerGroup;
import h.g.a.b.f.group.RefreshEmptyView;

/**
 * 牛人VIP房间列表
 */
public class MarketExpertVipElementGroup extends BaseRecyclerGroup {


    /**
     * The constructor casts itemView, so only an ExpertVipRoomCard may be passed in.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ExpertVipRoomCard element;

        public ItemViewHolder(View itemView) {

            super(itemView);

            this.element = (ExpertVipRoomCard) itemView;

        }
    }



    public MarketExpertVipElementGroup(@NonNull Context context, ElementGroupBean elementGroupBean) {
        super(context, elementGroupBean);
    }

    @Override
    public EmptyListAdapter createRecyclerAdapter() {

        return new EmptyListAdapter() {

            @Override
            public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {

                // A new card per holder; viewType is ignored since all rows share one layout.
                final ExpertVipRoomCard element = new ExpertVipRoomCard(getContext());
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
                    // A bad position or a non-object element is dropped silently, and the card
                    // is hidden.
                    try {
                        // Reset because a recycled holder may still be hidden from an earlier
                        // failed bind.
                        holder.itemView.setVisibility(View.VISIBLE);
                        final JsonObject jsonObject = getList().get(position).getAsJsonObject();
                        ((ItemViewHolder) holder).element.onDataLoaded(jsonObject);
                    } catch (Exception e) {
                        holder.itemView.setVisibility(View.INVISIBLE);
                    }
                }
            }


            @Override
            public boolean hasEmptyView() {
                // Tells EmptyListAdapter that this list supplies an empty view through
                // getEmptyViewHolder.
                return true;
            }

        };
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new InsetDividerDecoration(getContext(), DimenIds.shhxj_padding_15dp, DimenIds.shhxj_padding_15dp);
    }

    @Override
    public void onItemClickImplAsync(JsonObject action) {
        if(action == null){
            return;
        }
        // Both keys are required; an action lacking either one, or a null action, does nothing.
        if(action.has("packageId") && action.has("id")){
            final String packageId = action.get("packageId").getAsString();
            final String id = action.get("id").getAsString();

            // The two strings are passed to JumpRouter unchanged, in packageId, id order.
            JumpRouter.getInstance().openPage(getContext(), packageId, id);

        }
    }

    @Override
    public void trackPoint(JsonObject action,int pos){

        try{
            // Both the group bean and the data must be present before anything is reported.
            if(groupBean == null || dataJson == null){
                return;
            }
            // A position past dataJson or a missing id throws and lands in the empty catch, so
            // nothing is reported.
            final JsonObject jobExpert = dataJson.get(pos).getAsJsonObject();
            if(jobExpert == null){
                return;
            }
            final StatisticsTracker statisticsTracker = new StatisticsTracker();
            statisticsTracker.setPosId(groupBean.getFloorId(), groupBean.getEgId(), jobExpert.get("id").getAsString());
            // Order ids are strings: for floor position 3 and row 2 they become "3", "" and "2".
            statisticsTracker.setOrdId(groupBean.getFloorPosition() + "", "", pos + "");
            // The row's id serves both as the last part of the position id and as the sku id.
            statisticsTracker.setSkuId(jobExpert.get("id").getAsString());
            statisticsTracker.reportClick(groupBean.getPageCode(),"jdgp_kol_coverpage_vip_roomid");
        }catch(Exception e){
        }

    }

    @Override
    public int getListOrientation(){


        return LinearLayoutManager.VERTICAL;
    }
}
