/*
 * Scrolls a RecyclerView automatically in rounds. startPolling posts a ScrollTask that reposts
 * itself every 16 ms, and each run scrolls by one step. After a full round's distance the task
 * waits 3 seconds before the next round. The round distance and the step are static, so every
 * instance shares them, while the per-round offset and the polling flags belong to each instance.
 * stopPolling clears the flag and removes the pending task, which ends the chain.
 */
package com.jd.jt2.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.AppApplication;

import app.util2.DensityUtils;

import java.lang.ref.WeakReference;

// 可以启动自动轮询滚动的RecyclerView，每一轮滚动固定距离后停顿，再继续滚动
public class AutoPollRecyclerView extends RecyclerView {
    public static final String TAG = AutoPollRecyclerView.class.getSimpleName();
    /**
     * ScrollTask checks this on every run; when it is false the task returns without reposting
     * itself.
     */
    public boolean polling;
    public boolean active;
    public ScrollTask scrollTask = new ScrollTask(this);
    // 每一轮的滚动距离
    public static int totalScrollRange;
    // 本轮已滚动的偏移量
    public static int scrollOffset = 0;
    // 本实例本轮已滚动的偏移量
    private int roundOffset = 0;
    // 每次滚动的距离
    public static int scrollStep;
    /**
     * Time of the last accepted startPolling call; because it starts at 0, the first call always
     * gets through.
     */
    public long lastStartMillis;

    public AutoPollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Every construction writes these statics, so the newest instance sets them for all. The
        // step is the integer quotient, e.g. a range of 204 px gives a step of 20.
        totalScrollRange = DensityUtils.dp2px(
                AppApplication.getAppContext(), 68.0F);
        // 十次滚动完成一轮
        scrollStep = totalScrollRange / 10;
    }

    /**
     * 停止轮询
     */
    public void stopPolling() {
        polling = false;
        removeCallbacks(scrollTask);
    }

    /**
     * 开始轮询
     */
    public void startPolling() {
        long now = System.currentTimeMillis();
        // 2次启动的间隔不能小于1秒
        if (now - lastStartMillis < 1000L) {
            return;
        }
        lastStartMillis = now;
        if (polling) {
            stopPolling();
        }
        // Each accepted start begins a fresh round from zero offset.
        roundOffset = 0;
        active = true;
        polling = true;
        postDelayed(scrollTask, 16);  // 60帧，一帧16毫秒
    }


    /**
     * 这个类主要用来处理滚动的，使用了弱引用，防止内存泄露
     */
    public static class ScrollTask implements Runnable {
        public final WeakReference<AutoPollRecyclerView> viewRef;

        public ScrollTask(AutoPollRecyclerView recyclerView) {
            viewRef = new WeakReference<>(recyclerView);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            if (view != null && isPolling(view) && isActive(view)) {
                // 相加后的偏移量
                view.roundOffset += getScrollStep();
                // 如果小于总的距离，就进行偏移
                if (view.roundOffset < getTotalScrollRange()) {
                    // 通过scrollby进行滚动
                    view.scrollBy(getScrollStep(), getScrollStep());
                    view.postDelayed(getScrollTask(view), 16);  // 60帧，一帧16毫秒
                } else {
                    // 滚完本轮剩余的距离，重置偏移量
                    view.scrollBy(getTotalScrollRange() % 10, getTotalScrollRange() % 10);
                    view.roundOffset = 0;
                    // 延时3秒后开始下一轮
                    view.postDelayed(getScrollTask(view), 3000);
                }
            }
        }
    }

    public static boolean isPolling(AutoPollRecyclerView view) {
        return view.polling;
    }

    public static boolean isActive(AutoPollRecyclerView view) {
        return view.active;
    }

    public static int setScrollOffset(int scrollOffset) {
        return AutoPollRecyclerView.scrollOffset = scrollOffset;
    }

    public static int getTotalScrollRange() {
        return totalScrollRange;
    }

    public static int getScrollOffset() {
        return scrollOffset;
    }

    public static int getScrollStep() {
        return scrollStep;
    }

    public static ScrollTask getScrollTask(AutoPollRecyclerView view) {
        return view.scrollTask;
    }
}
