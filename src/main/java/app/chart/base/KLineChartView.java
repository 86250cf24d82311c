/*
 * Renders a candlestick chart as an abstract Android view, with a price area on top and an
 * indicator area below. The per-item drawing is delegated to two pluggable drawers. onDraw drives
 * each frame: it draws the grid, then, when sizes and data are present, calls computeRange to
 * store the visible index window and value bounds in chartAttr. Every later step reads those
 * bounds to turn values into pixels. drawMainCharts records highIndex and lowIndex, which
 * drawOverlays reads later in the same pass, so the drawing order matters. Selection state
 * (longPressed, tapSelected, selected index and y) comes from the base view.
 */
package app.chart.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.jd.jr.stock.kchart.bean.GapPointBean;
import com.jd.jr.stock.kchart.inter.IChartDraw;
import com.jd.jr.stock.kchart.inter.entity.IKLine;
import com.jd.jr.stock.kchart.inter.format.IDateTimeFormatter;
import com.jd.jr.stock.kchart.inter.format.IValueFormatter;

import app.stock.market.chart.kline.ChartColors;
import app.resources.ChartResDimens;
import app.stock.market.chart.kline.config.ChartDimens;
import app.chart.draw.KdjChartDraw;
import app.chart.draw.MacdChartDraw;
import app.chart.draw.MaxMinMarkDraw;
import app.chart.format2.DecimalValueFormatter;
import app.chart.util.GapDetector;
import app.chart.util.NumberUtils;
import kchart.view.base.BaseChartView;
import app.color.ThemeColors;

/**
 * K线图
 */
public abstract class KLineChartView extends BaseChartView {

  // ==================== 图表绘制相关 ====================

  /** 顶部图表绘制器 */
  public IChartDraw topChartDraw;

  /** 底部图表绘制器 */
  public IChartDraw bottomChartDraw;

  /** 日期时间格式化器 */
  public IDateTimeFormatter dateTimeFormatter;

  /** 值格式化器 */
  public IValueFormatter valueFormatter;

  // ==================== 画笔定义 ====================

