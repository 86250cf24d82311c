/*
 * Holds int view ids as static final fields, which WheelChoiceDialog passes to findViewById and
 * compares with View.getId() in onClick. Most fields have initializers and are compile-time
 * constants. The ten ids the choice dialog uses are blank finals set in the static block, so they
 * are read at class initialization rather than copied into callers at compile time. The values are
 * distinct and increase in the same order as the field names are listed.
 */
package app.ids;

public final class ResourceIds {
    /**
     * Initialized fields like this are constant variables under Java rules. Code that reads them
     * compiles the literal in, so changing a value here needs its callers recompiled, and such
     * fields may serve as switch case labels.
     */
    public static final int action0=2131296306;
    public static final int action_bar=2131296307;
    public static final int action_bar_activity_content=2131296308;
    public static final int action_bar_container=2131296309;
    public static final int action_bar_root=2131296310;
    public static final int action_bar_spinner=2131296311;
    public static final int action_bar_subtitle=2131296312;
    public static final int action_bar_title=2131296313;
    public static final int action_container=2131296314;
    public static final int action_context_bar=2131296315;
    public static final int action_divider=2131296316;
    public static final int action_image=2131296317;
    public static final int action_menu_divider=2131296318;
    public static final int action_menu_presenter=2131296319;
    public static final int action_mode_bar=2131296320;
    public static final int action_mode_bar_stub=2131296321;
    public static final int action_mode_close_button=2131296322;
    public static final int action_text=2131296324;
    public static final int actions=2131296326;
    public static final int activity_chooser_view_content=2131296327;
    public static final int add=2131296330;
    public static final int alertTitle=2131296332;
    public static final int async=2131296353;
    public static final int auto=2131296354;
    public static final int baseline=2131296389;
    public static final int blocking=2131296396;
    public static final int bottom=2131296402;
    public static final int btn_done=2131296412;
    public static final int buttom_line=2131296417;
    public static final int buttonPanel=2131296420;
    public static final int cancel_action=2131296432;
    public static final int cb_agree=2131296445;
    public static final int center=2131296448;
    public static final int checkbox=2131296475;
    public static final int chronometer=2131296476;
    public static final int column=2131296535;
    public static final int column_reverse=2131296536;
    public static final int container=2131296555;
    public static final int content=2131296559;
    public static final int contentPanel=2131296561;
    public static final int coordinator=2131296567;
    public static final int custom=2131296578;
    public static final int customPanel=2131296579;
    public static final int custom_panel=2131296580;
    public static final int decor_content_parent=2131296584;
    public static final int default_activity_button=2131296585;
    public static final int design_bottom_sheet=2131296587;
    public static final int design_menu_item_action_area=2131296588;
    public static final int design_menu_item_action_area_stub=2131296589;
    public static final int design_menu_item_text=2131296590;
    public static final int design_navigation_view=2131296591;
    public static final int download_progressbar=2131296607;
    public static final int edit_query=2131296620;
    public static final int end=2131296636;
    public static final int end_padder=2131296637;
    public static final int expand_activities_button=2131296653;
    public static final int expanded_menu=2131296654;
    public static final int fill=2131296658;
    public static final int filled=2131296662;
    public static final int fixed=2131296674;
    public static final int flex_end=2131296689;
    public static final int flex_start=2131296690;
    public static final int forever=2131296700;
    public static final int ghost_view=2131296732;
    public static final int gone=2131296738;
    public static final int group_divider=2131296742;
    public static final int home=2131296775;
    public static final int ib_back=2131296778;
    public static final int ib_close=2131296779;
    public static final int ib_item_right_go=2131296780;
    public static final int ib_item_right_ok=2131296781;
    public static final int icon=2131296783;
    public static final int icon_group=2131296803;
    public static final int id_tv_loadingmsg=2131296842;
    public static final int image=2131296845;
    public static final int info=2131296871;
    public static final int invisible=2131296873;
    public static final int italic=2131296874;
    public static final int item_touch_helper_previous_elevation=2131296879;
    public static final int iv_choice_state=2131296926;
    public static final int iv_done=2131296937;
    public static final int iv_fav=2131296958;
    public static final int iv_share=2131297026;
    public static final int iv_top_icon=2131297045;
    public static final int labeled=2131297069;
    public static final int largeLabel=2131297070;
    public static final int left=2131297075;
    public static final int line1=2131297077;
    public static final int line3=2131297078;
    public static final int listMode=2131297081;
    public static final int listView=2131297082;
    public static final int list_item=2131297084;
    public static final int list_menu=2131297085;
    public static final int ll_agreement=2131297097;
    public static final int ll_center_content=2131297105;
    /**
     * Blank final with no initializer, so it is not a constant expression; its value comes from
     * the static block and it cannot be a switch case label. bindViews passes it to findViewById.
     */
    public static final int ll_column_options;
    public static final int ll_dialog_content=2131297118;
    /**
     * onClick compares clicked view ids against this to cancel on a root-layout click.
     */
    public static final int ll_dialog_root;
    public static final int ll_dialog_title=2131297120;
    public static final int ll_h_opreation_btns=2131297134;
    public static final int ll_h_opreation_btns_op=2131297135;
    public static final int ll_h_opreation_line_contaner=2131297136;
    public static final int ll_item_left=2131297152;
    public static final int ll_item_right=2131297153;
    public static final int ll_jr_dialog_root=2131297156;
    public static final int ll_left_btns=2131297159;
    public static final int ll_lv_item_list=2131297164;
    public static final int ll_operation_root_op=2131297185;
    public static final int ll_right_btns=2131297192;
    public static final int ll_v_opreation_btns=2131297244;
    public static final int ll_v_opreation_btns_op=2131297245;
    public static final int loadingImageView=2131297256;
    /**
     * Blank final assigned in the static block and passed to findViewById in bindViews.
     */
    public static final int lv_choice;
    public static final int lv_item_list=2131297266;
    public static final int mask=2131297303;
    public static final int masked=2131297304;
    public static final int media_actions=2131297306;
    public static final int message=2131297308;
    public static final int mini=2131297312;
    public static final int mtrl_child_content_container=2131297315;
    public static final int mtrl_internal_children_alpha_tag=2131297316;
    public static final int multiply=2131297317;
    public static final int navigation_header_container=2131297327;
    public static final int none=2131297340;
    public static final int normal=2131297341;
    public static final int notification_background=2131297346;
    public static final int notification_main_column=2131297347;
    public static final int notification_main_column_container=2131297348;
    public static final int nowrap=2131297349;
    public static final int outline=2131297358;
    public static final int packed=2131297361;
    public static final int parallax=2131297363;
    public static final int parent=2131297364;
    public static final int parentPanel=2131297365;
    public static final int parent_matrix=2131297366;
    public static final int pb_load_progress=2131297367;
    public static final int percent=2131297370;
    public static final int pin=2131297386;
    public static final int progress_circular=2131297400;
    public static final int progress_horizontal=2131297401;
    public static final int radio=2131297464;
    public static final int right=2131297506;
    public static final int right_icon=2131297508;
    public static final int right_side=2131297509;
    public static final int rl_blank=2131297517;
    /**
     * Blank final assigned in the static block and passed to findViewById in bindViews.
     */
    public static final int rl_custom_panel;
    public static final int rl_custom_view=2131297522;
    public static final int rl_dialog_main=2131297523;
    public static final int rl_title=2131297574;
    public static final int rl_title_container=2131297575;
    /**
     * Blank final assigned in the static block and passed to findViewById in bindViews.
     */
    public static final int rl_title_op;
    public static final int row=2131297603;
    public static final int row_reverse=2131297604;
    public static final int save_image_matrix=2131297627;
    public static final int save_non_transition_alpha=2131297628;
    public static final int save_scale_type=2131297629;
    public static final int screen=2131297630;
    public static final int scrollIndicatorDown=2131297633;
    public static final int scrollIndicatorUp=2131297634;
    public static final int scrollView=2131297635;
    public static final int scrollable=2131297638;
    public static final int search_badge=2131297639;
    public static final int search_bar=2131297640;
    public static final int search_button=2131297641;
    public static final int search_close_btn=2131297642;
    public static final int search_edit_frame=2131297643;
    public static final int search_go_btn=2131297644;
    public static final int search_mag_icon=2131297646;
    public static final int search_plate=2131297647;
    public static final int search_src_text=2131297648;
    public static final int search_voice_btn=2131297649;
    public static final int select_dialog_listview=2131297652;
    public static final int selected=2131297655;
    public static final int shortcut=2131297663;
    public static final int show_text=2131297667;
    public static final int smallLabel=2131297678;
    public static final int snackbar_action=2131297679;
    public static final int snackbar_text=2131297680;
    public static final int space_around=2131297688;
    public static final int space_between=2131297689;
    public static final int space_buttom=2131297690;
    public static final int space_evenly=2131297691;
    public static final int spacer=2131297692;
    public static final int split_action_bar=2131297696;
    public static final int spread=2131297697;
    public static final int spread_inside=2131297698;
    public static final int src_atop=2131297699;
    public static final int src_in=2131297700;
    public static final int src_over=2131297701;
    public static final int start=2131297717;
    public static final int status_bar_latest_event_content=2131297720;
    public static final int stretch=2131297733;
    public static final int submenuarrow=2131297735;
    public static final int submit_area=2131297736;
    public static final int sv_msg_container=2131297740;
    public static final int tabMode=2131297750;
    public static final int tag_transition_group=2131297761;
    public static final int tag_unhandled_key_event_manager=2131297763;
    public static final int tag_unhandled_key_listeners=2131297764;
    public static final int text=2131297772;
    public static final int text2=2131297773;
    public static final int textSpacerNoButtons=2131297774;
    public static final int textSpacerNoTitle=2131297775;
    public static final int text_input_password_toggle=2131297778;
    public static final int textinput_counter=2131297780;
    public static final int textinput_error=2131297781;
    public static final int textinput_helper_text=2131297782;
    public static final int time=2131297791;
    public static final int title=2131297798;
    public static final int titleDividerNoCustom=2131297799;
    public static final int titleDividerView=2131297800;
    public static final int titleTextView=2131297803;
    public static final int title_buttom_line=2131297809;
    public static final int title_template=2131297815;
    public static final int top=2131297820;
    public static final int topPanel=2131297821;
    public static final int touch_outside=2131297824;
    public static final int transition_current_scene=2131297838;
    public static final int transition_layout_save=2131297839;
    public static final int transition_position=2131297840;
    public static final int transition_scene_layoutid_cache=2131297841;
    public static final int transition_transform=2131297842;
    public static final int tv_accpet_agreement=2131297920;
    public static final int tv_body_msg=2131297946;
    public static final int tv_body_title=2131297947;
    /**
     * Both looked up in bindViews and matched in onClick to choose between the cancel and confirm
     * paths.
     */
    public static final int tv_cancel;
    public static final int tv_item_center_title=2131298163;
    public static final int tv_item_ltitle1=2131298174;
    public static final int tv_item_ltitle2=2131298175;
    public static final int tv_item_msg=2131298176;
    public static final int tv_item_rtitle1=2131298180;
    public static final int tv_item_text=2131298181;
    public static final int tv_item_title=2131298182;
    public static final int tv_main_title=2131298224;
    public static final int tv_message_hint=2131298263;
    public static final int tv_okay;
    public static final int tv_sub_title=2131298439;
    public static final int tv_window_title=2131298558;
    public static final int uniform=2131298586;
    public static final int unlabeled=2131298587;
    public static final int up=2131298588;
    public static final int v_title_right_dot=2131298630;
    public static final int v_title_right_img=2131298631;
    public static final int v_title_right_pop=2131298632;
    public static final int view_buttom_shadow=2131298653;
    public static final int view_offset_helper=2131298668;
    public static final int view_top_line=2131298681;
    public static final int view_top_shadow=2131298682;
    public static final int visible=2131298685;
    public static final int wheel_date_picker_day=2131298726;
    public static final int wheel_date_picker_day_tv=2131298727;
    public static final int wheel_date_picker_month=2131298728;
    public static final int wheel_date_picker_month_tv=2131298729;
    public static final int wheel_date_picker_year=2131298730;
    public static final int wheel_date_picker_year_tv=2131298731;
    /**
     * The three wheel ids, assigned in the static block, are bound in bindViews in first, second,
     * third order.
     */
    public static final int wheel_first;
    public static final int wheel_second;
    public static final int wheel_third;
    public static final int wrap=2131298738;
    public static final int wrap_content=2131298739;
    public static final int wrap_reverse=2131298740;

    static {
        // Each blank final must be assigned exactly once in this block; dropping or repeating a
        // line is a compile error. The block runs when ResourceIds is first initialized, such as
        // on WheelChoiceDialog's first read of one of these ids. Reading only the initialized
        // constants does not trigger it.
        ll_column_options=2131297108;
        ll_dialog_root=2131297119;
        lv_choice=2131297265;
        rl_custom_panel=2131297521;
        rl_title_op=2131297576;
        tv_cancel=2131297967;
        tv_okay=2131298286;
        // These keep the ascending order of the list: wheel_first falls between
        // wheel_date_picker_year_tv and wrap.
        wheel_first=2131298732;
        wheel_second=2131298734;
        wheel_third=2131298735;
    }
}
