/*
 * Maps names to int ids as public static final fields of a final class with no methods. Its
 * implicit public constructor makes objects with no state, so callers use the class name, for
 * example IdRes2.empty_iv. Most fields carry a literal and are compile-time constants that javac
 * copies into calling classes. The others are blank finals assigned in the static initializer at
 * class initialization, so they are read at run time and cannot serve as switch case labels.
 * Values run from 2131296257 to 2131298739.
 */
package app.res;

/**
 * 资源ID，里面存放xml文件中的id数据
 */
public final class IdRes2 {
    /**
     * Literal-initialized fields like this are constants, so a switch on an id can use them as
     * case labels. Callers compiled against an older value keep it until they are rebuilt.
     */
    public static final int action_bar = 2131296307;
    public static final int action_bar_activity_content = 2131296308;
    public static final int action_bar_container = 2131296309;
    public static final int action_bar_root = 2131296310;
    public static final int action_bar_spinner = 2131296311;
    public static final int action_bar_subtitle = 2131296312;
    public static final int action_bar_title = 2131296313;
    public static final int action_container = 2131296314;
    public static final int action_context_bar = 2131296315;
    public static final int action_divider = 2131296316;
    public static final int action_image = 2131296317;
    public static final int action_menu_divider = 2131296318;
    public static final int action_menu_presenter = 2131296319;
    public static final int action_mode_bar = 2131296320;
    public static final int action_mode_bar_stub = 2131296321;
    public static final int action_mode_close_button = 2131296322;
    public static final int action_text = 2131296324;
    public static final int actions = 2131296326;
    public static final int activity_chooser_view_content = 2131296327;
    public static final int add = 2131296330;
    public static final int alertTitle = 2131296332;
    public static final int all = 2131296333;
    public static final int async = 2131296353;
    public static final int auto = 2131296354;
    public static final int badge_iv = 2131296361;
    public static final int badge_tv = 2131296362;
    /**
     * The banner group mixes both kinds: bannerContainer (2131296364) is a constant.
     * bannerDefaultImage (2131296365), bannerTitle (2131296367) and bannerViewPager (2131296369)
     * are blank finals. A switch can name only the first as a case label, and the others need
     * comparisons with ==.
     */
    public static final int bannerContainer = 2131296364;
    public static final int bannerDefaultImage;
    public static final int bannerTitle;
    public static final int bannerViewPager;
    public static final int blocking = 2131296396;
    /**
     * Assigned 2131296397 in the static initializer, between the constants blocking (2131296396)
     * and bold (2131296398), so blank and constant fields share one number range.
     */
    public static final int bodyTitleText;
    public static final int bold = 2131296398;
    public static final int boldItalics = 2131296399;
    public static final int bottom = 2131296402;
    public static final int btn_share = 2131296415;
    public static final int buttonLayout;
    public static final int buttonPanel = 2131296420;
    /**
     * cancelBtn (2131296431) and buttonLayout (2131296419) are blank finals, while buttonPanel
     * (2131296420) between them by name is a constant. The two kinds are interleaved across the
     * class, so a field's declaration decides whether it can be a case label.
     */
    public static final int cancelBtn;
    public static final int center = 2131296448;
    public static final int center_crop = 2131296452;
    public static final int center_inside = 2131296454;
    public static final int checkbox = 2131296475;
    public static final int chronometer = 2131296476;
    public static final int circle_image_view_user_head = 2131296478;
    public static final int circleIndicator;
    /**
     * CIRCLE_TEST (2131296257) and JOY_ANIM (2131296263) are the two lowest values in the table,
     * yet they sit out of order, here and near the end, so declaration order does not locate the
     * smallest id.
     */
    public static final int CIRCLE_TEST = 2131296257;
    public static final int common_listview_divider = 2131296540;
    public static final int completeLayout;
    public static final int cons_bottom;
    public static final int container = 2131296555;
    public static final int container_ll = 2131296558;
    public static final int content = 2131296559;
    /**
     * Assigned 2131296560 in the static initializer, between the constants content (2131296559)
     * and contentPanel (2131296561).
     */
    public static final int contentLayout;
    public static final int contentPanel = 2131296561;
    public static final int contentText = 2131296562;
    public static final int coordinator = 2131296567;
    public static final int custom = 2131296578;
    public static final int customPanel = 2131296579;
    public static final int custom_sliding_tab = 2131296581;
    public static final int decor_content_parent = 2131296584;
    public static final int default_activity_button = 2131296585;
    public static final int design_bottom_sheet = 2131296587;
    public static final int design_menu_item_action_area = 2131296588;
    public static final int design_menu_item_action_area_stub = 2131296589;
    public static final int design_menu_item_text = 2131296590;
    public static final int design_navigation_view = 2131296591;
    public static final int dialogParentLinear;
    public static final int edit_query = 2131296620;
    /**
     * empty_iv and empty_tv are blank finals (2131296629 and 2131296632) around the constant
     * empty_new_layout (2131296631). Reading them from another class first triggers this class's
     * static initialization; reading empty_new_layout does not.
     */
    public static final int empty_iv;
    public static final int empty_new_layout = 2131296631;
    public static final int empty_tv;
    public static final int end = 2131296636;
    public static final int etv_write_comment_content = 2131296651;
    public static final int expand_activities_button = 2131296653;
    public static final int expanded_menu = 2131296654;
    public static final int feedback_tv = 2131296657;
    public static final int fill = 2131296658;
    public static final int fill_and_stroke = 2131296659;
    public static final int filled = 2131296662;
    public static final int fit_center = 2131296669;
    public static final int fit_end = 2131296670;
    public static final int fit_start = 2131296671;
    public static final int fit_xy = 2131296672;
    public static final int fixed = 2131296674;
    public static final int flag_image_view_user_head = 2131296685;
    public static final int footer_view_no_more_ll = 2131296699;
    public static final int forever = 2131296700;
    public static final int ghost_view = 2131296732;
    public static final int go_expert_tv;
    public static final int gone = 2131296738;
    public static final int group_divider = 2131296742;
    public static final int hidden_panel;
    public static final int home = 2131296775;
    public static final int icon = 2131296783;
    public static final int icon_group = 2131296803;
    /**
     * The four sticky nav layout ids are consecutive, 2131296838 to 2131296841, so indicator plus
     * 3 gives viewpager for these values.
     */
    public static final int id_stickynavlayout_indicator = 2131296838;
    public static final int id_stickynavlayout_innerscrollview = 2131296839;
    public static final int id_stickynavlayout_topview = 2131296840;
    public static final int id_stickynavlayout_viewpager = 2131296841;
    public static final int image = 2131296845;
    public static final int imageView = 2131296846;
    public static final int indicatorInside;
    public static final int info = 2131296871;
    public static final int invisible = 2131296873;
    public static final int italic = 2131296874;
    public static final int italics = 2131296875;
    public static final int items;
    public static final int item_touch_helper_previous_elevation = 2131296879;
    public static final int iv;
    public static final int iv_check = 2131296924;
    public static final int iv_close_id;
    public static final int iv_comment_bottom_right = 2131296931;
    public static final int iv_flag;
    public static final int iv_image_dialog = 2131296974;
    public static final int iv_image_dialog_close = 2131296975;
    public static final int iv_left_pull;
    public static final int iv_more_arrow = 2131296999;
    public static final int iv_oxhorn_suport = 2131297006;
    public static final int iv_sort = 2131297028;
    public static final int iv_user_head;
    public static final int labeled = 2131297069;
    public static final int largeLabel = 2131297070;
    public static final int left = 2131297075;
    public static final int line1 = 2131297077;
    public static final int line3 = 2131297078;
    public static final int listMode = 2131297081;
    public static final int list_item = 2131297084;
    public static final int ll_comment_bottom_root = 2131297109;
    public static final int ll_content;
    public static final int ll_key_value_view;
    public static final int ll_stock_detail_news = 2131297205;
    public static final int load_again_button;
    public static final int load_over_text;
    /**
     * loadText (2131297252) is a constant, while load_again_button (2131297253), load_over_text
     * (2131297254) and loadingLayout (2131297257) are blank finals. Neighbouring values still
     * differ in whether a switch can use them.
     */
    public static final int loadingLayout;
    public static final int loadText = 2131297252;

