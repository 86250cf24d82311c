/*
 * A follow toggle for another user: it inflates its layout, reads style and padding attributes,
 * and draws a follow state through updateView, which also stores followStatus. When logged in, a
 * click disables the container and routes by followStatus either to follow() or to a confirmation
 * dialog that leads to cancelFollow(). When logged out, it logs in first and then only reloads the
 * relation through getAttentionShip(). Every success and error callback of the three requests
 * re-enables the container. Success paths also call trackClick and notify the optional
 * FollowCallback or FocusStatusListener, and a successful follow or cancel posts an EventMessage
 * on the default EventBus.
 */
package com.jd.jr.stock.core.community.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.jr.stock.core.community.bean.SceneIdEnum;
import com.jd.jr.stock.core.community.bean.talent.FocusInfo;
import com.jd.jr.stock.core.community.bean.talent.FocusInfoNoData;
import com.jd.jr.stock.core.jrapp.bean.JumpAppDialogType;

import app.res.ids.ColorRes2;
import app.res.ids.DrawableIds;
import app.res.ids.LayoutRes;
import app.framework.core.res.StyleableIds;
import app.res.ids.ViewIds;
import app.net.request.ApiRequest;
import net.callback.HttpCallback;
import app.framework.core.service.manager.info.FrameworkHelper;
import app.stock.analytics.StatisticsTracker;
import app.stock.network.api.AttentionApi;
import flash.model.EventMessage;
import app.dialog.FollowDialog;
import app.login.LoginManager;
import app.login.callback.OnLoginSuccessListener;
import app.user.LoginHelper;
import app.res.config.AppConfig;
import app.common.util.DialogManager;
import app.common.util.PageHelper;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.color.ThemeColors;

import io.reactivex.schedulers.Schedulers;

/**
 * 关注按钮view
 */
public class FocusButton extends FrameLayout {
    /**
     * Read from the focus_btn_type attribute with default 100. In the unfollowed state, updateView
     * uses the filled white icon and colors for 100 and the blue ones for any other value.
     */
    public int buttonStyle;//按钮类型
    /**
     * Written by updateView for any value it gets, and directly by follow() and cancelFollow().
     * updateView also draws -1 as a state with only a background. checkFollowStatus acts only on
     * 0, 1 and 2.
     */
    public int followStatus = 0;//关注状态，默认未关注 0未关注 1已关注 2互相关注
    public String pin = "";//用户pin
    /**
     * Passed to FollowDialog.showFollowSuccess after a successful follow, but only when
     * AppConfig.enableLog is set.
     */
    public String jumpParams = "";//弹框跳转参数
    /**
     * Sent with source and pin in every relation, follow and cancel request; bind and bindWithType
     * set it.
     */
    public int followType;
    public int pageType;
    /**
     * Chooses the branch in trackClick: 0 to 4 each report a different event, and any other value
     * reports nothing. The default 0 selects the first branch when setTrackParams is never called.
     */
    public int clickType; // 统计场景类型
    /**
     * Mapped through SceneIdEnum to a page type and description in trackClick. In branch 0, only
     * the personal-page scene fills in a page id and an event id.
     */
    public int sceneId; // 统计数据要素, 业务相关
    public String statisData; // 统计数据要素, 业务相关
    /**
     * Sent as the sku id for click types 2, 3 and 4.
     */
    public String statisKey; // 统计使用
    /**
     * Sent to all three requests and posted in EventMessage. For click type 0 it becomes the
     * tracked id when pin is blank.
     */
    public String source = "";
    public Context context;
    public ImageView plusIcon;
    public TextView focusText;
    /**
     * The clickable part of the layout. Its clickable flag works as the lock that stops a second
     * tap from starting another request while one is running.
     */
    public View rootContainer;
    /**
     * Set by bind and called only from getAttentionShip.
     */
    public FollowCallback followCallback;
    public FocusStatusListener focusStatusListener;
    public LoginStatusListener loginStatusListener;

    /**
     * Does nothing when rootContainer is null, so it can be called before the layout lookup
     * succeeds.
     */
    public void setClickableFlag(boolean flag){
        if(rootContainer == null){
            return;
        }
        rootContainer.setClickable(flag);
    }

