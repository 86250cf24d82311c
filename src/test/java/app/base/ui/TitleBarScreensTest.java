/*
 * Robolectric checks of screens whose title bar holds a button for their own job, with
 * ShadowDesUtils installed and three hosts served by MarketHosts. The ETF list must show its
 * title, and its right button must open a filter popup that lists the category names the mock
 * server returns. The fund flow screen, started with a stock code in key_skip_param, must show its
 * title and right button, and its left button must finish it.
 */
package app.base.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;

import com.jd.jr.stock.market.quotes.ui.activity.USMarketEtfListActivity;
import com.jd.jr.stock.market.ui.activity.FundFlowActivity;
import com.jd.jt2.R;

import java.util.Collections;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Screens whose title bar holds a button of their job: the bar is in their layout, so the button shows and works. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class TitleBarScreensTest {
    /**
     * All three hosts are set up in setUp and released in tearDown.
     */
    static final String[] HOSTS = {"api-prod.example", "market-prod.example", "data-prod.example"};
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Only usm/etfCategory gets a body: an "All ETFs" entry and a "Bond ETFs" entry with one
        // child, so the menu can only show these names if it read the reply.
        server = MarketHosts.start(MarketHosts.answering(Collections.singletonMap("usm/etfCategory",
                "{\"code\":\"1\",\"data\":[{\"id\":\"-1\",\"name\":\"All ETFs\"},{\"id\":\"7\",\"name\":\"Bond ETFs\",\"children\":[{\"key\":\"s\",\"name\":\"Short\"}]}]}")), HOSTS);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, HOSTS);
    }

    /**
     * The first child of the title bar's left or right container, picked by id, is the button
     * under test.
     */
    static View button(BaseActivity activity, int side) {
        return ((ViewGroup) activity.titleBar.findViewById(side)).getChildAt(0);
    }

    @Test
    public void etfFilterOpensTheServersCategoriesUnderTheTitle() throws Exception {
        USMarketEtfListActivity activity = Robolectric.buildActivity(USMarketEtfListActivity.class).setup().get();
        // Lets the startup requests and posted work finish before the title is looked up.
        MarketHosts.settle();
        assertNotNull(MarketHosts.findText(activity.titleBar, "ETF"));
        View filter = button(activity, R.id.title_bar_right_ll);
        assertTrue(filter.isShown());
        filter.performClick();
        assertTrue(activity.filterPopup.isShowing());
        View menu = activity.filterPopup.getContentView();
        // Each try measures the menu at 1080 px wide and at most 1920 tall and lays it out before
        // searching, until the category name shows or await gives up.
        assertNotNull(MarketHosts.await(() -> {
            menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            menu.layout(0, 0, 1080, menu.getMeasuredHeight());
            return MarketHosts.findText(menu, "Bond ETFs");
        }));
    }

    @Test
    public void fundFlowShowsItsTitleAndSearchAndTheBackArrowCloses() throws Exception {
        // key_skip_param holds JSON whose p.uCode names the stock.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FundFlowActivity.class)
                .putExtra("key_skip_param", "{\"p\":{\"uCode\":\"u1\"}}");
        FundFlowActivity activity = Robolectric.buildActivity(FundFlowActivity.class, start).setup().get();
        assertNotNull(MarketHosts.findText(activity.titleBar, "资金流向"));
        assertTrue(button(activity, R.id.title_bar_right_ll).isShown());
        // The left button is the back arrow, and a click must finish the screen.
        button(activity, R.id.title_bar_left_ll).performClick();
        assertTrue(activity.isFinishing());
    }
}
