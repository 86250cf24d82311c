/*
 * Runs the app's real start path, splash then main screen, against a mock portal server and picks
 * out the update dialog that the main screen shows. updateDialog sets the reply's state, points
 * AppConfig.IFIS_URL at the server, records the first start and the seen guide, grants the
 * permissions the splash asks for, and waits for the splash to start the main activity. stop puts
 * the portal URL back, clears the cached params and shuts the server down, so the next test starts
 * fresh.
 */
package app.meeting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.jd.jrapp.library.longconnection.core.JDDCSService;
import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.StartApp;
import com.jd.jt2.app.activities.JT2SplashActivity;
import com.jd.jt2.app.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import app.market.MarketHosts;
import app.player.MusicService;
import app.config.AppConfig;
import app.util2.ParamCache;
import app.util2.WebViewUtils;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The update dialog as the app shows it: on a later start the splash loads the system config,
 * which names an update (state 1 optional, 2 forced), and the main screen asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UpdateDialogTest {

    /**
     * One server for each test instance; each call to updateDialog sets its dispatcher anew.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Saved so that stop can restore the static portal URL after a test replaces it.
     */
    private final String portal = AppConfig.IFIS_URL;

    @After
    public void stop() throws Exception {
        // the shown dialog leaves the update pending, which holds back the home notices
        ParamCache.clear();
        AppConfig.IFIS_URL = portal;
        server.shutdown();
    }

    private Dialog updateDialog(int state) throws Exception {
        // Only getSystemConfig has a body, and its state is the one field that changes: 2 for
        // forced, 1 for optional.
        server.setDispatcher(MarketHosts.answering(Collections.singletonMap("getSystemConfig",
                "{\"state\":" + state + ",\"appDownloadUrl\":\"http://127.0.0.1:1/app.apk\"}")));
        // Points the static portal URL at the mock server, with the trailing slash of the server
        // URL stripped.
        AppConfig.IFIS_URL = server.url("").toString().replaceAll("/$", "");
        StartApp.handOverBinders(MusicService.class, JDDCSService.class);
        AppApplication.markFirstStart();
        WebViewUtils.storage.encode("GuideIsShow", true);

        // setup takes the splash through its start, where it asks for permissions; the last of
        // those requests is read back next.
        JT2SplashActivity splash = Robolectric.buildActivity(JT2SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Permissions are granted in the shadow application and also through the activity
        // callback, so a check of either kind passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Started intents without a component are passed over; await keeps polling until a started
        // activity names its class.
        Intent main = MarketHosts.await(() -> {
            Intent next = shadowOf(splash).getNextStartedActivity();
            return next != null && next.getComponent() != null ? next : null;
        });
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // Building the main activity from the splash's own intent is the step that shows the
        // update dialog searched for below.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // a loading dialog of the main screen comes after it
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_update) != null).findFirst().get();
    }

    @Test
    public void aForcedUpdateOffersNoSkip() throws Exception {
        Dialog dialog = updateDialog(2);
        // isShown is true only when the view and all its parents are visible, so a GONE skip
        // button reads false.
        assertTrue(dialog.findViewById(R.id.tv_update).isShown());
        assertFalse(dialog.findViewById(R.id.tv_no_update).isShown());
    }

    @Test
    public void anOptionalUpdateAsksInWords() throws Exception {
        Dialog dialog = updateDialog(1);
        assertEquals("立即更新", ((TextView) dialog.findViewById(R.id.tv_choose_update)).getText().toString());
        assertEquals("暂不更新", ((TextView) dialog.findViewById(R.id.tv_no_update)).getText().toString());
        assertTrue(dialog.findViewById(R.id.tv_no_update).isShown());
    }
}
