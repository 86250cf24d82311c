/*
 * Hosts a tab strip and a pager with one TemplateFragment page per child of a channel's nav data.
 * newInstance packs the nav bean and an optional preloaded page into the arguments, and onCreate
 * reads them back. onViewCreated first binds the views and adapter, then builds the tab titles and
 * pages, and reports a page view for the first tab. The fragments list is shared with
 * FragmentTabAdapter: bindViews creates it and hands it over, and initCustomTabs refills it and
 * notifies the adapter. Each page change reports a tab click and a page view for the selected
 * child.
 */
package app.res2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.stock.analytics.StatisticsTracker;
import app.base.ui.BaseFragment;
import app.res.config.AppConfig;
import app.res.pager.FragmentTabAdapter;
import com.jd.jr.stock.frame.widget.CustomViewPager;
import com.jd.jr.stock.template.bean.ChannelChildren;
import com.jd.jr.stock.template.bean.ChannelNavBean;
import com.jd.jr.stock.template.bean.PageBean;
import com.weldezo.sk.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TemplateVesselFragment extends BaseFragment {

    public TabLayout tabLayout;
    public CustomViewPager viewPager;
    public FragmentTabAdapter pagerAdapter;
    public ChannelNavBean navBean;
    public PageBean pageBean;
    public List<ChannelChildren> channelChildren;
    public List<String> titles;
    public List<Fragment> fragments;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fragment arguments survive recreation, so clearing the page key after reading it means a
        // recreated fragment ends up with pageBean null.
        if (getArguments() != null) {
            navBean = (ChannelNavBean) getArguments().getSerializable("channelNavBean");
            if (getArguments().containsKey("channelPageBean")) {
                pageBean = (PageBean) getArguments().getSerializable("channelPageBean");
                // the preloaded page is used only once
                getArguments().putSerializable("channelPageBean", null);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_template_vessel_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must come first, because initCustomTabs uses tabLayout, viewPager and
        // pagerAdapter, which bindViews creates.
        bindViews(view);
        initCustomTabs();

        // The pager listener reports only on selection changes, so the first tab's page view is
        // reported here. This is skipped when there are no children or the first child is null.
        if(channelChildren != null && channelChildren.size()>0 && channelChildren.get(0) != null){
            new StatisticsTracker().reportPage(host,channelChildren.get(0).getPageCode());
        }
    }

    public final void initCustomTabs() {
        // Without children, the tabs are hidden and the method returns before touching the
        // adapter, so the pager stays empty.
        if (navBean == null || navBean.getChildrens() == null || navBean.getChildrens().size() == 0) {
            tabLayout.setVisibility(View.GONE);
            return;
        }

        titles = new ArrayList<>();

        // Clearing keeps the same list object that bindViews passed to pagerAdapter, so the
        // adapter and this fragment keep working on one list.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }else{
            fragments.clear();
        }

        channelChildren = navBean.getChildrens();


        if (channelChildren.size() > 1) {
            // Keeps every page alive off-screen; e.g. four children give a limit of 4, so
            // switching tabs does not tear pages down.
            viewPager.setOffscreenPageLimit(channelChildren.size());
        }


        tabLayout.setVisibility(channelChildren.size() == 1 ? View.GONE : View.VISIBLE);

        for (int i = 0; i < channelChildren.size(); i++) {
            ChannelChildren child = channelChildren.get(i);
            titles.add(child.getChannelName());
            // Only the page at index 0 receives the preloaded pageBean, and only while
            // AppConfig.enableLog is false; all other pages get null.
            PageBean currentPage = (i == 0 && !AppConfig.enableLog) ? pageBean : null;
            TemplatePageFragment f = TemplateFragment.newInstance(child.getPageId(), currentPage, i);
            f.setPageId(child.getPageId());
            fragments.add(f);
        }

        if (titles.size() > 0) {
            pagerAdapter.setTitles(titles);
            tabLayout.setVisibility(titles.size() == 1 ? View.GONE : View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        pagerAdapter.notifyDataSetChanged();
    }

    public static TemplateVesselFragment newInstance(ChannelNavBean navBean, PageBean homePageBean) {
        TemplateVesselFragment fragment = new TemplateVesselFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("channelNavBean", navBean);
        // The page key is left out when homePageBean is null, so onCreate's containsKey check
        // fails and pageBean stays null.
        if (homePageBean != null) {
            bundle.putSerializable("channelPageBean", homePageBean);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void bindViews(View view) {

        tabLayout = (TabLayout) view.findViewById(ViewIds.st_template_vessel);
        viewPager = (CustomViewPager) view.findViewById(ViewIds.cp_template_vessel);

        if (navBean != null && navBean.getChildrens() != null && navBean.getChildrens().size() > 0) {
            viewPager.setOffscreenPageLimit(navBean.getChildrens().size());
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Skips selections that come before initCustomTabs has filled channelChildren, or
                // that fall past its end.
                if(channelChildren == null || position>=channelChildren.size()){
                    return;
                }

                StatisticsTracker t = new StatisticsTracker();
                // The tab position is sent as a decimal string; e.g. the third tab sends "2".
                t.setOrdId("", "", position + "");
                t.setMatId("", channelChildren.get(position).getChannelName());
                t.reportClick("jdgp_market", "jdgp_gp_tab_click");

                new StatisticsTracker().reportPage(host, channelChildren.get(position).getPageCode());

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        viewPager.setCanScroll(true);

        fragments = new ArrayList<>();
        // The child fragment manager is used, so the tab pages are tied to this fragment rather
        // than to the activity.
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(true, true, viewPager);
    }
}
