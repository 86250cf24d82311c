/*
 * Robolectric checks of how screens lay out their bars, with ShadowDesUtils installed and the API
 * host served by MarketHosts from an empty answer map. The margin trading screen must show its
 * title text, have no support action bar, put its title bar at the top of the window and give its
 * first right-side button a drawn image that fits inside the bar. The web container, opened for a
 * local agreement page, must show in its action bar the title that the page sets through its
 * JavaScript bridge.
 */
package app.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import app.market.MarketHosts;
import app.market.ShadowDesUtils;
import app.titlebar.ui.TitleBarImageButton;

import com.jd.jr.stock.market.quotes.ui.activity.MarginTradingActivity;
import com.jd.jt2.app.activities.WebContainer;
import com.jd.jt2.lib.interfaces.JavaScriptInterface;

import java.util.Collections;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A screen with its own title bar gets no action bar over it and its title buttons show their images; the web container keeps the action bar that its pages title. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDesUtils.class)
public class ScreenBarsTest {
    /**
     * Passed to both start and stop so the same host is set up and released around each test.
     */
    static final String HOST = "api-prod.example";
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = MarketHosts.start(MarketHosts.answering(Collections.emptyMap()), HOST);
    }

    @After
    public void tearDown() throws Exception {
        MarketHosts.stop(server, HOST);
    }

    @Test
    public void marginTradingShowsItsOwnTitleBarAtTheTop() throws Exception {
        MarginTradingActivity activity = Robolectric.buildActivity(MarginTradingActivity.class).setup().get();
        assertTrue(MarketHosts.shown(activity, "融资融券").isShown());
        assertNull(activity.getSupportActionBar());
        int[] at = new int[2];
        activity.titleBar.getLocationInWindow(at);
        // A window y of 0 means nothing, such as an action bar, sits above the title bar.
        assertEquals(0, at[1]);
        ImageView search = ((TitleBarImageButton) activity.titleBar.rightLayout.getChildAt(0)).imageView;
        int[] in = new int[2];
        search.getLocationInWindow(in);
        assertNotNull(search.getDrawable());
        // A positive width after padding shows the image has room to draw.
        assertTrue(search.getWidth() - search.getPaddingLeft() - search.getPaddingRight() > 0);
        // The bar starts at window y 0, so the button's window top and bottom must fall within the
        // bar's height for it to show whole.
        assertTrue(in[1] >= 0 && in[1] + search.getHeight() <= activity.titleBar.getHeight());
    }

    @Test
    public void webContainerShowsThePagesTitleInItsActionBar() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        WebContainer.launch(app, "html/user/user-agreement.html", "用户协议", null);
        // The intent the shadow recorded starts the container, as the system would.
        WebContainer page = Robolectric.buildActivity(WebContainer.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((JavaScriptInterface) shadowOf(page.webView).getJavascriptInterface("android")).setTitle("1", "{\"title\":\"协议\"}");
        // Drains the main looper so any title update the bridge posted has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getSupportActionBar().isShowing());
        assertEquals("协议", page.getSupportActionBar().getTitle());
    }
}
