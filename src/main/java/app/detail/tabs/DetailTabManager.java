/*
 * Builds the lower part of a security detail screen from one security's base info. setStockInfo
 * must run first: it derives the market and category fields and fills the shared DetailState that
 * every later method reads. createDetailPage then picks a quote summary view, and createPageTabs
 * picks one of the build*Pages methods, both by matching market first and category second. Each
 * market has its own fallback, and there is one overall fallback. Each build method pairs
 * fragments with tab titles in matching order and passes them to a StockDetailPagerView, together
 * with the saved tab position and the handler stored by createPageTabs. showAdBanner and
 * getStockInfoFrom stand apart from this flow.
 */
package app.detail.tabs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.jd.jr.stock.core.bean.AdItemBean;
import com.jd.jr.stock.core.bean.stock.BaseInfoBean;
import com.jd.jr.stock.core.config.bean.CommonConfigBean;
import com.jd.jr.stock.frame.widget.CustomPointIndicator;
import com.jd.jr.stock.frame.widget.CustomViewPager;
import com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity;

import androidx.fragment.app.FragmentManager;

import app.quote.display.StockUtils2;
import app.config.model.AssetType;
import app.config.model.BoardType;
import app.config.model.ConfigManager;
import app.config.model.GoldTabType;
import app.config.model.SecurityType;
import app.res.config.Constants.MarketRegion;
import app.res.config.Constants.StockCategory;
import app.common.util.DeviceInfo2;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import community.list.ui.CommunityListFragment2;
import app.resources.ViewIds;
import app.market.adapter.BannerAdapter;
import app.stock.detail.tab.DebtInfoFragment;
import app.stock.detail.tab.BasicInfoTab;
import app.stock.detail.tab.FinanceFragment;
import app.stock.detail.tab.FinanceTab;
import app.stock.detail.tab.HsInfoFragment;
import fund.overview.FundOverviewFragment;
import app.stock.client.core.market.detail.main.fragment.AnnounceFragment;
import market.capitalflow.CapitalFlowFragment;
import app.stock.detail.extra.StockExtraFragment;
import app.stock.detail.tzxz.StockTzxzFragment;
import market.composition.CompositionFragment;
import app.stock.detail.chart.StockDetailPagerView;
import app.stock.detail.chart.StockSummaryView;
import detail.panel.ohlc.ChangeDetailItems;
import detail.panel.ohlc.FullDetailItems;
import detail.panel.ohlc.FundDetailItems;
import detail.panel.ohlc.InnerOuterDetailItems;
import detail.panel.ohlc.OhlcDetailItems;
import detail.panel.ohlc.RiseFlatFallDetailItems;
import detail.panel.ohlc.TurnoverRateDetailItems;
import detail.panel.ohlc.VolumeRatioDetailItems;
import detail.panel.ohlc.WeekHighLowDetailItems;
import detail.panel.ohlc.OpenHighLowQuotePanel;
import detail.panel.ohlc.OpenHighLowQuoteListPanel;
import detail.panel.ohlc.WeekRangeDetailItems;
import detail.panel.ohlc.ZuoJieDetailItems;
import detail.state.DetailState;
import app.hk.detail.notice.NoticeFragment;
import app.stock.usindex.IntroPage;
import app.stock.usindex.UsStockBaseInfoFragment;
import app.stock.usindex.UsStockBaseInfoListFragment;
import app.stock.usindex.UsStockEtfSameCategoryFragment;
import app.stock.usindex.UsStockFinanceInfoFragment;
import app.stock.usindex.UsStockFundFragment;
import app.stock.usindex.UsStockIndexComponentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds per-screen state in public mutable fields with no locking, and nothing here resets a
 * field. A later setStockInfo call with non-empty base info overwrites the state, while an empty
 * one leaves the previous security in place.
 */
public class DetailTabManager {

    /**
     * Market resolved from the trimmed code. It may stay empty or null, in which case
     * createDetailPage and createPageTabs fall through to their final fallbacks, which match the
     * CN default written into stockInfo.
     */
    public String market;
    /**
     * Code as read from base info, trimmed of surrounding whitespace; stockInfo keeps both this
     * full code and the shortened form.
     */
    public String stockCode;
    /**
     * Security category resolved from the market together with the mainType and subType strings;
     * both dispatch methods compare it against StockCategory values.
     */
    public String category;
    /**
     * Arguments given to the last successful setStockInfo call; they are only stored here and no
     * method of this class reads them.
     */
    public Bundle pageArgs;

