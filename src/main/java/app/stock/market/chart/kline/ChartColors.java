/*
 * Holds colour ids looked up once by name, each in its own static final field.
 */
package app.stock.market.chart.kline;

/**
 * 图表颜色资源 id：按名字从 com.jd.jt2.R.color 取（类加载时读取，构建中没有该颜色时为 0）
 */
public final class ChartColors {
    public static final int chart_text = id("chart_text");
    public static final int shhxj_color_bg_level_one = id("shhxj_color_bg_level_one");
    public static final int shhxj_color_bg_level_two = id("shhxj_color_bg_level_two");
    public static final int shhxj_color_blue = id("shhxj_color_blue");
    public static final int shhxj_color_green = id("shhxj_color_green");
    public static final int shhxj_color_level_one = id("shhxj_color_level_one");
    public static final int shhxj_color_level_three = id("shhxj_color_level_three");
    public static final int shhxj_color_line = id("shhxj_color_line");
    public static final int shhxj_color_ma10 = id("shhxj_color_ma10");
    public static final int shhxj_color_ma20 = id("shhxj_color_ma20");
    public static final int shhxj_color_ma5 = id("shhxj_color_ma5");
    public static final int shhxj_color_red = id("shhxj_color_red");

    private ChartColors() {
    }

    /**
     * Every field initializer calls this while the class initializes. The results are not
     * compile-time constants, so callers read the field at run time and the value is fixed for the
     * life of the process.
     */
    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.color.class, name);
    }
}
