package e.p.a;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh layout under its shrunk name: androidx's SwipeRefreshLayout, with j_2 its
 * refresh listener.
 */
public class b extends SwipeRefreshLayout {

    /** Called when the user pulls to refresh. */
    public interface j_2 extends SwipeRefreshLayout.OnRefreshListener {
    }

    public b(Context context) {
        super(context);
    }

    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the refresh indicator is showing (isRefreshing under its shrunk name). */
    public boolean d() {
        return isRefreshing();
    }
}
