/*
 * An intraday chart view that draws a price line on top and a volume bar child registered as VOL,
 * and lays out its time axis per market. setStockInfo picks the axis labels, the session split and
 * the decimal digits, and gets the sample counts through initPointCount. It then derives the
 * midday x position and the spacing between samples, and layoutChart derives both again after each
 * layout. setChartType must run before setStockInfo because the point counts read timeType there.
 * setPriceBounds must run before onCalculate, which turns the bounds into the vertical range.
 */
package com.jd.jr.stock.market.chart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

import app.stock.core.base.chart.ChartColors;
import app.stock.core.base.chart.ChartResources;
import app.stock.core.base.chart.ChartStyleable;
import app.chart.base.AbstractMinChartView;
import app.stock.market.chart.kline.config.ChartDimens;
import app.chart.draw.MinBarChartDraw;
import app.chart.draw.MinLineChartDraw;
import app.color.ThemeColors;
import app.common.util.TextFormat;
import app.quote.display.StockUtils2;
import app.res.config.Constants;

/**
 * 分时图
 */
public class MinChartView extends AbstractMinChartView {

    public MinBarChartDraw volumeDraw;
    public MinLineChartDraw priceDraw;
    /**
     * Minutes before and after the midday split, used only as a ratio to place centerX; a 0 in
     * either one skips that placement.
     */
    public int morningMinutes;
    public int afternoonMinutes;
    public boolean isDomesticMarket;

    public MinChartView(Context context) {
        this(context, null);
    }

