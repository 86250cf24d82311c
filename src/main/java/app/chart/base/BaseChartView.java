/*
 * Draws a single-pane trend chart on a Canvas. onDraw shows a placeholder text, or, once size and
 * data exist, recomputes the visible index window and value range and then paints grid, series,
 * axis labels and the item label in that order. Series drawing and per-item labels go to
 * topChartDraw, which receives this view so it can read the shared paints and formatters. Layout
 * values, index-to-pixel mapping and selection flags come from chartAttr and chartManager in the
 * parent class, and each drawing method returns early when either is null. The crosshair, date tag
 * and price tag appear only while a long press or tap selection is active.
 */
package app.chart.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.stock.market.chart.kline.ChartColors;
import app.stock.market.chart.kline.config.ChartDimens;
import app.chart.util.NumberUtils;
import app.color.ThemeColors;

import com.jd.jr.stock.kchart.inter.IChartDraw;
import com.jd.jr.stock.kchart.inter.entity.ITrendLine;
import com.jd.jr.stock.kchart.inter.format.IDateTimeFormatter;
import com.jd.jr.stock.kchart.inter.format.IValueFormatter;

/**
 * 通用图表View基类，包含画网格、边框、选中线、文本等通用逻辑
 */
public abstract class BaseChartView extends kchart.view.base.BaseChartView {

    // Paint 对象
    public Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used for axis values, change percentages and the metrics in textBaseline; setTextSize also
     * sizes dateTextPaint, so label heights measured here match the tag text.
     */
    public Paint textPaint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Draws the text of the date and price tags, while dateBgPaint fills the box behind each tag.
     */
    public Paint dateTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * setBackgroundColor stores its color here without calling the View method.
     */
    public Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint selectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint dateBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float lineWidth;
    /**
     * When null, computeVisibleRange leaves the range untouched and axis values and item text are
     * skipped, but border, grid and selection still draw.
     */
    public IChartDraw topChartDraw;
    public IValueFormatter valueFormatter;
    public IDateTimeFormatter dateTimeFormatter;

    /**
     * Each constructor lets the parent build its state first, because initPaints reads
     * chartManager and chartAttr and does nothing if either is still null.
     */
    public BaseChartView(Context context) {
        super(context);
        initPaints();
    }

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public BaseChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 初始化Paint
     */
    private void initPaints() {
        // With either object missing, splitRatio and the theme colors stay at their defaults.
        if (chartManager == null || chartAttr == null)
            return;
        // A ratio of 1 makes layoutChart give the main area the full height passed in.
        splitRatio = 1f;

        gridPaint.setColor(ThemeColors.getColor(getContext(), ChartColors.shhxj_color_line));
        gridPaint.setStrokeWidth(ChartDimens.lineWidth);

        dateTextPaint.setColor(ThemeColors.getColor(getContext(), ChartColors.shhxj_color_bg_level_two));
        dateBgPaint.setColor(ThemeColors.getColor(getContext(), ChartColors.shhxj_color_level_one));

    }

    /**
     * 布局图表区域
     *
     * @param mainHeight 主图高度
     */
    @Override
    public void layoutChart(int width, int mainHeight) {
        // Example: width 1080 and mainHeight 600 give mainAreaHeight 600 and a main rect of
        // 0,0,1080,560; drawGrid subtracts the same 40 so its rows fill this rect.
        chartAttr.setChartWidth(width);
        // 主图区域的高度
        chartAttr.setMainAreaHeight(mainHeight * splitRatio);

        // 设置图表主区域的位置和大小
        chartAttr.setMainRect(new Rect(0, 0, chartAttr.getChartWidth(), (int) chartAttr.getMainAreaHeight() - 40));
    }

    /**
     * 画横坐标网格线
     */
    public final void drawGrid(Canvas canvas) {
        if (chartManager == null || chartAttr == null) {
            return;
        }

        // 画横向格
        // 计算总刻度范围和实际间距
        float totalHeight = chartAttr.getMainAreaHeight() - 40;
        float rowSpace = totalHeight / chartAttr.getGridRowCount();
        for (int i = 1; i < chartAttr.getGridRowCount(); ++i) {

            float y = rowSpace * i;
            canvas.drawLine(0, y + chartAttr.getMainTop(), chartAttr.getChartWidth(), y + chartAttr.getMainTop(), gridPaint);
        }
    }

