/*
 * Drives a video-on-demand page that holds a player area and a two-page pager for details and
 * comments. It gets its data from a VodPresenter, which reports back through the VodView
 * callbacks. Each callback wraps its result in a Message and posts it to the handler, so all UI
 * updates run inside handleMessage, chosen by the message's what code. onVisible starts loading.
 * When video info arrives (4010), bindVodInfo and checkAccess choose between the login overlay,
 * the examine overlay and starting playback. Progress and buffer bars are refreshed by 4015 and
 * 4016 messages that reschedule themselves every second until destroy clears the handler.
 */
package app.vod.mvp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.NoPageActivity;
import com.jd.jt2.app.bean.ObleRaBean;
import com.jd.jt2.app.bean.ObleRaWhiteUserBean;
import com.jd.jt2.app.bean.ThumbsupBean;
import com.jd.jt2.app.bean.VodTopicBean;
import com.jd.jt2.lib.widget.IconFontTextView;
import com.quanorio.media.player.jdcplayer.IMediaPlayer;
import com.quanorio.media.player.wrapper.QuanoRioVideoView;

import app.config.AppConfig;
import app.live.helper.LiveChatUtil;
import app.live.popup.SharePopup;
import app.live.popup.WhiteListDialog;
import app.oblera.common.ResultCallback;
import app.oblera.ui.ObleRaFragment;
import app.login3.LoginManager;
import app.ui.adapter.FragmentListPagerAdapter;
import app.util2.ImageLoader;
import app.util2.LogWriter;
import app.util2.StrUtils;
import app.util2.ThumbsupCache;
import app.util2.TimeFormatUtil;
import app.util2.ToastUtil;
import app.vod.mvp.listener.OnCommentListener;
import app.vod.mvp.listener.OnVodActionListener;
import app.vod.ui.VodInfoFragment;
import app.vod.ui.VodTopicFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 点播视频播放页视图
 */
public class VodPlayerView extends FrameLayout implements TabLayout.OnTabSelectedListener, View.OnClickListener, VodView, SeekBar.OnSeekBarChangeListener {
    /**
     * Used as the fragment tag when the whitelist dialog is shown.
     */
    public static final String TAG = VodPlayerView.class.getSimpleName();

    /**
     * Assigned only by the 4010 message. Comment sending, the apply form, share params, access
     * checks and playback all read it, so they assume video info has already arrived.
     */
    public ObleRaBean vodBean;

    public ImageView coverImage;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * shareIcon is the collect toggle, not a share button. Its current glyph text is the collected
     * state that onClick and the 4018 branch read back.
     */
    public IconFontTextView backIcon, playIcon, fullIcon, shareIcon, replayIcon;
    public QuanoRioVideoView player;
    public TextView currentTimeView;// 已播放
    public TextView tipsTimeView;
    public TextView totalTimeView;// 时长
    public SeekBar seekBar;
    public SharePopup shareHelper;
    /**
     * Holds whatever LiveChatUtil.toggleFullScreen last returned. Back handling and completion
     * both consult it.
     */
    public boolean fullScreen;
    /**
     * Holds the first page of comment topics. Later pages go straight to topicPage through
     * appendTopics and are not added here.
     */
    public List<VodTopicBean> topicList = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public RelativeLayout videoRoot;
    public RelativeLayout bottomLayout;
    public RelativeLayout loginLayout;
    public RelativeLayout replayLayout;
    public RelativeLayout examineLayout;
    public VodPresenter presenter;

    /**
     * Next comment page to request, starting at 1. Each 4012 response increments it and
     * loadFirstPage resets it. For example, once page 1 arrives it becomes 2, so onLoadMore asks
     * for page 2.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    public VodInfoFragment detailPage;
    public VodTopicFragment topicPage;
    public FragmentManager fragmentManager;
    public FragmentListPagerAdapter adapter;
    /**
     * True until onVisible has called loadVodInfo once. After that, onVisible resumes the existing
     * player instead of loading again.
     */
    public boolean firstLoad = true;
    /**
     * updateProgress samples these one second apart. Equal values while the player reports playing
     * count as a stall and show the progress bar. releasePlayer zeroes both.
     */
    public int lastPosition = 0;
    public int currentPosition = 0;
    public TextView nameView;
    public TextView loginView;
    public TextView statusView;
    public TextView failedDescView;
    /**
     * Re-read from the activity intent extra "trainingId" by loadVodInfo and loadTrainingInfo. It
     * is the id passed to every presenter request.
     */
    public String trainingId;
    public Context context;
    /**
     * Set by checkAccess when the user is not logged in. The next onVisible then reloads all data,
     * and the next 4010 message runs checkAccess instead of bindVodInfo.
     */
    public boolean needLogin;
    public WhiteListDialog whiteListDialog;
    /**
     * Filled by showWhiteUser. showApplyDialog reads its phone and hands it to the dialog.
     */
    public ObleRaWhiteUserBean whiteUserBean = null;
    public ProgressBar progressBar;
    public ConstraintLayout controllerLayout;
    /**
     * One-shot retry flag for onError. It is true between the first failure and the next error
     * callback.
     */
    public boolean retrying;
    public Activity activity;

