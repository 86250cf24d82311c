/*
 * Converts between data indices, horizontal pixels and values, reading every scale, offset and
 * rectangle from the ChartConfig it holds. Horizontally, indexToX places an index by labelSpacing,
 * valueToX and xToValue apply translateX and zoom, and searchIndex runs the reverse lookup by
 * binary search. Vertically, getVolumeY and pixelToValue map the main area through candleScale and
 * contentRatio, while valueToY and scaleToValue map the child area. The draw helpers only convert
 * values to y before calling Canvas.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.stock.market.chart.kline.config.ChartDimens;

/**
 * 坐标映射工具类
 */
public class CoordinateMapper {

    /**
     * Public and non-final, so callers may swap in another config; every mapping reads it afresh
     * on each call.
     */
    public ChartConfig config = new ChartConfig();

    /**
     * Binary search over start..end for the index whose indexToX is nearest to location, which
     * relies on positions rising with index for a positive labelSpacing; when two indices remain,
     * a tie goes to start. Example: with spacing 5, location 12 over 0..4 checks mid 2 at 10,
     * moves to 2..4, checks 3 at 15, moves to 2..3, then distances 2 and 3 pick 2.
     */
    public int searchIndex(float location, int start, int end) {
        if (end == start) {
            return start;
        }

        if (end - start == 1) {
            float startValue = indexToX(start);
            float endValue = indexToX(end);
            return !(Math.abs(location - startValue) <= Math.abs(location - endValue)) ? end : start;
        }
        final int mid = (end - start) / 2 + start;
        float x = indexToX(mid);
        if (location < x) {
            return searchIndex(location, start, mid);
        } else if (location > x) {
            return searchIndex(location, mid, end);
        } else {
            return mid;
        }
    }

    /**
     * Treats the item's unzoomed position as a screen x and undoes zoom and translateX on it.
     */
    public float indexToValue(int index) {
        return xToValue(indexToX(index));
    }

    /**
     * With maxCount 0 or less, the range collapses to index 0. x is compared with indexToX
     * directly, without translateX or zoom.
     */
    public int pixelToIndex(float x) {
        return config == null ? 0 : searchIndex(x, 0, config.getMaxCount() > 0 ? config.getMaxCount() - 1 : 0);
    }

    public float pixelToValue(float pixelY) {
        // Inverse of the main-area vertical mapping. The parameter is a vertical pixel: its
        // distance above the padded bottom, times contentRatio, is added to mainMinValue.
        return config.getMainMinValue() + (config.getMainBottom() - pixelY - ChartDimens.padding - config.getVerticalPadding() - (2 * ChartDimens.spacing)) * config.getContentRatio();
    }


    public float xToValue(float x) {
        // Inverse of valueToX: x = (value + translateX) * zoom, value = x / zoom - translateX.
        return config == null ? x : (x / config.getZoomScale() + (-config.getTranslateX()));
    }

    /**
     * Shifts by translateX, then zooms, so x 10 with translateX 5 and zoom 2 gives 30; without a
     * config x is returned unchanged.
     */
    public float valueToX(float x) {
        return config == null ? x : (x + config.getTranslateX()) * config.getZoomScale();
    }


    public float scaleToValue(float pixelY) {
        // Linear map over the child area: childBottom maps to childMinValue and childTop maps to
        // childMaxValue.
        return (config.getChildMaxValue() - config.getChildMinValue()) * ((config.getChildBottom() - pixelY) / (config.getChildBottom() - config.getChildTop())) + config.getChildMinValue();
    }

    /**
     * Maps both ends through the main-area getVolumeY, not the child-area valueToY.
     */
    public void drawVolumeLine(Canvas canvas, Paint paint, float startX, float startValue, float stopX, float stopValue) {
        canvas.drawLine(startX,
                getVolumeY(startValue),
                stopX,
                getVolumeY(stopValue),
                paint);
    }


    public float getVolumeY(float value) {
        if (config == null || config.getMainRect() == null) {
            return 0;
        }
        // A flat range has no usable scale, so every value is drawn at the main area's vertical
        // centre.
        if (config.getMainMaxValue() == config.getMainMinValue()) {
            return config.getMainTop() + config.getMainHeight() / 2;
        }
        // mainMaxValue lands at the padded top. Each unit below it moves down candleScale pixels.
        return config.getMainRect().top + ChartDimens.padding + config.getVerticalPadding() + 2 * ChartDimens.spacing + (config.getMainMaxValue() - value) * config.getCandleScale();

    }

    /**
     * True when the unzoomed content is at least the chart width divided by zoom; for example,
     * width 1000 and zoom 2 need contentWidth 500 or more. Also true without a config.
     */
    public boolean isFullyScrolled() {
        return config == null ? true : (config.getContentWidth() >= (config.getChartWidth() / config.getZoomScale()));
    }


    /**
     * Unzoomed and untranslated position: the index times labelSpacing.
     */
    public float indexToX(int index) {
        return config == null ? 0 : index * config.getLabelSpacing();
    }

    public float valueToY(float value) {
        // childMaxValue lands at childRect.top + offset. Each unit below it moves down volumeScale
        // pixels.
        return config == null || config.getMainRect() == null || config.getChildRect() == null ? 0 : (config.getChildMaxValue() - value) * config.getVolumeScale() + config.getChildRect().top + ChartDimens.offset;
    }

    public void drawPath(Canvas canvas, Paint paint, Path path) {
        canvas.drawPath(path, paint);
    }

    /**
     * Maps both ends through the child-area valueToY; x coordinates pass through as pixels.
     */
    public void drawLine(final Canvas canvas, final Paint paint, final float startX, final float startVal, final float endX, final float endValue) {
        canvas.drawLine(startX,
                valueToY(startVal),
                endX,
                valueToY(endValue),
                paint);
    }

    public ChartConfig getConfig() {
        return config;
    }

}
