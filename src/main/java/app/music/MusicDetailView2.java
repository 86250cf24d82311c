/*
 * Full-screen detail view for an audio item: it shows the title, a blurred and a plain cover,
 * digest text and a digest list, and drives the shared MusicPlayerHolder singleton through play,
 * 15-second seek, previous, next and drag-to-seek controls. A MusicDetailPresenter attached in
 * findViews sends detail, playlist and like-state results back through the MusicDetailView
 * callbacks, which post numbered messages to mHandler so the UI work runs on the handler's thread.
 * The progressTicker runnable polls the player once a second to move the seek bar and the
 * draggable time label, and a MusicPopupWindow shows the playlist and asks for further pages.
 * Loading starts in loadFromIntent. Once isExit is set by markExiting or the back icon, the next
 * onActivityPause schedules releaseResources.
 */
package app.music;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.MusicDetailActivity;
import com.jd.jt2.app.activities.NoPageActivity;
import com.jd.jt2.app.bean.MusicDetailDataBean;
import com.jd.jt2.app.bean.MusicDigestDataBean;
import com.jd.jt2.lib.widget.IconFontTextView;

import app.config.AppConfig;
import app.home.binder.MusicDigestAdapter;
import app.listener.MediaPlayerListener;
import app.listener.MusicDetailListener;
import app.live.popup.SharePopup;
import app.login3.LoginManager;
import app.music.popup.MusicPopupWindow;
import app.player.MusicPlayerHolder;
import app.util2.DensityUtils;
import app.util2.ImageLoader;
import app.util2.TimeFormatUtil;
import app.util2.ToastUtil;
import app.util2.WebViewUtils;
import web.model.BarColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

import com.drakeet.multitype.MultiTypeAdapter;

/**
 * The view is its own click, touch, popup-dismiss and scroll listener, and it implements
 * MusicDetailView so the presenter can push results into it.
 */
@SuppressLint({"HandlerLeak"})
public class MusicDetailView2 extends FrameLayout implements View.OnClickListener, View.OnTouchListener, PopupWindow.OnDismissListener, View.OnScrollChangeListener, MusicDetailView {
    private static final String TAG = MusicDetailView2.class.getSimpleName();
    private final Activity activity;
    private final Context context;
    private MusicDetailPresenter presenter;
    private SharePopup shareHelper;

    private View bgView, alphaView;
    private ProgressBar loadingBar;

    // True between ACTION_DOWN and the end of a drag on the time label. It is only written and
    // logged.
    private boolean isTouch;
    private MusicPopupWindow digestPopup;
    private final List<MusicDigestDataBean> infos = new ArrayList<>();
    // isExit makes the next pause release resources, needsSync makes the next setDetailData keep
    // the player's current source instead of loading a new one, and isUpdate alternates on each
    // updatePopData call.
    private boolean isExit, needsSync, isUpdate;

    private int popMaxHeight;
    private Handler mHandler;

    private IconFontTextView leftIcon;
    private IconFontTextView rightIcon;
    private IconFontTextView playIcon;
    private IconFontTextView listIcon;
    private IconFontTextView zanIcon;
    private IconFontTextView shareButton;
    private IconFontTextView backIcon;
    private IconFontTextView shareIcon;
    private IconFontTextView lastIcon;
    private IconFontTextView nextIcon;
    private IconFontTextView musicIcon;
    private TextView listInfoText;
    private TextView zanInfoText;
    private TextView nameText;
    private TextView musicInfoText;
    private ImageView coverImage;
    private ImageView bgImage;
    private RecyclerView digestList;
    private MultiTypeAdapter digestAdapter;
    private TextView digestText;
    private TextView timerText;
    private SeekBar seekBar;
    private TextView titleText;
    private LinearLayout topRoot;
    private NestedScrollView scrollView;

    private float touchStartX;
    // Total playlist size reported by the presenter, passed to the popup and the player holder.
    private long totalCount;
    private String infoType;
    private String voiceId;
    private String zanState;
    private int duration;
    // progress, duration and secondaryProgress are all in whole seconds, matching the seek bar's
    // max.
    private int progress;
    private int secondaryProgress;
    // Measured width of the time label text plus 12dp padding. It is subtracted from the seek bar
    // width so the label never slides past the right edge.
    private float progressTextWidth;
    // Index into detailList of the item last chosen by switchVoice. It is handed to the player
    // holder on pause.
    private int currentIndex;
    // Set to the status bar height. Scrolling past it switches the top bar to its opaque style.
    private int scrollThreshold;
    private double alphaScale;
    private MusicDetailDataBean currentDetail;
    private final List<MusicDetailDataBean> detailList;
    // Next playlist page to request. It starts at 1 and goes up by one for each showPlayList
    // result.
    private int page;
    // Set when the popup asks for more items, so the next showPlayList result is appended to the
    // popup instead of replacing its data.
    private boolean isAppending;

