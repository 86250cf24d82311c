/*
 * Market home page built on TemplatePageActivity, supplying its title and channel parameter. It
 * stops the shared PollTimer in onPause and restarts it in onResume, so polling runs only while
 * this page is in the foreground.
 */
package com.jd.jr.stock.market.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.http.poll.PollTimer;
import app.res2.TemplatePageActivity;

/**
 * 行情主页
 *
 */
@Route(path = "/jdRouterGroupMarket/gomarket")
public class MarketIndexActivity extends TemplatePageActivity {

    @Override
    public void onPause() {
        super.onPause();

        PollTimer.getInstance().stop();
    }

    @Override
    public void onResume() {
        super.onResume();

        PollTimer.getInstance().restart();
    }

    @Override
    public String getTitleText() {
        return "行情";
    }

    @Override
    public String getChannelParam() {
        return "finance_market";
    }
}
