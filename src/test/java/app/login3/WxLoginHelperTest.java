/*
 * Feeds WxLoginHelper.onWxResponse a SendAuth reply built here, with the gateway replaced by a
 * MockWebServer on loopback. An OK reply whose answer says the account is not registered should
 * start BindPhoneActivity carrying the returned ids. A cancelled reply should send no request and
 * start nothing.
 */
package app.login3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.jd.jt2.app.activities.BindPhoneActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * WeChat log-in: the code that WeChat hands back goes to the gateway that AppConfig.API_URL names
 * (a MockWebServer); an account that is not registered yet goes on to bind a phone.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WxLoginHelperTest {

    MockWebServer server;
    Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getLoopbackAddress(), 0);
        AppConfig.API_URL = server.url("").toString().replaceAll("/$", "");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Every reply carries the same code, so the body of the sent request can be searched for it;
     * only errCode differs between the tests.
     */
    private static SendAuth.Resp reply(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "wx-code-1";
        return resp;
    }

    @Test
    public void anUnregisteredWeChatUserGoesOnToBindAPhone() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":\"0\",\"data\":{\"regisStatus\":\"0\",\"openId\":\"open-1\",\"unionId\":\"union-1\"}}"));
        WxLoginHelper.onWxResponse(activity, reply(BaseResp.ErrCode.ERR_OK));
        Intent next = null;
        // The answer comes on another thread, so the loop runs the main looper and looks for a
        // started activity up to 50 times, 50 ms apart. If none starts, next stays null and the
        // assert below fails on it.
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) Thread.sleep(50);
        }
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        // The ids travel in a Bundle stored under the extra key bundle, not as top-level extras.
        Bundle args = next.getBundleExtra("bundle");
        assertEquals("wx", args.getString("jdOrWx"));
        assertEquals("open-1", args.getString("openId"));
        assertEquals("union-1", args.getString("unionId"));
        String sent = server.takeRequest(1, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(sent, sent.contains("wx-code-1"));
        // the bind request carries the ids that the log-in answer gave
        assertEquals("open-1", WxLoginHelper.buildBindRequest().data.get("openId"));
    }

    @Test
    public void aCancelledWeChatLogInSendsNothing() throws Exception {
        // A cancelled reply is handled at once. One idle runs any posted work, and a request count
        // of zero shows that the code was never sent.
        WxLoginHelper.onWxResponse(activity, reply(BaseResp.ErrCode.ERR_USER_CANCEL));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, server.getRequestCount());
    }
}
