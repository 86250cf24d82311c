/*
 * Opens the stock page as its route would, with a skip-parameter extra naming one stock, against a
 * mock server that answers the trade detail query with four trades, newest first. In the page's
 * first chart tab it clicks the detail button. It then checks that the detail fragment's adapter
 * holds four rows and that the list lays out all four, the last ending within the list's height.
 */
package app.chart.tradedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.net.config.ServerHosts;
import okhttp3.mockwebserver.MockWebServer;
import stock.detail.pager.StockDetailFragment;

/** The minute tab's trade detail (明细) of a stock page: the trades of the server, one row each. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class TradeDetailTabTest {

    @Test
    public void everyTradeShowsAsARow() throws Exception {
        // The trades sit two data levels deep inside resultData; host group 2 is passed with the
        // server and stopped with it at the end.
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of("dealinfo/mingxi/query",
                "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"data\":[[\"1004\",\"14:33:10\",\"10.51\",\"400\",\"B\"],"
                        + "[\"1003\",\"14:33:00\",\"10.49\",\"100\",\"S\"],[\"1002\",\"14:32:09\",\"10.49\",\"200\",\"S\"],"
                        + "[\"1001\",\"14:32:05\",\"10.50\",\"300\",\"B\"]]}}}")), ServerHosts.hostGroups.get(2));
        // as the route opens the stock page
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailContainerActivity.class);
        // The extra is JSON whose array field is itself a JSON string, hence the double escaping;
        // index 0 selects its only stock.
        intent.putExtra("key_skip_param", "{\"p\":{\"index\":0,\"array\":\"[{\\\"code\\\":\\\"SH-600000\\\",\\\"name\\\":\\\"A\\\",\\\"mainType\\\":\\\"10\\\"}]\"}}");
        StockDetailContainerActivity activity = Robolectric.buildActivity(StockDetailContainerActivity.class, intent).setup().get();
        // Called after each step that starts loading, before any view is read.
        MarketHosts.settle();
        StockDetailFragment page = (StockDetailFragment) activity.pagerAdapter.fragments.get("SH-600000");
        TrendFiveDepthFragment minute = (TrendFiveDepthFragment) page.chartController.chartView.tabs.get(0);

        minute.detailButton.performClick();
        MarketHosts.settle();
        // Waits until the activity shows a time of the newest trades.
        MarketHosts.shown(activity, "14:33");
        TradeDetailFragment detail = minute.chartWorker;
        assertEquals(4, detail.adapter.getCount());
        assertEquals("every trade has a row on the screen", 4, detail.listView.getChildCount());
        // Each row must sit fully inside the list, not merely exist as a child.
        assertTrue(detail.listView.getChildAt(3).getBottom() <= detail.listView.getHeight());
        MarketHosts.stop(server, ServerHosts.hostGroups.get(2));
    }
}
