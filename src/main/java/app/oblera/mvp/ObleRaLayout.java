/*
 * Drives a live-class screen: on construction it inflates the layout, attaches a presenter and
 * asks it to join the training named by the activity intent's "trainingId". Presenter callbacks,
 * player status strings and a repeating timer all post coded messages to one Handler, which
 * applies them to views and fragments on that Handler's thread. When the live data arrives, the
 * layout builds player init params, creates a Player and four tab pages that share it, then shows
 * a login prompt, a countdown or a restriction notice, or joins the room. The choice depends on
 * login state, start time and fields of the bean. The host must call release() to leave the
 * player, cancel the timer and drop pending messages.
 */
package app.oblera.mvp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.media.IVideoIndication;
import com.gensee.player.Player;
import com.gensee.view.GSGLVideoView;
import com.google.android.material.tabs.TabLayout;
import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.NoPageActivity;
import com.jd.jt2.app.bean.ChatStatusResponseBean;
import com.jd.jt2.app.bean.ObleRaBean;
import com.jd.jt2.app.bean.ObleRaResponseBean;
import com.jd.jt2.app.bean.ObleRaWhiteUserBean;
import com.jd.jt2.app.bean.LoginResponseBean;
import com.jd.jt2.lib.widget.IconFontTextView;
import com.jd.jt2.lib.widget.NoScrollViewPager;

import app.ui.adapter.FragmentListPagerAdapter;
import app.oblera.ui.ObleRaFragment;
import app.live.qa.ChatFragment;
import app.live.qa.DocFragment;
import app.live.qa.VodInfoFragment;
import app.live.qa.QaFragment;
import app.live.player.MessageListener;
import app.live.player.PlayerEventListener;
import app.live.helper.LiveChatUtil;
import app.live.popup.SharePopup;
import app.config.AppConfig;
import app.login3.LoginManager;
import app.util2.StrUtils;
import app.util2.TimeFormatUtil;
import app.util2.ImageLoader;
import app.util2.JsonUtils;
import app.util2.ListUtils;
import app.util2.WebViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Live player layout: gensee video, detail/doc tabs, start countdown, login prompt and share.
 */
