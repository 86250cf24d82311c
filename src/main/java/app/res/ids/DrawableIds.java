/*
 * Maps each drawable name to a fixed int identifier, one public static final constant per name,
 * with no methods, no shared state and no call order: callers read a field by name and pass the
 * number on. Every initializer is a constant expression, so the Java compiler copies the literal
 * into each class that reads a field instead of loading it at run time. The values rise strictly
 * from the first declaration to the last, so no two names share a number.
 */
package app.res.ids;

/**
 * Holds only static constants. With no constructor declared, the compiler supplies a public
 * no-argument one, so instances can be created but carry no data. Being final, the class cannot be
 * extended, so no subclass can hide any of these fields under this type.
 */
public final class DrawableIds {
    /**
     * A class that reads abc_ab_share_pack_mtrl_alpha gets the literal 2131230727 fixed in when
     * that class itself is compiled. Changing the value here without recompiling every reader
     * leaves those readers holding the old number. The values from here through abc_vector_test go
     * up by exactly one per declaration: 84 names on the 84 consecutive numbers 2131230727 to
     * 2131230810.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * The suffix digits belong to the name only. _000 and _015 map to 2131230731 and 2131230732,
     * one apart, so no arithmetic on the suffix yields the identifier. The radio and switch pairs
     * below behave the same way, for example _00001 and _00012 are 2131230738 and 2131230739.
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
     * The 16dp, 36dp and 48dp variants sit on 2131230758, 2131230759 and 2131230760. The size in
     * the name plays no part in the number; only the position in the declaration order does.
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
    /**
     * abc_vector_test closes the one-step run at 2131230810. The next value, 2131230820, is ten
     * higher, and the nine numbers in between belong to no name in this class. From this point on
     * the values keep rising but with uneven steps.
     */
    public static final int abc_vector_test = 2131230810;
    public static final int arrow_right_icon = 2131230820;
    public static final int attention_gray_border_bg = 2131230821;
    public static final int avd_hide_password = 2131230823;
    public static final int avd_show_password = 2131230824;
    /**
     * Java does not check that these constants differ from one another. They are distinct here
     * only because each value exceeds the one before it, so a new entry must keep that ordering to
     * keep the values distinct.
     */
    public static final int bg_find_buy_selector = 2131230831;
    public static final int bg_optional_channel = 2131230833;
    public static final int black_background = 2131230835;
    public static final int blue_rectangle_selector = 2131230836;
    public static final int border_blue_selector = 2131230838;
    /**
     * The seven bt_ names hold 2131230857 to 2131230863 without a gap, after a step of 19 from
     * border_blue_selector at 2131230838.
     */
    public static final int bt_blue_bg = 2131230857;
    public static final int bt_hollow_blue_bg = 2131230858;
    public static final int bt_hollow_blue_bg2 = 2131230859;
    public static final int bt_hollow_blue_bg_p = 2131230860;
    public static final int bt_hollow_gray_bg2 = 2131230861;
    public static final int bt_red_bg = 2131230862;
    public static final int bt_red_bg_small = 2131230863;
    public static final int btn_focus_blue_shape_bg = 2131230867;
    public static final int btn_guanzhu_shape_bg = 2131230869;
    public static final int btn_guanzhu_shape_bg_gray = 2131230870;
    public static final int btn_guanzhu_shape_none = 2131230871;
    public static final int card_shadow_bg = 2131230873;
    public static final int card_shadow_bg_black = 2131230874;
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
    /**
     * Because each field is a compile-time constant, it can serve as a case label in a switch over
     * an int. The compiler rejects a switch whose labels repeat a value, so that is one place
     * where two names sharing a number would be caught.
     */
    public static final int common_btn_selector = 2131230903;
    public static final int common_dialog_bg = 2131230906;
    public static final int common_dialog_btn_bg_selector = 2131230907;
    public static final int common_dialog_white_bg = 2131230908;
    public static final int common_divider_bg = 2131230909;
    public static final int common_empty_btn_bg_gray = 2131230910;
    public static final int common_list_item_selector = 2131230911;
    public static final int common_list_view_divider = 2131230912;
    public static final int common_list_view_horizontal_divider = 2131230913;
    /**
     * This is the largest step between neighbours in the class.
     * common_list_view_horizontal_divider is 2131230913 and common_progress_style is 2131230979,
     * which is 66 higher.
     */
    public static final int common_progress_style = 2131230979;
    public static final int common_sliding_tab_bg = 2131230985;
    public static final int common_toast_bg = 2131230990;
    public static final int contacts_list_view_horizontal_divider = 2131230991;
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
    public static final int focus_tips_dialog_bg = 2131231047;
    /**
     * fresh_circle0 to fresh_circle2 sit on three consecutive values, so fresh_circle0 + i equals
     * the name ending in i for i from 0 to 2. For example, 2131231048 + 2 = 2131231050. That sum
     * stays correct only while the three remain adjacent and in this order.
     */
    public static final int fresh_circle0 = 2131231048;
    public static final int fresh_circle1 = 2131231049;
    public static final int fresh_circle2 = 2131231050;
    public static final int gray_radius = 2131231058;
    public static final int gray_square_circle_bg_white_stroke = 2131231059;
    public static final int h_s_hk_header_divider_shade = 2131231076;
    public static final int hg_btn_boder_gray_empty = 2131231078;
    public static final int hg_btn_boder_red_full = 2131231079;
    public static final int hg_dialog_center = 2131231080;
    public static final int ic_edit_clear = 2131231093;
    public static final int ic_live_room_notice = 2131231096;
    public static final int ic_mtrl_chip_checked_black = 2131231097;
    public static final int ic_mtrl_chip_checked_circle = 2131231098;
    public static final int ic_mtrl_chip_close_circle = 2131231099;
    /**
     * Twelve numbered names sit on twelve consecutive values, from 2131231102 for _01 to
     * 2131231113 for _12. The name numbered n therefore equals 2131231101 + n; for example, n = 7
     * gives 2131231108, the value of ic_s_loading_white_07. This holds only while no value inside
     * the run changes.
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
    /**
     * The four ios_ names occupy 2131231126 to 2131231129 in a row, after a step of 13 from
     * ic_s_loading_white_12.
     */
    public static final int ios_back_drawable = 2131231126;
    public static final int ios_thumb = 2131231127;
    public static final int ios_thumb_disable = 2131231128;
    public static final int ios_thumb_selector = 2131231129;
    public static final int label_bg_selector = 2131231143;
    public static final int list_divider = 2131231145;
    /**
     * The normal, pressed and selector forms are adjacent at 2131231174, 2131231175 and
     * 2131231176, in that order.
     */
    public static final int login_input_bg_normal = 2131231174;
    public static final int login_input_bg_pressed = 2131231175;
    public static final int login_input_bg_selector = 2131231176;
    public static final int market_chart_tab_title_color_selector = 2131231182;
    public static final int mtrl_snackbar_background = 2131231193;
    public static final int mtrl_tabs_default_indicator = 2131231194;
    public static final int navigation_empty_icon = 2131231206;
    public static final int news_pager_status_blue = 2131231210;
    public static final int news_pager_status_green = 2131231211;
    public static final int news_pager_status_red = 2131231212;
    public static final int no_banner = 2131231215;
    /**
     * The notification_ block spans 2131231217 to 2131231229 with one skipped value, 2131231224,
     * between notification_bg_normal_pressed and notification_icon_background. Counting from
     * notification_action_background by position therefore gives the wrong number for every entry
     * after the skip.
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
    public static final int rectangle_option_bg_selector = 2131231245;
    public static final int redball_unread_num = 2131231247;
    public static final int refresh_circle = 2131231248;
    public static final int refresh_joy = 2131231249;
    public static final int report_selector = 2131231251;
    public static final int right_up_red = 2131231259;
    public static final int self_arrow_down_selector = 2131231280;
    public static final int self_edit_check_selector = 2131231281;
    public static final int self_search_titlebar_bg = 2131231282;
    public static final int self_select_stock_change_ratio_bg_gray = 2131231283;
    public static final int self_select_stock_change_ratio_bg_green = 2131231284;
    public static final int self_select_stock_change_ratio_bg_red = 2131231285;
    public static final int self_select_tab_bg = 2131231286;
    public static final int self_select_tab_left_selector = 2131231287;
    public static final int self_select_tab_right_selector = 2131231288;
    public static final int shadow_banner_title_bg = 2131231292;
    public static final int shape_bg_card_gray_bottom = 2131231297;
    public static final int shape_bg_card_white = 2131231298;
    public static final int shape_bg_live_msg = 2131231300;
    public static final int shape_bg_live_state_blue_left = 2131231301;
    public static final int shape_bg_live_state_green_left = 2131231302;
    public static final int shape_bg_live_state_red_left = 2131231303;
    public static final int shape_bg_live_state_right = 2131231304;
    public static final int shape_bg_markview = 2131231305;
    public static final int shape_bg_round_rect_gray = 2131231306;
    public static final int shape_both_ends_rrect_508cee = 2131231307;
    public static final int shape_core_list_bg_live = 2131231314;
    public static final int shape_fund_info_flowlayout_tag = 2131231316;
    public static final int shape_rectangle_stroke_gray = 2131231318;
    public static final int shape_rectangle_write_stroke_blue = 2131231319;
    public static final int shape_rectangle_write_stroke_gray = 2131231320;
    public static final int shape_template_bg_live = 2131231322;
    /**
     * The values run without a gap from 2131231324 here to 2131231359 at
     * shhxj_community_discuss_container_bg, which is 36 names on 36 consecutive numbers.
     */
    public static final int shhxj_btn_unsolid_blue_shape = 2131231324;
    /**
     * Each name in this stretch is found at the first value plus its offset. For example,
     * shhxj_common_codes_tags_hk is four places after shhxj_btn_unsolid_blue_shape's neighbour
     * ban, so its value is 2131231327 + 4 = 2131231331.
     */
    public static final int shhxj_common_add_stock_bg = 2131231325;
    public static final int shhxj_common_blue_v = 2131231326;
    /**
     * The eleven shhxj_common_codes_tags_ names hold 2131231327 through 2131231337. Their order,
     * and so their numbers, follows the suffix spelling alone.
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
    public static final int shhxj_common_stock_cb_selected = 2131231346;
    public static final int shhxj_common_stock_cb_selected_grey = 2131231347;
    public static final int shhxj_common_stock_cb_selector = 2131231348;
    public static final int shhxj_common_stock_cb_unselect = 2131231349;
    public static final int shhxj_common_stock_sort_down = 2131231350;
    public static final int shhxj_common_stock_sort_no = 2131231351;
    public static final int shhxj_common_stock_sort_up = 2131231352;
    public static final int shhxj_common_tab_bg_normol = 2131231353;
    public static final int shhxj_common_tab_bg_normol_r12 = 2131231354;
    public static final int shhxj_common_tab_bg_press = 2131231355;
    public static final int shhxj_common_tab_bg_press_r12 = 2131231356;
    public static final int shhxj_common_tags_remind = 2131231357;
    public static final int shhxj_common_yellow_v = 2131231358;
    public static final int shhxj_community_discuss_container_bg = 2131231359;
    public static final int shhxj_community_ic_list_comment = 2131231366;
    public static final int shhxj_community_ic_list_comment_discuss = 2131231367;
    public static final int shhxj_community_ic_list_discuss = 2131231368;
    public static final int shhxj_community_ic_list_share = 2131231369;
    /**
     * Within each zan pair, selected is normol plus one: 2131231371 to 2131231372 for the bold
     * pair, and 2131231375 to 2131231376 for the plain pair. The two pairs themselves are three
     * apart, with 2131231373 and 2131231374 unused here.
     */
    public static final int shhxj_community_ic_zan_bold_normol = 2131231371;
    public static final int shhxj_community_ic_zan_bold_selected = 2131231372;
    public static final int shhxj_community_ic_zan_normol = 2131231375;
    public static final int shhxj_community_ic_zan_selected = 2131231376;
    public static final int shhxj_community_icon_live_appoint = 2131231377;
    public static final int shhxj_community_icon_top = 2131231378;
    public static final int shhxj_community_icon_topic_tags = 2131231379;
    public static final int shhxj_community_shape_report_bg = 2131231382;
    public static final int shhxj_community_topic_tags = 2131231383;
    public static final int shhxj_community_topic_tags_bg = 2131231384;
    public static final int shhxj_community_video_play_icon = 2131231385;
    public static final int shhxj_communnity_ic_buy = 2131231386;
    public static final int shhxj_core_blue_bg_update_btn = 2131231387;
    public static final int shhxj_core_divider = 2131231388;
    public static final int shhxj_core_divider_bg = 2131231389;
    public static final int shhxj_core_ic_arrow_down = 2131231390;
    public static final int shhxj_core_ic_arrow_right = 2131231391;
    public static final int shhxj_core_ic_arrow_up = 2131231392;
    public static final int shhxj_core_ic_clean = 2131231393;
    public static final int shhxj_core_ic_from_to_arrow = 2131231394;
    public static final int shhxj_core_rect_divider = 2131231395;
    public static final int shhxj_core_rect_divider_bg = 2131231396;
    public static final int shhxj_frame_badge_num_red_bg = 2131231399;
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
     * In this pair the selected form comes first at 2131231419, and the unselected form follows at
     * 2131231420. That is the reverse of the zan pairs, where the unselected name precedes
     * selected, so a plus-one relation found in one pair does not carry over to another.
     */
    public static final int shhxj_ic_report_selected = 2131231419;
    public static final int shhxj_ic_report_unselected = 2131231420;
    public static final int shhxj_ic_video_close = 2131231432;
    public static final int shhxj_ic_video_control_cancle_fsc = 2131231433;
    public static final int shhxj_ic_video_control_fsc = 2131231434;
    public static final int shhxj_ic_video_control_pause = 2131231435;
    public static final int shhxj_ic_video_control_play = 2131231436;
    public static final int shhxj_rect_shape_10_bg = 2131231442;
    public static final int shhxj_rectangle_stroke_blue_90 = 2131231443;
    public static final int shhxj_rectangle_stroke_red_90 = 2131231444;
    public static final int shhxj_refresh_head_blue_anim = 2131231445;
    public static final int shhxj_refresh_head_brown_anim = 2131231446;
    public static final int shhxj_refresh_head_rotate_anim = 2131231447;
    public static final int shhxj_refresh_header_blue_ring = 2131231448;
    public static final int shhxj_refresh_header_brown_ring = 2131231449;
    public static final int shhxj_refresh_header_ring = 2131231450;
    public static final int shhxj_seekbar_thumb = 2131231451;
    /**
     * These values go left, middle, right, with blue before white in each position, covering
     * 2131231452 to 2131231457. The three text selectors follow at 2131231458 to 2131231460 in the
     * same left, middle, right order.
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
    /**
     * The six names from shhxj_vd_video_retry_bg to shhxj_video_player_loading hold 2131231475 to
     * 2131231480, a step of 15 after shhxj_selfselect_page_title_text_right_bg_selector.
     */
    public static final int shhxj_vd_video_retry_bg = 2131231475;
    public static final int shhxj_video_big_play = 2131231476;
    public static final int shhxj_video_control_bg = 2131231477;
    public static final int shhxj_video_loading_ring = 2131231478;
    public static final int shhxj_video_my_bar = 2131231479;
    public static final int shhxj_video_player_loading = 2131231480;
    public static final int stock_buy_bg = 2131231483;
    public static final int stock_manage_selector = 2131231488;
    /**
     * tag_24hot_bg and template_list_item_selector are adjacent at 2131231493 and 2131231494, five
     * above stock_manage_selector.
     */
    public static final int tag_24hot_bg = 2131231493;
    public static final int template_list_item_selector = 2131231494;
    public static final int theme_circle_blue_bg = 2131231496;
    public static final int theme_circle_green_bg = 2131231497;
    public static final int theme_circle_red_bg = 2131231498;
    public static final int theme_circle_red_drawable = 2131231499;
    public static final int tiezi_from_tag_bg = 2131231500;
    public static final int tooltip_frame_dark = 2131231503;
    public static final int tooltip_frame_light = 2131231504;
    /**
     * The two screen-direction names are adjacent at 2131231509 and 2131231510, and
     * uni_video_live_bottom_bg follows directly at 2131231511.
     */
    public static final int un_video_screen_h_to_v = 2131231509;
    public static final int un_video_screen_v_to_h = 2131231510;
    public static final int uni_video_live_bottom_bg = 2131231511;
    public static final int vd_replay_video = 2131231519;
    /**
     * The seven video_player_ names occupy 2131231539 to 2131231545 without a gap. voice_off and
     * voice_on sit next to each other at 2131231544 and 2131231545.
     */
    public static final int video_player_back_big = 2131231539;
    public static final int video_player_error_icon = 2131231540;
    public static final int video_player_fresh_icon = 2131231541;
    public static final int video_player_play_icon = 2131231542;
    public static final int video_player_share = 2131231543;
    public static final int video_player_voice_off = 2131231544;
    public static final int video_player_voice_on = 2131231545;
    /**
     * This is the largest value in the class, 2131231567, which is 22 above the one before it and
     * 840 above the first. It stays below Integer.MAX_VALUE (2147483647), so every constant here
     * is positive and none wraps around.
     */
    public static final int white_radius = 2131231567;
}
