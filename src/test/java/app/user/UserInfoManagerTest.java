/*
 * Saves user-info JSON through UserSession and reads the fields back through the UserInfoManager
 * singleton. It shows that a blank save leaves them unchanged and that clearSession resets them.
 */
package app.user;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.util.AppStatus;
import app.session.UserSession;

import static org.junit.Assert.assertEquals;

/** Keeping the session: the signed-in user's info follows what was saved, and goes with log-out. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoManagerTest {

    @After
    public void tearDown() {
        // The user info lives in a static field, so it is cleared after each test so that the next
        // test starts signed out.
        UserSession.userInfo = null;
    }

    @Test
    public void savedUserInfoIsReadBackAndClearedWithTheSession() {
        Application app = RuntimeEnvironment.getApplication();
        // The application context is set before the manager is used.
        AppStatus.setAppContext(app);
        UserInfoManager users = UserInfoManager.getInstance();

        UserSession.saveUserInfo(app, "{\"data\":{\"userId\":\"u42\",\"nickName\":\"Ann\",\"userType\":2}}");
        assertEquals("u42", users.getUserId());
        assertEquals("Ann", users.getNickName());
        assertEquals(2, users.getUserType());
        // A field the saved JSON lacks reads as an empty string, not null.
        assertEquals("", users.getUserHeadImage());

        // A blank save keeps the signed-in user.
        UserSession.saveUserInfo(app, " ");
        assertEquals("u42", users.getUserId());

        UserSession.clearSession(app);
        assertEquals("", users.getUserId());
        // After log-out, the numeric user type falls back to 0, the same way the text fields fall
        // back to "".
        assertEquals(0, users.getUserType());
    }
}
