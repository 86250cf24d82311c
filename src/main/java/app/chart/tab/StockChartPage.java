/*
 * Drives the header quote views and the selected chart tab of a stock chart, on top of the tab
 * handling inherited from ChartTabController. Each chart operation looks up the fragment at
 * indexedTabs.get(getStateIndex()) and acts only when it is of the matching fragment type. Quotes
 * reach the header in two ways: by a direct call to updateQuote, or by a minute-chart fragment
 * calling onQtUpdate after switchTab has registered this page as its listener.
 */
package app.chart.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.jr.stock.market.chart.ui.widget.StockChartTabLayout;
import com.jd.jr.stock.market.detail.bean.QtBean;
import com.jd.jr.stock.market.detail.bean.WtBean;

import app.base.ui.BaseActivity;
import app.chart.tradedetail.BaseMinChartFragment;
import app.chart.tradedetail.ChartTabFragment;
import app.chart.tradedetail.KLineFragment;
import app.chart.tradedetail.TrendFiveDepthFragment;
import app.chart.tradedetail.TrendWrapperFragment;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import detail.state.DetailState.DetailSettings;
import app.stock.market.chart.kline.config.ChartDimens.ChartOption;
import app.quote.display.StockUtils2;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public class StockChartPage extends ChartTabController implements StockChartTabLayout.CloseMinChartListener, BaseMinChartFragment.QtUpdateListener {
    /**
     * The header views are public and set from outside. updateQuote checks only nameView, so the
     * other four must be set whenever nameView is.
     */
    public ImageView arrowView;
    public TextView nameView;
    public TextView priceView;
    public TextView changeView;
    public TextView changeRangeView;

    public StockChartPage(BaseActivity activity, FragmentManager host, boolean beMoreBound, StockChartTabLayout tabLayout, DetailSettings settings) {
        super(activity, host, tabLayout, beMoreBound, null, settings);
        // Registers this page as the layout's close-min-chart listener; both constructors do this
        // after the super call.
        tabLayout.setOnCloseMinChartListener(this);
    }

    public StockChartPage(BaseActivity activity, FragmentManager host, boolean beMoreBound, StockChartTabLayout tabLayout, ChartOption[] options, DetailSettings settings) {
        super(activity, host, tabLayout, beMoreBound, options, settings);
        tabLayout.setOnCloseMinChartListener(this);
    }

    public void setStockCode(String code) {
        // Only the current tab's fragment gets the code as its subtitle; the other tabs keep
        // theirs.
        indexedTabs.get(getStateIndex()).setSubtitle(code);
    }

    @Override
    public void onQtUpdate(QtBean qtBean) {
        this.updateQuote(qtBean);
    }

    public void updateQuote(QtBean qtBean) {
        if (qtBean != null && nameView != null) {
            nameView.setText(qtBean.getString("name"));
            // The price is shown with 2 decimals, falling back to "- -". The change also gets 2
            // decimals, falling back to "0.00", and an empty change range shows as "0.00%".
            priceView.setText(TextFormat.formatStringDecimal(qtBean.getString("current"), 2, false, "- -"));
            double change = qtBean.getDouble("change");
            // The arrow is hidden on every update, whatever the sign of change.
            arrowView.setVisibility(View.GONE);
            changeView.setText(TextFormat.formatDecimalRounded(change, 2, true, "0.00"));
            changeRangeView.setText(StringUtils.nonEmptyOrDefault(qtBean.getString("changeRange"), "0.00%"));

            // One rise/fall colour, derived from change, is applied to price, change and range so
            // the three always match.
            int color = StockUtils2.getRiseFallColor(activity, change);
            priceView.setTextColor(color);
            changeView.setTextColor(color);
            changeRangeView.setTextColor(color);
        }
    }

    /**
     * Returns null only when indexedTabs is null; otherwise it returns the fragment at the current
     * state index.
     */
    public ChartTabFragment getCurrentChart() {
        if (indexedTabs != null) {
            return indexedTabs.get(getStateIndex());
        } else {
            return null;
        }
    }

    public void enableLandscape() {
        ChartTabFragment fragment = indexedTabs.get(getStateIndex());
        // Only these two fragment types reload; any other tab ignores the call.
        if (fragment instanceof TrendFiveDepthFragment) {
            ((TrendFiveDepthFragment) fragment).reloadWithRefresh(true);
        } else if (fragment instanceof TrendWrapperFragment) {
            ((TrendWrapperFragment) fragment).reloadKLineData(true);
        }
    }

    public void refreshChart() {
        ChartTabFragment fragment = indexedTabs.get(getStateIndex());
        // Minute-chart fragments refresh their data and K-line fragments re-request K-line data;
        // any other fragment type does nothing.
        if (fragment instanceof BaseMinChartFragment) {
            ((BaseMinChartFragment) fragment).refreshData();
        } else if (fragment instanceof KLineFragment) {
            ((KLineFragment) fragment).requestKLineData();
        }
    }

    public void updateTimeSharing(QtBean qtBean, List<WtBean> fiveGear) {
        ChartTabFragment fragment = indexedTabs.get(getStateIndex());
        // The quote and the five-level order book entries are pushed only when the current tab is
        // a minute chart.
        if (fragment instanceof BaseMinChartFragment) {
            ((BaseMinChartFragment) fragment).notifyQtUpdate(qtBean, fiveGear);
        }
    }

    @Override
    public void switchTab(boolean inLandscape, int newTabId) {
        // The fragment is looked up after super.switchTab, so it reflects whatever index that call
        // leaves.
        super.switchTab(inLandscape, newTabId);
        ChartTabFragment fragment = indexedTabs.get(getStateIndex());
        if (fragment instanceof BaseMinChartFragment) {
            BaseMinChartFragment minFragment = (BaseMinChartFragment) fragment;
            // Registering this page routes the fragment's later quote updates through onQtUpdate
            // into the header. The fragment's current quote then fills the header at once; a null
            // quote leaves the header unchanged.
            minFragment.setQtListener(this);
            updateQuote(minFragment.getQtBean());
        }
    }
}
