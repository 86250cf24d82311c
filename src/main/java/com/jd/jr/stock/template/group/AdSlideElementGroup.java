/*
 * Shows ads in a horizontal RecyclerView whose height comes from DeviceInfo2.scaleWidth.
 * fillElementGroup converts the JSON array into AdItemBean objects with Gson and hands them to
 * AdBannerAdapter. A tap on an item opens that item's jumpInfo through Router, then reports a
 * click using the dataJson entry at the same index.
 */
package com.jd.jr.stock.template.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jd.jr.stock.core.bean.AdItemBean;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import h.g.a.b.b.router.Router;
import app.common.util.DeviceInfo2;
import app.res2.BaseElementGroupView;
import app.client.market.stock.template.R;
import app.market.adapter3.AdBannerAdapter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Description: 广告横滑模块
 */
public class AdSlideElementGroup extends BaseElementGroupView{
    public CustomRecyclerView recyclerView;
    public List<AdItemBean> adItemBeen;
    public AdBannerAdapter mAdapter;

    public AdSlideElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public void initView() {
        // Clears earlier children so that calling initView again does not stack a second copy of
        // the layout.
        removeAllViews();
        View itemView = LayoutInflater.from(context).inflate(R.layout.element_group_ad_slide, null);
        addView(itemView, -1, -2);

        recyclerView = (CustomRecyclerView) findViewById(R.id.crv_element_group_ad_slide);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = DeviceInfo2.getInstance(context).scaleWidth(3.3f,1);

        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new AdBannerAdapter(context);
        mAdapter.setClickListener(new AdBannerAdapter.BannerClickListener() {
            @Override
            public void click(int viewPoint) {
                if (adItemBeen == null){
                    return;
                }
                // Navigates only when the tapped index is inside the list and the item has
                // jumpInfo. Tracking below still runs when navigation is skipped.
                if (viewPoint < adItemBeen.size() && adItemBeen.get(viewPoint) != null && adItemBeen.get(viewPoint).jumpInfo != null) {
                    Router.open(AdSlideElementGroup.this.context, adItemBeen.get(viewPoint).jumpInfo.toString());
                }
                try {
                    // dataJson is indexed without a bounds check. Out-of-range indices or a null
                    // dataJson throw and are swallowed, so no click is reported.
                    JsonObject data = dataJson.get(viewPoint).getAsJsonObject();
                    if (data != null) {
                        trackPoint(data, viewPoint);
                    }
                } catch (Exception e) {

                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        initBottomMore(new ClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void fillElementGroup(JsonArray data) {
        if (data == null) {
            return;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<AdItemBean>>() {}.getType();
        // The array is round-tripped through its JSON text into a typed list. An empty array gives
        // an empty list, which is still passed to the adapter.
        adItemBeen = gson.fromJson(data.toString(), type);
        if (adItemBeen == null){
            return;
        }
        // Requires initView to have run first, since mAdapter is created there.
        mAdapter.refresh(adItemBeen);
    }
}
