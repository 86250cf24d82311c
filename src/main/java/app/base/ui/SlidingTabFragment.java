/*
 * Tab fragment base that inflates a layout holding a sliding tab strip and a view pager, then
 * calls initTabs and initPager in that order for subclasses to fill titles and fragments. Pager
 * swiping is off unless isPagerScrollable is overridden, and onReady is passed on only to child
 * BaseFragments that are currently user-visible.
 */
package app.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.jr.stock.frame.widget.CustomViewPager;
import com.jd.jr.stock.frame.widget.slidingtab.CustomSlidingTab;

import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabFragment extends BaseFragment {

    public CustomSlidingTab slidingTab;
    public CustomViewPager viewPager;
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    public boolean isPagerScrollable() {
        return false;
    }

    /**
     * 刷新ViewPager
     */
    public void refreshPager() {
        // viewPager is null until onCreateView has run.
        viewPager.requestLayout();
    }

    public final void initViews(View rootView) {
        slidingTab = rootView.findViewById(ViewIds.sliding_tab);
        viewPager = rootView.findViewById(ViewIds.view_pager);
        // The swipe setting is read once here, so overriding isPagerScrollable later has no effect
        // on a created view.
        viewPager.setCanScroll(isPagerScrollable());
        initTabs();
        initPager();
    }

    public void initTabs() {
        // 初始化TAB
    }

    public void initPager() {
        // 初始化Pager
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.fragment_sliding_extra, null);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onReady() {
        // Children that are not BaseFragment, or not user-visible, are skipped.
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof BaseFragment) {
                    BaseFragment fragment = (BaseFragment) fragments.get(i);
                    if (fragment.userVisible) {
                        fragment.onReady();
                    }
                }
            }
        }
    }
}
