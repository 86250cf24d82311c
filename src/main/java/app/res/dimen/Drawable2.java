/*
 * Maps drawable resource names to fixed int IDs through public static final fields, with no
 * methods and no mutable state. Callers read a field by its name and pass the int on wherever a
 * drawable ID is expected. Most fields get their value in the declaration, so they are
 * compile-time constants that the Java compiler copies into each class that reads them. Two are
 * blank finals that the static initializer at the end fills in, so they are read from this class
 * after it initializes. Every value has the upper half 0x7f08, and values rise strictly in
 * declaration order, so no two fields hold the same ID.
 */
package app.res.dimen;

/**
 * Drawable resource IDs.
 */
public final class Drawable2 {
    /**
     * Because this value is a compile-time constant, a class that reads it keeps its own copy of
     * 0x7f080007. Changing the number here has no effect on that class until it is compiled again.
     * The same holds for every field here that is initialized in its declaration.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f080007;

    /**
     * In this first run each ID is the previous one plus one, from 0x7f080007 up to
     * abc_vector_test at 0x7f08005a. That spacing exists only because the literals say so, and
     * later runs break it, so an ID should never be computed from a neighbour's value.
     */
    public static final int abc_action_bar_item_background_material=0x7f080008;

    public static final int abc_btn_borderless_material=0x7f080009;

    public static final int abc_btn_check_material=0x7f08000a;

    public static final int abc_btn_check_to_on_mtrl_000=0x7f08000b;

    public static final int abc_btn_check_to_on_mtrl_015=0x7f08000c;

    public static final int abc_btn_colored_material=0x7f08000d;

    public static final int abc_btn_default_mtrl_shape=0x7f08000e;

    public static final int abc_btn_radio_material=0x7f08000f;

    public static final int abc_btn_radio_to_on_mtrl_000=0x7f080010;

    public static final int abc_btn_radio_to_on_mtrl_015=0x7f080011;

    /**
     * The name suffixes 00001 and 00012 differ by eleven, but the IDs are just the next two
     * numbers, 0x7f080012 and 0x7f080013. The digits in a name do not feed into its value.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080012;

    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080013;

    public static final int abc_cab_background_internal_bg=0x7f080014;

    public static final int abc_cab_background_top_material=0x7f080015;

    public static final int abc_cab_background_top_mtrl_alpha=0x7f080016;

    public static final int abc_control_background_material=0x7f080017;

    public static final int abc_dialog_material_background=0x7f080018;

    public static final int abc_edit_text_material=0x7f080019;

    public static final int abc_ic_ab_back_material=0x7f08001a;

    public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001b;

    public static final int abc_ic_clear_material=0x7f08001c;

    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08001d;

    public static final int abc_ic_go_search_api_material=0x7f08001e;

    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f08001f;

    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080020;

    public static final int abc_ic_menu_overflow_material=0x7f080021;

    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080022;

    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080023;

    public static final int abc_ic_menu_share_mtrl_alpha=0x7f080024;

    public static final int abc_ic_search_api_material=0x7f080025;

    /**
     * The three full-star sizes take 0x7f080026 to 0x7f080028 and the three half-star sizes take
     * 0x7f080029 to 0x7f08002b. Each half entry therefore sits three above the full entry with the
     * same size suffix, for example 16dp goes from 0x26 to 0x29.
     */
    public static final int abc_ic_star_black_16dp=0x7f080026;

    public static final int abc_ic_star_black_36dp=0x7f080027;

    public static final int abc_ic_star_black_48dp=0x7f080028;

    public static final int abc_ic_star_half_black_16dp=0x7f080029;

    public static final int abc_ic_star_half_black_36dp=0x7f08002a;

    public static final int abc_ic_star_half_black_48dp=0x7f08002b;

    public static final int abc_ic_voice_search_api_material=0x7f08002c;

    /**
     * Dark and light pairs sit one apart, with the dark one lower: 0x2d and 0x2e here, and
     * likewise 0x33/0x34, 0x35/0x36, 0x37/0x38 and 0x39/0x3a in the abc_list_ entries below.
     */
    public static final int abc_item_background_holo_dark=0x7f08002d;

    public static final int abc_item_background_holo_light=0x7f08002e;

    public static final int abc_list_divider_material=0x7f08002f;

