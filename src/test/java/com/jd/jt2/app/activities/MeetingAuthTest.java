package com.jd.jt2.app.activities;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLEncoder;

import app.auth.AuthCodeHelper;
import app.resources2.ResourceIds;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The meeting start asks the sign-in page for an auth code; the page hands it back when it turns to wemeet://. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MeetingAuthTest {

    @Test
    public void signInPageReturnsItsCodeToTheMeetingStart() throws Exception {
        WMStartupActivity startup = Robolectric.buildActivity(WMStartupActivity.class).setup().get();
        // A single-element array lets the lambda store the code it receives, since lambdas capture
        // only effectively final locals.
        String[] code = new String[1];
        AuthCodeHelper.INSTANCE.setBaseUrl("https://auth.example/sso?token=");
        // The callback is a Kotlin function returning Unit, hence the explicit Unit.INSTANCE.
        AuthCodeHelper.launchAuthPage(startup, "t1", c -> {
            code[0] = c;
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(startup).getNextStartedActivityForResult();
        assertEquals(1001, asked.requestCode);

        WMBrowserSampleActivity browser = Robolectric.buildActivity(WMBrowserSampleActivity.class, asked.intent).setup().get();
        WebView web = browser.findViewById(ResourceIds.webView);
        assertEquals("https://auth.example/sso?token=t1", shadowOf(web).getLastLoadedUrl());
        // The redirect_uri is URL-encoded as a query value, and the code C42 inside it is what
        // must come back.
        web.loadUrl("https://auth.example/done?redirect_uri="
                + URLEncoder.encode("https://m.example/cb?sso_auth_code=C42", "utf-8"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "wemeet://auth"));
        assertTrue(browser.isFinishing());

        // Robolectric does not route results between activities, so the browser's result code and
        // intent are handed to the startup screen by hand.
        shadowOf(startup).receiveResult(asked.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        assertEquals("C42", code[0]);
    }
}
