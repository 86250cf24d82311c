/*
 * Shows a horizontal row of small asset cards with an eye icon that toggles a locally stored
 * visibility flag. initView inflates the layout, puts a SmallCardAdapter on a horizontal list and
 * sets the eye icon from the stored flag. fillElementGroup later hands each JSON element to that
 * adapter, so it depends on initView having already created mAdapter. A tap on the eye flips the
 * flag only when login is available and starts login otherwise. A tap on a card opens its jumpInfo
 * route and reports a click event.
 */
package com.jd.jr.stock.template.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import app.ui.recycler.AbstractRecyclerAdapter;
import app.cache.StockLocalSettings;
import app.login.LoginManager;
import h.g.a.b.b.router.Router;
import app.stock.analytics.StatisticsTracker;
import app.user.LoginHelper;
import app.res2.BaseElementGroupView;
import app.res2.DrawableRes;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.market.adapter3.SmallCardAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyAssetsElementGroup extends BaseElementGroupView {

    public CustomRecyclerView customRecyclerView;
    public ImageView mEyesIv;
    public SmallCardAdapter mAdapter;

    public MyAssetsElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    /**
     * Picks the open or closed eye icon for the given flag. Callers pass either the stored flag or
     * its new value right after a toggle.
     */
    private void setEyesData(boolean isShowEyes) {
        if (isShowEyes) {
            mEyesIv.setImageResource(DrawableRes.shhxj_template_icon_eyes_open);
        } else {
            mEyesIv.setImageResource(DrawableRes.shhxj_template_icon_eyes_close);
        }
    }

    @Override
    public void fillElementGroup(JsonArray dataJson) {
        // Every array element must be a JSON object, because getAsJsonObject throws for any other
        // kind and that aborts the refresh. An empty array refreshes the adapter with an empty
        // list.
        List<JsonObject> jsonlist = new ArrayList<>();
        for (JsonElement jsonElement : dataJson) {
            jsonlist.add(jsonElement.getAsJsonObject());
        }
        mAdapter.refresh(jsonlist);
    }

    @Override
    public void initView() {
        View view = LayoutInflater.from(context).inflate(LayoutRes.element_group_my_assets, null);
        // -1 and -2 are the MATCH_PARENT width and the WRAP_CONTENT height.
        this.addView(view, -1, -2);
        customRecyclerView = findViewById(ViewIds.recycler_view);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        customRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new SmallCardAdapter(context);
        customRecyclerView.setAdapter(mAdapter);

        mEyesIv = findViewById(ViewIds.iv_eyes);
        // The icon starts in the last saved state rather than a fixed default.
        setEyesData(StockLocalSettings.getAssetsStatus());
        mEyesIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginHelper.isLoginAvailable()) {
                    // The flag is read again on each tap, so every toggle starts from the saved
                    // value rather than from a copy held in memory.
                    boolean isShow = StockLocalSettings.getAssetsStatus();
                    StockLocalSettings.setAssetsStatus(!isShow);//更新眼睛状态
                    setEyesData(!isShow);//更新图标
                    // Rebinds all cards after the flag changes, so they are redrawn with the new
                    // state.
                    mAdapter.notifyDataSetChanged();//更新其他图标
                } else {
                    LoginManager.loginWithType(context, 9001);
                }
            }
        });

        mAdapter.setOnItemClickListener(new AbstractRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // The entry is the JsonObject that fillElementGroup placed in the adapter list
                    // at the tapped position.
                    JsonObject jsonObject = (JsonObject) mAdapter.getList().get(position);
                    if (jsonObject != null && jsonObject.has("jumpInfo")) {
                        JsonObject jumpInfo = jsonObject.get("jumpInfo").getAsJsonObject();
                        Router.open(context, jumpInfo.toString());
                    }
                    // Reporting runs even when there is no jumpInfo. The id and title are read
                    // without a check, and if either is missing the catch ends the report.
                    // Example: floor position 3 and item 1 give the order ids "3", "0", "1".
                    StatisticsTracker tracker = new StatisticsTracker();
                    tracker.setPosId(groupBean.getFloorId(), groupBean.getEgId(), jsonObject.get("id").getAsString());
                    tracker.setOrdId(groupBean.getFloorPosition() + "", "0", position + "");
                    tracker.setMatId("我的资产", jsonObject.get("title").getAsString());
                    tracker.reportClick("jdgp_mine", "jdgp_mine_floorclick");
                } catch (Exception e) {

                }

            }
        });

    }

}
