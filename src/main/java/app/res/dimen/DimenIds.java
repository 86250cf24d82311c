/*
 * Maps each dimension resource name to a distinct int id through a final class made only of public
 * static final int fields and one static initializer, with no methods or instance state. Fields
 * are listed in character order of their names, and in that order each value is one or more
 * greater than the one before, running from 2131165188 to 2131165680. Every field except
 * text_size_17 has a constant initializer, so Java treats it as a compile-time constant and copies
 * its value into any class that reads it. text_size_17 is a blank final that the static block at
 * the end sets when the class is initialized.
 */
package app.res.dimen;

/**
 * Dimension resource ids.
 */
public final class DimenIds {
    /**
     * The fields from here through abc_text_size_title_material_toolbar carry the abc_ prefix and
     * take the 75 consecutive values 2131165188 to 2131165262 with no skips. The fields without
     * that prefix that follow keep counting up by one through 2131165268.
     */
    public static final int abc_action_bar_content_inset_material = 2131165188;

    /**
     * Sorted after abc_action_bar_content_inset_material because 'w' follows 'm' at the first
     * differing character, so it takes the next value, 2131165189.
     */
    public static final int abc_action_bar_content_inset_with_nav = 2131165189;

    public static final int abc_action_bar_default_height_material = 2131165190;

    public static final int abc_action_bar_default_padding_end_material = 2131165191;

    public static final int abc_action_bar_default_padding_start_material = 2131165192;

    public static final int abc_action_bar_elevation_material = 2131165193;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131165194;

    public static final int abc_action_bar_overflow_padding_end_material = 2131165195;

    public static final int abc_action_bar_overflow_padding_start_material = 2131165196;

    public static final int abc_action_bar_stacked_max_height = 2131165197;

    public static final int abc_action_bar_stacked_tab_max_width = 2131165198;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165199;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131165200;

    public static final int abc_action_button_min_height_material = 2131165201;

    public static final int abc_action_button_min_width_material = 2131165202;

    public static final int abc_action_button_min_width_overflow_material = 2131165203;

    public static final int abc_alert_dialog_button_bar_height = 2131165204;

    public static final int abc_alert_dialog_button_dimen = 2131165205;

    public static final int abc_button_inset_horizontal_material = 2131165206;

    public static final int abc_button_inset_vertical_material = 2131165207;

    public static final int abc_button_padding_horizontal_material = 2131165208;

    public static final int abc_button_padding_vertical_material = 2131165209;

    public static final int abc_cascading_menus_min_smallest_width = 2131165210;

    public static final int abc_config_prefDialogWidth = 2131165211;

    public static final int abc_control_corner_material = 2131165212;

    public static final int abc_control_inset_material = 2131165213;

    public static final int abc_control_padding_material = 2131165214;

    public static final int abc_dialog_corner_radius_material = 2131165215;

    public static final int abc_dialog_fixed_height_major = 2131165216;

    public static final int abc_dialog_fixed_height_minor = 2131165217;

    public static final int abc_dialog_fixed_width_major = 2131165218;

    public static final int abc_dialog_fixed_width_minor = 2131165219;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165220;

    public static final int abc_dialog_list_padding_top_no_title = 2131165221;

    public static final int abc_dialog_min_width_major = 2131165222;

    public static final int abc_dialog_min_width_minor = 2131165223;

    public static final int abc_dialog_padding_material = 2131165224;

    public static final int abc_dialog_padding_top_material = 2131165225;

    public static final int abc_dialog_title_divider_material = 2131165226;

    public static final int abc_disabled_alpha_material_dark = 2131165227;

    public static final int abc_disabled_alpha_material_light = 2131165228;

    public static final int abc_dropdownitem_icon_width = 2131165229;

    public static final int abc_dropdownitem_text_padding_left = 2131165230;

    public static final int abc_dropdownitem_text_padding_right = 2131165231;

    public static final int abc_edit_text_inset_bottom_material = 2131165232;

