/*
 * Wraps one IjkMediaPlayer behind the IMediaPlayer interface. The constructor creates and
 * configures the player, and most later calls are forwarded to it, often with a log line tagged by
 * the instance id. Settings live in PlayerConfig and in the live-cache and reconnect fields, so
 * configPlayer can push them onto the native player again. Native invoke callbacks go through
 * forwardNativeInvoke into reportPlayerEvent, which turns each event bundle into JSON and queues
 * it on LogUploader. getPlayerMonitor copies the player's current statistics into one
 * PlayerMonitor each time it is called.
 */
package com.quanorio.media.player.wrapper;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.quanorio.media.player.jdcplayer.IMediaPlayer;
import com.quanorio.media.player.jdcplayer.IjkMediaPlayer;
import com.quanorio.media.player.jdcplayer.MediaInfo;
import com.quanorio.media.player.jdcplayer.misc.IMediaDataSource;
import com.quanorio.media.player.jdcplayer.misc.ITrackInfo;
import com.quanorio.media.player.wrapper.listener.BitmapPreparedListener;
import com.quanorio.media.player.wrapper.model.PlayerMonitor;
import com.quanorio.media.player.wrapper.util.AppInfoHelper;
import com.quanorio.media.player.wrapper.util.ReflectUtils;

import app.track.LogBuilder;
import com.quanorio.media.common.bean.LogData;
import app.track.LogUploader;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播/点播播放器
 */
public class QuanoRioPlayer implements IMediaPlayer {
    public static final String LOG_TAG = "QuanoRioPlayer";
    /**
     * Shared by all instances and starting at 1, so the first player gets id 1, the next 2, and so
     * on. The atomic getAndIncrement keeps ids distinct when players are built on different
     * threads.
     */
    public static final AtomicInteger sInstanceCounter = new AtomicInteger(0x01);
    /**
     * 缩放模式：不进行等比例填充缩放或者裁剪，图像充满整个View
     */
    public static final int VIDEO_SCALING_MODE_NOSCALE_TO_FIT = 0;

    /**
     * 缩放模式：进行等比例缩放，但是不裁剪，而是进行黑边填充
     */
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;

    /**
     * 缩放模式：进行等比例裁剪填充，不进行黑边填充
     */
    public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;

    /**
     * Created in initPlayer and refilled from the native player by each getPlayerMonitor call.
     */
    public PlayerMonitor mMonitor;
    /**
     * Assigned in initPlayer. Some delegating methods fall back to a default when it is null,
     * while others call it directly.
     */
    public IjkMediaPlayer mMediaPlayer;
    /**
     * Read by configPlayer for the decoder choice, auto-play, native log level and player type.
     * initPlayer replaces a null value with a default, so it is non-null afterwards.
     */
    public PlayerConfig mConfig;

    /**
     * Process id captured at construction; only the release log line reads it.
     */
    public int mPid;
    // 播放实例编号
    public final int mInstanceId;

    // surface如果在player创建前创建好，player创建后需要刷新下
    public Surface mPendingSurface;

    /**
     * Mirrors the last setHardwareDecoder value. configPlayer reads mConfig.mHardwareDecoder, not
     * this field.
     */
    public boolean mHardwareDecoder = true;

    /**
     * Stored by setLiveStreamMaxCacheMs and passed, together with mLiveCacheExtra, to the player
     * on every configPlayer run. Both are 0 until set.
     */
    public int mLiveCacheMaxMs = 0;
    public int mLiveCacheExtra = 0;  //直播缓存

    /**
     * Holds the seconds value given to setReconnectTimeout, 0 until set.
     */
    public int mReconnectTimeout = 0;  //重连超时时间

    /**
     * Uses a fresh default PlayerConfig, so configPlayer never sees a caller-owned config here.
     */
    public QuanoRioPlayer() {
        mConfig = new PlayerConfig();
        mInstanceId = sInstanceCounter.getAndIncrement();
        mPid = android.os.Process.myPid();
        initPlayer();
        Log.i(LOG_TAG, "[" + mInstanceId + "] constructor");
    }

