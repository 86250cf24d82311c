/*
 * Renders a simulated trading game card. initView inflates the layout and caches its views, and
 * fillElementGroup must run after it because it writes into those cached fields. fillElementGroup
 * reads only the first object of the JSON array and shows its title, its total assets, its daily
 * amount as a coloured percentage and the web title of its first notice. It then makes the whole
 * card open that object's jump target. Any exception in parsing stops the fill partway, so earlier
 * views keep their new values and later ones keep their old values.
 */
package com.jd.jr.stock.template.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import h.g.a.b.b.router.Router;
import app.quote.display.StockUtils2;
import app.common.util.JsonUtils;
import app.common.util.TextFormat;
import app.res2.BaseElementGroupView;
import app.res2.LayoutRes;
import app.res2.TemplateUtils;
import app.res2.ViewIds;

/**
 * @Description: 组件：模拟游戏
 */
public class SimulateGameElementGroup extends BaseElementGroupView {

    public TextView tvTitle;
    public TextView tvTotalAssetsValue;
    public TextView tvTotalIncomeValue;
    public TextView tvActivityContent;
    public RelativeLayout rlMainLayout;

    public SimulateGameElementGroup(@NonNull Context context, ElementGroupBean groupBean) {
        super(context, groupBean);
    }

    @Override
    public void initView() {
        // The layout is inflated without a parent, so its own root layout params are dropped and
        // addView below sets full width and content height.
        View rootView = LayoutInflater.from(context).inflate(LayoutRes.element_group_simulate_game, null);
        addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rlMainLayout = findViewById(ViewIds.rl_game_layout);
        tvTitle = findViewById(ViewIds.tv_title);
        tvTotalAssetsValue = findViewById(ViewIds.tv_total_assets_value);
        tvTotalIncomeValue = findViewById(ViewIds.tv_total_income_value);
        tvActivityContent = findViewById(ViewIds.tv_activity_content);
    }

    @Override
    public void fillElementGroup(JsonArray data) {
        try {
            //业务参数为对象结构
            if (data == null || data.size() <= 0) {
                return;
            }
            // Entries after the first are ignored, and a non-object first entry throws into the
            // outer catch.
            JsonObject simulateData = data.get(0).getAsJsonObject();
            tvTitle.setText(simulateData.get("title").getAsString());
            // The total asset value is read from the "assertVal" key, parsed with parseDoubleSafe
            // and shown with two decimals.
            double totalAsset = TextFormat.parseDoubleSafe(simulateData.get("assertVal").getAsString());
            tvTotalAssetsValue.setText(TextFormat.formatDecimalDefault(totalAsset, 2, false));
            // Despite its name, this local holds "dayAmt", which is a ratio: 0.0123 is coloured by
            // its sign string, then scaled to 1.23 and shown with two decimals and a "%" suffix.
            double assertVal = TextFormat.parseDoubleSafe(simulateData.get("dayAmt").getAsString());
            tvTotalIncomeValue.setTextColor(StockUtils2.getPercentColor(context, assertVal + ""));
            tvTotalIncomeValue.setText(TextFormat.formatDecimalDefault(assertVal * 100, 2, true) + "%");
            JsonArray notices = simulateData.get("notices").getAsJsonArray();
            if (notices != null && notices.size() > 0) {
                String content = notices.get(0).getAsJsonObject().get("webTitle").getAsString();
                tvActivityContent.setVisibility(View.VISIBLE);
                tvActivityContent.setText(content);
            } else {
                // INVISIBLE rather than GONE keeps the notice row's space, so the card height does
                // not change when there is no notice.
                tvActivityContent.setVisibility(View.INVISIBLE);
            }
            // The listener captures this fill's simulateData, and each new fill replaces it.
            rlMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (simulateData == null) {
                            return;
                        }
                        if (groupBean != null) {
                            // Pages marked for back reload get a flag saved under their page id
                            // before the jump.
                            if (groupBean.isBackReload()) {
                                TemplateUtils.saveFlag(groupBean.getPageId(), true);
                            }
                        }
                        // The route comes from the "jumpInfo" field, and any failure while opening
                        // it is swallowed.
                        Router.open(context, JsonUtils.getString(simulateData, "jumpInfo"));
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
