/*
 * Checks MainActivity's bottom tabs and home list under Robolectric with a paused looper on a 411
 * by 891 dp screen, after each case hands over the service classes and marks the first start done.
 * One case selects the five tabs in turn and checks that the pager follows and that the info web
 * tab loads its asset page. Another follows the home list's market centre row to
 * StockInfoActivity. A third drains the main looper outside trading hours to show that the empty
 * watch list leaves no endless task, and the last selects the final tab on a screen too low for
 * any home row.
 */
package com.jd.jt2.app.activities;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jd.jrapp.library.longconnection.core.JDDCSService;
import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.TimeZone;

import app.home.fragment.HomeFragment;
import app.player.MusicService;
import app.stock.page.StockFragment;
import app.util2.TimeFormatUtil;
import app.web.fragment.WebFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the five bottom tabs, the home fragment first, the web tabs load their pages from assets; the home market centre leads to the stock screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
public class MainActivityTest {

    /** MainActivity follows the accepted agreement, which starts the SDKs (the player among them). */
    @Before
    public void acceptAgreement() {
        StartApp.handOverBinders(MusicService.class, JDDCSService.class);
        AppApplication.markFirstStart();
        // Idled so that anything markFirstStart posts to the main looper has run before a screen
        // is built.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fiveTabsAndTheInfoTabLoadsItsAssetPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.bottom_bar);
        ViewPager pager = main.findViewById(R.id.view_pager);

        assertEquals(5, tabs.getTabCount());
        // Index 4 is the fifth tab, and the title text of its custom view is checked.
        assertEquals("我的智管", ((TextView) tabs.getTabAt(4).getCustomView().findViewById(R.id.title)).getText());
        assertTrue(main.fragments.get(pager.getCurrentItem()) instanceof HomeFragment);

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pager.getCurrentItem());
        WebFragment info = (WebFragment) main.fragments.get(1);
        assertEquals("file:///android_asset/html/html/index-info.html", info.url);
        // Opening and closing the asset proves the file is in the assets; a missing file throws
        // and fails the test.
        main.getAssets().open(info.url.substring("file:///android_asset/".length())).close();
        // The shown web tab is told it started.
        assertTrue(shadowOf(info.webView).getLastLoadedUrl().startsWith("javascript:window.onStart"));

        // Tabs 2 to 4 are selected in order, and each selection must move the pager to the same
        // index.
        for (int tab = 2; tab < 5; tab++) {
            tabs.getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
        }
    }

    @Test
    public void marketCentreMoreOpensTheStockScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // first searches the home fragment's view tree depth-first for its first RecyclerView.
        RecyclerView list = first(RecyclerView.class, main.fragments.get(0).getView());
        // Scrolling to position 4 attaches that row so findViewByPosition can return it; the
        // paused looper must be idled for the layout to run.
        list.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.getLayoutManager().findViewByPosition(4);
        assertEquals("行情中心", ((TextView) item.findViewById(R.id.title_name)).getText().toString());
        item.findViewById(R.id.rl_more).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StockInfoActivity.class.getName(), next.getComponent().getClassName());

        StockInfoActivity stock = Robolectric.buildActivity(StockInfoActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The stock screen must host a StockFragment that is visible once the looper has run.
        assertTrue(stock.fragment instanceof StockFragment && stock.fragment.isVisible());
    }

    @Test
    public void emptyWatchListLetsTheMainLooperIdleOutsideTradingHours() {
        // The watch list reads the wall clock in the default zone (TimeFormatUtil.isInDailyRange):
        // take a zone where it is now 21:xx, outside 09:00-15:05 whatever the real time.
        TimeZone zone = TimeZone.getDefault();
        // System.currentTimeMillis() / 3_600_000 % 24 is the current UTC hour, and east is the
        // offset that makes it 21 locally, folded into -12..11; for a UTC hour of 10, floorMod(21
        // - 10 + 12, 24) - 12 = 11.
        long east = Math.floorMod(21 - System.currentTimeMillis() / 3_600_000 % 24 + 12, 24) - 12;
        // Etc zone names invert the sign, so 11 hours east of UTC is written Etc/GMT-11.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT" + (east > 0 ? "-" : "+") + Math.abs(east)));
        try {
            assertFalse(TimeFormatUtil.isInDailyRange(9, 0, 15, 5));
            // the watch list (有势 tab) is empty; pausing and resuming re-arms its timer
            Robolectric.buildActivity(MainActivity.class).setup().pause().resume();
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // At most 1000 tasks are run; a timer that kept posting itself would leave the looper
            // busy, and the idle check would then fail.
            for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            assertTrue(looper.isIdle());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** A screen as low as a split-screen half: the home list has room for no row. */
    @Test
    @Config(qualifiers = "w411dp-h100dp")
    public void mineTabTappedWithAnEmptyHomeList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // At a height of 100 dp the home list lays out no row, so its child count is 0.
        assertEquals(0, first(RecyclerView.class, main.fragments.get(0).getView()).getChildCount());
        TabLayout tabs = main.findViewById(R.id.bottom_bar);
        tabs.getTabAt(4).select();
        // Selecting the last tab must still move the pager while that list is empty.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /**
     * Depth-first search that checks the view itself first, then each child in order, and returns
     * the first view of the type; it returns null when none is found or the view is null.
     */
    private static <T extends View> T first(Class<T> type, View view) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(type, ((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