    /***
     * 画选中线
     */
    public final void drawSelectedLine(Canvas canvas) {
        // No crosshair or date tag without an active selection.
        if (chartManager == null || chartAttr == null || (!longPressed  && !tapSelected)) {
            return;
        }
        ITrendLine line = (ITrendLine) getItemSafe(chartAttr.getSelectedIndex());
        if (line == null) {
            return;
        }
        // This runs inside the canvas that drawContent translated and scaled, so indexToX is used
        // as is, unlike drawSelectedPrice, which converts through valueToX.
        float x = chartManager.indexToX(chartAttr.getSelectedIndex());
        float y = chartAttr.getSelectedY();

        // 画十字线
        canvas.drawLine(x, chartAttr.getMainTop(), x, chartAttr.getMainBottom(), selectedLinePaint);
        // This runs inside the canvas that drawContent has translated by translateX*zoomScale and
        // scaled by zoomScale. Starting at -translateX and spanning chartWidth/zoomScale maps
        // back to view x 0 through chartWidth. For example, with translateX 10 and zoomScale 2,
        // the line starts at 2*(-10)+20 = 0.
        canvas.drawLine(-chartAttr.getTranslateX(), y, -chartAttr.getTranslateX() + (chartAttr.getChartWidth() / chartAttr.getZoomScale()), y, selectedLinePaint);

        // The first and last visible item positions bound the date tag so it stays within the
        // visible series.
        float leftX = chartManager.indexToX(chartAttr.getFirstVisibleIndex());
        float rightX = chartManager.indexToX(chartAttr.getLastVisibleIndex());
        // 画主图标签（日期）
        String day = line.getDay();
        Paint.FontMetrics fm = dateTextPaint.getFontMetrics();
        float labelHeight = fm.descent - fm.ascent;

        float dayWidth = dateTextPaint.measureText(day);
        float dayX;
        // Example: a tag 80 wide needs 40 plus a 10 margin on each side of x. If x is only 30
        // right of leftX, the tag starts at leftX+10. Near the right edge it ends 10 before
        // rightX, and otherwise it is centred on x.
        if (x - leftX < dayWidth / 2 + 10f) {
            dayX = leftX + 10f;
        } else if (rightX - x < dayWidth / 2 + 10f) {
            dayX = rightX - dayWidth - 10f;
        } else {
            dayX = x - dayWidth / 2;
        }

        // The box reaches 10 past the text on each side and hangs below mainBottom with height
        // labelHeight+10. Radii 0 give square corners.
        canvas.drawRoundRect(new RectF(dayX - 10f, chartAttr.getMainBottom(), dayX + dayWidth + 10f, chartAttr.getMainBottom() + labelHeight + 10f), 0, 0, dateBgPaint);
        canvas.drawText(day, dayX, chartAttr.getMainBottom() + labelHeight, dateTextPaint);
    }

