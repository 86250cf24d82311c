package app.common.base.lib.ui.res;

import com.jd.jt2.R;

/**
 * Styleable tables of the library widgets, as aapt numbers them.
 */
public final class StyleableResources {
    public static final int[] MaxHeightScrollView = R.styleable.MaxHeightScrollView;
    public static final int MaxHeightScrollView_maxRatioByScreenHeight = R.styleable.MaxHeightScrollView_maxRatioByScreenHeight;
    public static final int MaxHeightScrollView_maxHeight = R.styleable.MaxHeightScrollView_maxHeight;
}
