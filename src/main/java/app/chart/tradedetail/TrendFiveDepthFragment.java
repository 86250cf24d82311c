/*
 * Adds a switchable panel beside the minute chart when showFive is set: it inflates a stub,
 * creates a FiveDepthFragment and a TradeDetailFragment that share the chart's format pattern, and
 * flips between them with two buttons. switchTab hides one child and shows or first inserts the
 * other into its own container, then stores the choice in dataBean's candle style, 1 for detail
 * and 0 for depth, so the same panel is chosen on the next bind.
 */
package app.chart.tradedetail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import app.common.util.AppStatus;
import app.res.config.AppConfig;
import app.resources.ViewIds;
import app.stock.analytics.StatisticsTracker;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import stock.detail.track.StockDetailTrack;

public class TrendFiveDepthFragment extends BaseMinChartFragment implements View.OnClickListener {

    public TextView buySellButton;
    public TextView detailButton;

    public static TrendFiveDepthFragment newInstance(Bundle args, String title) {
        TrendFiveDepthFragment fragment = new TrendFiveDepthFragment();
        fragment.setArguments(args);
        fragment.setTitle(title);
        fragment.setSubtitle(args.getString("stockUnicode"));
        return fragment;
    }

    public FragmentManager fragmentManager;


    @Override
    public void bindView(View view) {
        super.bindView(view);
        if (showFive) {
            ViewStub viewStub = (ViewStub) view.findViewById(ViewIds.fiveViewStub);
            // Without the stub nothing is set up, and switchTab stays a no-op because
            // fragmentManager remains null.
            if (viewStub == null)
                return;
            viewStub.inflate();

            buySellButton = (TextView) view.findViewById(ViewIds.tv_buysell_btn);
            detailButton = (TextView) view.findViewById(ViewIds.tv_detail_btn);
            detailButton.setOnClickListener(this);
            buySellButton.setOnClickListener(this);
            buySellButton.setSelected(true);

            // The children must exist before switchTab shows them; both receive the chart's format
            // pattern as their digit string.
            initSubFragments(minChartView.getChartAttr().getFormatPattern());
            if (dataBean != null) {
                switchTab(dataBean.getCandleStyle() == 1);
            } else {
                switchTab(false);
            }
        }
    }

    public final void switchTab(boolean isDetail) {
        if (fragmentManager == null)
            return;
        // workerRunning follows whether the detail child is the visible one.
        workerRunning = isDetail;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String buryPoint = "";
        // Each child has its own container, so replace inserts it once without removing the other
        // child; later switches only toggle visibility with show and hide.
        if (!isDetail) {
            if (chartWorker.isAdded())
                transaction.hide(chartWorker);
            if (qtUpdater.isAdded())
                transaction.show(qtUpdater);
            else
                transaction.replace(ViewIds.fl_fivedata_layout, qtUpdater);
            buryPoint = "五档";
        } else {
            if (qtUpdater.isAdded())
                transaction.hide(qtUpdater);
            if (chartWorker.isAdded())
                transaction.show(chartWorker);
            else
                transaction.replace(ViewIds.fl_detaildata_layout, chartWorker);
            buryPoint = "明细";
        }
        // The commit happens only while the host is alive and a failure is swallowed, printed only
        // when caching is enabled; button states and candle style below are updated either way.
        if (AppStatus.isContextAlive(host))
            try {
                transaction.commit();
            } catch (Exception e) {
                if (AppConfig.enableCache) e.printStackTrace();
            }
        if (dataBean != null)
            dataBean.setCandleStyle(isDetail ? 1 : 0);
        buySellButton.setSelected(!isDetail);
        detailButton.setSelected(isDetail);
        StatisticsTracker tracker = new StatisticsTracker();
        tracker.setMatId("",buryPoint);
        tracker.addExtra("stocktype",StockDetailTrack.getTrackCode(getMarket(),getSecurityType()));
        // The panel name goes in as the material id; the event id is empty.
        tracker.reportClick("stockdetail", "");

    }

    public final void initSubFragments(String digit) {
        // The child fragment manager ties both panels to this fragment's lifecycle.
        fragmentManager = getChildFragmentManager();

        qtUpdater = FiveDepthFragment.newInstance(digit, subtitle);

        chartWorker = TradeDetailFragment.newInstance(digit, selected, subtitle);
        // The detail panel forwards its touches to the inherited callback.
        chartWorker.setTouchListener(callback);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Clicks are routed by view id; other ids are ignored.
        if (i == ViewIds.tv_buysell_btn) {
            //分时五档盘
            switchTab(false);
        } else if (i == ViewIds.tv_detail_btn) {
            //分时成交明细
            switchTab(true);
        }
    }

}
