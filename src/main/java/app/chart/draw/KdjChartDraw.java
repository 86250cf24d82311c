/*
 * Draws the K, D and J curves in their own pane and writes their values as a header. The
 * constructor sets theme colors, text size and a stroke width taken from resources. The view calls
 * drawTranslated for each pair of neighbouring items, joining their values with one segment per
 * curve, and calls drawText for the header. Items whose values are not valid are left out of the
 * drawing, the text and the axis range.
 */
package app.chart.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chart.format2.DecimalValueFormatter;
import com.jd.jr.stock.kchart.inter.IChartDraw;
import com.jd.jr.stock.kchart.inter.entity.IKDJ;
import com.jd.jr.stock.kchart.inter.format.IValueFormatter;
import app.stock.market.chart.kline.ChartColors;
import app.resources.ChartResDimens;
import app.color.ThemeColors;
import kchart.view.base.BaseChartView;

public class KdjChartDraw implements IChartDraw<IKDJ> {
    public Paint ma20Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint ma5Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint ma10Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stroke width read once from resources and reapplied whenever the view is scaled, so the
     * curves keep this width.
     */
    public final float lineWidth;

    public KdjChartDraw(BaseChartView chartView) {
        ma20Paint.setColor(ThemeColors.getColor(chartView.getContext(), ChartColors.shhxj_color_ma20));
        ma5Paint.setColor(ThemeColors.getColor(chartView.getContext(), ChartColors.shhxj_color_ma5));
        ma10Paint.setColor(ThemeColors.getColor(chartView.getContext(), ChartColors.shhxj_color_ma10));
        levelPaint.setColor(ThemeColors.getColor(chartView.getContext(), ChartColors.shhxj_color_level_three));
        gridPaint.setColor(ThemeColors.getColor(chartView.getContext(), ChartColors.shhxj_color_line));
        gridPaint.setStrokeWidth(chartView.getContext().getResources().getDimensionPixelSize(ChartResDimens.grid_line_width));

        float textSize = chartView.getContext().getResources().getDimension(ChartResDimens.chart_text_size);
        levelPaint.setTextSize(textSize);
        ma20Paint.setTextSize(textSize);
        ma5Paint.setTextSize(textSize);
        ma10Paint.setTextSize(textSize);
        lineWidth = chartView.getContext().getResources().getDimension(ChartResDimens.chart_line_width);
        setLineWidth(lineWidth);
    }

    @Override
    public void drawTranslated(@Nullable IKDJ lastPoint, @NonNull IKDJ curPoint, float lastX, float curX, @NonNull Canvas canvas, @NonNull BaseChartView view, int position, int startY, int endY) {
        // Without a chart manager there is no value-to-y mapping, so nothing is drawn.
        if (view.getChartManager() == null) {
            return;
        }
        // A segment needs both ends to be valid. The first item has no lastPoint, so it draws
        // neither a segment nor its time separator.
        if (lastPoint != null && lastPoint.isKdjValid() && curPoint.isKdjValid()) {
            if (curPoint.getxTime() != null && curPoint.getxTime().length() > 0)
                canvas.drawLine(curX - 1, startY, curX + 2, endY, gridPaint);

            if (view.getScaleX() != 1) {
                setLineWidth(lineWidth);//在屏幕内滣动缩放时不缩放线条
            }
            //画k线
            view.getChartManager().drawLine(canvas, ma20Paint, lastX, lastPoint.getK(), curX, curPoint.getK());
            //画d线
            view.getChartManager().drawLine(canvas, ma5Paint, lastX, lastPoint.getD(), curX, curPoint.getD());
            //画j线
            view.getChartManager().drawLine(canvas, ma10Paint, lastX, lastPoint.getJ(), curX, curPoint.getJ());
        }
    }

    @Override
    public void drawText(@NonNull Canvas canvas, @NonNull BaseChartView view, int position, float x, float y, boolean leftRight) {
        // Outside a long press, only the fixed indicator label is drawn, at x.
        if (view.longPressed) {
            IKDJ point = view.getItemSafe(position) instanceof IKDJ ? (IKDJ) view.getItemSafe(position) : null;
            if (point == null || !point.isKdjValid())
                return;

            // With leftRight, the K, D and J texts run rightwards from x, each starting where the
            // previous measured text ends.
            if (leftRight) {
                String text1 = "K:" + view.formatValue(point.getK(), 3) + " ";
                //K值
                canvas.drawText(text1, x, y, ma20Paint);
                x += ma20Paint.measureText(text1);
                String text2 = "D:" + view.formatValue(point.getD(), 3) + " ";
                //D值
                canvas.drawText(text2, x, y, ma5Paint);
                x += ma5Paint.measureText(text2);
                String text3 = "J:" + view.formatValue(point.getJ(), 3) + " ";
                //J值
                canvas.drawText(text3, x, y, ma10Paint);
            } else {
                // Otherwise the texts are right-aligned. J is placed first so that it ends two
                // paddings before the chart width, then D and K are stepped leftwards by their own
                // widths, which keeps the on-screen order K, D, J.
                String text3 = "J:" + view.formatValue(point.getJ(), 3) + " ";
                x = view.getChartAttr().getChartWidth() - ma10Paint.measureText(text3) - view.getContext().getResources().getDimension(ChartResDimens.bottom_chart_text_padding) * 2;
                //J值
                canvas.drawText(text3, x, y, ma10Paint);
                String text2 = "D:" + view.formatValue(point.getD(), 3) + " ";
                x -= ma5Paint.measureText(text2);
                //D值
                canvas.drawText(text2, x, y, ma5Paint);
                String text1 = "K:" + view.formatValue(point.getK(), 3) + " ";
                //K值
                x -= ma20Paint.measureText(text1);
                canvas.drawText(text1, x, y, ma20Paint);
            }
        } else {
            canvas.drawText("  KDJ(9,3,3)", x, y, levelPaint);
        }
    }

    /**
     * Applies one stroke width to the three curve paints; levelPaint and gridPaint keep their own
     * widths.
     */
    public void setLineWidth(float width) {
        ma20Paint.setStrokeWidth(width);
        ma5Paint.setStrokeWidth(width);
        ma10Paint.setStrokeWidth(width);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new DecimalValueFormatter();
    }

    @Override
    public float getMaxValue(IKDJ point) {
        // Invalid points report the lowest float, so they never push the axis up.
        return point.isKdjValid() ? Math.max(point.getK(), Math.max(point.getD(), point.getJ())) : -Float.MAX_VALUE;
    }

    @Override
    public float getMinValue(float min, IKDJ point) {
        // Folds the running minimum through K, D and J: min 10 with K 20, D 5 and J -3 gives -3.
        // An invalid item returns min unchanged.
        return point.isKdjValid() ? Math.min(Math.min(Math.min(min, point.getK()), point.getD()), point.getJ()) : min;
    }
}
