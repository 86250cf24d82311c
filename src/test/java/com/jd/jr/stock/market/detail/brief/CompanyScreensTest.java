/*
 * Starts each company or fund screen with Robolectric against a MockWebServer that MarketHosts
 * puts behind the three HOSTS names, with the ShadowDesUtils shadow installed. Each test fills
 * bodies with the JSON to serve for a path fragment, opens the screen, then waits with
 * MarketHosts.await until findText finds an expected string in the decor view. The
 * financial-report test also reads recorded requests with MarketHosts.take and taps tabs with
 * MarketHosts.touch to check the query each tap sends.
 */
package com.jd.jr.stock.market.detail.brief;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jd.jr.stock.market.detail.brief.ui.activity.CompanyManagerActivity;
import com.jd.jr.stock.market.detail.financialreport.ui.activity.FinancialReportActivity;
import com.jd.jr.stock.market.detail.fund.ui.activity.FundGeneralSituationActivity;
import com.jd.jr.stock.market.detail.hk.ui.fragment.HKStockBalanceActivity;
import com.jd.jr.stock.market.detail.hk.ui.fragment.HKStockCashActivity;
import com.jd.jr.stock.market.detail.hk.ui.fragment.HKStockNewsMoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The company and fund data screens of the stock detail list the rows of the server's answer:
 * the financial report's indicators for the period of its date (and of the season and year tapped), the management (CN and HK codes ask different paths), the fund overview (or the empty view
 * when the server has none), and the HK statements and news list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class CompanyScreensTest {

    static final String[] HOSTS = {"api-prod.example", "market-prod.example", "data-prod.example"};
    /**
     * ROWS is a table template: the first %s is the title and the second the first cell of the
     * only data row, under the fixed labels Name, Post and Since.
     */
    static final String ROWS = "{\"title\":{\"value\":\"%s\"},\"labelList\":{\"data\":[{\"value\":\"Name\"},{\"value\":\"Post\"},{\"value\":\"Since\"}]},"
            + "\"dataList\":[{\"data\":[{\"value\":\"%s\"},{\"value\":\"CEO\"},{\"value\":\"2020\"}]}]}";
    /**
     * OK wraps a data object in the resultCode and code envelope that all the screens' answers
     * share here, the HK statements and news excepted.
     */
    static final String OK = "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":%s}}";
    /**
     * The server reads bodies when a request comes, so a test can add its answers after setUp has
     * already started the server.
     */
    final Map<String, String> bodies = new HashMap<>();
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = MarketHosts.start(MarketHosts.answering(bodies), HOSTS);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, HOSTS);
    }

    <T extends Activity> View start(Class<T> screen, Intent intent) {
        // Setting the class on the given intent lets callers bring their own extras and still
        // reach the screen; the decor view is returned so findText can search the whole window.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }

    View startWith(Class<? extends Activity> screen, String params) {
        return start(screen, new Intent().putExtra("key_skip_param", params));
    }

    @Test
    public void managementListsTheManagersOfCnAndHkStocks() throws Exception {
        // The CN code asks /stockjk/compmanager and the HK code /hkstockjk/compmanager; each body
        // names a different manager, so finding the name shows which path the screen asked.
        bodies.put("/stockjk/compmanager", String.format(OK, "{\"gsgg\":" + String.format(ROWS, "", "Zhang San") + "}"));
        bodies.put("/hkstockjk/compmanager", String.format(OK, "{\"gsgg\":" + String.format(ROWS, "", "Chan Tai Man") + "}"));
        View cn = startWith(CompanyManagerActivity.class, "{\"p\":{\"uCode\":\"SH-600000\"}}");
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(cn, "Zhang San")));
        View hk = startWith(CompanyManagerActivity.class, "{\"p\":{\"uCode\":\"HK-00700\"}}");
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(hk, "Chan Tai Man")));
    }

    @Test
    public void fundOverviewListsItsBlocks() throws Exception {
        bodies.put("fundjk/jjgkinfo", String.format(OK, "{\"jjgk\":[" + String.format(ROWS, "Basics", "Manager Li") + "]}"));
        View fund = startWith(FundGeneralSituationActivity.class, "{\"p\":{\"uCode\":\"SZ-159915\",\"name\":\"ETF\"}}");
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(fund, "Manager Li")));
        assertNotNull(MarketHosts.findText(fund, "Basics"));
    }

    @Test
    public void fundOverviewWithoutDataShowsTheEmptyView() throws Exception {
        // An empty data object inside the same envelope is enough to bring up the empty view text.
        bodies.put("fundjk/jjgkinfo", String.format(OK, "{}"));
        View fund = startWith(FundGeneralSituationActivity.class, "{\"p\":{\"uCode\":\"SZ-159915\",\"name\":\"ETF\"}}");
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(fund, "暂无数据")));
    }

    @Test
    public void hkStatementsAndNewsListTheirRows() throws Exception {
        // The HK statements answer without the OK envelope; its heading has six fields, and the
        // same six are passed to the screens in the intent.
        String sheet = "{\"code\":\"1\",\"data\":[{\"heading\":[\"\",\"\",\"2025\",\"1\",\"年报\",\"百万港元\"],"
                + "\"items\":[{\"key\":\"%s\",\"value\":\"%s\"}]}]}";
        bodies.put("stock/finance/balance-sheet", String.format(sheet, "总资产", "1,234"));
        bodies.put("stock/finance/cash-flow", String.format(sheet, "经营现金流", "567"));
        bodies.put("stock/info/news/list", "{\"code\":\"1\",\"data\":[{\"title\":\"Results beat\",\"source\":\"Wire\","
                + "\"url\":\"http://news.example/1\",\"time\":\"1797000000000\"}]}");
        String[] heading = {"", "", "2025", "1", "年报", "百万港元"};
        View balance = start(HKStockBalanceActivity.class, new Intent().putExtra("stockCode", "HK-00700").putExtra("heading", heading));
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(balance, "1,234")));
        View cash = start(HKStockCashActivity.class, new Intent().putExtra("stockCode", "HK-00700").putExtra("heading", heading));
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(cash, "567")));
        View news = start(HKStockNewsMoreActivity.class, new Intent().putExtra("stockUnicode", "HK-00700"));
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(news, "Wire")));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void financialReportShowsTheIndicatorsOfItsPeriod() throws Exception {
        bodies.put("stockcw/finindex", String.format(OK, "{\"finIndex\":[" + String.format(ROWS, "Per share", "EPS 1.2") + "]}"));
        View report = startWith(FinancialReportActivity.class, "{\"p\":{\"uCode\":\"SH-600000\",\"date\":\"2025-09-30\"}}");
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(report, "EPS 1.2")));
        // The report's date 2025-09-30 puts year=2025 into the first request.
        assertTrue(MarketHosts.take(server, "stockcw/finindex").getPath().contains("year=2025"));
        // Tapping the 半年报 tab asks again for the same year with dateType=2.
        MarketHosts.touch(report, MarketHosts.findText(report, "半年报"));
        assertNotNull(MarketHosts.take(server, "year=2025&dateType=2"));
        // The year option four before the current year is tapped next, and its request keeps
        // dateType=2 from the earlier tab.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 4;
        MarketHosts.touch(report, MarketHosts.findText(report, year + "年"));
        assertNotNull(MarketHosts.take(server, "year=" + year + "&dateType=2"));
    }
}
