/*
 * When the content view is a CoordinatorLayout, this turns off the host's edge delegate and hooks
 * every AppBarLayout child. Each bar's offset changes are then turned into top/bottom edge reports
 * for the listener. Any other content view is left alone, and the delegate stays enabled.
 */
package app.scroll;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.listener2.ScrollEdgeListener;
import app.sheet.CoordinatorHost;

public class CoordinatorScrollUtils {

    /**
     * 注册滚动监听
     *
     * @param contentView  包裹内容的控件
     * @param host         面板宿主
     * @param listener     监听接口
     */
    public static void attachScrollListeners(View contentView, CoordinatorHost host, final ScrollEdgeListener listener) {
        // Any Throwable is swallowed, including one from a null host or a null edge delegate. The
        // delegate is disabled before the listeners are added, so it stays off even if adding them
        // fails.
        try {
            if (contentView instanceof CoordinatorLayout) {
                host.getEdgeDelegate().setEnabled(false);
                ViewGroup coordinator = (ViewGroup) contentView;
                addAppBarListeners(coordinator, listener);
            }
        } catch (Throwable e) {
            //忽略异常
        }
    }

    /**
     * 添加appBar事件监听
     *
     * @param coordinatorLayout 协调滚动的根父控件
     * @param listener          监听接口
     */
    public static void addAppBarListeners(ViewGroup coordinatorLayout, final ScrollEdgeListener listener) {
        int len = coordinatorLayout.getChildCount();
        //从后往前遍历子控件
        for (int i = len - 1; i >= 0; i--) {
            View child = coordinatorLayout.getChildAt(i);
            if (child instanceof AppBarLayout) {
                AppBarLayout bar = (AppBarLayout) child;
                bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        //偏移不小于0时已在顶部
                        boolean topReached = verticalOffset >= 0;
                        //完全折叠时已到底部
                        boolean bottomReached = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
                        // With a total range of 200: offset 0 gives top true and bottom false;
                        // offset -80 gives both false; offset -200 gives top false and bottom
                        // true. A bar with zero range reports both true.
                        listener.onEdgeStateChanged(topReached, bottomReached);
                    }
                });
            }
        }
    }

}
