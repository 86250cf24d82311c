/*
 * Sets up a fund ranking fragment the way its screen would, by binding a header that holds the
 * fund types and periods, then shows it against a mock API host. The selections in that header
 * decide the request. The test checks both the recorded query and the row drawn from the reply.
 * bindHeader runs before show, so the header is in place when the fragment first loads.
 */
package app.market.etf.list;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.jr.stock.market.quotes.bean.FundHeadSelectData;
import com.jd.jr.stock.market.quotes.bean.NewFundSortBean;

import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A fund ranking tab (业绩榜), set up as the ranking screen does: it asks for the list of the
 * selected fund type and period, and shows it ranked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class FundRankFragmentTest {

    static final String API_HOST = "api-prod.example";
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The reply's data is a plain array with one ranked fund; its name and code are what the
        // test looks for.
        server = MarketHosts.start(MarketHosts.answering(Map.of("fund_ranking/getFundList", "{\"code\":\"1\",\"data\":[{\"rank\":1,\"fundSortName\":\"易方达蓝筹精选\","
                + "\"fundType\":\"混合型\",\"fundCode\":\"005827\",\"value\":\"+35.20%\"}]}")), API_HOST);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, API_HOST);
    }

    @Test
    public void theSelectedTypeAndPeriodAreRankedFromTheServer() throws Exception {
        // Only one fund type, hh, so the type filter has a single choice and that id is what
        // fundType must carry.
        List<NewFundSortBean> types = new Gson().fromJson("[{\"id\":\"hh\",\"title\":\"混合型\"}]",
                new TypeToken<List<NewFundSortBean>>() { }.getType());
        // Two periods, with the second marked selected; the request must use 1y, not 1m, the first
        // entry.
        List<NewFundSortBean> periods = new Gson().fromJson("[{\"id\":\"1m\",\"title\":\"近1月\"},{\"id\":\"1y\",\"title\":\"近1年\",\"selected\":true}]",
                new TypeToken<List<NewFundSortBean>>() { }.getType());
        FundHeadSelectData head = new FundHeadSelectData.Builder().setLeftClickable(true).setLeftSortList(types)
                .setCenterTitle("基金名称").setRightClickable(true).setRightSortList(periods).create();
        FundRankFragment fragment = new FundRankFragment();
        fragment.bindHeader(head, "按区间收益率排序", "业绩榜", "", 0);

        FragmentActivity activity = MarketHosts.show(fragment);
        View root = fragment.getView();

        // Waits for the ranked row before the recorded request is read.
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "易方达蓝筹精选")));
        assertNotNull(MarketHosts.findText(root, "005827"));
        String path = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath();
        // rankType=1 together with the chosen type hh and the selected period 1y.
        assertTrue(path, path.contains("rankType=1") && path.contains("fundType=hh") && path.contains("timeType=1y"));
    }
}