  /** 网格线画笔 */
  public Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /** 文本画笔 */
  public Paint textPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);

  /** 选中标签文字画笔 */
  public Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /** 选中标签背景画笔 */
  public Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /** 十字线画笔 */
  public Paint selectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /** 缺口高亮画笔 */
  public Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  // ==================== 极值与缺口 ====================

  /** 最高价、最低价所在索引 */
  public int highIndex = -1;
  /**
   * -1 means no index has been recorded; drawOverlays skips the matching mark while the value is
   * -1.
   */
  public int lowIndex = -1;

  /** 当前检测到的缺口 */
  public GapPointBean gapPoint = null;

  // ==================== 线宽配置 ====================

  /** 线宽 */
  public float lineWidth;

  // ==================== 构造方法 ====================

  public KLineChartView(Context context) {
    // initPaints runs after the base constructor, so it can check chartManager and chartAttr. If
    // either is null, the paints keep their default Paint colours.
    super(context);
    initPaints();
  }

  /**
   * Same setup as the one-argument constructor, with XML attributes passed to the base view.
   */
  public KLineChartView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  /**
   * Same setup again, also passing the default style attribute to the base view.
   */
  public KLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaints();
  }

  // ==================== 初始化方法 ====================

  /**
   * 初始化画笔
   * 统一管理所有画笔的颜色和样式
   */
  private void initPaints() {
    // Returning here leaves chartAttr untouched and every paint uncoloured.
    if (chartManager == null || chartAttr == null) return;

    // 初始化图表配置
    chartAttr.setChildMinValue(ChartDimens.lineGap);
    // The child area's minimum starts at lineGap. The top padding comes from a dimension resource
    // and is truncated to whole pixels.
    chartAttr.setTopPadding((int) getResources().getDimension(ChartResDimens.chart_top_padding));

    // 网格线画笔
    gridPaint.setColor(ThemeColors.getColor(getContext(), ChartColors.shhxj_color_line));
    // The same strokeWidth feeds the half-stroke offsets in drawGrid and the row-gap formula in
    // drawReferenceLines.
    gridPaint.setStrokeWidth(ChartDimens.strokeWidth);

    // 选中标签文字画笔
    labelPaint.setColor(ThemeColors.getColor(getContext(), ChartColors.shhxj_color_bg_level_two));

    // 选中标签背景画笔
    boxPaint.setColor(ThemeColors.getColor(getContext(), ChartColors.shhxj_color_blue));

    // 文本画笔
    textPaint2.setColor(ThemeColors.getColor(getContext(), ChartColors.shhxj_color_level_three));

    // 缺口高亮画笔
    gapPaint.setColor(ThemeColors.getColor(getContext(), ChartColors.shhxj_color_bg_level_one));

    // 十字线画笔
    selectedLinePaint.setColor(ThemeColors.getColor(getContext(), ChartColors.shhxj_color_blue));
    // The crosshair uses the grid's stroke width until setSelectedLineWidth changes it.
    selectedLinePaint.setStrokeWidth(ChartDimens.strokeWidth);
  }

  // ==================== 绘制方法 ====================

  @Override
  public void onDraw(Canvas canvas) {
    // Without a manager or attributes nothing is drawn, and the base onDraw is skipped too.
    if (chartManager == null || chartAttr == null) return;

    // The save here pairs with the restore at the end of onDraw, so helpers that translate or
    // scale never leak state into super.onDraw.
    canvas.save();
    canvas.scale(1, 1);

    // 1. 绘制网格背景
    drawGrid(canvas);

    // 2. 检查数据
    if (chartAttr.getMaxCount() == 0 && noDataTextSet) {
      // The empty-data message needs noDataTextSet. With zero items and the flag unset, control
      // falls through to the loading message instead.
      drawCenteredText(canvas, noDataText);
    } else if (chartAttr.getChartWidth() != 0 && chartAttr.getMainAreaHeight() != 0 && chartAttr.getMaxCount() != 0) {

      // 3. 计算坐标范围
      computeRange();

      // 4. 绘制参考线
      drawReferenceLines(canvas);

      // 5. 绘制时间刻度
      drawTimeLabels(canvas);

      // 6. 绘制缺口 (如果有)
      drawGapHighlight(canvas);

      // 7. 绘制主图与副图
      drawMainCharts(canvas);

      // 8. 绘制坐标轴值
      drawAxisValues(canvas);

      // 9. 绘制最新值标签 (如果没有选中)
      drawLabelAt(canvas, !longPressed && !tapSelected ? chartAttr.getLastVisibleIndex() : chartAttr.getSelectedIndex());

      // 10. 绘制极值标注及选中信息
      drawOverlays(canvas);

    } else {
      // Reached when the chart width or main height is still 0, for example before layout, or when
      // there are no items and no empty-data text has been set.
      drawCenteredText(canvas, loadingMessage);
    }

    canvas.restore();
    super.onDraw(canvas);
  }

  /**
   * 绘制网格 在Canvas的保存状态生效
   *
   * @param canvas Canvas
   */
  public final void drawGrid(Canvas canvas) {
    //线宽的一半
    float width = ChartDimens.strokeWidth / 2;
    //主图顶部边框
    canvas.drawLine(0, chartAttr.getMainTop() + width, chartAttr.getChartWidth(), chartAttr.getMainTop() + width, gridPaint);
    // A second line lineGap below the top border gives the main area a double top edge.
    canvas.drawLine(0, chartAttr.getMainTop() + ChartDimens.lineGap, chartAttr.getChartWidth(), chartAttr.getMainTop() + ChartDimens.lineGap, gridPaint);
    //主图底部边框
    canvas.drawLine(0, chartAttr.getMainBottom(), chartAttr.getChartWidth(), chartAttr.getMainBottom(), gridPaint);
    // This mirrors the inner top line, lineGap above the bottom border.
    canvas.drawLine(0, chartAttr.getMainBottom() - ChartDimens.lineGap, chartAttr.getChartWidth(), chartAttr.getMainBottom() - ChartDimens.lineGap, gridPaint);

    // These two lines outline the child indicator area, one at its top and one at its bottom.
    canvas.drawLine(0, chartAttr.getChildTop(), chartAttr.getChartWidth(), chartAttr.getChildTop(), gridPaint);
    canvas.drawLine(0, chartAttr.getChildBottom(), chartAttr.getChartWidth(), chartAttr.getChildBottom(), gridPaint);

    // Vertical borders sit half a stroke inside the edges, for example x = 1 and chartWidth - 1
    // for a 2 px stroke.
    canvas.drawLine(width, chartAttr.getMainTop(), width, chartAttr.getChildBottom(), gridPaint);

    // This right border sits half a stroke in from chartWidth, matching the left border.
    canvas.drawLine(chartAttr.getChartWidth() - width, chartAttr.getMainTop(), chartAttr.getChartWidth() - width, chartAttr.getChildBottom(), gridPaint);
  }

  /**
   * 绘制缺口高亮
   * 在Canvas的保存状态生效
   *
   * @param canvas Canvas
   */
  public final void drawGapHighlight(Canvas canvas) {
      // The gap is reset on every pass, so a gap found in an earlier frame is not drawn once it
      // scrolls out of view.
      gapPoint = null;
      GapDetector detector = new GapDetector();
      // Scans from lastVisibleIndex down to firstVisibleIndex and stops at the first hit, so the
      // rightmost visible gap is the one shown.
      for (int i = chartAttr.getLastVisibleIndex(); i >= chartAttr.getFirstVisibleIndex() && null == gapPoint; i--) {
        // Items the safe getter cannot supply come back null and are passed over.
        IKLine kLine = (IKLine) getItemSafe(i);
        if (null != kLine) {
          // The detector also receives the visible window bounds, so the gap it reports is judged
          // against what is on screen.
          gapPoint = detector.detectGap(i, kLine, chartAttr.getFirstVisibleIndex(), chartAttr.getLastVisibleIndex());
        }
      }
      if(gapPoint!= null){
        //计算x轴
        float x = (chartManager.indexToX(gapPoint.position) + chartAttr.getTranslateX()) * chartAttr.getZoomScale();
        // A price of 0 maps to the bottom of the main area rather than through getVolumeY. The
        // same holds for the lower edge on the next line.
        float sy = gapPoint.maxPrice == 0 ? chartAttr.getMainBottom() : getChartManager().getVolumeY(gapPoint.maxPrice);
        float by = gapPoint.minPrice == 0 ? chartAttr.getMainBottom() : getChartManager().getVolumeY(gapPoint.minPrice);
        // The band starts half a labelSpacing right of the candle and runs to the main rect's
        // right edge. For example, width 600 in portrait gives labelSpacing 10, so the band starts
        // 5 px right of x.
        canvas.drawRect(x + chartAttr.getLabelSpacing() / 2, sy, chartAttr.getMainRect().right, by, gapPaint);
      }
  }

  /**
   * 绘制参考线
   * 在Canvas的保存状态生效
   *
   * @param canvas Canvas
   */
  public final void drawReferenceLines(Canvas canvas) {
    // This guard repeats onDraw's check, because the method is public and can be called on its
    // own.
    if (chartManager == null || chartAttr == null) return;

    // Row gap, for example (400 - 2*2 - 2*4) / 4 = 97 with mainAreaHeight 400, strokeWidth 2,
    // lineGap 4 and gridRows 4.
    float gap = (chartAttr.getMainAreaHeight()
        - ChartDimens.strokeWidth * 2
        - ChartDimens.lineGap * 2)
        / ChartDimens.gridRows;
    // The three horizontal lines sit at the vertical middle of the main area and one row gap above
    // and below it.
    float zeroY = chartAttr.getMainTop() + chartAttr.getMainHeight() / 2;
    canvas.drawLine(0, zeroY - gap,
        chartAttr.getChartWidth(),
        zeroY - gap, gridPaint);
    canvas.drawLine(0, zeroY,
        chartAttr.getChartWidth(),
        zeroY, gridPaint);
    canvas.drawLine(0, zeroY + gap,
        chartAttr.getChartWidth(),
        zeroY + gap, gridPaint);

    // These font metrics centre the level labels on their lines. baseline = (textHeight - bottom -
    // top) / 2 is reused by the label methods further down.
    Paint.FontMetrics metrics = textPaint2.getFontMetrics();
    float textHeight = metrics.descent - metrics.ascent;
    float baseline = (textHeight - metrics.bottom - metrics.top) / 2;

    if(bottomChartDraw instanceof KdjChartDraw){
      //如果有KDJ指标
      if (chartAttr.getChildMinValue() < 20) {
        // A KDJ level line is drawn only when the child range's lower bound, childMinValue, is
        // below it. The line sits at childBottom - (level - childMinValue) * volumeScale, for
        // example childBottom - 30 for level 20, childMinValue 0 and scale 1.5.
        float y = chartAttr.getChildBottom() - (20 - chartAttr.getChildMinValue()) * chartAttr.getVolumeScale();
        canvas.drawLine(0, y, chartAttr.getChartWidth(), y, gridPaint);
        String text = "20";
        // Labels are drawn at x 0 and shifted by baseline - textHeight/2 so the text straddles the
        // line.
        canvas.drawText(text, 0, y + baseline - textHeight/2, textPaint2);
      }
      if (chartAttr.getChildMinValue() < 50) {
        float y = chartAttr.getChildBottom() - (50 - chartAttr.getChildMinValue()) * chartAttr.getVolumeScale();
        canvas.drawLine(0, y, chartAttr.getChartWidth(), y, gridPaint);
        String text = "50";
        canvas.drawText(text, 0, y + baseline - textHeight/2, textPaint2);
      }
      if (chartAttr.getChildMinValue() < 80) {
        float y = chartAttr.getChildBottom() - (80 - chartAttr.getChildMinValue()) * chartAttr.getVolumeScale();
        canvas.drawLine(0, y, chartAttr.getChartWidth(), y, gridPaint);
        String text = "80";
        canvas.drawText(text, 0, y + baseline - textHeight/2, textPaint2);
      }
    }else if(bottomChartDraw instanceof MacdChartDraw){
      //如果有MACD指标
      float y = chartAttr.getChildBottom() + chartAttr.getChildMinValue() * chartAttr.getVolumeScale();
      // computeRange keeps the MACD range symmetric, so childMinValue is negative and this y is
      // the zero line. For example, range -5..5 with scale 10 puts it 50 px above childBottom.
      canvas.drawLine(0, y, chartAttr.getChartWidth(), y, gridPaint);
    }
  }

  /**
   * 绘制选中日期
   * 在Canvas的保存状态生效
   *
   * @param canvas Canvas
   */
  public final void drawSelectedDay(Canvas canvas) {
    // Nothing is drawn without a selection or when the selected index has no item.
    if(chartManager == null || null == chartAttr) return;

    if(longPressed || tapSelected){
      IKLine selectedItem = (IKLine) getItemSafe(chartAttr.getSelectedIndex());
      if(selectedItem == null) return;

      // No translateX term appears here because drawOverlays has already translated the canvas
      // before calling this method.
      float x = chartManager.indexToX(chartAttr.getSelectedIndex()) * chartAttr.getZoomScale();
      // The selected y pixel comes from getSelectedY. Outside mainTop..childBottom nothing is
      // drawn.
      float y = chartAttr.getSelectedY();

      // 选中位置超出图表范围时不绘制
      if (y < chartAttr.getMainTop() || y > chartAttr.getChildBottom()) {
        return;
      }

      // The vertical crosshair spans from the top of the main area to the bottom of the child
      // area.
      canvas.drawLine(x, chartAttr.getMainTop(), x, chartAttr.getChildBottom(), selectedLinePaint);
      // The horizontal crosshair runs from the first visible candle to at least the full chart
      // width.
      float startX = chartManager.indexToX(chartAttr.getFirstVisibleIndex()) * chartAttr.getZoomScale();
      float endX = chartManager.indexToX(chartAttr.getLastVisibleIndex()) * chartAttr.getZoomScale();
      if (endX < chartAttr.getChartWidth()) {
        endX = chartAttr.getChartWidth();
      }

      canvas.drawLine(startX, y, endX,
          y, selectedLinePaint);

      // The date label sits in a box just below the main area, aligned with the crosshair.
      String day = selectedItem.getDay();
      Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
      float txtHeight = fontMetrics.descent-fontMetrics.ascent;
      float textWidth = labelPaint.measureText(day);
      float halfWidth = textWidth / 2;
      // Fixed 10 px padding, used for both the box margin and the edge clearance.
      float padding = 10;
      float labelX = 0;
      // The label is centred on x unless that would come within halfWidth + padding of an edge.
      // For example, width 60 with padding 10 needs 40 px clearance on each side.
      if((x-startX) < (halfWidth+ padding)){
        //靠左边
        labelX = startX + padding;
      }else if(endX - x < (halfWidth+padding)){
        //靠右边
        labelX = endX - textWidth - padding;
      }else{
        //居中
        labelX = x-halfWidth;
      }
      // Zero corner radii make this a plain rectangle. It spans from mainBottom to one text height
      // plus padding below it.
      canvas.drawRoundRect(new RectF(labelX-padding, chartAttr.getMainBottom(),
          labelX+textWidth+padding, chartAttr.getMainBottom() + txtHeight + padding),0,0,boxPaint);
      // The text baseline is one text height below mainBottom, inside the box.
      canvas.drawText(day, labelX, chartAttr.getMainBottom() + txtHeight, labelPaint);
    }
  }


  /**
   * 绘制选中数值
   *
   * @param canvas Canvas
   */
  public final void drawSelectedValue(Canvas canvas) {
    // The text height from textPaint2 sets the height of the value box.
    if(this.chartManager == null || null == chartAttr) return;
    Paint.FontMetrics fontMetrics = textPaint2.getFontMetrics();
    float txtHeight = fontMetrics.descent-fontMetrics.ascent;
    if(longPressed || tapSelected){
      IKLine selectedItem = (IKLine) getItemSafe(chartAttr.getSelectedIndex());
      if(selectedItem == null) return;

      float x = 0;
      String valueText = "";
      // Selected y is in screen pixels; drawSelectedValue runs after drawOverlays restores the
      // canvas, so there is no translation here.
      float y = chartAttr.getSelectedY();
      // 选中位置超出图表范围时不绘制
      if (y < chartAttr.getMainTop() || y > chartAttr.getChildBottom()) {
        return;
      }

      // y in the main area is formatted as a price, and y in the child area as a child value,
      // using the child drawer's formatter when it has one. A y between the two areas leaves
      // valueText empty.
      if(0 <= y && y <= chartAttr.getMainBottom()){
        // A y in the main area is turned back into a price through pixelToValue.
        float value = chartManager.pixelToValue(y);
        valueText = formatValue(value);
      }else if(chartAttr.getChildTop() <= y && y <= chartAttr.getChildBottom()){
        // A y in the child area is turned back into an indicator value through scaleToValue.
        float value = chartManager.scaleToValue(y);
        if(bottomChartDraw != null && bottomChartDraw.getValueFormatter() != null){
          valueText = bottomChartDraw.getValueFormatter().format(value);
        }else{
          valueText = formatValue(value);
        }
      }
      // The box is one text height tall, centred on the crosshair y.
      float lineHeight = txtHeight/2;
      float labelWidth = labelPaint.measureText(valueText);

      // A candle in the right half of the screen puts the value box at the left edge (x 0).
      // Otherwise the box goes to the right edge, so it stays away from the selected candle.
      if (this.chartManager.valueToX(this.chartManager.indexToX(chartAttr.getSelectedIndex())) > chartAttr.getChartWidth() / 2) {
        x = 0;
        canvas.drawRoundRect(new RectF(x, y-lineHeight, labelWidth + x, y + lineHeight),0,0,boxPaint);
      } else {
        x = chartAttr.getChartWidth() - labelWidth;
        canvas.drawRoundRect(new RectF(x, y-lineHeight, chartAttr.getChartWidth(), y + lineHeight),0,0,boxPaint);
      }
      // getTextBaseline centres the text vertically on the crosshair line.
      float baseline = getTextBaseline(y);
      canvas.drawText(valueText, x, baseline, labelPaint);
    }
  }

  public float getTextBaseline(float y) {
    //获取画笔FontMetrics
    Paint.FontMetrics fontMetrics = textPaint2.getFontMetrics();
    // baseline = y + (descent - ascent)/2 - descent. For example, ascent -20 and descent 5 give y
    // + 12.5 - 5 = y + 7.5, which centres the glyph box on y.
    return y + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
  }

  /**
   * 绘制主图表
   * 在Canvas的保存状态生效
   *
   * @param canvas Canvas
   */
  public final void drawMainCharts(Canvas canvas) {

    // The drawers work in unscaled indexToX units, and the translate and scale below map them to
    // the screen.
    if(chartManager == null || chartAttr == null) return;

    canvas.save();

    //平移
    float tx = chartAttr.getTranslateX() * chartAttr.getZoomScale();
    // Translating by translateX*zoom and then scaling x by zoom gives screen x = (indexX +
    // translateX) * zoom. This is the same mapping the gap band uses.
    canvas.translate(tx, 0);
    //缩放
    canvas.scale(chartAttr.getZoomScale(), 1);

    // lastPoint and lastX carry the previous drawn item so each drawer can join it to the current
    // one.
    Object lastPoint = null;
    float lastX = 0;

    for (int i = chartAttr.getFirstVisibleIndex(); i <= chartAttr.getLastVisibleIndex(); i++) {
      Object currentPoint = getItemSafe(i);
      //计算i点的横坐标
      float currentPointX = chartManager.indexToX(i);

      // Skipped items leave lastPoint and lastX unchanged, so the next item is paired with the
      // last item that was drawn.
      if (currentPoint == null) continue;

      // On the first visible index the previous point is the item itself, so any connecting
      // segment has zero length.
      if (i == chartAttr.getFirstVisibleIndex()) {
        //第一根线initialX与lastX重合
        lastX = currentPointX;
        lastPoint = currentPoint;
      }
      if (topChartDraw != null) {
        // The top drawer is clipped to the main area by the mainTop and mainBottom bounds passed
        // in.
        topChartDraw.drawTranslated(lastPoint, currentPoint, lastX, currentPointX, canvas, this, i, chartAttr.getMainTop(), chartAttr.getMainBottom());
        if(topChartDraw instanceof MaxMinMarkDraw){
          //如果当前点是最高价或最低价,记录索引
          IKLine candle = (IKLine) currentPoint;
          // highIndex records an item whose high equals highestPrice, the plain maximum high found
          // in computeRange. On ties the last matching index wins.
          if(chartAttr.getHighestPrice() == candle.getHighPrice()){
            highIndex = i;
          }
          // lowIndex works the same way against lowestPrice, the plain minimum low.
          if(chartAttr.getLowestPrice() == candle.getLowPrice()){
            lowIndex = i;
          }
        }
      }

      if (bottomChartDraw != null) {
        // The bottom drawer gets the child area's bounds instead.
        bottomChartDraw.drawTranslated(lastPoint, currentPoint, lastX, currentPointX, canvas, this, i, chartAttr.getChildTop(), chartAttr.getChildBottom());
      }

      //重新记录值
      lastPoint = currentPoint;
      // These values become the previous point for the next index.
      lastX = currentPointX;
    }

    // Restoring here undoes the translate and scale before axis values and labels are drawn in
    // screen coordinates.
    canvas.restore();
  }

  /**
   * 绘制最新值标签
   *
   * @param canvas Canvas
   * @param index 数据索引
   */
  public final void drawLabelAt(Canvas canvas, int index) {
    // The label index is the last visible one with no selection, or the selected one otherwise.
    if (chartManager == null || chartAttr == null) return;

    Paint.FontMetrics metrics = textPaint2.getFontMetrics();
    float textHeight = metrics.descent - metrics.ascent;
    float baseline = (textHeight - metrics.bottom - metrics.top) / 2;

    /*
     * 计算该索引在图表中的横坐标
     */
    float indexX = this.getChartManager().indexToX(index);

    /*
     * 换算为屏幕坐标,判断是在竖中线的左边还是右边
     */
    boolean isLeft = this.getChartManager().valueToX(indexX) > this.getChartAttr().getChartWidth() / 2;

    //绘制主图表顶部价格
    if (index >= 0 && index < chartAttr.getMaxCount()) {
      // Out-of-range indexes, including -1 when nothing is selected, draw no labels.
      if (topChartDraw != null) {
        // Top labels sit one text height above the main area's top, using the baseline offset.
        float drawY = chartAttr.getMainTop() + baseline - textHeight ;
        topChartDraw.drawText(canvas, this, index, 0, drawY, isLeft);
      }

      //绘制副图表顶部价格
      if (bottomChartDraw != null) {
        // Child labels sit just inside the top of the child area.
        float drawY = chartAttr.getChildTop() + baseline;
        bottomChartDraw.drawText(canvas, this, index, 0, drawY, isLeft);
      }
    }
  }

  /**
   * 绘制坐标轴值
   *
   * @param canvas Canvas
   */
  public final void drawAxisValues(Canvas canvas) {
    // The axis labels are drawn only for the main area and only when a top drawer is set.
    if (chartManager == null || chartAttr == null) return;

    //获取字体度量
    Paint.FontMetrics metrics = textPaint2.getFontMetrics();

    float textHeight = metrics.descent - metrics.ascent;
    float baseline = (textHeight - metrics.bottom - metrics.top) / 2;
    //绘制顶部坐标轴标签
    if (topChartDraw != null) {
      // The top and bottom labels reach past the data bounds by verticalPadding * contentRatio.
      // For example, padding 10 and ratio 0.5 add 5 to the max and take 5 from the min.
      float offset = chartAttr.getVerticalPadding() * chartAttr.getContentRatio();
      String text = formatValue(chartAttr.getMainMaxValue() + offset);
      // The top value is drawn just under the top edge of the main area, at the left.
      canvas.drawText(text, 0, chartAttr.getMainTop() + baseline, textPaint2);

      //绘制底部坐标轴标签
      text = formatValue(chartAttr.getMainMinValue() - offset);
      // The bottom value is raised one text height so it sits above the bottom border.
      canvas.drawText(text, 0, chartAttr.getMainBottom() - textHeight + baseline, textPaint2);
    }
  }

  /**
   * Called only from onDraw after its null guard; this method has no guard of its own. The
   * translate plus indexToX*zoom gives screen x = indexX*zoom + translateX*zoom.
   */
  public final void drawTimeLabels(Canvas canvas) {// 绘制时间刻度
    canvas.save();
    float startX = chartAttr.getTranslateX()*chartAttr.getZoomScale();
    canvas.translate(startX, 0);
    //可见区域左右边界
    float leftEdge = chartManager.indexToX(chartAttr.getFirstVisibleIndex()) * chartAttr.getZoomScale();
    float rightEdge = chartManager.indexToX(chartAttr.getLastVisibleIndex()) * chartAttr.getZoomScale();
    for (int i = chartAttr.getFirstVisibleIndex(); i <= chartAttr.getLastVisibleIndex(); i++) {//遍历可见K线,绘制带时间的刻度线
      IKLine kLine = (IKLine)getItemSafe(i);
      // Items the safe getter returns as null get no tick.
      if (null == kLine) continue;
      float x = chartManager.indexToX(i) * chartAttr.getZoomScale();
      // Only items with a non-empty xTime get a tick and label.
      if(kLine.getxTime() != null && kLine.getxTime().length() > 0){
        // The tick is split into two pieces at the candle's high and low y, so it stops short of
        // the candle.
        float highY = getChartManager().getVolumeY(kLine.getHighPrice());
        float lowY = getChartManager().getVolumeY(kLine.getLowPrice());

        //绘制X轴坐标刻度,避开K线本身
        canvas.drawLine(x, chartAttr.getMainTop(), x, highY,gridPaint);
        canvas.drawLine(x, lowY, x, chartAttr.getMainBottom(), gridPaint);
        float labelWidth = textPaint2.measureText(kLine.getxTime());
        // A label is drawn only if it fits fully between the first and last visible candles, so
        // edge labels are dropped rather than clipped.
        if ((x - labelWidth / 2 > leftEdge)
            && (x + labelWidth / 2 < rightEdge)) {
          // Labels sit a fixed 30 px below the bottom of the main area.
          float drawY = chartAttr.getMainBottom()+ 30;
          canvas.drawText(kLine.getxTime(), x - labelWidth / 2, drawY, textPaint2);
        }
      }
    }
    canvas.restore();
  }

  /**
   * The price marks and the date label are drawn in a translated canvas. drawSelectedValue runs
   * after the restore, in screen coordinates.
   */
  public final void drawOverlays(Canvas canvas) {// 绘制极值标记和选中信息
    canvas.save();
    float startX = chartAttr.getTranslateX()*chartAttr.getZoomScale();
    canvas.translate(startX, 0);
    //绘制最高价标记
    if (topChartDraw instanceof MaxMinMarkDraw && highIndex != -1) {
      // The instanceof check also drops a null from the safe getter.
      Object item = getItemSafe(highIndex);
      if(item instanceof IKLine){
        //换算当前x坐标绘制
        float x_cursor = chartManager.indexToX(highIndex) * chartAttr.getZoomScale();
        ((MaxMinMarkDraw) topChartDraw).drawPriceMark(this, canvas, x_cursor, ((IKLine) item).getHighPrice(), highIndex, true);
      }
    }

    //绘制最低价标记
    if (topChartDraw instanceof MaxMinMarkDraw && lowIndex != -1) {
      // Same path for the low mark, passing false so the drawer renders it as the low.
      Object item = getItemSafe(lowIndex);
      if(item instanceof IKLine){
        //换算当前x坐标绘制
        float x_cursor = chartManager.indexToX(lowIndex) * chartAttr.getZoomScale();
        ((MaxMinMarkDraw) topChartDraw).drawPriceMark(this, canvas,x_cursor, ((IKLine) item).getLowPrice(), lowIndex, false);
      }
    }

    //绘制选中日期
    drawSelectedDay(canvas);

    canvas.restore();

    //绘制长按或点击的标签
    drawSelectedValue(canvas);
  }

  /**
   * The first call creates a DecimalValueFormatter and stores it, and later calls reuse it.
   */
  @Override
  public String formatValue(float value, int decimalInt) {
    if (getValueFormatter() == null) {
      setValueFormatter(new DecimalValueFormatter());
    }
    return getValueFormatter().format(value, decimalInt);
  }

  @Override
  public String formatValue(float value){
    // This overload ignores the value formatter and uses chartAttr's format pattern.
    return NumberUtils.formatWithPattern(value, chartAttr.getFormatPattern());
  }

  /**
   * 计算可见范围及主图、副图的最大最小值
   */
  public final void computeRange() {
    // computeRange must run before anything that reads the visible window or the main or child
    // bounds.
    if (chartManager == null || chartAttr == null) return;

    // With no long press or tap, selectedIndex is -1, meaning nothing is selected.
    if (!longPressed && !tapSelected) {
      // When a selection exists, the selected index is left as the gesture handling set it.
      chartAttr.setSelectedIndex(-1);
    }

    // The first visible index comes from the item under screen x 0.
    chartAttr.setFirstVisibleIndex(chartManager.pixelToIndex(chartManager.xToValue(0)));
    // The last visible index is taken from the index at screen x chartWidth, the right edge.
    chartAttr.setLastVisibleIndex(chartManager.pixelToIndex(chartManager.xToValue(chartAttr.getChartWidth())));

    // The bounds are seeded by the first non-null item in the window, which need not be the first
    // index.
    boolean isFirst = true;
    //遍历可见范围的数据
    for (int i = chartAttr.getFirstVisibleIndex(); i <= chartAttr.getLastVisibleIndex(); i++) {
      IKLine entity = (IKLine) getItemSafe(i);
      if (null == entity) continue;
      float maxPrice = entity.getHighPrice();
      float minPrice = entity.getLowPrice();
      if (isFirst) {
        isFirst = false;
        // The main bounds are seeded from the raw high and low. Later items go through the
        // drawer's own max and min.
        if (null != topChartDraw) {
          chartAttr.setMainMaxValue(maxPrice);
          chartAttr.setMainMinValue(minPrice);
          chartAttr.setHighestPrice(maxPrice);
          chartAttr.setLowestPrice(minPrice);
        }
        // Child bounds start at the int extremes so any real value replaces them. MACD's range
        // is symmetric about 0, so it starts at 0, which an invalid first point leaves as it is.
        if (null != bottomChartDraw) {
          boolean macd = bottomChartDraw instanceof MacdChartDraw;
          chartAttr.setChildMaxValue(macd ? 0 : Integer.MIN_VALUE);
          chartAttr.setChildMinValue(macd ? 0 : Integer.MAX_VALUE);
        }
      } else {
        if (null != topChartDraw) {
          // mainMaxValue and mainMinValue follow the drawer's own max and min, while highestPrice
          // and lowestPrice track only high and low prices for the max and min marks.
          chartAttr.setMainMaxValue(Math.max(chartAttr.getMainMaxValue(), topChartDraw.getMaxValue(entity)));
          chartAttr.setMainMinValue(topChartDraw.getMinValue(chartAttr.getMainMinValue(), entity));
          chartAttr.setHighestPrice(Math.max(chartAttr.getHighestPrice(), maxPrice));
          chartAttr.setLowestPrice(Math.min(chartAttr.getLowestPrice(), minPrice));
        }
      }
      // This runs for every item, including the seeding one, so the first item's indicator values
      // replace the seeds right away.
      if (null != bottomChartDraw) {
        if (bottomChartDraw instanceof MacdChartDraw) {
          //1.计算值域
          float max = Math.max(chartAttr.getChildMaxValue(), bottomChartDraw.getMaxValue(entity));
          float min = bottomChartDraw.getMinValue(chartAttr.getChildMinValue(), entity);
          //2.重新计算最大值
          if (Math.abs(max) > Math.abs(min)) {
            chartAttr.setChildMaxValue(Math.abs(max));
            chartAttr.setChildMinValue(-Math.abs(max));
          } else {
            chartAttr.setChildMaxValue(Math.abs(min));
            chartAttr.setChildMinValue(-Math.abs(min));
          }
          //3.最高值和最低值应该是绝对值最高的值的相反数
        } else {
          // Outside MACD, the child bounds grow with the drawer's max and its min-combining
          // function.
          chartAttr.setChildMaxValue(Math.max(chartAttr.getChildMaxValue(), bottomChartDraw.getMaxValue(entity)));
          if (null != bottomChartDraw) {
            chartAttr.setChildMinValue(bottomChartDraw.getMinValue(chartAttr.getChildMinValue(), entity));
          }
        }
      }
    }

    // fixZeroRange runs before updateScale and the volume scale below so a flat range never gives
    // a zero divisor.
    fixZeroRange();
    chartAttr.updateScale();

    // Pixels per child unit. For example, child height 120 with range 20..80 gives 2.
    chartAttr.setVolumeScale(chartAttr.getChildHeight() * 1f / (chartAttr.getChildMaxValue() - chartAttr.getChildMinValue()));
  }

  /**
   * 校正零值范围
   * 最大值与最小值相等时扩大范围
   */
  public void fixZeroRange() {
    // Unequal bounds are written back as they are; only a flat range is widened.
    if (chartAttr.getMainMaxValue() != chartAttr.getMainMinValue()) {
      chartAttr.setMainMaxValue(chartAttr.getMainMaxValue());
      chartAttr.setMainMinValue(chartAttr.getMainMinValue());
    } else {
      // A flat range is widened by 5% on each side. For example, 10 becomes 9.5..10.5.
      chartAttr.setMainMaxValue(chartAttr.getMainMaxValue() + Math.abs(chartAttr.getMainMaxValue() * 0.05f));
      chartAttr.setMainMinValue(chartAttr.getMainMinValue() - Math.abs(chartAttr.getMainMinValue() * 0.05f));
      // When the value is 0, 5% of it is still 0, so the max is forced to 1, giving the range
      // 0..1.
      if (chartAttr.getMainMaxValue() == 0) {
        chartAttr.setMainMaxValue(1);
      }
    }
    // The child range gets the same widening and the same zero fallback.
    if (chartAttr.getChildMaxValue() == chartAttr.getChildMinValue()) {
      chartAttr.setChildMaxValue(chartAttr.getChildMaxValue() + Math.abs(chartAttr.getChildMaxValue() * 0.05f));
      chartAttr.setChildMinValue(chartAttr.getChildMinValue() - Math.abs(0.05f * chartAttr.getChildMinValue()));
      if (chartAttr.getChildMaxValue() == 0) {
        chartAttr.setChildMaxValue(1);
      }
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The scroll translation is reapplied for the new size, using the base view's scrollX.
    setTranslateScrollX(scrollX);
    if (chartAttr != null && chartManager != null) {
      // Label spacing is width/100 in landscape and width/60 in portrait. For example, 1200 px in
      // landscape gives 12.
      chartAttr.setLabelSpacing(chartAttr.getChartWidth() / (isLandscape() ? 100f:60f));
    }
  }

  // ==================== Getter 和 Setter 方法 ====================

  public void setTopChartDraw(IChartDraw topChartDraw) {
    // Unlike setBottomChartDraw, this setter does not invalidate, so the new drawer appears on the
    // next redraw.
    this.topChartDraw = topChartDraw;
  }

  public IChartDraw getTopChartDraw() {
    return this.topChartDraw;
  }

  public void setBottomChartDraw(IChartDraw bottomChartDraw) {
    this.bottomChartDraw = bottomChartDraw;
    // Invalidating schedules a redraw so the new indicator area shows at once.
    invalidate();
  }

  public IDateTimeFormatter getDateTimeFormatter() {
    return dateTimeFormatter;
  }

  public void setDateTimeFormatter(IDateTimeFormatter dateTimeFormatter) {
    this.dateTimeFormatter = dateTimeFormatter;
  }

  public IValueFormatter getValueFormatter() {
    return valueFormatter;
  }

  public void setValueFormatter(IValueFormatter valueFormatter) {
    this.valueFormatter = valueFormatter;
  }

  public Paint getSelectedLinePaint() {
    return selectedLinePaint;
  }

  public void setSelectedLineWidth(float width) {
    // This changes only the crosshair's stroke, not the grid's.
    selectedLinePaint.setStrokeWidth(width);
  }

  public Paint getTextPaint() {
    return textPaint2;
  }

  public void setTextSize(float textSize) {
    // The text and label paints are kept at the same size.
    textPaint2.setTextSize(textSize);
    labelPaint.setTextSize(textSize);
  }

  public float getTextSize() {
    return textPaint2.getTextSize();
  }

  public void setLineWidth(float width) {
    this.lineWidth = width;
  }

  public float getLineWidth() {
    return this.lineWidth;
  }

  public int getItemCount(){
    // Returns 0 when there are no chart attributes.
    return chartAttr == null?0: chartAttr.getMaxCount();
  }

}
