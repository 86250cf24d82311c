/*
 * Holds fixed int identifiers as public static final fields that callers read by name; the class
 * has no methods and no mutable state. Values rise with declaration order from 2130771968 to
 * 2130772049, and each is distinct. Every field but one is a compile-time constant;
 * stock_detail_range_alpha is a blank final that the static block sets.
 */
package app.resources;

/** application resource identifiers */ 
public final class Anim
{
	/**
	 * Adjacent fields usually differ by one: abc_fade_in is 2130771968 and abc_fade_out is
	 * 2130771969. No two fields in this class share a value, so each identifier maps back to one
	 * name.
	 */
	public static final int abc_fade_in = 2130771968;
	public static final int abc_fade_out = 2130771969;
	public static final int abc_grow_fade_in_from_bottom = 2130771970;
	public static final int abc_popup_enter = 2130771971;
	public static final int abc_popup_exit = 2130771972;
	public static final int abc_shrink_fade_out_from_bottom = 2130771973;
	public static final int abc_slide_in_bottom = 2130771974;
	public static final int abc_slide_in_top = 2130771975;
	public static final int abc_slide_out_bottom = 2130771976;
	public static final int abc_slide_out_top = 2130771977;
	public static final int abc_tooltip_enter = 2130771978;
	public static final int abc_tooltip_exit = 2130771979;
	public static final int anim_bottom_in = 2130771980;
	public static final int anim_bottom_out = 2130771981;
	/**
	 * Values skip here. anim_bottom_out is 2130771981 and anim_in is 2130771986, so no field in
	 * this class holds 2130771982 through 2130771985. The values still rise in declaration order.
	 */
	public static final int anim_in = 2130771986;
	public static final int anim_out = 2130771987;
	public static final int anim_switcher_in = 2130771988;
	public static final int anim_switcher_out = 2130771989;
	public static final int anim_top_in = 2130771990;
	public static final int anim_top_out = 2130771991;
	public static final int anim_top_to_down_dismiss = 2130771992;
	public static final int anim_top_to_down_show = 2130771993;
	public static final int animation_bottom_in = 2130771995;
	public static final int animation_bottom_slient = 2130771996;
	public static final int bottom_enter_anim = 2130771997;
	public static final int bottom_exit_anim = 2130771998;
	public static final int design_bottom_sheet_slide_in = 2130771999;
	public static final int design_bottom_sheet_slide_out = 2130772000;
	public static final int design_snackbar_in = 2130772001;
	public static final int design_snackbar_out = 2130772002;
	public static final int dialog_anmi_exit = 2130772003;
	public static final int dialog_enter = 2130772004;
	public static final int dialog_enter_anim = 2130772005;
	public static final int dialog_exit = 2130772006;
	public static final int dialog_exit_anim = 2130772007;
	public static final int fade_in = 2130772008;
	public static final int fade_in_150 = 2130772009;
	public static final int fade_in_anim = 2130772010;
	public static final int fade_out = 2130772011;
	public static final int fade_out_150 = 2130772012;
	public static final int fade_out_anim = 2130772013;
	public static final int kwlopen_push_bottom_in = 2130772021;
	public static final int kwlopen_push_bottom_out = 2130772022;
	public static final int left_enter_anim = 2130772023;
	public static final int left_exit_anim = 2130772024;
	public static final int none_anim = 2130772028;
	public static final int picker_panel_bottom_down = 2130772029;
	public static final int picker_panel_bottom_up = 2130772030;
	public static final int pop_enter_anim = 2130772031;
	public static final int pop_exit_anim = 2130772032;
	public static final int right_enter_anim = 2130772035;
	public static final int right_exit_anim = 2130772036;
	/**
	 * Declared without an initializer, so it is not a compile-time constant. It cannot be a switch
	 * case label, and other classes read it at run time instead of copying its value when they
	 * compile.
	 */
	public static final int stock_detail_range_alpha;
	public static final int top_down_anticipate_interpolator = 2130772042;
	public static final int top_down_overshoot_interpolator = 2130772043;
	public static final int top_enter_anim = 2130772044;
	public static final int top_exit_anim = 2130772045;
	public static final int vd_option_entry_from_bottom = 2130772046;
	public static final int vd_option_entry_from_top = 2130772047;
	public static final int vd_option_leave_from_bottom = 2130772048;
	public static final int vd_option_leave_from_top = 2130772049;

	/**
	 * Java requires this block to assign stock_detail_range_alpha exactly once; leaving it
	 * unassigned or assigning it twice fails to compile. The block runs when the class is first
	 * initialized, and reading stock_detail_range_alpha triggers that.
	 */
	static
	{
		stock_detail_range_alpha = 2130772041;
	}
}
