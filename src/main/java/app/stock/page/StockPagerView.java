/*
 * Builds a three-tab pager inside this FrameLayout. The pages are quote (TemplatePageFragment),
 * watchlist (TabFragment) and interaction (InteractionFragment), in that order. A
 * NoScrollViewPager shows them through an adapter on the owning StockFragment's child fragment
 * manager. Tabs and pages stay in sync both ways: a TabLayoutOnPageChangeListener moves the tab
 * when the page changes, and onTabSelected moves the page. The constructor inflates the layout,
 * then runs bindViews, bindListeners and resetTabs in that order, and the pager opens on the
 * watchlist at index 1.
 */
package app.stock.page;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.lib.widget.IconFontTextView;
import com.jd.jt2.lib.widget.NoScrollViewPager;

import app.fundflow.TemplatePageFragment;
import app.interaction.ui.InteractionFragment;
import app.interaction.ui.TabFragment;
import app.ui.adapter.FragmentListPagerAdapter;
import app.util2.StrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * stock fragment container
 */
public class StockPagerView extends FrameLayout implements TabLayout.OnTabSelectedListener {
    public static final String TAG = StockPagerView.class.getSimpleName();
    public Context context;
    public Activity activity;
    public IconFontTextView backIcon;
    public IconFontTextView searchIcon;
    public TabLayout tabLayout;
    public NoScrollViewPager viewPager;
    public TemplatePageFragment quoteFragment;
    public TabFragment watchlistFragment;
    public InteractionFragment interactionFragment;

    public FragmentManager fragmentManager;
    public List<Fragment> fragments = new ArrayList<>();
    public FragmentListPagerAdapter pagerAdapter;
    public String fromWhere;

    public StockPagerView(@NonNull Activity activity, StockFragment stockFragment, String fromWhere) {
        super(activity);

        this.activity = activity;
        this.context = activity;
        // The child fragment manager makes the page fragments children of the StockFragment rather
        // than of the activity.
        this.fragmentManager = stockFragment.getChildFragmentManager();
        this.fromWhere = fromWhere;
        initView();
    }


    /**
     * A non-empty fromWhere hides the back icon while keeping its space. Tabs and the fragment
     * list are cleared before setupPager adds them, so a repeat call does not duplicate pages.
     */
    public final void resetTabs() {
        if (StrUtils.isNotEmpty(fromWhere)) {
            backIcon.setVisibility(View.INVISIBLE);
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.removeAllTabs();

        fragments.clear();
        setupPager();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.stock_vu_item, this, true);

        // bindViews must come before bindListeners, which attaches listeners to the fields it
        // sets.
        bindViews();

        bindListeners();
        resetTabs();
    }

    public final void bindListeners() {
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(this);

        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the activity given to the constructor.
                activity.finish();
            }
        });
        searchIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NoActionBarWebContainer.start(context, "html/search/search.html?key=");
            }
        });
    }

    public final void bindViews() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        backIcon = findViewById(R.id.icon_back);
        searchIcon = findViewById(R.id.icon_search);
    }

    /**
     * Clears the fragment list and tabs, drops the quote fragment reference and removes the
     * pager's child views; the watchlist and interaction references are kept.
     */
    public void release() {
        fragments.clear();
        tabLayout.removeAllTabs();

        if (null != quoteFragment) {
            quoteFragment = null;
        }

        viewPager.removeAllViews();
    }

    public void refreshInteraction() {
        if (null == interactionFragment) {
            return;
        }

        // Scrolls the interaction page to its top; does nothing before setupPager has run.
        interactionFragment.scrollToTop();
    }

    public void showWatchlist() {
        if (null != viewPager) {
            // Index 1 is the watchlist page, the second one added in setupPager.
            viewPager.setCurrentItem(1);
        }

        if (null != watchlistFragment) {
            watchlistFragment.resetPage();
        }
    }

    public final void setupPager() {
        quoteFragment = new TemplatePageFragment();
        fragments.add(quoteFragment);

        watchlistFragment = new TabFragment();
        fragments.add(watchlistFragment);

        interactionFragment = new InteractionFragment();
        fragments.add(interactionFragment);

        // Tabs are added in the same order as the fragments, so a tab's position equals its page
        // index.
        tabLayout.addTab(tabLayout.newTab().setText("行情"));
        tabLayout.addTab(tabLayout.newTab().setText("自选"));
        tabLayout.addTab(tabLayout.newTab().setText("互动"));

        pagerAdapter = new FragmentListPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        // With three pages the limit is 2, so from any page every other page stays loaded.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Opens on the watchlist page.
        viewPager.setCurrentItem(1);

        viewPager.setNoScroll(false);
    }

    public void refreshWatchlist() {
        if (null == watchlistFragment) {
            return;
        }

        // Reloads the watchlist page's tabs; does nothing before setupPager has run.
        watchlistFragment.reloadTabs();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A null tab is ignored.
        if (null == tab) {
            return;
        }

        // The tab position is used directly as the page index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
