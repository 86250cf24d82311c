package app.detail.tabs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jd.jr.stock.market.chart.mp.CombineChartLayout;
import com.jd.jr.stock.market.chart.view.KChartView;
import com.jd.jr.stock.market.detail.bean.KLineBean;
import com.jd.jr.stock.market.detail.bean.QueryKLineBean;

import app.stock.market.chart.kline.config.ChartDimens;
import app.chart.draw.BollChartDraw;
import app.chart.draw.CandleChartDraw;
import app.chart.draw.KdjChartDraw;
import app.chart.draw.MacdChartDraw;
import app.chart.draw.ObvDraw;
import app.chart.draw.RsiDraw;
import app.chart.draw.WrChartDraw;
import app.chart.listener.RefreshListener;
import app.chart.tab.ChartTabController;
import app.color.ThemeColors;
import app.common.util.EventBusHelper;
import app.common.util.TextFormat;
import app.dialog.common.BottomDialog;
import app.quote.display.StockUtils2;
import app.res.config.Constants;
import app.resources.ColorRes2;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.stock.analytics.StatisticsTracker;
import app.stock.event.KLineSelectEvent;
import app.stock.indicator.IndicatorType;
import kline.indicator.BollIndicator;
import kline.indicator.KdjIndicator;
import kline.indicator.MacdIndicator;
import kline.indicator.MovingAverageIndicator;
import kline.indicator.ObvIndicator;
import kline.indicator.RsiIndicator;
import kline.indicator.WrIndicator;
import stock.chart.listener.ChartCallback;
import stock.detail.track.StockDetailTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the K-line chart area of the stock detail screen. Call setChartSettings before bindViews,
 * then set the period and date range, then feed data through onKLineData and appendKLine. Taps on
 * the price-adjustment and bottom-indicator buttons are passed to indicatorListener. Bars are kept
 * oldest first, and every change recomputes indicators and axis labels over the whole list.
 */
public class KLineChartPanel implements View.OnClickListener {

    public View rightScrollView;
    public View candleLayoutView;
    public TextView rightRestoreText;
    public TextView noRightButton;
    public TextView frontRightButton;
    public TextView backRightButton;
    public TextView volumeButton;
    public TextView macdButton;
    public TextView kdjButton;
    public TextView obvButton;
    public TextView rsiButton;
    public TextView wrButton;
    public TextView bollButton;

    public KChartView chartView;
    /**
     * Ordered oldest to newest: mergeKLines inserts older pages at index 0 and appendKLine adds or
     * replaces at the end, so the last element is the newest bar.
     */
    public List<KLineBean> klineList;
    /**
     * Bar last passed to setLastBean; redrawLastBar posts it again.
     */
    public KLineBean lastBean;
    public Context context;
    public String marketType;
    public String symbol;
    public boolean isLandscape;
    /**
     * Must be set through setChartSettings before bindViews, updateIndicatorButtons or
     * updateCandleLayoutVisibility run, because they read it without a null check.
     */
    public ChartTabController.ChartState chartSettings;
    public ChartCallback indicatorListener;
    public ChartClickListener clickListener;
    public CombineChartLayout chartLayout;
    public String startDate;
    public String endDate;
    public int klineType;
    public String dayType;
    public String secondaryKey;
    /**
     * Starts at 2 and is replaced by updatePriceText with the code StockUtils2 resolves from
     * market type, day type and symbol.
     */
    public int chartType = 2;
    public boolean isIntraday;
    public int pendingCount;
    /**
     * Decimal pattern built from chartType by updatePriceText; the starting value has two
     * decimals.
     */
    public String priceLabel = "0.00";
    /**
     * Only these four ids count as bar indicators in isBarIndicatorSelected, so OBV, RSI and WR
     * are not in the set that portrait mode keeps.
     */
    public int[] barTextIds = new int[]{
            ViewIds.barVolumeText, ViewIds.barMacdText, ViewIds.barKDJText, ViewIds.barBOLLText
    };
    /**
     * lastYear, lastMonth and barsSinceTick carry the previous bar's year, month and the bar count
     * since the last axis label between computeXTime calls. Only barCount is reset at the start of
     * computeIndicators.
     */
    public int lastYear = 0;
    public int lastMonth = 0;
    /**
     * In intraday mode this holds the day of month of the bar handled just before; 0 means no bar
     * has been seen yet.
     */
    public int xTickCounter = 0;
    public int barsSinceTick = 0;
    /**
     * Counts bars visited in the current computeIndicators run; the one-minute label spacing
     * depends on it.
     */
    public int barCount = 0;

