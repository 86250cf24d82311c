/*
 * Drives the template pages against a mock server for the template host. getAllChannels maps the
 * channel code market_home to id 7, getConfigurationByChannelId returns the channel's navigation
 * together with page 31, and getConfigurationByPageId returns page 31 alone; any other request
 * gets a 404. Page 31's floors come from the floors field, which a test may replace before it
 * builds a screen, because the dispatcher reads the field on every request. Some tests build one
 * element group straight from the factory inside a bare activity, so they can check refreshes,
 * taps and EventBus registration without the network.
 */
package com.jd.jr.stock.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jd.jr.stock.template.bean.ElementGroupBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.market.MarketHosts;
import app.res2.BaseElementGroupView;
import app.res2.ElementGroupFactory;
import app.res2.TemplatePageFragment;
import app.res2.TemplateVesselFragment;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Template pages: the channel list, the channel and its pages come from the template host (slot 2,
 * data-prod.example) and each floor's element groups are built from their codes.
 */
@RunWith(RobolectricTestRunner.class)
public class ModularPageActivityTest {
    /**
     * One floor with a head title and a single icon group of two items; several tests search for
     * its Funds item.
     */
    static final String QUICK_ENTRY = "{\"floorId\":\"f1\",\"index\":0,\"head\":{\"title\":\"Quick entry\",\"bottomLineVisible\":\"0\"},"
            + "\"eGroups\":[{\"egId\":\"e1\",\"egCode\":\"icon\",\"anchor\":{\"eventId\":\"nav\"},\"ext\":{\"maxNum\":\"4\"},\"data\":[{\"id\":\"1\",\"title\":\"Funds\"},{\"id\":\"2\",\"title\":\"Bonds\"}]}]}";

    MockWebServer server;
    /**
     * JUnit builds a new test instance for each test method, so every test starts from QUICK_ENTRY
     * unless it reassigns this field.
     */
    String floors = QUICK_ENTRY;

    @Before
    public void setUp() throws Exception {
        server = MarketHosts.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // the request data travels as JSON text inside the body's "bodyEncrypt"
                String body = request.getBody().readUtf8();
                // Page 31 is rebuilt from floors on each request, so a change to floors made
                // before the screen opens reaches both the channel answer and the page answer.
                String page = "{\"pageId\":\"31\",\"pageCode\":\"market_page\",\"floor\":[" + floors + "]}";
                if (path.endsWith("/getAllChannels")) {
                    return ok("{\"market_home\":{\"id\":7,\"channelCode\":\"market_home\",\"channelName\":\"Market\"}}");
                }
                // The request data is carried as a string inside the body, so its quotes arrive
                // escaped. The match looks for the channel id 7 that getAllChannels gave
                // market_home.
                if (path.endsWith("/getConfigurationByChannelId") && body.contains("{\\\"channelId\\\":\\\"7\\\"}")) {
                    // Two navigation children, pages 31 and 32, titled Today and Week; only page
                    // 31 is answered.
                    return ok("{\"nav\":{\"id\":7,\"channelCode\":\"market_home\",\"childrens\":[{\"pageId\":\"31\",\"channelName\":\"Today\"},"
                            + "{\"pageId\":\"32\",\"channelName\":\"Week\"}]},\"page\":[" + page + "]}");
                }
                if (path.endsWith("/getConfigurationByPageId") && body.contains("{\\\"pageId\\\":\\\"31\\\"}")) {
                    return ok("{\"page\":[" + page + "]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        }, "data-prod.example");
    }

    /**
     * Wraps data in the envelope with resultCode 0 and code 1 that every successful answer here
     * uses.
     */
    static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":" + data + "}}");
    }

    @After
    public void tearDown() throws Exception {
        // the loading dialog of each screen class is kept across tests, bound to the old window
        app.common.util.PageHelper.pageHelpers.clear();
        MarketHosts.stop(server, "data-prod.example");
    }

    /**
     * The jump parameter names market_home, the key that getAllChannels answers, and Market, the
     * title the screen shows.
     */
    static Intent open(Class<? extends Activity> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("key_skip_param", "{\"p\":{\"code\":\"market_home\",\"name\":\"Market\"}}");
        return intent;
    }

