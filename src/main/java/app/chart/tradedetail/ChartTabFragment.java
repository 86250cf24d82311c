/*
 * Abstract base fragment for one tab of a chart detail screen, holding the tab's chart state, its
 * listeners and display settings (period, unit label, titles, market, security type) that host
 * code sets through the public setters. onCreate picks the chart state from the saved bundle
 * first, then from dataSource, then a fresh ChartState, so setDataSource must run before onCreate
 * for the controller's state to be used. onCreateView builds the view once through createView and
 * then bindView and returns that same view on every later call. Subclasses supply createView,
 * bindView and loadData, while market and securityType steer the volume label and volume scaling.
 */
package app.chart.tradedetail;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jr.stock.market.chart.ui.widget.StockChartTabLayout;

import app.base.ui.BaseFragment;
import app.chart.tab.ChartTabController;
import app.common.util.KeyLookup;
import app.common.util.TextFormat;
import app.quote.display.StockUtils2;
import app.res.config.Constants;
import app.res.ids.ViewIds;
import detail.callback.QuoteLoadedCallback;
import stock.chart.listener.ChartStateListener;
import stock.chart.listener.ChartTouchListener;

/**
 * Chart 详情里 tab 页的基类
 */
public abstract class ChartTabFragment extends BaseFragment {

    /**
     * Chart state for this tab; onCreate guarantees it is non-null afterwards.
     */
    public ChartTabController.ChartState dataBean;
    public ChartTabController dataSource;
    public ChartTouchListener chartController;
    public QuoteLoadedCallback chartConfig;
    public View rootView;
    /**
     * Both flags are written together by setFlags.
     */
    public boolean paused = false;
    public boolean ready = false;

    public ChartStateListener callback;
    public StockChartTabLayout tabLayout;
    public boolean selected;

    /**
     * Stays -1 until setPeriod is called.
     */
    public int period = -1;
    public String unitLabel = "分钟";
    public String title;
    public String subtitle;
    /**
     * Market and security type default to the CN region and base category; they decide the volume
     * label and whether formatVolume divides by 100.
     */
    public String market = Constants.MarketRegion.CN.getValue();
    public String securityType = Constants.StockCategory.BASE.getValue();

    public void setCallback(ChartStateListener callback) {
        this.callback = callback;
    }

    /**
     * The CN market gives the volume label, a HK index gives the turnover label, and every other
     * combination falls back to the volume label; each label ends in a space.
     */
    public String getVolumeLabel(boolean withEnd) {
        if (Constants.MarketRegion.CN.getValue().equals(market)) {
            return "成交量 ";
        } else if (Constants.MarketRegion.HK.getValue().equals(market) && Constants.StockCategory.INDEX.getValue().equals(securityType)) {
            return "成交额 ";
        } else {
            return "成交量 ";
        }
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setUserVisible(boolean isVisible) {

    }

    /**
     * Does nothing until bindListeners has supplied a touch controller.
     */
    public void updateChart(boolean canTouch) {
        if (null != chartController) {
            chartController.setTouchEnabled(canTouch);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUnitLabel(String unitLabel) {
        this.unitLabel = unitLabel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored bundle takes priority over the controller's current tab state.
        if (savedInstanceState != null) {
            //从缓存取
            dataBean = (ChartTabController.ChartState) savedInstanceState.getSerializable("dataBean");
        } else {
            if (null != dataSource) {
                //赋新值
                dataBean = dataSource.getTabState();
            }
        }
        // Covers no bundle and no data source, or a bundle without a stored state.
        if (null == dataBean) {
            dataBean = new ChartTabController.ChartState();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and its bindings are created only once, so createView and bindView are not
        // repeated when the fragment's view is recreated.
        if (null == rootView) {
            rootView = createView(inflater, container);
            bindView(rootView);
        }
        // Tags the root view with the tab position only when the arguments carry it.
        if (getArguments() != null && getArguments().containsKey("page_tab_pos")) {
            rootView.setTag(ViewIds.shhxj_page_tab_pos, getArguments().getInt("page_tab_pos"));
        }
        // The kept view may still sit in the old parent's layout; it leaves it before being added again.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    public String getTitle() {
        return title;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void bindView(View rootView);

    public String getMarket() {
        return market;
    }

    public String getSecurityType() {
        return securityType;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    public abstract void loadData(int period);

    public void setFlags(boolean ready, boolean paused) {
        this.ready = ready;
        this.paused = paused;
    }

    /**
     * Passes the selected flag and the inverse of rootVisible to the tab layout; does nothing
     * without a tab layout.
     */
    public void refreshTabLayout(boolean rootVisible) {
        if (null != tabLayout) {
            tabLayout.updateTabVisibility(selected, !rootVisible);
        }
    }

    public void setTabLayout(StockChartTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setDataSource(ChartTabController dataSource) {
        this.dataSource = dataSource;
    }

    public void applySpan(SpannableStringBuilder spannableStringBuilder, CharSequence sequence, Object span, int flag) {
        KeyLookup.appendSpan(spannableStringBuilder, sequence, span, flag);
    }

    /**
     * When StockUtils2.isCnEquity holds for market and security type, volume is divided by 100
     * before truncation, e.g. 12345 becomes 123; otherwise 12345.6 becomes 12345, and the integer
     * text goes through formatWhole.
     */
    public String formatVolume(float volume) {
        return TextFormat.formatWhole("" + (int) (volume / (StockUtils2.isCnEquity(market, securityType) ? 100 : 1)));
    }

    /**
     * The controller stored here is the one updateChart toggles.
     */
    public void bindListeners(ChartTouchListener controller, QuoteLoadedCallback config) {
        this.chartController = controller;
        this.chartConfig = config;
    }
}