    /**
     * Only stores the arguments and creates an empty bar list; no view work happens until
     * bindViews. secondaryKey starts out equal to dayType.
     */
    public KLineChartPanel(Context context, String marketType, String symbol,
                            String dayType, boolean isLandscape) {
        IndicatorType.SHTR.getValue().intValue();
        this.klineList = new ArrayList();
        this.context = context;
        this.marketType = marketType;
        this.symbol = symbol;
        this.isLandscape = isLandscape;
        this.dayType = dayType;
        this.secondaryKey = dayType;
    }

    public ChartCallback getIndicatorListener() {
        return this.indicatorListener;
    }

    public void saveIndicatorConfig(int indicatorTextId) {
        if (indicatorTextId == ViewIds.barVolumeText) {
            IndicatorType.SHTR.getValue().intValue();
        } else if (indicatorTextId == ViewIds.barMacdText) {
            IndicatorType.MACD.getValue().intValue();
        } else if (indicatorTextId == ViewIds.barKDJText) {
            IndicatorType.KDJ.getValue().intValue();
        } else if (indicatorTextId == ViewIds.barBOLLText) {
            IndicatorType.BOLL.getValue().intValue();
        } else if (indicatorTextId == ViewIds.barOBVText) {
            IndicatorType.OBV.getValue().intValue();
        } else if (indicatorTextId == ViewIds.barRSIText) {
            IndicatorType.RSI.getValue().intValue();
        } else if (indicatorTextId == ViewIds.barWRText) {
            IndicatorType.WR.getValue().intValue();
        }
    }

    /**
     * In landscape this posts a selection event for lastBean again; lastBean must be non-null
     * then, because setLastBean writes to it.
     */
    public void redrawLastBar() {
        this.setLastBean(this.lastBean);
    }

    /**
     * Selects the one button whose position matches subIndex: volume 0, MACD 1, KDJ 2, OBV 3, RSI
     * 4, WR 5, BOLL 6. Any other value leaves all seven deselected.
     */
    public final void updateIndicatorButtons() {
        this.volumeButton.setSelected(this.chartSettings.getSubIndex() == 0);
        this.macdButton.setSelected(this.chartSettings.getSubIndex() == 1);
        this.kdjButton.setSelected(this.chartSettings.getSubIndex() == 2);
        this.obvButton.setSelected(this.chartSettings.getSubIndex() == 3);
        this.rsiButton.setSelected(this.chartSettings.getSubIndex() == 4);
        this.wrButton.setSelected(this.chartSettings.getSubIndex() == 5);
        this.bollButton.setSelected(this.chartSettings.getSubIndex() == 6);
    }

    /**
     * Any candle id other than the "no" and "back" ids shows the "front" text. If chartSettings is
     * null the label is left as it is.
     */
    public void updateRightButtonText() {
        if (this.chartSettings != null) {
            String text;
            if (this.chartSettings.getCandleTextResId() == ViewIds.candleNoText) {
                text = this.context.getString(StringResources.k_right_no);
            } else if (this.chartSettings.getCandleTextResId() == ViewIds.candleBackText) {
                text = this.context.getString(StringResources.k_right_back);
            } else {
                text = this.context.getString(StringResources.k_right_front);
            }
            this.rightRestoreText.setText(text);
        }
    }

    /**
     * Routes all eleven buttons to this object's onClick, which tells them apart by view id.
     */
    public void bindClickListeners() {
        this.rightRestoreText.setOnClickListener(this);
        this.noRightButton.setOnClickListener(this);
        this.frontRightButton.setOnClickListener(this);
        this.backRightButton.setOnClickListener(this);
        this.volumeButton.setOnClickListener(this);
        this.macdButton.setOnClickListener(this);
        this.kdjButton.setOnClickListener(this);
        this.obvButton.setOnClickListener(this);
        this.rsiButton.setOnClickListener(this);
        this.wrButton.setOnClickListener(this);
        this.bollButton.setOnClickListener(this);
    }

    /**
     * chartType must be resolved first, because the price pattern is built from it.
     */
    public void updatePriceText() {
        this.chartType = StockUtils2.resolveTypeCode(this.marketType, this.dayType, this.symbol);
        this.priceLabel = StockUtils2.buildDecimalPattern(this.chartType);
    }

