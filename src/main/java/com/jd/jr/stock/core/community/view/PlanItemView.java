/*
 * Shows one plan's name, target rate and price. The constructor inflates the layout and keeps
 * three text views, and setData stores a PlanInfo and fills those views through updateViews. Both
 * steps catch every exception and print it only when AppConfig.enableCache is set.
 */
package com.jd.jr.stock.core.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.jr.stock.core.community.bean.topic.PlanInfo;

import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.res.config.AppConfig;
import app.common.util.StringUtils;
import app.common.util.TextFormat;

/**
 * 达人方案item
 */
public class PlanItemView extends LinearLayout {

    public TextView planNameView;
    public TextView targetMoneyView;
    public TextView buyMoneyView;

    /**
     * When this is null, updateViews returns at once and earlier text stays in place.
     */
    public PlanInfo planInfo;

    public PlanItemView(Context context) {
        this(context, null);
    }

    public PlanItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        try {
            // If inflation fails, the three view fields stay null, and the NullPointerException
            // this causes later in updateViews is caught there.
            View view = LayoutInflater.from(context).inflate(LayoutRes.view_plan_item, this, true);
            planNameView = (TextView) view.findViewById(ViewIds.tv_plan_mame);
            targetMoneyView = (TextView) view.findViewById(ViewIds.tv_talen_target_money);
            buyMoneyView = (TextView) view.findViewById(ViewIds.tv_talent_buy_money);
        }catch (Exception e){
            if(AppConfig.enableCache) {
                e.printStackTrace();
            }
        }
    }

    public final void updateViews(){
        try {
            if (planInfo == null) {
                return;
            }
            // Each of the three writes is guarded by planName being non-blank, so a plan with a
            // blank name leaves all three views unchanged.
            if(!StringUtils.isBlank(planInfo.planName)) {
                planNameView.setText(planInfo.planName);
            }
            if(!StringUtils.isBlank(planInfo.planName)) {
                // incomeRateTarget is scaled from a fraction to a percent: "0.125" parses to
                // 0.125, becomes 12.5, and is formatted by formatPercent with 2 digits.
                targetMoneyView.setText(TextFormat.formatPercent(TextFormat.parseDoubleSafe(planInfo.incomeRateTarget) * 100.0,2));
            }
            if(!StringUtils.isBlank(planInfo.planName)) {
                buyMoneyView.setText(planInfo.price);
            }
        }catch (Exception e){
            if(AppConfig.enableCache) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the plan first, because updateViews reads only the field.
     */
    public void setData(PlanInfo planInfo){
        this.planInfo = planInfo;
        updateViews();
    }
}
