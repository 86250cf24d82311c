/*
 * Shows a vertical list of icon rows straight from the JSON array. The adapter holds the raw
 * JsonObjects, and each row gets a title, a subtitle and an icon chosen by the theme. bindView
 * writes the row's position into its object and tags the row with it. The click listener can then
 * open the jumpInfo route and report the matching dataJson entry. fillElementGroup refreshes the
 * adapter only once initView has created it.
 */
package com.jd.jr.stock.template.group.marketplace;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import app.color.ThemeColors;
import h.g.a.b.b.router.Router;
import app.stock.analytics.StatisticsTracker;
import app.common.util.JsonUtils;
import app.image.load.ImageLoader;
import app.res2.BaseElementGroupView;
import app.res2.LayoutRes;
import app.res2.ResourceIds;
import app.res2.ViewIds;
import app.market.adapter3.EmptyListAdapter;

/**
 * 市场页-Icon菜单（竖向）
 */
public class MarketPlaceIconMenuVertGroup extends BaseElementGroupView {

    public CustomRecyclerView rvIconListView;
    public JsonArray icons;
    public IconAdapter iconAdapter;

    public MarketPlaceIconMenuVertGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public void fillElementGroup(JsonArray jsonArray) {
        // The array is kept even when the adapter does not exist yet, but no refresh happens in
        // that case.
        icons = jsonArray;
        if (iconAdapter != null) {
            iconAdapter.refresh(icons);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        addView(LayoutInflater.from(context).inflate(LayoutRes.element_group_market_icon_vert, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rvIconListView = (CustomRecyclerView) findViewById(ViewIds.rv_new_icon_list_view);
        // Vertical orientation, so each object becomes one full-width row, stacked top to bottom.
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvIconListView.setLayoutManager(layoutManager);

        iconAdapter = new IconAdapter(context);
        rvIconListView.setAdapter(iconAdapter);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rlMainLayout;
        public ImageView ivIconView;
        public TextView tvTopText;
        public TextView tvBottomText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Inflating with a null parent drops the layout's root parameters, so width and height
            // are set here to make each row fill the list width.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rlMainLayout = itemView.findViewById(ViewIds.rl_main_layout);
            ivIconView = itemView.findViewById(ViewIds.iv_icon_view);
            tvTopText = itemView.findViewById(ViewIds.tv_top_text);
            tvBottomText = itemView.findViewById(ViewIds.tv_bottom_text);
            rlMainLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is the item object set in bindView, which also carries its position.
                    JsonObject object = (JsonObject) view.getTag();
                    if (object != null) {
                        try {
                            // jumpInfo may be a nested object, which is opened as its JSON text,
                            // or a plain string, which is opened as is.
                            if (object.get("jumpInfo") instanceof JsonObject) {
                                Router.open(context, JsonUtils.getJsonObject(object, "jumpInfo").toString());
                            } else {
                                Router.open(context, JsonUtils.getString(object, "jumpInfo"));
                            }
                            // position is the value bindView added to the object. Tracking runs
                            // only after the route has opened, and only when that position lies
                            // within dataJson.
                            int position = JsonUtils.getInt(object,"position");
                            if (dataJson == null || dataJson.size() <= 0) {
                                return;
                            }
                            if (position > -1 && position < dataJson.size()) {
                                JsonObject jsonObject = dataJson.get(position).getAsJsonObject();
                                if (jsonObject == null) {
                                    return;
                                }
                                trackPoint(jsonObject, position);
                            }
                        }catch (Exception e){}
                    }
                }
            });
        }
    }

    public class IconAdapter extends EmptyListAdapter {

        public Context context;

        public IconAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(LayoutRes.element_group_market_icon_vert_item, null, false));
        }

        @Override
        public void bindView(RecyclerView.ViewHolder itemHolder, final int position) {
            if (itemHolder instanceof ItemViewHolder) {
                ItemViewHolder vh = (ItemViewHolder) itemHolder;
                if (getList() != null && position < getList().size()) {
                    JsonObject object = getList().get(position).getAsJsonObject();
                    // Adds position to the item object itself, so the same object in the adapter's
                    // list carries it. A rebind at a new position overwrites it.
                    object.addProperty("position", position);
                    vh.rlMainLayout.setTag(object);
                    vh.tvTopText.setText(JsonUtils.getString(object, "title"));
                    vh.tvBottomText.setText(JsonUtils.getString(object, "subTitle"));
                    if (object.has("iconUrl")) {
                        JsonArray array = object.get("iconUrl").getAsJsonArray();
                        // second url is the night mode icon
                        if (ThemeColors.isNightMode() && array.size() > 1) {
                            // In night mode with two urls, the second is loaded. Otherwise the
                            // first is used whenever there is one, so a single url serves both
                            // themes.
                            ImageLoader.loadImageWithEffects(array.get(1).getAsString(), vh.ivIconView, ResourceIds.ic_version_ad_default_dis);
                        } else if (array.size() > 0) {
                            ImageLoader.loadImageWithEffects(array.get(0).getAsString(), vh.ivIconView, ResourceIds.ic_version_ad_default_dis);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads dataJson at index rather than params, and reports the item's id and title with "0" as
     * the middle order id. Any missing field or out-of-range index throws and is swallowed.
     */
    @Override
    public void trackPoint(JsonObject params, int index) {
        try {
            if (anchorBean == null || groupBean == null || dataJson == null) {
                return;
            }
            JsonObject jsonObject = dataJson.get(index).getAsJsonObject();
            if (jsonObject == null) {
                return;
            }
            StatisticsTracker tracker = new StatisticsTracker();
            tracker.setPosId(groupBean.getFloorId(), groupBean.getEgId(), jsonObject.get("id").getAsString());
            tracker.setOrdId(groupBean.getFloorPosition() + "", "0", index + "");
            tracker.setMatId("", jsonObject.get("title").getAsString());
            tracker.reportClick(groupBean.getPageCode(), anchorBean.getEventId());
        } catch (Exception e){}
    }
}
