/*
 * Hosts the home-page card list: a RecyclerView that ReviewPresenter feeds through the
 * AppPickCallback methods, plus pull-to-refresh and lifecycle hooks. Each data change arrives
 * through onItemsSelected, which swaps the adapter's items and posts a message. The matching
 * notify call therefore runs on the looper of the thread that built the view. onResume chooses
 * between a full load, on first show or after logout, and targeted refreshes after module or
 * my-apps editing. onStart and onPause start or stop the flipper card at position 3 and the
 * markets web view.
 */
package app.home.review;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.lib.widget.Jt2RefreshLayout;
import com.jd.jt2.lib.widget.MineLinearLayoutManager;

import androidx.recyclerview.widget.SimpleItemAnimator;

import app.home.module.HomeItemRegistry;
import app.util2.ApiClient;
import app.util2.ParamCache;
import app.util2.MyAppsManager;
import app.util2.NoticePopupManager;
import app.util2.ModuleManager;
import app.util2.WebViewUtils;
import app.listener2.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.drakeet.multitype.MultiTypeAdapter;

@SuppressLint("HandlerLeak")
public class ReviewView extends FrameLayout implements AppPickCallback {
    public static final String TAG = ReviewView.class.getSimpleName();

    public final Context context;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public Jt2RefreshLayout refreshLayout;
    public ReviewPresenter presenter;

    /**
     * Stays false until the first onResume has asked for data. After that, resumes only apply
     * pending edits.
     */
    public boolean isResumed;
    /**
     * Starts at 0, so the first pull-to-refresh always passes the ten-second check.
     */
    public long lastRefreshTime = 0;
    public Map<String, Map<String, Object>> noticeData = null; // 公告

    public ReviewView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    /**
     * 处理刷新 UI 的 Handler
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // 更新所有项
                    adapter.notifyDataSetChanged();
                    break;
                case 2: // 更新指定项
                    int index = (int) msg.obj;
                    String logText = "HANDLER_ITEM_UI, curIndex = " + index;
                    adapter.notifyItemChanged(index);
                    break;
                case 3: // 刷新整体
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                    break;
                case 4: // 系统公告
                    // Reads the noticeData field at delivery time, not the message's obj.
                    NoticePopupManager.showNoticePopup(context, noticeData.get("sysNotice"));
                    break;
            }
        }
    };

    /**
     * The layout must be inflated before the findViewById calls. The presenter is attached before
     * the adapter exists, so data should only arrive after initRecyclerView has run.
     */
    public final void initView(Context context) {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.home_refresh_review_item, this, true);
        // 初始化视图组件
        recyclerView = findViewById(R.id.recycle_view);
        refreshLayout = findViewById(R.id.refreshLayout);

        presenter = new ReviewPresenter();
        presenter.attachView(this);

        isResumed = false;

