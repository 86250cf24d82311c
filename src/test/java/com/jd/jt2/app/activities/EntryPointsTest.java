/*
 * Drives the app's outside entry points under Robolectric with a paused main looper, after the
 * setup step empties AppApplication.activityStack so each case starts with no screen open. An
 * opened-notification broadcast, handled once the looper idles, must start JT2SplashActivity with
 * the push payload in a bundle. A VIEW link given to SchemeActivity must be passed on to
 * JT2SplashActivity under the not_notification_push extra, and SchemeActivity then finishes. When
 * that same extra reaches SchemeActivity with a course link, it routes to ObleRaActivity.
 */
package com.jd.jt2.app.activities;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.jd.jt2.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ways in from outside: an opened push notification and a jt2app link, while the app is closed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EntryPointsTest {

    /** A closed app: no screen of an earlier test is left on the app's activity stack. */
    @Before
    public void appClosed() {
        // The stack is static and shared by every test in the process, so clearing it keeps
        // screens built by earlier tests from counting as an open app.
        AppApplication.activityStack.clear();
    }

    @Test
    public void openedNotificationRestartsTheAppWithItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"url\":\"https://news.example/a?id=7\",\"time\":\"20261215\"}"));
        // In PAUSED mode the broadcast is only queued; idling the main looper runs the receiver
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(JT2SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Only the url part of the JSON payload is checked, under the notification key of the
        // notification_push bundle.
        assertTrue(restart.getBundleExtra("notification_push").getString("notification").contains("https://news.example/a"));
    }

    @Test
    public void linkOpensThroughTheLauncherWhenNoScreenIsOpen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jt2app://open?page=home"));
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class, link).create().get();

        Intent restart = shadowOf(scheme).getNextStartedActivity();
        assertEquals(JT2SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The raw link string must be passed on unchanged.
        assertEquals("jt2app://open?page=home", restart.getStringExtra("not_notification_push"));
        assertTrue(scheme.isFinishing());
    }

    /** A course link whose id comes after its type, handed on by the launcher, opens the course. */
    @Test
    public void courseLinkOpensTheCourseWithItsId() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), SchemeActivity.class)
                .putExtra("not_notification_push", "jt2app://open/video.html?type=1&infoId=42");
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class, link).create().get();

        Intent course = shadowOf(scheme).getNextStartedActivity();
        assertEquals(ObleRaActivity.class.getName(), course.getComponent().getClassName());
        // The infoId query value 42 must become trainingId, and with type=1 liveOrVod must be
        // live.
        assertEquals("42", course.getStringExtra("trainingId"));
        assertEquals("live", course.getStringExtra("liveOrVod"));
    }
}
