package app.resources;

/**
 * Colour resource identifiers, taken by name from com.jd.jt2.R.color when the class loads (0 where
 * the build defines no such resource), so callers read them at run time instead of inlining them.
 */
public final class ColorRes {
    public static final int chart_line_blue_fill = id("chart_line_blue_fill");
    public static final int chart_line_blue_middle_color = id("chart_line_blue_middle_color");
    public static final int common_color_hint = id("common_color_hint");
    public static final int shhxj_color_level_one = id("shhxj_color_level_one");
    public static final int shhxj_color_level_three = id("shhxj_color_level_three");
    public static final int shhxj_color_line = id("shhxj_color_line");

    private ColorRes() {
    }

    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.color.class, name);
    }
}
