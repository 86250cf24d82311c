/*
 * Holds a flat table of public int constants, one per name, with no methods. Every value is
 * distinct and rises in declaration order, and the names are laid out in code-point order, so each
 * entry's value falls between those of its neighbours. Most fields get their value where they are
 * declared; thirteen are blank finals that the static initializer fills in. Java initializes the
 * class on first access to one of its static fields, so those thirteen already hold their values
 * whenever any code reads them.
 */
package app.res;

public final class ResourceIds {
    /**
     * The first 39 fields, from here down to abc_toolbar_collapse_description, take the unbroken
     * run 2131755011 to 2131755049, one step per field, so no value inside that range is left
     * unused.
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
     * After that run the values jump, here from 2131755049 to 2131755095, so fields that sit next
     * to each other need not hold consecutive values.
     */
    public static final int already_get_award = 2131755095;
    public static final int already_login_other = 2131755096;
    public static final int app_name = 2131755098;
    public static final int appbar_scrolling_view_behavior = 2131755101;
    public static final int bottom_sheet_behavior = 2131755107;
    public static final int cancel = 2131755144;
    public static final int character_counter_content_description = 2131755146;
    public static final int character_counter_pattern = 2131755147;
    /**
     * Blank final: it has no value here, so the static initializer must assign it exactly once or
     * the class will not compile. Because its value is not a constant expression at the
     * declaration, other classes read it at run time instead of having it inlined, and it cannot
     * be used as a switch case label.
     */
    public static final int common_dialog_confirm;
    /**
     * 2131755163 is one above common_dialog_confirm's 2131755162, which the static block assigns,
     * so the blank finals keep their place in the rising sequence.
     */
    public static final int common_dialog_know = 2131755163;
    public static final int common_dialog_title;
    public static final int common_dialog_warm_prompt = 2131755165;
    public static final int common_dot;
    public static final int common_exception;
    public static final int common_load_data_empty;
    public static final int common_load_data_err;
    public static final int common_load_data_ing;
    public static final int common_login_text = 2131755171;
    public static final int common_login_title = 2131755172;
    public static final int common_no_content = 2131755173;
    /**
     * common_no_data receives 2131755174 in the static block, between common_no_content's
     * 2131755173 and common_no_data_focus_org's 2131755175.
     */
    public static final int common_no_data;
    public static final int common_no_data_focus_org = 2131755175;
    public static final int common_no_data_focus_other_org = 2131755176;
    public static final int common_no_data_focus_other_tips = 2131755177;
    public static final int common_no_data_focus_self_tips = 2131755178;
    /**
     * common_no_network and common_no_network_tip receive 2131755179 and 2131755180 in the static
     * block, which fills the gap between 2131755178 above and 2131755181 below.
     */
    public static final int common_no_network;
    public static final int common_no_network_tip;
    public static final int common_no_support_emoji = 2131755181;
    public static final int common_quick_register_text = 2131755182;
    public static final int common_refresh_net = 2131755183;
    public static final int common_register_text = 2131755184;
    public static final int common_sdcard_no_enough = 2131755185;
    public static final int common_search_no_result;
    public static final int common_send_text = 2131755187;
    public static final int common_special_dot = 2131755188;
    public static final int confirm = 2131755191;
    public static final int confirm_queding = 2131755192;
    public static final int default_progressbar = 2131755194;
    public static final int delete = 2131755195;
    public static final int fab_transformation_scrim_behavior = 2131755258;
    public static final int fab_transformation_sheet_behavior = 2131755259;
    public static final int find_theme_change_down = 2131755262;
    public static final int find_theme_change_middle = 2131755263;
    public static final int find_theme_change_up = 2131755264;
    public static final int frame_common_data_load_fail = 2131755269;
    public static final int frame_common_load_more = 2131755270;
    public static final int frame_common_loading = 2131755271;
    public static final int freshImageCode = 2131755272;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755281;
    public static final int inputAgain = 2131755354;
    public static final int inputImageCode = 2131755355;
    public static final int inputPhotoNum = 2131755356;
    public static final int market_dzjy_market_title = 2131755442;
    public static final int market_rzrq_market_title = 2131755445;
    public static final int mtrl_chip_close_icon_content_description = 2131755473;
    public static final int password_toggle_content_description = 2131755497;
    public static final int path_password_eye = 2131755498;
    public static final int path_password_eye_mask_strike_through = 2131755499;
    public static final int path_password_eye_mask_visible = 2131755500;
    public static final int path_password_strike_through = 2131755501;
    public static final int phoneNumError = 2131755506;
    public static final int pull_to_refresh_loading = 2131755509;
    public static final int pull_to_refresh_pull = 2131755510;
    public static final int pull_to_refresh_release = 2131755511;
    /**
     * release_load_more receives 2131755519 in the static block, which falls between
     * pull_to_refresh_release's 2131755511 and screenshot_feedback's 2131755534.
     */
    public static final int release_load_more;
    public static final int screenshot_feedback = 2131755534;
    public static final int screenshot_share = 2131755535;
    /**
     * scroll_load_more receives 2131755536, the only value between screenshot_share's 2131755535
     * and search_menu_title's 2131755537.
     */
    public static final int scroll_load_more;
    public static final int search_menu_title = 2131755537;
    public static final int self_stock_dzjy_market_title = 2131755547;
    public static final int self_stock_rzrq_market_title = 2131755548;
    public static final int sendTo = 2131755549;
    public static final int shhxj_common_name = 2131755553;
    public static final int shhxj_common_name_hot_stock = 2131755554;
    public static final int shhxj_common_stock_new_price = 2131755555;
    public static final int shhxj_common_stock_rise_fall = 2131755556;
    /**
     * skip, srl_component_falsify and srl_content_empty take 2131755587 to 2131755589 in a row,
     * and the srl_header group then resumes at 2131755597.
     */
    public static final int skip = 2131755587;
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
    public static final int task_center_gzh_close = 2131755654;
    public static final int task_center_gzh_content = 2131755655;
    public static final int task_center_gzh_copy = 2131755656;
    public static final int verify_code = 2131755717;
    public static final int verify_code_get_reg = 2131755720;
    public static final int verify_code_time_reg = 2131755721;
    public static final int version_download_complete_label = 2131755727;
    public static final int version_download_fail_label = 2131755728;
    public static final int version_downloading_label = 2131755729;
    /**
     * The last six fields take 2131755763 to 2131755768 consecutively, the highest values in the
     * table.
     */
    public static final int weibosdk_demo_not_support_api_hint = 2131755763;
    public static final int weibosdk_demo_toast_share_canceled = 2131755764;
    public static final int weibosdk_demo_toast_share_failed = 2131755765;
    public static final int weibosdk_demo_toast_share_response_args_failed = 2131755766;
    public static final int weibosdk_demo_toast_share_response_args_success = 2131755767;
    public static final int weibosdk_demo_toast_share_success = 2131755768;

    static {
        // Runs once, during class initialization, and gives each of the 13 blank finals its only
        // value. The assignments follow declaration order, but their order does not matter because
        // none of them reads another field.
        common_dialog_confirm = 2131755162;
        common_dialog_title = 2131755164;
        common_dot = 2131755166;
        common_exception = 2131755167;
        common_load_data_empty = 2131755168;
        common_load_data_err = 2131755169;
        common_load_data_ing = 2131755170;
        common_no_data = 2131755174;
        common_no_network = 2131755179;
        common_no_network_tip = 2131755180;
        common_search_no_result = 2131755186;
        release_load_more = 2131755519;
        scroll_load_more = 2131755536;
    }
}
