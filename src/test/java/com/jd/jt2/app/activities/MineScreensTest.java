/*
 * Walks the mine section's screens under Robolectric with a paused looper, against one
 * MockWebServer shared by the class: settings, personal, share, sentiment, feedback and
 * cancellation. Screens are built through start, which reads the activity class from an intent.
 * They are reached through click, which taps a view found by its text and checks which screen it
 * starts, so each case follows the path a user takes. The server answers every request with a
 * success code but holds the sentiment list's answer on a latch until that test has hooked the
 * list. Logged-in state and the stored user are set in WebViewUtils.storage where a case needs
 * them.
 */
package com.jd.jt2.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jrapp.library.longconnection.core.JDDCSService;
import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.StartApp;
import com.jd.jt2.lib.model.ShareObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import app.market.MarketHosts;
import app.player.MusicService;
import app.util2.WebViewUtils;
import g.core.app.ui.page.CancellationListFragment;
import g.core.app.ui.page.PageFragment;
import g.core.app.ui.page.SentimentFragment;
import g.core.app.ui.page.mine.FeedBackFragment;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 and 6: the settings page leads to the account, personal, share, feedback and cancellation pages; the sentiment page lists the server's sentiments and leads to its settings. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineScreensTest {

    /** One server for the class: the API addresses are read once, when their class loads. */
    static MockWebServer server;
    /** Holds the sentiment list's answer until the test is watching the list. */
    static final CountDownLatch sentimentAnswer = new CountDownLatch(1);

    @Before
    public void acceptAgreement() throws Exception {
        // Later cases find the server already set and reuse the same server and port.
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                    if (request.getPath().contains("getSentimentAllList")) {
                        // This blocks the server's thread, not the main thread, until the
                        // sentiment test counts the latch down; the latch opens once, so any later
                        // request is answered at once.
                        sentimentAnswer.await();
                        return new MockResponse().setBody("{\"code\":\"000000\",\"info\":[{\"title\":\"A股回暖\",\"sourceName\":\"新华社\"}]}");
                    }
                    // Every other path gets a bare success code.
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"code\":\"000000\"}");
                }
            });
            server.start(InetAddress.getLoopbackAddress(), 0);
        }
        // Both bases are set before each case, with the trailing slash dropped so request paths
        // append cleanly.
        AppConfig.IFIS_URL = AppConfig.API_URL = server.url("").toString().replaceAll("/$", "");
        StartApp.handOverBinders(MusicService.class, JDDCSService.class);
        AppApplication.markFirstStart();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsRowsOpenTheirPagesAndAGuestIsOfferedTheLogin() throws Exception {
        Activity settings = start(new Intent(RuntimeEnvironment.getApplication(), MineSettingActivity.class));
        click(settings, "关于我们", AboutUsActivity.class);
        click(settings, "账号与安全", AccountActivity.class);
        // A guest's account page shows no logout row.
        assertNull(withText(settings.getWindow().getDecorView(), "退出登录"));

        Activity personal = start(click(settings, "个人信息", PersonalActivity.class));
        assertNotNull(withText(personal.getWindow().getDecorView(), "游客"));
        click(personal, "登录 / 注册", LoginByPhoneActivity.class);

        Activity friend = start(click(settings, "分享给好友", ShareFriendActivity.class));
        // The share intent carries a ShareObject parcelable under ShareBean, and its title and url
        // are checked.
        ShareObject shared = click(friend, "立即分享", ShareActivity.class).getParcelableExtra("ShareBean");
        assertEquals("智管有方", shared.title);
        assertEquals(AppConfig.BASE_URL, shared.url);
    }

    @Test
    public void aLoggedOutVisitorIsNotShownTheStoredAccountsUserId() throws Exception {
        // With __is_login__ false, the stored user must not show: the page reads as a guest, and
        // the userId 80012 appears nowhere on it.
        WebViewUtils.storage.encode("__is_login__", false);
        WebViewUtils.storage.encode("user", "{\"username\":\"u1\",\"userId\":\"80012\"}");
        Activity personal = start(new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class));
        assertNotNull(withText(personal.getWindow().getDecorView(), "游客"));
        assertNull(withText(personal.getWindow().getDecorView(), "80012"));
    }

    @Test
    public void sentimentPageListsTheServersRowsOnTheMainThreadAndOpensItsSettings() throws Exception {
        Activity sentiment = start(new Intent(RuntimeEnvironment.getApplication(), SentimentActivity.class));
        assertNotNull(withText(sentiment.getWindow().getDecorView(), "全部舆情"));
        LinearLayout list = ((SentimentFragment) ((SentimentActivity) sentiment).fragment).listSection;
        List<Thread> addedOn = new CopyOnWriteArrayList<>();
        // Records the thread of each view added to the list, so the check below can tell on which
        // thread the rows were added.
        list.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) { addedOn.add(Thread.currentThread()); }
            public void onChildViewRemoved(View parent, View child) { }
        });
        // Only now may the server answer the sentiment request, so no row can have been added
        // before the listener was in place.
        sentimentAnswer.countDown();
        assertNotNull(MarketHosts.await(() -> withText(list, "A股回暖")));
        // Exactly one row must have been added, and on the main looper's thread.
        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), addedOn);
        click(sentiment, "设置", SentimentSettingActivity.class);
    }

    @Test
    public void feedbackNeedsTextAndIsSentWithItsType() throws Exception {
        FeedBackActivity feedback = (FeedBackActivity) start(new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
        FeedBackFragment page = (FeedBackFragment) feedback.fragment;
        withText(feedback.getWindow().getDecorView(), "提交").performClick();
        // Submitting with empty input must send nothing and show this toast.
        assertEquals("请输入反馈内容", toast());

        page.input.setText("行情刷新慢");
        // The button2 radio is the type choice that must be sent as messageType 2.
        page.typeGroup.check(android.R.id.button2);
        withText(feedback.getWindow().getDecorView(), "提交").performClick();
        RecordedRequest sent;
        // Other requests the page makes are skipped until the addFeedback one arrives; takeRequest
        // returns null after 5 seconds with nothing left, and a null also ends the loop.
        do {
            sent = server.takeRequest(5, TimeUnit.SECONDS);
        } while (sent != null && !sent.getPath().contains("/customer/app/feedback/addFeedback"));
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("\"messageType\":\"2\"") && body.contains("行情刷新慢"));
        // The answer arrives on another thread, so the loop waits up to 50 times 100 ms and idles
        // the looper each time so that the finish the answer posts can run.
        for (int i = 0; i < 50 && !feedback.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void cancellationNeedsEveryConditionAndEndsInALogout() throws Exception {
        WebViewUtils.storage.encode("__is_login__", true);
        WebViewUtils.storage.encode("user", "{\"username\":\"u1\"}");
        Activity account = start(new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class));
        Activity cancellation = start(click(account, "注销账号", CancellationActivity.class));
        CancellationListActivity list = (CancellationListActivity) start(click(cancellation, "申请注销", CancellationListActivity.class));

        withText(list.getWindow().getDecorView(), "下一步").performClick();
        // With no box checked, the next step must start nothing and show a toast instead.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("请确认全部注销条件", toast());
        // Ticks every condition box the fragment keeps.
        for (CheckBox check : ((CancellationListFragment) list.fragment).checks) {
            check.setChecked(true);
        }
        UserDeleteActivity delete = (UserDeleteActivity) start(click(list, "下一步", UserDeleteActivity.class));
        // The page is titled as its button: the button is the content's last view.
        LinearLayout content = ((PageFragment) delete.fragment).content;
        // Taps the last view of the page content, its confirm button; the stored user must then
        // read as empty.
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertEquals("", WebViewUtils.storage.decodeString("user", ""));
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The activity class comes from the intent's component, so start works for any explicit
        // intent, such as those click returns.
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idled so that posted work and the first server answers reach the screen before it is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the row or button with the text and returns the screen it starts, checking its class. */
    private static Intent click(Activity activity, String text, Class<?> next) {
        View view = withText(activity.getWindow().getDecorView(), text);
        // The text may sit inside a row whose parent holds the click listener, so the search
        // climbs through parents until it finds one that has a listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        return started;
    }

    private static String toast() {
        // Reads the text from the latest toast's custom view, which holds it in tv_content.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose text exactly equals the given text; returns
     * null when none matches.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