    /**
     * The candle row is shown only in landscape for a CN base stock, and the indicator scroll row
     * only in landscape for a tradable stock. When the scroll row is hidden, subIndex is reset to
     * 0 so that no unreachable indicator stays selected.
     */
    public final void updateCandleLayoutVisibility() {
        if (this.isLandscape && StockUtils2.isCnBaseStock(this.marketType, this.symbol)) {
            this.candleLayoutView.setVisibility(View.VISIBLE);
        } else {
            this.candleLayoutView.setVisibility(View.GONE);
        }

        if (this.isLandscape && StockUtils2.isTradable(this.marketType, this.symbol)) {
            this.rightScrollView.setVisibility(View.VISIBLE);
        } else {
            this.rightScrollView.setVisibility(View.GONE);
            this.chartSettings.setSubIndex(0);
        }
    }

    /**
     * Empties the chart view and the layout but leaves klineList alone, so the data can be merged
     * again later.
     */
    public void clearChart() {
        if (this.getKChartView() != null) {
            this.getKChartView().clearNoDataText();
        }

        if (this.chartLayout != null) {
            this.chartLayout.setData(new ArrayList());
        }

    }

    /**
     * The price-adjustment label is the portrait counterpart of the candle row: it is shown only
     * in portrait and only for a CN base stock.
     */
    public final void updateRightVisibility() {
        if (!this.isLandscape && StockUtils2.isCnBaseStock(this.marketType, this.symbol)) {
            this.rightRestoreText.setVisibility(View.VISIBLE);
        } else {
            this.rightRestoreText.setVisibility(View.GONE);
        }
    }

    /**
     * A tap on the restore label opens the popup. A tap on any other button does nothing unless
     * indicatorListener is set; candle ids go to onIndexChanged and bar indicator ids go to
     * onPageChanged.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == this.rightRestoreText.getId()) {
            this.showRightPopup();
        } else if (this.indicatorListener != null) {
            if (viewId == ViewIds.candleNoText || viewId == ViewIds.candleFrontText
                    || viewId == ViewIds.candleBackText) {
                this.indicatorListener.onIndexChanged(viewId);
            } else if (viewId == ViewIds.barVolumeText || viewId == ViewIds.barMacdText
                    || viewId == ViewIds.barKDJText || viewId == ViewIds.barOBVText
                    || viewId == ViewIds.barRSIText || viewId == ViewIds.barWRText
                    || viewId == ViewIds.barBOLLText) {
                this.indicatorListener.onPageChanged(viewId);
            }
        }
    }

    public KChartView getKChartView() {
        return this.chartView;
    }

    /**
     * Selects the candle button whose id equals viewId; an id that matches none deselects all
     * three.
     */
    public void updateCandleButtons(int viewId) {
        this.noRightButton.setSelected(this.noRightButton.getId() == viewId);
        this.frontRightButton.setSelected(this.frontRightButton.getId() == viewId);
        this.backRightButton.setSelected(this.backRightButton.getId() == viewId);
    }

    /**
     * Maps the button id to the subIndex positions used by updateIndicatorButtons, so barRSIText
     * gives 4 and barBOLLText gives 6. An unknown id falls back to 0, which is volume. The steps
     * run in order: store the index, report the click, then replace the bottom drawer. mergeKLines
     * calls this for every page, so each page also sends a click report.
     */
    public void selectIndicator(int indicatorTextId) {
        this.saveIndicatorConfig(indicatorTextId);
        int subIndex = 0;
        if (indicatorTextId == ViewIds.barVolumeText) {
            subIndex = 0;
        } else if (indicatorTextId == ViewIds.barMacdText) {
            subIndex = 1;
        } else if (indicatorTextId == ViewIds.barKDJText) {
            subIndex = 2;
        } else if (indicatorTextId == ViewIds.barBOLLText) {
            subIndex = 6;
        } else if (indicatorTextId == ViewIds.barOBVText) {
            subIndex = 3;
        } else if (indicatorTextId == ViewIds.barRSIText) {
            subIndex = 4;
        } else if (indicatorTextId == ViewIds.barWRText) {
            subIndex = 5;
        }

        this.chartSettings.setSubIndex(subIndex);
        this.reportIndicatorClick(indicatorTextId);
        this.applyIndicatorType(indicatorTextId);
    }