    public static final int abc_list_divider_mtrl_alpha=0x7f080030;

    public static final int abc_list_focused_holo=0x7f080031;

    public static final int abc_list_longpressed_holo=0x7f080032;

    public static final int abc_list_pressed_holo_dark=0x7f080033;

    public static final int abc_list_pressed_holo_light=0x7f080034;

    public static final int abc_list_selector_background_transition_holo_dark=0x7f080035;

    public static final int abc_list_selector_background_transition_holo_light=0x7f080036;

    public static final int abc_list_selector_disabled_holo_dark=0x7f080037;

    public static final int abc_list_selector_disabled_holo_light=0x7f080038;

    public static final int abc_list_selector_holo_dark=0x7f080039;

    public static final int abc_list_selector_holo_light=0x7f08003a;

    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08003b;

    public static final int abc_popup_background_mtrl_mult=0x7f08003c;

    public static final int abc_ratingbar_indicator_material=0x7f08003d;

    public static final int abc_ratingbar_material=0x7f08003e;

    public static final int abc_ratingbar_small_material=0x7f08003f;

    public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080040;

    public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080041;

    public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080042;

    public static final int abc_scrubber_primary_mtrl_alpha=0x7f080043;

    public static final int abc_scrubber_track_mtrl_alpha=0x7f080044;

    public static final int abc_seekbar_thumb_material=0x7f080045;

    public static final int abc_seekbar_tick_mark_material=0x7f080046;

    public static final int abc_seekbar_track_material=0x7f080047;

    public static final int abc_spinner_mtrl_am_alpha=0x7f080048;

    public static final int abc_spinner_textfield_background_material=0x7f080049;

    public static final int abc_switch_thumb_material=0x7f08004a;

    public static final int abc_switch_track_mtrl_alpha=0x7f08004b;

    public static final int abc_tab_indicator_material=0x7f08004c;

    public static final int abc_tab_indicator_mtrl_alpha=0x7f08004d;

    public static final int abc_text_cursor_material=0x7f08004e;

    /**
     * The six text-select-handle entries, left, middle and right in dark then light, fill
     * 0x7f08004f to 0x7f080054 with no holes.
     */
    public static final int abc_text_select_handle_left_mtrl_dark=0x7f08004f;

    public static final int abc_text_select_handle_left_mtrl_light=0x7f080050;

    public static final int abc_text_select_handle_middle_mtrl_dark=0x7f080051;

    public static final int abc_text_select_handle_middle_mtrl_light=0x7f080052;

    public static final int abc_text_select_handle_right_mtrl_dark=0x7f080053;

    public static final int abc_text_select_handle_right_mtrl_light=0x7f080054;

    public static final int abc_textfield_activated_mtrl_alpha=0x7f080055;

    public static final int abc_textfield_default_mtrl_alpha=0x7f080056;

    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080057;

    public static final int abc_textfield_search_default_mtrl_alpha=0x7f080058;

    public static final int abc_textfield_search_material=0x7f080059;

    /**
     * This is the last entry of the unbroken run that began at 0x7f080007.
     */
    public static final int abc_vector_test=0x7f08005a;

    /**
     * The ID jumps from 0x7f08005a to 0x7f08005f, and no field here holds 0x5b to 0x5e. From this
     * point a field's place in the list no longer tells its value, so each literal must be read
     * directly.
     */
    public static final int anim_dynamic_flash=0x7f08005f;

    public static final int arrow_right_icon=0x7f080064;

    public static final int attention_gray_border_bg=0x7f080065;

    public static final int attention_white_border_bg=0x7f080066;

    /**
     * The two avd_ entries are adjacent, at 0x7f080067 and 0x7f080068, after a gap at 0x69 to
     * 0x6e.
     */
    public static final int avd_hide_password=0x7f080067;

    public static final int avd_show_password=0x7f080068;

    /**
     * 0x7f080070 is skipped between this entry at 0x6f and bg_optional_channel at 0x71.
     */
    public static final int bg_find_buy_selector=0x7f08006f;

    public static final int bg_optional_channel=0x7f080071;

    public static final int black_background=0x7f080073;

    public static final int blue_rectangle_selector=0x7f080074;

    public static final int border_blue_selector=0x7f080076;

