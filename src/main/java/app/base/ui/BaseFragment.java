/*
 * Base fragment that logs each lifecycle callback when debug logging is on, binds an optional
 * title area from the inflated view, and tracks whether the page is shown to the user. Visibility
 * comes from two sources: setUserVisibleHint (pager style, visibilityState 0) and onHiddenChanged
 * (show/hide style, visibilityState 1), and isVisibleToUser reads whichever source changed last.
 * Changes from either source are not dispatched until onResume sets resumed. After that, each
 * change goes to onUserShown or onUserHidden, and onPause reports hidden on every pause. The title
 * helpers act only after onViewCreated has found all three title views and set titleBarEnabled. A
 * main-thread Handler is created lazily, and its pending messages are dropped in onDestroyView.
 */
package app.base.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.util.AppStatus;
import app.res.ids.ViewIds;
import com.jd.jr.stock.core.view.titleBar.TitleBar;
import com.jd.jr.stock.frame.utils.LogUtils;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment 基类
 */

public class BaseFragment extends Fragment {

    /**
     * Set together in onViewCreated, only when all three views are found in the inflated layout.
     */
    public LinearLayout titleLayout;       //标题区域
    public View statusView;              //状态栏占位View
    public TitleBar titleBar;   //标题栏

    /**
     * Set in onAttach only when the context is a FragmentActivity, otherwise it stays null;
     * BaseMvpFragment inflates its layout with it.
     */
    public FragmentActivity host;

    /**
     * onViewCreated overwrites this from whether the title views exist, and every title and
     * status-bar helper returns early while it is false.
     */
    public boolean titleBarEnabled = true;
    /**
     * Null until getMainHandler is first called, which is why onDestroyView checks it.
     */
    public MainHandler mainHandler;

