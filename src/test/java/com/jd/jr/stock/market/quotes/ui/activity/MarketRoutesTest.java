/*
 * Walks a table of ARouter paths under /jdRouterGroupMarket and navigates to each one with a
 * key_skip_param of "{}". For every path it waits for the started intent and checks the target
 * class and the extra that was carried through. It also checks that the package manager resolves
 * the intent, which requires the screen to be declared in the manifest. ARouter is brought up
 * through AppApplication.initSdks, and the music service binding has to be registered before that
 * call.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jd.jt2.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.player.MusicService;
import org.robolectric.RuntimeEnvironment;

/**
 * The market screens are opened by their ARouter paths (links from the home page, quote cards and
 * other screens): each path leads to its screen, and the manifest declares it.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketRoutesTest {
    /**
     * Each pair is a route suffix and a class name relative to com.jd.jr.stock.market; for example
     * "ahlist" must start com.jd.jr.stock.market.quotes.ui.activity.HKMarketAHTopActivity.
     */
    static final String[][] ROUTES = {
            {"godzjy", "quotes.ui.activity.BlockTradingActivity"},
            {"godzjydetail", "quotes.ui.activity.BlockTradingDetailActivity"},
            {"fund_top", "quotes.ui.activity.FundRankingActivity"},
            {"ahlist", "quotes.ui.activity.HKMarketAHTopActivity"},
            {"hk_rank", "quotes.ui.activity.HKMarketChangeTopActivity"},
            {"gorzrq", "quotes.ui.activity.MarginTradingActivity"},
            {"gorzrqdetail", "quotes.ui.activity.MarginTradingDetailsActivity"},
            {"gobklist", "quotes.ui.activity.MarketChangeTopIndustryActivity"},
            {"goranklist", "quotes.ui.activity.MarketRankListNewActivity"},
            {"fund_wenjian", "quotes.ui.activity.NewFundFinancingActivity"},
            {"fund_market", "quotes.ui.activity.NewFundIndexActivity"},
            {"fund_dingtou", "quotes.ui.activity.NewFundInvestActivity"},
            {"gousranklist", "quotes.ui.activity.USMarketChangeTopListActivity"},
            {"etf_filter", "quotes.ui.activity.USMarketEtfFilterActivity"},
            {"etf_result", "quotes.ui.activity.USMarketEtfFilterListActivity"},
            {"gomoreetf", "quotes.ui.activity.USMarketEtfListMainActivity"},
            {"etf_list", "quotes.ui.activity.USMarketEtfListSubActivity"},
            {"dragon_tiger_market", "ui.activity.DragonTigerMarketActivity"},
            {"dragon_tiger_detail", "ui.activity.DragonTigerDetailActivity"},
            {"bonus_market", "ui.activity.BonusShareMarketActivity"},
            {"bonus_detail", "ui.activity.BonusShareDetailActivity"},
            {"restricted_sale_market", "ui.activity.NonTradableMarketActivity"},
            {"restricted_sale", "ui.activity.NonTradableDetailActivity"},
            {"income_percent", "ui.activity.CompanyBusinessFormActivity"},
            {"gorzrq_market", "ui.activity.MarketRzrqActivity"},
            {"gorzrq_detail", "ui.activity.SelfStockRzrqActivity"},
            {"godzjy_market", "ui.activity.MarketDzjyActivity"},
            {"godzjy_detail", "ui.activity.SelfStockDzjyActivity"},
            {"gomarket", "ui.activity.MarketIndexActivity"},
            {"hsgt", "ui.activity.HSHKTongActivity"},
            {"24hotstocks", "ui.activity.Stock24HotListActivity"},
            {"company_detail_list", "detail.brief.ui.activity.CompanyDataActivity"},
            {"company_manage", "detail.brief.ui.activity.CompanyManagerActivity"},
            {"stock_shareholders", "detail.brief.ui.activity.EquityShareholdersActivity"},
            {"fund_bonus_split", "detail.fund.ui.activity.FundBonusSplitActivity"},
            {"fund_overview", "detail.fund.ui.activity.FundGeneralSituationActivity"},
            {"financial_report", "detail.financialreport.ui.activity.FinancialReportActivity"},
            {"price_remind", "detail.custom.activity.StockPriceRemindActivity"},
            {"stock_detail", "detail.custom.StockDetailContainerActivity"},
    };

    @Test
    public void eachMarketPathOpensItsDeclaredScreen() throws Exception {
        // The same application is used for navigation, for reading started activities and for the
        // manifest lookup.
        Application app = RuntimeEnvironment.getApplication();
        // the SDKs, ARouter among them, start once the user has accepted the agreement; the
        // music service that they bind answers with its own binder, as in-process
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(null));
        // This runs only after the bind answer is registered, so the service bind made during SDK
        // start gets the service's binder.
        AppApplication.initSdks();
        for (String[] route : ROUTES) {
            // Uses the application as the navigation context, so started intents are recorded on
            // the application's shadow.
            ARouter.getInstance().build("/jdRouterGroupMarket/" + route[0])
                    .withString("key_skip_param", "{}").navigation(app);
            // ARouter runs its interceptors off the main thread, then starts the screen on it
            Intent started = null;
            // Up to 50 rounds of 20 ms, about one second per route; each round idles the main
            // looper so the posted start runs, and getNextStartedActivity consumes the intent, so
            // the next route cannot see it.
            for (int i = 0; started == null && i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(app).getNextStartedActivity();
            }
            // The route suffix is the assertion message, so a failure names the path.
            assertNotNull(route[0], started);
            assertEquals(route[0], "com.jd.jr.stock.market." + route[1], started.getComponent().getClassName());
            // The extra must reach the screen unchanged through the router.
            assertEquals("{}", started.getStringExtra("key_skip_param"));
            // resolveActivity returns null for an activity the manifest doesn't declare.
            assertNotNull(route[1] + " is not in the manifest", app.getPackageManager().resolveActivity(started, 0));
        }
    }
}
