/*
 * Shows a horizontal row of cards built from the group's JSON array as ElementNiuRenCardItemBean
 * objects. initView inflates the layout and creates the adapter. fillElementGroup then converts
 * the array with Gson, keeps the result in cardItemBeen for clicks and hands it to that adapter. A
 * tap on a card builds a routing request of type nrph whose payload carries that card's id, opens
 * it, and passes the JSON entry at the same position to trackPoint.
 */
package com.jd.jr.stock.template.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.template.bean.ElementGroupBean;
import com.jd.jr.stock.template.bean.ElementNiuRenCardItemBean;

import h.g.a.b.b.router.Router;
import app.navigation.StatParams;
import app.res2.BaseElementGroupView;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.market.adapter3.NiuRenCardAdapter;

import java.util.List;

/**
 * 牛人策略卡片样式
 */
public class NiuRenCardElementGroup extends BaseElementGroupView {

    public CustomRecyclerView recyclerView;
    public NiuRenCardAdapter mAdapter;
    public List<ElementNiuRenCardItemBean> cardItemBeen;

    public NiuRenCardElementGroup(@NonNull Context context, ElementGroupBean bean) {
        super(context, bean);
    }


    @Override
    public void fillElementGroup(JsonArray dataJson) {
        // A null array leaves the current cards unchanged.
        if (dataJson == null) {
            return;
        }
        // The whole array is mapped to beans in one Gson call; an empty array gives an empty list.
        cardItemBeen = new Gson().fromJson(dataJson.toString(), new TypeToken<List<ElementNiuRenCardItemBean>>() {
        }.getType());
        if (cardItemBeen == null) {
            return;
        }
        mAdapter.refresh(cardItemBeen);
    }

    @SuppressLint("InflateParams")
    @Override
    public void initView() {
        // Clears earlier children, so calling initView again does not add a second copy of the
        // layout.
        removeAllViews();
        addView(LayoutInflater.from(context).inflate(
                LayoutRes.element_group_niu_ren_card, null), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        recyclerView = findViewById(ViewIds.crv_element_group_niu_ren);
        // With a fixed size set, the list does not need to re-measure itself when the adapter's
        // contents change.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager niuRenCardHorizontalLayoutManager = new CustomLinearLayoutManager(context);
        niuRenCardHorizontalLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
        recyclerView.setLayoutManager(niuRenCardHorizontalLayoutManager);

        mAdapter = new NiuRenCardAdapter(context);
        mAdapter.setClickListener(new NiuRenCardAdapter.OnNiuRenCardClickListener() {
            @Override
            public void click(int position) {
                // A tap before any data has been filled does nothing.
                if (cardItemBeen == null) {
                    return;
                }

                JsonObject payload = new JsonObject();
                payload.addProperty("index", cardItemBeen.get(position).getId());

                StatParams statParams = StatParams.getInstance();
                // The StatParams object comes from getInstance, so it is reset before being filled
                // to drop fields left by an earlier use.
                statParams.reset();
                statParams.setType("nrph");
                statParams.putPayload(payload);
                String url = statParams.toJsonString();
                Router.open(context, url);
                try {
                    // The entry passed to trackPoint is read from the dataJson field at the tapped
                    // position.
                    JsonObject jsonObject = dataJson.get(position).getAsJsonObject();
                    trackPoint(jsonObject, position);

                } catch (Exception e) {

                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The bottom "more" control gets a listener that does nothing.
        initBottomMore(new ClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
