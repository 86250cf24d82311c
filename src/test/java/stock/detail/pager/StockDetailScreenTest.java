/*
 * Each test builds StockDetailContainerActivity from an Intent whose key_skip_param JSON holds,
 * under p, the start index and, as an escaped JSON string, the array of stock entries. It builds
 * the activity with setup(), then lets the paused main looper run before reading the pager's
 * fragments, which are keyed by the code as the screen rewrites it. Two tests start a
 * MockWebServer through MarketHosts for host group 2 and stop it with the same group at their end.
 * MarketHosts.touch and settle tap labelled views and wait between steps. The watchlist entry one
 * test writes to WebViewUtils.storage is removed in finally, so it does not carry over.
 */
package stock.detail.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.NoActionBarWebContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.chart.base.KLineChartView;
import app.chart.tradedetail.KLineFragment;
import app.jump.ShareFacade;
import app.listener.ModuleNavigator;
import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.net.config.ServerHosts;
import app.titlebar.ui.TitleBarImageButton;
import app.util2.WebViewUtils;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The stock detail screen, started as the route starts it (the list of stocks and the index in the
 * skip parameter), under the real application: it pages through the given stocks, builds the
 * shown stock's summary, chart tabs and info tabs, and its bottom bar, title arrows and search work;
 * in portrait the K line's 复权 opens its choices and a choice reloads the K line; 分时 opens again
 * after another chart tab; a K line without bars says 暂无数据.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockDetailScreenTest {

    /**
     * Goes through the whole screen in one activity, so later steps depend on earlier ones: the
     * page must be built before its tabs are switched, and it must still be on stock 1 when the
     * title arrow pages back.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void detailPagesThroughTheGivenStocks() {
        ShareFacade.setService(new ModuleNavigator()); // the host's service, as MainActivity sets it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailContainerActivity.class);
        // Two entries with index 1, so the second entry, given as SZ000001 without a dash, is the
        // one shown first.
        intent.putExtra("key_skip_param", "{\"p\":{\"index\":1,\"array\":\"[{\\\"code\\\":\\\"SH-600000\\\",\\\"name\\\":\\\"A\\\",\\\"mainType\\\":\\\"10\\\"},{\\\"code\\\":\\\"SZ000001\\\",\\\"name\\\":\\\"B\\\",\\\"mainType\\\":\\\"10\\\"}]\"}}");
        // setup() takes the activity through create, start, resume and visible before any view is
        // read.
        StockDetailContainerActivity activity = Robolectric.buildActivity(StockDetailContainerActivity.class, intent).setup().get();
        // In PAUSED looper mode posted work runs only when the looper is idled, so this advances
        // the clock three seconds to let the page load before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(activity.isFinishing());
        // One page per array entry (two here), and the pager starts at the skip parameter's index
        // (1).
        assertEquals(2, activity.pagerAdapter.getCount());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("SZ-000001", activity.getInfoBean(1).getString("code"));

        // the shown page: the summary, the chart tabs and the info tabs are built from the entry
        StockDetailFragment page = (StockDetailFragment) activity.pagerAdapter.fragments.get("SZ-000001");
        assertNotNull(page.quoteHeader);
        // the summary rows stand one under another; a tap unfolds the rows past the third
        android.widget.LinearLayout rows = page.quoteHeader.normalInfoLayout;
        // More than three rows are needed, or there would be nothing for the tap below to unfold.
        assertTrue(page.quoteHeader.rowCount > 3);
        assertEquals(page.quoteHeader.rowCount, rows.getChildCount());
        // 360dp at xxhdpi is 1080 px wide. Without measure and layout every child's top and bottom
        // stay 0, and the order check below would pass without proving anything.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        // Before the tap, the fourth row (index 3) and the rows after it are hidden.
        assertEquals(View.GONE, rows.getChildAt(3).getVisibility());
        // Only the three visible rows are compared: each one's top must not be above the bottom of
        // the row before it.
        for (int i = 1; i < 3; i++) {
            assertTrue(rows.getChildAt(i).getTop() >= rows.getChildAt(i - 1).getBottom());
        }
        rows.performClick();
        // After the tap, even the last row is visible.
        assertEquals(View.VISIBLE, rows.getChildAt(page.quoteHeader.rowCount - 1).getVisibility());
        assertTrue(page.chartController.tabLayout.getTabCount() > 0);
        // every chart tab (minute, five days, K lines) opens in turn
        app.chart.tab.StockChartPage charts = page.chartController.chartView;
        // switchTab(true, i) selects chart i, and a second of looper time lets it load before
        // getCurrentChart must return that same instance.
        for (int i = 0; i < charts.tabs.size(); i++) {
            charts.switchTab(true, i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertSame(charts.tabs.get(i), charts.getCurrentChart());
        }
        // every info tab of the page opens
        int tabs = page.tradeController.viewPager.getAdapter().getCount();
        assertTrue(tabs > 0);
        for (int i = 0; i < tabs; i++) {
            // false turns off smooth scrolling, so page i is selected at once; idling then lets
            // that tab's content load.
            page.tradeController.viewPager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // the bottom bar adds the stock to the watchlist and takes it off again
        View watch = page.rootView.findViewById(R.id.ll_jiazixuan_layout);
        TextView watchText = page.rootView.findViewById(R.id.tv_jiazixuan_text);
        // The bottom bar's label names the next action: it starts as 加自选, reads 删自选 after the
        // first tap and 加自选 again after the second.
        watch.performClick();
        assertEquals("删自选", watchText.getText().toString());
        watch.performClick();
        assertEquals("加自选", watchText.getText().toString());

        // the title arrows page to the previous stock
        page.pageListener.leftChangeLayout.performClick();
        // The left arrow moves the pager from page 1 to page 0.
        assertEquals(0, activity.viewPager.getCurrentItem());

        // the title bar's search opens the search page
        MarketHosts.touch(activity.getWindow().getDecorView(), ((TitleBarImageButton) activity.titleBar.rightLayout.getChildAt(0)).imageView);
        // getNextStartedActivity takes the intent the search tap started, which must target
        // NoActionBarWebContainer.
        assertEquals(NoActionBarWebContainer.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A guest's watchlist saved by an older version (a plain string by each code) still marks its stock. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aWatchlistSavedInTheOldFormatMarksItsStock() {
        // The same navigator service as in the first test, set before the activity is built.
        ShareFacade.setService(new ModuleNavigator());
        // Old format: a JSON object mapping each code to the plain string "1". It is written
        // before the activity is built, so the page reads it when it is created.
        WebViewUtils.storage.encode("save_stock_code", "{\"SZ-000001\":\"1\"}");
        // The finally block removes the entry even when the assertion fails.
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailContainerActivity.class);
            intent.putExtra("key_skip_param", "{\"p\":{\"index\":1,\"array\":\"[{\\\"code\\\":\\\"SH-600000\\\",\\\"name\\\":\\\"A\\\",\\\"mainType\\\":\\\"10\\\"},{\\\"code\\\":\\\"SZ000001\\\",\\\"name\\\":\\\"B\\\",\\\"mainType\\\":\\\"10\\\"}]\"}}");
            StockDetailContainerActivity activity = Robolectric.buildActivity(StockDetailContainerActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            StockDetailFragment page = (StockDetailFragment) activity.pagerAdapter.fragments.get("SZ-000001");
            // 删自选 means the page already counts the stock as watched.
            assertEquals("删自选", ((TextView) page.rootView.findViewById(R.id.tv_jiazixuan_text)).getText().toString());
        } finally {
            WebViewUtils.storage.remove("save_stock_code");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = ShadowDesUtils.class)
    public void restorationChoiceReloadsTheKLine() throws Exception {
        // The server has no canned answers; this test checks only which request the choice sends,
        // not what comes back.
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of()), ServerHosts.hostGroups.get(2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailContainerActivity.class);
        intent.putExtra("key_skip_param", "{\"p\":{\"index\":0,\"array\":\"[{\\\"code\\\":\\\"SH-600000\\\",\\\"name\\\":\\\"A\\\",\\\"mainType\\\":\\\"10\\\"}]\"}}");
        StockDetailContainerActivity activity = Robolectric.buildActivity(StockDetailContainerActivity.class, intent).setup().get();
        MarketHosts.settle();
        // The K line's restoration control appears only once a K line tab such as 日K is shown, so
        // the test settles after the tap before touching 前复权.
        MarketHosts.touch(activity, "日K");
        MarketHosts.settle();
        // 前复权 is the current choice's label; tapping it opens the dialog of choices read on the
        // next line.
        MarketHosts.touch(activity, "前复权");
        Dialog choices = ShadowDialog.getLatestDialog();
        assertTrue(choices.isShowing());
        // The choice is looked up by its text inside the dialog's own window, not the activity's.
        MarketHosts.touch(choices.getWindow().getDecorView(), MarketHosts.findText(choices.getWindow().getDecorView(), "后复权"));
        // Choosing 后复权 must send a new K line request that carries fq=3.
        assertNotNull(MarketHosts.take(server, "fq=3"));
        MarketHosts.stop(server, ServerHosts.hostGroups.get(2));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void minuteChartOpensAgainAfterAnotherTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailContainerActivity.class);
        intent.putExtra("key_skip_param", "{\"p\":{\"index\":0,\"array\":\"[{\\\"code\\\":\\\"SH-600000\\\",\\\"name\\\":\\\"A\\\",\\\"mainType\\\":\\\"10\\\"},{\\\"code\\\":\\\"SZ000001\\\",\\\"name\\\":\\\"B\\\",\\\"mainType\\\":\\\"10\\\"}]\"}}");
        StockDetailContainerActivity activity = Robolectric.buildActivity(StockDetailContainerActivity.class, intent).setup().get();
        MarketHosts.settle();
        // 五日 is opened first, so the return to 分时 is a switch back from another tab, not the
        // initial state.
        MarketHosts.touch(activity, "五日");
        MarketHosts.settle();
        MarketHosts.touch(activity, "分时");
        MarketHosts.settle();
        app.chart.tab.StockChartPage charts = ((StockDetailFragment) activity.pagerAdapter.fragments.get("SH-600000")).chartController.chartView;
        // Tab 0 is the minute chart, so it must be current again after 分时 is tapped.
        assertSame(charts.tabs.get(0), charts.getCurrentChart());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = ShadowDesUtils.class)
    public void aKLineWithoutBarsSaysSo() throws Exception {
        // kline/query answers with a successful result whose bar list data.data is empty.
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of("kline/query",
                "{\"resultCode\":\"0\",\"resultData\":{\"code\":1,\"data\":{\"data\":[]}}}")), ServerHosts.hostGroups.get(2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailContainerActivity.class);
        intent.putExtra("key_skip_param", "{\"p\":{\"index\":0,\"array\":\"[{\\\"code\\\":\\\"SH-600000\\\",\\\"name\\\":\\\"A\\\",\\\"mainType\\\":\\\"10\\\"}]\"}}");
        StockDetailContainerActivity activity = Robolectric.buildActivity(StockDetailContainerActivity.class, intent).setup().get();
        MarketHosts.settle();
        MarketHosts.touch(activity, "日K");
        MarketHosts.settle();
        MarketHosts.shown(activity, "日K");
        app.chart.tab.StockChartPage charts = ((StockDetailFragment) activity.pagerAdapter.fragments.get("SH-600000")).chartController.chartView;
        // The K line view sits inside the current tab's KLineFragment, which must be a K line tab
        // after 日K.
        KLineChartView chart = ((KLineFragment) charts.getCurrentChart()).chartLayout.getKChartView();
        List<String> texts = new ArrayList<>();
        // The Canvas subclass records every string the chart draws instead of painting it.
        // Bitmap.createBitmap throws on a zero width or height, so the chart must have been laid
        // out by this point.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        // The recorded texts serve as the failure message, showing what the chart drew instead.
        assertTrue(texts.toString(), texts.contains("暂无数据"));
        MarketHosts.stop(server, ServerHosts.hostGroups.get(2));
    }
}
