/*
 * Exercises the music service through the shared player client and directly. setUp points
 * AppConfig.IFIS_URL at a MockWebServer on the loopback address and makes RxJava's I/O scheduler
 * run on the calling thread, and tearDown undoes both. The binding tests register the service's
 * own binder with Robolectric, so the client's bind receives it once the main looper idles. The
 * other tests call playNext, playUrl, onAudioFocusChange and loadPlaylistPage on a created service
 * and check its playlist, page number, player state and toast.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.media.AudioManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The background music service: the shared player client binds it, its playlist pages come from
 * the portal (AppConfig.IFIS_URL, pointed at a MockWebServer), and a finished item moves on to the
 * next one.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    MockWebServer server;
    String portal;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 picks any free port; server.url then reports the one chosen.
        server.start(InetAddress.getLoopbackAddress(), 0);
        portal = AppConfig.IFIS_URL;
        String url = server.url("/").toString();
        // Cutting the trailing slash makes base plus the service's path give exactly
        // /customer/app/stockDetail/getStockList as asserted below, with no doubled slash.
        AppConfig.IFIS_URL = url.substring(0, url.length() - 1);
        // the I/O scheduler runs each task on the calling thread, so a result has arrived when the call returns
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() throws Exception {
        AppConfig.IFIS_URL = portal;
        // Clears the trampoline handler so later tests in the same JVM do not keep running I/O
        // work synchronously.
        RxJavaPlugins.reset();
        server.shutdown();
    }

    @Test
    public void boundServiceLoadsPlaylistAndPlaysNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // Without this registration the client's bind would not be answered with this service's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        MusicPlayerClient client = (MusicPlayerClient) MusicPlayerHolder.getInstance();
        client.init(app);
        // The connection callback arrives through the main looper, so client.service is set only
        // after this idle.
        ShadowLooper.idleMainLooper();
        assertSame(service, client.service);

        server.enqueue(new MockResponse().setBody("{\"code\":\"0\",\"total\":2,\"data\":["
                + "{\"voiceId\":\"a\",\"voiceUrl\":\"http://localhost/a.mp3\"},"
                + "{\"voiceId\":\"b\",\"voiceUrl\":\"http://localhost/b.mp3\"}]}"));
        service.loadPlaylistPage(1, 10);
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        // Runs what the response left on the main looper; playlist and pageNum are read only after
        // this.
        ShadowLooper.idleMainLooper();
        assertEquals("/customer/app/stockDetail/getStockList", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("100001001"));
        assertEquals(2, service.playlist.size());
        // pageNum moves to the requested page only on success; the failure test below expects it
        // to stay 0.
        assertEquals(1, service.pageNum);

        // Only b.mp3 gets media info (60 s long, no preparation delay), and playNext is expected
        // to move on from item a to b.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/b.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        service.playNext();
        ShadowLooper.idleMainLooper();
        assertEquals("b", client.getVoiceId());
        assertTrue(client.isPlaying());
        // Reads the state from the service's own MediaPlayer shadow, so STARTED shows the call
        // reached the player and not just the client's flag.
        assertEquals(ShadowMediaPlayer.State.STARTED, ((ShadowMediaPlayer) Shadow.extract(service.player)).getState());
    }

    @Test
    public void topicAndTrackSetBeforeTheBindingReachTheBoundService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/t.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MusicPlayerClient client = new MusicPlayerClient();
        // a page sets its topic and starts it while the binding is still on its way
        client.init(app);
        client.setTopic("t", "", "Noon talk");
        client.setVoiceId("http://localhost/t.mp3");
        ShadowLooper.idleMainLooper();
        assertEquals("Noon talk", client.getTopicTitle());
        assertTrue(client.isPlaying());
    }

    @Test
    public void aTrackPlaysAgainAfterTheListHasEnded() throws Exception {
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/a.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // a device's player refuses calls once released; with no playlist left, the end of the list is reached
        ((ShadowMediaPlayer) Shadow.extract(service.player)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // With no playlist loaded, this call reaches the end of the list before playUrl is tried.
        service.playNext();
        service.playUrl("http://localhost/a.mp3");
        ShadowLooper.idleMainLooper();
        assertTrue(service.isPlaying());
    }

    @Test
    public void aPromptThatDucksPausesTheMusic() throws Exception {
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/a.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        service.playUrl("http://localhost/a.mp3");
        ShadowLooper.idleMainLooper();
        assertTrue(service.isPlaying());
        // a navigation prompt takes focus for a moment and lets others duck; the focus was asked with pause-when-ducked
        service.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        // Checked without idling the looper, so the pause must happen inside onAudioFocusChange
        // itself.
        assertFalse(service.isPlaying());
    }

    @Test
    public void failedPlaylistPageKeepsListAndSaysSo() throws Exception {
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // Code 500 marks the page as failed even though the body is well-formed JSON with an empty
        // data array.
        server.enqueue(new MockResponse().setBody("{\"code\":\"500\",\"data\":[]}"));
        service.loadPlaylistPage(1, 10);
        server.takeRequest(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(0, service.playlist.size());
        assertEquals(0, service.pageNum);
        // The toast's view is read as a group whose first child is the message TextView.
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("播放列表加载失败", ((TextView) toast.getChildAt(0)).getText().toString());
    }
}
