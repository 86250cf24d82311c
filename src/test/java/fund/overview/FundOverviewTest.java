/*
 * Tests the fund overview tab against a mock server that answers one basic-info path with BODY,
 * which holds two sections of one two-cell row each. open() builds the tab with the same arguments
 * the detail page gives it, attaches it to a bare activity and polls until the adapter has rows.
 * The first test checks the request and the item types and jump built from that one response. The
 * second test taps the overview header and reads the intent it starts. setUp and tearDown must
 * pass the same host group so that the group the test points at the mock server is restored
 * afterwards.
 */
package fund.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.net.config.ServerHosts;
import java.util.Map;
import org.robolectric.annotation.Config;
import app.stock.detail.tab.DragonTigerDetailItem;
import com.jd.jr.stock.market.detail.fund.ui.activity.FundGeneralSituationActivity;
import com.jd.jr.stock.market.quotes.ui.activity.QuoteRowTapTest;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A fund's overview tab ("简况" of the fund detail page): one basic-info request fills its
 * sections, and the dividend header leads to the dividend page of the fund; a tap on the overview
 * header opens the fund's overview screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class FundOverviewTest {

    /**
     * jjgk and jjfh each carry one dataList row of two values; the tab turns each into one row,
     * which is why the type list below holds exactly one 8 and one 9.
     */
    static final String BODY = "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{"
            + "\"jjgk\":{\"dataList\":[{\"data\":[{\"value\":\"基金类型\"},{\"value\":\"指数型\"}]}]},"
            + "\"jjfh\":{\"dataList\":[{\"data\":[{\"value\":\"2024-06-03\"},{\"value\":\"每10份派0.80元\"}]}]}}}}";
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // the hosts that the started app asks (its start turns the host cache off)
        server = MarketHosts.start(MarketHosts.answering(Map.of("fundjk/index/query", BODY)), ServerHosts.hostGroups.get(2));
    }

    @After
    public void tearDown() throws Exception {
        // Stopping with the same host group as setUp undoes what start did to that group, so later
        // tests see their usual hosts.
        MarketHosts.stop(server, ServerHosts.hostGroups.get(2));
    }

    /** The tab as DetailTabManager makes it for a fund. */
    private FundOverviewFragment open() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("title_name", "简况");
        args.putString("code", "SZ161725");
        args.putInt("page_tab_pos", 2);
        FundOverviewFragment tab = (FundOverviewFragment) Fragment.instantiate(activity, FundOverviewFragment.class.getCanonicalName(), args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Polls for at most 50 × 100 ms, five seconds in all, and stops as soon as the list has
        // items. The sleep gives the network thread time to answer, and idling the main looper
        // runs the callbacks posted there that fill the adapter.
        for (int i = 0; i < 50 && tab.adapter.mList.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return tab;
    }

    @Test
    public void sectionsComeFromOneRequestAndTheDividendHeaderLeadsOn() throws Exception {
        FundOverviewFragment tab = open();
        RecordedRequest request = MarketHosts.take(server, "fundjk/index/query");
        assertTrue(request.getPath(), request.getPath().endsWith("fundjk/index/query"));
        // The code argument given to the fragment reaches the server as the form field uCode.
        assertTrue(request.getBody().readUtf8().contains("uCode=SZ161725"));

        List<Integer> types = new ArrayList<>();
        for (DragonTigerDetailItem item : tab.adapter.mList) {
            types.add(item.getType());
        }
        // overview: header, one row, end; dividends: header, column titles, one row, end
        assertEquals("[5, 8, 3, 5, 10, 9, 3]", types.toString());
        // Index 3 is the second header (type 5) in the list, the one that opens the dividend
        // section.
        DragonTigerDetailItem dividends = tab.adapter.mList.get(3);
        assertEquals("基金分红", dividends.getCellHeader().getCell().getValue());
        // The jump carries the same code and pos 0, so the dividend page opens on its first tab
        // for this fund.
        assertEquals("{\"t\":\"fund_bonus_split\",\"p\":{\"uCode\":\"SZ161725\",\"pos\":0}}",
                dividends.getCellHeader().getCell().getJump().toString());
    }

    @Test
    public void tappingTheOverviewHeaderOpensTheFundOverviewScreen() throws Exception {
        Intent next = QuoteRowTapTest.tap(open().requireActivity(), "基金概况");
        // The intent comes back from the tap helper after it clicks the view whose text is the
        // overview header label.
        assertEquals(FundGeneralSituationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("key_skip_param").contains("SZ161725"));
    }
}