    /**
     * Shared state object, created lazily on the first successful setStockInfo and reused
     * afterwards. Every build method, createDetailPage and updateCybFlag read it without a null
     * check, so they need setStockInfo to have run with non-empty base info.
     */
    public DetailState stockInfo;
    /**
     * Set by createPageTabs before it dispatches. A build method called directly passes whatever
     * value this holds, which is null until createPageTabs has run once.
     */
    public Handler handler;

    /**
     * Resolves code, market and category from baseInfo and copies them, with the mode and flags,
     * into stockInfo. A null or empty baseInfo returns at once and leaves
     * every field as it was, including an earlier stockInfo and pageArgs.
     */
    public void setStockInfo(Context context, Bundle args, BaseInfoBean baseInfo, int mode) {
        if (baseInfo == null || baseInfo.size() == 0)
            return;

        // Reusing an existing stockInfo means any of its values that the setters below do not
        // overwrite carry over from the previous security.
        if (this.stockInfo == null)
            this.stockInfo = new DetailState();

        stockCode = baseInfo.getString("code");
        // Trimming here means resolveMarket, stripMarketPrefix and setNameAndCode all see the same
        // code. A null code skips the trim and is passed on as null.
        if (!(stockCode == null)) stockCode = stockCode.trim();

        market = StockUtils2.resolveMarket(stockCode);
        // The category depends on the market just resolved, so these two calls must keep this
        // order.
        category = StockUtils2.resolveSecurityType(market,
                baseInfo.getString("mainType"),
                baseInfo.getString("subType"));

        // An empty or null market writes the CN market and the BASE owner code into stockInfo,
        // while the market and category fields keep their empty values. The dispatch methods still
        // reach the same CN base layouts through their fallbacks.
        stockInfo.setMarket(TextUtils.isEmpty(market) ? MarketRegion.CN.getValue() : market);
        stockInfo.setOwnerCode(TextUtils.isEmpty(market) ? StockCategory.BASE.getValue() : category);

        // The shortened code is derived from market, category and full code together;
        // setNameAndCode takes it first and the full trimmed code second.
        String code = StockUtils2.stripMarketPrefix(market, category, stockCode);
        stockInfo.setNameAndCode(code, stockCode);
        stockInfo.setMode(mode);

        if (!(baseInfo == null)) {
            // True only when mainType equals the GP value and subType equals the KCB value. For
            // example, a GP security with any other subType, or with a null subType, gives false,
            // because equals is called on the constant.
            boolean enabled = SecurityType.GP.getValue().equals(baseInfo.getString("mainType"))
                    && BoardType.KCB.getValue().equals(baseInfo.getString("subType"));
            stockInfo.setEnabled(enabled);

            // Runs after stockInfo exists because updateCybFlag writes into it; the expanded flag
            // comes from remote config combined with the subType.
            updateCybFlag(baseInfo.getString("subType"));
            // The tradeStatus string is stored as the remark without any check.
            stockInfo.setRemark(baseInfo.getString("tradeStatus"));
        }

        // Called after every setter above, so it runs with the new market, codes, mode and flags
        // already in place.
        stockInfo.loadState(context);
        // Stored last, so the early return at the top never replaces the previous arguments.
        pageArgs = args;
    }

