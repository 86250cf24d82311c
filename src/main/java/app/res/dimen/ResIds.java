/*
 * Holds a fixed table of named int constants that the rest of the program refers to by name; the
 * class has no methods and no instance members. Each field is static final and initialized from an
 * int literal, so javac treats it as a constant variable: references in other classes are compiled
 * to the literal value itself, and the names can serve as switch case labels. A value changed here
 * therefore reaches callers only when they are recompiled as well. The values run from 2131296257
 * to 2131298742, mostly rising in declaration order. Many look-alike names carry different
 * numbers, so each name must be used exactly as spelled.
 */
package app.res.dimen;

/**
 * Marked final so no subclass can add or hide fields under these names; every member is static, so
 * callers read ResIds.name without needing an instance.
 */
public final class ResIds {

    /**
     * The four upper-case constants come first, but their values are not in order: CIRCLE_TEST
     * 2131296257, SOLID 2131296267, HOLLOW 2131296262, JOY_ANIM 2131296263, then ab_asset at
     * 2131296271. Declaration order carries no meaning for the values, so code that scans these
     * fields must not assume they are sorted by number.
     */
    public static final int CIRCLE_TEST = 2131296257;
    public static final int SOLID = 2131296267;
    public static final int HOLLOW = 2131296262;
    public static final int JOY_ANIM = 2131296263;
    /**
     * From here the names follow an alphabetical run and the values mostly climb with it; the few
     * spots where a later field has a smaller value are noted where they occur.
     */
    public static final int ab_asset = 2131296271;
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
     * action_text takes 2131296324 right after action_mode_close_button at 2131296322, and no
     * constant in this class uses 2131296323. Gaps like this recur throughout: 759 fields are
     * spread over a range of 2486 possible values, from 2131296257 to 2131298742.
     */
    public static final int action_text = 2131296324;
    public static final int actions = 2131296326;
    public static final int activity_chooser_view_content = 2131296327;
    public static final int add = 2131296330;
    public static final int alertTitle = 2131296332;
    public static final int all = 2131296333;
    /**
     * The app_video_ block fills 2131296338 through 2131296350 with no gap, thirteen consecutive
     * values in the same order as the alphabetical names, and appbar continues the run at
     * 2131296351.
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
    public static final int badge_iv = 2131296361;
    public static final int badge_tv = 2131296362;
    public static final int banner = 2131296363;
    public static final int bannerContainer = 2131296364;
    public static final int bannerDefaultImage = 2131296365;
    public static final int bannerImage = 2131296366;
    public static final int bannerTitle = 2131296367;
    /**
     * bannerViewPager, 2131296369, is a separate value from viewPager (2131298647) and view_pager
     * (2131298669), so the three are not interchangeable despite the overlapping names;
     * 2131296368, between bannerTitle and this one, is not used here.
     */
    public static final int bannerViewPager = 2131296369;
    public static final int beReplyPin = 2131296391;
    public static final int beReplyUid = 2131296392;
    public static final int blocking = 2131296396;
    public static final int bodyTitleText = 2131296397;
    /**
     * bold 2131296398 and boldItalics 2131296399 are neighbours, and italic 2131296874 and italics
     * 2131296875 further down also differ by only one. They are still four distinct constants, so
     * an equality check against one never matches another.
     */
    public static final int bold = 2131296398;
    public static final int boldItalics = 2131296399;
    public static final int bottom = 2131296402;
    public static final int bottom_view = 2131296405;
    public static final int btnLeft = 2131296407;
    public static final int btnRight = 2131296409;
    public static final int btn_focus = 2131296413;
    public static final int btn_share = 2131296415;
    public static final int btn_show_origin = 2131296416;
    public static final int buttonLayout = 2131296419;
    public static final int buttonPanel = 2131296420;
    /**
     * cancelBtn (2131296431), tv_cancel (2131297967), tv_bottom_single_cancel (2131297953) and
     * tv_bottom_two_cancel (2131297957) each carry their own number, so a comparison against one
     * of them does not cover the others.
     */
    public static final int cancelBtn = 2131296431;
    public static final int card_recy = 2131296443;
    public static final int center = 2131296448;
    public static final int centerLayout = 2131296451;
    public static final int center_crop = 2131296452;
    public static final int center_inside = 2131296454;
    public static final int checkbox = 2131296475;
    public static final int chronometer = 2131296476;
    public static final int circleIndicator = 2131296477;
    public static final int circle_image_view_user_head = 2131296478;
    public static final int civ_header = 2131296479;
    public static final int clHeader = 2131296486;
    public static final int cl_input_bottom = 2131296510;
    public static final int code = 2131296529;
    /**
     * collapse_toolbar, collapse_toolbar_layout and collapsing_toolbar hold 2131296532, 2131296533
     * and 2131296534. These near-identical spellings name three different values, so renaming or
     * merging them changes which number callers compile in.
     */
    public static final int collapse_toolbar = 2131296532;
    public static final int collapse_toolbar_layout = 2131296533;
    public static final int collapsing_toolbar = 2131296534;
    public static final int comment_id = 2131296538;
    public static final int comment_word = 2131296539;
    public static final int common_listview_divider = 2131296540;
    public static final int community_head_view = 2131296541;
    public static final int community_recommend_recycle = 2131296542;
    public static final int community_recycle = 2131296543;
    public static final int completeLayout = 2131296545;
    public static final int cons_bottom = 2131296550;
    public static final int cons_content = 2131296552;
    public static final int container = 2131296555;
    public static final int container_fl = 2131296557;
    public static final int container_ll = 2131296558;
    public static final int content = 2131296559;
    /**
     * content 2131296559, contentLayout 2131296560 and content_layout 2131296563 are three
     * distinct values; the camel-case and underscore spellings are not aliases of each other.
     */
    public static final int contentLayout = 2131296560;
    public static final int contentPanel = 2131296561;
    public static final int contentText = 2131296562;
    public static final int content_layout = 2131296563;
    public static final int content_tv = 2131296566;
    /**
     * coordinator 2131296567 and coordinator_layout 2131296568 differ by one and are separate
     * constants.
     */
    public static final int coordinator = 2131296567;
    public static final int coordinator_layout = 2131296568;
    public static final int count = 2131296569;
    /**
     * createPin, 2131296571, is declared before cp_template_vessel even though its value is one
     * higher (cp_template_vessel is 2131296570), so declaration order and numeric order part here.
     * cp_template_vessel and st_template_vessel (2131297715) are unrelated values.
     */
    public static final int createPin = 2131296571;
    public static final int cp_template_vessel = 2131296570;
    public static final int cs_content = 2131296574;
    public static final int cs_parent = 2131296575;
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
    public static final int dialogParentLinear = 2131296596;
    public static final int dialog_line_Id = 2131296598;
    public static final int discuss_container = 2131296602;
    public static final int discuss_view = 2131296603;
    public static final int discussview = 2131296604;
    /**
     * dymicview, dymicview_1 and dymicview_2 take 2131296608, 2131296609 and 2131296610 in a row,
     * so each suffixed form sits one and two above the base name; several other numbered families
     * below follow the same step.
     */
    public static final int dymicview = 2131296608;
    public static final int dymicview_1 = 2131296609;
    public static final int dymicview_2 = 2131296610;
    public static final int edit_query = 2131296620;
    /**
     * emptyLayout 2131296627, empty_layout 2131296630, empty_new_layout 2131296631 and
     * rl_empty_layout 2131297529 are all separate. A check for one of them will not match the
     * others.
     */
    public static final int emptyLayout = 2131296627;
    public static final int empty_iv = 2131296629;
    public static final int empty_layout = 2131296630;
    public static final int empty_new_layout = 2131296631;
    /**
     * empty_tv (2131296632) and tvEmpty (2131297871) are reversed-word pairs with values 1239
     * apart, and empty_iv (2131296629) and ivEmpty (2131296889) are likewise unrelated numbers.
     */
    public static final int empty_tv = 2131296632;
    public static final int end = 2131296636;
    public static final int errorLayout = 2131296640;
    public static final int errorTipTv = 2131296641;
    public static final int etv_write_comment_content = 2131296651;
    public static final int expand_activities_button = 2131296653;
    public static final int expanded_menu = 2131296654;
    public static final int feedback_tv = 2131296657;
    public static final int fill = 2131296658;
    public static final int fill_and_stroke = 2131296659;
    public static final int filled = 2131296662;
    public static final int fingerDragHelper = 2131296663;
    public static final int fit_center = 2131296669;
    public static final int fit_end = 2131296670;
    public static final int fit_start = 2131296671;
    public static final int fit_xy = 2131296672;
    public static final int fixed = 2131296674;
    public static final int fl_content = 2131296676;
    public static final int fl_discuss_like_container = 2131296678;
    public static final int fl_scroll_content = 2131296683;
    /**
     * flag_image_view_user_head 2131296685, circle_image_view_user_head 2131296478, iv_user_head
     * 2131297056 and iv_expert_topic_user_head 2131296955 are four different values despite the
     * shared user_head ending.
     */
    public static final int flag_image_view_user_head = 2131296685;
    public static final int flash_new_bean = 2131296686;
    public static final int flash_new_title = 2131296687;
    public static final int flash_news_pos = 2131296688;
    public static final int fm_center_progress_container = 2131296692;
    public static final int fm_image_show_origin_container = 2131296693;
    /**
     * fm_statusLayout, 2131296695, sits far from statusLayout (2131297718) and statusLayout2
     * (2131297719); only the last two are adjacent, with the 2 suffix adding one.
     */
    public static final int fm_statusLayout = 2131296695;
    public static final int fold_head = 2131296697;
    public static final int footer_layout = 2131296698;
    public static final int footer_view_no_more_ll = 2131296699;
    public static final int forever = 2131296700;
    public static final int fragmentContent = 2131296701;
    public static final int ghost_view = 2131296732;
    public static final int gif_view = 2131296734;
    public static final int glide_custom_view_target_tag = 2131296735;
    public static final int glide_tag = 2131296736;
    public static final int go_expert_tv = 2131296737;
    public static final int gone = 2131296738;
    public static final int grid = 2131296739;
    public static final int gridview = 2131296741;
    public static final int group_divider = 2131296742;
    public static final int group_item = 2131296743;
    public static final int group_recent = 2131296744;
    public static final int group_recommend = 2131296745;
    public static final int guess_image = 2131296755;
    public static final int head_click_container = 2131296758;
    public static final int head_container = 2131296759;
    public static final int head_item_view = 2131296760;
    /**
     * head_iv (2131296761), iv_head (2131296963), iv_header (2131296964), ivHeader (2131296892)
     * and civ_header (2131296479) are five distinct constants, and none of them is an alias of
     * another.
     */
    public static final int head_iv = 2131296761;
    public static final int head_view = 2131296763;
    public static final int header_layout = 2131296765;
    public static final int hidden_panel = 2131296769;
    public static final int home = 2131296775;
    public static final int hsre_hot_stock_recommend = 2131296777;
    public static final int icon = 2131296783;
    public static final int icon_group = 2131296803;
    public static final int id_footer_loading = 2131296837;
    /**
     * The four id_stickynavlayout_ constants are consecutive, 2131296838 to 2131296841, directly
     * after id_footer_loading at 2131296837.
     */
    public static final int id_stickynavlayout_indicator = 2131296838;
    public static final int id_stickynavlayout_innerscrollview = 2131296839;
    public static final int id_stickynavlayout_topview = 2131296840;
    public static final int id_stickynavlayout_viewpager = 2131296841;
    public static final int image = 2131296845;
    public static final int imageView = 2131296846;
    public static final int image_progress_text = 2131296847;
    public static final int image_progress_view = 2131296848;
    public static final int imgCloseButton = 2131296849;
    public static final int img_download = 2131296852;
    public static final int index_arrow = 2131296862;
    public static final int index_change = 2131296863;
    public static final int index_name = 2131296864;
    public static final int index_num = 2131296865;
    public static final int index_recycler_view = 2131296866;
    public static final int indicatorInside = 2131296867;
    public static final int indicator_ad_banner = 2131296868;
    public static final int info = 2131296871;
    public static final int invisible = 2131296873;
    public static final int italic = 2131296874;
    public static final int italics = 2131296875;
    public static final int item_touch_helper_previous_elevation = 2131296879;
    public static final int items = 2131296882;
    public static final int iv = 2131296883;
    public static final int ivComment = 2131296887;
    public static final int ivContent = 2131296888;
    public static final int ivEmpty = 2131296889;
    public static final int ivHeader = 2131296892;
    public static final int ivLike = 2131296896;
    public static final int ivMore = 2131296897;
    public static final int ivTag = 2131296900;
    /**
     * ivZan is 2131296905 while iv_zan further down is 2131297060, a difference of 155, so the
     * same words in two spellings are separate entries.
     */
    public static final int ivZan = 2131296905;
    /**
     * iv_article_img and its numbered forms 1 to 3 run from 2131296912 to 2131296915, each suffix
     * one above the previous field.
     */
    public static final int iv_article_img = 2131296912;
    public static final int iv_article_img1 = 2131296913;
    public static final int iv_article_img2 = 2131296914;
    public static final int iv_article_img3 = 2131296915;
    public static final int iv_back = 2131296916;
    public static final int iv_check = 2131296924;
    public static final int iv_check_status = 2131296925;
    public static final int iv_circle = 2131296927;
    public static final int iv_close = 2131296928;
    public static final int iv_close_id = 2131296929;
    public static final int iv_collect = 2131296930;
    public static final int iv_comment_bottom_right = 2131296931;
    /**
     * iv_corver (2131296932) and iv_cover (2131296933) are adjacent but distinct. Each spelling
     * must be kept exactly, because a reference by the other name compiles to a different number.
     */
    public static final int iv_corver = 2131296932;
    public static final int iv_cover = 2131296933;
    public static final int iv_cus_back = 2131296934;
    public static final int iv_discuss = 2131296936;
    public static final int iv_element_ad = 2131296938;
    public static final int iv_expert_topic_comment = 2131296953;
    /**
     * For each iv_expert_topic_ and tv_expert_topic_ base name that has a _reply form, the _reply
     * value is one higher: comment 2131296953 and 2131296954, user_head 2131296955 and 2131296956,
     * and further down created_at, saygood_num and user_name follow the same step.
     */
    public static final int iv_expert_topic_comment_reply = 2131296954;
    public static final int iv_expert_topic_user_head = 2131296955;
    public static final int iv_expert_topic_user_head_reply = 2131296956;
    public static final int iv_flag = 2131296960;
    public static final int iv_head = 2131296963;
    public static final int iv_header = 2131296964;
    public static final int iv_header_tag = 2131296965;
    public static final int iv_image_dialog = 2131296974;
    public static final int iv_image_dialog_close = 2131296975;
    /**
     * iv_item_hot_subject_11 sits at 2131296979, far from the tv_item_hot_subject_ run (2131298168
     * to 2131298173) with suffixes 12, 13, 21, 31, 32 and 33. The suffixes are not offsets, so no
     * value here can be worked out from another.
     */
    public static final int iv_item_hot_subject_11 = 2131296979;
    public static final int iv_left_pull = 2131296983;
    public static final int iv_menu_icon = 2131296996;
    public static final int iv_more_arrow = 2131296999;
    public static final int iv_oxhorn_suport = 2131297006;
    /**
     * iv_play1 and iv_play2 are 2131297014 and 2131297015, with iv_play_icon next at 2131297016.
     * There is no plain iv_play, unlike iv_video, whose 1 and 2 forms (2131297058, 2131297059)
     * follow the base at 2131297057.
     */
    public static final int iv_play1 = 2131297014;
    public static final int iv_play2 = 2131297015;
    public static final int iv_play_icon = 2131297016;
    public static final int iv_plus = 2131297017;
    public static final int iv_send = 2131297024;
    public static final int iv_share = 2131297026;
    public static final int iv_sort = 2131297028;
    public static final int iv_src = 2131297029;
    /**
     * iv_stock_sign, iv_stock_sign_1 and iv_stock_sign_2 run from 2131297035 to 2131297037, while
     * iv_us_stock_sign (2131297054) and tv_self_select_us_stock_sign (2131298357) are separate
     * values.
     */
    public static final int iv_stock_sign = 2131297035;
    public static final int iv_stock_sign_1 = 2131297036;
    public static final int iv_stock_sign_2 = 2131297037;
    public static final int iv_stock_type = 2131297038;
    public static final int iv_tab_red = 2131297040;
    public static final int iv_title = 2131297042;
    public static final int iv_top = 2131297043;
    public static final int iv_topic_detals_content_is_show_all = 2131297046;
    public static final int iv_topic_image = 2131297047;
    public static final int iv_topic_new_msg_tag = 2131297048;
    public static final int iv_topic_tags = 2131297051;
    public static final int iv_trade_type = 2131297052;
    public static final int iv_us_stock_sign = 2131297054;
    public static final int iv_user_head = 2131297056;
    public static final int iv_video = 2131297057;
    public static final int iv_video1 = 2131297058;
    public static final int iv_video2 = 2131297059;
    public static final int iv_zan = 2131297060;
    public static final int labeled = 2131297069;
    public static final int largeLabel = 2131297070;
    public static final int layout = 2131297072;
    public static final int left = 2131297075;
    /**
     * line1 and line3 differ by only one. There is no line2 constant, so the digit in the name is
     * not the value's offset.
     */
    public static final int line1 = 2131297077;
    public static final int line3 = 2131297078;
    public static final int listMode = 2131297081;
    public static final int list_item = 2131297084;
    public static final int liveLayout = 2131297086;
    public static final int live_content = 2131297087;
    public static final int ll = 2131297088;
    public static final int ll_bottom_bar = 2131297101;
    public static final int ll_comment_bottom_root = 2131297109;
    public static final int ll_content = 2131297112;
    public static final int ll_cover_vertical = 2131297114;
    public static final int ll_dealText = 2131297116;
    public static final int ll_focus_item = 2131297131;
    public static final int ll_from_to = 2131297132;
    public static final int ll_header = 2131297138;
    public static final int ll_header_content = 2131297139;
    public static final int ll_img_icons_end = 2131297145;
    public static final int ll_index_grid_item = 2131297146;
    public static final int ll_index_layout = 2131297147;
    public static final int ll_insert_fund = 2131297149;
    public static final int ll_insert_stock = 2131297150;
    public static final int ll_insert_topic = 2131297151;
    public static final int ll_key_value_view = 2131297157;
    public static final int ll_layout = 2131297158;
    public static final int ll_market_quotation_company_item = 2131297178;
    public static final int ll_market_quotation_industry_item = 2131297179;
    public static final int ll_post_topic_dynamic = 2131297189;
    public static final int ll_reply_me = 2131297190;
    public static final int ll_self_select_list_item = 2131297195;
    public static final int ll_stock = 2131297198;
    /**
     * ll_stock, ll_stock_1 and ll_stock_2 take 2131297198 to 2131297200, and ll_stock_detail_news
     * follows later at 2131297205.
     */
    public static final int ll_stock_1 = 2131297199;
    public static final int ll_stock_2 = 2131297200;
    public static final int ll_stock_detail_news = 2131297205;
    public static final int ll_topic_header = 2131297220;
    public static final int ll_topic_item = 2131297221;
    public static final int ll_topic_layout = 2131297222;
    public static final int ll_topic_title = 2131297224;
    public static final int ll_write_comment = 2131297248;
    public static final int ll_zuhe_container = 2131297249;
    public static final int loadErrorIv = 2131297251;
    public static final int loadText = 2131297252;
    public static final int load_again_button = 2131297253;
    public static final int load_over_text = 2131297254;
    public static final int loading = 2131297255;
    /**
     * loading_layout, 2131297259, is declared ahead of loadingLayout (2131297257) and
     * loadingProgressBar (2131297258), so the values drop by two here before climbing again.
     * loading_layout and loadingLayout are distinct constants two apart.
     */
    public static final int loading_layout = 2131297259;
    public static final int loadingLayout = 2131297257;
    public static final int loadingProgressBar = 2131297258;
    /**
     * mLine, mLine0 and mLine1 take 2131297273 to 2131297275, so mLine0 is the base plus one, not
     * plus zero. mTvMessage, mTvMessage01 and mTvMessage02 follow the same step at 2131297277 to
     * 2131297279.
     */
    public static final int mLine = 2131297273;
    public static final int mLine0 = 2131297274;
    public static final int mLine1 = 2131297275;
    public static final int mRlAll = 2131297276;
    public static final int mTvMessage = 2131297277;
    public static final int mTvMessage01 = 2131297278;
    public static final int mTvMessage02 = 2131297279;
    public static final int main_iv = 2131297281;
    public static final int masked = 2131297304;
    public static final int matrix = 2131297305;
    public static final int mentionedittext = 2131297307;
    public static final int message = 2131297308;
    public static final int mini = 2131297312;
    public static final int monospace = 2131297313;
    public static final int mtrl_child_content_container = 2131297315;
    public static final int mtrl_internal_children_alpha_tag = 2131297316;
    public static final int multiply = 2131297317;
    /**
     * name_tv (2131297326), tvName (2131297884) and tv_name (2131298275) are three unrelated
     * values.
     */
    public static final int name_tv = 2131297326;
    public static final int navigation_header_container = 2131297327;
    public static final int nce_niu_ren_card = 2131297328;
    public static final int negativeButton = 2131297329;
    public static final int noLive_view_head = 2131297335;
    public static final int none = 2131297340;
    public static final int normal = 2131297341;
    public static final int normal_with_tab_viewpager = 2131297342;
    public static final int not_net_hint_one = 2131297343;
    public static final int not_net_hint_two = 2131297344;
    public static final int not_net_iv = 2131297345;
    public static final int notification_background = 2131297346;
    public static final int notification_main_column = 2131297347;
    public static final int notification_main_column_container = 2131297348;
    /**
     * numIndicator 2131297350 and numIndicatorInside 2131297351 are adjacent, while
     * indicatorInside (2131296867) and circleIndicator (2131296477) stand apart; indicatorInside
     * and numIndicatorInside are not the same value.
     */
    public static final int numIndicator = 2131297350;
    public static final int numIndicatorInside = 2131297351;
    public static final int outline = 2131297358;
    public static final int packed = 2131297361;
    public static final int pager_ad_banner = 2131297362;
    public static final int parallax = 2131297363;
    public static final int parent = 2131297364;
    public static final int parentPanel = 2131297365;
    public static final int parent_matrix = 2131297366;
    public static final int percent = 2131297370;
    public static final int photo_view = 2131297375;
    public static final int picker_bottom_single = 2131297377;
    /**
     * picker_bottom_single is 2131297377, and the two picker_bottom_two_ constants follow at
     * 2131297378 and 2131297379. picker_line_bottom and picker_line_top continue the run to
     * 2131297381.
     */
    public static final int picker_bottom_two_1 = 2131297378;
    public static final int picker_bottom_two_2 = 2131297379;
    public static final int picker_line_bottom = 2131297380;
    public static final int picker_line_top = 2131297381;
    public static final int picker_ui_listview = 2131297382;
    public static final int pin = 2131297386;
    public static final int plain_item = 2131297387;
    public static final int play_icon_center = 2131297388;
    public static final int position = 2131297391;
    public static final int positiveButton = 2131297393;
    public static final int price_tv = 2131297395;
    public static final int progress_circular = 2131297400;
    public static final int progress_horizontal = 2131297401;
    public static final int progress_loading = 2131297402;
    public static final int progress_view = 2131297403;
    public static final int radio = 2131297464;
    public static final int rate_tv = 2131297469;
    public static final int read_view = 2131297474;
    /**
     * recently_view, recently_view_head, recnetly_recy, recommend_head_view, recommend_recy and
     * recommend_view fill 2131297479 to 2131297484 without a gap. Each name must be spelled
     * exactly as declared to reach its own number.
     */
    public static final int recently_view = 2131297479;
    public static final int recently_view_head = 2131297480;
    public static final int recnetly_recy = 2131297481;
    public static final int recommend_head_view = 2131297482;
    public static final int recommend_recy = 2131297483;
    public static final int recommend_view = 2131297484;
    /**
     * recycler_view 2131297495, index_recycler_view 2131296866 and template_recycler_view
     * 2131297769 are separate, so a match against recycler_view covers only that one value.
     */
    public static final int recycler_view = 2131297495;
    public static final int refresh = 2131297496;
    public static final int replyLayout = 2131297503;
    public static final int replyUserNick = 2131297504;
    public static final int retry = 2131297505;
    public static final int right = 2131297506;
    public static final int right_icon = 2131297508;
    public static final int right_side = 2131297509;
    public static final int rlBottom = 2131297511;
    public static final int rlContent = 2131297512;
    public static final int rl_comment_bottom_right = 2131297519;
    public static final int rl_empty_layout = 2131297529;
    public static final int rl_empty_root = 2131297530;
    public static final int rl_layout = 2131297535;
    public static final int rl_left = 2131297536;
    public static final int rl_recipientName_Id = 2131297558;
    public static final int rl_right = 2131297561;
    public static final int rl_title = 2131297574;
    public static final int rl_top_toolbar = 2131297578;
    public static final int rl_topic_details_header = 2131297579;
    /**
     * rlvComment is 2131297590 and rlv_comment is 2131297597, seven apart; rlvLayout at 2131297594
     * lies between them.
     */
    public static final int rlvComment = 2131297590;
    public static final int rlvLayout = 2131297594;
    public static final int rlv_column = 2131297596;
    public static final int rlv_comment = 2131297597;
    public static final int rlv_report = 2131297598;
    /**
     * rootView 2131297600, root_container 2131297601 and root_view 2131297602 are consecutive yet
     * distinct, so rootView and root_view are not interchangeable.
     */
    public static final int rootView = 2131297600;
    public static final int root_container = 2131297601;
    public static final int root_view = 2131297602;
    public static final int rv_dialog_menu = 2131297609;
    public static final int rv_stock_detail_list = 2131297624;
    public static final int rv_topic_list = 2131297625;
    public static final int save_image_matrix = 2131297627;
    public static final int save_non_transition_alpha = 2131297628;
    public static final int save_scale_type = 2131297629;
    public static final int screen = 2131297630;
    public static final int scrollIndicatorDown = 2131297633;
    public static final int scrollIndicatorUp = 2131297634;
    public static final int scrollView = 2131297635;
    public static final int scrollable = 2131297638;
    public static final int search_badge = 2131297639;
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
    public static final int setting_network_button = 2131297659;
    public static final int shareIcon = 2131297660;
    public static final int share_tv = 2131297661;
    public static final int shhxj_page_tab_pos = 2131297662;
    public static final int shortcut = 2131297663;
    public static final int sku_root_container = 2131297671;
    public static final int sku_view = 2131297672;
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
     * The five srl_classics_ constants take consecutive values, 2131297703 to 2131297707.
     */
    public static final int srl_classics_arrow = 2131297703;
    public static final int srl_classics_center = 2131297704;
    public static final int srl_classics_progress = 2131297705;
    public static final int srl_classics_title = 2131297706;
    public static final int srl_classics_update = 2131297707;
    public static final int st_template_vessel = 2131297715;
    public static final int start = 2131297717;
    public static final int statusLayout = 2131297718;
    public static final int statusLayout2 = 2131297719;
    public static final int stock = 2131297722;
    public static final int stretch = 2131297733;
    public static final int stroke = 2131297734;
    public static final int submenuarrow = 2131297735;
    public static final int submit_area = 2131297736;
    public static final int sun = 2131297739;
    public static final int sv_nested_scroll_view = 2131297741;
    public static final int swipe = 2131297745;
    /**
     * swipe 2131297745, swipeRefreshLayout 2131297746 and swipe_refresh_layout 2131297747 are
     * three distinct values. template_swipe_refresh_layout (2131297770) and refresh (2131297496)
     * are apart from them.
     */
    public static final int swipeRefreshLayout = 2131297746;
    public static final int swipe_refresh_layout = 2131297747;
    public static final int tabMode = 2131297750;
    public static final int tablayout_topic_dynamic = 2131297752;
    public static final int tabs = 2131297753;
    public static final int tagModeImage = 2131297754;
    public static final int tagModeText = 2131297755;
    public static final int tag_transition_group = 2131297761;
    public static final int tag_unhandled_key_event_manager = 2131297763;
    public static final int tag_unhandled_key_listeners = 2131297764;
    public static final int talent_fl_container = 2131297765;
    public static final int talent_recycle = 2131297766;
    public static final int tb_common_title_bar = 2131297767;
    public static final int template_recycler_view = 2131297769;
    public static final int template_swipe_refresh_layout = 2131297770;
    public static final int test_webview = 2131297771;
    public static final int text = 2131297772;
    public static final int text2 = 2131297773;
    public static final int textSpacerNoButtons = 2131297774;
    public static final int textSpacerNoTitle = 2131297775;
    public static final int text_input_password_toggle = 2131297778;
    public static final int textinput_counter = 2131297780;
    public static final int textinput_error = 2131297781;
    public static final int textinput_helper_text = 2131297782;
    public static final int thumbnail_iv = 2131297786;
    /**
     * time 2131297791, timeText 2131297792, tvTime 2131297904, tv_time 2131298467, tv_time1
     * 2131298468 and tv_time2 2131298469 are six separate constants with no shared value.
     */
    public static final int time = 2131297791;
    public static final int timeText = 2131297792;
    public static final int tipText = 2131297796;
    /**
     * title 2131297798, titleText 2131297802, title_tv 2131297816, tvTitle 2131297907 and tv_title
     * 2131298476 are all different values. titleView (2131297804), tv_title_view (2131298482) and
     * iv_title (2131297042) add three more.
     */
    public static final int title = 2131297798;
    public static final int titleDividerNoCustom = 2131297799;
    public static final int titleLayout = 2131297801;
    public static final int titleText = 2131297802;
    public static final int titleView = 2131297804;
    public static final int title_bar_left_ll = 2131297806;
    public static final int title_bar_middle_ll = 2131297807;
    public static final int title_bar_right_ll = 2131297808;
    public static final int title_line = 2131297812;
    public static final int title_template = 2131297815;
    public static final int title_tv = 2131297816;
    public static final int tl_tab = 2131297818;
    public static final int toolbar = 2131297819;
    public static final int top = 2131297820;
    public static final int topPanel = 2131297821;
    public static final int touch_outside = 2131297824;
    public static final int tranfer_view = 2131297837;
    public static final int transition_current_scene = 2131297838;
    public static final int transition_layout_save = 2131297839;
    public static final int transition_position = 2131297840;
    public static final int transition_scene_layoutid_cache = 2131297841;
    public static final int transition_transform = 2131297842;
    public static final int trimModeLength = 2131297843;
    public static final int trimModeLine = 2131297844;
    public static final int tv = 2131297846;
    public static final int tvAppoint = 2131297853;
    public static final int tvBar = 2131297854;
    public static final int tvCheck = 2131297860;
    public static final int tvComment = 2131297861;
    /**
     * tvCommentCount is 2131297862 and tv_comment_count is 2131297986, 124 apart, so the two
     * spellings of the same words are independent constants.
     */
    public static final int tvCommentCount = 2131297862;
    /**
     * tvCount 2131297867 and tv_count 2131298003 differ by 136, and both differ from count at
     * 2131296569.
     */
    public static final int tvCount = 2131297867;
    public static final int tvEmpty = 2131297871;
    /**
     * tvExpand 2131297873 and tv_expand 2131298069 are 196 apart.
     */
    public static final int tvExpand = 2131297873;
    /**
     * tvGo 2131297874 and tv_go 2131298099 are 225 apart; tv_goApp (2131298100) sits directly
     * after tv_go, not after tvGo.
     */
    public static final int tvGo = 2131297874;
    public static final int tvInput = 2131297876;
    public static final int tvMsg = 2131297883;
    public static final int tvName = 2131297884;
    public static final int tvNestBar = 2131297885;
    public static final int tvState = 2131297898;
    public static final int tvTime = 2131297904;
    public static final int tvTitle = 2131297907;
    public static final int tvZanCount = 2131297916;
    public static final int tv_a_item_change = 2131297917;
    public static final int tv_a_item_price = 2131297918;
    public static final int tv_adjust_group = 2131297923;
    public static final int tv_ah_item_name = 2131297926;
    public static final int tv_ah_item_rate = 2131297927;
    public static final int tv_article_pv = 2131297934;
    public static final int tv_article_src = 2131297935;
    public static final int tv_article_time = 2131297936;
    public static final int tv_article_title = 2131297937;
    public static final int tv_authtype = 2131297938;
    public static final int tv_bottom = 2131297951;
    public static final int tv_bottom_single_cancel = 2131297953;
    public static final int tv_bottom_single_confirm = 2131297954;
    public static final int tv_bottom_two_cancel = 2131297957;
    public static final int tv_bottom_two_confirm = 2131297958;
    public static final int tv_button = 2131297961;
    public static final int tv_cancel = 2131297967;
    public static final int tv_code = 2131297979;
    public static final int tv_collect = 2131297982;
    public static final int tv_column = 2131297983;
    public static final int tv_combination_des = 2131297984;
    public static final int tv_combination_title = 2131297985;
    public static final int tv_comment_count = 2131297986;
    public static final int tv_comment_edit = 2131297987;
    public static final int tv_comment_num = 2131297988;
    public static final int tv_commit = 2131297989;
    public static final int tv_content = 2131297998;
    public static final int tv_copy = 2131298002;
    public static final int tv_count = 2131298003;
    public static final int tv_cover_date = 2131298005;
    public static final int tv_cover_inout_num = 2131298006;
    public static final int tv_cover_inout_title = 2131298007;
    public static final int tv_cover_rest = 2131298008;
    public static final int tv_cus_title = 2131298013;
    public static final int tv_delete = 2131298018;
    public static final int tv_des = 2131298019;
    public static final int tv_desc = 2131298020;
    public static final int tv_dialog_notification_content = 2131298032;
    public static final int tv_dialog_notification_title = 2131298033;
    public static final int tv_discuss_count = 2131298037;
    public static final int tv_dynamic_content = 2131298038;
    public static final int tv_dynamic_title = 2131298039;
    public static final int tv_element_group_bottom = 2131298043;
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
    public static final int tv_fold_title = 2131298086;
    public static final int tv_from_tag = 2131298088;
    public static final int tv_go = 2131298099;
    public static final int tv_goApp = 2131298100;
    public static final int tv_go_dynamic_details = 2131298104;
    public static final int tv_go_reply = 2131298106;
    public static final int tv_go_top = 2131298107;
    public static final int tv_h_item_change = 2131298110;
    public static final int tv_h_item_price = 2131298111;
    public static final int tv_header = 2131298114;
    /**
     * The four tv_index_grid_item_ fields are consecutive, 2131298145 to 2131298148, while
     * ll_index_grid_item sits at 2131297146. Names sharing index_grid_item do not share a numeric
     * block.
     */
    public static final int tv_index_grid_item_change_1 = 2131298145;
    public static final int tv_index_grid_item_change_2 = 2131298146;
    public static final int tv_index_grid_item_name = 2131298147;
    public static final int tv_index_grid_item_num = 2131298148;
    public static final int tv_indicator = 2131298149;
    public static final int tv_item = 2131298160;
    public static final int tv_item_hot_subject_12 = 2131298168;
    public static final int tv_item_hot_subject_13 = 2131298169;
    public static final int tv_item_hot_subject_21 = 2131298170;
    public static final int tv_item_hot_subject_31 = 2131298171;
    public static final int tv_item_hot_subject_32 = 2131298172;
    public static final int tv_item_hot_subject_33 = 2131298173;
    public static final int tv_key_value_view_colon = 2131298187;
    public static final int tv_key_value_view_key = 2131298188;
    public static final int tv_key_value_view_value = 2131298189;
    public static final int tv_left_pull = 2131298198;
    public static final int tv_length = 2131298204;
    public static final int tv_market_company_item_change_rate = 2131298247;
    public static final int tv_market_company_item_price = 2131298248;
    public static final int tv_market_industry_item_change_rate = 2131298250;
    public static final int tv_market_industry_item_company_change = 2131298251;
    public static final int tv_market_industry_item_company_name = 2131298252;
    public static final int tv_market_industry_item_name = 2131298253;
    public static final int tv_menu_title = 2131298262;
    public static final int tv_more = 2131298270;
    public static final int tv_name = 2131298275;
    public static final int tv_nest_count = 2131298279;
    public static final int tv_not_save = 2131298283;
    public static final int tv_plan_mame = 2131298297;
    public static final int tv_postion_range = 2131298302;
    public static final int tv_read_count = 2131298323;
    public static final int tv_recent = 2131298324;
    public static final int tv_recommend = 2131298326;
    public static final int tv_replyme = 2131298329;
    public static final int tv_report = 2131298330;
    public static final int tv_save = 2131298350;
    public static final int tv_say_good = 2131298353;
    public static final int tv_self_select_stock_code = 2131298355;
    public static final int tv_self_select_stock_name = 2131298356;
    public static final int tv_self_select_us_stock_sign = 2131298357;
    public static final int tv_shhxj_title_bar = 2131298363;
    public static final int tv_sign = 2131298365;
    public static final int tv_source_from = 2131298366;
    public static final int tv_src = 2131298370;
    public static final int tv_src1 = 2131298371;
    public static final int tv_src2 = 2131298372;
    /**
     * tv_stock_change and its _1 and _2 forms are 2131298377 to 2131298379. tv_stock_code then
     * jumps to 2131298383 and tv_stock_name to 2131298414, and no constant here uses the values
     * between them.
     */
    public static final int tv_stock = 2131298375;
    public static final int tv_stock_change = 2131298377;
    public static final int tv_stock_change_1 = 2131298378;
    public static final int tv_stock_change_2 = 2131298379;
    public static final int tv_stock_code = 2131298383;
    public static final int tv_stock_name = 2131298414;
    public static final int tv_stock_name_1 = 2131298415;
    public static final int tv_stock_name_2 = 2131298416;
    public static final int tv_stock_price = 2131298419;
    public static final int tv_stock_sell_buy_type = 2131298432;
    public static final int tv_sty = 2131298438;
    public static final int tv_subtitle = 2131298442;
    public static final int tv_sum_rate = 2131298443;
    public static final int tv_sure = 2131298445;
    public static final int tv_tab_title = 2131298448;
    /**
     * tv_talen_target_money and the eight tv_talent_ fields after it fill 2131298449 to 2131298457
     * without a gap. Each name has to be kept exactly as declared, since callers compile against
     * these spellings.
     */
    public static final int tv_talen_target_money = 2131298449;
    public static final int tv_talent_buy_money = 2131298450;
    public static final int tv_talent_des = 2131298451;
    public static final int tv_talent_stock_code = 2131298452;
    public static final int tv_talent_stock_from = 2131298453;
    public static final int tv_talent_stock_name = 2131298454;
    public static final int tv_talent_stock_price = 2131298455;
    public static final int tv_talent_stock_time = 2131298456;
    public static final int tv_talent_stock_to = 2131298457;
    public static final int tv_text = 2131298461;
    public static final int tv_tiezi_from_tag = 2131298466;
    public static final int tv_time = 2131298467;
    public static final int tv_time1 = 2131298468;
    public static final int tv_time2 = 2131298469;
    public static final int tv_tip = 2131298472;
    public static final int tv_tip_off_name = 2131298473;
    public static final int tv_tips = 2131298475;
    public static final int tv_title = 2131298476;
    public static final int tv_title1 = 2131298477;
    public static final int tv_title2 = 2131298478;
    public static final int tv_title_view = 2131298482;
    public static final int tv_toast_content = 2131298490;
    public static final int tv_top = 2131298491;
    public static final int tv_top_attention = 2131298492;
    public static final int tv_topic_attention = 2131298498;
    public static final int tv_topic_content = 2131298504;
    /**
     * tv_topic_des through tv_topic_title take ten consecutive values, 2131298506 to 2131298515,
     * while tv_topic_content two lines up stands at 2131298504 with 2131298505 unused.
     */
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
    public static final int tv_version = 2131298553;
    public static final int tv_video_title = 2131298554;
    public static final int tv_week_rate = 2131298556;
    public static final int tv_words_desc = 2131298559;
    public static final int tv_words_name = 2131298560;
    /**
     * tv_write_comment_cancle 2131298561 and tv_write_comment_send 2131298562 are adjacent, while
     * etv_write_comment_content (2131296651) and ll_write_comment (2131297248) sit elsewhere in
     * the range.
     */
    public static final int tv_write_comment_cancle = 2131298561;
    public static final int tv_write_comment_send = 2131298562;
    public static final int tv_zuhe_detail = 2131298573;
    public static final int type = 2131298585;
    public static final int uniform = 2131298586;
    public static final int unlabeled = 2131298587;
    public static final int up = 2131298588;
    public static final int vCircle = 2131298594;
    public static final int vDotsView = 2131298595;
    public static final int v_cut_line = 2131298602;
    public static final int v_divider = 2131298604;
    public static final int v_expert_topic_header_title_line = 2131298615;
    public static final int v_go_top_line = 2131298617;
    public static final int v_line_bottom = 2131298621;
    public static final int v_line_top = 2131298622;
    public static final int v_scroll_view = 2131298627;
    public static final int v_sty_line = 2131298628;
    public static final int v_talent_focus = 2131298629;
    public static final int video_play_container = 2131298638;
    public static final int video_play_map = 2131298639;
    public static final int video_view = 2131298640;
    /**
     * viewPager 2131298647 and view_pager 2131298669 are 22 apart. normal_with_tab_viewpager
     * (2131297342) and id_stickynavlayout_viewpager (2131296841) are further separate values.
     */
    public static final int viewPager = 2131298647;
    public static final int view_adjust_group = 2131298648;
    public static final int view_base_map = 2131298651;
    public static final int view_focusbtn = 2131298659;
    public static final int view_line_bottom = 2131298665;
    public static final int view_offset_helper = 2131298668;
    public static final int view_pager = 2131298669;
    public static final int view_recommend_users = 2131298674;
    public static final int view_stock_baseinfo = 2131298678;
    public static final int view_users = 2131298683;
    /**
     * visible 2131298685, invisible 2131296873 and gone 2131296738 are plain ints whose numbers
     * bear no relation to one another; the class groups them in no way.
     */
    public static final int visible = 2131298685;
    public static final int voiceIcon = 2131298688;
    public static final int vp_comment = 2131298709;
    public static final int vp_news = 2131298716;
    public static final int vp_topic_dynamic = 2131298718;
    public static final int webview_progress = 2131298725;
    /**
     * wrap 2131298738 and wrap_content 2131298739 are neighbours but distinct.
     */
    public static final int wrap = 2131298738;
    public static final int wrap_content = 2131298739;
    /**
     * wv_stock_web_view holds the largest value in the class, 2131298742. That is 16184905 below
     * Integer.MAX_VALUE (2147483647), so every value here is a positive int. test_webview
     * (2131297771) is a separate constant.
     */
    public static final int wv_stock_web_view = 2131298742;
}
