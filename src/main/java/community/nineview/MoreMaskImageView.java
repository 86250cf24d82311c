/*
 * Image view that can cover itself with a translucent mask and a centered "+n" label, used to show
 * how many images a grid leaves out. setMoreNum sets both the count and the label text; onDraw
 * paints the mask and label only while the count is above zero, and each setter invalidates so the
 * change is redrawn.
 */
package community.nineview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * 显示图片文字的ImageView
 */
@SuppressLint("AppCompatCustomView")
public class MoreMaskImageView extends ImageView {
    public int moreNum = 0;
    public int maskColor = 0x88000000;
    public float textSize = 35f;
    public int textColor = 0xFFFFFFFF;
    public String moreText = "";

    public TextPaint textPaint;


    public MoreMaskImageView(Context context) {
        this(context, null);
    }

    public MoreMaskImageView(Context context, AttributeSet attrs) {
            this(context, attrs,0);
    }

    public MoreMaskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The default 35 is treated as sp and converted to pixels here; setTextSize later hands
        // its argument to the paint as pixels, without this conversion.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getContext().getResources().getDisplayMetrics());

        textPaint = new TextPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    /**
     * 获取显示剩余数量时的遮罩颜色
     */
    public int getMaskColor() {
        return maskColor;
    }

    /**
     * 获取剩余图片数量
     */
    public int getMoreNum() {
        return moreNum;
    }

    /**
     * 获取文字颜色
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 获取文字大小
     */
    public float getTextSize() {
        return textSize;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the drawable on detach lets go of the image while the view is off the window.
        setImageDrawable(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (moreNum > 0) {
            canvas.drawColor(maskColor);
            // Baseline that centers the text vertically; ascent is negative, so with height 200,
            // ascent -30 and descent 8, y = 100 - (-22)/2 = 111.
            float y = getHeight() / 2 - (textPaint.ascent() + textPaint.descent()) / 2 ;
            canvas.drawText(moreText, getWidth() / 2,  y, textPaint);
        }
    }

    /**
     * 设置遮罩颜色
     */
    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    /**
     * 设置剩余数量
     */
    public void setMoreNum(int moreNum) {
        // A count of 0 or less leaves the mask undrawn; a count of 5 shows "+5".
        this.moreNum = moreNum;
        this.moreText = "+" + moreNum;
        invalidate();
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    /**
     * 设置文字大小
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        invalidate();
    }
}