    /**
     * 构建股票B页签
     */
    public final StockDetailPagerView buildStockBPages(Context context, View root, FragmentManager chartHost) {
        // Fragments and titles form two parallel lists: the title at index i labels the fragment
        // at index i. Adding or reordering a tab means changing both lists in step.
        List<Fragment> pagerFragments = new ArrayList<>();
        List<String> pagerNames = new ArrayList<>();

        Bundle arg1 = new Bundle();
        // Same fragment class as the first tab of buildBasePages; only this flag differs, true
        // here and false there.
        arg1.putBoolean("isStockB", true);
        arg1.putString("code", stockInfo.getCode());
        // page_tab_pos counts from 1 in the order fragments are added, so this is the first tab
        // and the next three get 2, 3 and 4.
        arg1.putInt("page_tab_pos", 1);
        pagerFragments.add(Fragment.instantiate(context, CapitalFlowFragment.class.getCanonicalName(), arg1));

        Bundle arg2 = new Bundle();
        arg2.putString("code", stockInfo.getCode());
        arg2.putInt("page_tab_pos", 2);
        pagerFragments.add(Fragment.instantiate(context, AnnounceFragment.class.getCanonicalName(), arg2));

        Bundle arg3 = new Bundle();
        arg3.putString("title_name", "简况");
        arg3.putString("code", stockInfo.getCode());
        arg3.putInt("page_tab_pos", 3);
        pagerFragments.add(Fragment.instantiate(context, BasicInfoTab.class.getCanonicalName(), arg3));

        Bundle arg4 = new Bundle();
        arg4.putString("title_name", "财务");
        arg4.putString("code", stockInfo.getCode());
        arg4.putInt("page_tab_pos", 4);
        pagerFragments.add(Fragment.instantiate(context, FinanceTab.class.getCanonicalName(), arg4));

        pagerNames.add("资金");
        pagerNames.add("公告");
        pagerNames.add("简况");
        pagerNames.add("财务");

        int pos = 0;
        // The saved tab position from settings is used only when it is greater than zero; zero or
        // a negative value selects the first tab. The value is not compared with the tab count
        // here, so a position of 3 reaches a two-tab screen unchanged.
        if (stockInfo.getSettings().getTabPosition() > 0)
            pos = stockInfo.getSettings().getTabPosition();
        // The handler passed here is the field set by createPageTabs, so calling this builder
        // before createPageTabs gives the view null or a handler from an earlier call.
        return new StockDetailPagerView(context, stockInfo, root, pagerNames, pagerFragments, chartHost, pos, handler);
    }

    /**
     * 构建基金页签
     */
    public final StockDetailPagerView buildFundPages(Context context, View root, FragmentManager chartHost) {
        List<Fragment> pagerFragments = new ArrayList<>();
        List<String> pagerNames = new ArrayList<>();

        // Numbering starts at 1 with the announcement tab because this layout has no capital-flow
        // tab. The bundle names are kept from the base layout and do not match positions.
        Bundle arg2 = new Bundle();
        arg2.putString("code", stockInfo.getCode());
        arg2.putInt("page_tab_pos", 1);
        pagerFragments.add(Fragment.instantiate(context, AnnounceFragment.class.getCanonicalName(), arg2));

        Bundle arg3 = new Bundle();
        arg3.putString("title_name", "简况");
        arg3.putString("code", stockInfo.getCode());
        arg3.putInt("page_tab_pos", 2);
        pagerFragments.add(Fragment.instantiate(context, FundOverviewFragment.class.getCanonicalName(), arg3));

        pagerNames.add("公告");
        pagerNames.add("简况");

        int pos = 0;
        if (stockInfo.getSettings().getTabPosition() > 0)
            pos = stockInfo.getSettings().getTabPosition();
        return new StockDetailPagerView(context, stockInfo, root, pagerNames, pagerFragments, chartHost, pos, handler);
    }

    /**
     * 黄金
     */
    public final StockDetailPagerView buildGoldPages(Context context, View root, FragmentManager chartHost) {
        List<Fragment> pagerFragments = new ArrayList<>();
        List<String> pagerNames = new ArrayList<>();

        Bundle arg2 = new Bundle();
        arg2.putString("title_name", "解盘");
        // type and tab come from AssetType and GoldTabType values, so the community list receives
        // the same numbers for every gold security.
        arg2.putInt("type", AssetType.GOLDEN.getValue());
        arg2.putInt("tab", GoldTabType.JIE_PAN.getValue());
        arg2.putString("code", stockInfo.getCode());
        arg2.putInt("page_tab_pos", 1);
        pagerFragments.add(Fragment.instantiate(context,
                CommunityListFragment2.class.getCanonicalName(), arg2));

        Bundle arg3 = new Bundle();
        arg3.putString("title_name", "交易信息");
        arg3.putString("code", stockInfo.getCode());
        arg3.putInt("page_tab_pos", 2);
        pagerFragments.add(Fragment.instantiate(context,
                StockExtraFragment.class.getCanonicalName(), arg3));

        pagerNames.add("解盘");
        pagerNames.add("交易信息");

        int pos = 0;
        if (stockInfo.getSettings().getTabPosition() > 0)
            pos = stockInfo.getSettings().getTabPosition();
        return new StockDetailPagerView(context, stockInfo, root, pagerNames, pagerFragments, chartHost, pos, handler);
    }