    /**
     * Reports the outcome of getAttentionShip. Both methods receive the followStatus field as it
     * stands after the response, so onStatusUnknown gets the previous, unchanged value.
     */
    public interface FollowCallback {
        /**
         * 未知状态(接口失败/网络异常等！)
         *
         * @param followStatus 0未关注 1已关注 2互相关注
         */
        void onStatusUnknown(int followStatus);

        /**
         * 获取状态成功！
         *
         * @param followStatus 0未关注 1已关注 2互相关注
         */
        void onStatusLoaded(int followStatus);
    }

    public void setJumParmas(String jumParmas) {
        this.jumpParams = jumParmas;
    }

    /**
     * onFollowSuccess and onCancelSuccess are called after a successful request, with the new
     * status. onStatusChanged comes from showMessage on each failure message and carries the
     * status at that moment.
     */
    public interface FocusStatusListener {
        void onStatusChanged(int followStatus);

        void onCancelSuccess(int followStatus);

        void onFollowSuccess(int followStatus);
    }

    /**
     * Called after a login that was started by a click succeeds, once the relation reload has been
     * sent.
     */
    public interface LoginStatusListener {
        void onLoginSuccess();
    }

    public void setOnFocusStatusLister(FocusStatusListener focusStatusListener) {
        this.focusStatusListener = focusStatusListener;
    }

    public void setOnLoginStatusLister(LoginStatusListener loginStatusListener) {
        this.loginStatusListener = loginStatusListener;
    }

    public void setStatisData(String statisData) {
        this.statisData = statisData;
    }

    public FocusButton(Context context) {
        this(context, null);
    }


