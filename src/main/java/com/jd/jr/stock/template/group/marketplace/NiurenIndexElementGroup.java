/*
 * Shows one summary card for an index: its value, day change and day change rate in a rise-or-fall
 * color, plus a term rate and a cumulative rate. initView inflates the layout, wires a click that
 * opens a looked-up route and reports the click, and caches the text views. fillElementGroup then
 * reads the "indices" object from the first data item and writes formatted numbers into those
 * cached views. The views are assigned only in initView, so a fill before it throws, and the
 * exception is swallowed.
 */
package com.jd.jr.stock.template.group.marketplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import app.quote.display.StockUtils2;
import app.common.util.TextFormat;
import app.res2.BaseElementGroupView;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.navigation.RouterBuilder;
import h.g.a.b.b.router.table.RouteTable;
import app.stock.analytics.StatisticsTracker;

import ui.widget.text.ValueTextView;

/**
 * Description: 牛人指数
 */

public class NiurenIndexElementGroup extends BaseElementGroupView {
    public ValueTextView tvIndex;
    public TextView tvIndexChange, tvIndexChangeRange, itemName2, itemName4;
    public ValueTextView itemValue2, itemValue4;

    public NiurenIndexElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public void initView() {
        // The layout is inflated with no parent and then added with width -1 (MATCH_PARENT) and
        // height -2 (WRAP_CONTENT).
        View itemView=LayoutInflater.from(context).inflate(LayoutRes.element_group_expert_index_layout,null);
        addView(itemView, -1, -2);
        findViewById(ViewIds.ll_market_nr_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterBuilder router = RouterBuilder.getInstance();
                router.setPath(RouteTable.lookupPath("nrzs"));
                router.navigate();
                // The route opens even when groupBean is null; only the click report needs it.
                if (groupBean != null) {
                    StatisticsTracker tracker = StatisticsTracker.create();
                    tracker.setPosId(groupBean.getFloorId(), groupBean.getEgId(), "");
                    tracker.setOrdId(groupBean.getFloorPosition() + "", "", "");
                    tracker.reportClick(groupBean.getPageCode(),"jdgp_kol_coverpage_index_press");
                }
            }
        });

        tvIndex = (ValueTextView) findViewById(ViewIds.tv_index);
        tvIndexChange = (TextView) findViewById(ViewIds.tv_index_change);
        tvIndexChangeRange = (TextView) findViewById(ViewIds.tv_index_change_range);

        itemName2 = (TextView) findViewById(ViewIds.item_name2);
        itemValue2 = (ValueTextView) findViewById(ViewIds.item_value2);
        itemName4 = (TextView) findViewById(ViewIds.item_name4);
        itemValue4 = (ValueTextView) findViewById(ViewIds.item_value4);
    }


    /**
     * Shows the index value, its day change and change rate, the term rate and the cumulative rate.
     *
     * @param firstArray element data; the first item holds the "indices" object
     */
    @Override
    public void fillElementGroup(JsonArray firstArray) {
        // Null or empty data leaves the views showing whatever they last held.
        if (firstArray == null || firstArray.size() == 0) {
            return;
        }
        try {
            // Only the first element is read, and a first element that is not an object throws a
            // ClassCastException that is caught below.
            JsonObject jsonObj = firstArray.get(0) == null ? null : (JsonObject) firstArray.get(0);
            if (null == jsonObj || null == jsonObj.get("indices")) {
                return;
            }
            JsonObject indexObj = jsonObj.get("indices").getAsJsonObject();
            // All values are read before any view is touched. A missing key makes getAsDouble fail
            // on null, so the card is either fully updated or left unchanged.
            double dayChange = indexObj.get("dayChange").getAsDouble();
            double indices = indexObj.get("indices").getAsDouble();
            double dayRate = indexObj.get("dayChange").getAsDouble();
            double dayChangeRate = indexObj.get("dayChangeRate").getAsDouble();
            double monthRate = indexObj.get("termChangeRate").getAsDouble();
            double indexRate = indexObj.get("indexRate").getAsDouble();

            // The sign of dayChange picks one color, which is applied to the value, the change and
            // the change rate alike.
            int color = StockUtils2.getRiseFallColor(getContext(), dayChange);
            tvIndex.setText(TextFormat.formatDecimalOr(indices + "", 2, "0.00"));
            tvIndexChange.setText(TextFormat.formatStringDecimal(dayRate + "", 2, true, "0.00"));
            // Rates go through toPercentString first and are then formatted to two decimals, with
            // "0.00%" as the fallback text.
            tvIndexChangeRange.setText(TextFormat.formatStringPercent(TextFormat.toPercentString(dayChangeRate + ""), 2, true, "0.00%"));
            tvIndex.setTextColor(color);
            tvIndexChange.setTextColor(color);
            tvIndexChangeRange.setTextColor(color);

            // Both labels are set in code on every fill, beside the term rate and the cumulative
            // rate.
            itemName2.setText("本月");
            itemValue2.setText(TextFormat.formatStringPercent(TextFormat.toPercentString(monthRate + ""), 2, true, "0.00%"));
            itemName4.setText("累计");
            itemValue4.setText(TextFormat.formatStringPercent(TextFormat.toPercentString(indexRate + ""), 2, true, "0.00%"));

        } catch (Exception e) {
        }
    }
}