    /**
     * 画纵坐标文本（主图最高最低值及涨跌幅）
     *
     */
    public final void drawAxisText(Canvas canvas) {

        if (chartManager == null || chartAttr == null) {
            return;
        }

        float top = chartAttr.getMainTop();
        float bottom = chartAttr.getMainBottom();

        // 计算文本绘制的基线位置
        Paint.FontMetrics fm = textPaint4.getFontMetrics();
        float labelHeight = fm.descent - fm.ascent;
        // Example metrics: ascent -20, descent 5, top -22, bottom 6 give labelHeight 25 and baseY
        // (25-6+22)/2 = 20.5, so the max label's baseline sits 20.5 below top and the min label's
        // sits 4.5 above bottom.
        float baseY = (labelHeight - fm.bottom - fm.top) / 2f;

        if (topChartDraw != null) {
            // 绘制主图高低值（根据文本高度自适应位置）
            canvas.drawText(formatValue(chartAttr.getMainMaxValue()), 0, top + baseY, textPaint4);
            canvas.drawText(formatValue(chartAttr.getMainMinValue()), 0, bottom - labelHeight + baseY, textPaint4);

            // 绘制主图右侧最高最低涨跌
            String highPercent = NumberUtils.formatWithPattern(chartAttr.getMaxChangeRange() * 100, "0.00") + "%";
            float highWidth = textPaint4.measureText(highPercent);
            canvas.drawText(highPercent, chartAttr.getChartWidth() - highWidth, top + baseY, textPaint4);

            String lowPercent = NumberUtils.formatWithPattern(chartAttr.getMinChangeRange() * 100, "0.00") + "%";
            float lowWidth = textPaint4.measureText(lowPercent);
            canvas.drawText(lowPercent, chartAttr.getChartWidth() - lowWidth, bottom - labelHeight + baseY, textPaint4);

        }

        // 绘制选中数据
        drawSelectedPrice(canvas, labelHeight);

    }

    /**
     * 获取背景画笔
     */
    public Paint getBackgroundPaint() {
        return backgroundPaint;
    }

    /**
     * 获取时间格式化器
     */
    public IDateTimeFormatter getDateTimeFormatter() {
        return dateTimeFormatter;
    }

    /**
     * 获取线宽
     */
    public float getLineWidth() {
        return lineWidth;
    }

    /**
     * 获取选中线画笔
     */
    public Paint getSelectedLinePaint() {
        return selectedLinePaint;
    }

    /**
     * 获取文本画笔
     */
    public Paint getTextPaint() {
        return textPaint4;
    }

    /**
     * 获取文本大小
     */
    public float getTextSize() {
        return textPaint4.getTextSize();
    }

    /**
     * 获取主图绘制器
     */
    public IChartDraw getTopChartDraw() {
        return topChartDraw;
    }

    /**
     * 获取值格式化器
     */
    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /**
     * 扩展上下范围，避免最大值和最小值重合
     */
    public void expandRange() {
        // A non-empty range grows by 5% of its span on each side. Example: max 110 and min 90 give
        // padding 1, so 111 and 89.
        if (chartAttr.getMainMaxValue() != chartAttr.getMainMinValue()) {
            float padding = (chartAttr.getMainMaxValue() - chartAttr.getMainMinValue()) * 0.05f;
            chartAttr.setMainMaxValue(chartAttr.getMainMaxValue() + padding);
            chartAttr.setMainMinValue(chartAttr.getMainMinValue() - padding);
        } else {
            // Using abs keeps max above min for negative values: both at -100 become max -95 and
            // min -105. Both at 0 stay 0, so max is forced to 1 to give a range of 0 to 1.
            chartAttr.setMainMaxValue(chartAttr.getMainMaxValue() + Math.abs(chartAttr.getMainMaxValue() * 0.05f));
            chartAttr.setMainMinValue(chartAttr.getMainMinValue() - Math.abs(chartAttr.getMainMinValue() * 0.05f));
            if (chartAttr.getMainMaxValue() == 0) {
                chartAttr.setMainMaxValue(1f);
            }
        }
        // Each bound moves by 5% of its own magnitude. With both at 100, childMaxValue becomes
        // 105 and childMinValue becomes 95.
        if (chartAttr.getChildMaxValue() == chartAttr.getChildMinValue()) {
            chartAttr.setChildMaxValue(chartAttr.getChildMaxValue() + Math.abs(chartAttr.getChildMaxValue() * 0.05f));
            chartAttr.setChildMinValue(chartAttr.getChildMinValue() - Math.abs(chartAttr.getChildMinValue() * 0.05f));
            if (chartAttr.getChildMaxValue() == 0) {
                chartAttr.setChildMaxValue(1f);
            }
        }
    }

