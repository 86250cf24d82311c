/*
 * Drives VideoPlayContainer on a faked active network to check how setPlaySource reacts to the
 * connection type. Each test installs a connected NetworkInfo of the chosen type, builds a new
 * container after that, sets a source, and reads the container's error layout, error code, play
 * state and bottom-bar controls straight from its fields.
 */
package com.jd.jr.stock.core.newcommunity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoPlayContainerTest {

    /**
     * Replaces the active network with a connected, available one of the given type and subtype 0;
     * the shadow ConnectivityManager returns it to every later query in the test.
     */
    private static void setNetwork(Context context, int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        Shadows.shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** On mobile data the first source is held back behind the "not on WiFi" prompt. */
    @Test
    public void mobileNetHoldsFirstSourceBehindPrompt() {
        Context context = RuntimeEnvironment.getApplication();
        setNetwork(context, ConnectivityManager.TYPE_MOBILE);
        VideoPlayContainer container = new VideoPlayContainer(context);

        container.setPlaySource("https://video.example/a.mp4");

        assertEquals(View.VISIBLE, container.errorLayout.getVisibility());
        assertEquals(context.getString(app.stock.core.res.R.string.video_player_no_wifi),
                ((TextView) container.errorTipView).getText().toString());
        // Both the prompt text and the error code are checked, so an error layout shown for some
        // other reason would not pass.
        assertEquals(402, container.errorCode);
        assertFalse(container.isSourceReady);
    }

    /** On WiFi the source goes to the player at once, with no prompt. */
    @Test
    public void wifiLoadsSourceWithoutPrompt() {
        Context context = RuntimeEnvironment.getApplication();
        setNetwork(context, ConnectivityManager.TYPE_WIFI);
        VideoPlayContainer container = new VideoPlayContainer(context);

        container.setPlaySource("https://video.example/a.mp4");

        assertEquals(View.GONE, container.errorLayout.getVisibility());
        // Against the mobile test, the same source gives errorCode -1 and playState 334 instead of
        // errorCode 402, so only the network type separates the two paths.
        assertEquals(-1, container.errorCode);
        assertEquals(334, container.playState);
    }

    /** On WiFi the bottom bar's seek bar and play button work, and a pause shows the centre play icon. */
    @Test
    public void wifiPlaybackCanBeSoughtAndPaused() {
        Context context = RuntimeEnvironment.getApplication();
        setNetwork(context, ConnectivityManager.TYPE_WIFI);
        VideoPlayContainer container = new VideoPlayContainer(context);

        container.setPlaySource("https://video.example/a.mp4");
        assertTrue(container.seekBar.isEnabled());
        assertTrue(container.playButton.isEnabled());

        // The seek bar and play button are checked as enabled before any pause; the pause must
        // then bring back the centre play icon.
        container.pausePlay();
        assertEquals(View.VISIBLE, container.centerPlayIcon.getVisibility());
    }
}