    public MinChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The draws are created first because the attribute setters below call into priceDraw and
        // volumeDraw.
        initDraws();
        readAttributes(attrs);
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, ChartStyleable.KChartView);
        if (array != null) {
            try {
                //文字大小
                setTextSize(array.getDimension(ChartStyleable.KChartView_kc_text_size,
                        getDimenPixels(ChartResources.chart_text_size)));

                //线的宽度
                setLineWidth(array.getDimension(ChartStyleable.KChartView_kc_line_width,
                        getDimenPixels(ChartResources.chart_line_width)));

                // The price colour defaults to the ma5 resource, and the average, fill and limit
                // colours all default to the ma10 resource, each resolved through ThemeColors.
                setPriColor(array.getColor(ChartStyleable.KChartView_kc_min_price_color,
                        getColorRes(ChartColors.shhxj_color_ma5)));

                setAvgColor(array.getColor(ChartStyleable.KChartView_kc_min_avg_color,
                        getColorRes(ChartColors.shhxj_color_ma10)));

                setPriceFillColor(array.getColor(ChartStyleable.KChartView_kc_min_price_fill_color,
                        getColorRes(ChartColors.shhxj_color_ma10)));

                setLimitColor(array.getColor(ChartStyleable.KChartView_kc_min_limit_color,
                        getColorRes(ChartColors.shhxj_color_ma10)));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                array.recycle();
            }
        }
    }

    /**
     * 获取资源文件dimens设置的尺寸大小
     */
    public final float getDimenPixels(@DimenRes int id) {
        return getResources().getDimension(id);
    }

    /**
     * 获取某个color资源值
     */
    public final int getColorRes(@ColorRes int id) {
        return ThemeColors.getColor(getContext(), id);
    }

    /**
     * Volume is divided by 100 when StockUtils2.isCnEquity holds and is then turned into a string;
     * an amount of 12300 becomes "123.0" before TextFormat.formatWhole.
     */
    @Override
    public String formatAmount(float amount) {
        // 成交量
        return TextFormat.formatWhole("" + amount / (StockUtils2.isCnEquity(marketCode, subTypeCode) ? 100 : 1));
    }


    public final void initDraws() {
        priceDraw = new MinLineChartDraw(this);
        setTopChartDraw(priceDraw);

        volumeDraw = new MinBarChartDraw(this);
        addChildDraw("VOL", volumeDraw);

        // This runs after VOL is added, and VOL is the only child draw registered in this class.
        setBottomChartDraw(0);
    }


    /**
     * 获取分时图天数
     */
    public int getDayCount() {
        // This is 1 for the current-day chart and 5 otherwise, as set by initPointCount.
        return sectionCount;
    }

    /**
     * 获取每天的分时点数
     */
    public int getPointCount() {
        return pointsPerSection;
    }


    @Override
    public void layoutChart(int w, int h) {
        // The base layout runs first so chartAttr reflects the new size before the split and the
        // spacing are derived from it.
        super.layoutChart(w, h);

        if(morningMinutes != 0 && afternoonMinutes != 0){
            // With 150 and 190 minutes and a 680 px chart, centerX is 680 × 150 / 340 = 300. When
            // either count is 0, centerX keeps its previous value.
            centerX = chartAttr.getChartWidth() * ((float) morningMinutes / (morningMinutes + afternoonMinutes));
        }
        //严格根据固定采样点，计算每个采样点间距
        float pointWidth = chartAttr.getChartWidth() / ((float)pointsPerSection * sectionCount - 1);
        chartAttr.setLabelSpacing(pointWidth);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setPriColor(int color) {
        priceDraw.setRedColor(color);
    }

    public void setAvgColor(int color) {
        priceDraw.setLevelOneColor(color);
    }

    public void setPriceFillColor(int color) {
        priceDraw.setGreenColor(color);
    }

    public void setLimitColor(int color) {
        priceDraw.setLineColor(color);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    @Override
    public void setTextSize(float textSize) {
        // The same text size value is passed to the price draw's line-width adjustment and to the
        // volume bar width.
        super.setTextSize(textSize);
        priceDraw.adjustLineWidth(textSize);
        volumeDraw.setBarWidth(textSize);
    }

    @Override
    public void setLineWidth(float lineWidth) {
        super.setLineWidth(lineWidth);
        priceDraw.setLineWidth(lineWidth);
    }

    /**
     * 设置分时图类型
     */
    public void setChartType(int type) {
        // The type is only stored; the point counts follow it the next time setStockInfo runs
        // initPointCount.
        this.timeType = type;
    }

    @Override
    public String getUnit() {
        return StockUtils2.getTradeUnit(marketCode);
    }

    /**
     * highPrice and lowPrice are the upper and lower price bounds used in onCalculate().
     */
    public void setPriceBounds(float basePrice, float highPrice, float lowPrice) {
        // The bounds are only stored; the vertical range changes on the next onCalculate.
        this.baseClosePrice = basePrice;
        this.highPrice = highPrice;
        this.lowPrice = lowPrice;
    }

    @Override
    public void onCalculate() {
        // Without chartAttr the base calculation runs instead.
        if (chartAttr == null) {
            super.onCalculate();
            return;
        }
        //Max，Min特殊处理
        if (Constants.MarketRegion.CN.getValue().equals(marketCode)
                || Constants.MarketRegion.AU.getValue().equals(marketCode)
                || Constants.MarketRegion.AG.getValue().equals(marketCode)
                || Constants.MarketRegion.XGD.getValue().equals(marketCode)
                || Constants.MarketRegion.USD.getValue().equals(marketCode)) {
            // For these markets the range is symmetric around the base close, using the larger
            // distance. E.g. base 10, upper 10.5, lower 9.8 gives a range of 9.5–10.5 and
            // maxChangeRatio 0.05. A base of 0 yields 1 to avoid dividing by zero.
            float maxDiff = Math.abs(highPrice - baseClosePrice);
            float minDiff = Math.abs((baseClosePrice - lowPrice));
            float max = maxDiff - minDiff > 0 ? Math.abs(highPrice - baseClosePrice) : Math.abs(baseClosePrice - lowPrice);
            chartAttr.setMainMaxValue(baseClosePrice + max);
            chartAttr.setMainMinValue(baseClosePrice - max);
            maxChangeRatio = baseClosePrice == 0 ? 1 : max / baseClosePrice;
        } else {
            //只有这里，才是真实的按照最大涨幅/最小值，形成涨跌幅
            highPrice = highPrice < baseClosePrice ? baseClosePrice : highPrice;
            // Both bounds are clamped to include the base close, and the clamped values overwrite
            // highPrice and lowPrice. For example, base 10, high 9.8 and low 9.5 become a 9.5–10
            // range with maxChangeRatio 0.
            lowPrice = lowPrice > baseClosePrice ? baseClosePrice : lowPrice;
            maxChangeRatio = baseClosePrice == 0 ? 1 : (highPrice - baseClosePrice) / baseClosePrice;
            chartAttr.setMainMaxValue(highPrice);
            chartAttr.setMainMinValue(lowPrice);
        }
    }

    /**
     * Nothing happens until chartAttr exists. isDomesticMarket is reset to false first, but an
     * unrecognised market code leaves the labels, the session minutes and, in current-day mode,
     * pointsPerSection at their previous values.
     */
    public void setStockInfo(String marketCode, String code, String subTypeCode, boolean isShowAverage, boolean filterLateTime) {
        if (chartAttr == null) {
            return;
        }
        this.showAverage = isShowAverage;
        this.filterLateTime = filterLateTime;
        this.marketCode = marketCode;
        this.subTypeCode = subTypeCode;

        // Only CN, AU and AG count as domestic here, unlike the wider market list in
        // onCalculate().
        isDomesticMarket = false;
        if (Constants.MarketRegion.CN.getValue().equals(marketCode)
                || Constants.MarketRegion.AU.getValue().equals(marketCode)
                || Constants.MarketRegion.AG.getValue().equals(marketCode)) {
            isDomesticMarket = true;
        }
        if (Constants.MarketRegion.CN.getValue().equals(marketCode)) {
            leftLabel = "9:30";
            centerLabel = "11:30/13:00";
            // For CN, filterLateTime takes precedence over the subtype and yields 15:30 and 146
            // afternoon minutes. Otherwise the DEBT_REVE subtype gets 15:30 and 150, and every
            // other subtype gets 15:00 and 120.
            if (filterLateTime) {
                rightLabel = "15:30";
            } else {
                if (Constants.StockCategory.DEBT_REVE.getValue().equals(subTypeCode)) {//债券
                    rightLabel = "15:30";
                } else {
                    rightLabel = "15:00";
                }
            }
            morningMinutes = 120;
            if (filterLateTime) {
                afternoonMinutes = 146;
            } else {
                if (Constants.StockCategory.DEBT_REVE.getValue().equals(subTypeCode)) {//债券
                    afternoonMinutes = 150;
                } else {
                    afternoonMinutes = 120;
                }
            }
        } else if (Constants.MarketRegion.US.getValue().equals(marketCode)) {
            leftLabel = "9:30";
            centerLabel = "12:45";
            rightLabel = "16:00";
            morningMinutes =195;
            afternoonMinutes = 195;
        } else if (Constants.MarketRegion.HK.getValue().equals(marketCode)) {
            leftLabel = "9:30";
            centerLabel = "12:00/13:00";
            rightLabel = "16:10";
            morningMinutes = 150;
            afternoonMinutes = 190;

        } else if (Constants.MarketRegion.AU.getValue().equals(marketCode) || Constants.MarketRegion.AG.getValue().equals(marketCode)) {
            leftLabel = "20:00";
            centerLabel = "02:30/09:00";
            rightLabel = "15:30";
            morningMinutes = 390;
            afternoonMinutes = 390;
        } else if (Constants.MarketRegion.XGD.getValue().equals(marketCode)) {
            // XGD and USD have no midday break: no centre label, no session minutes and no midday
            // mark (centerX 0).
            leftLabel = "06:00";
            centerLabel = "";
            rightLabel = "05:00";
            morningMinutes = 0;
            afternoonMinutes = 0;
            centerX = 0;
        } else if (Constants.MarketRegion.USD.getValue().equals(marketCode)) {
            leftLabel = "06:00";
            centerLabel = "";
            rightLabel = "06:00";
            morningMinutes = 0;
            afternoonMinutes = 0;
            centerX = 0;
        }

        /**
         * 设置小数位长度，根据不同情况，初始化不同的长度
         */
        int decimal = StockUtils2.resolveTypeCode(marketCode, code, subTypeCode);
        chartAttr.setDecimalDigits(decimal);
        chartAttr.setFormatPattern(StockUtils2.buildDecimalPattern(decimal));

        // Point counts must be settled before the spacing below divides by them.
        initPointCount();

        // This repeats the derivation in layoutChart, because the market, and with it the split
        // and the counts, can change without a new layout.
        if(morningMinutes != 0 && afternoonMinutes != 0){
            centerX = chartAttr.getChartWidth() * ((float) morningMinutes / (morningMinutes + afternoonMinutes));
        }
        //严格根据固定采样点，计算每个采样点间距
        float pointWidth = chartAttr.getChartWidth() / ((float)pointsPerSection * sectionCount - 1);
        chartAttr.setLabelSpacing(pointWidth);
    }

    /**
     * 初始化每天的点数
     */
    public final void initPointCount() {
        // Current-day mode uses one section. CN gets 268 points with filterLateTime, 272 for
        // DEBT_REVE and 242 otherwise. Any other timeType uses five sections: CN gets 56 for
        // DEBT_REVE or 50 otherwise, US gets 79, and every other market gets 70.
        if (ChartDimens.ChartRange.CUR_DAY.getValue() == timeType) {
            sectionCount = 1;
            if (Constants.MarketRegion.CN.getValue().equals(marketCode)) {
                if (filterLateTime) {
                    pointsPerSection = 242 + 26;
                } else {
                    if (Constants.StockCategory.DEBT_REVE.getValue().equals(subTypeCode)) {//债券
                        pointsPerSection = 242 + 30;
                    } else {
                        pointsPerSection = 242;
                    }
                }
            } else if (Constants.MarketRegion.US.getValue().equals(marketCode)) {
                pointsPerSection = 390 + 1;
            } else if (Constants.MarketRegion.HK.getValue().equals(marketCode)) {
                pointsPerSection = 342;
            } else if (Constants.MarketRegion.AU.getValue().equals(marketCode) || Constants.MarketRegion.AG.getValue().equals(marketCode)) {
                pointsPerSection = 780 + 1;
            } else if (Constants.MarketRegion.XGD.getValue().equals(marketCode)) {
                pointsPerSection = 1380 + 1;
            } else if (Constants.MarketRegion.USD.getValue().equals(marketCode)) {
                pointsPerSection = 1440 + 1;
            }
        } else {
            sectionCount = 5;
            if (Constants.MarketRegion.CN.getValue().equals(marketCode)) {
                if (Constants.StockCategory.DEBT_REVE.getValue().equals(subTypeCode)) {//债券
                    pointsPerSection = 48 + 8;
                } else {
                    pointsPerSection = 48 + 2;
                }
            } else if (Constants.MarketRegion.US.getValue().equals(marketCode)) {
                pointsPerSection = 78 + 1;
            } else {
                pointsPerSection = 69 + 1;
            }
        }
    }

}
