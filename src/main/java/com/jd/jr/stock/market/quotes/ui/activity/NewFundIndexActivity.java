/*
 * Hosts a fund market fragment inside a template page and supplies the page's tracking name, title
 * and page code. showContentFragment fills the main container, either reusing the fragment already
 * there or adding a new one, and keeps it in marketFragment. getTitlePage reads that field, so it
 * returns an empty string until the fragment has been assigned.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.resources.ViewIds;
import app.market.etf.list.FundMarketActivity;
import app.res2.TemplatePageActivity2;

import androidx.fragment.app.FragmentTransaction;

/**
 * 基金首页
 */
@Route(path = "/jdRouterGroupMarket/fund_market")
public class NewFundIndexActivity extends TemplatePageActivity2 {

    public FundMarketActivity marketFragment;

    @Override
    public String getTrackName() {
        return "jdgp_market_fund_search";
    }

    @Override
    public String getMiddleTitle() {
        return "基金";
    }


    @Override
    public String getTitlePage() {
        if (marketFragment != null) {
            return marketFragment.getPageCode();
        }
        return "";
    }

    @Override
    public void showContentFragment() {
        // A fragment restored with the activity is kept; otherwise a new one is added.
        Object existing = getSupportFragmentManager().findFragmentById(ViewIds.fl_main_layout);
        if (existing instanceof FundMarketActivity) {
            marketFragment = (FundMarketActivity) existing;
            return;
        }
        marketFragment = new FundMarketActivity();
        // The transaction is committed without waiting, so the new fragment is attached after this
        // method returns.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(ViewIds.fl_main_layout, marketFragment);
        transaction.commit();
    }
}