    /**
     * 港股指数，不需要任何的详情页面
     */
    public final StockDetailPagerView buildHkIndexPages(Context context, View root, FragmentManager chartHost) {
        // Both lists stay empty, so the pager view gets no tabs, but the saved position is still
        // read and passed on.
        ArrayList<Fragment> pagerFragments = new ArrayList<>();
        ArrayList<String> pagerNames = new ArrayList<>();

        int pos = 0;
        if (stockInfo.getSettings().getTabPosition() > 0)
            pos = stockInfo.getSettings().getTabPosition();
        return new StockDetailPagerView(context, stockInfo, root, pagerNames, pagerFragments, chartHost, pos, handler);
    }

    /**
     * Three tabs for HK BASE and for the HK fallback: notice, profile and finance. arg3 is built
     * before arg2, but tab order follows the add calls, so the profile fragment is second and the
     * finance fragment third.
     */
    public final StockDetailPagerView buildHkBasePages(Context context, View root, FragmentManager chartHost) {
        List<Fragment> pagerFragments = new ArrayList<>();
        List<String> pagerNames = new ArrayList<>();

        Bundle arg1 = new Bundle();
        arg1.putString("title_name", "公告");
        arg1.putString("code", stockInfo.getCode());
        arg1.putInt("page_tab_pos", 1);
        pagerFragments.add(Fragment.instantiate(context, NoticeFragment.class.getCanonicalName(), arg1));

        Bundle arg3 = new Bundle();
        arg3.putString("title_name", "简况");
        arg3.putString("code", stockInfo.getCode());
        arg3.putInt("page_tab_pos", 2);
        pagerFragments.add(Fragment.instantiate(context, HsInfoFragment.class.getCanonicalName(), arg3));

        Bundle arg2 = new Bundle();
        arg2.putString("title_name", "财务");
        arg2.putString("code", stockInfo.getCode());
        arg2.putInt("page_tab_pos", 3);
        pagerFragments.add(Fragment.instantiate(context, FinanceFragment.class.getCanonicalName(), arg2));

        pagerNames.add("公告");
        pagerNames.add("简况");
        pagerNames.add("财务");

        int pos = 0;
        if (stockInfo.getSettings().getTabPosition() > 0)
            pos = stockInfo.getSettings().getTabPosition();
        return new StockDetailPagerView(context, stockInfo, root, pagerNames, pagerFragments, chartHost, pos, handler);
    }

    /**
     * Used for the CN INDEX category. It builds a single constituents tab identical to the one
     * from buildPlatePages.
     */
    public final StockDetailPagerView buildSharePages(Context context, View root, FragmentManager chartHost) {
        List<Fragment> pagerFragments = new ArrayList<>();
        List<String> pagerNames = new ArrayList<>();

        Bundle arg2 = new Bundle();
        arg2.putString("title_name", "成份股");
        // type 1 is passed unchanged to CompositionFragment, and buildPlatePages passes the same value.
        arg2.putInt("type", 1);
        arg2.putString("code", stockInfo.getCode());
        arg2.putInt("page_tab_pos", 1);
        pagerFragments.add(Fragment.instantiate(context, CompositionFragment.class.getCanonicalName(), arg2));

        pagerNames.add("成份股");

        int pos = 0;
        if (stockInfo.getSettings().getTabPosition() > 0)
            pos = stockInfo.getSettings().getTabPosition();
        return new StockDetailPagerView(context, stockInfo, root, pagerNames, pagerFragments, chartHost, pos, handler);
    }

    /**
     * Used for the CN PLATE category. Its tab matches buildSharePages exactly, so the two screens
     * differ only in the summary view that createDetailPage pairs with them.
     */
    public final StockDetailPagerView buildPlatePages(Context context, View root, FragmentManager chartHost) {
        List<Fragment> pagerFragments = new ArrayList<>();
        List<String> pagerNames = new ArrayList<>();

        Bundle arg2 = new Bundle();
        arg2.putString("title_name", "成份股");
        arg2.putInt("type", 1);
        arg2.putString("code", stockInfo.getCode());
        arg2.putInt("page_tab_pos", 1);
        pagerFragments.add(Fragment.instantiate(context, CompositionFragment.class.getCanonicalName(), arg2));

        pagerNames.add("成份股");

        int pos = 0;
        if (stockInfo.getSettings().getTabPosition() > 0)
            pos = stockInfo.getSettings().getTabPosition();
        return new StockDetailPagerView(context, stockInfo, root, pagerNames, pagerFragments, chartHost, pos, handler);
    }

