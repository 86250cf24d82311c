/*
 * Draws the Bollinger sub-chart: three band lines per pair of neighbouring points, a legend, and
 * the value range. drawTranslated joins the previous point to the current one on each band.
 * drawText shows either the fixed title or the three values under a long press. getMaxValue and
 * getMinValue fold each point's bands into the range. The constructor sets the paints once from
 * theme colours and chart dimensions.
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
 * 布林线副图：上轨、中轨、下轨三条线
 */
public class BollChartDraw implements IChartDraw<IKLine> {
    public Paint upperPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint midPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint lowerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BollChartDraw(BaseChartView chartView) {
        // The upper, middle and lower bands reuse the theme's MA5, MA10 and MA20 colours.
        upperPaint.setColor(ThemeColors.getColor(chartView.getContext(), ChartColors.shhxj_color_ma5));
        midPaint.setColor(ThemeColors.getColor(chartView.getContext(), ChartColors.shhxj_color_ma10));
        lowerPaint.setColor(ThemeColors.getColor(chartView.getContext(), ChartColors.shhxj_color_ma20));
        levelPaint.setColor(ThemeColors.getColor(chartView.getContext(), ChartColors.shhxj_color_level_three));
        // Text size and line width come from chart dimension resources. levelPaint gets only the
        // text size because it only draws the title.
        float textSize = chartView.getContext().getResources().getDimension(ChartResDimens.chart_text_size);
        float lineWidth = chartView.getContext().getResources().getDimension(ChartResDimens.chart_line_width);
        levelPaint.setTextSize(textSize);
        upperPaint.setTextSize(textSize);
        upperPaint.setStrokeWidth(lineWidth);
        midPaint.setTextSize(textSize);
        midPaint.setStrokeWidth(lineWidth);
        lowerPaint.setTextSize(textSize);
        lowerPaint.setStrokeWidth(lineWidth);
    }

    @Override
    public void drawTranslated(@Nullable IKLine lastPoint, @NonNull IKLine curPoint, float lastX, float curX, @NonNull Canvas canvas, @NonNull BaseChartView view, int position, int startY, int endY) {
        // A segment is drawn only when both ends are valid, so the lines break around invalid points.
        if (view.getChartManager() == null || lastPoint == null || !lastPoint.isBollValid() || !curPoint.isBollValid()) {
            return;
        }
        // Each band is drawn as a segment from lastX to curX, so successive pairs build up a
        // polyline.
        view.getChartManager().drawLine(canvas, upperPaint, lastX, lastPoint.getBu(), curX, curPoint.getBu());
        view.getChartManager().drawLine(canvas, midPaint, lastX, lastPoint.getBm(), curX, curPoint.getBm());
        view.getChartManager().drawLine(canvas, lowerPaint, lastX, lastPoint.getBl(), curX, curPoint.getBl());
    }

    @Override
    public void drawText(@NonNull Canvas canvas, @NonNull BaseChartView view, int position, float x, float y, boolean leftRight) {
        // An item that is not an IKLine is treated as missing and shows the title.
        IKLine point = view.getItemSafe(position) instanceof IKLine ? (IKLine) view.getItemSafe(position) : null;
        // Values appear only during a long press over a valid point; otherwise the fixed
        // "BOLL(20,2)" title is drawn.
        if (!view.longPressed || point == null || !point.isBollValid()) {
            canvas.drawText("  BOLL(20,2)", x, y, levelPaint);
            return;
        }
        String upperText = "UP:" + view.formatValue(point.getBu(), 3) + " ";
        canvas.drawText(upperText, x, y, upperPaint);
        // x advances by each measured label, so UP, MID and LOW sit side by side, each in its
        // band's colour.
        x += upperPaint.measureText(upperText);
        String midText = "MID:" + view.formatValue(point.getBm(), 3) + " ";
        canvas.drawText(midText, x, y, midPaint);
        x += midPaint.measureText(midText);
        String lowerText = "LOW:" + view.formatValue(point.getBl(), 3) + " ";
        canvas.drawText(lowerText, x, y, lowerPaint);
        x += lowerPaint.measureText(lowerText);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new DecimalValueFormatter();
    }

    @Override
    public float getMaxValue(IKLine point) {
        // Takes the largest of the three bands: 12.5, 11.0 and 9.5 give 12.5.
        return Math.max(Math.max(point.getBu(), point.getBm()), point.getBl());
    }

    /**
     * With a running min of 10 and bands of 12.5, 11.0 and 9.5, the result is 9.5; an invalid
     * point returns 10.
     */
    @Override
    public float getMinValue(float min, IKLine point) {
        // Invalid points leave the running minimum unchanged.
        return point.isBollValid() ? Math.min(Math.min(Math.min(min, point.getBu()), point.getBm()), point.getBl()) : min;
    }
}
