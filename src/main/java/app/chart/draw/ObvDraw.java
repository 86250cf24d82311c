/*
 * Draws the OBV series as one line segment per pair of adjacent entries, plus a legend that shows
 * a fixed title or, during a long press, the value at the pressed position. The constructor reads
 * colours and sizes once. drawTranslated has the view's chart manager map values to pixels.
 * getMaxValue and getMinValue feed the axis range and skip entries flagged invalid.
 */
package app.chart.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jr.stock.kchart.inter.IChartDraw;
import com.jd.jr.stock.kchart.inter.entity.IOBV;
import com.jd.jr.stock.kchart.inter.format.IValueFormatter;

import app.stock.market.chart.kline.ChartColors;
import app.resources.ChartResDimens;
import app.chart.format2.DecimalValueFormatter;
import app.color.ThemeColors;
import kchart.view.base.BaseChartView;

/**
 * OBV
 */

public class ObvDraw implements IChartDraw<IOBV> {

    public Paint ma20Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint levelThreePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Read once in the constructor so the series stroke can be set back to it later.
     */
    public final float lineWidth;


    public ObvDraw(BaseChartView view){
        ma20Paint.setColor(ThemeColors.getColor(view.getContext(), ChartColors.shhxj_color_ma20));
        levelThreePaint.setColor(ThemeColors.getColor(view.getContext(), ChartColors.shhxj_color_level_three));
        linePaint.setColor(ThemeColors.getColor(view.getContext(), ChartColors.shhxj_color_line));
        // The grid-line stroke is rounded to whole pixels, unlike the float series width.
        linePaint.setStrokeWidth(view.getContext().getResources().getDimensionPixelSize(ChartResDimens.grid_line_width));
        float font_size = view.getContext().getResources().getDimension(ChartResDimens.chart_text_size);
        levelThreePaint.setTextSize(font_size);
        ma20Paint.setTextSize(font_size);
        lineWidth = view.getContext().getResources().getDimension(ChartResDimens.chart_line_width);
        setLineWidth(lineWidth);

    }

    @Override
    public void drawTranslated(@Nullable IOBV lastOBV, @NonNull IOBV curOBV, float lastX, float curX, @NonNull Canvas canvas, @NonNull BaseChartView view, int position, int minVolumeTop, int maxVolumeBottom) {
        if(view.getChartManager() == null){
            return;
        }
        // A segment needs both endpoints valid, so the first entry, which has no predecessor,
        // draws nothing.
        if (lastOBV == null || !lastOBV.isObvValid() || !curOBV.isObvValid()){
            return;
        }
        // Only entries that carry a time label get a grid line, from (curX-1, minVolumeTop) to
        // (curX+2, maxVolumeBottom).
        if(curOBV.getxTime()!=null&&curOBV.getxTime().length()>0){
            canvas.drawLine(curX-1,minVolumeTop,curX+2, maxVolumeBottom,linePaint);
        }
        // When the view has a horizontal scale other than 1, the stored width is set on the series
        // paint again before the segment is drawn.
        if(view.getScaleX()!=1.0f){
            setLineWidth(lineWidth);
        }
        view.getChartManager().drawLine(canvas, ma20Paint, lastX, lastOBV.getObv(), curX, curOBV.getObv());

    }

    @Override
    public void drawText(@NonNull Canvas canvas, @NonNull BaseChartView view, int position, float x, float y, boolean isLeft) {
        if(view.longPressed){
            IOBV lastOBV =view.getItemSafe(position) instanceof IOBV ? (IOBV)view.getItemSafe(position) : null;
            //这里要判断数据是否是有效的
            if(lastOBV==null||!lastOBV.isObvValid()){
                return;
            }


            String valueCv = "OBV: " + view.formatValue(lastOBV.getObv(), 3) + " ";
            // On the left, x is twice the bottom padding. On the right, the text ends the same
            // distance from the chart's right edge; for example, width 1000, text 120 and padding
            // 8 give 1000 - 120 - 16 = 864.
            canvas.drawText(valueCv, isLeft? view.getContext().getResources().getDimension(ChartResDimens.bottom_chart_text_padding) * 2
                            :view.getChartAttr().getChartWidth()- ma20Paint.measureText(valueCv) - view.getContext().getResources().getDimension(ChartResDimens.bottom_chart_text_padding) * 2
                    , y, ma20Paint);
        }else{
            // Without a long press, the fixed title is drawn at the left padding in the title
            // colour, whatever isLeft is.
            canvas.drawText("OBV(30)", view.getContext().getResources().getDimension(ChartResDimens.bottom_chart_text_padding ) * 2, y, levelThreePaint);
        }
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new DecimalValueFormatter();
    }

    @Override
    public float getMaxValue(IOBV entity) {
        // Invalid entries report the lowest float, so they never push the axis up.
        return !entity.isObvValid() ? -Float.MAX_VALUE : entity.getObv();
    }

    @Override
    public float getMinValue(float min, IOBV entity) {
        // Invalid entries leave the running minimum untouched; with min 5 and a valid OBV of 3 the
        // result is 3.
        return  !entity.isObvValid() ? min : Math.min(min, entity.getObv());
    }

    public void setLineWidth(float width){
        ma20Paint.setStrokeWidth(width);
    }

}
