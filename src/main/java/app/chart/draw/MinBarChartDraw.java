/*
 * Draws a bar for each item from the pane bottom up to its getSt value, colored by isRise with the
 * theme's positive or negative level color. The view calls drawTranslated for each item, and
 * getMaxValue and getMinValue take the axis range from getSt alone.
 */
package app.chart.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chart.format2.UnitValueFormatter;
import com.jd.jr.stock.kchart.inter.IChartDraw;
import com.jd.jr.stock.kchart.inter.entity.IMinLine;
import com.jd.jr.stock.kchart.inter.format.IValueFormatter;
import app.color.ThemeColors;
import kchart.view.base.BaseChartView;

public class MinBarChartDraw implements IChartDraw<IMinLine> {
    public Paint risePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint fallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fraction of the label spacing used as the bar width.
     */
    public float barRatio = 0.4f;

    public MinBarChartDraw(BaseChartView view) {
        Context context = view.getContext();
        risePaint.setColor(ThemeColors.getLevelColor(context, 1.0F));
        fallPaint.setColor(ThemeColors.getLevelColor(context, -1.0F));
    }

    @Override
    public void drawTranslated(@Nullable IMinLine lastPoint, @NonNull IMinLine curPoint, float lastX, float curX, @NonNull Canvas canvas, @NonNull BaseChartView view, int position, int startY, int endY) {
        drawBar(canvas, curPoint, lastPoint, curX, view);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new UnitValueFormatter();
    }

    public final void drawBar(Canvas canvas, IMinLine curPoint, IMinLine lastPoint, float curX, BaseChartView view) {
        // The first item has no lastPoint and gets no bar, and nothing is drawn without a chart
        // manager and chart attributes.
        if (curPoint == null || lastPoint == null
                || view.getChartManager() == null
                || view.getChartAttr() == null) {
            return;
        }
        // Bars start at curX and extend to the right rather than being centred: spacing 10 gives a
        // bar from curX to curX + 4.
        float barWidth = view.getChartAttr().getLabelSpacing() * barRatio;
        float high = view.getChartManager().valueToY(curPoint.getSt());
        int bottomY = view.getChartAttr().getChildBottom();
        if (curPoint.isRise()) {
            canvas.drawRect(curX, high, curX + barWidth, bottomY, risePaint);
        } else {
            canvas.drawRect(curX, high, curX + barWidth, bottomY, fallPaint);
        }
    }

    @Override
    public void drawText(@NonNull Canvas canvas, @NonNull BaseChartView view, int position, float x, float y, boolean leftRight) {
    }

    @Override
    public float getMaxValue(IMinLine point) {
        return point.getSt();
    }

    @Override
    public float getMinValue(float min, IMinLine point) {
        // Folds the running minimum through getSt, so an item can lower the axis below zero if
        // getSt is negative.
        return Math.min(min, point.getSt());
    }

    public void setBarWidth(float width) {
    }
}
