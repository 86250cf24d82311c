/*
 * Draws the WR subchart of a k-line view as two lines, WR6 and WR10. The chart calls
 * drawTranslated for each pair of neighbouring points to draw the segments, drawText for the
 * legend, and getMaxValue and getMinValue to fit the vertical range. The constructor sets up all
 * paints once, from the chart view's theme colours and dimensions.
 */
package app.chart.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chart.format2.DecimalValueFormatter;
import com.jd.jr.stock.kchart.inter.IChartDraw;
import com.jd.jr.stock.kchart.inter.entity.IKLine;
import com.jd.jr.stock.kchart.inter.format.IValueFormatter;
import app.stock.market.chart.kline.ChartColors;
import app.resources.ChartResDimens;
import app.color.ThemeColors;
import kchart.view.base.BaseChartView;

/**
 * 威廉指标副图：WR6 与 WR10 两条线
 */
public class WrChartDraw implements IChartDraw<IKLine> {
    /**
     * Draws the WR6 line and its legend text.
     */
    public Paint wr6Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Draws the WR10 line and its legend text.
     */
    public Paint wr10Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Draws only the fixed legend title, so it gets a text size but no stroke width.
     */
    public Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * All three paints share one text size; only the two line paints need a stroke width.
     */
    public WrChartDraw(BaseChartView chartView) {
        wr6Paint.setColor(ThemeColors.getColor(chartView.getContext(), ChartColors.shhxj_color_ma5));
        wr10Paint.setColor(ThemeColors.getColor(chartView.getContext(), ChartColors.shhxj_color_ma10));
        levelPaint.setColor(ThemeColors.getColor(chartView.getContext(), ChartColors.shhxj_color_level_three));
        float textSize = chartView.getContext().getResources().getDimension(ChartResDimens.chart_text_size);
        float lineWidth = chartView.getContext().getResources().getDimension(ChartResDimens.chart_line_width);
        levelPaint.setTextSize(textSize);
        wr6Paint.setTextSize(textSize);
        wr6Paint.setStrokeWidth(lineWidth);
        wr10Paint.setTextSize(textSize);
        wr10Paint.setStrokeWidth(lineWidth);
    }

    @Override
    public void drawTranslated(@Nullable IKLine lastPoint, @NonNull IKLine curPoint, float lastX, float curX, @NonNull Canvas canvas, @NonNull BaseChartView view, int position, int startY, int endY) {
        // A segment is drawn only when both ends are valid, so the lines break around invalid points.
        if (view.getChartManager() == null || lastPoint == null) {
            // With no previous point there is no segment to draw, and without a chart manager
            // nothing can be drawn.
            return;
        }
        if (lastPoint.isWr6Valid() && curPoint.isWr6Valid()) {
            view.getChartManager().drawLine(canvas, wr6Paint, lastX, lastPoint.getW6(), curX, curPoint.getW6());
        }
        if (lastPoint.isWr10Valid() && curPoint.isWr10Valid()) {
            view.getChartManager().drawLine(canvas, wr10Paint, lastX, lastPoint.getW10(), curX, curPoint.getW10());
        }
    }

    @Override
    public void drawText(@NonNull Canvas canvas, @NonNull BaseChartView view, int position, float x, float y, boolean leftRight) {
        // Any item that is not an IKLine is treated as missing, which leads to the fixed title.
        IKLine point = view.getItemSafe(position) instanceof IKLine ? (IKLine) view.getItemSafe(position) : null;
        // Values are shown only while the chart is long-pressed on a point with a valid WR6;
        // otherwise the legend is the plain title.
        if (!view.longPressed || point == null || !point.isWr6Valid()) {
            canvas.drawText("  WR(6,10)", x, y, levelPaint);
            return;
        }
        String wr6Text = "WR6:" + view.formatValue(point.getW6(), 3) + " ";
        canvas.drawText(wr6Text, x, y, wr6Paint);
        // Moves x past the WR6 text so the WR10 text starts right after it.
        x += wr6Paint.measureText(wr6Text);
        String wr10Text = "WR10:" + view.formatValue(point.getW10(), 3) + " ";
        canvas.drawText(wr10Text, x, y, wr10Paint);
        x += wr10Paint.measureText(wr10Text);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new DecimalValueFormatter();
    }

    @Override
    public float getMaxValue(IKLine point) {
        // The larger of the two values at this point sets the top of the range.
        return Math.max(point.getW6(), point.getW10());
    }

    @Override
    public float getMinValue(float min, IKLine point) {
        // Invalid points leave the running minimum unchanged.
        return point.isWr6Valid() ? Math.min(Math.min(min, point.getW6()), point.getW10()) : min;
    }
}
