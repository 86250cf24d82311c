package app.stock.module.core.market;

/**
 * Layout resource identifiers, taken by name from com.jd.jt2.R.layout when the class loads (0 or null where the build
 * defines no such resource), so callers read them at run time instead of inlining them.
 */
public final class Layouts
{
	public static final int activity_hk_finance_list = id("activity_hk_finance_list");
	public static final int fund_bonus_split_activity_layout = id("fund_bonus_split_activity_layout");
	public static final int stock_detail_news_list_item = id("stock_detail_news_list_item");

	private Layouts()
	{
	}


	private static int id(String name)
	{
		return app.res.ResLookup.id(com.jd.jt2.R.layout.class, name);
	}
}
