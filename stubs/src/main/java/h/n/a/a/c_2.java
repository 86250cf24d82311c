// Stand-in for SmartRefreshLayout (obfuscated name and method names the code uses), a third-party
// pull-to-refresh container. This one hosts its content view and keeps the refresh and load-more
// listeners: pulling down at the top of the content starts a refresh, pushing up at its end a
// load (unless there is no more data); the listeners end them through a(delayed), b() or c().
package h.n.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.listener2.b;
import app.listener2.d_2;
import h.n.a.a.d.i_2;

public class c_2 extends FrameLayout implements i_2 {

    private d_2 refreshListener;
    private b loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private final int touchSlop;

    public c_2(Context context) {
        this(context, null);
    }

    public c_2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public c_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    /** setOnRefreshListener */
    public c_2 a(d_2 listener) {
        refreshListener = listener;
        return this;
    }

    /** setOnLoadMoreListener */
    public c_2 a(b listener) {
        loadMoreListener = listener;
        return this;
    }

    /** autoRefresh */
    public boolean a() {
        if (refreshing || refreshListener == null) {
            return false;
        }
        refreshing = true;
        refreshListener.a(this);
        return true;
    }

    /** finishRefresh */
    public c_2 b() {
        refreshing = false;
        return this;
    }

    /** finishLoadMore */
    public c_2 c() {
        loading = false;
        return this;
    }

    /** setNoMoreData */
    public c_2 c(boolean noMore) {
        noMoreData = noMore;
        return this;
    }

    /** finish the running refresh and load after the delay */
    @Override
    public i_2 a(int delayed) {
        postDelayed(() -> {
            refreshing = false;
            loading = false;
        }, Math.max(0, delayed));
        return this;
    }

    private void loadMore() {
        if (loading || noMoreData || loadMoreListener == null) {
            return;
        }
        loading = true;
        loadMoreListener.a(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (content != null && dy > touchSlop && !content.canScrollVertically(-1)) {
                    a();
                } else if (content != null && dy < -touchSlop && !content.canScrollVertically(1)) {
                    loadMore();
                }
                break;
            default:
                break;
        }
        return false;
    }
}