    public static final int abc_edit_text_inset_horizontal_material = 2131165233;

    public static final int abc_edit_text_inset_top_material = 2131165234;

    public static final int abc_floating_window_z = 2131165235;

    public static final int abc_list_item_padding_horizontal_material = 2131165236;

    public static final int abc_panel_menu_list_width = 2131165237;

    public static final int abc_progress_bar_height_material = 2131165238;

    public static final int abc_search_view_preferred_height = 2131165239;

    public static final int abc_search_view_preferred_width = 2131165240;

    public static final int abc_seekbar_track_background_height_material = 2131165241;

    public static final int abc_seekbar_track_progress_height_material = 2131165242;

    public static final int abc_select_dialog_padding_start_material = 2131165243;

    public static final int abc_switch_padding = 2131165244;

    public static final int abc_text_size_body_1_material = 2131165245;

    public static final int abc_text_size_body_2_material = 2131165246;

    public static final int abc_text_size_button_material = 2131165247;

    public static final int abc_text_size_caption_material = 2131165248;

    public static final int abc_text_size_display_1_material = 2131165249;

    public static final int abc_text_size_display_2_material = 2131165250;

    public static final int abc_text_size_display_3_material = 2131165251;

    public static final int abc_text_size_display_4_material = 2131165252;

    public static final int abc_text_size_headline_material = 2131165253;

    public static final int abc_text_size_large_material = 2131165254;

    public static final int abc_text_size_medium_material = 2131165255;

    public static final int abc_text_size_menu_header_material = 2131165256;

    public static final int abc_text_size_menu_material = 2131165257;

    public static final int abc_text_size_small_material = 2131165258;

    public static final int abc_text_size_subhead_material = 2131165259;

    public static final int abc_text_size_subtitle_material_toolbar = 2131165260;

    public static final int abc_text_size_title_material = 2131165261;

    public static final int abc_text_size_title_material_toolbar = 2131165262;

    /**
     * Continues the run at 2131165263, one past the last abc_ field; "abc_" sorts before
     * "actionbar" because 'b' precedes 'c' in the second character.
     */
    public static final int actionbar_header_wh = 2131165263;

    public static final int actionbar_title_text = 2131165264;

    public static final int activity_horizontal_margin = 2131165265;

    public static final int activity_vertical_margin = 2131165266;

    public static final int block_trade_detail_list_font_size = 2131165267;

    public static final int block_trade_list_font_size = 2131165268;

    /**
     * The run breaks here: block_trade_list_font_size is 2131165268 and card_view_margin is
     * 2131165273, so no field in this class holds 2131165269 through 2131165272.
     */
    public static final int card_view_margin = 2131165273;

    /**
     * The cardview_ fields sort after card_view_margin because '_' (code 95) comes before 'v'
     * (code 118), and they take 2131165274 to 2131165276 in a row.
     */
    public static final int cardview_compat_inset_shadow = 2131165274;

    public static final int cardview_default_elevation = 2131165275;

    public static final int cardview_default_radius = 2131165276;

    /**
     * Another skip: cardview_default_radius ends at 2131165276 and comm_edit_margin_right starts
     * at 2131165307, so the 30 values 2131165277 to 2131165306 belong to no field here.
     */
    public static final int comm_edit_margin_right = 2131165307;

    public static final int comment_list_header_height = 2131165308;

    /**
     * The eleven common_ fields span 2131165309 to 2131165327, nineteen values, because
     * 2131165314, 2131165316 through 2131165321 and 2131165323 belong to no field here. Their
     * names still follow plain character order.
     */
    public static final int common_border_corners_radius = 2131165309;

    public static final int common_divider_line_height = 2131165310;

    public static final int common_font_small_size = 2131165311;

    public static final int common_horizontal_padding = 2131165312;

    public static final int common_inner_padding = 2131165313;

    public static final int common_layout_gap_size = 2131165315;

    public static final int common_rectangle_corners_radius = 2131165322;

