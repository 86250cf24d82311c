/*
 * Drives the watch-list fragment against two fakes: a MockWebServer that stands in for the portal
 * and quotes the locally saved codes, and an HTTPS proxy that returns a two-stock hot list. setUp
 * must swap AppConfig.IFIS_URL before the fragment is shown so its quote call reaches the fake,
 * and tearDown puts the saved value back. One test saves two codes and checks the quoted rows,
 * header sorting and a hot-list tap; the other starts empty and checks where the add button leads.
 */
package app.optional.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.util2.OptionalStockHelper;

import com.jd.jt2.app.activities.NoActionBarWebContainer;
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

/**
 * The watch-list (自选) page: logged out, it asks the portal for quotes of the locally saved stocks,
 * and the gateway (https://gateway.example, reached through this machine's https proxy setting and
 * a test certificate the JVM is told to trust) for the hot list that the flipper turns over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class, qualifiers = "w360dp-h640dp-xxhdpi")
public class OptionalFragmentTest {

    MockWebServer server, gateway;
    /**
     * Holds the portal base that setUp replaces, so tearDown can restore it for the tests that
     * follow.
     */
    String portal;

    @Before
    public void setUp() throws Exception {
        server = MarketHosts.start(MarketHosts.answering(Map.of("/customer/app/optional/selectOptionalStockLists",
                "{\"code\":\"0\",\"list\":[{\"name\":\"贵州茅台\",\"stockName\":\"贵州茅台\",\"uniqueCode\":\"SH-600519\",\"stockCode\":\"600519\","
                        + "\"dealedLastPrice\":\"1688.00\",\"dealedRaisePercent\":\"+1.20%\",\"lastPrice\":1688,\"raisePercent\":1.2},"
                        + "{\"name\":\"平安银行\",\"stockName\":\"平安银行\",\"uniqueCode\":\"SZ-000001\",\"stockCode\":\"000001\","
                        + "\"dealedLastPrice\":\"10.50\",\"dealedRaisePercent\":\"+3.40%\",\"lastPrice\":10.5,\"raisePercent\":3.4}]}")));
        portal = app.config.AppConfig.IFIS_URL;
        // server.url("/") ends in a slash and the app's paths start with one, so the slash is
        // dropped to keep request paths such as /customer/app/optional/selectOptionalStockLists as
        // the fake matches them.
        app.config.AppConfig.IFIS_URL = server.url("/").toString().replaceAll("/$", "");
        gateway = MarketHosts.startHttpsProxy(getClass(), "gateway.p12", "{\"resultData\":{\"data\":{\"dataList\":["
                + "{\"stockCode\":\"SH-600036\",\"stockName\":\"招商银行\",\"price\":\"35.10\",\"changeRatio\":\"1.50%\",\"change\":\"0.52\"},"
                + "{\"stockCode\":\"SH-601318\",\"stockName\":\"中国平安\",\"price\":\"48.20\",\"changeRatio\":\"-0.80%\",\"change\":\"-0.39\"}]}}}");
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stopHttpsProxy(gateway);
        app.config.AppConfig.IFIS_URL = portal;
        MarketHosts.stop(server);
    }

    @Test
    public void loggedOutTheLocalListIsQuotedByThePortalAndSortsByTheHeader() throws Exception {
        // The codes are saved before the fragment exists, so its first load already sees both.
        Map<String, OptionalBean> saved = new HashMap<>();
        for (String code : new String[]{"600519", "000001"}) {
            OptionalBean bean = new OptionalBean();
            bean.setStockCode(code);
            OptionalStockHelper.saveStockMap(code, saved, true, bean);
        }

        OptionalFragment fragment = new OptionalFragment();
        FragmentActivity activity = MarketHosts.show(fragment);

        // 1688.00 is the portal's dealedLastPrice text, so finding it proves the response was
        // drawn and not only requested.
        assertNotNull(MarketHosts.shown(activity, "1688.00"));
        String sent = MarketHosts.take(server, "selectOptionalStockLists").getBody().readUtf8();
        assertTrue(sent, sent.contains("600519") && sent.contains("000001"));
        // Expected orders follow the quotes: price 1688 against 10.50, so the first touch on 最新价
        // puts 贵州茅台 on top and the second reverses it; change 3.40% against 1.20%, so the first
        // touch on 涨跌幅 puts 平安银行 on top and the next flips it.
        MarketHosts.touch(activity, "最新价");
        assertTrue(above(activity, "贵州茅台", "平安银行"));
        MarketHosts.touch(activity, "最新价");
        assertTrue(above(activity, "平安银行", "贵州茅台"));
        MarketHosts.touch(activity, "最新价");
        MarketHosts.touch(activity, "涨跌幅");
        assertTrue(above(activity, "平安银行", "贵州茅台"));
        MarketHosts.touch(activity, "涨跌幅");
        assertTrue(above(activity, "贵州茅台", "平安银行"));

        // the hot list turns over in the flipper; a touch on the shown stock opens its detail
        MarketHosts.touch(activity, "招商银行");
        // SH-600036 is the hot list's first code, and the detail intent must carry it in its
        // key_skip_param extra.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(detail), detail.getStringExtra("key_skip_param").contains("SH-600036"));
    }

    @Test
    public void anEmptyListOffersToAddAStock() throws Exception {
        // Saving with false and no bean gives the fragment the empty local list this test starts
        // from.
        OptionalStockHelper.saveStockMap("600519", new HashMap<>(), false, null);
        FragmentActivity activity = MarketHosts.show(new OptionalFragment());

        MarketHosts.touch(activity, "添加自选");
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoActionBarWebContainer.class.getName(), search.getComponent().getClassName());
    }

    /** Whether the first text shows above the second once the screen is laid out. */
    private static boolean above(Activity activity, String first, String second) throws InterruptedException {
        // Compares only the vertical centres, index 1; the row drawn higher has the smaller window
        // y.
        return centre(MarketHosts.shown(activity, first))[1] < centre(MarketHosts.shown(activity, second))[1];
    }

    private static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view at (0, 300) that is 360 wide and 100 high gives the centre (180, 350).
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }
}
