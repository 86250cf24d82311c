/*
 * Wraps a QuanoRioPlayer in a SurfaceView. setVideoPath releases any old player, builds a new one
 * with autoplay off and prepares it asynchronously, while the surface callbacks attach or detach
 * the display whenever the holder appears or goes. A start() that comes before prepare is stored
 * in mStartWhenPrepared, and the prepared callback carries it out. Queries and seeks return 0,
 * false or nothing until prepared. Video size changes feed VideoSizeMeasurer, which onMeasure
 * reads.
 */
package com.quanorio.media.player.wrapper;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quanorio.media.player.jdcplayer.IMediaPlayer;
import com.quanorio.media.player.wrapper.model.PlayStatus;
import com.quanorio.media.player.wrapper.util.VideoSizeMeasurer;

/**
 * 点播/直播视频控件：在自身 Surface 上用 QuanoRioPlayer 播放 setVideoPath 给出的地址
 */
public class QuanoRioVideoView extends SurfaceView implements SurfaceHolder.Callback {

    public QuanoRioPlayer mPlayer;
    public String mVideoPath;
    public SurfaceHolder mSurfaceHolder;
    public VideoSizeMeasurer mMeasurer;
    /**
     * Set by start, pause, completion, error and release; only getPlayStatus reads it.
     */
    public PlayStatus mStatus = PlayStatus.STOPED;
    /**
     * True only from the prepared callback until the next release, and it guards every player call
     * that needs a prepared player.
     */
    public boolean mPrepared;
    /**
     * start() before the player is prepared is remembered and carried out on prepare.
     */
    public boolean mStartWhenPrepared;
    /**
     * The last percent from the buffering callback, reset to 0 by each openVideo.
     */
    public int mBufferPercentage;

    public IMediaPlayer.OnPreparedListener mOnPreparedListener;
    public IMediaPlayer.OnCompletionListener mOnCompletionListener;
    public IMediaPlayer.OnErrorListener mOnErrorListener;

    public QuanoRioVideoView(Context context) {
        super(context);
        init();
    }

    public QuanoRioVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Registering as the holder's callback is what keeps mSurfaceHolder current for openVideo.
     */
    private void init() {
        mMeasurer = new VideoSizeMeasurer(this);
        getHolder().addCallback(this);
    }

    /**
     * The player is opened at once, and a layout is requested because the video size will change.
     */
    public void setVideoPath(String path) {
        mVideoPath = path;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * 缩放模式，取值见 QuanoRioPlayer.VIDEO_SCALING_MODE_*
     */
    public void setScalingMode(int mode) {
        // requestLayout makes onMeasure apply the new mode.
        mMeasurer.setScaleMode(mode);
        requestLayout();
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    private void openVideo() {
        // A null path leaves any current player untouched.
        if (mVideoPath == null) {
            return;
        }
        // release(false) keeps a pending start, so start() followed by setVideoPath still plays
        // the new source once it is prepared.
        release(false);
        PlayerConfig config = new PlayerConfig();
        // Autoplay is off so that playback begins only through start(), which keeps mStatus and
        // mStartWhenPrepared in step.
        config.mAutoPlay = false;
        mPlayer = new QuanoRioPlayer(config);
        mPrepared = false;
        mBufferPercentage = 0;
        mPlayer.setOnPreparedListener(mp -> {
            // mPrepared is set before the user listener runs, so that listener can already call
            // start, seekTo or getDuration.
            mPrepared = true;
            mMeasurer.setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
            requestLayout();
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
            // If the user listener called start() itself, the flag is already cleared here and no
            // second start happens.
            if (mStartWhenPrepared) {
                start();
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            mStatus = PlayStatus.COMPLETED;
            // Completion and error both drop a pending start.
            mStartWhenPrepared = false;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        });
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            mStatus = PlayStatus.ERROR;
            mStartWhenPrepared = false;
            // Returns true only when a user listener exists and reports the error as handled.
            return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
        });
        mPlayer.setOnBufferingUpdateListener((mp, percent) -> mBufferPercentage = percent);
        // The sample aspect ratio travels with the size so the measurer can correct non-square
        // pixels.
        mPlayer.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> {
            mMeasurer.setVideoSize(width, height);
            mMeasurer.setSarRatio(sarNum, sarDen);
            requestLayout();
        });
        // If the surface does not exist yet, surfaceCreated attaches it later.
        if (mSurfaceHolder != null) {
            mPlayer.setDisplay(mSurfaceHolder);
        }
        mPlayer.setScreenOnWhilePlaying(true);
        mPlayer.setDataSource(Uri.parse(mVideoPath).toString());
        mPlayer.prepareAsync();
    }

    public void start() {
        if (mPlayer != null && mPrepared) {
            mPlayer.start();
            mStatus = PlayStatus.PLAYING;
            mStartWhenPrepared = false;
        } else {
            // Not prepared yet, so the request is remembered for the prepared callback.
            mStartWhenPrepared = true;
        }
    }

    public void pause() {
        // Clearing the flag first means a pause before prepare cancels an earlier start().
        mStartWhenPrepared = false;
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            mStatus = PlayStatus.PAUSED;
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    public int getDuration() {
        return mPlayer != null && mPrepared ? (int) mPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return mPlayer != null && mPrepared ? (int) mPlayer.getCurrentPosition() : 0;
    }

    /**
     * A seek before prepare is dropped, not remembered.
     */
    public void seekTo(int msec) {
        if (mPlayer != null && mPrepared) {
            mPlayer.seekTo(msec);
        }
    }

    public int getBufferPercentage() {
        return mPlayer != null ? mBufferPercentage : 0;
    }

    /**
     * @param clearTargetState also forget a start() that waits for prepare
     */
    public void release(boolean clearTargetState) {
        if (mPlayer != null) {
            // reset precedes release, and the prepared and status fields return to their idle
            // values.
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
            mPrepared = false;
            mStatus = PlayStatus.STOPED;
            if (clearTargetState) {
                mStartWhenPrepared = false;
            }
        }
    }

    /**
     * stop, then release(true), so a pending start is forgotten too.
     */
    public void stopPlayback() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
        release(true);
    }

    public PlayStatus getPlayStatus() {
        return mStatus;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMeasurer.measure(widthMeasureSpec, heightMeasureSpec);
        // Mode 3 hands back the MeasureSpecs themselves: only their sizes are dimensions.
        setMeasuredDimension(MeasureSpec.getSize(mMeasurer.getMeasuredWidth()),
                MeasureSpec.getSize(mMeasurer.getMeasuredHeight()));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is kept so that a player opened later can be given the surface.
        mSurfaceHolder = holder;
        if (mPlayer != null) {
            mPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The display is detached so the player stops drawing to a surface that is gone.
        mSurfaceHolder = null;
        if (mPlayer != null) {
            mPlayer.setDisplay(null);
        }
    }
}