    public static final int common_title_font_middle_size = 2131165324;

    public static final int common_title_font_size = 2131165325;

    public static final int common_title_sub_font_size = 2131165326;

    public static final int common_title_sub_sub_font_size = 2131165327;

    /**
     * The compat_ fields resume after the skipped 2131165328 and run seven in a row, 2131165329 to
     * 2131165335.
     */
    public static final int compat_button_inset_horizontal_material = 2131165329;

    public static final int compat_button_inset_vertical_material = 2131165330;

    public static final int compat_button_padding_horizontal_material = 2131165331;

    public static final int compat_button_padding_vertical_material = 2131165332;

    public static final int compat_control_corner_material = 2131165333;

    public static final int compat_notification_large_icon_max_height = 2131165334;

    public static final int compat_notification_large_icon_max_width = 2131165335;

    /**
     * The 44 design_ fields take 2131165338 to 2131165381 with no skips, after 2131165336 and
     * 2131165337 go unused. The detail_ fields then continue by one to 2131165384.
     */
    public static final int design_appbar_elevation = 2131165338;

    public static final int design_bottom_navigation_active_item_max_width = 2131165339;

    public static final int design_bottom_navigation_active_item_min_width = 2131165340;

    public static final int design_bottom_navigation_active_text_size = 2131165341;

    public static final int design_bottom_navigation_elevation = 2131165342;

    public static final int design_bottom_navigation_height = 2131165343;

    public static final int design_bottom_navigation_icon_size = 2131165344;

    public static final int design_bottom_navigation_item_max_width = 2131165345;

    public static final int design_bottom_navigation_item_min_width = 2131165346;

    public static final int design_bottom_navigation_margin = 2131165347;

    public static final int design_bottom_navigation_shadow_height = 2131165348;

    public static final int design_bottom_navigation_text_size = 2131165349;

    public static final int design_bottom_sheet_modal_elevation = 2131165350;

    public static final int design_bottom_sheet_peek_height_min = 2131165351;

    public static final int design_fab_border_width = 2131165352;

    public static final int design_fab_elevation = 2131165353;

    public static final int design_fab_image_size = 2131165354;

    public static final int design_fab_size_mini = 2131165355;

    public static final int design_fab_size_normal = 2131165356;

    public static final int design_fab_translation_z_hovered_focused = 2131165357;

    public static final int design_fab_translation_z_pressed = 2131165358;

    public static final int design_navigation_elevation = 2131165359;

    public static final int design_navigation_icon_padding = 2131165360;

    public static final int design_navigation_icon_size = 2131165361;

    public static final int design_navigation_item_horizontal_padding = 2131165362;

    public static final int design_navigation_item_icon_padding = 2131165363;

    public static final int design_navigation_max_width = 2131165364;

    public static final int design_navigation_padding_bottom = 2131165365;

    public static final int design_navigation_separator_vertical_padding = 2131165366;

    public static final int design_snackbar_action_inline_max_width = 2131165367;

    public static final int design_snackbar_background_corner_radius = 2131165368;

    public static final int design_snackbar_elevation = 2131165369;

    public static final int design_snackbar_extra_spacing_horizontal = 2131165370;

    public static final int design_snackbar_max_width = 2131165371;

    public static final int design_snackbar_min_width = 2131165372;

    public static final int design_snackbar_padding_horizontal = 2131165373;

    public static final int design_snackbar_padding_vertical = 2131165374;

    public static final int design_snackbar_padding_vertical_2lines = 2131165375;

    public static final int design_snackbar_text_size = 2131165376;

    public static final int design_tab_max_width = 2131165377;

    public static final int design_tab_scrollable_min_width = 2131165378;

    public static final int design_tab_text_size = 2131165379;

    /**
     * Follows design_tab_text_size because a longer name with the same start sorts after the
     * shorter one, which gives it the next value, 2131165380.
     */
    public static final int design_tab_text_size_2line = 2131165380;

