package support.refresh.layout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh list container; OnRefreshListener is what its refresh layout calls when the
 * user pulls the list down.
 */
public interface ListContainer {

    interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    }
}