        initRecyclerView(context);
        initRefresh();
    }

    public final void initRecyclerView(Context context) {
        adapter = new MultiTypeAdapter();
        HomeItemRegistry.registerItemTypes(adapter, context);

        MineLinearLayoutManager manager = new MineLinearLayoutManager(Objects.requireNonNull(getContext()).getApplicationContext(), RecyclerView.VERTICAL, false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // A cache of 100 detached rows keeps the scrolled-off cards around instead of re-binding
        // them.
        recyclerView.setItemViewCacheSize(100);
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    public final void initRefresh() {
        // Pulls within ten seconds of the last accepted one are ignored. For example, after a load
        // at t = 0 s, a pull at 8 s does nothing and one at 12 s loads again.
        refreshLayout.a((d_2) state -> {
            state.a(3000);
            long now = System.currentTimeMillis();
            if (now - lastRefreshTime <= 1000 * 10) {
                return;
            }
            lastRefreshTime = now;

            loadData(isResumed);
        });
    }

    /**
     * 返回位置 3 的卡片在可见子视图中的下标
     */
    public final int getFirstVisibleOffset() {
        // 获取 RecyclerView 的 LayoutManager
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return -1;
        }

        LinearLayoutManager linearLayoutManager = (MineLinearLayoutManager) layoutManager;
        // 获取第一个可见项的位置
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // NO_POSITION (-1: no rows laid out yet) and a card not laid out give no child to flip.
        if (firstVisibleItemPosition >= 0 && firstVisibleItemPosition <= 3
                && 3 - firstVisibleItemPosition < recyclerView.getChildCount()) {
            // Example: if the first visible position is 1, position 3 is child 2. If the first
            // visible position is 5, the card is off screen and -1 is returned.
            return 3 - firstVisibleItemPosition;
        }

        return -1;
    }

    /**
     * 启动或停止卡片轮播
     */
    public final void setFlippingState(boolean isStart) {
        // Only acts when the position-3 card is on screen. That child is expected to be a
        // ConstraintLayout that may contain the flipper.
        int firstVisibleOffset = getFirstVisibleOffset();
        if (firstVisibleOffset == -1) {
            return;
        }

        ConstraintLayout firstView = (ConstraintLayout) recyclerView.getChildAt(firstVisibleOffset);
        ViewFlipper viewFlipper = firstView.findViewById(R.id.view_flipper);
        if (viewFlipper != null) {
            if (isStart) {
                viewFlipper.startFlipping();
            } else {
                viewFlipper.stopFlipping();
            }
        }
    }

    /**
     * The index encodes the refresh kind: -2 maps to a range refresh (3), any other negative value
     * to a full refresh (1), and 0 or more to a single-row update (2) carrying that index.
     */
    public final void sendUpdateMessage(ArrayList<Object> listData, int index) {
        String logText = "initBeanData, listData = " + listData.size() + "," + index;

        adapter.setItems(listData);

        // 发送Handler刷新页面
        Message msg = Message.obtain();
        if (index < 0) {
            if (index == -2) {
                msg.what = 3;
            } else {
                msg.what = 1;
            }
        } else {
            msg.what = 2;
            msg.obj = index;
        }
        handler.sendMessage(msg);
    }

    /**
     * 拉取数据
     */
    public final void loadData(boolean isResumed) {
        if (presenter != null) {
            presenter.showLoading(isResumed);
        }
    }

    public void scrollToTop() {
        if (recyclerView != null && adapter != null && refreshLayout != null) {
            recyclerView.scrollToPosition(0);
            refreshLayout.a();
        }
    }

    /**
     * Removing every pending message stops queued notify calls from running after release.
     */
    public void release() {
        if (presenter != null) {
            presenter.destroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void onResume() {
        String logText = "onResume = " + isResumed;

        // A logout is handled with a fresh load, and the flag is consumed so that it fires only
        // once.
        if (ApiClient.loggingOut) {
            ApiClient.loggingOut = false;

            loadData(isResumed);
            return;
        }

        if (isResumed) {
            if (ModuleManager.isEditing()) {
                resetModuleData(adapter); // 重设模块数据
                ModuleManager.setEditing(false);

                // After module editing, the list scrolls to the last row once the modules have
                // been rebuilt.
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }

            if (MyAppsManager.isEditing()) {
                MyAppsManager.setEditing(false);
                loadItemData(); // 我的应用单项刷新
            }

            return;
        }

        // 请求首页数据
        loadData(isResumed);
        this.isResumed = true;
    }

    public final void loadItemData() {
        Log.i(TAG, "loadItemData");
        if (presenter != null) {
            presenter.refreshData();
        }
    }

    public void onPause() {
        setFlippingState(false);
        setMarketsWebViewState(false);
    }

    public void onStart() {
        setFlippingState(true);
        setMarketsWebViewState(true);
    }

    /**
     * Shows the stored system notice, for cases where onAppsLoaded did not post it because
     * ParamCache was pending.
     */
    public void showSysNotice() {
        if (noticeData != null && !noticeData.isEmpty()) {
            NoticePopupManager.showNoticePopup(context, noticeData.get("sysNotice"));
        }
    }

    /*********************************************** 接口回调 ***********************************************/

    @Override
    public void onItemsSelected(ArrayList<Object> listData, int index) {
        String logText = "updateData, index = " + index;
        sendUpdateMessage(listData, index);
    }

    public final int findMarketsPosition() {
        // 获取 RecyclerView 的 LayoutManager
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (!(layoutManager instanceof LinearLayoutManager)) {
            return -1;
        }

        LinearLayoutManager linearLayoutManager = (MineLinearLayoutManager) layoutManager;

        // 获取第一个和最后一个可见项的位置
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // Modules start at adapter position 4, so the markets row is its module index + 4.
        // Example: markets index 2 gives position 6; with first visible 4 and last 8, child 2 is
        // returned.
        int index = ModuleManager.getMarketsIndex() + 3 + 1;
        if (firstVisibleItemPosition <= index && lastVisibleItemPosition >= index) {
            return index - firstVisibleItemPosition;
        }

        return -1;
    }

    public final void setMarketsWebViewState(boolean isStart) {
        int hasIndex = findMarketsPosition();

        String logText = "marketsData, hasIndex = " + hasIndex;
        if (hasIndex == -1) {
            return;
        }

        // The markets row is expected to be a ConstraintLayout; when it has no web view, the call
        // does nothing.
        ConstraintLayout marketsView = (ConstraintLayout) recyclerView.getChildAt(hasIndex);

        WebView webView = marketsView.findViewById(R.id.web_view);
        if (webView == null) {
            return;
        }

        if (isStart) {
            WebViewUtils.notifyStart(webView);
        } else {
            WebViewUtils.notifyPause(webView);
        }
    }

    /**
     * 重设模块数据
     */
    public final void resetModuleData(MultiTypeAdapter adapter) {
        Log.i(TAG, "resetModuleData");

        if (presenter != null) {
            presenter.resetAdapter(adapter);
        }
    }

    @Override
    public void onAppsLoaded(Map<String, Object> sysNotice, Map<String, Object> update) {
        // A new map is created on each call, so a queued message 4 shows the latest notice.
        noticeData = new HashMap<>();

        //将马上要展示的弹框数据提前存到内存
        noticeData.put("sysNotice", sysNotice);
        noticeData.put("update", update);

        // While ParamCache reports pending, no popup is posted; the data stays in noticeData for
        // showSysNotice.
        if (!ParamCache.isPending()) {
            Message msg = Message.obtain();
            msg.what = 4;
            msg.obj = noticeData;
            handler.sendMessage(msg);
        }
    }
}
