/*
 * Shows a full-screen splash ad, then hands over to MainActivity. Construction inflates the
 * layout, wires the clicks, drops the skip label below the status bar and calls loadAdv, which
 * reads the saved ad list, picks the entry at AdvPictureSaver.retryCount and loads the saved
 * picture with Glide. A successful load starts a one-second countdown on timerHandler, and a
 * failed load, a skip click, the end of the countdown or an ad click all end in jumpToMain.
 */
package app.adv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.MainActivity;
import com.jd.jt2.app.bean.AdvBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import app.util2.StrUtils;
import app.util2.AdvPictureSaver;
import app.util2.JsonUtils;
import app.util2.WebViewUtils;
import app.util2.NotificationRouter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class AdvView extends FrameLayout {

    public static final String TAG = AdvView.class.getSimpleName();

    public Context context;
    public Activity activity;
    public List<AdvBean> advList = new ArrayList<>();
    public TextView skipText;
    public ImageView adImage;

    /**
     * Static, so all AdvView instances share one countdown; loadAdv resets it on each load.
     */
    public static long remainingSeconds;

    public final Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the host activity is finishing, pending ticks are dropped so no further
            // navigation follows.
            if (activity.isFinishing()) {
                removeCallbacksAndMessages(null);
                return;
            }

            // Each tick decrements first, then shows the value. With stayTime 3 the count starts
            // at 4: ticks show 3, 2 and 1, and at 1 jumpToMain runs at once, about two seconds
            // after the first tick.
            if (msg.what == 1) {
                String message = "advTimer = " + getRemainingSeconds();
                decrementRemainingSeconds();
                skipText.setText("跳过 " + getRemainingSeconds());
                if (getRemainingSeconds() > 1) {
                    Message nextTick = timerHandler.obtainMessage(1);
                    timerHandler.sendMessageDelayed(nextTick, 1000);
                } else {
                    jumpToMain();
                }
            }
        }
    };


    public AdvView(@NonNull Activity activity) {
        super(activity);

        this.context = activity;
        this.activity = activity;

        init();
    }


    public final void initViews() {
        adImage = findViewById(R.id.iv_adv);
        skipText = findViewById(R.id.tv_timer);
        // The skip label leaves for the main page at any moment, cancelling the countdown.
        skipText.setOnClickListener(v -> jumpToMain());
        adImage.setOnClickListener(v -> {
            // Ad clicks are ignored when the current entry's getIsSkip() is "0" or its link is
            // empty; the entry is looked up at click time.
            if ("0".equals(advList.get(AdvPictureSaver.retryCount).getIsSkip())) {
                return;
            }
            if (StrUtils.isEmpty(advList.get(AdvPictureSaver.retryCount).getLinkUrl())) {
                return;
            }
            jumpToLink();
        });
    }


    public final void jumpToMain() {
        // Clearing pending ticks first stops a queued tick from starting MainActivity a second
        // time.
        timerHandler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(activity, MainActivity.class); // 跳转到主页
        // At most one launch extra is forwarded; the notification_push bundle takes precedence
        // over the not_notification_push string.
        if (activity.getIntent().getBundleExtra("notification_push") != null) {
            intent.putExtra("notification_push", activity.getIntent().getBundleExtra("notification_push"));
        } else if (activity.getIntent().getStringExtra("not_notification_push") != null) {
            intent.putExtra("not_notification_push", activity.getIntent().getStringExtra("not_notification_push"));
        }
        activity.startActivity(intent);
        activity.finish();
    }


    public final void init() {
        // Order matters: initViews needs the inflated children, changeActionBarHeight needs
        // skipText, and loadAdv loads into adImage.
        LayoutInflater.from(context).inflate(R.layout.adv_item, this, true);

        initViews();

        changeActionBarHeight();

        loadAdv();
    }


    @SuppressWarnings("unchecked")
    public final void loadAdv() {
        String advText = WebViewUtils.storage.decodeString("home_adv", "");
        advList = (List<AdvBean>) JsonUtils.fromJson(advText, AdvPictureSaver.advListType);

        // The added second makes up for the first tick decrementing before anything is shown.
        remainingSeconds = advList.get(AdvPictureSaver.retryCount).getStayTime() + 1L;

        String path = "file://" + AdvPictureSaver.getPicturePath();

        String message = "initAdv, path = " + path;

        // Both caches are off and the signature changes on each call, so the saved file is decoded
        // afresh rather than served from an older cached image at the same path.
        Glide
                .with(this)
                .load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(new ObjectKey(System.currentTimeMillis()))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A picture that fails to load skips the ad entirely.
                        jumpToMain();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();

                        int screenWidth = WebViewUtils.getScreenInfo(activity).width;
                        int screenHeight = WebViewUtils.getScreenInfo(activity).height;

                        String message7 = "onResourceReady, width = " + width + "," + height + "," + screenWidth + "," + screenHeight;

                        // Compares the screen width with the picture's intrinsic height: width
                        // 1080 and height 1050 give 30, below 67, so the image view is set to 1080
                        // tall.
                        if ((screenWidth - height) < 67) {
                            ViewGroup.LayoutParams layoutParams = adImage.getLayoutParams();
                            layoutParams.height = screenWidth;
                            adImage.setLayoutParams(layoutParams);

                        }
                        adImage.setScaleType(ImageView.ScaleType.FIT_XY);

                        // The countdown starts only once the picture is shown, with the first tick
                        // sent without delay.
                        Message firstTick = timerHandler.obtainMessage(1);
                        timerHandler.sendMessage(firstTick);

                        return false;
                    }
                })
                .override(WebViewUtils.getScreenInfo(activity).width, WebViewUtils.getScreenInfo(activity).height)
                .into(adImage);
    }


    public final void changeActionBarHeight() {
        int barHeight = WebViewUtils.getStatusBarHeight(context);
        String message = "changeActionBarHeight, barHeight = " + barHeight;
        // The cast requires skipText's parent to be a ConstraintLayout; the top margin becomes the
        // status bar height, the right margin is kept, and left and bottom become zero.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) skipText.getLayoutParams();
        int marginRight = layoutParams.rightMargin;
        String message2 = "changeActionBarHeight, marginRight = " + marginRight;
        layoutParams.setMargins(0, barHeight, marginRight, 0);
        skipText.setLayoutParams(layoutParams);
    }


    public final void jumpToLink() {
        // jumpToMain runs first, so MainActivity is started and the host finished before the link
        // is opened through NotificationRouter from the same activity.
        jumpToMain();
        String linkUrl = advList.get(AdvPictureSaver.retryCount).getLinkUrl();

        NotificationRouter.setTitle(advList.get(AdvPictureSaver.retryCount).getTitle());

        NotificationRouter.openUrl(activity, linkUrl);
    }


    public static long getRemainingSeconds() {
        return remainingSeconds;
    }


    public static long decrementRemainingSeconds() {
        // Postfix, so the returned value is the count before decrementing.
        return remainingSeconds--;
    }
}
