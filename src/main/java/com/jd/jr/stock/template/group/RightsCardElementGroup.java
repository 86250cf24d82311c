/*
 * Shows the group's list as a horizontal row of RightsView cards. The adapter creates one
 * RightsView per holder and passes each list element, read as a JSON object, to its onDataLoaded.
 * Items are spaced by an inset decoration built from one padding dimension.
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
import app.res2.DimenIds;
import app.market.adapter3.EmptyListAdapter;
import h.g.a.b.f.card.RightsView;
import h.g.a.b.f.group.BaseRecyclerGroup;

public class RightsCardElementGroup extends BaseRecyclerGroup {

    public RightsCardElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public int getListOrientation() {
        return RecyclerView.HORIZONTAL;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // The same dimension id is passed as both decoration arguments.
        int paddingSize = DimenIds.shhxj_padding_10dp;
        return new InsetDividerDecoration(getContext(),paddingSize , paddingSize);
    }

    @Override
    public EmptyListAdapter createRecyclerAdapter() {
        return new EmptyListAdapter() {

            @Override
            public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
                // Every holder wraps a fresh RightsView, which is what lets ItemViewHolder cast
                // its itemView.
                return new ItemViewHolder(new RightsView(RightsCardElementGroup.this.getContext()));
            }

            @Override
            public void bindView(RecyclerView.ViewHolder holder, int position) {
                // An item that is not a JSON object, or that fails to bind, is skipped silently.
                // The recycled view is then hidden so it does not show another item's data.
                try {
                    // Made visible again first, because a recycled holder may have been hidden
                    // after an earlier failed item.
                    holder.itemView.setVisibility(View.VISIBLE);
                    ItemViewHolder elementHolder = (ItemViewHolder) holder;
                    //每项数据都是对象类型
                    JsonObject data = getList().get(position).getAsJsonObject();
                    elementHolder.element.onDataLoaded(data);
                } catch (Exception e) {
                    holder.itemView.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    /**
     * Keeps the cast RightsView so bindView can call onDataLoaded directly; the cast holds because
     * getItemViewHolder only passes RightsView instances.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public RightsView element;

        public ItemViewHolder(View itemView) {
            super(itemView);
            element = (RightsView) itemView;
        }
    }
}