@SuppressLint("HandlerLeak")
public class ObleRaLayout extends FrameLayout
        implements View.OnClickListener, TabLayout.OnTabSelectedListener,
        ObleRaView {

    private static final String TAG = ObleRaLayout.class.getSimpleName();
    private Context context;
    private Activity activity;
    /**
     * Attached in initView. Its results come back through the ObleRaView methods below, which post
     * to the handler.
     */
    private ObleRaPresenter presenter;

    private GSGLVideoView videoView;
    private ImageView bgImage;
    private RelativeLayout videoRootLayout;
    private ProgressBar progressBar;
    private ConstraintLayout controllerLayout;

    private IconFontTextView backIcon, fullIcon, shareIcon;
    private TextView nameText;

    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private RelativeLayout liveEndLayout, pauseLayout, countdownLayout, playingLayout, bottomLayout,
            loginLayout;
    private FragmentListPagerAdapter pagerAdapter;
    private TextView countdownText, loginText;

    private ConstraintLayout vodControllerLayout;

    /**
     * Set when the user is not logged in. While it is true, onResume requests the data again, and
     * the 4000 message clears it and takes the checkLoginAndJoin path instead of building new
     * tabs.
     */
    private boolean needLogin;
    /**
     * Holds whatever LiveChatUtil.toggleFullScreen last returned. The back icon and onBackPressed
     * read it to choose between leaving full screen and leaving the screen.
     */
    private boolean fullScreen;

    private Player player;
    private InitParam initParam;
    private PlayerEventListener roomHelper;
    /**
     * Set by showObleRa, then offset in buildInitParam before it is handed to the player.
     */
    private long userId;
    private String trainingId;
    /**
     * Assigned only by the 4000 message. Most setup methods dereference it, so they can only run
     * after that message.
     */
    private ObleRaBean liveBean;
    private ObleRaWhiteUserBean whiteUser = null;
    private SharePopup sharePopup;

    private FragmentManager fragmentManager;

    /**
     * Filled in setupTabs in tab order: detail, document, chat, Q&A.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private DocFragment docFragment;
    private ChatFragment chatFragment;
    private QaFragment interactFragment;
    private VodInfoFragment detailFragment;
    /**
     * Copy of the chats passed to showObleRa. Message 4008 hands it to the chat page.
     */
    private List<ObleRaResponseBean.ChatList> chatList = new ArrayList<>();

    /**
     * The pager pages are owned by the given fragment's child fragment manager. The activity
     * serves as both host and Context.
     */
    public ObleRaLayout(@NonNull Activity activity, ObleRaFragment fragment) {
        super(activity);
        this.activity = activity;
        this.context = activity;
        this.fragmentManager = fragment.getChildFragmentManager();
        initView();
    }

    private void initView() {
        // Inflates live_item with this layout as parent, so findViewById below searches the
        // inflated children.
        View.inflate(context, R.layout.live_item, this);
        presenter = new ObleRaPresenter();
        presenter.attachView(this);
        findViews();

        userId = 0L;
        // showObleRa refills this list, so it starts empty for each layout.
        chatList.clear();
        // If the activity is already finishing, no listeners are bound and no data is requested,
        // which leaves the layout inert.
        if (AppApplication.isActivityFinished(activity)) {
            return;
        }

        bindListeners();

        loadLiveData();
    }

    /**
     * 查找控件
     */
    @SuppressLint("WrongViewCast")
    private void findViews() {
        videoView = findViewById(R.id.imvideoview);
        bgImage = findViewById(R.id.iv_bg);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        backIcon = findViewById(R.id.icon_back);
        liveEndLayout = findViewById(R.id.rl_live_end);
        pauseLayout = findViewById(R.id.rl_live_pause);
        countdownLayout = findViewById(R.id.rl_countdown);
        videoRootLayout = findViewById(R.id.rl_video_root);
        bottomLayout = findViewById(R.id.rl_bottom);
        loginLayout = findViewById(R.id.rl_live_login);
        playingLayout = findViewById(R.id.rl_live_playing);
        countdownText = findViewById(R.id.tv_countdown);
        loginText = findViewById(R.id.tv_login);
        fullIcon = findViewById(R.id.icon_full);
        // Icon-font views take their glyph as text.
        fullIcon.setText("\uE706");
        shareIcon = findViewById(R.id.icon_share);
        shareIcon.setText("\uE6A2");
        shareIcon.setVisibility(VISIBLE);
        nameText = findViewById(R.id.tv_name);

        progressBar = findViewById(R.id.progressBar);
        // The progress bar and the VOD controller are hidden from the start; nothing else in this
        // layout shows them.
        progressBar.setVisibility(GONE);

        vodControllerLayout = findViewById(R.id.cl_vod_controller);
        vodControllerLayout.setVisibility(INVISIBLE);

        controllerLayout = findViewById(R.id.cl_controller);
    }

    private void bindListeners() {
        // roomHelper is the callback passed to player.join, so player status strings reach
        // roomListener.
        roomHelper = new PlayerEventListener(activity, roomListener);
        // Page swipes update the selected tab here, and onTabSelected moves the pager when a tab
        // is tapped, so the two stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(this);
        backIcon.setText(context.getResources().getString(R.string.icon_back));
        backIcon.setTextColor(ContextCompat.getColor(context, R.color.white));
        backIcon.setOnClickListener(this);
        fullIcon.setOnClickListener(this);
        videoRootLayout.setOnClickListener(this);
        loginText.setOnClickListener(this);
        shareIcon.setTextColor(ContextCompat.getColor(context, R.color.white));
        shareIcon.setOnClickListener(this);
        initShare();
    }

    /**
     * 初始化分享
     */
    private void initShare() {
        sharePopup = new SharePopup(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Outside full screen this mutes and finishes the activity. In full screen it only
            // leaves full screen, and the toggle result is stored.
            case R.id.icon_back:
                if (!fullScreen) {
                    muteAudio();
                    activity.finish();
                    break;
                }
                fullScreen = LiveChatUtil.toggleFullScreen(activity);
                break;
            case R.id.icon_full:
                fullScreen = LiveChatUtil.toggleFullScreen(activity);
                break;
            case R.id.icon_share:
                // Recreates the popup if it is missing, so the share icon works even without a
                // prior initShare call.
                if (sharePopup == null) {
                    initShare();
                }
                // Before any live data has arrived, this map is empty.
                Map<String, String> data = buildShareParams();
                sharePopup.showWithParams(data);
                break;
            case R.id.rl_video_root:
                // While the login prompt shows, taps on the video do not toggle the controls.
                if (loginLayout.getVisibility() == VISIBLE) {
                    return;
                }
                if (controllerLayout.getVisibility() == VISIBLE) {
                    controllerLayout.setVisibility(INVISIBLE);
                } else {
                    controllerLayout.setVisibility(VISIBLE);
                }
                break;
            case R.id.tv_login:
                LoginManager.startLogin(context);
                break;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-lays out the video area, the full-screen icon and the title for the new orientation.
        LiveChatUtil.adjustLayoutByOrientation(newConfig, context, 211, videoRootLayout, fullIcon, nameText);
    }

    /**
     * 监听直播间回调
     */
    private PlayerEventListener.StatusCallback roomListener = new PlayerEventListener.StatusCallback() {
        @Override
        public void onStatusChanged(String msg) {
            // Forwards the status as message 4001, so it is handled on the Handler's thread rather
            // than on the thread that delivered the callback.
            Message message = Message.obtain();
            message.what = 4001;
            message.obj = msg;
            handler.sendMessage(message);
        }
    };

    /**
     * 详情界面刷新页面回调
     */
    private MessageListener controlListener = new MessageListener() {
        @Override
        public void onRefresh() {
            if (presenter == null) {
                return;
            }
            // A refresh from the detail page re-sends the join request for the current trainingId.
            // The answer comes back through showObleRa.
            presenter.sendMessage(trainingId);
        }

        @Override
        public void onMessage(String trainingType, String cardNo, String subsidiaryCode, String params) {
            if (presenter == null) {
                return;
            }
            // liveBean is set by now, because this listener reaches the detail page only in
            // setupTabs, which runs after the 4000 message has assigned it.
            presenter.submitForm(
                    trainingType,
                    cardNo,
                    subsidiaryCode,
                    params,
                    liveBean.getTrainingId(),
                    liveBean.getOrgCode(),
                    liveBean.getTrainingType()
            );
        }
    };

    /**
     * 监听切换标签
     * @param tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        // Tapping a tab moves the pager to the same index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }



    /**
     * 查询直播课详情
     */
    private void loadLiveData() {
        // Read again on every call, including the reload from onResume.
        trainingId = activity.getIntent().getStringExtra("trainingId");
        if (presenter != null) {
            presenter.joinChat(trainingId);
        }
    }

    /**
     * 检查直播状态
     */
    private void checkLiveEnded() {
        // Times are in seconds. With a start time of 1000 and a current time of 1601, 1601 > 1000
        // + 600, so the end view is shown. At 1600 or earlier, nothing changes.
        if (System.currentTimeMillis() / 1000 > liveBean.getTrainStartDttm() + 10 * 60) {
            showLiveEnded();
        }
    }

    /**
     * 显示直播结束
     */
    private void showLiveEnded() {
        // Shows the background image and the end banner, hides the bottom bar, frees the player
        // and pins the pager to the detail page.
        bgImage.setVisibility(VISIBLE);
        liveEndLayout.setVisibility(VISIBLE);
        bottomLayout.setVisibility(GONE);
        releasePlayer();
        lockPager();
        if (detailFragment == null) {
            return;
        }
        detailFragment.setBottomVisible(false);
    }

    /**
     * 释放直播
     */
    private void releasePlayer() {
        if (player != null) {
            // Leaves the room before releasing the player's resources.
            player.leave();
            player.release(getContext());
        }
    }

    private void setupAndStart() {
        // The params must exist before startPlayer, because setupTabs hands initParam to the chat
        // and Q&A pages.
        initParam = buildInitParam();
        startPlayer();
        checkLiveEndedLater();
    }

    private void checkLoginAndJoin() {
        // This path creates no new player or pages. It reuses those from the first setupAndStart
        // and only pushes fresh params and the bean into them.
        if (!LoginManager.isLoggedIn()) {
            needLogin = true;
            loginLayout.setVisibility(VISIBLE);
            return;
        }
        initParam = buildInitParam();
        applyLiveParams();
        checkLiveEndedLater();
    }

    private void applyLiveParams() {
        if (chatFragment != null) {
            chatFragment.setInitParam(initParam);
        }
        if (interactFragment != null) {
            interactFragment.setInitParam(initParam);
        }
        if (detailFragment != null) {
            detailFragment.setVodBean(liveBean);
        }
    }

    private Map<String, String> buildShareParams() {
        Map<String, String> params = new HashMap<>();
        if (liveBean == null) {
            return params;
        }
        params.put("title", liveBean.getMainTitle());
        params.put("content", liveBean.getCourseIntroduction());
        // The shared link is built from the API base URL and the current trainingId.
        String url = AppConfig.API_URL + "/gateway/api/jtzx/v2/html/video/video-live.html?infoId=" + trainingId;
        params.put("url", url);
        params.put("image", liveBean.getLecturerHead());
        params.put("type", "url");
        params.put("scene", "0");
        return params;
    }

    private InitParam buildInitParam() {
        InitParam initParam = new InitParam();
        initParam.setDomain(liveBean.getSite());
        // A non-empty owner code is used as the room number. Otherwise the owner id becomes the
        // live id.
        if (StrUtils.isNotEmpty(liveBean.getOwnerCode())) {
            initParam.setNumber(liveBean.getOwnerCode());
        } else {
            initParam.setLiveId(liveBean.getOwnerid());
        }

        // The nickname comes from the stored user JSON. For example, the username "li" becomes
        // "li(A)".
        String user = WebViewUtils.storage.decodeString("user");
        LoginResponseBean.UserData data = JsonUtils.fromJson(user, LoginResponseBean.UserData.class);
        String name = "setInitParam, name = " + data.getUsername();
        initParam.setNickName(data.getUsername() + "(A)");
        if (StrUtils.isNotEmpty(liveBean.getAuthorCode())) {
            initParam.setJoinPwd(liveBean.getAuthorCode());
        }
        // A ctx of "webcast" selects the WEBCAST service type. Any other value, including null,
        // selects TRAINING.
        if ("webcast".equals(liveBean.getCtx())) {
            initParam.setServiceType(ServiceType.WEBCAST);
        } else {
            initParam.setServiceType(ServiceType.TRAINING);
        }
        // Adds to the current field rather than replacing it. For example, with userId 123 from
        // showObleRa, the player gets 90000000123. A second call without a fresh showObleRa
        // would add the offset again.
        userId += 90000000000L;
        name = "setInitParam, liveUserId = " + userId;
        initParam.setUserId(userId);
        return initParam;
    }

    private void startPlayer() {
        tabLayout.setVisibility(VISIBLE);
        // Old tabs are removed before setupTabs adds four new ones, and a fresh Player is created
        // each time this runs.
        tabLayout.removeAllTabs();
        player = new Player();
        setupTabs();
    }

    private void setupTabs() {
        // The detail and document pages take the player through their constructors.
        detailFragment = new VodInfoFragment(player, context, liveBean, controlListener);
        fragments.add(detailFragment);

        docFragment = new DocFragment(player, context);
        fragments.add(docFragment);

        // The chat and Q&A pages take the player, context and init params through their fields.
        chatFragment = new ChatFragment();
        chatFragment.context = context;
        chatFragment.player = player;
        chatFragment.initParam = initParam;
        fragments.add(chatFragment);

        interactFragment = new QaFragment();
        interactFragment.context = context;
        interactFragment.player = player;
        interactFragment.initParam = initParam;
        fragments.add(interactFragment);

        // Tab labels are added in the same order as the fragments, so tab index and page index
        // match.
        tabLayout.addTab(tabLayout.newTab().setText("详情"));
        tabLayout.addTab(tabLayout.newTab().setText("文档"));
        tabLayout.addTab(tabLayout.newTab().setText("聊天"));
        tabLayout.addTab(tabLayout.newTab().setText("问答"));
        pagerAdapter = new FragmentListPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive. With the four tabs built here the limit is 3.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Swiping starts enabled. The later lockPager calls turn it off in states where the room
        // is not joined.
        viewPager.setNoScroll(false);
    }

    private void checkLiveEndedLater() {
        // Title and background image are set before the login check, so they show even behind the
        // login prompt.
        nameText.setText(liveBean.getMainTitle());
        ImageLoader.loadImage(context, liveBean.getShareImgUrl(), bgImage);
        if (!LoginManager.isLoggedIn()) {
            needLogin = true;
            loginLayout.setVisibility(VISIBLE);
            lockPager();
            return;
        } else {
            loginLayout.setVisibility(GONE);
        }
        // The chat page has its init params here (setupTabs or applyLiveParams): past chats join
        // its list, and the audit poll starts (every 3 s, a period chosen here: the code gives none).
        handler.sendEmptyMessage(4008);
        timer.schedule(task, 3000, 3000);
        // The video view is bound and set to fill mode before any join. A "changeVideoSize" status
        // later switches it to the adaptive mode.
        player.setGSVideoView(videoView);
        videoView.setRenderMode(IVideoIndication.RenderMode.RM_FILL_XY);
        if (detailFragment != null) {
            detailFragment.setWhiteUser(whiteUser);
        }
        long now = System.currentTimeMillis() / 1000;
        // If the start time has passed, the user identity and the apply and limit fields decide
        // between joining and showing the playing notice. Otherwise the countdown runs.
        if (liveBean.getTrainStartDttm() <= now) {
            // ERP_USER joins without any check of the apply or limit fields.
            if ("ERP_USER".equals(liveBean.getUserIdentity())) {
                joinRoom();
                return;
            }

            // A video apply-use status of "0", or a video limit of "2" without an apply status of
            // "1", shows the playing notice and locks the pager. All other combinations join.
            if ("0".equals(liveBean.getVideoApplyUseStatus())) {
                playingLayout.setVisibility(VISIBLE);
                lockPager();
            } else if ("2".equals(liveBean.getVideoLimit()) && !"1".equals(liveBean.getVideoApplyStatus())) {
                playingLayout.setVisibility(VISIBLE);
                lockPager();
            } else {
                joinRoom();
            }

        } else {
            countdownLayout.setVisibility(VISIBLE);
            tickCountdown();
            lockPager();
        }
    }

    /**
     * Hides the tabs, forces the detail page and disables swiping. The hidden tab bar also makes
     * muteAudio and unmuteAudio do nothing.
     */
    private void lockPager() {
        tabLayout.setVisibility(View.GONE);
        viewPager.setCurrentItem(0);
        viewPager.setNoScroll(true);
    }

    private void unlockPager() {
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(0);
        viewPager.setNoScroll(false);
    }

    /**
     * Reschedules itself through message 4002 every second. For example, a start time 65 s ahead
     * gives diff 65, which is formatted and shown, with the next tick after 1 s. Once diff reaches
     * 0 or less, the countdown is hidden and the limit check below decides between the notice and
     * joining.
     */
    private void tickCountdown() {
        // 计算剩余时间并格式化输出
        long currentTime = System.currentTimeMillis() / 1000;
        long diff = liveBean.getTrainStartDttm() - currentTime;
        if (diff > 0) {
            String countdown = TimeFormatUtil.formatElapsed(diff);
            setCountDownTextSize(countdown);

            Message message = Message.obtain();
            message.what = 4002;
            handler.sendMessageDelayed(message, 1000);
        } else {
            countdownLayout.setVisibility(GONE);
            if (detailFragment != null) {
                detailFragment.onPlayingChanged(true);
            }
            if ("2".equals(liveBean.getVideoLimit()) && !"1".equals(liveBean.getVideoApplyStatus())) {
                playingLayout.setVisibility(VISIBLE);
                lockPager();
            } else {
                playingLayout.setVisibility(GONE);
                unlockPager();
                player.join(context, initParam, roomHelper);
            }
        }
    }

    /**
     * 设置倒计时文字大小
     * @param msg
     */
    private void setCountDownTextSize(String msg) {
        // Every unit character (day, hour, minute, second) gets a 14 dp span, so the numbers keep
        // the view's own size while the units render at 14 dp. The day character is handled only
        // when the text contains it.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(msg);
        int firstIndex = msg.indexOf("时");
        int secondIndex = msg.indexOf("分");
        int thirdIndex = msg.indexOf("秒");

        if (msg.contains("天")) {
            int dayIndex = msg.indexOf("天");
            AbsoluteSizeSpan daySpan = new AbsoluteSizeSpan(14, true);
            builder.setSpan(daySpan, dayIndex, dayIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        AbsoluteSizeSpan hourSpan = new AbsoluteSizeSpan(14, true);
        builder.setSpan(hourSpan, firstIndex, firstIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        AbsoluteSizeSpan minuteSpan = new AbsoluteSizeSpan(14, true);
        builder.setSpan(minuteSpan, secondIndex, secondIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        AbsoluteSizeSpan secondSpan = new AbsoluteSizeSpan(14, true);
        builder.setSpan(secondSpan, thirdIndex, thirdIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        countdownText.setText(builder);
    }

    private void joinRoom() {
        // Clears the notice and countdown overlays and unlocks the tabs before joining with
        // roomHelper as the status callback.
        playingLayout.setVisibility(GONE);
        unlockPager();
        countdownLayout.setVisibility(GONE);
        player.join(context, initParam, roomHelper);
    }

    /**
     * Outside full screen, it mutes and returns false so the host handles back. In full screen, it
     * toggles out and returns true to consume the press.
     */
    public boolean onBackPressed() {
        if (!fullScreen) {
            muteAudio();
            return false;
        }
        fullScreen = LiveChatUtil.toggleFullScreen(activity);
        return true;
    }

    public void onResume() {
        // After a login prompt, returning to the screen requests the data again. The resulting
        // 4000 message then takes the checkLoginAndJoin path.
        if (needLogin) {
            loadLiveData();
        }
        unmuteAudio();
    }

    /**
     * 不播放声音
     */
    public void muteAudio() {
        // Skipped while the tab bar is hidden or no player exists.
        if (tabLayout.getVisibility() == GONE) {
            return;
        }
        if (player == null) {
            return;
        }
        player.audioSet(true);
    }

    /**
     * 播放声音
     */
    private void unmuteAudio() {
        if (tabLayout.getVisibility() == GONE) {
            return;
        }
        if (player == null) {
            return;
        }
        player.audioSet(false);

    }

    public void release() {
        // Frees the player, stops the poll timer, drops every queued handler message and then
        // destroys the presenter, so no message touches views after this.
        releasePlayer();
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void showObleRa(ObleRaBean live, long userId, List<ObleRaResponseBean.ChatList> chatList) {
        // Replaces the stored chat list with the given one, or leaves it empty when that is null
        // or empty, then posts the bean as message 4000.
        this.userId = userId;
        this.chatList.clear();
        if (!ListUtils.isEmpty(chatList)) {
            this.chatList.addAll(chatList);
        }
        Message message = Message.obtain();
        message.what = 4000;
        message.obj = live;
        handler.sendMessage(message);
    }

    @Override
    public void showError(String type) {
        // Only type "0" has an effect: message 4003 sets the detail page's reservation state to
        // "1".
        if ("0".equals(type)) {
            Message message = handler.obtainMessage(4003);
            handler.sendMessage(message);
        }
    }

    @Override
    public void showLoading() {
        Message message = handler.obtainMessage(4004);
        handler.sendMessage(message);
    }

    @Override
    public void showWhiteUser(ObleRaWhiteUserBean whiteUser) {
        this.whiteUser = whiteUser;
        Message message = handler.obtainMessage(4005);
        handler.sendMessage(message);
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructed the layout. Every view change from callbacks and the timer passes through here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4000:
                    liveBean = (ObleRaBean) msg.obj;
                    String log = "LIVE_DATA, mDataBean = " + liveBean.getSignupStatus();
                    // A bean whose status is not "1" opens NoPageActivity with the title and stops
                    // setup.
                    if (!"1".equals(liveBean.getStatus())) {
                        NoPageActivity.start(context, liveBean.getMainTitle());
                        return;
                    }
                    // The first arrival builds the player and pages. An arrival after a login
                    // prompt only refreshes the params.
                    if (needLogin) {
                        needLogin = false;
                        checkLoginAndJoin();
                    } else {
                        setupAndStart();
                    }
                    break;
                case 4001:
                    String msgStr = (String) msg.obj;
                    String joinLog = "PLAYER_JOIN, joinMsg = " + msgStr;
                    // Statuses are matched as exact strings. Joining unmutes, shows the bottom bar
                    // and hides the background. "Not started" runs the 10-minute end check, and
                    // "stopped" shows the end view.
                    if (msgStr.equals("加入成功")) {
                        unmuteAudio();
                        bottomLayout.setVisibility(VISIBLE);
                        bgImage.setVisibility(GONE);
                    } else if (msgStr.equals("直播还未开始")) {
                        checkLiveEnded();
                    } else if (msgStr.equals("直播已经停止")) {
                        showLiveEnded();
                    } else if (msgStr.equals("openDoc") || msgStr.equals("closeDoc")) {
                        if (docFragment != null) {
                            docFragment.setDocVisibility(msgStr);
                        }
                    } else if (msgStr.equals("playing") || msgStr.equals("pause")) {
                        updatePauseView(msgStr);
                    } else if (msgStr.equals("changeVideoSize")) {
                        videoView.setRenderMode(IVideoIndication.RenderMode.RM_ADPT_XY);
                    }
                    break;
                case 4002:
                    tickCountdown();
                    break;
                case 4003:
                    if (detailFragment == null) {
                        return;
                    }
                    detailFragment.changeYuyueState("1");
                    break;
                case 4004:
                    if (detailFragment == null) {
                        return;
                    }
                    detailFragment.dismissApplyDialog();
                    break;
                case 4005:
                    if (detailFragment == null) {
                        return;
                    }
                    detailFragment.setWhiteUser(whiteUser);
                    break;
                case 4006:
                    // Timer poll: the cached keys go to the presenter, whose answer returns
                    // through setChatStatus as message 4007. An empty key list sends nothing.
                    List<String> param = LiveChatUtil.getCachedKeys();
                    if (ListUtils.isEmpty(param)) {
                        return;
                    }
                    if (presenter == null) {
                        return;
                    }
                    presenter.updateUserList(param);
                    break;
                case 4007:
                    // The list arrives as the message object from setChatStatus. Empty lists are
                    // ignored.
                    List<ChatStatusResponseBean.ChatStatusBean> batch = (List<ChatStatusResponseBean.ChatStatusBean>) msg.obj;
                    if (ListUtils.isEmpty(batch)) {
                        return;
                    }
                    if (chatFragment == null) {
                        return;
                    }
                    chatFragment.applyAuditStatuses(batch);
                    break;
                case 4008:
                    if (chatFragment == null) {
                        return;
                    }
                    // Passes the chats from the latest showObleRa to the chat page. Posted from
                    // checkLiveEndedLater once the user is logged in.
                    chatFragment.addVodChats(chatList);
                    break;

            }
        }
    };

    /**
     * Stores a nested bundle under the given key, holding the current trainingId and the marker
     * "live".
     */
    public void putTrainingArgs(String key, Bundle bundle) {
        Bundle item = new Bundle();
        item.putString("trainingId", trainingId);
        item.putString("liveOrVod", "live");
        bundle.putBundle(key, item);
    }

    /**
     * A single Timer thread. Its task only posts message 4006, so the work itself runs on the
     * handler's thread. checkLiveEndedLater schedules it and release cancels it.
     */
    private final Timer timer = new Timer();
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = handler.obtainMessage(4006);
            handler.sendMessage(message);
        }
    };

    /**
     * 根据播放状态显示或隐藏暂停视图
     *
     * @param msg (playing = 播放中 pause = 暂停)
     */
    private void updatePauseView(String msg) {
        // Any value other than "playing" shows the pause overlay.
        if (msg.equals("playing")) {
            pauseLayout.setVisibility(GONE);
        } else {
            pauseLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setChatStatus(List<ChatStatusResponseBean.ChatStatusBean> list) {
        // Wraps the list as message 4007 so the chat page is updated on the handler's thread.
        Message message = handler.obtainMessage(4007, list);
        handler.sendMessage(message);
    }

}
