/*
 * Shows the subcategories of one ETF category as swipeable tabs, each page an EtfListFragment
 * built from a subcategory's key. start() packs the title, preferred tab name and subcategory list
 * into Intent extras. onCreate reads them in parseSkipParam before initView, which needs the
 * title, and before setupTabs, which needs the views and the title text view.
 */
package com.jd.jr.stock.market.quotes.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jd.jr.stock.market.quotes.bean.USEtfCategoryBean;
import com.weldezo.sk.widget.tablayout.TabLayout;

import app.common.util.StringUtils;
import app.base.ui.BaseActivity;
import app.titlebar.ui.TitleBarText;
import app.resources.ChartResDimens;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import h.g.a.b.e.pager.PageTab;
import h.g.a.b.e.pager.TabPagerAdapter;
import app.market.etf.list.EtfListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/jdRouterGroupMarket/etf_list")
public class USMarketEtfListSubActivity extends BaseActivity {

    public static String EXTRA_TITLE = "title";
    public static String EXTRA_ETF_DATAS = "etfDatas";
    public static String EXTRA_TAB_NAME = "tabName";

    public String title;
    public List<USEtfCategoryBean.SecondaryCategory> secondaryCategories;
    public String tabName;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TextView titleTextView;

    /**
     * The list is cast to Serializable for the extra, so a list type that is not Serializable
     * fails here with a ClassCastException.
     */
    public static void start(Context context, String title, String tabName, List<USEtfCategoryBean.SecondaryCategory> etfDatas) {
        Intent intent = new Intent(context, USMarketEtfListSubActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ETF_DATAS, (Serializable) etfDatas);
        intent.putExtra(EXTRA_TAB_NAME, tabName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_usmarket_etf_list_sub);
        pageTag = "etf分类列表";
        parseSkipParam();
        initView();
        setupTabs();
    }

    @Override
    public void parseSkipParam() {
        super.parseSkipParam();
        title = getIntent().getStringExtra(EXTRA_TITLE);
        tabName = getIntent().getStringExtra(EXTRA_TAB_NAME);
        secondaryCategories = (List<USEtfCategoryBean.SecondaryCategory>) getIntent().getSerializableExtra(EXTRA_ETF_DATAS);
    }

    public final void initView() {
        TitleBarText titleBar = new TitleBarText(this, title, getResources().getDimension(ChartResDimens.stock_title_bar_middle_font_size));
        titleTextView = titleBar.titleView;
        addTitleMiddle(titleBar);

        tabLayout = findViewById(ViewIds.cst_etf_list_sub_tap);
        viewPager = findViewById(ViewIds.vp_etf_list_sub_pager);
    }

    public final void setupTabs() {
        // A null or empty list builds no tabs and sets no pager adapter.
        if (secondaryCategories != null && secondaryCategories.size() > 0){
            int selectPos = 0;
            // With a single subcategory its name replaces the title and the tab strip is hidden.
            if (secondaryCategories.size() <= 1){
                titleTextView.setText(secondaryCategories.get(0).name);
                tabLayout.setVisibility(View.GONE);
            }else {
                tabLayout.setVisibility(View.VISIBLE);
            }
            ArrayList<PageTab> tabs = new ArrayList<>();
            for (int i = 0; i < secondaryCategories.size(); i++) {
                // Picks the tab whose name equals tabName, and a later match overrides an earlier
                // one; with no match the first tab is shown. Trace: names ["A","B"] with tabName
                // "B" select position 1.
                if (!StringUtils.isBlank(tabName) && secondaryCategories.get(i).name.equals(tabName)){
                    selectPos = i;
                }
                tabs.add(new PageTab(secondaryCategories.get(i).name, EtfListFragment.newInstance(secondaryCategories.get(i).key)));
            }
            TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabs);
            viewPager.setAdapter(adapter);
            tabLayout.setTabMode(0);
            tabLayout.setupWithViewPager(viewPager);
            // Passing false jumps to the chosen page without a scroll animation.
            viewPager.setCurrentItem(selectPos, false);
        }
    }
}
