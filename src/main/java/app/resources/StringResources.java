/*
 * Maps each field name to a fixed int, so the rest of the program can refer to these numbers by
 * name instead of as bare literals. The class has only public static final int fields with literal
 * initializers, so it has no methods, no mutable shared state and no required call order. The
 * values rise strictly in declaration order, and no two fields share a value. Because every
 * initializer is a constant expression, the compiler copies the number into each class that reads
 * the field, so a changed value reaches those classes only after they are recompiled.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but an instance would carry no state because every field is static.
 */
public final class StringResources {
	/**
	 * This field starts a run in which each value is exactly one more than the one before. The run
	 * goes from 2131755011 here to 2131755049 on abc_toolbar_collapse_description, which is 39
	 * consecutive numbers with no hole.
	 */
	public static final int abc_action_bar_home_description
		= 2131755011;
	public static final int abc_action_bar_up_description
		= 2131755012;
	public static final int abc_action_menu_overflow_description
		= 2131755013;
	public static final int abc_action_mode_done
		= 2131755014;
	public static final int abc_activity_chooser_view_see_all
		= 2131755015;
	public static final int abc_activitychooserview_choose_application
		= 2131755016;
	public static final int abc_capital_off
		= 2131755017;
	public static final int abc_capital_on
		= 2131755018;
	/**
	 * Like every other field, this one holds only an int. Its value, 2131755019, is the first
	 * field's 2131755011 plus 8, because eight fields come before it in the unbroken run.
	 */
	public static final int abc_font_family_body_1_material
		= 2131755019;
	public static final int abc_font_family_body_2_material
		= 2131755020;
	public static final int abc_font_family_button_material
		= 2131755021;
	public static final int abc_font_family_caption_material
		= 2131755022;
	public static final int abc_font_family_display_1_material
		= 2131755023;
	public static final int abc_font_family_display_2_material
		= 2131755024;
	public static final int abc_font_family_display_3_material
		= 2131755025;
	public static final int abc_font_family_display_4_material
		= 2131755026;
	public static final int abc_font_family_headline_material
		= 2131755027;
	public static final int abc_font_family_menu_material
		= 2131755028;
	public static final int abc_font_family_subhead_material
		= 2131755029;
	public static final int abc_font_family_title_material
		= 2131755030;
	/**
	 * The shortcut-label fields take 2131755031 through 2131755039 in the same alphabetical order
	 * as their names, and abc_prepend_shortcut_label follows at 2131755040.
	 */
	public static final int abc_menu_alt_shortcut_label
		= 2131755031;
	public static final int abc_menu_ctrl_shortcut_label
		= 2131755032;
	public static final int abc_menu_delete_shortcut_label
		= 2131755033;
	public static final int abc_menu_enter_shortcut_label
		= 2131755034;
	public static final int abc_menu_function_shortcut_label
		= 2131755035;
	public static final int abc_menu_meta_shortcut_label
		= 2131755036;
	public static final int abc_menu_shift_shortcut_label
		= 2131755037;
	public static final int abc_menu_space_shortcut_label
		= 2131755038;
	public static final int abc_menu_sym_shortcut_label
		= 2131755039;
	public static final int abc_prepend_shortcut_label
		= 2131755040;
	public static final int abc_search_hint
		= 2131755041;
	public static final int abc_searchview_description_clear
		= 2131755042;
	public static final int abc_searchview_description_query
		= 2131755043;
	public static final int abc_searchview_description_search
		= 2131755044;
	public static final int abc_searchview_description_submit
		= 2131755045;
	public static final int abc_searchview_description_voice
		= 2131755046;
	public static final int abc_shareactionprovider_share_with
		= 2131755047;
	public static final int abc_shareactionprovider_share_with_application
		= 2131755048;
	public static final int abc_toolbar_collapse_description
		= 2131755049;
	/**
	 * Here the values jump from 2131755049 to 2131755076, a gap of 27. Neighbouring names
	 * therefore do not imply neighbouring values, and no constant can be reached by adding an
	 * offset to another one. For example, abc_toolbar_collapse_description + 1 gives 2131755050,
	 * which no field here holds.
	 */
	public static final int agree
		= 2131755076;
	public static final int already_get_award
		= 2131755095;
	public static final int already_login_other
		= 2131755096;
	public static final int app_name
		= 2131755098;
	public static final int appbar_scrolling_view_behavior
		= 2131755101;
	public static final int bottom_sheet_behavior
		= 2131755107;
	/**
	 * Every value in the class is a distinct compile-time constant, so any mix of these fields can
	 * serve as case labels in one switch without a duplicate-label error. For example, cancel at
	 * 2131755144 and confirm at 2131755191 can share a switch.
	 */
	public static final int cancel
		= 2131755144;
	public static final int character_counter_content_description
		= 2131755146;
	public static final int character_counter_pattern
		= 2131755147;
	/**
	 * The common_ fields fill 2131755162 through 2131755188 in steps of one, which is 27 values in
	 * a row.
	 */
	public static final int common_dialog_confirm
		= 2131755162;
	public static final int common_dialog_know
		= 2131755163;
	public static final int common_dialog_title
		= 2131755164;
	public static final int common_dialog_warm_prompt
		= 2131755165;
	public static final int common_dot
		= 2131755166;
	public static final int common_exception
		= 2131755167;
	public static final int common_load_data_empty
		= 2131755168;
	public static final int common_load_data_err
		= 2131755169;
	public static final int common_load_data_ing
		= 2131755170;
	public static final int common_login_text
		= 2131755171;
	public static final int common_login_title
		= 2131755172;
	public static final int common_no_content
		= 2131755173;
	public static final int common_no_data
		= 2131755174;
	public static final int common_no_data_focus_org
		= 2131755175;
	public static final int common_no_data_focus_other_org
		= 2131755176;
	public static final int common_no_data_focus_other_tips
		= 2131755177;
	public static final int common_no_data_focus_self_tips
		= 2131755178;
	public static final int common_no_network
		= 2131755179;
	public static final int common_no_network_tip
		= 2131755180;
	public static final int common_no_support_emoji
		= 2131755181;
	public static final int common_quick_register_text
		= 2131755182;
	public static final int common_refresh_net
		= 2131755183;
	public static final int common_register_text
		= 2131755184;
	public static final int common_sdcard_no_enough
		= 2131755185;
	public static final int common_search_no_result
		= 2131755186;
	public static final int common_send_text
		= 2131755187;
	public static final int common_special_dot
		= 2131755188;
	/**
	 * complete is 2131755190 and common_special_dot is 2131755188, so 2131755189 belongs to no
	 * field here. A table indexed by these values would have a hole at that number.
	 */
	public static final int complete
		= 2131755190;
	public static final int confirm
		= 2131755191;
	public static final int confirm_queding
		= 2131755192;
	public static final int constituent_stocks_label
		= 2131755193;
	public static final int default_progressbar
		= 2131755194;
	public static final int delete
		= 2131755195;
	/**
	 * The sequence jumps from delete at 2131755195 to 2131755248, a gap of 53, which is the
	 * largest gap up to this point.
	 */
	public static final int etf_detail_base_info_null_data
		= 2131755248;
	public static final int etf_detail_empty
		= 2131755249;
	public static final int etf_detail_hold_top_10
		= 2131755250;
	public static final int etf_detail_plate_distribute
		= 2131755251;
	public static final int etf_detail_update_time
		= 2131755252;
	public static final int expert_detail_disable
		= 2131755254;
	public static final int expert_income_detail
		= 2131755255;
	public static final int fab_transformation_scrim_behavior
		= 2131755258;
	public static final int fab_transformation_sheet_behavior
		= 2131755259;
	public static final int find_theme_change_down
		= 2131755262;
	public static final int find_theme_change_middle
		= 2131755263;
	public static final int find_theme_change_up
		= 2131755264;
	public static final int frame_common_data_load_fail
		= 2131755269;
	public static final int frame_common_load_more
		= 2131755270;
	public static final int frame_common_loading
		= 2131755271;
	/**
	 * This camelCase name still sorts into the same value order as its snake_case neighbours. It
	 * holds 2131755272, directly after frame_common_loading at 2131755271.
	 */
	public static final int freshImageCode
		= 2131755272;
	public static final int fund_bonus_split_label
		= 2131755273;
	public static final int fund_split_date_label
		= 2131755274;
	public static final int fund_split_net_worth_label
		= 2131755275;
	public static final int fund_split_ratio_label
		= 2131755276;
	public static final int growth_attribute_label
		= 2131755277;
	public static final int hide_bottom_view_on_scroll_behavior
		= 2131755281;
	/**
	 * The step from hide_bottom_view_on_scroll_behavior at 2131755281 to 2131755345 is 64. That is
	 * the widest gap between any two adjacent fields in the class.
	 */
	public static final int indicator
		= 2131755345;
	public static final int industry
		= 2131755346;
	public static final int inputAgain
		= 2131755354;
	public static final int inputImageCode
		= 2131755355;
	public static final int inputPhotoNum
		= 2131755356;
	/**
	 * These three fields take 2131755374 to 2131755376. The next field jumps 49 to 2131755425.
	 */
	public static final int k_right_back
		= 2131755374;
	public static final int k_right_front
		= 2131755375;
	public static final int k_right_no
		= 2131755376;
	/**
	 * The margin_trading_ fields fill 2131755425 through 2131755438 contiguously.
	 * margin_trading_balanceR1R2, at 2131755428, falls between balanceR1 at 2131755427 and
	 * balanceR2 at 2131755429, following plain name order.
	 */
	public static final int margin_trading_backR1
		= 2131755425;
	public static final int margin_trading_backR2
		= 2131755426;
	public static final int margin_trading_balanceR1
		= 2131755427;
	public static final int margin_trading_balanceR1R2
		= 2131755428;
	public static final int margin_trading_balanceR2
		= 2131755429;
	public static final int margin_trading_buyR1
		= 2131755430;
	public static final int margin_trading_detail
		= 2131755431;
	public static final int margin_trading_history
		= 2131755432;
	public static final int margin_trading_mtitle
		= 2131755433;
	public static final int margin_trading_name
		= 2131755434;
	public static final int margin_trading_remainR2
		= 2131755435;
	public static final int margin_trading_sellR2
		= 2131755436;
	public static final int margin_trading_total
		= 2131755437;
	public static final int margin_trading_tradeDate
		= 2131755438;
	public static final int market_change_hand_list
		= 2131755439;
	public static final int market_change_rate
		= 2131755440;
	public static final int market_current_price
		= 2131755441;
	public static final int market_dzjy_market_title
		= 2131755442;
	public static final int market_led_rising_stock
		= 2131755443;
	public static final int market_rising_speed
		= 2131755444;
	public static final int market_rzrq_market_title
		= 2131755445;
	public static final int market_stock_and_code
		= 2131755446;
	public static final int market_total_market_value
		= 2131755447;
	public static final int market_turn_volume
		= 2131755448;
	/**
	 * This field stands alone between market_turn_volume at 2131755448 and national_debt_category
	 * at 2131755482, with gaps of 25 below it and 9 above it.
	 */
	public static final int mtrl_chip_close_icon_content_description
		= 2131755473;
	public static final int national_debt_category
		= 2131755482;
	public static final int national_debt_deadline
		= 2131755483;
	public static final int national_debt_full_name
		= 2131755484;
	public static final int national_debt_short_name
		= 2131755485;
	public static final int national_debt_trade_market
		= 2131755486;
	/**
	 * news_deal is 2131755489 and news_sold is 2131755491, so 2131755490 between them belongs to
	 * no field here.
	 */
	public static final int news_bought
		= 2131755488;
	public static final int news_deal
		= 2131755489;
	public static final int news_sold
		= 2131755491;
	public static final int password_toggle_content_description
		= 2131755497;
	public static final int path_password_eye
		= 2131755498;
	public static final int path_password_eye_mask_strike_through
		= 2131755499;
	public static final int path_password_eye_mask_visible
		= 2131755500;
	public static final int path_password_strike_through
		= 2131755501;
	public static final int personal_about_ystk
		= 2131755504;
	public static final int personal_setting_push
		= 2131755505;
	public static final int phoneNumError
		= 2131755506;
	public static final int pull_to_refresh_loading
		= 2131755509;
	public static final int pull_to_refresh_pull
		= 2131755510;
	public static final int pull_to_refresh_release
		= 2131755511;
	/**
	 * read_less and read_more hold the adjacent values 2131755516 and 2131755517. Their order
	 * follows their names, not any pairing of meaning.
	 */
	public static final int read_less
		= 2131755516;
	public static final int read_more
		= 2131755517;
	public static final int release_load_more
		= 2131755519;
	public static final int scale_label
		= 2131755533;
	public static final int screenshot_feedback
		= 2131755534;
	public static final int screenshot_share
		= 2131755535;
	public static final int scroll_load_more
		= 2131755536;
	public static final int search_menu_title
		= 2131755537;
	public static final int search_stock_clear_title
		= 2131755538;
	public static final int self_select_detail_att_cancel
		= 2131755541;
	public static final int self_select_detail_att_fail
		= 2131755542;
	public static final int self_select_detail_att_success
		= 2131755543;
	public static final int self_select_detail_notice_null_data
		= 2131755544;
	public static final int self_select_left_list_title_change
		= 2131755545;
	public static final int self_select_left_list_title_changeRange
		= 2131755546;
	public static final int self_stock_dzjy_market_title
		= 2131755547;
	public static final int self_stock_rzrq_market_title
		= 2131755548;
	public static final int sendTo
		= 2131755549;
	/**
	 * Four shhxj_common_ values, 2131755553 to 2131755556, come before a break of two numbers.
	 */
	public static final int shhxj_common_name
		= 2131755553;
	public static final int shhxj_common_name_hot_stock
		= 2131755554;
	public static final int shhxj_common_stock_new_price
		= 2131755555;
	public static final int shhxj_common_stock_rise_fall
		= 2131755556;
	/**
	 * The run starting here fills 2131755559 through 2131755585, which is 27 consecutive values
	 * covering every remaining shhxj_ field.
	 */
	public static final int shhxj_community_title
		= 2131755559;
	public static final int shhxj_community_viewpager_indicator
		= 2131755560;
	public static final int shhxj_market_rzrq_detail_item_market
		= 2131755561;
	public static final int shhxj_market_rzrq_detail_item_rj_left
		= 2131755562;
	public static final int shhxj_market_rzrq_detail_item_rz_buy
		= 2131755563;
	public static final int shhxj_market_rzrq_detail_item_rz_left
		= 2131755564;
	public static final int shhxj_market_rzrq_detail_item_rzj_buy
		= 2131755565;
	public static final int shhxj_market_rzrq_detail_item_rzrj_left
		= 2131755566;
	public static final int shhxj_market_rzrq_detail_item_trade_name
		= 2131755567;
	public static final int shhxj_market_rzrq_detail_title_buy_list
		= 2131755568;
	public static final int shhxj_market_rzrq_detail_title_history
		= 2131755569;
	public static final int shhxj_market_rzrq_detail_title_total_trade
		= 2131755570;
	public static final int shhxj_market_stock_detail_balance_sheet
		= 2131755571;
	public static final int shhxj_market_stock_detail_brief_company_data
		= 2131755572;
	public static final int shhxj_market_stock_detail_brief_company_manager
		= 2131755573;
	public static final int shhxj_market_stock_detail_brief_company_manager_introduce
		= 2131755574;
	public static final int shhxj_market_stock_detail_brief_detials_data
		= 2131755575;
	public static final int shhxj_market_stock_detail_brief_equity_share_holders
		= 2131755576;
	public static final int shhxj_market_stock_detail_brief_main_share_holders
		= 2131755577;
	public static final int shhxj_market_stock_detail_cash_sheet
		= 2131755578;
	public static final int shhxj_market_stock_detail_financial_report
		= 2131755579;
	public static final int shhxj_market_stock_detail_fund_general_situation
		= 2131755580;
	public static final int shhxj_market_stock_detail_main_indicators
		= 2131755581;
	public static final int shhxj_market_stock_detail_profit_sheet
		= 2131755582;
	public static final int shhxj_self_stock_rzrq_detail_item_trade_date
		= 2131755583;
	public static final int shhxj_self_stock_rzrq_detail_title_detail
		= 2131755584;
	public static final int shhxj_self_stock_rzrq_detail_title_history
		= 2131755585;
	/**
	 * skip, srl_component_falsify and srl_content_empty take 2131755587 to 2131755589. The
	 * srl_header_ fields then resume at 2131755597, a gap of 8.
	 */
	public static final int skip
		= 2131755587;
	public static final int srl_component_falsify
		= 2131755588;
	public static final int srl_content_empty
		= 2131755589;
	public static final int srl_header_failed
		= 2131755597;
	public static final int srl_header_finish
		= 2131755598;
	public static final int srl_header_loading
		= 2131755599;
	public static final int srl_header_pulling
		= 2131755600;
	public static final int srl_header_refreshing
		= 2131755601;
	public static final int srl_header_release
		= 2131755602;
	public static final int srl_header_secondary
		= 2131755603;
	public static final int srl_header_update
		= 2131755604;
	public static final int status_bar_notification_info_overflow
		= 2131755605;
	public static final int stock_comp_format
		= 2131755609;
	public static final int stock_detail_base_info_null_data
		= 2131755611;
	/**
	 * The stock_price_remind_ fields fill 2131755620 through 2131755640, which is 21 consecutive
	 * values. The run continues without a break through stock_q4.
	 */
	public static final int stock_price_remind_day_range
		= 2131755620;
	public static final int stock_price_remind_high_tip
		= 2131755621;
	public static final int stock_price_remind_invalid_input_tip
		= 2131755622;
	public static final int stock_price_remind_latest_price
		= 2131755623;
	public static final int stock_price_remind_low_tip
		= 2131755624;
	public static final int stock_price_remind_per_label
		= 2131755625;
	public static final int stock_price_remind_person_high_tip1
		= 2131755626;
	public static final int stock_price_remind_person_high_tip2
		= 2131755627;
	public static final int stock_price_remind_person_low_tip1
		= 2131755628;
	public static final int stock_price_remind_person_low_tip2
		= 2131755629;
	public static final int stock_price_remind_person_range_down_tip1
		= 2131755630;
	public static final int stock_price_remind_person_range_down_tip2
		= 2131755631;
	public static final int stock_price_remind_person_range_up_tip1
		= 2131755632;
	public static final int stock_price_remind_person_range_up_tip2
		= 2131755633;
	public static final int stock_price_remind_price_high
		= 2131755634;
	public static final int stock_price_remind_price_low
		= 2131755635;
	public static final int stock_price_remind_range
		= 2131755636;
	public static final int stock_price_remind_reinput
		= 2131755637;
	public static final int stock_price_remind_title
		= 2131755638;
	public static final int stock_price_remind_title_right
		= 2131755639;
	public static final int stock_price_remind_yuan_label
		= 2131755640;
	public static final int stock_profit_income
		= 2131755641;
	/**
	 * stock_q1 to stock_q4 hold 2131755642 to 2131755645, so each numeric suffix rises with its
	 * value.
	 */
	public static final int stock_q1
		= 2131755642;
	public static final int stock_q2
		= 2131755643;
	public static final int stock_q3
		= 2131755644;
	public static final int stock_q4
		= 2131755645;
	public static final int submit
		= 2131755650;
	public static final int task_center_gzh_close
		= 2131755654;
	public static final int task_center_gzh_content
		= 2131755655;
	public static final int task_center_gzh_copy
		= 2131755656;
	public static final int text_adjust_group
		= 2131755657;
	public static final int text_custom_service
		= 2131755658;
	public static final int text_discuss
		= 2131755659;
	public static final int text_exception
		= 2131755660;
	public static final int text_expert_number
		= 2131755661;
	public static final int text_more
		= 2131755662;
	public static final int text_no_data
		= 2131755663;
	public static final int text_no_net
		= 2131755664;
	/**
	 * text_share is 2131755667 and text_no_net is 2131755664, so 2131755665 and 2131755666 belong
	 * to no field here.
	 */
	public static final int text_share
		= 2131755667;
	public static final int un_video_close
		= 2131755672;
	public static final int un_video_screen_change
		= 2131755673;
	public static final int un_video_screen_pause
		= 2131755674;
	public static final int un_video_screen_start
		= 2131755675;
	public static final int un_video_share
		= 2131755676;
	/**
	 * This run fills 2131755705 through 2131755717, which is 13 consecutive values ending at
	 * verify_code.
	 */
	public static final int us_market_etf_category_tip
		= 2131755705;
	public static final int us_market_etf_no_data
		= 2131755706;
	public static final int us_market_hk_top_fall
		= 2131755707;
	public static final int us_market_hk_top_rise
		= 2131755708;
	public static final int us_market_jdgng
		= 2131755709;
	public static final int us_market_mxg
		= 2131755710;
	public static final int us_market_no_data
		= 2131755711;
	public static final int us_market_zgg
		= 2131755712;
	public static final int us_stock_detail_no_finance_info_data
		= 2131755713;
	public static final int us_stock_index_intro_null_data
		= 2131755714;
	public static final int us_stock_index_null_data
		= 2131755715;
	public static final int valuation_label
		= 2131755716;
	public static final int verify_code
		= 2131755717;
	/**
	 * The run continues after a skip of 2131755718 and 2131755719, with this field at 2131755720.
	 */
	public static final int verify_code_get_reg
		= 2131755720;
	public static final int verify_code_time_reg
		= 2131755721;
	public static final int version_download_complete_label
		= 2131755727;
	public static final int version_download_fail_label
		= 2131755728;
	public static final int version_downloading_label
		= 2131755729;
	public static final int video_player_continue_play
		= 2131755730;
	public static final int video_player_load_error
		= 2131755731;
	public static final int video_player_load_error_small
		= 2131755732;
	public static final int video_player_net_error
		= 2131755733;
	public static final int video_player_net_error_small
		= 2131755734;
	public static final int video_player_no_wifi
		= 2131755735;
	public static final int video_player_no_wifi_small
		= 2131755736;
	public static final int vip_room
		= 2131755737;
	/**
	 * The last six fields fill 2131755763 through 2131755768 without a gap.
	 */
	public static final int weibosdk_demo_not_support_api_hint
		= 2131755763;
	public static final int weibosdk_demo_toast_share_canceled
		= 2131755764;
	public static final int weibosdk_demo_toast_share_failed
		= 2131755765;
	public static final int weibosdk_demo_toast_share_response_args_failed
		= 2131755766;
	public static final int weibosdk_demo_toast_share_response_args_success
		= 2131755767;
	/**
	 * The largest value is 2131755768. That is 15727879 below Integer.MAX_VALUE, 2147483647, so
	 * every value is positive and fits in an int without overflow.
	 */
	public static final int weibosdk_demo_toast_share_success
		= 2131755768;
}
