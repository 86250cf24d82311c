/*
 * Walks the splash screen's first and later starts under Robolectric with a paused main looper. On
 * a first start the agreement dialog comes up. Agreeing leads to the permission request, which is
 * skipped when permissions are already granted, and then to a three-page guide whose last-page
 * button opens MainActivity; refusing and then finishing closes the screen instead. A later start
 * is prepared by marking the first start done and storing the guide flag, the notification flag,
 * an advert list and its picture. It must ask the portal, a MockWebServer here, for its system
 * config and open AdvActivity, whose countdown shows and whose back press keeps the main screen
 * from opening.
 */
package com.jd.jt2.app.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jd.jrapp.library.longconnection.core.JDDCSService;
import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import app.config.AppConfig;
import app.market.MarketHosts;
import app.player.MusicService;
import app.util2.AdvPictureSaver;
import app.util2.WebViewUtils;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1, the start: the agreement, the permission prompt and the guide lead to MainActivity; a
 * later start with an advert stored shows the advert first.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JT2SplashActivityTest {

    @Before
    public void bindServices() {
        // Runs before every case, so each activity built below finds MusicService and JDDCSService
        // already handed to StartApp.
        StartApp.handOverBinders(MusicService.class, JDDCSService.class);
    }

    @Test
    public void agreementPermissionsAndGuideLeadToMain() {
        JT2SplashActivity splash = Robolectric.buildActivity(JT2SplashActivity.class).setup().get();
        // setup() runs create through resume, so the agreement dialog is already showing and
        // ShadowDialog returns it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The permissions are read back from the request rather than listed here, so the test
        // follows whatever set the splash asks for.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Robolectric shows no system dialog, so the grant is made in the shadow application and
        // the result callback is called directly, with PERMISSION_GRANTED for each requested
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager guide = splash.findViewById(R.id.view_pager);
        assertEquals(3, guide.getAdapter().getCount());
        // Jumps to index 2, the last of the 3 pages, where the btn click below must lead on.
        guide.setCurrentItem(2, false);
        splash.findViewById(R.id.btn).performClick();

        Intent next;
        // Started intents with no component are skipped until the first explicit one, which must
        // be MainActivity.
        do {
            next = shadowOf(splash).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreementWithPermissionsAlreadyGrantedShowsTheSplash() {
        // With both permissions granted beforehand, agreeing must make no permission request and
        // go straight to the screen holding view_pager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JT2SplashActivity splash = Robolectric.buildActivity(JT2SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertNotNull("the splash is shown", splash.findViewById(R.id.view_pager));
    }

    @Test
    public void theAgreementAsksInWords() {
        Robolectric.buildActivity(JT2SplashActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The refuse and agree buttons must carry exactly these texts.
        assertEquals("不同意", ((TextView) agreement.findViewById(R.id.tv_refuse)).getText().toString());
        assertEquals("同意", ((TextView) agreement.findViewById(R.id.tv_agree)).getText().toString());
    }

    @Test
    public void refusingTheAgreementThenFinishingClosesTheApp() {
        JT2SplashActivity splash = Robolectric.buildActivity(JT2SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_refuse).performClick();
        // Refusing brings up a second dialog whose tv_finish button ends the splash; by then no
        // permission has been asked for.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();

        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void secondStartWithAStoredAdvertShowsItsCountdown() throws Exception {
        // as after the first start: the agreement taken, the permissions granted, the guide seen,
        // and an advert stored as AdvPictureSaver.saveAdvList leaves it (the list and its picture)
        AppApplication.markFirstStart();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // These keys and the picture file are what a finished first start leaves; the advert list
        // holds one shown entry with a stayTime of 3, which the countdown below reads.
        WebViewUtils.storage.encode("GuideIsShow", true);
        WebViewUtils.storage.encode("notification_setting", true);
        WebViewUtils.storage.encode("home_adv", "[{\"isShow\":true,\"endDttm\":4102444800,\"stayTime\":3}]");
        AdvPictureSaver.writeBitmap(Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888));
        MockWebServer server = new MockWebServer();
        server.setDispatcher(MarketHosts.answering(Map.of()));
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(InetAddress.getLoopbackAddress(), 0);
        String portal = AppConfig.IFIS_URL;
        // The portal base is pointed at the mock server with its trailing slash dropped, and the
        // finally block puts the old value back for later tests.
        AppConfig.IFIS_URL = server.url("").toString().replaceAll("/$", "");
        try {
            JT2SplashActivity splash = Robolectric.buildActivity(JT2SplashActivity.class).setup().get();
            // The splash must have sent a getSystemConfig request before it leads on.
            assertNotNull(MarketHosts.take(server, "getSystemConfig"));
            // The started-activity lookup is passed as a supplier, and the intent it yields must
            // be for AdvActivity.
            Intent next = MarketHosts.await(() -> shadowOf(splash).getNextStartedActivity());
            assertEquals(AdvActivity.class.getName(), next.getComponent().getClassName());

            AdvActivity adv = Robolectric.buildActivity(AdvActivity.class, next).setup().get();
            // The stayTime of 3 from the stored list shows as this countdown text.
            assertNotNull("the advert counts down its 3 seconds", MarketHosts.shown(adv, "跳过 3"));
            Drawable picture = ((ImageView) adv.findViewById(R.id.iv_adv)).getDrawable();
            // The picture was written at 108 by 192, so an intrinsic height equal to the screen
            // height shows it was loaded at the screen's size rather than its stored size.
            assertEquals("the advert is loaded at the screen's width and height",
                    WebViewUtils.getScreenInfo(adv).height, picture.getIntrinsicHeight());
        } finally {
            // Every key, the picture and the server are undone here, because the storage and
            // AppConfig are shared with later tests in the process.
            AppConfig.IFIS_URL = portal;
            server.shutdown();
            WebViewUtils.storage.remove("home_adv");
            WebViewUtils.storage.remove("GuideIsShow");
            WebViewUtils.storage.remove("notification_setting");
            AdvPictureSaver.deletePicture();
        }
    }

    @Test
    public void backDuringTheAdvertsCountdownOpensNoMainScreen() throws Exception {
        AppApplication.markFirstStart();
        WebViewUtils.storage.encode("home_adv", "[{\"isShow\":true,\"endDttm\":4102444800,\"stayTime\":3}]");
        AdvPictureSaver.writeBitmap(Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888));
        try {
            // Built without an intent, straight from the stored advert, so the splash plays no
            // part here.
            AdvActivity adv = Robolectric.buildActivity(AdvActivity.class).setup().get();
            assertNotNull(MarketHosts.shown(adv, "跳过 3"));
            adv.onBackPressed();
            // Advancing the paused looper 5 seconds, past the 3-second countdown, lets any pending
            // timer fire; after back, none of them may start an activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertNull(shadowOf(adv).getNextStartedActivity());
        } finally {
            WebViewUtils.storage.remove("home_adv");
            AdvPictureSaver.deletePicture();
        }
    }
}
