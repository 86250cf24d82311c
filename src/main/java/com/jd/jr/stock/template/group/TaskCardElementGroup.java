/*
 * Lists task cards vertically on top of BaseRecyclerGroup, which this class configures through
 * overrides. The overrides set the orientation, a divider inset, and whether an item touch
 * listener is added, and they supply the adapter. Every row is a TaskView wrapped in
 * ItemViewHolder. On bind, the row receives the JSON object at its position, and its button click
 * is forwarded to onItemClickImpl with that position.
 */
package com.jd.jr.stock.template.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import h.g.a.b.b.decoration.InsetDividerDecoration;
import app.res2.DimenIds;
import app.market.adapter3.EmptyListAdapter;
import h.g.a.b.f.card.TaskView;
import h.g.a.b.f.group.BaseRecyclerGroup;

public class TaskCardElementGroup extends BaseRecyclerGroup {

    public TaskCardElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public void initParams() {
        super.initParams();
        // The flag is set after super.initParams so the base defaults do not overwrite it.
        isTopLineShow = true;
    }

    @Override
    public int getListOrientation() {
        return LinearLayoutManager.VERTICAL;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // The same 15dp dimension is passed for both inset arguments of the divider.
        return new InsetDividerDecoration(getContext(), DimenIds.shhxj_padding_15dp, DimenIds.shhxj_padding_15dp);
    }

    @Override
    public EmptyListAdapter createRecyclerAdapter() {
        return new EmptyListAdapter() {
            @Override
            public void bindView(RecyclerView.ViewHolder holder, int position) {
                // The cast holds because getItemViewHolder always creates an ItemViewHolder.
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                try {
                    // If the entry is not an object, the exception is swallowed, and the recycled
                    // row keeps whatever it showed before.
                    JsonObject bean = getList().get(position).getAsJsonObject();
                    viewHolder.element.onDataLoaded(bean);
                    viewHolder.element.setOnButtonClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is captured at bind time, and the listener is replaced
                            // each time the row is rebound.
                            onItemClickImpl(position);
                        }
                    });
                } catch (Exception e) {
                }
            }

            @Override
            public RecyclerView.ViewHolder getItemViewHolder(ViewGroup viewgroup, int position) {
                // The position argument is ignored, so every row gets the same TaskView type.
                return new ItemViewHolder(new TaskView(getContext()));
            }
        };
    }

    @Override
    public boolean supportAddOnItemTouchListener() {
        return false;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TaskView element;

        public ItemViewHolder(View view) {
            super(view);
            // The holder only works with TaskView instances, as the cast requires.
            element = (TaskView) view;
        }
    }
}
