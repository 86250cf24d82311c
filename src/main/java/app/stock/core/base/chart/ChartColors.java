package app.stock.core.base.chart;

/**
 * Chart colour resource identifiers, taken by name from com.jd.jt2.R.color when the class loads (0 or null where the build
 * defines no such resource), so callers read them at run time instead of inlining them.
 */
public final class ChartColors
{
	public static final int shhxj_color_ma10 = id("shhxj_color_ma10");
	public static final int shhxj_color_ma5 = id("shhxj_color_ma5");

	private ChartColors()
	{
	}


	private static int id(String name)
	{
		return app.res.ResLookup.id(com.jd.jt2.R.color.class, name);
	}
}
