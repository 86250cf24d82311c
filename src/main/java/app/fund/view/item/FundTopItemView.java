/*
 * Shows one row of a fund ranking list from a JSON object. initView inflates the layout and binds
 * the rank, name, code, type and growth views, and onDataLoaded fills them in that order. The
 * zero-based position becomes a two-digit rank, and the top three ranks get their own badge
 * drawable. The fund code is trimmed to the text after its first "-", and the growth value is
 * colored by its own content only when isRedColor reads as true. Any exception ends the update
 * silently, so views not yet set keep their earlier content.
 */
package app.fund.view.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import app.color.ThemeColors;
import app.common.util.JsonUtils;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.quote.display.StockUtils2;
import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.ResourceIds;
import app.res2.TemplateItemView;
import app.res2.ViewIds;

public class FundTopItemView extends TemplateItemView {

    /** 根布局 */
    public LinearLayout mainLayout;
    /** 排名 */
    public TextView rankText;
    /** 基金名称 */
    public TextView fundNameText;
    /** 基金代码 */
    public TextView fundCodeText;
    /** 基金类型 */
    public TextView fundTypeText;
    /** 近期增长 */
    public TextView growthText;

    public FundTopItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onDataLoaded(JsonObject data) {
        try {
            // Position is zero-based in the data, so the shown rank is one higher. A missing
            // "position" makes data.get return null, and the resulting exception skips every field
            // below.
            int position = TextFormat.parseIntSafe(data.get("position").getAsString()) + 1;
            String rank = position +  "";

            // Ranks 1 to 9 get a leading zero, so position "4" gives rank 5 and shows "05"; ranks
            // of 10 and above are shown as they are.
            if (position <= 9) {
                rank = "0" + rank;
            }
            rankText.setText(rank);

            // Ranks 1, 2 and 3 each get their own badge drawable and the bg-level-two text color;
            // every other rank uses the white_100 resource and the level-three color.
            if (position == 1) {
                rankText.setBackgroundResource(ResourceIds.icon_fund_rank1);
                rankText.setTextColor(ThemeColors.getColor(getContext(), ColorRes2.shhxj_color_bg_level_two));
            } else if (position == 2) {
                rankText.setBackgroundResource(ResourceIds.icon_fund_rank2);
                rankText.setTextColor(ThemeColors.getColor(getContext(), ColorRes2.shhxj_color_bg_level_two));
            } else if (position == 3) {
                rankText.setBackgroundResource(ResourceIds.icon_fund_rank3);
                rankText.setTextColor(ThemeColors.getColor(getContext(), ColorRes2.shhxj_color_bg_level_two));
            } else {
                rankText.setBackgroundResource(ColorRes2.white_100);
                rankText.setTextColor(ThemeColors.getColor(getContext(), ColorRes2.shhxj_color_level_three));
            }

            fundNameText.setText(JsonUtils.getString(data, "fundName"));
            fundTypeText.setText(JsonUtils.getString(data, "fundTypeName"));

            // Keeps the text after the first "-", so "ab-123" shows "123". Without a "-", indexOf
            // returns -1 and the whole code is kept.
            String fundCode = JsonUtils.getString(data, "fundCode");
            if (!StringUtils.isBlank(fundCode)) {
                fundCode = fundCode.substring(fundCode.indexOf("-") + 1);
            } else {
                fundCode = "";
            }
            fundCodeText.setText(fundCode);

            // The "rateed" text is always shown, but its color follows its content only when
            // isRedColor is true.
            boolean isRedColor = StringUtils.isTrueValue(JsonUtils.getString(data, "isRedColor"));
            String growth = JsonUtils.getString(data, "rateed");
            growthText.setText(growth);
            if (isRedColor) {
                growthText.setTextColor(StockUtils2.getPercentColor(getContext(), growth));
            } else {
                growthText.setTextColor(ThemeColors.getColor(getContext(), ColorRes2.shhxj_color_level_one));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void initView() {
        removeAllViews();
        // As in the other item views, the layout is inflated without a parent, and addView's
        // MATCH_PARENT and WRAP_CONTENT decide its size.
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.element_item_fund_top_item, null);
        addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mainLayout = findViewById(ViewIds.ll_main_layout);
        rankText = findViewById(ViewIds.tv_rank_num);
        fundNameText = findViewById(ViewIds.tv_fund_name);
        fundCodeText = findViewById(ViewIds.tv_fund_code);
        fundTypeText = findViewById(ViewIds.tv_fund_type);
        growthText = findViewById(ViewIds.tv_recent_growth);
    }
}
