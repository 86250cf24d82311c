/*
 * Draws three RSI series (periods 6, 12 and 24) as line segments between adjacent entries. A
 * legend either names the indicator or, during a long press, lists the three values at the pressed
 * position. The series use the paints named ma20, ma5 and ma10 in that order, so each period keeps
 * one colour in both lines and legend. getMaxValue and getMinValue supply the value-axis range and
 * count only series whose validity flag is set.
 */
package app.chart.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jr.stock.kchart.inter.IChartDraw;
import com.jd.jr.stock.kchart.inter.entity.IRSI;
import com.jd.jr.stock.kchart.inter.format.IValueFormatter;

import app.stock.market.chart.kline.ChartColors;
import app.resources.ChartResDimens;
import app.chart.format2.DecimalValueFormatter;
import app.color.ThemeColors;
import kchart.view.base.BaseChartView;

/**
 * RSI
 */

public class RsiDraw implements IChartDraw<IRSI> {

    public Paint ma20Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint ma5Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint ma10Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint levelThreePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept so the series stroke can be set back after scaling.
     */
    public final float lineWidth;

    public RsiDraw(BaseChartView view){
        ma20Paint.setColor(ThemeColors.getColor(view.getContext(), ChartColors.shhxj_color_ma20));
        ma5Paint.setColor(ThemeColors.getColor(view.getContext(), ChartColors.shhxj_color_ma5));
        ma10Paint.setColor(ThemeColors.getColor(view.getContext(), ChartColors.shhxj_color_ma10));
        levelThreePaint.setColor(ThemeColors.getColor(view.getContext(), ChartColors.shhxj_color_level_three));
        linePaint.setColor(ThemeColors.getColor(view.getContext(), ChartColors.shhxj_color_line));
        linePaint.setStrokeWidth(view.getContext().getResources().getDimensionPixelSize(ChartResDimens.grid_line_width));
        float font_size = view.getContext().getResources().getDimension(ChartResDimens.chart_text_size);
        // setTextSize covers only the three series paints; the title paint is sized on the next
        // line.
        setTextSize(font_size);
        levelThreePaint.setTextSize(font_size);
        lineWidth = view.getContext().getResources().getDimension(ChartResDimens.chart_line_width);
        setLineWidth(lineWidth);
    }

    @Override
    public void drawTranslated(@Nullable IRSI lastRsi, @NonNull IRSI curRsi, float lastX, float curX, @NonNull Canvas canvas, @NonNull BaseChartView view, int position, int minVolumeTop, int maxVolumeBottom) {
        // The first entry has no predecessor, so nothing is drawn for it, not even its grid line.
        if(view.getChartManager() == null || lastRsi == null){
            return;
        }
        if(curRsi.getxTime()!=null&&curRsi.getxTime().length()>0){
            canvas.drawLine(curX-1,minVolumeTop,curX+2, maxVolumeBottom,linePaint);
        }
        // Under a horizontal scale other than 1, the stored width is applied again to all three
        // series paints.
        if(view.getScaleX()!=1.0f){
            setLineWidth(lineWidth);
        }
        // Each series is gated only by the previous entry's flag for that period; the current
        // entry's flag is not checked here.
        if (lastRsi.isRsi6Valid()) {
            view.getChartManager().drawLine(canvas, ma20Paint, lastX, lastRsi.getRsi6(), curX, curRsi.getRsi6());
        }
        if (lastRsi.isRsi12Valid()) {
            view.getChartManager().drawLine(canvas, ma5Paint, lastX, lastRsi.getRsi12(), curX, curRsi.getRsi12());
        }
        if (lastRsi.isRsi24Valid()) {
            view.getChartManager().drawLine(canvas, ma10Paint, lastX, lastRsi.getRsi24(), curX, curRsi.getRsi24());
        }

    }

    public void setTextSize(float textSize){
        ma20Paint.setTextSize(textSize);
        ma5Paint.setTextSize(textSize);
        ma10Paint.setTextSize(textSize);
    }

