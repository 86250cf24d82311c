/*
 * Abstract chart container that turns touch input into horizontal scrolling, pinch zoom and
 * crosshair selection for subclasses that draw the data. Every touch goes through onTouchEvent,
 * which updates the touch flags and then feeds the gesture and scale detectors; their callbacks
 * come back to onScroll, onFling, onScale, onLongPress and onSingleTapUp. The view keeps its own
 * scrollX, clamped between getMinScrollX and getMaxScrollX, and onScrollChanged turns it into the
 * translateX stored on the shared ChartConfig. onSizeChanged calls layoutChart to build the main
 * and child rects, which tap handling and centered text read, and a DataSetObserver on the adapter
 * resyncs the item count and scroll range whenever the data changes.
 */
package kchart.view.base;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import com.jd.jr.stock.kchart.inter.IAdapter;

import app.stock.market.chart.kline.ChartColors;
import app.resources.ChartResDimens;
import app.chart.listener.ChartListener;
import app.chart.listener.RefreshListener;
import app.chart.render.ChartConfig;
import app.chart.render.CoordinateMapper;
import app.color.ThemeColors;
import androidx.core.view.GestureDetectorCompat;

/**
 * 图表绘制的基类，主要是对touch事件的拖拽，界面布局
 * 和 滑动，缩放等事件的处理
 */
