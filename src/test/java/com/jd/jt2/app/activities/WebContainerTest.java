package com.jd.jt2.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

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
import org.robolectric.annotation.LooperMode;

import app.player.MusicService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web container: a page path of the app opens from assets, with the "android" bridge. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebContainerTest {

    @Before
    public void acceptAgreement() {
        StartApp.handOverBinders(MusicService.class, JDDCSService.class);
        AppApplication.markFirstStart();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void assetPathOpensInTheContainerWithTheBridge() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        NoActionBarWebContainer.start(app, "html/search/search.html?key=");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("file:///android_asset/html/html/search/search.html?key=", intent.getStringExtra("url"));

        NoActionBarWebContainer container = Robolectric.buildActivity(NoActionBarWebContainer.class, intent).create().get();
        WebView web = container.findViewById(R.id.web_container_view);
        assertEquals(intent.getStringExtra("url"), container.currentUrl);
        assertTrue(shadowOf(web).getJavascriptInterface("android") instanceof JavaScriptInterface);
    }

    @Test
    public void webAddressesStayAsGiven() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        NoActionBarWebContainer.start(app, "https://news.example/a");
        assertEquals("https://news.example/a", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }
}
