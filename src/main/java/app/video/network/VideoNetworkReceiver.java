/*
 * Listens for connectivity broadcasts on behalf of a video player and notifies it only when the
 * network type changes or the connection is first lost. doNetworkCheck compares the reported type
 * with the one stored in NetUtils and updates the offline flag and current type shared there.
 * register must run before broadcasts can arrive, and unregister removes the receiver.
 */
package app.video.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.jd.jr.stock.core.newcommunity.video.VideoPlayerActivity;
import com.jd.jr.stock.frame.utils.LogUtils;

import tv.jdlive.media.plugin.player.NetUtils;

/**
 * Listens for network changes and notifies the video player
 */
public class VideoNetworkReceiver {

    public static final String TAG = "a";
    public VideoPlayerActivity videoPlayer;

    public void register(Context activity, VideoPlayerActivity videoPlayer) {
        LogUtils.d(TAG, " -->> registerReceiver()");
        //网络变化监听
        IntentFilter networkfilter = new IntentFilter();
        networkfilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        activity.registerReceiver(networkReceiver, networkfilter);
        // Assigned after registration; a broadcast handled before this line finds videoPlayer
        // null, and notifyVideoPlayer skips it.
        this.videoPlayer = videoPlayer;
    }

    public void unregister(Context activity) {
        LogUtils.d(TAG, " -->> unRegisterReceiver()");
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; catching it lets unregister run twice without crashing.
            activity.unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isNetworkAvailable = NetUtils.isNetworkAvailable();
            boolean isWifi = NetUtils.isWifi();

            doNetworkCheck(context);
        }
    };

    public final void doNetworkCheck(Context context) {
        LogUtils.d(TAG, " -->> doNetwork()");
        String type = NetUtils.getNetworkType();
        LogUtils.d(TAG, " -->> doNetwork() type " + type);
        if (NetUtils.isNetworkAvailable()) {
            NetUtils.setOffNetwork(false);
            LogUtils.d(TAG, " -->> doNetwork() getCurrentType " + NetUtils.getCurrentType());
            // An empty or unchanged type triggers nothing. Because the offline branch stores the
            // type reported while disconnected, reconnecting notifies whenever the new type
            // differs from that stored value.
            if (!TextUtils.isEmpty(type) && !NetUtils.getCurrentType().equals(type)) {
                NetUtils.setCurrentType(type);
                notifyVideoPlayer();
            }
        } else {
            // The offline flag makes a loss notify only once; later disconnected broadcasts are
            // ignored until the available branch clears the flag.
            if (!NetUtils.isOffNetwork()) {
                NetUtils.setOffNetwork(true);
                NetUtils.setCurrentType(type);
                notifyVideoPlayer();
            }
        }
    }

    public final void notifyVideoPlayer() {
        if (videoPlayer != null) {
            videoPlayer.onNetworkChanged();
        }
    }


}
