/*
 * Bottom loading indicator that inflates a layout holding a loading row with a rotating image and
 * a hidden no-more-data row, and switches between the two rows. Among its overrides of e_2, the a
 * taking a layout and two sizes starts the rotation, a(layout, success) stops it, and
 * a(noMoreData) toggles the rows. The remaining overrides do nothing with their arguments.
 */
package com.jd.jt2.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.jt2.R;

import h.n.a.a.d.e_2;
import h.n.a.a.d.h_2;
import h.n.a.a.d.i_2;
import h.n.a.a.e.b;
import h.n.a.a.e.c_2;

public class Jt2RefreshFooter extends LinearLayout implements e_2 {

    public LinearLayout loadingLayout;
    public ConstraintLayout noMoreLayout;
    public View contentView = null;
    public ImageView loadingImage; // 屏幕底部滑动加载数据显示图片
    public Animation rotateAnimation;

    public Jt2RefreshFooter(@NonNull Context context) {
        this(context, null);
    }

    public Jt2RefreshFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Jt2RefreshFooter(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with this as the root attaches the layout to the footer and returns the footer
        // itself, so the lookups below search its new children.
        contentView = View.inflate(context, R.layout.jt2_refresh_footer, this);

        loadingImage = contentView.findViewById(R.id.iv_refresh_header);
        loadingLayout = contentView.findViewById(R.id.ll_loading);
        noMoreLayout = contentView.findViewById(R.id.cl_no_more);

        // The footer starts in the loading state; a(noMoreData) is the only code here that shows
        // the no-more row.
        noMoreLayout.setVisibility(GONE);
    }

    /**
     * Loads a new Animation on each call, so a later stop cancels only the most recent one; a null
     * image skips the start.
     */
    public final void startLoadingAnimation() {
        // 开始动画
        if (loadingImage != null) {
            // 显示loading图片并开启动画
            this.rotateAnimation = AnimationUtils.loadAnimation(
                    getContext(), R.anim.loading_anim);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(linearInterpolator);
            loadingImage.startAnimation(rotateAnimation);
        }
    }

    public final void stopLoadingAnimation() {
        // Cancels only a running animation; calling it before any start or after the animation has
        // ended does nothing.
        if (rotateAnimation != null && rotateAnimation.hasStarted()
                && !rotateAnimation.hasEnded()) {
            rotateAnimation.cancel();
            loadingImage.clearAnimation();
        }
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public c_2 getSpinnerStyle() {
        return c_2.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void a(@NonNull i_2 refreshLayout, int height, int extendHeight) {
        startLoadingAnimation();
    }

    @Override
    public void a(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void b(@NonNull i_2 refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int a(@NonNull i_2 refreshLayout, boolean success) {
        stopLoadingAnimation();
        return 0;
    }

    @Override
    public void a(@NonNull i_2 layout, @NonNull b oldPanelState, @NonNull b newPanelState) {
        switch (newPanelState) {
            case None:
                break;
            case PullUpToLoad:
                break;
            case Loading:
                break;
            case LoadFinish:
                break;
            case ReleaseToLoad:
                break;
        }
    }

    @Override
    public void a(float percent, int offset, int height) {

    }

    @Override
    public boolean a() { return false; }

    @Override
    public boolean a(boolean noMoreData) {
        // True hides the loading row and shows the no-more row; false restores the loading row.
        // Both branches return true.
        if (noMoreData) {
            loadingLayout.setVisibility(GONE);
            noMoreLayout.setVisibility(VISIBLE);
        } else {
            loadingLayout.setVisibility(VISIBLE);
            noMoreLayout.setVisibility(GONE);
        }
        return true;
    }

    @Override
    public void a(@NonNull h_2 host, int fromNoDataRes, int toNoDataRes) {

    }
}
