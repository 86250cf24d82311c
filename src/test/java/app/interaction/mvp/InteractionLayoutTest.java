/*
 * Opens MainActivity on an xxhdpi phone screen and reaches the 互动 page through a touch on the 有势
 * bottom tab and then on the 互动 tab, with the interaction list served by a mock portal. The first
 * test checks the two served rows, likes and unlikes through the heart, and keeps the rows across
 * a refresh that returns an empty list. The second serves ten rows, swipes the page up, touches
 * the shown tab and expects the first row back at its original height. Touches go through the
 * decor view as real events, and frames settles the looper and draws the window twice after each
 * gesture.
 */
package app.interaction.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.jd.jrapp.library.longconnection.core.JDDCSService;
import com.jd.jt2.R;
import com.jd.jt2.StartApp;
import com.jd.jt2.app.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.config.AppConfig;
import app.market.MarketHosts;
import app.util2.WebViewUtils;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The 互动 page of 有势: the server's rows show under the chart; ♡ likes and unlikes, also after a refresh that comes back empty. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class InteractionLayoutTest {

    @Test
    public void rowsFromTheServerAndTheHeartLikesAndUnlikes() throws Exception {
        // Template for a row, with %d filled by the row number for both the id and the reply; each
        // row starts with 5 likes and an unliked status.
        String row = "{\"interactionId\":\"i%d\",\"stockName\":\"平安银行\",\"stockCode\":\"000001\",\"exchange\":\"SZ\","
                + "\"question\":\"分红吗\",\"reply\":\"回复%d\",\"thumbupCnt\":5,\"thumbupStatus\":0}";
        // A one-element array lets the test change the served list later while the anonymous
        // dispatcher keeps the same reference.
        String[] list = {String.format(row, 1, 1) + "," + String.format(row, 2, 2)};
        MockWebServer server = MarketHosts.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().contains("selectInteractionInfoList")
                        ? "{\"code\":\"0\",\"list\":[" + list[0] + "]}" : "{\"code\":\"0\"}");
            }
        });
        StartApp.handOverBinders(JDDCSService.class);
        String portal = AppConfig.IFIS_URL;
        AppConfig.IFIS_URL = server.url("").toString().replaceAll("/$", "");
        WebViewUtils.storage.encode("__is_login__", true);
        try {
            MainActivity main = openInteraction();
            View stockTab = stockTab(main);
            View rows = main.researchFragment.pagerView.interactionFragment.layout.recyclerView;
            // The row's label reads "平安银行 回复：回复1"; the heart and the like count are looked up in
            // the same parent view.
            View first = MarketHosts.findText(rows, "平安银行 回复：回复1");
            View heart = ((View) first.getParent()).findViewById(R.id.icon_zan);
            TextView count = ((View) first.getParent()).findViewById(R.id.tv_zan_num);
            assertNotNull(MarketHosts.findText(rows, "平安银行 回复：回复2"));

            tap(main, heart);
            // One tap raises the count from 5 to 6 and turns its text colour to vod_topic_zan.
            assertEquals("6", count.getText().toString());
            assertEquals(main.getColor(R.color.vod_topic_zan), count.getCurrentTextColor());

            // a tap on the shown 有势 tab refreshes the list, which now comes back empty; the rows stay
            list[0] = "";
            tap(main, stockTab);
            // The same heart, still on screen after the empty refresh, takes the count from 6 back
            // to 5.
            tap(main, heart);
            assertEquals("5", count.getText().toString());
        } finally {
            WebViewUtils.storage.encode("__is_login__", false);
            AppConfig.IFIS_URL = portal;
            MarketHosts.stop(server);
        }
    }

    @Test
    public void aTouchOnTheShownTabBringsTheScrolledPageBackToItsFirstRow() throws Exception {
        StringBuilder rows = new StringBuilder();
        // Ten rows make the list taller than the page, so the page can scroll past its first row.
        for (int i = 1; i <= 10; i++) {
            rows.append(i > 1 ? "," : "").append(String.format("{\"interactionId\":\"i%d\",\"stockName\":\"平安银行\",\"stockCode\":\"000001\","
                    + "\"exchange\":\"SZ\",\"question\":\"分红吗\",\"reply\":\"回复%d\",\"thumbupCnt\":5,\"thumbupStatus\":0}", i, i));
        }
        MockWebServer server = MarketHosts.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().contains("selectInteractionInfoList")
                        ? "{\"code\":\"0\",\"list\":[" + rows + "]}" : "{\"code\":\"0\"}");
            }
        });
        StartApp.handOverBinders(JDDCSService.class);
        String portal = AppConfig.IFIS_URL;
        AppConfig.IFIS_URL = server.url("").toString().replaceAll("/$", "");
        try {
            MainActivity main = openInteraction();
            View stockTab = stockTab(main);
            InteractionLayout page = main.researchFragment.pagerView.interactionFragment.layout;
            View first = MarketHosts.findText(page.recyclerView, "平安银行 回复：回复1");
            // Window y of the first row before any scrolling; the tap on the tab must bring it
            // back to this value.
            int shownAt = top(first);

            // the finger drags the page up past its first row
            swipeUp(main, page);
            // After the swipe, the first row's top lies above the page's top, so it has scrolled
            // out of view.
            assertTrue(top(first) < top(page));

            tap(main, stockTab);
            // The row is found again rather than reused, because the list may now show it in a
            // different view.
            assertEquals(shownAt, top(MarketHosts.findText(page.recyclerView, "平安银行 回复：回复1")));
        } finally {
            AppConfig.IFIS_URL = portal;
            MarketHosts.stop(server);
        }
    }

    /** MainActivity, then a touch on the 有势 tab and one on 互动. */
    private static MainActivity openInteraction() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MarketHosts.settle();
        tap(main, stockTab(main));
        tap(main, MarketHosts.findText(main.researchFragment.pagerView.tabLayout, "互动"));
        return main;
    }

    private static View stockTab(MainActivity main) {
        // Tab 3 of the bottom bar is the 有势 tab; the touch target is the title view inside its
        // custom view.
        return ((TabLayout) main.findViewById(R.id.bottom_bar)).getTabAt(3).getCustomView().findViewById(R.id.title);
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static void swipeUp(Activity activity, View page) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        // The finger moves from 90% to 10% of the page height: for a page 1000 px tall with its
        // top at 100, it goes from y 1000 to y 200.
        float x = page.getWidth() / 2f, from = top(page) + page.getHeight() * 0.9f, to = top(page) + page.getHeight() * 0.1f;
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, from, 0));
        // Ten move events, each 100 ms later and a tenth of the distance further; the up event
        // comes at 1100 ms, at the end point.
        for (int step = 1; step <= 10; step++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(0, step * 100, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, x, to, 0));
        frames(decor);
    }

    private static void tap(Activity activity, View view) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        MarketHosts.touch(decor, view);
        frames(decor);
    }

    /** Frames as a device draws them, which carry the pager's page change and the page's fling to their end. */
    private static void frames(View decor) throws InterruptedException {
        MarketHosts.settle();
        // The canvas is backed by a bitmap the size of the decor view, so the decor must already
        // have a non-zero size, since createBitmap rejects a zero width or height.
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        decor.draw(frame);
        decor.draw(frame);
    }
}