    /**
     * A null playerConfig is accepted because initPlayer swaps in a default. A non-null config is
     * kept by reference, so setHardwareDecoder's write into it is visible to the caller that
     * passed it.
     */
    public QuanoRioPlayer(PlayerConfig playerConfig) {
        mInstanceId = sInstanceCounter.getAndIncrement();
        mPid = android.os.Process.myPid();
        mConfig = playerConfig;
        mPendingSurface = null;
        initPlayer();
        Log.i(LOG_TAG, "[" + mInstanceId + "] constructor");
    }

    /**
     * Refreshes the monitor from the live player and returns the same PlayerMonitor object every
     * time, so a caller holding it sees later refreshes too. With no player, the values from the
     * last refresh come back unchanged.
     */
    public PlayerMonitor getPlayerMonitor(){
        if (mMediaPlayer != null) {
            if(mMonitor != null) {
                mMonitor.setVdec( mMediaPlayer.getVideoDecoder() );
                mMonitor.setAudioBufferByteSize( mMediaPlayer.getAudioCachedBytes() );
                mMonitor.setAudioBufferDuration( mMediaPlayer.getAudioCachedDuration() );
                mMonitor.setVideoBufferDuration( mMediaPlayer.getVideoCachedDuration() );
                mMonitor.setVideoBufferByteSize( mMediaPlayer.getVideoCachedBytes() );
                mMonitor.setFilesize( mMediaPlayer.getFileSize() );
                mMonitor.setRemoteIp( mMediaPlayer.getRemoteIP() );
                mMonitor.setVideoRefreshFPS( mMediaPlayer.getVideoOutputFramesPerSecond() );
                mMonitor.setVideoDecodeFPS( mMediaPlayer.getVideoDecodeFramesPerSecond() );
                // Computed from the two byte sizes just stored, so it must stay after those
                // setters. For example, 2,000 audio bytes plus 30,000 video bytes gives 32,000.
                mMonitor.setTotalBufferSize( mMonitor.getAudioBufferByteSize() + mMonitor.getVideoBufferByteSize() );

                mMonitor.setFirstVideoFrameLatency( mMediaPlayer.getFirstVideoFrameLatency() );
                mMonitor.setPrepareDuration( mMediaPlayer.getPrepareDuration() );
                mMonitor.setTcpSpeed( mMediaPlayer.getTcpSpeed() );
                mMonitor.setDnsParseDuration( mMediaPlayer.getDnsParseTime() );
                mMonitor.setSeekLoadDuration( mMediaPlayer.getSeekLoadDuration() );
                mMonitor.setBitRate( mMediaPlayer.getBitRate() );
                mMonitor.setVideoWidth( mMediaPlayer.getVideoWidth() );
                mMonitor.setVideoHeight( mMediaPlayer.getVideoHeight() );
                mMonitor.setVideoDecoder( mMediaPlayer.getVideoFormatName() );
            }
        }

        return mMonitor;
    }

    /**
     * Order matters here. mMediaPlayer must be assigned before configPlayer, which returns early
     * while it is null. The uploader is started before the listener that feeds it events is
     * attached. The player's uid is set to mInstanceId.
     */
    private void initPlayer(){
        IjkMediaPlayer internal = new IjkMediaPlayer();
        internal.setUid(mInstanceId);

        if (mConfig == null) {
            mConfig = new PlayerConfig();
        }

        mMonitor = new PlayerMonitor();
        mMediaPlayer = internal;
        if (mPendingSurface != null) {
            mMediaPlayer.setSurface(mPendingSurface);
        }

        // Passing false leaves start-on-prepared to mConfig.mAutoPlay when the player is created.
        configPlayer(false);
        LogUploader.getInstance().start();

        // Every native invoke is reported. The listener returns false in every case, and a JSON
        // failure is logged instead of being thrown back into the native callback.
        mMediaPlayer.setOnNativeInvokeListener(new IjkMediaPlayer.OnNativeInvokeListener() {
            @Override
            public boolean onNativeInvoke(int type, Bundle args) {
                try {
                    forwardNativeInvoke(QuanoRioPlayer.this, type, args);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("BLAY", e.getMessage());
                }
                return false;
            }
        });
    }