    /**
     * The bt_ entries start at 0x7f080089, well past border_blue_selector at 0x76, and the seven
     * of them run without a hole to 0x8f.
     */
    public static final int bt_blue_bg=0x7f080089;

    public static final int bt_hollow_blue_bg=0x7f08008a;

    public static final int bt_hollow_blue_bg2=0x7f08008b;

    public static final int bt_hollow_blue_bg_p=0x7f08008c;

    public static final int bt_hollow_gray_bg2=0x7f08008d;

    public static final int bt_red_bg=0x7f08008e;

    public static final int bt_red_bg_small=0x7f08008f;

    /**
     * Here the count resumes at 0x7f080093, skipping 0x90 to 0x92.
     */
    public static final int btn_focus_blue_shape_bg=0x7f080093;

    public static final int btn_guanzhu_shape_bg=0x7f080095;

    public static final int btn_guanzhu_shape_bg_gray=0x7f080096;

    public static final int btn_guanzhu_shape_none=0x7f080097;

    /**
     * The plain and _black card shadow entries are neighbours, at 0x99 and 0x9a.
     */
    public static final int card_shadow_bg=0x7f080099;

    public static final int card_shadow_bg_black=0x7f08009a;

    public static final int check_select_tip_off_selector=0x7f0800a2;

    /**
     * This entry is 0x7f0800ad, ten numbers past check_select_tip_off_selector at 0xa2. The comm_
     * and common_ entries then run without a hole to common_btn_selector at 0xb7.
     */
    public static final int comm_border_blue_selector=0x7f0800ad;

    public static final int comm_login_blue_btn_selector=0x7f0800ae;

    public static final int comm_login_red_btn_selector=0x7f0800af;

    public static final int comm_rectangle_press=0x7f0800b0;

    public static final int comm_rounded_rectangle_all_press=0x7f0800b1;

    public static final int comm_rounded_rectangle_all_white=0x7f0800b2;

    public static final int comm_rounded_rectangle_bottom_press=0x7f0800b3;

    public static final int comm_rounded_rectangle_top_press=0x7f0800b4;

    public static final int comm_shape_bg_pressed=0x7f0800b5;

    public static final int comm_shape_bg_white=0x7f0800b6;

    public static final int common_btn_selector=0x7f0800b7;

    public static final int common_dialog_bg=0x7f0800ba;

    public static final int common_dialog_btn_bg_selector=0x7f0800bb;

    public static final int common_dialog_white_bg=0x7f0800bc;

    public static final int common_divider_bg=0x7f0800bd;

    public static final int common_empty_btn_bg_gray=0x7f0800be;

    public static final int common_list_item_selector=0x7f0800bf;

    public static final int common_list_view_divider=0x7f0800c0;

    public static final int common_list_view_horizontal_divider=0x7f0800c1;

    /**
     * From common_list_view_horizontal_divider at 0x7f0800c1 to this entry at 0x7f080103 is a jump
     * of 0x42, or 66, with none of those numbers used here.
     */
    public static final int common_progress_style=0x7f080103;

    public static final int common_sliding_tab_bg=0x7f080109;

    public static final int common_toast_bg=0x7f08010e;

    public static final int contacts_list_view_horizontal_divider=0x7f08010f;

    public static final int container_dropshadow=0x7f080110;

    public static final int custom_item_selector=0x7f080117;

    /**
     * The six design_ entries are consecutive, from 0x7f08011c to 0x7f080121.
     */
    public static final int design_bottom_navigation_item_background=0x7f08011c;

    public static final int design_fab_background=0x7f08011d;

    public static final int design_ic_visibility=0x7f08011e;

    public static final int design_ic_visibility_off=0x7f08011f;

    public static final int design_password_eye=0x7f080120;

    public static final int design_snackbar_background=0x7f080121;

    /**
     * The four dialog_bottom_ entries fill 0x7f080123 to 0x7f080126.
     */
    public static final int dialog_bottom_all=0x7f080123;

    public static final int dialog_bottom_down=0x7f080124;

    public static final int dialog_bottom_middle=0x7f080125;

    public static final int dialog_bottom_up=0x7f080126;

    /**
     * This value jumps from 0x126 to 0x143, so the 28 numbers 0x127 to 0x142 are not held by any
     * field here.
     */
    public static final int expert_topic_reply_bg=0x7f080143;

    public static final int focus_tips_dialog_bg=0x7f080147;

