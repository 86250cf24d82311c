package app.res;

import com.jd.jt2.R;

/**
 * Colour resource ids by name, as the built resource table gives them.
 */
public final class ColorRes {
    public static final int common_dialog_bg_color = R.color.common_dialog_bg_color;
    public static final int common_dialog_red_color = R.color.common_dialog_red_color;
    public static final int shhxj_color_bg_level_two = R.color.shhxj_color_bg_level_two;
    public static final int shhxj_color_level_one = R.color.shhxj_color_level_one;
    public static final int weak_text_color = R.color.weak_text_color;
}
