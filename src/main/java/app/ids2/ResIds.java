/*
 * Holds 1751 named int constants and nothing else: no methods, no fields that change, and no field
 * computed from another. Other code reaches a number only by naming it. The names are in
 * character-code order, so capital letters come before '_' and '_' comes before lower-case
 * letters. The values rise in that same order, from 2131296257 in the first field to 2131298742 in
 * the last, so no two names share a number.
 */
package app.ids2;

/**
 * The class is final, so no subclass can add or shadow entries. It declares no constructor, so the
 * compiler supplies the default one. Every member is static, so nothing here depends on an
 * instance.
 */
public final class ResIds {
    /**
     * Each field is public static final int with a literal initializer, which makes it a
     * compile-time constant. javac copies the number into every class that reads the field, so a
     * changed value here reaches those classes only when they are recompiled as well. Because the
     * values are constants and all differ, any set of them can serve as case labels in one switch
     * without a duplicate-label error.
     */
    public static final int CIRCLE_TEST = 2131296257;
    public static final int HOLLOW = 2131296262;
    public static final int JOY_ANIM = 2131296263;
    /**
     * SOLID (2131296267) sits right before ab_asset (2131296271) because upper-case letters have
     * lower character codes than lower-case ones. The values keep rising across that switch from
     * capitals to small letters.
     */
    public static final int SOLID = 2131296267;
    public static final int ab_asset = 2131296271;
    /**
     * The digit '0' has a lower code than '_', which is why action0 (2131296306) comes before
     * action_bar (2131296307).
     */
    public static final int action0 = 2131296306;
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
    /**
     * '_' sorts before 's', so action_text (2131296324) precedes actions (2131296326) even though
     * "actions" looks like the shorter word.
     */
    public static final int action_text = 2131296324;
    public static final int actions = 2131296326;
    public static final int activity_chooser_view_content = 2131296327;
    public static final int activity_history_funds = 2131296328;
    public static final int activity_margin_trading = 2131296329;
    public static final int add = 2131296330;
    public static final int alertTitle = 2131296332;
    public static final int all = 2131296333;
    public static final int amountText = 2131296337;
    /**
     * The thirteen names that begin with app_video_ run from 2131296338 here to 2131296350 at
     * app_video_top_box, one apart each.
     */
    public static final int app_video_back = 2131296338;
    public static final int app_video_bottom_progressbar = 2131296339;
    public static final int app_video_box = 2131296340;
    public static final int app_video_currentTime_full = 2131296341;
    public static final int app_video_endTime_full = 2131296342;
    public static final int app_video_finish = 2131296343;
    public static final int app_video_fullscreen = 2131296344;
    public static final int app_video_play = 2131296345;
    public static final int app_video_replay_icon = 2131296346;
    public static final int app_video_seekBar = 2131296347;
    public static final int app_video_share = 2131296348;
    public static final int app_video_title = 2131296349;
    public static final int app_video_top_box = 2131296350;
    public static final int appbar = 2131296351;
    public static final int async = 2131296353;
    public static final int auto = 2131296354;
    /**
     * '_' sorts before 'a', so the three b_ names (2131296355 to 2131296357) come before back_iv
     * (2131296359).
     */
    public static final int b_barrier_bottom = 2131296355;
    public static final int b_stock_price_barrier = 2131296356;
    public static final int b_top_title_barrier = 2131296357;
    public static final int back_iv = 2131296359;
    public static final int background_iv = 2131296360;
    public static final int badge_iv = 2131296361;
    public static final int badge_tv = 2131296362;
    public static final int banner = 2131296363;
    public static final int bannerContainer = 2131296364;
    public static final int bannerDefaultImage = 2131296365;
    public static final int bannerImage = 2131296366;
    public static final int bannerTitle = 2131296367;
    public static final int bannerViewPager = 2131296369;
    /**
     * These seven names hold 2131296379 through 2131296385 in letter order B, K, M, O, R, V, W.
     * The capital M in barMacdText still sorts after K because the comparison stops at the first
     * differing character.
     */
    public static final int barBOLLText = 2131296379;
    public static final int barKDJText = 2131296380;
    public static final int barMacdText = 2131296381;
    public static final int barOBVText = 2131296382;
    public static final int barRSIText = 2131296383;
    public static final int barVolumeText = 2131296384;
    public static final int barWRText = 2131296385;
    /**
     * barrier (2131296386) follows the barXxxText run because its fourth character 'r' has a
     * higher code than any capital letter.
     */
    public static final int barrier = 2131296386;
    public static final int barrier_bottom = 2131296387;
    public static final int baseline = 2131296389;
    public static final int bc_bar_chart = 2131296390;
    public static final int beReplyPin = 2131296391;
    public static final int beReplyUid = 2131296392;
    /**
     * A name that is a prefix of another sorts first. blinkImage therefore holds 2131296394 and
     * blinkImage2 holds 2131296395, one higher.
     */
    public static final int blinkImage = 2131296394;
    public static final int blinkImage2 = 2131296395;
    public static final int blocking = 2131296396;
    public static final int bodyTitleText = 2131296397;
    /**
     * bold (2131296398) and boldItalics (2131296399) are separate constants. Reading one where the
     * other is meant compiles, but it yields a number one off.
     */
    public static final int bold = 2131296398;
    public static final int boldItalics = 2131296399;
    public static final int bonus_list_head = 2131296400;
    public static final int bonus_title_bar = 2131296401;
    public static final int bottom = 2131296402;
    public static final int bottom_view = 2131296405;
    /**
     * btnLeft, btnNo, btnRight, btnWhole and btnYes hold 2131296407 to 2131296411, one apart, in
     * the order of their letters after "btn".
     */
    public static final int btnLeft = 2131296407;
    public static final int btnNo = 2131296408;
    public static final int btnRight = 2131296409;
    public static final int btnWhole = 2131296410;
    public static final int btnYes = 2131296411;
    public static final int btn_done = 2131296412;
    public static final int btn_focus = 2131296413;
    public static final int btn_share = 2131296415;
    public static final int btn_show_origin = 2131296416;
    public static final int buttom_line = 2131296417;
    public static final int button = 2131296418;
    public static final int buttonLayout = 2131296419;
    public static final int buttonPanel = 2131296420;
    public static final int buyAmountText = 2131296424;
    public static final int buyPriceText = 2131296425;
    public static final int c_buy_layout = 2131296426;
    public static final int c_rong_main_layout = 2131296427;
    public static final int c_rongzirongquan_title = 2131296428;
    public static final int c_sell_layout = 2131296429;
    public static final int c_trade_action = 2131296430;
    public static final int cancelBtn = 2131296431;
    public static final int cancel_action = 2131296432;
    /**
     * The five names with the prefix candle sit at 2131296435 to 2131296439 in the order Back,
     * Front, Layout, No, Right.
     */
    public static final int candleBackText = 2131296435;
    public static final int candleFrontText = 2131296436;
    public static final int candleLayout = 2131296437;
    public static final int candleNoText = 2131296438;
    public static final int candleRightText = 2131296439;
    public static final int card_recy = 2131296443;
    public static final int cb_agree = 2131296445;
    public static final int cb_statics = 2131296447;
    public static final int center = 2131296448;
    public static final int centerLayout = 2131296451;
    public static final int center_crop = 2131296452;
    public static final int center_inside = 2131296454;
    public static final int changText = 2131296457;
    public static final int change_layout = 2131296458;
    public static final int chartLongDataLayout = 2131296459;
    public static final int chartLongDataText = 2131296460;
    public static final int chartLongGroup = 2131296461;
    public static final int chartLongTimeText = 2131296462;
    public static final int chartStockTabLayout = 2131296463;
    /**
     * checkBox (2131296474) and checkbox (2131296475) differ only in the case of one letter. Java
     * identifiers are case-sensitive, so both exist, and swapping them silently gives the
     * neighbouring number.
     */
    public static final int checkBox = 2131296474;
    public static final int checkbox = 2131296475;
    public static final int chronometer = 2131296476;
    public static final int circleIndicator = 2131296477;
    public static final int circle_image_view_user_head = 2131296478;
    public static final int civ_header = 2131296479;
    public static final int clHeader = 2131296486;
    public static final int clLayout = 2131296492;
    public static final int cl_input_bottom = 2131296510;
    public static final int code = 2131296529;
    public static final int code_tv = 2131296530;
    /**
     * collapse_toolbar (2131296532), collapse_toolbar_layout (2131296533) and collapsing_toolbar
     * (2131296534) are three distinct values. The shorter name comes first, and "collapse_" sorts
     * before "collapsi" because 'e' is lower than 'i'.
     */
    public static final int collapse_toolbar = 2131296532;
    public static final int collapse_toolbar_layout = 2131296533;
    public static final int collapsing_toolbar = 2131296534;
    public static final int column = 2131296535;
    public static final int column_reverse = 2131296536;
    public static final int combinedChart = 2131296537;
    public static final int comment_id = 2131296538;
    public static final int comment_word = 2131296539;
    public static final int common_listview_divider = 2131296540;
    public static final int community_head_view = 2131296541;
    public static final int community_recommend_recycle = 2131296542;
    public static final int community_recycle = 2131296543;
    public static final int companyText = 2131296544;
    public static final int completeLayout = 2131296545;
    public static final int con_container = 2131296546;
    public static final int con_fund_flow_head_income = 2131296547;
    public static final int con_fund_flow_head_range = 2131296548;
    public static final int con_name_code_contianer = 2131296549;
    public static final int cons_bottom = 2131296550;
    public static final int cons_container = 2131296551;
    public static final int cons_content = 2131296552;
    public static final int cons_ref = 2131296553;
    public static final int container = 2131296555;
    public static final int container_bg = 2131296556;
    public static final int container_fl = 2131296557;
    public static final int container_ll = 2131296558;
    /**
     * contentLayout (2131296560) and content_layout (2131296563) differ only in case and an
     * underscore, yet their values are 3 apart. contentPanel and contentText fall between them
     * because capital letters sort before '_'.
     */
    public static final int content = 2131296559;
    public static final int contentLayout = 2131296560;
    public static final int contentPanel = 2131296561;
    public static final int contentText = 2131296562;
    public static final int content_layout = 2131296563;
    public static final int content_ll = 2131296564;
    public static final int content_tv = 2131296566;
    /**
     * coordinator (2131296567) and coordinator_layout (2131296568) are separate entries. The bare
     * name sorts first as a prefix of the longer one.
     */
    public static final int coordinator = 2131296567;
    public static final int coordinator_layout = 2131296568;
    public static final int count = 2131296569;
    public static final int cp_template_vessel = 2131296570;
    public static final int createPin = 2131296571;
    public static final int crv_element_group_ad_slide = 2131296572;
    public static final int crv_element_group_niu_ren = 2131296573;
    public static final int cs_content = 2131296574;
    public static final int cs_parent = 2131296575;
    public static final int cst_etf_list_sub_tap = 2131296576;
    public static final int cst_fund_bonus_split_tap = 2131296577;
    public static final int custom = 2131296578;
    /**
     * customPanel (2131296579) and custom_panel (2131296580) differ in case and underscore and
     * hold adjacent values.
     */
    public static final int customPanel = 2131296579;
    public static final int custom_panel = 2131296580;
    public static final int custom_sliding_tab = 2131296581;
    public static final int cvp_element_group_exchange_index = 2131296582;
    public static final int decor_content_parent = 2131296584;
    public static final int default_activity_button = 2131296585;
    public static final int desc_tv = 2131296586;
    public static final int design_bottom_sheet = 2131296587;
    public static final int design_menu_item_action_area = 2131296588;
    public static final int design_menu_item_action_area_stub = 2131296589;
    public static final int design_menu_item_text = 2131296590;
    public static final int design_navigation_view = 2131296591;
    public static final int detail_banner_layout = 2131296592;
    public static final int detail_entrust_layout = 2131296593;
    public static final int detail_normal_info = 2131296594;
    public static final int detail_title_bar = 2131296595;
    public static final int dialogParentLinear = 2131296596;
    public static final int dialog_line_Id = 2131296598;
    public static final int discuss_container = 2131296602;
    /**
     * discuss_view (2131296603) precedes discussview (2131296604) because '_' has a lower code
     * than 'v'.
     */
    public static final int discuss_view = 2131296603;
    public static final int discussview = 2131296604;
    public static final int divider = 2131296605;
    public static final int download_progressbar = 2131296607;
    public static final int dymicview = 2131296608;
    /**
     * dymicview_1 and dymicview_2 hold 2131296609 and 2131296610, one above the plain dymicview at
     * 2131296608.
     */
    public static final int dymicview_1 = 2131296609;
    public static final int dymicview_2 = 2131296610;
    public static final int edit_query = 2131296620;
    /**
     * These three edt_stock_price_remind_ names end in day_range, price_high and price_low. The
     * swb_stock_price_remind_ names with the same endings sit at 2131297742 to 2131297744. Each
     * matching pair is 1120 apart (2131297742 − 2131296622 = 1120), but every field has its own
     * literal, so nothing here keeps that difference fixed.
     */
    public static final int edt_stock_price_remind_day_range = 2131296622;
    public static final int edt_stock_price_remind_price_high = 2131296623;
    public static final int edt_stock_price_remind_price_low = 2131296624;
    public static final int element_group_icons_viewpager = 2131296625;
    public static final int element_tab_layout = 2131296626;
    /**
     * emptyLayout (2131296627) and empty_layout (2131296630) differ in case and underscore.
     * emptyText and empty_iv lie between them because capitals sort before '_' and '_' before 'i'.
     */
    public static final int emptyLayout = 2131296627;
    public static final int emptyText = 2131296628;
    public static final int empty_iv = 2131296629;
    public static final int empty_layout = 2131296630;
    public static final int empty_new_layout = 2131296631;
    public static final int empty_tv = 2131296632;
    public static final int empty_view = 2131296633;
    /**
     * emptyview (2131296634) comes after empty_view (2131296633) for the same reason as
     * discussview: '_' is lower than 'v'.
     */
    public static final int emptyview = 2131296634;
    public static final int end = 2131296636;
    public static final int end_padder = 2131296637;
    public static final int errorLayout = 2131296640;
    public static final int errorTipTv = 2131296641;
    public static final int et_h5_test = 2131296642;
    public static final int et_pin_text = 2131296643;
    public static final int et_stock_code = 2131296644;
    public static final int etf_category_img = 2131296645;
    public static final int etf_category_img2 = 2131296646;
    public static final int etf_filter_rv = 2131296647;
    public static final int etf_list_head = 2131296648;
    public static final int etf_list_sub_item = 2131296649;
    public static final int etf_title_bar = 2131296650;
    public static final int etv_write_comment_content = 2131296651;
    public static final int expand_activities_button = 2131296653;
    public static final int expanded_menu = 2131296654;
    public static final int extra_layout = 2131296656;
    public static final int feedback_tv = 2131296657;
    public static final int fill = 2131296658;
    public static final int fill_and_stroke = 2131296659;
    public static final int filled = 2131296662;
    public static final int fingerDragHelper = 2131296663;
    /**
     * fit_center, fit_end, fit_start and fit_xy hold 2131296669 to 2131296672 in letter order c,
     * e, s, x.
     */
    public static final int fit_center = 2131296669;
    public static final int fit_end = 2131296670;
    public static final int fit_start = 2131296671;
    public static final int fit_xy = 2131296672;
    public static final int fiveViewStub = 2131296673;
    public static final int fixed = 2131296674;
    public static final int fl_container = 2131296675;
    public static final int fl_content = 2131296676;
    public static final int fl_detaildata_layout = 2131296677;
    public static final int fl_discuss_like_container = 2131296678;
    public static final int fl_dot_layout = 2131296679;
    public static final int fl_fivedata_layout = 2131296680;
    public static final int fl_focus = 2131296681;
    public static final int fl_main_layout = 2131296682;
    public static final int fl_scroll_content = 2131296683;
    public static final int fl_tab_content = 2131296684;
    public static final int flag_image_view_user_head = 2131296685;
    public static final int flash_new_bean = 2131296686;
    public static final int flash_new_title = 2131296687;
    public static final int flash_news_pos = 2131296688;
    /**
     * flex_end (2131296689) precedes flex_start (2131296690) because 'e' is lower than 's'.
     */
    public static final int flex_end = 2131296689;
    public static final int flex_start = 2131296690;
    public static final int fm_center_progress_container = 2131296692;
    public static final int fm_image_show_origin_container = 2131296693;
    public static final int fm_statusLayout = 2131296695;
    public static final int fold_head = 2131296697;
    public static final int footer_layout = 2131296698;
    public static final int footer_view_no_more_ll = 2131296699;
    public static final int forever = 2131296700;
    public static final int fragmentContent = 2131296701;
    public static final int fragment_h_s_hk_custom_recycler_view = 2131296703;
    public static final int fragment_h_s_hk_swiperefresh_layout = 2131296704;
    public static final int frame_layout = 2131296713;
    public static final int fund_empty_view = 2131296720;
    public static final int fund_flow_head_bar = 2131296721;
    public static final int fund_flow_refresh = 2131296722;
    public static final int fund_flow_tablayout = 2131296723;
    public static final int fund_flow_viewpager = 2131296724;
    public static final int fund_recy = 2131296725;
    public static final int fund_recycle = 2131296726;
    public static final int fund_select_view = 2131296727;
    public static final int fund_title_bar = 2131296728;
    public static final int g_entrust_group = 2131296729;
    public static final int ghost_view = 2131296732;
    public static final int gif_view = 2131296734;
    public static final int glide_custom_view_target_tag = 2131296735;
    public static final int glide_tag = 2131296736;
    public static final int go_expert_tv = 2131296737;
    public static final int gone = 2131296738;
    public static final int grid = 2131296739;
    public static final int gride_tabs_container = 2131296740;
    public static final int gridview = 2131296741;
    public static final int group_divider = 2131296742;
    public static final int group_item = 2131296743;
    public static final int group_recent = 2131296744;
    public static final int group_recommend = 2131296745;
    public static final int guess_image = 2131296755;
    public static final int h_s_hk_line_chart = 2131296756;
    public static final int head_bottom_view = 2131296757;
    public static final int head_click_container = 2131296758;
    public static final int head_container = 2131296759;
    public static final int head_item_view = 2131296760;
    public static final int head_iv = 2131296761;
    public static final int head_tv_name = 2131296762;
    public static final int head_view = 2131296763;
    /**
     * headerLayout (2131296764), header_layout (2131296765), header_layout_id (2131296766) and
     * header_view (2131296767) are four distinct values. The capital L form sorts before every '_'
     * form.
     */
    public static final int headerLayout = 2131296764;
    public static final int header_layout = 2131296765;
    public static final int header_layout_id = 2131296766;
    public static final int header_view = 2131296767;
    public static final int hidden_panel = 2131296769;
    public static final int history_funds_custom_recycler_view = 2131296770;
    public static final int history_funds_refresh_layout = 2131296771;
    public static final int home = 2131296775;
    public static final int hsre_hot_stock_recommend = 2131296777;
    public static final int ib_back = 2131296778;
    public static final int ib_close = 2131296779;
    public static final int ib_item_right_go = 2131296780;
    public static final int ib_item_right_ok = 2131296781;
    public static final int icon = 2131296783;
    public static final int icon_group = 2131296803;
    public static final int icon_iv = 2131296807;
    /**
     * The six names that begin with id_ run from 2131296837 to 2131296842 in the order of their
     * endings.
     */
    public static final int id_footer_loading = 2131296837;
    public static final int id_stickynavlayout_indicator = 2131296838;
    public static final int id_stickynavlayout_innerscrollview = 2131296839;
    public static final int id_stickynavlayout_topview = 2131296840;
    public static final int id_stickynavlayout_viewpager = 2131296841;
    public static final int id_tv_loadingmsg = 2131296842;
    public static final int image = 2131296845;
    public static final int imageView = 2131296846;
    public static final int image_progress_text = 2131296847;
    public static final int image_progress_view = 2131296848;
    public static final int imgCloseButton = 2131296849;
    public static final int img_download = 2131296852;
    public static final int img_hs_hk_hk = 2131296853;
    public static final int in_etf_category = 2131296855;
    public static final int include_bottom = 2131296856;
    public static final int include_bottom2 = 2131296857;
    public static final int include_down = 2131296858;
    /**
     * include_up (2131296859) precedes incluude_left (2131296860). The names first differ at the
     * sixth character, where 'd' is lower than 'u'.
     */
    public static final int include_up = 2131296859;
    public static final int incluude_left = 2131296860;
    public static final int incluude_right = 2131296861;
    public static final int index_arrow = 2131296862;
    public static final int index_change = 2131296863;
    public static final int index_name = 2131296864;
    public static final int index_num = 2131296865;
    public static final int index_recycler_view = 2131296866;
    public static final int indicatorInside = 2131296867;
    public static final int indicator_ad_banner = 2131296868;
    public static final int indicator_element_group_exchange_index = 2131296869;
    public static final int indicator_element_group_icons_index = 2131296870;
    public static final int info = 2131296871;
    public static final int invisible = 2131296873;
    /**
     * italic (2131296874) and italics (2131296875) differ by one trailing letter and carry
     * adjacent values.
     */
    public static final int italic = 2131296874;
    public static final int italics = 2131296875;
    public static final int item_container = 2131296876;
    /**
     * item_name2 (2131296877) and item_name4 (2131296878) are one apart though their digits differ
     * by two. item_touch_helper_previous_elevation (2131296879) sits before item_value2 because
     * 't' is lower than 'v'.
     */
    public static final int item_name2 = 2131296877;
    public static final int item_name4 = 2131296878;
    public static final int item_touch_helper_previous_elevation = 2131296879;
    public static final int item_value2 = 2131296880;
    public static final int item_value4 = 2131296881;
    public static final int items = 2131296882;
    /**
     * iv (2131296883) comes first as a prefix, then the capital-letter names such as ivArrow. All
     * of them precede the iv_ names starting at 2131296907 because capital letters sort below '_'.
     */
    public static final int iv = 2131296883;
    public static final int ivArrow = 2131296884;
    public static final int ivColor = 2131296886;
    public static final int ivComment = 2131296887;
    public static final int ivContent = 2131296888;
    public static final int ivEmpty = 2131296889;
    public static final int ivHeader = 2131296892;
    public static final int ivLike = 2131296896;
    public static final int ivMore = 2131296897;
    public static final int ivTag = 2131296900;
    public static final int ivZan = 2131296905;
    /**
     * iv_arrow_right (2131296909) and iv_arrow_rignt (2131296910) differ in one letter and hold
     * different values. Reading one for the other compiles and yields the neighbour.
     */
    public static final int iv_arrow = 2131296907;
    public static final int iv_arrow_down = 2131296908;
    public static final int iv_arrow_right = 2131296909;
    public static final int iv_arrow_rignt = 2131296910;
    public static final int iv_arrow_up = 2131296911;
    /**
     * iv_article_img and iv_article_img1 to iv_article_img3 hold 2131296912 to 2131296915. The
     * bare name is first as the common prefix.
     */
    public static final int iv_article_img = 2131296912;
    public static final int iv_article_img1 = 2131296913;
    public static final int iv_article_img2 = 2131296914;
    public static final int iv_article_img3 = 2131296915;
    public static final int iv_back = 2131296916;
    public static final int iv_bell = 2131296918;
    public static final int iv_change_down = 2131296922;
    public static final int iv_change_up = 2131296923;
    public static final int iv_check = 2131296924;
    public static final int iv_check_status = 2131296925;
    public static final int iv_choice_state = 2131296926;
    public static final int iv_circle = 2131296927;
    public static final int iv_close = 2131296928;
    public static final int iv_close_id = 2131296929;
    public static final int iv_collect = 2131296930;
    public static final int iv_comment_bottom_right = 2131296931;
    /**
     * iv_corver (2131296932) and iv_cover (2131296933) differ in one letter. 'r' sorts below 'v',
     * which sets their order.
     */
    public static final int iv_corver = 2131296932;
    public static final int iv_cover = 2131296933;
    public static final int iv_cus_back = 2131296934;
    public static final int iv_discuss = 2131296936;
    public static final int iv_done = 2131296937;
    public static final int iv_element_ad = 2131296938;
    public static final int iv_element_ic = 2131296939;
    public static final int iv_element_icon_view = 2131296940;
    public static final int iv_element_nav = 2131296941;
    public static final int iv_element_nav_cnt = 2131296942;
    public static final int iv_element_nav_label = 2131296943;
    /**
     * The six iv_element_nr_ names, ending 11, 31, 51, 52, 53 and 54, hold 2131296944 to
     * 2131296949. The digits in the names are not offsets from any base.
     */
    public static final int iv_element_nr_11 = 2131296944;
    public static final int iv_element_nr_31 = 2131296945;
    public static final int iv_element_nr_51 = 2131296946;
    public static final int iv_element_nr_52 = 2131296947;
    public static final int iv_element_nr_53 = 2131296948;
    public static final int iv_element_nr_54 = 2131296949;
    public static final int iv_element_strategy_21 = 2131296950;
    public static final int iv_etf_category = 2131296952;
    public static final int iv_expert_topic_comment = 2131296953;
    public static final int iv_expert_topic_comment_reply = 2131296954;
    public static final int iv_expert_topic_user_head = 2131296955;
    public static final int iv_expert_topic_user_head_reply = 2131296956;
    public static final int iv_eyes = 2131296957;
    public static final int iv_fav = 2131296958;
    public static final int iv_flag = 2131296960;
    public static final int iv_focus = 2131296961;
    public static final int iv_head = 2131296963;
    public static final int iv_header = 2131296964;
    public static final int iv_header_tag = 2131296965;
    public static final int iv_hot_stock_recommend_11 = 2131296968;
    public static final int iv_hs_hk_more_button = 2131296969;
    public static final int iv_icon_view = 2131296971;
    public static final int iv_icons = 2131296972;
    public static final int iv_image_dialog = 2131296974;
    public static final int iv_image_dialog_close = 2131296975;
    public static final int iv_img_banner_item = 2131296977;
    public static final int iv_item_hot_subject_11 = 2131296979;
    public static final int iv_jiazixuan_icon = 2131296980;
    public static final int iv_landscape = 2131296981;
    public static final int iv_left_pull = 2131296983;
    public static final int iv_margin_trade_header_shadow = 2131296986;
    public static final int iv_margin_trade_list_shadow = 2131296987;
    /**
     * Each down/up pair here holds adjacent values: 2131296988/989, 2131296990/991 and
     * 2131296992/993. down comes first because 'd' is lower than 'u'.
     */
    public static final int iv_market_change_behind_flag_down = 2131296988;
    public static final int iv_market_change_behind_flag_up = 2131296989;
    public static final int iv_market_change_industry_header_down = 2131296990;
    public static final int iv_market_change_industry_header_up = 2131296991;
    public static final int iv_market_change_middle_flag_down = 2131296992;
    public static final int iv_market_change_middle_flag_up = 2131296993;
    public static final int iv_market_ranklist_header_shadow = 2131296994;
    public static final int iv_market_ranklist_shadow = 2131296995;
    public static final int iv_menu_icon = 2131296996;
    public static final int iv_min_index_arrow = 2131296997;
    public static final int iv_more_arrow = 2131296999;
    public static final int iv_nav_selfselect_label = 2131297001;
    public static final int iv_news_banner = 2131297002;
    public static final int iv_oxhorn_suport = 2131297006;
    public static final int iv_parent_arrow = 2131297007;
    /**
     * iv_play1 and iv_play2 hold 2131297014 and 2131297015. iv_play_icon comes after them at
     * 2131297016 because digits sort before '_'.
     */
    public static final int iv_play1 = 2131297014;
    public static final int iv_play2 = 2131297015;
    public static final int iv_play_icon = 2131297016;
    public static final int iv_plus = 2131297017;
    public static final int iv_pop_arrow_down = 2131297018;
    public static final int iv_pop_arrow_up = 2131297019;
    public static final int iv_price_down = 2131297020;
    public static final int iv_price_up = 2131297021;
    public static final int iv_send = 2131297024;
    public static final int iv_share = 2131297026;
    public static final int iv_share_icon = 2131297027;
    public static final int iv_sort = 2131297028;
    public static final int iv_src = 2131297029;
    public static final int iv_stock_chart_close = 2131297031;
    public static final int iv_stock_data_hk = 2131297032;
    public static final int iv_stock_detail_industry_arrow = 2131297033;
    public static final int iv_stock_detail_info_more = 2131297034;
    public static final int iv_stock_sign = 2131297035;
    /**
     * iv_stock_sign_1 and iv_stock_sign_2 follow iv_stock_sign at 2131297036 and 2131297037.
     */
    public static final int iv_stock_sign_1 = 2131297036;
    public static final int iv_stock_sign_2 = 2131297037;
    public static final int iv_stock_type = 2131297038;
    public static final int iv_tab_red = 2131297040;
    public static final int iv_time_arrow = 2131297041;
    public static final int iv_title = 2131297042;
    public static final int iv_top = 2131297043;
    public static final int iv_top_icon = 2131297045;
    public static final int iv_topic_detals_content_is_show_all = 2131297046;
    public static final int iv_topic_image = 2131297047;
    public static final int iv_topic_new_msg_tag = 2131297048;
    public static final int iv_topic_tag = 2131297050;
    public static final int iv_topic_tags = 2131297051;
    public static final int iv_trade_type = 2131297052;
    public static final int iv_us_stock_list_item_style = 2131297053;
    public static final int iv_us_stock_sign = 2131297054;
    public static final int iv_user_head = 2131297056;
    public static final int iv_video = 2131297057;
    /**
     * iv_video1 and iv_video2 hold 2131297058 and 2131297059, just above iv_video at 2131297057.
     */
    public static final int iv_video1 = 2131297058;
    public static final int iv_video2 = 2131297059;
    /**
     * iv_zan (2131297060) and ivZan (2131296905, earlier in the list) differ in case and
     * underscore. They are 155 apart.
     */
    public static final int iv_zan = 2131297060;
    public static final int kLayout = 2131297067;
    public static final int kchart_view = 2131297068;
    public static final int labeled = 2131297069;
    public static final int largeLabel = 2131297070;
    public static final int layout = 2131297072;
    public static final int layout_item_parent = 2131297073;
    public static final int left = 2131297075;
    /**
     * line1 is 2131297077 and line3 is 2131297078. Values are one apart even though the digits in
     * the names skip a number.
     */
    public static final int line1 = 2131297077;
    public static final int line3 = 2131297078;
    public static final int lineChart = 2131297079;
    public static final int linechart_view = 2131297080;
    public static final int listMode = 2131297081;
    public static final int listView = 2131297082;
    public static final int list_head = 2131297083;
    public static final int list_item = 2131297084;
    public static final int list_menu = 2131297085;
    public static final int liveLayout = 2131297086;
    public static final int live_content = 2131297087;
    /**
     * ll comes first as a prefix, then llAll through llYes (2131297089 to 2131297096). The ll_
     * names start at 2131297097 because capitals sort below '_'.
     */
    public static final int ll = 2131297088;
    public static final int llAll = 2131297089;
    public static final int llLayout = 2131297090;
    public static final int llNo = 2131297092;
    public static final int llTopDate = 2131297094;
    public static final int llWhole = 2131297095;
    public static final int llYes = 2131297096;
    public static final int ll_agreement = 2131297097;
    public static final int ll_back = 2131297099;
    public static final int ll_block_trading = 2131297100;
    public static final int ll_bottom_bar = 2131297101;
    public static final int ll_bottom_main_layout = 2131297102;
    public static final int ll_btn_layout = 2131297103;
    public static final int ll_buy = 2131297104;
    public static final int ll_center_content = 2131297105;
    public static final int ll_chart_min_title = 2131297106;
    public static final int ll_column_options = 2131297108;
    public static final int ll_comment_bottom_root = 2131297109;
    public static final int ll_component_stock_item = 2131297110;
    public static final int ll_component_stock_name = 2131297111;
    public static final int ll_content = 2131297112;
    public static final int ll_content_id = 2131297113;
    public static final int ll_cover_vertical = 2131297114;
    public static final int ll_data_layout = 2131297115;
    public static final int ll_dealText = 2131297116;
    public static final int ll_dialog_content = 2131297118;
    public static final int ll_dialog_root = 2131297119;
    public static final int ll_dialog_title = 2131297120;
    public static final int ll_element_icon_layout = 2131297122;
    public static final int ll_element_strategy = 2131297123;
    public static final int ll_end_tags = 2131297124;
    public static final int ll_etf_category_layout = 2131297125;
    public static final int ll_etf_category_layout2 = 2131297126;
    public static final int ll_etf_catetory_name = 2131297127;
    public static final int ll_etf_catetory_name2 = 2131297128;
    public static final int ll_expert_layout = 2131297129;
    public static final int ll_floor_content = 2131297130;
    public static final int ll_focus_item = 2131297131;
    public static final int ll_from_to = 2131297132;
    public static final int ll_fund_value = 2131297133;
    public static final int ll_h_opreation_btns = 2131297134;
    public static final int ll_h_opreation_btns_op = 2131297135;
    public static final int ll_h_opreation_line_contaner = 2131297136;
    public static final int ll_head_items_container = 2131297137;
    public static final int ll_header = 2131297138;
    public static final int ll_header_content = 2131297139;
    public static final int ll_header_layout = 2131297140;
    public static final int ll_hk_market_change_up_down = 2131297141;
    public static final int ll_hk_market_price_up_down = 2131297142;
    public static final int ll_hot_stock_recommend = 2131297143;
    public static final int ll_hs_hk_content = 2131297144;
    public static final int ll_img_icons_end = 2131297145;
    public static final int ll_index_grid_item = 2131297146;
    public static final int ll_index_layout = 2131297147;
    public static final int ll_industry_more_id = 2131297148;
    public static final int ll_insert_fund = 2131297149;
    public static final int ll_insert_stock = 2131297150;
    public static final int ll_insert_topic = 2131297151;
    public static final int ll_item_left = 2131297152;
    public static final int ll_item_right = 2131297153;
    public static final int ll_jiazixuan_layout = 2131297155;
    public static final int ll_jr_dialog_root = 2131297156;
    public static final int ll_key_value_view = 2131297157;
    public static final int ll_layout = 2131297158;
    public static final int ll_left_btns = 2131297159;
    public static final int ll_lv_item_list = 2131297164;
    public static final int ll_main = 2131297165;
    public static final int ll_main_layout = 2131297166;
    public static final int ll_margin_quotation_item = 2131297167;
    public static final int ll_margin_trade_date_picker = 2131297168;
    public static final int ll_margin_trade_empty_page = 2131297169;
    public static final int ll_margin_trade_hidden_title = 2131297170;
    public static final int ll_margin_trade_mark = 2131297171;
    public static final int ll_market_change_behind_arrows = 2131297172;
    public static final int ll_market_change_industry_header_up_down = 2131297173;
    public static final int ll_market_change_middle = 2131297174;
    public static final int ll_market_change_middle_arrows = 2131297175;
    public static final int ll_market_change_top_industry_item = 2131297176;
    public static final int ll_market_nr_layout = 2131297177;
    public static final int ll_market_quotation_company_item = 2131297178;
    public static final int ll_market_quotation_industry_item = 2131297179;
    public static final int ll_market_quotation_ranklist_item = 2131297180;
    public static final int ll_min_market_text = 2131297181;
    public static final int ll_name = 2131297183;
    public static final int ll_nav_bar = 2131297184;
    public static final int ll_operation_root_op = 2131297185;
    public static final int ll_parent = 2131297186;
    public static final int ll_pin_layout = 2131297187;
    public static final int ll_post_topic_dynamic = 2131297189;
    public static final int ll_reply_me = 2131297190;
    public static final int ll_right_btns = 2131297192;
    public static final int ll_right_layout = 2131297193;
    public static final int ll_self_select_list_item = 2131297195;
    public static final int ll_sell = 2131297196;
    public static final int ll_share_layout = 2131297197;
    public static final int ll_stock = 2131297198;
    public static final int ll_stock_1 = 2131297199;
    public static final int ll_stock_2 = 2131297200;
    public static final int ll_stock_change_left = 2131297201;
    public static final int ll_stock_change_right = 2131297202;
    public static final int ll_stock_chart_tab = 2131297203;
    public static final int ll_stock_detail_change_layout = 2131297204;
    public static final int ll_stock_detail_news = 2131297205;
    public static final int ll_stock_detail_summary_info = 2131297206;
    public static final int ll_stock_detail_trade_five = 2131297207;
    public static final int ll_stock_detail_us_base_info = 2131297208;
    public static final int ll_stock_layout = 2131297209;
    public static final int ll_strategy_layout = 2131297210;
    public static final int ll_sub_title_layout = 2131297211;
    public static final int ll_tab_title = 2131297212;
    public static final int ll_tags = 2131297213;
    public static final int ll_target_return_num = 2131297214;
    public static final int ll_topic_header = 2131297220;
    public static final int ll_topic_item = 2131297221;
    public static final int ll_topic_layout = 2131297222;
    public static final int ll_topic_left = 2131297223;
    public static final int ll_topic_title = 2131297224;
    /**
     * These nine ll_trade_header_item_ names hold 2131297225 to 2131297233. The
     * tv_margin_header_item_ names with the same nine endings hold 2131298225 to 2131298233. Each
     * matching pair is exactly 1000 apart, but each literal stands alone, and nothing here ties
     * one set to the other.
     */
    public static final int ll_trade_header_item_back_r1 = 2131297225;
    public static final int ll_trade_header_item_back_r2 = 2131297226;
    public static final int ll_trade_header_item_balance_r1 = 2131297227;
    public static final int ll_trade_header_item_balance_r1r2 = 2131297228;
    public static final int ll_trade_header_item_balance_r2 = 2131297229;
    public static final int ll_trade_header_item_buy_r1 = 2131297230;
    public static final int ll_trade_header_item_datetime = 2131297231;
    public static final int ll_trade_header_item_remain_r2 = 2131297232;
    public static final int ll_trade_header_item_sell_r2 = 2131297233;
    public static final int ll_us_finance_item = 2131297234;
    public static final int ll_us_finance_item_title = 2131297235;
    public static final int ll_us_stock_detail_fund = 2131297236;
    public static final int ll_us_stock_detail_pie = 2131297237;
    public static final int ll_us_stock_detail_top = 2131297238;
    public static final int ll_us_stock_etf_base_info_content = 2131297239;
    public static final int ll_us_stock_finance_info_body = 2131297240;
    public static final int ll_us_stock_finance_info_content = 2131297241;
    public static final int ll_us_stock_index_intro = 2131297242;
    public static final int ll_usstock_index_component = 2131297243;
    public static final int ll_v_opreation_btns = 2131297244;
    public static final int ll_v_opreation_btns_op = 2131297245;
    public static final int ll_write_comment = 2131297248;
    public static final int ll_zuhe_container = 2131297249;
    /**
     * loadErrorIv (2131297251) and loadText (2131297252) precede load_again_button (2131297253)
     * because capitals sort below '_'. loading (2131297255) follows load_over_text because '_' is
     * lower than 'i'.
     */
    public static final int loadErrorIv = 2131297251;
    public static final int loadText = 2131297252;
    public static final int load_again_button = 2131297253;
    public static final int load_over_text = 2131297254;
    public static final int loading = 2131297255;
    public static final int loadingImageView = 2131297256;
    /**
     * loadingLayout (2131297257) and loading_layout (2131297259) differ in case and underscore and
     * are 2 apart.
     */
    public static final int loadingLayout = 2131297257;
    public static final int loadingProgressBar = 2131297258;
    public static final int loading_layout = 2131297259;
    public static final int login_ll = 2131297261;
    public static final int lv_bonus_list_id = 2131297264;
    public static final int lv_choice = 2131297265;
    public static final int lv_item_list = 2131297266;
    public static final int lv_split_list_id = 2131297267;
    /**
     * mLLinnerRzrq01 to mLLinnerRzrq03 hold 2131297270 to 2131297272. They come before mLine
     * because capital 'L' is lower than 'i'.
     */
    public static final int mLLinnerRzrq01 = 2131297270;
    public static final int mLLinnerRzrq02 = 2131297271;
    public static final int mLLinnerRzrq03 = 2131297272;
    /**
     * mLine, mLine0 and mLine1 hold 2131297273, 2131297274 and 2131297275. The prefix sorts first,
     * then the digits in order.
     */
    public static final int mLine = 2131297273;
    public static final int mLine0 = 2131297274;
    public static final int mLine1 = 2131297275;
    public static final int mRlAll = 2131297276;
    /**
     * mTvMessage, mTvMessage01 and mTvMessage02 hold 2131297277 to 2131297279. All the
     * m-plus-capital names precede main_content_layout because capitals sort below 'a'.
     */
    public static final int mTvMessage = 2131297277;
    public static final int mTvMessage01 = 2131297278;
    public static final int mTvMessage02 = 2131297279;
    public static final int main_content_layout = 2131297280;
    public static final int main_iv = 2131297281;
    public static final int main_layout = 2131297282;
    public static final int main_layout_pager = 2131297283;
    public static final int margin_header_layout_id = 2131297285;
    public static final int margin_header_total_view = 2131297286;
    public static final int margin_trade_custom_recycler_view = 2131297287;
    /**
     * margin_trade_line1 to margin_trade_line4 hold 2131297288 to 2131297291.
     */
    public static final int margin_trade_line1 = 2131297288;
    public static final int margin_trade_line2 = 2131297289;
    public static final int margin_trade_line3 = 2131297290;
    public static final int margin_trade_line4 = 2131297291;
    public static final int margin_trade_recycler_view = 2131297292;
    public static final int margin_trade_refresh = 2131297293;
    public static final int margin_trade_refresh_layout = 2131297294;
    /**
     * margin_trade_text1 to margin_trade_text5 hold 2131297295 to 2131297299, one apart each.
     */
    public static final int margin_trade_text1 = 2131297295;
    public static final int margin_trade_text2 = 2131297296;
    public static final int margin_trade_text3 = 2131297297;
    public static final int margin_trade_text4 = 2131297298;
    public static final int margin_trade_text5 = 2131297299;
    public static final int margin_trade_trend_chart = 2131297300;
    public static final int margin_trading_history_line_chart = 2131297301;
    public static final int market_list_view = 2131297302;
    public static final int mask = 2131297303;
    public static final int masked = 2131297304;
    public static final int matrix = 2131297305;
    public static final int media_actions = 2131297306;
    public static final int mentionedittext = 2131297307;
    public static final int message = 2131297308;
    public static final int minchart_view = 2131297311;
    public static final int mini = 2131297312;
    public static final int monospace = 2131297313;
    public static final int msg_iv = 2131297314;
    public static final int mtrl_child_content_container = 2131297315;
    public static final int mtrl_internal_children_alpha_tag = 2131297316;
    public static final int multiply = 2131297317;
    public static final int my_config_checkBox = 2131297320;
    public static final int name = 2131297322;
    public static final int nameText = 2131297323;
    public static final int name_tv = 2131297326;
    public static final int navigation_header_container = 2131297327;
    public static final int nce_niu_ren_card = 2131297328;
    public static final int negativeButton = 2131297329;
    public static final int news_view_pager = 2131297332;
    public static final int noDataText = 2131297333;
    public static final int noImage = 2131297334;
    public static final int noLive_view_head = 2131297335;
    public static final int no_login_prompt_tv = 2131297336;
    public static final int non_trade_bar_chart = 2131297337;
    public static final int non_trade_list_head = 2131297338;
    public static final int non_trade_title_bar = 2131297339;
    public static final int none = 2131297340;
    public static final int normal = 2131297341;
    public static final int normal_with_tab_viewpager = 2131297342;
    public static final int not_net_hint_one = 2131297343;
    public static final int not_net_hint_two = 2131297344;
    public static final int not_net_iv = 2131297345;
    public static final int notification_background = 2131297346;
    public static final int notification_main_column = 2131297347;
    public static final int notification_main_column_container = 2131297348;
    public static final int nowrap = 2131297349;
    public static final int numIndicator = 2131297350;
    public static final int numIndicatorInside = 2131297351;
    public static final int numText = 2131297352;
    public static final int ohv_margin_trade_event_item = 2131297354;
    public static final int ohv_smart_select_stock_event_item = 2131297355;
    public static final int openCloseViewStub = 2131297356;
    public static final int open_h5_host = 2131297357;
    public static final int outline = 2131297358;
    public static final int packed = 2131297361;
    public static final int pager_ad_banner = 2131297362;
    public static final int parallax = 2131297363;
    public static final int parent = 2131297364;
    public static final int parentPanel = 2131297365;
    public static final int parent_matrix = 2131297366;
    public static final int pb_load_progress = 2131297367;
    public static final int pc_expert_detail_line_chart = 2131297368;
    public static final int percent = 2131297370;
    public static final int percentNum = 2131297371;
    public static final int pflItem = 2131297372;
    public static final int photo_view = 2131297375;
    /**
     * The six picker_ names hold 2131297377 to 2131297382, sorted as bottom_single, bottom_two_1,
     * bottom_two_2, line_bottom, line_top and ui_listview.
     */
    public static final int picker_bottom_single = 2131297377;
    public static final int picker_bottom_two_1 = 2131297378;
    public static final int picker_bottom_two_2 = 2131297379;
    public static final int picker_line_bottom = 2131297380;
    public static final int picker_line_top = 2131297381;
    public static final int picker_ui_listview = 2131297382;
    public static final int pieChart = 2131297383;
    public static final int pieLegend = 2131297384;
    public static final int pie_us_stock_detail_chart = 2131297385;
    public static final int pin = 2131297386;
    public static final int plain_item = 2131297387;
    public static final int play_icon_center = 2131297388;
    public static final int position = 2131297391;
    public static final int positiveButton = 2131297393;
    public static final int price = 2131297394;
    public static final int price_tv = 2131297395;
    public static final int primary_classify_lv = 2131297396;
    public static final int progress_circular = 2131297400;
    public static final int progress_horizontal = 2131297401;
    public static final int progress_loading = 2131297402;
    public static final int progress_view = 2131297403;
    public static final int radio = 2131297464;
    public static final int radioGroup = 2131297465;
    public static final int radioText = 2131297466;
    public static final int rangeLayout = 2131297467;
    public static final int rank_empty_view = 2131297468;
    public static final int rate_tv = 2131297469;
    public static final int rbar_range_item_progress = 2131297470;
    public static final int rcv_id = 2131297471;
    public static final int read_view = 2131297474;
    public static final int recVi_index_grid_element_group = 2131297475;
    public static final int recVi_industry_card = 2131297476;
    public static final int recVi_market_change_top_company = 2131297477;
    public static final int recVi_market_top_industry_detail = 2131297478;
    public static final int recently_view = 2131297479;
    public static final int recently_view_head = 2131297480;
    public static final int recnetly_recy = 2131297481;
    public static final int recommend_head_view = 2131297482;
    public static final int recommend_recy = 2131297483;
    public static final int recommend_view = 2131297484;
    public static final int recy_bonus = 2131297485;
    public static final int recy_etf = 2131297486;
    public static final int recy_market = 2131297487;
    public static final int recy_non_trade = 2131297488;
    /**
     * recyclerView (2131297491) and recycler_view (2131297495) differ in case and underscore and
     * are 4 apart. The two recyclerView_ names and recycler_info fill the values between.
     */
    public static final int recyclerView = 2131297491;
    public static final int recyclerView_element_group_hot_subject = 2131297492;
    public static final int recyclerView_element_group_strategy_card = 2131297493;
    public static final int recycler_info = 2131297494;
    public static final int recycler_view = 2131297495;
    public static final int refresh = 2131297496;
    /**
     * refreshLayout (2131297497) and refresh_layout (2131297499) are 2 apart, with refresh_iv
     * (2131297498) between them because 'i' is lower than 'l'.
     */
    public static final int refreshLayout = 2131297497;
    public static final int refresh_iv = 2131297498;
    public static final int refresh_layout = 2131297499;
    public static final int refresh_rank = 2131297500;
    public static final int replyLayout = 2131297503;
    public static final int replyUserNick = 2131297504;
    public static final int retry = 2131297505;
    public static final int right = 2131297506;
    public static final int rightScroll = 2131297507;
    public static final int right_icon = 2131297508;
    public static final int right_side = 2131297509;
    public static final int rise_fall_view = 2131297510;
    public static final int rlBottom = 2131297511;
    public static final int rlContent = 2131297512;
    public static final int rl_blank = 2131297517;
    public static final int rl_comment_bottom_right = 2131297519;
    public static final int rl_custom_panel = 2131297521;
    public static final int rl_custom_view = 2131297522;
    public static final int rl_dialog_main = 2131297523;
    public static final int rl_element_nr_card = 2131297526;
    public static final int rl_element_nr_card_bottom = 2131297527;
    public static final int rl_empty_layout = 2131297529;
    public static final int rl_empty_root = 2131297530;
    public static final int rl_etf_name_layout = 2131297531;
    public static final int rl_game_layout = 2131297532;
    public static final int rl_in_etf_top_layout = 2131297534;
    public static final int rl_layout = 2131297535;
    public static final int rl_left = 2131297536;
    public static final int rl_left_layout = 2131297537;
    public static final int rl_main_layout = 2131297543;
    public static final int rl_market_single_stock_item = 2131297544;
    public static final int rl_nav_stockmarket_layout = 2131297555;
    public static final int rl_recipientName_Id = 2131297558;
    public static final int rl_remind_layout = 2131297559;
    public static final int rl_right = 2131297561;
    public static final int rl_right_layout = 2131297562;
    public static final int rl_stock_data_container = 2131297569;
    public static final int rl_stock_detail_banner = 2131297570;
    public static final int rl_title = 2131297574;
    public static final int rl_title_container = 2131297575;
    public static final int rl_title_op = 2131297576;
    public static final int rl_top_toolbar = 2131297578;
    public static final int rl_topic_details_header = 2131297579;
    public static final int rl_topic_top = 2131297580;
    public static final int rl_us_buy_sell = 2131297584;
    public static final int rl_us_stock_list_item = 2131297585;
    public static final int rl_usstock_component_item = 2131297586;
    public static final int rlvComment = 2131297590;
    public static final int rlvCustom = 2131297591;
    public static final int rlvData = 2131297592;
    public static final int rlvDzjy = 2131297593;
    public static final int rlvLayout = 2131297594;
    public static final int rlvParent = 2131297595;
    public static final int rlv_column = 2131297596;
    public static final int rlv_comment = 2131297597;
    public static final int rlv_report = 2131297598;
    public static final int rong_group = 2131297599;
    /**
     * rootView (2131297600) and root_view (2131297602) differ in case and underscore.
     * root_container (2131297601) sits between because 'c' is lower than 'v'.
     */
    public static final int rootView = 2131297600;
    public static final int root_container = 2131297601;
    public static final int root_view = 2131297602;
    /**
     * row (2131297603) precedes row_reverse (2131297604) as a prefix of it.
     */
    public static final int row = 2131297603;
    public static final int row_reverse = 2131297604;
    public static final int rv_block_trading_list = 2131297605;
    public static final int rv_dialog_menu = 2131297609;
    public static final int rv_etf_list_filter = 2131297611;
    public static final int rv_etf_list_main = 2131297612;
    public static final int rv_etf_list_sub = 2131297613;
    public static final int rv_filter_list_view = 2131297614;
    public static final int rv_left_list = 2131297615;
    public static final int rv_new_icon_list_view = 2131297621;
    public static final int rv_right_list = 2131297622;
    public static final int rv_rongzirongquan_list = 2131297623;
    public static final int rv_stock_detail_list = 2131297624;
    public static final int rv_topic_list = 2131297625;
    public static final int rv_us_stock_detail_top_list = 2131297626;
    public static final int save_image_matrix = 2131297627;
    public static final int save_non_transition_alpha = 2131297628;
    public static final int save_scale_type = 2131297629;
    public static final int screen = 2131297630;
    public static final int scrollIndicatorDown = 2131297633;
    public static final int scrollIndicatorUp = 2131297634;
    public static final int scrollView = 2131297635;
    public static final int scrollable = 2131297638;
    /**
     * The eleven search_ names run from 2131297639 to 2131297649, one apart, ending with
     * search_voice_btn.
     */
    public static final int search_badge = 2131297639;
    public static final int search_bar = 2131297640;
    public static final int search_button = 2131297641;
    public static final int search_close_btn = 2131297642;
    public static final int search_edit_frame = 2131297643;
    public static final int search_go_btn = 2131297644;
    public static final int search_iv = 2131297645;
    public static final int search_mag_icon = 2131297646;
    public static final int search_plate = 2131297647;
    public static final int search_src_text = 2131297648;
    public static final int search_voice_btn = 2131297649;
    public static final int second_classify_lv = 2131297650;
    public static final int select_dialog_listview = 2131297652;
    public static final int select_iv = 2131297653;
    public static final int selected = 2131297655;
    public static final int sellAmountText = 2131297656;
    public static final int sellPriceText = 2131297657;
    public static final int setting_network_button = 2131297659;
    public static final int shareIcon = 2131297660;
    public static final int share_tv = 2131297661;
    public static final int shhxj_page_tab_pos = 2131297662;
    public static final int shortcut = 2131297663;
    public static final int show_text = 2131297667;
    public static final int si_fund_bonus_label = 2131297668;
    public static final int si_fund_split_label = 2131297669;
    public static final int sku_root_container = 2131297671;
    public static final int sku_view = 2131297672;
    public static final int sliding_tab = 2131297673;
    public static final int sliding_tab_h_s_hk = 2131297674;
    public static final int slv_ah_list_card = 2131297675;
    public static final int slv_hot_stock_recommend = 2131297676;
    public static final int slv_ranking_list_card = 2131297677;
    public static final int smallLabel = 2131297678;
    public static final int snackbar_action = 2131297679;
    public static final int snackbar_text = 2131297680;
    public static final int sortExchange = 2131297683;
    public static final int sortPrice = 2131297684;
    public static final int sortRange = 2131297685;
    public static final int space_around = 2131297688;
    public static final int space_between = 2131297689;
    public static final int space_buttom = 2131297690;
    public static final int space_evenly = 2131297691;
    public static final int spacer = 2131297692;
    public static final int spinned_header = 2131297693;
    public static final int spinner_type_choose = 2131297695;
    public static final int split_action_bar = 2131297696;
    public static final int spread = 2131297697;
    public static final int spread_inside = 2131297698;
    public static final int src_atop = 2131297699;
    public static final int src_in = 2131297700;
    public static final int src_over = 2131297701;
    public static final int srl_block_trading_refresh = 2131297702;
    /**
     * srl_classics_arrow, center, progress, title and update hold 2131297703 to 2131297707.
     */
    public static final int srl_classics_arrow = 2131297703;
    public static final int srl_classics_center = 2131297704;
    public static final int srl_classics_progress = 2131297705;
    public static final int srl_classics_title = 2131297706;
    public static final int srl_classics_update = 2131297707;
    public static final int srl_etf_list_filter = 2131297708;
    public static final int srl_etf_list_main = 2131297709;
    public static final int srl_etf_list_sub = 2131297710;
    public static final int srl_market_change_top_company = 2131297711;
    public static final int srl_market_change_top_industry_detail = 2131297712;
    public static final int st_element_group_title = 2131297713;
    public static final int st_fund_market_title = 2131297714;
    public static final int st_template_vessel = 2131297715;
    public static final int start = 2131297717;
    /**
     * statusLayout (2131297718) and statusLayout2 (2131297719) are separate entries.
     * fm_statusLayout, much earlier at 2131296695, is a third and unrelated value.
     */
    public static final int statusLayout = 2131297718;
    public static final int statusLayout2 = 2131297719;
    public static final int status_bar_latest_event_content = 2131297720;
    public static final int stk_view = 2131297721;
    public static final int stock = 2131297722;
    public static final int stock_code = 2131297723;
    public static final int stock_data_custom_recycler_view = 2131297724;
    public static final int stock_data_refresh_layout = 2131297725;
    public static final int stock_detail_container = 2131297726;
    public static final int stock_detail_news_layout = 2131297727;
    public static final int stock_info_view = 2131297728;
    public static final int stock_name = 2131297729;
    public static final int stock_subtitle = 2131297730;
    public static final int stock_tabview = 2131297731;
    public static final int stock_titlebar = 2131297732;
    public static final int stretch = 2131297733;
    public static final int stroke = 2131297734;
    public static final int submenuarrow = 2131297735;
    public static final int submit_area = 2131297736;
    public static final int subtitle_tv = 2131297737;
    public static final int summary_layout = 2131297738;
    public static final int sun = 2131297739;
    public static final int sv_msg_container = 2131297740;
    public static final int sv_nested_scroll_view = 2131297741;
    public static final int swb_stock_price_remind_day_range = 2131297742;
    public static final int swb_stock_price_remind_price_high = 2131297743;
    public static final int swb_stock_price_remind_price_low = 2131297744;
    public static final int swipe = 2131297745;
    /**
     * swipeRefreshLayout (2131297746) and swipe_refresh_layout (2131297747) differ in case and
     * underscores and hold adjacent values. swipe (2131297745) sorts first as their common prefix.
     */
    public static final int swipeRefreshLayout = 2131297746;
    public static final int swipe_refresh_layout = 2131297747;
    public static final int switch1 = 2131297748;
    public static final int tabMode = 2131297750;
    public static final int tablayout_topic_dynamic = 2131297752;
    public static final int tabs = 2131297753;
    public static final int tagModeImage = 2131297754;
    public static final int tagModeText = 2131297755;
    public static final int tag_transition_group = 2131297761;
    public static final int tag_tv = 2131297762;
    public static final int tag_unhandled_key_event_manager = 2131297763;
    public static final int tag_unhandled_key_listeners = 2131297764;
    public static final int talent_fl_container = 2131297765;
    public static final int talent_recycle = 2131297766;
    public static final int tb_common_title_bar = 2131297767;
    public static final int templateLayout = 2131297768;
    public static final int template_recycler_view = 2131297769;
    public static final int template_swipe_refresh_layout = 2131297770;
    public static final int test_webview = 2131297771;
    /**
     * text (2131297772) and text2 (2131297773) are separate. textSpacerNoButtons follows them
     * because digits sort before capital letters.
     */
    public static final int text = 2131297772;
    public static final int text2 = 2131297773;
    public static final int textSpacerNoButtons = 2131297774;
    public static final int textSpacerNoTitle = 2131297775;
    public static final int textView = 2131297777;
    public static final int text_input_password_toggle = 2131297778;
    public static final int text_switch = 2131297779;
    /**
     * textinput_counter, textinput_error and textinput_helper_text hold 2131297780 to 2131297782.
     */
    public static final int textinput_counter = 2131297780;
    public static final int textinput_error = 2131297781;
    public static final int textinput_helper_text = 2131297782;
    public static final int thumbnail_iv = 2131297786;
    public static final int tiger_empty_view = 2131297787;
    public static final int tiger_expand_listview = 2131297788;
    public static final int tiger_recy = 2131297789;
    public static final int tiger_title_bar = 2131297790;
    public static final int time = 2131297791;
    public static final int timeText = 2131297792;
    public static final int time_layout = 2131297793;
    public static final int time_select = 2131297794;
    public static final int tipText = 2131297796;
    public static final int title = 2131297798;
    public static final int titleDividerNoCustom = 2131297799;
    public static final int titleDividerView = 2131297800;
    /**
     * titleLayout (2131297801) and title_layout (2131297811) differ in case and underscore and are
     * 10 apart.
     */
    public static final int titleLayout = 2131297801;
    public static final int titleText = 2131297802;
    public static final int titleTextView = 2131297803;
    public static final int titleView = 2131297804;
    public static final int title_bar = 2131297805;
    public static final int title_bar_left_ll = 2131297806;
    public static final int title_bar_middle_ll = 2131297807;
    public static final int title_bar_right_ll = 2131297808;
    public static final int title_buttom_line = 2131297809;
    public static final int title_layout = 2131297811;
    public static final int title_line = 2131297812;
    public static final int title_middle_wrap_com = 2131297813;
    public static final int title_template = 2131297815;
    public static final int title_tv = 2131297816;
    public static final int tl_group = 2131297817;
    public static final int tl_tab = 2131297818;
    public static final int toolbar = 2131297819;
    public static final int top = 2131297820;
    public static final int topPanel = 2131297821;
    public static final int top_line = 2131297822;
    public static final int touch_outside = 2131297824;
    /**
     * The ten tpf_view_floor names hold 2131297825 to 2131297834. The bare tpf_view_floor sorts
     * first, and titledivider comes last because 'd' is higher than '_'.
     */
    public static final int tpf_view_floor = 2131297825;
    public static final int tpf_view_floor_content = 2131297826;
    public static final int tpf_view_floor_sub_title = 2131297827;
    public static final int tpf_view_floor_sub_title_tip = 2131297828;
    public static final int tpf_view_floor_title = 2131297829;
    public static final int tpf_view_floor_title_group = 2131297830;
    public static final int tpf_view_floor_title_layout = 2131297831;
    public static final int tpf_view_floor_title_more_icon = 2131297832;
    public static final int tpf_view_floor_title_more_text = 2131297833;
    public static final int tpf_view_floor_titledivider = 2131297834;
    public static final int tradeNum = 2131297835;
    public static final int trade_h5_host = 2131297836;
    public static final int tranfer_view = 2131297837;
    /**
     * The five transition_ names run from 2131297838 to 2131297842 in the order of their endings.
     */
    public static final int transition_current_scene = 2131297838;
    public static final int transition_layout_save = 2131297839;
    public static final int transition_position = 2131297840;
    public static final int transition_scene_layoutid_cache = 2131297841;
    public static final int transition_transform = 2131297842;
    public static final int trimModeLength = 2131297843;
    public static final int trimModeLine = 2131297844;
    public static final int ts_remind_stock = 2131297845;
    /**
     * tv (2131297846) sorts first, then tv0 to tv3 (2131297847 to 2131297850). The capital-letter
     * tv names follow, because digits sort below capitals.
     */
    public static final int tv = 2131297846;
    public static final int tv0 = 2131297847;
    public static final int tv1 = 2131297848;
    public static final int tv2 = 2131297849;
    public static final int tv3 = 2131297850;
    public static final int tvAppoint = 2131297853;
    public static final int tvBar = 2131297854;
    public static final int tvBuy = 2131297855;
    public static final int tvBuyDesc = 2131297856;
    public static final int tvChartTop01 = 2131297858;
    public static final int tvChartTop02 = 2131297859;
    public static final int tvCheck = 2131297860;
    public static final int tvComment = 2131297861;
    public static final int tvCommentCount = 2131297862;
    public static final int tvContent1 = 2131297864;
    public static final int tvContent2 = 2131297865;
    public static final int tvCount = 2131297867;
    public static final int tvDate = 2131297868;
    public static final int tvEmpty = 2131297871;
    public static final int tvExchange = 2131297872;
    public static final int tvExpand = 2131297873;
    public static final int tvGo = 2131297874;
    public static final int tvInput = 2131297876;
    public static final int tvLeft = 2131297878;
    public static final int tvLegend1 = 2131297879;
    public static final int tvLegend2 = 2131297880;
    public static final int tvMore = 2131297882;
    public static final int tvMsg = 2131297883;
    public static final int tvName = 2131297884;
    public static final int tvNestBar = 2131297885;
    public static final int tvNo = 2131297886;
    public static final int tvPrice = 2131297889;
    public static final int tvRange = 2131297890;
    public static final int tvRight = 2131297892;
    public static final int tvRzBuy = 2131297893;
    public static final int tvRzjBuy = 2131297894;
    public static final int tvRzrjNum = 2131297895;
    public static final int tvSell = 2131297896;
    public static final int tvSellDesc = 2131297897;
    public static final int tvState = 2131297898;
    public static final int tvText = 2131297899;
    public static final int tvText1 = 2131297900;
    public static final int tvText2 = 2131297901;
    public static final int tvText3 = 2131297902;
    public static final int tvText4 = 2131297903;
    public static final int tvTime = 2131297904;
    public static final int tvTip = 2131297906;
    /**
     * tvTitle (2131297907) and tv_title (2131298476, further down) differ in case and underscore.
     * They are 569 apart.
     */
    public static final int tvTitle = 2131297907;
    public static final int tvTopDate = 2131297908;
    public static final int tvValue = 2131297913;
    public static final int tvWhole = 2131297914;
    public static final int tvYes = 2131297915;
    /**
     * tvZanCount (2131297916) is the last capital-letter tv name. tv_a_item_change follows at
     * 2131297917 because '_' sorts above every capital letter.
     */
    public static final int tvZanCount = 2131297916;
    public static final int tv_a_item_change = 2131297917;
    public static final int tv_a_item_price = 2131297918;
    public static final int tv_a_price = 2131297919;
    public static final int tv_accpet_agreement = 2131297920;
    public static final int tv_activity_content = 2131297921;
    public static final int tv_adjust_group = 2131297923;
    public static final int tv_ah_item_name = 2131297926;
    public static final int tv_ah_item_rate = 2131297927;
    public static final int tv_article_pv = 2131297934;
    public static final int tv_article_src = 2131297935;
    public static final int tv_article_time = 2131297936;
    public static final int tv_article_title = 2131297937;
    public static final int tv_authtype = 2131297938;
    public static final int tv_block_trading_item_close = 2131297941;
    public static final int tv_block_trading_item_code = 2131297942;
    public static final int tv_block_trading_item_name = 2131297943;
    public static final int tv_block_trading_item_price = 2131297944;
    public static final int tv_block_trading_item_rate = 2131297945;
    public static final int tv_body_msg = 2131297946;
    public static final int tv_body_title = 2131297947;
    public static final int tv_bonus_plan = 2131297948;
    public static final int tv_bonus_time = 2131297949;
    public static final int tv_bonus_year = 2131297950;
    public static final int tv_bottom = 2131297951;
    public static final int tv_bottom_single_cancel = 2131297953;
    public static final int tv_bottom_single_confirm = 2131297954;
    public static final int tv_bottom_text = 2131297955;
    public static final int tv_bottom_title = 2131297956;
    public static final int tv_bottom_two_cancel = 2131297957;
    public static final int tv_bottom_two_confirm = 2131297958;
    public static final int tv_bottom_value = 2131297960;
    public static final int tv_button = 2131297961;
    public static final int tv_buydep = 2131297962;
    public static final int tv_buysell_btn = 2131297963;
    public static final int tv_cancel = 2131297967;
    public static final int tv_category_title = 2131297968;
    public static final int tv_center_title = 2131297969;
    public static final int tv_center_value = 2131297970;
    public static final int tv_close = 2131297977;
    public static final int tv_close_price = 2131297978;
    public static final int tv_code = 2131297979;
    public static final int tv_coffer_income_test = 2131297980;
    public static final int tv_coffer_trade_test = 2131297981;
    public static final int tv_collect = 2131297982;
    public static final int tv_column = 2131297983;
    public static final int tv_combination_des = 2131297984;
    public static final int tv_combination_title = 2131297985;
    public static final int tv_comment_count = 2131297986;
    public static final int tv_comment_edit = 2131297987;
    public static final int tv_comment_num = 2131297988;
    public static final int tv_commit = 2131297989;
    public static final int tv_component_stock_code = 2131297990;
    public static final int tv_component_stock_current_name = 2131297991;
    public static final int tv_component_stock_current_price = 2131297992;
    public static final int tv_component_stock_current_sign = 2131297993;
    public static final int tv_component_stock_total_price = 2131297994;
    /**
     * tv_content, tv_content1, tv_content2 and tv_content3 hold 2131297998, 2131297999, 2131298000
     * and 2131298001. The values stay one apart across the rollover from ...7999 to ...8000.
     */
    public static final int tv_content = 2131297998;
    public static final int tv_content1 = 2131297999;
    public static final int tv_content2 = 2131298000;
    public static final int tv_content3 = 2131298001;
    public static final int tv_copy = 2131298002;
    public static final int tv_count = 2131298003;
    public static final int tv_cover_date = 2131298005;
    public static final int tv_cover_inout_num = 2131298006;
    public static final int tv_cover_inout_title = 2131298007;
    public static final int tv_cover_rest = 2131298008;
    /**
     * tv_curent (2131298009), tv_curent_price (2131298010) and tv_current_rate (2131298011) are in
     * this order because the names first differ at "curen" plus 't' versus "curre", and 'n' is
     * lower than 'r'.
     */
    public static final int tv_curent = 2131298009;
    public static final int tv_curent_price = 2131298010;
    public static final int tv_current_rate = 2131298011;
    public static final int tv_cus_title = 2131298013;
    public static final int tv_dazongjiaoyi_tip = 2131298014;
    public static final int tv_dazongjiaoyi_title = 2131298015;
    public static final int tv_dazongjiaoyi_value = 2131298016;
    public static final int tv_decrypt = 2131298017;
    public static final int tv_delete = 2131298018;
    public static final int tv_des = 2131298019;
    public static final int tv_desc = 2131298020;
    public static final int tv_detail = 2131298027;
    public static final int tv_detail_btn = 2131298028;
    public static final int tv_detail_test = 2131298029;
    public static final int tv_dialog_notification_content = 2131298032;
    public static final int tv_dialog_notification_title = 2131298033;
    public static final int tv_die = 2131298035;
    public static final int tv_discuss_count = 2131298037;
    public static final int tv_dynamic_content = 2131298038;
    public static final int tv_dynamic_title = 2131298039;
    public static final int tv_element_ad_subtitle = 2131298041;
    public static final int tv_element_ad_title = 2131298042;
    public static final int tv_element_group_bottom = 2131298043;
    public static final int tv_element_nav = 2131298044;
    public static final int tv_element_nr_21 = 2131298045;
    public static final int tv_element_nr_22 = 2131298046;
    public static final int tv_element_nr_32 = 2131298047;
    public static final int tv_element_nr_41 = 2131298048;
    public static final int tv_element_strategy_11 = 2131298049;
    public static final int tv_element_strategy_22 = 2131298050;
    public static final int tv_element_strategy_31 = 2131298051;
    public static final int tv_element_strategy_32 = 2131298052;
    public static final int tv_element_strategy_41 = 2131298053;
    public static final int tv_element_strategy_51 = 2131298054;
    public static final int tv_element_strategy_52 = 2131298055;
    public static final int tv_encrypt = 2131298056;
    public static final int tv_entrust_title = 2131298057;
    public static final int tv_etf_category_content = 2131298058;
    public static final int tv_etf_category_content2 = 2131298059;
    public static final int tv_etf_category_name = 2131298060;
    public static final int tv_etf_category_name2 = 2131298061;
    public static final int tv_etf_change_range = 2131298062;
    public static final int tv_etf_name = 2131298063;
    public static final int tv_etf_price = 2131298064;
    public static final int tv_etf_tag = 2131298065;
    public static final int tv_etf_total = 2131298066;
    public static final int tv_exit = 2131298068;
    public static final int tv_expand = 2131298069;
    public static final int tv_expert_disccussion_reply_content = 2131298070;
    public static final int tv_expert_topic_content = 2131298071;
    public static final int tv_expert_topic_created_at = 2131298072;
    public static final int tv_expert_topic_created_at_reply = 2131298073;
    public static final int tv_expert_topic_saygood_num = 2131298074;
    public static final int tv_expert_topic_saygood_num_reply = 2131298075;
    public static final int tv_expert_topic_tip_off = 2131298076;
    public static final int tv_expert_topic_tip_reply = 2131298077;
    public static final int tv_expert_topic_user_name = 2131298078;
    public static final int tv_expert_topic_user_name_reply = 2131298079;
    public static final int tv_expert_topic_user_tag = 2131298080;
    public static final int tv_fall = 2131298082;
    public static final int tv_filter_choose_item_title = 2131298083;
    public static final int tv_filter_title = 2131298084;
    public static final int tv_fold_title = 2131298086;
    public static final int tv_from_tag = 2131298088;
    public static final int tv_fund_code = 2131298089;
    public static final int tv_fund_declaration = 2131298090;
    public static final int tv_fund_detai = 2131298091;
    public static final int tv_fund_flow_list_item_code = 2131298092;
    public static final int tv_fund_flow_list_item_income = 2131298093;
    public static final int tv_fund_flow_list_item_name = 2131298094;
    public static final int tv_fund_flow_list_item_range = 2131298095;
    public static final int tv_fund_name = 2131298096;
    public static final int tv_fund_new_price = 2131298097;
    public static final int tv_fund_type = 2131298098;
    /**
     * tv_go (2131298099), tv_goApp (2131298100) and tv_go_app (2131298101) differ in case and
     * underscore. The capital A form sorts before the '_' form.
     */
    public static final int tv_go = 2131298099;
    public static final int tv_goApp = 2131298100;
    public static final int tv_go_app = 2131298101;
    public static final int tv_go_app_line = 2131298102;
    public static final int tv_go_dynamic_details = 2131298104;
    public static final int tv_go_live = 2131298105;
    public static final int tv_go_reply = 2131298106;
    public static final int tv_go_top = 2131298107;
    public static final int tv_golden = 2131298108;
    public static final int tv_h5_test = 2131298109;
    public static final int tv_h_item_change = 2131298110;
    public static final int tv_h_item_price = 2131298111;
    public static final int tv_h_price = 2131298112;
    public static final int tv_header = 2131298114;
    public static final int tv_high_price = 2131298115;
    public static final int tv_hk = 2131298117;
    public static final int tv_hk_index = 2131298118;
    /**
     * tv_hot_stock_recommend_12, 13, 14, 21 and 22 hold 2131298120 to 2131298124. The related
     * iv_hot_stock_recommend_11 is a separate literal at 2131296968.
     */
    public static final int tv_hot_stock_recommend_12 = 2131298120;
    public static final int tv_hot_stock_recommend_13 = 2131298121;
    public static final int tv_hot_stock_recommend_14 = 2131298122;
    public static final int tv_hot_stock_recommend_21 = 2131298123;
    public static final int tv_hot_stock_recommend_22 = 2131298124;
    public static final int tv_hs_hk_code = 2131298125;
    public static final int tv_hs_hk_date = 2131298126;
    public static final int tv_hs_hk_header_1 = 2131298127;
    public static final int tv_hs_hk_header_1_type = 2131298128;
    public static final int tv_hs_hk_header_2 = 2131298129;
    public static final int tv_hs_hk_header_3 = 2131298130;
    public static final int tv_hs_hk_in = 2131298131;
    public static final int tv_hs_hk_in_out = 2131298132;
    public static final int tv_hs_hk_out = 2131298133;
    public static final int tv_hs_hk_rest = 2131298134;
    public static final int tv_hs_hk_title = 2131298135;
    public static final int tv_hs_hk_total = 2131298136;
    public static final int tv_hs_stock_date = 2131298137;
    public static final int tv_hs_stock_in = 2131298138;
    public static final int tv_hs_stock_out = 2131298139;
    public static final int tv_hs_stock_total = 2131298140;
    public static final int tv_icons = 2131298141;
    public static final int tv_index = 2131298142;
    public static final int tv_index_change = 2131298143;
    public static final int tv_index_change_range = 2131298144;
    public static final int tv_index_grid_item_change_1 = 2131298145;
    public static final int tv_index_grid_item_change_2 = 2131298146;
    public static final int tv_index_grid_item_name = 2131298147;
    public static final int tv_index_grid_item_num = 2131298148;
    public static final int tv_indicator = 2131298149;
    public static final int tv_industry_related_change_id = 2131298150;
    public static final int tv_industry_related_change_rate_id = 2131298151;
    public static final int tv_industry_related_current_id = 2131298152;
    public static final int tv_industry_related_name_id = 2131298153;
    public static final int tv_industry_related_tag_id = 2131298154;
    public static final int tv_info = 2131298155;
    public static final int tv_inout_unit = 2131298156;
    public static final int tv_item = 2131298160;
    public static final int tv_item_a_change = 2131298161;
    public static final int tv_item_a_price = 2131298162;
    public static final int tv_item_center_title = 2131298163;
    public static final int tv_item_change = 2131298164;
    public static final int tv_item_code = 2131298165;
    public static final int tv_item_h_change = 2131298166;
    public static final int tv_item_h_price = 2131298167;
    public static final int tv_item_hot_subject_12 = 2131298168;
    public static final int tv_item_hot_subject_13 = 2131298169;
    public static final int tv_item_hot_subject_21 = 2131298170;
    public static final int tv_item_hot_subject_31 = 2131298171;
    public static final int tv_item_hot_subject_32 = 2131298172;
    public static final int tv_item_hot_subject_33 = 2131298173;
    public static final int tv_item_ltitle1 = 2131298174;
    public static final int tv_item_ltitle2 = 2131298175;
    public static final int tv_item_msg = 2131298176;
    public static final int tv_item_name = 2131298177;
    public static final int tv_item_price = 2131298178;
    public static final int tv_item_rate = 2131298179;
    public static final int tv_item_rtitle1 = 2131298180;
    public static final int tv_item_text = 2131298181;
    public static final int tv_item_title = 2131298182;
    public static final int tv_jiazixuan_text = 2131298183;
    public static final int tv_js_bridge_test = 2131298184;
    public static final int tv_js_bridge_test2 = 2131298185;
    public static final int tv_js_bridge_test3 = 2131298186;
    public static final int tv_key_value_view_colon = 2131298187;
    public static final int tv_key_value_view_key = 2131298188;
    public static final int tv_key_value_view_value = 2131298189;
    public static final int tv_label_center_id = 2131298191;
    public static final int tv_label_left_id = 2131298192;
    public static final int tv_label_right_id = 2131298193;
    public static final int tv_left_bottom = 2131298195;
    public static final int tv_left_bottom_value = 2131298196;
    public static final int tv_left_icon = 2131298197;
    public static final int tv_left_pull = 2131298198;
    public static final int tv_left_title = 2131298199;
    public static final int tv_left_top = 2131298200;
    public static final int tv_left_top_value = 2131298201;
    public static final int tv_left_value1 = 2131298202;
    public static final int tv_left_value2 = 2131298203;
    public static final int tv_length = 2131298204;
    public static final int tv_level2_test = 2131298205;
    public static final int tv_list_title = 2131298211;
    public static final int tv_longhubang_tip = 2131298220;
    public static final int tv_longhubang_title = 2131298221;
    public static final int tv_longhubang_value = 2131298222;
    public static final int tv_low_price = 2131298223;
    public static final int tv_main_title = 2131298224;
    /**
     * These are the nine tv_margin_header_item_ values, 2131298225 to 2131298233. Each is 1000
     * above the ll_trade_header_item_ entry with the same ending.
     */
    public static final int tv_margin_header_item_back_r1 = 2131298225;
    public static final int tv_margin_header_item_back_r2 = 2131298226;
    public static final int tv_margin_header_item_balance_r1 = 2131298227;
    public static final int tv_margin_header_item_balance_r1r2 = 2131298228;
    public static final int tv_margin_header_item_balance_r2 = 2131298229;
    public static final int tv_margin_header_item_buy_r1 = 2131298230;
    public static final int tv_margin_header_item_datetime = 2131298231;
    public static final int tv_margin_header_item_remain_r2 = 2131298232;
    public static final int tv_margin_header_item_sell_r2 = 2131298233;
    public static final int tv_margin_header_tips = 2131298234;
    /**
     * tv_margin_trade_label_x1 to x5 hold 2131298235 to 2131298239, one apart.
     */
    public static final int tv_margin_trade_label_x1 = 2131298235;
    public static final int tv_margin_trade_label_x2 = 2131298236;
    public static final int tv_margin_trade_label_x3 = 2131298237;
    public static final int tv_margin_trade_label_x4 = 2131298238;
    public static final int tv_margin_trade_label_x5 = 2131298239;
    public static final int tv_margin_trade_mark = 2131298240;
    public static final int tv_market_change_behind_up_down = 2131298241;
    public static final int tv_market_change_industry_header_middle = 2131298242;
    public static final int tv_market_change_middle = 2131298243;
    public static final int tv_market_change_top_industry_item_led = 2131298244;
    public static final int tv_market_change_top_industry_item_name = 2131298245;
    public static final int tv_market_change_top_industry_item_rate = 2131298246;
    public static final int tv_market_company_item_change_rate = 2131298247;
    public static final int tv_market_company_item_price = 2131298248;
    public static final int tv_market_head_title = 2131298249;
    public static final int tv_market_industry_item_change_rate = 2131298250;
    public static final int tv_market_industry_item_company_change = 2131298251;
    public static final int tv_market_industry_item_company_name = 2131298252;
    public static final int tv_market_industry_item_name = 2131298253;
    /**
     * tv_market_percent_01 to 04 hold 2131298254 to 2131298257.
     */
    public static final int tv_market_percent_01 = 2131298254;
    public static final int tv_market_percent_02 = 2131298255;
    public static final int tv_market_percent_03 = 2131298256;
    public static final int tv_market_percent_04 = 2131298257;
    public static final int tv_market_single_stock_item_change_rate = 2131298258;
    public static final int tv_market_single_stock_item_code = 2131298259;
    public static final int tv_market_single_stock_item_name = 2131298260;
    public static final int tv_market_single_stock_item_price = 2131298261;
    public static final int tv_menu_title = 2131298262;
    public static final int tv_message_hint = 2131298263;
    public static final int tv_min_curent_price = 2131298264;
    public static final int tv_min_current_rate = 2131298265;
    public static final int tv_min_index_num = 2131298266;
    public static final int tv_min_name = 2131298267;
    public static final int tv_month_rate = 2131298268;
    public static final int tv_month_rate_unit = 2131298269;
    public static final int tv_more = 2131298270;
    public static final int tv_my_assets = 2131298274;
    public static final int tv_name = 2131298275;
    public static final int tv_name1 = 2131298276;
    public static final int tv_name2 = 2131298277;
    public static final int tv_nav_stockmarket_title = 2131298278;
    public static final int tv_nest_count = 2131298279;
    public static final int tv_new_price = 2131298280;
    public static final int tv_next = 2131298281;
    public static final int tv_not_save = 2131298283;
    public static final int tv_okay = 2131298286;
    public static final int tv_opc = 2131298287;
    public static final int tv_open_price = 2131298288;
    public static final int tv_parent_title = 2131298290;
    public static final int tv_patch_fix = 2131298292;
    public static final int tv_patch_rollback = 2131298293;
    public static final int tv_plan_mame = 2131298297;
    public static final int tv_plan_state = 2131298298;
    public static final int tv_plate_info = 2131298299;
    public static final int tv_popup_stock_price_remind = 2131298301;
    public static final int tv_postion_range = 2131298302;
    public static final int tv_previous = 2131298303;
    public static final int tv_price = 2131298304;
    /**
     * tv_quarterly1 to tv_quarterly4 hold 2131298305 to 2131298308.
     */
    public static final int tv_quarterly1 = 2131298305;
    public static final int tv_quarterly2 = 2131298306;
    public static final int tv_quarterly3 = 2131298307;
    public static final int tv_quarterly4 = 2131298308;
    public static final int tv_range = 2131298312;
    /**
     * The range_item names sort max, max_prefix, min, min_prefix, title. The shorter name precedes
     * its _prefix form, giving 2131298313 to 2131298317.
     */
    public static final int tv_range_item_max = 2131298313;
    public static final int tv_range_item_max_prefix = 2131298314;
    public static final int tv_range_item_min = 2131298315;
    public static final int tv_range_item_min_prefix = 2131298316;
    public static final int tv_range_item_title = 2131298317;
    public static final int tv_rank_num = 2131298319;
    public static final int tv_rate = 2131298320;
    public static final int tv_rate_unit = 2131298321;
    public static final int tv_rate_value = 2131298322;
    public static final int tv_read_count = 2131298323;
    public static final int tv_recent = 2131298324;
    public static final int tv_recent_growth = 2131298325;
    public static final int tv_recommend = 2131298326;
    public static final int tv_replyme = 2131298329;
    public static final int tv_report = 2131298330;
    public static final int tv_right_bottom = 2131298334;
    /**
     * tv_right_bottom_1 to 4 hold 2131298335 to 2131298338. tv_right_bottom_no comes next at
     * 2131298339 because digits sort below letters.
     */
    public static final int tv_right_bottom_1 = 2131298335;
    public static final int tv_right_bottom_2 = 2131298336;
    public static final int tv_right_bottom_3 = 2131298337;
    public static final int tv_right_bottom_4 = 2131298338;
    public static final int tv_right_bottom_no = 2131298339;
    public static final int tv_right_icon = 2131298340;
    public static final int tv_right_middle = 2131298341;
    public static final int tv_right_title = 2131298342;
    public static final int tv_right_top = 2131298343;
    public static final int tv_right_value = 2131298344;
    public static final int tv_right_value1 = 2131298345;
    public static final int tv_right_value2 = 2131298346;
    public static final int tv_rise = 2131298347;
    public static final int tv_save = 2131298350;
    public static final int tv_say_good = 2131298353;
    public static final int tv_self_select_stock_code = 2131298355;
    public static final int tv_self_select_stock_name = 2131298356;
    public static final int tv_self_select_us_stock_sign = 2131298357;
    public static final int tv_selldep = 2131298358;
    public static final int tv_share_text = 2131298362;
    public static final int tv_shhxj_title_bar = 2131298363;
    public static final int tv_sign = 2131298365;
    public static final int tv_source_from = 2131298366;
    public static final int tv_src = 2131298370;
    public static final int tv_src1 = 2131298371;
    public static final int tv_src2 = 2131298372;
    public static final int tv_stock = 2131298375;
    public static final int tv_stock_change = 2131298377;
    public static final int tv_stock_change_1 = 2131298378;
    public static final int tv_stock_change_2 = 2131298379;
    public static final int tv_stock_chart_bar_change = 2131298380;
    public static final int tv_stock_chart_bar_name = 2131298381;
    public static final int tv_stock_chart_bar_price = 2131298382;
    public static final int tv_stock_code = 2131298383;
    public static final int tv_stock_data_code = 2131298384;
    public static final int tv_stock_data_name = 2131298385;
    /**
     * The twelve tv_stock_debt_process_ names hold 2131298386 to 2131298397 in three runs of four:
     * ring, then top, then value. The order follows 'r' < 't' < 'v'.
     */
    public static final int tv_stock_debt_process_ring1 = 2131298386;
    public static final int tv_stock_debt_process_ring2 = 2131298387;
    public static final int tv_stock_debt_process_ring3 = 2131298388;
    public static final int tv_stock_debt_process_ring4 = 2131298389;
    public static final int tv_stock_debt_process_top1 = 2131298390;
    public static final int tv_stock_debt_process_top2 = 2131298391;
    public static final int tv_stock_debt_process_top3 = 2131298392;
    public static final int tv_stock_debt_process_top4 = 2131298393;
    public static final int tv_stock_debt_process_value1 = 2131298394;
    public static final int tv_stock_debt_process_value2 = 2131298395;
    public static final int tv_stock_debt_process_value3 = 2131298396;
    public static final int tv_stock_debt_process_value4 = 2131298397;
    public static final int tv_stock_debt_type = 2131298398;
    public static final int tv_stock_detail_change = 2131298399;
    public static final int tv_stock_detail_change_range = 2131298400;
    public static final int tv_stock_detail_current = 2131298401;
    public static final int tv_stock_detail_industry = 2131298402;
    public static final int tv_stock_detail_industry_range = 2131298403;
    public static final int tv_stock_detail_news_date = 2131298404;
    public static final int tv_stock_detail_news_img1 = 2131298405;
    public static final int tv_stock_detail_news_img2 = 2131298406;
    public static final int tv_stock_detail_news_img3 = 2131298407;
    public static final int tv_stock_detail_news_read = 2131298408;
    public static final int tv_stock_detail_news_source = 2131298409;
    public static final int tv_stock_detail_news_title = 2131298410;
    public static final int tv_stock_detail_queue_name = 2131298411;
    public static final int tv_stock_detail_title_main = 2131298412;
    public static final int tv_stock_detail_title_sub = 2131298413;
    public static final int tv_stock_name = 2131298414;
    public static final int tv_stock_name_1 = 2131298415;
    public static final int tv_stock_name_2 = 2131298416;
    public static final int tv_stock_num = 2131298417;
    public static final int tv_stock_openaccount = 2131298418;
    public static final int tv_stock_price = 2131298419;
    public static final int tv_stock_price_remind_latest_price = 2131298420;
    public static final int tv_stock_price_remind_name = 2131298421;
    public static final int tv_stock_price_remind_range = 2131298422;
    /**
     * tv_stock_price_tip1 to tip4 hold 2131298423 to 2131298426. The value names that follow start
     * at value2 (2131298427) and end at value4 (2131298429).
     */
    public static final int tv_stock_price_tip1 = 2131298423;
    public static final int tv_stock_price_tip2 = 2131298424;
    public static final int tv_stock_price_tip3 = 2131298425;
    public static final int tv_stock_price_tip4 = 2131298426;
    public static final int tv_stock_price_value2 = 2131298427;
    public static final int tv_stock_price_value3 = 2131298428;
    public static final int tv_stock_price_value4 = 2131298429;
    public static final int tv_stock_range = 2131298430;
    public static final int tv_stock_ratio = 2131298431;
    public static final int tv_stock_sell_buy_type = 2131298432;
    public static final int tv_stock_tab_line = 2131298433;
    public static final int tv_stock_tab_title = 2131298434;
    public static final int tv_stock_time = 2131298435;
    public static final int tv_stock_web = 2131298437;
    public static final int tv_sty = 2131298438;
    public static final int tv_sub_title = 2131298439;
    public static final int tv_sub_title3 = 2131298440;
    public static final int tv_subtitle = 2131298442;
    public static final int tv_sum_rate = 2131298443;
    public static final int tv_sum_rate_unit = 2131298444;
    public static final int tv_sure = 2131298445;
    public static final int tv_tab_name = 2131298447;
    public static final int tv_tab_title = 2131298448;
    public static final int tv_talen_target_money = 2131298449;
    public static final int tv_talent_buy_money = 2131298450;
    public static final int tv_talent_des = 2131298451;
    public static final int tv_talent_stock_code = 2131298452;
    public static final int tv_talent_stock_from = 2131298453;
    public static final int tv_talent_stock_name = 2131298454;
    public static final int tv_talent_stock_price = 2131298455;
    public static final int tv_talent_stock_time = 2131298456;
    public static final int tv_talent_stock_to = 2131298457;
    public static final int tv_target_unit = 2131298458;
    public static final int tv_target_value = 2131298459;
    public static final int tv_test = 2131298460;
    public static final int tv_text = 2131298461;
    public static final int tv_text1 = 2131298462;
    public static final int tv_text2 = 2131298463;
    public static final int tv_text3 = 2131298464;
    public static final int tv_tiezi_from_tag = 2131298466;
    public static final int tv_time = 2131298467;
    public static final int tv_time1 = 2131298468;
    public static final int tv_time2 = 2131298469;
    public static final int tv_tip = 2131298472;
    public static final int tv_tip_off_name = 2131298473;
    public static final int tv_tip_title = 2131298474;
    public static final int tv_tips = 2131298475;
    public static final int tv_title = 2131298476;
    public static final int tv_title1 = 2131298477;
    public static final int tv_title2 = 2131298478;
    public static final int tv_title3 = 2131298479;
    public static final int tv_title_subtitle = 2131298480;
    public static final int tv_title_title = 2131298481;
    public static final int tv_title_view = 2131298482;
    /**
     * The to_pic names sort by direction word, down, left, right, up, giving 2131298483 to
     * 2131298489. view_to_pic_up_01 and 02 are separate literals at 2131298679 and 2131298680.
     */
    public static final int tv_to_pic_down_01 = 2131298483;
    public static final int tv_to_pic_down_02 = 2131298484;
    public static final int tv_to_pic_left_01 = 2131298485;
    public static final int tv_to_pic_left_02 = 2131298486;
    public static final int tv_to_pic_right_01 = 2131298487;
    public static final int tv_to_pic_right_02 = 2131298488;
    public static final int tv_to_pic_up_00 = 2131298489;
    public static final int tv_toast_content = 2131298490;
    public static final int tv_top = 2131298491;
    public static final int tv_top_attention = 2131298492;
    public static final int tv_top_text = 2131298495;
    public static final int tv_top_title = 2131298496;
    public static final int tv_top_value = 2131298497;
    public static final int tv_topic_attention = 2131298498;
    /**
     * tv_topic_bottom_title1 to 4 hold 2131298499 to 2131298502.
     */
    public static final int tv_topic_bottom_title1 = 2131298499;
    public static final int tv_topic_bottom_title2 = 2131298500;
    public static final int tv_topic_bottom_title3 = 2131298501;
    public static final int tv_topic_bottom_title4 = 2131298502;
    public static final int tv_topic_content = 2131298504;
    public static final int tv_topic_des = 2131298506;
    public static final int tv_topic_discuss_num = 2131298507;
    public static final int tv_topic_hot = 2131298508;
    public static final int tv_topic_name = 2131298509;
    public static final int tv_topic_nv = 2131298510;
    public static final int tv_topic_pv = 2131298511;
    public static final int tv_topic_summry = 2131298512;
    public static final int tv_topic_tag = 2131298513;
    public static final int tv_topic_time = 2131298514;
    public static final int tv_topic_title = 2131298515;
    public static final int tv_total_assets_title = 2131298516;
    public static final int tv_total_assets_value = 2131298517;
    public static final int tv_total_income_title = 2131298518;
    public static final int tv_total_income_value = 2131298519;
    public static final int tv_trade_date = 2131298521;
    public static final int tv_trade_list_item_code = 2131298522;
    public static final int tv_trade_list_item_name = 2131298523;
    public static final int tv_turnover = 2131298524;
    public static final int tv_unit = 2131298532;
    public static final int tv_us_stock_detail_distribute = 2131298535;
    public static final int tv_us_stock_detail_fund_top_name = 2131298536;
    public static final int tv_us_stock_detail_fund_top_rate = 2131298537;
    public static final int tv_us_stock_detail_update_time = 2131298538;
    public static final int tv_us_stock_finance_info_update_time = 2131298539;
    public static final int tv_us_stock_index_intro = 2131298540;
    public static final int tv_us_stock_list_item_change_rate = 2131298541;
    public static final int tv_us_stock_list_item_code = 2131298542;
    public static final int tv_us_stock_list_item_name = 2131298543;
    public static final int tv_us_stock_list_item_price = 2131298544;
    /**
     * Names compare as strings, not numbers, so tv_value22 (2131298551) sits between tv_value2
     * (2131298550) and tv_value3 (2131298552).
     */
    public static final int tv_value = 2131298548;
    public static final int tv_value1 = 2131298549;
    public static final int tv_value2 = 2131298550;
    public static final int tv_value22 = 2131298551;
    public static final int tv_value3 = 2131298552;
    public static final int tv_version = 2131298553;
    public static final int tv_video_title = 2131298554;
    public static final int tv_volume = 2131298555;
    public static final int tv_week_rate = 2131298556;
    public static final int tv_window_title = 2131298558;
    public static final int tv_words_desc = 2131298559;
    public static final int tv_words_name = 2131298560;
    public static final int tv_write_comment_cancle = 2131298561;
    public static final int tv_write_comment_send = 2131298562;
    public static final int tv_xjk_in = 2131298563;
    /**
     * tv_years1 to tv_years5 hold 2131298564 to 2131298568, one apart.
     */
    public static final int tv_years1 = 2131298564;
    public static final int tv_years2 = 2131298565;
    public static final int tv_years3 = 2131298566;
    public static final int tv_years4 = 2131298567;
    public static final int tv_years5 = 2131298568;
    public static final int tv_zuhe_detail = 2131298573;
    public static final int type = 2131298585;
    public static final int uniform = 2131298586;
    public static final int unlabeled = 2131298587;
    public static final int up = 2131298588;
    public static final int usDelayImage = 2131298589;
    public static final int usstock_index_component_list = 2131298592;
    public static final int vCircle = 2131298594;
    public static final int vDotsView = 2131298595;
    public static final int v_300_logo = 2131298596;
    public static final int v_300_tip = 2131298597;
    public static final int v_chart_k_padding_left = 2131298598;
    public static final int v_chart_k_padding_right = 2131298599;
    public static final int v_chart_min_padding_left = 2131298600;
    public static final int v_chart_min_padding_right = 2131298601;
    public static final int v_cut_line = 2131298602;
    public static final int v_dazongjiaoyi = 2131298603;
    public static final int v_divider = 2131298604;
    /**
     * v_divider_1 to 4 hold 2131298605 to 2131298608. v_divider_5_1 to 5_3 continue at 2131298609
     * to 2131298611, and v_divider_remind follows at 2131298612 because digits sort below letters.
     */
    public static final int v_divider_1 = 2131298605;
    public static final int v_divider_2 = 2131298606;
    public static final int v_divider_3 = 2131298607;
    public static final int v_divider_4 = 2131298608;
    public static final int v_divider_5_1 = 2131298609;
    public static final int v_divider_5_2 = 2131298610;
    public static final int v_divider_5_3 = 2131298611;
    public static final int v_divider_remind = 2131298612;
    public static final int v_element_space_view = 2131298613;
    public static final int v_end_id = 2131298614;
    public static final int v_expert_topic_header_title_line = 2131298615;
    public static final int v_first_id = 2131298616;
    public static final int v_go_top_line = 2131298617;
    public static final int v_group_space_view = 2131298618;
    public static final int v_item_line = 2131298619;
    public static final int v_line = 2131298620;
    public static final int v_line_bottom = 2131298621;
    public static final int v_line_top = 2131298622;
    public static final int v_longhubang = 2131298623;
    public static final int v_min_chart_click_view = 2131298624;
    public static final int v_nr_logo = 2131298625;
    public static final int v_nr_tip = 2131298626;
    public static final int v_scroll_view = 2131298627;
    public static final int v_sty_line = 2131298628;
    public static final int v_talent_focus = 2131298629;
    public static final int v_title_right_dot = 2131298630;
    public static final int v_title_right_img = 2131298631;
    public static final int v_title_right_pop = 2131298632;
    /**
     * value, value1 and value2 hold 2131298633 to 2131298635. The prefix comes first, then the
     * digits.
     */
    public static final int value = 2131298633;
    public static final int value1 = 2131298634;
    public static final int value2 = 2131298635;
    public static final int video_play_container = 2131298638;
    public static final int video_play_map = 2131298639;
    public static final int video_view = 2131298640;
    /**
     * viewPager (2131298647) and view_pager (2131298669) differ in case and underscore and are 22
     * apart.
     */
    public static final int viewPager = 2131298647;
    public static final int view_adjust_group = 2131298648;
    public static final int view_base_map = 2131298651;
    public static final int view_bg = 2131298652;
    public static final int view_buttom_shadow = 2131298653;
    public static final int view_detail_price = 2131298655;
    public static final int view_detail_price_debt = 2131298656;
    public static final int view_focusbtn = 2131298659;
    public static final int view_line = 2131298662;
    public static final int view_line_banner = 2131298664;
    public static final int view_line_bottom = 2131298665;
    public static final int view_line_left = 2131298666;
    public static final int view_line_right = 2131298667;
    public static final int view_offset_helper = 2131298668;
    public static final int view_pager = 2131298669;
    public static final int view_pager_h_s_hk = 2131298670;
    public static final int view_recommend_users = 2131298674;
    public static final int view_space = 2131298677;
    public static final int view_stock_baseinfo = 2131298678;
    public static final int view_to_pic_up_01 = 2131298679;
    public static final int view_to_pic_up_02 = 2131298680;
    public static final int view_top_line = 2131298681;
    public static final int view_top_shadow = 2131298682;
    public static final int view_users = 2131298683;
    public static final int visible = 2131298685;
    public static final int voiceIcon = 2131298688;
    public static final int vp_bonus_split_id = 2131298707;
    public static final int vp_chart_min_pager = 2131298708;
    public static final int vp_comment = 2131298709;
    public static final int vp_element_group_ah_list = 2131298710;
    public static final int vp_element_group_industry = 2131298711;
    public static final int vp_element_group_ranking_list = 2131298712;
    public static final int vp_etf_category = 2131298713;
    public static final int vp_etf_list_sub_pager = 2131298714;
    public static final int vp_fund_market_pager = 2131298715;
    public static final int vp_news = 2131298716;
    public static final int vp_stock_group = 2131298717;
    public static final int vp_topic_dynamic = 2131298718;
    public static final int webview_progress = 2131298725;
    /**
     * The six wheel_date_picker_ names hold 2131298726 to 2131298731, each bare name directly
     * followed by its _tv form.
     */
    public static final int wheel_date_picker_day = 2131298726;
    public static final int wheel_date_picker_day_tv = 2131298727;
    public static final int wheel_date_picker_month = 2131298728;
    public static final int wheel_date_picker_month_tv = 2131298729;
    public static final int wheel_date_picker_year = 2131298730;
    public static final int wheel_date_picker_year_tv = 2131298731;
    /**
     * wheel_first (2131298732), wheel_picker (2131298733), wheel_second (2131298734) and
     * wheel_third (2131298735) follow spelling order, not the order the words suggest. picker
     * lands between first and second because 'p' falls between 'f' and 's'.
     */
    public static final int wheel_first = 2131298732;
    public static final int wheel_picker = 2131298733;
    public static final int wheel_second = 2131298734;
    public static final int wheel_third = 2131298735;
    /**
     * wrap, wrap_content and wrap_reverse hold 2131298738 to 2131298740. nowrap, earlier at
     * 2131297349, is a separate and unrelated value.
     */
    public static final int wrap = 2131298738;
    public static final int wrap_content = 2131298739;
    public static final int wrap_reverse = 2131298740;
    /**
     * This is the largest value, 2131298742. It is 2485 above the first field's 2131296257 and
     * 16184905 below Integer.MAX_VALUE (2147483647), so every value here fits in an int as a
     * positive number.
     */
    public static final int wv_stock_web_view = 2131298742;
}
