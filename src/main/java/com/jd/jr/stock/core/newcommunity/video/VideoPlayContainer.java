package com.jd.jr.stock.core.newcommunity.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jd.jr.stock.frame.utils.LogUtils;

import app.stock.core.res.R;
import app.color.ThemeColors;

import java.util.List;

import tv.jdlive.media.player.IMediaPlayer;
import tv.jdlive.media.plugin.SimpleJdLiveVideoView;
import tv.jdlive.media.plugin.player.AVideoViewBtClickListener;
import tv.jdlive.media.plugin.player.IProgrssChangeListener;
import tv.jdlive.media.plugin.player.IVideoImageLoader;
import tv.jdlive.media.plugin.player.IVideoPlayerCtrlViewListener;
import tv.jdlive.media.plugin.player.IVideoViewOnTouchListener;
import tv.jdlive.media.plugin.player.IViewPlayerControl;
import tv.jdlive.media.plugin.player.NetUtils;
import tv.jdlive.media.plugin.player.VideoPlayUtil;
import tv.jdlive.media.plugin.player.VideoPlayView;
import tv.jdlive.media.plugin.player.VideoPlayerUtils;

/**
 * 播放控制层容器
 */
public class VideoPlayContainer extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * LOG 输出标识处理
     */
    public static final String LOG_TAG = VideoPlayView.class.getSimpleName();

    // 播放控制器
    public IViewPlayerControl playerControl;
    //控制栏显示/隐藏监听
    public IVideoPlayerCtrlViewListener controlListener;
    //播放进度改变监听器
    public IProgrssChangeListener progressChangeListener;
    //播放控件中按钮点击事件监听器
    public AVideoViewBtClickListener clickListener;
    //视频播放控件;
    public SimpleJdLiveVideoView videoView;
    //加载页面
    public LinearLayout loadingLayout;
    //上部控制栏
    public View topBox;
    //下部控制栏
    public View bottomBar;
    //标题栏
    public TextView titleView;

    //是否显示分享按钮
    public boolean isShareVisible = false;
    //是否可以显示分享
    public boolean shareIconEnabled = false;
    //点击分享按钮
    public ImageButton shareButton;
    //分享图标
    public TextView shareIcon;
    //播放按钮
    public ImageView centerPlayIcon;
    //重播按钮
    public TextView replayIcon;

    /**
     * Mute toggle; a click flips isVoiceMuted, and changeVoiceState swaps its background between
     * the voice_off and voice_on drawables.
     */
    public TextView voiceIcon;
    //底部进度条
    public ProgressBar bottomProgressBar;
    //当前播放时间
    public TextView currentTimeView;
    //总播放时间
    public TextView endTimeView;
    //播放进度条
    public SeekBar seekBar;
    //播放控制按钮
    public ImageView playButton;
    //关闭按钮
    public ImageButton closeButton;
    //切换全屏按钮
    public ImageView fullscreenButton;
    //错误提示布局
    public LinearLayout errorLayout;
    //重试按钮
    public TextView retryButton;
    /**
     * A click finishes the host Activity unless clickListener.bigBackClick consumes it.
     */
    public TextView backButton;
    //加载错误图标
    public ImageView loadErrorIcon;
    //错误提示文字
    public TextView errorTipView;

    /**
     * Last snapped sensor angle (0, 90, 180 or 270) handled by applyOrientationAngle; it starts at
     * 0, so a first reading of 0 changes nothing.
     */
    public int lastOrientation;

    //正常时间（用户不能滑动控制，自动播放的时间）
    public int normalDuration;
    //播放时长
    public int duration;
    //当前播放到的位置,在直播的情况下是无用的
    public int position;
    // 上一个记录播放到的位置
    public int lastPosition;
    // 播放状态：330初始，334播放中，335暂停
    public int playState = 330;
    // 错误状态：-1无错误，400网络错误，401加载失败，402移动网络待确认
    public int errorCode = -1;
    //当前播放进度
    public int currentProgress = 0;
    //上一次的播放进度
    public int oldProgress = 0;
    //缓冲进度
    public int bufferProgress = 0;
    // 是否在进行锁屏操作中
    public boolean isTouchLocked;
    /**
     * Checked in setPlaySource to choose between the mobile-network prompt and the loading view;
     * this class never sets it to false, so every setPlaySource call takes that branch.
     */
    public boolean isFirstLoad = true;
    // 是否已经显示loading对话框
    public boolean isLoadingShown = false;
    /**
     * Set by release so a second call does nothing; showErrorDialog also returns early once it is
     * set.
     */
    public boolean isReleased = false;
    // 进入后台时的播放状态：-1未记录，1播放中，0未播放
    public int backgroundState = -1;
    /**
     * When 1 or 4, showLoading, hideLoading and the three error layouts leave loadingLayout and
     * errorLayout untouched while still updating flags and timers; the voice-icon click also
     * checks for 1. This class never changes it from 0.
     */
    public int loadingState = 0;

    /**
     * When true, setPlaySource on a mobile network shows the net-change prompt instead of loading,
     * unless isWaitingForWifi is already set.
     */
    public boolean warnMobileNet = true;
    /**
     * When true, pausePlay gives audio focus back through resumeOtherAudio, but only if no error
     * code is set.
     */
    public boolean unmuteOnPause = true;
    /**
     * Tracks whether FLAG_KEEP_SCREEN_ON was added, so setScreenOn and setScreenOff touch the
     * window flag only on a real change.
     */
    public boolean isScreenOn = false;
    // 是否在播放时保持屏幕常亮
    public boolean screenWakeEnabled = true;

    /**
     * Index into progressPoints last reported through onProgressPointSelect; -1 before any report,
     * and compared each time so the same index is not reported twice in a row.
     */
    public int selectedPointIndex = -1;
    /**
     * Live mode: taps toggle the bars directly instead of going through the gesture detector,
     * getCurrentPosition returns -1, and checkProgressStall is skipped.
     */
    public boolean isLive;
    /**
     * When true, the thin bottomProgressBar mirrors the seek bar and is shown only while the
     * control bars are hidden.
     */
    public boolean showBottomProgress;

    //当前拖动的位置
    public int dragPosition;

    /**
     * Once true, play clicks and setPlaySource skip the mobile-network prompt; showNetChangeLayout
     * sets it, and setLive copies isLive into it.
     */
    public boolean isWaitingForWifi = false; // 是否已提示过移动网络播放

    /**
     * Whether pausePlay shows the center play icon; while an error code is set the icon stays
     * hidden regardless.
     */
    public boolean showPlayIconOnPause = true;
    /**
     * Read by the retry button: when false, it only hides the error and calls startPlay. startPlay
     * sets it to true.
     */
    public boolean isPlayRequested = true;
    /**
     * False after setPlaySource was stopped by the mobile-network prompt; the retry button then
     * re-runs setPlaySource with playSourceUrl and lastPosition. When true, a later setPlaySource
     * first releases the player and rebuilds its renders.
     */
    public boolean isSourceReady = true;
    // 网络切换后下次播放时需要重新加载
    public boolean resumeAfterWifi;
    /**
     * Created on the first non-live touch by initGestureDetector.
     */
    public GestureDetector gestureDetector;
    // 是否隐藏控制栏
    public boolean isControlsHidden;
    /**
     * Keeps show() from revealing the bottom bar; set through setBottomBarHidden or
     * setControlsHidden.
     */
    public boolean isBottomBarHidden;
    /**
     * Keeps show() from revealing the top box; set through setTopBoxHidden or setControlsHidden.
     */
    public boolean isTopBoxHidden;
    /**
     * Together with isVoiceBarShown, decides whether hide and show also animate the voice icon.
     */
    public boolean showVoiceButton;
    /**
     * True means volume 0 and audio focus given back; changeVoiceState applies it to the player.
     */
    public boolean isVoiceMuted;
    /**
     * Set when the voice icon should follow the control bars: setVoiceButton sets it when starting
     * unmuted, and the first voice click sets it unless loadingState is 1.
     */
    public boolean isVoiceBarShown;

    /**
     * Fallback for getActivity when the view's context is not an Activity; assigned through
     * setmActivity.
     */
    public Activity hostActivity;
    /**
     * Holds getContext() taken in initView, not the constructor argument.
     */
    public Context context;
    public String playSourceUrl; // 当前播放的子视频的url

    /**
     * When set, it receives every touch outside the two control bars and its result is returned;
     * the lock, live and gesture handling in onTouch are then skipped.
     */
    public IVideoViewOnTouchListener touchListener;
    // 屏幕旋转监听
    public OrientationEventListener orientationListener;
    //点播时有，表示进度点的位置
    public List<Integer> progressPoints;
    //控件处理事件
    public Handler playHandler = new PlayHandler(Looper.getMainLooper());

    /**
     * Maps user drags to a time and records it in dragPosition; the actual seek waits for
     * onStopTrackingTouch.
     */
    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener();
    /**
     * Both tasks are posted 300 ms after setOrientation requests a new orientation and switch the
     * window's full-screen state through videoView.
     */
    public Runnable showFullScreenTask = new ShowFullScreenTask();
    public Runnable hideFullScreenTask = new HideFullScreenTask();
    /**
     * The four player callbacks are registered on videoView at the end of initView.
     */
    public IMediaPlayer.OnPreparedListener preparedListener = new PreparedListener();
    public IMediaPlayer.OnCompletionListener completionListener = new CompletionListener();
    public IMediaPlayer.OnErrorListener errorListener = new ErrorListener();
    public IMediaPlayer.OnInfoListener infoListener = new InfoListener();
    // 是否横屏
    public boolean isLandscape;
    //进入全屏图标
    public int fullscreenIconHtoV;
    //离开全屏图标
    public int fullscreenIconVtoH;

    public VideoPlayContainer(Context context) {
        this(context, null);
    }

    /**
     * All view lookups, listeners and player setup happen in initView during construction.
     */
    public VideoPlayContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    /**
     * 初始化控件
     */
    public final void initView(Context context) {
        // Uses the view's own context rather than the parameter; getActivity depends on this being
        // an Activity or on hostActivity being set.
        this.context = getContext();
        // NetUtils is initialised with the application context before retry and checkProgressStall
        // call NetUtils.isNetworkAvailable.
        NetUtils.init(context.getApplicationContext());
        // Inflates into this view, so the findViewById calls below search the new children.
        inflate(this.context, R.layout.shhxj_video_play_view, this);
        RelativeLayout videoBox = (RelativeLayout) findViewById(R.id.app_video_box);
        //获取播放的控件
        videoView = (SimpleJdLiveVideoView) findViewById(R.id.video_view);
        loadingLayout = findViewById(R.id.loadingLayout);
        topBox = findViewById(R.id.app_video_top_box);
        bottomBar = findViewById(R.id.ll_bottom_bar);
        titleView = (TextView) findViewById(R.id.app_video_title);
        ImageView iv_corver = (ImageView) findViewById(R.id.iv_corver);
        closeButton =  findViewById(R.id.app_video_finish);
        closeButton.setBackgroundResource(R.drawable.shhxj_ic_video_close);
        shareButton = findViewById(R.id.app_video_share);
        shareButton.setBackgroundResource(R.drawable.video_player_share);
        shareIcon = findViewById(R.id.shareIcon);
        centerPlayIcon = findViewById(R.id.play_icon_center);
        replayIcon = (TextView) findViewById(R.id.app_video_replay_icon);
        voiceIcon = (TextView) findViewById(R.id.voiceIcon);
        bottomProgressBar = (ProgressBar) findViewById(R.id.app_video_bottom_progressbar);
        // The bottom bar and seek bar share a 0–1000 scale; syncProgress converts the player
        // position onto it as position * 1000 / duration.
        bottomProgressBar.setMax(1000);
        bottomProgressBar.setProgress(0);
        // bottom bar
        currentTimeView = (TextView) bottomBar.findViewById(R.id.app_video_currentTime_full);
        endTimeView = (TextView) bottomBar.findViewById(R.id.app_video_endTime_full);
        seekBar = (SeekBar) bottomBar.findViewById(R.id.app_video_seekBar);
        playButton = (ImageView) bottomBar.findViewById(R.id.app_video_play);
        fullscreenButton = (ImageView) bottomBar.findViewById(R.id.app_video_fullscreen);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        // error view
        errorLayout = findViewById(R.id.errorLayout);
        errorTipView = findViewById(R.id.errorTipTv);
        retryButton = findViewById(R.id.retry);
        retryButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_player_fresh_icon, 0, 0, 0);
        loadErrorIcon = findViewById(R.id.loadErrorIv);
        /** 添加点击事件监听器 */
        backButton = findViewById(R.id.app_video_back);
        backButton.setOnClickListener(this);
        // A single onTouch serves the video, the container and both bars; it swallows touches on
        // the bars so they never toggle the controls.
        videoView.setOnTouchListener(this);
        setOnTouchListener(this);
        topBox.setOnTouchListener(this);
        bottomBar.setOnTouchListener(this);
        retryButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        centerPlayIcon.setOnClickListener(this);

        fullscreenButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        replayIcon.setOnClickListener(this);
        voiceIcon.setOnClickListener(this);

        // The listener is created disabled; setOrientationListening turns it on and off.
        orientationListener = new OrientationEventListener(this.context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
                    // 将传感器角度归整为 0/90/180/270
                    int angle;
                    // Snaps readings to the nearest quarter turn within a ±10° window: 95 gives
                    // 90, 185 gives 180, 275 gives 270, 355 or 5 gives 0, and 50 returns without
                    // changing anything, so readings between windows keep the last orientation.
                    if (((orientation <= 350) && (orientation >= 10))) {
                        if (orientation > 80 && orientation < 100) {
                            angle = 90;
                        } else if (orientation > 170 && orientation < 190) {
                            angle = 180;
                        } else if (orientation > 260 && orientation < 280) {
                            angle = 270;
                        } else {
                            return;
                        }
                    } else {
                        angle = 0;
                    }
                    applyOrientationAngle(angle);
                }
            }
        };
        // Seek and play start enabled; the error layouts disable them until cleared.
        setControlsEnabled(true);
        // isControlsHidden is still false during construction, so this shows the bars and arms the
        // 5 s auto-hide.
        if (isControlsHidden) {
            hide();
        } else {
            show(true);
        }
        // isShareVisible defaults to false, so the share button starts GONE until setShareVisible
        // is called.
        if (isShareVisible) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        // The player is set up here with isLive still false; setLive later does not call
        // initVideoView again.
        videoView.setAspectRatio(0);
        videoView.initVideoView(isLive, true);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        // updateFullscreenIcon shows VtoH while landscape is requested and HtoV otherwise.
        fullscreenIconHtoV = R.drawable.un_video_screen_h_to_v;
        fullscreenIconVtoH = R.drawable.un_video_screen_v_to_h;
    }

    /**
     * 应用横、竖屏幕
     *
     * @param oritation
     */
    public final void applyOrientationAngle(int oritation) {
        // Acts only when the snapped angle changes, and requests a new orientation only when the
        // Activity is not already in the matching one.
        if (lastOrientation != oritation) {
            int screenOrientation = getActivity().getRequestedOrientation();
            LogUtils.d("h-v", oritation + "---orientation   screenOrientation--" + screenOrientation);
            lastOrientation = oritation;
            // Mapping: 0 → portrait (0), 90 → reverse landscape (2), 180 → reverse portrait (3),
            // anything else (270) → landscape (1).
            if (oritation == 0) {
                if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setOrientation(0);
                }
            } else if (90 == oritation) {
                if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    setOrientation(2);
                }
            } else if (180 == oritation) {
                if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    setOrientation(3);
                }
            } else {
                if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setOrientation(1);
                }
            }
        }
    }
    /**
     * 点击事件响应
     * @param v
     */
    @Override
    public void onClick(View v) {
        // clickFullScreen receives the current isLandscape and can consume the click; otherwise -1
        // toggles against the Activity's requested orientation.
        if (v.getId() == R.id.app_video_fullscreen) {
            if (clickListener != null) {
                // 预先处理是否消费点击事件
                if (clickListener.clickFullScreen(isLandscape)) {
                    return;
                }
            }
            setOrientation(-1);
        } else if (v.getId() == R.id.app_video_play || v.getId() == R.id.play_icon_center) {
            // Only the center icon consults centerPlayClick; the bottom play button goes straight
            // to the toggle.
            if (v.getId() == R.id.play_icon_center && clickListener != null) {
                if (clickListener.centerPlayClick()) {
                    return;
                }
            }
            // The toggle follows the player's isPlaying rather than playState; pauseOrPlayClick
            // receives true when pausing and false when starting.
            if (videoView.isPlaying()) {
                pausePlay();
                if (clickListener != null) {
                    clickListener.pauseOrPlayClick(true);
                }
            } else { // 播放之前判读是否是移动网络
                // On a mobile network before the prompt has been shown, starting shows the prompt
                // instead; its button is retryButton, which then lands in the retry branch below.
                if (VideoPlayUtil.isMobileNet() && (!isWaitingForWifi)) { // 4G
                    centerPlayIcon.setVisibility(View.GONE);
                    showNetChangeLayout();
                } else {
                    startPlay();
                    if (clickListener != null) {
                        clickListener.pauseOrPlayClick(false);
                    }
                }
            }
        } else if (v.getId() == R.id.app_video_finish) {
            // Without a playerControl, the close button finishes the host Activity.
            if (playerControl == null) {
                getActivity().finish();
            } else {
                playerControl.close();
            }

        } else if (v.getId() == R.id.app_video_back) {
            if (clickListener != null) {
                if (clickListener.bigBackClick()) {
                    return;
                }
            }
            getActivity().finish();
        } else if (v.getId() == R.id.app_video_share ||
                v.getId() == R.id.shareIcon) {
        } else if (v.getId() == R.id.retry) {
            // Retry order: a source stopped by the mobile prompt is set again at lastPosition
            // first, then a play that never started is started, and only otherwise is the player
            // reloaded by retry().
            if (!isSourceReady) { // 没有设置视频源
                hideErrorLayout();
                setPlaySource(playSourceUrl, lastPosition);
                return;
            }
            if (!isPlayRequested) { // 没有开始播放
                hideErrorLayout();
                startPlay();
                return;
            }
            retry();
        } else if (v.getId() == R.id.app_video_replay_icon) {
            // Replay rewinds to 0 before starting; startPlay still only pauses if an error code is
            // set.
            videoView.seekTo(0);
            startPlay();
        } else if (v.getId() == R.id.voiceIcon) {
            // The mute flag flips first. The first time, unless loadingState is 1, the icon is
            // hidden when the bottom bar is gone and is marked to follow the bars from then on.
            isVoiceMuted = !isVoiceMuted;
            if (!isVoiceBarShown) { //状态栏没显示出声音控制时
                if (loadingState != 1) {
                    if (bottomBar.getVisibility() == View.GONE) {
                        voiceIcon.setVisibility(View.GONE);
                    }
                    isVoiceBarShown = true;
                }
            }
            changeVoiceState();
        }
    }

    /**
     * 触摸事件响应
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Order matters: touches on the bars are swallowed first, then an external touchListener
        // takes over entirely, then a lock swallows everything. Live mode toggles the bars on
        // ACTION_DOWN; otherwise the gesture detector handles taps. Returns true except when
        // touchListener returns its own result.
        int id = v.getId();
        if (id == R.id.app_video_top_box) {
            return true;
        }
        if (id == R.id.ll_bottom_bar) {
            return true;
        }
        if (touchListener != null) {
            return touchListener.onTouch(v, event);
        }
        if (isTouchLocked) {
            return true;
        }
        if (isLive) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (bottomBar.getVisibility() == View.VISIBLE) {
                    hide();
                } else {
                    show(true);
                }
            }
        } else {
            if (gestureDetector == null) {
                initGestureDetector();
            }
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Returns -1 when there is no videoView.
     */
    public int getBufferPercentage() {
        return videoView != null ? videoView.getBufferPercentage() : -1;
    }

    /**
     * Caches the player position in position; live streams report -1.
     */
    public int getCurrentPosition() {
        if (!isLive) {
            position = videoView.getCurrentPosition();
        } else {
            position = -1;
        }
        return position;
    }

    /**
     * Asks the player only while the cached duration is 0 or negative, so once positive the value
     * is kept; normalDuration copies it unless touch is locked.
     */
    public int getDuration() {
        if (duration <= 0) {
            duration = videoView.getDuration();
            if (!isTouchLocked) {
                normalDuration = duration;
            }
        }
        return duration;
    }

    public int getNormalVideoDuration() {
        return normalDuration;
    }

    public int getVideoState() {
        return playState;
    }

    /**
     * 移动网络切换到WIFI时的处理
     */
    public void onMobileNetChangeToWifi() {
        LogUtils.d(LOG_TAG, "mobileNetChangeToWifi");
        // Playing: pause and reload at lastPosition. Paused with no error: set resumeAfterWifi so
        // the next startPlay reloads. Mobile prompt showing (402): hide it and set the same flag.
        if (playState == 334) {
            //视频在播放过程中
            videoView.pause();
            retry();
        } else if (playState == 335 && errorCode == -1) { //播放前的各种状态，有视频源，即将开始播放
            resumeAfterWifi = true;
        } else if (errorCode == 402) { // 没有wifi的的提示
            hideErrorLayout();
            resumeAfterWifi = true;
        }
    }
    /**
     * wifi网络切换到移动网络  如果在播放过程中进入4G网络，则视频会暂停且出现网络切换弹窗
     */
    public void onWifiChangedTo4G() {
        LogUtils.d(LOG_TAG, "wifiChangeTo4G");
        // While playing, the mobile prompt is shown unless it was already shown, in which case the
        // stream is reloaded at lastPosition; while paused without an error, the next startPlay
        // reloads.
        if (playState == 334) {
            if (!isWaitingForWifi) {
                showNetChangeLayout();
            } else {
                videoView.pause();
                retry();
            }
        } else if (playState == 335) {
            if (errorCode == -1) {
                resumeAfterWifi = true;
            }
        }
    }

    public VideoPlayContainer setImageLoader(IVideoImageLoader loader) {
        return this;
    }

    /**
     * 设置播放源
     */
    public VideoPlayContainer setPlaySource(String source) {
        // Starts from 0, which skips the seek in the two-argument form.
        setPlaySource(source, 0);
        return this;
    }

    public VideoPlayContainer setPlaySource(String source, int start) {
        LogUtils.d(LOG_TAG, "setPlaySource:" + source + ",isSetSource:" + isSourceReady);
        this.playSourceUrl = source;
        // First-load path: on a mobile network before the prompt was shown, the URL is only
        // stored, isSourceReady goes false and the prompt appears; the retry button later comes
        // back here with lastPosition. Otherwise the center icon hides and loading, with its 15 s
        // timeout, is shown.
        if (isFirstLoad) {
            if (warnMobileNet && VideoPlayUtil.isMobileNet()
                    && (!isWaitingForWifi)) {
                //移动网络下播放弹窗提示
                isSourceReady = false;
                showNetChangeLayout();
                return this;
            } else {
                if (centerPlayIcon.getVisibility() == View.VISIBLE) {
                    centerPlayIcon.setVisibility(View.GONE);
                }
                showLoading();
            }
        }
        // The path is set before the release check: when a source was already active or touch is
        // locked, the player is released and its renders rebuilt so the new path starts fresh.
        videoView.setVideoPath(source);
        if (isTouchLocked || isSourceReady) { // 刚开始播放或正在播放过程中重新设置视频源
            releasePlayer();
            videoView.initRenders();
        }
        // Seeks only for a positive start, for example the lastPosition passed in by the retry
        // button.
        if (start > 0) {
            videoView.seekTo(start);
        }
        // Marks the state as playing without calling start, so a following pausePlay performs a
        // real pause and onPause records 1.
        playState = 334;
        isSourceReady = true;
        return this;
    }

    /**
     * 控制播放静音的按钮 是否声音在全屏状态下才可以控制是否静音标志位
     *
     * @param showVoiceControl
     * @param defaultMute
     * @return
     */
    public VideoPlayContainer setVoiceButton(boolean showVoiceControl, boolean defaultMute) {
        // Applies the icon at once but not the volume; startPlay applies the volume through
        // changeVoiceState. Starting unmuted sets isVoiceBarShown, so the icon then follows hide
        // and show.
        this.showVoiceButton = showVoiceControl;
        this.isVoiceMuted = defaultMute;
        if (showVoiceButton) {
            voiceIcon.setVisibility(View.VISIBLE);
        } else {
            voiceIcon.setVisibility(View.GONE);
        }
        if (isVoiceMuted) {
            voiceIcon.setBackgroundResource(R.drawable.video_player_voice_off);
        } else {
            voiceIcon.setBackgroundResource(R.drawable.video_player_voice_on);
            isVoiceBarShown = true;
        }
        return this;
    }
    /**
     * 回到前台时恢复之前的播放状态
     */
    public void onResume() {
        LogUtils.d(LOG_TAG, "onResume: bgState" + backgroundState);
        // -1 means onPause never ran, so nothing is restored; otherwise the renders are rebuilt
        // and play resumes only if it was playing when backgrounded.
        if (backgroundState != -1) {
            videoView.initRenders();
            if (backgroundState == 1) {
                startPlay();
            }
        }
    }

    /**
     * 进入后台时记录播放状态并暂停
     */
    public void onPause() {
        LogUtils.d(LOG_TAG, "onPause: isPlay" + videoView.isPlaying());
        // Records 1 when playState is 334 and 0 otherwise, and pauses only in the first case.
        backgroundState = playState == 334 ? 1 : 0;
        if (backgroundState == 1) {
            pausePlay();
        }
    }

    /**
     * 暂停播放
     */
    public VideoPlayContainer pausePlay() {
        LogUtils.d(LOG_TAG, "pausePlay");
        // Stops the message-4 tick and the loading timeout and drops the keep-screen-on flag even
        // when already paused; the remaining steps run only when playState is not already 335.
        playHandler.removeMessages(4);
        hideLoading();
        setScreenOff();
        if (playState == 335) {
            return this;
        } else {
            playState = 335;
            // Caches the position just before the player pauses.
            getCurrentPosition();
            videoView.pause();
            // Audio focus is given back only on a pause without an error; under an error it is
            // left as it is.
            if (unmuteOnPause && errorCode == -1) {
                resumeOtherAudio();
            }
            //如果需要显示暂停按钮
            if (!showPlayIconOnPause || (errorCode != -1)) {
                centerPlayIcon.setVisibility(View.GONE);
            } else {
                centerPlayIcon.setVisibility(View.VISIBLE);
            }
            updatePlayIcon();
        }

        return this;
    }

    /**
     * 开始播放
     */
    public VideoPlayContainer startPlay() {
        // Three exclusive paths: with an error code set it only pauses; after a network change
        // flagged by resumeAfterWifi it reloads at lastPosition and clears the flag; otherwise it
        // really starts playback.
        if (errorCode != -1) {
            pausePlay();
        } else if (resumeAfterWifi) {
            retry();
            resumeAfterWifi = false;
        } else {
            playState = 334;
            // Runs after playState becomes 334, so changeVoiceState takes or gives back audio
            // focus for the new state.
            changeVoiceState();
            oldProgress = 0;
            // Live streams are seeked to 0 before each start.
            if (isLive) {
                videoView.seekTo(0);
            }
            LogUtils.d(LOG_TAG, "startPlay showloading");
            centerPlayIcon.setVisibility(View.GONE);
            replayIcon.setVisibility(View.GONE);
            videoView.start();
            setScreenOn();
            isPlayRequested = true;
            updatePlayIcon();
            // Message 1 starts the 100 ms progress loop and message 4 the 2 s tick; both stop
            // rescheduling once playState leaves 334.
            playHandler.sendEmptyMessage(1);
            playHandler.sendEmptyMessage(4);
        }
        return this;
    }

    public void releasePlayer() {
        // Exceptions from the player release are printed and swallowed, so release() and
        // setPlaySource carry on afterwards.
        try {
            videoView.release(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 播放时保持屏幕常亮
     */
    public final void setScreenOn() {
        // Needs screenWakeEnabled and an Activity; without an Activity nothing happens and
        // isScreenOn stays false.
        if (screenWakeEnabled && !isScreenOn) {
            Activity activity = getActivity();
            if (activity != null) {
                LogUtils.d(LOG_TAG,"setScreenOn");
                isScreenOn = true;
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    public final void setScreenOff() {
        if (screenWakeEnabled && isScreenOn) {
            Activity activity = getActivity();
            if (activity != null) {
                LogUtils.d(LOG_TAG,"setScreenOff");
                isScreenOn = false;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    public void resumeOtherAudio() {
        // Each call here counts up unmuteCount and resets muteCount, and pauseOtherAudio does the
        // reverse; syncProgress uses the counts to stop repeating the same focus call.
        VideoPlayUtil.muteAudioFocus(getActivity(), false);
        unmuteCount++;
        muteCount = 0;
    }

    public void pauseOtherAudio() {
        VideoPlayUtil.muteAudioFocus(getActivity(), true);
        unmuteCount = 0;
        muteCount++;
    }

    public final void changeVoiceState() {
        LogUtils.d(LOG_TAG, "changeVoiceState:" + isVoiceMuted);
        // Muted: volume 0 and, while playing, audio focus given back. Unmuted: volume 1 and, while
        // playing, other audio muted. The icon follows isVoiceMuted either way.
        if (isVoiceMuted) {
            setVoiceState(false);
            if (playState == 334) {
                resumeOtherAudio();
            }
        } else {
            setVoiceState(true);
            if (playState == 334) {
                pauseOtherAudio();
            }
            LogUtils.d(LOG_TAG, "changeVoiceState: pauseOtherVoice");
        }
        if (isVoiceMuted) {
            voiceIcon.setBackgroundResource(R.drawable.video_player_voice_off);
        } else {
            voiceIcon.setBackgroundResource(R.drawable.video_player_voice_on);
        }
    }

    public void setVoiceState(boolean state) {
        videoView.setVolume(state ? 1.0f : 0f);
    }

    /**
     * Consecutive focus calls in one direction. syncProgress repeats the call on each tick only
     * while the count is below 8; for example, unmuted playback calls pauseOtherAudio on the first
     * 8 ticks, about 0.8 s at 100 ms, and then stops.
     */
    public int muteCount = 0;
    public int unmuteCount = 0;


    public void setPointPositions(List<Integer> points) {
        // Null or empty input keeps the previous points; updateProgressPoint treats the values as
        // start positions in ascending order.
        if (points == null || points.size() == 0) {
            return;
        }
        progressPoints = points;
    }

    public VideoPlayContainer setTitle(String title) {
        if (title != null) {
            titleView.setText(title);
        }
        return this;
    }

    public VideoPlayContainer setShareVisible(boolean shouldVisible) {
        isShareVisible = shouldVisible;
        shareButton.setVisibility(shouldVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public VideoPlayContainer setShowBottomProgress(boolean value) {
        this.showBottomProgress = value;
        // Only hides the bar when false; showing it is left to the end of hide()'s animation.
        if (!value) {
            bottomProgressBar.setVisibility(View.GONE);
        }
        return this;
    }

    public VideoPlayContainer setOrientationListening(boolean value) {
        if (value) {
            // Does nothing on devices whose sensor cannot report orientation.
            if ((orientationListener != null) && orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        } else {
            if ((orientationListener != null) && orientationListener.canDetectOrientation()) {
                orientationListener.disable();
            }
        }
        return this;
    }

    public VideoPlayContainer setShowPlayIconOnPause(boolean value) {
        this.showPlayIconOnPause = value;
        return this;
    }

    public VideoPlayContainer setLive(boolean value) {
        this.isLive = value;
        // Live mode hides the bars and the controls that only serve seekable video.
        // isWaitingForWifi copies isLive, so live sources skip the mobile-network prompt, while
        // setting non-live resets it to false.
        if (value) {
            hide();
            centerPlayIcon.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            endTimeView.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            bottomBar.setBackgroundResource(R.drawable.uni_video_live_bottom_bg);
        }
        isWaitingForWifi = isLive;
        return this;
    }

    public VideoPlayContainer setControlsHidden(boolean value) {
        // Hides both bars and, through isControlsHidden, stops show() from arming the auto-hide;
        // the two per-bar flags keep show() from revealing the bars again.
        this.isControlsHidden = value;
        setBottomBarHidden(value);
        setTopBoxHidden(value);
        return this;
    }

    public VideoPlayContainer setBottomBarHidden(boolean value) {
        this.isBottomBarHidden = value;
        bottomBar.setVisibility(value ? View.GONE : View.VISIBLE);
        return this;
    }

    public VideoPlayContainer setTopBoxHidden(boolean value) {
        this.isTopBoxHidden = value;
        topBox.setVisibility(value ? View.GONE : View.VISIBLE);
        return this;
    }

    public VideoPlayContainer setTitleHidden(boolean value) {
        titleView.setVisibility(value ? View.GONE : View.VISIBLE);
        return this;
    }

    public void setVideoViewOnTouchListener(IVideoViewOnTouchListener listener) {
        touchListener = listener;
    }

    public void setmActivity(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    /**
     * 释放视频资源
     */
    public void release() {
        // Runs once: drops keep-screen-on, stops the orientation sensor, cancels the handler
        // messages, releases the player and gives audio focus back.
        if (!isReleased) {
            isReleased = true;
            setScreenOff();
            if (orientationListener != null) {
                orientationListener.disable();
            }
            playHandler.removeMessages(1);
            playHandler.removeMessages(2);
            playHandler.removeMessages(3);
            playHandler.removeMessages(3);
            playHandler.removeMessages(4);
            VideoPlayUtil.clearAnimationCache();
            releasePlayer();
            resumeOtherAudio();
        }
    }

    /*显示loading*/
    public void showLoading() {
        // The 15 s timeout, message 2 leading to showErrorDialog, is armed only on the change from
        // hidden to shown, so repeated calls don't stack timers. With loadingState 1 or 4 the view
        // stays hidden but the timeout still runs.
        if (!isLoadingShown) {
            if (loadingState != 1 &&
                    loadingState != 4) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            // 加载超时后显示错误
            playHandler.sendEmptyMessageDelayed(2, 15000L);
        }
        isLoadingShown = true;
    }

    /*隐藏loading*/
    public void hideLoading() {
        // Cancels the pending timeout only if loading was showing.
        if (isLoadingShown) {
            if (loadingState != 1 &&
                    loadingState != 4) {
                loadingLayout.setVisibility(View.GONE);
            }
            playHandler.removeMessages(2);
        }
        isLoadingShown = false;
    }

    public void setScreenState(boolean isFullScreen) {
        // true requests landscape (1), false requests portrait (0).
        if (isFullScreen) {
            setOrientation(1);
        } else {
            setOrientation(0);
        }
    }

    /**
     * 横屏布局实现
     * 参数：-1 切换横竖屏，0 竖屏，1 横屏，2 反向横屏，3 反向竖屏
     */
    public final void setOrientation(int orientation) {
        // Example: from a portrait request, -1 takes the second branch and requests landscape;
        // from landscape, -1 takes the first. Explicit codes ignore the current request. If -1
        // meets a request that is neither portrait nor landscape, neither branch runs and only the
        // icon is refreshed.
        int screenOrientation = getActivity().getRequestedOrientation();
        if ((orientation == -1 &&
                (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE))
                || orientation == 0
                || orientation == 3) {
            // 横转竖,按钮设置为竖转横
            if (orientation == 3) { // 反向竖屏
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);

            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            isLandscape = false;
            if (isShareVisible) {
                shareButton.setVisibility(View.VISIBLE);
            }
            // The window leaves full screen 300 ms after the request, through hideFullScreenTask.
            playHandler.postDelayed(hideFullScreenTask, 300);
        } else if ((orientation == -1 &&
                (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT))
                || orientation == 1
                || orientation == 2) {
            // 竖转横,按钮设置为横转竖
            if (orientation == 2) { // 反向横屏
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            isLandscape = true;
            // In landscape the share button is INVISIBLE and keeps its space; returning to
            // portrait brings it back only if isShareVisible.
            shareButton.setVisibility(INVISIBLE);
            playHandler.postDelayed(showFullScreenTask, 300);
        }
        updateFullscreenIcon();
    }
    /** 旋转屏幕，横转竖 控制图标显示
     * 更新全屏切换图标
     */
    public final void updateFullscreenIcon() {
        // Reads the Activity's requested orientation rather than isLandscape, so the icon matches
        // what setRequestedOrientation last received.
        int requested = getActivity().getRequestedOrientation();
        if (requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            fullscreenButton.setBackgroundResource(fullscreenIconVtoH);
        } else {
            fullscreenButton.setBackgroundResource(fullscreenIconHtoV);
        }
    }
    /**
     * 更新播放暂停按钮播放图标
     */
    public final void updatePlayIcon() {
        // The pause glyph appears only in state 334; every other state, including 330, shows play.
        // The content description changes with it.
        if (playState == 334) {
            playButton.setImageResource(R.drawable.shhxj_ic_video_control_pause);
            playButton.setContentDescription(getResources().getString(R.string.un_video_screen_pause));
        } else {
            playButton.setImageResource(R.drawable.shhxj_ic_video_control_play);
            playButton.setContentDescription(getResources().getString(R.string.un_video_screen_start));
        }

    }


    /*同步进度条*/
    public final long syncProgress() {
        // Called on each message-1 tick and once after a drag; an error code pauses first, which
        // ends the loop by leaving 334.
        if (errorCode != -1) {
            pausePlay();
        }
        // Keeps audio focus in line with the mute setting, repeating the call for at most 8
        // consecutive ticks in each direction.
        if (!isVoiceMuted
                && playState == 334
                && muteCount < 8) {
            pauseOtherAudio();
        } else if (isVoiceMuted
                && playState == 334
                && unmuteCount < 8) {
            resumeOtherAudio();
        }

        int position = videoView.getCurrentPosition();
        int duration = getDuration();
        LogUtils.d(LOG_TAG, "syncProgress position:" + position);
        LogUtils.d(LOG_TAG, "syncProgress duration:" + duration);
        if ((seekBar != null)) {
            if (duration > 0) {
                // Example: position 30000 of duration 120000 gives 30000 * 1000 / 120000 = 250 on
                // the 0–1000 scale.
                int pos = (int) (position * 1000.0f / duration);
                seekBar.setProgress(pos);
                refreshBottomProgress(pos, false);
                updateProgressPoint(position, true);
                if (pos == 0) {
                    seekBar.invalidate();
                }
                LogUtils.d(LOG_TAG, "syncProgress setProgress:" + pos);
                // Listeners get the same 0–1000 value with 1000 as the maximum.
                if (progressChangeListener != null) {
                    progressChangeListener.onProgressChange(pos, 1000);
                }
                if (showBottomProgress) {
                    bottomProgressBar.setProgress(pos);
                    refreshBottomProgress(pos, true);
                    updateProgressPoint(position, true);
                    if (pos == 0) {
                        bottomProgressBar.invalidate();
                    }
                }
                // currentProgress feeds checkProgressStall below; lastPosition, used by retry and
                // the network handlers, takes only non-zero positions and is not updated while
                // playState is 336.
                currentProgress = position;
                if (position != 0) {
                    if (playState != 336) {
                        lastPosition = position;
                    }
                }
                LogUtils.d(LOG_TAG, "syncProgress thisProgress:" + currentProgress);
            }
            // The buffer percent is scaled by 10 onto the 0–1000 bars, e.g. 45 becomes 450.
            int percent = videoView.getBufferPercentage();
            this.bufferProgress = percent * 10;
            seekBar.setSecondaryProgress(bufferProgress);
            LogUtils.d(LOG_TAG, "percent:" + percent);
            if (showBottomProgress) {
                bottomProgressBar.setSecondaryProgress(bufferProgress);
            }
        }
        // Runs even while the duration is unknown, so the stall check happens every tick.
        checkProgressStall();

        currentTimeView.setText(VideoPlayUtil.generateTime(position));
        endTimeView.setText(VideoPlayUtil.generateTime(duration));
        return position;
    }

    /**
     * Prefers the view's context and falls back to hostActivity; setScreenOn and setScreenOff skip
     * their work when this returns null.
     */
    private Activity getActivity() {
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            return hostActivity;
        }
    }

    /**
     * Covers only the seek bar and the bottom play button; the center icon and the retry button
     * stay clickable.
     */
    public final void setControlsEnabled(boolean enabled) {
        seekBar.setEnabled(enabled);
        playButton.setEnabled(enabled);
    }
    /*更新进度点*/
    public final void updateProgressPoint(int progress, boolean isViewProgress) {
        // Returns early without points or without a progressChangeListener, since the selection is
        // only reported through it.
        if (progressPoints == null
                || progressPoints.size() == 0
                || progressChangeListener == null) {
            return;
        }
        // During playback a point is selected when progress lies within [point, point + 1000];
        // with points {0, 5000, 12000}, progress 5600 selects index 1, while 7000 falls between
        // windows and changes nothing.
        if (isViewProgress) {
            for (int i = 0; i < progressPoints.size(); i++) {
                if (progress >= progressPoints.get(i) && progress <= (progressPoints.get(i) + 1000)) {
                    if (selectedPointIndex != i) {
                        LogUtils.d(LOG_TAG, "ProgressPointSelect:" + i);
                        progressChangeListener.onProgressPointSelect(i);
                        selectedPointIndex = i;
                    }
                    break;
                }
            }
        } else {
            // After a drag, the last point whose start is at or below progress is chosen: with the
            // same points, 8000 gives index 1 and 15000 gives index 2. Progress below the first
            // point selects nothing, and a one-element list skips this loop.
            for (int i = 1; i < progressPoints.size(); i++) {
                if (progress >= progressPoints.get(i - 1) && progress < progressPoints.get(i)) {
                    if ((selectedPointIndex != (i - 1))) {
                        progressChangeListener.onProgressPointSelect(i - 1);
                        selectedPointIndex = i - 1;
                    }
                    break;
                } else if (i == (progressPoints.size() - 1) && progress >= progressPoints.get(i)) {
                    if ((selectedPointIndex != (i))) {
                        progressChangeListener.onProgressPointSelect(i);
                        selectedPointIndex = i;
                    }
                    break;
                }
            }
        }
    }
    /*刷新底部进度条*/
    public final void refreshBottomProgress(int progress, boolean isBottom) {
        // Redraws only when isBottom is true; calls with false have no effect.
        if (isBottom) {
            bottomProgressBar.invalidate();
        }
    }
    /*检查进度条是否是缓冲状态*/
    public final void checkProgressStall() {
        // Compares this tick's position with the last one: no movement while the player reports
        // playing shows loading, or the net-error layout when offline, unless bufferProgress
        // equals 1090; movement again hides loading. Example: ticks at 4000 and 4000 show loading,
        // and a next tick at 4100 hides it.
        LogUtils.d(LOG_TAG, "oldProgress:" + oldProgress);
        LogUtils.d(LOG_TAG, "thisProgress:" + currentProgress);
        if (!isLive) {
            if (videoView.isPlaying() && (bufferProgress != 1090)) {
                if (oldProgress == currentProgress && !isLoadingShown) {
                    if (!NetUtils.isNetworkAvailable()) {
                        showNetErrorLayout();
                    } else {
                        LogUtils.d(LOG_TAG, "ProgressState showloading");
                        showLoading();
                    }
                } else if (oldProgress != currentProgress && isLoadingShown) {
                    LogUtils.d(LOG_TAG, "ProgressState hideLoading");
                    hideLoading();
                }
            }
            // Saved on every tick for non-live video so the next comparison uses it.
            oldProgress = currentProgress;
        }
    }
    /*重试*/
    public final void retry() {
        // Clears the error and shows loading, which arms the 15 s timeout, then either reloads the
        // player at lastPosition or, when offline, shows the net-error layout.
        hideErrorLayout();
        LogUtils.d(LOG_TAG, "reTry showloading");
        showLoading();
        if (!NetUtils.isNetworkAvailable()) {
            // The offline path waits 200 ms on a background thread and posts back through
            // playHandler, so the error view changes on the main thread after the loading view has
            // appeared.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    playHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showNetErrorLayout();
                        }
                    });
                }
            }).start();
        } else {
            LogUtils.d(LOG_TAG, "playPostion:" + lastPosition);
            // The renders are rebuilt before seeking to the last non-zero position syncProgress
            // recorded.
            videoView.suspend();
            videoView.initRenders();
            videoView.seekTo(lastPosition);
        }
    }
    /*网络出错 显示布局*/
    public final void showNetErrorLayout() {
        // errorCode 400 is set before pausePlay, so the pause keeps the center icon hidden and
        // leaves audio focus alone; controls stay disabled until hideErrorLayout.
        LogUtils.d(LOG_TAG, "showNetErrorlayout hideLoading");
        hideLoading();
        if (loadingState != 1 &&
                loadingState != 4) {
            errorLayout.setVisibility(View.VISIBLE);
            errorTipView.setText(context.getResources().getString(R.string.video_player_net_error));
            loadErrorIcon.setVisibility(View.GONE);
            Drawable drawable = ThemeColors.getDrawable(context, R.mipmap.video_player_fresh_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            retryButton.setCompoundDrawables(drawable, null, null, null);
            retryButton.setText(context.getResources().getString(R.string.video_player_net_error_small));
            retryButton.setVisibility(View.VISIBLE);
        }
        errorCode = 400;
        pausePlay();
        setControlsEnabled(false);
    }
    /*显示错误的弹窗*/
    public final void showErrorDialog() {
        // Reached through the loading timeout. Follows the same pattern with code 401, showing the
        // load-error icon and hiding the retry button.
        if (!isReleased) {
            if (context != null) {
                LogUtils.d(LOG_TAG, "showErrorDiaLog hideLoading");
                hideLoading();
                if (loadingState != 1 &&
                        loadingState != 4) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorTipView.setText(context.getResources().getString(R.string.video_player_load_error));
                    loadErrorIcon.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.GONE);
                }
                errorCode = 401;
                pausePlay();
                setControlsEnabled(false);
            }
        }

    }
    /*显示切换网络布局*/
    public final void showNetChangeLayout() {
        // Code 402 asks whether to continue on mobile data, reusing retryButton with a play icon
        // and new text. isWaitingForWifi is set before the user answers, so later play clicks and
        // setPlaySource calls skip this prompt.
        LogUtils.d(LOG_TAG, "showNetChangelayout hideLoading");
        hideLoading();
        if (loadingState != 1 &&
                loadingState != 4) {
            errorLayout.setVisibility(View.VISIBLE);
            errorTipView.setText(context.getResources().getString(R.string.video_player_no_wifi));
            loadErrorIcon.setVisibility(View.GONE);
            Drawable drawable = ThemeColors.getDrawable(context, R.drawable.video_player_play_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            retryButton.setCompoundDrawables(drawable, null, null, null);
            retryButton.setText(context.getResources().getString(R.string.video_player_continue_play));
            retryButton.setVisibility(View.VISIBLE);
        }
        errorCode = 402;
        pausePlay();
        isWaitingForWifi = true;
        setControlsEnabled(false);
    }
    /* 隐藏错误布局*/
    public final void hideErrorLayout() {
        // Resetting errorCode to -1 is what lets startPlay play again instead of only pausing.
        errorLayout.setVisibility(View.GONE);
        errorCode = -1;
        // Together with initView, this is the only shown place controls are enabled. After an
        // error layout, the seek bar and play button stay disabled until a call here.
        setControlsEnabled(true);
    }

    /**
     * Runs on the main looper, so posts from the retry thread and the delayed tasks update views
     * on the UI thread. Message 1 is the 100 ms progress tick, 2 the loading timeout, 3 the
     * auto-hide and 4 a 2 s tick while playing.
     */
    public class PlayHandler extends Handler {
        public PlayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            LogUtils.d(LOG_TAG, "what:" + msg.what);
            switch (msg.what) {
                case 1: {
                    // 同步进度
                    syncProgress();
                    // Reschedules only while playing, so after a pause at most one queued tick
                    // still runs.
                    if (playState == 334) {
                        sendMessageDelayed(obtainMessage(1), 100);
                    }
                }
                break;
                case 2: {
                    // 加载超时
                    showErrorDialog();
                }
                break;
                case 3: {
                    // 自动隐藏控制栏
                    hide();
                }
                break;
                case 4: {
                    // Only reschedules itself; pausePlay and the start of a drag remove it.
                    if (playState == 334) {
                        sendMessageDelayed(obtainMessage(4), 2000);
                    }
                }
                break;
            }
        }
    }

    /*全屏显示任务*/
    public class ShowFullScreenTask implements Runnable {
        @Override
        public void run() {
            VideoPlayerUtils.setActivityFullScreen(videoView);
        }
    }
    /*非全屏隐藏任务*/
    public class HideFullScreenTask implements Runnable {

        @Override
        public void run() {
            VideoPlayerUtils.setActivityNotFullScreen(videoView);
        }
    }
    /*进度条改变监听*/
    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Ignores updates made by syncProgress; only user drags are mapped to a time.
            if (fromUser) {

                int duration = getDuration();

                // Example: duration 120000 and progress 996 give 119520, within 1000 of the end,
                // so it becomes 120000 and the seek target becomes 119500, drawn as progress 995,
                // while the time label shows the end time.
                int newposition = (int) (progress * (float) duration / 1000.0f);
                if ((duration - newposition) < 1000) {
                    newposition = duration;
                }
                //最后一秒不能跳，否则不走播完事件
                int seekPosition = newposition;
                if (newposition >= duration) {
                    seekPosition = duration - 500;
                }
                LogUtils.d(LOG_TAG, "OnSeekBarChangeListener position:" + seekPosition);
                int viewProgress = (int) (seekPosition * 1000.0f / (float) duration);
                VideoPlayContainer.this.seekBar.setProgress(viewProgress);
                refreshBottomProgress(viewProgress, false);
                if (showBottomProgress) {
                    bottomProgressBar.setProgress(viewProgress);
                    refreshBottomProgress(viewProgress, true);
                }
                if (progressChangeListener != null) {
                    progressChangeListener.onProgressChange(viewProgress, 1000);
                }
                // Only stored here; the player seeks when the drag ends.
                dragPosition = seekPosition;
                if (currentTimeView != null) {
                    String time = VideoPlayUtil.generateTime(newposition);
                    currentTimeView.setText(time);
                }

            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // 开始拖动视频进度条
            playHandler.removeMessages(1);
            playHandler.removeMessages(3);
            playHandler.removeMessages(4);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            //调用了videoView的seekTo
            // 重新开始update
            LogUtils.d(LOG_TAG, "dragPosition:" + dragPosition);
            // Seeks, reports the point under the drop using the after-drag rule, syncs once,
            // restarts both loops and re-arms the 5 s auto-hide; the loops stop again on their own
            // if not playing.
            VideoPlayContainer.this.videoView.seekTo(dragPosition);
            updateProgressPoint(dragPosition, false);
            syncProgress();
            playHandler.sendEmptyMessage(1);
            playHandler.sendEmptyMessage(4);
            playHandler.sendMessageDelayed(playHandler.obtainMessage(3), 5000L);

        }
    }
    /*隐藏底部操作条*/
    public void hide() {
        // Cancels a pending auto-hide, notifies controlListener, then animates out the voice icon
        // when it follows the bars, the top box, the bottom bar and the share icon. The bottom
        // progress bar appears only when the top box's exit animation ends, so it shows only if
        // the top box was visible.
        LogUtils.d(LOG_TAG, "hide");
        playHandler.removeMessages(3);
        if (controlListener != null) {
            controlListener.hide();
        }
        if (showVoiceButton && isVoiceBarShown) {
            if (voiceIcon.getVisibility() == View.VISIBLE) {
                Animation voiceAnimation = VideoPlayUtil.getAnimation(context, R.anim.vd_option_leave_from_bottom, null);
                voiceIcon.clearAnimation();
                voiceIcon.startAnimation(voiceAnimation);
                voiceIcon.setVisibility(View.GONE);
            }
        }
        Animation animation = VideoPlayUtil.getAnimation(context, R.anim.vd_option_leave_from_top, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtils.d(LOG_TAG, "isShowBottomProgressBar:" + showBottomProgress);
                if (showBottomProgress) {
                    bottomProgressBar.setVisibility(View.VISIBLE);
                } else {
                    bottomProgressBar.setVisibility(View.GONE);
                }
            }
        });

        if (topBox.getVisibility() == View.VISIBLE) {
            topBox.clearAnimation();
            topBox.startAnimation(animation);
            topBox.setVisibility(View.GONE);
        }

        if (bottomBar.getVisibility() == View.VISIBLE) {
            bottomBar.clearAnimation();
            animation = VideoPlayUtil.getAnimation(context, R.anim.vd_option_leave_from_bottom, null);
            bottomBar.startAnimation(animation);
            bottomBar.setVisibility(View.GONE);
        }
        if (shareIconEnabled && shareIcon.getVisibility() == View.VISIBLE) {
            animation = VideoPlayUtil.getAnimation(context, R.anim.vd_option_leave_from_bottom, null);
            shareIcon.clearAnimation();
            shareIcon.startAnimation(animation);
            shareIcon.setVisibility(View.GONE);
        }
    }

    /*显示操作条*/
    public void show(boolean timeout) {
        // Reverse of hide, skipping bars flagged hidden. Any pending hide is cancelled first; with
        // timeout true and isControlsHidden false, message 3 hides them again after 5 s. The thin
        // bottom progress bar is hidden while the bars are up.
        LogUtils.d(LOG_TAG, "show");
        if (controlListener != null) {
            controlListener.show();
        }
        if (showVoiceButton && isVoiceBarShown) {
            if (voiceIcon.getVisibility() != View.VISIBLE) {
                Animation voiceAnimation = VideoPlayUtil.getAnimation(context, R.anim.vd_option_entry_from_bottom, null);
                voiceIcon.clearAnimation();
                voiceIcon.startAnimation(voiceAnimation);
                voiceIcon.setVisibility(View.VISIBLE);
            }
        }
        if (!isTopBoxHidden && topBox.getVisibility() != View.VISIBLE) {
            topBox.setVisibility(View.VISIBLE);
            Animation animation = VideoPlayUtil.getAnimation(context, R.anim.vd_option_entry_from_top, null);
            topBox.clearAnimation();
            topBox.startAnimation(animation);
        }
        if (!isBottomBarHidden
                && (bottomBar.getVisibility() != View.VISIBLE)) {
            Animation animation = VideoPlayUtil.getAnimation(context, R.anim.vd_option_entry_from_bottom, null);
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.clearAnimation();
            bottomBar.startAnimation(animation);
        }
        playHandler.removeMessages(3);
        if (timeout && !isControlsHidden) {
            playHandler.sendMessageDelayed(playHandler.obtainMessage(3), 5000L);
        }
        if (shareIconEnabled && shareIcon.getVisibility() != View.VISIBLE) {
            Animation animation = VideoPlayUtil.getAnimation(context, R.anim.vd_option_entry_from_bottom, null);
            shareIcon.clearAnimation();
            shareIcon.startAnimation(animation);
            shareIcon.setVisibility(View.VISIBLE);
        }
        if (showBottomProgress) {
            bottomProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 播放完成回调处理
     */
    public class CompletionListener implements IMediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(IMediaPlayer mp) {

        }
    }
    /**
     * 播放错误回调处理
     */
    public class ErrorListener implements IMediaPlayer.OnErrorListener {

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            return false;
        }
    }
    /**
     * 播放信息回调处理
     */
    public class InfoListener implements IMediaPlayer.OnInfoListener {

        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            return false;
        }
    }
    /* 播放器初始化完成
    */
    public class PreparedListener implements IMediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(IMediaPlayer mediaPlayer) {
        }
    }

    /**
     * 初始化滑动事件处理器对象，设置点击事件响应
     */
    public final void initGestureDetector() {
        // Single taps are confirmed only after the double-tap window passes, so a double tap
        // toggles play and pause without also flipping the bars.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                LogUtils.d(LOG_TAG, "onDoubleTap");
                if (playState == 334) {
                    pausePlay();
                } else if (playState == 335 && errorCode == -1) {
                    startPlay();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                LogUtils.d(LOG_TAG, "onSingleTapConfirmed");
                if (bottomBar.getVisibility() == View.VISIBLE) {
                    hide();
                } else {
                    show(true);
                }
                return true;
            }
        });
    }

}
