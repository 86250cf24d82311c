/*
 * Holds us_stock_detail_pie, a blank final set to 2130903042 during class initialization.
 */
package app.resources;

/** application resource identifiers */ 
public final class Layout2
{
	public static final int us_stock_detail_pie;

	static
	{
		us_stock_detail_pie = 2130903042;
	}
}
