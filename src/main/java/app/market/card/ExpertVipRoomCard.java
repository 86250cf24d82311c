/*
 * Renders one expert VIP room as a card: initView inflates the layout and caches its child views,
 * and onDataLoaded copies fields from a JSON object into them. Strings come through
 * JsonUtils.getString and the two flags through intOf, so absent keys do not stop the bind the way
 * a direct Gson get followed by getAsString would.
 */
package app.market.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.CircleImageViewWithFlag;

import app.common.util.JsonUtils;
import app.common.util.StringUtils;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;

/**
 * 专家vip房卡片
 */
public class ExpertVipRoomCard extends TemplateItemView {
    public TextView nameText;
    public TextView codeText;
    public TextView monthRateText;
    public TextView monthRateUnitText;
    public TextView sumRateText;
    public TextView sumRateUnitText;
    public CircleImageViewWithFlag headImage;

    public ExpertVipRoomCard(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Inflated without a parent, so the width and height given to addView set the row's size,
        // not the layout root's own attributes.
        removeAllViews();
        addView(LayoutInflater.from(getContext()).inflate(LayoutRes.element_item_market_expert_viproom, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout stockLayout = findViewById(ViewIds.ll_parent);
        // Clears any click listener on the parent row of the inflated layout; this card installs
        // none of its own.
        stockLayout.setOnClickListener(null);

        headImage = findViewById(ViewIds.iv_head);
        nameText = findViewById(ViewIds.name_tv);
        codeText = findViewById(ViewIds.code_tv);
        monthRateUnitText = findViewById(ViewIds.tv_month_rate_unit);
        monthRateText = findViewById(ViewIds.tv_month_rate);
        sumRateText = findViewById(ViewIds.tv_sum_rate);
        sumRateUnitText = findViewById(ViewIds.tv_sum_rate_unit);
    }

    @Override
    public void onDataLoaded(JsonObject data) {
        // A missing or null field is shown as empty text (or 0 for the flags).
        // Keys do not follow one value/unit order: the monthly value is t13 with unit t14, but the
        // cumulative value is t23 with unit t22.
        try {
            //头像
            String headUrl = JsonUtils.getString(data, "i11_url");
            int isV = intOf(data, "isV");
            int isOrg = intOf(data, "isOrg");
            if (null != headImage && !StringUtils.isBlank(headUrl)) {
                headImage.loadHeadWithFlag(headUrl, isV, isOrg);
            }
            //名称
            nameText.setText(JsonUtils.getString(data, "t12_text"));
            //码号
            codeText.setText(JsonUtils.getString(data, "t21_text"));
            //月收益
            monthRateText.setText(JsonUtils.getString(data, "t13_text"));
            //月收益单位
            monthRateUnitText.setText(JsonUtils.getString(data, "t14_text"));
            //累计点数
            sumRateText.setText(JsonUtils.getString(data, "t23_text"));
            //累计点数单位
            sumRateUnitText.setText(JsonUtils.getString(data, "t22_text"));
        } catch (Exception e) {
        }
    }

    /**
     * Reads an integer flag and treats an absent key or JSON null as 0: {"isV":null} gives 0 and
     * {"isV":1} gives 1. A value Gson cannot read as an int, such as an object or a non-numeric
     * string, still throws and is caught in onDataLoaded.
     */
    private static int intOf(JsonObject data, String key) {
        JsonElement e = data.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
