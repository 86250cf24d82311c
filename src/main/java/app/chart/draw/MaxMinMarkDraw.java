/*
 * Draws the main K-line chart: a candle for each point, MA5/MA10/MA20 segments between
 * neighbouring points, an MA legend, and marks for the high and low prices. Prices become y
 * positions through the chart manager's getVolumeY. getMaxValue and getMinValue fold the high, the
 * low and any non-zero averages into the range. The constructor sets the paints from the theme,
 * and the setters can change them later. The candle paints change style per candle and are always
 * left in FILL.
 */
package app.chart.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chart.format2.DecimalValueFormatter;
import com.jd.jr.stock.kchart.inter.IChartDraw;
import com.jd.jr.stock.kchart.inter.entity.IKLine;
import com.jd.jr.stock.kchart.inter.format.IValueFormatter;
import app.stock.market.chart.kline.ChartColors;
import app.stock.market.chart.kline.config.ChartDimens;
import app.resources.ChartResDimens;
import app.color.ThemeColors;
import kchart.view.base.BaseChartView;

/**
 * K线主图：蜡烛（收盘不低于开盘为涨，空心或实心；否则为跌，实心）、MA5/MA10/MA20 均线，
 * 以及可见区间内最高价、最低价的标记
 */
public class MaxMinMarkDraw implements IChartDraw<IKLine> {
    /**
     * risePaint and fallPaint draw both the wicks and the bodies of the candles.
     */
    public Paint risePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint fallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint ma5Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint ma10Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint ma20Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint selectorTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint selectorBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 上涨蜡烛是否实心 */
    public boolean candleSolid = true;

    public MaxMinMarkDraw(BaseChartView chartView) {
        Context context = chartView.getContext();
        risePaint.setColor(ThemeColors.getColor(context, ChartColors.shhxj_color_red));
        risePaint.setStrokeWidth(ChartDimens.thinLineWidth);
        fallPaint.setColor(ThemeColors.getColor(context, ChartColors.shhxj_color_green));
        fallPaint.setStrokeWidth(ChartDimens.thinLineWidth);
        ma5Paint.setColor(ThemeColors.getColor(context, ChartColors.shhxj_color_ma5));
        ma10Paint.setColor(ThemeColors.getColor(context, ChartColors.shhxj_color_ma10));
        ma20Paint.setColor(ThemeColors.getColor(context, ChartColors.shhxj_color_ma20));
        markPaint.setColor(ThemeColors.getColor(context, ChartColors.shhxj_color_level_one));
        selectorTextPaint.setColor(ThemeColors.getColor(context, ChartColors.shhxj_color_level_one));
        selectorBackgroundPaint.setColor(ThemeColors.getColor(context, ChartColors.shhxj_color_bg_level_one));
        float textSize = context.getResources().getDimension(ChartResDimens.chart_text_size);
        // setTextSize sizes the MA and mark paints; the selector text paint is sized on its own.
        setTextSize(textSize);
        selectorTextPaint.setTextSize(textSize);
        float lineWidth = context.getResources().getDimension(ChartResDimens.chart_line_width);
        ma5Paint.setStrokeWidth(lineWidth);
        ma10Paint.setStrokeWidth(lineWidth);
        ma20Paint.setStrokeWidth(lineWidth);
        markPaint.setStrokeWidth(ChartDimens.thinLineWidth);
    }

    @Override
    public void drawTranslated(@Nullable IKLine lastPoint, @NonNull IKLine curPoint, float lastX, float curX, @NonNull Canvas canvas, @NonNull BaseChartView view, int position, int startY, int endY) {
        if (view.getChartManager() == null || view.getChartAttr() == null) {
            return;
        }
        // A candle is drawn even for the first point, but the MA segments need a previous point.
        drawCandle(view, canvas, curX, curPoint);
        if (lastPoint == null) {
            return;
        }
        // 均线从第 N 根起才有值，0 表示没有
        if (lastPoint.getMa5() != 0) {
            // Only the previous point's average is tested against zero before its segment is
            // drawn.
            view.getChartManager().drawVolumeLine(canvas, ma5Paint, lastX, lastPoint.getMa5(), curX, curPoint.getMa5());
        }
        if (lastPoint.getMa10() != 0) {
            view.getChartManager().drawVolumeLine(canvas, ma10Paint, lastX, lastPoint.getMa10(), curX, curPoint.getMa10());
        }
        if (lastPoint.getMa20() != 0) {
            view.getChartManager().drawVolumeLine(canvas, ma20Paint, lastX, lastPoint.getMa20(), curX, curPoint.getMa20());
        }
    }

