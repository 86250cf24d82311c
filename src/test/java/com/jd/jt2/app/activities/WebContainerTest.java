/*
 * Tests the app's web containers and the JavaScriptInterface that NoActionBarWebContainer
 * registers on its WebView under the name "android". The Before method prepares the app and drains
 * the main looper, and activities are then built from the intents they record. bridge() builds a
 * container on an asset page, keeps it in the container field and returns its bridge. Tests that
 * use the bridge read the activities it starts, or the script it evaluates, from that stored
 * container.
 */
package com.jd.jt2.app.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import android.os.Looper;

import com.jd.jrapp.library.longconnection.core.JDDCSService;
import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.StartApp;
import com.jd.jt2.lib.interfaces.JavaScriptInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;

import app.market.MarketHosts;
import app.player.MusicService;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web container: a page path of the app opens from assets, with the "android" bridge; the bridge opens the picture and PDF pages. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebContainerTest {

    @Before
    public void acceptAgreement() {
        StartApp.handOverBinders(MusicService.class, JDDCSService.class);
        AppApplication.markFirstStart();
        // Runs the main-thread work queued while the app was being prepared, because the looper is
        // paused.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void assetPathOpensInTheContainerWithTheBridge() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        NoActionBarWebContainer.start(app, "html/search/search.html?key=");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("file:///android_asset/html/html/search/search.html?key=", intent.getStringExtra("url"));

        // Set up in full: the keyboard watch lays the page out once, not again on every layout.
        NoActionBarWebContainer container = Robolectric.buildActivity(NoActionBarWebContainer.class, intent).setup().get();
        // Runs the layout and load work that setup posted.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = container.findViewById(R.id.web_container_view);
        assertEquals(intent.getStringExtra("url"), container.currentUrl);
        // The shadow gives back the object added under "android", which must be a
        // JavaScriptInterface.
        assertTrue(shadowOf(web).getJavascriptInterface("android") instanceof JavaScriptInterface);
    }

    @Test
    public void webAddressesStayAsGiven() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        NoActionBarWebContainer.start(app, "https://news.example/a");
        // An https address is passed through unchanged as the url extra.
        assertEquals("https://news.example/a", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void pagePicturesOpenAtTheTappedOne() {
        JavaScriptInterface bridge = bridge();
        // The "url" field marks the tapped picture, which is b.png, the second of the three
        // entries in fileList.
        bridge.getImgList("cb", "{\"url\":\"https://img.example/b.png\",\"fileList\":[{\"url\":\"https://img.example/a.png\"},"
                + "{\"url\":\"https://img.example/b.png\"},{\"url\":\"https://img.example/c.png\"}]}");
        // The bridge starts the picture page from the container stored by bridge().
        Intent intent = shadowOf(container).getNextStartedActivity();
        PictureBrowseActivity pictures = Robolectric.buildActivity(PictureBrowseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The label shows the 1-based position over the count, so the second of three shows "2/3".
        assertEquals("2/3", ((TextView) pictures.findViewById(R.id.tv_name)).getText().toString());
        ((ViewPager) pictures.findViewById(R.id.view_pager_picture)).setCurrentItem(2, false);
        // Moving the pager to index 2 updates the label to "3/3".
        assertEquals("3/3", ((TextView) pictures.findViewById(R.id.tv_name)).getText().toString());
        pictures.findViewById(R.id.icon_back).performClick();
        assertTrue(pictures.isFinishing());
    }

    @Test
    public void pagePdfIsDownloadedAndShownOnceStorageIsAllowed() throws Exception {
        // This test uses its own server, with one queued body that is the expected file content.
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("%PDF-1.4 report"));
        server.start(InetAddress.getLoopbackAddress(), 0);
        JavaScriptInterface bridge = bridge();
        String open = "{\"url\":\"" + server.url("/r.pdf") + "\",\"title\":\"年报\"}";

        // Without the storage permission the page's request only asks for it.
        bridge.openPdf("cb", open);
        // With no storage permission granted, no activity is started.
        assertNull(shadowOf(container).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bridge.openPdf("cb", open);
        Intent intent = shadowOf(container).getNextStartedActivity();
        PdfViewActivity pdf = Robolectric.buildActivity(PdfViewActivity.class, intent).setup().get();
        assertEquals("年报", ((TextView) pdf.findViewById(R.id.tv_top_title)).getText().toString());
        // Waits up to 50 rounds of 100 ms for the download to finish, idling the looper so the
        // posted result can hide the progress bar.
        for (int i = 0; i < 50 && pdf.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, pdf.progressBar.getVisibility());
        // The saved file must hold exactly the served bytes.
        assertEquals("%PDF-1.4 report", new String(Files.readAllBytes(new File(pdf.filePath).toPath()), "UTF-8"));
        server.shutdown();
    }

    @Test
    public void sharedPageClosesOnBackAndSharesFromItsIcon() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("isShare", "12");
        // launch takes the address, the page title and an extras bundle.
        WebContainer.launch(app, "https://news.example/a", "活动", bundle);
        WebContainer page = Robolectric.buildActivity(WebContainer.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The share icon should start ShareActivity, which is taken from the page's shadow here.
        MarketHosts.touch(page.getWindow().getDecorView(), page.shareIcon);
        assertEquals(ShareActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        MarketHosts.touch(page.getWindow().getDecorView(), page.backLayout);
        assertTrue(page.isFinishing());
        // The back touch finishes the page without starting anything further.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void bannerWithoutALinkOpensAnEmptyPage() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // Both the link and the bundle are null; the page is still expected to build, with an
        // empty page name.
        WebContainer.launch(app, null, "活动", null);
        WebContainer page = Robolectric.buildActivity(WebContainer.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("", page.getPageName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void monthOnlyCalendarAnswersThePickedMonth() {
        JavaScriptInterface bridge = bridge();
        // A "yyyy-MM" format asks for a month-only picker that starts at 2024-05 and answers
        // through the onDate callback.
        bridge.nativeCalendar("onDate", "{\"date\":\"2024-05\",\"dateFormat\":\"yyyy-MM\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // the user turns the month to August, then confirms
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2024, 7, 1);
        // DatePicker months count from 0, so month 7 is August and the answer should contain
        // "2024-08".
        MarketHosts.touch(picker.getWindow().getDecorView(), picker.findViewById(R.id.tv_sure));
        String js = shadowOf((WebView) container.findViewById(R.id.web_container_view)).getLastEvaluatedJavascript();
        // The evaluated script calls window.onDate with true, guarded by a check that the function
        // exists, and includes the picked month.
        assertTrue(js, js.startsWith("javascript:window.onDate && window.onDate(true") && js.contains("2024-08"));
    }

    /**
     * Set by bridge(). Tests read the activities started by the bridge, and its WebView, from
     * here.
     */
    private NoActionBarWebContainer container;

    private JavaScriptInterface bridge() {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), NoActionBarWebContainer.class)
                .putExtra("url", "file:///android_asset/html/html/info/info-detail.html");
        // Builds the container on the info-detail asset page, so its WebView carries the bridge.
        container = Robolectric.buildActivity(NoActionBarWebContainer.class, page).setup().get();
        return (JavaScriptInterface) shadowOf((WebView) container.findViewById(R.id.web_container_view)).getJavascriptInterface("android");
    }
}
