/*
 * Checks the web container activity against a MockWebServer that each test starts on the loopback
 * address. A wapUrl extra, or a router jump of type "w", must end in a CustomWebView that has
 * loaded that address. Calls on the view's JS bridge must update the title bar, or open the
 * official-account dialog whose copy button fills the clipboard. Without a url the page must
 * close. After each start or bridge call, open and the tests idle the main looper so posted work
 * has run before anything is checked. find and texts walk the view tree to locate the web view and
 * collect the visible strings.
 */
package com.jd.jr.stock.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.jr.stock.core.webview.CustomWebView;

import h.g.a.b.b.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import app.market.MarketHosts;
import okhttp3.mockwebserver.MockWebServer;

/** The web container: a wap url opens in its web page, and the page's JS bridge drives the title bar. */
@RunWith(RobolectricTestRunner.class)
public class StockWapActivityTest {

    /**
     * A new server for each test, started in setUp and shut down in tearDown.
     */
    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick any free port, and server.url builds addresses with whatever
        // port was chosen.
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private StockWapActivity open(Intent intent) {
        StockWapActivity activity = Robolectric.buildActivity(StockWapActivity.class, intent).setup().get();
        // Running the main looper's pending tasks applies posted work such as the page load before
        // the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensTheUrlAndTheBridgeSetsTheTitle() {
        String url = server.url("/help/index.html").toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockWapActivity.class)
                .putExtra("wapUrl", url).putExtra("wapTitle", "帮助中心");
        StockWapActivity activity = open(intent);
        assertTrue(texts(activity.getWindow().getDecorView()).contains("帮助中心"));

        CustomWebView web = find(activity.getWindow().getDecorView(), CustomWebView.class);
        assertNotNull("the page is shown in a web view", web);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // Compared by prefix, so anything added after the given url still passes.
        assertTrue(loaded, loaded.startsWith(url));

        // Calls the bridge directly, as the page's script would, and then idles so the posted
        // title change is applied.
        web.getJsBridge().JSsetTitle("常见问题");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(activity.getWindow().getDecorView()).contains("常见问题"));
    }

    private Intent jump(String url) {
        // Routes a JSON jump of type "w" whose "p" is the url; the intent the router starts is
        // read back from the application's shadow rather than launched.
        Router.open(RuntimeEnvironment.getApplication(), "{\"t\":\"w\",\"p\":\"" + url + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void jumpWOpensNewsInThePage() throws Exception {
        String url = server.url("/stock-news/n1.html").toString();
        Intent next = jump(url);
        assertEquals(StockWapActivity.class.getName(), next.getComponent().getClassName());
        // Opening the routed intent must load the same url in the web view.
        String loaded = shadowOf(find(open(next).getWindow().getDecorView(), CustomWebView.class)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(url));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void pageJumpToAnOfficialAccountOffersToCopyItsName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockWapActivity.class)
                .putExtra("wapUrl", server.url("/task/index.html").toString()).putExtra("wapTitle", "任务中心");
        CustomWebView web = find(open(intent).getWindow().getDecorView(), CustomWebView.class);
        // The jump type is gzh, with "n" as a label and "p" as the account name that the dialog
        // quotes and copies.
        web.getJsBridge().JSCallUpNatureViewWithDic("{\"t\":\"gzh\",\"n\":\"关注公众号\",\"p\":\"JT2研究\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("请在微信中搜索公众号“JT2研究”并关注"));
        // Delivers a touch to the button inside the dialog's view tree instead of calling
        // performClick.
        MarketHosts.touch(dialog.getWindow().getDecorView(), MarketHosts.findText(dialog.getWindow().getDecorView(), "复制公众号"));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("JT2研究", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void withoutUrlThePageCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockWapActivity.class)
                .putExtra("wapTitle", "帮助中心");
        // Only a title is given, and the activity finishes during setup.
        assertTrue(open(intent).isFinishing());
    }

    /**
     * Depth-first search that checks a view before its children and returns the first instance of
     * the type, or null when none exists in the tree.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects the text of every TextView in tree order; String.valueOf turns a null text into the
     * string "null" instead of failing.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