    public static final int design_textinput_caption_translate_y = 2131165381;

    public static final int detail_comment_bottom_height = 2131165382;

    public static final int detail_comment_header_height = 2131165383;

    public static final int detail_relate_card_height = 2131165384;

    /**
     * After detail_relate_card_height at 2131165384 the sequence skips to 2131165390, so
     * 2131165385 to 2131165389 have no field here.
     */
    public static final int dialog_notification_margin = 2131165390;

    public static final int dialog_text_size = 2131165391;

    /**
     * These two fields are separate from the abc_disabled_alpha_ pair with similar names and hold
     * different values (2131165392 and 2131165393 against 2131165227 and 2131165228). Swapping one
     * name for the other therefore passes a different id.
     */
    public static final int disabled_alpha_material_dark = 2131165392;

    public static final int disabled_alpha_material_light = 2131165393;

    /**
     * The fastscroll_ fields begin at 2131165395, one past the skipped 2131165394, and run three
     * in a row.
     */
    public static final int fastscroll_default_thickness = 2131165395;

    public static final int fastscroll_margin = 2131165396;

    public static final int fastscroll_minimum_range = 2131165397;

    public static final int find_icon_image_wh = 2131165398;

    public static final int find_item_padding_lr = 2131165399;

    public static final int find_item_pager_rank_h = 2131165400;

    public static final int find_view_point_head_image_wh = 2131165401;

    public static final int font_size_big = 2131165402;

    public static final int font_size_bigger = 2131165403;

    /**
     * The font_size_level_ fields sort by characters, not by the number in their names. level_10
     * comes first at 2131165404 and level_9 comes last at 2131165419, after level_38, because '9'
     * sorts after '3'. The number in a name has no arithmetic link to the value.
     */
    public static final int font_size_level_10 = 2131165404;

    public static final int font_size_level_12 = 2131165405;

    public static final int font_size_level_14 = 2131165406;

    public static final int font_size_level_15 = 2131165407;

    public static final int font_size_level_16 = 2131165408;

    public static final int font_size_level_17 = 2131165409;

    public static final int font_size_level_18 = 2131165410;

    public static final int font_size_level_19 = 2131165411;

    public static final int font_size_level_20 = 2131165412;

    public static final int font_size_level_22 = 2131165413;

    public static final int font_size_level_24 = 2131165414;

    public static final int font_size_level_28 = 2131165415;

    public static final int font_size_level_30 = 2131165416;

    public static final int font_size_level_35 = 2131165417;

    public static final int font_size_level_38 = 2131165418;

    /**
     * Placed last in its group only by character order, so its value, 2131165419, is one above
     * font_size_level_38 and the highest of the sixteen level fields.
     */
    public static final int font_size_level_9 = 2131165419;

    /**
     * The fields font_size_middle, mini and small follow the level group at 2131165420 to
     * 2131165422, because 'm' and 's' sort after the 'l' of "level".
     */
    public static final int font_size_middle = 2131165420;

    public static final int font_size_mini = 2131165421;

    public static final int font_size_small = 2131165422;

    /**
     * Jumps to 2131165428 after font_size_small at 2131165422, so 2131165423 to 2131165427 match
     * no field here.
     */
    public static final int height_common_top_bar = 2131165428;

    public static final int highlight_alpha_material_colored = 2131165429;

    public static final int highlight_alpha_material_dark = 2131165430;

    public static final int highlight_alpha_material_light = 2131165431;

    public static final int hint_alpha_material_dark = 2131165432;

    public static final int hint_alpha_material_light = 2131165433;

    public static final int hint_pressed_alpha_material_dark = 2131165434;

    public static final int hint_pressed_alpha_material_light = 2131165435;

    public static final int input_bottom_height = 2131165436;

    public static final int item_live_content_height = 2131165437;

    public static final int item_live_head_width = 2131165438;

    public static final int item_live_padding = 2131165439;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165440;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165441;

    public static final int item_touch_helper_swipe_escape_velocity = 2131165442;

