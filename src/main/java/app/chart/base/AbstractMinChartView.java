/*
 * Renders a minute price chart on an Android View in two modes, current day or five days. The main
 * area holds a grid, a dashed previous-close line, price and average paths and a filled area, and
 * a child area draws volume through a pluggable IChartDraw; a crosshair with axis labels appears
 * while the user touches the chart. onDraw drives each pass: it refreshes the paints and draws the
 * grid, and once data can be shown it runs calculateValues, drawPriceLines, drawMinLines,
 * drawSelectedValues, drawCrosshair and drawAxisLabels in that order. drawMinLines rebuilds
 * minLines, which drawCrosshair and getItemAt then read, so the crosshair depends on the lines
 * having been drawn earlier in the same pass. Subclasses supply amount formatting and the volume
 * unit.
 */
package app.chart.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.stock.market.chart.kline.ChartColors;
import kchart.view.base.BaseChartView;
import app.stock.market.chart.kline.config.ChartDimens;
import app.chart.util.NumberUtils;
import app.res.config.Constants;
import app.color.ThemeColors;
import com.jd.jr.stock.kchart.inter.IChartDraw;
import com.jd.jr.stock.kchart.inter.IMinChartDraw;
import com.jd.jr.stock.kchart.inter.entity.IMinLine;
import com.jd.jr.stock.kchart.inter.format.IDateTimeFormatter;
import com.jd.jr.stock.kchart.inter.format.IValueFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base class for minute line charts.
 */
public abstract class AbstractMinChartView extends BaseChartView {

    /**
     * Paint for the previous-close line. initPaints gives it a dash effect and switches the view
     * to a software layer.
     */
    public Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Text paint for the axis labels, time labels and selected-value texts. getTextBaseline also
     * takes its font metrics from this paint.
     */
    public Paint textPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Text paint for the crosshair labels, drawn on top of boxes filled with highlightPaint.
     */
    public Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stroke paint for the vertical and horizontal crosshair lines.
     */
    public Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Compared against the Constants.MarketRegion values to decide whether the average path is
     * extended. onDraw draws data only when this is non-null.
     */
    public String marketCode;
    public String subTypeCode;
    /**
     * Compared with ChartRange.CUR_DAY, which selects fixed time labels and a single center
     * divider, and with FIVE_DAY, which splits the points into days.
     */
    public int timeType;
    /**
     * Reference price for the dashed line and every percent label. Percent labels are skipped when
     * it is not positive, and drawAxisLabels then draws nothing.
     */
    public float baseClosePrice;
    /**
     * When false, drawMinLine receives null instead of the average path.
     */
    public boolean showAverage;
    /**
     * Read only for the CN market outside five-day mode, where it lets points with a late time
     * skip the average path.
     */
    public boolean filterLateTime;

    public float highPrice;
    public float maxChangeRatio;
    public float lineWidth;
    public float lowPrice;
    /**
     * Turns on the center price and "0.00%" labels. While it is off, drawPriceLines draws a solid
     * middle grid line.
     */
    public boolean showPercentLabels;

    /**
     * Child chart draws in insertion order. setBottomChartDraw selects one of them by index.
     */
    public List<IChartDraw> chartDraws = new ArrayList<>();
    public IMinChartDraw topChartDraw;
    public IChartDraw bottomChartDraw;
    public IValueFormatter valueFormatter;
    public IDateTimeFormatter dateTimeFormatter;

    /**
     * Keyed by chart position, not by adapter index. In five-day mode the position is
     * pointsPerSection * day + index within that day, so the keys can skip numbers.
     */
    public Map<Integer, IMinLine> minLines;
    // variables for time labels
    public String leftLabel;
    /**
     * In CUR_DAY mode drawTimeLabels returns when this is null, so the left and right labels are
     * not drawn either.
     */
    public String centerLabel;
    public String rightLabel;
    /**
     * X of the center time label and of the single center divider. A value of 0 draws neither of
     * them.
     */
    public float centerX;

    /**
     * Sets the number of sections between the vertical separators and, together with
     * pointsPerSection, the stride of each five-day day. For example, 5 sections of 100 points
     * give 4 separators, and updateScrollPosition resets the child maximum to 500.
     */
    public int sectionCount;
    public int pointsPerSection;

    /**
     * Each constructor calls initPaints. That call returns early while chartManager or chartAttr
     * is still null, and onDraw calls it again on every pass so the colors are applied once both
     * exist.
     */
    public AbstractMinChartView(Context context) {
        super(context);
        initPaints();
    }

    public AbstractMinChartView(Context context, AttributeSet set) {
        super(context, set);
        initPaints();
    }

