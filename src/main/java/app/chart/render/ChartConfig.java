/*
 * Holds the chart's pixel geometry, value ranges, and visible-index, zoom and selection state,
 * which CoordinateMapper turns into pixel positions and back. Callers set the main rectangle and
 * the main value range first, then call updateScale so candleScale and contentRatio match them.
 * Getters based on a rectangle return 1, or 0 for the child height, while that rectangle is null,
 * so the mapping math stays finite before layout.
 */
package app.chart.render;

import android.graphics.Rect;

import app.stock.market.chart.kline.config.ChartDimens;

/**
 * Mutable layout and scale state read by CoordinateMapper. Fields are public and may be written
 * directly. Only setGridRowCount, getZoomScale, getMainMaxValue and getHighestPrice guard their
 * values.
 */
public class ChartConfig {

    /**
     * 最小涨跌幅
     */
    public float minChangeRange;
    /**
     * 主图最小值
     */
    public float mainMinValue;

    /**
     * 最低价
     */
    public float lowestPrice;

    /**
     * 主图起点坐标
     */
    public Rect mainRect;

    /**
     * 指标图起点坐标
     */
    public Rect childRect;

    /**
     * 第一个可见数据的索引
     */
    public int firstVisibleIndex = 0;

    /**
     * 最后一个可见数据的索引
     */
    public int lastVisibleIndex = 0;

    /**
     * 网格行数
     */
    public int gridRowCount = 4;

    /**
     * 图表宽度
     */
    public int chartWidth = 0;
    /**
     * 蜡烛图比例
     */
    public float candleScale = 1;
    /**
     * 最后一个数据的横坐标,即内容宽度
     */
    public float contentWidth = 0;

    /**
     * 每种之间间隔
     */
    public float labelSpacing = 5;

    /**
     * 主图区域高度
     */
    public float mainAreaHeight = 0;

    /**
     * 主图最大值
     */
    public float mainMaxValue;

    /**
     * Only stored and returned through its getter and setter here.
     */
    public float maxChangeRange;

    /**
     * 副图区域高度
     */
    public float childAreaHeight = 0;

    /**
     * X平移距离
     */
    public float translateX = Float.MIN_VALUE;

    /**
     * Neither updateScale nor CoordinateMapper reads these two paddings; vertical layout uses
     * ChartDimens.padding and verticalPadding instead.
     */
    public int bottomPadding;

    public int topPadding;

    /**
     * Index of the selected item, stored as given with no check against maxCount.
     */
    public int selectedIndex;

    /**
     * Lower bound of the child area's range; scaleToValue maps childRect.bottom to this value.
     */
    public float childMinValue;

    /**
     * Horizontal zoom factor. getZoomScale reads a stored 0 as 1, which keeps CoordinateMapper's
     * divisions defined, but the field itself keeps 0.
     */
    public float zoomScale = 1;

    /**
     * Value units per vertical pixel in the main area, set by updateScale as the reciprocal of
     * candleScale and read by pixelToValue.
     */
    public float contentRatio = 1;

    /**
     * Has a getter but no setter, so only direct field writes change it from 0.
     */
    public float offsetRatio = 0;

    /**
     * 最高价
     */
    public float highestPrice;

    /**
     * 指标比例
     */
    public float volumeScale = 1;

    /**
     * Number of data items; pixelToIndex searches indices 0 to maxCount - 1.
     */
    public int maxCount;

    public float selectedY;

    /**
     * Upper bound of the child area's range; valueToY places it at childRect.top plus
     * ChartDimens.offset.
     */
    public float childMaxValue;

    /**
     * decimalDigits and formatPattern are independent, so setting one leaves the other unchanged;
     * callers keep them matched, for example 2 with 0.00.
     */
    public int decimalDigits = 2;

    public String formatPattern = "0.00";

    /**
     * Extra pixels above and below the main area, on top of ChartDimens.padding, used by
     * updateScale, getVolumeY and pixelToValue.
     */
    public int verticalPadding = 0;

