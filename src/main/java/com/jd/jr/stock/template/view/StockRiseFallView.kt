/*
 * Draws a horizontal bar split into up to three filled, slanted segments whose widths follow three
 * integer weights, with a slanted gap between neighbours. setWeights stores the weights and
 * invalidates. onDraw then works in the padded content area, derives the slant from the height,
 * and picks drawSingle, drawPair or drawSegments by which weights are zero. The three Path fields
 * are reused across draws and reset before each rebuild. onMeasure supplies fixed pixel sizes when
 * a dimension is AT_MOST.
 */
package com.jd.jr.stock.template.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.color.ThemeColors
import app.res2.ColorRes2

class StockRiseFallView : View {
    /**
     * Horizontal shift between a segment's top and bottom edges; onDraw recomputes it before any
     * path is built, and all three draw helpers read it.
     */
    private var slantOffset: Int = 0
    private var redWeight = 100
    private var greenWeight = 50
    private var flatWeight = 100
    private val greenPaint = Paint()
    private val flatPaint = Paint()
    private val redPaint = Paint()
    private val redPath = Path()
    private val flatPath = Path()
    private val greenPath = Path()
    /**
     * Width of the gap between segments in dp, converted with dpToPx at draw time.
     */
    private val slantDp = 2f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaints()
    }

    /**
     * Colours are resolved once, when the view is constructed, and every paint fills its path
     * rather than stroking it.
     */
    private fun initPaints() {
        flatPaint.color = ThemeColors.getColor(context, ColorRes2.shhxj_color_level_three)
        redPaint.color = ThemeColors.getColor(context, ColorRes2.shhxj_color_red)
        greenPaint.color = ThemeColors.getColor(context, ColorRes2.shhxj_color_green)
        flatPaint.style = Paint.Style.FILL
        redPaint.style = Paint.Style.FILL
        greenPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paddingLeft = paddingLeft
        val paddingRight = paddingRight
        val paddingTop = paddingTop
        val paddingBottom = paddingBottom

        // Moving the origin by the padding lets every path use 0..availableWidth and
        // 0..availableHeight as coordinates.
        canvas?.apply {
            translate(paddingLeft.toFloat(), paddingTop.toFloat())
        }

        val availableWidth = (width - paddingLeft - paddingRight)
        val availableHeight = (height - paddingTop - paddingBottom)

        //根据可用高度，算出斜边的偏移量
        slantOffset = 2 * availableHeight / 3

        // A zero total leaves nothing to draw, and returning here keeps the divisions below from
        // dividing by zero.
        val total = redWeight + flatWeight + greenWeight
        if (total == 0) {
            return
        }

        // Integer division truncates. With availableWidth 300 and weights red 100, flat 100, green
        // 50 (total 250), redWidth is 120 and greenWidth is 60. The last segment drawn takes
        // whatever width is left rather than a computed share.
        val redWidth = availableWidth * redWeight / total
        val greenWidth = availableWidth * greenWeight / total

        // RiseFallElementGroup passes the falling count as flatWeight and the unchanged count as
        // greenWeight, so flatWeight is drawn in green and greenWeight in the flat colour.
        when {
            // Branch order matters. Because total is non-zero, at most two weights are zero, so
            // the two-zero checks come first and each single-zero branch is reached only when
            // exactly one weight is zero.
            redWeight != 0 && flatWeight != 0 && greenWeight != 0 -> {
                drawSegments(redWidth, greenWidth, availableHeight, canvas)
            }

            greenWeight == 0 && flatWeight == 0 -> {
                drawSingle(redPath, availableWidth, availableHeight, canvas, redPaint)
            }

            redWeight == 0 && flatWeight == 0 -> {
                drawSingle(flatPath, availableWidth, availableHeight, canvas, flatPaint)
            }

            redWeight == 0 && greenWeight == 0 -> {
                drawSingle(greenPath, availableWidth, availableHeight, canvas, greenPaint)
            }

            redWeight == 0 -> {
                drawPair(flatPath, greenPath, flatPaint, greenPaint
                    , greenWidth, availableHeight, canvas, availableWidth)
            }

            greenWeight == 0 -> {
                drawPair(redPath, greenPath, redPaint, greenPaint
                    , redWidth, availableHeight, canvas, availableWidth)
            }

            flatWeight == 0 -> {
                drawPair(redPath, flatPath, redPaint, flatPaint
                    , redWidth, availableHeight, canvas, availableWidth)
            }
        }
    }

    /**
     * super.onMeasure runs first, so its result stands when neither mode is AT_MOST. Sizes set
     * here are pixels. An AT_MOST width becomes 400, with height 20 under a WRAP_CONTENT layout
     * height and the spec height otherwise. An AT_MOST height alone becomes 20 with the spec
     * width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        if (widthMode == MeasureSpec.AT_MOST && layoutParams?.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(400, 20)
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(400, heightSize)
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, 20)
        }
    }

    /**
     * The left shape spans 0..leftWidth on top, with its right edge leaning left by slantOffset.
     * The right shape starts one gap plus slantOffset further on and runs to availableWidth,
     * leaning the same way so the gap keeps a constant width.
     */
    private fun drawPair(leftPath: Path, rightPath: Path, leftPaint: Paint
                         , rightPaint: Paint, leftWidth: Int, availableHeight: Int
                         , canvas: Canvas?, availableWidth: Int) {
        leftPath.reset()
        rightPath.reset()

        leftPath.moveTo(0f, 0f)
        leftPath.lineTo(leftWidth.toFloat(), 0f)
        leftPath.lineTo((leftWidth - slantOffset).toFloat(), availableHeight.toFloat())
        leftPath.lineTo(0f, availableHeight.toFloat())
        leftPath.close()
        canvas?.drawPath(
            leftPath, leftPaint
        )

        val start = (leftWidth + dpToPx(context, slantDp) + slantOffset).toFloat()

        rightPath.moveTo(start, 0f)
        rightPath.lineTo(availableWidth.toFloat(), 0f)
        rightPath.lineTo(availableWidth.toFloat(), availableHeight.toFloat())
        rightPath.lineTo(start - slantOffset, availableHeight.toFloat())
        rightPath.close()
        canvas?.drawPath(
            rightPath, rightPaint
        )
    }

    private fun drawSingle(redPath1: Path, availableWidth: Int, availableHeight: Int, canvas: Canvas?, redPaint2: Paint) {
        redPath1.reset()
        redPath1.moveTo(0f, 0f)
        redPath1.lineTo(availableWidth.toFloat(), 0f)
        redPath1.lineTo(availableWidth.toFloat(), availableHeight.toFloat())
        redPath1.lineTo(0f, availableHeight.toFloat())
        redPath1.close()
        canvas?.drawPath(
            redPath1, redPaint2
        )
    }

    /**
     * Example at density 2 (4 px gap) with height 30 (slantOffset 20), redWidth 120, greenWidth 60
     * and width 300. The top edges run: red 0..120, middle 144..204, last 228..300. Gaps and
     * slants shrink the last segment below its proportional share.
     */
    private fun drawSegments(redWidth: Int, greenWidth: Int, availableHeight: Int, canvas: Canvas?) {
        redPath.reset()
        flatPath.reset()
        greenPath.reset()

        redPath.moveTo(0f, 0f)
        redPath.lineTo(redWidth.toFloat(), 0f)
        redPath.lineTo((redWidth - slantOffset).toFloat(), availableHeight.toFloat())
        redPath.lineTo(0f, availableHeight.toFloat())
        redPath.close()
        canvas?.drawPath(
            redPath, redPaint
        )

        val flatStart = (redWidth + dpToPx(context, slantDp) + slantOffset).toFloat()
        flatPath.moveTo(flatStart, 0f)
        flatPath.lineTo(flatStart + greenWidth, 0f)
        flatPath.lineTo(flatStart + greenWidth - slantOffset, availableHeight.toFloat())
        flatPath.lineTo(flatStart - slantOffset, availableHeight.toFloat())
        flatPath.close()
        canvas?.drawPath(
            flatPath, flatPaint
        )

        val availableWidth = width - paddingLeft - paddingRight
        val greenStart = (flatStart + greenWidth + dpToPx(context, slantDp) + slantOffset).toFloat()
        greenPath.moveTo(greenStart, 0f)
        greenPath.lineTo(availableWidth.toFloat(), 0f)
        greenPath.lineTo(availableWidth.toFloat(), availableHeight.toFloat())
        greenPath.lineTo(greenStart - slantOffset, availableHeight.toFloat())
        greenPath.close()
        canvas?.drawPath(
            greenPath, greenPaint
        )
    }

    /**
     * Arguments go in the order red, flat, green; invalidate schedules onDraw so the new split
     * shows on the next frame.
     */
    fun setWeights(red: Int, flat: Int, green: Int) {
        redWeight = red
        flatWeight = flat
        greenWeight = green
        invalidate()
    }

    /**
     * Example: 2 dp at density 2.75 gives 5.5 + 0.5 = 6.0, so 6 px.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt() // 四舍五入
    }
}
