/*
 * Shows the interaction feed: a chart web view above a paged list, with pull-to-refresh,
 * load-more, likes and sharing. Requests go out through InteractionPresenter, and its answers come
 * back through the InteractionView methods. Those methods post messages 1400, 1401 and 1402 to the
 * handler, so list updates, like toggles and the share screen run on the handler's looper thread.
 * The adapter's listener stores the tapped position and like status in fields that the 1401 branch
 * reads later. interactions collects the fetched pages, and those positions index into it. Pending
 * like changes from InteractionHandler are applied on resume, only inside MainActivity.
 */
package app.interaction.mvp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jd.jt2.R;
import com.jd.jt2.app.activities.MainActivity;
import com.jd.jt2.app.activities.ShareActivity;
import com.jd.jt2.app.activities.StockInfoActivity;
import com.jd.jt2.app.bean.InteractionBean;
import com.jd.jt2.lib.model.ShareObject;
import com.jd.jt2.lib.widget.Jt2RefreshLayout;

import app.optional.callback.StockRangeListener;
import app.interaction.handler.InteractionHandler;
import app.ui.adapter.InteractionAdapter;
import app.util2.ListUtils;
import app.util2.ShareHelper;
import app.util2.ToastUtil;
import web.view.WebContainerView;

import app.listener2.b;
import app.listener2.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * 股吧，互动首页内容
 */
@SuppressLint({"ViewConstructor", "HandlerLeak"})
public class InteractionLayout extends FrameLayout implements InteractionView {
    public static final String TAG = InteractionLayout.class.getSimpleName();

    // Same object as activity: the constructor stores the one Activity in both fields.
    public Context context;

    // 展示部分
    public RecyclerView recyclerView;
    // 下拉刷新
    public Jt2RefreshLayout refreshLayout;

    // 数据和状态
    public InteractionAdapter adapter;
    // Created and attached in initViews; requestData and both listener callbacks do nothing while
    // it is null.
    public InteractionPresenter presenter;
    public Activity activity;

    // 图表
    public FrameLayout webFrame;

    // 最后一次刷新时间
    public long lastLoadTime = 0;

    // 每页查询条数
    public int pageSize = 10;
    // 当前查询页数
    public int pageNum = 1;

    // 互动列表
    public List<InteractionBean> interactions = new ArrayList<>();

    /** ---------------------------------------------------------------------- 内部组件 ---------------------------------------------------------------------- */
    public WebContainerView chartFragment = null;

    // initViews runs here, so the first page request goes out as soon as the view is built;
    // activity feeds ShareActivity.start, the adapter and the instanceof checks.
    public InteractionLayout(@NonNull Activity context) {
        super(context);
        this.context = context;
        activity = context;
        initViews(context);
    }

    /**
     * 手动回到顶部
     */
    public void scrollToTop() {
        // Returns quietly if any of the three views or the adapter is missing.
        if (recyclerView == null || adapter == null || refreshLayout == null) {
            return;
        }
        // the list is part of one scrolling page (home_interaction.xml): the page goes to its top
        ((ViewGroup) recyclerView.getParent().getParent()).scrollTo(0, 0);
        refreshLayout.a();
    }

    /**
     * 重置页码，并且重置加载更多组件
     */
    public final void resetPaging() {
        // Page 1 makes showInteractions clear the collected list before appending the next result,
        // so a refresh replaces the list instead of extending it.
        pageNum = 1;
        if (refreshLayout != null) {
            refreshLayout.c(false);
        }
    }

    /**
     * 返回页面时，刷新点赞数据
     */
    public final void applyThumbupChanges() {
        // 仅在MainActivity中处理
        if (!(activity instanceof MainActivity)) {
            return;
        }
        Map<String, String> pendingChanges = InteractionHandler.getPendingChanges();
        // With nothing pending, the adapter is not refreshed and the map is not cleared.
        if (pendingChanges.size() <= 0) {
            return;
        }
        // With no list yet, the method returns before clearPendingChanges, so the pending entries
        // are kept for a later resume.
        if (ListUtils.isEmpty(interactions)) {
            return;
        }
        // Only the map keys are read; each key flips the first bean with that id in the same way
        // as the 1401 branch, and break stops at that first match.
        for (Map.Entry<String, String> entry : pendingChanges.entrySet()) {
            String interactionId = entry.getKey();
            for (InteractionBean bean : interactions) {
                if (!bean.getInteractionId().equals(interactionId)) {
                    continue;
                }
                int position = interactions.indexOf(bean);
                int zanCnt = bean.getThumbupCnt();
                int thumbupStatus = bean.getThumbupStatus();
                if (thumbupStatus == 0) {
                    zanCnt++;
                } else {
                    zanCnt--;
                    if (zanCnt < 0) {
                        zanCnt = 0;
                    }
                }
                String TAG = "onResume, zanCnt, last = " + zanCnt;
                interactions.get(position).setThumbupCnt(zanCnt);
                interactions.get(position).setThumbupStatus(thumbupStatus == 0 ? 1 : 0);
                break;
            }
        }
        // The map is cleared after the loop whether or not each id was found, so every pending id
        // is applied at most once.
        if (adapter != null) {
            adapter.refresh();
        }
        InteractionHandler.clearPendingChanges();
    }

