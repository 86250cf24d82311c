/*
 * Holds one int per colour name, each read at class initialisation by passing the field's own name
 * through the private helper to ResLookup against com.jd.jt2.R.color. The values are not
 * compile-time constants, so they cannot be switch case labels.
 */
package app.resources;

/**
 * Colour resource identifiers, taken by name from com.jd.jt2.R.color when the class loads (0 where
 * the build defines no such resource), so callers read them at run time instead of inlining them.
 */
public final class ColorRes2
{
	/**
	 * The same name is also declared in app.res2.ColorRes2, which asks the same R.color class, so
	 * both fields ask for one resource; changing one string does not change the other.
	 */
	public static final int black_light = id("black_light");
	public static final int bottom_dialog_text = id("bottom_dialog_text");
	public static final int chart_line_blue_darker_color = id("chart_line_blue_darker_color");
	public static final int chart_rzrq_line_color_01 = id("chart_rzrq_line_color_01");
	public static final int chart_rzrq_line_color_02 = id("chart_rzrq_line_color_02");
	public static final int color_chart_blue = id("color_chart_blue");
	public static final int color_chart_blue_light = id("color_chart_blue_light");
	public static final int color_chart_green = id("color_chart_green");
	public static final int color_chart_green_light = id("color_chart_green_light");
	public static final int color_chart_orange = id("color_chart_orange");
	public static final int color_chart_pink = id("color_chart_pink");
	public static final int color_chart_purple = id("color_chart_purple");
	public static final int color_chart_red_light = id("color_chart_red_light");
	public static final int color_chart_yellow = id("color_chart_yellow");
	/**
	 * common_color_hint is also declared in app.resources.ColorRes and app.res2.ColorRes2, each
	 * asking R.color for the same name, so all three fields ask for one resource.
	 */
	public static final int common_color_hint = id("common_color_hint");
	public static final int gray_line_chart = id("gray_line_chart");
	public static final int market_filter_bg = id("market_filter_bg");
	public static final int shhxj_color_bg_level_one = id("shhxj_color_bg_level_one");
	public static final int shhxj_color_bg_level_two = id("shhxj_color_bg_level_two");
	public static final int shhxj_color_blue = id("shhxj_color_blue");
	public static final int shhxj_color_level_one = id("shhxj_color_level_one");
	public static final int shhxj_color_level_three = id("shhxj_color_level_three");
	public static final int shhxj_color_level_two = id("shhxj_color_level_two");
	public static final int shhxj_color_line = id("shhxj_color_line");
	public static final int shhxj_color_red = id("shhxj_color_red");
	public static final int shhxj_color_yellow = id("shhxj_color_yellow");
	/**
	 * The mixed case in the string is kept as is, because resource names are matched exactly.
	 */
	public static final int stock_text_gray_F6F7F9 = id("stock_text_gray_F6F7F9");
	public static final int textColorBlue = id("textColorBlue");
	public static final int textColorSubLight = id("textColorSubLight");
	public static final int white_100 = id("white_100");

	private ColorRes2()
	{
	}

	/**
	 * Binds the lookup to R.color so each field states only its name; a lookup that threw would
	 * make the whole class fail to initialise.
	 */
	private static int id(String name)
	{
		return app.res.ResLookup.id(com.jd.jt2.R.color.class, name);
	}
}
