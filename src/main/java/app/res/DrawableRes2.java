/*
 * Maps names to int image ids as public static final fields of a final class with no methods or
 * instance state, so callers read them through the class name, for example
 * DrawableRes2.arrow_up_red. Fields given a literal in their declaration are compile-time
 * constants. The blank finals get their values in the static initializer when the class is
 * initialized. Only the literal ones can appear as switch case labels or annotation values.
 */
package app.res;

/**
 * 设置图片的id
 */
public final class DrawableRes2 {

    /**
     * Declared blank and given the values 2131624135 to 2131624137 at the end of the static
     * initializer. Each read therefore goes through the field at run time instead of using a
     * number copied into the caller.
     */
    public static final int shhxj_frame_img_no_data;
    public static final int shhxj_frame_img_no_network;
    public static final int shhxj_frame_img_exception;

    /**
     * A final field with a literal initializer is a constant, so javac copies the number into
     * every class that reads it. After a value here changes, each class that uses it keeps the old
     * number until it is recompiled.
     */
    public static final int arrow_down_green = 2131623937;
    public static final int arrow_down_red = 2131623938;
    public static final int arrow_right = 2131623939;
    public static final int arrow_right_blue = 2131623940;
    /**
     * The values are not contiguous: 2131623941 lies between arrow_right_blue and arrow_up_green
     * and has no name here, so stepping from one field to the next by adding 1 does not work.
     */
    public static final int arrow_up_green = 2131623942;
    public static final int arrow_up_red = 2131623943;
    public static final int collected = 2131623945;
    public static final int detail_anim_green = 2131623949;
    public static final int detail_anim_red = 2131623950;
    public static final int hot = 2131623965;
    public static final int ic_account_selected = 2131623966;

    /**
     * 应用Logo
     */
    public static final int ic_app_logo = 2131623969;
    public static final int ic_article_bg = 2131623977;
    public static final int ic_checked = 2131623978;
    public static final int ic_common_back = 2131623980;
    public static final int ic_common_back_white = 2131623981;
    public static final int ic_common_close = 2131623982;
    public static final int ic_common_no_data = 2131623983;
    /**
     * Assigned 2131623985 in the static initializer, between ic_common_no_data (2131623983) and
     * ic_dialog_notification_arrow_right (2131623987). It is not a constant expression, so a
     * switch case on it does not compile.
     */
    public static final int ic_default_head;

    public static final int ic_dialog_notification_arrow_right = 2131623987;
    public static final int ic_discuss_left_button_bg = 2131623988;
    public static final int ic_discuss_left_thum = 2131623989;
    public static final int ic_discuss_left_thum_r = 2131623990;
    public static final int ic_discuss_right_button_bg = 2131623991;
    public static final int ic_discuss_right_thum = 2131623992;
    public static final int ic_discuss_right_thum_r = 2131623993;
    /**
     * Each tab position has a normal and a pressed id that differ by exactly 1: left 2131623999
     * and 2131624000, middle 2131624001 and 2131624002, right 2131624003 and 2131624004.
     */
    public static final int ic_header_tab_left_normal_bg = 2131623999;
    public static final int ic_header_tab_left_pressed_bg = 2131624000;
    public static final int ic_header_tab_middle_normal_bg = 2131624001;
    public static final int ic_header_tab_middle_pressed_bg = 2131624002;
    public static final int ic_header_tab_right_normal_bg = 2131624003;
    public static final int ic_header_tab_right_pressed_bg = 2131624004;
    public static final int ic_image_dialog = 2131624007;

    public static final int ic_jd_stock = 2131624009;

    public static final int ic_left_pull_arrow = 2131624013;
    public static final int ic_login_close = 2131624015;
    public static final int ic_menu_comment = 2131624017;
    public static final int ic_navigation_more = 2131624020;
    public static final int ic_person_header_empty = 2131624024;
    public static final int ic_search_right_black = 2131624030;
    public static final int ic_self_arrow_down_normal = 2131624032;
    public static final int ic_self_arrow_down_pressed = 2131624033;
    public static final int ic_self_arrow_up_normal = 2131624034;
    public static final int ic_self_arrow_up_pressed = 2131624035;
    public static final int ic_server_phone = 2131624040;
    public static final int ic_share_black = 2131624041;
    public static final int ic_stock_remind_bell = 2131624047;
    public static final int ic_unchecked = 2131624056;
    //默认的广告
    public static final int ic_version_ad_default = 2131624057;
    public static final int ic_version_ad_default_dis = 2131624058;
    public static final int icon_b_refresh = 2131624061;
    public static final int icon_bottom_comment = 2131624062;
    public static final int icon_bottom_share = 2131624063;
    public static final int icon_close_dialog = 2131624064;
    //收藏后的图片
    public static final int icon_collected = 2131624066;
    public static final int icon_edit_clear = 2131624069;
    public static final int icon_header_arrow_down = 2131624074;
    public static final int icon_report_selected = 2131624083;
    public static final int icon_report_unselected = 2131624084;
    //右小箭头
    public static final int icon_right_arrow = 2131624085;
    public static final int icon_uncollected = 2131624095;
    /**
     * The five joy ids are consecutive, so joyN equals joy0 plus N for N from 0 to 4; for example
     * joy3 is 2131624100 + 3 = 2131624103.
     */
    public static final int joy0 = 2131624100;
    public static final int joy1 = 2131624101;
    public static final int joy2 = 2131624102;
    public static final int joy3 = 2131624103;
    public static final int joy4 = 2131624104;
    public static final int search = 2131624116;
    public static final int self_select_fund_sign_bg = 2131624117;
    /**
     * Blank finals set to the consecutive values 2131624118 to 2131624121, right after the
     * constant self_select_fund_sign_bg (2131624117).
     */
    public static final int self_select_hk_stock_sign_bg;
    public static final int self_select_sh_stock_sign_bg;
    public static final int self_select_sz_stock_sign_bg;
    public static final int self_select_us_stock_sign_bg;
    public static final int shadow_bottom;
    public static final int shadow_left;
    public static final int shadow_right;


    public static final int shhxj_common_notify_green = 2131624127;

    public static final int shhxj_common_notify_red = 2131624128;
    public static final int shhxj_common_stock_sort_down = 2131624129;


    public static final int shhxj_common_stock_sort_no = 2131624130;
    public static final int shhxj_common_stock_sort_up = 2131624131;

    static {
        // Each blank final above must be assigned here exactly once; leaving one out or assigning
        // it twice fails compilation, so a new blank field needs its own line in this block.
        ic_default_head = 2131623985;
        self_select_hk_stock_sign_bg = 2131624118;
        self_select_sh_stock_sign_bg = 2131624119;
        self_select_sz_stock_sign_bg = 2131624120;
        self_select_us_stock_sign_bg = 2131624121;
        shadow_bottom = 2131624122;
        shadow_left = 2131624123;
        shadow_right = 2131624124;
        shhxj_frame_img_exception = 2131624135;
        shhxj_frame_img_no_data = 2131624136;
        shhxj_frame_img_no_network = 2131624137;
    }

}
