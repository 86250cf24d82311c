/*
 * A summary block of four `MarginTradeLineItemView` rows: one header row followed by up to three
 * data rows. At construction the header row is given the hint color and filled with a bean holding
 * "市场" and the R1/R2 label strings from resources. `setContent` then fills the data rows from a
 * list, in list order.
 */
package com.jd.jr.stock.market.quotes.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.resources.ColorRes2;
import app.resources.LayoutRes;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.color.ThemeColors;

import com.jd.jr.stock.market.quotes.bean.MarginTradeMarketTotalBean;

import java.util.List;

/**
 * 所有市场  汇总数据条
 */
public class MarginTradeTotalView extends LinearLayout {

    /**
     * Kept so `initViews` can read the theme color and the label strings.
     */
    public Context context;
    public MarginTradeLineItemView totalLine;
    public MarginTradeLineItemView firstLine;
    public MarginTradeLineItemView secondLine;
    public MarginTradeLineItemView thirdLine;

    public MarginTradeTotalView(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public MarginTradeTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public MarginTradeTotalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context);
    }

    public void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.margin_trade_total_view, this, false);
        // The cast assumes the layout declares these ids as `MarginTradeLineItemView` elements.
        totalLine = (MarginTradeLineItemView) view.findViewById(ViewIds.margin_trade_line1);
        firstLine = (MarginTradeLineItemView) view.findViewById(ViewIds.margin_trade_line2);
        secondLine = (MarginTradeLineItemView) view.findViewById(ViewIds.margin_trade_line3);
        thirdLine = (MarginTradeLineItemView) view.findViewById(ViewIds.margin_trade_line4);

        // 设置默认的 "市场 R1 R2" 等文字
        int defaultColor = ThemeColors.getColor(this.context, ColorRes2.common_color_hint);
        totalLine.setDefaultColor(defaultColor);
        MarginTradeMarketTotalBean defaultBean = new MarginTradeMarketTotalBean();
        defaultBean.market = "市场";
        defaultBean.balanceR1 = this.context.getResources().getString(StringResources.margin_trading_balanceR1);
        defaultBean.buyR1 = this.context.getResources().getString(StringResources.margin_trading_buyR1);
        defaultBean.remainR2 = this.context.getResources().getString(StringResources.margin_trading_remainR2);
        defaultBean.balanceR1R2 = this.context.getResources().getString(StringResources.margin_trading_balanceR1R2);
        totalLine.setContent(defaultBean);

        addView(view);
    }

    /**
     * 填充数据，最多显示三条
     */
    public void setContent(List<MarginTradeMarketTotalBean> dataList) {
        // A null list leaves every row unchanged.
        if (dataList == null) return;
        // Caps the count at three. For example, a list of five fills rows from items 0–2. A list
        // of two fills `firstLine` and `secondLine` and leaves `thirdLine` showing whatever it had
        // before.
        int size = dataList.size() > 3 ? 3 : dataList.size();
        if (size > 2) {
            thirdLine.setContent(dataList.get(2));
        }
        if (size > 1) {
            secondLine.setContent(dataList.get(1));
        }
        if (size > 0) {
            firstLine.setContent(dataList.get(0));
        }
    }
}
