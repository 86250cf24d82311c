/*
 * Opens FundBonusSplitActivity with a skip parameter carrying a fund code, a name and pos 0,
 * against a MockWebServer for the third host group of ServerHosts. The dividend query is answered
 * from a map the test fills before opening. open() steps the main looper until the BonusFragment
 * exists and has left its loading state. The test then checks the request's query, the number of
 * listed rows and the summary label's two texts.
 */
package app.fund.detail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.jd.jr.stock.market.detail.fund.ui.activity.FundBonusSplitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.dialog.common.StatePlaceholder;
import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.net.config.ServerHosts;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.annotation.Config;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Fund detail, dividends: the page that the fund overview's "基金分红" header opens
 * (route fund_bonus_split, pos 0) fetches the fund's dividends and lists them under their summary.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class FundBonusTest {

    /**
     * This is the same map instance handed to answering in setUp. Entries a test puts in after
     * setUp are therefore still served. LinkedHashMap keeps the entries in insertion order.
     */
    final Map<String, String> bodies = new LinkedHashMap<>();
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // the hosts that the started app asks (its start turns the host cache off)
        server = MarketHosts.start(MarketHosts.answering(bodies), ServerHosts.hostGroups.get(2));
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, ServerHosts.hostGroups.get(2));
    }

    /**
     * Launches the activity, then polls up to 50 times. Each round idles the main looper, takes
     * any BonusFragment from the fragment manager, and sleeps 100 ms, for about 5 s at most. It
     * fails through assertNotNull if the fragment never appears.
     */
    private BonusFragment open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundBonusSplitActivity.class)
                .putExtra("key_skip_param", "{\"p\":{\"uCode\":\"SZ161725\",\"name\":\"白酒基金\",\"pos\":0}}");
        FundBonusSplitActivity activity = Robolectric.buildActivity(FundBonusSplitActivity.class, intent).setup().get();
        BonusFragment bonus = null;
        // The loop ends early only once a BonusFragment is found and its placeholder state is no
        // longer STATE_LOADING.
        for (int i = 0; i < 50 && (bonus == null || bonus.stateView.state == StatePlaceholder.STATE_LOADING); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof BonusFragment) bonus = (BonusFragment) f;
            }
            // The sleep gives the network work time to finish, since idling the main looper alone
            // does not run it.
            Thread.sleep(100);
        }
        assertNotNull("the dividend tab is shown", bonus);
        return bonus;
    }

    @Test
    public void dividendsAreListedUnderTheirSummary() throws Exception {
        bodies.put("/fundjk/jjfhinfo/query", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"jjfh\":{"
                + "\"title\":{\"value\":\"基金分红\"},"
                + "\"labelList\":{\"data\":[{\"value\":\"累计分红\"},{\"value\":\"3次\"}]},"
                + "\"dataList\":[{\"data\":[{\"value\":\"2024-06-03\"},{\"value\":\"每10份派0.80元\"}]},"
                + "{\"data\":[{\"value\":\"2023-06-05\"},{\"value\":\"每10份派0.60元\"}]}]}}}}");
        BonusFragment bonus = open();
        // Takes the recorded request whose path contains the dividend query, so the test sees
        // exactly what the page asked for.
        String path = MarketHosts.take(server, "/fundjk/jjfhinfo/query").getPath();
        // The query opens with uCode taken from the skip parameter. The trailing "&" shows more
        // parameters follow it.
        assertTrue(path, path.contains("/fundjk/jjfhinfo/query?uCode=SZ161725&"));
        // The response's dataList has two rows, so the adapter holds 2.
        assertEquals(2, bonus.adapter.getCount());
        assertEquals(View.VISIBLE, bonus.label.getVisibility());
        // The labelList's first value goes to the label's name view and the second to its value
        // view.
        assertEquals("累计分红", bonus.label.nameView.getText().toString());
        assertEquals("3次", bonus.label.valueView.getText().toString());
    }
}
