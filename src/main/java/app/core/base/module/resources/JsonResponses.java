package app.core.base.module.resources;

/**
 * Attribute (styleable) identifiers, taken by name from com.jd.jt2.R.styleable when the class loads (0 or null where the build
 * defines no such resource), so callers read them at run time instead of inlining them.
 */
public final class JsonResponses
{
	public static final int[] StockItem = (int[]) value("StockItem");
	public static final int StockItem_bold = id("StockItem_bold");
	public static final int StockItem_name = id("StockItem_name");
	public static final int StockItem_paddingLeft = id("StockItem_paddingLeft");
	public static final int StockItem_stockItemTtextColor = id("StockItem_stockItemTtextColor");
	public static final int StockItem_textSize = id("StockItem_textSize");
	public static final int StockItem_value1 = id("StockItem_value1");
	public static final int StockItem_value2 = id("StockItem_value2");
	public static final int StockItem_value2visibility = id("StockItem_value2visibility");

	private JsonResponses()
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
