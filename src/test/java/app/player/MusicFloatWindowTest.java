package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jd.jrapp.library.longconnection.core.JDDCSService;
import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.StartApp;
import com.jd.jt2.app.activities.AboutUsActivity;
import com.jd.jt2.app.activities.InfoMusicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import app.market.MarketHosts;
import app.util2.MusicFloatWindow;

/**
 * Job 15: music that the background MusicService plays under another screen shows the float
 * window; a touch on its cover opens the topic player screen, which shows the playing topic.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MusicFloatWindowTest {

    /**
     * Two seconds of a device's time: the main looper's tasks run while the clock moves on (the
     * music screens' progress tickers repost at once until the player's position passes a second).
     */
    static void passTime() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long end = SystemClock.uptimeMillis() + 2000; SystemClock.uptimeMillis() < end; SystemClock.sleep(5)) {
            if (!looper.isIdle()) {
                looper.runOneTask();
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void topicPlayingOnAnotherScreenShowsFloatWindowThatOpensThePlayer() {
        StartApp.handOverBinders(MusicService.class, JDDCSService.class);
        AppApplication.markFirstStart();
        // the window's frames (the cover turns without end) come as the clock moves, not at each idle
        ShadowChoreographer.setPaused(true);
        ShadowSettings.setCanDrawOverlays(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/t1.mp3"), new ShadowMediaPlayer.MediaInfo(90000, 100));
        Activity home = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // what a web page's openInfoVoice does
        MusicPlayerHolder.getInstance().setTopic("t1", "", "Weekly topic");
        MusicPlayerHolder.getInstance().setVoiceId("http://localhost/t1.mp3");
        passTime();
        assertTrue(MusicPlayerHolder.getInstance().isPlaying());

        MusicFloatWindow window = MusicFloatWindow.getInstance();
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(window.musicView));
        assertEquals(View.VISIBLE, window.musicView.getVisibility());

        // a touch on the window's middle, where the user sees the cover
        MarketHosts.touch(window.musicView, window.musicView);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(InfoMusicActivity.class.getName(), intent.getComponent().getClassName());
        InfoMusicActivity player = Robolectric.buildActivity(InfoMusicActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Weekly topic", ((TextView) player.findViewById(R.id.tv_music_name)).getText().toString());
        assertEquals("\ue6b4", ((TextView) player.findViewById(R.id.icon_play)).getText().toString());
    }
}
