package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jd.jt2.R;
import com.jd.jt2.app.vu.webview.FindPWDWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;

import app.player.MusicPlayerHolder;
import app.player.MusicService;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The find-password web page: it shows the address it is given, and when the page sends the user
 * back to log-in with the app's own return address, the page closes on return to it.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordPageTest {

    MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getLoopbackAddress(), 0);
        // As after the splash's privacy agreement (AppApplication.initSdks): the player service
        // is bound, in process as Android binds it.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), MusicService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                bind.getComponent(), Robolectric.buildService(MusicService.class).create().get().onBind(bind));
        MusicPlayerHolder.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loginAddressWithTheAppsReturnClosesThePage() {
        String url = server.url("/cgi-bin/m/mfindpwd?appid=1420").toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPWDWebActivity.class).putExtra("url", url);
        ActivityController<FindPWDWebActivity> controller = Robolectric.buildActivity(FindPWDWebActivity.class, intent).setup();
        FindPWDWebActivity page = controller.get();
        assertEquals(page.getString(R.string.forget_pwd), page.titleView.getText().toString());
        assertEquals(url, shadowOf(page.findPwdWebView).getLastLoadedUrl());

        // another page of the flow is loaded in place
        String next = server.url("/cgi-bin/m/step2").toString();
        assertTrue(page.checkUrl(page.findPwdWebView, next));
        assertEquals(next, shadowOf(page.findPwdWebView).getLastLoadedUrl());

        // the log-in address is held, not loaded; coming back to the page closes it
        assertTrue(page.checkUrl(page.findPwdWebView, server.url("/user/login.action").toString()
                + "?returnurl=regist.openApp.jdMobile%3A%2F%2Fcommunication"));
        assertEquals(next, shadowOf(page.findPwdWebView).getLastLoadedUrl());
        assertFalse(page.isFinishing());
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