    /**
     * Static entry used by the listener; it only hands the event to the given player's
     * reportPlayerEvent.
     */
    public static void forwardNativeInvoke(QuanoRioPlayer player, int type, Bundle args) throws JSONException {
        player.reportPlayerEvent(type, args);
    }

    /**
     * Builds one JSON object per event: app_name is always present, plus fields picked by the
     * event code. A code matching no branch yields an object with app_name only. Every event is
     * logged under the same fixed name, init_player_config.
     */
    private void reportPlayerEvent(int type, Bundle args) throws JSONException {
        // Gets the Application through reflection on the platform's
        // ActivityThread.currentApplication, because this class holds no Context of its own.
        Context appContext = (Context) ReflectUtils.invokeStatic(
                "android.app.ActivityThread", // type name
                "currentApplication",  // method name
                null, null);

        JSONObject params = new JSONObject();
        params.put("app_name", AppInfoHelper.getAppName(appContext));

        // For this code and one other, the code number itself is stored under a marker key instead
        // of copying extras from the bundle.
        if (type == 0x00020001) {
            params.put("CTRL_WILL_TCP_OPEN", type);
        } else if (type == 0x00020002) {
            // Bundle.getString returns null for an absent key, and Android's JSONObject.put with a
            // null value removes the key. A missing extra therefore just leaves its field out of
            // the message.
            params.put("ARG_ERROR", args.getString("ARG_ERROR"));
            params.put("ARG_FAMILIY", args.getString("ARG_FAMILIY"));
            params.put("ARG_IP", args.getString("ARG_IP"));
            params.put("ARG_PORT", args.getString("ARG_PORT"));
            params.put("ARG_FD", args.getString("ARG_FD"));

        } else if (type == 0x00020003) {
            params.put("ARG_URL", args.getString("ARG_URL"));
            params.put("ARG_SEGMENT_INDEX", args.getString("ARG_SEGMENT_INDEX"));
            params.put("ARG_RETRY_COUNTER", args.getString("ARG_RETRY_COUNTER"));

        } else if (type == 0x00020005) {
            params.put("ARG_URL", args.getString("ARG_URL"));
            params.put("ARG_RETRY_COUNTER", args.getString("ARG_RETRY_COUNTER"));

        } else if (type == 0x00020007) {
            params.put("ARG_URL", args.getString("ARG_URL"));
            params.put("ARG_SEGMENT_INDEX", args.getString("ARG_SEGMENT_INDEX"));
            params.put("ARG_RETRY_COUNTER", args.getString("ARG_RETRY_COUNTER"));

        } else if (type == 0x00020008) {
            params.put("CTRL_WILL_DNS_PARSE", type);

        } else if (type == 0x00020009) {
            params.put("ARG_ERROR", args.getString("ARG_ERROR"));
            params.put("ARG_IP", args.getString("ARG_IP"));

        } else if (type == 0x00000001) {
            params.put("ARG_URL", args.getString("ARG_URL"));

        } else if (type == 0x00000002) {
            params.put("ARG_URL", args.getString("ARG_URL"));
            params.put("ARG_ERROR", args.getString("ARG_ERROR"));
            params.put("ARG_HTTP_CODE", args.getString("ARG_HTTP_CODE"));

        } else if (type == 0x00000003) {
            params.put("ARG_URL", args.getString("ARG_URL"));
            params.put("ARG_OFFSET", args.getString("ARG_OFFSET"));

        } else if (type == 0x00000004) {
            params.put("ARG_URL", args.getString("ARG_URL"));
            params.put("ARG_OFFSET", args.getString("ARG_OFFSET"));
            params.put("ARG_ERROR", args.getString("ARG_ERROR"));
            params.put("ARG_HTTP_CODE", args.getString("ARG_HTTP_CODE"));
            params.put("ARG_FILE_SIZE", args.getString("ARG_FILE_SIZE"));
        }

        String msg = params.toString();

        // The first five arguments are the same for every event; only msg varies.
        LogData builder = LogBuilder.buildLog("jdc_player_demo",
                "jdc_player_uk",
                "jdc_mt_player",
                "1.0",
                "init_player_config",
                msg);

        // Queued for upload, not sent here; initPlayer already started the uploader.
        LogUploader.getInstance().enqueue(builder);

    }

