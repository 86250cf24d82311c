/*
 * Shows several stock-detail info screens against a local server that answers by request path. It
 * then waits for a value from the canned body to appear in the view tree. setUp starts the server
 * for the hosts and tearDown stops it. Each test fills bodies before show or buildActivity
 * triggers the screen's request, and MarketHosts.await polls until the text turns up.
 */
package app.stock.detail.adapter;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jd.jr.stock.market.detail.custom.activity.ShareholderCostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.stock.detail.tzxz.StockTzxzFragment;
import app.stock.usindex.IntroPage;
import app.stock.usindex.UsStockBaseInfoFragment;
import app.stock.usindex.UsStockFinanceInfoFragment;
import app.stock.usindex.UsStockFundFragment;
import app.stock.usindex.UsStockIndexComponentFragment;
import market.capitalflow.CapitalFlowFragment;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The stock detail's info tabs whose rows only show with data build them from the server's
 * answer: margin rows of the fund flow tab, the investment notice, the shareholder sections and
 * the US stock pages (base info, finance statements, fund holdings pies, index introduction).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class InfoTabRowsTest {

    /**
     * The host names handed to MarketHosts.start and stop; the same array must reach both so the
     * hosts set up are the ones torn down.
     */
    static final String[] HOSTS = {"api-prod.example", "market-prod.example", "data-prod.example"};
    /**
     * An envelope with resultCode "0" and code "1" around the data; %s takes the payload JSON.
     */
    static final String OK = "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":%s}}";
    /**
     * Keyed by request path and handed to MarketHosts.answering. Tests add entries after setUp has
     * started the server, before the screen under test sends its request.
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

    /**
     * Passes the stock code as the "code" argument, as the detail screen would, then lets
     * MarketHosts.show attach the fragment. The view returned is the fragment's root, which tests
     * search for row text.
     */
    View show(Fragment fragment, String code) {
        Bundle args = new Bundle();
        args.putString("code", code);
        fragment.setArguments(args);
        MarketHosts.show(fragment);
        return fragment.getView();
    }

    @Test
    public void fundFlowListsTheMarginRows() throws Exception {
        bodies.put("stockzj/index/query", String.format(OK, "{\"rzrq\":{\"dataList\":[{\"data\":"
                + "[{\"value\":\"12-14\"},{\"value\":\"5.1亿\"},{\"value\":\"0.2亿\"},{\"value\":\"5.3亿\"}]}]}}"));
        View root = show(new CapitalFlowFragment(), "SH-600519");
        // The rows arrive from an asynchronous request, so the test waits for the last cell before
        // checking the first.
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "5.3亿")));
        assertNotNull(MarketHosts.findText(root, "12-14"));
    }

    @Test
    public void noticeTabShowsTheInvestmentProfile() throws Exception {
        bodies.put("repojk/tzxz/query", String.format(OK, "{\"tzjeDesc\":\"1000元起\",\"sylDesc\":\"年化2%\","
                + "\"jyDesc\":\"T+1\",\"jysjDesc\":[\"9:30\",\"15:00\"],\"sxflDesc\":\"0.001%\"}"));
        View root = show(new StockTzxzFragment(), "SH-204001");
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "1000元起")));
    }

    @Test
    public void shareholderScreenListsItsSections() throws Exception {
        // This path's answer is a bare code and data object without the OK envelope.
        bodies.put("sInfo/gdInfo", "{\"code\":\"1\",\"data\":{\"gdrs\":[{\"time\":\"2026-09-30\",\"num\":\"12345\",\"change\":\"0.05\"}],"
                + "\"gd\":[{\"name\":\"Holder A\",\"num\":\"100万\",\"radio\":\"5%\",\"change\":\"1\",\"changeStr\":\"增持\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareholderCostActivity.class).putExtra("stockCode", "SH-600000");
        ShareholderCostActivity activity = Robolectric.buildActivity(ShareholderCostActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "Holder A")));
        assertNotNull(MarketHosts.findText(root, "12345"));
        // The section title is not in the body; it shows that the section was built once its rows
        // arrived.
        assertNotNull(MarketHosts.findText(root, "十大股东"));
    }

    @Test
    public void usPagesBuildTheirRows() throws Exception {
        bodies.put("usStockInfo/baseInfo", "{\"code\":\"1\",\"data\":[{\"lable\":\"Exchange\",\"value\":\"NASDAQ\"}]}");
        bodies.put("usStockInfo/financeInfo", "{\"code\":\"1\",\"data\":{\"updateTime\":1797000000000,\"info\":[{\"title\":\"Income\","
                + "\"subTitle\":\"FY2026\",\"items\":[{\"name\":\"Revenue\",\"value\":\"391B\"}]}]}}");
        bodies.put("usstock/getETFPosition", "{\"code\":\"1\",\"data\":{\"upt\":1797000000000,\"info\":[{\"title\":\"Sectors\",\"subTitle\":\"2\","
                + "\"items\":[{\"name\":\"Tech\",\"value\":\"0.6\"},{\"name\":\"Health\",\"value\":\"0.4\"}]}]}}");
        bodies.put("usstock/getUsIndex", "{\"code\":\"1\",\"data\":\"The index follows 100 stocks.\"}");
        // Each page requests its own path from bodies, so all four answers can be in place before
        // the first page is shown.
        View base = show(new UsStockBaseInfoFragment(), "NASDAQ-AAPL");
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(base, "NASDAQ")));
        View finance = show(new UsStockFinanceInfoFragment(), "NASDAQ-AAPL");
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(finance, "391B")));
        View fund = show(new UsStockFundFragment(), "NASDAQ-QQQ");
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(fund, "Sectors")));
        View intro = show(new IntroPage(), "NASDAQ-NDX");
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(intro, "The index follows 100 stocks.")));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void indexWithoutComponentsShowsAnEmptyPageThatATapLeavesStanding() throws Exception {
        // An empty data list is the case that makes the fragment show its empty text.
        bodies.put("usstockdetail/stockListByM_V2", "{\"code\":\"1\",\"data\":[]}");
        UsStockIndexComponentFragment fragment = new UsStockIndexComponentFragment();
        View root = show(fragment, "NASDAQ-NDX");
        TextView empty = MarketHosts.await(() -> MarketHosts.findText(root, "暂无指数数据"));
        assertNotNull(empty);
        // The tap is delivered through the activity's decor view at the empty text's position. The
        // next check shows that the empty page is still there afterwards.
        MarketHosts.touch(fragment.requireActivity().getWindow().getDecorView(), empty);
        assertNotNull(MarketHosts.findText(root, "暂无指数数据"));
    }
}
