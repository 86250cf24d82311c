/*
 * Draws a bar pane in which each item becomes a bar from the pane bottom up to its getSt value,
 * plus a line of header text. A bar is an outline in the rise color when close is at or above
 * open, and a filled block in the fall color otherwise. The constructor sets colors, stroke widths
 * and text size once. The view then calls drawTranslated for each item and drawText for the
 * header, and fits the value axis with getMaxValue and getMinValue. Header values go through
 * UnitValueFormatter, are optionally divided by 100, and are wrapped in prefix and suffix.
 */
package app.chart.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chart.format2.UnitValueFormatter;
import com.jd.jr.stock.kchart.inter.IChartDraw;
import com.jd.jr.stock.kchart.inter.entity.ICandle;
import com.jd.jr.stock.kchart.inter.format.IValueFormatter;
import app.stock.market.chart.kline.ChartColors;
import app.resources.ChartResDimens;
import app.stock.market.chart.kline.config.ChartDimens;
import app.color.ThemeColors;
import kchart.view.base.BaseChartView;

public class CandleChartDraw implements IChartDraw<ICandle> {
    public Paint risePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint fallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint levelOnePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint levelThreePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * prefix and suffix wrap each formatted value in drawText, and suffix also follows the
     * after-hours volume.
     */
    public String prefix;
    public String suffix;
    /**
     * When true, the main value and the after-hours volume are divided by 100 before formatting.
     */
    public boolean inHundreds;

    public CandleChartDraw(BaseChartView chartView, String prefix, String suffix, boolean inHundreds) {
        Context context = chartView.getContext();
        this.prefix = prefix;
        this.suffix = suffix;
        this.inHundreds = inHundreds;

        // Rise and fall colors are the theme's level colors for a positive and a negative level,
        // and both use the thin stroke so bar outlines stay narrow.
        risePaint.setColor(ThemeColors.getLevelColor(context, 1.0F));
        risePaint.setStrokeWidth(ChartDimens.thinLineWidth);

        fallPaint.setColor(ThemeColors.getLevelColor(context, -1.0F));
        fallPaint.setStrokeWidth(ChartDimens.thinLineWidth);

        linePaint.setColor(ThemeColors.getColor(context, ChartColors.shhxj_color_line));
        linePaint.setStrokeWidth(ChartDimens.lineWidth);

        levelOnePaint.setColor(ThemeColors.getColor(chartView.getContext(), ChartColors.shhxj_color_level_one));
        levelThreePaint.setColor(ThemeColors.getColor(chartView.getContext(), ChartColors.shhxj_color_level_three));

        float textSize = chartView.getContext().getResources().getDimension(ChartResDimens.chart_text_size);
        levelOnePaint.setTextSize(textSize);
        levelThreePaint.setTextSize(textSize);
    }

    @Override
    public void drawTranslated(@Nullable ICandle lastPoint, @NonNull ICandle curPoint, float lastX, float curX, @NonNull Canvas canvas, @NonNull BaseChartView view, int position, int startY, int endY) {
        // The separator is drawn only for items with a non-empty time label. It is painted before
        // the bar so that the bar covers it.
        if (curPoint.getxTime() != null && curPoint.getxTime().length() > 0)
            canvas.drawLine(curX - 1, startY, curX + 2, endY, linePaint);
        drawCandle(canvas, curPoint, lastPoint, curX, view, position);
    }

