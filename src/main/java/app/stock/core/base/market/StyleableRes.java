package app.stock.core.base.market;

/**
 * Attribute (styleable) identifiers, taken by name from com.jd.jt2.R.styleable when the class loads (0 or null where the build
 * defines no such resource), so callers read them at run time instead of inlining them.
 */
public final class StyleableRes
{
	public static final int[] StockChartTabLayout = (int[]) value("StockChartTabLayout");
	public static final int StockChartTabLayout_clickEnable = id("StockChartTabLayout_clickEnable");
	public static final int StockChartTabLayout_contentHeight = id("StockChartTabLayout_contentHeight");
	public static final int StockChartTabLayout_isLandscape = id("StockChartTabLayout_isLandscape");

	private StyleableRes()
	{
	}

	private static Object value(String name)
	{
		return app.res.ResLookup.value(com.jd.jt2.R.styleable.class, name);
	}

	private static int id(String name)
	{
		return app.res.ResLookup.id(com.jd.jt2.R.styleable.class, name);
	}
}
