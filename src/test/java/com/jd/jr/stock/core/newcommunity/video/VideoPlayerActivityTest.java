/*
 * Opens VideoPlayerActivity through an intent carrying its JSON page parameter under
 * key_skip_param and checks how it reacts to the network. network swaps the active network in the
 * shadow ConnectivityManager, open builds and sets up the activity, and a CONNECTIVITY_ACTION
 * broadcast followed by idling the main looper lets the activity see a change. Without the page
 * parameter the activity is finishing right after setup.
 */
package com.jd.jr.stock.core.newcommunity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The video player screen (route /jdRouterGroupCore/video_play), opened with a video address. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    /**
     * Type and subtype both count: the 4G case passes TYPE_MOBILE with NETWORK_TYPE_LTE, and the
     * activity's lastNetworkType then reads "4g".
     */
    static void network(int type, int subtype) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    static VideoPlayerActivity open(String skipParam) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        // A null skipParam leaves the extra out altogether, which is the case the finishing test
        // covers.
        if (skipParam != null) intent.putExtra("key_skip_param", skipParam);
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    /** On WiFi the address plays at once; moving to 4G while playing pauses behind the prompt. */
    @Test
    public void playsAddressAndPromptsWhenWifiTurnsTo4G() {
        network(ConnectivityManager.TYPE_WIFI, 0);
        VideoPlayerActivity activity = open("{\"p\":{\"url\":\"http://localhost/v.mp4\"}}");
        VideoPlayContainer container = activity.videoContainer;
        assertEquals(-1, container.errorCode);
        assertEquals(334, container.playState);
        assertEquals(View.GONE, container.errorLayout.getVisibility());

        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        // Changing the shadow network alone notifies nobody; the broadcast plus idleMainLooper
        // delivers the change to the activity on the main thread before the asserts read it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals("4g", activity.lastNetworkType);
        assertEquals(View.VISIBLE, container.errorLayout.getVisibility());
    }

    @Test
    public void noPageParametersClosesThePlayer() {
        network(ConnectivityManager.TYPE_WIFI, 0);
        assertTrue(open(null).isFinishing());
    }
}
