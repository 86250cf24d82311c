/*
 * Draws the MACD pane, with axis labels and a header. Each item gets a histogram bar from the zero
 * line to its getMa value, and two curves join the getMad and getMaf values of neighbouring items.
 * The constructor sets theme colors, a thin stroke for the bars and lineWidth for the curves. The
 * view calls drawTranslated for each item and drawText for the labels. Items whose values are not
 * valid draw nothing and leave the running minimum unchanged.
 */
package app.chart.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chart.format2.DecimalValueFormatter;
import com.jd.jr.stock.kchart.inter.IChartDraw;
import com.jd.jr.stock.kchart.inter.entity.IMACD;
import com.jd.jr.stock.kchart.inter.format.IValueFormatter;
import app.stock.market.chart.kline.ChartColors;
import app.resources.ChartResDimens;
import app.stock.market.chart.kline.config.ChartDimens;
import app.color.ThemeColors;
import kchart.view.base.BaseChartView;

public class MacdChartDraw implements IChartDraw<IMACD> {
    public Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint ma20Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint ma5Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint ma10Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Curve stroke width, taken from ChartDimens.lineWidth and reapplied whenever the view is
     * scaled.
     */
    public final float lineWidth;

    public MacdChartDraw(BaseChartView chartView) {
        Context context = chartView.getContext();
        redPaint.setColor(ThemeColors.getColor(context, ChartColors.shhxj_color_red));
        redPaint.setStrokeWidth(ChartDimens.thinLineWidth);
        greenPaint.setColor(ThemeColors.getColor(context, ChartColors.shhxj_color_green));
        greenPaint.setStrokeWidth(ChartDimens.thinLineWidth);

        ma20Paint.setColor(ThemeColors.getColor(chartView.getContext(), ChartColors.shhxj_color_ma20));
        ma5Paint.setColor(ThemeColors.getColor(chartView.getContext(), ChartColors.shhxj_color_ma5));
        ma10Paint.setColor(ThemeColors.getColor(chartView.getContext(), ChartColors.shhxj_color_ma10));
        levelPaint.setColor(ThemeColors.getColor(chartView.getContext(), ChartColors.shhxj_color_level_three));

        linePaint.setColor(ThemeColors.getColor(context, ChartColors.shhxj_color_line));
        linePaint.setStrokeWidth(ChartDimens.lineWidth);
        float textSize = chartView.getContext().getResources().getDimension(ChartResDimens.chart_text_size);
        ma20Paint.setTextSize(textSize);
        ma5Paint.setTextSize(textSize);
        ma10Paint.setTextSize(textSize);
        levelPaint.setTextSize(textSize);
        lineWidth = ChartDimens.lineWidth;
        setLineWidth(lineWidth);
    }

    @Override
    public void drawTranslated(@Nullable IMACD lastPoint, @NonNull IMACD curPoint, float lastX, float curX, @NonNull Canvas canvas, @NonNull BaseChartView view, int position, int startY, int endY) {
        // Drawing needs a chart manager, a previous item and a valid current item. The first item
        // therefore draws nothing, not even its time separator.
        if (view.getChartManager() == null || lastPoint == null || curPoint == null || !curPoint.isMacdValid()) {
            return;
        }
        if (curPoint.getxTime() != null && curPoint.getxTime().length() > 0)
            canvas.drawLine(curX - 1, startY, curX + 2, endY, linePaint);
        if (view.getScaleX() != 1) {//在屏幕内滣动缩放时不缩放线条
            setLineWidth(lineWidth);
        }
        //画macd柱
        drawHistogram(canvas, view, curX, curPoint.getMa());
        //画dea线
        view.getChartManager().drawLine(canvas, ma5Paint, lastX, lastPoint.getMad(), curX, curPoint.getMad());
        //画dif线，放在dea线后面
        view.getChartManager().drawLine(canvas, ma20Paint, lastX, lastPoint.getMaf(), curX, curPoint.getMaf());

    }

