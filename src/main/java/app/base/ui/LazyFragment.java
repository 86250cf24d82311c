/*
 * Fragment base that builds its view once through createView and keeps it across view re-creation.
 * It defers loadData until the fragment has a true user-visible hint and its activity has been
 * created. tryLoadData runs from onActivityCreated and from every setUserVisibleHint, so whichever
 * of the two comes last triggers the load. It can load again if the hint later turns true again.
 * Pages with pageTab set never load here; when shown, they ask a SlidingTabFragment parent to
 * refresh its pager instead.
 */
package app.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.res.ids.ViewIds;

/**
 * 支持懒加载的BaseFragment
 * Description: 支持懒加载的BaseFragment
 */
public abstract class LazyFragment extends BaseFragment {

    /**
     * Kept after the view is destroyed, so onCreateView reuses it instead of calling createView
     * again.
     */
    public View rootView;
    /**
     * Set once in onActivityCreated; before that, tryLoadData does nothing.
     */
    public boolean activityCreated;    //Activity是否already Create
    /**
     * When true, tryLoadData skips loading and onUserShown refreshes a SlidingTabFragment parent.
     */
    public boolean pageTab;

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void loadData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        tryLoadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {   //只要没有创建view
            rootView = createView(inflater, container, savedInstanceState);
        }

        if(getArguments()!=null&&getArguments().containsKey("page_tab_pos")){
            // Stores the tab position under a keyed tag; for example, an argument of 2 gives the
            // tag value 2.
            rootView.setTag(ViewIds.shhxj_page_tab_pos,getArguments().getInt("page_tab_pos"));
        }
        // The kept view may still sit in the old parent's layout; it leaves it before being added again.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onUserShown() {
        super.onUserShown();
        // instanceof is false for a null parent or any other parent type, so only a tab page
        // inside a SlidingTabFragment triggers refreshPager.
        if(getParentFragment() instanceof SlidingTabFragment && pageTab){
            ((SlidingTabFragment)getParentFragment()).refreshPager();
        }
    }

    //try加载数据
    public void tryLoadData() {
        if (getUserVisibleHint() && activityCreated && !pageTab) {   //注意了, 这三要素缺了任何一个都不会加载数据
            // Example: a pager sets the hint to true before the activity is created, so nothing
            // loads then; the later onActivityCreated call is the one that loads.
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // super runs first, so getUserVisibleHint already returns the new value here.
        tryLoadData();
    }
}
