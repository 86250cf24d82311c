/*
 * Holds one int field per layout name; each initializer passes the field's own name to the private
 * helper, which asks ResLookup for that entry of com.jd.jt2.R.layout. Every field is set, in
 * declaration order, when the class is first initialised, and no field reads another, so
 * reordering or adding fields changes no value. The results come from a method call, so they are
 * not compile-time constants: they cannot be case labels in a switch or annotation arguments, and
 * callers must compare them with if checks instead.
 */
package app.resources;

/**
 * Layout resource identifiers, taken by name from com.jd.jt2.R.layout when the class loads (0 where
 * the build defines no such resource), so callers read them at run time instead of inlining them.
 */
public final class LayoutRes
{
	/**
	 * Each string must equal the resource name character for character; a mismatch still compiles,
	 * so only the lookup result shows it. Keep the field name and the string the same when adding
	 * or renaming an entry, as every other field here does.
	 */
	public static final int activity_block_trading = id("activity_block_trading");
	public static final int activity_block_trading_detail = id("activity_block_trading_detail");
	public static final int activity_fund_rank = id("activity_fund_rank");
	public static final int activity_history_funds = id("activity_history_funds");
	public static final int activity_history_stock_data = id("activity_history_stock_data");
	public static final int activity_list_etf = id("activity_list_etf");
	public static final int activity_margin_trading = id("activity_margin_trading");
	public static final int activity_margin_trading_details = id("activity_margin_trading_details");
	public static final int activity_market_change_top_company = id("activity_market_change_top_company");
	public static final int activity_market_change_top_industry = id("activity_market_change_top_industry");
	/**
	 * A separate resource from activity_market_change_top_industry above; the longer name is
	 * looked up on its own, not built from the shorter one.
	 */
	public static final int activity_market_change_top_industry_include = id("activity_market_change_top_industry_include");
	public static final int activity_news_list = id("activity_news_list");
	public static final int activity_stock_detail_container = id("activity_stock_detail_container");
	public static final int activity_stock_financial_container = id("activity_stock_financial_container");
	public static final int activity_stock_price_remind = id("activity_stock_price_remind");
	public static final int activity_usmarket_etf_filter = id("activity_usmarket_etf_filter");
	public static final int activity_usmarket_etf_list_main = id("activity_usmarket_etf_list_main");
	public static final int activity_usmarket_etf_list_sub = id("activity_usmarket_etf_list_sub");
	/**
	 * Spelled differently from the activity_usmarket_etf_* names around it; the lookup uses this
	 * exact spelling, so it must match the layout's own name rather than its neighbours'.
	 */
	public static final int activity_usmarkt_etf_filter_list = id("activity_usmarkt_etf_filter_list");
	public static final int block_trading_detail_item = id("block_trading_detail_item");
	public static final int block_trading_list_item = id("block_trading_list_item");
	public static final int dynamic_detail_divider = id("dynamic_detail_divider");
	public static final int element_header_history_hshk_fund = id("element_header_history_hshk_fund");
	public static final int element_header_hshk_item = id("element_header_hshk_item");
	public static final int element_header_market_dzjy = id("element_header_market_dzjy");
	public static final int element_header_market_rzrq = id("element_header_market_rzrq");
	public static final int element_header_self_stock_rzrq = id("element_header_self_stock_rzrq");
	public static final int element_header_stock_data = id("element_header_stock_data");
	public static final int element_item_hshk_fund_item = id("element_item_hshk_fund_item");
	public static final int element_item_hshk_item = id("element_item_hshk_item");
	public static final int element_item_market_dzjy = id("element_item_market_dzjy");
	/**
	 * app.res2.LayoutRes declares the same field and asks the same R.layout class for the same
	 * name, so both classes ask for one resource.
	 */
	public static final int element_item_market_place_hot_stock = id("element_item_market_place_hot_stock");
	public static final int element_item_market_rzrq = id("element_item_market_rzrq");
	public static final int element_item_self_stock_dzjy = id("element_item_self_stock_dzjy");
	public static final int element_item_self_stock_dzjy_inner = id("element_item_self_stock_dzjy_inner");
	public static final int element_item_self_stock_rzrq = id("element_item_self_stock_rzrq");
	public static final int element_item_stock_data_item = id("element_item_stock_data_item");
	public static final int empty_collections = id("empty_collections");
	public static final int empty_page = id("empty_page");
	public static final int etf_filter_choose_item = id("etf_filter_choose_item");
	public static final int etf_filter_progress_item = id("etf_filter_progress_item");
	public static final int etf_list_main_header = id("etf_list_main_header");
	public static final int etf_list_main_item = id("etf_list_main_item");
	public static final int etf_list_sub_item = id("etf_list_sub_item");
	public static final int etf_pager_item = id("etf_pager_item");
	public static final int fragment_chart_min = id("fragment_chart_min");
	public static final int fragment_chart_min_detail = id("fragment_chart_min_detail");
	/**
	 * Portrait and landscape variants are looked up as two separate names; nothing in this class
	 * picks one by orientation, so the caller chooses which field to use.
	 */
	public static final int fragment_chart_min_landscape = id("fragment_chart_min_landscape");
	public static final int fragment_new_fund_list = id("fragment_new_fund_list");
	public static final int fragment_new_fund_smarket = id("fragment_new_fund_smarket");
	public static final int fragment_performance = id("fragment_performance");
	public static final int fragment_profile_layout = id("fragment_profile_layout");
	public static final int fragment_stock_detail = id("fragment_stock_detail");
	public static final int fragment_stock_detail_extra = id("fragment_stock_detail_extra");
	public static final int fragment_stock_detail_fund = id("fragment_stock_detail_fund");
	public static final int fragment_stock_detail_k = id("fragment_stock_detail_k");
	public static final int fragment_stock_detail_trend_line = id("fragment_stock_detail_trend_line");
	public static final int fragment_stock_detail_us_base_info = id("fragment_stock_detail_us_base_info");
	public static final int fragment_us_stock_detail_finance_info = id("fragment_us_stock_detail_finance_info");
	public static final int fragment_us_stock_detail_fund = id("fragment_us_stock_detail_fund");
	public static final int fragment_us_stock_etf_base_info = id("fragment_us_stock_etf_base_info");
	public static final int fragment_us_stock_index_intro = id("fragment_us_stock_index_intro");
	public static final int fragment_usstock_index_component = id("fragment_usstock_index_component");
	public static final int fund_bonus_fragment_layout = id("fund_bonus_fragment_layout");
	public static final int fund_bonus_item_fragment_layout = id("fund_bonus_item_fragment_layout");
	public static final int fund_rank_footer = id("fund_rank_footer");
	public static final int fund_rank_item = id("fund_rank_item");
	public static final int fund_split_fragment_layout = id("fund_split_fragment_layout");
	public static final int fund_split_item_fragment_layout = id("fund_split_item_fragment_layout");
	public static final int header_middle_subtitle = id("header_middle_subtitle");
	public static final int hk_ah_top_list_item = id("hk_ah_top_list_item");
	public static final int hk_change_top_list_item = id("hk_change_top_list_item");
	public static final int item_stock_debt_header = id("item_stock_debt_header");
	public static final int jd_fund_expert_item = id("jd_fund_expert_item");
	public static final int layout_chart_landscape_title_item = id("layout_chart_landscape_title_item");
	public static final int layout_chart_title_item = id("layout_chart_title_item");
	public static final int layout_img_banner_pager_item = id("layout_img_banner_pager_item");
	public static final int margin_trade_detail_list_item = id("margin_trade_detail_list_item");
	public static final int margin_trade_list_item = id("margin_trade_list_item");
	public static final int margin_trade_textview_five = id("margin_trade_textview_five");
	public static final int margin_trade_total_view = id("margin_trade_total_view");
	public static final int margin_trading_header = id("margin_trading_header");
	public static final int mark_view_hshk = id("mark_view_hshk");
	public static final int market_change_behind_header = id("market_change_behind_header");
	public static final int market_change_top_industry_list_item = id("market_change_top_industry_list_item");
	public static final int market_single_stock_item = id("market_single_stock_item");
	public static final int new_fund_smarket_list_item = id("new_fund_smarket_list_item");
	public static final int popup_stock_price_remind = id("popup_stock_price_remind");
	/**
	 * Each of the four shareholder_item_* names is looked up separately; none is built from
	 * another by adding _title.
	 */
	public static final int shareholder_item_num = id("shareholder_item_num");
	public static final int shareholder_item_num_title = id("shareholder_item_num_title");
	public static final int shareholder_item_radio = id("shareholder_item_radio");
	public static final int shareholder_item_radio_title = id("shareholder_item_radio_title");
	/**
	 * Looked up exactly as spelled here, like every entry; changing the string without changing
	 * the resource name would leave the field without a match.
	 */
	public static final int shhxj_activity_bouns_share_detail = id("shhxj_activity_bouns_share_detail");
	public static final int shhxj_activity_bouns_share_market = id("shhxj_activity_bouns_share_market");
	public static final int shhxj_activity_dragon_tiger_detail = id("shhxj_activity_dragon_tiger_detail");
	public static final int shhxj_activity_non_tradable_detail = id("shhxj_activity_non_tradable_detail");
	public static final int shhxj_activity_non_tradable_market = id("shhxj_activity_non_tradable_market");
	public static final int shhxj_dialog_data_single_picker = id("shhxj_dialog_data_single_picker");
	public static final int shhxj_dragon_tiger_market_child_item = id("shhxj_dragon_tiger_market_child_item");
	public static final int shhxj_dragon_tiger_market_parent_item = id("shhxj_dragon_tiger_market_parent_item");
	public static final int shhxj_fragment_fund_flow = id("shhxj_fragment_fund_flow");
	/**
	 * The shhxj_maket_ prefix differs from the shhxj_market_ names around it; each string is
	 * matched as written, so neither spelling may be changed to the other.
	 */
	public static final int shhxj_maket_fragment_composition_stock = id("shhxj_maket_fragment_composition_stock");
	public static final int shhxj_maket_fragment_tab_list = id("shhxj_maket_fragment_tab_list");
	public static final int shhxj_market_activity_company_data = id("shhxj_market_activity_company_data");
	public static final int shhxj_market_activity_company_manager = id("shhxj_market_activity_company_manager");
	public static final int shhxj_market_activity_h_s_hk_tong = id("shhxj_market_activity_h_s_hk_tong");
	/**
	 * The trailing underscore is part of the resource name being looked up; trimming it would ask
	 * for a different name.
	 */
	public static final int shhxj_market_activity_hk_ah_top_ = id("shhxj_market_activity_hk_ah_top_");
	public static final int shhxj_market_activity_market_dzjy = id("shhxj_market_activity_market_dzjy");
	public static final int shhxj_market_activity_market_rzrq = id("shhxj_market_activity_market_rzrq");
	public static final int shhxj_market_activity_self_stock_dzjy = id("shhxj_market_activity_self_stock_dzjy");
	public static final int shhxj_market_activity_self_stock_rzrq = id("shhxj_market_activity_self_stock_rzrq");
	public static final int shhxj_market_bonus_share_market_list_item = id("shhxj_market_bonus_share_market_list_item");
	public static final int shhxj_market_common_list_item_three = id("shhxj_market_common_list_item_three");
	public static final int shhxj_market_etf_list_item = id("shhxj_market_etf_list_item");
	public static final int shhxj_market_fragment_financial_profit_list = id("shhxj_market_fragment_financial_profit_list");
	public static final int shhxj_market_fragment_h_s_hk_tong = id("shhxj_market_fragment_h_s_hk_tong");
	public static final int shhxj_market_fund_flow_list_item = id("shhxj_market_fund_flow_list_item");
	public static final int shhxj_market_header_pie_chart_legend = id("shhxj_market_header_pie_chart_legend");
	public static final int shhxj_market_item_composition_more = id("shhxj_market_item_composition_more");
	public static final int shhxj_market_item_composition_stock = id("shhxj_market_item_composition_stock");
	public static final int shhxj_market_item_pie_chart_legend = id("shhxj_market_item_pie_chart_legend");
	public static final int shhxj_market_rank_list_item = id("shhxj_market_rank_list_item");
	public static final int shhxj_market_ranklist_activity_layout = id("shhxj_market_ranklist_activity_layout");
	public static final int stock_detail_fund_rong_item = id("stock_detail_fund_rong_item");
	public static final int stock_detail_fund_us_top_item = id("stock_detail_fund_us_top_item");
	public static final int stock_detail_news_list_item = id("stock_detail_news_list_item");
	public static final int stock_detail_title = id("stock_detail_title");
	/**
	 * The numbered names are distinct resources; the digit belongs to the looked-up name, and
	 * stock_item_1 is not declared here.
	 */
	public static final int stock_item_2 = id("stock_item_2");
	public static final int stock_item_3 = id("stock_item_3");
	public static final int stock_item_4 = id("stock_item_4");
	public static final int stock_title = id("stock_title");
	public static final int stock_title_1 = id("stock_title_1");
	public static final int tab_item_layout = id("tab_item_layout");
	public static final int tab_landscape_layout = id("tab_landscape_layout");
	public static final int tab_layout = id("tab_layout");
	/**
	 * The string is matched as spelled, so any edit to it must follow the layout's actual name.
	 */
	public static final int title_match_drable_arrow_down = id("title_match_drable_arrow_down");
	public static final int us_stock_list_item = id("us_stock_list_item");
	public static final int usstockindex_component_item = id("usstockindex_component_item");
	public static final int view_chart_min_pop = id("view_chart_min_pop");
	public static final int view_chart_min_pop_item = id("view_chart_min_pop_item");
	public static final int view_fund_head_select = id("view_fund_head_select");
	public static final int view_stock_tab = id("view_stock_tab");
	public static final int view_us_stock_detail_fund_pie = id("view_us_stock_detail_fund_pie");
	/**
	 * Last field; any field added must keep calling id with its own name so it is filled during
	 * class initialisation like the rest.
	 */
	public static final int view_us_stock_finance_item = id("view_us_stock_finance_item");

	/**
	 * Private and empty so the class is never instantiated; it only holds static values.
	 */
	private LayoutRes()
	{
	}

	/**
	 * Fixes R.layout as the lookup class so each field passes only its name; if the lookup threw
	 * during initialisation, the first use of LayoutRes would fail with
	 * ExceptionInInitializerError and later uses with NoClassDefFoundError.
	 */
	private static int id(String name)
	{
		// Fully qualified names stand in for imports; the int from ResLookup goes unchanged into
		// the calling field.
		return app.res.ResLookup.id(com.jd.jt2.R.layout.class, name);
	}
}
