/*
 * Pull-down refresh header that inflates a layout with one image and drives it from its overrides
 * of f_2. While dragging, the image grows with the drag fraction and switches to the end drawable
 * once the fraction reaches 1. Entering the refreshing state loads the loading drawable through
 * Glide, and finishing restores the end drawable at full size. endImageShown keeps the image swap
 * from repeating on every drag update.
 */
package com.jd.jt2.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jt2.R;

import h.n.a.a.d.f_2;
import h.n.a.a.d.h_2;
import h.n.a.a.d.i_2;
import h.n.a.a.e.b;
import h.n.a.a.e.c_2;

/**
 * 自定义下拉刷新头部
 */
public class Jt2RefreshHeader extends LinearLayout implements f_2 {
    public static final String TAG = Jt2RefreshHeader.class.getSimpleName();
    public ImageView headImage; // 屏幕顶部加载数据显示图片
    /**
     * Kept for the Glide call in the state callback.
     */
    public Context context;
    /**
     * Set once the drag fraction reaches 1, and cleared when it drops below 1 or the refresh
     * finishes.
     */
    public boolean endImageShown; // 是否已切换为结束图片

    public Jt2RefreshHeader(Context context) {
        super(context);
        endImageShown = false;
        initView(context);
    }

    public Jt2RefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        endImageShown = false;
        initView(context);
    }

    public Jt2RefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        endImageShown = false;
        initView(context);
    }

    public Jt2RefreshHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        endImageShown = false;
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        View.inflate(context, R.layout.jt2_refresh_header, this);
        headImage = findViewById(R.id.iv_head);
    }

    @NonNull
    @Override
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
    public void a(@NonNull i_2 refreshLayout, int offset, int extendOffLen) {

    }

    @Override
    public void a(boolean isDragging, float percent, int offset, int rawHeight, int extendOffLen) {
        // Example: percent 0.4 shows the image at 40% size. At 1.0 or beyond the scale stays at 1,
        // and the end drawable is set only on the first such update.
        if (percent < 1) {
            headImage.setScaleX(percent);
            headImage.setScaleY(percent);
            if (endImageShown) {
                endImageShown = false;
            }
        }
        if (percent >= 1) {
            headImage.setScaleX(1);
            headImage.setScaleY(1);
            if (!endImageShown) {
                headImage.setImageResource(R.drawable.loading_end);
                endImageShown = true;
            }
        }
    }

    @Override
    public void a(float percent, int offset, int height) {

    }

    @Override
    public void b(@NonNull i_2 refreshLayout, int offset, int extendOffLen) {

    }

    @Override
    public boolean a() { return false; }

    @Override
    public int a(@NonNull i_2 refreshLayout, boolean success) {
        // Resets to the end drawable at full scale and clears the flag, so the next drag starts
        // its swap afresh; the override returns 0.
        headImage.setImageResource(R.drawable.loading_end);
        endImageShown = false;
        headImage.setScaleX(1F);
        headImage.setScaleY(1F);
        return 0;
    }

    @Override
    public void a(@NonNull i_2 layout, @NonNull b oldPanelState, @NonNull b newPanelState) {
        switch (newPanelState) {
            case PullDownToRefresh:
                headImage.setImageResource(R.drawable.loading_end);
                break;
            case Refreshing:
                // Glide loads into the image asynchronously, using the context stored at
                // construction.
                com.bumptech.glide.Glide.with(context).load(Integer.valueOf(R.drawable.loading)).into(headImage);
                break;
            default:
                break;
        }
    }

    @Override
    public void a(@NonNull h_2 offset, int offsetMax, int extendOffLen) {

    }
}
