/*
 * Styles and draws a price chart from paths built by the caller. drawMinLine strokes the price
 * path and an optional average path, and drawMinFill fills an area path. The constructor takes
 * colors from the theme, and the setters let the caller override the colors and give all four
 * paints one stroke width. The axis range comes from each item's getCur and getAv values.
 */
package app.chart.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chart.format2.DecimalValueFormatter;
import com.jd.jr.stock.kchart.inter.IMinChartDraw;
import com.jd.jr.stock.kchart.inter.entity.IMinLine;
import com.jd.jr.stock.kchart.inter.format.IValueFormatter;
import app.stock.market.chart.kline.ChartColors;
import app.color.ThemeColors;
import kchart.view.base.BaseChartView;

public class MinLineChartDraw implements IMinChartDraw<IMinLine> {
    public Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint levelOnePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Context kept from construction, used for theme color lookups.
     */
    public Context context;

    public MinLineChartDraw(BaseChartView view) {
        context = view.getContext();

        // redPaint strokes the price path, greenPaint fills the area path, and levelOnePaint
        // strokes the average path.
        redPaint.setColor(ThemeColors.getColor(context, ChartColors.shhxj_color_red));
        redPaint.setStyle(Paint.Style.STROKE);

        greenPaint.setColor(ThemeColors.getColor(context, ChartColors.shhxj_color_green));
        greenPaint.setStyle(Paint.Style.FILL);

        levelOnePaint.setColor(ThemeColors.getColor(context, ChartColors.shhxj_color_level_one));
        levelOnePaint.setStyle(Paint.Style.STROKE);

        linePaint.setColor(ThemeColors.getColor(context, ChartColors.shhxj_color_line));
    }

    @Override
    public float getMaxValue(IMinLine point) {
        // Both values count toward the range: cur 10.2 with av 10.5 gives a maximum of 10.5.
        return Math.max(point.getCur(), point.getAv());
    }

    @Override
    public float getMinValue(float min, IMinLine point) {
        // Folds min through both values: min 10.4 with cur 10.2 and av 10.5 gives 10.2.
        return Math.min(Math.min(min, point.getCur()), point.getAv());
    }

    @Override
    public void drawTranslated(@Nullable IMinLine lastPoint, @NonNull IMinLine curPoint, float lastX, float curX, @NonNull Canvas canvas, @NonNull BaseChartView view, int position, int startY, int endY) {
    }

    public void adjustLineWidth(float width) {
    }

    public void setLineColor(int lineColor) {
        this.linePaint.setColor(lineColor);
    }

    public void setRedColor(int redColor) {
        this.redPaint.setColor(redColor);
    }

    public void setGreenColor(int greenColor) {
        this.greenPaint.setColor(greenColor);
    }

    @Override
    public void drawMinFill(@NonNull Canvas canvas, @NonNull BaseChartView view, Path fillPath) {
        // Nothing is drawn without chart manager and attributes, and the path is drawn through the
        // chart manager rather than straight onto the canvas.
        if (view.getChartManager() == null || view.getChartAttr() == null) {
            return;
        }
        view.getChartManager().drawPath(canvas, greenPaint, fillPath);
    }

    @Override
    public void drawText(@NonNull Canvas canvas, @NonNull BaseChartView view, int position, float x, float y, boolean leftRight) {
    }

    @Override
    public void drawMinLine(@NonNull Canvas canvas, @NonNull BaseChartView view, Path pricePath, Path avgPath) {
        if (view.getChartManager() == null || view.getChartAttr() == null) {
            return;
        }

        // The price line is drawn before the average line, so the average appears on top where
        // they cross.
        view.getChartManager().drawPath(canvas, redPaint, pricePath);
        // The average path is optional and is skipped when null.
        if (avgPath != null)
            view.getChartManager().drawPath(canvas, levelOnePaint, avgPath);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new DecimalValueFormatter();
    }

    public void setLevelOneColor(int color) {
        levelOnePaint.setColor(color);
    }

    /**
     * Gives all four paints one width, including greenPaint, whose stroke width has no effect
     * while it uses FILL style.
     */
    public void setLineWidth(float width) {
        redPaint.setStrokeWidth(width);
        levelOnePaint.setStrokeWidth(width);
        greenPaint.setStrokeWidth(width);
        linePaint.setStrokeWidth(width);
    }
}
