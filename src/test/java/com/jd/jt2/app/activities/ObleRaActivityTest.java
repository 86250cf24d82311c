/*
 * Opens the course screen (ObleRaActivity) for course "42" as "vod", under Robolectric with a
 * paused main looper, and checks what it shows and sends. A loopback MockWebServer stands in for
 * the portal, and AppConfig.IFIS_URL is pointed at it before the screen is built. The shared
 * dispatcher reads the mutable comment field each time it answers, so a test can change that field
 * before opening the screen. openCommentTab logs the user in, opens the screen and moves to the 评论
 * tab, openComposer builds on it, and tearDown puts the global URL and login flag back.
 */
package com.jd.jt2.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jrapp.library.longconnection.core.JDDCSService;
import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.InetAddress;
import java.time.Duration;

import app.config.AppConfig;
import app.market.MarketHosts;
import app.oblera.ui.ObleRaFragment;
import app.player.MusicService;
import app.util2.WebViewUtils;
import app.vod.mvp.VodPlayerView;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Job 16: the course screen opened for a recorded course (liveOrVod "vod"): the video's details
 * and its comments come from the portal (a MockWebServer); a guest is asked to log in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ObleRaActivityTest {

    /**
     * Started inside each test, either directly or through openCommentTab, and shut down in
     * tearDown.
     */
    MockWebServer server = new MockWebServer();
    /**
     * Read when the test instance is created, before any test overwrites the static host, so
     * tearDown can restore it.
     */
    String portal = AppConfig.IFIS_URL;
    /**
     * Set by openCommentTab; openComposer and the tests read it afterwards.
     */
    ObleRaActivity course;
    /**
     * The single item of the list answer. The dispatcher reads this field at answer time, so a
     * replacement made before the screen opens is what the screen receives.
     */
    String comment = "{\"commentId\":\"c1\",\"content\":\"Useful\",\"userName\":\"Li\"}";
    Dispatcher portalAnswers = new Dispatcher() {
        @Override
        public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
            // a network's delay: the answers come once the screen has laid out its pages
            Thread.sleep(300);
            // Only the details request is recognised by its path ending. Every other request,
            // including addCommentInfo and getMoreComments, gets the comment-list body.
            String path = request.getPath();
            if (path.endsWith("getTrainingInfoByInfoIdNew")) {
                // trainingId 42 matches the id passed to start. mainTitle and orgName are what the
                // title assertions check, and videoUrl is the address openCommentTab registers
                // with ShadowMediaPlayer.
                return new MockResponse().setBody("{\"code\":\"0\",\"trainingInfo\":{\"trainingId\":\"42\",\"status\":\"1\","
                        + "\"mainTitle\":\"Rates outlook\",\"orgName\":\"Desk\",\"videoUrl\":\"http://localhost/v.mp4\"}}");
            }
            // total is 3 although the list holds one item, so the count label must come from
            // total, which is why it ends in " 3".
            return new MockResponse().setBody("{\"code\":\"0\",\"total\":3,\"list\":[" + comment + "]}");
        }
    };

    @After
    public void tearDown() throws Exception {
        // IFIS_URL is static and the login flag is kept in storage, so both would leak into later
        // tests if they were not reset.
        AppConfig.IFIS_URL = portal;
        WebViewUtils.storage.encode("__is_login__", false);
        server.shutdown();
    }

    @Test
    public void recordedCourseShowsDetailsAndCommentsAndAsksAGuestToLogIn() throws Exception {
        StartApp.handOverBinders(MusicService.class, JDDCSService.class);
        AppApplication.markFirstStart();
        server.setDispatcher(portalAnswers);
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(InetAddress.getLoopbackAddress(), 0);
        String url = server.url("/").toString();
        AppConfig.IFIS_URL = url.substring(0, url.length() - 1);

        // The launching activity only records the intent on its shadow; the course screen is then
        // built from that recorded intent.
        Activity home = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ObleRaActivity.start(home, "42", "vod");
        ObleRaActivity course = Robolectric.buildActivity(ObleRaActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The VodPlayerView is taken from the fragment registered under ObleRaActivity.TAG.
        VodPlayerView vod = ((ObleRaFragment) course.getSupportFragmentManager().findFragmentByTag(ObleRaActivity.TAG)).vodView;
        TextView count = vod.topicPage.getView().findViewById(R.id.tv_topic_cnt);
        // With the looper paused, main-thread work posted by the network callbacks runs only when
        // this looper is idled.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // the portal answers from OkHttp's threads
        for (int i = 0; i < 2000 && !("Rates outlook".contentEquals(vod.nameView.getText()) && count.getText().toString().endsWith(" 3")); i++) {
            // Each round gives OkHttp's threads 5 ms of real time and then runs 5 ms of
            // main-looper time. The loop ends as soon as both the title and the " 3" count appear,
            // or after 2000 rounds.
            Thread.sleep(5);
            looper.idleFor(Duration.ofMillis(5));
        }
        assertEquals("Rates outlook", vod.nameView.getText().toString());
        // The detail title ends with the orgName in 【】 followed by the mainTitle, for example
        // "【Desk】 Rates outlook".
        assertTrue(((TextView) vod.detailPage.getView().findViewById(R.id.tv_title)).getText().toString().endsWith("【Desk】 Rates outlook"));
        assertEquals(course.getString(R.string.vod_topic_all_count) + " 3", count.getText().toString());
        // This test sets no login flag, so the guest's login prompt is expected to be visible.
        assertEquals(View.VISIBLE, vod.loginLayout.getVisibility());

        // The click on the prompt should start LoginByPhoneActivity from the course screen.
        vod.loginView.performClick();
        assertEquals(LoginByPhoneActivity.class.getName(), shadowOf(course).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the 评论 tab of a recorded course for a logged-in user and touches its bar; returns the composer shown. */
    PopupWindow openComposer() throws Exception {
        VodPlayerView vod = openCommentTab();
        // Finds the view showing the pop_edit_hint text inside the comment page and touches it
        // within the course window.
        MarketHosts.touch(course.getWindow().getDecorView(), MarketHosts.findText(vod.topicPage.getView(), course.getString(R.string.pop_edit_hint)));
        // The composer is looked up as the newest popup window the application has shown.
        PopupWindow composer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(composer != null && composer.isShowing());
        return composer;
    }

    /** Opens the 评论 tab of a recorded course for a logged-in user. */
    VodPlayerView openCommentTab() throws Exception {
        StartApp.handOverBinders(MusicService.class, JDDCSService.class);
        AppApplication.markFirstStart();
        // Stored before the screen is built, so the screen opens for a logged-in user rather than
        // a guest.
        WebViewUtils.storage.encode("__is_login__", true);
        // Registers the details answer's video address with a 90000 ms duration and a 100 ms
        // preparation delay, so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/v.mp4"), new ShadowMediaPlayer.MediaInfo(90000, 100));
        server.setDispatcher(portalAnswers);
        server.start(InetAddress.getLoopbackAddress(), 0);
        // Removes the trailing slash with a regex, which gives the same host form as the substring
        // in the first test.
        AppConfig.IFIS_URL = server.url("").toString().replaceAll("/$", "");
        Activity home = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ObleRaActivity.start(home, "42", "vod");
        course = Robolectric.buildActivity(ObleRaActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        VodPlayerView vod = ((ObleRaFragment) course.getSupportFragmentManager().findFragmentByTag(ObleRaActivity.TAG)).vodView;
        MarketHosts.touch(course, "评论");
        MarketHosts.settle();
        // the window's next frame, which moves the pages on to the tab's page
        course.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        return vod;
    }

    /** Issue 41: the 评论 tab's bar shows under the list; a touch opens the composer and 发送 posts the comment. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTouchOnTheCommentBarOpensTheComposerThatPostsTheComment() throws Exception {
        PopupWindow composer = openComposer();
        ((EditText) composer.getContentView().findViewById(R.id.chat_edit)).setText("Thanks");
        // Touches the view showing the ui_send text inside the composer's own window.
        MarketHosts.touch(composer.getContentView().getRootView(), MarketHosts.findText(composer.getContentView(), RuntimeEnvironment.getApplication().getString(R.string.ui_send)));
        // The recorded addCommentInfo request body must carry the typed text.
        assertTrue(MarketHosts.take(server, "addCommentInfo").getBody().readUtf8().contains("Thanks"));
    }

    /** Issue 50: a touch on 发送 before anything is typed posts nothing. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTouchOnSendBeforeTypingPostsNothing() throws Exception {
        PopupWindow composer = openComposer();
        MarketHosts.touch(composer.getContentView().getRootView(), MarketHosts.findText(composer.getContentView(), RuntimeEnvironment.getApplication().getString(R.string.ui_send)));
        MarketHosts.settle();
        // The test expects take to give null, meaning no addCommentInfo request reached the
        // server.
        assertNull(MarketHosts.take(server, "addCommentInfo"));
    }

    /** Issue 68: more replies of a comment that shows two of its five ask for their first page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void moreRepliesAskForTheirFirstPage() throws Exception {
        // The comment says it has 5 replies (commentTotal) but carries only two of them, r1 and
        // r2. It is set before openCommentTab so that the list answer includes it.
        comment = "{\"commentId\":\"c1\",\"content\":\"Useful\",\"userName\":\"Li\",\"commentTotal\":5,\"commentList\":["
                + "{\"commentId\":\"r1\",\"parentId\":\"c1\",\"userName\":\"Wu\",\"content\":\"Yes\"},"
                + "{\"commentId\":\"r2\",\"parentId\":\"c1\",\"userName\":\"Ma\",\"content\":\"Agreed\"}]}";
        RecyclerView topics = openCommentTab().topicPage.getView().findViewById(R.id.rv_list);
        // The first row of the list is the only comment, so its more-replies button is looked up
        // there.
        View more = topics.getChildAt(0).findViewById(R.id.tv_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        // the button shows no words to touch, so it is clicked
        more.performClick();
        // The regex requires pageNum to be 1 followed by a comma or a closing brace, so values
        // such as 10 do not match.
        assertTrue(MarketHosts.take(server, "getMoreComments").getBody().readUtf8().matches(".*\"pageNum\":1[,}].*"));
    }
}
