package com.jd.jr.stock.core.community.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose line spacing is kept out of the last line, so the text's bottom lines up
 * with the views beside it.
 */
public class SpaceLineAlignTextView extends AppCompatTextView {

    public SpaceLineAlignTextView(Context context) {
        super(context);
    }

    public SpaceLineAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpaceLineAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int lines = getLineCount();
        if (lines > 0 && getLayout() != null && getLineSpacingExtra() > 0) {
            int extra = (int) getLineSpacingExtra();
            int height = getMeasuredHeight() - extra;
            if (height > 0) {
                setMeasuredDimension(getMeasuredWidth(), height);
            }
        }
    }
}