    /**
     * The digit at the end of each fresh_circle name equals its offset from 0x7f080148. For
     * example, fresh_circle2 is 0x148 plus 2, which is 0x14a.
     */
    public static final int fresh_circle0=0x7f080148;

    public static final int fresh_circle1=0x7f080149;

    public static final int fresh_circle2=0x7f08014a;

    public static final int gray_radius=0x7f080152;

    public static final int gray_square_circle_bg_white_stroke=0x7f080153;

    public static final int h_s_hk_header_divider_shade=0x7f080164;

    public static final int hg_btn_boder_gray_empty=0x7f080166;

    public static final int hg_btn_boder_red_full=0x7f080167;

    public static final int hg_dialog_center=0x7f080168;

    public static final int ic_discussion_reply_edit=0x7f080174;

    public static final int ic_edit_clear=0x7f080175;

    public static final int ic_live_room_notice=0x7f080178;

    public static final int ic_mtrl_chip_checked_black=0x7f080179;

    public static final int ic_mtrl_chip_checked_circle=0x7f08017a;

    public static final int ic_mtrl_chip_close_circle=0x7f08017b;

    /**
     * The twelve white loading frames are consecutive. Frame nn has the ID 0x7f08017e plus nn
     * minus 1, so frame 07 is 0x17e plus 6, which is 0x7f080184, and frame 12 is 0x7f080189. This
     * holds only because each literal is written that way; nothing here enforces it.
     */
    public static final int ic_s_loading_white_01=0x7f08017e;

    public static final int ic_s_loading_white_02=0x7f08017f;

    public static final int ic_s_loading_white_03=0x7f080180;

    public static final int ic_s_loading_white_04=0x7f080181;

    public static final int ic_s_loading_white_05=0x7f080182;

    public static final int ic_s_loading_white_06=0x7f080183;

    public static final int ic_s_loading_white_07=0x7f080184;

    public static final int ic_s_loading_white_08=0x7f080185;

    public static final int ic_s_loading_white_09=0x7f080186;

    public static final int ic_s_loading_white_10=0x7f080187;

    public static final int ic_s_loading_white_11=0x7f080188;

    public static final int ic_s_loading_white_12=0x7f080189;

    /**
     * The four ios_ entries take 0x7f080196 to 0x7f080199 in a row.
     */
    public static final int ios_back_drawable=0x7f080196;

    public static final int ios_thumb=0x7f080197;

    public static final int ios_thumb_disable=0x7f080198;

    public static final int ios_thumb_selector=0x7f080199;

    public static final int label_bg_selector=0x7f0801a7;

    public static final int list_divider=0x7f0801a9;

    /**
     * Normal, pressed and selector login input entries are consecutive, 0x1c6 to 0x1c8.
     */
    public static final int login_input_bg_normal=0x7f0801c6;

    public static final int login_input_bg_pressed=0x7f0801c7;

    public static final int login_input_bg_selector=0x7f0801c8;

    public static final int market_chart_tab_title_color_selector=0x7f0801ce;

    public static final int mtrl_snackbar_background=0x7f0801d9;

    public static final int mtrl_tabs_default_indicator=0x7f0801da;

    public static final int navigation_empty_icon=0x7f0801e6;

    /**
     * The blue, green and red news pager status entries fill 0x1ea to 0x1ec.
     */
    public static final int news_pager_status_blue=0x7f0801ea;

    public static final int news_pager_status_green=0x7f0801eb;

    public static final int news_pager_status_red=0x7f0801ec;

    public static final int no_banner=0x7f0801ef;

    /**
     * The notification_ entries run from 0x7f0801f1 to 0x7f0801fd, except that 0x1f8 is skipped
     * between notification_bg_normal_pressed and notification_icon_background.
     */
    public static final int notification_action_background=0x7f0801f1;

    public static final int notification_bg=0x7f0801f2;

    public static final int notification_bg_low=0x7f0801f3;

    public static final int notification_bg_low_normal=0x7f0801f4;

    public static final int notification_bg_low_pressed=0x7f0801f5;

    public static final int notification_bg_normal=0x7f0801f6;

    public static final int notification_bg_normal_pressed=0x7f0801f7;

    public static final int notification_icon_background=0x7f0801f9;

    public static final int notification_template_icon_bg=0x7f0801fa;

