/*
 * Gives each named graphic asset a fixed int identifier, held as a public static final
 * compile-time constant. There are no methods, no mutable state and no order of calls to respect:
 * callers read a field by name and pass the number on. The compiler copies such constant values
 * into every class that reads them, so changing a value here has no effect on callers that are
 * already compiled until they are rebuilt. Values rise strictly in declaration order, which
 * matches the character order of the names, so no two fields share a value. Related names often
 * sit on consecutive values, while gaps of unused numbers separate other groups.
 */
package app.res;

/**
 * Declared final, so no subclass can add or hide constants. Every field is a distinct compile-time
 * constant, so any of them can serve as a case label in a switch without a duplicate-label error.
 */
public final class DrawableRes {
    /**
     * The first eighty-four fields, from here through abc_vector_test, fill the unbroken run
     * 2131230727 to 2131230810, one value each. The count follows from 2131230810 - 2131230727 + 1
     * = 84.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * This _000 and _015 pair sits on the adjacent values 2131230731 and 2131230732, and the radio
     * pair below does the same. The numeric suffix is not an offset: _015 is one above _000, not
     * fifteen.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_colored_material = 2131230733;
    public static final int abc_btn_default_mtrl_shape = 2131230734;
    public static final int abc_btn_radio_material = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
    public static final int abc_cab_background_internal_bg = 2131230740;
    public static final int abc_cab_background_top_material = 2131230741;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230742;
    public static final int abc_control_background_material = 2131230743;
    public static final int abc_dialog_material_background = 2131230744;
    public static final int abc_edit_text_material = 2131230745;
    public static final int abc_ic_ab_back_material = 2131230746;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;
    public static final int abc_ic_clear_material = 2131230748;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
    public static final int abc_ic_go_search_api_material = 2131230750;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;
    public static final int abc_ic_menu_overflow_material = 2131230753;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
    public static final int abc_ic_search_api_material = 2131230757;
    /**
     * The three star sizes take consecutive values, and the half-star sizes follow in the same
     * order. For example, 16dp maps to 2131230758 and half 16dp to 2131230761, always three apart.
     * The dp figure in the name does not appear in the value.
     */
    public static final int abc_ic_star_black_16dp = 2131230758;
    public static final int abc_ic_star_black_36dp = 2131230759;
    public static final int abc_ic_star_black_48dp = 2131230760;
    public static final int abc_ic_star_half_black_16dp = 2131230761;
    public static final int abc_ic_star_half_black_36dp = 2131230762;
    public static final int abc_ic_star_half_black_48dp = 2131230763;
    public static final int abc_ic_voice_search_api_material = 2131230764;
    public static final int abc_item_background_holo_dark = 2131230765;
    public static final int abc_item_background_holo_light = 2131230766;
    public static final int abc_list_divider_material = 2131230767;
    public static final int abc_list_divider_mtrl_alpha = 2131230768;
    public static final int abc_list_focused_holo = 2131230769;
    public static final int abc_list_longpressed_holo = 2131230770;
    public static final int abc_list_pressed_holo_dark = 2131230771;
    public static final int abc_list_pressed_holo_light = 2131230772;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230773;
    public static final int abc_list_selector_background_transition_holo_light = 2131230774;
    public static final int abc_list_selector_disabled_holo_dark = 2131230775;
    public static final int abc_list_selector_disabled_holo_light = 2131230776;
    public static final int abc_list_selector_holo_dark = 2131230777;
    public static final int abc_list_selector_holo_light = 2131230778;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779;
    public static final int abc_popup_background_mtrl_mult = 2131230780;
    public static final int abc_ratingbar_indicator_material = 2131230781;
    public static final int abc_ratingbar_material = 2131230782;
    public static final int abc_ratingbar_small_material = 2131230783;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230788;
    public static final int abc_seekbar_thumb_material = 2131230789;
    public static final int abc_seekbar_tick_mark_material = 2131230790;
    public static final int abc_seekbar_track_material = 2131230791;
    public static final int abc_spinner_mtrl_am_alpha = 2131230792;
    public static final int abc_spinner_textfield_background_material = 2131230793;
    public static final int abc_switch_thumb_material = 2131230794;
    public static final int abc_switch_track_mtrl_alpha = 2131230795;
    public static final int abc_tab_indicator_material = 2131230796;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
    public static final int abc_text_cursor_material = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230804;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_material = 2131230809;
    public static final int abc_vector_test = 2131230810;
    /**
     * The run breaks here: the value jumps from 2131230810 to 2131230820, leaving nine numbers
     * unused. Code must therefore never compute one field from another across a jump like this.
     * Similar gaps recur below, for example 2131230913 to 2131230979 before common_progress_style.
     */
    public static final int arrow_right_icon = 2131230820;
    public static final int avd_hide_password = 2131230823;
    public static final int avd_show_password = 2131230824;
    public static final int bg_find_buy_selector = 2131230831;
    public static final int bg_optional_channel = 2131230833;
    public static final int black_background = 2131230835;
    public static final int blue_rectangle_selector = 2131230836;
    public static final int border_blue_selector = 2131230838;
    public static final int bt_blue_bg = 2131230857;
    public static final int bt_hollow_blue_bg = 2131230858;
    /**
     * The _p variant is two above its base field (2131230858 to 2131230860), with 2131230859
     * unused, so the two are not adjacent.
     */
    public static final int bt_hollow_blue_bg_p = 2131230860;
    public static final int bt_red_bg = 2131230862;
    public static final int comm_border_blue_selector = 2131230893;
    public static final int comm_login_blue_btn_selector = 2131230894;
    public static final int comm_login_red_btn_selector = 2131230895;
    public static final int comm_rectangle_press = 2131230896;
    public static final int comm_rounded_rectangle_all_press = 2131230897;
    public static final int comm_rounded_rectangle_all_white = 2131230898;
    public static final int comm_rounded_rectangle_bottom_press = 2131230899;
    public static final int comm_rounded_rectangle_top_press = 2131230900;
    public static final int comm_shape_bg_pressed = 2131230901;
    public static final int comm_shape_bg_white = 2131230902;
    public static final int common_btn_selector = 2131230903;
    public static final int common_dialog_bg = 2131230906;
    public static final int common_dialog_btn_bg_selector = 2131230907;
    public static final int common_dialog_white_bg = 2131230908;
    public static final int common_divider_bg = 2131230909;
    public static final int common_empty_btn_bg_gray = 2131230910;
    public static final int common_list_item_selector = 2131230911;
    public static final int common_list_view_divider = 2131230912;
    public static final int common_list_view_horizontal_divider = 2131230913;
    public static final int common_progress_style = 2131230979;
    public static final int common_sliding_tab_bg = 2131230985;
    public static final int common_toast_bg = 2131230990;
    public static final int container_dropshadow = 2131230992;
    public static final int custom_item_selector = 2131230999;
    public static final int design_bottom_navigation_item_background = 2131231004;
    public static final int design_fab_background = 2131231005;
    public static final int design_ic_visibility = 2131231006;
    public static final int design_ic_visibility_off = 2131231007;
    public static final int design_password_eye = 2131231008;
    public static final int design_snackbar_background = 2131231009;
    public static final int dialog_bottom_all = 2131231011;
    public static final int dialog_bottom_down = 2131231012;
    public static final int dialog_bottom_middle = 2131231013;
    public static final int dialog_bottom_up = 2131231014;
    /**
     * The three circles are consecutive, so circle i equals 2131231048 + i. For example, i = 2
     * gives 2131231050.
     */
    public static final int fresh_circle0 = 2131231048;
    public static final int fresh_circle1 = 2131231049;
    public static final int fresh_circle2 = 2131231050;
    public static final int gray_radius = 2131231058;
    public static final int ic_edit_clear = 2131231093;
    public static final int ic_live_room_notice = 2131231096;
    public static final int ic_mtrl_chip_checked_black = 2131231097;
    public static final int ic_mtrl_chip_checked_circle = 2131231098;
    public static final int ic_mtrl_chip_close_circle = 2131231099;
    /**
     * The twelve loading frames are consecutive, so frame n, for n from 1 to 12, equals 2131231101
     * + n. For example, n = 5 gives 2131231106 and n = 12 gives 2131231113. This arithmetic holds
     * only while all twelve values stay consecutive.
     */
    public static final int ic_s_loading_white_01 = 2131231102;
    public static final int ic_s_loading_white_02 = 2131231103;
    public static final int ic_s_loading_white_03 = 2131231104;
    public static final int ic_s_loading_white_04 = 2131231105;
    public static final int ic_s_loading_white_05 = 2131231106;
    public static final int ic_s_loading_white_06 = 2131231107;
    public static final int ic_s_loading_white_07 = 2131231108;
    public static final int ic_s_loading_white_08 = 2131231109;
    public static final int ic_s_loading_white_09 = 2131231110;
    public static final int ic_s_loading_white_10 = 2131231111;
    public static final int ic_s_loading_white_11 = 2131231112;
    public static final int ic_s_loading_white_12 = 2131231113;
    public static final int ios_back_drawable = 2131231126;
    public static final int ios_thumb = 2131231127;
    public static final int ios_thumb_disable = 2131231128;
    public static final int ios_thumb_selector = 2131231129;
    public static final int list_divider = 2131231145;
    /**
     * Normal, pressed and selector take 2131231174 to 2131231176 in that order, which is 29 above
     * list_divider.
     */
    public static final int login_input_bg_normal = 2131231174;
    public static final int login_input_bg_pressed = 2131231175;
    public static final int login_input_bg_selector = 2131231176;
    public static final int mtrl_snackbar_background = 2131231193;
    public static final int mtrl_tabs_default_indicator = 2131231194;
    public static final int navigation_empty_icon = 2131231206;
    /**
     * Blue, green and red take 2131231210 to 2131231212. The theme_circle fields further down use
     * the same blue, green, red order at 2131231496 to 2131231498. The stock change ratio fields
     * instead run gray, green, red at 2131231283 to 2131231285.
     */
    public static final int news_pager_status_blue = 2131231210;
    public static final int news_pager_status_green = 2131231211;
    public static final int news_pager_status_red = 2131231212;
    public static final int no_banner = 2131231215;
    /**
     * The notification fields from 2131231217 to 2131231223 are consecutive. 2131231224 is then
     * skipped, so notification_icon_background lands on 2131231225 rather than directly after
     * notification_bg_normal_pressed.
     */
    public static final int notification_action_background = 2131231217;
    public static final int notification_bg = 2131231218;
    public static final int notification_bg_low = 2131231219;
    public static final int notification_bg_low_normal = 2131231220;
    public static final int notification_bg_low_pressed = 2131231221;
    public static final int notification_bg_normal = 2131231222;
    public static final int notification_bg_normal_pressed = 2131231223;
    public static final int notification_icon_background = 2131231225;
    public static final int notification_template_icon_bg = 2131231226;
    public static final int notification_template_icon_low_bg = 2131231227;
    public static final int notification_tile_bg = 2131231228;
    public static final int notify_panel_notification_icon_bg = 2131231229;
    public static final int progress_s_drawable_white = 2131231239;
    public static final int redball_unread_num = 2131231247;
    public static final int refresh_circle = 2131231248;
    public static final int refresh_joy = 2131231249;
    public static final int report_selector = 2131231251;
    public static final int right_up_red = 2131231259;
    public static final int self_edit_check_selector = 2131231281;
    public static final int self_select_stock_change_ratio_bg_gray = 2131231283;
    public static final int self_select_stock_change_ratio_bg_green = 2131231284;
    public static final int self_select_stock_change_ratio_bg_red = 2131231285;
    public static final int self_select_tab_bg = 2131231286;
    public static final int self_select_tab_left_selector = 2131231287;
    public static final int self_select_tab_right_selector = 2131231288;
    public static final int shadow_banner_title_bg = 2131231292;
    public static final int shape_both_ends_rrect_508cee = 2131231307;
    public static final int shhxj_common_add_stock_bg = 2131231325;
    public static final int shhxj_common_blue_v = 2131231326;
    /**
     * These eleven tag fields are consecutive from 2131231327 (ban) to 2131231337 (us). Their
     * order follows the name suffix, not any grouping by market.
     */
    public static final int shhxj_common_codes_tags_ban = 2131231327;
    public static final int shhxj_common_codes_tags_bond = 2131231328;
    public static final int shhxj_common_codes_tags_debt = 2131231329;
    public static final int shhxj_common_codes_tags_golden = 2131231330;
    public static final int shhxj_common_codes_tags_hk = 2131231331;
    public static final int shhxj_common_codes_tags_kc = 2131231332;
    public static final int shhxj_common_codes_tags_rz = 2131231333;
    public static final int shhxj_common_codes_tags_sh = 2131231334;
    public static final int shhxj_common_codes_tags_sz = 2131231335;
    public static final int shhxj_common_codes_tags_ts = 2131231336;
    public static final int shhxj_common_codes_tags_us = 2131231337;
    public static final int shhxj_common_from_tag_arrow = 2131231338;
    public static final int shhxj_common_ic_help = 2131231339;
    public static final int shhxj_common_ic_titlebar_report = 2131231340;
    public static final int shhxj_common_ic_titlebar_share = 2131231341;
    public static final int shhxj_common_icon_jdgp_logo = 2131231342;
    public static final int shhxj_common_icon_write_post = 2131231343;
    public static final int shhxj_common_list_item_selector = 2131231344;
    public static final int shhxj_common_selected_arrow = 2131231345;
    /**
     * Selected, selected grey, selector and unselect take 2131231346 to 2131231349. The selector
     * is not set apart from the states it sits among.
     */
    public static final int shhxj_common_stock_cb_selected = 2131231346;
    public static final int shhxj_common_stock_cb_selected_grey = 2131231347;
    public static final int shhxj_common_stock_cb_selector = 2131231348;
    public static final int shhxj_common_stock_cb_unselect = 2131231349;
    /**
     * The three sort states are consecutive: down gives 2131231350, no gives 2131231351 and up
     * gives 2131231352. Up and down are therefore two apart.
     */
    public static final int shhxj_common_stock_sort_down = 2131231350;
    public static final int shhxj_common_stock_sort_no = 2131231351;
    public static final int shhxj_common_stock_sort_up = 2131231352;
    public static final int shhxj_common_tab_bg_normol = 2131231353;
    public static final int shhxj_common_tab_bg_normol_r12 = 2131231354;
    public static final int shhxj_common_tab_bg_press = 2131231355;
    public static final int shhxj_common_tab_bg_press_r12 = 2131231356;
    public static final int shhxj_common_tags_remind = 2131231357;
    public static final int shhxj_common_yellow_v = 2131231358;
    public static final int shhxj_frame_badge_num_red_bg = 2131231399;
    /**
     * Close and open are adjacent at 2131231400 and 2131231401, and the matching selector follows
     * at 2131231402.
     */
    public static final int shhxj_frame_display_switch_close = 2131231400;
    public static final int shhxj_frame_display_switch_open = 2131231401;
    public static final int shhxj_frame_switch_status_selector = 2131231402;
    public static final int shhxj_ic_common_arrow_down = 2131231403;
    public static final int shhxj_ic_common_arrow_left = 2131231404;
    public static final int shhxj_ic_common_arrow_left_white = 2131231405;
    public static final int shhxj_ic_common_arrow_line_down = 2131231406;
    public static final int shhxj_ic_common_arrow_line_up = 2131231407;
    public static final int shhxj_ic_common_arrow_right = 2131231408;
    public static final int shhxj_ic_common_arrow_right_white = 2131231409;
    public static final int shhxj_ic_common_arrow_up = 2131231410;
    public static final int shhxj_ic_common_focus_blue = 2131231411;
    public static final int shhxj_ic_common_focus_white = 2131231412;
    public static final int shhxj_ic_common_search = 2131231413;
    public static final int shhxj_ic_loading_bg = 2131231416;
    /**
     * Selected and unselected are adjacent at 2131231419 and 2131231420, with selected first.
     */
    public static final int shhxj_ic_report_selected = 2131231419;
    public static final int shhxj_ic_report_unselected = 2131231420;
    public static final int shhxj_rect_shape_10_bg = 2131231442;
    /**
     * The three animation fields come first at 2131231445 to 2131231447, and the three ring fields
     * follow at 2131231448 to 2131231450. Each animation is three below the ring in the same
     * position: blue 1445 pairs with 1448, and brown 1446 pairs with 1449. The rotate animation
     * pairs with the unprefixed ring only by position.
     */
    public static final int shhxj_refresh_head_blue_anim = 2131231445;
    public static final int shhxj_refresh_head_brown_anim = 2131231446;
    public static final int shhxj_refresh_head_rotate_anim = 2131231447;
    public static final int shhxj_refresh_header_blue_ring = 2131231448;
    public static final int shhxj_refresh_header_brown_ring = 2131231449;
    public static final int shhxj_refresh_header_ring = 2131231450;
    /**
     * Left, middle and right each take a blue then a white value, followed by the three selectors
     * in the same order. With position p (0 for left, 1 for middle, 2 for right), blue is
     * 2131231452 + 2p, white is one more, and the selector is 2131231458 + p. For example, middle
     * (p = 1) gives blue 2131231454, white 2131231455 and selector 2131231459.
     */
    public static final int shhxj_selfselect_page_title_left_bg_blue = 2131231452;
    public static final int shhxj_selfselect_page_title_left_bg_white = 2131231453;
    public static final int shhxj_selfselect_page_title_middle_bg_blue = 2131231454;
    public static final int shhxj_selfselect_page_title_middle_bg_white = 2131231455;
    public static final int shhxj_selfselect_page_title_right_bg_blue = 2131231456;
    public static final int shhxj_selfselect_page_title_right_bg_white = 2131231457;
    public static final int shhxj_selfselect_page_title_text_left_bg_selector = 2131231458;
    public static final int shhxj_selfselect_page_title_text_middle_bg_selector = 2131231459;
    public static final int shhxj_selfselect_page_title_text_right_bg_selector = 2131231460;
    public static final int template_list_item_selector = 2131231494;
    public static final int theme_circle_blue_bg = 2131231496;
    public static final int theme_circle_green_bg = 2131231497;
    public static final int theme_circle_red_bg = 2131231498;
    public static final int theme_circle_red_drawable = 2131231499;
    /**
     * Dark and light are adjacent at 2131231503 and 2131231504, with dark first.
     */
    public static final int tooltip_frame_dark = 2131231503;
    public static final int tooltip_frame_light = 2131231504;
    /**
     * This is the last and largest value, 2131231567, which is 63 above tooltip_frame_light. The
     * full range here runs from 2131230727 to 2131231567, a spread of 840, and only part of that
     * spread is used.
     */
    public static final int white_radius = 2131231567;
}