    /**
     * Polls up to 100 times, 50 ms apart, idling the main looper each time, until the fragment has
     * its page. The list is returned even if the page never came, so the assertions that follow
     * fail instead.
     */
    static RecyclerView waitForFloors(TemplatePageFragment fragment) throws InterruptedException {
        for (int i = 0; i < 100 && fragment.pageBean == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = fragment.recyclerView;
        // Lays the list out 1080 px wide and 60000 px tall so that every floor falls inside the
        // laid-out area and gets a child view. The looper is then idled once more for work the
        // layout posted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 60000);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void modularPageShowsTheChannelsFloorsUnderItsTitle() throws Exception {
        ModularPageActivity activity = Robolectric.buildActivity(ModularPageActivity.class, open(ModularPageActivity.class)).setup().get();
        // Market comes from the name in the jump parameter.
        assertNotNull(find(activity.getWindow().getDecorView(), "Market"));

        RecyclerView list = waitForFloors(activity.pageFragment);
        assertEquals("market_page", activity.pageFragment.pageBean.getPageCode());
        assertNotNull(find(list, "Quick entry"));
        assertNotNull(find(list, "Funds"));
        assertNotNull(find(list, "Bonds"));
    }

    @Test
    public void homeTemplateCardsBuildTheirGroups() throws Exception {
        // hot stocks, banner, ranking, live studio, assets and tasks
        String[] codes = {"hot_stock", "top_slide_advert", "data_template_associate", "expert_live_template",
                "template_squaretwo", "task"};
        // One floor per code: floor i holds group ei with that code and a single item titled T.
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < codes.length; i++) {
            all.append(i == 0 ? "" : ",").append("{\"floorId\":\"f").append(i).append("\",\"index\":").append(i)
                    .append(",\"eGroups\":[{\"egId\":\"e").append(i).append("\",\"egCode\":\"").append(codes[i])
                    .append("\",\"anchor\":{\"eventId\":\"e\"},\"ext\":{\"maxNum\":\"4\"},\"data\":[{\"id\":\"1\",\"title\":\"T\"}]}]}");
        }
        floors = all.toString();
        ModularPageActivity activity = Robolectric.buildActivity(ModularPageActivity.class, open(ModularPageActivity.class)).setup().get();
        RecyclerView list = waitForFloors(activity.pageFragment);
        // One child per floor, so each of the six floors got a view.
        assertEquals(codes.length, list.getChildCount());
        // Collects every code whose floor built no element group, so a failure names all of them
        // at once.
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < codes.length; i++) {
            app.page.floor.FloorView floor = (app.page.floor.FloorView) list.getChildAt(i);
            if (floor.floorViews == null || floor.floorViews.isEmpty()) missing.append(codes[i]).append(' ');
        }
        assertEquals("", missing.toString());
    }

    @Test
    public void aFloorEndingInAnUnknownCardShowsItsOtherCards() throws Exception {
        // The replaced text closes the item list, the group, the group list and the floor at the
        // end of QUICK_ENTRY. The replacement inserts a second group with the code new_card before
        // those last two closes, so the floor ends with that group.
        floors = QUICK_ENTRY.replace("}]}]}", "}]},{\"egId\":\"e2\",\"egCode\":\"new_card\",\"data\":[{\"id\":\"3\"}]}]}");
        ModularPageActivity activity = Robolectric.buildActivity(ModularPageActivity.class, open(ModularPageActivity.class)).setup().get();
        assertNotNull(find(waitForFloors(activity.pageFragment), "Funds"));
    }

    /**
     * Builds one floor at index i with a single group that has the given code, ext members and
     * data items.
     */
    static String floor(int i, String code, String ext, String data) {
        return "{\"floorId\":\"f" + i + "\",\"index\":" + i + ",\"eGroups\":[{\"egId\":\"e" + i + "\",\"egCode\":\"" + code
                + "\",\"anchor\":{\"eventId\":\"e\"},\"ext\":{" + ext + "},\"data\":[" + data + "]}]}";
    }

    @Test
    public void iconTabAndBigPlateCardsShowTheirData() throws Exception {
        // Floor 0 has five icons at four per page, floor 1 has one rank tab, and floor 2 has a big
        // plate with a halted label and two change counts.
        floors = floor(0, "ss_template_icon", "\"maxNum\":\"4\"", "{\"title\":\"I1\"},{\"title\":\"I2\"},{\"title\":\"I3\"},{\"title\":\"I4\"},{\"title\":\"I5\"}")
                + "," + floor(1, "template_button", "", "{\"title\":\"Gainers\",\"plateType\":\"1\",\"type\":\"1\",\"column\":\"2\"}")
                + "," + floor(2, "market_realtime_bigplate", "", "{\"stopName\":\"Halted 3\",\"changeCountList\":["
                + "{\"name\":\"up\",\"count\":5,\"changeRangeStatus\":1},{\"name\":\"down\",\"count\":2,\"changeRangeStatus\":-1}]}");
        ModularPageActivity activity = Robolectric.buildActivity(ModularPageActivity.class, open(ModularPageActivity.class)).setup().get();
        RecyclerView list = waitForFloors(activity.pageFragment);

        // maxNum 4 icons a page: five icons make two pages, the page's cells show above their titles
        androidx.viewpager.widget.ViewPager pager = list.findViewById(app.res2.ViewIds.element_group_icons_viewpager);
        // Five icons at four per page need two pages, holding 4 and 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pager.getHeight() > 0);
        assertNotNull(find(list, "I4"));
        assertNotNull(find(list, "I5"));
        assertNotNull(find(list, "Gainers"));
        assertNotNull(find(list, "Halted 3"));
        com.jd.jr.stock.core.chart.MarketBarChart chart = list.findViewById(app.res2.ViewIds.bc_bar_chart);
        // The chart has one x value per changeCountList entry, so two.
        assertEquals(2, chart.getData().getXValCount());
        // The chart must take more than half of its parent's width.
        assertTrue(chart.getWidth() > ((View) chart.getParent()).getWidth() / 2);
    }

    @Test
    public void anExpertCardWithoutOptionalKeysShowsItsData() throws Exception {
        // no head image, custom subtitle or flags
        floors = floor(0, "sdk_rank_list", "", "{\"t21_text\":\"Ann\",\"t31_text\":\"1.5\",\"t32_text\":\"%\",\"t41_text\":\"Steady\"}");
        ModularPageActivity activity = Robolectric.buildActivity(ModularPageActivity.class, open(ModularPageActivity.class)).setup().get();
        RecyclerView list = waitForFloors(activity.pageFragment);
        assertNotNull(find(list, "Ann"));
        // The value 1.5 and its unit % must show together with two decimals, as 1.50%.
        assertNotNull(find(list, "1.50%"));
        assertNotNull(find(list, "Steady"));
    }

    @Test
    public void aMineRowTakesAThreeDigitSubtitleColour() throws Exception {
        // The three-digit colour #f00 in jumpInfo.ex has to be read as #ff0000, which equals
        // Color.RED, for the subtitle text.
        floors = floor(0, "myicon", "", "{\"id\":\"1\",\"title\":\"Orders\",\"subTitle\":\"3 new\",\"jumpInfo\":{\"ex\":\"#f00\"}}");
        ModularPageActivity activity = Robolectric.buildActivity(ModularPageActivity.class, open(ModularPageActivity.class)).setup().get();
        TextView subtitle = (TextView) find(waitForFloors(activity.pageFragment), "3 new");
        assertEquals(android.graphics.Color.RED, subtitle.getCurrentTextColor());
    }

    @Test
    public void iconPagesLeftOverAfterARefreshWithFewerIconsAreRemoved() throws Exception {
        // A bare AppCompatActivity hosts a group built straight from the factory, so no template
        // request is made.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String icons = "{\"title\":\"I1\"},{\"title\":\"I2\"},{\"title\":\"I3\"},{\"title\":\"I4\"},{\"title\":\"I5\"}";
        // %s takes the comma-separated items; with maxNum 4, five items give two pages and two
        // items give one.
        String group = "{\"egCode\":\"ss_template_icon\",\"anchor\":{\"eventId\":\"e\"},\"ext\":{\"maxNum\":\"4\"},\"data\":[%s]}";
        BaseElementGroupView icon = ElementGroupFactory.createElementGroup(activity,
                new Gson().fromJson(String.format(group, icons), ElementGroupBean.class));
        activity.setContentView(icon);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.viewpager.widget.ViewPager pager = icon.findViewById(app.res2.ViewIds.element_group_icons_viewpager);
        // Moves to the second page, which holds I5, before the refresh.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(pager, "I5"));

        icon.refreshData(new Gson().fromJson(String.format(group, "{\"title\":\"I1\"},{\"title\":\"I2\"}"),
                ElementGroupBean.class));
        shadowOf(Looper.getMainLooper()).idle();
        // After the refresh with two items only one page remains, and I5 from the old second page
        // must be gone from the pager's views.
        assertEquals(1, pager.getAdapter().getCount());
        assertNull(find(pager, "I5"));
        assertNotNull(find(pager, "I2"));
    }

    @Test
    public void aRankingReloadWithFewerTabsThanTheChosenOneShowsTheFirstTab() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Each dataSource entry is a tab; tab n has the title Tabn and the last column heading
        // Coln.
        String group = "{\"egCode\":\"data_template_associate\",\"anchor\":{\"eventId\":\"e\"},\"dataSource\":[%s]}";
        String tab = "{\"index\":%1$d,\"url\":\"u\",\"ext\":{\"title\":\"Tab%1$d\",\"lastColumn\":\"Col%1$d\"}}";
        BaseElementGroupView ranking = ElementGroupFactory.createElementGroup(activity, new Gson().fromJson(String.format(group,
                String.format(tab, 1) + "," + String.format(tab, 2) + "," + String.format(tab, 3)), ElementGroupBean.class));
        activity.setContentView(ranking);
        shadowOf(Looper.getMainLooper()).idle();
        // Chooses the third tab before the reload cuts the tabs down to one.
        MarketHosts.touch(activity, "Tab3");

        ranking.refreshData(new Gson().fromJson(String.format(group, String.format(tab, 1)), ElementGroupBean.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(ranking, "Tab3"));
        // The chosen tab no longer exists, so the first tab's column heading must be shown.
        assertNotNull(find(ranking, "Col1"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTappedRankTabShowsPressed() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Each rank tab has a title and a column; Gainers and Losers differ only in title and
        // column.
        String tab = "{\"title\":\"%s\",\"plateType\":\"1\",\"type\":\"1\",\"column\":\"%s\"}";
        activity.setContentView(ElementGroupFactory.createElementGroup(activity, new Gson().fromJson("{\"egCode\":\"template_button\","
                + "\"anchor\":{\"eventId\":\"e\"},\"data\":[" + String.format(tab, "Gainers", "2") + "," + String.format(tab, "Losers", "1") + "]}",
                ElementGroupBean.class)));
        // The touched tab is expected to take the pressed colour, and the other tab keeps the
        // normal one.
        MarketHosts.touch(activity, "Losers");

        // pressed and normal tab backgrounds
        assertEquals(0xFFE0E3E8, background(MarketHosts.shown(activity, "Losers")));
        assertEquals(0xFFF3F4F7, background(MarketHosts.shown(activity, "Gainers")));
    }

    /**
     * Reads the default colour of the view's GradientDrawable background; a background of any
     * other drawable type throws ClassCastException.
     */
    static int background(TextView view) {
        return ((android.graphics.drawable.GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void aHotStockFloorBuiltForAPageNoLongerShownIsNotKeptOnTheEventBus() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // a page's answer that comes after the page was left still builds its floors, off screen
        app.page.floor.FloorView floor = new app.page.floor.FloorView(activity, "31", "market_page");
        floor.bindFloor(new Gson().fromJson(floor(0, "stock_list_tag", "", "{\"name\":\"A\"}"),
                com.jd.jr.stock.template.bean.FloorBean.class));
        // The group built for the floor's single stock_list_tag group.
        BaseElementGroupView hotStocks = floor.floorViews.get(0);
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(hotStocks));

        activity.setContentView(floor);
        // Attaching the floor through setContentView is what registers the group with the default
        // EventBus.
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(hotStocks));
    }

    @Test
    public void shellPageShowsOneTabPerNavChildAndLoadsTheFirstPage() throws Exception {
        ModularPageShellActivity activity = Robolectric.buildActivity(ModularPageShellActivity.class,
                open(ModularPageShellActivity.class)).setup().get();
        // Polls up to 100 times, 50 ms apart, for a TemplateVesselFragment among the activity's
        // fragments.
        TemplateVesselFragment vessel = null;
        for (int i = 0; i < 100 && vessel == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TemplateVesselFragment) vessel = (TemplateVesselFragment) f;
            }
        }
        assertNotNull(vessel);
        // One pager page for each navigation child, Today and Week.
        assertEquals(2, vessel.viewPager.getAdapter().getCount());
        assertNotNull(find(vessel.getView(), "Week"));
        // The first page fragment loads page 31, whose floor holds Funds.
        RecyclerView list = waitForFloors((TemplatePageFragment) vessel.fragments.get(0));
        assertNotNull(find(list, "Funds"));
    }

    @Test
    public void shellPageWhoseChannelFailsToLoadShowsTheEmptyView() throws Exception {
        // bond_home is not a key in the getAllChannels answer, so no channel id can be found for
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModularPageShellActivity.class)
                .putExtra("key_skip_param", "{\"p\":{\"code\":\"bond_home\",\"name\":\"Bonds\"}}");
        ModularPageShellActivity activity = Robolectric.buildActivity(ModularPageShellActivity.class, intent).setup().get();
        // Polls for about five seconds at most, until the empty view shows.
        for (int i = 0; i < 100 && activity.emptyView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    /**
     * Searches depth-first, starting with view itself, for the first TextView whose whole text
     * equals text, and returns null when none matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