    public static final int notification_template_icon_low_bg=0x7f0801fb;

    public static final int notification_tile_bg=0x7f0801fc;

    public static final int notify_panel_notification_icon_bg=0x7f0801fd;

    public static final int post_blue_border_bg=0x7f080205;

    public static final int progress_s_drawable_white=0x7f080207;

    public static final int rectangle_option_bg_selector=0x7f08020d;

    /**
     * redball_unread_num, refresh_circle and refresh_joy hold the consecutive values 0x20f, 0x210
     * and 0x211.
     */
    public static final int redball_unread_num=0x7f08020f;

    public static final int refresh_circle=0x7f080210;

    public static final int refresh_joy=0x7f080211;

    public static final int report_selector=0x7f080213;

    public static final int right_up_red=0x7f08021b;

    public static final int selector_tab_text=0x7f08022d;

    /**
     * The nine self_ entries from here to self_select_tab_right_selector fill 0x7f080230 to
     * 0x7f080238 without a hole.
     */
    public static final int self_arrow_down_selector=0x7f080230;

    public static final int self_edit_check_selector=0x7f080231;

    public static final int self_search_titlebar_bg=0x7f080232;

    public static final int self_select_stock_change_ratio_bg_gray=0x7f080233;

    public static final int self_select_stock_change_ratio_bg_green=0x7f080234;

    public static final int self_select_stock_change_ratio_bg_red=0x7f080235;

    public static final int self_select_tab_bg=0x7f080236;

    public static final int self_select_tab_left_selector=0x7f080237;

    public static final int self_select_tab_right_selector=0x7f080238;

    public static final int shadow_banner_title_bg=0x7f08023c;

    public static final int shape_bg_card_gray_bottom=0x7f080241;

    public static final int shape_bg_card_white=0x7f080242;

    public static final int shape_bg_live_msg=0x7f080244;

    /**
     * The blue, green and red left live-state shapes take 0x245 to 0x247, and the right one
     * follows at 0x248.
     */
    public static final int shape_bg_live_state_blue_left=0x7f080245;

    public static final int shape_bg_live_state_green_left=0x7f080246;

    public static final int shape_bg_live_state_red_left=0x7f080247;

    public static final int shape_bg_live_state_right=0x7f080248;

    public static final int shape_bg_markview=0x7f080249;

    public static final int shape_bg_round_rect_gray=0x7f08024a;

    public static final int shape_both_ends_rrect_508cee=0x7f08024b;

    public static final int shape_core_list_bg_live=0x7f080252;

    public static final int shape_fund_info_flowlayout_tag=0x7f080254;

    public static final int shape_oval_gray=0x7f080255;

    public static final int shape_rectangle_stroke_gray=0x7f080256;

    public static final int shape_rectangle_write_stroke_blue=0x7f080257;

    public static final int shape_rectangle_write_stroke_gray=0x7f080258;

    public static final int shape_template_bg_live=0x7f08025a;

    public static final int shhxj_btn_unsolid_blue_shape=0x7f08025c;

    public static final int shhxj_common_add_stock_bg=0x7f08025d;

    public static final int shhxj_common_blue_v=0x7f08025e;

    /**
     * The eleven shhxj_common_codes_tags_ entries run without a hole from 0x7f08025f for ban to
     * 0x7f080269 for us.
     */
    public static final int shhxj_common_codes_tags_ban=0x7f08025f;

    public static final int shhxj_common_codes_tags_bond=0x7f080260;

    public static final int shhxj_common_codes_tags_debt=0x7f080261;

    public static final int shhxj_common_codes_tags_golden=0x7f080262;

    public static final int shhxj_common_codes_tags_hk=0x7f080263;

    public static final int shhxj_common_codes_tags_kc=0x7f080264;

    public static final int shhxj_common_codes_tags_rz=0x7f080265;

    public static final int shhxj_common_codes_tags_sh=0x7f080266;

    public static final int shhxj_common_codes_tags_sz=0x7f080267;

    public static final int shhxj_common_codes_tags_ts=0x7f080268;

    public static final int shhxj_common_codes_tags_us=0x7f080269;

    public static final int shhxj_common_from_tag_arrow=0x7f08026a;

    /**
     * The next declared field has no initializer here. Its value, 0x7f08026c, is set in the static
     * block, so the run 0x26b, 0x26c, 0x26d stays unbroken.
     */
    public static final int shhxj_common_ic_help=0x7f08026b;