    /*fragment 可见性状态监听*/
    public int visibilityState = 0;
    /**
     * True from onUserShown until the next onUserHidden.
     */
    public boolean userVisible = false;
    public boolean lazyEnabled = true;
    /**
     * Set in onResume; before that, hint and hidden changes update visibilityState but call
     * neither onUserShown nor onUserHidden.
     */
    public boolean resumed;
    /**
     * Cleared right after onFirstVisible runs, so that callback fires once per instance.
     */
    public boolean firstVisible = true;
    /**
     * Wall-clock milliseconds of the most recent show or hide event.
     */
    public long lastVisibleTime;
    public boolean pendingFlag;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (LogUtils.DEBUG) {
            log("onAttach");
        }
        // A plain non-activity context leaves host null.
        if (context instanceof FragmentActivity) {
            host = (FragmentActivity) context;
        }
        if (AppStatus.getAppContext() == null) {   //appContext为空时补设
            AppStatus.setAppContext(context.getApplicationContext());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LogUtils.DEBUG) {
            log("onCreate");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (LogUtils.DEBUG) {
            log("onActivityCreated");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (LogUtils.DEBUG) {
            log("onStart");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (LogUtils.DEBUG) {
            log("onCreateView");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (LogUtils.DEBUG) {
            log("onViewCreated");
        }

        // If any of the three ids is missing, titleBarEnabled goes false and the title fields keep
        // whatever values they had before.
        if (view.findViewById(ViewIds.titleLayout) != null &&   //存在标题布局 才做相应处理
                view.findViewById(ViewIds.statusLayout) != null &&
                view.findViewById(ViewIds.tb_common_title_bar) != null) {
            titleBarEnabled = true;
            titleLayout = (LinearLayout) view.findViewById(ViewIds.titleLayout);
            statusView = view.findViewById(ViewIds.statusLayout);
            titleBar = (TitleBar) view.findViewById(ViewIds.tb_common_title_bar);
        } else {
            titleBarEnabled = false;
        }

        // Runs after the flag is decided, so with no title layout it returns at once.
        refreshStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switches the visibility source to the hidden state, so isVisibleToUser uses isVisible()
        // from now on.
        visibilityState = 1;
        if (LogUtils.DEBUG) {
            log("onHiddenChanged " + hidden);
        }
        if (!resumed) {   //这一段说明onResume都没执行, 那你谈何 showUserVisible
            return;
        }
        if (isVisibleToUser()) {
            onUserShown();
        } else {
            onUserHidden();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Switches the visibility source back to the hint.
        visibilityState = 0;
        if (LogUtils.DEBUG) {
            log("setUserVisibleHint " + isVisibleToUser);
        }
        if (!resumed) {
            return;
        }
        if (isVisibleToUser()) {
            onUserShown();
        } else {
            onUserHidden();
        }
        // Only the hint path fires onFirstVisible, and only once resumed. Example: a hint of true
        // while resumed calls onUserShown and then onFirstVisible. A second true hint calls only
        // onUserShown.
        if (isVisibleToUser && isVisibleToUser() && firstVisible) {
            onFirstVisible();
            firstVisible = false;
        }
    }

    //是否应该分发onVisible事件给Fragment以及其Children
    public boolean shouldDispatchVisible() {
        // Returning false in a subclass keeps isVisibleToUser false whatever the hint or hidden
        // state says.
        return true;
    }

    //是否是可见的
    public boolean isVisibleToUser() {
        boolean visible;
        // Example: after setUserVisibleHint(true) the state is 0 and the hint decides. After
        // onHiddenChanged(true) the state is 1 and isVisible() decides, which is false for a
        // hidden fragment.
        if (visibilityState == 0) {
            visible = shouldDispatchVisible() && getUserVisibleHint();
        } else {
            visible = shouldDispatchVisible() && isVisible();
        }
        return visible;
    }

    /**
     * 首次可见 该方法在 Fragment中只回调一次
     */
    public void onFirstVisible() {
    }

    /**
     * Fragment回对用户可见时回调该方法 注: 可能会多次回调
     */
    public void onUserShown() {
        userVisible = true;
        if (LogUtils.DEBUG) {
            log("onShowUserVisible");
        }
        if (resumed) {
            long now = System.currentTimeMillis();
            if (resumed && now - lastVisibleTime >= 30 * 60 * 1000) {
                //距上次可见超过半小时, 暂无处理
            }

            // Stored after the elapsed-time check, so the check measures the gap since the
            // previous show or hide.
            lastVisibleTime = System.currentTimeMillis();
        }
    }

    /**
     * Fragment对用户不可见时回调该方法 注: 可能会多次回调
     */
    public void onUserHidden() {
        userVisible = false;
        // Recorded on every hide, so the next show compares against the moment of hiding.
        lastVisibleTime = System.currentTimeMillis();
        if (LogUtils.DEBUG) {
            log("onHideUserVisible");
        }
    }

    /**
     * 预留回调, 默认空实现
     */
    public void onReady() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (LogUtils.DEBUG) {
            log("onResume");
        }
        // Set before the check, so a fragment already visible when resumed gets onUserShown here;
        // hint changes made before resume were not dispatched.
        resumed = true;
        if (isVisibleToUser()) {
            onUserShown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (LogUtils.DEBUG) {
            log("onPause");
        }
        // Reported regardless of the visibility flags; if the page is still visible, onResume
        // reports it shown again.
        onUserHidden();
        lastVisibleTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (LogUtils.DEBUG) {
            log("onStop");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending message and posted Runnable, so none of them runs
        // after the view is gone.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (LogUtils.DEBUG) {
            log("onDestroyView");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (LogUtils.DEBUG) {
            log("onDestroy");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (LogUtils.DEBUG) {
            log("onDetach");
        }
    }

    /**
     * 输出生命周期日志
     */
    public void log(String msg) {
        // The tag is LifeCycle and the text is prefixed with the concrete class name; for example,
        // a subclass HomeFragment logs "HomeFragment -> onResume".
        LogUtils.d("LifeCycle", this.getClass().getSimpleName() + " -> " + msg);
    }

    /* *******************
     * public
     ******************* */

    //刷新状态栏
    public void refreshStatusBar() {
        // Passing false shows the status spacer and sizes it to the status bar height.
        updateStatusBar(false);
    }

    //更新状态栏
    public final void updateStatusBar(boolean set) {
        if (!titleBarEnabled) {
            return;
        }
        // Below Android 4.4 (KitKat) the spacer is left as the layout defines it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // With set false, the spacer is made visible at the status bar height. With set true, it
        // is hidden with GONE so it takes no space.
        if (!set) {
            if (statusView != null) {
                statusView.setVisibility(View.VISIBLE);
                // Editing the existing layout params in place does not itself request a layout, so
                // the new height applies on the next layout pass.
                statusView.getLayoutParams().height = AppStatus.getStatusBarHeight();
            }
        } else {
            if (statusView != null) {
                statusView.setVisibility(View.GONE);
            }
        }
    }

    //隐藏标题栏
    public void hideTitleLayout() {
        if (!titleBarEnabled) {
            return;
        }
        if (titleBar != null) {
            // GONE removes the whole title container from layout space, not just its content.
            titleLayout.setVisibility(View.GONE);
        }
    }

    //设置标题栏内容
    public void setTitleContent(View view) {
        if (!titleBarEnabled) {
            return;
        }
        if (titleBar != null) {
            titleBar.setContent(view);
        }
    }

    //设置是否现在标题下的线
    public void hideTitleLine(boolean hideLine) {
        if (!titleBarEnabled) {
            return;
        }
        if (titleBar != null) {
            titleBar.setHideLine(hideLine);
        }
    }

    //设置标题栏颜色
    public final void setTitleLayoutColor(int color) {
        if (!titleBarEnabled) {
            return;
        }
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(color);
        }
    }

    /**
     * On first use the handler is bound to the main Looper. Off the main thread the Looper is
     * passed explicitly; on the main thread the no-argument constructor takes the current thread's
     * Looper, which is the main one.
     */
    public Handler getMainHandler() {
        if (mainHandler == null) {
            if (!AppStatus.isMainThread()) {
                mainHandler = new MainHandler(Looper.getMainLooper());
            } else {
                mainHandler = new MainHandler();
            }
        }
        return mainHandler;
    }

    public static class MainHandler extends Handler {

        public MainHandler() {
        }

        public MainHandler(Looper looper) {
            super(looper);
        }
    }
}
