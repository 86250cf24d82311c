// Stand-in for the QuanoRio (ijkplayer-based) player engine (com.quanorio.media.player.jdcplayer.IMediaPlayer),
// which can't be had: the player interface and its listeners.
package com.quanorio.media.player.jdcplayer;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.quanorio.media.player.jdcplayer.misc.IMediaDataSource;
import com.quanorio.media.player.jdcplayer.misc.ITrackInfo;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * Declares a player together with the callbacks it reports through; IjkMediaPlayer implements it
 * by passing the what and extra codes of Android's MediaPlayer through unchanged.
 */
public interface IMediaPlayer {
    /**
     * These equal android.media.MediaPlayer's MEDIA_INFO_BUFFERING_START (701),
     * MEDIA_INFO_BUFFERING_END (702) and MEDIA_ERROR_UNKNOWN (1), so codes forwarded from Android
     * by IjkMediaPlayer compare equal to them in onInfo and onError.
     */
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_ERROR_UNKNOWN = 1;

    void setDisplay(SurfaceHolder sh);
    void setSurface(Surface surface);
    void setDataSource(Context context, Uri uri) throws IOException;
    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;
    void setDataSource(FileDescriptor fd) throws IOException;
    void setDataSource(String path);
    void setDataSource(IMediaDataSource mediaDataSource);
    String getDataSource();
    void prepareAsync();
    void start();
    void stop();
    void pause();
    void setScreenOnWhilePlaying(boolean screenOn);
    int getVideoWidth();
    int getVideoHeight();
    int getVideoSarNum();
    int getVideoSarDen();
    boolean isPlaying();
    boolean isPlayable();
    void seekTo(long msec);
    long getCurrentPosition();
    long getDuration();
    void release();
    void reset();
    void setVolume(float leftVolume, float rightVolume);
    int getAudioSessionId();
    MediaInfo getMediaInfo();
    String getContainerName();
    void setLogEnabled(boolean enable);
    void setWakeMode(Context context, int mode);
    void setAudioStreamType(int streamType);
    void setKeepInBackground(boolean keepInBackground);
    void setLooping(boolean looping);
    boolean isLooping();
    ITrackInfo[] getTrackInfo();
    int getSelectedTrack(int trackType);
    void selectTrack(int track);
    void deselectTrack(int track);
    void setHardwareDecoder(boolean enable);
    void setReconnectTimeout(int seconds);
    void setPlayerMute(boolean mute);
    boolean getMuteStatus();
    void setSpeed(float speed);
    boolean setVideoRotation(int degree);

    void setOnPreparedListener(OnPreparedListener listener);
    void setOnCompletionListener(OnCompletionListener listener);
    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);
    void setOnSeekCompleteListener(OnSeekCompleteListener listener);
    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);
    void setOnErrorListener(OnErrorListener listener);
    void setOnInfoListener(OnInfoListener listener);
    void setOnTimedTextListener(OnTimedTextListener listener);
    void setOnPCMListener(OnPCMListener listener);
    void setOnSEIMessageListener(OnSEIMessageListener listener);
    void setOnVideoRawDataListener(OnVideoRawDataListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnTimedTextListener {
        void onTimedText(IMediaPlayer mp, String text);
    }

    interface OnPCMListener {
        void onPCM(IMediaPlayer mp, byte[] data, int sampleRate, int channels);
    }

    interface OnSEIMessageListener {
        void onSEIMessage(IMediaPlayer mp, String message);
    }

    interface OnVideoRawDataListener {
        void onVideoRawData(IMediaPlayer mp, byte[] data, int width, int height);
    }
}
