/*
 * Tests the app manager screens under Robolectric, with a paused looper and a fixed phone-sized
 * screen. Setup hands over service binders and marks a first start so MainActivity can be built.
 * The first test follows the home page's entry into the manager, then taps edit as a guest. The
 * other two point the apps' host at a MockWebServer that serves one app. They drive the editor
 * with MarketHosts touches and settles and check which requests reach the server and what the
 * editor then shows.
 */
package com.jd.jt2.app.activities;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.net.InetAddress;
import java.util.Collections;

import app.config.AppConfig;
import app.market.MarketHosts;
import app.player.MusicService;
import app.util2.MyAppsManager;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app manager: the home page's "all" entry opens it; its edit button needs a logged-in user. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
public class AppsManagerTest {

    @Before
    public void acceptAgreement() {
        // MusicService and JDDCSService are bound during app startup; handing over their real
        // binders keeps those binds from getting null.
        StartApp.handOverBinders(MusicService.class, JDDCSService.class);
        AppApplication.markFirstStart();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeAllEntryOpensTheManagerWhoseEditAsksAGuestToLogIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View all = withText(main.getWindow().getDecorView(), "全部");
        // The text view itself may not be clickable, so the walk climbs parents until it finds the
        // view that holds the click listener.
        while (!all.hasOnClickListeners()) {
            all = (View) all.getParent();
        }
        all.performClick();
        assertEquals(AppsManagerActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The started intent is only checked, not followed, so the manager is built on its own to
        // test its screen.
        Activity manager = Robolectric.buildActivity(AppsManagerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("全部应用", ((TextView) manager.findViewById(R.id.tv_top_title)).getText().toString());
        // The top-right view is the edit button; the test taps it with no logged-in user.
        manager.findViewById(R.id.tv_top_right).performClick();
        // A guest (not logged in) is sent to log in before editing.
        assertEquals(LoginByPhoneActivity.class.getName(),
                shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetInTheEditorLoadsTheAppsFromTheServer() throws Exception {
        MockWebServer server = serverWithOneApp();
        Activity editor = Robolectric.buildActivity(AppsManagerEditActivity.class).setup().get();
        // Lets the editor's startup work finish before its views are searched.
        MarketHosts.settle();
        View reset = withText(editor.getWindow().getDecorView(), "↺");
        MarketHosts.touch(editor.getWindow().getDecorView(), reset);
        // take waits for a request whose path contains "getApplications"; a null here means the
        // reset never asked the server.
        assertNotNull(MarketHosts.take(server, "getApplications"));
        MarketHosts.settle();
        // the server's apps are the editor's list now
        assertNotNull(withText(editor.getWindow().getDecorView(), "路演日历"));
        server.shutdown();
    }

    @Test
    public void appsPickedInTheEditorAreSavedToTheServerWhenTheManagerShowsAgain() throws Exception {
        MockWebServer server = serverWithOneApp();
        Activity editor = Robolectric.buildActivity(AppsManagerEditActivity.class).setup().get();
        MarketHosts.settle();
        // A reset first, so the editor's list holds the server's single app before completing.
        MarketHosts.touch(editor.getWindow().getDecorView(), withText(editor.getWindow().getDecorView(), "↺"));
        MarketHosts.settle();
        MarketHosts.touch(editor.getWindow().getDecorView(), withText(editor.getWindow().getDecorView(), "完成"));
        // back on the manager, the picked app is sent to the server
        Robolectric.buildActivity(AppsManagerActivity.class).setup();
        MarketHosts.settle();
        RecordedRequest saved = MarketHosts.take(server, "insertUserApplications");
        assertNotNull(saved);
        // The saved body must name the app by its code, c9, taken from the mock response.
        assertTrue(saved.getBody().readUtf8().contains("c9"));
        // Editing mode is static; turning it off keeps this test's state out of the others.
        MyAppsManager.setEditing(false);
        server.shutdown();
    }

    /** A server whose app list holds one app, 路演日历 (code c9), set as the apps' host. */
    private static MockWebServer serverWithOneApp() throws Exception {
        MockWebServer server = new MockWebServer();
        // The dispatcher answers the getApplications path with a list holding one app; the other
        // paths are left to MarketHosts.answering.
        server.setDispatcher(MarketHosts.answering(Collections.singletonMap("getApplications",
                "{\"code\":\"0\",\"list\":[{\"name\":\"路演日历\",\"iconUrl\":\"\",\"channelCode\":\"1\",\"pageUrl\":\"p\",\"code\":\"c9\"}]}")));
        server.start(InetAddress.getLoopbackAddress(), 0);
        AppConfig.IFIS_URL = server.url("").toString().replaceAll("/$", "");
        return server;
    }

    /**
     * Searches the view tree depth-first and returns the first TextView whose text matches
     * exactly, or null when none does.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
