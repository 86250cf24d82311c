/*
 * Assigns 381 names fixed int values. Every value shares the upper half 0x7f07 and differs only in
 * the lower 16 bits. There are no methods and no state: a caller reads a field such as
 * DimenRes2.margin_10 and passes the number on wherever an int is expected. Fields are listed in
 * character-code order of their names, and the values rise strictly along that order, so no two
 * fields share a value. The numbers skip in places, so a field's value cannot be worked out from
 * its position; it has to be read from its own initializer.
 */
package app.res.ids;

/**
 * The class is final and has only static constants, so it cannot be subclassed and holds no
 * instance state; its implicit public constructor still allows instances, but they carry no
 * fields. Each field is a compile-time constant, so Java copies the number into every class that
 * reads it at that class's compile time. Changing a value here without recompiling those readers
 * leaves them using the old number. Because the fields are constants, they can also serve as
 * switch case labels, which compiles only because every value in the class is distinct.
 */
public final class DimenRes2 {
	/**
	 * The lower 16 bits start at 0x0004, not zero. The whole number is large but positive, because
	 * the top byte 0x7f leaves the sign bit clear. In decimal, 0x7f070000 is 2130706432 + 458752 =
	 * 2131165184, so this field prints as 2131165188.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f070004;
	public static final int abc_action_bar_content_inset_with_nav = 0x7f070005;
	public static final int abc_action_bar_default_height_material = 0x7f070006;
	public static final int abc_action_bar_default_padding_end_material = 0x7f070007;
	public static final int abc_action_bar_default_padding_start_material = 0x7f070008;
	public static final int abc_action_bar_elevation_material = 0x7f070009;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07000a;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000b;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f07000c;
	public static final int abc_action_bar_stacked_max_height = 0x7f07000d;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000e;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000f;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070010;
	public static final int abc_action_button_min_height_material = 0x7f070011;
	public static final int abc_action_button_min_width_material = 0x7f070012;
	/**
	 * A name that extends another sorts right after it, so ..._min_width_overflow_material
	 * (0x7f070013) follows ..._min_width_material (0x7f070012). Adding a name between existing
	 * ones while keeping values rising in name order means renumbering the fields after it, and
	 * callers compiled against the old numbers would still hold them.
	 */
	public static final int abc_action_button_min_width_overflow_material = 0x7f070013;
	public static final int abc_alert_dialog_button_bar_height = 0x7f070014;
	public static final int abc_alert_dialog_button_dimen = 0x7f070015;
	public static final int abc_button_inset_horizontal_material = 0x7f070016;
	public static final int abc_button_inset_vertical_material = 0x7f070017;
	public static final int abc_button_padding_horizontal_material = 0x7f070018;
	public static final int abc_button_padding_vertical_material = 0x7f070019;
	public static final int abc_cascading_menus_min_smallest_width = 0x7f07001a;
	public static final int abc_config_prefDialogWidth = 0x7f07001b;
	public static final int abc_control_corner_material = 0x7f07001c;
	public static final int abc_control_inset_material = 0x7f07001d;
	public static final int abc_control_padding_material = 0x7f07001e;
	public static final int abc_dialog_corner_radius_material = 0x7f07001f;
	public static final int abc_dialog_fixed_height_major = 0x7f070020;
	public static final int abc_dialog_fixed_height_minor = 0x7f070021;
	public static final int abc_dialog_fixed_width_major = 0x7f070022;
	public static final int abc_dialog_fixed_width_minor = 0x7f070023;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070024;
	public static final int abc_dialog_list_padding_top_no_title = 0x7f070025;
	public static final int abc_dialog_min_width_major = 0x7f070026;
	public static final int abc_dialog_min_width_minor = 0x7f070027;
	public static final int abc_dialog_padding_material = 0x7f070028;
	public static final int abc_dialog_padding_top_material = 0x7f070029;
	public static final int abc_dialog_title_divider_material = 0x7f07002a;
	/**
	 * This dark/light pair shares its tail with disabled_alpha_material_dark and
	 * disabled_alpha_material_light further down, but the numbers differ: 0x7f07002b here against
	 * 0x7f0700d0 there. Both names compile wherever an int is wanted, so only the abc_ prefix
	 * decides which value is passed on.
	 */
	public static final int abc_disabled_alpha_material_dark = 0x7f07002b;
	public static final int abc_disabled_alpha_material_light = 0x7f07002c;
	public static final int abc_dropdownitem_icon_width = 0x7f07002d;
	public static final int abc_dropdownitem_text_padding_left = 0x7f07002e;
	public static final int abc_dropdownitem_text_padding_right = 0x7f07002f;
	public static final int abc_edit_text_inset_bottom_material = 0x7f070030;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f070031;
	public static final int abc_edit_text_inset_top_material = 0x7f070032;
	public static final int abc_floating_window_z = 0x7f070033;
	public static final int abc_list_item_padding_horizontal_material = 0x7f070034;
	public static final int abc_panel_menu_list_width = 0x7f070035;
	public static final int abc_progress_bar_height_material = 0x7f070036;
	public static final int abc_search_view_preferred_height = 0x7f070037;
	public static final int abc_search_view_preferred_width = 0x7f070038;
	public static final int abc_seekbar_track_background_height_material = 0x7f070039;
	public static final int abc_seekbar_track_progress_height_material = 0x7f07003a;
	public static final int abc_select_dialog_padding_start_material = 0x7f07003b;
	public static final int abc_switch_padding = 0x7f07003c;
	public static final int abc_text_size_body_1_material = 0x7f07003d;
	public static final int abc_text_size_body_2_material = 0x7f07003e;
	public static final int abc_text_size_button_material = 0x7f07003f;
	public static final int abc_text_size_caption_material = 0x7f070040;
	/**
	 * With single-digit suffixes, text order and numeric order agree, so display_1 through
	 * display_4 take the consecutive values 0x7f070041 to 0x7f070044. The multi-digit suffixes in
	 * later groups do not line up this way.
	 */
	public static final int abc_text_size_display_1_material = 0x7f070041;
	public static final int abc_text_size_display_2_material = 0x7f070042;
	public static final int abc_text_size_display_3_material = 0x7f070043;
	public static final int abc_text_size_display_4_material = 0x7f070044;
	public static final int abc_text_size_headline_material = 0x7f070045;
	public static final int abc_text_size_large_material = 0x7f070046;
	public static final int abc_text_size_medium_material = 0x7f070047;
	public static final int abc_text_size_menu_header_material = 0x7f070048;
	public static final int abc_text_size_menu_material = 0x7f070049;
	public static final int abc_text_size_small_material = 0x7f07004a;
	public static final int abc_text_size_subhead_material = 0x7f07004b;
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f07004c;
	public static final int abc_text_size_title_material = 0x7f07004d;
	public static final int abc_text_size_title_material_toolbar = 0x7f07004e;
	public static final int actionbar_header_wh = 0x7f07004f;
	public static final int actionbar_title_text = 0x7f070050;
	public static final int activity_horizontal_margin = 0x7f070051;
	public static final int activity_vertical_margin = 0x7f070052;
	public static final int block_trade_detail_list_font_size = 0x7f070053;
	public static final int block_trade_list_font_size = 0x7f070054;
	/**
	 * Values jump here from 0x7f070054 to 0x7f070059, and four lines later from 0x7f07005c to
	 * 0x7f07007b. A field's number therefore cannot be found by counting lines from the first
	 * field.
	 */
	public static final int card_view_margin = 0x7f070059;
	/**
	 * card_view_margin sorts before cardview_compat_inset_shadow because '_' (0x5F) has a lower
	 * character code than 'v' (0x76); the values follow that order, 0x7f070059 then 0x7f07005a.
	 */
	public static final int cardview_compat_inset_shadow = 0x7f07005a;
	public static final int cardview_default_elevation = 0x7f07005b;
	public static final int cardview_default_radius = 0x7f07005c;
	/**
	 * comm_edit_margin_right sorts before the common_ names because '_' is below 'o'. Its value
	 * 0x7f07007b is followed by 0x7f07007d, skipping one number.
	 */
	public static final int comm_edit_margin_right = 0x7f07007b;
	public static final int common_border_corners_radius = 0x7f07007d;
	public static final int common_divider_line_height = 0x7f07007e;
	public static final int common_font_small_size = 0x7f07007f;
	public static final int common_horizontal_padding = 0x7f070080;
	public static final int common_inner_padding = 0x7f070081;
	public static final int common_layout_gap_size = 0x7f070083;
	public static final int common_rectangle_corners_radius = 0x7f07008a;
	public static final int common_title_font_middle_size = 0x7f07008c;
	public static final int common_title_font_size = 0x7f07008d;
	public static final int common_title_sub_font_size = 0x7f07008e;
	public static final int common_title_sub_sub_font_size = 0x7f07008f;
	public static final int compat_button_inset_horizontal_material = 0x7f070091;
	public static final int compat_button_inset_vertical_material = 0x7f070092;
	public static final int compat_button_padding_horizontal_material = 0x7f070093;
	public static final int compat_button_padding_vertical_material = 0x7f070094;
	public static final int compat_control_corner_material = 0x7f070095;
	public static final int compat_notification_large_icon_max_height = 0x7f070096;
	public static final int compat_notification_large_icon_max_width = 0x7f070097;
	/**
	 * From here to design_textinput_caption_translate_y the values run without a break, 0x7f07009a
	 * through 0x7f0700c5: 44 consecutive numbers for 44 fields.
	 */
	public static final int design_appbar_elevation = 0x7f07009a;
	public static final int design_bottom_navigation_active_item_max_width = 0x7f07009b;
	public static final int design_bottom_navigation_active_item_min_width = 0x7f07009c;
	public static final int design_bottom_navigation_active_text_size = 0x7f07009d;
	public static final int design_bottom_navigation_elevation = 0x7f07009e;
	public static final int design_bottom_navigation_height = 0x7f07009f;
	public static final int design_bottom_navigation_icon_size = 0x7f0700a0;
	public static final int design_bottom_navigation_item_max_width = 0x7f0700a1;
	public static final int design_bottom_navigation_item_min_width = 0x7f0700a2;
	public static final int design_bottom_navigation_margin = 0x7f0700a3;
	public static final int design_bottom_navigation_shadow_height = 0x7f0700a4;
	public static final int design_bottom_navigation_text_size = 0x7f0700a5;
	public static final int design_bottom_sheet_modal_elevation = 0x7f0700a6;
	public static final int design_bottom_sheet_peek_height_min = 0x7f0700a7;
	public static final int design_fab_border_width = 0x7f0700a8;
	public static final int design_fab_elevation = 0x7f0700a9;
	public static final int design_fab_image_size = 0x7f0700aa;
	public static final int design_fab_size_mini = 0x7f0700ab;
	public static final int design_fab_size_normal = 0x7f0700ac;
	public static final int design_fab_translation_z_hovered_focused = 0x7f0700ad;
	public static final int design_fab_translation_z_pressed = 0x7f0700ae;
	public static final int design_navigation_elevation = 0x7f0700af;
	public static final int design_navigation_icon_padding = 0x7f0700b0;
	public static final int design_navigation_icon_size = 0x7f0700b1;
	public static final int design_navigation_item_horizontal_padding = 0x7f0700b2;
	public static final int design_navigation_item_icon_padding = 0x7f0700b3;
	public static final int design_navigation_max_width = 0x7f0700b4;
	public static final int design_navigation_padding_bottom = 0x7f0700b5;
	public static final int design_navigation_separator_vertical_padding = 0x7f0700b6;
	public static final int design_snackbar_action_inline_max_width = 0x7f0700b7;
	public static final int design_snackbar_background_corner_radius = 0x7f0700b8;
	public static final int design_snackbar_elevation = 0x7f0700b9;
	public static final int design_snackbar_extra_spacing_horizontal = 0x7f0700ba;
	public static final int design_snackbar_max_width = 0x7f0700bb;
	public static final int design_snackbar_min_width = 0x7f0700bc;
	public static final int design_snackbar_padding_horizontal = 0x7f0700bd;
	public static final int design_snackbar_padding_vertical = 0x7f0700be;
	/**
	 * The _2lines name extends design_snackbar_padding_vertical, so it sorts straight after it and
	 * takes the next value, 0x7f0700bf after 0x7f0700be.
	 */
	public static final int design_snackbar_padding_vertical_2lines = 0x7f0700bf;
	public static final int design_snackbar_text_size = 0x7f0700c0;
	public static final int design_tab_max_width = 0x7f0700c1;
	public static final int design_tab_scrollable_min_width = 0x7f0700c2;
	public static final int design_tab_text_size = 0x7f0700c3;
	public static final int design_tab_text_size_2line = 0x7f0700c4;
	public static final int design_textinput_caption_translate_y = 0x7f0700c5;
	/**
	 * After design_textinput_caption_translate_y at 0x7f0700c5, the next value is 0x7f0700c8, a
	 * jump of three. The following field jumps again, to 0x7f0700ce.
	 */
	public static final int detail_relate_card_height = 0x7f0700c8;
	public static final int dialog_notification_margin = 0x7f0700ce;
	public static final int dialog_text_size = 0x7f0700cf;
	public static final int disabled_alpha_material_dark = 0x7f0700d0;
	public static final int disabled_alpha_material_light = 0x7f0700d1;
	public static final int fastscroll_default_thickness = 0x7f0700d3;
	public static final int fastscroll_margin = 0x7f0700d4;
	public static final int fastscroll_minimum_range = 0x7f0700d5;
	public static final int find_icon_image_wh = 0x7f0700d6;
	public static final int find_item_pager_rank_h = 0x7f0700d8;
	public static final int find_view_point_head_image_wh = 0x7f0700d9;
	public static final int font_size_big = 0x7f0700da;
	public static final int font_size_bigger = 0x7f0700db;
	/**
	 * Numeric suffixes sort as text, not as numbers. level_10 comes first and level_9 comes last,
	 * at 0x7f0700eb after level_38 at 0x7f0700ea, because '1' sorts below '9' at the first
	 * differing character. A larger suffix does not mean a larger value, so code must not loop
	 * over these by suffix arithmetic.
	 */
	public static final int font_size_level_10 = 0x7f0700dc;
	public static final int font_size_level_12 = 0x7f0700dd;
	public static final int font_size_level_14 = 0x7f0700de;
	public static final int font_size_level_15 = 0x7f0700df;
	public static final int font_size_level_16 = 0x7f0700e0;
	public static final int font_size_level_17 = 0x7f0700e1;
	public static final int font_size_level_18 = 0x7f0700e2;
	public static final int font_size_level_19 = 0x7f0700e3;
	public static final int font_size_level_20 = 0x7f0700e4;
	public static final int font_size_level_22 = 0x7f0700e5;
	public static final int font_size_level_24 = 0x7f0700e6;
	public static final int font_size_level_28 = 0x7f0700e7;
	public static final int font_size_level_30 = 0x7f0700e8;
	public static final int font_size_level_35 = 0x7f0700e9;
	public static final int font_size_level_38 = 0x7f0700ea;
	public static final int font_size_level_9 = 0x7f0700eb;
	public static final int font_size_middle = 0x7f0700ec;
	public static final int font_size_mini = 0x7f0700ed;
	public static final int font_size_small = 0x7f0700ee;
	/**
	 * After font_size_small at 0x7f0700ee, the next value is 0x7f0700f4, a jump of six.
	 */
	public static final int height_common_top_bar = 0x7f0700f4;
	public static final int highlight_alpha_material_colored = 0x7f0700f5;
	public static final int highlight_alpha_material_dark = 0x7f0700f6;
	public static final int highlight_alpha_material_light = 0x7f0700f7;
	public static final int hint_alpha_material_dark = 0x7f0700f8;
	public static final int hint_alpha_material_light = 0x7f0700f9;
	public static final int hint_pressed_alpha_material_dark = 0x7f0700fa;
	public static final int hint_pressed_alpha_material_light = 0x7f0700fb;
	public static final int item_live_content_height = 0x7f0700fd;
	public static final int item_live_head_width = 0x7f0700fe;
	public static final int item_live_padding = 0x7f0700ff;
	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070100;
	public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070101;
	public static final int item_touch_helper_swipe_escape_velocity = 0x7f070102;
	/**
	 * The eight ksw_md_thumb_ fields take the consecutive values 0x7f070107 to 0x7f07010e. This
	 * group starts five above item_touch_helper_swipe_escape_velocity at 0x7f070102.
	 */
	public static final int ksw_md_thumb_ripple_size = 0x7f070107;
	public static final int ksw_md_thumb_shadow_inset = 0x7f070108;
	public static final int ksw_md_thumb_shadow_inset_bottom = 0x7f070109;
	public static final int ksw_md_thumb_shadow_inset_top = 0x7f07010a;
	public static final int ksw_md_thumb_shadow_offset = 0x7f07010b;
	public static final int ksw_md_thumb_shadow_size = 0x7f07010c;
	public static final int ksw_md_thumb_solid_inset = 0x7f07010d;
	public static final int ksw_md_thumb_solid_size = 0x7f07010e;
	public static final int list_header_height = 0x7f070110;
	public static final int list_item_height_46 = 0x7f070111;
	public static final int list_item_height_60 = 0x7f070112;
	public static final int margin_10 = 0x7f070113;
	public static final int margin_12 = 0x7f070114;
	public static final int margin_15 = 0x7f070115;
	public static final int margin_16 = 0x7f070116;
	public static final int margin_17 = 0x7f070117;
	public static final int margin_18 = 0x7f070118;
	/**
	 * margin_2 is 0x7f070119. That is one above margin_18 (0x7f070118), because '2' sorts after
	 * '1', and one below margin_20 (0x7f07011a), because a name that is a prefix of another sorts
	 * first.
	 */
	public static final int margin_2 = 0x7f070119;
	public static final int margin_20 = 0x7f07011a;
	public static final int margin_22 = 0x7f07011b;
	public static final int margin_25 = 0x7f07011c;
	public static final int margin_3 = 0x7f07011d;
	public static final int margin_30 = 0x7f07011e;
	public static final int margin_35 = 0x7f07011f;
	public static final int margin_40 = 0x7f070120;
	public static final int margin_5 = 0x7f070121;
	public static final int margin_50 = 0x7f070122;
	public static final int margin_6 = 0x7f070123;
	public static final int margin_8 = 0x7f070124;
	/**
	 * margin_trade_line_margin follows margin_8 because lowercase 't' has a higher code than any
	 * digit. margin_trade_list_name_font_size precedes margin_trading_list_font_size because '_'
	 * is below 'i'.
	 */
	public static final int margin_trade_line_margin = 0x7f070125;
	public static final int margin_trade_list_name_font_size = 0x7f070126;
	public static final int margin_trading_list_font_size = 0x7f070127;
	public static final int market_drawable_left_padding = 0x7f070128;
	public static final int mline_h = 0x7f07012d;
	public static final int mline_w = 0x7f07012e;
	/**
	 * The order is case-sensitive. The capital O in fabOffsetEndMode has code 0x4F, below '_' at
	 * 0x5F, so this name sorts before mtrl_bottomappbar_fab_cradle_margin. A case-insensitive
	 * comparison would use 'o' at 0x6F and put the fab_cradle names first.
	 */
	public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f07012f;
	public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f070130;
	public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f070131;
	public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f070132;
	public static final int mtrl_bottomappbar_height = 0x7f070133;
	public static final int mtrl_btn_corner_radius = 0x7f070134;
	public static final int mtrl_btn_dialog_btn_min_width = 0x7f070135;
	public static final int mtrl_btn_disabled_elevation = 0x7f070136;
	public static final int mtrl_btn_disabled_z = 0x7f070137;
	public static final int mtrl_btn_elevation = 0x7f070138;
	public static final int mtrl_btn_focused_z = 0x7f070139;
	public static final int mtrl_btn_hovered_z = 0x7f07013a;
	public static final int mtrl_btn_icon_btn_padding_left = 0x7f07013b;
	public static final int mtrl_btn_icon_padding = 0x7f07013c;
	public static final int mtrl_btn_inset = 0x7f07013d;
	public static final int mtrl_btn_letter_spacing = 0x7f07013e;
	public static final int mtrl_btn_padding_bottom = 0x7f07013f;
	public static final int mtrl_btn_padding_left = 0x7f070140;
	public static final int mtrl_btn_padding_right = 0x7f070141;
	public static final int mtrl_btn_padding_top = 0x7f070142;
	public static final int mtrl_btn_pressed_z = 0x7f070143;
	public static final int mtrl_btn_stroke_size = 0x7f070144;
	public static final int mtrl_btn_text_btn_icon_padding = 0x7f070145;
	public static final int mtrl_btn_text_btn_padding_left = 0x7f070146;
	public static final int mtrl_btn_text_btn_padding_right = 0x7f070147;
	public static final int mtrl_btn_text_size = 0x7f070148;
	/**
	 * mtrl_btn_z closes the mtrl_btn_ group at 0x7f070149, after mtrl_btn_text_size, because 'z'
	 * is the highest leading letter in the group. The other _z names sit earlier, placed by the
	 * characters before their suffix.
	 */
	public static final int mtrl_btn_z = 0x7f070149;
	public static final int mtrl_card_elevation = 0x7f07014a;
	public static final int mtrl_card_spacing = 0x7f07014b;
	public static final int mtrl_chip_pressed_translation_z = 0x7f07014c;
	public static final int mtrl_chip_text_size = 0x7f07014d;
	public static final int mtrl_fab_elevation = 0x7f07014e;
	public static final int mtrl_fab_translation_z_hovered_focused = 0x7f07014f;
	public static final int mtrl_fab_translation_z_pressed = 0x7f070150;
	public static final int mtrl_navigation_elevation = 0x7f070151;
	public static final int mtrl_navigation_item_horizontal_padding = 0x7f070152;
	public static final int mtrl_navigation_item_icon_padding = 0x7f070153;
	public static final int mtrl_snackbar_background_corner_radius = 0x7f070154;
	public static final int mtrl_snackbar_margin = 0x7f070155;
	public static final int mtrl_textinput_box_bottom_offset = 0x7f070156;
	public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070157;
	public static final int mtrl_textinput_box_corner_radius_small = 0x7f070158;
	public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070159;
	public static final int mtrl_textinput_box_padding_end = 0x7f07015a;
	public static final int mtrl_textinput_box_stroke_width_default = 0x7f07015b;
	public static final int mtrl_textinput_box_stroke_width_focused = 0x7f07015c;
	public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f07015d;
	public static final int mtrl_toolbar_default_height = 0x7f07015e;
	/**
	 * After mtrl_toolbar_default_height at 0x7f07015e, the values resume at 0x7f070161, a jump of
	 * three.
	 */
	public static final int news_stock_left_padding = 0x7f070161;
	public static final int news_stock_tip_height = 0x7f070162;
	public static final int news_viewpager_dynamic_item_height = 0x7f070163;
	public static final int news_viewpager_light = 0x7f070164;
	public static final int news_viewpager_text = 0x7f070165;
	public static final int notification_action_icon_size = 0x7f070166;
	public static final int notification_action_text_size = 0x7f070167;
	public static final int notification_big_circle_margin = 0x7f070168;
	public static final int notification_content_margin_start = 0x7f070169;
	public static final int notification_large_icon_height = 0x7f07016a;
	public static final int notification_large_icon_width = 0x7f07016b;
	public static final int notification_main_column_padding_top = 0x7f07016c;
	public static final int notification_media_narrow_margin = 0x7f07016d;
	public static final int notification_right_icon_size = 0x7f07016e;
	public static final int notification_right_side_padding_top = 0x7f07016f;
	public static final int notification_small_icon_background_padding = 0x7f070170;
	public static final int notification_small_icon_size_as_large = 0x7f070171;
	public static final int notification_subtext_size = 0x7f070172;
	public static final int notification_top_pad = 0x7f070173;
	public static final int notification_top_pad_large_text = 0x7f070174;
	/**
	 * After notification_top_pad_large_text at 0x7f070174, the values resume at 0x7f070180, a jump
	 * of twelve.
	 */
	public static final int pull_to_pro_refresh_view_height = 0x7f070180;
	public static final int pull_to_refresh_time_size = 0x7f070181;
	public static final int pull_to_refresh_tip_size = 0x7f070182;
	public static final int pull_to_refresh_view_height = 0x7f070183;
	public static final int search_height = 0x7f07018b;
	public static final int securities_text_size = 0x7f07018c;
	public static final int self_select_stock_list_item_height = 0x7f07018d;
	public static final int shareholder_padding_lr = 0x7f07018e;
	/**
	 * This value (0x7f07018f) is distinct from common_divider_line_height (0x7f07007e), even
	 * though the names share everything after the shhxj_ prefix.
	 */
	public static final int shhxj_common_divider_line_height = 0x7f07018f;
	/**
	 * The values jump here from 0x7f07018f to 0x7f070199, a gap of ten.
	 */
	public static final int shhxj_padding_10dp = 0x7f070199;
	public static final int shhxj_padding_13dp = 0x7f07019a;
	public static final int shhxj_padding_15dp = 0x7f07019b;
	public static final int shhxj_self_select_manage_stock_dialog_width = 0x7f07019c;
	public static final int shhxj_self_select_manage_stock_item_height = 0x7f07019d;
	public static final int shhxj_self_select_manage_stock_title_height = 0x7f07019e;
	public static final int shhxj_self_select_page_title_bg_corners = 0x7f07019f;
	public static final int shhxj_self_select_page_title_bg_stroke_width = 0x7f0701a0;
	public static final int shhxj_self_select_page_title_height = 0x7f0701a1;
	public static final int shhxj_self_select_page_title_tab_height = 0x7f0701a2;
	public static final int shhxj_self_select_page_title_tab_text_width = 0x7f0701a3;
	/**
	 * The eighteen stock_ fields from here through stock_title_bar_right_font_size run without a
	 * break, 0x7f0701a4 to 0x7f0701b5.
	 */
	public static final int stock_detail_main_font_size = 0x7f0701a4;
	public static final int stock_detail_more_title_font_size = 0x7f0701a5;
	public static final int stock_detail_price_height = 0x7f0701a6;
	public static final int stock_detail_tab_height = 0x7f0701a7;
	public static final int stock_detail_tab_title_font_size = 0x7f0701a8;
	public static final int stock_expert_list_item = 0x7f0701a9;
	public static final int stock_list_change_ratio_font_size = 0x7f0701aa;
	public static final int stock_list_code_font_size = 0x7f0701ab;
	public static final int stock_list_header_height = 0x7f0701ac;
	public static final int stock_list_item_height = 0x7f0701ad;
	public static final int stock_list_name_font_size = 0x7f0701ae;
	public static final int stock_list_name_font_small_size = 0x7f0701af;
	public static final int stock_list_price_font_size = 0x7f0701b0;
	public static final int stock_news_list_item_height = 0x7f0701b1;
	public static final int stock_title_bar_left_font_size = 0x7f0701b2;
	public static final int stock_title_bar_middle_font_size = 0x7f0701b3;
	public static final int stock_title_bar_middle_sub_font_size = 0x7f0701b4;
	public static final int stock_title_bar_right_font_size = 0x7f0701b5;
	public static final int tablayout_height = 0x7f0701ba;
	public static final int tablayout_tab_indicator_height = 0x7f0701bb;
	public static final int tablayout_tab_indicator_width = 0x7f0701bc;
	/**
	 * text_size_ follows the same text order as the other numbered groups. text_size_75 sits at
	 * 0x7f0701cf, and text_size_8 comes last at 0x7f0701d0, because '8' sorts above '7' at the
	 * first differing character.
	 */
	public static final int text_size_10 = 0x7f0701bd;
	public static final int text_size_11 = 0x7f0701be;
	public static final int text_size_12 = 0x7f0701bf;
	public static final int text_size_13 = 0x7f0701c0;
	public static final int text_size_14 = 0x7f0701c1;
	public static final int text_size_15 = 0x7f0701c2;
	public static final int text_size_16 = 0x7f0701c3;
	public static final int text_size_17 = 0x7f0701c4;
	public static final int text_size_18 = 0x7f0701c5;
	public static final int text_size_19 = 0x7f0701c6;
	public static final int text_size_20 = 0x7f0701c7;
	public static final int text_size_21 = 0x7f0701c8;
	public static final int text_size_22 = 0x7f0701c9;
	public static final int text_size_23 = 0x7f0701ca;
	public static final int text_size_24 = 0x7f0701cb;
	public static final int text_size_26 = 0x7f0701cc;
	public static final int text_size_30 = 0x7f0701cd;
	public static final int text_size_34 = 0x7f0701ce;
	public static final int text_size_75 = 0x7f0701cf;
	public static final int text_size_8 = 0x7f0701d0;
	public static final int title_bar_back_padding_left = 0x7f0701d4;
	public static final int title_bar_btn_padding = 0x7f0701d5;
	/**
	 * IntegerRes also declares title_bar_btn_padding_width, with the value 0x7f0a0010 instead of
	 * this class's 0x7f0701d6. The class used to qualify the name decides which number a caller
	 * gets, and either one compiles wherever an int is expected.
	 */
	public static final int title_bar_btn_padding_width = 0x7f0701d6;
	public static final int title_bar_line_hight = 0x7f0701d7;
	public static final int title_bar_progress_height = 0x7f0701d8;
	public static final int title_bar_progress_with = 0x7f0701d9;
	public static final int title_bar_right_padding_right = 0x7f0701da;
	public static final int title_bar_tab_height = 0x7f0701db;
	public static final int title_bar_tab_width = 0x7f0701dc;
	public static final int title_bar_title_btn_width = 0x7f0701dd;
	public static final int title_bar_title_height = 0x7f0701de;
	public static final int title_bar_title_right_text_padding = 0x7f0701df;
	public static final int title_center_gap_size = 0x7f0701e0;
	/**
	 * The eight tooltip_ fields run without a break, 0x7f0701e1 to 0x7f0701e8.
	 * tooltip_y_offset_non_touch precedes tooltip_y_offset_touch because 'n' sorts below 't'.
	 */
	public static final int tooltip_corner_radius = 0x7f0701e1;
	public static final int tooltip_horizontal_padding = 0x7f0701e2;
	public static final int tooltip_margin = 0x7f0701e3;
	public static final int tooltip_precise_anchor_extra_offset = 0x7f0701e4;
	public static final int tooltip_precise_anchor_threshold = 0x7f0701e5;
	public static final int tooltip_vertical_padding = 0x7f0701e6;
	public static final int tooltip_y_offset_non_touch = 0x7f0701e7;
	public static final int tooltip_y_offset_touch = 0x7f0701e8;
	/**
	 * After tooltip_y_offset_touch at 0x7f0701e8, the values resume at 0x7f0701ef, a jump of
	 * seven.
	 */
	public static final int us_stock_detail_font_size = 0x7f0701ef;
	/**
	 * This is the highest value in the class, 0x7f0701f0, which is 2131165184 + 496 = 2131165680.
	 * Because of the jumps above, a number between 0x7f070004 and this value is not necessarily
	 * one of these fields, so a range check alone cannot tell whether an int came from here.
	 */
	public static final int us_stock_detail_value_font_size = 0x7f0701f0;
}
