package app.web.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.jd.jt2.lib.interfaces.JavaScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A web tab of the main screen: its page loads from the app's local assets, and a call from the
 * page through the "android" JS bridge does its work and answers the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentBridgeTest {

    /**
     * The info tab as MainActivity.initTabs builds it (its url under the local assets), in a
     * plain host activity: the main screen's other tabs belong to other parts.
     */
    private WebFragment open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment tab = WebFragment.builder().setUrl("file:///android_asset/html/html/index-info.html").build();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    @Test
    public void pageLoadsFromAssetsAndBridgeAnswersTheCallback() {
        WebFragment tab = open();
        WebView web = tab.webView;
        assertNotNull("the page is shown in a web view", web);
        assertEquals("file:///android_asset/html/html/index-info.html", shadowOf(web).getLastLoadedUrl());

        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(web).getJavascriptInterface("android");
        bridge.copyWord("onCopied", "{\"word\":\"600519\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) web.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("600519", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:window.onCopied && window.onCopied(true"));
    }

    @Test
    public void badArgumentsAnswerTheCallbackWithFailure() {
        WebView web = open().webView;
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(web).getJavascriptInterface("android");
        bridge.copyWord("onCopied", "not json");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:window.onCopied && window.onCopied(false"));
    }
}
