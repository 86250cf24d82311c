/*
 * A like button image that shows its selected drawable when clicked, asking the user to log in
 * first when login is not available. Each click that stays under the cap reports 1 to the listener
 * at once through onZanAdded. Every click also posts a one-second task that reports the clicks
 * gathered so far through onZanCommitted and folds them into baseCount. setCount and
 * setCountAndMax seed baseCount and maxCount from outside, while setStatus changes only the look
 * and counts nothing.
 */
package com.jd.jr.stock.core.newcommunity.template.view.zan;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import app.login.LoginManager;
import app.login.callback.OnLoginSuccessListener;
import community.action.MainHandlerHolder;
import app.user.LoginHelper;
import app.res.ids.DrawableIds;
import app.resource.core.ids.Styleable;

/**
 * 点赞按钮：点击时校验登录，点赞后延迟1秒提交累计的点击次数
 */
@SuppressLint("AppCompatCustomView")
public class ZanView extends ImageView {

    /**
     * Assigned in the constructor before initAttrs, which reads styled attributes through it;
     * checkLoginAndZan also passes it to the login flow.
     */
    public Context context;

    /**
     * 已经选中
     */
    public boolean selected;

    /**
     * Taken from the zan_normal_res attribute, falling back to the default drawable when the
     * attribute is absent.
     */
    public int normalResId;

    public int selectedResId;

    /**
     * 点赞是否有动画,默认是没有动画
     */
    public boolean hasAnim;

    /**
     * 尚未提交的点击次数
     */
    public int userClickCount = 0;
    /**
     * 已记录的点赞数
     */
    public int baseCount = 0;

    /**
     * Built lazily by setAnim and only when hasAnim is true, so it stays null for views without
     * animation.
     */
    public AnimatorSet animatorSet;

    /**
     * 点赞数上限
     */
    public int maxCount = 50;

    /**
     * 只有第一次调用setCountAndMax时才记录baseCount,防止多次调用时覆盖
     */
    public boolean firstCall = true;

    /**
     * Without a listener, clicks still switch the image and animate, but nothing is counted.
     */
    public OnZanClickListener listener;

    public ZanView(Context context) {
        this(context, null);
    }

    public ZanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: context must be set before initAttrs uses it, and initAttrs must run before
     * initData because updateImageRes reads the drawable ids.
     */
    public ZanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(attrs);
        initData();
        initClickListener();
    }

    public final void initAttrs(AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleable.ZanView);
        if (null != typedArray) {
            hasAnim = typedArray.getBoolean(Styleable.ZanView_zan_hasAnim, false);
            normalResId = typedArray.getResourceId(Styleable.ZanView_zan_normal_res, DrawableIds.shhxj_community_ic_zan_bold_normol);
            selectedResId = typedArray.getResourceId(Styleable.ZanView_zan_selected_res, DrawableIds.shhxj_community_ic_zan_bold_selected);
            typedArray.recycle();
        }
    }

    public final void initData() {
        selected = false;
        userClickCount = 0;
        baseCount = 0;
        updateImageRes();
    }

    public final void initClickListener() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLoginAndZan();
            }
        });
    }

    /**
     * Builds the animator only once, so every later call reuses the one bound to the first view
     * passed. It scales from 0.2 to 1 over 100 ms, and the overshoot tension of 4 makes it bounce
     * briefly past full size.
     */
    public final void setAnim(View v) {
        if (hasAnim) {
            if (animatorSet == null) {
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0.2f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0.2f, 1f);
                animatorSet = new AnimatorSet();
                animatorSet.playTogether(scaleX, scaleY);
                animatorSet.setDuration(100);
                animatorSet.setInterpolator(new OvershootInterpolator(4));
            }
        }
    }

    public final void startAnim() {
        if (null != animatorSet && hasAnim) {
            // A click during a running animation does not restart it.
            if (!animatorSet.isRunning()) {
                animatorSet.start();
            }
        }
    }

    public final void updateImageRes() {
        ZanView.this.setImageResource(selected ? selectedResId : normalResId);
    }

    /**
     * 设置是否使用属性动画
     */
    public void setHasAnim(boolean hasAnim) {
        this.hasAnim = hasAnim;
    }

    /**
     * 设置点赞数上限
     */
    public void setMaxCount(int count) {
        maxCount = count;
    }

    public interface OnZanClickListener {
        /**
         * 每次点赞且未超过上限时立即调用
         */
        void onZanAdded(View v, int add);

        /**
         * 点赞1秒后提交累计的点击次数时调用
         */
        void onZanCommitted(View v, int add);
    }

    public void setOnZanClickListener(OnZanClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置当前状态
     */
    public void setStatus(boolean selected) {
        this.selected = selected;
        updateImageRes();
    }

    public final void checkLoginAndZan() {
        if (LoginHelper.isLoginAvailable()) {
            zan();
        } else {
            // zan runs only from the success callback, so a login that is not completed leaves the
            // view unchanged.
            LoginManager.login(context, new OnLoginSuccessListener() {
                @Override
                public void onLoginSuccess() {
                    zan();
                }
            });
        }
    }

    public final void zan() {
        selected = true;
        updateImageRes();
        setAnim(this);
        startAnim();
        if (listener != null) {
            // With baseCount 48 and maxCount 50, the first click gives 0+1+48=49 and counts, and
            // the second gives 1+1+48=50 and counts. A third gives 2+1+48=51, so it is dropped and
            // not reported.
            if (userClickCount + 1 + baseCount <= maxCount) {
                userClickCount += 1;
                listener.onZanAdded(this, 1);
            }
        }
        // Each click posts its own task. The first task to run commits every pending click, and
        // later tasks find userClickCount at 0 and commit 0 while baseCount is still below
        // maxCount.
        MainHandlerHolder.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null && maxCount != baseCount) {
                    // The sum can only pass maxCount here if setMaxCount, setCount or
                    // setCountAndMax changed the numbers after the clicks were counted, so the
                    // commit is cut down to what fits.
                    if ((userClickCount + baseCount) > maxCount) {
                        userClickCount = maxCount - baseCount;
                    }
                    listener.onZanCommitted(ZanView.this, userClickCount);
                }
                // Runs even with no listener or at the cap, so pending clicks are always folded
                // into baseCount and cleared.
                baseCount += userClickCount;
                userClickCount = 0;
            }
        }, 1000);
    }

    /**
     * 设置已有点赞数,并将上限重置为50
     */
    public void setCount(int count, boolean selected) {
        // Overwrites baseCount on every call and leaves firstCall untouched.
        baseCount = count;
        maxCount = 50;
        updateStatus(selected);
    }

    /**
     * 仅第一次调用时设置已有点赞数,每次都会设置上限
     */
    public void setCountAndMax(int count, int max, boolean selected) {
        // firstCall is never set back to true, so later calls change only the cap and the status.
        if (firstCall) {
            baseCount = count;
            firstCall = false;
        }
        maxCount = max;
        updateStatus(selected);
    }

    public void updateStatus(boolean selected) {
        setStatus(selected);
    }
}
