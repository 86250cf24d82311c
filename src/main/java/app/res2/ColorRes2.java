package app.res2;

/**
 * Colour resource identifiers, taken by name from com.jd.jt2.R.color when the class loads (0 where
 * the build defines no such resource), so callers read them at run time instead of inlining them.
 */
public final class ColorRes2
{
	public static final int black_light = id("black_light");
	public static final int color_3174ff = id("color_3174ff");
	public static final int color_eb2d3b = id("color_eb2d3b");
	public static final int common_color_hint = id("common_color_hint");
	public static final int shhxj_color_bg_level_one = id("shhxj_color_bg_level_one");
	public static final int shhxj_color_bg_level_two = id("shhxj_color_bg_level_two");
	public static final int shhxj_color_black_alpha40 = id("shhxj_color_black_alpha40");
	public static final int shhxj_color_level_one = id("shhxj_color_level_one");
	public static final int shhxj_color_green = id("shhxj_color_green");
	public static final int shhxj_color_level_three = id("shhxj_color_level_three");
	public static final int shhxj_color_level_three_alpha30 = id("shhxj_color_level_three_alpha30");
	public static final int shhxj_color_level_two = id("shhxj_color_level_two");
	public static final int shhxj_color_red = id("shhxj_color_red");
	public static final int stock_detail_bg_color = id("stock_detail_bg_color");
	public static final int textColorSubLight = id("textColorSubLight");
	public static final int white_100 = id("white_100");

	private ColorRes2()
	{
	}

	private static int id(String name)
	{
		return app.res.ResLookup.id(com.jd.jt2.R.color.class, name);
	}
}
