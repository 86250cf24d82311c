/*
 * Declares a routed template page that gives its TemplatePageActivity2 base only the page id
 * fund_wenjian, the middle title 稳健理财, and no search.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.res2.TemplatePageActivity2;

@Route(path = "/jdRouterGroupMarket/fund_wenjian")
public class NewFundFinancingActivity extends TemplatePageActivity2 {

    @Override
    public String getPageId() {
        return "fund_wenjian";
    }

    @Override
    public String getMiddleTitle() {
        return "稳健理财";
    }

    @Override
    public boolean hasSearch() {
        return false;
    }

}