    @Override
    public void drawText(@NonNull Canvas canvas, @NonNull BaseChartView view, int position, float x, float y, boolean leftRight) {
        IMACD macd = view.getItemSafe(position) instanceof IMACD ? (IMACD) view.getItemSafe(position) : null;
        // Axis labels are drawn whenever chart attributes exist, even with no item at position.
        // The maximum goes at the top of the pane, the minimum at the bottom and their mean at the
        // middle, all at x 0.
        if(view.getChartAttr() != null){
            Paint.FontMetrics fm = levelPaint.getFontMetrics();
            //文字高度与基线偏移，用于文字垂直居中
            float textHeight = (fm.descent - fm.ascent);
            // baseLine is the offset from the top of a text box to its baseline. With ascent -20,
            // descent 5, top -22 and bottom 6, textHeight is 25 and baseLine is (25 - 6 + 22) / 2
            // = 20.5. The top label's box then starts at childTop and the bottom label's box ends
            // at childBottom.
            float baseLine = (textHeight-fm.bottom-fm.top) / 2;
            canvas.drawText(view.formatValue(view.getChartAttr().getChildMaxValue()), 0, view.getChartAttr().getChildTop() + baseLine, levelPaint);
            canvas.drawText(view.formatValue(view.getChartAttr().getChildMinValue()), 0, view.getChartAttr().getChildBottom() - textHeight+baseLine, levelPaint);
            // centerY uses integer division, so an odd sum rounds down. The label box is then
            // centred on it by subtracting half the text height.
            int centerY = (view.getChartAttr().getChildTop()+view.getChartAttr().getChildBottom())/2;
            canvas.drawText(view.formatValue((view.getChartAttr().getChildMaxValue() + view.getChartAttr().getChildMinValue()) / 2.0F), 0, centerY + baseLine-textHeight/2, levelPaint);
        }
        // A long press shows the pressed item's three values and stops if there is no item.
        // Otherwise a fixed label is drawn at x 80, ignoring x.
        if (view.longPressed) {
            if (macd == null)
                return;
            // With leftRight, the DIFF, DEA and MACD texts run rightwards from x. Otherwise MACD
            // is placed first so that it ends two paddings before the chart width, then DEA and
            // DIFF are stepped leftwards, which keeps the same on-screen order.
            if (leftRight) {
                String text1 = "DIFF:" + view.formatValue(macd.getMaf(), 3) + " ";
                //diff值
                canvas.drawText(text1, x, y, ma20Paint);
                x += ma20Paint.measureText(text1);
                String text2 = "DEA:" + view.formatValue(macd.getMad(), 3) + " ";
                //dea值
                canvas.drawText(text2, x, y, ma5Paint);
                x += ma5Paint.measureText(text2);
                String text3 = "MACD:" + view.formatValue(macd.getMa(), 3) + " ";
                //macd值
                canvas.drawText(text3, x, y, ma10Paint);
            } else {
                String text1 = "MACD:" + view.formatValue(macd.getMa(), 3) + " ";
                x = view.getChartAttr().getChartWidth() - ma10Paint.measureText(text1) - view.getContext().getResources().getDimension(ChartResDimens.bottom_chart_text_padding) * 2;
                //macd值
                canvas.drawText(text1, x, y, ma10Paint);
                String text2 = "DEA:" + view.formatValue(macd.getMad(), 3) + " ";
                x -= ma5Paint.measureText(text2);
                //dea值
                canvas.drawText(text2, x, y, ma5Paint);
                String text3 = "DIFF:" + view.formatValue(macd.getMaf(), 3) + " ";
                x -= ma20Paint.measureText(text3);
                //diff值
                canvas.drawText(text3, x, y, ma20Paint);
            }
        } else {
            canvas.drawText("MACD(12,26,9)", 80, y, levelPaint);
        }
    }

    /**
     * Sets only the three curve paints; the bar paints keep their thin stroke.
     */
    public void setLineWidth(float width) {
        ma5Paint.setStrokeWidth(width);
        ma20Paint.setStrokeWidth(width);
        ma10Paint.setStrokeWidth(width);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new DecimalValueFormatter();
    }

    @Override
    public float getMaxValue(IMACD point) {
        // Largest of the histogram value and the two curve values.
        return Math.max(point.getMa(), Math.max(point.getMad(), point.getMaf()));
    }


    @Override
    public float getMinValue(float min, IMACD point) {
        // Running minimum across the three values: min 0 with -0.5, 0.2 and 0.1 gives -0.5. An
        // invalid item leaves min unchanged.
        return point.isMacdValid() ? Math.min(Math.min(Math.min(min, point.getMa()), point.getMad()), point.getMaf()) : min;
    }

    /**
     * @param curX      当前点的x坐标
     * @param baseValue 基础值
     */
    public final void drawHistogram(Canvas canvas, BaseChartView view, float curX, float baseValue) {
        // Bars are measured from the y of value zero, so the histogram grows up or down from a
        // shared baseline.
        if (view.getChartManager() == null) {
            return;
        }
        float macd = view.getChartManager().valueToY(baseValue);
        float zero = view.getChartManager().valueToY(0);

        // r is half the bar width: label spacing 10 and a thin stroke of 1 give a bar 8 wide,
        // centred on curX.
        float r = view.getChartAttr().getLabelSpacing() / 2.0F - ChartDimens.thinLineWidth;
        // Positive values draw red from the value's y down to zero. Zero and negative values draw
        // green from zero down to the value's y, so a value of zero gives a bar of no height.
        if (baseValue > 0) {
            canvas.drawRect(curX - r, macd, curX + r, zero, redPaint);
        } else {
            canvas.drawRect(curX - r, zero, curX + r, macd, greenPaint);
        }
    }
}