    /**
     * refreshIndicator reads these values when it builds a CandleChartDraw, so set them before the
     * volume indicator is applied.
     */
    public void setDateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Synchronized because live bars and paged data both change klineList. A bar whose tradeDate
     * equals the newest bar's replaces it, as when the current bar is still forming; any other bar
     * is appended. All indicators are then recomputed. While the user touches the chart, neither
     * the chart nor the selected bar is updated. Nothing happens before bindViews has set
     * chartLayout.
     */
    public synchronized void appendKLine(KLineBean bean) {
        if (this.chartLayout != null) {
            if (this.klineList.size() > 0) {
                KLineBean lastBean = this.klineList.get(this.klineList.size() - 1);
                if (lastBean.getString("tradeDate").equals(bean.getString("tradeDate"))) {
                    this.klineList.set(this.klineList.size() - 1, bean);
                } else {
                    this.klineList.add(bean);
                }
            } else {
                this.klineList.add(bean);
            }

            this.computeIndicators(this.klineList);
            if (!this.getKChartView().isTouching()) {
                this.chartLayout.updateLastData(this.klineList.get(this.klineList.size() - 1));
            }

            if (!this.chartView.isTouching() && this.klineList.size() > 0) {
                this.setLastBean(this.klineList.get(this.klineList.size() - 1));
            }
        }
    }

    /**
     * Must be called before bindViews, which reads the candle and indicator ids from these
     * settings.
     */
    public void setChartSettings(ChartTabController.ChartState settings) {
        this.chartSettings = settings;
        this.saveIndicatorConfig(settings.getIndicatorTextResId());
    }

    /**
     * computeXTime reads klinePeriod and the intraday flag to choose how dates are formatted and
     * labelled, so set them before data arrives.
     */
    public void setChartPeriod(int klinePeriod, boolean intraday) {
        this.klineType = klinePeriod;
        this.isIntraday = intraday;
    }

    /**
     * Sends a click event with the indicator's label, the screen direction ("h" for landscape, "v"
     * for portrait) and the tracking code for the stock type.
     */
    public void reportIndicatorClick(int indicatorId) {
        StatisticsTracker tracker = new StatisticsTracker();
        String indicatorLabel = this.getIndicatorLabel(indicatorId);
        tracker.setMatId("", indicatorLabel);
        tracker.addExtra("screendirec", this.isLandscape ? "h" : "v");
        tracker.addExtra("stocktype", StockDetailTrack.getTrackCode(this.marketType, this.symbol));
        tracker.reportClick("stock_detail", "jdgp_stockdetail_kpic_click");
    }

