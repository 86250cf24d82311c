package app.market.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.CircleImageViewWithFlag;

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
        removeAllViews();
        addView(LayoutInflater.from(getContext()).inflate(LayoutRes.element_item_market_expert_viproom, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout stockLayout = findViewById(ViewIds.ll_parent);
        // Passing null still marks the layout clickable, so taps on it stop here instead of
        // reaching an outer click handler.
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
        // A missing field ends the bind at that point, and views after it keep the previous data.
        // Keys do not follow one value/unit order: the monthly value is t13 with unit t14, but the
        // cumulative value is t23 with unit t22.
        try {
            //头像
            String headUrl = data.get("i11_url").getAsString();
            int isV = data.get("isV").getAsInt();
            int isOrg = data.get("isOrg").getAsInt();
            // A blank URL leaves the previous head image in place.
            if (null != headImage && !StringUtils.isBlank(headUrl)) {
                headImage.loadHeadWithFlag(headUrl, isV, isOrg);
            }
            //名称
            nameText.setText(data.get("t12_text").getAsString());
            //码号
            codeText.setText(data.get("t21_text").getAsString());
            //月收益
            monthRateText.setText(data.get("t13_text").getAsString());
            //月收益单位
            monthRateUnitText.setText(data.get("t14_text").getAsString());
            //累计点数
            sumRateText.setText(data.get("t23_text").getAsString());
            //累计点数单位
            sumRateUnitText.setText(data.get("t22_text").getAsString());
        } catch (Exception e) {
        }
    }
}