    /**
     * Returns null until setMainRect is called.
     */
    public Rect getMainRect() {
        return mainRect;
    }


    /**
     * Falls back to 1 when mainRect is null.
     */
    public int getMainTop() {
        return mainRect == null ? 1 : mainRect.top;
    }

    /**
     * Pixels per value unit in the main area, derived by updateScale and read by getVolumeY.
     */
    public float getCandleScale() {
        return candleScale;
    }


    public float getMaxChangeRange() {
        return maxChangeRange;
    }

    /**
     * A zero mainMaxValue is replaced by 1 in the field itself. After this getter runs, direct
     * field reads also see 1.
     */
    public float getMainMaxValue() {
        if (mainMaxValue == 0) {
            mainMaxValue = 1;
        }
        return mainMaxValue;
    }

    public float getHighestPrice() {
        // Same rule as mainMaxValue: a stored 0 becomes 1 on first read.
        if (highestPrice == 0) {
            highestPrice = 1;
        }
        return highestPrice;
    }

    public float getMinChangeRange() {
        return minChangeRange;
    }


    public float getMainMinValue() {
        return mainMinValue;
    }


    public float getLowestPrice() {
        return lowestPrice;
    }


    public int getTopPadding() {
        return topPadding;
    }


    public float getContentRatio() {
        return contentRatio;
    }

    /**
     * Defaults to Float.MIN_VALUE, the smallest positive float and not a negative one, so an unset
     * offset shifts x by a negligible amount.
     */
    public float getTranslateX() {
        return translateX;
    }


    public float getSelectedY() {
        return selectedY;
    }


    /**
     * Visible width in pixels; isFullyScrolled compares contentWidth with this width divided by
     * the zoom.
     */
    public void setChartWidth(int chartWidth) {
        this.chartWidth = chartWidth;
    }

    public float getContentWidth() {
        return contentWidth;
    }


    public void setChildAreaHeight(float childAreaHeight) {
        this.childAreaHeight = childAreaHeight;
    }