public abstract class BaseChartView extends RelativeLayout implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Taken from chartManager.getConfig() in init; most methods return early when either
     * chartManager or chartAttr is null.
     */
    public ChartConfig chartAttr;

    public IAdapter adapter;
    public CoordinateMapper chartManager;
    //惯性滑动处理
    public OverScroller scroller;
    //手势操作类
    public GestureDetectorCompat gestureHelper;
    //缩放手势处理类
    public ScaleGestureDetector scaleDetector;
    //主图占绘制区域高度的比例
    public float splitRatio = 0.65f;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //十字线是否显示在x轴的某个数据点上
    public boolean tapSelected = false;
    //是否长按
    public boolean longPressed = false;
    //当前是否多指触摸屏幕
    public boolean multiTouch = false;
    //是否正在触摸
    public boolean touching = false;
    //是否已经完成布局
    public boolean layoutDone;
    //当前是否可以滑动
    public boolean scrollEnabled = true;
    //当前是否可以缩放
    public boolean scaleEnabled = true;
    //是否启动加载更多
    public boolean loadMoreEnabled;

    /**
     * Horizontal offset kept by this class, in pixels divided by the zoom factor; the overridden
     * scrollTo writes it, so the view itself is never moved through View scrolling.
     */
    public int scrollX = 0;
    //数据加载中文案
    public String loadingMessage = "数据加载中...";
    //手动展示数据为空的文案
    public String noDataText = "";
    //是否正在加载
    public boolean loading;
    //是否手动置空数据
    public boolean noDataTextSet;
    //外部的点击事件监听器
    public ChartListener touchListener = null;
    //加载更多数据的监听器
    public RefreshListener loadMoreListener = null;


    //按下时的坐标
    public float downX = 0;
    public float downY = 0;

    public BaseChartView(Context context) {
        super(context);
        init();
    }

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * 初始化所需要的属性
     */
    public final void init() {
        // ViewGroups skip onDraw by default, so without this subclasses drawing in onDraw would
        // never be called.
        setWillNotDraw(false);
        chartManager = new CoordinateMapper();
        chartAttr = chartManager.getConfig();
        gestureHelper = new GestureDetectorCompat(getContext(), this);
        scaleDetector = new ScaleGestureDetector(getContext(), this);
        scroller = new OverScroller(getContext());
        textPaint.setColor(ThemeColors.getColor(getContext(), ChartColors.chart_text));
        textPaint.setTextSize(getResources().getDimension(ChartResDimens.chart_text_size_14));
    }

    public abstract String formatValue(float value, int decimals);

    public boolean isTouching() {
        return touching;
    }

    public abstract String formatValue(float value);

    /**
     * 配置当前图表view的主要区域，主要是配置视图宽度，以及主图和子图区域的布局
     *
     * @param width  当前图表的宽度
     * @param height 当前图表的高度
     */
    public void layoutChart(int width, int height) {
        if (chartManager == null || chartAttr == null) {
            return;
        }
        // The width is stored here and read back through getChartWidth as the right edge of
        // both rects and the tap bounds.
        chartAttr.setChartWidth(width);
        //计算绘制图形的区域
        int available = height - chartAttr.getTopPadding() - chartAttr.getBottomPadding();
        // The padded height is split by splitRatio; for example height 1000, top padding 20 and
        // bottom padding 30 give 950, so the main area is 617.5 and the child area 332.5.
        chartAttr.setMainAreaHeight(available * splitRatio);
        chartAttr.setChildAreaHeight(available * (1 - splitRatio));
        //设置主图区域的矩形
        chartAttr.setMainRect(new Rect(0, chartAttr.getTopPadding(),
                chartAttr.getChartWidth(),
                chartAttr.getTopPadding() + (int) chartAttr.getMainAreaHeight()));
        //子图区域在主图下方
        chartAttr.setChildRect(new Rect(0, chartAttr.getMainBottom() + 40,
                chartAttr.getChartWidth(),
                chartAttr.getMainBottom() + (int) chartAttr.getChildAreaHeight()));

        // Set only after both rects exist.
        layoutDone = true;
    }

    /**
     * 处理惯性滑动
     */

    @Override
    public void computeScroll() {
        super.computeScroll();
        //计算当前滑动距离区分是否时手动滑动还是自动滑动
        if (scroller.computeScrollOffset()) {
            // A fling that is still running when a finger touches down is stopped here instead of
            // moving the content under the finger.
            if (!touching) {  //如果不是手动触摸的时候则代表是自动滑动
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
            } else {
                //关闭滑动状态并得到最终位置
                scroller.forceFinished(true);
            }
        }
    }

    /**
     * 是否显示十字线（点击选中或者长按）
     */
    public boolean hasSelection() {
        // True when either a tap toggled the crosshair on or a long press is in progress.
        return tapSelected || longPressed;
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void updateScrollPosition() {
        if (chartManager == null || chartAttr == null) {
            return;
        }
        if (chartAttr.getMaxCount() != 0) {
            //最后需要展示的最大界面可视的x最大滚动的距离（最大个数-1 * 每一块矩形的宽度）
            chartAttr.setContentWidth((chartAttr.getMaxCount() - 1) * chartAttr.getLabelSpacing());
            clampScrollX();
            setTranslateScrollX(scrollX);
        } else {
            // View.setScrollX routes through the overridden scrollTo, so this sets scrollX to 0,
            // clamped to the allowed range.
            setScrollX(0);
        }
        invalidate();
    }


    /**
     * 触发刷新数据回调(滑动到一定距离时可以自动刷新)
     */
    public final void triggerLoadMore() {
        // The loading flag blocks repeated callbacks while the chart keeps hitting the right edge,
        // until setLoading(false) or setLoadMoreEnabled clears it.
        if (loadMoreEnabled && !loading) {
            loading = true;
            if (loadMoreListener != null) {
                loadMoreListener.refresh();
            }
        }
    }


    public IAdapter getAdapter() {
        return adapter;
    }

    public ChartConfig getChartAttr() {
        return chartAttr;
    }

    public CoordinateMapper getChartManager() {
        return chartManager;
    }

    public int getCount() {
        return adapter != null ? adapter.getCount() : 0;
    }

    public int getMaxScrollX() {
        // Width of the translate range; with spacing 10, content 990, chart width 500, zoom 1 and
        // the mapper fully scrolled, min translate is -495 and max is 5, so scrollX may reach 500;
        // when not fully scrolled both ends are equal and the result is 0.
        return Math.round(getMaxTranslateX() - getMinTranslateX());
    }

    public float getMaxTranslateX() {
        if (chartManager == null || chartAttr == null) {
            return 0.0F;
        }
        //半个刻度的宽度
        return chartAttr.getLabelSpacing() / 2.0F;
    }

    public int getMinScrollX() {
        if (chartManager == null || chartAttr == null) {
            return 0;
        }
        // Lets scrolling go below zero by the offset ratio scaled back by the zoom, for example an
        // offset ratio of 50 at zoom 2 gives -25.
        return (int) -(chartAttr.getOffsetRatio() / chartAttr.getZoomScale());
    }

    public float getMinTranslateX() {
        if (chartManager == null || chartAttr == null) {
            return 0.0F;
        }
        // When the mapper reports not fully scrolled the minimum equals the maximum, which pins
        // translateX to half a label spacing; otherwise it places the last item half a spacing
        // inside the right edge at the current zoom.
        return !chartManager.isFullyScrolled() ?
                getMaxTranslateX() :
                -chartAttr.getContentWidth() + chartAttr.getChartWidth() / chartAttr.getZoomScale() - chartAttr.getLabelSpacing() / 2.0F;

    }

    @Override
    public float getScaleX() {
        // Returns the chart zoom instead of the view transform scale, and 1 before the config
        // exists.
        return chartAttr == null ? 1.0f : chartAttr.getZoomScale();
    }

    /**
     * 清空十字线
     */
    public void clearSelection() {
        tapSelected = false;
        longPressed = false;
        invalidate();
    }

    /**
     * 同步数据源数据的数量
     */
    public void syncAdapterCount() {
        if (chartManager == null || chartAttr == null) {
            return;
        }
        if (getAdapter() != null) {
            // Only copies the count when an adapter is set; setAdapter handles the null adapter by
            // setting the count to 0 itself.
            chartAttr.setMaxCount(getAdapter().getCount());
        }
    }

    public void clearNoDataText() {
        // Goes through setNoDataText, so noDataTextSet stays true even though the text is now
        // empty.
        setNoDataText("");
    }

    public final void onLeftEdgeReached() {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null && dataSetObserver != null) {
            // Pairs with the registration in setAdapter so a detached view no longer receives data
            // callbacks.
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!layoutDone) {
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!touching && scrollEnabled) {   //如果不是用户触摸的时候就可以启动惯性滑动
            if (chartAttr != null) {
                // Velocity is divided by the zoom so it matches the units of scrollX; the fling
                // bounds are unlimited because scrollTo clamps every position the scroller
                // produces in computeScroll.
                scroller.fling(scrollX, 0, Math.round(velocityX / chartAttr.getZoomScale()), 0, Integer.MIN_VALUE,
                        Integer.MAX_VALUE, 0, 0);
            }
        }
        return true;
    }

    /**
     * 长按的滑动事件
     */
    @Override
    public void onLongPress(MotionEvent event) {
        // Set before the null check, so the crosshair state turns on even when no config exists.
        longPressed = true;
        if (chartManager == null || chartAttr == null) {
            return;
        }
        if (touchListener != null) {
            touchListener.onDragStart();
        }
        handleTouchSelection(event);
        invalidate();
    }

    /**
     * 处理缩放的事件
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (!scaleEnabled || chartAttr == null) {
            return false;
        }
        float oldScale = chartAttr.getZoomScale();
        // The new zoom is the old one times the detector factor; for example 1.5 times 1.5 is
        // 2.25, which is cut to 2.0, and refreshScale runs only when the product already lies
        // within 0.6 to 2.0.
        chartAttr.setZoomScale(chartAttr.getZoomScale() * detector.getScaleFactor());
        if (chartAttr.getZoomScale() < 0.6F) {
            chartAttr.setZoomScale(0.6F);
        } else if (chartAttr.getZoomScale() > 2.0F) {
            chartAttr.setZoomScale(2.0F);
        } else {
            refreshScale(chartAttr.getZoomScale(), oldScale);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * 手指拖动时按当前缩放比例滚动
     *
     * @param e1        开始的位置
     * @param e2        结束的位置
     * @param distanceX X方向滑动的距离
     * @param distanceY Y方向滑动的距离
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A drag moves the chart only while no long-press crosshair is shown and a single finger
        // is down, since multiTouch is updated before the detectors see the event.
        if (!longPressed && !multiTouch) {
            //间距的除以当前的比例因子是单位的距离px
            scrollBy(Math.round(distanceX), 0);
            return true;
        }
        return false;

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Every scroll change, including those from flings and clamping, is pushed to the config
        // as translateX.
        setTranslateScrollX(scrollX);
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false here does not stop tracking, because onTouchEvent feeds the detector
        // each event and always consumes it.
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        float actionX = event.getX();
        float actionY = event.getY();

        // Taps left or right of the chart width are ignored.
        if (actionX < 0 || actionX > chartAttr.getChartWidth()) {
            return false;
        }
        float mainTop = chartAttr.getMainTop();
        float mainBottom = chartAttr.getMainBottom();
        float childTop = chartAttr.getChildTop();
        float childBottom = chartAttr.getChildBottom();

        // Rejects taps above the main rect, below the child rect, and in the gap between them.
        if (actionY < mainTop || actionY > childBottom || (actionY > mainBottom && actionY < childTop)) {
            return false;
        }
        if (actionY >= mainTop && actionY <= mainBottom) { //查看主状态图的指标线
            if (touchListener != null && touchListener.isZoomable()) {
                // Each accepted tap toggles the crosshair, but the index is recomputed from the
                // tap either way.
                tapSelected = !tapSelected;
                handleTouchSelection(event);
            }
        } else if (actionY >= childTop && actionY <= childBottom) { //查看子状态图的指标线（例如成交量的数据）
            if (touchListener != null && touchListener.isScrollable()) {
                tapSelected = !tapSelected;
                handleTouchSelection(event);
            }
        }
        // Always reports the tap as not handled; the selection change is carried by the listener
        // and invalidate instead.
        return false;
    }

    /**
     * 第一次或者改变屏幕的大小的时候调用
     *
     * @param w    实时宽
     * @param h    实时高
     * @param oldw 旧的宽
     * @param oldh 旧的高
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //重新布局
        layoutChart(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Compared with the raw MotionEvent action values: 0 down, 1 up, 2 move, 3 cancel and 6
        // pointer up.
        int actionMasked = ev.getAction();
        switch (actionMasked) {
            case 0: //单指按下
                touching = true;
                //单指触摸屏幕
                downX = ev.getX();
                downY = ev.getY();
                if (touchListener != null) {
                    touchListener.onDragEnd();
                }
                break;
            case 6://某个非主手指抬起
                invalidate();
                break;
            case 1://最后抬起的那个点被放开
                // Cleared before the gesture detector runs, so the fling it reports on this up
                // event passes the touching check in onFling.
                touching = false;
                invalidate();
                break;
            case 2:
                touching = true;
                // With one finger left during a long press, the crosshair follows the finger by
                // running the long-press selection again on each move.
                if (ev.getPointerCount() == 1 && longPressed) {
                    //解决在中心绘制指标之后第二个手指触摸滑动时，仍然绘制同一个点的十字线
                    onLongPress(ev);
                }
                //水平移动大于垂直移动时通知监听器
                if (Math.abs(ev.getX() - downX) - Math.abs(ev.getY() - downY) > 1) {
                    if (touchListener != null) {
                        touchListener.refresh();
                    }
                }
                break;
            case 3://ACTION_CANCEL
                touching = false;
                invalidate();
                break;
        }
        // Updated before the detectors run, so onScroll sees the finger count of this event.
        if (ev.getPointerCount() > 1) {
            multiTouch = true;
        } else {
            multiTouch = false;
        }
        gestureHelper.onTouchEvent(ev);
        scaleDetector.onTouchEvent(ev);
        // Once no finger is down, after up or cancel, the listener is asked to clear its
        // selection.
        if (!touching) {
            if (touchListener != null) {
                touchListener.clearSelection();
            }
        }
        return true;
    }

    // 按比例来获取滚动的距离
    @Override
    public void scrollBy(int distanceX, int distanceY) {
        if (chartAttr == null) {
            return;
        }
        //distanceX/chartAttr.getZoomScale()滑动缩放的最小单位距离px
        scrollTo(scrollX - Math.round(distanceX / chartAttr.getZoomScale()), 0);
    }

    /**
     * 最终滑动到的位置
     */
    @Override
    public void scrollTo(int x, int y) {
        // With scrolling disabled any running fling is stopped and the offset is left unchanged.
        if (!scrollEnabled) {
            //关闭滑动状态并得到最终位置
            scroller.forceFinished(true);
            return;
        }
        int oldX = scrollX;
        scrollX = x;
        // Below the minimum the offset is pinned and the fling stopped; above the maximum load
        // more is requested first and then the offset is pinned.
        if (x < getMinScrollX()) {
            scrollX = getMinScrollX();
            onLeftEdgeReached();
            scroller.forceFinished(true);
        } else if (scrollX > this.getMaxScrollX()) {
            if (scrollX + 100 > this.getMaxScrollX()) {
                triggerLoadMore();
            }
            scrollX = this.getMaxScrollX();
            //关闭滑动状态并得到最终位置
            scroller.forceFinished(true);
        }
        // Called directly so translateX follows the new offset, since the view is not actually
        // scrolled.
        this.onScrollChanged(scrollX, 0, oldX, 0);
        this.invalidate();
    }

    public void setAdapter(IAdapter adapter) {
        if (this.adapter != null && dataSetObserver != null) {
            try {
                // The observer may already be unregistered by onDetachedFromWindow.
                this.adapter.unregisterDataSetObserver(dataSetObserver);
            } catch (IllegalStateException ignored) {
            }
        }
        //设置新的数据源
        this.adapter = adapter;
        if (adapter != null) {
            //注册数据监听器
            adapter.registerDataSetObserver(dataSetObserver);
            //同步数据量来界面更新等操作
            syncAdapterCount();
        } else if (chartManager != null && chartAttr != null) {
            //如果适配器还是空则数量为0
            chartAttr.setMaxCount(0);
        }
        // Runs for both a new and a null adapter, so the scroll range always matches the new
        // count.
        updateScrollPosition();
    }

    /**
     * 设置是否加载状态（和界面显示无关）
     *
     * @param loading 是否加载状态
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setNoDataText(String noDataText) {
        // Also recomputes the scroll range and redraws, so the new text shows at once.
        noDataTextSet = true;
        this.noDataText = noDataText;
        updateScrollPosition();
    }

    public void setOnChartLoadMoreListener(RefreshListener listener) {
        loadMoreListener = listener;
    }

    public void setOnChartTouchEventListener(ChartListener listener) {
        touchListener = listener;
    }

    /**
     * 设置是否启用加载更多，并重置加载状态
     *
     * @param loadMoreEnabled 是否启用加载更多
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        // Resetting loading lets the next right-edge overscroll request more data again.
        this.loading = false;
        this.loadMoreEnabled = loadMoreEnabled;
        setScrollEnable(scrollEnabled);
        setScaleEnable(scaleEnabled);
    }

    /**
     * 是否允许缩放
     *
     * @param enable 是否允许
     */
    public void setScaleEnable(boolean enable) {
        scaleEnabled = enable;
    }

    /**
     * 是否允许滑动
     *
     * @param scrollEnable 是否允许
     */
    public void setScrollEnable(boolean scrollEnable) {
        scrollEnabled = scrollEnable;
    }

    public void setTranslateScrollX(int scrollX) {
        if (chartManager == null || chartAttr == null) {
            return;
        }
        // Maps scrollX into the drawing offset; with the numbers above, scrollX 0 gives -495 and
        // scrollX 500 gives 5, the maximum translate.
        chartAttr.setTranslateX(scrollX + getMinTranslateX());
    }

    /**
     * 绘制居中的文本
     *
     * @param canvas   画布
     * @param message  文本内容
     */
    public void drawCenteredText(Canvas canvas, String message) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Full line height from top to bottom of the font, used as the vertical offset for both
        // copies of the text.
        float realHeight = fontMetrics.bottom - fontMetrics.top;

        float realWidth = textPaint.measureText(message);
        float startX = (chartAttr.getChartWidth() / 2) - (realWidth / 2);
        // The first copy is centered across the chart width, with its baseline one line height
        // below the middle of the main area height.
        float startY = realHeight + (chartAttr.getMainAreaHeight() / 2);

        canvas.drawText(message, startX, startY, textPaint);
        if (chartAttr.getChildRect() != null) {
            float height = chartAttr.getChildBottom() - chartAttr.getChildTop();
            // The second copy is centered in the child rect; for a child top of 700, bottom of
            // 1000 and line height 40 the baseline is 1000 - 150 + 20 = 870.
            startY = chartAttr.getChildBottom() - height / 2.0F + realHeight / 2.0F;
            startX = chartAttr.getChartWidth() / 2 - realWidth / 2;
            canvas.drawText(message, startX, startY, textPaint);
        }
    }

    /**
     * 处理点击或长按选中的位置，选中项变化时通知监听器
     */
    public final void handleTouchSelection(MotionEvent event) {
        //记录滑动之前的位置
        int lastCount = chartAttr.getSelectedIndex();
        //更新十字线的位置
        updateCrosshair(event);
        // Listeners hear only about real index changes, so a finger held on one item fires once.
        if (lastCount != chartAttr.getSelectedIndex()) {
            //存在展示的位置和之前不同
            int position = chartAttr.getSelectedIndex() < 0 ? 0 : chartAttr.getSelectedIndex() >= getCount() ? getCount() - 1 : chartAttr.getSelectedIndex();
            notifyItemSelected(getItemAt(position), position);
        }
        invalidate();
    }

    /**
     * 更新点击或者滑动的位置点的变化数据
     *
     * @param e1 点击或者滑动的点
     */
    public final void updateCrosshair(MotionEvent e1) {
        if (chartManager == null || chartAttr == null) {
            return;
        }
        //获取当前x坐标
        float xValue = chartManager.xToValue(e1.getX());
        chartAttr.setSelectedY(e1.getY());
        //计算x对应的索引 （时间）
        chartAttr.setSelectedIndex(chartManager.pixelToIndex(xValue));

        // The index is kept between getFirstVisibleIndex and getLastVisibleIndex.
        if (chartAttr.getSelectedIndex() < chartAttr.getFirstVisibleIndex()) {
            //不能小于前几个刻度
            chartAttr.setSelectedIndex(chartAttr.getFirstVisibleIndex());
        }
        // Keeps the selection on a visible item, so a touch beyond the data snaps to the last
        // visible one.
        if (chartAttr.getSelectedIndex() > chartAttr.getLastVisibleIndex()) {
            //不能大于最后几个刻度
            chartAttr.setSelectedIndex(chartAttr.getLastVisibleIndex());
        }
    }

    public DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Both change and invalidation resync the count and then the scroll range, in that
            // order, because the range depends on the count.
            syncAdapterCount();
            updateScrollPosition();
        }

        @Override
        public void onInvalidated() {
            syncAdapterCount();
            updateScrollPosition();
        }
    };

    /**
     * 获取指定位置的数据
     *
     * @param position 元素索引
     */
    public Object getItemAt(int position) {
        return getItemSafe(position);
    }

    /**
     * 获取指定位置的数据，越界或者为空时返回null
     *
     * @param position 元素索引
     */
    public Object getItemSafe(int position) {
        // Returns null when no adapter exists, the position is at or beyond the count, or the item
        // itself is null.
        if (adapter != null && position < adapter.getCount() && adapter.getItem(position) != null) {
            return adapter.getItem(position);
        }
        return null;
    }

    /**
     * 通知监听器当前选中点对应的数据
     *
     * @param entity   选中的数据
     * @param position 选中的索引
     */
    public void notifyItemSelected(Object entity, int position) {
        if (touchListener != null) {
            // Passes this view along so one listener can serve several charts.
            touchListener.notifyItemSelected(this, entity, position);
        }
    }


    /**
     * 放大缩小的时候刷新界面
     *
     * @param scale    缩放后的实时因子
     * @param oldScale 缩放前的因子
     */
    public final void refreshScale(float scale, float oldScale) {
        // 限制滚动距离在允许范围内
        clampScrollX();
        // The scale arguments are not read; getMinScrollX and getMinTranslateX pick up the new
        // zoom from chartAttr when the offset is reclamped and translateX is recomputed.
        setTranslateScrollX(scrollX);
        invalidate();
    }

    public final void clampScrollX() {
        // Uses the same bounds as scrollTo but fires neither the edge callback nor load more, so
        // clamping after a data or zoom change never requests data.
        if (scrollX < getMinScrollX()) {
            scrollX = getMinScrollX();
            scroller.forceFinished(true);
        } else if (scrollX > getMaxScrollX()) {
            scrollX = getMaxScrollX();
            scroller.forceFinished(true);
        }
    }
}
