/*
 * Shows four tabs over a pager: an OptionalFragment followed by three WebFragments loaded from
 * bundled HTML pages. Tab taps set the pager item through onTabSelected, and page changes move the
 * selected tab through TabLayoutOnPageChangeListener, so the two stay in step. The tab position is
 * used as the pager index, so tabs and fragments must be added in the same order. onDestroy
 * empties the fragment list and tabs.
 */
package app.interaction.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.jd.jt2.R;
import com.jd.jt2.lib.widget.NoScrollViewPager;

import app.optional.view.OptionalFragment;
import app.ui.adapter.FragmentListPagerAdapter;
import app.web.fragment.WebFragment;

import java.util.ArrayList;
import java.util.List;

public class TabFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    public static final String TAG = TabFragment.class.getSimpleName();

    // 标题
    public TabLayout tabLayout;

    // 装载fragment
    public NoScrollViewPager viewPager;

    // 所持有的子fragment列表
    public List<Fragment> fragments = new ArrayList<>();

    // fragment适配器
    public FragmentListPagerAdapter pagerAdapter;

    // 自选股fragment
    public OptionalFragment interactionFragment;

    // 管理子fragment
    public FragmentManager childFragmentManager;

    public TabFragment() {
    }

    /**
     * 根据view的id搜索布局view
     * @param view    view
     */
    public final void bindViews(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        // The child manager is used because the pages are fragments nested inside this one.
        childFragmentManager = getChildFragmentManager();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // The listeners are bound before setupTabs adds any tab, so tab selection already drives
        // the pager.
        bindTabListener();
        setupTabs();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        // The tab position is used directly as the page index.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) { }

    @Override
    public void onTabReselected(TabLayout.Tab tab) { }


    /**
     * 初始化tab
     */
    public final void setupTabs() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Clearing both first lets setupTabs run again without doubling the tabs or fragments.
        tabLayout.removeAllTabs();
        fragments.clear();
        loadTabs();
    }

    /**
     * 绑定TabLayout和ViewPager的联动
     */
    public final void bindTabListener() {
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * 重置page
     */
    public void resetPage() {
        if (viewPager != null) {
            // Page 0 is the OptionalFragment tab.
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * 初始化tab和fragment
     */
    public final void loadTabs() {
        // The order of fragments.add must match the addTab order below: index 0 is the
        // OptionalFragment, followed by the info, notice and report pages.
        interactionFragment = new OptionalFragment();
        fragments.add(interactionFragment);
        WebFragment.WebFragmentBuilder infoBuilder = WebFragment.builder();
        infoBuilder.setUrl("file:///android_asset/html/html/info/self-stock-info.html");
        fragments.add(infoBuilder.build());
        WebFragment.WebFragmentBuilder noticeBuilder = WebFragment.builder();
        noticeBuilder.setUrl("file:///android_asset/html/html/info/self-stock-notice.html");
        fragments.add(noticeBuilder.build());
        WebFragment.WebFragmentBuilder reportBuilder = WebFragment.builder();
        reportBuilder.setUrl("file:///android_asset/html/html/info/self-stock-report.html");
        fragments.add(reportBuilder.build());

        tabLayout.addTab(tabLayout.newTab().setText("自选股"));
        tabLayout.addTab(tabLayout.newTab().setText("资讯"));
        tabLayout.addTab(tabLayout.newTab().setText("公告"));
        tabLayout.addTab(tabLayout.newTab().setText("研报"));

        pagerAdapter = new FragmentListPagerAdapter(childFragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        // With four fragments the limit is 3, so every page stays created next to the visible one.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setNoScroll(false);
    }

    /**
     * 刷新所有网页tab
     */
    public void reloadTabs() {
        // Only WebFragment entries are refreshed; the OptionalFragment at index 0 is skipped.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof WebFragment) {
                String TAG = "toTabReload, i = " + i;
                WebFragment webFragment = (WebFragment) fragment;
                webFragment.refreshToTop();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_optional, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the fragment list and the tabs, then removes the pager's child views.
        fragments.clear();
        tabLayout.removeAllTabs();
        viewPager.removeAllViews();
    }
}
