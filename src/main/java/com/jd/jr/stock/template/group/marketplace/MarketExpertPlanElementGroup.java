/*
 * Shows a vertical, divider-separated list of plan cards, one card per JSON object in the group's
 * list, with a refresh view when the list is empty. Binding, taps and click tracking follow
 * separate paths. The adapter fills cards from getList(). onItemClickImplAsync turns a tapped
 * item's action into a jump to the plan detail route. trackPoint reports the click using the row
 * at the same position in dataJson together with the floor data in groupBean. Refreshing from the
 * empty view hands reloading back to the base group through onTemplateRefresh.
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
import app.navigation.RouterBuilder;
import app.navigation.StatParams;
import h.g.a.b.b.router.table.RouteTable;
import app.stock.analytics.StatisticsTracker;
import app.res2.DimenIds;
import app.market.adapter3.EmptyListAdapter;
import app.market.card.ExpertPlanCard;
import h.g.a.b.f.group.BaseRecyclerGroup;
import h.g.a.b.f.group.RefreshEmptyView;

/**
 * 牛人计划列表
 */
public class MarketExpertPlanElementGroup extends BaseRecyclerGroup {


    /**
     * Wraps one card; the constructor casts itemView, so only an ExpertPlanCard may be passed in.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ExpertPlanCard element;

        public ItemViewHolder(View itemView) {

            super(itemView);

            this.element = (ExpertPlanCard) itemView;

        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }


    public MarketExpertPlanElementGroup(@NonNull Context context, ElementGroupBean elementGroupBean) {
        super(context, elementGroupBean);
    }

    @Override
    public EmptyListAdapter createRecyclerAdapter() {

        // Each holder gets a new card, and viewType is ignored because every row has the same
        // layout.
        return new EmptyListAdapter() {

            @Override
            public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {

                final ExpertPlanCard element = new ExpertPlanCard(getContext());
                // RecyclerView.LayoutParams with full width lets the card span the list while its
                // height follows its content.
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
                        // The empty view shows its refreshing state first, then the group is asked
                        // to load its data again.
                        emptyView.startRefresh();
                        onTemplateRefresh();
                    }
                });
                return new EmptyListAdapter.EmptyViewHolder(emptyView);
            }

            @Override
            public void bindView(RecyclerView.ViewHolder holder, int position) {

                if (holder instanceof ItemViewHolder) {
                    // A position past the list or an element that is not an object is silently
                    // dropped, and the card is hidden.
                    try {
                        // Holders are recycled, so a row hidden by an earlier failed bind must be
                        // made visible again before binding.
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
                // Returning true tells EmptyListAdapter that this list supplies an empty view
                // through getEmptyViewHolder.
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
        // A null action is ignored, and so is one that lacks either id or packageId below.
        if(action == null){
            return;
        }
        if(action.has("id") && action.has("packageId")){
            String id = action.get("id").getAsString();
            String packageId = action.get("packageId").getAsString();

            StatParams statParams = StatParams.getInstance();
            // StatParams is a shared instance, so it is reset first to keep fields from an earlier
            // jump out of this one. For id "42" and packageId "7" it carries type plan_detail,
            // page 42 and channel 7, serialized as JSON under key_skip_param.
            statParams.reset();
            statParams.setType("plan_detail");
            statParams.setPage(id);
            statParams.setChannel(packageId);
            String statParamStr = statParams.toJsonString();
            RouterBuilder builder = RouterBuilder.getInstance();
            builder.setPath(RouteTable.lookupPath("plan_detail"));
            builder.withParam("key_skip_param", statParamStr);
            builder.navigate();
        }

    }

    @Override
    public void trackPoint(JsonObject action,int pos){

        try{
            if(groupBean == null || dataJson == null){
                return;
            }
            // A position outside dataJson or a missing id throws and is swallowed by the empty
            // catch, so tracking is skipped without notice.
            final JsonObject jobExpert = dataJson.get(pos).getAsJsonObject();
            if(jobExpert == null){
                return;
            }
            final StatisticsTracker statisticsTracker = new StatisticsTracker();
            statisticsTracker.setPosId(groupBean.getFloorId(), groupBean.getEgId(), jobExpert.get("id").getAsString());
            // Order ids are strings: for floor position 3 and row 2 they become "3", "" and "2".
            statisticsTracker.setOrdId(groupBean.getFloorPosition() + "", "", pos + "");
            statisticsTracker.setSkuId(jobExpert.get("id").getAsString());
            String planType = jobExpert.get("t12_text").getAsString();
            statisticsTracker.addExtra("state", planType);
            statisticsTracker.reportClick(groupBean.getPageCode(),"jdgp_kol_coverpage_plan_planid");
        }catch(Exception e){
        }

    }

    @Override
    public int getListOrientation(){


        return LinearLayoutManager.VERTICAL;
    }
}