    /**
     * 计算可见范围内的最大值和最小值
     */
    public final void computeVisibleRange() {
        if (chartManager == null || chartAttr == null) {
            return;
        }

        // 未选中时重置选中索引
        if (!longPressed && !tapSelected) {
            // With no selection the index is reset to -1. onDraw then passes lastVisibleIndex, and
            // the range guard in drawItemText skips negative values.
            chartAttr.setSelectedIndex(-1);
        }
        // 根据屏幕两端计算可见范围
        chartAttr.setFirstVisibleIndex(chartManager.pixelToIndex(chartManager.xToValue(0)));
        // Both ends of the visible window come from view pixels 0 and chartWidth, mapped through
        // xToValue and then pixelToIndex, and the loop below includes both ends.
        chartAttr.setLastVisibleIndex(chartManager.pixelToIndex(chartManager.xToValue(chartAttr.getChartWidth())));

        // The flag seeds from the first non-null item, not from firstVisibleIndex, so leading gaps
        // do not leave older values in place.
        boolean firstItem = true;
        // 计算范围
        for (int i = chartAttr.getFirstVisibleIndex(); i <= chartAttr.getLastVisibleIndex(); i++) {
            ITrendLine item = (ITrendLine) getItemSafe(i);
            if (item == null) {
                continue;
            }
            // 初始化最大值和最小值
            if (firstItem) {
                if (topChartDraw != null) {
                    // The first item seeds max and min from its cv value; later items go through
                    // topChartDraw, where getMinValue receives the running minimum and returns the
                    // new one.
                    chartAttr.setMainMaxValue(item.getCv());
                    chartAttr.setMainMinValue(item.getCv());
                    chartAttr.setMaxChangeRange(item.getChangeRange());
                    chartAttr.setMinChangeRange(item.getChangeRange());
                }
                firstItem = false;
            } else {
                if (topChartDraw != null) {
                    chartAttr.setMainMaxValue(Math.max(chartAttr.getMainMaxValue(), topChartDraw.getMaxValue(item)));
                    chartAttr.setMainMinValue(topChartDraw.getMinValue(chartAttr.getMainMinValue(), item));
                    chartAttr.setMaxChangeRange(Math.max(chartAttr.getMaxChangeRange(), (item.getChangeRange())));
                    chartAttr.setMinChangeRange(Math.min(chartAttr.getMinChangeRange(), (item.getChangeRange())));
                }

            }
        }

        // 避免最大值和最小值重合
        expandRange();

        // 更新缩放
        chartAttr.updateScale();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (chartManager == null || chartAttr == null) {
            return;
        }

        // Paired with restore below so nothing set during drawing leaks into super.onDraw.
        canvas.save();

        // 1:1 缩放
        canvas.scale(1, 1);

        // 绘制边框
        drawBorder(canvas);

        // 根据状态绘制文字或图表
        if (noDataTextSet) {
            // No-data text wins over the loading check. The loading text covers a zero width,
            // height or item count, which also keeps computeVisibleRange and the grid from running
            // with no size.
            drawCenteredText(canvas, noDataText);
        } else if (chartAttr.getChartWidth() == 0 || chartAttr.getMainAreaHeight() == 0 || chartAttr.getMaxCount() == 0) {
            drawCenteredText(canvas, loadingMessage);
        } else {
            // 先计算最大值和最小值
            computeVisibleRange();

            drawGrid(canvas);
            drawContent(canvas);
            drawAxisText(canvas);
            // 根据选中状态绘制不同的标签
            int index = (longPressed || tapSelected) ? chartAttr.getSelectedIndex() : chartAttr.getLastVisibleIndex();
            drawItemText(canvas, index);
        }

        canvas.restore();
        // The parent draws last, on the restored canvas.
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The scroll offset is applied again for the new size before the null check, so it runs
        // even without chartAttr.
        setTranslateScrollX(scrollX);
        if (chartAttr == null || chartManager == null)
            return;
        // For example, a chartWidth of 1080 in portrait gives a spacing of 18.
        chartAttr.setLabelSpacing((float) (chartAttr.getChartWidth() / (isLandscape() ? 80 : 60)));
    }

