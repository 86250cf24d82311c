package app;

/**
 * Layout resource identifiers, taken by name from com.jd.jt2.R.layout when the class loads (0 or null where the build
 * defines no such resource), so callers read them at run time instead of inlining them.
 */
public final class LayoutIds
{
	public static final int double_filter_layout = id("double_filter_layout");
	public static final int filter_item_layout = id("filter_item_layout");
	public static final int filter_item_primary_layout = id("filter_item_primary_layout");
	public static final int fragment_usmarket_etf_list = id("fragment_usmarket_etf_list");
	public static final int new_fund_market_filter_item = id("new_fund_market_filter_item");
	public static final int new_fund_market_filter_pop = id("new_fund_market_filter_pop");

	private LayoutIds()
	{
	}


	private static int id(String name)
	{
		return app.res.ResLookup.id(com.jd.jt2.R.layout.class, name);
	}
}
