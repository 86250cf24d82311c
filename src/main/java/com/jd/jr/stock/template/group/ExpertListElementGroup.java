/*
 * Lists expert cards in a RecyclerView group built by BaseRecyclerGroup, each card fixed at
 * two-fifths of the screen width and separated by InsetDividerDecoration. The adapter creates one
 * ExpertCard per view holder and hands it the JSON object at the bound position. trackPoint
 * reports a click built from the dataJson entry at the same position, using its "id" and
 * "t41_text" fields.
 */
package com.jd.jr.stock.template.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import app.common.util.DeviceInfo2;
import app.market.adapter3.EmptyListAdapter;
import h.g.a.b.f.card.ExpertCard;
import h.g.a.b.f.group.BaseRecyclerGroup;
import app.stock.analytics.StatisticsTracker;
import h.g.a.b.b.decoration.InsetDividerDecoration;

/**
 * Description: 牛人榜
 */
public class ExpertListElementGroup extends BaseRecyclerGroup {

    public int itemWidth;

    public ExpertListElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
        // Computed once, when the group is created. For example, a 1080-pixel screen gives
        // 1080/2.5 = 432 pixels, so about two and a half cards fit across.
        itemWidth = (int) (DeviceInfo2.getInstance(context).getScreenWidth()/2.5f);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new InsetDividerDecoration(getContext());
    }

    @Override
    public EmptyListAdapter createRecyclerAdapter() {
        EmptyListAdapter adapter = new EmptyListAdapter() {
            @Override
            public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
                ExpertCard element = new ExpertCard(ExpertListElementGroup.this.getContext());
                // Card width is fixed to itemWidth while height wraps the card's content.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                element.setLayoutParams(layoutParams);
                return new ItemViewHolder(element);
            }

            @Override
            public void bindView(RecyclerView.ViewHolder holder, int position) {
                // A non-object entry or a bad index throws and is swallowed, so the card is left
                // without this item's data.
                try {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    JsonObject item = getList().get(position).getAsJsonObject();
                    itemViewHolder.element.onDataLoaded(item);
                } catch (Exception e) {
                }
            }
        };
        return adapter;
    }

    @Override
    public void trackPoint(JsonObject body, int position) {
        try {
           // position is not bounds-checked against dataJson. An out-of-range index or a missing
           // "id" or "t41_text" throws and is swallowed, so no click is reported.
           if (groupBean != null && dataJson != null) {
                JsonObject data = dataJson.get(position).getAsJsonObject();
                if (data != null) {
                    StatisticsTracker statisticsTracker = new StatisticsTracker();
                    statisticsTracker.setPosId(groupBean.getFloorId(),groupBean.getEgId(),data.get("id").getAsString());
                    String contentId = groupBean.getFloorPosition()+"";
                    statisticsTracker.setOrdId(contentId, "", position+"");

                    String skuTitle = data.get("t41_text").getAsString();
                    // The material id pairs the fixed 牛人榜 label with the card's title text.
                    statisticsTracker.setMatId("牛人榜", skuTitle);
                    statisticsTracker.reportClick(groupBean.getPageCode(), "jdgp_kol_coverpage_ranking_click");
                }
            }
        } catch (Exception ex) {
        }
    }
    /**
     * The constructor casts itemView to ExpertCard, so the holder must be created with an
     * ExpertCard, as getItemViewHolder does.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ExpertCard element;

        public ItemViewHolder(View itemView) {
            super(itemView);
            element = (ExpertCard) itemView;
        }
    }

}
