package com.jd.jt2.app.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jd.jrapp.library.longconnection.core.JDDCSService;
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

import java.util.Arrays;

import app.player.MusicService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1, the start: the agreement, the permission prompt and the guide lead to MainActivity. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JT2SplashActivityTest {

    @Before
    public void bindServices() {
        StartApp.handOverBinders(MusicService.class, JDDCSService.class);
    }

    @Test
    public void agreementPermissionsAndGuideLeadToMain() {
        JT2SplashActivity splash = Robolectric.buildActivity(JT2SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager guide = splash.findViewById(R.id.view_pager);
        assertEquals(3, guide.getAdapter().getCount());
        guide.setCurrentItem(2, false);
        splash.findViewById(R.id.btn).performClick();

        Intent next;
        do {
            next = shadowOf(splash).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theAgreementAsksInWords() {
        Robolectric.buildActivity(JT2SplashActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertEquals("不同意", ((TextView) agreement.findViewById(R.id.tv_refuse)).getText().toString());
        assertEquals("同意", ((TextView) agreement.findViewById(R.id.tv_agree)).getText().toString());
    }

    @Test
    public void refusingTheAgreementThenFinishingClosesTheApp() {
        JT2SplashActivity splash = Robolectric.buildActivity(JT2SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_refuse).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();

        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getLastRequestedPermission());
    }
}