    public static final int main_iv = 2131297281;
    public static final int masked = 2131297304;
    public static final int matrix = 2131297305;
    public static final int message;
    public static final int mini = 2131297312;
    public static final int monospace = 2131297313;
    public static final int mtrl_child_content_container = 2131297315;
    public static final int mtrl_internal_children_alpha_tag = 2131297316;
    public static final int multiply = 2131297317;
    public static final int navigation_header_container = 2131297327;
    public static final int negativeButton;
    public static final int none = 2131297340;
    public static final int normal = 2131297341;
    public static final int normal_with_tab_viewpager = 2131297342;
    /**
     * The three no-network ids are consecutive blank finals, 2131297343 to 2131297345.
     */
    public static final int not_net_hint_one;
    public static final int not_net_hint_two;
    public static final int not_net_iv;
    public static final int notification_background = 2131297346;
    public static final int notification_main_column = 2131297347;
    public static final int notification_main_column_container = 2131297348;
    public static final int numIndicator;
    public static final int numIndicatorInside;
    public static final int outline = 2131297358;
    public static final int packed = 2131297361;
    public static final int parallax = 2131297363;
    public static final int parent = 2131297364;
    public static final int parentPanel = 2131297365;
    public static final int parent_matrix = 2131297366;
    public static final int percent = 2131297370;
    /**
     * Blank finals with the consecutive values 2131297380, 2131297381 and 2131297382 for
     * picker_line_bottom, picker_line_top and picker_ui_listview.
     */
    public static final int picker_line_bottom;
    public static final int picker_line_top;
    public static final int picker_ui_listview;
    /**
     * Declared before pin, but its value 2131297393 lies between pin (2131297386) and
     * progress_circular (2131297400), so declaration order here is not strictly numeric.
     */
    public static final int positiveButton;
    public static final int pin = 2131297386;
    public static final int progress_circular = 2131297400;
    public static final int progress_horizontal = 2131297401;
    public static final int progress_loading = 2131297402;
    public static final int radio = 2131297464;
    public static final int right = 2131297506;
    public static final int right_icon = 2131297508;
    public static final int right_side = 2131297509;
    public static final int rl_comment_bottom_right = 2131297519;
    public static final int rl_empty_root = 2131297530;
    public static final int rlv_report = 2131297598;
    public static final int rv_stock_detail_list = 2131297624;
    public static final int save_image_matrix = 2131297627;
    public static final int save_non_transition_alpha = 2131297628;
    public static final int save_scale_type = 2131297629;
    public static final int screen = 2131297630;
    public static final int scrollIndicatorDown = 2131297633;
    public static final int scrollIndicatorUp = 2131297634;
    public static final int scrollView = 2131297635;
    public static final int scrollable = 2131297638;
    public static final int search_badge = 2131297639;
    /**
     * The search ids run from 2131297639 to 2131297649 with one gap: search_go_btn is 2131297644
     * and search_mag_icon is 2131297646, so 2131297645 has no name here.
     */
    public static final int search_bar = 2131297640;
    public static final int search_button = 2131297641;
    public static final int search_close_btn = 2131297642;
    public static final int search_edit_frame = 2131297643;
    public static final int search_go_btn = 2131297644;
    public static final int search_mag_icon = 2131297646;
    public static final int search_plate = 2131297647;
    public static final int search_src_text = 2131297648;
    public static final int search_voice_btn = 2131297649;
    public static final int select_dialog_listview = 2131297652;
    public static final int selected = 2131297655;
    public static final int setting_network_button;
    public static final int share_tv = 2131297661;
    public static final int shhxj_page_tab_pos = 2131297662;
    public static final int shortcut = 2131297663;
    public static final int sliding_tab = 2131297673;
    public static final int smallLabel = 2131297678;
    public static final int snackbar_action = 2131297679;
    public static final int snackbar_text = 2131297680;
    public static final int spacer = 2131297692;
    public static final int split_action_bar = 2131297696;
    public static final int spread = 2131297697;
    public static final int spread_inside = 2131297698;
    public static final int src_atop = 2131297699;
    public static final int src_in = 2131297700;
    public static final int src_over = 2131297701;
    /**
     * The five srl_classics ids are consecutive, from 2131297703 for arrow to 2131297707 for
     * update.
     */
    public static final int srl_classics_arrow = 2131297703;
    public static final int srl_classics_center = 2131297704;
    public static final int srl_classics_progress = 2131297705;
    public static final int srl_classics_title = 2131297706;
    public static final int srl_classics_update = 2131297707;
    public static final int start = 2131297717;
    public static final int stock = 2131297722;
    public static final int stretch = 2131297733;
    public static final int stroke = 2131297734;
    public static final int submenuarrow = 2131297735;
    public static final int submit_area = 2131297736;
    public static final int sun = 2131297739;
    public static final int swipe = 2131297745;
    public static final int tabMode = 2131297750;
    public static final int tag_transition_group = 2131297761;
    public static final int tag_unhandled_key_event_manager = 2131297763;
    public static final int tag_unhandled_key_listeners = 2131297764;
    public static final int text = 2131297772;
    public static final int text2 = 2131297773;
    public static final int textSpacerNoButtons = 2131297774;
    public static final int textSpacerNoTitle = 2131297775;
    public static final int text_input_password_toggle = 2131297778;
    public static final int textinput_counter = 2131297780;
    public static final int textinput_error = 2131297781;
    public static final int textinput_helper_text = 2131297782;
    public static final int thumbnail_iv = 2131297786;
    public static final int time = 2131297791;
    public static final int timeText = 2131297792;
    public static final int tipText = 2131297796;
    public static final int title = 2131297798;
    public static final int titleDividerNoCustom = 2131297799;
    /**
     * titleLayout, titleText and titleView are blank finals (2131297801, 2131297802, 2131297804)
     * after the constant titleDividerNoCustom (2131297799); 2131297803 has no name here.
     */
    public static final int titleLayout;
    public static final int titleText;
    public static final int titleView;
    public static final int title_template = 2131297815;
    public static final int top = 2131297820;
    public static final int topPanel = 2131297821;
    public static final int touch_outside = 2131297824;
    public static final int transition_current_scene = 2131297838;
    public static final int transition_layout_save = 2131297839;
    public static final int transition_position = 2131297840;
    public static final int transition_scene_layoutid_cache = 2131297841;
    public static final int transition_transform = 2131297842;
    public static final int tv_collect = 2131297982;
    public static final int tv_comment_edit = 2131297987;
    public static final int tv_comment_num = 2131297988;
    public static final int tv_commit = 2131297989;
    public static final int tv_dialog_notification_content = 2131298032;
    public static final int tv_dialog_notification_title = 2131298033;
    public static final int tv_element_group_bottom;
    public static final int tv_expand;
    public static final int tv_item;
    /**
     * The colon, key and value ids are blank finals set to 2131298187, 2131298188 and 2131298189.
     * ll_key_value_view (2131297157) is also blank, so none of them can be a switch case label.
     */
    public static final int tv_key_value_view_colon;
    public static final int tv_key_value_view_key;
    public static final int tv_key_value_view_value;
    public static final int tv_left_pull;
    public static final int tv_text = 2131298461;
    public static final int tv_title_view = 2131298482;
    public static final int tv_toast_content = 2131298490;