    /**
     * Used for the CN DEBT category: an announcement tab, then a debt profile tab, numbered 1 and
     * 2.
     */
    public final StockDetailPagerView buildDebtPages(Context context, View root, FragmentManager chartHost) {
        List<Fragment> pagerFragments = new ArrayList<>();
        List<String> pagerNames = new ArrayList<>();

        Bundle arg2 = new Bundle();
        arg2.putString("code", stockInfo.getCode());
        arg2.putInt("page_tab_pos", 1);
        pagerFragments.add(Fragment.instantiate(context, AnnounceFragment.class.getCanonicalName(), arg2));

        Bundle arg3 = new Bundle();
        arg3.putString("title_name", "简况");
        arg3.putString("code", stockInfo.getCode());
        arg3.putInt("page_tab_pos", 2);
        pagerFragments.add(Fragment.instantiate(context, DebtInfoFragment.class.getCanonicalName(), arg3));

        pagerNames.add("公告");
        pagerNames.add("简况");

        int pos = 0;
        if (stockInfo.getSettings().getTabPosition() > 0)
            pos = stockInfo.getSettings().getTabPosition();

        return new StockDetailPagerView(context, stockInfo, root, pagerNames, pagerFragments, chartHost, pos, handler);
    }

    /**
     * Used for the CN DEBT_REVE category; it builds a single investment-notice tab.
     */
    public final StockDetailPagerView buildBondNoticePages(Context context, View root, FragmentManager chartHost) {
        List<Fragment> pagerFragments = new ArrayList<>();
        List<String> pagerNames = new ArrayList<>();

        Bundle arg1 = new Bundle();
        arg1.putString("title_name", "投资须知");
        arg1.putString("code", stockInfo.getCode());
        // Unlike every other builder, this tab's page_tab_pos is 0 rather than 1; the fragment
        // receives the value unchanged.
        arg1.putInt("page_tab_pos", 0);
        pagerFragments.add(Fragment.instantiate(context, StockTzxzFragment.class.getCanonicalName(), arg1));

        pagerNames.add("投资须知");

        int pos = 0;
        if (stockInfo.getSettings().getTabPosition() > 0)
            pos = stockInfo.getSettings().getTabPosition();
        return new StockDetailPagerView(context, stockInfo, root, pagerNames, pagerFragments, chartHost, pos, handler);
    }

    /**
     * Used for US BASE and as the US fallback: a profile tab, then a finance tab.
     */
    public final StockDetailPagerView buildUsBasePages(Context context, View root, FragmentManager chartHost) {
        List<Fragment> pagerFragments = new ArrayList<>();
        List<String> pagerNames = new ArrayList<>();

        Bundle arg1 = new Bundle();
        arg1.putString("title_name", "简况");
        arg1.putString("code", stockInfo.getCode());
        arg1.putInt("page_tab_pos", 1);
        pagerFragments.add(Fragment.instantiate(context, UsStockBaseInfoFragment.class.getCanonicalName(), arg1));

        Bundle arg2 = new Bundle();
        arg2.putString("title_name", "财务");
        arg2.putString("code", stockInfo.getCode());
        arg2.putInt("page_tab_pos", 2);
        pagerFragments.add(Fragment.instantiate(context, UsStockFinanceInfoFragment.class.getCanonicalName(), arg2));

        pagerNames.add("简况");
        pagerNames.add("财务");

        int pos = 0;
        if (stockInfo.getSettings().getTabPosition() > 0)
            pos = stockInfo.getSettings().getTabPosition();
        return new StockDetailPagerView(context, stockInfo, root, pagerNames, pagerFragments, chartHost, pos, handler);
    }

