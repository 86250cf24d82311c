// Stand-in for the QuanoRio (ijkplayer-based) player engine
// (com.quanorio.media.player.jdcplayer.IjkMediaPlayer), whose native engine can't be had. It hands
// playback on to Android's own MediaPlayer and reports its events through the engine's listeners.
// Engine-only figures (buffer sizes, frame rates, network timings) are not measured: they read 0.
// Engine options, recording, mirroring and resolution switching are kept or ignored.
package com.quanorio.media.player.jdcplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.quanorio.media.player.jdcplayer.misc.IMediaDataSource;
import com.quanorio.media.player.jdcplayer.misc.ITrackInfo;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps one android.media.MediaPlayer and answers each call through it or with a fixed value;
 * every listener set here is wrapped so callbacks receive this object rather than the Android
 * player, and the released flag makes state queries after release() give false or 0 instead of
 * touching a released Android player.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int type, Bundle args);
    }

    private static int sLogLevel;

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Options land here keyed "category:name", for example setHardwareDecoder(true) stores
     * "4:mediacodec" as 1, but this class never reads them back, unlike the engine, which applies
     * them to playback.
     */
    private final Map<String, Long> options = new HashMap<>();
    private String dataSource;
    private int uid;
    private boolean muted;
    private boolean released;
    private int bufferPercent;
    private OnNativeInvokeListener nativeInvokeListener;

    public static void native_setLogLevel(int level) {
        sLogLevel = level;
    }

    public void setUid(int uid) { this.uid = uid; }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) { nativeInvokeListener = listener; }

    public void setOption(int category, String name, long value) { options.put(category + ":" + name, value); }

    public void setLiveStreamMaxCacheMs(int maxMs, int extraMs) { setOption(4, "live-max-cache-ms", maxMs); }

    public void setNetworkAdaptive(boolean adaptive) { setOption(4, "network-adaptive", adaptive ? 1 : 0); }

    public int getVideoDecoder() { return 0; }
    public long getAudioCachedBytes() { return 0; }
    public long getAudioCachedDuration() { return 0; }
    public long getVideoCachedBytes() { return 0; }
    public long getVideoCachedDuration() { return 0; }
    public long getFileSize() { return 0; }
    public String getRemoteIP() { return ""; }
    public float getVideoOutputFramesPerSecond() { return 0f; }
    public float getVideoDecodeFramesPerSecond() { return 0f; }
    public long getFirstVideoFrameLatency() { return 0; }
    public long getPrepareDuration() { return 0; }
    public long getTcpSpeed() { return 0; }
    public long getDnsParseTime() { return 0; }
    public long getSeekLoadDuration() { return 0; }
    public long getBitRate() { return 0; }
    public String getVideoFormatName() { return ""; }
    /**
     * Last percent from Android's buffering callback; it stays 0 until
     * setOnBufferingUpdateListener has been called and returns to 0 on reset().
     */
    public int getBufferPercentage() { return bufferPercent; }

    public void closeStream() { mediaPlayer.reset(); }

    public void setTimedTextSource(String path) {
        try {
            mediaPlayer.addTimedTextSource(path, MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
        } catch (IOException | RuntimeException e) {
            // a subtitle that can't be read is left out
        }
    }

    public boolean setMirror(boolean mirror) { return false; }
    public void startRecord(String file) { }
    public void stopRecord() { }
    public void stopPlayerInternalCache() { }
    public void switchResolution(int index) { }
    public Bitmap takeSnapShot() { return null; }

    @Override public void setDisplay(SurfaceHolder sh) { mediaPlayer.setDisplay(sh); }
    @Override public void setSurface(Surface surface) { mediaPlayer.setSurface(surface); }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        dataSource = uri.toString();
        mediaPlayer.setDataSource(context, uri);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        dataSource = uri.toString();
        mediaPlayer.setDataSource(context, uri, headers);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException {
        mediaPlayer.setDataSource(fd);
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
        try {
            mediaPlayer.setDataSource(path);
        } catch (IOException | RuntimeException e) {
            // A path Android rejects leaves no source, so isPlayable() gives false and the error
            // is not thrown to the caller.
            dataSource = null;
        }
    }

    @Override
    public void setDataSource(IMediaDataSource source) {
        throw new UnsupportedOperationException("custom data sources need the native engine");
    }

    @Override public String getDataSource() { return dataSource; }

    @Override
    public void prepareAsync() {
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            // not in a state to prepare: nothing happens, as with the engine
        }
    }

    @Override public void start() { mediaPlayer.start(); }
    @Override public void stop() { mediaPlayer.stop(); }
    @Override public void pause() { if (mediaPlayer.isPlaying()) mediaPlayer.pause(); }
    @Override public void setScreenOnWhilePlaying(boolean screenOn) { mediaPlayer.setScreenOnWhilePlaying(screenOn); }
    @Override public int getVideoWidth() { return mediaPlayer.getVideoWidth(); }
    @Override public int getVideoHeight() { return mediaPlayer.getVideoHeight(); }
    @Override public int getVideoSarNum() { return 1; }
    @Override public int getVideoSarDen() { return 1; }
    @Override public boolean isPlaying() { return !released && mediaPlayer.isPlaying(); }
    @Override public boolean isPlayable() { return !released && dataSource != null; }
    @Override public void seekTo(long msec) { mediaPlayer.seekTo((int) msec); }
    @Override public long getCurrentPosition() { return released ? 0 : mediaPlayer.getCurrentPosition(); }
    @Override public long getDuration() { return released ? 0 : mediaPlayer.getDuration(); }

    @Override
    public void release() {
        released = true;
        mediaPlayer.release();
    }

    @Override
    public void reset() {
        dataSource = null;
        bufferPercent = 0;
        mediaPlayer.reset();
    }

    @Override public void setVolume(float left, float right) { mediaPlayer.setVolume(left, right); }
    @Override public int getAudioSessionId() { return mediaPlayer.getAudioSessionId(); }

    @Override
    public MediaInfo getMediaInfo() {
        MediaInfo info = new MediaInfo();
        info.mMediaPlayerName = "android.media.MediaPlayer";
        return info;
    }

    @Override public String getContainerName() { return ""; }
    @Override public void setLogEnabled(boolean enable) { }
    @Override public void setWakeMode(Context context, int mode) { mediaPlayer.setWakeMode(context, mode); }
    @Override public void setAudioStreamType(int streamType) { mediaPlayer.setAudioStreamType(streamType); }
    @Override public void setKeepInBackground(boolean keepInBackground) { }
    @Override public void setLooping(boolean looping) { mediaPlayer.setLooping(looping); }
    @Override public boolean isLooping() { return mediaPlayer.isLooping(); }
    @Override public ITrackInfo[] getTrackInfo() { return new ITrackInfo[0]; }
    @Override public int getSelectedTrack(int trackType) { return -1; }
    @Override public void selectTrack(int track) { }
    @Override public void deselectTrack(int track) { }
    @Override public void setHardwareDecoder(boolean enable) { setOption(4, "mediacodec", enable ? 1 : 0); }
    @Override public void setReconnectTimeout(int seconds) { setOption(1, "reconnect-timeout", seconds); }

    @Override
    public void setPlayerMute(boolean mute) {
        // Unmuting sets both channels to 1, so a volume given earlier with setVolume, say 0.5, is
        // not restored.
        muted = mute;
        float volume = mute ? 0f : 1f;
        mediaPlayer.setVolume(volume, volume);
    }

    @Override public boolean getMuteStatus() { return muted; }

    @Override
    public void setSpeed(float speed) {
        if (Build.VERSION.SDK_INT >= 23) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    @Override public boolean setVideoRotation(int degree) { return false; }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        mediaPlayer.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        mediaPlayer.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    @Override
    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        // Installed even for a null listener so that getBufferPercentage keeps being updated.
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            bufferPercent = percent;
            if (listener != null) listener.onBufferingUpdate(this, percent);
        });
    }

    @Override
    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        mediaPlayer.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(this));
    }

    @Override
    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        mediaPlayer.setOnVideoSizeChangedListener(listener == null ? null
                : (mp, w, h) -> listener.onVideoSizeChanged(this, w, h, 1, 1));
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        mediaPlayer.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        mediaPlayer.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    @Override
    public void setOnTimedTextListener(final OnTimedTextListener listener) {
        mediaPlayer.setOnTimedTextListener(listener == null ? null
                : (mp, text) -> listener.onTimedText(this, text == null ? null : text.getText()));
    }

    /** PCM, SEI and raw frames come from the native decoder only: never called here. */
    @Override public void setOnPCMListener(OnPCMListener listener) { }
    @Override public void setOnSEIMessageListener(OnSEIMessageListener listener) { }
    @Override public void setOnVideoRawDataListener(OnVideoRawDataListener listener) { }
}
