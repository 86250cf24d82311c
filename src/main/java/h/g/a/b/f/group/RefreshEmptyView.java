/*
 * Failure placeholder with a refresh icon. The constructor inflates the layout and binds the icon;
 * setOnRefreshListener forwards taps on the icon to a caller's listener, and startRefresh spins
 * it. The parent is told not to intercept touches while events pass through this view.
 */
package h.g.a.b.f.group;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * 请求失败刷新view
 */
public class RefreshEmptyView extends LinearLayout {
    public ImageView refreshImage;

    public RefreshEmptyView(Context context) {
        super(context);
        inflateLayout();
    }

    public final void inflateLayout() {
        inflate(getContext(), LayoutRes.element_group_empty, this);
        refreshImage = findViewById(ViewIds.refresh_iv);
    }

    /**
     * 支持点击刷新时开启动画
     */
    public void startRefresh() {
        //旋转动画
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300);
        // One repeat plays the 300 ms turn twice, so a spin lasts about 600 ms.
        rotateAnimation.setRepeatCount(1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        refreshImage.startAnimation(rotateAnimation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Asks the parent not to intercept, so a scrolling container does not take over touches
        // that start on this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 设置刷新点击事件
     */
    public void setOnRefreshListener(final View.OnClickListener listener) {
        refreshImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps throw here; a later call replaces the icon's click
                // listener.
                listener.onClick(v); //用外部的回调函数
            }
        });

    }

}