    /** ---------------------------------------------------------------------- 基础数据 ---------------------------------------------------------------------- */

    /**
     * 回调handler，处理list展示、点赞cnt刷新和分享
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.what picks the branch: 1400 comes from showInteractions, 1401 from
            // onThumbupClick and 1402 from showShare.
            switch (msg.what) {
                case 1400: // 列表数据
                    // Without an adapter the page is dropped and the refresh layout is left
                    // untouched.
                    if (adapter == null) {
                        return;
                    }
                    if (refreshLayout != null) {
                        refreshLayout.b();
                    }
                    // msg.obj holds only the newly fetched page, not the collected interactions
                    // list; pageNum is read when the message is handled and tells the adapter
                    // which page this is.
                    List<InteractionBean> data = (List<InteractionBean>) msg.obj;
                    adapter.setData(data, pageNum);
                    break;
                case 1401: // 点赞结果
                    // clickPosition and thumbupStatus were stored by listener.updateRange before
                    // the request, so they describe the item as it was before the tap.
                    int zanCnt = interactions.get(clickPosition).getThumbupCnt();
                    String TAG = "LOAD_CLICK_DATA, zanCnt = " + zanCnt;
                    // Example: count 5 with status 0 becomes 6 with status 1; count 0 with status
                    // 1 would drop to -1, is clamped to 0, and the status becomes 0.
                    if (thumbupStatus == 0) {
                        ToastUtil.showToast(context, context.getResources().getString(R.string.zan_click));
                        zanCnt++;
                    } else {
                        ToastUtil.showToast(context, context.getResources().getString(R.string.zan_cancel));
                        zanCnt--;
                        if (zanCnt < 0) {
                            zanCnt = 0;
                        }
                    }
                    TAG = "LOAD_CLICK_DATA, zanCnt, last = " + zanCnt;
                    interactions.get(clickPosition).setThumbupCnt(zanCnt);
                    interactions.get(clickPosition).setThumbupStatus(thumbupStatus == 0 ? 1 : 0);
                    // refreshItem gets the old status, while the bean already holds the new one.
                    if (adapter != null) {
                        adapter.refreshItem(clickPosition, thumbupStatus);
                    }
                    // Only inside StockInfoActivity is the toggled id passed to
                    // InteractionHandler.reportThumbup.
                    if (activity instanceof StockInfoActivity) {
                        InteractionHandler.reportThumbup(interactions.get(clickPosition).getInteractionId());
                    }
                    break;
                case 1402: // 分享
                    Map<String, String> shareParam = (Map<String, String>) msg.obj;
                    String TAG2 = "SHARE_CLICK_DATA, params = " + shareParam.toString();
                    // 拉起分享弹框
                    int shareScene = Optional.ofNullable(shareParam.get("scene")).map(Integer::valueOf).orElse(0);
                    ShareObject shareObject = ShareHelper.buildShareObject(shareParam);
                    ShareActivity.start(activity, shareObject, shareScene, "");
                    break;
                default:
            }
        }
    };

    // 点赞状态
    public int thumbupStatus;
    // 当前点击位置
    public int clickPosition;
    // 列表点赞和分享回调
    public StockRangeListener listener = new StockRangeListener() {
        @Override
        public void updateParams(Map<String, String> params) {
            // Share taps go to the presenter first; the share screen opens only when showShare is
            // later called and posts 1402.
            if (presenter == null) {
                return;
            }
            presenter.trackShare(params);
        }
        @Override
        public void updateRange(int status, int position) {
            if (presenter == null) {
                return;
            }
            // Stores the tapped status and position for the 1401 branch, then asks for the
            // opposite status: status 0 requests 1 and any other value requests 0. position
            // indexes interactions, so it must lie within the collected list.
            thumbupStatus = status;
            clickPosition = position;
            presenter.thumbupInteraction(status == 0 ? 1 : 0, interactions.get(position).getInteractionId());
        }
    };

    /** ---------------------------------------------------------------------- 页面首次加载 ---------------------------------------------------------------------- */

    /**
     * 初始化布局view
     * @param context   上下文
     */
    public final void initViews(Context context) {
        // Order matters: views must be found before initChart uses webFrame, the presenter must be
        // attached before requestData, and setupRecycler must create the adapter, because the 1400
        // branch drops data while adapter is null.
        LayoutInflater.from(context).inflate(R.layout.home_interaction, this, true);
        recyclerView = findViewById(R.id.rl_view);
        refreshLayout = findViewById(R.id.refreshLayout);
        webFrame = findViewById(R.id.web_frame);
        // 初始化mvp
        presenter = new InteractionPresenter();
        presenter.attachView(this);
        initChart();
        resetPaging();
        setupRecycler();
        // The first load of page 1 does not set lastLoadTime, so the first pull afterwards is
        // never throttled.
        requestData(pageNum, pageSize);
        bindRefreshListeners();
    }