    /**
     * 格式化数值
     */
    @Override
    public String formatValue(float value) {
        // The pattern is read from chartAttr on each call, so changing it there changes every
        // label on the next draw.
        return NumberUtils.formatWithPattern(value, chartAttr.getFormatPattern());
    }

    @Override
    public String formatValue(float value, int decimals) {
        return NumberUtils.formatWithPattern(value, chartAttr.getFormatPattern());
    }

    /**
     * 设置背景颜色
     */
    @Override
    public void setBackgroundColor(int color) {
        // Not calling super leaves the View background unchanged; only this paint takes the color.
        backgroundPaint.setColor(color);
    }

    /**
     * 设置时间格式化器
     */
    public void setDateTimeFormatter(IDateTimeFormatter dateTimeFormatter) {
        this.dateTimeFormatter = dateTimeFormatter;
    }

    /**
     * 设置网格线宽度
     */
    public void setGridLineWidth(float width) {
        gridPaint.setStrokeWidth(width);
    }

    /**
     * 设置线宽
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * 设置选中线颜色
     */
    public void setSelectedLineColor(int color) {
        selectedLinePaint.setColor(color);
    }

    /**
     * 设置选中线宽度
     */
    public void setSelectedLineWidth(float width) {
        selectedLinePaint.setStrokeWidth(width);
    }

    /**
     * 设置文本颜色
     */
    public void setTextColor(int color) {
        textPaint4.setColor(color);
    }

    /**
     * 设置文本大小
     */
    public void setTextSize(float textSize) {
        // Both paints share one size so the labelHeight measured from textPaint4 in drawAxisText
        // fits the price tag drawn with dateTextPaint.
        textPaint4.setTextSize(textSize);
        dateTextPaint.setTextSize(textSize);
    }

    /**
     * 设置主图绘制器
     */
    public void setTopChartDraw(IChartDraw topChartDraw) {
        this.topChartDraw = topChartDraw;
    }

    /**
     * 设置值格式化器
     */
    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /**
     * 画边框
     */
    public final void drawBorder(Canvas canvas) {
        // Top and bottom span the full width; the sides sit at x 0 and chartWidth, all on the
        // untransformed canvas.
        canvas.drawLine(0, chartAttr.getMainTop(), chartAttr.getChartWidth(), chartAttr.getMainTop(), gridPaint);
        canvas.drawLine(0, chartAttr.getMainBottom(), chartAttr.getChartWidth(), chartAttr.getMainBottom(), gridPaint);
        canvas.drawLine(0, chartAttr.getMainTop(), 0, chartAttr.getMainBottom(),
                gridPaint);
        canvas.drawLine(chartAttr.getChartWidth(), chartAttr.getMainTop(), chartAttr.getChartWidth(), chartAttr.getMainBottom(), gridPaint);
    }

    /**
     * 计算文本的基线位置
     */
    public float textBaseline(float y) {
        final Paint.FontMetrics fm = textPaint4.getFontMetrics();
        final float descent = fm.descent;
        // Returns the baseline that centres the text's ascent-to-descent box on y. Example: ascent
        // -20 and descent 5 give y + 12.5 - 5 = y + 7.5.
        return y + (descent - fm.ascent) / 2 - descent;
    }

    /**
     * 绘制指定索引数据的标签文字
     */
    public final void drawItemText(Canvas canvas, int index) {

        if (chartManager == null || chartAttr == null) {
            return;
        }

        Paint.FontMetrics fm = textPaint4.getFontMetrics();
        float labelHeight = fm.descent - fm.ascent;
        float baseY = (labelHeight - fm.bottom - fm.top) / 2f;
        float indexX = getChartManager().indexToX(index);
        // left is true when the item lies in the right half of the view, so the drawer can place
        // its text on the other side. The mapping runs before the range check, so an index of -1
        // is mapped but nothing is drawn.
        boolean left = getChartManager().valueToX(indexX) > getChartAttr().getChartWidth() / 2;

        // 只阻断越界
        if (index >= 0 && index < chartAttr.getMaxCount() && topChartDraw != null) {
            float x = 0f;
            // With the example metrics (labelHeight 25, baseY 20.5) y is mainTop - 4.5, just above
            // the main area, and x starts at the left edge.
            float y = chartAttr.getMainTop() + baseY - labelHeight;
            topChartDraw.drawText(canvas, BaseChartView.this, index, x, y, left);
        }
    }

