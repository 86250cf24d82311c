/*
 * Holds one int field per layout name; each initializer passes the field's own name to the private
 * helper, which asks ResLookup for that entry of com.jd.jt2.R.layout. All fields are set in
 * declaration order the first time the class is initialised, and no field reads another, so their
 * order carries no meaning. Because the values come from a method call, they are not compile-time
 * constants and cannot serve as switch case labels or annotation arguments.
 */
package app.res2;

/**
 * Layout resource identifiers, taken by name from com.jd.jt2.R.layout when the class loads (0 where
 * the build defines no such resource), so callers read them at run time instead of inlining them.
 */
public final class LayoutRes
{
	/**
	 * Each string must equal the resource name character for character, since the lookup is by
	 * name and a mistyped string still compiles; keep the field name and the string the same when
	 * adding or renaming an entry, as every field here does.
	 */
	public static final int activity_template_page = id("activity_template_page");
	public static final int activity_template_page_market = id("activity_template_page_market");
	public static final int element_ad_banner = id("element_ad_banner");
	public static final int element_ah_list_card = id("element_ah_list_card");
	public static final int element_custom_group_container = id("element_custom_group_container");
	public static final int element_group_ad_banner = id("element_group_ad_banner");
	public static final int element_group_empty = id("element_group_empty");
	public static final int element_group_expert_index_layout = id("element_group_expert_index_layout");
	public static final int element_group_gold_trade = id("element_group_gold_trade");
	public static final int element_group_hot_stock_recommend = id("element_group_hot_stock_recommend");
	public static final int element_group_hot_subject = id("element_group_hot_subject");
	public static final int element_group_hs_chart = id("element_group_hs_chart");
	public static final int element_group_icons_viewpager = id("element_group_icons_viewpager");
	public static final int element_group_image_banner = id("element_group_image_banner");
	public static final int element_group_index_grid = id("element_group_index_grid");
	public static final int element_group_industry_card = id("element_group_industry_card");
	public static final int element_group_live = id("element_group_live");
	public static final int element_group_market_icon_hori = id("element_group_market_icon_hori");
	/**
	 * The item layout and the horizontal group above it are separate names with separate lookups;
	 * neither is derived from the other by adding or removing the _item suffix.
	 */
	public static final int element_group_market_icon_hori_item = id("element_group_market_icon_hori_item");
	public static final int element_group_market_icon_vert = id("element_group_market_icon_vert");
	public static final int element_group_market_icon_vert_item = id("element_group_market_icon_vert_item");
	public static final int element_group_my_assets = id("element_group_my_assets");
	public static final int element_group_niu_ren_card = id("element_group_niu_ren_card");
	public static final int element_group_niuren_chart = id("element_group_niuren_chart");
	public static final int element_group_ranking_list = id("element_group_ranking_list");
	public static final int element_group_simulate_game = id("element_group_simulate_game");
	public static final int element_group_strategy_card = id("element_group_strategy_card");
	public static final int element_group_topic_rec = id("element_group_topic_rec");
	public static final int element_hot_stock_item = id("element_hot_stock_item");
	public static final int element_hot_stock_recommend = id("element_hot_stock_recommend");
	public static final int element_icons_page_index_item = id("element_icons_page_index_item");
	public static final int element_icons_text_layout = id("element_icons_text_layout");
	public static final int element_industry_card = id("element_industry_card");
	public static final int element_item_fund_choice_item = id("element_item_fund_choice_item");
	public static final int element_item_fund_top_item = id("element_item_fund_top_item");
	public static final int element_item_market_expert_plan = id("element_item_market_expert_plan");
	public static final int element_item_market_expert_viproom = id("element_item_market_expert_viproom");
	public static final int element_item_market_place_expert = id("element_item_market_place_expert");
	/**
	 * app.resources.LayoutRes declares a field of the same name that asks the same R.layout class
	 * for the same name, so both classes ask for one resource.
	 */
	public static final int element_item_market_place_hot_stock = id("element_item_market_place_hot_stock");
	public static final int element_item_market_place_icon_menu = id("element_item_market_place_icon_menu");
	public static final int element_item_market_place_strategy = id("element_item_market_place_strategy");
	public static final int element_my_assets_item = id("element_my_assets_item");
	public static final int element_my_home_item = id("element_my_home_item");
	public static final int element_navigation = id("element_navigation");
	public static final int element_niu_ren_card = id("element_niu_ren_card");
	public static final int element_niuren_recommend = id("element_niuren_recommend");
	public static final int element_quick_entry_group_container = id("element_quick_entry_group_container");
	public static final int element_ranking_list_card = id("element_ranking_list_card");
	public static final int element_rights = id("element_rights");
	public static final int element_strategy_card = id("element_strategy_card");
	public static final int element_task = id("element_task");
	/**
	 * The name is looked up exactly as spelled here, so it must match the layout's own name rather
	 * than the spelling of neighbouring names.
	 */
	public static final int expert_list_elememt_layout = id("expert_list_elememt_layout");
	public static final int find_item_pager_survey = id("find_item_pager_survey");
	public static final int fragment_template_vessel_v2 = id("fragment_template_vessel_v2");
	public static final int fund_top_element_header = id("fund_top_element_header");
	public static final int horizontal_pull_load_more_item = id("horizontal_pull_load_more_item");
	public static final int index_item_layout = id("index_item_layout");
	public static final int item_element_hot_stock_recommend = id("item_element_hot_stock_recommend");
	public static final int item_element_niu_ren_card = id("item_element_niu_ren_card");
	public static final int item_hot_subject = id("item_hot_subject");
	public static final int item_index_grid = id("item_index_grid");
	public static final int layout_template_collapse = id("layout_template_collapse");
	public static final int market_hk_ah_item = id("market_hk_ah_item");
	public static final int market_quotation_company_item = id("market_quotation_company_item");
	public static final int market_quotation_industry_item = id("market_quotation_industry_item");
	public static final int shhxj_element_gride_tab_item = id("shhxj_element_gride_tab_item");
	public static final int shhxj_element_gride_tab_item_hori = id("shhxj_element_gride_tab_item_hori");
	public static final int shhxj_element_group_news_banner = id("shhxj_element_group_news_banner");
	/**
	 * Last field; any field added must also call id with its own name so that it is filled during
	 * class initialisation like the rest.
	 */
	public static final int view_floor = id("view_floor");

	/**
	 * Private and empty so no instance can be made; the class only carries static values.
	 */
	private LayoutRes()
	{
	}

	/**
	 * Fixes R.layout as the lookup class so each field passes only its name; if the lookup threw
	 * during initialisation, the first use of the class would fail with
	 * ExceptionInInitializerError and later uses with NoClassDefFoundError.
	 */
	private static int id(String name)
	{
		// Fully qualified names stand in for imports, and the int from ResLookup goes unchanged
		// into the calling field's initializer.
		return app.res.ResLookup.id(com.jd.jt2.R.layout.class, name);
	}
}
