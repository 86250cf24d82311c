/*
 * Builds a music player page on top of the shared MusicPlayerHolder: it registers playerListener
 * with the holder, fills in the title and images, and uses a draggable time label (timerText) as
 * the thumb of the disabled seek bar. Holder callbacks call startTrack, which sets the duration
 * and starts progressRunnable, and progressRunnable polls the holder once a second to move the
 * label and show or hide the buffering spinner. Button clicks and label drags move
 * currentProgress, which is kept in seconds, and seek the holder to it. Closing takes two steps:
 * close() sets finishRequested and finishes the activity, and the next pausePlayback then
 * schedules resetPlayer through handler message 1900.
 */
package app.music.player;

import androidx.core.content.ContextCompat;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.lib.widget.IconFontTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;

import app.listener.MediaPlayerListener;
import app.player.MusicPlayerHolder;
import app.util2.DensityUtils;
import app.util2.ImageLoader;
import app.util2.MusicFloatWindow;
import app.util2.TimeFormatUtil;
import app.util2.WebViewUtils;

/**
 * 音乐播放页
 */
@SuppressLint("HandlerLeak")
public class MusicPlayerView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    public static final String TAG = MusicPlayerView.class.getSimpleName();

    public final Context context;
    public final Activity activity;

    public int secondProgress = 0; // 第二进度(已缓存的进度，默认 0)

    //当前播放进度
    public int currentProgress;
    // 播放总时长
    public int duration;
    // 播放完成后需发送 voiceClose
    public boolean voiceWasOn;

    /**
     * Set only by close(); pausePlayback reads and clears it, so teardown runs only for a pause
     * that follows a close request.
     */
    public boolean finishRequested;
    public LinearLayout topRoot;
    public ImageView coverImage;
    public TextView nameText;
    public IconFontTextView iconPlay, iconLeft, iconRight, iconLast, iconNext;
    public IconFontTextView iconBack;

    public SeekBar seekBar;
    public ProgressBar progressBar;

    public TextView timerText;
    public ImageView bgImage;
    public View bgView;
    /**
     * Measured width of the time label in pixels; it is subtracted from the seek bar width so the
     * label never runs past the bar's right edge.
     */
    public float timerWidth;
    public boolean isTouching;
    /**
     * Finger x inside the label at ACTION_DOWN, used as the reference for the drag offset in
     * moveThumb.
     */
    public float downX;

    /**
     * A Handler built with no arguments runs on the looper of the thread that constructs the view.
     * progressRunnable and the delayed teardown message both run here, so removing callbacks on it
     * stops polling.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 1900 is the message pausePlayback sends with a 300 ms delay, so resetPlayer runs
                // after the activity has started finishing.
                case 1900:
                    resetPlayer();
                    break;
            }
        }
    };

    public Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            // The holder reports progress in milliseconds; integer division turns it into whole
            // seconds, the unit of the seek bar's max.
            int timeSeconds = MusicPlayerHolder.getInstance().getProgress() / 1000;
            // Until playback passes the first second, the spinner stays visible and the runnable
            // is reposted with no delay, polling the holder on every loop pass.
            if (timeSeconds <= 0) {
                //00:00
                progressBar.setVisibility(VISIBLE);
                handler.post(progressRunnable);
                return;
            }
            // When playback has reached the buffered position (secondProgress, in seconds), the
            // spinner shows. For example, at second 60 with 60 seconds buffered it is visible, and
            // at second 59 it is hidden.
            if (timeSeconds >= secondProgress) {
                //loading
                progressBar.setVisibility(VISIBLE);
            } else {
                progressBar.setVisibility(GONE);
            }
            currentProgress = timeSeconds;
            seekBar.setProgress(timeSeconds);
            updateThumbPosition();
            handler.postDelayed(progressRunnable, 1000);
        }
    };
    public final MediaPlayerListener playerListener = new MediaPlayerListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // mediaPlayer.getDuration() is in milliseconds; dividing by 1000 gives seconds for
            // startTrack.
            int totalTimeSeconds = (int) (mediaPlayer.getDuration() / 1000);
            //开始设置
            startTrack(totalTimeSeconds, mediaPlayer.isPlaying());

        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            String log = TAG;
            // Marks that the web container must be told about the close once resetPlayer runs.
            voiceWasOn = true;
            MusicPlayerHolder.getInstance().stop();
            //关闭悬浮
            MusicFloatWindow.getInstance().dismissWindow();
            //关闭页面
            close();
        }

        @Override
        public void onBuffering(int percent) {
            setSecondProgress(percent);
        }
    };

    /**
     * The order matters: initViews must fill the view fields before listeners, info and the seek
     * bar are touched. disableSeekBar also registers playerListener, so holder callbacks arrive
     * only after every view is ready.
     */
    public MusicPlayerView(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        this.context = activity;
        initViews();
        bindListeners();
        // 信息设置
        populateInfo();
        // 播放器相关设置
        disableSeekBar();
    }

    public final void close() {
        //请求关闭
        finishRequested = true;
        // Finishing the activity leads to onPause, where pausePlayback sees finishRequested and
        // schedules the teardown.
        activity.finish();
    }

    public void resumePlayback() {
        if (MusicPlayerHolder.getInstance().isPrepared()) {
            // Re-syncs the UI from the holder when the page returns. The duration is converted
            // from milliseconds to seconds, and startTrack restarts progress polling.
            startTrack((int) (MusicPlayerHolder.getInstance().getDuration() / 1000L), MusicPlayerHolder.getInstance().isPlaying());
            if (MusicPlayerHolder.getInstance().isPrepared()) {
                // A prepared track is shown as fully buffered, so the secondary progress is set to
                // 100 percent of the duration.
                setSecondProgress(100);
            }
            // If the track was paused, startTrack has just shown the paused glyph; toggling starts
            // playback, and the glyph is switched to the one startTrack uses for the playing
            // state.
            if (!MusicPlayerHolder.getInstance().isPlaying()) {
                //暂停->播放
                MusicPlayerHolder.getInstance().togglePlayPause();
                boolean playing = "\ue6b5".contentEquals(iconPlay.getText());
                if (playing) {
                    iconPlay.setText("\ue6b4");
                }
            }
        }
    }

    public void pausePlayback() {
        if (!finishRequested) {
            return;
        }
        finishRequested = false;
        // Stops progress polling first, so no runnable touches the views while the teardown
        // message is pending.
        handler.removeCallbacks(progressRunnable);
        Message message = handler.obtainMessage(1900);
        handler.sendMessageDelayed(message, 300);
    }

    public final void resetPlayer() {
        // Unregisters from the holder so later prepare, buffering or completion callbacks no
        // longer reach this view.
        MusicPlayerHolder.getInstance().setListener((MediaPlayerListener) null);
        handler.removeCallbacksAndMessages(null);
        handler = null;
        // Zeroing the counters and then calling updateThumbPosition puts the label at x = 0,
        // because with duration 0 the translation stays 0.
        secondProgress = 0;
        currentProgress = 0;
        duration = 0;
        seekBar.setProgress(0);
        updateThumbPosition();
        AppApplication.removeActivity(activity, true);
        if (voiceWasOn) {
            voiceWasOn = false;
            MusicPlayerHolder.getInstance().callWebContainer("voiceClose", "");
        }
    }

    public final void moveThumb(View view, MotionEvent event) {
        int width = seekBar.getWidth();
        // Progress is taken from the label's current x, scaled over the track the label can
        // travel. For example, with duration 200 s, width 1000 px, timerWidth 100 px and x = 450
        // px: 200 * 450 / 900 = 100 s.
        currentProgress = (int) (duration * (view.getX()) / (width - timerWidth));
        if (currentProgress <= 0) {
            currentProgress = 0;
        }
        if (currentProgress >= duration) {
            currentProgress = duration;
        }
        seekBar.setProgress(currentProgress);
        updateTimerText();
        float viewX = view.getX();
        float eventX = event.getX();
        // The new position is the label's x plus how far the finger has moved inside the label
        // since ACTION_DOWN, clamped to 0 through width - timerWidth.
        float targetX = viewX + (eventX - downX);
        if (targetX <= 0) {
            targetX = 0;
        }
        if (targetX >= (width - timerWidth)) {
            targetX = width - timerWidth;
        }
        view.setTranslationX(targetX);
        view.postInvalidate();
    }

    public final void updateThumbPosition() {
        updateTimerText();
        float translationX = 0;
        if (duration > 0) {
            // This reduces to currentProgress * (width - timerWidth) / duration, the inverse of
            // moveThumb. For example, 100 s of 200 s on a 1000 px bar with a 100 px label gives
            // 450 px.
            translationX = (float) currentProgress * seekBar.getWidth() / duration - (timerWidth / duration) * currentProgress;
        }
        timerText.setTranslationX(translationX);
    }

    /**
     * 更新时间文本
     */
    public final void updateTimerText() {
        //当前时间
        String timer = getProgressText();
        timerText.setText(timer);
        // The measured text width plus 12 dp of padding is refreshed on every text change, because
        // the label's width changes as the digits change.
        timerWidth = timerText.getPaint().measureText(timer) + DensityUtils.dip2px(context, 12.0f);
    }

    /**
     * 获取 进度文本
     *
     * @return text
     */
    private String getProgressText() {
        return TimeFormatUtil.formatSeconds(currentProgress) +
                "/" +
                TimeFormatUtil.formatSeconds(duration);
    }

    @Override
    public void onClick(View view) {
        boolean playing;
        switch (view.getId()) {
            //快退
            case R.id.icon_left:
                if (!MusicPlayerHolder.getInstance().isPrepared()) {
                    return;
                }
                // Rewinds by 15 seconds, but never below 0, before seeking the holder.
                currentProgress -= 15;
                if (currentProgress <= 0) {
                    currentProgress = 0;
                }
                MusicPlayerHolder.getInstance().seekTo(currentProgress);
                // After the seek, the displayed progress is one second less than the seek target,
                // but never below 0.
                currentProgress = Math.max(currentProgress - 1, 0);
                seekBar.setProgress(currentProgress);
                updateThumbPosition();
                break;
            //快进
            case R.id.icon_right:
                if (!MusicPlayerHolder.getInstance().isPrepared()) {
                    return;
                }
                // Fast-forwards by 15 seconds, capped at duration. For example, at 100 of 110 the
                // seek goes to 110 and the bar shows 109.
                currentProgress += 15;
                if (currentProgress >= duration) {
                    currentProgress = duration;
                }
                MusicPlayerHolder.getInstance().seekTo(currentProgress);
                currentProgress -= 1;
                seekBar.setProgress(currentProgress);
                updateThumbPosition();
                break;
            //播放
            case R.id.icon_play:
                if (!MusicPlayerHolder.getInstance().isPrepared()) {
                    return;
                }
                MusicPlayerHolder.getInstance().togglePlayPause();
                // The current glyph tells which state was shown before the toggle. The paused
                // glyph means playback has just started, so polling is posted; otherwise polling
                // is removed.
                playing = "\ue6b5".contentEquals(iconPlay.getText());
                if (playing) {
                    iconPlay.setText("\ue6b4");
                    handler.post(progressRunnable);
                } else {
                    iconPlay.setText("\ue6b5");
                    handler.removeCallbacks(progressRunnable);
                }
                break;
            case R.id.icon_back:
                close();
                break;

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event returns true, so the label consumes ACTION_DOWN and then receives the MOVE
        // and UP events that follow.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                moveThumb(v, event);
                return true;
            case MotionEvent.ACTION_DOWN:
                // Stops parent views from taking the gesture as a scroll while the label is being
                // dragged.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                isTouching = true;
                // Polling stops during the drag so the runnable does not pull the label back to
                // the playback position.
                handler.removeCallbacks(progressRunnable);
                downX = event.getX();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                String log = "";
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    log = "ACTION_UP";
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    log = "ACTION_CANCEL";
                }
                log += ", isTouch = " + isTouching;
                v.getParent().requestDisallowInterceptTouchEvent(false);
                // The final position is applied before seeking, so the holder jumps to wherever
                // the finger was lifted; CANCEL seeks the same way.
                moveThumb(v, event);
                String log3 = "ACTION_UP, mProgress = " + currentProgress;
                MusicPlayerHolder.getInstance().seekTo(currentProgress);
                updateThumbPosition();
                isTouching = false;
                handler.post(progressRunnable);
                break;
            default:
                break;
        }
        return true;
    }

    public final void initViews() {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.music_info_vu, this, true);
        iconLeft = findViewById(R.id.icon_left);
        iconLeft.setText("\ue6ab");
        iconRight = findViewById(R.id.icon_right);
        iconRight.setText("\ue6ac");
        //上首，下首
        iconLast = findViewById(R.id.icon_last);
        iconLast.setText("\ue6b7");
        iconNext = findViewById(R.id.icon_next);
        iconNext.setText("\ue6b8");

        iconPlay = findViewById(R.id.icon_play);
        iconPlay.setText("\ue6b5");

        iconBack = findViewById(R.id.icon_back);
        iconBack.setText(context.getResources().getString(R.string.icon_back));

        seekBar = findViewById(R.id.seek_bar);
        timerText = findViewById(R.id.tv_timer);
        progressBar = findViewById(R.id.progressBar);
        coverImage = findViewById(R.id.iv_icon);
        bgImage = findViewById(R.id.iv_bg);
        nameText = findViewById(R.id.tv_music_name);

        bgView = findViewById(R.id.view_bg);

        topRoot = findViewById(R.id.ll_top_root);
    }

    public final void bindListeners() {
        iconPlay.setOnClickListener(this);
        iconLeft.setOnClickListener(this);
        iconRight.setOnClickListener(this);
        iconBack.setOnClickListener(this);
        // The draggable label is the only seek control, since disableSeekBar leaves the bar itself
        // unclickable.
        timerText.setOnTouchListener(this);
    }

    /**
     * 禁用seek bar
     */

    public final void disableSeekBar() {
        seekBar.setClickable(false);
        seekBar.setEnabled(false);
        seekBar.setFocusable(false);
        // Registering here makes the holder's prepare, completion and buffering callbacks drive
        // this view until resetPlayer clears the listener.
        MusicPlayerHolder.getInstance().setListener(playerListener);
    }

    /**
     * 音频信息填充
     */

    public final void populateInfo() {
        adjustTopPadding();
        //歌曲名称
        nameText.setText(MusicPlayerHolder.getInstance().getTitle());
        //icon 文字返回要白色
        iconBack.setTextColor(ContextCompat.getColor(context, R.color.white));
        //设置半透明
        int alpha = (int) (255 * 0.7);
        // (int) (255 * 0.7) is 178, and the 0.8 used below gives 204, for the overlay and the time
        // label backgrounds.
        bgView.getBackground().setAlpha(alpha);
        //设置半透明
        alpha = (int) (255 * 0.8);
        timerText.getBackground().setAlpha(alpha);
        // An image URL of "topic" means the bundled default drawable. The background gets a blur
        // of radius 50 with sampling 2, and the cover below uses the same choice without blur.
        Glide.with(activity)
                .load("topic".equals(MusicPlayerHolder.getInstance().getImageUrl()) ?
                        R.drawable.topic_default :
                        MusicPlayerHolder.getInstance().getImageUrl())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(50, 2)))
                .into(bgImage);
        ImageLoader.loadImage(context, !"topic".equals(MusicPlayerHolder.getInstance().getImageUrl()) ? MusicPlayerHolder.getInstance().getImageUrl() : R.drawable.topic_default, coverImage);
    }

    /**
     * 调整头部空间
     */
    public final void adjustTopPadding() {
        int barHeight = WebViewUtils.getStatusBarHeight(context);
        String log = "changeActionBarHeight, barHeight = " + barHeight;
        // Top padding equal to the status bar height keeps the top row below the status bar.
        topRoot.setPadding(0, barHeight, 0, 0);
    }

    /**
     * 开始播放
     *
     * @param totalTime 时间
     * @param playing   是否播放
     */
    public final void startTrack(int totalTime, boolean playing) {
        // The buffered amount is reset until the next buffering callback, and the duration becomes
        // the seek bar's max in seconds.
        secondProgress = 0;
        duration = totalTime;
        seekBar.setMax(totalTime);
        updateTimerText();
        if (playing) {
            iconPlay.setText("\ue6b4");
        } else {
            //暂停状态
            iconPlay.setText("\ue6b5");
        }
        handler.post(progressRunnable);
    }

    /**
     * 设置第二进度
     *
     * @param percent percent
     */
    private void setSecondProgress(int percent) {
        // The buffered percent becomes seconds with integer arithmetic. For example, 50 percent of
        // 245 s gives 12250 / 100 = 122.
        secondProgress = (int) (percent * duration / 100);
        seekBar.setSecondaryProgress(secondProgress);
    }
}