    /**
     * This is a blank static final, so Java requires the static block to assign it exactly once.
     * It is not a compile-time constant, which means it cannot be a switch case label or an
     * annotation element value, unlike its neighbours. Readers fetch it from this class at run
     * time instead of holding a copy.
     */
    public static final int shhxj_common_ic_titlebar_report;

    public static final int shhxj_common_ic_titlebar_share=0x7f08026d;

    public static final int shhxj_common_icon_jdgp_logo=0x7f08026e;

    public static final int shhxj_common_icon_write_post=0x7f08026f;

    public static final int shhxj_common_list_item_selector=0x7f080270;

    public static final int shhxj_common_selected_arrow=0x7f080271;

    public static final int shhxj_common_stock_cb_selected=0x7f080272;

    public static final int shhxj_common_stock_cb_selected_grey=0x7f080273;

    public static final int shhxj_common_stock_cb_selector=0x7f080274;

    public static final int shhxj_common_stock_cb_unselect=0x7f080275;

    public static final int shhxj_common_stock_sort_down=0x7f080276;

    public static final int shhxj_common_stock_sort_no=0x7f080277;

    public static final int shhxj_common_stock_sort_up=0x7f080278;

    /**
     * The normal and pressed tab backgrounds, each with an _r12 form, fill 0x279 to 0x27c. Each
     * _r12 entry sits one above its base entry.
     */
    public static final int shhxj_common_tab_bg_normol=0x7f080279;

    public static final int shhxj_common_tab_bg_normol_r12=0x7f08027a;

    public static final int shhxj_common_tab_bg_press=0x7f08027b;

    public static final int shhxj_common_tab_bg_press_r12=0x7f08027c;

    public static final int shhxj_common_tags_remind=0x7f08027d;

    public static final int shhxj_common_yellow_v=0x7f08027e;

    public static final int shhxj_community_discuss_container_bg=0x7f08027f;

    public static final int shhxj_community_ic_3_point=0x7f080280;

    public static final int shhxj_community_ic_collect_bottom=0x7f080281;

    public static final int shhxj_community_ic_collected_bottom=0x7f080282;

    /**
     * This is the second blank static final. It is assigned 0x7f080283 in the static block and has
     * the same switch-label and inlining limits as the one above.
     */
    public static final int shhxj_community_ic_comment_bottom;

    public static final int shhxj_community_ic_comment_zan_normol=0x7f080284;

    public static final int shhxj_community_ic_comment_zan_selected=0x7f080285;

    public static final int shhxj_community_ic_list_comment=0x7f080286;

    public static final int shhxj_community_ic_list_comment_discuss=0x7f080287;

    public static final int shhxj_community_ic_list_discuss=0x7f080288;

    public static final int shhxj_community_ic_list_share=0x7f080289;

    public static final int shhxj_community_ic_sell=0x7f08028a;

    /**
     * In each zan pair of these community icons, the selected entry is one above its normal
     * partner: bold is 0x28b/0x28c, bottom is 0x28d/0x28e and plain is 0x28f/0x290. The
     * comment_zan pair above follows the same pattern at 0x284/0x285.
     */
    public static final int shhxj_community_ic_zan_bold_normol=0x7f08028b;

    public static final int shhxj_community_ic_zan_bold_selected=0x7f08028c;

    public static final int shhxj_community_ic_zan_bottom_normal=0x7f08028d;

    public static final int shhxj_community_ic_zan_bottom_selected=0x7f08028e;

    public static final int shhxj_community_ic_zan_normol=0x7f08028f;

    public static final int shhxj_community_ic_zan_selected=0x7f080290;

    public static final int shhxj_community_icon_live_appoint=0x7f080291;

    public static final int shhxj_community_icon_top=0x7f080292;

    public static final int shhxj_community_icon_topic_tags=0x7f080293;

    public static final int shhxj_community_insert_stock=0x7f080294;

    public static final int shhxj_community_insert_topic=0x7f080295;

    public static final int shhxj_community_shape_report_bg=0x7f080296;

    public static final int shhxj_community_topic_tags=0x7f080297;

    public static final int shhxj_community_topic_tags_bg=0x7f080298;