    @Override
    public void drawText(@NonNull Canvas canvas, @NonNull BaseChartView view, int position, float x, float y, boolean leftRight) {
        // The item is fetched by position, and anything that is not an ICandle, including no item
        // at all, ends drawing.
        ICandle point = view.getItemSafe(position) instanceof ICandle ? (ICandle) view.getItemSafe(position) : null;
        if (point == null)
            return;

        StringBuffer stringBuffer = new StringBuffer();
        // After-hours figures are appended only when the volume is positive. The volume is scaled
        // and suffixed like the main value, but the turnover is not.
        if (point.getVolumePh() > 0) {
            stringBuffer.append(" 盘后量:").append(getValueFormatter().format(point.getVolumePh() / (inHundreds ? 100 : 1))).append(suffix);
            stringBuffer.append(" 盘后额:").append(getValueFormatter().format(point.getTurnoverPh()));
        }
        StringBuffer showText = new StringBuffer();
        float startX = x;
        // During a long press the header shows the pressed item's value; otherwise it shows the
        // pane's current maximum, left-aligned in levelThreePaint.
        if (view.longPressed) {
            showText.append(prefix).append(getValueFormatter().format(point.getSt() / (inHundreds ? 100 : 1))).append(suffix);
            if (stringBuffer.length() > 0)
                showText.append(stringBuffer);

            // Right alignment ends the text two paddings before the chart width: width 1000, text
            // width 200 and padding 8 give startX 784. Without chart attributes, startX stays at
            // x.
            if (leftRight) {
                if (view.getChartAttr() != null) {
                    startX = view.getChartAttr().getChartWidth() - levelOnePaint.measureText(showText.toString()) - view.getContext().getResources().getDimension(ChartResDimens.bottom_chart_text_padding) * 2;
                }
            } else {
                startX = view.getContext().getResources().getDimension(ChartResDimens.bottom_chart_text_padding) * 2;
            }
            canvas.drawText(showText.toString(), startX, y, levelOnePaint);
        } else {
            showText.append(prefix).append(getValueFormatter().format(view.getChartAttr().getChildMaxValue() / (inHundreds ? 100 : 1))).append(suffix);
            if (stringBuffer.length() > 0)
                showText.append(stringBuffer);
            startX = view.getContext().getResources().getDimension(ChartResDimens.bottom_chart_text_padding) * 2;
            canvas.drawText(showText.toString(), startX, y, levelThreePaint);
        }
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new UnitValueFormatter();
    }

    /**
     * @param curPoint  当前的点
     * @param lastPoint 上一个点
     * @param curX      当前点的坐标
     */
    public final void drawCandle(Canvas canvas, ICandle curPoint, ICandle lastPoint, float curX, BaseChartView view, int position) {
        // The value-to-y mapping and the pane bottom come from the manager and the attributes, so
        // without either of them nothing is drawn.
        if (view.getChartManager() == null || view.getChartAttr() == null) {
            return;
        }
        // r is the half width, which is half the label spacing less one thin stroke so neighbours
        // keep a gap. Spacing 10 and stroke 1 give a bar from curX - 4 to curX + 4. line is half a
        // stroke and pulls the outline inward so its outer edge meets those bounds.
        float r = view.getChartAttr().getLabelSpacing() / 2.0F - ChartDimens.thinLineWidth;
        float line = ChartDimens.thinLineWidth / 2;
        float mean = view.getChartManager().valueToY(curPoint.getSt());
        float bottomY = view.getChartAttr().getChildBottom();
        // Rising bars are drawn as four edge lines, left, right, bottom and top, ending one
        // lineWidth above the pane bottom; falling bars are a single filled rectangle.
        if (curPoint.getClosePrice() >= curPoint.getOpenPrice()) {
            canvas.drawLine(curX - r + line, mean, curX - r + line, bottomY - ChartDimens.lineWidth, risePaint);
            canvas.drawLine(curX + r - line, mean, curX + r - line, bottomY - ChartDimens.lineWidth, risePaint);
            canvas.drawLine(curX - r + line, bottomY - line - ChartDimens.lineWidth, curX + r - line, bottomY - line - ChartDimens.lineWidth, risePaint);
            canvas.drawLine(curX - r + line, mean, curX + r - line, mean, risePaint);
        } else {
            canvas.drawRect(curX - r, mean, curX + r, bottomY - ChartDimens.lineWidth, fallPaint);
        }
    }

    @Override
    public float getMaxValue(ICandle point) {
        return point.getSt();
    }

    @Override
    public float getMinValue(float min, ICandle point) {
        // Every item reports zero as its minimum whatever min is, so the bars keep their base at
        // zero.
        return 0;
    }
}
