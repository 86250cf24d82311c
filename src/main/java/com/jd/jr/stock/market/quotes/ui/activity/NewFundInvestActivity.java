/*
 * Configures a template page through plain values: a fixed page id, no search entry and a fixed
 * middle title, with everything else left to the template base class.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.res2.TemplatePageActivity2;

/**
 * 定投专区
 */
@Route(path = "/jdRouterGroupMarket/fund_dingtou")
public class NewFundInvestActivity extends TemplatePageActivity2 {

    @Override
    public String getPageId() {
        return "fund_dingtou";
    }

    @Override
    public boolean hasSearch() {
        return false;
    }

    @Override
    public String getMiddleTitle() {
        return "定投专区";
    }

}