    public VodPlayerView(@NonNull Activity activity, ObleRaFragment fragment) {
        super(activity);
        this.activity = activity;
        context = activity;
        // The fragment's child manager backs both the pager adapter and the whitelist dialog. It
        // is assigned before initView because initTabs uses it.
        fragmentManager = fragment.getChildFragmentManager();
        initView();
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Every code below is posted by one of the presenter callbacks further down, or by the
            // handler itself for 4015 and 4016.
            switch (msg.what) {
                case 4017: // 是否已收藏
                    String isCollection = (String) msg.obj;
                    String collectionLog = "VOD_IS_COLLECTION, collection = " + isCollection;
                    // Only "1" counts as collected. Any other value, including null, shows the
                    // uncollected icon.
                    if ("1".equals(isCollection)) {
                        setCollection(true);
                    } else {
                        setCollection(false);
                    }
                    break;
                case 4018: // 收藏结果
                    // Clears the double-tap guard set in onClick, whatever the result, so the
                    // button accepts taps again.
                    shareInProgress = false;
                    String collectionCode = (String) msg.obj;
                    String codeLog = "VOD_COLLECTION, code = " + collectionCode;
                    // "-10" writes a log entry and shows the vod_collection text, leaving the icon
                    // unchanged. Any other code flips the icon.
                    if ("-10".equals(collectionCode)) {
                        logCollection();
                        ToastUtil.showToast(context, getResources().getString(R.string.vod_collection));
                    } else {
                        // The glyph on screen is still the one from before the request, because
                        // only setCollection changes it. The uncollected glyph means a collect was
                        // sent and has now succeeded.
                        if ("\ue693".contentEquals(shareIcon.getText())) {
                            ToastUtil.showToast(context, getResources().getString(R.string.vod_collection_success));
                            setCollection(true);
                        } else {
                            ToastUtil.showToast(context, getResources().getString(R.string.vod_collection_cancel));
                            setCollection(false);
                        }
                    }
                    break;
                case 4019: // 申请提交后关闭弹窗
                    // Returning here ends handleMessage the same way break would.
                    if (whiteListDialog == null) {
                        return;
                    }
                    whiteListDialog.dismiss();
                    whiteListDialog = null;
                    // Status "2" makes showExamineStatus show the pending-review text and disable
                    // the apply button.
                    showExamineStatus("2");
                    break;
                case 4015: // 更新播放进度
                    // updateProgress reschedules 4015 itself, so this one message keeps a
                    // one-second loop going.
                    updateProgress();
                    break;
                case 4016: // 更新缓冲进度
                    updateBuffer();
                    break;
                case 4011: // 评论总数
                    if (detailPage != null) {
                        // msg.obj is the Long boxed in showTotalCount. Both pages get the same
                        // count.
                        detailPage.setTopicCount((Long) msg.obj);
                    }
                    if (topicPage != null) {
                        topicPage.setTopicCount((Long) msg.obj);
                    }
                    break;
                case 4013: // 发送评论结果
                    // The int comes from showStatus. 0 does nothing. 1 opens the detail page's
                    // chat and moves to the comments tab. 2 hides the topic page's comment input.
                    // Any nonzero status also reloads comment page 1.
                    int status = (int) msg.obj;
                    if (status == 0) {
                        return;
                    }
                    if (detailPage != null && status == 1) {
                        ToastUtil.showToast(context, "评论成功");
                        detailPage.showChat();
                        // Index 1 is the comments page, the second fragment added in initTabs.
                        viewPager.setCurrentItem(1);
                    }
                    if (topicPage != null && status == 2) {
                        ToastUtil.showToast(context, "评论成功");
                        topicPage.hideComment();
                    }
                    // Requests page 1 again so the new comment shows, and resets pageIndex so the
                    // reply replaces the list.
                    loadFirstPage();
                    break;
                case 4012: // 评论列表
                    if (topicPage == null) {
                        return;
                    }
                    // A response while pageIndex is 1 or less replaces the list; later ones
                    // append. Example: loadFirstPage sets 1, the reply replaces the list and sets
                    // 2, onLoadMore asks for page 2, and that reply appends and sets 3.
                    if (pageIndex <= 1) {
                        topicList.clear();
                        topicList.addAll((Collection<VodTopicBean>) msg.obj);
                        // commentTotal was stored by showTopics before it posted this message.
                        topicPage.setTopics(topicList, commentTotal);
                    } else {
                        topicPage.appendTopics((List<VodTopicBean>) msg.obj);
                    }
                    pageIndex++;
                    break;
                case 4014: // 评论回复列表
                    if (topicPage == null) {
                        return;
                    }
                    topicPage.addComments((List<VodTopicBean.CommentList>) msg.obj);
                    break;
                case 4010: // 加载视频详情
                    vodBean = (ObleRaBean) msg.obj;
                    // Any status other than "1" opens NoPageActivity with the title, and nothing
                    // is bound or played.
                    if (!"1".equals(vodBean.getStatus())) {
                        // 视频不是启用状态，跳转空页面
                        NoPageActivity.start(context, vodBean.getMainTitle());
                        return;
                    }
                    // The user was sent to log in. Only access is rechecked, so cover, title and
                    // detail binding are skipped on this pass. Clearing the flag first stops the
                    // next 4010 from taking this branch again.
                    if (needLogin) {
                        needLogin = false;
                        checkAccess();
                        return;
                    }
                    bindVodInfo();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Written by showTopics on its calling thread, then read in the 4012 branch.
     */
    public long commentTotal;
    /**
     * Double-tap guard for the collect button. onClick sets it and only the 4018 message clears
     * it.
     */
    public boolean shareInProgress;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back: // 返回
                // Outside full screen, back releases the player and closes the activity. In full
                // screen it only leaves full screen.
                if (!fullScreen) {
                    destroy();// 销毁播放器
                    activity.finish();
                    break;
                }
                fullScreen = LiveChatUtil.toggleFullScreen(activity);
                break;
            case R.id.icon_full:// 全屏控制
                fullScreen = LiveChatUtil.toggleFullScreen(activity);
                break;
            case R.id.icon_play:// 播放、暂停
                if (player == null) return;
                // The glyph set here on pause is the same one set in findViews and on completion.
                // The other glyph marks the playing state.
                if (player.isPlaying()) {
                    playIcon.setText("\ue6b5");
                    player.pause();
                } else {
                    playIcon.setText("\ue6b4");
                    player.start();
                }
                break;
            case R.id.icon_replay:// 重播按钮
                if (player == null) return;
                // Only the on-screen bars and times are zeroed. No seekTo is issued before
                // player.start.
                resetProgress();
                coverImage.setVisibility(View.GONE);
                replayLayout.setVisibility(View.GONE);
                playIcon.setText("\ue6b4");
                bottomLayout.setVisibility(VISIBLE);
                player.start();
                break;
            case R.id.icon_share:// 收藏
                // 防重点
                if (presenter == null || shareInProgress) {
                    return;
                }
                // 未登录时先登录
                if (!LoginManager.isLoggedIn()) {
                    // Logged-out users are sent to log in without setting the guard, so they can
                    // tap again afterwards.
                    LoginManager.startLogin(context);
                    return;
                }
                shareInProgress = true;

                // The glyph on screen picks the request: the uncollected glyph sends "1" to
                // collect, anything else sends "0" to cancel.
                if ("\ue693".contentEquals(shareIcon.getText())) { // 收藏
                    presenter.bindVod(trainingId, "1");
                } else {// 取消收藏
                    presenter.bindVod(trainingId, "0");
                }
                break;
            case R.id.rl_video_root: // 切换显示控制器布局
                // 如果显示登录布局不操作
                if (loginLayout.getVisibility() == VISIBLE) {
                    return;
                }
                if (controllerLayout.getVisibility() == VISIBLE) {
                    // INVISIBLE rather than GONE, so the video area keeps its layout when the
                    // controls hide.
                    controllerLayout.setVisibility(INVISIBLE);
                } else {
                    controllerLayout.setVisibility(VISIBLE);
                }
                break;
            case R.id.tv_login:// 登录
                LoginManager.startLogin(context);
                break;
            case R.id.tv_status:// 开通
                showApplyDialog();
                break;
        }
    }

