/*
 * Robolectric tests of MeetingLauncher.start against a MockWebServer that answers every path with
 * a JSON body whose code comes from the code field and whose sdkToken depends on the path. setUp
 * points AppConfig.IFIS_URL at the server and clears both stored tokens and the sdkInitialized
 * flag, so each test starts from nothing. With the looper paused, waitForNext drains the main
 * looper itself while polling for a started activity. The cases are both tokens arriving, an error
 * code, a relaunch after an error code, and a logged-out user.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jd.jt2.app.activities.LoginByPhoneActivity;
import com.jd.jt2.app.activities.WMStartupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.net.InetAddress;

import app.config.AppConfig;
import app.util2.WebViewUtils;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Meeting launch: the two token requests go to the host AppConfig.IFIS_URL names (a MockWebServer
 * here); the meeting screen opens once both tokens are in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MeetingLauncherTest {

    MockWebServer server;
    /**
     * The dispatcher reads this on each request, so a test can switch the reply between launches;
     * "0000" is the code under which the meeting screen opens.
     */
    String code = "0000";

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The id-token path gets id-1 and every other path sdk-1, so a test can see each
                // token landed in its own field.
                String token = request.getPath().contains("genTencentIdToken") ? "id-1" : "sdk-1";
                return new MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("{\"code\":\"" + code + "\",\"data\":{\"sdkToken\":\"" + token + "\"}}");
            }
        });
        // Port 0 picks a free loopback port.
        server.start(InetAddress.getLoopbackAddress(), 0);
        // server.url("") ends with a slash, which is stripped so IFIS_URL holds the bare host.
        AppConfig.IFIS_URL = server.url("").toString().replaceAll("/$", "");
        MeetingConfig.INSTANCE.setIdToken("");
        MeetingConfig.INSTANCE.setSdkToken("");
        // Cleared so no earlier test's launch state carries into this one.
        MeetingLauncher.sdkInitialized = false;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static Intent waitForNext(Activity activity) throws InterruptedException {
        // Up to 50 rounds of idling plus a 100 ms sleep, about five seconds, before giving up with
        // null.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void bothTokensStartTheMeetingScreen() throws Exception {
        // Marks the user logged in; without it start opens the log-in screen.
        WebViewUtils.storage.encode("__is_login__", true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MeetingLauncher.start(activity);
        Intent next = waitForNext(activity);
        assertEquals(WMStartupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("id-1", MeetingConfig.INSTANCE.getIdToken());
        assertEquals("sdk-1", MeetingConfig.INSTANCE.getSdkToken());
        // Exactly two requests, one per token.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void aFailedTokenReplyStartsNothing() throws Exception {
        code = "1001";
        WebViewUtils.storage.encode("__is_login__", true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MeetingLauncher.start(activity);
        assertNull(waitForNext(activity));
        // A failed reply leaves the id token as setUp cleared it.
        assertEquals("", MeetingConfig.INSTANCE.getIdToken());
    }

    @Test
    public void aLaunchAfterAFailedTokenReplyStartsTheMeeting() throws Exception {
        code = "1001";
        WebViewUtils.storage.encode("__is_login__", true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MeetingLauncher.start(activity);
        assertNull(waitForNext(activity));
        code = "0000";
        // The second start must ask again and open the meeting once the code is "0000".
        MeetingLauncher.start(activity);
        assertEquals(WMStartupActivity.class.getName(), waitForNext(activity).getComponent().getClassName());
    }

    @Test
    public void loggedOutTheLogInScreenOpensInstead() {
        WebViewUtils.storage.encode("__is_login__", false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MeetingLauncher.start(activity);
        // Checked at once without waitForNext, and the request count of 0 shows no token was asked
        // for.
        assertEquals(LoginByPhoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.getRequestCount());
    }
}
