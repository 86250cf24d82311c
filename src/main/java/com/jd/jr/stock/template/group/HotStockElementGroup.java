/*
 * Lists hot stocks vertically as HotStockCard rows inside the shared recycler group. The base
 * group supplies the data list and calls back into the adapter built here. When the list is empty,
 * a refresh placeholder is shown instead, and tapping it re-runs the template refresh. Tapping a
 * row opens the stock using the row's type and code.
 */
package com.jd.jr.stock.template.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import h.g.a.b.b.decoration.InsetDividerDecoration;
import app.jump2.StockJumpManager;
import app.res2.DimenIds;
import app.market.adapter3.EmptyListAdapter;
import h.g.a.b.f.card.HotStockCard;
import h.g.a.b.f.group.BaseRecyclerGroup;
import h.g.a.b.f.group.RefreshEmptyView;

/**
 * 热门股票 文本
 */
public class HotStockElementGroup extends BaseRecyclerGroup {

    public HotStockElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public EmptyListAdapter createRecyclerAdapter() {
        return new EmptyListAdapter() {
            @Override
            public boolean hasEmptyView() {
                // Always true, so an empty list shows the RefreshEmptyView rather than nothing.
                return true;
            }

            @Override
            public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
                HotStockCard view = new HotStockCard(getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            @Override
            public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent) {
                final RefreshEmptyView emptyView = new RefreshEmptyView(getContext());
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                emptyView.setOnRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading state is shown first, then the group is asked to reload its
                        // data.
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
                        // Visibility is reset first because RecyclerView reuses holders, and this
                        // one may have been hidden by an earlier failed bind.
                        holder.itemView.setVisibility(View.VISIBLE);
                        ItemViewHolder iv = (ItemViewHolder) holder;
                        JsonObject asJsonObject = getList().get(position).getAsJsonObject();
                        iv.element.onDataLoaded(asJsonObject);
                    } catch (Exception e) {
                        // A row whose JSON is missing or is not an object lands here. It is made
                        // INVISIBLE rather than GONE, so it keeps its slot in the list.
                        holder.itemView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
    }

    @Override
    public void initParams() {
        super.initParams();
        // Turns on the top line for this group. It is set after super.initParams so the base setup
        // cannot overwrite it.
        isTopLineShow = true;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new InsetDividerDecoration(getContext(), DimenIds.shhxj_padding_15dp, DimenIds.shhxj_padding_15dp
        );
    }

    @Override
    public void onItemClickImplAsync(JsonObject json) {
        // Both keys are required; a row without them does nothing when tapped. The 0 argument is
        // passed to openStock as it stands.
        if (json.has("type") && json.has("code")) {
            StockJumpManager.getInstance().openStock(
                    context, 0, json.get("type").getAsString(), json.get("code").getAsString());

        }
    }

    @Override
    public int getListOrientation() {
        return RecyclerView.VERTICAL;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public HotStockCard element;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The cast holds because getItemViewHolder always builds this holder around a
            // HotStockCard.
            this.element = (HotStockCard) itemView;
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