    public static final int shhxj_community_video_play_icon=0x7f080299;

    /**
     * This entry takes 0x7f08029a, the number right after shhxj_community_video_play_icon, despite
     * the different spelling of its prefix.
     */
    public static final int shhxj_communnity_ic_buy=0x7f08029a;

    public static final int shhxj_core_blue_bg_update_btn=0x7f08029b;

    public static final int shhxj_core_divider=0x7f08029c;

    public static final int shhxj_core_divider_bg=0x7f08029d;

    public static final int shhxj_core_ic_arrow_down=0x7f08029e;

    public static final int shhxj_core_ic_arrow_right=0x7f08029f;

    public static final int shhxj_core_ic_arrow_up=0x7f0802a0;

    public static final int shhxj_core_ic_clean=0x7f0802a1;

    public static final int shhxj_core_ic_from_to_arrow=0x7f0802a2;

    public static final int shhxj_core_rect_divider=0x7f0802a3;

    public static final int shhxj_core_rect_divider_bg=0x7f0802a4;

    /**
     * Two numbers, 0x2a5 and 0x2a6, are skipped before this entry at 0x7f0802a7.
     */
    public static final int shhxj_frame_badge_num_red_bg=0x7f0802a7;

    public static final int shhxj_frame_display_switch_close=0x7f0802a8;

    public static final int shhxj_frame_display_switch_open=0x7f0802a9;

    public static final int shhxj_frame_switch_status_selector=0x7f0802aa;

    public static final int shhxj_ic_common_arrow_down=0x7f0802ab;

    public static final int shhxj_ic_common_arrow_left=0x7f0802ac;

    public static final int shhxj_ic_common_arrow_left_white=0x7f0802ad;

    public static final int shhxj_ic_common_arrow_line_down=0x7f0802ae;

    public static final int shhxj_ic_common_arrow_line_up=0x7f0802af;

    public static final int shhxj_ic_common_arrow_right=0x7f0802b0;

    public static final int shhxj_ic_common_arrow_right_white=0x7f0802b1;

    public static final int shhxj_ic_common_arrow_up=0x7f0802b2;

    public static final int shhxj_ic_common_focus_blue=0x7f0802b3;

    public static final int shhxj_ic_common_focus_white=0x7f0802b4;

    public static final int shhxj_ic_common_search=0x7f0802b5;

    /**
     * After the search icon at 0x2b5, the count resumes at 0x2b8 and leaves 0x2b6 and 0x2b7 unused
     * here.
     */
    public static final int shhxj_ic_loading_bg=0x7f0802b8;

    public static final int shhxj_ic_report_selected=0x7f0802bb;

    public static final int shhxj_ic_report_unselected=0x7f0802bc;

    /**
     * From 0x2bc to this entry at 0x2c8, the eleven numbers 0x2bd to 0x2c7 are not held by any
     * field here.
     */
    public static final int shhxj_ic_video_close=0x7f0802c8;

    public static final int shhxj_ic_video_control_cancle_fsc=0x7f0802c9;

    public static final int shhxj_ic_video_control_fsc=0x7f0802ca;

    public static final int shhxj_ic_video_control_pause=0x7f0802cb;

    public static final int shhxj_ic_video_control_play=0x7f0802cc;

    public static final int shhxj_rect_shape_10_bg=0x7f0802d2;

    public static final int shhxj_rectangle_stroke_blue_90=0x7f0802d3;

    public static final int shhxj_rectangle_stroke_red_90=0x7f0802d4;

    /**
     * The three refresh head anim entries take 0x2d5 to 0x2d7 and the three ring entries take
     * 0x2d8 to 0x2da. The entries in the same place in each triple differ by exactly 3, for
     * example blue goes from 0x2d5 to 0x2d8.
     */
    public static final int shhxj_refresh_head_blue_anim=0x7f0802d5;

    public static final int shhxj_refresh_head_brown_anim=0x7f0802d6;

    public static final int shhxj_refresh_head_rotate_anim=0x7f0802d7;

    public static final int shhxj_refresh_header_blue_ring=0x7f0802d8;

    public static final int shhxj_refresh_header_brown_ring=0x7f0802d9;

    public static final int shhxj_refresh_header_ring=0x7f0802da;

    public static final int shhxj_seekbar_thumb=0x7f0802db;

