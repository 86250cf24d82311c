/*
 * Holds named int constants, one per string key, so other code can refer to each value by name
 * instead of by a literal number. All but one field have a constant initializer, so the compiler
 * copies those values into every class that reads them. common_no_support_emoji is declared blank
 * and filled in by the static block at the end, so readers fetch it from this class at run time.
 * The fields fall into two runs, each ascending by value, and no value appears twice in the class.
 */
package app.res.dimen;

/**
 * The class is final and has only static members, so it is never subclassed. An instance made
 * through the implicit public no-argument constructor carries no state, so every use goes through
 * the static fields.
 */
public final class StringRes {
    /**
     * The first run climbs from 2131755095 here to 2131755737 at vip_room, with gaps such as
     * 2131755097 and 2131755256 that no field holds. These are compile-time constants, so each
     * already-compiled caller holds its own copy. Editing a number here changes nothing in those
     * callers until they are rebuilt.
     */
    public static final int already_get_award = 2131755095;
    public static final int already_login_other = 2131755096;
    /**
     * This blank final has no initializer, so Java requires the static block below to assign it
     * exactly once, and its value is not a compile-time constant. It therefore cannot be used as a
     * switch case label or an annotation value. The first outside read triggers initialization of
     * this class, after which it reads 2131755181. That number fills the slot between
     * common_no_network_tip at 2131755180 and common_quick_register_text at 2131755182 in the
     * second run.
     */
    public static final int common_no_support_emoji;
    public static final int expert_comment_size_lable = 2131755253;
    public static final int expert_detail_disable = 2131755254;
    public static final int expert_income_detail = 2131755255;
    public static final int expert_topic_title = 2131755257;
    public static final int frame_common_data_load_fail = 2131755269;
    public static final int frame_common_load_more = 2131755270;
    public static final int frame_common_loading = 2131755271;
    public static final int freshImageCode = 2131755272;
    public static final int inputAgain = 2131755354;
    public static final int inputImageCode = 2131755355;
    public static final int inputPhotoNum = 2131755356;
    public static final int market_change_hand_list = 2131755439;
    public static final int phoneNumError = 2131755506;
    public static final int search_menu_title = 2131755537;
    public static final int sendTo = 2131755549;
    public static final int shhxj_common_name = 2131755553;
    public static final int shhxj_common_name_hot_stock = 2131755554;
    public static final int shhxj_common_stock_new_price = 2131755555;
    public static final int shhxj_common_stock_rise_fall = 2131755556;
    public static final int skip = 2131755587;
    public static final int task_center_gzh_content = 2131755655;
    public static final int text_expert_number = 2131755661;
    public static final int text_more = 2131755662;
    public static final int text_no_data = 2131755663;
    public static final int text_remind_stock_footer = 2131755666;
    public static final int text_share = 2131755667;
    public static final int us_market_hk_top_fall = 2131755707;
    public static final int us_market_hk_top_rise = 2131755708;
    public static final int us_market_jdgng = 2131755709;
    public static final int us_market_mxg = 2131755710;
    public static final int us_market_zgg = 2131755712;
    public static final int verify_code = 2131755717;
    public static final int verify_code_get_reg = 2131755720;
    public static final int verify_code_time_reg = 2131755721;
    public static final int version_downloading_label = 2131755729;
    public static final int video_player_continue_play = 2131755730;
    public static final int video_player_load_error = 2131755731;
    public static final int video_player_net_error = 2131755733;
    public static final int video_player_no_wifi = 2131755735;
    public static final int vip_room = 2131755737;
    /**
     * The second run restarts lower at 2131755011 and rises to 2131755768, interleaving with the
     * first run without overlap. For example, task_center_gzh_close at 2131755654 and
     * task_center_gzh_copy at 2131755656 bracket task_center_gzh_content at 2131755655 in the
     * first run. When adding a field, check both runs, because a repeated number would make two
     * names compare equal.
     */
    public static final int abc_action_bar_home_description = 2131755011;
    public static final int abc_action_bar_up_description = 2131755012;
    public static final int abc_action_menu_overflow_description = 2131755013;
    public static final int abc_action_mode_done = 2131755014;
    public static final int abc_activity_chooser_view_see_all = 2131755015;
    public static final int abc_activitychooserview_choose_application = 2131755016;
    public static final int abc_capital_off = 2131755017;
    public static final int abc_capital_on = 2131755018;
    public static final int abc_font_family_body_1_material = 2131755019;
    public static final int abc_font_family_body_2_material = 2131755020;
    public static final int abc_font_family_button_material = 2131755021;
    public static final int abc_font_family_caption_material = 2131755022;
    public static final int abc_font_family_display_1_material = 2131755023;
    public static final int abc_font_family_display_2_material = 2131755024;
    public static final int abc_font_family_display_3_material = 2131755025;
    public static final int abc_font_family_display_4_material = 2131755026;
    public static final int abc_font_family_headline_material = 2131755027;
    public static final int abc_font_family_menu_material = 2131755028;
    public static final int abc_font_family_subhead_material = 2131755029;
    public static final int abc_font_family_title_material = 2131755030;
    public static final int abc_menu_alt_shortcut_label = 2131755031;
    public static final int abc_menu_ctrl_shortcut_label = 2131755032;
    public static final int abc_menu_delete_shortcut_label = 2131755033;
    public static final int abc_menu_enter_shortcut_label = 2131755034;
    public static final int abc_menu_function_shortcut_label = 2131755035;
    public static final int abc_menu_meta_shortcut_label = 2131755036;
    public static final int abc_menu_shift_shortcut_label = 2131755037;
    public static final int abc_menu_space_shortcut_label = 2131755038;
    public static final int abc_menu_sym_shortcut_label = 2131755039;
    public static final int abc_prepend_shortcut_label = 2131755040;
    public static final int abc_search_hint = 2131755041;
    public static final int abc_searchview_description_clear = 2131755042;
    public static final int abc_searchview_description_query = 2131755043;
    public static final int abc_searchview_description_search = 2131755044;
    public static final int abc_searchview_description_submit = 2131755045;
    public static final int abc_searchview_description_voice = 2131755046;
    public static final int abc_shareactionprovider_share_with = 2131755047;
    public static final int abc_shareactionprovider_share_with_application = 2131755048;
    public static final int abc_toolbar_collapse_description = 2131755049;
    /**
     * Values jump here from 2131755049 to 2131755076, so the numbers cannot be treated as
     * positions in a dense table. agree is the fortieth field of this run, with index 39 counting
     * from abc_action_bar_home_description as 0. Subtracting that run's lowest value, 2131755011,
     * gives 65 instead.
     */
    public static final int agree = 2131755076;
    public static final int all_find_expert_discussion = 2131755093;
    public static final int app_name = 2131755098;
    public static final int appbar_scrolling_view_behavior = 2131755101;
    public static final int bottom_sheet_behavior = 2131755107;
    public static final int cancel = 2131755144;
    public static final int character_counter_content_description = 2131755146;
    public static final int character_counter_pattern = 2131755147;
    public static final int common_dialog_confirm = 2131755162;
    public static final int common_dialog_know = 2131755163;
    public static final int common_dialog_title = 2131755164;
    public static final int common_dialog_warm_prompt = 2131755165;
    public static final int common_dot = 2131755166;
    public static final int common_exception = 2131755167;
    public static final int common_load_data_empty = 2131755168;
    public static final int common_load_data_err = 2131755169;
    public static final int common_load_data_ing = 2131755170;
    public static final int common_login_text = 2131755171;
    public static final int common_login_title = 2131755172;
    public static final int common_no_content = 2131755173;
    public static final int common_no_data = 2131755174;
    public static final int common_no_data_focus_org = 2131755175;
    public static final int common_no_data_focus_other_org = 2131755176;
    public static final int common_no_data_focus_other_tips = 2131755177;
    public static final int common_no_data_focus_self_tips = 2131755178;
    public static final int common_no_network = 2131755179;
    public static final int common_no_network_tip = 2131755180;
    public static final int common_quick_register_text = 2131755182;
    public static final int common_refresh_net = 2131755183;
    public static final int common_register_text = 2131755184;
    public static final int common_sdcard_no_enough = 2131755185;
    public static final int common_search_no_result = 2131755186;
    public static final int common_send_text = 2131755187;
    public static final int common_special_dot = 2131755188;
    public static final int complete = 2131755190;
    public static final int confirm = 2131755191;
    public static final int confirm_queding = 2131755192;
    public static final int default_progressbar = 2131755194;
    public static final int delete = 2131755195;
    public static final int fab_transformation_scrim_behavior = 2131755258;
    public static final int fab_transformation_sheet_behavior = 2131755259;
    public static final int find_expert_discussion = 2131755260;
    public static final int find_theme_change_down = 2131755262;
    public static final int find_theme_change_middle = 2131755263;
    public static final int find_theme_change_up = 2131755264;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755281;
    public static final int indicator = 2131755345;
    public static final int market_dzjy_market_title = 2131755442;
    public static final int market_rising_speed = 2131755444;
    public static final int market_rzrq_market_title = 2131755445;
    public static final int market_total_market_value = 2131755447;
    public static final int market_turn_volume = 2131755448;
    public static final int mtrl_chip_close_icon_content_description = 2131755473;
    public static final int news_bought = 2131755488;
    public static final int news_deal = 2131755489;
    public static final int news_sold = 2131755491;
    public static final int news_text_ad = 2131755492;
    public static final int news_text_stick = 2131755493;
    public static final int password_toggle_content_description = 2131755497;
    public static final int path_password_eye = 2131755498;
    public static final int path_password_eye_mask_strike_through = 2131755499;
    public static final int path_password_eye_mask_visible = 2131755500;
    public static final int path_password_strike_through = 2131755501;
    public static final int personal_about_ystk = 2131755504;
    public static final int personal_setting_push = 2131755505;
    public static final int pull_to_refresh_loading = 2131755509;
    public static final int pull_to_refresh_pull = 2131755510;
    public static final int pull_to_refresh_release = 2131755511;
    public static final int read_less = 2131755516;
    public static final int read_more = 2131755517;
    public static final int release_load_more = 2131755519;
    public static final int screenshot_feedback = 2131755534;
    public static final int screenshot_share = 2131755535;
    public static final int scroll_load_more = 2131755536;
    public static final int search_stock_clear_title = 2131755538;
    public static final int self_select_detail_att_cancel = 2131755541;
    public static final int self_select_detail_att_fail = 2131755542;
    public static final int self_select_detail_att_success = 2131755543;
    public static final int self_select_left_list_title_change = 2131755545;
    public static final int self_select_left_list_title_changeRange = 2131755546;
    public static final int self_stock_dzjy_market_title = 2131755547;
    public static final int self_stock_rzrq_market_title = 2131755548;
    public static final int shhxj_community_recently_view_tv_recent = 2131755557;
    public static final int shhxj_community_recently_view_tv_recommond = 2131755558;
    public static final int shhxj_community_title = 2131755559;
    public static final int shhxj_community_viewpager_indicator = 2131755560;
    /**
     * The srl_ fields share a prefix but not adjacent numbers. srl_content_empty at 2131755589 is
     * followed by srl_header_failed at 2131755597, and the seven values 2131755590 to 2131755596
     * are held by no field here.
     */
    public static final int srl_component_falsify = 2131755588;
    public static final int srl_content_empty = 2131755589;
    public static final int srl_header_failed = 2131755597;
    public static final int srl_header_finish = 2131755598;
    public static final int srl_header_loading = 2131755599;
    public static final int srl_header_pulling = 2131755600;
    public static final int srl_header_refreshing = 2131755601;
    public static final int srl_header_release = 2131755602;
    public static final int srl_header_secondary = 2131755603;
    public static final int srl_header_update = 2131755604;
    public static final int status_bar_notification_info_overflow = 2131755605;
    /**
     * The eight stock_price_remind_person fields take the consecutive values 2131755626 through
     * 2131755633, pairing tip1 and tip2 for high, low, range_down and range_up in turn. Within
     * this block, each tip2 value is its tip1 value plus one, for example 2131755626 and
     * 2131755627 for the high pair.
     */
    public static final int stock_price_remind_person_high_tip1 = 2131755626;
    public static final int stock_price_remind_person_high_tip2 = 2131755627;
    public static final int stock_price_remind_person_low_tip1 = 2131755628;
    public static final int stock_price_remind_person_low_tip2 = 2131755629;
    public static final int stock_price_remind_person_range_down_tip1 = 2131755630;
    public static final int stock_price_remind_person_range_down_tip2 = 2131755631;
    public static final int stock_price_remind_person_range_up_tip1 = 2131755632;
    public static final int stock_price_remind_person_range_up_tip2 = 2131755633;
    public static final int submit = 2131755650;
    public static final int task_center_gzh_close = 2131755654;
    public static final int task_center_gzh_copy = 2131755656;
    public static final int text_adjust_group = 2131755657;
    public static final int text_custom_service = 2131755658;
    public static final int text_exception = 2131755660;
    public static final int text_no_net = 2131755664;
    public static final int text_no_stock_tip = 2131755665;
    public static final int un_video_close = 2131755672;
    public static final int un_video_screen_change = 2131755673;
    public static final int un_video_screen_pause = 2131755674;
    public static final int un_video_screen_start = 2131755675;
    public static final int un_video_share = 2131755676;
    public static final int version_download_complete_label = 2131755727;
    public static final int version_download_fail_label = 2131755728;
    /**
     * The three _small fields hold 2131755732, 2131755734 and 2131755736. These alternate with
     * their counterparts in the first run at 2131755731, 2131755733 and 2131755735. Each small
     * variant is therefore one above the field of the same name without the suffix: load_error
     * 2131755731 gives load_error_small 2131755732.
     */
    public static final int video_player_load_error_small = 2131755732;
    public static final int video_player_net_error_small = 2131755734;
    public static final int video_player_no_wifi_small = 2131755736;
    /**
     * The six weibosdk_demo fields hold 2131755763 through 2131755768, the largest values in the
     * class. That top value is still below the int limit of 2147483647, so every literal here fits
     * an int without overflow.
     */
    public static final int weibosdk_demo_not_support_api_hint = 2131755763;
    public static final int weibosdk_demo_toast_share_canceled = 2131755764;
    public static final int weibosdk_demo_toast_share_failed = 2131755765;
    public static final int weibosdk_demo_toast_share_response_args_failed = 2131755766;
    public static final int weibosdk_demo_toast_share_response_args_success = 2131755767;
    public static final int weibosdk_demo_toast_share_success = 2131755768;

    static {
        // This block runs during class initialization, after the constant fields above already
        // hold their values. It is the only assignment of common_no_support_emoji. Removing it
        // would fail compilation, because a blank static final must be definitely assigned before
        // the initializer ends.
        common_no_support_emoji = 2131755181;
    }
}