    /**
     * 画一根蜡烛：影线从最高价到最低价，实体在开盘价与收盘价之间
     */
    public final void drawCandle(BaseChartView view, Canvas canvas, float x, IKLine point) {
        float high = view.getChartManager().getVolumeY(point.getHighPrice());
        float low = view.getChartManager().getVolumeY(point.getLowPrice());
        float open = view.getChartManager().getVolumeY(point.getOpenPrice());
        float close = view.getChartManager().getVolumeY(point.getClosePrice());
        // The body's half width is half the label spacing minus a thin line width, which leaves a
        // gap between neighbours. A spacing of 10 and a line width of 1 give r = 4, so the body is
        // 8 wide.
        float r = view.getChartAttr().getLabelSpacing() / 2.0F - ChartDimens.thinLineWidth;
        // A close equal to the open counts as a rise.
        boolean rise = point.getClosePrice() >= point.getOpenPrice();
        Paint paint = rise ? risePaint : fallPaint;
        // Canvas y grows downward, so the smaller of the open and close y values is the top edge
        // of the body on screen.
        float top = Math.min(open, close);
        float bottom = Math.max(open, close);
        // 开收相同时实体画成一条线
        if (bottom - top < 1) {
            // With an open at y = 100.3 and a close at y = 100.6 the gap is 0.3, so bottom becomes
            // 101.3 and a one-pixel body is drawn.
            bottom = top + 1;
        }
        // The wick is drawn as two pieces, above and below the body, so it never crosses the
        // inside of a hollow candle.
        canvas.drawLine(x, high, x, top, paint);
        canvas.drawLine(x, bottom, x, low, paint);
        // Only rising candles can be hollow, and only when candleSolid is false; falling candles
        // are always filled.
        if (rise && !candleSolid) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }
        canvas.drawRect(x - r, top, x + r, bottom, paint);
        // Style stays on the shared paint between calls, so it is reset to FILL for the next user.
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawText(@NonNull Canvas canvas, @NonNull BaseChartView view, int position, float x, float y, boolean leftRight) {
        // The MA values are written on every call, with no long-press check; a zero average is
        // formatted like any other value.
        Object item = view.getItemSafe(position);
        if (!(item instanceof IKLine)) {
            return;
        }
        IKLine point = (IKLine) item;
        String text = "MA5:" + view.formatValue(point.getMa5()) + " ";
        canvas.drawText(text, x, y, ma5Paint);
        x += ma5Paint.measureText(text);
        text = "MA10:" + view.formatValue(point.getMa10()) + " ";
        canvas.drawText(text, x, y, ma10Paint);
        x += ma10Paint.measureText(text);
        text = "MA20:" + view.formatValue(point.getMa20()) + " ";
        canvas.drawText(text, x, y, ma20Paint);
    }

    /**
     * 标出最高价或最低价：从该点画一小段横线，价格写在线的另一端；点在左半边时标记向右，否则向左
     *
     * @param x      该点在画布上的横坐标
     * @param price  最高价或最低价
     * @param isHigh 是否最高价
     */
    public void drawPriceMark(BaseChartView view, Canvas canvas, float x, float price, int index, boolean isHigh) {
        // Marks one price with a short horizontal line and its value at the far end of that line.
        if (view.getChartManager() == null || view.getChartAttr() == null) {
            return;
        }
        float y = view.getChartManager().getVolumeY(price);
        String text = view.formatValue(price);
        // The line is as long as the text size.
        float lineLength = markPaint.getTextSize();
        Paint.FontMetrics fm = markPaint.getFontMetrics();
        // ascent is negative and descent positive, so this centres the text on y: an ascent of -28
        // and a descent of 7 give a baseline of y + 10.5.
        float baseline = y - (fm.ascent + fm.descent) / 2;
        // On the left half the mark points right and the text follows a 2 px gap. Otherwise the
        // mark points left and the text ends 2 px before the line.
        if (x < view.getWidth() / 2f) {
            canvas.drawLine(x, y, x + lineLength, y, markPaint);
            canvas.drawText(text, x + lineLength + 2, baseline, markPaint);
        } else {
            canvas.drawLine(x - lineLength, y, x, y, markPaint);
            canvas.drawText(text, x - lineLength - 2 - markPaint.measureText(text), baseline, markPaint);
        }
    }

    /**
     * Includes only the averages that are non-zero: a high of 10.2, an MA5 of 10.5 and an MA10 of
     * 0 give 10.5.
     */
    @Override
    public float getMaxValue(IKLine point) {
        float max = point.getHighPrice();
        if (point.getMa5() != 0) {
            max = Math.max(max, point.getMa5());
        }
        if (point.getMa10() != 0) {
            max = Math.max(max, point.getMa10());
        }
        if (point.getMa20() != 0) {
            max = Math.max(max, point.getMa20());
        }
        return max;
    }

    /**
     * Lowers the running min by the low and by any non-zero averages: a min of 10, a low of 9.8
     * and an MA20 of 9.6 give 9.6.
     */
    @Override
    public float getMinValue(float min, IKLine point) {
        min = Math.min(min, point.getLowPrice());
        if (point.getMa5() != 0) {
            min = Math.min(min, point.getMa5());
        }
        if (point.getMa10() != 0) {
            min = Math.min(min, point.getMa10());
        }
        if (point.getMa20() != 0) {
            min = Math.min(min, point.getMa20());
        }
        return min;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new DecimalValueFormatter();
    }

    public void setMa5Color(int color) {
        ma5Paint.setColor(color);
    }

    public void setMa10Color(int color) {
        ma10Paint.setColor(color);
    }

    public void setMa20Color(int color) {
        ma20Paint.setColor(color);
    }

    public void setSelectorBackgroundColor(int color) {
        selectorBackgroundPaint.setColor(color);
    }

    /**
     * This colours the high and low marks only, through markPaint.
     */
    public void setTextColor(int color) {
        markPaint.setColor(color);
    }

    public void setSelectorTextColor(int color) {
        selectorTextPaint.setColor(color);
    }

    public void setSelectorTextSize(float textSize) {
        selectorTextPaint.setTextSize(textSize);
    }

    /**
     * Takes effect from the next drawCandle call, which reads the flag for each rising candle.
     */
    public void setCandleSolid(boolean candleSolid) {
        this.candleSolid = candleSolid;
    }

    /**
     * Sizes the three MA paints and the mark paint; the selector text paint keeps its own size.
     */
    public void setTextSize(float textSize) {
        ma5Paint.setTextSize(textSize);
        ma10Paint.setTextSize(textSize);
        ma20Paint.setTextSize(textSize);
        markPaint.setTextSize(textSize);
    }
}