    /**
     * The nine page title entries fill 0x2dc to 0x2e4. The blue and white entries for each
     * position come first in adjacent pairs, left at 0x2dc/0x2dd, and the three text selectors
     * close the run at 0x2e2 to 0x2e4.
     */
    public static final int shhxj_selfselect_page_title_left_bg_blue=0x7f0802dc;

    public static final int shhxj_selfselect_page_title_left_bg_white=0x7f0802dd;

    public static final int shhxj_selfselect_page_title_middle_bg_blue=0x7f0802de;

    public static final int shhxj_selfselect_page_title_middle_bg_white=0x7f0802df;

    public static final int shhxj_selfselect_page_title_right_bg_blue=0x7f0802e0;

    public static final int shhxj_selfselect_page_title_right_bg_white=0x7f0802e1;

    public static final int shhxj_selfselect_page_title_text_left_bg_selector=0x7f0802e2;

    public static final int shhxj_selfselect_page_title_text_middle_bg_selector=0x7f0802e3;

    public static final int shhxj_selfselect_page_title_text_right_bg_selector=0x7f0802e4;

    /**
     * The count jumps from 0x2e4 to 0x2f3 here, and the six shhxj video entries then run
     * consecutively to 0x2f8.
     */
    public static final int shhxj_vd_video_retry_bg=0x7f0802f3;

    public static final int shhxj_video_big_play=0x7f0802f4;

    public static final int shhxj_video_control_bg=0x7f0802f5;

    public static final int shhxj_video_loading_ring=0x7f0802f6;

    public static final int shhxj_video_my_bar=0x7f0802f7;

    public static final int shhxj_video_player_loading=0x7f0802f8;

    public static final int stock_buy_bg=0x7f0802fb;

    public static final int stock_manage_selector=0x7f080300;

    public static final int tab_red_circle=0x7f080304;

    public static final int tag_24hot_bg=0x7f080305;

    public static final int template_list_item_selector=0x7f080306;

    /**
     * The blue, green and red theme circle backgrounds take 0x308 to 0x30a, and
     * theme_circle_red_drawable follows at 0x30b.
     */
    public static final int theme_circle_blue_bg=0x7f080308;

    public static final int theme_circle_green_bg=0x7f080309;

    public static final int theme_circle_red_bg=0x7f08030a;

    public static final int theme_circle_red_drawable=0x7f08030b;

    public static final int tiezi_from_tag_bg=0x7f08030c;

    public static final int tooltip_frame_dark=0x7f08030f;

    public static final int tooltip_frame_light=0x7f080310;

    /**
     * The two screen rotation entries sit at 0x315 and 0x316, and uni_video_live_bottom_bg follows
     * at 0x317.
     */
    public static final int un_video_screen_h_to_v=0x7f080315;

    public static final int un_video_screen_v_to_h=0x7f080316;

    public static final int uni_video_live_bottom_bg=0x7f080317;

    public static final int vd_replay_video=0x7f08031f;

    /**
     * The seven video_player_ entries are consecutive, from 0x7f080333 to 0x7f080339.
     */
    public static final int video_player_back_big=0x7f080333;

    public static final int video_player_error_icon=0x7f080334;

    public static final int video_player_fresh_icon=0x7f080335;

    public static final int video_player_play_icon=0x7f080336;

    public static final int video_player_share=0x7f080337;

    public static final int video_player_voice_off=0x7f080338;

    public static final int video_player_voice_on=0x7f080339;

    /**
     * At 0x7f08034f this is the largest ID in the class. Since values rise in declaration order,
     * it is also the last field declared.
     */
    public static final int white_radius=0x7f08034f;

    static {
        // The JVM runs this block once, while initializing the class, so no reader outside the
        // class sees either blank final unassigned. Removing either line is a compile error,
        // because a blank static final must be definitely assigned here. The value 0x7f08026c sits
        // between shhxj_common_ic_help at 0x26b and shhxj_common_ic_titlebar_share at 0x26d.
        shhxj_common_ic_titlebar_report=0x7f08026c;
        // The value 0x7f080283 falls between shhxj_community_ic_collected_bottom at 0x282 and
        // shhxj_community_ic_comment_zan_normol at 0x284, so the ascending order of values also
        // holds for the two fields set in this block.
        shhxj_community_ic_comment_bottom=0x7f080283;
    }
}
