/*
 * Manages one app-wide floating overlay that shows the current track's cover inside a circular
 * progress ring. createWindow inflates the view and adds it to the window manager once, hidden.
 * show, updateVisibility and restoreWindow make it visible, depending on overlay permission, the
 * static isHomeKey flag, the player's ready state and the hiddenByUser flag. refreshCover reloads
 * the cover, restarts the ring and queues a message so the handler starts the spin animation
 * later. dismissWindow stops the ring and queues the matching stop, and tapping the cover opens a
 * screen for what is playing.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.InfoMusicActivity;
import com.jd.jt2.app.activities.MusicDetailActivity;
import com.jd.jt2.app.bean.MusicDetailDataBean;
import com.jd.jt2.lib.widget.CircularProgressView;

import app.player.MusicPlayer;
import app.player.MusicPlayerHolder;

@SuppressLint("HandlerLeak")
public class MusicFloatWindow implements View.OnClickListener {

    public static final String TAG = MusicFloatWindow.class.getSimpleName();

    public Context context;

    public View musicView;

    public WindowManager windowManager;

    public WindowManager.LayoutParams layoutParams;

    public CircularProgressView progressView;

    public ImageView coverImage;

    public Animation bgAnimation;

    /**
     * Static flag: while it is set, show does nothing; only updateVisibility clears it.
     */
    public static boolean isHomeKey = false;
    /**
     * 临时隐藏
     */
    public boolean hiddenByUser;

    /**
     * Eager singleton; all window state lives in this one instance.
     */
    public static final MusicFloatWindow INSTANCE = new MusicFloatWindow();

    public static MusicFloatWindow getInstance() {
        return INSTANCE;
    }

    public void show() {

        // Without overlay permission nothing is created or shown.
        boolean canDraw = Settings.canDrawOverlays(AppApplication.getAppContext());
        if (!canDraw) return;
        String msg = "resetMusic, isHomeKey = " + isHomeKey;
        if (isHomeKey) return;
        // The window is built lazily, because refreshCover needs the progressView and coverImage
        // that createWindow sets.
        if (musicView == null) {
            MusicFloatWindow.getInstance().createWindow();
        }
        refreshCover();
        musicView.setVisibility(View.VISIBLE);
    }

    public void hideTemporarily() {

        MusicPlayer holder = MusicPlayerHolder.getInstance();
        boolean isShow = holder.isReady();
        // Hides only when the player is ready and the window is actually visible, so restoreWindow
        // never reveals a window that was already gone.
        if (isShow && musicView != null && musicView.getVisibility() == View.VISIBLE) {
            // hiddenByUser is set only here, always with a non-null musicView, and cleared only by
            // restoreWindow.
            hiddenByUser = true;
            musicView.setVisibility(View.GONE);
        }
    }

    /**
     * 创建一个窗口
     */
    public void createWindow() {

        // Context and windowManager are reassigned on every call, but the early return below keeps
        // a second view from being added.
        context = AppApplication.getAppContext();
        //初始化windowManager
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (null != musicView) {
            return;
        }
        musicView = new View(context);

        musicView = View.inflate(context, R.layout.music_window, null);

        layoutParams = new WindowManager.LayoutParams();

        String msg = "showMusicWindow, SDK_INT = " + Build.VERSION.SDK_INT;
        // The overlay window type changes from API level 26 (O) upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = 2038;
        } else {
            layoutParams.type = 2003;
        }

        layoutParams.flags = 40;
        // The window is anchored to the bottom-end corner, sized 66×76 dp, and lifted 82 dp off
        // the bottom edge.
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        layoutParams.format = PixelFormat.TRANSLUCENT;

        layoutParams.width = DensityUtils.dpToPx(context, 66f);
        layoutParams.height = DensityUtils.dpToPx(context, 76f);
        layoutParams.y = DensityUtils.dpToPx(context, 82f);
        //添加要显示的view
        windowManager.addView(musicView, layoutParams);


        progressView = musicView.findViewById(R.id.iv_circle);

        // The ring's background color follows night mode only when the window is created; a later
        // mode change keeps this choice.
        if (AppApplication.isNightMode()) {
            progressView.setBackColor(R.color.color_circle);
        } else {
            progressView.setBackColor(R.color.color_E3E3E3);
        }
        coverImage = musicView.findViewById(R.id.iv_img);
        coverImage.setOnClickListener(this);

        initAnimation();

        // The window is added hidden; show or updateVisibility later makes it visible.
        musicView.setVisibility(View.GONE);


    }

    /**
     * 恢复被临时隐藏的窗口
     */
    public void restoreWindow() {
        if (hiddenByUser) {
            hiddenByUser = false;
            // musicView is non-null here, because hiddenByUser is only set while a view exists.
            musicView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据播放状态更新窗口显示
     */
    public void updateVisibility() {
        if (musicView == null) {
            MusicFloatWindow.getInstance().createWindow();
        }
        // Calling updateVisibility resets the home-key flag, so later show calls work again.
        if (isHomeKey) {
            isHomeKey = false;
        }
        MusicPlayer holder = MusicPlayerHolder.getInstance();
        boolean isShow = holder.isReady();
        if (isShow) {
            // A window that is already visible keeps its current cover and ring; only a hidden
            // window is refreshed before it is shown.
            if (musicView.getVisibility() == View.VISIBLE) {
                return;
            }
            refreshCover();

            musicView.setVisibility(View.VISIBLE);
        } else {
            musicView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新歌曲信息
     */
    public final void refreshCover() {

        String imageUrl = MusicPlayerHolder.getInstance().getImageUrl();
        String msg = "imageUrl = " + imageUrl;

        // An empty URL gets the default cover, the literal "topic" gets the topic image, and any
        // other string is loaded as an image address.
        if (StrUtils.isEmpty(imageUrl)) {
            ImageLoader.loadImageWithTransform(context, R.drawable.music_default_info_bg, coverImage);
        } else {
            if (imageUrl.equals("topic")) {
                ImageLoader.loadImageWithTransform(context, R.drawable.topic_default, coverImage);
            } else {

                ImageLoader.loadImageWithTransform(context, imageUrl, coverImage);

            }
        }
        progressView.reset();
        long duration = MusicPlayerHolder.getInstance().getDuration();
        // The duration is divided by 1000 before it reaches the ring, so 185000 becomes 185.
        progressView.setDuration(duration / 1000);
        progressView.start();

        // The spin starts 600 ms later through the handler rather than at once.
        Message msg2 = Message.obtain();
        msg2.what = MSG_FLAG_START_ANIMATION;
        handler.sendMessageDelayed(msg2, 600);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_img) {
            Activity activity = AppApplication.getTopActivity();
            MusicPlayer holder = MusicPlayerHolder.getInstance();
            // A topic opens the topic screen; otherwise the current track's voice id and info type
            // open its detail screen.
            if (holder.hasTopic()) {
                InfoMusicActivity.start(activity);
            } else {
                MusicDetailDataBean info = holder.getCurrentMusic();
                MusicDetailActivity.start(activity, info.getVoiceId(), info.getInfoType());
            }
        }
    }

    /**
     * 退出已存在的窗口
     */
    public void dismissWindow() {
        if (musicView == null) return;
        // The view is hidden but stays attached to the window manager; the spin is cleared 200 ms
        // later through the handler.
        progressView.stop();

        musicView.setVisibility(View.GONE);
        Message msg = Message.obtain();
        msg.what = MSG_FLAG_STOP_ANIMATION;
        handler.sendMessageDelayed(msg, 200);
    }

    /**
     * 初始化动画
     */
    public final void initAnimation() {
        bgAnimation = AnimationUtils.loadAnimation(context, R.anim.anima_music_window_bg);
        LinearInterpolator lin = new LinearInterpolator();
        bgAnimation.setInterpolator(lin);
    }

    private static final int MSG_FLAG_START_ANIMATION = 130;
    private static final int MSG_FLAG_STOP_ANIMATION = 131;
    /**
     * Uses the looper of the thread that built the singleton. Both messages touch coverImage,
     * guarded only by bgAnimation, which createWindow sets.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FLAG_START_ANIMATION:
                    if (bgAnimation != null) {
                        coverImage.startAnimation(bgAnimation);
                    }
                    break;
                case MSG_FLAG_STOP_ANIMATION:
                    if (bgAnimation != null) {
                        coverImage.clearAnimation();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
