/*
 * Plays tracks on the music detail screen against a portal run by a MockWebServer. The server
 * answers getStockDetailById with v1 or v2, chosen from the request body, answers getStockList
 * with both tracks on page 1, and answers anything else with a bare success. setUp hands over the
 * services, makes RxJava's io work run on the calling thread and registers both track URLs with
 * ShadowMediaPlayer; tearDown puts the portal and RxJava back. Answers come from OkHttp threads
 * while the paused main looper must be run, so runUntil drives the looper until a condition holds.
 * assertPlays then checks the service's player state, its data source and the holder's voice id.
 */
package com.jd.jt2.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jrapp.library.longconnection.core.JDDCSService;
import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import app.config.AppConfig;
import app.player.MusicPlayerClient;
import app.player.MusicPlayerHolder;
import app.player.MusicService;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 15: the music detail screen, its track and playlist from the portal (a MockWebServer). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MusicDetailActivityTest {

    /**
     * Builds one track's JSON for the given id and title; its voiceUrl is the same localhost URL
     * that setUp registers with ShadowMediaPlayer.
     */
    static String track(String id, String title) {
        return "{\"voiceId\":\"" + id + "\",\"title\":\"" + title + "\",\"infoType\":\"9\",\"status\":\"1\","
                + "\"voiceUrl\":\"http://localhost/" + id + ".mp3\",\"voiceDesc\":\"intro|more#Rates|cut\"}";
    }

    /**
     * JUnit builds one instance per test, so each case gets its own server, which setUp starts and
     * tearDown shuts down.
     */
    MockWebServer server = new MockWebServer();
    /**
     * Read when the instance is built, before setUp changes it, so tearDown can put it back.
     */
    String portal = AppConfig.IFIS_URL;

    @Before
    public void setUp() throws Exception {
        StartApp.handOverBinders(MusicService.class, JDDCSService.class);
        AppApplication.markFirstStart();
        shadowOf(Looper.getMainLooper()).idle();
        // The trampoline runs io-scheduled work at once on the subscribing thread instead of on a
        // pool.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.endsWith("getStockDetailById")) {
                    // A detail request whose body names v2 gets v2; any other request gets v1.
                    boolean second = request.getBody().readUtf8().contains("v2");
                    return new MockResponse().setBody("{\"code\":\"0\",\"data\":" + (second ? track("v2", "Bond talk") : track("v1", "Morning brief")) + "}");
                }
                if (path.endsWith("getStockList")) {
                    // both tracks are on page 1; a later page is empty
                    String page = request.getBody().readUtf8().matches(".*\"pageNum\":1[,}].*") ? track("v1", "Morning brief") + "," + track("v2", "Bond talk") : "";
                    return new MockResponse().setBody("{\"code\":\"0\",\"total\":2,\"data\":[" + page + "]}");
                }
                return new MockResponse().setBody("{\"code\":\"0\",\"isThumb\":\"0\"}");
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        String url = server.url("/").toString();
        // The url ends in a slash, so dropping its last character leaves the base without a
        // trailing slash.
        AppConfig.IFIS_URL = url.substring(0, url.length() - 1);
        for (String id : new String[]{"v1", "v2"}) {
            // Each track gets a 90000 ms duration and a 100 ms preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/" + id + ".mp3"), new ShadowMediaPlayer.MediaInfo(90000, 100));
        }
    }

    @After
    public void tearDown() throws Exception {
        AppConfig.IFIS_URL = portal;
        RxJavaPlugins.reset();
        server.shutdown();
    }

    /**
     * Runs the main looper as a device would until done (at most 20 s): its clock moves on, so
     * the player plays on, and the portal's answers arrive from OkHttp's threads meanwhile.
     */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The loop stops when done holds or 20000 ms of real time have passed; each pass ends with
        // SystemClock.sleep(5), and an idle looper also waits 5 ms of real time for network
        // answers.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; SystemClock.sleep(5)) {
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                // One task per pass, so done is checked again between tasks.
                looper.runOneTask();
            }
        }
    }

    static MusicService service() {
        // The holder's instance is cast to MusicPlayerClient to reach the service it holds.
        return ((MusicPlayerClient) MusicPlayerHolder.getInstance()).service;
    }

    static void assertPlays(String id) {
        ShadowMediaPlayer player = Shadow.extract(service().player);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(DataSource.toDataSource("http://localhost/" + id + ".mp3"), player.getDataSource());
        assertEquals(id, MusicPlayerHolder.getInstance().getVoiceId());
    }

    @Test
    public void detailPlaysTrackAndTappedListItemPlaysNext() throws Exception {
        Activity home = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // start only records the intent on the calling screen; the detail screen is then built
        // from that intent by hand.
        MusicDetailActivity.start(home, "v1", "9");
        Intent intent = shadowOf(home).getNextStartedActivity();
        MusicDetailActivity detail = Robolectric.buildActivity(MusicDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_music_name);
        // Waits both for the title from the detail answer and for playback to begin.
        runUntil(() -> "Morning brief".contentEquals(title.getText()) && MusicPlayerHolder.getInstance().isPlaying());
        assertPlays("v1");

        detail.findViewById(R.id.tv_list).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_music_list);
        list.scrollToPosition(1);
        // The popup list needs looper passes to lay out row 1 after the scroll.
        runUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertTrue(popup.isShowing());
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping row 1, the second track, must switch both the title and the playback to v2.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_root).performClick();
        runUntil(() -> "Bond talk".contentEquals(title.getText()) && MusicPlayerHolder.getInstance().isPlaying());
        assertPlays("v2");
    }

    /** Opens the detail for v1; with fromList, taps v2 in the play list and waits until v2 plays. */
    static ActivityController<MusicDetailActivity> open(boolean fromList) throws Exception {
        Activity home = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        MusicDetailActivity.start(home, "v1", "9");
        // setup() returns the controller, which is kept so callers can drive the lifecycle later.
        ActivityController<MusicDetailActivity> screen = Robolectric.buildActivity(MusicDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        TextView title = screen.get().findViewById(R.id.tv_music_name);
        runUntil(() -> "Morning brief".contentEquals(title.getText()) && MusicPlayerHolder.getInstance().isPlaying());
        if (fromList) {
            screen.get().findViewById(R.id.tv_list).performClick();
            RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_music_list);
            list.scrollToPosition(1);
            runUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_root).performClick();
            runUntil(() -> "Bond talk".contentEquals(title.getText()) && MusicPlayerHolder.getInstance().isPlaying());
        }
        return screen;
    }

    /** Leaves the screen and comes back, then lets the portal's answers for the return arrive. */
    static void leaveAndComeBack(ActivityController<MusicDetailActivity> screen) throws Exception {
        // Runs the whole leave-and-return lifecycle sequence on the same activity instance.
        screen.pause().stop().restart().start().resume();
        // Runs the looper for 1.5 s of real time so that the answers requested on return are
        // applied.
        long end = System.currentTimeMillis() + 1500;
        runUntil(() -> System.currentTimeMillis() > end);
    }

    /** Issue 68: turned after leaving and coming back, the screen still shows and plays the track chosen from the list. */
    @Test
    public void turnedScreenKeepsTheTrackChosenFromTheList() throws Exception {
        ActivityController<MusicDetailActivity> screen = open(true);
        // the player reports v2 wholly buffered
        MediaPlayer player = service().player;
        // Calls the buffering listener the player has set, read from MediaPlayer's private field,
        // with 100 as the percentage.
        ReflectionHelpers.<MediaPlayer.OnBufferingUpdateListener>getField(player, "mOnBufferingUpdateListener").onBufferingUpdate(player, 100);
        leaveAndComeBack(screen);
        // recreate builds a new activity instance, as a rotation does, so the title view must be
        // looked up again.
        screen.recreate();
        TextView title = screen.get().findViewById(R.id.tv_music_name);
        runUntil(() -> title.getText().length() > 0 && MusicPlayerHolder.getInstance().isPlaying());
        assertEquals("Bond talk", title.getText().toString());
        assertPlays("v2");
    }

    /** Issue 68: after leaving the screen and coming back, the play list shows each track once. */
    @Test
    public void playListShowsEachTrackOnceAfterComingBack() throws Exception {
        ActivityController<MusicDetailActivity> screen = open(false);
        leaveAndComeBack(screen);
        screen.get().findViewById(R.id.tv_list).performClick();
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_music_list);
        // Page 1 holds two tracks, so any repeat added on coming back would raise this count.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
