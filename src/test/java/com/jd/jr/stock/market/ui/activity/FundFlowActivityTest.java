/*
 * Opens the fund flow screen through the router jump and checks it against a mock server for host
 * group 2. The screen asks stockzj/index/query for the stock's capital ranking, and its pages ask
 * mktHs/index/secRank for their ranked lists. setUp answers the lists with two stocks. Single
 * tests replace the dispatcher to time the answers, to page through forty stocks, or to fail the
 * ranking. Dispatchers run on the server's threads, so any state they share with the test sits in
 * a latch or an atomic flag.
 */
package com.jd.jr.stock.market.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.jd.jr.stock.frame.widget.EmptyNewView;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.net.config.ServerHosts;
import app.resources.ViewIds;
import h.g.a.b.b.router.Router;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The fund flow jump (route market_fund_flow) opens the fund flow screen, which asks for the
 * stock's capital ranking and shows its three pages; each page lists the stocks of the sector
 * ranking, and a row tap reports the row's stock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class FundFlowActivityTest {
    /**
     * An empty but successful ranking answer, with total 0 and no rows, used wherever a test does
     * not look at the ranking.
     */
    static final String CAPITAL_RANKING = "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"total\":0,\"data\":[],\"secInfos\":[]}}}";
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Each row holds four strings, and its last two are the amount and the change that are
        // shown. The secInfos entry at the same index gives the row its name and code.
        server = MarketHosts.start(MarketHosts.answering(Map.of("mktHs/index/secRank",
                "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"total\":2,"
                        + "\"data\":[[\"0\",\"0\",\"5.3亿\",\"+1.20%\"],[\"1\",\"0\",\"-1.1亿\",\"-0.50%\"]],"
                        + "\"secInfos\":[{\"name\":\"Stock A\",\"code\":\"600519\"},{\"name\":\"Stock B\",\"code\":\"000001\"}]}}}")),
                ServerHosts.hostGroups.get(2));
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, ServerHosts.hostGroups.get(2));
    }

    /**
     * Goes through the router instead of building the activity directly. This also proves that the
     * route name leads to FundFlowActivity and that the started intent carries the stock code the
     * screen reads.
     */
    private FundFlowActivity open() {
        Router.open(RuntimeEnvironment.getApplication(), "{\"t\":\"market_fund_flow\",\"p\":{\"uCode\":\"SH-600000\"}}");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FundFlowActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FundFlowActivity.class, next).setup().get();
    }

    @Test
    public void fundFlowJumpOpensTheScreenForTheStock() throws Exception {
        FundFlowActivity activity = open();
        // Lets the requests and their answers run through before the request is taken from the
        // server.
        MarketHosts.settle();
        RecordedRequest request = MarketHosts.take(server, "/stockzj/index/query");
        // The request body is form-encoded, so the code appears as uCode=SH-600000.
        assertTrue(request.getBody().readUtf8().contains("uCode=SH-600000"));
        assertEquals(3, ((TabLayout) activity.findViewById(ViewIds.fund_flow_tablayout)).getTabCount());
    }

    @Test
    public void aPageListsTheRankedStocksAndARowTapReportsItsStock() throws Exception {
        FundFlowActivity activity = open();
        View name = MarketHosts.shown(activity, "Stock A");
        assertNotNull(name);
        View page = activity.getWindow().getDecorView();
        assertNotNull(MarketHosts.findText(page, "+1.20%"));
        assertNotNull(MarketHosts.findText(page, "Stock B"));
        ((View) name.getParent()).performClick();
        assertEquals("sname:Stock A", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingWithTheStocksRankingAnsweredRaisesNothing() throws Exception {
        // the stock's ranking answers once the first pages have asked for their lists, and before those lists come
        CountDownLatch pagesAsked = new CountDownLatch(2);
        // The ranking request waits up to five seconds for two list requests to arrive, so it is
        // answered while those lists are still pending; once the five seconds pass it answers
        // anyway. Each list answer is held back 800 ms, so the lists land after the ranking.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().contains("stockzj/index/query")) {
                    pagesAsked.await(5, TimeUnit.SECONDS);
                    return new MockResponse().setBody(CAPITAL_RANKING);
                }
                pagesAsked.countDown();
                return new MockResponse().setBodyDelay(800, TimeUnit.MILLISECONDS).setBody("{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"total\":1,"
                        + "\"data\":[[\"0\",\"0\",\"5.3亿\",\"+1.20%\"]],\"secInfos\":[{\"name\":\"Stock A\",\"code\":\"600519\"}]}}}");
            }
        });
        // Errors the main thread would raise unhandled are collected here instead. The handler
        // that was in place before is restored in finally, even when an assertion fails.
        List<Throwable> raised = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> raised.add(error));
        try {
            FundFlowActivity activity = open();
            MarketHosts.settle();
            assertNotNull(MarketHosts.shown(activity, "Stock A"));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        // An empty list means that the ranking arriving between the pages' requests and their
        // answers raised nothing.
        assertEquals(List.of(), raised);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void afterADragEachRowShowsTheStockOfItsRank() throws Exception {
        // 40 ranked stocks, "Stock n" at rank n; an answer holds at most 20 rows from startRow on
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request except the ranked list gets the empty ranking.
                if (!request.getPath().contains("mktHs/index/secRank")) return new MockResponse().setBody(CAPITAL_RANKING);
                // Pages through the forty stocks starting at startRow, with at most 20 rows, at
                // most pageSize rows, and never past 40. With startRow 20 and pageSize 30, end is
                // min(40, 20 + 20) = 40, so Stock 20 to Stock 39 come back.
                int start = Integer.parseInt(request.getRequestUrl().queryParameter("startRow"));
                int end = Math.min(40, start + Math.min(20, Integer.parseInt(request.getRequestUrl().queryParameter("pageSize"))));
                StringBuilder data = new StringBuilder(), infos = new StringBuilder();
                for (int n = start; n < end; n++) {
                    data.append(n > start ? "," : "").append("[\"0\",\"0\",\"1亿\",\"+1.00%\"]");
                    // Stock n gets the code 60 followed by n, so Stock 5 has code 605. Names
                    // follow the absolute rank, which lets the test check each row against its
                    // adapter position.
                    infos.append(n > start ? "," : "").append("{\"name\":\"Stock ").append(n).append("\",\"code\":\"60").append(n).append("\"}");
                }
                return new MockResponse().setBody("{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"total\":40,"
                        + "\"data\":[" + data + "],\"secInfos\":[" + infos + "]}}}");
            }
        });
        FundFlowActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // Waits until Stock 0 shows; the loop below climbs from its text to the RecyclerView that
        // holds it.
        View row = MarketHosts.shown(activity, "Stock 0");
        while (!(row instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row;
        // a finger drags the list up by 1200 px and lets go without a fling
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The drag starts halfway across the list and 100 px above its bottom edge, in window
        // coordinates. The xxhdpi qualifier gives a density of 3, so the 360 by 640 dp screen is
        // 1080 by 1920 px.
        float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() - 100;
        MarketHosts.drag(root, x, y, 0, -100);
        MarketHosts.settle();
        // After the drag no child may sit at position 0, and each child at position n must show
        // Stock n.
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            int rank = list.getChildAdapterPosition(list.getChildAt(i));
            assertTrue(rank > 0);
            assertNotNull("row " + rank, MarketHosts.findText(list.getChildAt(i), "Stock " + rank));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRetryAfterAFailedLoadTakesTheErrorViewAway() throws Exception {
        // the stock's ranking fails until the user retries
        AtomicBoolean down = new AtomicBoolean(true);
        // Answers the ranking with CAPITAL_RANKING. The dispatcher below passes every request to
        // it except a ranking request made while the flag is set.
        Dispatcher pages = MarketHosts.answering(Map.of("stockzj/index/query", CAPITAL_RANKING));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // While down is set, each ranking request gets a 500. The flag is atomic because
                // dispatch runs on a server thread while the test changes it.
                if (request.getPath().contains("stockzj/index/query") && down.get()) {
                    return new MockResponse().setResponseCode(500);
                }
                return pages.dispatch(request);
            }
        });
        FundFlowActivity activity = open();
        MarketHosts.settle();
        EmptyNewView empty = activity.findViewById(ViewIds.fund_empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        down.set(false);
        // Touches the empty view's image to retry. With down cleared the ranking now succeeds, and
        // the empty view must go away.
        MarketHosts.touch(activity.getWindow().getDecorView(), empty.mEmptyImageView);
        MarketHosts.settle();
        assertEquals(View.GONE, empty.getVisibility());
    }
}