    public AbstractMinChartView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initPaints();
    }

    /**
     * Reads the theme colors again on every call, so a theme change shows up on the next draw.
     */
    private void initPaints() {
        if (chartManager == null || chartAttr == null) {
            return;
        }
        this.gridPaint.setColor(ThemeColors.getColor(getContext(),
                ChartColors.shhxj_color_line));
        this.gridPaint.setStrokeWidth(ChartDimens.strokeWidth);
        //虚线只能软解绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, dashPaint);
        this.dashPaint.setColor(ThemeColors.getColor(getContext(),
                ChartColors.shhxj_color_level_three));
        // Dashes of 10 on and 10 off, starting 2 into the pattern.
        this.dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 2));
        this.dashPaint.setStrokeWidth(ChartDimens.strokeWidth);
        this.labelPaint.setColor(ThemeColors.getColor(getContext(),
                ChartColors.shhxj_color_bg_level_two));
        this.highlightPaint.setColor(ThemeColors.getColor(getContext(),
                ChartColors.shhxj_color_blue));
        this.crossPaint.setColor(ThemeColors.getColor(getContext(),
                ChartColors.shhxj_color_blue));
        this.crossPaint.setStrokeWidth(ChartDimens.strokeWidth);
    }


    /**
     * Draw grid lines (horizontal and vertical) for the chart area.
     */
    public final void drawGrid(Canvas canvas) {
        // Offsets the edge lines by half a stroke so they fall fully inside the view. The method
        // draws the main top and bottom, each paired with an inner line borderPadding away, then
        // the child top and bottom, and two side borders that run from the main top to the child
        // bottom.
        float centerOffset = ChartDimens.strokeWidth / 2;
        canvas.drawLine(0, chartAttr.getMainTop() + centerOffset, chartAttr.getChartWidth(),
                chartAttr.getMainTop() + centerOffset,   gridPaint);
        canvas.drawLine(0, chartAttr.getMainTop() + ChartDimens.borderPadding, chartAttr.getChartWidth(),
                chartAttr.getMainTop() + ChartDimens.borderPadding,  gridPaint);
        canvas.drawLine(0, chartAttr.getMainBottom(), chartAttr.getChartWidth(),
                chartAttr.getMainBottom(),  gridPaint);
        canvas.drawLine(0, chartAttr.getMainBottom() - ChartDimens.borderPadding, chartAttr.getChartWidth(),
                chartAttr.getMainBottom() - ChartDimens.borderPadding,  gridPaint);
        canvas.drawLine(0, chartAttr.getChildTop(), chartAttr.getChartWidth(),
                chartAttr.getChildTop(),  gridPaint);
        canvas.drawLine(0, chartAttr.getChildBottom(), chartAttr.getChartWidth(),
                chartAttr.getChildBottom(),  gridPaint);
        canvas.drawLine(centerOffset, chartAttr.getMainTop(), centerOffset,
                chartAttr.getChildBottom(),  gridPaint);
        canvas.drawLine(chartAttr.getChartWidth() - centerOffset, chartAttr.getMainTop(),
                chartAttr.getChartWidth() - centerOffset, chartAttr.getChildBottom(),  gridPaint);
    }

    /**
     * Draw the crosshair (price/time highlight lines) when the user is selecting data points.
     * Shows horizontal and vertical highlight lines with value labels on the axes.
     */
    public final void drawCrosshair(Canvas canvas) {
        // Clamps the selected index into 0..size-1; for example, 500 with 300 entries becomes 299.
        // Because the keys are positions, a missing key returns null and takes the early return
        // below.
        int pointIndex = 0;
        //当按住动图时，取当前index标记指向的数据实体
        if (chartAttr.getSelectedIndex() < 0) {
            pointIndex = 0;
        } else if (chartAttr.getSelectedIndex() >= minLines.size()) {
            pointIndex = minLines.size() - 1;
        } else {
            pointIndex = chartAttr.getSelectedIndex();
        }
        IMinLine minLine = minLines.get(pointIndex);
        // An empty entry clears the selection through notifyItemSelected(null, 0) and draws no
        // crosshair.
        if (minLine == null || minLine.getFormatTradeDate() == null) {
            notifyItemSelected(null, 0);
            return;
        }
        //长按时显示纵线和值
        float selectedPoint = chartManager.indexToX(pointIndex);
        // getSelectedY() is a screen y. The checks at the end pick the main or child
        // label by which area that y falls in.
        float selectedY = chartAttr.getSelectedY();
        // The vertical line spans both areas, from the main top to the child bottom.
        canvas.drawLine(selectedPoint, chartAttr.getMainTop(), selectedPoint, chartAttr.getChildBottom(), crossPaint);
        // The horizontal line starts at -translateX and covers chartWidth / zoomScale.
        canvas.drawLine(-chartAttr.getTranslateX(), selectedY, (-chartAttr.getTranslateX() + chartAttr.getChartWidth() / chartAttr.getZoomScale()), selectedY, crossPaint);
        float textWidth = labelPaint.measureText(minLine.getFormatTradeDate());
        float textPadding = 10f;
        float startX = chartManager.indexToX(chartAttr.getFirstVisibleIndex());
        // The x values of the first and last visible indexes bound where the date label may sit.
        float endX = chartManager.indexToX(chartAttr.getLastVisibleIndex());
        float startXFinal;
        //绘制时间纵坐标
        String formatTradeDate = minLine.getFormatTradeDate();
        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
        // Full text height (descent - ascent). It sets the box height and the text offset below
        // the main bottom.
        float baseline = fontMetrics.descent - fontMetrics.ascent;
        // Keeps the date label inside the visible range. With textWidth 80 and padding 10, a point
        // 30 from startX gives 30 < 50, so the label starts at startX + 10. Near the right end the
        // label ends at endX - padding; otherwise it is centered on the point.
        if (selectedPoint - startX < textWidth / 2 + textPadding) {
            startXFinal = startX + textPadding;
        } else if (endX - selectedPoint < textWidth / 2 + textPadding) {
            startXFinal = endX - textWidth - textPadding;
        } else {
            //时间标签居中于选中点
            startXFinal = selectedPoint - textWidth / 2;
        }

        //绘制时间实体矩形
        RectF rectF = new RectF(startXFinal - textPadding, chartAttr.getMainBottom(), startXFinal + textWidth + textPadding, chartAttr.getMainBottom() + baseline + textPadding);
        // Corner radii of 0 give square corners. The box reaches padding past the text on each
        // side and runs from the main bottom down by the text height plus padding.
        canvas.drawRoundRect(rectF, 0, 0, highlightPaint);
        canvas.drawText(formatTradeDate, startXFinal, chartAttr.getMainBottom() + baseline, labelPaint);

        // A y inside the main area gets a price label. pixelToValue turns the y into a price, and
        // the left box is the text width plus 20 wide, with the text 10 in, which leaves a margin
        // of 10 on each side.
        if (0 <= selectedY && selectedY <= chartAttr.getMainBottom()) {
            float valueY = chartManager.pixelToValue(selectedY);
            String value = formatValue(valueY);
            // 绘制长按符号价格纵坐标
            canvas.drawRect(0, selectedY - baseline / 2, labelPaint.measureText(value) + 20, selectedY + baseline / 2, highlightPaint);
            canvas.drawText(value, 10f, getTextBaseline(selectedY), labelPaint);

            // 绘制长按符号折半百分比纵坐标
            if (baseClosePrice > 0) {
                // With a close of 10 and a price of 10.5 this gives 0.05, shown as "+5.00%".
                // Negative values carry their own minus sign, and zero shows "0.00%" with no sign.
                float percent = (valueY - baseClosePrice) / baseClosePrice;
                String text = (percent>0?"+":"") +NumberUtils.formatWithPattern(percent * 100, "0.00") + "%";
                // The right-hand box ends at the chart width and starts the text width plus 20 to
                // its left, and the text is drawn 10 in from the right edge.
                canvas.drawRect(chartAttr.getChartWidth() - labelPaint.measureText(text) - 20, selectedY - baseline / 2, chartAttr.getChartWidth(), selectedY + baseline / 2, highlightPaint);
                canvas.drawText(text, chartAttr.getChartWidth() - labelPaint.measureText(text) - 10f, getTextBaseline(selectedY), labelPaint);
            }
        } else if (chartAttr.getChildTop() <= selectedY && selectedY <= chartAttr.getChildBottom()) {
            // A y in the child area is turned into a volume with scaleToValue and formatted by the
            // subclass. A y that falls in neither area gets no label.
            float value = chartManager.scaleToValue(selectedY);
            String text = formatAmount(value);
            // 绘制长按符号成交价格坐标点
            RectF rect = new RectF(0, selectedY - baseline / 2, labelPaint.measureText(text) + 20, selectedY + baseline / 2);
            canvas.drawRect(rect, highlightPaint);
            canvas.drawText(text, 10f, getTextBaseline(selectedY), labelPaint);
        }
    }

    /**
     * Draw the horizontal reference lines of the main chart and the dashed previous-close line.
     */
    public final void drawPriceLines(Canvas canvas) {
        if (chartManager == null || chartAttr == null) return;
        //计算经过缩放的减变量
        float subDeducVar = (chartAttr.getMainAreaHeight() - ChartDimens.strokeWidth * 2 - ChartDimens.borderPadding * 2) / ChartDimens.priceRowCount;
        // base is the vertical middle of the main area. subDeducVar is the height without two
        // strokes and two paddings, divided by priceRowCount: a height of 400, a stroke of 1 and
        // padding of 10 leave 378, and a row count of 4 would give lines at base ± 94.5.
        float base = chartAttr.getMainTop() + chartAttr.getMainHeight() / 2;
        float top = base - subDeducVar;
        canvas.drawLine(0, top, chartAttr.getChartWidth(), top, gridPaint);
        // 昨收价虚线
        float value = (baseClosePrice - chartAttr.getMainMinValue()) / (chartAttr.getMainMaxValue() - chartAttr.getMainMinValue());
        // Places the close within [min, max] and scales getMainBottom by (1 - fraction). With min
        // 9, max 11 and close 10 the fraction is 0.5, so the line sits at half of mainBottom.
        float newY = chartAttr.getMainBottom() * (1 - value);
        canvas.drawLine(0, newY, chartAttr.getChartWidth(), newY, dashPaint);

        // The solid middle line is drawn only for a flat range, a close that is not positive, or
        // percent labels turned off.
        if (chartAttr.getMainMaxValue() == chartAttr.getMainMinValue()
                || baseClosePrice <= 0 || !showPercentLabels)
            canvas.drawLine(0, base, chartAttr.getChartWidth(), base, gridPaint);

        float bottom = base + subDeducVar;
        canvas.drawLine(0, bottom, chartAttr.getChartWidth(), bottom, gridPaint);
        // Vertical lines and time labels are drawn from here, so they appear only when onDraw
        // reaches drawPriceLines.
        drawVerticalLines(canvas, gridPaint);
        drawTimeLabels(canvas);
    }

    /**
     * Draw axis labels and titles.
     */
    public final void drawAxisLabels(Canvas canvas) {
        if (chartManager == null || chartAttr == null) return;
        // Every percent below divides by baseClosePrice, so a close that is not positive returns
        // before any label is drawn.
        if (baseClosePrice <= 0) return;
        Paint.FontMetrics fontMetrics = textPaint3.getFontMetrics();
        // valueWidth is actually the text height. baseLine is the offset added to a top y to place
        // the text inside the area.
        float valueWidth = fontMetrics.descent - fontMetrics.ascent;
        float baseLine = (valueWidth - fontMetrics.bottom - fontMetrics.top) / 2;
        if (topChartDraw != null) {
            textPaint3.setColor(ThemeColors.getColor(getContext(),
                    ChartColors.shhxj_color_level_three));

            // Labels at mainBottom / 2 show the close price on the left and a fixed "0.00%" on the
            // right.
            if (showPercentLabels) {
                String value = formatValue(baseClosePrice);
                //绘制中间
                canvas.drawText(value, 0, chartAttr.getMainBottom() / 2 + baseLine,
                        textPaint3);
                //绘制中间折半
                canvas.drawText("0.00%", chartAttr.getChartWidth()
                        - textPaint3.measureText("0.00%"), chartAttr.getMainBottom() / 2 + baseLine,
                        textPaint3);
            }
            //绘制顶部值
            textPaint3.setColor(ThemeColors.getLevelColor(getContext(), 1.0F));

            // The top labels show the main maximum in the level color for 1.0, and the bottom
            // labels use the color for -1.0.
            String topValue = formatValue(chartAttr.getMainMaxValue());
            canvas.drawText(topValue, 0, chartAttr.getMainTop() + baseLine, textPaint3);

            //绘制顶部折半
            float topPercent = (chartAttr.getMainMaxValue() - baseClosePrice) / baseClosePrice;
            // A maximum of 11 over a close of 10 reads "+10.00%".
            String topText = (topPercent>0?"+":"") +NumberUtils.formatWithPattern(topPercent * 100, "0.00") + "%";
            canvas.drawText(topText, chartAttr.getChartWidth() - textPaint3.measureText(topText),
                    chartAttr.getMainTop() + baseLine, textPaint3);
            //绘制底部值
            textPaint3.setColor(ThemeColors.getLevelColor(getContext(), -1.0F));
            // The bottom value is raised one text height above mainBottom so it stays inside the
            // main area.
            String lowValue = formatValue(chartAttr.getMainMinValue());
            canvas.drawText(lowValue, 0, chartAttr.getMainBottom() - valueWidth + baseLine,
                    textPaint3);


            //绘制底部折半
            float botPercent = (chartAttr.getMainMinValue() - baseClosePrice) / baseClosePrice;
            // A minimum of 9 against a close of 10 gives -0.1, shown as "-10.00%". A plus sign is
            // added only for positive values.
            String botMaoText = (botPercent > 0 ? "+" : "") + NumberUtils.formatWithPattern(botPercent * 100, "0.00") + "%";
            canvas.drawText(botMaoText, chartAttr.getChartWidth() - textPaint3.measureText(botMaoText),
                    chartAttr.getMainBottom() - valueWidth + baseLine, textPaint3);
        }
        // Sets the neutral color again after the level colors, for the child label below.
        textPaint3.setColor(ThemeColors.getColor(getContext(),
                ChartColors.shhxj_color_level_three));
        // The child label is the maximum volume plus getUnit(), drawn at the child top.
        if (bottomChartDraw != null) {
            // getChildMaxValue() holds the largest visible volume collected in calculateValues.
            String text = formatAmount(chartAttr.getChildMaxValue()) + getUnit();
            //绘制量
            canvas.drawText(text, 0, chartAttr.getChildTop() + baseLine, textPaint3);
        }
    }

    /**
     * Draw time labels at the bottom of the chart.
     * The format varies depending on whether it's intraday or multi-day.
     */
    public final void drawTimeLabels(Canvas canvas) {
        Paint.FontMetrics fontMetrics = this.textPaint3.getFontMetrics();
        this.textPaint3.setColor(ThemeColors.getColor(getContext(),
                ChartColors.shhxj_color_level_three));
        // Uses the same baseline offset as drawAxisLabels, so time labels sit just below the main
        // area.
        float baseLine = (fontMetrics.descent - fontMetrics.ascent - fontMetrics.bottom - fontMetrics.top) / 2;
        // In CUR_DAY mode three fixed labels are drawn. The center label is drawn only when
        // centerX is nonzero and is centered on it.
        if (ChartDimens.ChartRange.CUR_DAY.getValue() == timeType) {
            if (centerLabel == null) return;
            float halfCenterLabelWidth = textPaint3.measureText(centerLabel) / 2;
            if (centerX != 0) {
                canvas.drawText(centerLabel, centerX - halfCenterLabelWidth, chartAttr.getMainBottom() + baseLine, this.textPaint3);
            }
            canvas.drawText(leftLabel, 0, chartAttr.getMainBottom() + baseLine, this.textPaint3);
            canvas.drawText(rightLabel, chartAttr.getChartWidth() - textPaint3.measureText(rightLabel), chartAttr.getMainBottom() + baseLine, this.textPaint3);
        } else {
            //绘制非日时间
            float dayWidth = chartAttr.getChartWidth() / 5;
            // Otherwise the width is split into five equal slots, and each new date (the text
            // before the first space) takes the next slot, scanning from the first visible index.
            // The sixth distinct date ends the method.
            int startPoint = chartAttr.getFirstVisibleIndex();
            String lastDate = "";
            int currentCount = 0;
            for (int i = startPoint; i < getAdapter().getCount(); i++) {
                IMinLine item = (IMinLine) getItemSafe(i);
                if (item == null) continue;
                if (item.getFormatTradeDate() == null) continue;
                String[] split = item.getFormatTradeDate().split(" ");
                String date = split[0];
                if (!lastDate.equals(date)) {
                    if (currentCount > 4) {
                        return;
                    }
                    // With a width of 500 each slot is 100, so the third date (count 2) is
                    // centered at 250.
                    float labelX = currentCount * dayWidth + dayWidth / 2 - textPaint3.measureText(date) / 2;
                    canvas.drawText(date, labelX, chartAttr.getMainBottom() + baseLine, this.textPaint3);
                    currentCount++;
                }
                lastDate = date;
            }
        }
    }

    public IDateTimeFormatter getDateTimeFormatter() {
        return dateTimeFormatter;
    }

    public int getItemCount() {
        if (chartAttr == null) {
            return 0;
        }
        // Returns the chart's maximum count, not the adapter size, and 0 before chartAttr exists.
        return chartAttr.getMaxCount();
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getTextSize() {
        return textPaint3.getTextSize();
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    @Override
    public void updateScrollPosition() {
        if (chartManager != null && chartAttr != null) {
            // Overwrites the child maximum instead of comparing with it, so any larger volume
            // found earlier is dropped until the next calculateValues raises it again.
            chartAttr.setChildMaxValue(sectionCount * pointsPerSection);
        }
    }

    /**
     * Update the visible range and the value scales before drawing.
     */
    public final void calculateValues() {
        if (chartManager == null || chartAttr == null) return;
        // The selection is cleared only when the user is neither long-pressing nor touching.
        if (!longPressed && !touching) {
            chartAttr.setSelectedIndex(-1);
        }
        // The first and last visible indexes are the data indexes at x 0 and at the right edge
        // (getChartWidth()).
        chartAttr.setFirstVisibleIndex(chartManager.pixelToIndex(0.0F));
        chartAttr.setLastVisibleIndex(chartManager.pixelToIndex(chartAttr.getChartWidth()));
        // The scan runs to the end of the adapter, not to the last visible index, so points past
        // the right edge also raise the maximum.
        for (int i = chartAttr.getFirstVisibleIndex(); i < getAdapter().getCount(); i++) {
            IMinLine item = (IMinLine) getItemSafe(i);
            if (item != null && bottomChartDraw != null) {
                // The volume maximum only grows here. updateScrollPosition is the only place that
                // lowers it, to sectionCount * pointsPerSection.
                chartAttr.setChildMaxValue(Math.max(chartAttr.getChildMaxValue(), item.getSt()));
            }
        }
        onCalculate();
        chartAttr.updateScale();
        // Pixels per volume unit: the child height less childTextHeight, divided by the maximum. A
        // height of 100, text of 20 and a maximum of 4000 give 0.02.
        chartAttr.setVolumeScale((chartAttr.getChildRect().height() - ChartDimens.childTextHeight) * 1.0F / chartAttr.getChildMaxValue());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Refreshes the paints on every pass, which also covers views built before chartManager
        // and chartAttr existed.
        initPaints();
        super.onDraw(canvas);
        if (chartManager == null || chartAttr == null) return;
        canvas.save();
        canvas.scale(1.0F, 1.0F);
        drawGrid(canvas);
        // The loading text replaces all data. Data needs a nonzero width, a nonzero main height
        // and a market code; otherwise noDataText is shown.
        if (loading) {
            drawCenteredText(canvas, loadingMessage);
        } else if (chartAttr.getChartWidth() != 0 && chartAttr.getMainAreaHeight() != 0.0F && marketCode != null) {
            calculateValues();
            drawPriceLines(canvas);
            // drawMinLines must run before drawCrosshair, because the crosshair reads the minLines
            // it fills.
            if (chartAttr.getMaxCount() > 0) {
                drawMinLines(canvas);
                // When not touching, the adapter count is passed. drawSelectedValues draws only
                // indexes below getMaxCount().
                drawSelectedValues(canvas, !longPressed && !touching ? getAdapter().getCount() : chartAttr.getSelectedIndex());
                if (longPressed || touching) {
                    drawCrosshair(canvas);
                }
            }
            drawAxisLabels(canvas);
        } else {
            drawCenteredText(canvas, noDataText);
        }
        canvas.restore();
    }

    public void setBottomChartDraw(int position) {
        // Indexes chartDraws in the order of addChildDraw calls. List.get throws for an index out
        // of range.
        bottomChartDraw = chartDraws.get(position);
        invalidate();
    }

    public void setDateTimeFormatter(IDateTimeFormatter dateTimeFormatter) {
        this.dateTimeFormatter = dateTimeFormatter;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setTextColor(int color) {
        // drawTimeLabels and drawAxisLabels set textPaint3's color themselves on every pass.
        textPaint3.setColor(color);
    }

    public void setTextSize(float textSize) {
        // Sizes both paints together, so the crosshair labels and getTextBaseline, which measures
        // textPaint3, stay in step.
        textPaint3.setTextSize(textSize);
        labelPaint.setTextSize(textSize);
    }

    public void setTopChartDraw(IMinChartDraw topChartDraw) {
        this.topChartDraw = topChartDraw;
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /**
     * Draw the vertical separator lines of the main chart.
     */
    public final void drawVerticalLines(Canvas canvas, Paint paint) {
        if (chartManager == null || chartAttr == null) return;
        // CUR_DAY draws one divider at centerX when it is nonzero. Other modes draw sectionCount -
        // 1 separators at pointsPerSection * i * spacing - spacing / 2: with 100 points and a
        // spacing of 2 they fall at 199, 399 and so on.
        if (ChartDimens.ChartRange.CUR_DAY.getValue() == timeType) {
            if (centerX != 0.0F) {
                canvas.drawLine(centerX, chartAttr.getMainTop(), centerX, chartAttr.getMainBottom(), paint);
            }
        } else {
            for (int i = 1; i < sectionCount; i++) {
                float x = pointsPerSection * i * chartAttr.getLabelSpacing() - chartAttr.getLabelSpacing() / 2.0F;
                canvas.drawLine(x, chartAttr.getMainTop(), x, chartAttr.getMainBottom(), paint);
            }
        }
    }

    /**
     * Baseline that vertically centers text of textPaint3 on the given y.
     */
    public float getTextBaseline(float y) {
        // With ascent -30 and descent 10 this returns y + 20 - 10 = y + 10, which centers the text
        // on y.
        Paint.FontMetrics fontMetrics = textPaint3.getFontMetrics();
        float descent = fontMetrics.descent;
        return y + (descent - fontMetrics.ascent) / 2.0F - descent;
    }

    @Override
    public Object getItemAt(int position) {
        // Looks up by chart position, so it returns null before the first drawMinLines and for any
        // position that was not filled.
        if (minLines != null && minLines.containsKey(position)) {
            return minLines.get(position);
        }
        return null;
    }

    /**
     * Draw the price line, the average line, the filled area and the child chart.
     */
    public final void drawMinLines(Canvas canvas) {
        if (chartManager == null || chartAttr == null) return;
        canvas.save();
        // Translate first, then scale, so a path x ends up at zoom * (translateX + x). For zoom 2,
        // translateX 10 and x 5 that gives 30.
        float translateX = chartAttr.getTranslateX() * chartAttr.getZoomScale();
        float lastX = 0.0F;
        canvas.translate(translateX, 0.0F);
        canvas.scale(chartAttr.getZoomScale(), 1.0F);
        Path fillPath = new Path();
        Path pricePath = new Path();
        Path avgPath = new Path();
        // The map is reused and cleared, so positions from an earlier pass do not linger.
        if (minLines == null) {
            minLines = new HashMap<>();
        } else {
            minLines.clear();
        }
        // The y used for flat data, where the price range has no height to map into.
        float middleY = chartAttr.getMainTop() + chartAttr.getMainHeight() / 2;
        int i = chartAttr.getFirstVisibleIndex();
        String lastDate = "";
        int indexInDay = 0;
        IMinLine lastLine = null;
        // Starts at -1 so that the first date becomes day 0.
        int dayIndex = -1;
        float firstX = 0.0F;
        while (i < getAdapter().getCount()) {
            IMinLine item = (IMinLine) getItemSafe(i);
            float x;
            // An entry without a date keeps x at lastX and is not added to minLines.
            if (item != null && item.getFormatTradeDate() != null) {
                boolean fiveDay = ChartDimens.ChartRange.FIVE_DAY.getValue() == timeType;
                // 五日图按日期分段，当日图只有一段
                boolean newSection = fiveDay ? !lastDate.equals(item.getFormatTradeDate().split(" ")[0]) : i == 0;
                int position;
                // In five-day mode, each new date draws the previous day's paths before new ones
                // start, and a sixth date stops the loop. For example, with 100 points per day,
                // day 2 at index 4 maps to position 204.
                if (fiveDay) {
                    if (newSection) {
                        if (++dayIndex > 4) {
                            break;
                        }
                        if (dayIndex > 0 && topChartDraw != null) {
                            topChartDraw.drawMinLine(canvas, this, pricePath, showAverage ? avgPath : null);
                        }
                        indexInDay = 0;
                    } else {
                        indexInDay++;
                    }
                    position = pointsPerSection * dayIndex + indexInDay;
                } else {
                    position = i;
                }
                // A repeated position overwrites the earlier entry.
                minLines.put(position, item);
                x = chartManager.indexToX(position);
                float priceY;
                // With zero st and a flat range both lines sit at the middle. Otherwise the price
                // (getCur) and the average (getAv) go through getVolumeY.
                if (item.getSt() == 0L && chartAttr.getMainMaxValue() == chartAttr.getMainMinValue()) {
                    priceY = middleY;
                } else {
                    priceY = chartManager.getVolumeY(item.getCur());
                }
                float avgY;
                if (item.getSt() == 0L && chartAttr.getMainMaxValue() == chartAttr.getMainMinValue()) {
                    avgY = middleY;
                } else {
                    avgY = chartManager.getVolumeY(item.getAv());
                }
                // The fill starts at the main area bottom only at position 0; every other point
                // extends the same outline.
                if (position == 0) {
                    fillPath.moveTo(x, chartAttr.getMainAreaHeight());
                    fillPath.lineTo(x, priceY);
                } else {
                    fillPath.lineTo(x, priceY);
                }
                // A section starts fresh price and average paths, records firstX for closing the
                // fill, and sets lastLine so the child draw gets this item as both the previous
                // and the current one.
                if (newSection) {
                    pricePath = new Path();
                    avgPath = new Path();
                    pricePath.moveTo(x, priceY);
                    avgPath.moveTo(x, avgY);
                    lastX = x;
                    firstX = lastX;
                    lastLine = item;
                } else {
                    pricePath.lineTo(x, priceY);
                    // 部分市场不绘制均价线
                    boolean skipAverage = !Constants.MarketRegion.AU.getValue().equals(marketCode)
                            && !Constants.MarketRegion.AG.getValue().equals(marketCode)
                            && !Constants.MarketRegion.US.getValue().equals(marketCode)
                            && (!Constants.MarketRegion.HK.getValue().equals(marketCode) || "4".equals(subTypeCode))
                            && (!Constants.MarketRegion.CN.getValue().equals(marketCode)
                            || ChartDimens.ChartRange.FIVE_DAY.getValue() != timeType && filterLateTime
                            && Integer.parseInt(item.getFormatTradeDate().replace(":", "")) > 1500);
                    // The average path is extended for AU, AG and US, for HK unless subTypeCode is
                    // "4", and for CN unless, outside five-day mode with filterLateTime on, the
                    // time with colons removed parses above 1500. Any other market leaves the path
                    // unextended. The parse runs only in that CN case.
                    if (!skipAverage) {
                        avgPath.lineTo(x, avgY);
                    }
                }
                if (bottomChartDraw != null) {
                    // The child draw gets the previous and current items, their x values, the
                    // adapter index i (not the position) and the child bounds.
                    bottomChartDraw.drawTranslated(lastLine, item, lastX, x, canvas, this, i,
                            chartAttr.getChildTop(), chartAttr.getChildBottom());
                }
                lastDate = item.getFormatTradeDate().split(" ")[0];
                // At the last adapter item the fill drops to the main bottom, returns to firstX
                // and closes, and the final section is drawn. A loop that breaks at a sixth date
                // does not reach this block.
                if (i == getAdapter().getCount() - 1) {
                    fillPath.lineTo(x, chartAttr.getMainAreaHeight());
                    fillPath.lineTo(firstX, chartAttr.getMainAreaHeight());
                    fillPath.close();
                    if (topChartDraw != null) {
                        topChartDraw.drawMinLine(canvas, this, pricePath, showAverage ? avgPath : null);
                        topChartDraw.drawMinFill(canvas, this, fillPath);
                    }
                }
                lastLine = item;
            } else {
                // Holding lastX keeps the child draw's previous x at the last drawn point.
                x = lastX;
            }
            i++;
            lastX = x;
        }
        // Undoes the translate and scale, so the crosshair and labels draw in unscaled
        // coordinates.
        canvas.restore();
    }

    public float[] getPointCoordinates(int index, float value) {
        // x comes from the index and y from getVolumeY, the same mapping drawMinLines uses.
        return new float[]{chartManager.indexToX(index), chartManager.getVolumeY(value)};
    }

    /**
     * Draw the value texts of the selected point above the main and child charts.
     */
    public final void drawSelectedValues(Canvas canvas, int index) {
        if (chartManager == null || chartAttr == null) return;
        Paint.FontMetrics fontMetrics = textPaint3.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        float baseLine = (textHeight - fontMetrics.bottom - fontMetrics.top) / 2.0F;
        // Tells the draw implementations whether the point lies right of the chart's horizontal
        // middle. It is computed before the index bounds check.
        boolean rightHalf = getChartManager().valueToX(getChartManager().indexToX(index)) > getChartAttr().getChartWidth() / 2;
        if (index >= 0 && index < chartAttr.getMaxCount()) {
            if (topChartDraw != null) {
                // The main values sit one text height above the main top.
                float y = chartAttr.getMainTop() + baseLine - textHeight;
                topChartDraw.drawText(canvas, this, index, 0.0F, y, rightHalf);
            }
            if (bottomChartDraw != null) {
                float y = chartAttr.getChildTop() + baseLine;
                // Shifts the child values right by the width of the formatted maximum, without its
                // unit, because drawAxisLabels draws that label at the same y.
                float textWidth = textPaint3.measureText(bottomChartDraw.getValueFormatter().format(chartAttr.getChildMaxValue()));
                bottomChartDraw.drawText(canvas, this, index, textWidth, y, rightHalf);
            }
        }
    }

    @Override
    public String formatValue(float value) {
        // Formats with the pattern held by chartAttr.
        return NumberUtils.formatWithPattern(value, chartAttr.getFormatPattern());
    }

    @Override
    public String formatValue(float value, int decimals) {
        return NumberUtils.formatWithPattern(value, chartAttr.getFormatPattern());
    }

    public void addChildDraw(String name, IChartDraw draw) {
        // Draws are stored in insertion order, which is the index setBottomChartDraw expects.
        chartDraws.add(draw);
    }

    /**
     * Formats child-area values for the crosshair label and for the maximum-volume label.
     */
    public abstract String formatAmount(float value);

    /**
     * Appended to the maximum-volume label in the child area.
     */
    public abstract String getUnit();

    /**
     * Hook for subclasses, called before the value range is computed.
     */
    public void onCalculate() {}

}
