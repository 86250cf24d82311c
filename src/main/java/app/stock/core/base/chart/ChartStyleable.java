package app.stock.core.base.chart;

/**
 * Chart view attribute (styleable) identifiers, taken by name from com.jd.jt2.R.styleable when the class loads (0 or null where the build
 * defines no such resource), so callers read them at run time instead of inlining them.
 */
public final class ChartStyleable
{
	public static final int[] KChartView = (int[]) value("KChartView");
	public static final int KChartView_kc_candle_solid = id("KChartView_kc_candle_solid");
	public static final int KChartView_kc_grid_line_width = id("KChartView_kc_grid_line_width");
	public static final int KChartView_kc_line_width = id("KChartView_kc_line_width");
	public static final int KChartView_kc_min_avg_color = id("KChartView_kc_min_avg_color");
	public static final int KChartView_kc_min_limit_color = id("KChartView_kc_min_limit_color");
	public static final int KChartView_kc_min_price_color = id("KChartView_kc_min_price_color");
	public static final int KChartView_kc_min_price_fill_color = id("KChartView_kc_min_price_fill_color");
	public static final int KChartView_kc_selected_line_color = id("KChartView_kc_selected_line_color");
	public static final int KChartView_kc_selected_line_width = id("KChartView_kc_selected_line_width");
	public static final int KChartView_kc_selector_text_size = id("KChartView_kc_selector_text_size");
	public static final int KChartView_kc_text_color = id("KChartView_kc_text_color");
	public static final int KChartView_kc_text_size = id("KChartView_kc_text_size");

	private ChartStyleable()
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