    public void addTimedTextSource(String path)  {
        Log.i(LOG_TAG, "[" + mInstanceId + "] addTimedTextSource(" + path + ")");
        mMediaPlayer.setTimedTextSource(path);
    }

    public void closeStream() {
        Log.i(LOG_TAG, "[" + mInstanceId + "] closeStream（）");
        if (mMediaPlayer != null) {
            mMediaPlayer.closeStream();
        }
    }

    /**
     * Set configuration
     * @param bStart: force start-on-prepared
     */
    public void configPlayer(boolean bStart) {
        if (mMediaPlayer == null ) {
            return;
        } else if (!(mMediaPlayer instanceof IjkMediaPlayer)) {
            return;
        }

        // Reapplied on each configPlayer call: rw_timeout is set to 5000 * 1000 = 5,000,000 in
        // option category 1.
        mMediaPlayer.setOption(1, "rw_timeout", 5000 * 1000L);
        mMediaPlayer.setHardwareDecoder(mConfig.mHardwareDecoder);
        // The stored reconnect timeout and live cache values are reapplied here. The reconnect
        // timeout setter's value reaches the native player only when configPlayer runs again.
        mMediaPlayer.setReconnectTimeout(mReconnectTimeout);
        mMediaPlayer.setLiveStreamMaxCacheMs(mLiveCacheMaxMs, mLiveCacheExtra);
        mMediaPlayer.setNetworkAdaptive(true);

        // mAutoPlay picks the base value and a true bStart then overrides it. For example,
        // mAutoPlay false with bStart true writes 0 and then 1, so the player starts once
        // prepared.
        if (mConfig.mAutoPlay) {
            mMediaPlayer.setOption(4, "start-on-prepared", 1L);
        } else {
            mMediaPlayer.setOption(4, "start-on-prepared", 0L);
        }

        if(bStart){
            mMediaPlayer.setOption(4, "start-on-prepared", 1L);
        }

        // A static call, with the level taken from this instance's config.
        IjkMediaPlayer.native_setLogLevel(mConfig.mNativeLogLevel);

        // Player types 0 and 1 get a short probe: analyzeduration 100 and probesize 10 * 1024 =
        // 10,240. Any other type gets probesize 4,096,000, and analyzeduration keeps whatever
        // value it already had.
        int playerType = mConfig.mPlayerType;
        if (playerType == 1 || playerType == 0) {
            mMediaPlayer.setOption(1, "analyzeduration", 100L);
            mMediaPlayer.setOption(1, "probesize", 10*1024L);
        } else {
            mMediaPlayer.setOption(1, "probesize", 4096000L);
        }
    }

    @Override
    public void deselectTrack(int track) {
        mMediaPlayer.deselectTrack(track);
    }

    @Override
    public int getAudioSessionId() {
        return mMediaPlayer.getAudioSessionId();
    }

    @Override
    public String getContainerName() {
        return mMediaPlayer.getContainerName();
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 instead of failing when there is no player.
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        }

