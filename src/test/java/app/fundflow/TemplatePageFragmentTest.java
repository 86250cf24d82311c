/*
 * Serves the market tab's channel list, channel and page configuration, and index quotes from a
 * MockWebServer on two hosts, answering 404 to anything not in bodies. showTab shows
 * TemplatePageFragment and lets its delayed first load run. Tests then find the first inner
 * TemplatePageFragment through the TemplateVesselFragment, wait for its pageBean, and search its
 * floor RecyclerView by view class or text. Some tests replace the page configuration with other
 * floors before showing the tab. Others tap rows or cards and check the started quote page's skip
 * parameter, drag a horizontal card list to its footer, or clear all bodies to get the retry view.
 */
package app.fundflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.res2.TemplateVesselFragment;

import com.jd.jr.stock.frame.widget.recycler.horizontal.CustomHorizontalRecylerView;
import com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity;
import com.jd.jr.stock.template.group.AHListCardElementGroup;
import com.jd.jr.stock.template.group.AdSlideElementGroup;
import com.jd.jr.stock.template.group.ExchangeIndexElementGroup;

import h.g.a.b.f.card.HotStockRecommendCard;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The market tab (行情): its channel "finance_market" and first page come from the template host,
 * the index floor's quotes from the quote host; a tap on an index opens its quote page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class TemplatePageFragmentTest {

    /**
     * These hosts go to MarketHosts.start and MarketHosts.stop alike, so the same array is set up
     * and released around each test.
     */
    static final String[] HOSTS = {"data-prod.example", "market-prod.example"};
    MockWebServer server;
    /**
     * Tests replace entries after the server has started while its threads may be reading them,
     * hence the concurrent map.
     */
    final Map<String, String> bodies = new ConcurrentHashMap<>();

    /**
     * Wraps data in the success envelope (resultCode "0", resultData.code "1") used by every
     * canned response here.
     */
    static String ok(String data) {
        return "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":" + data + "}}";
    }

    @Before
    public void setUp() throws Exception {
        // The default page has one floor with one element group whose data is fetched from its
        // dataSource url, index/list?market=hs. That url is a key of bodies below.
        String page = "{\"pageId\":\"41\",\"pageCode\":\"market_hs\",\"floor\":[{\"floorId\":\"f1\",\"index\":0,\"eGroups\":["
                + "{\"egId\":\"e1\",\"egCode\":\"ss_template_square\",\"dataType\":\"1\",\"dataSource\":[{\"url\":\"index/list?market=hs\"}]}]}]}";
        bodies.put("/getAllChannels", ok("{\"finance_market\":{\"id\":9,\"channelCode\":\"finance_market\"}}"));
        // The nav lists one child page, market_hs, so the vessel holds a single inner page at
        // index 0.
        bodies.put("/getConfigurationByChannelId", ok("{\"nav\":{\"id\":9,\"childrens\":[{\"pageId\":\"41\",\"pageCode\":\"market_hs\",\"channelName\":\"沪深\"}]},"
                + "\"page\":[" + page + "]}"));
        bodies.put("/getConfigurationByPageId", ok("{\"page\":[" + page + "]}"));
        bodies.put("index/list?market=hs", ok("[{\"name\":\"上证指数\",\"uCode\":\"SH-000001\",\"zxj\":\"3350.12\",\"zd\":\"12.30\",\"zdf\":\"0.37%\"},"
                + "{\"name\":\"深证成指\",\"uCode\":\"SZ-399001\",\"zxj\":\"10800.50\",\"zd\":\"-20.10\",\"zdf\":\"-0.19%\"}]"));
        // Any request that matches no key gets 404; the retry-view test relies on this after
        // clearing bodies.
        server = MarketHosts.start(MarketHosts.answering(bodies, 404), HOSTS);
    }

    @After
    public void tearDown() throws Exception {
        // PageHelper.pageHelpers is static and would otherwise carry page state into the next
        // test.
        app.common.util.PageHelper.pageHelpers.clear();
        MarketHosts.stop(server, HOSTS);
    }

    /** Shows the tab and lets its first load start (800 ms after the view). */
    static TemplatePageFragment showTab() {
        TemplatePageFragment fragment = TemplatePageFragment.newInstance();
        MarketHosts.show(fragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        return fragment;
    }

    @Test
    public void indexFloorShowsTheQuotesAndAnIndexOpensItsQuotePage() throws Exception {
        TemplatePageFragment fragment = showTab();
        FragmentActivity activity = (FragmentActivity) fragment.getActivity();

        // Waits for a TemplateVesselFragment whose view exists; before that its fragments list is
        // not in use.
        TemplateVesselFragment vessel = MarketHosts.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TemplateVesselFragment && f.getView() != null) return (TemplateVesselFragment) f;
            }
            return null;
        });
        assertNotNull(vessel);
        app.res2.TemplatePageFragment hs = (app.res2.TemplatePageFragment) vessel.fragments.get(0);
        // pageBean is non-null only once the page configuration has been applied.
        assertNotNull(MarketHosts.await(() -> hs.pageBean));
        RecyclerView floors = hs.recyclerView;
        // Lays the floor list out at 1080x4000 px so it binds floors without any scrolling.
        floors.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        floors.layout(0, 0, 1080, 4000);
        ExchangeIndexElementGroup indexes = MarketHosts.await(() -> find(floors, ExchangeIndexElementGroup.class));
        assertNotNull(indexes);
        // Waits until the first index adapter has its list, meaning the quotes response has
        // arrived.
        assertNotNull(MarketHosts.await(() -> indexes.indexAdapters.isEmpty() ? null : indexes.indexAdapters.get(0).getList()));
        View page = indexes.indexPagerViews.get(0);
        // The pager page is laid out on its own because it is not attached to a laid-out pager
        // here.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 400);

        assertNotNull(MarketHosts.findText(page, "上证指数"));
        assertNotNull(MarketHosts.findText(page, "3350.12"));
        // A positive change 12.30 gets a "+" prefix and two spaces before the percentage. A
        // negative one keeps its own "-": "-20.10  -0.19%".
        assertNotNull(MarketHosts.findText(page, "+12.30  0.37%"));
        assertNotNull(MarketHosts.findText(page, "-20.10  -0.19%"));

        RecyclerView tiles = page.findViewById(app.res2.ViewIds.index_recycler_view);
        // Position 1 holds the second index, SZ-399001, which must then appear in the quote page's
        // skip parameter.
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent quotes = shadowOf(activity).getNextStartedActivity();
        assertEquals(StockDetailContainerActivity.class.getName(), quotes.getComponent().getClassName());
        assertTrue(quotes.getStringExtra("key_skip_param"), quotes.getStringExtra("key_skip_param").contains("SZ-399001"));
    }

    /** A halted index (change "--") shows on the index floor instead of crashing the tab. */
    @Test
    public void aHaltedIndexShowsOnTheIndexFloor() throws Exception {
        // Overrides the index list before the tab is shown, so the first fetch already returns the
        // halted values.
        bodies.put("index/list?market=hs", ok("[{\"name\":\"上证指数\",\"uCode\":\"SH-000001\",\"zxj\":\"3350.12\",\"zd\":\"--\",\"zdf\":\"--\"}]"));
        FragmentActivity activity = (FragmentActivity) showTab().getActivity();

        // With both changes "--", the text is "--  --", with no sign added.
        assertNotNull(MarketHosts.shown(activity, "--  --"));
    }

    /**
     * Builds a floor whose floorId, egId and egCode all equal code, with inline data and an action
     * whose p is the literal text ${uCode}.
     */
    static String floor(String code, String data) {
        return "{\"floorId\":\"" + code + "\",\"eGroups\":[{\"egId\":\"" + code + "\",\"egCode\":\"" + code + "\",\"dataType\":\"1\",\"data\":" + data
                + ",\"action\":{\"t\":\"gos\",\"p\":\"${uCode}\"}}]}";
    }

    /** Floors that once crashed the page or never showed; a strategy card opens its stock, the fund list starts at its first fund. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void everyFloorShowsAndAStrategyCardOpensWhereItsJumpSays() throws Exception {
        String two = "[{\"id\":\"1\",\"uCode\":\"SH-600000\"},{\"id\":\"2\",\"uCode\":\"SH-600001\"}]";
        // Seven floors, one per code, are put on the single market_hs page.
        String floors = String.join(",", floor("information_rankingList", two), floor("information_hotStock", two),
                floor("information_expertStrategy", two), floor("four_column_template", two), floor("slide_advert", two),
                floor("fund_distinct_ranking", "[{\"fundName\":\"基金甲\"},{\"fundName\":\"基金乙\"}]"),
                floor("selected_celue_list", "[{\"celueId\":\"7\",\"celueName\":\"低估蓝筹\",\"celueChangeRange\":0.03,\"uCode\":\"SH-600519\"},"
                        + "{\"celueId\":\"8\",\"celueName\":\"高成长\",\"celueChangeRange\":-0.01,\"uCode\":\"SZ-000001\"}]"));
        String page = "{\"pageId\":\"41\",\"pageCode\":\"market_hs\",\"floor\":[" + floors + "]}";
        bodies.put("/getConfigurationByChannelId", ok("{\"nav\":{\"id\":9,\"childrens\":[{\"pageId\":\"41\",\"pageCode\":\"market_hs\",\"channelName\":\"沪深\"}]},"
                + "\"page\":[" + page + "]}"));
        bodies.put("/getConfigurationByPageId", ok("{\"page\":[" + page + "]}"));
        FragmentActivity activity = (FragmentActivity) showTab().getActivity();
        // Waits for the first inner page that has applied its configuration, matching the vessel
        // only once it holds at least one fragment.
        app.res2.TemplatePageFragment hs = MarketHosts.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TemplateVesselFragment && f.getView() != null && ((TemplateVesselFragment) f).fragments.size() > 0) {
                    app.res2.TemplatePageFragment first = (app.res2.TemplatePageFragment) ((TemplateVesselFragment) f).fragments.get(0);
                    return first.pageBean != null ? first : null;
                }
            }
            return null;
        });
        RecyclerView floorList = hs.recyclerView;
        Set<Class<?>> shown = new HashSet<>();
        TextView firstFund = null;
        // Scrolls to each of the 7 floor positions and idles 100 ms so the RecyclerView binds it.
        // At each step it records which of the three group classes are present and keeps the first
        // fund name it sees.
        for (int i = 0; i < 7; i++) {
            floorList.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Class<? extends View> type : Arrays.asList(AHListCardElementGroup.class, AdSlideElementGroup.class, HotStockRecommendCard.class)) {
                if (find(floorList, type) != null) shown.add(type);
            }
            if (firstFund == null) firstFund = MarketHosts.findText(floorList, "基金甲");
        }
        // A size of 3 means each of the three classes showed at least once during the scroll.
        assertEquals(3, shown.size());
        assertNotNull(firstFund);

        // The first strategy card carries uCode SH-600519, which the touch must pass to the quote
        // page.
        TextView card = MarketHosts.findText(floorList, "低估蓝筹");
        MarketHosts.touch(activity.getWindow().getDecorView(), card);
        Intent stock = shadowOf(activity).getNextStartedActivity();
        assertEquals(StockDetailContainerActivity.class.getName(), stock.getComponent().getClassName());
        assertTrue(stock.getStringExtra("key_skip_param"), stock.getStringExtra("key_skip_param").contains("SH-600519"));
    }

    /** A 热门个股 (stock_list_tag) row opens its stock where the user touches its name. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aHotStockRowOpensItsStock() throws Exception {
        // Two stock rows; the touch below targets the second row's name, so its code SZ-000001
        // must reach the quote page.
        String page = "{\"pageId\":\"41\",\"pageCode\":\"market_hs\",\"floor\":[" + floor("stock_list_tag",
                "[{\"name\":\"贵州茅台\",\"code\":\"SH-600519\",\"stockTag\":\"\",\"viewCode\":\"600519\",\"market\":\"SH\",\"price\":\"1800.00\","
                        + "\"changeRangeStr\":\"+1.20%\",\"changeRange\":0.012,\"type\":\"0\"},"
                        + "{\"name\":\"平安银行\",\"code\":\"SZ-000001\",\"stockTag\":\"\",\"viewCode\":\"000001\",\"market\":\"SZ\",\"price\":\"11.00\","
                        + "\"changeRangeStr\":\"-0.50%\",\"changeRange\":-0.005,\"type\":\"0\"}]") + "]}";
        bodies.put("/getConfigurationByChannelId", ok("{\"nav\":{\"id\":9,\"childrens\":[{\"pageId\":\"41\",\"pageCode\":\"market_hs\",\"channelName\":\"沪深\"}]},"
                + "\"page\":[" + page + "]}"));
        bodies.put("/getConfigurationByPageId", ok("{\"page\":[" + page + "]}"));
        FragmentActivity activity = (FragmentActivity) showTab().getActivity();

        MarketHosts.touch(activity, "平安银行");
        Intent stock = shadowOf(activity).getNextStartedActivity();
        assertNotNull(stock);
        assertEquals(StockDetailContainerActivity.class.getName(), stock.getComponent().getClassName());
        assertTrue(stock.getStringExtra("key_skip_param"), stock.getStringExtra("key_skip_param").contains("SZ-000001"));
    }

    /** The 热门主题 (hot_theme) cards dragged to their end show the "pull left for more" footer's hint. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void hotThemeCardsDraggedToTheirEndShowTheFooterHint() throws Exception {
        // Two theme cards, so an adapter position 2 can only be the footer that follows them.
        String page = "{\"pageId\":\"41\",\"pageCode\":\"market_hs\",\"floor\":[" + floor("hot_theme",
                "[{\"id\":\"1\",\"t12_text\":\"芯片\",\"t31_text\":\"1.20%\"},{\"id\":\"2\",\"t12_text\":\"光伏\",\"t31_text\":\"-0.50%\"}]") + "]}";
        bodies.put("/getConfigurationByChannelId", ok("{\"nav\":{\"id\":9,\"childrens\":[{\"pageId\":\"41\",\"pageCode\":\"market_hs\",\"channelName\":\"沪深\"}]},"
                + "\"page\":[" + page + "]}"));
        bodies.put("/getConfigurationByPageId", ok("{\"page\":[" + page + "]}"));
        // the cards take their width from this screen (1080px), not from an earlier test's
        app.common.util.DeviceInfo2.instance = null;
        FragmentActivity activity = (FragmentActivity) showTab().getActivity();
        View root = activity.getWindow().getDecorView();
        assertNotNull(MarketHosts.shown(activity, "芯片"));

        // Takes the first horizontal card list found in the window's view tree.
        CustomHorizontalRecylerView cards = find(root, CustomHorizontalRecylerView.class);
        int[] at = new int[2];
        cards.getLocationInWindow(at);
        // Drags from 90% of the list's width at its vertical middle by -100 along x (leftward) to
        // bring the end of the cards into view.
        MarketHosts.drag(root, at[0] + cards.getWidth() * 0.9f, at[1] + cards.getHeight() / 2f, -100, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder footer = cards.findViewHolderForAdapterPosition(2);
        assertNotNull(footer);
        View hint = footer.itemView.findViewById(app.resources.ViewIds.tv_text);
        // The hint must be shown and have a non-empty visible area on screen, not merely exist in
        // the footer.
        assertTrue(hint.isShown() && hint.getGlobalVisibleRect(new Rect()));
    }

    /** A floor whose data comes from a gateway path without a query shows that data. */
    @Test
    public void aGatewayFloorWithoutAQueryShowsItsData() throws Exception {
        // The floor's dataSource url is a gateway path with no query string.
        String page = "{\"pageId\":\"41\",\"pageCode\":\"market_hs\",\"floor\":[{\"floorId\":\"f1\",\"index\":0,\"eGroups\":["
                + "{\"egId\":\"e1\",\"egCode\":\"ss_template_square\",\"dataType\":\"1\",\"dataSource\":[{\"url\":\"gw/generic/gp/na/m/index/hs\"}]}]}]}";
        bodies.put("/getConfigurationByChannelId", ok("{\"nav\":{\"id\":9,\"childrens\":[{\"pageId\":\"41\",\"pageCode\":\"market_hs\",\"channelName\":\"沪深\"}]},"
                + "\"page\":[" + page + "]}"));
        bodies.put("/getConfigurationByPageId", ok("{\"page\":[" + page + "]}"));
        // The same index list is also served under /index/hs, the tail of that gateway url.
        bodies.put("/index/hs", bodies.get("index/list?market=hs"));

        assertNotNull(MarketHosts.shown(showTab().getActivity(), "上证指数"));
    }

    @Test
    public void withoutTheChannelTheTabShowsTheRetryView() throws Exception {
        // With bodies empty every request gets 404, so the tab never receives its channel.
        bodies.clear();
        TemplatePageFragment fragment = showTab();

        // Waits until the content container is GONE, then expects the empty view showing.
        assertNotNull(MarketHosts.await(() -> fragment.container.getVisibility() == View.GONE ? fragment : null));
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
    }

    /**
     * Depth-first search that checks the view itself, then each child in order. It returns the
     * first view of the given type, or null if there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
