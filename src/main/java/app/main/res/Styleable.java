package app.main.res;

import com.jd.jt2.R;

/**
 * The styleable attribute arrays of the app's own views. IconFontTextView: index 0 is the icon
 * font file under assets, index 1 the text shown.
 */
public final class Styleable {

    public static final int[] IconFontTextView = R.styleable.IconFontTextView;

    private Styleable() {
    }
}