    /**
     * 绘制可见区域内的图表内容及选中线
     */
    public final void drawContent(Canvas canvas) {
        if (chartManager == null || chartAttr == null) {
            return;
        }

        canvas.save();

        // 计算并应用平移
        float translateX = chartAttr.getTranslateX() * chartAttr.getZoomScale();
        // Together with the scale below, a content x maps to zoomScale*(x+translateX). Example:
        // translateX 10, zoom 2 and x 50 give view x 120.
        canvas.translate(translateX, 0);

        // 缩放Canvas
        canvas.scale(chartAttr.getZoomScale(), 1);

        // 遍历可见项目并绘制
        Object prevItem = null;
        float prevX = 0;
        for (int i = chartAttr.getFirstVisibleIndex(); i <= chartAttr.getLastVisibleIndex(); i++) {

            Object currentItem = getItemSafe(i);
            if (currentItem == null) {
                continue;
            }

            // 计算当前点的X坐标
            float currentX = chartManager.indexToX(i);

            // 处理第一个元素
            if (i == chartAttr.getFirstVisibleIndex()) {
                // The first visible item is paired with itself, so its segment starts and ends at
                // the same point. If the item at firstVisibleIndex is null, the next item is drawn
                // with prevItem null and prevX 0.
                prevItem = currentItem;
                prevX = currentX;
            }


            // 绘制主要内容
            if (topChartDraw != null) {
                topChartDraw.drawTranslated(prevItem, currentItem, prevX, currentX, canvas, this, i, chartAttr.getMainTop(), chartAttr.getMainBottom());
            }

            // 更新上一个元素
            prevItem = currentItem;
            prevX = currentX;
        }

        // Drawn inside the same transform and after the series, so the crosshair sits on top of
        // it.
        drawSelectedLine(canvas);


        canvas.restore();
    }

    /**
     * 绘制当前选中位置的价格标签
     */
    public final void drawSelectedPrice(Canvas canvas, float labelHeight) {
        // Called from drawAxisText after drawContent restored the canvas, so coordinates here are
        // view pixels.
        if (chartManager == null || chartAttr == null || (!longPressed  && !tapSelected)) {
            return;
        }
        ITrendLine entity = (ITrendLine) getItemSafe(chartAttr.getSelectedIndex());
        if (entity == null) {
            return;
        }

        // selectedY is a pixel y; pixelToValue turns it back into the price shown.
        float top = chartAttr.getSelectedY();

        // 当前价
        String priceStr = formatValue(chartManager.pixelToValue(top));
        // The tag is labelHeight tall, centred on the selected y, and as wide as the price text
        // measured with dateTextPaint.
        float priceH = labelHeight / 2f;
        float textW = dateTextPaint.measureText(priceStr);
        float priceY = top;
        float right = 0;
        float visible = chartManager.valueToX(chartManager.indexToX(chartAttr.getSelectedIndex()));
        // The label sits on the side opposite the selected point: at x 0 for the right half,
        // otherwise flush with chartWidth.
        if (visible > chartAttr.getChartWidth() / 2) {
            canvas.drawRoundRect(new RectF(right, priceY - priceH, right + textW, priceY + priceH), 0, 0, dateBgPaint);
        } else {
            right = chartAttr.getChartWidth() - textW;
            canvas.drawRoundRect(new RectF(right, priceY - priceH, chartAttr.getChartWidth(), priceY + priceH), 0, 0, dateBgPaint);
        }

        // The baseline uses textPaint4 metrics while the text uses dateTextPaint; setTextSize
        // keeps their sizes equal.
        canvas.drawText(priceStr, right, textBaseline(priceY), dateTextPaint);
    }


}