    /**
     * The eight ksw_md_thumb_ fields take 2131165447 to 2131165454 in a row, after the values
     * 2131165443 to 2131165446 are skipped. Within them, shadow_inset precedes shadow_inset_bottom
     * by the shorter-name rule.
     */
    public static final int ksw_md_thumb_ripple_size = 2131165447;

    public static final int ksw_md_thumb_shadow_inset = 2131165448;

    public static final int ksw_md_thumb_shadow_inset_bottom = 2131165449;

    public static final int ksw_md_thumb_shadow_inset_top = 2131165450;

    public static final int ksw_md_thumb_shadow_offset = 2131165451;

    public static final int ksw_md_thumb_shadow_size = 2131165452;

    public static final int ksw_md_thumb_solid_inset = 2131165453;

    public static final int ksw_md_thumb_solid_size = 2131165454;

    /**
     * Holds 2131165456, so 2131165455, between the last ksw_ field and this one, has no field.
     */
    public static final int list_header_height = 2131165456;

    public static final int list_item_height_46 = 2131165457;

    public static final int list_item_height_60 = 2131165458;

    /**
     * Like font_size_level_, the margin_ fields sort by characters. margin_2 (2131165465) lands
     * between margin_18 and margin_20, margin_5 (2131165473) precedes margin_50 (2131165474), and
     * margin_8 ends the numbered group at 2131165476.
     */
    public static final int margin_10 = 2131165459;

    public static final int margin_12 = 2131165460;

    public static final int margin_15 = 2131165461;

    public static final int margin_16 = 2131165462;

    public static final int margin_17 = 2131165463;

    public static final int margin_18 = 2131165464;

    public static final int margin_2 = 2131165465;

    public static final int margin_20 = 2131165466;

    public static final int margin_22 = 2131165467;

    public static final int margin_25 = 2131165468;

    public static final int margin_3 = 2131165469;

    public static final int margin_30 = 2131165470;

    public static final int margin_35 = 2131165471;

    public static final int margin_40 = 2131165472;

    public static final int margin_5 = 2131165473;

    public static final int margin_50 = 2131165474;

    public static final int margin_6 = 2131165475;

    public static final int margin_8 = 2131165476;

    /**
     * The margin_trade and margin_trading fields come after margin_8, at 2131165477 to 2131165479,
     * because letters sort after digits.
     */
    public static final int margin_trade_line_margin = 2131165477;

    public static final int margin_trade_list_name_font_size = 2131165478;

    public static final int margin_trading_list_font_size = 2131165479;

    public static final int market_drawable_left_padding = 2131165480;

    /**
     * The mline_ fields take 2131165485 and 2131165486 after 2131165481 to 2131165484 are skipped.
     */
    public static final int mline_h = 2131165485;

    public static final int mline_w = 2131165486;

