/*
 * Calls queryTradeDay on a presenter whose attached view records every onBlockTradeCodes answer in
 * order. The first call runs with a trade-day body registered, and the second runs after the
 * shared bodies map has been emptied. The same server answers both calls from that map, so the
 * change between them decides what the view receives.
 */
package market.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.market.bean.MarketBlockTradeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import market.listener.BlockTradeView;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Block trading (大宗交易): the trade days of the last 90 days come from the quote host; a failure reaches the view as no days. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class BlockTradePresenterTest {

    static final String QUOTE_HOST = "market-prod.example";
    MockWebServer server;
    /**
     * Concurrent because the test changes this map between calls while the server keeps answering
     * from it.
     */
    final Map<String, String> bodies = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        bodies.put("/appstock/app/q/stockjy/tradeday/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":"
                + "{\"tradeDay\":[\"2026-12-14\",\"2026-12-11\"]}}}");
        server = MarketHosts.start(MarketHosts.answering(bodies, 500), QUOTE_HOST);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, QUOTE_HOST);
    }

    @Test
    public void tradeDaysReachTheViewAndAFailureGivesNone() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Object> answers = new ArrayList<>();
        BlockTradePresenter presenter = new BlockTradePresenter();
        presenter.attachView(new BlockTradeView() {
            @Override
            public void onBlockTradeData(MarketBlockTradeBean bean, boolean isRefresh, boolean hasMore) {
            }

            @Override
            public void onBlockTradeCodes(List<String> list) {
                // A null list is stored as "none", so a failed load still adds an entry, and
                // answers stays in call order.
                answers.add(list == null ? "none" : list);
            }

            @Override
            public void showError(EmptyNewView.EmptyViewType type, String errorTip) {
            }
        });

        presenter.queryTradeDay(activity, "2026-12-15");
        // await polls until the first answer arrives.
        Object days = MarketHosts.await(() -> answers.isEmpty() ? null : answers.get(0));
        // String.valueOf of the list prints "[a, b]", so both days are checked in server order.
        assertEquals("[2026-12-14, 2026-12-11]", String.valueOf(days));
        String path = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath();
        // The request must carry market=SH, the date passed in, and days=-90.
        assertTrue(path, path.contains("market=SH") && path.contains("date=2026-12-15") && path.contains("days=-90"));

        // With the body gone, the second request has no registered answer, and the view must
        // receive null.
        bodies.clear();
        presenter.queryTradeDay(activity, "2026-12-15");
        assertEquals("none", MarketHosts.await(() -> answers.size() < 2 ? null : answers.get(1)));
    }
}
