/*
 * Starts each log-in and account activity under Robolectric with the paused looper, after setUp
 * has run the application's SDK start. Every start checks that a fragment sits in manager_root.
 * Taps, touches and link intents then drive the flows: the agreement tick that gates log-in, the
 * agreement link that opens the web container, a token that comes back through InterfaceActivity,
 * and fragment back navigation. Code and password requests end in the log-in SDK's no-server
 * toast, and log-out turns the user into a guest. tearDown empties the process-wide reporter, its
 * event queue and its cache folder, so a later test starts without them.
 */
package app.login3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.AccountActivity;
import com.jd.jt2.app.activities.BindPhoneActivity;
import com.jd.jt2.app.activities.InterfaceActivity;
import com.jd.jt2.app.activities.JdThirdLoginActivity;
import com.jd.jt2.app.activities.LoginByJdActivity;
import com.jd.jt2.app.activities.LoginByPasswordActivity;
import com.jd.jt2.app.activities.LoginByPhoneActivity;
import com.jd.jt2.app.activities.ResetPasswordActivity;
import com.jd.jt2.app.activities.ResetPasswordSubmitActivity;
import com.jd.jt2.app.activities.WebContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import analytics.view.ClickReporter;
import app.login.jd2.JdLoginFragment;
import app.config.AppConfig;
import app.market.MarketHosts;
import app.report.lifecycle.TraceManager;
import qidian.core.report.EventQueue;
import java.io.File;
import java.util.HashMap;
import app.player.MusicService;
import app.popup.AreaCodePopup;
import app.util2.WebViewUtils;
import jd.wjlogin_sdk.common.WJLoginHelper;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The log-in and account screens start under the real application, after its SDK start
 * (AppApplication.initSdks, which the splash runs), each with the fragment it places in
 * manager_root.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountScreensTest {

    /**
     * Runs before each test. The bind-service mapping has to be set before initSdks, because
     * initSdks binds MusicService and the bind should get that service's own binder.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // the music service that initSdks binds answers with its own binder, as in-process
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(null));
        AppApplication.initSdks();
    }

    @After
    public void tearDown() {
        // the page views these screens reported stay in the process-wide reporter, its upload
        // folder and queue (the upload host can't be reached): drop them
        ClickReporter.getInstance().readUeCache();
        while (EventQueue.getInstance().poll() != null) { }
        // cacheDir may be null, and listFiles also returns null for a folder that does not exist.
        // The loop checks files for null before each delete, so both cases simply delete nothing.
        File[] files = TraceManager.cacheDir == null ? null : new File(TraceManager.cacheDir).listFiles();
        for (int i = 0; files != null && i < files.length; i++) files[i].delete();
    }

    /**
     * Builds the activity with an empty Intent and takes it through the full Robolectric setup, to
     * resumed and visible. It fails, with the class's simple name as the message, when no fragment
     * sits in manager_root. For the start-only tests this assert is the whole check.
     */
    private static <T extends FragmentActivity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent()).setup().get();
        assertNotNull(type.getSimpleName(), activity.getSupportFragmentManager().findFragmentById(R.id.manager_root));
        return activity;
    }

    @Test
    public void phoneCodeLogInShowsTheFirstAreaCode() {
        LoginByPhoneActivity activity = start(LoginByPhoneActivity.class);
        // no user token yet: only the first entry of areaCodes.json is offered
        assertEquals("+86", ((TextView) activity.findViewById(R.id.tv_area_code)).getText().toString());
    }

    /**
     * Passes when each of the five activities starts and places its fragment; start does all the
     * asserting.
     */
    @Test
    public void passwordJdAccountBindAndResetScreensStart() {
        start(LoginByPasswordActivity.class);
        start(LoginByJdActivity.class);
        start(BindPhoneActivity.class);
        start(ResetPasswordActivity.class);
        start(ResetPasswordSubmitActivity.class);
    }

    @Test
    public void jdAccountLogInNeedsTheAgreement() {
        // Installing a package info for the mall app makes the package manager report that package
        // as present for the log-in check.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(packageInfo("com.jingdong.app.mall"));
        JdUserUtils.loginHelper = null; // made afresh with this process's application
        LoginByJdActivity activity = start(LoginByJdActivity.class);
        // The first tap comes without the tick, so nothing starts and the select-agreement text is
        // toasted. After the checkbox tap, the same tap starts JdThirdLoginActivity.
        activity.findViewById(R.id.tvLogin).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.select_agreement),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString());
        activity.findViewById(R.id.viewCheckBox).performClick();
        activity.findViewById(R.id.tvLogin).performClick();
        assertEquals(JdThirdLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The fixed screen qualifiers give the agreement text the same layout on every run, so the
     * offset maths below lands on the same character.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void jdAccountLogInShowsTheRegistrationAgreement() {
        LoginByJdActivity activity = start(LoginByJdActivity.class);
        TextView agreement = activity.findViewById(R.id.tvAgreement);
        String link = activity.getString(R.string.agreement3);
        // mid is the character offset halfway through the agreement3 link within the whole text.
        // For example, a link that starts at offset 10 with 8 characters gives mid 14.
        int mid = agreement.getText().toString().indexOf(link) + link.length() / 2;
        Layout layout = agreement.getLayout();
        int line = layout.getLineForOffset(mid);
        int[] at = new int[2];
        agreement.getLocationInWindow(at);
        // These are the window coordinates of that character: the view's position in the window,
        // plus the padding before the text, plus the character's horizontal place on its line. y
        // takes the middle between that line's top and bottom.
        float x = at[0] + agreement.getTotalPaddingLeft() + layout.getPrimaryHorizontal(mid);
        float y = at[1] + agreement.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        // Down and then up at the same point go through the decor view, so the text view gets the
        // events through normal dispatch, as it would from a finger.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebContainer.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getString(R.string.agreement3_title), next.getStringExtra("title"));
    }

    @Test
    public void jdLogInTappedTwiceStillHearsTheMallAppsToken() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(packageInfo("com.jingdong.app.mall"));
        ComponentName mall = new ComponentName("com.jingdong.app.mall", "com.jingdong.app.mall.Main");
        // The mall package gets an activity with a MAIN/LAUNCHER filter, so a launch intent for
        // that package can be resolved.
        packages.addActivityIfNotPresent(mall);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(mall, launcher);
        JdUserUtils.loginHelper = null; // made afresh with this process's application
        LoginByJdActivity activity = start(LoginByJdActivity.class);
        activity.findViewById(R.id.viewCheckBox).performClick();
        activity.findViewById(R.id.tvLogin).performClick();
        activity.findViewById(R.id.tvLogin).performClick(); // tapped again before the first screen showed
        // The two taps left two started intents. The first becomes a live screen; the second is
        // built and taken through pause, stop and destroy, so only the first is left to receive
        // the token.
        JdThirdLoginActivity first = Robolectric.buildActivity(JdThirdLoginActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Robolectric.buildActivity(JdThirdLoginActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().pause().stop().destroy();
        // the mall app comes back with its token through the app's link
        Robolectric.buildActivity(InterfaceActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("jdlogin.jt2app://virtual?action=thirdPartyLogin&token=t1"))).setup();
        // Runs the pending main-looper work, so the token's handling is done before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        // the first screen logs in with the token (the SDK stand-in answers as an unreachable server)
        assertTrue(first.isFinishing());
        assertTrue(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText()
                .toString().contains(WJLoginHelper.NO_SERVER_MESSAGE));
    }

    @Test
    public void jdLogInFormShowsAgainWhenItsPageComesBack() {
        // AccountActivity is started before the host. The log-in fragment is then swapped out in a
        // back-stack transaction and popped back, which recreates its view, and the check is that
        // the new view still holds edit_phone.
        start(AccountActivity.class);
        LoginByJdActivity host = start(LoginByJdActivity.class);
        JdLoginFragment login = new JdLoginFragment();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.manager_root, login).commitNow();
        // commitNow cannot be combined with addToBackStack, so this replace uses commit followed
        // by executePendingTransactions.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.manager_root, new Fragment())
                .addToBackStack(null).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        host.getSupportFragmentManager().popBackStackImmediate(); // back: the page's view is made anew
        assertNotNull("the log-in form shows", login.requireView().findViewById(R.id.edit_phone));
    }

    /**
     * A bare PackageInfo that names the package both on itself and on its ApplicationInfo, which
     * is enough for installPackage to make the package appear installed.
     */
    private static PackageInfo packageInfo(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    @Test
    public void accountScreenStarts() {
        // Only the start check: the account screen places its fragment in manager_root.
        start(AccountActivity.class);
    }

    @Test
    public void withoutTheJdAppLogInOpensThePhoneCodeScreen() {
        // No mall package is installed in this test, so startLogin is expected to choose the
        // phone-code screen.
        AccountActivity activity = start(AccountActivity.class);
        LoginManager.startLogin(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginByPhoneActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCodeRequestAfterAFailedOneIsSent() {
        AccountActivity account = start(AccountActivity.class);
        LoginManager.startLogin(account);
        // The phone-code screen is built from the intent that startLogin produced, as a user would
        // reach it.
        LoginByPhoneActivity phone = Robolectric.buildActivity(LoginByPhoneActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        ((TextView) phone.findViewById(R.id.edit_phone)).setText("13800138000");
        phone.findViewById(R.id.tv_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // shown counts the toasts after the first code request, so the assert below checks that
        // the second request adds exactly one more.
        int shown = ShadowToast.shownToastCount();
        phone.findViewById(R.id.tv_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the log-in server can't be reached (the SDK stand-in): the second request ends in its error toast too
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(WJLoginHelper.NO_SERVER_MESSAGE,
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void passwordLogInWithTheAgreementSendsTheRequest() {
        LoginByPhoneActivity phone = start(LoginByPhoneActivity.class);
        phone.findViewById(R.id.tv_password).performClick(); // 密码登录
        LoginByPasswordActivity password = Robolectric.buildActivity(LoginByPasswordActivity.class,
                shadowOf(phone).getNextStartedActivity()).setup().get();
        ((TextView) password.findViewById(R.id.edit_phone)).setText("user1");
        ((TextView) password.findViewById(R.id.edit_phone_code)).setText("secret");
        // Ticking the agreement with both fields filled is expected to enable tv_login before the
        // tap.
        password.findViewById(R.id.cl_check).performClick();
        assertTrue(password.findViewById(R.id.tv_login).isEnabled());
        password.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the request reached the log-in SDK stand-in, which answers as an unreachable server
        assertEquals(WJLoginHelper.NO_SERVER_MESSAGE,
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void phoneLogInTicksTheShownAgreementAndSends() {
        LoginByPhoneActivity phone = start(LoginByPhoneActivity.class);
        ((TextView) phone.findViewById(R.id.edit_phone)).setText("13800138000");
        ((TextView) phone.findViewById(R.id.edit_phone_code)).setText("123456");
        // MarketHosts.touch aims at the centre of each view, so the fixed qualifiers give the
        // views set sizes and places.
        MarketHosts.touch(phone.getWindow().getDecorView(), phone.findViewById(R.id.icon_checkbox)); // the tick
        MarketHosts.touch(phone.getWindow().getDecorView(), phone.findViewById(R.id.tv_login)); // 登录
        // the request reached the log-in SDK stand-in, which answers as an unreachable server
        assertTrue(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText()
                .toString().contains(WJLoginHelper.NO_SERVER_MESSAGE));
        MarketHosts.touch(phone.getWindow().getDecorView(), phone.findViewById(R.id.tv_area_code)); // +86
        // The area-code touch is expected to open an AreaCodePopup, read here as the latest popup
        // window Robolectric recorded.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof AreaCodePopup);
    }

    @Test
    public void logOutClearsTheUserAndQueuesTheGuestEvent() {
        WebViewUtils.storage.encode("__user_id__", "u1");
        WebViewUtils.storage.encode("user", "{\"userId\":\"u1\"}");
        // The queue is cleared first, so that peek sees the entry that this logout call queues.
        LoginManager.getEventQueue().clear();
        LoginManager.logout(false);
        assertEquals("", WebViewUtils.storage.decodeString("user", ""));
        assertEquals("", WebViewUtils.storage.decodeString("__user_id__", ""));
        assertEquals(LoginType.TOURIST, LoginManager.getEventQueue().peek().type);
    }

    @Test
    public void aFailedGuestLogInAfterQuittingClosesTheLoading() throws Exception {
        // Every path on this server answers 500, so the guest log-in that logout(true) starts
        // fails. The check is that the failure still closes the loading dialog and clears
        // loggingOut.
        MockWebServer server = MarketHosts.start(MarketHosts.answering(new HashMap<>(), 500));
        AppConfig.IFIS_URL = server.url("").toString().replaceAll("/$", "");
        start(AccountActivity.class);
        LoginManager.logout(true);
        // Running the main looper lets the log-out send its tourist request. take then waits up to
        // five seconds for each request until one has tourist in its path.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MarketHosts.take(server, "tourist"));
        // settle lets the failed answer arrive and the main thread handle it before the two fields
        // are read.
        MarketHosts.settle();
        assertNull(LoginManager.loadingDialog);
        assertFalse(LoginManager.loggingOut);
        MarketHosts.stop(server);
    }
}