    /**
     * The 48 mtrl_ fields run 2131165487 to 2131165534 with no skips. Here fabOffsetEndMode sorts
     * before fab_cradle_margin because uppercase 'O' (code 79) comes before '_' (code 95), so the
     * mixed-case name gets the lower value, 2131165487.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165487;

    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165488;

    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165489;

    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165490;

    public static final int mtrl_bottomappbar_height = 2131165491;

    public static final int mtrl_btn_corner_radius = 2131165492;

    public static final int mtrl_btn_dialog_btn_min_width = 2131165493;

    public static final int mtrl_btn_disabled_elevation = 2131165494;

    public static final int mtrl_btn_disabled_z = 2131165495;

    public static final int mtrl_btn_elevation = 2131165496;

    public static final int mtrl_btn_focused_z = 2131165497;

    public static final int mtrl_btn_hovered_z = 2131165498;

    public static final int mtrl_btn_icon_btn_padding_left = 2131165499;

    public static final int mtrl_btn_icon_padding = 2131165500;

    public static final int mtrl_btn_inset = 2131165501;

    public static final int mtrl_btn_letter_spacing = 2131165502;

    public static final int mtrl_btn_padding_bottom = 2131165503;

    public static final int mtrl_btn_padding_left = 2131165504;

    public static final int mtrl_btn_padding_right = 2131165505;

    public static final int mtrl_btn_padding_top = 2131165506;

    public static final int mtrl_btn_pressed_z = 2131165507;

    public static final int mtrl_btn_stroke_size = 2131165508;

    public static final int mtrl_btn_text_btn_icon_padding = 2131165509;

    public static final int mtrl_btn_text_btn_padding_left = 2131165510;

    public static final int mtrl_btn_text_btn_padding_right = 2131165511;

    public static final int mtrl_btn_text_size = 2131165512;

    public static final int mtrl_btn_z = 2131165513;

    public static final int mtrl_card_elevation = 2131165514;

    public static final int mtrl_card_spacing = 2131165515;

    public static final int mtrl_chip_pressed_translation_z = 2131165516;

    public static final int mtrl_chip_text_size = 2131165517;

    public static final int mtrl_fab_elevation = 2131165518;

    public static final int mtrl_fab_translation_z_hovered_focused = 2131165519;

    public static final int mtrl_fab_translation_z_pressed = 2131165520;

    public static final int mtrl_navigation_elevation = 2131165521;

    public static final int mtrl_navigation_item_horizontal_padding = 2131165522;

    public static final int mtrl_navigation_item_icon_padding = 2131165523;

    public static final int mtrl_snackbar_background_corner_radius = 2131165524;

    public static final int mtrl_snackbar_margin = 2131165525;

    public static final int mtrl_textinput_box_bottom_offset = 2131165526;

    public static final int mtrl_textinput_box_corner_radius_medium = 2131165527;

    public static final int mtrl_textinput_box_corner_radius_small = 2131165528;

    public static final int mtrl_textinput_box_label_cutout_padding = 2131165529;

    public static final int mtrl_textinput_box_padding_end = 2131165530;

    public static final int mtrl_textinput_box_stroke_width_default = 2131165531;

    public static final int mtrl_textinput_box_stroke_width_focused = 2131165532;

    public static final int mtrl_textinput_outline_box_expanded_padding = 2131165533;

    public static final int mtrl_toolbar_default_height = 2131165534;

    /**
     * The news_ fields start at 2131165536, so 2131165535, between mtrl_toolbar_default_height and
     * this field, has no field here.
     */
    public static final int news_focus_item_height = 2131165536;

    public static final int news_stock_left_padding = 2131165537;

    public static final int news_stock_tip_height = 2131165538;

    public static final int news_viewpager_dynamic_item_height = 2131165539;

    public static final int news_viewpager_light = 2131165540;

    public static final int news_viewpager_text = 2131165541;

    /**
     * The 15 notification_ fields run 2131165542 to 2131165556 in a row.
     * notification_top_pad_large_text follows notification_top_pad by the shorter-name rule.
     */
    public static final int notification_action_icon_size = 2131165542;

    public static final int notification_action_text_size = 2131165543;

    public static final int notification_big_circle_margin = 2131165544;

    public static final int notification_content_margin_start = 2131165545;

    public static final int notification_large_icon_height = 2131165546;

    public static final int notification_large_icon_width = 2131165547;

    public static final int notification_main_column_padding_top = 2131165548;

    public static final int notification_media_narrow_margin = 2131165549;

    public static final int notification_right_icon_size = 2131165550;

    public static final int notification_right_side_padding_top = 2131165551;

    public static final int notification_small_icon_background_padding = 2131165552;

    public static final int notification_small_icon_size_as_large = 2131165553;

    public static final int notification_subtext_size = 2131165554;

    public static final int notification_top_pad = 2131165555;

    public static final int notification_top_pad_large_text = 2131165556;