    /**
     * The only place the collect glyph and colour change: red with one glyph when collected, white
     * with the other when not. onClick and the 4018 branch read this glyph back as the state.
     */
    private void setCollection(boolean isCollection) {
        String collectionLog = "setCollection, isCollection = " + isCollection;
        if (isCollection) {
            shareIcon.setText("\ue69e");
            shareIcon.setTextColor(ContextCompat.getColor(context, R.color.color_E2211B));
        } else {
            shareIcon.setText("\ue693");
            shareIcon.setTextColor(ContextCompat.getColor(context, R.color.color_white));
        }
    }

    /**
     * Handed to WhiteListDialog in showApplyDialog. It sends the form fields with the video's id,
     * org code and type, so vodBean must already be set.
     */
    public final ResultCallback applyListener = new ResultCallback() {
        @Override
        public void onResult(@NotNull String userName, @NotNull String house, @NotNull String phone, @NotNull String email) {
            if (presenter == null) {
                return;
            }
            presenter.submitVodRecord(userName, house, phone, email, vodBean.getTrainingId(), vodBean.getOrgCode(), vodBean.getTrainingType());
        }
    };

    /**
     * 详情页数据通知监听
     */
    public final OnVodActionListener detailListener = new OnVodActionListener() { // 详情页数据通知监听
        @Override
        public void onSendText(String comment) {
            if (presenter != null) {
                presenter.sendComment(comment, vodBean.getTrainingId(), null, null, 1);
            }
        }

        @Override
        public void onClickArea() {
            // Tapping the comment area of the detail page switches to the comments page.
            viewPager.setCurrentItem(1);
        }

        @Override
        public void onShare() {// 分享
            showShareDialog();
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-lays out the video area, full-screen icon and title for the new orientation.
        LiveChatUtil.adjustLayoutByOrientation(newConfig, context, 211, videoRoot, fullIcon, nameView);
    }

    /**
     * 评论页
     */
    public OnCommentListener commentListener = new OnCommentListener() {
        @Override
        public void onSendReply(String reply, String topicId, String toUserId) {
            if (presenter != null) {
                presenter.sendComment(reply, vodBean.getTrainingId(), topicId, toUserId, 2);
            }
        }

        @Override
        public void onLoadMore() {// 加载下一页
            // Requests pageIndex, which the previous 4012 response has already advanced.
            loadComments();
        }

        @Override
        public void onSendComment(String comment, int type) {
            if (presenter != null) {
                presenter.sendReply(comment, vodBean.getTrainingId(), type);
            }
        }
    };

    /**
     * The order matters. The layout must be inflated before findViews can find its children.
     * findViews must run before initTabs and bindListeners use the views. The presenter is
     * attached first so later load calls have a target.
     */
    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.vod_item, this, true);
        presenter = new VodPresenter();
        presenter.attachView(this);
        findViews();
        initTabs();
        bindListeners();
    }

    public final void bindListeners() {
        // Together with onTabSelected this keeps the pager and tabs in sync in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        backIcon.setText(context.getResources().getString(R.string.icon_back));
        backIcon.setTextColor(ContextCompat.getColor(context, R.color.white));
        backIcon.setOnClickListener(this);
        playIcon.setOnClickListener(this);
        fullIcon.setOnClickListener(this);
        replayIcon.setOnClickListener(this);
        videoRoot.setOnClickListener(this);
        loginView.setOnClickListener(this);
        shareIcon.setTextSize(17);
        // The collect icon starts uncollected until a 4017 message reports the real state.
        setCollection(false);
        shareIcon.setOnClickListener(this);
        statusView.setOnClickListener(this);
    }

    /**
     * Returns an empty map when video info has not arrived. Otherwise the link is built from
     * AppConfig.API_URL plus trainingId.
     */
    public final Map<String, String> buildShareParams() {
        Map<String, String> params = new HashMap<>();

        if (vodBean == null) {
            return params;
        }

        params.put("title", vodBean.getMainTitle());
        params.put("content", vodBean.getCourseIntroduction());
        params.put("url", AppConfig.API_URL + "/gateway/api/jtzx/v2/html/video/video-vod.html?infoId=" + trainingId);
        params.put("image", vodBean.getLecturerHead());
        params.put("type", "url");
        params.put("scene", "0");
        return params;
    }

    public final void initShare() {
        shareHelper = new SharePopup(activity);
    }

    public final void initTabs() {
        // Clearing first lets repeated calls rebuild the pages without duplicate tabs or
        // fragments.
        fragments.clear();
        tabLayout.removeAllTabs();
        detailPage = new VodInfoFragment(context, detailListener);
        fragments.add(detailPage);
        topicPage = new VodTopicFragment(context, commentListener);
        fragments.add(topicPage);
        tabLayout.addTab(tabLayout.newTab().setText("详情"));
        tabLayout.addTab(tabLayout.newTab().setText("评论"));
        adapter = new FragmentListPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(adapter);
        // With two pages the limit is 1, so both fragments stay alive and the handler can update
        // either one.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public final void findViews() {
        coverImage = findViewById(R.id.iv_bg);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        backIcon = findViewById(R.id.icon_back);
        playIcon = findViewById(R.id.icon_play);
        fullIcon = findViewById(R.id.icon_full);
        replayIcon = findViewById(R.id.icon_replay);
        player = findViewById(R.id.jd_player_view);
        seekBar = findViewById(R.id.vod_seekbar);
        totalTimeView = findViewById(R.id.tv_total_time);
        tipsTimeView = findViewById(R.id.tv_time_tips);
        currentTimeView = findViewById(R.id.tv_current_time);
        videoRoot = findViewById(R.id.rl_video_root);
        bottomLayout = findViewById(R.id.rl_bottom);
        loginLayout = findViewById(R.id.rl_live_login);
        replayLayout = findViewById(R.id.rl_replay);
        examineLayout = findViewById(R.id.rl_vod_examine);
        controllerLayout = findViewById(R.id.cl_controller);
        nameView = findViewById(R.id.tv_name);
        loginView = findViewById(R.id.tv_login);
        statusView = findViewById(R.id.tv_status);
        TextView descView = findViewById(R.id.tv_desc);
        failedDescView = findViewById(R.id.tv_failed_desc);
        progressBar = findViewById(R.id.progressBar);
        // Hidden until checkAccess shows it while playback starts. updateProgress then shows and
        // hides it for stalls.
        progressBar.setVisibility(GONE);
        playIcon.setText("\ue6b5");
        fullIcon.setText("\ue706");
        shareIcon = findViewById(R.id.icon_share);
        initShare();
        // Empties the like cache so onResume does not submit likes gathered before this page.
        ThumbsupCache.clearThumbsup();
        // Runs last because it needs seekBar and the time views found above.
        resetProgress();
    }

    /**
     * 返回键是否销毁当前页面
     */
    public boolean onBackPressed() {
        // 非全屏时销毁播放器
        if (!fullScreen) {
            // Returning false lets the caller go on with its normal back handling once the player
            // is released.
            destroy();
            return false;
        }
        // Returning true tells the caller the back press was used to leave full screen.
        fullScreen = LiveChatUtil.toggleFullScreen(activity);
        return true;
    }

    public void onDestroy() {
        // Player and handler are released first, then the presenter.
        destroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * 页面恢复时提交点赞
     */
    public void onResume() {
        // the page shows again (first time, or back from the log-in screen): load or resume
        onVisible();
        boolean isPlaying = player != null && player.isPlaying();
        // Likes are only sent once comments have loaded and the topic page exists.
        if (topicList.isEmpty() || topicPage == null) {
            return;
        }
        // 提交点赞
        List<ThumbsupBean> thumbsupList = ThumbsupCache.getThumbsupList();
        if (thumbsupList.isEmpty()) {
            return;
        }
        if (presenter == null) {
            return;
        }
        presenter.submitThumbsUp(thumbsupList);
    }

    public void onPause() {
    }

    public void onStop() {
        // Only pauses. The next onVisible starts the player again unless the replay screen is
        // showing.
        if (player != null) {
            player.pause();
        }
    }

    /**
     * 页面显示时处理
     */
    public void onVisible() {
        // 需要登录时，重新获取视频信息
        if (needLogin) {
            loadTrainingInfo();
            loadWhiteUser();
            loadDetail();
            return;
        }

        // 已加载过，继续播放
        if (player != null && !firstLoad) {
            // A finished video stays on the replay screen instead of restarting by itself.
            if (replayLayout.getVisibility() == VISIBLE) { // 处于播放完成状态
                return;
            }
            playIcon.setText("\ue6b4");
            player.start();
            return;
        }

        // 获取数据源
        loadVodInfo();
        firstLoad = false;
    }

    /**
     * 保存页面参数
     */
    public void putArguments(String token, Bundle arguments) {
        // Stores trainingId, which is null until a load method has read the intent, with a "vod"
        // marker under token in the caller's bundle.
        Bundle bundle = new Bundle();
        bundle.putString("trainingId", trainingId);
        bundle.putString("liveOrVod", "vod");
        arguments.putBundle(token, bundle);
    }

    /**
     * 重新加载评论首页
     */
    public final void loadFirstPage() {
        if (presenter == null) {
            return;
        }
        // Resetting to 1 makes the 4012 reply replace the list instead of appending.
        pageIndex = 1;
        presenter.loadVodPage(trainingId, 1, pageSize);
    }

    public final void loadTrainingInfo() {
        // The id is re-read from the intent on every call, before the presenter check.
        trainingId = activity.getIntent().getStringExtra("trainingId");
        if (presenter == null) {
            return;
        }
        presenter.loadVodById(trainingId);
    }

    public final void loadDetail() {
        if (presenter == null) {
            return;
        }
        presenter.loadVodDetail(trainingId);
    }

    public final void loadComments() {
        if (presenter == null) {
            return;
        }
        // Uses the current pageIndex without changing it; the 4012 reply advances it.
        presenter.loadComments(trainingId, pageIndex, pageSize);
    }

    public final void loadWhiteUser() {
        if (presenter == null) {
            return;
        }
        presenter.refresh();
    }

    public final void loadVodInfo() {
        trainingId = activity.getIntent().getStringExtra("trainingId");
        if (presenter == null) {
            return;
        }
        // Both page fields go to this first request, so pageIndex must still be 1 here for the
        // reply to replace the list.
        presenter.loadTopics(trainingId, pageIndex, pageSize);
    }

    /**
     * 销毁播放器
     */
    public final void destroy() {
        // After the first call both fields are null, so later calls return here.
        if (player == null && handler == null) {
            return;
        }
        releasePlayer();
        // Removing every pending message stops the 4015 and 4016 loops and drops queued presenter
        // results. Nulling the handler makes later callbacks return early.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        player = null;
    }

    /**
     * 释放播放器
     */
    public final void releasePlayer() {
        // The player field is kept. Zeroing both positions restarts stall detection.
        if (player != null) {
            player.pause();
            player.release(false); // 销毁
            player.stopPlayback();
            currentPosition = 0;
            lastPosition = 0;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Labels only change while the tip is visible, which onStartTrackingTouch sets during a
        // drag. Example: max 100, progress 25 and duration 200000 ms give 0.25, and 50000 ms is
        // formatted into both labels.
        if (tipsTimeView.getVisibility() == VISIBLE) {
            float percent = progress == 0 ? 0.0f : (float) (progress * 1.0 / seekBar.getMax());
            if (player == null || player.getDuration() == 0) {
                return;
            }
            String time = TimeFormatUtil.formatDuration(Math.round(player.getDuration() * percent));
            tipsTimeView.setText(time);
            currentTimeView.setText(time);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (tipsTimeView != null) {
            tipsTimeView.setVisibility(VISIBLE);
        }
        if (handler != null) {
            // Stops the progress loop so updateProgress cannot move the thumb while the user drags
            // it.
            handler.removeMessages(4015);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (tipsTimeView != null) {
            tipsTimeView.setVisibility(GONE);
        }

        int progress = seekBar.getProgress();
        int max = seekBar.getMax();
        // Dropping the thumb at the maximum issues no seek. Example: max 1000, progress 500 and
        // duration 600000 ms give seekTo(300000).
        if (progress >= 0 && progress < max) {
            float percent = (float) progress / max;
            int duration = (int) (player.getDuration() * percent);

            player.seekTo(duration);
        }

        if (handler != null) {
            // Restarts the one-second progress loop that the drag stopped.
            handler.sendEmptyMessage(4015);
        }
    }

    public final void updateProgress() {
        if (currentTimeView != null) {
            currentTimeView.setText(TimeFormatUtil.formatDuration(player.getCurrentPosition()));
        }
        currentPosition = player.getCurrentPosition();

        // A duration of 0 or less gives 0. Example: position 30000 ms of 120000 ms gives 0.25, and
        // with max 100 the bar is set to 25.
        float percent = player.getDuration() > 0 ? (float) (player.getCurrentPosition() * 1.0 / player.getDuration()) : 0.0f;
        if (percent >= 0.0f && percent <= 1.0f) {
            int seekbarProgress = Math.round(percent * seekBar.getMax());
            seekBar.setProgress(seekbarProgress);
        }

        // 播放中但进度未变化时显示加载中
        if (player.isPlaying()) {
            // Playing with no position change since the last tick shows the loading bar; otherwise
            // it hides.
            if (currentPosition == lastPosition) {
                progressBar.setVisibility(VISIBLE);
            } else {
                progressBar.setVisibility(GONE);
            }
        } else {
            progressBar.setVisibility(GONE);
        }
        lastPosition = currentPosition;

        // Reschedules itself. The loop ends only when 4015 is removed, during a drag, on error
        // retry or in destroy.
        handler.sendEmptyMessageDelayed(4015, 1000);
    }

    public final void updateBuffer() {
        int percent = player.getBufferPercentage();
        // The percentage is used as secondary progress without scaling by the bar's max.
        seekBar.setSecondaryProgress(percent);
        if (percent >= 100) {
            // Polling stops once buffering reports 100 or more; otherwise it checks again a second
            // later.
            return;
        }
        handler.sendEmptyMessageDelayed(4016, 1000);
    }

    /**
     * 重置进度
     */
    public final void resetProgress() {
        // Zeroes the current and tip labels and both bar levels. The total time label is left as
        // it is.
        if (currentTimeView != null) {
            currentTimeView.setText(TimeFormatUtil.formatDuration(0));
        }
        if (tipsTimeView != null) {
            tipsTimeView.setText(TimeFormatUtil.formatDuration(0));
        }
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
    }

    /**
     * Binds the cover, the title and the detail page's data, then runs checkAccess, which may
     * start playback.
     */
    public final void bindVodInfo() {
        // 加载封面
        ImageLoader.loadImage(context, vodBean.getCoverImgUrl(), coverImage);
        // 视频名称
        nameView.setText(vodBean.getMainTitle());

        // 传递详情数据
        if (detailPage != null) {
            detailPage.setVodBean(vodBean);
        }

        checkAccess(); // 检测访问权限
    }

    /**
     * Sets the source from vodBean each time, which lets onError reuse this call after releasing
     * the player.
     */
    public final void startPlayback() {
        if (player == null) {
            return;
        }
        player.setVideoPath(vodBean.getVideoUrl());
        player.start();
        player.setScalingMode(3);
    }

    /*
     * 分享
     */
    public final void showShareDialog() {
        // Creates the popup again if it is missing, then shows it with the current share params.
        if (shareHelper == null) {
            initShare();
        }
        Map<String, String> params = buildShareParams();
        shareHelper.showWithParams(params);
    }

    @Override
    public void showComments(List<VodTopicBean.CommentList> commentList) { // 加载评论回调
        // Posting through the handler runs the update in handleMessage. After destroy the handler
        // is null and the result is dropped.
        if (handler == null) return;
        Message msg = Message.obtain();
        msg.what = 4014;
        msg.obj = commentList;
        handler.sendMessage(msg);
    }


    /**
     * 开通信息
     */
    public final void showApplyDialog() {
        // Users with no phone on record get the bind-phone dialog instead of the form.
        if (StrUtils.isEmpty(whiteUserBean.getPhone())) {
            LiveChatUtil.showBindPhoneDialog(context);
            return;
        }
        // The dialog is built once and reused. The 4019 message dismisses and clears it, so the
        // next tap builds a new one.
        if (whiteListDialog == null) {
            whiteListDialog = new WhiteListDialog();
            whiteListDialog.setData(vodBean, applyListener, whiteUserBean);
        }
        whiteListDialog.show(fragmentManager, TAG);
    }

    @Override
    public void showVodInfo(ObleRaBean vod) { // 加载视频详情回调
        if (handler == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 4010;
        msg.obj = vod;
        handler.sendMessage(msg);
    }

    /**
     * The string carries the collected flag read in the 4017 branch.
     */
    @Override
    public void showMessage(String message) { // 提示是否收藏
        if (handler == null) return;
        Message msg = handler.obtainMessage(4017, message);
        handler.sendMessage(msg);
    }

    /**
     * Access checks run in order: login first, then the whitelist rules, then playback setup.
     */
    public final void checkAccess() {
        if (!LoginManager.isLoggedIn()) { // 没有登录
            // Marks the page to reload once the user comes back logged in; see onVisible and the
            // 4010 branch.
            needLogin = true;
            loginLayout.setVisibility(VISIBLE);
            return;
        }

        loginLayout.setVisibility(GONE);

        // Only non-"ERP_USER" identities on a video with limit "2" go through the whitelist
        // checks. Everyone else goes straight to playback.
        if (!"ERP_USER".equals(vodBean.getUserIdentity()) && "2".equals(vodBean.getVideoLimit())) {
            // 白名单状态
            String status = vodBean.getVideoApplyStatus();
            String useStatus = vodBean.getVideoApplyUseStatus();
            // 检测是否有试听权限
            if (StrUtils.isEmpty(useStatus) || "0".equals(useStatus)) {
                examineLayout.setVisibility(VISIBLE);
                showExamineStatus("9");
                return;
            }
            // 白名单未通过
            if (!"1".equals(status)) {
                examineLayout.setVisibility(VISIBLE);
                showExamineStatus(status);
                return;
            }
        }
        examineLayout.setVisibility(GONE);

        // Stays visible until the first progress tick after prepare decides whether playback is
        // stalled.
        progressBar.setVisibility(VISIBLE);
        // 监听成功播放回调
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                String preparedLog = "onPrepared, getDuration = " + iMediaPlayer.getDuration();
                String timer = TimeFormatUtil.formatDuration(iMediaPlayer.getDuration());
                String timerLog = "timer = " + timer;
                // The total time label is set once, from the duration reported at prepare time.
                totalTimeView.setText(timer);
                coverImage.setVisibility(GONE);
                replayLayout.setVisibility(GONE);
                playIcon.setText("\ue6b4");
                bottomLayout.setVisibility(VISIBLE);
                // Starts both one-second loops, 4015 for progress and 4016 for buffering.
                Message updateMessage = handler.obtainMessage(4015);
                handler.sendMessage(updateMessage);
                Message bufferMessage = handler.obtainMessage(4016);
                handler.sendMessage(bufferMessage);
            }
        });
        // 播放完成回调
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                if (player != null) {
                    player.pause();
                }
                String completionLog = "onCompletion, isFull = " + fullScreen;
                if (fullScreen) {
                    // Finishing in full screen drops back to normal layout so the replay overlay
                    // is seen.
                    fullScreen = LiveChatUtil.toggleFullScreen(activity);
                }

                coverImage.setVisibility(VISIBLE);
                playIcon.setText("\ue6b5");
                bottomLayout.setVisibility(GONE);
                replayLayout.setVisibility(VISIBLE);
            }
        });
        // 失败回调
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                // The player is released before either path. The retry reuses the same view
                // through startPlayback.
                releasePlayer();

                // 首次失败时重试一次
                if (!retrying) {
                    retrying = true;
                    if (handler != null) {
                        handler.removeMessages(4015);
                        handler.removeMessages(4016);
                    }
                    startPlayback();
                    return true;
                }

                retrying = false;

                // Only errors with what -10000 show a toast, with extra choosing the text. Other
                // errors end silently.
                if (what == -10000) {
                    if (extra == -40011) {
                        ToastUtil.showToast(context, "视频加载失败，请稍后重试。");
                    } else if (extra == -40009) {
                        ToastUtil.showToast(context, "文件不存在或者已被删除。");
                    } else if (extra == -40006) {
                        ToastUtil.showToast(context, "不支持的视频格式。");
                    } else if (extra == -110) {
                        ToastUtil.showToast(context, "视频加载超时。");
                    } else {
                        ToastUtil.showToast(context, "播放器返回错误");
                    }
                }

                return true;
            }
        });

        startPlayback(); // 播放
    }

    @Override
    public void showTotalCount(long total) { // 加载评论总数回调
        if (handler == null) return;
        Message msg = Message.obtain();
        msg.what = 4011;
        msg.obj = total;
        handler.sendMessage(msg);
    }

    @Override
    public void showTopics(List<VodTopicBean> vodTopics, long total) {
        if (handler == null) return;
        // Stored before posting so the 4012 branch can hand it to setTopics.
        commentTotal = total;
        Message msg = Message.obtain();
        msg.what = 4012;
        msg.obj = vodTopics;
        handler.sendMessage(msg);
    }

    @Override
    public void showStatus(int status) {
        if (handler == null) return;
        Message msg = Message.obtain();
        msg.what = 4013;
        msg.obj = status;
        handler.sendMessage(msg);
    }

    /*
     * 收藏
     */
    @Override
    public void showNotice(String message) {
        if (handler == null) return;
        Message msg = handler.obtainMessage(4018, message);
        handler.sendMessage(msg);
    }

    /*
     * 申请提交后关闭弹窗
     */
    @Override
    public void showLoading() {
        if (handler == null) return;
        Message msg = handler.obtainMessage(4019);
        handler.sendMessage(msg);
    }

    /*
     * 白名单列表数据
     */
    @Override
    public void showWhiteUser(ObleRaWhiteUserBean data) {
        // Assigned directly, not through the handler.
        this.whiteUserBean = data;
    }

    /**
     * 显示审核状态
     */
    public final void showExamineStatus(String status) {
        // Status "9" only hides the failure text and leaves the apply button as it was.
        if ("9".equals(status)) {
            // 无试听权限
            failedDescView.setVisibility(GONE);
            return;
        }
        // "2" and "0" set their own label. Any other status keeps the previous label but is still
        // greyed and disabled below.
        if ("2".equals(status)) {
            // 审核中
            statusView.setText(R.string.live_vod_white_examining);
        } else if ("0".equals(status)) {
            // 审核失败
            statusView.setText(R.string.live_vod_white_examine_failed);
        }
        statusView.setTextColor(ContextCompat.getColor(context, R.color.color_BBBCBB));
        // Disabling the button blocks another application while one is under review or has failed.
        statusView.setEnabled(false);
        failedDescView.setVisibility(VISIBLE);
        setExamineText(status, failedDescView);
    }

    /*
     * 设置审核提示信息
     */
    public final void setExamineText(String status, TextView description) {
        // Builds a prefix only for "2" (applying) and "0" (failed, with the org name); other
        // statuses get just the link.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if ("2".equals(status)) {
            builder.append(context.getString(R.string.white_applying));
            builder.append(" ");
        } else if ("0".equals(status)) {
            builder.append(String.format(context.getString(R.string.white_applying_failed), vodBean.getOrgName()));
            builder.append(" ");
        }

        // 拼接超链联系客服
        String linkText = context.getString(R.string.white_customer);
        // The whole link text is one clickable span that opens customer service in the link
        // colour, underlined.
        SpannableString span = new SpannableString(linkText);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                LiveChatUtil.openCustomerService(context);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.color_4E7EF4_E2211B));
                ds.setUnderlineText(true);
            }
        }, 0, linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(span);
        description.setText(builder);
        // A ClickableSpan only gets taps when the TextView has LinkMovementMethod.
        description.setMovementMethod(LinkMovementMethod.getInstance());

        // 去掉点击时的高亮背景
        description.setHighlightColor(Color.TRANSPARENT);
    }

    public final void logCollection() {
        // The time is in whole seconds, since the integer division drops the milliseconds.
        Map<String, Object> logMap = new HashMap<>();
        logMap.put("objectSource", 2);
        logMap.put("datasource", 2);
        logMap.put("user_id", AppConfig.DEFAULT_USER_ID);
        long time = System.currentTimeMillis() / 1000;
        logMap.put("time", time);
        LogWriter.writeLog("vodCollectionAsyncWriteLog", logMap);
    }

}
