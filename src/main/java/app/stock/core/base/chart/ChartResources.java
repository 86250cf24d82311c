package app.stock.core.base.chart;

/**
 * Chart dimension resource identifiers, taken by name from com.jd.jt2.R.dimen when the class loads (0 or null where the build
 * defines no such resource), so callers read them at run time instead of inlining them.
 */
public final class ChartResources
{
	public static final int chart_grid_line_width = id("chart_grid_line_width");
	public static final int chart_line_width = id("chart_line_width");
	public static final int chart_selector_text_size = id("chart_selector_text_size");
	public static final int chart_text_size = id("chart_text_size");

	private ChartResources()
	{
	}


	private static int id(String name)
	{
		return app.res.ResLookup.id(com.jd.jt2.R.dimen.class, name);
	}
}