    /**
     * Looks up every view, then syncs button selection, visibility, click handling and the price
     * pattern from chartSettings, which therefore must already be set. chartView is assigned only
     * here, so chart operations called earlier find it null.
     */
    public void bindViews(View containerView) {
        this.chartLayout = (CombineChartLayout) containerView.findViewById(ViewIds.kLayout);
        this.rightRestoreText = (TextView) containerView.findViewById(ViewIds.candleRightText);
        this.rightScrollView = containerView.findViewById(ViewIds.rightScroll);
        this.candleLayoutView = containerView.findViewById(ViewIds.candleLayout);
        this.noRightButton = (TextView) containerView.findViewById(ViewIds.candleNoText);
        this.frontRightButton = (TextView) containerView.findViewById(ViewIds.candleFrontText);
        this.backRightButton = (TextView) containerView.findViewById(ViewIds.candleBackText);
        this.volumeButton = (TextView) containerView.findViewById(ViewIds.barVolumeText);
        this.macdButton = (TextView) containerView.findViewById(ViewIds.barMacdText);
        this.kdjButton = (TextView) containerView.findViewById(ViewIds.barKDJText);
        this.obvButton = (TextView) containerView.findViewById(ViewIds.barOBVText);
        this.rsiButton = (TextView) containerView.findViewById(ViewIds.barRSIText);
        this.wrButton = (TextView) containerView.findViewById(ViewIds.barWRText);
        this.bollButton = (TextView) containerView.findViewById(ViewIds.barBOLLText);
        this.updateCandleButtons(this.chartSettings.getCandleTextResId());
        this.updateIndicatorButtons();
        this.updateCandleLayoutVisibility();
        this.bindClickListeners();
        if (Constants.MarketRegion.HK.getValue().equals(this.marketType)
                && Constants.StockCategory.INDEX.getValue().equals(this.symbol)) {
            // A Hong Kong index gets a different caption on the volume button than other stocks.
            this.volumeButton.setText("成交额");
        } else {
            this.volumeButton.setText("成交量");
        }

        this.updatePriceText();
        this.updateRightVisibility();
        if (this.chartLayout != null) {
            this.chartView = this.chartLayout.getKChartView();
        }

        if (this.chartLayout != null && this.chartLayout.iconView != null) {
            // The icon is hidden in landscape. In portrait a tap on it goes to clickListener if
            // one is set.
            this.chartLayout.iconView.setVisibility(this.isLandscape ? View.GONE : View.VISIBLE);
            this.chartLayout.iconView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (KLineChartPanel.this.clickListener != null) {
                        KLineChartPanel.this.clickListener.onPanelClick();
                    }

                }
            });
        }
    }

    /**
     * True only when the stored indicator id is one of barTextIds (volume, MACD, KDJ, BOLL). The
     * argument of refreshIndicator is not checked here.
     */
    public boolean isBarIndicatorSelected() {
        boolean selected = false;
        for (int barId : this.barTextIds) {
            if (barId == this.chartSettings.getIndicatorTextResId()) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    /**
     * Replaces the bottom drawer with a new one for the id. An unknown id keeps the current
     * drawer, and nothing happens before chartView is bound. In portrait with RSI stored, the
     * check below finds no bar indicator, so the volume drawer is used.
     */
    public final void refreshIndicator(int indicatorTextId) {
        this.updateIndicatorButtons();
        if (this.chartView != null) {
            // Portrait mode only offers the bar indicators; fall back to volume otherwise
            if (!this.isLandscape && !this.isBarIndicatorSelected()) {
                indicatorTextId = ViewIds.barVolumeText;
            }
            if (indicatorTextId == ViewIds.barVolumeText) {
                this.chartView.setBottomDraw(new CandleChartDraw(this.chartView, this.startDate,
                        this.endDate, StockUtils2.isCnEquity(this.marketType, this.symbol)));
            } else if (indicatorTextId == ViewIds.barMacdText) {
                this.chartView.setBottomDraw(new MacdChartDraw(this.chartView));
            } else if (indicatorTextId == ViewIds.barKDJText) {
                this.chartView.setBottomDraw(new KdjChartDraw(this.chartView));
            } else if (indicatorTextId == ViewIds.barOBVText) {
                this.chartView.setBottomDraw(new ObvDraw(this.chartView));
            } else if (indicatorTextId == ViewIds.barRSIText) {
                this.chartView.setBottomDraw(new RsiDraw(this.chartView));
            } else if (indicatorTextId == ViewIds.barWRText) {
                this.chartView.setBottomDraw(new WrChartDraw(this.chartView));
            } else if (indicatorTextId == ViewIds.barBOLLText) {
                this.chartView.setBottomDraw(new BollChartDraw(this.chartView));
            }
        }
    }

    /**
     * Ids that match no indicator get the volume (SHTR) label.
     */
    public String getIndicatorLabel(int indicatorTextId) {
        String indicatorLabel = IndicatorType.SHTR.getLabel();
        if (indicatorTextId == ViewIds.barVolumeText) {
            indicatorLabel = IndicatorType.SHTR.getLabel();
        } else if (indicatorTextId == ViewIds.barMacdText) {
            indicatorLabel = IndicatorType.MACD.getLabel();
        } else if (indicatorTextId == ViewIds.barKDJText) {
            indicatorLabel = IndicatorType.KDJ.getLabel();
        } else if (indicatorTextId == ViewIds.barBOLLText) {
            indicatorLabel = IndicatorType.BOLL.getLabel();
        } else if (indicatorTextId == ViewIds.barOBVText) {
            indicatorLabel = IndicatorType.OBV.getLabel();
        } else if (indicatorTextId == ViewIds.barRSIText) {
            indicatorLabel = IndicatorType.RSI.getLabel();
        } else if (indicatorTextId == ViewIds.barWRText) {
            indicatorLabel = IndicatorType.WR.getLabel();
        }

        return indicatorLabel;
    }

    /**
     * Returns the newest bar's tradeDate because the list is oldest first. The result is empty
     * when there is no data.
     */
    public String getLastTradeDate() {
        String lastTradeDate = "";
        if (this.klineList != null && this.klineList.size() > 0) {
            lastTradeDate = this.klineList.get(this.klineList.size() - 1).getString("tradeDate");
        }

        return lastTradeDate;
    }

    /**
     * Does nothing until bindViews has found the layout and its chart view.
     */
    public void setLoadMoreListener(RefreshListener listener) {
        if (this.chartLayout != null && this.chartLayout.getKChartView() != null) {
            this.chartLayout.getKChartView().setOnChartLoadMoreListener(listener);
        }

    }

    public void setClickListener(ChartClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Builds a bottom sheet with three adjustment choices. The choice whose text matches the
     * current label is drawn in the red theme color and the others in the normal color. Picking
     * one closes the sheet, updates the label, sends onIndexChanged with the matching candle id
     * and then calls onRightTypeChanged.
     */
    public final void showRightPopup() {
        final BottomDialog dialog = new BottomDialog(this.context);
        final String currentText = rightRestoreText.getText().toString();
        final int selectedColor = ThemeColors.getColor(this.context, ColorRes2.shhxj_color_red);
        final int normalColor = ThemeColors.getColor(this.context, ColorRes2.bottom_dialog_text);
        final String frontText = this.context.getString(StringResources.k_right_front);
        dialog.addItemWithColor(frontText, currentText.equals(frontText) ? selectedColor : normalColor,
                new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                        KLineChartPanel.this.rightRestoreText.setText(frontText);
                        if (KLineChartPanel.this.getIndicatorListener() != null) {
                            KLineChartPanel.this.getIndicatorListener().onIndexChanged(ViewIds.candleFrontText);
                        }
                        KLineChartPanel.this.onRightTypeChanged(frontText);
                    }
                });
        final String backText = this.context.getString(StringResources.k_right_back);
        dialog.addItemWithColor(backText, currentText.equals(backText) ? selectedColor : normalColor,
                new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                        KLineChartPanel.this.rightRestoreText.setText(backText);
                        if (KLineChartPanel.this.getIndicatorListener() != null) {
                            KLineChartPanel.this.getIndicatorListener().onIndexChanged(ViewIds.candleBackText);
                        }
                        KLineChartPanel.this.onRightTypeChanged(backText);
                    }
                });
        final String noText = this.context.getString(StringResources.k_right_no);
        dialog.addItemWithColor(noText, currentText.equals(noText) ? selectedColor : normalColor,
                new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                        KLineChartPanel.this.rightRestoreText.setText(noText);
                        if (KLineChartPanel.this.getIndicatorListener() != null) {
                            KLineChartPanel.this.getIndicatorListener().onIndexChanged(ViewIds.candleNoText);
                        }
                        KLineChartPanel.this.onRightTypeChanged(noText);
                    }
                });
        dialog.show();
    }

    public void setIndicatorListener(ChartCallback listener) {
        this.indicatorListener = listener;
    }

    /**
     * A null or empty response, or a panel whose views are not bound, clears the chart. Otherwise
     * an initial load empties the list first so the page replaces old data, and a later page is
     * merged in as older history.
     */
    public void onKLineData(QueryKLineBean response, boolean isInitial) {
        if (response == null || response.data == null || response.data.size() == 0 ||
                this.chartLayout == null) {
            this.clearChart();
        } else {
            if (this.klineList == null) {
                this.klineList = new ArrayList();
            }

            if (isInitial) {
                this.klineList.clear();
            }

            this.mergeKLines(response.data, isInitial);
        }
    }

    /**
     * Pages hold older history and are put in front of the list. If the newest bar of a page has
     * the same tradeDate as the current oldest bar, it is removed from the page so the bar is not
     * shown twice; this mutates the caller's list. For example, page [A,B,C] and list [C,D] become
     * [A,B,C,D], and the new part sent to the chart is subList(0,2), which is [A,B]. A later page
     * needs a non-empty list because it reads element 0.
     */
    public void mergeKLines(List<KLineBean> data, boolean isInitial) {
        if (data != null && this.candleLayoutView != null) {
            if (!isInitial && data.size() > 0) {
                KLineBean pageNewest = data.get(data.size() - 1);
                KLineBean currentOldest = this.klineList.get(0);
                if (pageNewest.getString("tradeDate").equals(currentOldest.getString("tradeDate"))) {
                    data.remove(data.size() - 1);
                }
            }

            this.klineList.addAll(0, data);
            this.computeIndicators(this.klineList);
            if (isInitial) {
                // After addAll(0, ...), the first data.size() entries are exactly the newly added
                // bars.
                this.chartLayout.setData(this.klineList.subList(0, data.size()));
            } else {
                this.chartLayout.prependData(this.klineList.subList(0, data.size()));
            }

            // The stored indicator is applied again so the bottom drawer matches the new data.
            this.selectIndicator(this.chartSettings.getIndicatorTextResId());
            if (!this.chartView.isTouching() && this.klineList.size() > 0) {
                this.setLastBean(this.klineList.get(this.klineList.size() - 1));
            }

        }
    }

    /**
     * In portrait the bar is only stored. In landscape it is stamped with the current period and
     * broadcast on the event bus.
     */
    public void setLastBean(KLineBean bean) {
        this.lastBean = bean;
        if (this.isLandscape) {
            bean.kType = this.klineType;
            EventBusHelper.postEvent(new KLineSelectEvent(bean));
        }
    }

    public final void applyIndicatorType(int indicatorTextId) {
        this.refreshIndicator(indicatorTextId);
    }

    /**
     * index runs from newest to oldest while forwardIndex = size-1-index runs from 0 upward. For
     * three bars, index 2,1,0 gives forwardIndex 0,1,2. Indicators therefore see bars oldest
     * first, with the previous bar passed in (null for the first bar), while computeXTime sees
     * them newest first. New indicator objects are created on each run, and OBV is told whether
     * the market is CN.
     */
    public final void computeIndicators(List<KLineBean> klineDataList) {
        MovingAverageIndicator maIndicatorService = new MovingAverageIndicator();
        KdjIndicator kdjIndicator = new KdjIndicator();
        WrIndicator wrIndicator = new WrIndicator();
        BollIndicator bollIndicator = new BollIndicator();
        this.barCount = 0;

        for (int index = klineDataList.size() - 1; index >= 0; --index) {
            KLineBean currentBar = klineDataList.get(index);
            int forwardIndex = klineDataList.size() - 1 - index;
            this.computeXTime(index, currentBar, klineDataList, currentBar.getString("tradeDate"));
            maIndicatorService.calculate(forwardIndex, klineDataList.get(forwardIndex), klineDataList);
            MacdIndicator.calculate(forwardIndex, klineDataList.get(forwardIndex),
                    forwardIndex == 0 ? null : klineDataList.get(forwardIndex - 1));
            kdjIndicator.calculate(forwardIndex, klineDataList.get(forwardIndex),
                    forwardIndex == 0 ? null : klineDataList.get(forwardIndex - 1), klineDataList);
            ObvIndicator.calculate(forwardIndex, klineDataList.get(forwardIndex),
                    forwardIndex == 0 ? null : klineDataList.get(forwardIndex - 1),
                    Constants.MarketRegion.CN.getValue().equals(this.marketType));
            RsiIndicator.calculate(forwardIndex, klineDataList.get(forwardIndex),
                    forwardIndex == 0 ? null : klineDataList.get(forwardIndex - 1));
            wrIndicator.calculate(forwardIndex, klineDataList.get(forwardIndex), klineDataList);
            bollIndicator.calculate(forwardIndex, klineDataList.get(forwardIndex), klineDataList);
        }

    }

    /**
     * Formats tradeDate for display and decides whether this bar or its newer neighbour gets an
     * x-axis label. A daily "yyyyMMdd" becomes "yyyy/MM/dd". An intraday "yyyyMMddHHmm" becomes
     * "yyyy/MM/dd HH:mm" through inserts at positions 4, 7, 10 and 13. Shorter strings leave the
     * formatted date empty.
     */
    public final void computeXTime(int index, KLineBean bean, List<KLineBean> klineDataList, String tradeDate) {
        StringBuffer buffer = new StringBuffer(tradeDate);
        String formattedDate = "";

        this.barCount++;

        if (!this.isIntraday) {
            if (buffer.length() >= 8) {
                formattedDate = buffer.insert(4, "/").insert(7, "/")
                        .substring(0, 10).toString();
            }
        } else if (buffer.length() >= 12) {
            formattedDate = buffer.insert(4, "/").insert(7, "/")
                    .insert(10, " ").insert(13, ":")
                    .substring(0, 16).toString();
        }

        bean.formatTradeDate = formattedDate;
        if (this.isIntraday) {
            // Characters 6 to 8 hold the day of month. shortXTime is " HH:mm" with a leading
            // space, which is why it is trimmed below.
            int dayOfMonth = TextFormat.parseIntSafe(tradeDate.substring(6, 8));
            String shortXTime = formattedDate.substring(10);
            // At one-minute bars, every tenth bar counted by barCount is labelled with its time of
            // day.
            if (this.klineType == ChartDimens.ChartOption.K_1MIN.getValue()) {
                if (this.barCount % 10 == 0) {
                    bean.xTime = shortXTime;
                }
            } else if (this.klineType != ChartDimens.ChartOption.K_5MIN.getValue() &&
                    this.klineType != ChartDimens.ChartOption.K_15MIN.getValue()) {
                // At 30- and 60-minute bars, and at any other intraday period, a bar is labelled
                // with "MM/dd" only when the day changes and the previous bar's day was even. For
                // example, a move from day 4 to day 5 is labelled, but a move from 5 to 6 is not.
                if (this.klineType != ChartDimens.ChartOption.K_30MIN.getValue() &&
                        this.klineType != ChartDimens.ChartOption.K_60MIN.getValue()) {
                    if (this.xTickCounter > 0) {
                        if (this.xTickCounter != dayOfMonth) {
                            if (this.xTickCounter % 2 == 0) {
                                bean.xTime = formattedDate.substring(5, 10);
                            }
                            this.xTickCounter++;
                        }
                    } else {
                        this.xTickCounter = 0;
                    }
                } else if (this.xTickCounter > 0) {
                    if (this.xTickCounter != dayOfMonth) {
                        if (this.xTickCounter % 2 == 0) {
                            bean.xTime = formattedDate.substring(5, 10);
                        }
                        this.xTickCounter++;
                    }
                } else {
                    this.xTickCounter = 0;
                }
            } else if (this.xTickCounter > 0) {
                if ("11:30".equals(shortXTime.trim())) {
                    bean.xTime = formattedDate.substring(5, 10);
                } else if (this.xTickCounter != dayOfMonth) {
                    bean.xTime = formattedDate.substring(5, 10);
                }
            }

            // Stores this bar's day so the next call can compare against it.
            this.xTickCounter = dayOfMonth;
        } else {
            int year = TextFormat.parseIntSafe(tradeDate.substring(0, 4));
            int month = TextFormat.parseIntSafe(tradeDate.substring(4, 6));
            boolean needTick = false;
            int nextIndex;
            // Daily bars get a tick when the month changes and at least 11 bars have passed since
            // the last tick.
            if (this.klineType == ChartDimens.ChartOption.K_DAY.getValue()) {
                if (this.lastMonth > 0 && this.lastMonth != month && this.barsSinceTick >= 11) {
                    needTick = true;
                }
            } else if (this.klineType == ChartDimens.ChartOption.K_WEEK.getValue()) {
                if (this.lastMonth > 0 && this.lastMonth != month) {
                    if (this.lastMonth != 12 && this.lastMonth != 3 &&
                            this.lastMonth != 6 && this.lastMonth != 9) {
                        needTick = false;
                    } else if (this.barsSinceTick >= 11) {
                        needTick = true;
                    }
                }
            } else if (this.klineType == ChartDimens.ChartOption.K_MONTH.getValue()) {
                if (this.lastYear > 0 && this.lastYear != year && this.barsSinceTick >= 11) {
                    needTick = true;
                }
            }

            this.lastMonth = month;
            this.lastYear = year;
            ++this.barsSinceTick;
            // Bars are visited newest first, so index+1 is the newer neighbour, which is the first
            // bar of the new month or year. It receives the label: "yyyyMMdd" gets "/" inserted at
            // 4 and is cut to 7 characters, giving "yyyy/MM".
            if (needTick) {
                this.barsSinceTick = 0;
                nextIndex = index + 1;
                if (nextIndex < klineDataList.size()) {
                    KLineBean nextBean = klineDataList.get(nextIndex);
                    StringBuffer nextBuffer = new StringBuffer(nextBean.getString("tradeDate"));
                    nextBean.xTime = nextBuffer.length() >= 8 ? nextBuffer.insert(4, "/").substring(0, 7).toString() : "";
                }
            }
        }

    }

    // Called after the price adjustment type is picked; nothing further is done here.
    public final void onRightTypeChanged(String text) {}

    /**
     * Receives taps on the layout's icon, which bindViews wires up in portrait mode.
     */
    public interface ChartClickListener {
        void onPanelClick();
    }
}
