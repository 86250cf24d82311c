/*
 * One row of five text cells that shows a `MarginTradeMarketTotalBean`: the market, then four
 * figure fields. At construction the row layout is inflated and its cells are found. The row is
 * then added to this view with a default color and a text size of 13. `setDefaultColor` and
 * `setTextSize` each apply their value to all five cells at once.
 */
package com.jd.jr.stock.market.quotes.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.ColorRes2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.color.ThemeColors;

import com.jd.jr.stock.market.quotes.bean.MarginTradeMarketTotalBean;

public class MarginTradeLineItemView extends LinearLayout {

    public TextView marketText;
    public TextView balanceText;
    public TextView buyText;
    public TextView remainText;
    public TextView balanceRangeText;


    public MarginTradeLineItemView(Context context) {
        super(context);
        initViews(context);
    }

    public MarginTradeLineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MarginTradeLineItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflated without attaching, so `addView` below makes the row a child of this view.
        View view = LayoutInflater.from(context).inflate(LayoutRes.margin_trade_textview_five, this, false);
        marketText = (TextView) view.findViewById(ViewIds.margin_trade_text1);
        balanceText = (TextView) view.findViewById(ViewIds.margin_trade_text2);
        buyText = (TextView) view.findViewById(ViewIds.margin_trade_text3);
        remainText = (TextView) view.findViewById(ViewIds.margin_trade_text4);
        balanceRangeText = (TextView) view.findViewById(ViewIds.margin_trade_text5);

        addView(view);

        // 设置默认值
        setDefaultColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_one));
        // `TextView.setTextSize(float)` reads the value in scaled pixels (sp).
        setTextSize(13);
    }

    /**
     * 设置内容
     */
    public void setContent(MarginTradeMarketTotalBean totalBean) {
        // A null bean leaves the row's previous text in place.
        if (totalBean == null) return;
        marketText.setText(totalBean.market);
        balanceText.setText(totalBean.balanceR1);
        buyText.setText(totalBean.buyR1);
        remainText.setText(totalBean.remainR2);
        balanceRangeText.setText(totalBean.balanceR1R2);
    }

    /**
     * 设置文字颜色
     */
    public void setDefaultColor(int color) {
        marketText.setTextColor(color);
        balanceText.setTextColor(color);
        buyText.setTextColor(color);
        remainText.setTextColor(color);
        balanceRangeText.setTextColor(color);
    }

    /**
     * 设置文字大小
     */
    public void setTextSize(float size) {
        marketText.setTextSize(size);
        balanceText.setTextSize(size);
        buyText.setTextSize(size);
        remainText.setTextSize(size);
        balanceRangeText.setTextSize(size);
    }
}