    public final void initChart() {
        // The chart is a web view loaded from a bundled HTML asset and added inside webFrame.
        chartFragment = new WebContainerView(activity, "file:///android_asset/html/html/home/industry-classify-chart.html", false);
        webFrame.addView(chartFragment);
        // 设置宽高比
        int screenHeight = (int) (context.getResources().getDisplayMetrics().widthPixels * 1.0693333333333332);
        ViewGroup.LayoutParams params = webFrame.getLayoutParams();
        params.height = screenHeight;
        webFrame.setLayoutParams(params);
    }

    /**
     * 初始化list
     */
    public final void setupRecycler() {
        // 初始化adapter
        adapter = new InteractionAdapter(activity, listener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off, matching a list that is one part of a larger scrolling page.
        // The item animator's change animation is also switched off, so refreshItem redraws a row
        // in place; requireNonNull fails fast if there is no animator.
        recyclerView.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator()))
                .setSupportsChangeAnimations(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 绑定下拉刷新和上拉加载监听
     */
    public final void bindRefreshListeners() {
        // Refresh listener, throttled to one reload per 10 seconds: a pull 12 s after the last
        // load goes through, while one at 9 s only runs sheetState.a(3000) and returns.
        refreshLayout.a((d_2) sheetState -> {
            sheetState.a(3000);
            // 10秒内不重复刷新
            long now = System.currentTimeMillis();
            if (now - lastLoadTime <= 10000L) {
                return;
            }
            // resetPaging comes first so the request asks for page 1 and the reply replaces the
            // list.
            resetPaging();
            lastLoadTime = now;
            requestData(pageNum, pageSize);
            if (chartFragment != null) {
                chartFragment.releaseWebView();
            }
        });
        // Load-more listener, with no throttle: each call raises pageNum before requesting, so
        // from page 1 it asks for page 2 and the reply is appended.
        refreshLayout.a((b) sheetState -> {
            String TAG = "setOnLoadMoreListener, pageNum = " + pageNum;
            sheetState.a(3000);
            pageNum++;
            requestData(pageNum, pageSize);
        });
    }

    /**
     * 释放资源
     */
    public void release() {
        // Removes queued 1400–1402 messages so none of them runs against this view after its owner
        // is destroyed.
        if (presenter != null) {
            presenter.destroy();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    // Called from InteractionFragment.onResume.
    public void onResume() {
        // 刷新点赞数据
        applyThumbupChanges();
    }

    /** ---------------------------------------------------------------------- 异步请求 ---------------------------------------------------------------------- */

    /**
     * 请求list结果
     * @param pageNum     页数
     * @param pageSize    页长
     */
    public final void requestData(int pageNum, int pageSize) {
        // The parameters shadow the fields; callers pass the current pageNum and pageSize. Without
        // a presenter the request is skipped.
        String TAG = "requestData, pageNum = " + pageNum;
        if (presenter == null) {
            return;
        }
        presenter.requestData(pageNum, pageSize);
    }

    @Override
    public void showInteractions(List<InteractionBean> interactions) {
        String TAG = "loadData, pageNum = " + pageNum + "," + interactions.size();
        // An empty page stops the refresh indicators and leaves both the list and the adapter
        // unchanged.
        if (ListUtils.isEmpty(interactions)) {
            stopRefreshing();
            return;
        }
        // Page 1 replaces the collected list and later pages append to it; for example, two pages
        // of 10 give 20 entries for listener positions to index.
        if (pageNum == 1) {
            this.interactions.clear();
        }
        this.interactions.addAll(interactions);
        // The adapter is updated from the handler rather than here, so that work runs on the
        // handler's looper.
        Message msg = handler.obtainMessage(1400, interactions);
        handler.sendMessage(msg);
    }

    /**
     * 结束刷新和加载状态
     */
    public final void stopRefreshing() {
        if (refreshLayout == null) {
            return;
        }
        // Used when a request brings back no rows; resetPaging calls the same c method with false.
        refreshLayout.c();
        refreshLayout.c(true);
    }

    @Override
    public void showShare(Map<String, String> params) {
        // Like showInteractions, this hands the work to the handler, here the share screen.
        Message msg = handler.obtainMessage(1402, params);
        handler.sendMessage(msg);
    }

    @Override
    public void onThumbupClick() {
        // No payload is needed, because updateRange already stored the position and status that
        // the 1401 branch reads.
        Message msg = handler.obtainMessage(1401);
        handler.sendMessage(msg);
    }
}
