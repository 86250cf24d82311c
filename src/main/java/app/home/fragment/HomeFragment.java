/*
 * Shows the home screen: it inflates the home layout, pads it below the status bar, and mounts one
 * HomeSearchView in the search frame and one ReviewView in the container frame. Lifecycle
 * callbacks pass through to those two views. onResume resumes the card view and refreshes the
 * search view, and onDestroy releases the card view. The page name comes from the one-argument
 * constructor or, after recreation, from saved state. Each public helper acts only on a child view
 * that already exists, so calling one before onViewCreated does nothing.
 */
package app.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jt2.R;

import app.home.review.ReviewView;
import app.home.search.HomeSearchView;
import app.util2.WebViewUtils;
import app.web.fragment.PageTrackFragment;

import java.util.Objects;

/**
 * 首页
 */
public class HomeFragment extends PageTrackFragment {
    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Bundle key under which onSaveInstanceState stores pageName and onCreate reads it back.
     */
    private static final String KEY_PAGE_NAME = "pageName";

    /**
     * Stays null when the fragment is built with the no-argument constructor and no saved state
     * holds a name.
     */
    public String pageName;
    public ReviewView cardView;
    public LinearLayout contentLayout;
    public FrameLayout containerLayout;
    public FrameLayout searchLayout;
    public HomeSearchView searchView;

    /**
     * This constructor sets pageName. A fragment rebuilt through the no-argument constructor
     * restores it from the saved instance state.
     */
    public HomeFragment(String screenName) {
        pageName = screenName;
    }

    public HomeFragment() {
    }

    /**
     * Must run before applyTopPadding and the add methods, because they dereference the layouts
     * looked up here.
     */
    public final void bindViews(View root) {
        contentLayout = (LinearLayout) root.findViewById(R.id.fragment_home);
        containerLayout = root.findViewById(R.id.frame_container);
        searchLayout = root.findViewById(R.id.frame_search);
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    /**
     * 修改顶部状态栏
     */
    public final void applyTopPadding() {
        // requireNonNull throws NullPointerException if the fragment is not attached;
        // onViewCreated calls this while a context exists.
        int barHeight = WebViewUtils.getStatusBarHeight(Objects.requireNonNull(getContext()).getApplicationContext());
        contentLayout.setPadding(0, barHeight, 0, 0);
    }

    public final void addCardView() {
        // A second call keeps the existing card view and adds nothing to the container.
        if (null != cardView) {
            return;
        }
        cardView = new ReviewView(Objects.requireNonNull(getActivity()));
        containerLayout.addView(cardView);
    }

    public final void addSearchView() {
        if (null != searchView) {
            return;
        }
        searchView = new HomeSearchView(Objects.requireNonNull(getActivity()));
        searchLayout.addView(searchView);
    }

    /**
     * Forwards to the card view's onPause; does nothing until addCardView has run.
     */
    public void refresh() {
        if (null != cardView) {
            cardView.onPause();
        }
    }

    /**
     * Refreshes the search view's red dot, then calls the card view's onStart.
     */
    public void pauseCards()
    {
        if (null != searchView) {
            searchView.refresh();
        }

        if (null != cardView) {
            cardView.onStart();
        }
    }

    /**
     * Asks the card view to show its system notice, if the card view exists.
     */
    public void startCards() {
        if (null != cardView) {
            cardView.showSysNotice();
        }
    }

    /**
     * Scrolls the card view back to its top, if the card view exists.
     */
    public void stopCards() {
        if (null != cardView) {
            cardView.scrollToTop();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A name given to the constructor wins; saved state fills pageName only when it is still
        // null. It is read before super.onCreate runs.
        if (null == pageName && null != savedInstanceState) {
            pageName = savedInstanceState.getString(KEY_PAGE_NAME);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores pageName so a rebuilt instance can restore it in onCreate; a null name is stored
        // as null.
        outState.putString(KEY_PAGE_NAME, pageName);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The card view is released after the base class finishes destroying the fragment.
        if (null != cardView) {
            cardView.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != cardView) {
            cardView.onResume();
        }

        if (null != searchView) {
            searchView.refresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        // Bind first, because the padding and the add steps use the fields set here.
        bindViews(root);
        applyTopPadding();
        addSearchView();
        addCardView();
    }
}
