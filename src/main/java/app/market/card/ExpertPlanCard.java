/*
 * Shows one expert plan as a card: initView builds the view tree and caches its children in the
 * public fields, then onDataLoaded fills them from a JSON object on each bind. Binding reads fixed
 * Gson keys in order and writes each value straight to its view, so initView must run before any
 * data arrives. The head image is requested only for a URL that StringUtils.isBlank rejects, and
 * the isV and isOrg flags are passed along with it.
 */
package app.market.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.jd.jr.stock.frame.widget.CircleImageViewWithFlag;

import app.common.util.StringUtils;
import app.res2.LayoutRes;
import app.res2.TemplateItemView;
import app.res2.ViewIds;

/**
 * 专家计划卡片
 */
public class ExpertPlanCard extends TemplateItemView {
    /**
     * Text views cached by initView; each is null until then and is rewritten on every bind.
     */
    public TextView nameText;
    public TextView planStateText;
    public TextView codeText;
    public TextView targetValueText;
    public TextView targetUnitText;
    public TextView rateValueText;
    public TextView rateUnitText;
    /**
     * Avatar view; onDataLoaded hides it when a bind fails and makes it visible again at the start
     * of the next bind.
     */
    public CircleImageViewWithFlag headImage;

    public ExpertPlanCard(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Clearing first means a second initView call replaces the inflated tree instead of
        // stacking a copy. The layout is inflated without a parent, so its root's own layout size
        // attributes are not applied; the MATCH_PARENT width and WRAP_CONTENT height given to
        // addView decide its size.
        removeAllViews();
        addView(LayoutInflater.from(getContext()).inflate(LayoutRes.element_item_market_expert_plan, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        nameText = findViewById(ViewIds.name_tv);
        planStateText = findViewById(ViewIds.tv_plan_state);
        headImage = findViewById(ViewIds.iv_head);
        codeText = findViewById(ViewIds.code_tv);
        targetValueText = findViewById(ViewIds.tv_target_value);
        targetUnitText = findViewById(ViewIds.tv_target_unit);
        rateValueText = findViewById(ViewIds.tv_rate_value);
        rateUnitText = findViewById(ViewIds.tv_rate_unit);
    }

    @Override
    public void onDataLoaded(JsonObject data) {
        // A missing or non-string field throws and ends the bind there. The text fields are then
        // cleared and the head image hidden, so no earlier item's values remain on the card.
        try {
            // Undoes the INVISIBLE state that a previous failed bind may have left.
            if (null != headImage) {
                headImage.setVisibility(View.VISIBLE);
            }
            //头像
            String headUrl = data.get("i21_url").getAsString();
            // isV and isOrg are read before the URL check, so a missing or non-numeric flag fails
            // the whole bind even when there is no avatar.
            int isV = data.get("isV").getAsInt();
            int isOrg = data.get("isOrg").getAsInt();
            if (null != headImage && !StringUtils.isBlank(headUrl)) {
                headImage.loadHeadWithFlag(headUrl, isV, isOrg);
            }
            //名称
            nameText.setText(data.get("t11_text").getAsString());
            //计划状态
            String planState = data.get("t12_text").getAsString();
            if (StringUtils.isBlank(planState)) {
                planStateText.setVisibility(View.GONE);
            } else {
                planStateText.setVisibility(View.VISIBLE);
                planStateText.setText(planState);
            }
            codeText.setText(data.get("t22_text").getAsString());
            targetValueText.setText(data.get("t13_text").getAsString());
            targetUnitText.setText(data.get("t23_text").getAsString());
            rateValueText.setText(data.get("t14_text").getAsString());
            rateUnitText.setText(data.get("t24_text").getAsString());
        } catch (Exception e) {
            if (null != headImage) {
                headImage.setVisibility(View.INVISIBLE);
            }
            nameText.setText("");
            planStateText.setVisibility(View.GONE);
            codeText.setText("");
            targetValueText.setText("");
            targetUnitText.setText("");
            rateValueText.setText("");
            rateUnitText.setText("");
        }
    }
}
