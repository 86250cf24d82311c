package app.optional.view;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.util2.OptionalStockHelper;

import com.jd.jt2.app.bean.OptionalBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The watch-list (自选) page: logged out, it asks the portal for quotes of the locally saved stocks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class OptionalFragmentTest {

    MockWebServer server;
    String portal;

    @Before
    public void setUp() throws Exception {
        server = MarketHosts.start(MarketHosts.answering(Map.of("/customer/app/optional/selectOptionalStockLists",
                "{\"code\":\"0\",\"list\":[{\"stockName\":\"贵州茅台\",\"uniqueCode\":\"SH-600519\",\"stockCode\":\"600519\","
                        + "\"dealedLastPrice\":\"1688.00\",\"dealedRaisePercent\":\"+1.20%\",\"raisePercent\":1.2}]}")));
        portal = app.config.AppConfig.IFIS_URL;
        app.config.AppConfig.IFIS_URL = server.url("/").toString().replaceAll("/$", "");
    }

    @After
    public void tearDown() throws Exception {
        app.config.AppConfig.IFIS_URL = portal;
        MarketHosts.stop(server);
    }

    @Test
    public void loggedOutTheLocalListIsQuotedByThePortal() throws Exception {
        OptionalBean saved = new OptionalBean();
        saved.setStockCode("600519");
        saved.setStockName("贵州茅台");
        OptionalStockHelper.saveStockMap("600519", new HashMap<>(), true, saved);

        OptionalFragment fragment = new OptionalFragment();
        FragmentActivity activity = MarketHosts.show(fragment);
        View root = fragment.getView();

        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(root, "1688.00")));
        assertNotNull(MarketHosts.findText(root, "贵州茅台"));
        String sent = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(sent, sent.contains("600519"));
    }
}
