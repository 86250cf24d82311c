package app.res;

import com.jd.jt2.R;

/**
 * Style resource ids by name, as the built resource table gives them.
 */
public final class StyleRes {
    public static final int AnimBottom = R.style.AnimBottom;
    public static final int dialogStyle = R.style.dialogStyle;
    public static final int hzldAppTheme = R.style.hzldAppTheme;
    public static final int lzhdAppTheme = R.style.lzhdAppTheme;
    public static final int progress_s_dialog = R.style.progress_s_dialog;
}