    // Polls the player's millisecond position, converts it to seconds, and moves the seek bar and
    // time label once a second while position is above zero.
    private final Runnable progressTicker = new Runnable() {
        public void run() {
            int progress = MusicPlayerHolder.getInstance().getProgress() / 1000;
            // A position of 0 means playback has not advanced yet. In that case the loading bar
            // stays visible and the runnable is reposted with no delay until the player reports
            // progress.
            if (progress > 0) {
                // Reaching the buffered position shows the loading bar, because playback has
                // caught up with what is downloaded.
                if (progress >= secondaryProgress) {
                    loadingBar.setVisibility(VISIBLE);
                } else {
                    loadingBar.setVisibility(GONE);
                }
                MusicDetailView2.this.progress = progress;
                seekBar.setProgress(progress);
                updateThumbPosition();
                mHandler.postDelayed(progressTicker, 1000);
            } else {
                loadingBar.setVisibility(VISIBLE);
                mHandler.post(progressTicker);
            }
        }
    };

    // Registered with the player holder in initPlayer and cleared in releaseResources. The player
    // reports milliseconds, which are converted here to the seconds used everywhere in this view.
    private final MediaPlayerListener playerListener = new MediaPlayerListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            setDurationAndState(mp.getDuration() / 1000, mp.isPlaying());
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Finishing an item advances to the next item in detailList, or shows a toast if it is
            // the last one.
            switchVoice("next");
        }

        @Override
        public void onBuffering(int percent) {
            setSecondProgress(percent);
        }
    };

    // Callbacks from the playlist popup. Picking an item resets progress, shows that item and
    // reloads its detail without refreshing the album list. A request for more items fetches the
    // next page.
    private final MusicDetailListener popListener = new MusicDetailListener() {
        @Override
        public void onMusicDetail(MusicDetailDataBean bean) {
            resetProgress();
            currentDetail = bean;
            setDetailData(true);
            if (presenter != null)
                presenter.fetchDetail(currentDetail.getVoiceId(), currentDetail.getInfoType(), false, page, 10);
        }

        @Override
        public void onRequestStart() {
            isAppending = true;
            loadNextPage();
        }
    };

    public MusicDetailView2(@NonNull Activity activity) {
        super(activity);
        this.detailList = new ArrayList<>();
        this.currentDetail = null;
        this.page = 1;
        this.secondaryProgress = 0;
        this.currentIndex = 0;
        // Every presenter callback posts a message here instead of touching views directly. The
        // what codes select the work: 10 shows detail, 11 refreshes popup data, 12 recolours the
        // like controls, 13 appends popup items, 14 releases resources, and 16 opens
        // NoPageActivity.
        this.mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    default:
                        break;
                    case 10:
                        // msg.obj carries the isAlbum flag from showDetail. When it is true, the
                        // header, the player source and the popup list are refreshed as well as
                        // the digest.
                        boolean isAlbumRequest = (boolean) msg.obj;
                        setDetailData(isAlbumRequest);
                        if (isAlbumRequest) {
                            updatePopData();
                        }
                        break;
                    case 11:
                        updatePopData();
                        break;
                    case 12:
                        // A like state of "1" colours the like icon and count with titleBlue, and
                        // any other value restores the neutral colours.
                        if ("1".equals(zanState)) {
                            zanIcon.setTextColor(ContextCompat.getColor(context, R.color.titleBlue));
                            zanInfoText.setTextColor(ContextCompat.getColor(context, R.color.titleBlue));
                        } else {
                            zanIcon.setTextColor(ContextCompat.getColor(context, R.color.titleName));
                            zanInfoText.setTextColor(ContextCompat.getColor(context, R.color.hui70));
                        }
                        break;
                    case 13:
                        // The popup may already have been released by message 14, so late page
                        // results are dropped.
                        if (digestPopup == null) return;
                        digestPopup.appendData((List<MusicDetailDataBean>) msg.obj);
                        break;
                    case 14:
                        releaseResources();
                        break;
                    case 16:
                        // Sent by showDetail when the detail status is not "1", so the user is
                        // sent to a placeholder page with the title.
                        NoPageActivity.start(context, currentDetail.getTitle());
                        break;
                }
            }
        };
        this.activity = activity;
        this.context = activity;
        // Order matters here: findViews creates digestPopup and the presenter, and bindListeners,
        // initDigestList and initAppearance all use the views and popup it sets up.
        findViews();
        bindListeners();
        initDigestList();
        initAppearance();
        initPlayer();
    }

    private String getProgressText() {
        return TimeFormatUtil.formatSeconds(progress) + "/" + TimeFormatUtil.formatSeconds(duration);
    }

    // Always rebuilds the digest. When più is true it also sets both titles, loads a 50/2 blurred
    // background and the cover (falling back to a default drawable when the URL is empty), and
    // either loads the new source into the player or, after syncPlayerState, keeps the existing
    // one.
    private void setDetailData(boolean più) {
        Log.e(TAG, "setDetailData, requestList = " + più);
        buildDigest();
        if (più) {
            titleText.setText(currentDetail.getTitle());
            nameText.setText(currentDetail.getTitle());
            // Glide and ImageLoader are skipped for a finishing activity, since starting an image
            // load there can fail.
            if (!AppApplication.isActivityFinished(activity)) {
                Glide.with(activity).load(TextUtils.isEmpty(currentDetail.getCoverImgUrl()) ? R.drawable.music_default_info_bg : currentDetail.getCoverImgUrl()).apply(RequestOptions.bitmapTransform(new BlurTransformation(50, 2))).into(bgImage);
                ImageLoader.loadImage(context, TextUtils.isEmpty(currentDetail.getCoverImgUrl()) ? R.drawable.music_default_info_bg : currentDetail.getCoverImgUrl(), coverImage);
            }
            // With needsSync set, the player already holds this item: the flag is cleared once,
            // and playback is resumed if paused so the icon can show the playing glyph.
            if (!needsSync) {
                loadPlayerSource();
            } else {
                needsSync = false;
                if (!MusicPlayerHolder.getInstance().isReady()) return;
                if (MusicPlayerHolder.getInstance().isPlaying()) {
                    playIcon.setText("\ue6b4");
                } else {
                    MusicPlayerHolder.getInstance().togglePlayPause();
                    if ("\ue6b5".contentEquals(playIcon.getText())) {
                        playIcon.setText("\ue6b4");
                    }
                }
            }
        }
    }

    // Converts a buffering percent into seconds of the current item, for example 40% of a
    // 300-second item gives a secondary progress of 120.
    private void setSecondProgress(int percent) {
        secondaryProgress = percent * duration / 100;
        seekBar.setSecondaryProgress(secondaryProgress);
    }

    // The id is stored first and the URL second, and setVoiceId receives the voice URL. The holder
    // keeps both.
    private void loadPlayerSource() {
        MusicPlayerHolder.getInstance().setVoiceIdOnly(currentDetail.getVoiceId());
        MusicPlayerHolder.getInstance().setVoiceId(currentDetail.getVoiceUrl());
    }

    @Override
    public void onClick(@NonNull View v) {
        // Seek buttons move by 15 seconds and clamp to the range 0..duration, then the player,
        // seek bar and label are moved together. Every player action first checks isReady so
        // nothing is sent to an unprepared player.
        switch (v.getId()) {
            default:
                break;
            case R.id.icon_back:
                isExit = true;
                activity.finish();
                break;
            case R.id.icon_last:
                switchVoice("last");
                break;
            case R.id.icon_left:
                if (!MusicPlayerHolder.getInstance().isReady()) break;
                // For example, a progress of 10 becomes -5 and is clamped to 0, while 290 of a
                // 300-second item becomes 305 and is clamped to 300.
                progress -= 15;
                if (progress <= 0) {
                    progress = 0;
                }
                Log.e(TAG, ("mProgress = " + progress));
                MusicPlayerHolder.getInstance().seekTo(progress);
                seekBar.setProgress(progress);
                updateThumbPosition();
                break;
            case R.id.icon_next:
                switchVoice("next");
                break;
            case R.id.icon_play:
                if (!MusicPlayerHolder.getInstance().isReady()) break;
                MusicPlayerHolder.getInstance().togglePlayPause();
                // The play glyph is compared to decide the new state: switching to playing
                // restarts the ticker, and switching to paused stops it so the bar stops moving.
                if ("\ue6b5".contentEquals(playIcon.getText())) {
                    playIcon.setText("\ue6b4");
                    mHandler.post(progressTicker);
                } else {
                    playIcon.setText("\ue6b5");
                    mHandler.removeCallbacks(progressTicker);
                }
                break;
            case R.id.icon_right:
                if (!MusicPlayerHolder.getInstance().isReady()) break;
                progress += 15;
                if (progress >= duration) {
                    progress = duration;
                }
                Log.e(TAG, ("mProgress = " + progress));
                MusicPlayerHolder.getInstance().seekTo(progress);
                seekBar.setProgress(progress);
                updateThumbPosition();
                break;
            case R.id.tv_list:

                // The list tab only opens the popup when it is not already selected. The popup is
                // dimmed and sized by showDigestPopup before it is shown anchored to this view,
                // and onDismiss restores the music tab.
                if (listIcon.isSelected()) {
                    return;
                }
                listIcon.setSelected(true);
                musicIcon.setSelected(false);
                listInfoText.setSelected(true);
                musicInfoText.setSelected(false);
                digestPopup.setDimmed(true);
                showDigestPopup();
                digestPopup.showAtLocation(v, 80, 0, 0);
                break;
            case R.id.tv_music:
                if (musicIcon.isSelected()) {
                    return;
                }
                listIcon.setSelected(false);
                musicIcon.setSelected(true);
                listInfoText.setSelected(false);
                musicInfoText.setSelected(true);
                break;
            case R.id.tv_share:
                // The helper is rebuilt if it was cleared. The share parameters are empty when no
                // detail is loaded.
                if (shareHelper == null) initShareHelper();
                Map<String, String> params = buildShareParams();
                shareHelper.showWithParams(params);
                break;
            case R.id.tv_zan:
                // Liking needs a login: without one the login flow starts and the state is left
                // unchanged.
                if (!LoginManager.isLoggedIn()) {
                    LoginManager.startLogin(context);
                    return;
                }
                if (presenter == null) {
                    return;
                }
                // The local state flips before the request, so a null or any value other than "0"
                // becomes "0". The controls are recoloured only when the presenter answers through
                // updateThumb.
                if ("0".equals(zanState)) {
                    zanState = "1";
                } else {
                    zanState = "0";
                }
                presenter.fetchList(currentDetail.getVoiceId(), currentDetail.getInfoType(), zanState);
                break;
        }
    }

    // Closing the popup undims it and puts the tab selection back on the music tab.
    @Override
    public void onDismiss() {
        digestPopup.setDimmed(false);
        listIcon.setSelected(false);
        musicIcon.setSelected(true);
        listInfoText.setSelected(false);
        musicInfoText.setSelected(true);
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Below the threshold, the overlay's alpha grows linearly with scroll. For example, with a
        // 72px status bar alphaScale is about 3.54, so scrollY 36 gives alpha 127. Past the
        // threshold the overlay hides and the bar becomes opaque with dark icons.
        if (scrollY > scrollThreshold) {
            applyTopBarStyle(false);
            topRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
            alphaView.setVisibility(GONE);
        } else {
            alphaView.setVisibility(VISIBLE);
            alphaView.getBackground().mutate().setAlpha((int) (alphaScale * scrollY));
            applyTopBarStyle(true);
            topRoot.setBackground(null);
        }
    }

    // Handles dragging of the time label (timerText), which is the only way to seek by touch
    // because the seek bar itself is disabled in initPlayer.
    @Override
    public boolean onTouch(View v, @NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the scroll view from intercepting the drag, and stops the ticker so it
                // does not move the label while the finger does.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                isTouch = true;
                mHandler.removeCallbacks(progressTicker);
                touchStartX = event.getX();
                break;
            // ACTION_UP has no break and falls through into the ACTION_CANCEL code, so both end
            // the drag the same way: compute the final position, seek the player, snap the label
            // and restart the ticker.
            case MotionEvent.ACTION_UP:
                Log.e(TAG, "ACTION_UP, isTouch = " + isTouch);
            case MotionEvent.ACTION_CANCEL:
                Log.e(TAG, "ACTION_CANCEL, isTouch = " + isTouch);
                v.getParent().requestDisallowInterceptTouchEvent(false);
                seekByTouch(v, event);
                Log.e(TAG, "ACTION_UP, mProgress = " + progress);
                MusicPlayerHolder.getInstance().seekTo(progress);
                updateThumbPosition();
                isTouch = false;
                mHandler.post(progressTicker);
                break;
            case MotionEvent.ACTION_MOVE:
                seekByTouch(v, event);
                break;
        }
        // Always consumes the event so the label keeps receiving the move and up events of the
        // gesture.
        return true;
    }

    // Resets buffered progress, sets the seek bar max to the new duration in seconds, shows the
    // matching play or pause glyph and starts the ticker.
    private void setDurationAndState(int newDur, boolean isPlaying) {
        secondaryProgress = 0;
        duration = newDur;
        seekBar.setMax(duration);
        updateTimerText();
        if (isPlaying) {
            playIcon.setText("\ue6b4");
        } else {
            playIcon.setText("\ue6b5");
        }
        mHandler.post(progressTicker);
    }

    private void initAppearance() {
        // Backgrounds are made translucent (178 and 204 out of 255). mutate keeps the alpha from
        // affecting other users of the same drawable.
        bgView.getBackground().mutate().setAlpha(178);
        timerText.getBackground().mutate().setAlpha(204);
        detailList.clear();
        adjustActionBarHeight();
        applyTopBarStyle(true);
        // Caps the playlist popup at 550dp, converted to pixels for showDigestPopup.
        int maxPopDp = 550;
        popMaxHeight = DensityUtils.dpToPx(context, maxPopDp);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners() {
        musicIcon.setOnClickListener(this);
        listIcon.setOnClickListener(this);
        zanIcon.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        playIcon.setOnClickListener(this);
        leftIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        lastIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        timerText.setOnTouchListener(this);
        digestPopup.setOnDismissListener(this);
        scrollView.setOnScrollChangeListener(this);
        backIcon.setOnClickListener(this);
        digestPopup.setPlayListener(popListener);

        // A share helper is created up front, and onClick recreates it only if it is null.
        initShareHelper();
    }

    @SuppressLint("WrongConstant")
    private void initDigestList() {
        digestAdapter = new MultiTypeAdapter();
        digestAdapter.register(MusicDigestDataBean.class, new MusicDigestAdapter(context));
        digestList.setNestedScrollingEnabled(false);
        digestList.setHasFixedSize(true);
        ((SimpleItemAnimator) Objects.requireNonNull(digestList.getItemAnimator())).setSupportsChangeAnimations(false);
        digestList.setLayoutManager(new LinearLayoutManager(context, 1, false));
        digestList.setAdapter(digestAdapter);
        digestList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each digest row gets a 28dp bottom gap.
                outRect.set(0, 0, 0, DensityUtils.dpToPx(context, 28));
            }
        });
    }

    private void initPlayer() {
        // The seek bar only displays progress. All seeking goes through the buttons or the
        // time-label drag.
        seekBar.setClickable(false);
        seekBar.setEnabled(false);
        seekBar.setFocusable(false);
        MusicPlayerHolder.getInstance().setListener(playerListener);
    }

    @Override
    public void finishLoading() {
        Message message = Message.obtain();
        message.what = 12;
        mHandler.sendMessage(message);
    }

    @NonNull
    private Map<String, String> buildShareParams() {
        Map<String, String> params = new HashMap<>();
        if (currentDetail == null) {
            return params;
        }
        params.put("title", currentDetail.getTitle());
        params.put("content", digestText.getText().toString());
        params.put("url", AppConfig.API_URL + "/gateway/api/jtzx/v2/html/home/stock-detail.html?infoId=" + currentDetail.getVoiceId() + "&infoType=" + currentDetail.getInfoType());
        params.put("image", "music_share");
        params.put("type", "url");
        params.put("scene", "0");
        return params;
    }

    private void initShareHelper() {
        shareHelper = new SharePopup(activity);
    }

    private void findViews() {
        // The layout is inflated into this FrameLayout before any findViewById call, and the
        // presenter is attached before any of its callbacks can arrive.
        LayoutInflater.from(context).inflate(R.layout.music_detail_vu, this, true);
        presenter = new MusicDetailPresenter();
        presenter.attachView(this);
        leftIcon = findViewById(R.id.icon_left);
        leftIcon.setText("\ue6ab");
        rightIcon = findViewById(R.id.icon_right);
        rightIcon.setText("\ue6ac");
        lastIcon = findViewById(R.id.icon_last);
        lastIcon.setText("\ue6b7");
        nextIcon = findViewById(R.id.icon_next);
        nextIcon.setText("\ue6b8");
        playIcon = findViewById(R.id.icon_play);
        playIcon.setText("\ue6b5");
        listIcon = findViewById(R.id.tv_list);
        listIcon.setText("\ue6af");
        musicIcon = findViewById(R.id.tv_music);
        musicIcon.setText("\ue784");
        zanIcon = findViewById(R.id.tv_zan);
        zanIcon.setText("\ue783");
        shareButton = findViewById(R.id.tv_share);
        musicInfoText = findViewById(R.id.tv_music_info);
        listInfoText = findViewById(R.id.tv_list_info);
        zanInfoText = findViewById(R.id.tv_zan_info);
        musicIcon.setSelected(true);
        musicInfoText.setSelected(true);
        digestList = findViewById(R.id.rv_digest);
        digestText = findViewById(R.id.tv_digest);
        timerText = findViewById(R.id.tv_timer);
        titleText = findViewById(R.id.tv_music_name);
        seekBar = findViewById(R.id.seek_bar);
        topRoot = findViewById(R.id.ll_top_root);
        backIcon = findViewById(R.id.icon_back);
        backIcon.setText(context.getResources().getString(R.string.icon_back));
        shareIcon = findViewById(R.id.icon_share);
        shareIcon.setText("\ue6a2");
        // The share icon in the top bar is kept invisible but is still recoloured by
        // applyTopBarStyle.
        shareIcon.setVisibility(INVISIBLE);
        nameText = findViewById(R.id.tv_name);
        scrollView = findViewById(R.id.nestedScrollView);
        coverImage = findViewById(R.id.iv_icon);
        bgImage = findViewById(R.id.iv_bg);
        bgView = findViewById(R.id.view_bg);
        alphaView = findViewById(R.id.view_alpha);
        loadingBar = findViewById(R.id.progressBar);
        // The popup must exist before bindListeners, which registers the dismiss and play
        // listeners on it.
        digestPopup = new MusicPopupWindow(activity);
    }

    // Detaches the player listener, drops all pending runnables and messages, and nulls mHandler.
    // After this runs, only the callbacks that check mHandler for null are safe to call. Progress
    // is zeroed and the popup listener is cleared before the popup reference is dropped.
    private void releaseResources() {
        alphaView.setVisibility(GONE);
        alphaView.getBackground().mutate().setAlpha(255);
        MusicPlayerHolder.getInstance().setListener(null);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        secondaryProgress = 0;
        currentIndex = 0;
        progress = 0;
        duration = 0;
        seekBar.setProgress(0);
        updateThumbPosition();
        MusicPopupWindow popupWindow = digestPopup;
        if (popupWindow != null) {
            popupWindow.setPlayListener(null);
            digestPopup = null;
        }
    }

    public void clearDetail() {
        currentDetail = null;
    }

    public void markExiting() {
        isExit = true;
    }

    public void stopPresenter() {
        if (presenter != null) {
            presenter.destroy();
        }
    }

    public void onActivityPause() {
        // The player holder gets the list, next page, page size 10 and current index on every
        // pause.
        MusicPlayerHolder.getInstance().setPlaylist(totalCount, detailList, page, 10, currentIndex);
        // On an exiting pause the ticker stops and release is posted as message 14 after 300 ms,
        // so it runs after the pending UI messages.
        if (isExit) {
            isExit = false;
            mHandler.removeCallbacks(progressTicker);
            Message obtain = mHandler.obtainMessage(14);
            mHandler.sendMessageDelayed(obtain, 300);
        }

    }

    // Reads voiceId and infoType from the launching intent, aligns with the player's current state
    // and then requests the detail with the album list.
    public void loadFromIntent() {
        voiceId = activity.getIntent().getStringExtra("voiceId");
        infoType = activity.getIntent().getStringExtra("infoType");
        Log.e(TAG, "voiceId = " + voiceId + "," + infoType);
        // A prepared but paused player is simply resumed.
        if (MusicPlayerHolder.getInstance().isPrepared() && !MusicPlayerHolder.getInstance().isPlaying()) {
            MusicPlayerHolder.getInstance().togglePlayPause();
        } else if (MusicPlayerHolder.getInstance().isReady() && voiceId.equals(MusicPlayerHolder.getInstance().getVoiceId())) {
            syncPlayerState();
        } else if (MusicPlayerHolder.getInstance().isReady() && !voiceId.equals(MusicPlayerHolder.getInstance().getVoiceId()) && currentDetail != null) {
            voiceId = MusicPlayerHolder.getInstance().getVoiceId();
            infoType = MusicPlayerHolder.getInstance().getInfoType();
            syncPlayerState();
        }
        if (presenter != null && !TextUtils.isEmpty(voiceId) && !TextUtils.isEmpty(infoType)) {
            presenter.fetchDetail(voiceId, infoType, true, page, 10);
        }

        // If the activity two levels from the top is also a MusicDetailActivity, it is asked to
        // reload its music.
        Activity activity = AppApplication.getActivityFromTop(2);
        if (activity instanceof MusicDetailActivity) {
            ((MusicDetailActivity) activity).reloadMusic();
        }

    }

    // Uses the content view's measured height and caps the popup at popMaxHeight only when the
    // content reaches that height, then scrolls the list to the current item.
    private void showDigestPopup() {
        int popHeight = digestPopup.getContentView().getMeasuredHeight();
        Log.e(TAG, "popHeight = " + popHeight);
        Log.e(TAG, "popHeight, popAllHigh = " + popMaxHeight);
        if (popHeight >= popMaxHeight) {
            digestPopup.setHeight(popMaxHeight);
        }
        digestPopup.scrollToCurPosition();
    }

    @SuppressLint("WrongConstant")
    private void adjustActionBarHeight() {
        // The top bar is padded by the status bar height, the alpha overlay covers 44dp plus that
        // height, and the same height becomes both the scroll threshold and the divisor for
        // alphaScale.
        int barHeight = WebViewUtils.getStatusBarHeight(context);
        Log.e(TAG, "changeActionBarHeight, barHeight = " + barHeight);
        topRoot.setPadding(0, barHeight, 0, 0);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) alphaView.getLayoutParams();
        int barHeightDp = 44;
        layoutParams.height = DensityUtils.dpToPx(context, barHeightDp) + barHeight;
        alphaView.setLayoutParams(layoutParams);
        scrollThreshold = barHeight;
        alphaScale = 255.0F / scrollThreshold;
    }

    @Override
    public void showPlayList(List<MusicDetailDataBean> voiceList, long voiceCount) {
        page++;
        totalCount = voiceCount;
        detailList.addAll(voiceList);
        if (isAppending) {
            isAppending = false;
            postLoadMore(voiceList);
        } else if (mHandler != null) {
            Log.e(TAG, "updateListData = " + detailList.size());
            Message msg = Message.obtain();
            msg.what = 11;
            mHandler.sendMessage(msg);
        }
    }

    // Maps the label's current x to seconds, then moves the label by the finger's movement since
    // ACTION_DOWN, clamped to 0..(width - label width). For example, x 450, width 1000, label 100
    // and duration 300 give 450*300/900 = 150 seconds.
    private void seekByTouch(View v, @NonNull MotionEvent event) {
        final int seekBarWidth = seekBar.getWidth();
        progress = (int) (((float) (v.getX() * duration)) / ((float) (seekBarWidth - progressTextWidth)));
        if (progress <= 0) {
            progress = 0;
        }
        if (progress >= duration) {
            progress = duration;
        }
        seekBar.setProgress(progress);
        updateTimerText();
        float sumX = v.getX() + (event.getX() - touchStartX);
        if (sumX <= 0.0F) sumX = 0.0F;
        if (sumX >= seekBarWidth - progressTextWidth) sumX = seekBarWidth - progressTextWidth;
        v.setTranslationX(sumX);
        v.postInvalidate();
    }

    private void updateThumbPosition() {
        updateTimerText();
        float translationX = 0.0F;
        if (duration > 0) {
            // Places the label so that progress 0 is at the left edge and full duration is at
            // width minus label width. This is progress*(width - labelWidth)/duration, for example
            // 150*900/300 = 450px.
            translationX = (float) progress * (float) seekBar.getWidth() / (float) duration - progressTextWidth / (float) duration * (float) progress;
        }
        timerText.setTranslationX(translationX);
    }

    // Stops the ticker and seeks the player to 0 before a different item is shown, so the old
    // position is not carried over.
    private void resetProgress() {
        mHandler.removeCallbacks(progressTicker);
        progress = 0;
        duration = 0;
        MusicPlayerHolder.getInstance().seekTo(progress);
        seekBar.setProgress(progress);
        updateThumbPosition();
    }

    // voiceDesc: intro text, then "#"-separated sections of "category|item|item..."
    private void buildDigest() {
        final String voiceDesc = currentDetail.getVoiceDesc();
        if (TextUtils.isEmpty(voiceDesc)) return;
        infos.clear();
        // Segment 0 is the intro, in which "|" becomes a line break. Each later segment gives one
        // row per "|" item under its category. Newlines are stripped everywhere, and an empty
        // description leaves the previous digest in place.
        String[] segments = voiceDesc.split("#");
        String intro = segments[0];
        intro = intro.replaceAll("\n", "");
        intro = intro.replaceAll("\\|", "\n");
        digestText.setText(intro);

        // Numbering continues across sections. For example, "A#Cat|x|y#Cat2|z" gives rows "1、x"
        // and "2、y" under Cat and "3、z" under Cat2.
        int j = 1;
        for (int index = 1; index < segments.length; ++index) {
            String[] details = segments[index].split("\\|");
            final String categoryName = details[0].replaceAll("\n", "");
            for (int i = 1; i < details.length; ++i) {
                String detail = details[i];
                detail = detail.replaceAll("\n", "");
                MusicDigestDataBean digest = new MusicDigestDataBean(categoryName, (j++) + "、" + detail);
                infos.add(digest);
            }
        }
        Log.e(TAG, "mDigestList = " + infos.size());
        digestAdapter.setItems(infos);
        digestAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateThumb(String collected) {
        Log.e(TAG, "updateZanData ==" + collected);
        zanState = collected;
        if (mHandler == null) return;
        Message msg = Message.obtain();
        msg.what = 12;
        mHandler.sendMessage(msg);
    }

    // The popup is filled only when a list and a current item exist and isUpdate is false. The
    // flag then flips, so the next call clears it instead of refilling.
    private void updatePopData() {
        Log.e(TAG, "setPopData, isUpdate = " + isUpdate);
        if (!detailList.isEmpty() && currentDetail != null && !isUpdate) {
            isUpdate = true;
            digestPopup.setData(detailList, currentDetail, totalCount);
        } else {
            isUpdate = false;
        }
    }

    private void updateTimerText() {
        final String progressText = getProgressText();
        timerText.setText(progressText);
        int dp = 12;
        // The label's width is measured after each text change, since it changes with the digits
        // shown. updateThumbPosition and seekByTouch depend on this width.
        progressTextWidth = timerText.getPaint().measureText(progressText) + (float) DensityUtils.dpToPx(context, dp);
    }

    // Transparent mode hides the bar title, makes the activity full screen and uses white icons.
    // Opaque mode shows the title, uses a black status bar style and uses the darker icon colour.
    private void applyTopBarStyle(boolean isTransparent) {
        if (isTransparent) {
            nameText.setVisibility(View.INVISIBLE);
            WebViewUtils.setFullScreen(activity);
            backIcon.setTextColor(ContextCompat.getColor(context, R.color.white));
            shareIcon.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            nameText.setVisibility(View.VISIBLE);
            WebViewUtils.setStatusBarStyle(activity, BarColor.BLACK);
            backIcon.setTextColor(ContextCompat.getColor(context, R.color.music_icon_back));
            shareIcon.setTextColor(ContextCompat.getColor(context, R.color.music_icon_back));
        }
    }

    @Override
    public void showDetail(MusicDetailDataBean detail, boolean isAlbum) {
        currentDetail = detail;
        if (mHandler == null) return;
        if ("1".equals(currentDetail.getStatus())) {
            Message msg = Message.obtain();
            msg.what = 10;
            msg.obj = isAlbum;
            mHandler.sendMessage(msg);
        } else {
            final Message obtain = mHandler.obtainMessage(16);
            mHandler.sendMessage(obtain);
        }
    }

    // The new page is handed to the popup on the handler thread (message 13).
    private void postLoadMore(List<MusicDetailDataBean> voiceList) {
        Log.e(TAG, "loadMoreList = " + detailList.size());
        if (mHandler == null) return;
        Message msg = Message.obtain();
        msg.what = 13;
        msg.obj = voiceList;
        mHandler.sendMessage(msg);
    }

    // Stores voiceId and infoType in a nested bundle under the caller's tag.
    public void saveState(String tag, @NonNull Bundle outState) {
        Bundle bundle = new Bundle();
        bundle.putString("voiceId", voiceId);
        bundle.putString("infoType", infoType);
        outState.putBundle(tag, bundle);
    }

    // Finds the current item in detailList by voice id. If it is not found, index stays -1, so
    // "next" goes to item 0 and any other type shows the first-item toast. At the end of the list,
    // "next" shows the last-item toast instead.
    private void switchVoice(String switchType) {
        int index = -1;
        for (int i = 0; i < detailList.size(); i++) {
            if (detailList.get(i).getVoiceId().equals(currentDetail.getVoiceId())) {
                index = i;
                break;
            }
        }
        if ("next".equals(switchType)) {
            if (index >= detailList.size() - 1) {
                ToastUtil.showToast(context, "\u5df2\u662f\u6700\u540e\u4e00\u9996");
                return;
            }
            currentIndex = index + 1;
        } else {
            if (index <= 0) {
                ToastUtil.showToast(context, "\u5df2\u662f\u7b2c\u4e00\u9996");
                return;
            }
            currentIndex = index - 1;
        }
        // The popup's current item is updated too, so its highlight follows the switch. Detail is
        // then fetched without reloading the album list.
        currentDetail = detailList.get(currentIndex);
        if (digestPopup != null) {
            digestPopup.currentMusic = currentDetail;
        }
        resetProgress();
        setDetailData(true);

        if (presenter != null)
            presenter.fetchDetail(currentDetail.getVoiceId(), currentDetail.getInfoType(), false, page, 10);
    }

    // Requests the page after the last one received, with 10 items per page.
    private void loadNextPage() {
        if (presenter != null) {
            presenter.fetchPage(page, 10);
        }
    }

    // Copies the player's millisecond duration (as seconds) and play state into the view, and sets
    // needsSync so the next setDetailData keeps the running source. A prepared item is shown as
    // fully buffered.
    private void syncPlayerState() {
        setDurationAndState((int) (MusicPlayerHolder.getInstance().getDuration() / 1000L), MusicPlayerHolder.getInstance().isPlaying());
        needsSync = true;
        if (MusicPlayerHolder.getInstance().isPrepared()) {
            setSecondProgress(100);
        }
    }

    public void onActivityStop() {
    }

}