    /**
     * Used for the US FUND category. Each title appears both as title_name in its bundle and in
     * the title list, so renaming a tab means changing both.
     */
    public final StockDetailPagerView buildUsFundPages(Context context, View root, FragmentManager chartHost) {
        List<Fragment> pagerFragments = new ArrayList<>();
        List<String> pagerNames = new ArrayList<>();

        Bundle arg1 = new Bundle();
        arg1.putString("title_name", "基本资料");
        arg1.putString("code", stockInfo.getCode());
        arg1.putInt("page_tab_pos", 1);
        pagerFragments.add(Fragment.instantiate(context, UsStockBaseInfoListFragment.class.getCanonicalName(), arg1));

        Bundle arg2 = new Bundle();
        arg2.putString("title_name", "基金仓位");
        arg2.putString("code", stockInfo.getCode());
        arg2.putInt("page_tab_pos", 2);
        pagerFragments.add(Fragment.instantiate(context, UsStockFundFragment.class.getCanonicalName(), arg2));

        Bundle arg3 = new Bundle();
        arg3.putString("title_name", "同类别");
        arg3.putString("code", stockInfo.getCode());
        arg3.putInt("page_tab_pos", 3);
        pagerFragments.add(Fragment.instantiate(context, UsStockEtfSameCategoryFragment.class.getCanonicalName(), arg3));

        pagerNames.add("基本资料");
        pagerNames.add("基金仓位");
        pagerNames.add("同类别");

        int pos = 0;
        if (stockInfo.getSettings().getTabPosition() > 0)
            pos = stockInfo.getSettings().getTabPosition();
        return new StockDetailPagerView(context, stockInfo, root, pagerNames, pagerFragments, chartHost, pos, handler);
    }

    /**
     * Used for the US INDEX category: an introduction tab, then a constituents tab.
     */
    public final StockDetailPagerView buildUsIndexPages(Context context, View root, FragmentManager chartHost) {
        List<Fragment> pagerFragments = new ArrayList<>();
        List<String> pagerNames = new ArrayList<>();

        Bundle arg1 = new Bundle();
        arg1.putString("title_name", "简介");
        arg1.putString("code", stockInfo.getCode());
        arg1.putInt("page_tab_pos", 1);
        pagerFragments.add(Fragment.instantiate(context, IntroPage.class.getCanonicalName(), arg1));

        Bundle arg2 = new Bundle();
        arg2.putString("title_name", "成份股");
        arg2.putString("code", stockInfo.getCode());
        arg2.putInt("page_tab_pos", 2);
        pagerFragments.add(Fragment.instantiate(context, UsStockIndexComponentFragment.class.getCanonicalName(), arg2));

        pagerNames.add("简介");
        pagerNames.add("成份股");

        int pos = 0;
        if (stockInfo.getSettings().getTabPosition() > 0)
            pos = stockInfo.getSettings().getTabPosition();
        return new StockDetailPagerView(context, stockInfo, root, pagerNames, pagerFragments, chartHost, pos, handler);
    }

    /**
     * 是否开通创业板
     *
     * @param subType 股票子类型
     */
    public final void updateCybFlag(String subType) {
        // Reads the config registered under baseInfo from the shared ConfigManager instance. If
        // the config, its data or its text block is null, the method returns without touching the
        // expanded flag, so stockInfo keeps the value from an earlier call.
        CommonConfigBean clientConfigBean = ConfigManager.getInstance().getConfig("baseInfo");
        if (!(clientConfigBean == null)) {
            CommonConfigBean.DataBean data = clientConfigBean.data;
            if (!(data == null)) {
                CommonConfigBean.TextInfo text = data.text;
                if (!(text == null)) {
                    // Expanded becomes true only when the config switch reads as true and subType
                    // equals the CYB value; in every other case it is written as false. This line
                    // writes into stockInfo, so stockInfo must already exist.
                    boolean isOpenCyb = ((StringUtils.isTrueIgnoreCase(text.openNewCYB))
                            && BoardType.CYB.getValue().equals(subType));
                    stockInfo.setExpanded(isOpenCyb);
                }
            }
        }
    }

    /**
     * Returns the same object the builders pass to their views, or null before any successful
     * setStockInfo.
     */
    public DetailState getStockInfo() {
        return stockInfo;
    }

