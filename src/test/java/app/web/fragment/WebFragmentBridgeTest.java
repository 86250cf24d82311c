package app.web.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.jd.jr.autodata.api.QidianAnalysis;
import com.jd.jrapp.library.libnetworkcore.okhttp.OkHttpNetwork;
import com.jd.jt2.lib.interfaces.JavaScriptInterface;

import app.dorlaria.callback.KeyUpdateCallback;
import app.market.MarketHosts;
import app.report.lifecycle.H5Bridge;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A web tab of the main screen: its page loads from the app's local assets, and a call from the
 * page through the "android" JS bridge does its work and answers the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentBridgeTest {

    /** The page, once loaded, hands its web info to the bound H5 bridge. */
    private void sendWebInfo() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WebView web = open().webView;
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        ((H5Bridge) shadowOf(web).getJavascriptInterface(QidianAnalysis.JS_BRIDGE_NAME))
                .webInfoCallBack("[{\"id\":\"buy\",\"x\":10,\"y\":20}]");
    }

    /** One upload signed with the access key, carrying the image and the page's data. */
    private static void assertUpload(RecordedRequest upload, String accessKey) {
        assertNotNull("no upload reached the heat-map server", upload);
        assertTrue(upload.getHeader("requestJson"), upload.getHeader("requestJson").contains("\"accessKey\":\"" + accessKey + "\""));
        String body = upload.getBody().readString(java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(body.contains("name=\"image\"; filename=\"\"") && body.contains("\u00ff\u00d8\u00ff"));
        assertTrue(body.contains("name=\"data\"") && body.contains("\"webInfos\":[{\"id\":\"buy\",\"x\":10,\"y\":20}]"));
    }

    /**
     * The info tab as MainActivity.initTabs builds it (its url under the local assets), in a
     * plain host activity: the main screen's other tabs belong to other parts.
     */
    private WebFragment open() {
        return open("file:///android_asset/html/html/index-info.html");
    }

    private WebFragment open(String url) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment tab = WebFragment.builder().setUrl(url).build();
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

    /** A page off the configured hosts gets the report info without the device id and the user pin. */
    @Test
    public void aPageOffTheConfiguredHostsGetsNoDeviceIdOrPin() {
        WebView web = open("https://news.example/a.html").webView;
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://news.example/a.html");
        String info = ((H5Bridge) shadowOf(web).getJavascriptInterface(QidianAnalysis.JS_BRIDGE_NAME)).getQDReportInfos();
        assertTrue(info, info.contains("\"mct\"") && !info.contains("deviceid") && !info.contains("pin"));
    }

    /**
     * The page hands its element boxes to H5Bridge once loaded: the screenshot and the data go to
     * the heat-map server (https://heatmap-upload.example, reached through this machine's https
     * proxy setting and a test certificate the JVM is told to trust), signed with the keys a getkey
     * saved earlier.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void pageElementsUploadTheScreenshotToTheHeatMapServer() throws Exception {
        MockWebServer heatMap = MarketHosts.startHttpsProxy(getClass(), "heatmap.p12", "{\"resultCode\":0,\"resultMsg\":\"ok\"}");
        OkHttpNetwork.client = null;
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of()));
        try {
            Application app = RuntimeEnvironment.getApplication();
            new KeyUpdateCallback(app, false, String.class).saveCredentials(app, "access-21", "secret-key-22");
            sendWebInfo();

            RecordedRequest upload = MarketHosts.take(heatMap, "/receiveStream");
            assertUpload(upload, "access-21");
        } finally {
            MarketHosts.stopHttpsProxy(heatMap);
            MarketHosts.stop(server);
        }
    }

    /**
     * A first start, no keys saved yet: the upload waits for a getkey to the gateway
     * (https://gateway.example, through the same https proxy; the test certificate names both
     * hosts), whose answer hands out the keys, and then goes signed with them.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void withNoSavedKeysTheUploadGoesAfterOneGetKey() throws Exception {
        MockWebServer proxy = MarketHosts.startHttpsProxy(getClass(), "heatmap.p12",
                "{\"resultCode\":0,\"resultData\":{\"accesskey\":\"access-31\",\"secretkey\":\"secret-key-32\"}}");
        proxy.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
        proxy.enqueue(new MockResponse().setBody("{\"resultCode\":0,\"resultMsg\":\"ok\"}"));
        OkHttpNetwork.client = null;
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of()));
        try {
            sendWebInfo();

            assertNotNull("no getkey reached the gateway", MarketHosts.take(proxy, "/getkey"));
            // the upload goes from the main thread once the keys are in
            MarketHosts.await(() -> proxy.getRequestCount() >= 4 ? true : null);
            RecordedRequest upload = MarketHosts.take(proxy, "/receiveStream");
            assertUpload(upload, "access-31");
            assertEquals("a tunnel and one call for each of the two hosts", 4, proxy.getRequestCount());
        } finally {
            MarketHosts.stopHttpsProxy(proxy);
            MarketHosts.stop(server);
        }
    }
}
