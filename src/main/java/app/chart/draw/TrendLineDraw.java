/*
 * Draws the intraday line. Each call joins the previous and current points' cv values through the
 * chart manager's volume-line mapping. At points that carry a time label, it also adds a grid line
 * and the centred label below the plot. The constructor sets colours only, so stroke widths and
 * the label text size stay at Paint defaults until the setters are called. No legend is drawn, and
 * the axis range is the plain minimum and maximum of cv.
 */
package app.chart.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jr.stock.kchart.inter.IChartDraw;
import com.jd.jr.stock.kchart.inter.entity.ITrendLine;
import com.jd.jr.stock.kchart.inter.format.IValueFormatter;

import app.stock.market.chart.kline.ChartColors;
import app.chart.format2.DecimalValueFormatter;
import app.color.ThemeColors;
import kchart.view.base.BaseChartView;

/**
 * 分时图
 */

public class TrendLineDraw implements IChartDraw<ITrendLine> {

    public Context mContext;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint bluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public TrendLineDraw(BaseChartView view) {
        mContext = view.getContext();
        textPaint.setColor(ThemeColors.getColor(mContext, ChartColors.chart_text));
        linePaint.setColor(ThemeColors.getColor(mContext, ChartColors.shhxj_color_line));
        bluePaint.setColor(ThemeColors.getColor(mContext, ChartColors.shhxj_color_blue));
    }

    @Override
    public void drawTranslated(@Nullable ITrendLine lastPoint, @NonNull ITrendLine curPoint, float lastX, float curX, @NonNull Canvas canvas, @NonNull BaseChartView view, int position, int minVolumeTop, int maxVolumeBottom) {
        // The first point has no predecessor, so it draws nothing.
        if(view.getChartManager() == null || lastPoint == null){
            return;
        }
        if(view.getChartAttr() == null){
            return;
        }
        //避免每一个 都会画x轴刻度
        if(curPoint.getxTime()!=null&&curPoint.getxTime().length()>0){
            canvas.drawLine(curX-1,minVolumeTop,curX+2, maxVolumeBottom,linePaint);
            // The label is centred on curX, 30 pixels below maxVolumeBottom; at curX 200, a
            // 40-pixel label starts at 180.
            canvas.drawText(curPoint.getxTime(), curX - textPaint.measureText(curPoint.getxTime()) / 2, maxVolumeBottom + 30, textPaint);
        }
        view.getChartManager().drawVolumeLine(canvas, bluePaint, lastX, lastPoint.getCv(), curX, curPoint.getCv());

    }

    @Override
    public void drawText(@NonNull Canvas canvas, @NonNull BaseChartView view, int position, float x, float y, boolean isLeft) {

    }

    /**
     * Sets the stroke of the price line itself, which is separate from setLineWidth, the grid-line
     * stroke.
     */
    public void setBlueStrokeWidth(float width){
        bluePaint.setStrokeWidth(width);

    }

    public void setTextSize(float s){
        textPaint.setTextSize(s);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new DecimalValueFormatter();
    }

    @Override
    public float getMaxValue(ITrendLine point) {
        return point.getCv();
    }

    @Override
    public float getMinValue(float min, ITrendLine point) {
        // Every point counts, since there is no validity flag here.
        return Math.min(min, point.getCv());
    }

    public void setLineWidth(float width){
        linePaint.setStrokeWidth(width);
    }


}