        return 0;
    }

    @Override
    public String getDataSource() {
        return mMediaPlayer.getDataSource();
    }

    @Override
    public long getDuration() {
        // -1 signals that there is no player to ask.
        if (mMediaPlayer == null) {
            return -1L;
        }

        long value = mMediaPlayer.getDuration();
        String msg = "[" + mInstanceId + "] getDuration: " + value;
        return value;
    }

    /**
     * Hands out the wrapped player, so calls made on it skip this wrapper's logging and stored
     * settings.
     */
    public IMediaPlayer getInternalMediaPlayer() {
        return mMediaPlayer;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mMediaPlayer.getMediaInfo();
    }

    @Override
    public boolean getMuteStatus() {
        return mMediaPlayer.getMuteStatus();
    }

    @Override
    public int getSelectedTrack(int trackType) {
        return mMediaPlayer.getSelectedTrack(trackType);
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        return mMediaPlayer.getTrackInfo();
    }


    @Override
    public boolean isPlayable() {
        return false;
    }

    @Override
    public int getVideoHeight() {
        return mMediaPlayer.getVideoHeight();
    }

    @Override
    public int getVideoSarDen() {
        return mMediaPlayer.getVideoSarDen();
    }

    @Override
    public int getVideoSarNum() {
        return mMediaPlayer.getVideoSarNum();
    }

    @Override
    public int getVideoWidth() {
        return mMediaPlayer.getVideoWidth();
    }

    @Override
    public boolean isLooping() {
        return mMediaPlayer.isLooping();
    }

    @Override
    public boolean isPlaying() {
        // Reports false when there is no player.
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }

        return false;
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void prepareAsync()  {
        Log.i(LOG_TAG, "[" + mInstanceId + "] prepareAsync");
        if (mMediaPlayer != null) {
            mMediaPlayer.prepareAsync();
        }
    }

    @Override
    public void release()  {
        // The logged pid is the one captured when this wrapper was built, not necessarily the
        // calling thread's process.
        Log.i(LOG_TAG, "[" + mInstanceId + "] release from pid " + mPid);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }

        Log.i(LOG_TAG, "[" + mInstanceId + "] release done");
    }

    @Override
    public void reset()  {
        Log.i(LOG_TAG, "[" + mInstanceId + "] reset");
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    @Override
    public void seekTo(long msec) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] seekTo: " + msec);
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(msec);
        }
    }

    @Override
    public void selectTrack(int track) {
        mMediaPlayer.selectTrack(track);
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        mMediaPlayer.setAudioStreamType(streamtype);
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setDataSource(" + uri.toString() + ")");
        // The following log line runs only if this call did not throw, so its presence marks a
        // successful set.
        mMediaPlayer.setDataSource(context, uri);

        Log.i(LOG_TAG, "[" + mInstanceId + "] setDataSource done, appName: " + context.getPackageName());
    }

    @Override
    public void setDataSource(String path)  {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setDataSource(" + path + ")");
        mMediaPlayer.setDataSource(path);
    }

    @Override
    @TargetApi(14)
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setDataSource(" + uri.toString() + ") with headers.");
        mMediaPlayer.setDataSource(context, uri, headers);
    }

    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
        mMediaPlayer.setDataSource(mediaDataSource);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setDataSource(" + fd.toString() + ")");
        mMediaPlayer.setDataSource(fd);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setDisplay");
        mMediaPlayer.setDisplay(sh);
    }

    @Override
    public void setHardwareDecoder(boolean enable) {
        // Written in three places: this field, mConfig (so a later configPlayer keeps the choice)
        // and, if present, the live player.
        mHardwareDecoder = enable;
        mConfig.mHardwareDecoder = enable;
        if (mMediaPlayer != null) {
            mMediaPlayer.setHardwareDecoder(enable);
        }
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
        mMediaPlayer.setKeepInBackground(keepInBackground);
    }

    /**
     * Both values are stored for later configPlayer calls and are also applied to the existing
     * player right away.
     */
    public void setLiveStreamMaxCacheMs(int max, int ms) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setLiveStreamMaxCacheMs(" + max + ", " + ms + ")");
        mLiveCacheMaxMs = max;
        mLiveCacheExtra = ms;

        if (mMediaPlayer != null) {
            mMediaPlayer.setLiveStreamMaxCacheMs(max, ms);
        }
    }

    @Override
    public void setLogEnabled(boolean enable) {
        mMediaPlayer.setLogEnabled(enable);
    }

    @Override
    public void setLooping(boolean looping) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setLooping " + looping);
        mMediaPlayer.setLooping(looping);
    }

    /**
     * 镜像显示
     */
    public boolean setMirror(boolean mirror) {
        if (mMediaPlayer != null) {
            return mMediaPlayer.setMirror(mirror);
        }

        return false;
    }

    /**
     * Applied only to the live player and never stored. A later configPlayer call switches
     * adaptation back on.
     */
    public void setNetworkAdaptive(boolean auto) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setNetworkAdaptive(" + auto + ")");
        if (mMediaPlayer != null) {
            mMediaPlayer.setNetworkAdaptive(auto);
        }
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener onBufferingUpdateListener) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setOnBufferingUpdateListener()");
        mMediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
    }

    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setOnCompletionListener()");
        mMediaPlayer.setOnCompletionListener(onCompletionListener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setOnErrorListener()");
        mMediaPlayer.setOnErrorListener(listener);
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setOnInfoListener()");
        mMediaPlayer.setOnInfoListener(listener);
    }

    @Override
    public void setOnPCMListener(OnPCMListener onPCMListener) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setOnPCMListener()");
        mMediaPlayer.setOnPCMListener(onPCMListener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setOnPreparedListener()");
        mMediaPlayer.setOnPreparedListener(listener);
    }

    @Override
    public void setOnSEIMessageListener(OnSEIMessageListener onSEIMessageListener) {
        mMediaPlayer.setOnSEIMessageListener(onSEIMessageListener);
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setOnSeekCompleteListener()");
        mMediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        mMediaPlayer.setOnTimedTextListener(listener);
    }

    @Override
    public void setOnVideoRawDataListener(OnVideoRawDataListener onVideoRawDataListener) {
        mMediaPlayer.setOnVideoRawDataListener(onVideoRawDataListener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setOnVideoSizeChangedListener()");
        mMediaPlayer.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
    }

    @Override
    public void setPlayerMute(boolean bEnable) {
        mMediaPlayer.setPlayerMute(bEnable);
    }

    @Override
    public void setReconnectTimeout(int seconds) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setReconnectTimeout(" + seconds + ")");
        mReconnectTimeout = seconds;
    }

    @Override
    public boolean setVideoRotation(int degree) {
        return false;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setScreenOnWhilePlaying(screenOn);
        }
    }

    @Override
    public void setSpeed(float speed) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setSpeed: " + speed);
        mMediaPlayer.setSpeed(speed);
    }

    @Override
    @TargetApi(14)
    public void setSurface(Surface surface) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setSurface()");
        // With no player, the surface is parked in mPendingSurface, and initPlayer applies a
        // parked surface right after creating the player.
        if (mMediaPlayer == null) {
            mPendingSurface = surface;
        } else {
            mMediaPlayer.setSurface(surface);
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] setVolume, leftVolume: " + leftVolume + ", rightVolume: " + rightVolume);

        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        mMediaPlayer.setWakeMode(context, mode);
    }

    public void start() {
        Log.i(LOG_TAG, "[" + mInstanceId + "] start");
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void startRecord(String file) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] startRecord(" + file + ")");
        if (mMediaPlayer != null) {
            // The path is passed to the native player unchanged; nothing happens when there is no
            // player.
            mMediaPlayer.startRecord(file);
        }
    }

    public void stop()  {
        Log.i(LOG_TAG, "[" + mInstanceId + "] stop");
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }

        Log.i(LOG_TAG, "[" + mInstanceId + "] stop done");
    }

    public void stopPlayerInternalCache() {
        Log.i(LOG_TAG, "[" + mInstanceId + "] stopPlayerInternalCache（）");
        if (mMediaPlayer != null) {
            mMediaPlayer.stopPlayerInternalCache();
        }
    }

    /**
     * 停止录制
     */
    public void stopRecord() {
        Log.i(LOG_TAG, "[" + mInstanceId + "] stopRecord（）");
        if (mMediaPlayer != null) {
            mMediaPlayer.stopRecord();
        }
    }

    /**
     * 切换清晰度
     */
    public void switchResolution(int index) {
        Log.i(LOG_TAG, "[" + mInstanceId + "] switchResolution(" + index + ")");
        if(mMediaPlayer != null){
            mMediaPlayer.switchResolution(index);
        }
    }

    /**
     * 未实现，不做任何处理
     */
    public void takeSnapShot(BitmapPreparedListener listener) {

    }

    /**
     * Delegates directly and returns whatever bitmap the native player produces.
     */
    public Bitmap takeSnapShot() {
        return mMediaPlayer.takeSnapShot();
    }

    /**
     * A constant string, not read from the native player.
     */
    public static String getSDKVersion(){
        return "0.8.8";
    }

}
