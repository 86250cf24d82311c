/*
 * Covers two paths of AuthLogin.login. When loginHelper.isJdAppInstalled is false, a showing
 * dialog appears for the given activity. When loginHelper is null, the listener's onError receives
 * an object whose errCode is -104.
 */
package com.weltetia.auth.login;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Log-in with a JD account: without the JD app the authorization page opens in a dialog. */
@RunWith(RobolectricTestRunner.class)
public class AuthLoginTest {

    @Test
    public void withoutTheJdAppTheAuthPageOpensInADialog() {
        AuthLogin login = AuthLogin.createInstance(RuntimeEnvironment.getApplication(), "jt2app", "secret");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // This guards the precondition, since the dialog branch is the one under test only while
        // the helper reports the app as absent.
        assertFalse(login.loginHelper.isJdAppInstalled());
        login.login(activity, null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aLoginWithoutItsLauncherFailsThroughTheListener() throws Exception {
        AuthLogin login = AuthLogin.createInstance(RuntimeEnvironment.getApplication(), "jt2app", "secret");
        // A one-slot array lets the anonymous listener store the error, because captured locals
        // must be effectively final; the assertion reads it right after login, so the callback has
        // to run before login returns.
        final JSONObject[] error = new JSONObject[1];
        login.loginHelper = null;
        login.login(null, new JDAuthListener() {
            @Override
            public void onSuccess(JSONObject params) {
            }

            @Override
            public void onError(JSONObject params) {
                error[0] = params;
            }
        });
        assertEquals(-104, error[0].getInt("errCode"));
    }
}