    /**
     * The name is used as spelled, and renaming it changes the field name every reader must use.
     * Its value 2131298561 is one below tv_write_comment_send (2131298562).
     */
    public static final int tv_write_comment_cancle = 2131298561;
    public static final int tv_write_comment_send = 2131298562;
    public static final int uniform = 2131298586;
    public static final int unlabeled = 2131298587;
    public static final int up = 2131298588;
    public static final int v_cut_line;
    public static final int view_offset_helper = 2131298668;
    public static final int view_pager = 2131298669;
    public static final int visible = 2131298685;
    /**
     * A constant, so its position far from its numeric neighbours makes no difference to callers;
     * moving the declaration changes nothing.
     */
    public static final int JOY_ANIM = 2131296263;
    public static final int wrap = 2131298738;
    public static final int wrap_content = 2131298739;

    static {
        // Each blank final above must be assigned here exactly once; omitting one or assigning it
        // twice is a compile error. These assignments run when the class is initialized, on the
        // first outside access to one of the blank fields.
        bannerDefaultImage = 2131296365;
        bannerTitle = 2131296367;
        bannerViewPager = 2131296369;
        bodyTitleText = 2131296397;
        buttonLayout = 2131296419;
        cancelBtn = 2131296431;
        circleIndicator = 2131296477;
        completeLayout = 2131296545;
        cons_bottom = 2131296550;
        contentLayout = 2131296560;
        dialogParentLinear = 2131296596;
        empty_iv = 2131296629;
        empty_tv = 2131296632;
        go_expert_tv = 2131296737;
        hidden_panel = 2131296769;
        indicatorInside = 2131296867;
        items = 2131296882;
        iv = 2131296883;
        iv_close_id = 2131296929;
        iv_flag = 2131296960;
        iv_left_pull = 2131296983;
        iv_user_head = 2131297056;
        ll_content = 2131297112;
        ll_key_value_view = 2131297157;
        load_again_button = 2131297253;
        load_over_text = 2131297254;
        loadingLayout = 2131297257;
        message = 2131297308;
        negativeButton = 2131297329;
        not_net_hint_one = 2131297343;
        not_net_hint_two = 2131297344;
        not_net_iv = 2131297345;
        numIndicator = 2131297350;
        numIndicatorInside = 2131297351;
        picker_line_bottom = 2131297380;
        picker_line_top = 2131297381;
        picker_ui_listview = 2131297382;
        positiveButton = 2131297393;
        setting_network_button = 2131297659;
        titleLayout = 2131297801;
        titleText = 2131297802;
        titleView = 2131297804;
        tv_element_group_bottom = 2131298043;
        tv_expand = 2131298069;
        tv_item = 2131298160;
        tv_key_value_view_colon = 2131298187;
        tv_key_value_view_key = 2131298188;
        tv_key_value_view_value = 2131298189;
        tv_left_pull = 2131298198;
        // v_cut_line gets the last assigned value, 2131298602. That is lower than the constants
        // view_offset_helper (2131298668) through wrap_content (2131298739) declared after it, so
        // the largest id in the class is a constant.
        v_cut_line = 2131298602;
    }

}
