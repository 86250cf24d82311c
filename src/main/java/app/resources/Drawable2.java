/*
 * Holds fixed int identifiers as public static final fields that callers read by name, with no
 * methods and no mutable state. Values rise with declaration order from 2131623936 to 2131624147,
 * and each is distinct. Twenty-two fields are blank finals that the static block assigns, so their
 * values exist only once the class has been initialized; the rest are compile-time constants. None
 * of the values falls in the range used by Anim or Layout2.
 */
package app.resources;

/** application resource identifiers */ 
public final class Drawable2
{
	/**
	 * Starts the ascending run at 2131623936. The next field, arrow_down_green, is 2131623937, so
	 * adjacent fields usually differ by one.
	 */
	public static final int all_text_bg = 2131623936;
	public static final int arrow_down_green = 2131623937;
	public static final int arrow_down_red = 2131623938;
	public static final int arrow_right = 2131623939;
	public static final int arrow_right_blue = 2131623940;
	public static final int arrow_right_more = 2131623941;
	public static final int arrow_up_green = 2131623942;
	public static final int arrow_up_red = 2131623943;
	/**
	 * collected is 2131623945, while arrow_up_red above is 2131623943, so no field here holds
	 * 2131623944.
	 */
	public static final int collected = 2131623945;
	public static final int community_daren_topic_bg = 2131623946;
	public static final int community_focus_topic_bg = 2131623947;
	public static final int detail_anim_green = 2131623949;
	public static final int detail_anim_red = 2131623950;
	public static final int empty_expert_dynamic = 2131623955;
	public static final int empty_experts = 2131623956;
	/**
	 * Blank final that gets 2131623957 in the static block. That value sits between empty_experts
	 * at 2131623956 and find_rank_one at 2131623958, so ascending order holds. Unlike its constant
	 * neighbours, it cannot be a switch case label, and callers read it at run time rather than
	 * copying it when they compile.
	 */
	public static final int filter_icon;
	public static final int find_rank_one = 2131623958;
	public static final int find_strategy_bg = 2131623959;
	public static final int find_top = 2131623960;
	public static final int focus_tips_succees = 2131623961;
	/**
	 * fund_arrow_down and fund_arrow_up are assigned 2131623962 and 2131623963. Reading either one
	 * forces this class to initialize first; constant fields such as hk_sign_pic do not.
	 */
	public static final int fund_arrow_down;
	public static final int fund_arrow_up;
	public static final int hk_sign_pic = 2131623964;
	public static final int hot = 2131623965;
	public static final int ic_account_selected = 2131623966;
	public static final int ic_action_close = 2131623967;
	public static final int ic_activity_laba = 2131623968;
	public static final int ic_app_logo = 2131623969;
	public static final int ic_arrow_down_black = 2131623970;
	public static final int ic_arrow_index_down = 2131623971;
	public static final int ic_arrow_index_up = 2131623972;
	/**
	 * Blank finals assigned 2131623973 and 2131623974. They fill the values between
	 * ic_arrow_index_up at 2131623972 and the next constant at 2131623975.
	 */
	public static final int ic_arrow_market_down;
	public static final int ic_arrow_market_up;
	public static final int ic_arrow_my_smart_select_stock_right = 2131623975;
	public static final int ic_arrow_up_black = 2131623976;
	public static final int ic_article_bg = 2131623977;
	public static final int ic_checked = 2131623978;
	public static final int ic_common_back = 2131623980;
	public static final int ic_common_back_white = 2131623981;
	public static final int ic_common_close = 2131623982;
	/**
	 * Assigned 2131623983 later, one above ic_common_close at 2131623982.
	 */
	public static final int ic_common_no_data;
	public static final int ic_default_bg = 2131623984;
	public static final int ic_default_head = 2131623985;
	public static final int ic_detail_menu_sai = 2131623986;
	public static final int ic_dialog_notification_arrow_right = 2131623987;
	public static final int ic_discuss_left_button_bg = 2131623988;
	public static final int ic_discuss_left_thum = 2131623989;
	public static final int ic_discuss_left_thum_r = 2131623990;
	public static final int ic_discuss_right_button_bg = 2131623991;
	public static final int ic_discuss_right_thum = 2131623992;
	public static final int ic_discuss_right_thum_r = 2131623993;
	/**
	 * Gets 2131623995. No field holds 2131623994 or 2131623996, so the values jump by two on each
	 * side.
	 */
	public static final int ic_etf_category_bg;
	public static final int ic_group_unselect = 2131623997;
	public static final int ic_head_shade_bg = 2131623998;
	public static final int ic_header_tab_left_normal_bg = 2131623999;
	public static final int ic_header_tab_left_pressed_bg = 2131624000;
	public static final int ic_header_tab_middle_normal_bg = 2131624001;
	public static final int ic_header_tab_middle_pressed_bg = 2131624002;
	public static final int ic_header_tab_right_normal_bg = 2131624003;
	public static final int ic_header_tab_right_pressed_bg = 2131624004;
	public static final int ic_help = 2131624005;
	public static final int ic_help_black = 2131624006;
	public static final int ic_image_dialog = 2131624007;
	public static final int ic_industry_related_bg = 2131624008;
	public static final int ic_jd_stock = 2131624009;
	public static final int ic_left_pull_arrow = 2131624013;
	public static final int ic_login_close = 2131624015;
	public static final int ic_market_ranking_shadow = 2131624016;
	public static final int ic_menu_comment = 2131624017;
	public static final int ic_navigation_more = 2131624020;
	public static final int ic_news_ad_default_bg = 2131624021;
	public static final int ic_news_default_bg = 2131624022;
	public static final int ic_oxhorn_info = 2131624023;
	public static final int ic_person_header_empty = 2131624024;
	/**
	 * Assigned 2131624025 in the static block, one below ic_score_full.
	 */
	public static final int ic_red_checked;
	public static final int ic_score_full = 2131624026;
	public static final int ic_search_black = 2131624029;
	public static final int ic_search_right_black = 2131624030;
	public static final int ic_selected = 2131624031;
	/**
	 * The four ic_self_arrow fields are assigned 2131624032 through 2131624035 in declaration
	 * order, so each is one above the field before it.
	 */
	public static final int ic_self_arrow_down_normal;
	public static final int ic_self_arrow_down_pressed;
	public static final int ic_self_arrow_up_normal;
	public static final int ic_self_arrow_up_pressed;
	public static final int ic_self_edit_stock_remind_pressed = 2131624036;
	public static final int ic_self_search_normal = 2131624037;
	public static final int ic_self_stock_add = 2131624038;
	public static final int ic_self_stock_search = 2131624039;
	public static final int ic_server_phone = 2131624040;
	public static final int ic_share_black = 2131624041;
	public static final int ic_smart_select_stock_edit_pin = 2131624042;
	public static final int ic_stock_detail_nr_more_normal = 2131624044;
	public static final int ic_stock_jia = 2131624045;
	public static final int ic_stock_more_moni = 2131624046;
	public static final int ic_stock_remind_bell = 2131624047;
	public static final int ic_stock_remind_edt_bg = 2131624048;
	public static final int ic_stock_topic_bg = 2131624049;
	public static final int ic_suggestion_header_bg = 2131624050;
	public static final int ic_top_nav_message = 2131624051;
	public static final int ic_topic = 2131624052;
	public static final int ic_topic_tag_big = 2131624053;
	public static final int ic_topic_tag_jian = 2131624054;
	public static final int ic_topic_tag_re = 2131624055;
	public static final int ic_unchecked = 2131624056;
	/**
	 * These two fields get 2131624057 and 2131624058. No field holds 2131624059, since
	 * icon_arrow_down_black is 2131624060.
	 */
	public static final int ic_version_ad_default;
	public static final int ic_version_ad_default_dis;
	public static final int icon_arrow_down_black = 2131624060;
	public static final int icon_b_refresh = 2131624061;
	public static final int icon_bottom_comment = 2131624062;
	public static final int icon_bottom_share = 2131624063;
	public static final int icon_close_dialog = 2131624064;
	public static final int icon_close_fund_words_desc = 2131624065;
	public static final int icon_collected = 2131624066;
	public static final int icon_download_new = 2131624067;
	public static final int icon_dynamic_top = 2131624068;
	public static final int icon_edit_clear = 2131624069;
	public static final int icon_fund_question = 2131624070;
	/**
	 * icon_fund_rank1 through icon_fund_rank3 take 2131624071, 2131624072 and 2131624073, in that
	 * order.
	 */
	public static final int icon_fund_rank1;
	public static final int icon_fund_rank2;
	public static final int icon_fund_rank3;
	public static final int icon_header_arrow_down = 2131624074;
	public static final int icon_minus = 2131624077;
	/**
	 * Blank finals alternate with constants here: icon_minus is 2131624077, icon_minus_30 is
	 * 2131624078, icon_plus is 2131624079 and icon_plus_30 is 2131624080.
	 */
	public static final int icon_minus_30;
	public static final int icon_plus = 2131624079;
	public static final int icon_plus_30;
	public static final int icon_plus_gray = 2131624081;
	public static final int icon_report_selected = 2131624083;
	public static final int icon_report_unselected = 2131624084;
	public static final int icon_right_arrow = 2131624085;
	public static final int icon_search_clean = 2131624086;
	public static final int icon_sort = 2131624087;
	public static final int icon_topic_details_good_select = 2131624091;
	public static final int icon_topic_details_good_unselect = 2131624092;
	public static final int icon_topic_details_reply = 2131624093;
	public static final int icon_topic_details_topic = 2131624094;
	public static final int icon_uncollected = 2131624095;
	public static final int icon_user_header_auth_blue = 2131624096;
	public static final int icon_user_header_auth_yellow = 2131624097;
	/**
	 * joy0 through joy4 run from 2131624100 to 2131624104, one apart, in name order.
	 */
	public static final int joy0 = 2131624100;
	public static final int joy1 = 2131624101;
	public static final int joy2 = 2131624102;
	public static final int joy3 = 2131624103;
	public static final int joy4 = 2131624104;
	public static final int k_bling = 2131624107;
	public static final int k_bling_anim = 2131624108;
	public static final int load_failed = 2131624109;
	public static final int more_point = 2131624110;
	public static final int new_me_floor_more = 2131624111;
	public static final int right_arrow_blue = 2131624115;
	public static final int search = 2131624116;
	public static final int self_select_fund_sign_bg = 2131624117;
	public static final int self_select_hk_stock_sign_bg = 2131624118;
	public static final int self_select_sh_stock_sign_bg = 2131624119;
	public static final int self_select_sz_stock_sign_bg = 2131624120;
	/**
	 * The only blank final among the five self_select fields. It gets 2131624121, continuing the
	 * run of 2131624117 through 2131624120 above.
	 */
	public static final int self_select_us_stock_sign_bg;
	public static final int shadow_bottom = 2131624122;
	public static final int shadow_left = 2131624123;
	public static final int shadow_right = 2131624124;
	/**
	 * Assigned 2131624125, one below share_flash_top at 2131624126.
	 */
	public static final int share_flash_bottom;
	public static final int share_flash_top = 2131624126;
	public static final int shhxj_common_notify_green = 2131624127;
	public static final int shhxj_common_notify_red = 2131624128;
	public static final int shhxj_common_stock_sort_down = 2131624129;
	public static final int shhxj_common_stock_sort_no = 2131624130;
	public static final int shhxj_common_stock_sort_up = 2131624131;
	public static final int shhxj_core_bg_version_update = 2131624132;
	public static final int shhxj_core_icon_close_dialog = 2131624133;
	public static final int shhxj_fast_news_icon = 2131624134;
	public static final int shhxj_frame_img_exception = 2131624135;
	public static final int shhxj_frame_img_no_data = 2131624136;
	public static final int shhxj_frame_img_no_network = 2131624137;
	public static final int tiezi_from_tag = 2131624140;
	public static final int topic_535d87 = 2131624141;
	public static final int topic_5a599e = 2131624142;
	public static final int topic_776192 = 2131624143;
	public static final int topic_a5856a = 2131624144;
	public static final int topic_c55d69 = 2131624145;
	public static final int video_player_fresh_icon = 2131624146;
	/**
	 * The last field, and it takes the highest value, 2131624147, assigned in the static block.
	 */
	public static final int white;

	/**
	 * Java requires this block to assign every blank final above exactly once. Dropping a line, or
	 * adding a second assignment to the same field, fails to compile. The block runs once, when
	 * the class is first initialized.
	 */
	static
	{
		filter_icon = 2131623957;
		fund_arrow_down = 2131623962;
		fund_arrow_up = 2131623963;
		ic_arrow_market_down = 2131623973;
		ic_arrow_market_up = 2131623974;
		ic_common_no_data = 2131623983;
		ic_etf_category_bg = 2131623995;
		ic_red_checked = 2131624025;
		ic_self_arrow_down_normal = 2131624032;
		ic_self_arrow_down_pressed = 2131624033;
		ic_self_arrow_up_normal = 2131624034;
		ic_self_arrow_up_pressed = 2131624035;
		ic_version_ad_default = 2131624057;
		ic_version_ad_default_dis = 2131624058;
		icon_fund_rank1 = 2131624071;
		icon_fund_rank2 = 2131624072;
		icon_fund_rank3 = 2131624073;
		icon_minus_30 = 2131624078;
		icon_plus_30 = 2131624080;
		self_select_us_stock_sign_bg = 2131624121;
		share_flash_bottom = 2131624125;
		white = 2131624147;
	}
}