    @Override
    public void drawText(@NonNull Canvas canvas, @NonNull BaseChartView view, int position, float x, float y, boolean isLeft) {
        if(view.longPressed) {
            IRSI lastRsi =view.getItemSafe(position) instanceof IRSI ? (IRSI)view.getItemSafe(position) : null;
            if(lastRsi==null){
                return;
            }


            // The right-aligned branch does not use x; it measures from the chart width instead.
            float textX = x;
            if (isLeft) {
                // An invalid value prints as "--", so every label keeps its place.
                String valueCv = "RSI6:-- ";
                if (lastRsi.isRsi6Valid()) {
                    valueCv = "RSI6:" + view.formatValue(lastRsi.getRsi6(), 3) + " ";
                }
                canvas.drawText(valueCv, textX, y, ma20Paint);
                // Each label starts where the previous one ended, measured with that label's own
                // paint.
                textX = textX + ma20Paint.measureText(valueCv);

                valueCv = "RSI12:-- ";
                if (lastRsi.isRsi12Valid()) {
                    valueCv = "RSI12:" + view.formatValue(lastRsi.getRsi12(), 3) + " ";
                }
                canvas.drawText(valueCv, textX, y, ma5Paint);
                textX = textX + ma5Paint.measureText(valueCv);

                valueCv = "RSI24:-- ";
                if (lastRsi.isRsi24Valid()) {
                    valueCv = "RSI24:" + view.formatValue(lastRsi.getRsi24(), 3) + " ";
                }
                canvas.drawText(valueCv, textX, y, ma10Paint);
            }
            //右对齐
            else {
                // Right alignment is built backwards. RSI24 is placed first against the right
                // edge, then RSI12 and RSI6 each step left by their own width, so the on-screen
                // order stays RSI6, RSI12, RSI24. For example, width 1000, padding 8 and label
                // widths 80, 90 and 80 give x = 904, 814 and 734.
                String valueCv = "RSI24:-- ";
                if (lastRsi.isRsi24Valid()) {
                    valueCv = "RSI24:" + view.formatValue(lastRsi.getRsi24(), 3) + " ";
                }
                textX = view.getChartAttr().getChartWidth() - ma10Paint.measureText(valueCv) - view.getContext().getResources().getDimension(ChartResDimens.bottom_chart_text_padding) * 2;
                canvas.drawText(valueCv, textX, y, ma10Paint);

                valueCv = "RSI12:-- ";
                if (lastRsi.isRsi12Valid()) {
                    valueCv = "RSI12:" + view.formatValue(lastRsi.getRsi12(), 3) + " ";
                }
                textX = textX - ma5Paint.measureText(valueCv);
                canvas.drawText(valueCv, textX, y, ma5Paint);

                valueCv = "RSI6:-- ";
                if (lastRsi.isRsi6Valid()) {
                    valueCv = "RSI6:" + view.formatValue(lastRsi.getRsi6(), 3) + " ";
                }
                textX = textX - ma20Paint.measureText(valueCv);
                canvas.drawText(valueCv, textX, y, ma20Paint);
            }
        }else{
            // Without a long press, the title is drawn at the given x whatever isLeft is.
            canvas.drawText("RSI(6,12,24)", x, y,levelThreePaint);
        }

    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new DecimalValueFormatter();
    }

    @Override
    public float getMaxValue(IRSI entity) {
        // Invalid series count as 0, so the result is never below 0; with RSI6 valid at 70 and the
        // others invalid, it returns 70.
        float maxMa6 = entity.isRsi6Valid()  ? entity.getRsi6() : 0;
        float maxMax12 = entity.isRsi12Valid() ? entity.getRsi12() : 0;
        float maxMax24 = entity.isRsi24Valid() ? entity.getRsi24() : 0;
        return Math.max(maxMa6, Math.max(maxMax12, maxMax24));
    }

    @Override
    public float getMinValue(float min, IRSI entity) {
        // Each valid value is folded with the incoming min, and invalid ones keep it; for example,
        // min 40 with RSI6 30 and RSI12 35 valid returns 30.
        float minMa6 = entity.isRsi6Valid() ? Math.min(entity.getRsi6(), min) : min;
        float minMa12 = entity.isRsi12Valid() ? Math.min(entity.getRsi12(), min) : min;
        float minMa24 = entity.isRsi24Valid() ? Math.min(entity.getRsi24(), min) : min;
        min = Math.min(minMa6, min);
        min = Math.min(minMa12, min);
        min = Math.min(minMa24, min);
        return min;
    }

    /**
     * Only the series paints change; the grid paint keeps its own width.
     */
    public void setLineWidth(float width){
        ma20Paint.setStrokeWidth(width);
        ma5Paint.setStrokeWidth(width);
        ma10Paint.setStrokeWidth(width);
    }

}
