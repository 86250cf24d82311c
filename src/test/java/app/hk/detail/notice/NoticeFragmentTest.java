/*
 * Checks that the HK notices fragment, given a stock code in its arguments, asks a mock quote host
 * for the first page of notices and shows the returned title. setUp starts a MockWebServer that
 * answers the notice list path, registering it for QUOTE_HOST through MarketHosts, and tearDown
 * releases it. The test shows the fragment, waits for the title to render, then reads the recorded
 * request to check its query.
 */
package app.hk.detail.notice;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An HK stock's notices tab (公告): the first page, ten a page, comes from the quote host. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class NoticeFragmentTest {

    /**
     * Passed to both MarketHosts.start and MarketHosts.stop, so the host set up before a test is
     * the one released after it.
     */
    static final String QUOTE_HOST = "market-prod.example";
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The canned reply has resultCode 0 and a data list with a single notice, whose title the
        // test later looks for on screen.
        server = MarketHosts.start(MarketHosts.answering(Map.of("/appstock/app/q/hkstock/info/notice/list",
                "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":["
                        + "{\"id\":\"n1\",\"title\":\"2026年中期报告\",\"time\":\"1797000000000\"}]}}")), QUOTE_HOST);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, QUOTE_HOST);
    }

    @Test
    public void firstPageOfNoticesIsListed() throws Exception {
        Bundle args = new Bundle();
        args.putString("code", "HK-00700");
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        FragmentActivity activity = MarketHosts.show(fragment);
        View root = fragment.getView();

        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "2026年中期报告")));
        // The title is already on screen by now, so the request that fetched it has been recorded
        // and is taken here without waiting long.
        String path = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath();
        // Page 1 with page size 10, and the code from the arguments sent as uCode; the path is the
        // failure message so a mismatch shows the actual query.
        assertTrue(path, path.contains("uCode=HK-00700") && path.contains("p=1") && path.contains("ps=10"));
    }
}
