/*
 * Shows the four Stock Connect markets as tabs in a ViewPager, with one HshkTongFragment per
 * market built from the marketCodes entry at the same index. The starting tab comes from
 * findSelectedIndex, which reads selectedMarket, so it depends on parseSkipParam having filled
 * that field before initView runs. The title's subtitle shows an update time. It is rewritten
 * whenever a fragment reports through the shared UpdateTimeListener, and on every tab switch from
 * the selected fragment's lastTime.
 */
package com.jd.jr.stock.market.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jd.jr.stock.frame.widget.slidingtab.CustomSlidingTab;

import app.base.ui.BaseActivity;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.fundflow.HshkTongFragment;
import app.market.adapter.StockPagerAdapter;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.analytics.StatisticsTracker;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 沪深港通
 */
@Route(path = "/jdRouterGroupMarket/hsgt")
public class HSHKTongActivity extends BaseActivity {

    public String selectedMarket;
    /**
     * marketCodes and marketNames are parallel arrays: index i of one matches index i of the
     * other. The tab order follows them, and HistoryFundsActivity reads both by index, so
     * reordering one array requires reordering the other.
     */
    public static String[] marketCodes = {"sse_south", "szse_south", "sse_north", "szse_north"};
    public static String[] marketNames = {"港股通(沪)", "港股通(深)", "沪股通", "深股通"};

    public TextView titleView;
    public TextView updateTimeView;
    public CustomSlidingTab slidingTab;
    public ViewPager viewPager;
    /**
     * Holds the support FragmentManager that is handed to StockPagerAdapter.
     */
    public FragmentManager pagerAdapter;

    /**
     * Kept in tab order, because onPageSelected looks up the fragment by page position.
     */
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.shhxj_market_activity_h_s_hk_tong);
        pageTag = "历史资金流入流出";
        initView();
        setupPageListener();
    }

    @Override
    public void parseSkipParam() {
        super.parseSkipParam();
        if (!StringUtils.isBlank(pageParamJson)) {
            selectedMarket = pageParamJson;
        }
    }

    public final void initView() {
        // An unmatched or null selectedMarket gives tab 0; for example, "szse_north" gives 3.
        final int index = findSelectedIndex();
        View titleView = LayoutInflater.from(this).inflate(LayoutRes.header_middle_subtitle, null);
        this.titleView = (TextView) titleView.findViewById(ViewIds.tv_title_title);
        // Kept in a final local so the anonymous listener below can write to the subtitle.
        final TextView subtitleView = this.updateTimeView = (TextView) titleView.findViewById(ViewIds.tv_title_subtitle);
        addTitleMiddle(titleView);
        this.titleView.setText("沪深港通");
        // Placeholder until a fragment reports a time.
        this.updateTimeView.setText("更新时间 --:--");

        this.slidingTab = (CustomSlidingTab) findViewById(ViewIds.sliding_tab_h_s_hk);
        this.viewPager = (ViewPager) findViewById(ViewIds.view_pager_h_s_hk);
        this.pagerAdapter = getSupportFragmentManager();
        List<String> titles = new ArrayList<>();
        titles.add(marketNames[0]);
        titles.add(marketNames[1]);
        titles.add(marketNames[2]);
        titles.add(marketNames[3]);

        // A single instance is shared by all four fragments, so whichever fragment reports a time
        // rewrites the subtitle.
        UpdateTimeListener listener = new UpdateTimeListener() {
            @Override
            public void onUpdateTime(long timeInMillis) {
                subtitleView.setText(formatUpdateTime(timeInMillis));
            }
        };

        HshkTongFragment fragment0 = HshkTongFragment.newInstance(marketCodes[0]);
        HshkTongFragment fragment1 = HshkTongFragment.newInstance(marketCodes[1]);
        HshkTongFragment fragment2 = HshkTongFragment.newInstance(marketCodes[2]);
        HshkTongFragment fragment3 = HshkTongFragment.newInstance(marketCodes[3]);

        fragment0.setTongListener(listener);
        fragment1.setTongListener(listener);
        fragment2.setTongListener(listener);
        fragment3.setTongListener(listener);

        this.fragments.add(fragment0);
        this.fragments.add(fragment1);
        this.fragments.add(fragment2);
        this.fragments.add(fragment3);

        StockPagerAdapter adapter = new StockPagerAdapter(pagerAdapter, titles, fragments);
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 3 lets every page stay alive on either side of the current
        // one, so no fragment is destroyed while switching tabs.
        viewPager.setOffscreenPageLimit(3);

        this.slidingTab.setViewPager(viewPager);
        // The tab strip and the pager are both set to the same index so the indicator and the
        // shown page agree at start.
        this.slidingTab.setCurrentTab(index);
        this.viewPager.setCurrentItem(index);
    }

    public final void setupPageListener() {
        this.slidingTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (viewPager != null && viewPager.getAdapter() != null) {
                    // The adapter's title for the page is reported as the mat id, and the position
                    // as the ord id.
                    String stepName = (String) viewPager.getAdapter().getPageTitle(position);
                    StatisticsTracker tracker = StatisticsTracker.create();
                    tracker.setOrdId("", "", position + "");
                    tracker.setMatId("", stepName);
                    tracker.reportClick("hsgt", "jdgp_shszhk_tab_switch");
                }
                // The cast holds because initView adds only HshkTongFragment instances. The
                // selected fragment's lastTime is re-read so the subtitle matches the newly
                // visible market, not whichever fragment reported last.
                HshkTongFragment fr = (HshkTongFragment) fragments.get(position);
                updateTimeView.setText(formatUpdateTime(fr.lastTime));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // NOTHING
            }
        });
    }

    public final int findSelectedIndex() {
        int index = 0;
        for (int i = 0; i < marketCodes.length; i++) {
            // equals is called on the array element, so a null selectedMarket simply matches
            // nothing.
            if (marketCodes[i].equals(this.selectedMarket)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Formats the time as HH:mm after the "更新时间" prefix. If TextFormat throws, the text falls back
     * to the prefix followed by "刚刚".
     */
    public final String formatUpdateTime(long timeInMillis) {
        String text = null;
        try {
            text = "更新时间 " + TextFormat.formatTimestamp(timeInMillis, "HH:mm");
        } catch (Exception ex) {
            text = "更新时间 刚刚";
        }
        return text;
    }

    /**
     * Callback through which the fragments push a timestamp in milliseconds to the activity.
     */
    public interface UpdateTimeListener {

        void onUpdateTime(long timeInMillis);
    }
}