    public void setMaxCount(int count) {
        this.maxCount = count;
    }


    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
    }


    public void setFirstVisibleIndex(int firstVisibleIndex) {
        this.firstVisibleIndex = firstVisibleIndex;
    }


    public void setLastVisibleIndex(int lastVisibleIndex) {
        this.lastVisibleIndex = lastVisibleIndex;
    }


    /**
     * Clamps to at least one row, so 0 or a negative count becomes 1.
     */
    public void setGridRowCount(int gridRowCount) {
        if (gridRowCount < 1) {
            gridRowCount = 1;
        }
        this.gridRowCount = gridRowCount;
    }


    public void setContentWidth(float contentWidth) {
        this.contentWidth = contentWidth;
    }


    /**
     * Horizontal pixels between items before zoom; indexToX multiplies an index by this value, so
     * index 3 with spacing 5 gives 15.
     */
    public void setLabelSpacing(float labelSpacing) {
        this.labelSpacing = labelSpacing;
    }


    public void setMainAreaHeight(float mainAreaHeight) {
        this.mainAreaHeight = mainAreaHeight;
    }


    public void setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }


    /**
     * Pixels per unit in the child area, read by valueToY; nothing here derives it from the child
     * range.
     */
    public void setVolumeScale(float volumeScale) {
        this.volumeScale = volumeScale;
    }


    /**
     * Stored by reference, so later changes to the Rect's edges show up in every getter that reads
     * it.
     */
    public void setMainRect(Rect mainRect) {
        this.mainRect = mainRect;
    }

    public int getChildBottom() {
        return childRect == null ? 1 : childRect.bottom;
    }

    /**
     * Child height less ChartDimens.offset, which matches the offset valueToY adds below
     * childRect.top; returns 0 without a rectangle.
     */
    public float getChildHeight() {
        return childRect == null ? 0 : childRect.height() - ChartDimens.offset;
    }

    public float getVolumeScale() {
        return volumeScale;
    }

    public Rect getChildRect() {
        return childRect;
    }


    public int getChildTop() {
        return childRect == null ? 1 : childRect.top;
    }

    public float getChildAreaHeight() {
        return childAreaHeight;
    }

    public void setChildMaxValue(float childMaxValue) {
        this.childMaxValue = childMaxValue;
    }

    public float getChildMaxValue() {
        return childMaxValue;
    }


    public float getChildMinValue() {
        return childMinValue;
    }


    public int getBottomPadding() {
        return bottomPadding;
    }

    public int getChartWidth() {
        return chartWidth;
    }


    public String getFormatPattern() {
        return formatPattern;
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }


    public void setTranslateX(float translateX) {
        this.translateX = translateX;
    }


    public void setSelectedY(float selectedY) {
        this.selectedY = selectedY;
    }


    /**
     * Stores any value, including 0.
     */
    public void setZoomScale(float zoomScale) {
        this.zoomScale = zoomScale;
    }

    public int getGridRowCount() {
        return gridRowCount;
    }

    public int getMaxCount() {
        return maxCount;
    }


    public float getOffsetRatio() {
        return offsetRatio;
    }


    public float getLabelSpacing() {
        return labelSpacing;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public float getZoomScale() {
        return zoomScale == 0 ? 1f : zoomScale;
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * 获取第一个可见数据的索引
     *
     * @return int
     */
    public int getFirstVisibleIndex() {
        return firstVisibleIndex;
    }

    /**
     * 获取最后一个可见数据的索引
     *
     * @return int
     */
    public int getLastVisibleIndex() {
        return lastVisibleIndex;
    }

    /**
     * pixelToValue measures upward from this edge.
     */
    public int getMainBottom() {
        return mainRect == null ? 1 : mainRect.bottom;
    }

    public float getMainAreaHeight() {
        return mainAreaHeight;
    }

    /**
     * Integer height, which getVolumeY halves with integer division, so 401 gives a centre offset
     * of 200.
     */
    public int getMainHeight() {
        return mainRect == null ? 1 : mainRect.height();
    }

    public void setMainMaxValue(float mainMaxValue) {
        this.mainMaxValue = mainMaxValue;
    }

    public void setHighestPrice(float highestPrice) {
        this.highestPrice = highestPrice;
    }

    public void setMinChangeRange(float minChangeRange) {
        this.minChangeRange = minChangeRange;
    }

    public void setMainMinValue(float mainMinValue) {
        this.mainMinValue = mainMinValue;
    }


    public void setLowestPrice(float lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    /**
     * Stored by reference like mainRect; the child getters fall back while it is null.
     */
    public void setChildRect(Rect childRect) {
        this.childRect = childRect;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /**
     * Not checked against decimalDigits.
     */
    public void setFormatPattern(String formatPattern) {
        this.formatPattern = formatPattern;
    }

    /**
     * Requires mainRect to be set. Usable height is the main height minus padding and
     * verticalPadding on both sides and four spacings. Example: height 400, padding 10,
     * verticalPadding 0, spacing 5 leaves 360. A range of 36 gives candleScale 10 px per unit and
     * contentRatio 0.1 unit per px. candleScale changes only for a positive range; contentRatio
     * always changes. getMainMaxValue may turn a zero mainMaxValue into 1 first.
     */
    public void updateScale() {
        float heightDifference = getMainMaxValue() - getMainMinValue();
        if (heightDifference > 0) {
            //蜡烛图比例
            this.candleScale = (getMainRect().height()
                    - 2 * (ChartDimens.padding + verticalPadding) - 4 * ChartDimens.spacing) / (heightDifference);
        }
        //坐标系上，值和像素的比例值
        this.contentRatio = heightDifference / (getMainRect().height() - 2 * (ChartDimens.padding + verticalPadding) - 4 * ChartDimens.spacing);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setMaxChangeRange(float maxChangeRange) {
        this.maxChangeRange = maxChangeRange;
    }

    public void setChildMinValue(float childMinValue) {
        this.childMinValue = childMinValue;
    }

}
