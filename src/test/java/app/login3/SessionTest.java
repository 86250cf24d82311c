/*
 * Drives LoginByPhoneModel.requestTokenByPin against a MockWebServer on loopback, which serves the
 * enqueued answers in order, then checks what the session keeps. The result callback fills the
 * shared result slot, and logInWithPin polls it while running the main looper. One test gives a
 * token answer and then a user refresh. The other refuses the pin and expects a guest log-in
 * instead.
 */
package app.login3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jd.jt2.app.vu.mine.loginphone.LoginByPhoneModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import app.util2.ApiClient;
import app.util2.WebViewUtils;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Log-in by pin (the step that phone-code and password log-in end with) and the session it keeps:
 * the token call and the user refresh go to the host AppConfig.IFIS_URL names (a MockWebServer).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SessionTest {

    MockWebServer server;
    /**
     * A one-element array, so that the callback lambda can write the result. null means no answer
     * yet, which is the condition logInWithPin waits on.
     */
    final Boolean[] result = new Boolean[1];

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getLoopbackAddress(), 0);
        AppConfig.IFIS_URL = server.url("").toString().replaceAll("/$", "");
        // Clearing the stored authorization and the event queue before each test keeps a token or
        // a queued event from an earlier test out of these checks.
        ApiClient.instance().clearAuthorization();
        LoginManager.getEventQueue().clear();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void logInWithPin(String pin) throws InterruptedException {
        new LoginByPhoneModel(null).requestTokenByPin(pin, ok -> result[0] = ok);
        // Waits at most 50 rounds of idle plus a 50 ms sleep, about 2.5 s in all. If no answer
        // comes, result stays null and the test's first assert fails.
        for (int i = 0; i < 50 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theTokenIsKeptAndTheUserLoggedIn() throws Exception {
        // The first response, with its Authorization header, goes to the token call and the second
        // goes to the user refresh, because the server answers in enqueue order.
        server.enqueue(new MockResponse().setHeader("Authorization", "ims-token-1").setBody("{\"code\":\"0\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":\"0\",\"userId\":\"u-7\",\"username\":\"Ann\"}"));
        logInWithPin("pin-7");
        assertEquals(Boolean.TRUE, result[0]);
        RecordedRequest token = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/customer/app/user/getTokenByPin", token.getRequestUrl().encodedPath());
        RecordedRequest refresh = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/customer/app/ims/refresh", refresh.getRequestUrl().encodedPath());
        // the token that the log-in answer carried goes with every later call, and is stored
        assertEquals("ims-token-1", refresh.getHeader("Authorization"));
        assertEquals("ims-token-1", WebViewUtils.storage.decodeString("IMS_AUTHORIZATION", ""));
        assertTrue(LoginManager.isLoggedIn());
        assertEquals("u-7", AppConfig.DEFAULT_USER_ID);
        assertEquals("u-7", WebViewUtils.storage.decodeString("__user_id__", ""));
    }

    @Test
    public void aRefusedPinFallsBackToAGuest() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":\"1002\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":\"0\",\"data\":{\"userId\":\"guest-3\"}}"));
        logInWithPin("pin-8");
        assertEquals(Boolean.FALSE, result[0]);
        // The guest log-in comes after the callback has answered, so the test waits again, up to
        // the same 2.5 s, for DEFAULT_USER_ID to change.
        for (int i = 0; i < 50 && !"guest-3".equals(AppConfig.DEFAULT_USER_ID); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Takes and drops the refused token request, so the next take returns the request that
        // followed it.
        server.takeRequest(1, TimeUnit.SECONDS);
        // no user refresh: the guest log-in follows
        assertEquals("/uc/n/app/secret/tourist", server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl().encodedPath());
        assertEquals("guest-3", AppConfig.DEFAULT_USER_ID);
        assertFalse(LoginManager.isLoggedIn());
    }
}