    public FocusButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context is stored before initViews, because the click handler and updateView read this
     * field.
     */
    public FocusButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context, attrs);
    }

    public final void initViews(final Context context, AttributeSet attrs) {
        // With attachToRoot true, inflate returns this view itself, so the padding reset below
        // clears the FocusButton's own padding.
        View mInflate = LayoutInflater.from(context).inflate(LayoutRes.view_focus, this, true);//关注按钮UI没变化
        mInflate.setPadding(0, 0, 0, 0);
        focusText = (TextView) mInflate.findViewById(ViewIds.v_talent_focus);
        plusIcon = (ImageView) mInflate.findViewById(ViewIds.iv_plus);
        rootContainer = mInflate.findViewById(ViewIds.root_container);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.FocusButton);
        if (typedArray != null) {
            buttonStyle = typedArray.getInt(StyleableIds.FocusButton_focus_btn_type, 100);
            // getDimension already returns pixels (the default is 12dp converted to px), so the
            // size is applied in COMPLEX_UNIT_PX to avoid scaling it a second time.
            float paddingSize = typedArray.getDimension(StyleableIds.FocusButton_focusBtn_textsize, TextFormat.dpToPxInt(context, 12));
            focusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, paddingSize);
            // The top and bottom values, default 2dp, become margins on the text. The left and
            // right values, default 0dp, become the container's horizontal padding; its vertical
            // padding is forced to 0.
            float paddingTop = typedArray.getDimensionPixelOffset(StyleableIds.FocusButton_focusBtn_paddingTop, TextFormat.dpToPxInt(context, 2));
            float paddingBottom = typedArray.getDimensionPixelOffset(StyleableIds.FocusButton_focusBtn_paddingBottom, TextFormat.dpToPxInt(context, 2));
            float paddingLeft = typedArray.getDimensionPixelOffset(StyleableIds.FocusButton_focusBtn_paddingLeft, TextFormat.dpToPxInt(context,0));
            float paddingRight = typedArray.getDimensionPixelOffset(StyleableIds.FocusButton_focusBtn_paddingRight, TextFormat.dpToPxInt(context,0));
            rootContainer.setPadding((int) paddingLeft,0,(int) paddingRight,0);
            // The cast requires the text view's parent in the layout to be a ConstraintLayout; any
            // other parent makes it throw here.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) focusText.getLayoutParams();
            layoutParams.topMargin = (int) paddingTop;
            layoutParams.bottomMargin = (int) paddingBottom;
            focusText.setLayoutParams(layoutParams);
            typedArray.recycle();
        }
        // followStatus is still 0 at this point, so the button starts in the unfollowed look until
        // bind, bindWithType or a response changes it.
        updateView(followStatus);
        rootContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FocusButton.this.context == null) {
                    return;
                }
                // When logged in, the container is disabled before routing so that repeated taps
                // cannot start a second request. The request callbacks, or the dialog's cancel
                // button, enable it again.
                if (LoginHelper.isLoginAvailable()) {
                    disableClick();
                    checkFollowStatus();
                } else {
                    // After a login started here, the button only reloads the relation and does
                    // not follow. The user taps again to act on the fresh status.
                    LoginManager.login(context, new OnLoginSuccessListener() {
                        @Override
                        public void onLoginSuccess() {
                            rootContainer.setClickable(false);
                            getAttentionShip();
                            if (FocusButton.this.loginStatusListener != null) {
                                loginStatusListener.onLoginSuccess();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     *  统计关键字,参数
     *
     * @param clickType
     * @param sceneId
     */
    public void setTrackParams(int clickType, int sceneId) {
        // clickType selects the event branch in trackClick, and sceneId feeds the page type and
        // description used there.
        this.clickType = clickType;
        this.sceneId = sceneId;
    }

    /**
     * 统计参数
     *
     * @param statisody
     * @param skuid
     */
    public void setStatisParams(int statisody, String skuid) {
        // The int is turned into its decimal text, for example 37 gives "37". trackClick sends it
        // as the third order-id argument for click types 1 and 2.
        this.statisData = "" + statisody;
        this.statisKey = skuid;
    }

    private void getAttentionShip() {
        // Loads the current relation for source, pin, followType and pageType on the IO scheduler,
        // without changing the relation.
        ApiRequest<AttentionApi> api = new ApiRequest<>();
        api.load(context, AttentionApi.class, 2);
        api.execute(new HttpCallback<FocusInfo>() {
            @Override
            public void onError(String errorType, String errorMessage) {
                enableClick();
                if (followCallback != null) {
                    followCallback.onStatusUnknown(followStatus);
                }
            }

            @Override
            public void onSuccess(FocusInfo data) {
                // A null body keeps the old status: clicks are re-enabled, the callback gets
                // onStatusUnknown, and the click is still tracked.
                if (data == null) {
                    enableClick();
                    if (followCallback != null) {
                        followCallback.onStatusUnknown(followStatus);
                    }
                    trackClick();
                    return;
                }
                int follow = data.status;
                // updateView stores the returned status in followStatus, so the callback below
                // receives the new value. For example, a returned 2 is drawn as mutual follow and
                // passed to onStatusLoaded as 2.
                updateView(follow);
                enableClick();
                //callback
                if (followCallback != null) {
                    followCallback.onStatusLoaded(followStatus);
                }
                //trackClick
                trackClick();

            }

            @Override
            public void onComplete() {

            }


        }, api.getResult().getAttRelation(source, pin, followType, pageType).subscribeOn(Schedulers.io()));
    }

    public final void enableClick() {
        rootContainer.setClickable(true);
    }

    public final void disableClick() {
        rootContainer.setClickable(false);
    }

    /**
     * Reports one click event chosen by clickType. It reads followStatus at call time, so every
     * caller runs it after the status has been settled.
     */
    public final void trackClick(){
        // 达人关注点击
        if (clickType == 0) {
            // For click type 0 the tracked id is pin when pin is not blank, otherwise source. For
            // example, a blank pin with source "a1" tracks "a1".
            String goodsId = source;
            if (!StringUtils.isBlank(pin)) {
                goodsId = pin;
            }
            // The page id and event id stay empty unless sceneId is the personal-page scene.
            String ctp="";
            String eventId="";
            //个人主页关注
            if(sceneId== SceneIdEnum.GE_REN_ZHU_YE.getSceneId()){
                ctp="jdgp_person";
                eventId="jdgp_person_followclick";

            }
            StatisticsTracker tracker = StatisticsTracker.create();
            tracker.setSkuId(goodsId);
            tracker.addExtra("follow", followStatus + "");
            tracker.reportClick(ctp, eventId);
        }
        // 资讯详情 关注达人埋点
        else if (clickType == 1) {
            StatisticsTracker tracker = StatisticsTracker.create();
            tracker.setOrdId("", "", statisData);
            tracker.addExtra("pin", pin);
            tracker.setMatId("", SceneIdEnum.getDescriptionByType(sceneId));
            tracker.reportClick(SceneIdEnum.getCtpyType(sceneId), "jdgp_zx_kol_follow_click");
            // 已关注的达人页关注点击
        } else if (clickType == 2) {
            StatisticsTracker tracker = StatisticsTracker.create();
            tracker.setOrdId("", "", statisData);
            tracker.setSkuId(statisKey);
            tracker.addExtra("pin", pin);
            tracker.reportClick(SceneIdEnum.getCtpyType(sceneId), "jdgp_zx_followed_follow_click");
            // 达人介绍二级页关注点击埋点
        } else if (clickType == 3) {
            StatisticsTracker tracker = StatisticsTracker.create();
            tracker.setSkuId(statisKey);
            tracker.addExtra("follow", followStatus + "");
            tracker.reportClick("nrph", "jdgp_kol_followclick");
        }
        // 消息通知
        else if(clickType==4){
            StatisticsTracker tracker = StatisticsTracker.create();
            tracker.setSkuId(statisKey);
            tracker.addExtra("follow", followStatus + "");
            tracker.reportClick("jdgp_mine_notificationcenter_topcategor",
                    "jdgp_mine_notificationcenter_topcategory_notificationclick");
        }
    }

    /**
     * A status of 0 leads straight to follow(), while 1 and 2 ask for confirmation first. Any
     * other value, such as -1, starts no request.
     */
    public final void checkFollowStatus() {
        //关注
        if (followStatus == 0) {
            follow();
        }
        //取消关注
        else if (followStatus == 1 || followStatus == 2) {
            showCancelDialog();
        }
    }


    /**
     * The cancel button only dismisses the dialog and re-enables the container. The confirm button
     * starts cancelFollow and leaves the container disabled until that request answers.
     */
    public final void showCancelDialog() {
        DialogManager.getInstance().showButtonDialog(context,
                "提示",
                "确定要取消关注吗",
                "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        enableClick();
                    }
                },
                "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelFollow();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Sends the follow request and maps the returned status. A null body or a status of 0 counts
     * as failure, 1 stays 1, and any other value is stored as 2.
     */
    public void follow() {
        ApiRequest<AttentionApi> api = new ApiRequest<>();
        api.load(context, AttentionApi.class, 2);
        api.execute(new HttpCallback<FocusInfo>() {
            @Override
            public void onSuccess(FocusInfo data) {
                if (data == null) {
                    // On failure the status is forced to 0 before trackClick and showMessage run,
                    // so both report unfollowed. The view is not redrawn on this path.
                    followStatus = 0;
                    trackClick();
                    enableClick();
                    showMessage("关注失败");
                    return;
                }
                // Example: a returned status of 3 goes to the default branch and is stored and
                // drawn as 2, mutual follow.
                switch (data.status) {
                    case 0:
                        followStatus = 0;
                        trackClick();
                        enableClick();
                        showMessage("关注失败");
                        return;
                    case 1:
                        followStatus = 1;
                        break;
                    default:
                        followStatus = 2;
                        break;
                }

                // Only a successful follow reaches this point. The button is redrawn, then the
                // follow-success dialog is shown when AppConfig.enableLog is set; otherwise a
                // report event is sent.
                updateView(followStatus);
                //show dialog
                if (AppConfig.enableLog) {
                    FollowDialog.showFollowSuccess(context, JumpAppDialogType.PERSON, jumpParams, FrameworkHelper.getInstance().getInfo(context));

                } else {
                    PageHelper.reportEvent("关注成功");
                }
                //trackClick
                trackClick();
                //setEnableClick
                enableClick();

                if (focusStatusListener != null) {
                    focusStatusListener.onFollowSuccess(followStatus);
                }

                // The event carries source, pin, followType and the new status, so subscribers of
                // the default EventBus receive the updated relation.
                EventMessage messge = new EventMessage(source, pin, followType, followStatus);
                org.greenrobot.eventbus.EventBus.getDefault().post(messge);
            }

            @Override
            public void onError(String errorType, String errorMessage) {
                // A transport error leaves followStatus untouched and sends no tracking.
                enableClick();
                showMessage("关注失败");
            }

            @Override
            public void onComplete() {

            }
        }, api.getResult().showAttRelation(source, pin, followType, pageType).subscribeOn(Schedulers.io()));
    }

    /**
     * Only a non-null body with code 1 counts as success. That path sets the status to 0, redraws,
     * notifies the listener, shows the async success message and posts the EventMessage.
     */
    public final void cancelFollow() {
        ApiRequest<AttentionApi> api = new ApiRequest<>();
        api.load(context, AttentionApi.class, 2);
        api.execute(new HttpCallback<FocusInfoNoData>() {
            @Override
            public void onSuccess(FocusInfoNoData data) {
                if (data != null && data.code == 1) {
                    followStatus = 0;
                    updateView(followStatus);
                    enableClick();
                    if (focusStatusListener != null) {
                        focusStatusListener.onCancelSuccess(followStatus);
                    }
                    PageHelper.showMessageAsync(context, "取消关注成功");

                    EventMessage messge = new EventMessage(source, pin, followType, followStatus);
                    org.greenrobot.eventbus.EventBus.getDefault().post(messge);
                } else {
                    enableClick();
                    showMessage("取消关注失败");
                }
                // Tracking runs after either outcome of a received response. It reports 0 on
                // success and the unchanged status on failure.
                trackClick();
            }

            @Override
            public void onError(String errorType, String errorMessage) {
                enableClick();
                showMessage("取消关注失败");
            }

            @Override
            public void onComplete() {

            }
        }, api.getResult().cancelAttention(source, pin, followType, pageType).subscribeOn(Schedulers.io()));
    }

    /**
     * Sends the text as a report event, then tells the listener the current status so it can
     * resync after a failure.
     */
    public final void showMessage(String msg) {
        PageHelper.reportEvent(msg);
        if (focusStatusListener != null) {
            focusStatusListener.onStatusChanged(followStatus);
        }
    }

    /**
     * Stores any value in followStatus, but only -1, 0, 1 and 2 change the drawing. The early
     * return below leaves followStatus unchanged when there is no container.
     */
    public void updateView(int followStat) {
        if(rootContainer == null){
            return;
        }
        followStatus = followStat;
        switch (followStat) {
            case -1: {
               // -1 only swaps the background; the text and icon keep whatever the previous state
               // drew.
               rootContainer.setBackgroundResource(DrawableIds.btn_guanzhu_shape_none);
            }
            break;
            case 0: {
                focusText.setText("关注");
                plusIcon.setVisibility(View.VISIBLE);
                //样式有变化
                if (buttonStyle == 100) {
                    focusText.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_bg));
                    plusIcon.setImageResource(DrawableIds.shhxj_ic_common_focus_white);
                    rootContainer.setBackground(ThemeColors.getDrawable(context, DrawableIds.btn_guanzhu_shape_bg));
                } else {
                    focusText.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_blue));
                    rootContainer.setBackground(ThemeColors.getDrawable(context, DrawableIds.btn_focus_blue_shape_bg));
                    plusIcon.setImageResource(DrawableIds.shhxj_ic_common_focus_blue);
                }
            }
            break;
            case 1: {
                focusText.setText("已关注");
                plusIcon.setVisibility(View.GONE);
                //样式有变化
                if (buttonStyle == 100) {
                    focusText.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_three));
                    rootContainer.setBackground(ThemeColors.getDrawable(context, DrawableIds.attention_gray_border_bg));
                } else {
                    focusText.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_three));
                    rootContainer.setBackground(ThemeColors.getDrawable(context, DrawableIds.attention_gray_border_bg));
                }
            }
            break;
            case 2: {
                focusText.setText("互相关注");
                plusIcon.setVisibility(View.GONE);
                if (buttonStyle == 100) {
                    focusText.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_three));
                    rootContainer.setBackground(ThemeColors.getDrawable(context, DrawableIds.attention_gray_border_bg));
                } else {
                    focusText.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_three));
                    rootContainer.setBackground(ThemeColors.getDrawable(context, DrawableIds.attention_gray_border_bg));
                }
            }
            break;
        }
    }

    /**
     * 获取关注关系
     *
     * @param pin 用户pin
     */
    public void bind(String pin, int followType, int pageType, FollowCallback followCallback) {
        // Stores the target and the callback, then fetches the relation, so the state shown comes
        // from the server.
        this.pin = pin;
        this.followType = followType;
        this.pageType = pageType;
        this.followCallback = followCallback;
        getAttentionShip();
    }

    public void bindWithType(int type, String pin, int followType, int pageType) {

        // Draws a status the caller already knows, without sending a request. pin and the types
        // can be stored after drawing because updateView does not read them.
        updateView(type);
        this.pin = pin;
        this.followType = followType;
        this.pageType = pageType;
    }

}