    /**
     * After notification_top_pad_large_text at 2131165556 the next value is 2131165568, so the
     * eleven values 2131165557 to 2131165567 belong to no field here. pull_to_pro_refresh sorts
     * before pull_to_refresh because 'p' precedes 'r'.
     */
    public static final int pull_to_pro_refresh_view_height = 2131165568;

    public static final int pull_to_refresh_time_size = 2131165569;

    public static final int pull_to_refresh_tip_size = 2131165570;

    public static final int pull_to_refresh_view_height = 2131165571;

    /**
     * The remind_stock_ fields take 2131165576 and 2131165577, after 2131165572 to 2131165575 are
     * skipped following pull_to_refresh_view_height.
     */
    public static final int remind_stock_left_padding = 2131165576;

    public static final int remind_stock_tip_height = 2131165577;

    /**
     * Holds 2131165579, leaving 2131165578 unused here. The fields from here through
     * shhxj_common_divider_line_height run by one to 2131165583.
     */
    public static final int search_height = 2131165579;

    public static final int securities_text_size = 2131165580;

    public static final int self_select_stock_list_item_height = 2131165581;

    public static final int shareholder_padding_lr = 2131165582;

    public static final int shhxj_common_divider_line_height = 2131165583;

    /**
     * The shhxj_ prefix is split in value: shhxj_common_divider_line_height is 2131165583 but this
     * field is 2131165593, leaving the nine values 2131165584 to 2131165592 with no field here.
     * The eleven shhxj_ fields from here run 2131165593 to 2131165603 in a row.
     */
    public static final int shhxj_padding_10dp = 2131165593;

    public static final int shhxj_padding_13dp = 2131165594;

    public static final int shhxj_padding_15dp = 2131165595;

    public static final int shhxj_self_select_manage_stock_dialog_width = 2131165596;

    public static final int shhxj_self_select_manage_stock_item_height = 2131165597;

    public static final int shhxj_self_select_manage_stock_title_height = 2131165598;

    public static final int shhxj_self_select_page_title_bg_corners = 2131165599;

    public static final int shhxj_self_select_page_title_bg_stroke_width = 2131165600;

    public static final int shhxj_self_select_page_title_height = 2131165601;

    public static final int shhxj_self_select_page_title_tab_height = 2131165602;

    public static final int shhxj_self_select_page_title_tab_text_width = 2131165603;

    /**
     * The 18 stock_ fields take 2131165604 to 2131165621 with no skips. stock_list_name_font_size
     * precedes stock_list_name_font_small_size because the 'i' of "size" sorts before the 'm' of
     * "small".
     */
    public static final int stock_detail_main_font_size = 2131165604;

    public static final int stock_detail_more_title_font_size = 2131165605;

    public static final int stock_detail_price_height = 2131165606;

    public static final int stock_detail_tab_height = 2131165607;

    public static final int stock_detail_tab_title_font_size = 2131165608;

    public static final int stock_expert_list_item = 2131165609;

    public static final int stock_list_change_ratio_font_size = 2131165610;

    public static final int stock_list_code_font_size = 2131165611;

    public static final int stock_list_header_height = 2131165612;

    public static final int stock_list_item_height = 2131165613;

    public static final int stock_list_name_font_size = 2131165614;

    public static final int stock_list_name_font_small_size = 2131165615;

    public static final int stock_list_price_font_size = 2131165616;

    public static final int stock_news_list_item_height = 2131165617;

    public static final int stock_title_bar_left_font_size = 2131165618;

    public static final int stock_title_bar_middle_font_size = 2131165619;

    public static final int stock_title_bar_middle_sub_font_size = 2131165620;

    public static final int stock_title_bar_right_font_size = 2131165621;

    /**
     * The tablayout_ fields begin at 2131165626, after 2131165622 to 2131165625 are skipped.
     */
    public static final int tablayout_height = 2131165626;

    public static final int tablayout_tab_indicator_height = 2131165627;

    public static final int tablayout_tab_indicator_width = 2131165628;

