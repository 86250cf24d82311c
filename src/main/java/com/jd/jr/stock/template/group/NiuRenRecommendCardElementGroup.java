/*
 * Shows recommendation cards in a horizontally scrolling list with inset dividers. The adapter
 * creates one NiuRenRecommendView per row and binds it from the JSON object at that position. A
 * tap builds the target route by putting the tapped entry's id into the group's action template,
 * then opens that route.
 */
package com.jd.jr.stock.template.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import h.g.a.b.b.decoration.InsetDividerDecoration;
import h.g.a.b.b.router.Router;
import app.market.adapter3.EmptyListAdapter;
import h.g.a.b.f.card.NiuRenRecommendView;
import h.g.a.b.f.group.BaseRecyclerGroup;

/**
 * 横滑块
 */
public class NiuRenRecommendCardElementGroup extends BaseRecyclerGroup {

    public NiuRenRecommendCardElementGroup(Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public EmptyListAdapter createRecyclerAdapter() {
        return new EmptyListAdapter() {
            @Override
            public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
                NiuRenRecommendView view = new NiuRenRecommendView(getContext());
                // Wrap-content in both directions lets each card keep its own size within the
                // horizontal strip.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            @Override
            public void bindView(RecyclerView.ViewHolder holder, int position) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // An entry that is not a JSON object, or that fails to load, is skipped and the
                // row is left as it was.
                try {
                    JsonObject jsonObject = getList().get(position).getAsJsonObject();
                    itemViewHolder.element.onDataLoaded(jsonObject);
                } catch (Exception e) {

                }
            }
        };
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new InsetDividerDecoration(getContext());
    }

    @Override
    public void onItemClickImplAsync(JsonObject data) {
        // The action JSON is turned into text and every "${id}" in it is replaced. For example,
        // {"id":"${id}"} with id 42 becomes {"id":"42"}. An entry without an id opens nothing.
        String actionUrl = actionJson.toString();
        if (data.has("id")) {
            String url = actionUrl.replace("${id}", data.get("id").getAsString());
            Router.open(context, url);
        }
    }

    @Override
    public int getListOrientation() {
        return RecyclerView.HORIZONTAL;
    }

    /**
     * Keeps the row already cast to NiuRenRecommendView, so bindView can call onDataLoaded
     * directly.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public NiuRenRecommendView element;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.element = (NiuRenRecommendView) itemView;
        }
    }
}
