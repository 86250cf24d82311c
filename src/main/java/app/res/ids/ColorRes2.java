package app.res.ids;

/**
 * Colour ids of the themed text, lines and backgrounds.
 * Each value is looked up by name in the app's R.color, so a name whose resource is not defined
 * reads 0.
 */
public final class ColorRes2 {

    public static final int shhxj_color_bg = id("shhxj_color_bg");
    public static final int shhxj_color_bg_level_one = id("shhxj_color_bg_level_one");
    public static final int shhxj_color_bg_level_three = id("shhxj_color_bg_level_three");
    public static final int shhxj_color_blue = id("shhxj_color_blue");
    public static final int shhxj_color_green = id("shhxj_color_green");
    public static final int shhxj_color_level_one = id("shhxj_color_level_one");
    public static final int shhxj_color_level_three = id("shhxj_color_level_three");
    public static final int shhxj_color_level_two = id("shhxj_color_level_two");
    public static final int shhxj_color_line = id("shhxj_color_line");
    public static final int shhxj_color_ma30 = id("shhxj_color_ma30");
    public static final int shhxj_color_red = id("shhxj_color_red");
    public static final int shhxj_color_white_trans = id("shhxj_color_white_trans");
    public static final int title_bar_bg_begin_color = id("title_bar_bg_begin_color");
    public static final int transaction = id("transaction");

    private ColorRes2() {
    }

    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.color.class, name);
    }
}
