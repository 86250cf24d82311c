/*
 * Plays a single video whose url comes from the page parameters, and finishes at once when there
 * are none. Before playback starts, the container is set up as non-live, with sharing hidden,
 * voice state on, and the screen state and bottom-bar-hidden flags set false. Pause, resume and
 * destroy are passed on to the container. A VideoNetworkReceiver is registered with the
 * application context for the life of the activity, and onNetworkChanged turns changes of network
 * type into the container's wifi or mobile switch calls.
 */
package com.jd.jr.stock.core.newcommunity.video;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;

import app.video.network.VideoNetworkReceiver;
import app.base.ui.BaseActivity;
import app.common.util.JsonUtils;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;

import tv.jdlive.media.plugin.player.IVideoImageLoader;
import tv.jdlive.media.plugin.player.NetUtils;

@Route(path = "/jdRouterGroupCore/video_play")
public class VideoPlayerActivity extends BaseActivity {

    public static final String TAG = VideoNetworkReceiver.class.getSimpleName();

    /**
     * Null until the first onNetworkChanged call, so that first call goes ahead unless the
     * reported type is also null.
     */
    public String lastNetworkType;

    /**
     * 应用级别Context
     */
    public Context appContext;

    /**
     * 网络变化监听辅助类
     */
    public VideoNetworkReceiver helper;

    /**
     * 播放器主视图容器
     */
    public VideoPlayContainer videoContainer;

    public IVideoImageLoader imageLoader = new IVideoImageLoader() { };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.shhxj_activity_video_player);

        /**
         * 关联应用级别context
         */
        appContext = getApplication();
        /**
         * 监听网络变化
         */
        helper = new VideoNetworkReceiver();
        // The receiver is given this activity and is unregistered in onDestroy with the same
        // appContext.
        helper.register(appContext, this);

        videoContainer = findViewById(ViewIds.video_play_container);
        videoContainer.setmActivity(this);
        // pageParams comes from BaseActivity. Without it there is no url to play, so the activity
        // closes.
        if (pageParams != null) {
            String url = JsonUtils.getString(pageParams, "url");
            JsonUtils.getString(pageParams, "live_id");
            videoContainer.setPlaySource(url);
            videoContainer.setLive(false);
            videoContainer.setShareVisible(false);
            videoContainer.setVoiceState(true);
            videoContainer.setImageLoader(imageLoader);
            videoContainer.setScreenState(false);
            videoContainer.setBottomBarHidden(false);
            videoContainer.startPlay();
        } else {
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoContainer != null) {
            videoContainer.release();
        }
        if (helper != null) {
            helper.unregister(appContext);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoContainer != null) {
            videoContainer.onPause();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoContainer != null) {
            videoContainer.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void onNetworkChanged() {
        String networkType = NetUtils.getNetworkType();
        // Ignores repeated events for an unchanged type. TextUtils.equals also treats two nulls as
        // equal.
        if(TextUtils.equals(networkType, lastNetworkType)) {
            return;
        }
        if(NetUtils.isNetworkAvailable()) {
            if(networkType.equals("wifi")) {
                videoContainer.onMobileNetChangeToWifi();
            } else if(TextUtils.equals(networkType, "2g") || TextUtils.equals(networkType, "3g") || TextUtils.equals(networkType, "4g")) {
                videoContainer.onWifiChangedTo4G();
            }

        }
        // Recorded even when no network is available or neither branch matched, so the next call
        // compares against it.
        lastNetworkType = networkType;
    }

}