    /**
     * The 20 text_size_ fields span 2131165629 to 2131165648 with no skips. As with margin_,
     * character order puts text_size_75 and text_size_8 last, so text_size_8 holds the highest
     * value of the group.
     */
    public static final int text_size_10 = 2131165629;

    public static final int text_size_11 = 2131165630;

    public static final int text_size_12 = 2131165631;

    public static final int text_size_13 = 2131165632;

    public static final int text_size_14 = 2131165633;

    public static final int text_size_15 = 2131165634;

    public static final int text_size_16 = 2131165635;

    /**
     * Has no initializer: it is a blank final assigned 2131165636 in the static block below, which
     * fits the run between text_size_16 and text_size_18. Because it lacks a constant initializer,
     * Java does not treat it as a compile-time constant. It cannot serve as a switch case label or
     * an annotation value, other classes read it at run time instead of copying it in, and that
     * read triggers initialization of this class.
     */
    public static final int text_size_17;

    /**
     * This field and the rest keep constant initializers, so callers compiled against them hold
     * copies of their values. Changing a value here takes effect in those callers only after they
     * are recompiled.
     */
    public static final int text_size_18 = 2131165637;

    public static final int text_size_19 = 2131165638;

    public static final int text_size_20 = 2131165639;

    public static final int text_size_21 = 2131165640;

    public static final int text_size_22 = 2131165641;

    public static final int text_size_23 = 2131165642;

    public static final int text_size_24 = 2131165643;

    public static final int text_size_26 = 2131165644;

    public static final int text_size_30 = 2131165645;

    public static final int text_size_34 = 2131165646;

    public static final int text_size_75 = 2131165647;

    public static final int text_size_8 = 2131165648;

    /**
     * The title_bar_ fields start at 2131165652, after the values 2131165649 to 2131165651 are
     * skipped. Together with title_center_gap_size they run by one to 2131165664.
     */
    public static final int title_bar_back_padding_left = 2131165652;

    public static final int title_bar_btn_padding = 2131165653;

    public static final int title_bar_btn_padding_width = 2131165654;

    public static final int title_bar_line_hight = 2131165655;

    public static final int title_bar_progress_height = 2131165656;

    public static final int title_bar_progress_with = 2131165657;

    public static final int title_bar_right_padding_right = 2131165658;

    public static final int title_bar_tab_height = 2131165659;

    public static final int title_bar_tab_width = 2131165660;

    public static final int title_bar_title_btn_width = 2131165661;

    public static final int title_bar_title_height = 2131165662;

    public static final int title_bar_title_right_text_padding = 2131165663;

    public static final int title_center_gap_size = 2131165664;

    /**
     * The eight tooltip_ fields take 2131165665 to 2131165672 in a row.
     */
    public static final int tooltip_corner_radius = 2131165665;

    public static final int tooltip_horizontal_padding = 2131165666;

    public static final int tooltip_margin = 2131165667;

    public static final int tooltip_precise_anchor_extra_offset = 2131165668;

    public static final int tooltip_precise_anchor_threshold = 2131165669;

    public static final int tooltip_vertical_padding = 2131165670;

    public static final int tooltip_y_offset_non_touch = 2131165671;

    public static final int tooltip_y_offset_touch = 2131165672;

    /**
     * Jumps to 2131165679 after tooltip_y_offset_touch at 2131165672, skipping 2131165673 to
     * 2131165678.
     */
    public static final int us_stock_detail_font_size = 2131165679;

    /**
     * Holds 2131165680, the largest value in the class. It is below Integer.MAX_VALUE
     * (2147483647), so every value here fits a positive int.
     */
    public static final int us_stock_detail_value_font_size = 2131165680;

    static {
        // Java requires the blank final text_size_17 to be assigned exactly once during static
        // initialization of the class. Removing this assignment would not compile, and neither
        // would adding a second one. Because this block runs when the class is initialized,
        // text_size_17 is the only field whose value is set then rather than fixed at compile
        // time.
        text_size_17 = 2131165636;
    }
}
