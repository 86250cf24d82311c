/*
 * Hosts a StockPagerView in frame_stock, below the status bar. fromWhere and pageName come from
 * the three-argument constructor, which also applies a theme, or from a nested bundle saved under
 * TAG and read back in onViewCreated. onResume checks OptionalStockHelper for a changed watchlist.
 * If it changed, it reloads the watchlist, and when the top activity is a StockInfoActivity it
 * asks the root MainActivity to notify its web fragment. Each public forwarding method does
 * nothing before the pager view exists or after onDestroy has cleared it.
 */
package app.stock.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.jt2.AppApplication;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.MainActivity;
import com.jd.jt2.app.activities.StockInfoActivity;

import app.quote.display.ThemeSwitcher;
import app.util2.OptionalStockHelper;
import app.util2.WebViewUtils;
import app.web.fragment.PageTrackFragment;

import java.util.Objects;

/**
 * Stock page hosting a {@link StockPagerView}.
 */
public class StockFragment extends PageTrackFragment {
    public static final String TAG = StockFragment.class.getSimpleName();

    public FrameLayout stockContainer;
    public ConstraintLayout rootLayout;
    public StockPagerView pagerView;
    public String fromWhere;
    public String pageName;

    /**
     * Used when the system recreates the fragment; fromWhere and pageName then come from saved
     * state in onViewCreated.
     */
    public StockFragment() {

    }

    public StockFragment(String fromWhere, Context context, String pageName) {
        this.fromWhere = fromWhere;
        this.pageName = pageName;

        // The theme is applied with the context passed in, at construction time.
        ThemeSwitcher.applyTheme(context);
    }

    public final void bindViews(View root) {
        rootLayout = root.findViewById(R.id.fragment_stock);
        stockContainer = root.findViewById(R.id.frame_stock);
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    /**
     * 修改顶部状态栏
     */
    public final void applyTopPadding() {
        int barHeight = WebViewUtils.getStatusBarHeight(Objects.requireNonNull(getContext()).getApplicationContext());
        rootLayout.setPadding(0, barHeight, 0, 0);
    }

    public final void addPagerView() {
        // A surviving pager view is first removed from its old parent, because addView throws
        // IllegalStateException for a view that already has a parent.
        if (null != pagerView) {
            if (pagerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) pagerView.getParent()).removeView(pagerView);
            }
            stockContainer.addView(pagerView);
            return;
        }
        // Passes this fragment so the pager view pages with this fragment's child fragment
        // manager.
        pagerView = new StockPagerView(Objects.requireNonNull(getActivity()), this, fromWhere);
        stockContainer.addView(pagerView);
    }

    public void refreshInteraction() {
        if (null != pagerView) {
            pagerView.refreshInteraction();
        }
    }

    public void showWatchlist() {
        if (null != pagerView) {
            pagerView.showWatchlist();
        }
    }

    public void refreshWatchlist() {
        if (null != pagerView) {
            pagerView.refreshWatchlist();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stock, container, false);
    }

    @Override
    public void onDestroy() {
        // After release, both fields are nulled, so the forwarding methods do nothing and a later
        // addPagerView builds a new pager view.
        super.onDestroy();

        if (null != pagerView) {
            pagerView.release();
            pagerView = null;
            stockContainer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload the watchlist when it has changed
        boolean hasQuoteChanged = OptionalStockHelper.isStockChanged();
        // The watchlist and the top stock info page are updated only when OptionalStockHelper
        // reports a change.
        if (hasQuoteChanged) {
            refreshWatchlist();

            // The cast expects the root activity to be a MainActivity.
            if (AppApplication.getTopActivity() instanceof StockInfoActivity) {
                // Let the main activity update the stock info page on top
                ((MainActivity) AppApplication.getRootActivity()).notifyWebFragment();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both fields go into a nested bundle under TAG, which onViewCreated reads back.
        Bundle bundle = new Bundle();
        // The keys here must match the ones onViewCreated reads from the nested bundle.
        bundle.putString("fromWhere", fromWhere);
        bundle.putString("pageName", pageName);
        outState.putBundle(TAG, bundle);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restored values overwrite any constructor values before addPagerView passes fromWhere to
        // a new pager view.
        if (null != savedInstanceState) {
            Bundle bundle = savedInstanceState.getBundle(TAG);
            fromWhere = bundle.getString("fromWhere");
            pageName = bundle.getString("pageName");

            String log = "onCreate, fromWhere = " + fromWhere + "," + pageName;
        }

        // Bind first, because applyTopPadding and addPagerView use rootLayout and stockContainer.
        bindViews(view);
        applyTopPadding();
        addPagerView();
    }
}
