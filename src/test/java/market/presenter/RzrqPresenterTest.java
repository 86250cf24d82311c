/*
 * Calls queryRzrq three times on one presenter with one CustomRecyclerView. The attached view
 * records the hasMore flag of each onRzrqData call in order. nextPage swaps the margin body in the
 * shared map before each call: first a page with one row, then an empty page, then no body at all.
 * Only the first may offer more.
 */
package market.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.market.bean.MarketRzrqBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import market.listener.RzrqView;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Margin trading (融资融券): a page with rows offers more, an empty page or a failure does not. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class RzrqPresenterTest {

    static final String QUOTE_HOST = "market-prod.example";
    MockWebServer server;
    /**
     * Concurrent because the test rewrites and clears entries while the server keeps answering
     * from the map.
     */
    final Map<String, String> bodies = new ConcurrentHashMap<>();

    /** The next margin page answers with these rows. */
    void nextPage(String rows) {
        // The rows are placed inside the data array, so nextPage("") yields an empty array, while
        // the test's single row is itself a JSON array.
        bodies.put("/appstock/app/q/stockjy/rzrq/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":"
                + "{\"rzrq\":{\"data\":[" + rows + "]}}}}");
    }

    @Before
    public void setUp() throws Exception {
        server = MarketHosts.start(MarketHosts.answering(bodies, 500), QUOTE_HOST);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, QUOTE_HOST);
    }

    @Test
    public void moreIsOfferedOnlyAfterAPageWithRows() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The list supplies the page number that the request carries, and the same list is passed
        // to every call.
        CustomRecyclerView list = new CustomRecyclerView(activity);
        final List<Boolean> hasMore = new ArrayList<>();
        RzrqPresenter presenter = new RzrqPresenter();
        presenter.attachView(new RzrqView() {
            @Override
            public void onRzrqData(MarketRzrqBean bean, boolean isRefresh, boolean more) {
                hasMore.add(more);
            }

            @Override
            public void onRzrqCodes(List<String> codes) {
            }

            @Override
            public void showError(EmptyNewView.EmptyViewType type, String errorTip) {
            }
        });
        nextPage("[\"贵州茅台\",\"120.5亿\"]");

        presenter.queryRzrq(activity, true, "2026-12-14", list);
        assertEquals(Boolean.TRUE, MarketHosts.await(() -> hasMore.isEmpty() ? null : hasMore.get(0)));
        String path = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath();
        // The request must carry the date, monthNum=-3, and the list's current page number.
        assertTrue(path, path.contains("date=2026-12-14") && path.contains("monthNum=-3") && path.contains("pageNum=" + list.getPageNum()));

        nextPage("");
        presenter.queryRzrq(activity, false, "2026-12-14", list);
        // An empty data array gives hasMore false.
        assertEquals(Boolean.FALSE, MarketHosts.await(() -> hasMore.size() < 2 ? null : hasMore.get(1)));
        // Without a body the load fails, yet onRzrqData is still called, with hasMore false.
        bodies.clear();
        presenter.queryRzrq(activity, false, "2026-12-14", list);
        assertEquals(Boolean.FALSE, MarketHosts.await(() -> hasMore.size() < 3 ? null : hasMore.get(2)));
    }
}