    public void showAdBanner(Context context, View root, List<AdItemBean> adItemBeanList) {
        // A null or empty list does nothing; the banner setup below therefore always has at least
        // one ad.
        if (!(adItemBeanList == null) && adItemBeanList.size() > 0) {

            // Making a ViewStub visible inflates it and removes the stub from the hierarchy. A
            // later call on the same root finds null here and returns, so the banner is set up at
            // most once per root.
            ViewStub adViewStub = root.findViewById(ViewIds.detail_banner_layout);//广告栏
            if (adViewStub == null) {
                return;
            }
            adViewStub.setVisibility(View.VISIBLE);
            CustomPointIndicator indicator = root.findViewById(ViewIds.indicator_ad_banner);
            CustomViewPager pager = root.findViewById(ViewIds.pager_ad_banner);
            // Converts 16 dp to pixels; the banner width is the screen width minus this margin on
            // both sides. For a 1080 px screen at 3 px per dp, the margin is 48 and the width 984,
            // so the height is 984 * 128 / 686 = 183 after integer division.
            int marginLeft = TextFormat.dpToPxInt(context, 16);
            TextFormat.dpToPxInt(context, 10);
            //按 686:128 的宽高比计算广告栏高度
            int height = (DeviceInfo2.getInstance(context).getScreenWidth() - 2 * marginLeft) * 128 / 686;
            // The width fills the parent while the height follows the
            // 686:128 ratio.
            RelativeLayout.LayoutParams adViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            pager.setLayoutParams(adViewParam);
            pager.setCanScroll(true);
            BannerAdapter bannerAdapter = new BannerAdapter(context, adItemBeanList);
            pager.setAdapter(bannerAdapter);
            indicator.setViewPager(pager);
            pager.setCurrentItem(0);
            //只有一条时，不显示分页点
            if (adItemBeanList.size() <= 1) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Picks the summary view by market, then category, with the same branch order as
     * createPageTabs, so each view pairs with a matching tab set. For example, market US with
     * category FUND gives OpenHighLowQuotePanel here and buildUsFundPages there. Because equals is
     * called on the constant, a null market or category simply fails to match.
     */
    public StockSummaryView createDetailPage(Context context, View root) {
        if (MarketRegion.CN.getValue().equals(market)) {
            if (StockCategory.BASE.getValue().equals(category)) {
                return new FullDetailItems(context, stockInfo, root);
            } else if (StockCategory.B.getValue().equals(category)) {
                return new VolumeRatioDetailItems(context, stockInfo, root);
            } else if (StockCategory.FUND.getValue().equals(category)) {
                return new FundDetailItems(context, stockInfo, root);
            } else if (StockCategory.DEBT.getValue().equals(category)) {
                return new InnerOuterDetailItems(context, stockInfo, root);
            } else if (StockCategory.INDEX.getValue().equals(category)) {
                return new RiseFlatFallDetailItems(context, stockInfo, root);
            } else if (StockCategory.DEBT_REVE.getValue().equals(category)) {
                return new ChangeDetailItems(context, stockInfo, root);
            } else if (StockCategory.PLATE.getValue().equals(category)) {
                return new TurnoverRateDetailItems(context, stockInfo, root);
            }
            // Any other CN category, including null, uses the full item set, the same as CN BASE.
            return new FullDetailItems(context, stockInfo, root);
        } else if (MarketRegion.US.getValue().equals(market)) {
            if (StockCategory.BASE.getValue().equals(category)) {
                return new WeekHighLowDetailItems(context, stockInfo, root);
            } else if (StockCategory.FUND.getValue().equals(category)) {
                return new OpenHighLowQuotePanel(context, stockInfo, root);
            } else if (StockCategory.INDEX.getValue().equals(category)) {
                return new OpenHighLowQuoteListPanel(context, stockInfo, root);
            }
            // US categories not listed above fall back to the US base view.
            return new WeekHighLowDetailItems(context, stockInfo, root);
        } else if (MarketRegion.HK.getValue().equals(market)) {
            if (StockCategory.BASE.getValue().equals(category)) {
                return new WeekRangeDetailItems(context, stockInfo, root);
            } else if (StockCategory.INDEX.getValue().equals(category)) {
                return new OhlcDetailItems(context, stockInfo, root);
            }
            // HK categories other than BASE and INDEX fall back to the HK base view.
            return new WeekRangeDetailItems(context, stockInfo, root);
        } else if (MarketRegion.AU.getValue().equals(market) ||
                MarketRegion.AG.getValue().equals(market)) {
            // AU and AG share one summary view here, and one tab builder in createPageTabs.
            return new ZuoJieDetailItems(context, stockInfo, root);
        }
        // Unmatched markets, including the empty market that setStockInfo can leave, use the CN
        // base view.
        return new FullDetailItems(context, stockInfo, root);
    }


    public StockDetailPagerView createPageTabs(Context context, View root, FragmentManager chartHost, Handler handler) {
        // Stored before dispatch because every build method reads this field rather than a
        // parameter. Moving it below the calls would give the new pager the previous handler.
        this.handler = handler;

        if (MarketRegion.CN.getValue().equals(market)) {
            if (StockCategory.BASE.getValue().equals(category)) {
                return buildBasePages(context, root, chartHost);
            } else if (StockCategory.B.getValue().equals(category)) {
                return buildStockBPages(context, root, chartHost);
            } else if (StockCategory.FUND.getValue().equals(category)) {
                return buildFundPages(context, root, chartHost);
            } else if (StockCategory.DEBT.getValue().equals(category)) {
                return buildDebtPages(context, root, chartHost);
            } else if (StockCategory.INDEX.getValue().equals(category)) {
                return buildSharePages(context, root, chartHost);
            } else if (StockCategory.DEBT_REVE.getValue().equals(category)) {
                return buildBondNoticePages(context, root, chartHost);
            } else if (StockCategory.PLATE.getValue().equals(category)) {
                return buildPlatePages(context, root, chartHost);
            }
            // Any other CN category falls back to the four-tab base layout.
            return buildBasePages(context, root, chartHost);
        } else if (MarketRegion.US.getValue().equals(market)) {
            if (StockCategory.BASE.getValue().equals(category)) {
                return buildUsBasePages(context, root, chartHost);
            } else if (StockCategory.FUND.getValue().equals(category)) {
                return buildUsFundPages(context, root, chartHost);
            } else if (StockCategory.INDEX.getValue().equals(category)) {
                return buildUsIndexPages(context, root, chartHost);
            }
            return buildUsBasePages(context, root, chartHost);
        } else if (MarketRegion.HK.getValue().equals(market)) {
            if (StockCategory.BASE.getValue().equals(category)) {
                return buildHkBasePages(context, root, chartHost);
            } else if (StockCategory.INDEX.getValue().equals(category)) {
                // HK INDEX gets the empty tab set.
                return buildHkIndexPages(context, root, chartHost);
            }
            return buildHkBasePages(context, root, chartHost);
        } else if (MarketRegion.AU.getValue().equals(market) ||
                MarketRegion.AG.getValue().equals(market)) {
            return buildGoldPages(context, root, chartHost);
        }
        // Unmatched markets, including an empty one, land on the CN base tabs, which agrees with
        // the CN BASE values written into stockInfo for that case.
        return buildBasePages(context, root, chartHost);
    }

    /**
     * 构建默认页签
     */
    public final StockDetailPagerView buildBasePages(Context context, View root, FragmentManager chartHost) {
        List<Fragment> pagerFragments = new ArrayList<>();
        List<String> pagerNames = new ArrayList<>();

        Bundle arg2 = new Bundle();
        // false here is the only difference from buildStockBPages; the four fragments, titles and
        // positions are otherwise the same.
        arg2.putBoolean("isStockB", false);
        arg2.putString("code", stockInfo.getCode());
        arg2.putInt("page_tab_pos", 1);
        pagerFragments.add(Fragment.instantiate(context, CapitalFlowFragment.class.getCanonicalName(), arg2));

        Bundle arg3 = new Bundle();
        arg3.putString("code", stockInfo.getCode());
        arg3.putInt("page_tab_pos", 2);
        pagerFragments.add(Fragment.instantiate(context, AnnounceFragment.class.getCanonicalName(), arg3));

        Bundle arg4 = new Bundle();
        arg4.putString("title_name", "简况");
        arg4.putString("code", stockInfo.getCode());
        arg4.putInt("page_tab_pos", 3);
        pagerFragments.add(Fragment.instantiate(context, BasicInfoTab.class.getCanonicalName(), arg4));

        Bundle arg5 = new Bundle();
        arg5.putString("title_name", "财务");
        arg5.putString("code", stockInfo.getCode());
        arg5.putInt("page_tab_pos", 4);
        pagerFragments.add(Fragment.instantiate(context, FinanceTab.class.getCanonicalName(), arg5));

        pagerNames.add("资金");
        pagerNames.add("公告");
        pagerNames.add("简况");
        pagerNames.add("财务");

        int pos = 0;
        if (stockInfo.getSettings().getTabPosition() > 0)
            pos = stockInfo.getSettings().getTabPosition();
        return new StockDetailPagerView(context, stockInfo, root, pagerNames, pagerFragments, chartHost, pos, handler);
    }


    /**
     * Returns null when the activity is null or is not a StockDetailContainerActivity. Otherwise
     * it returns whatever that activity's getPageByCode gives for the key.
     */
    public static DetailState getStockInfoFrom(Activity activity, String key) {
        if (activity == null)
            return null;

        if (!(activity instanceof StockDetailContainerActivity))
            return null;

        StockDetailContainerActivity ca = (StockDetailContainerActivity) activity;
        return ca.getPageByCode(key);
    }

}
