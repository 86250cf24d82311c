/*
 * Resolves layout resource ids by their names when the class initializes, through ResLookup on
 * R.layout. Each field holds the id the build assigned, or 0 when no layout of that name exists.
 * The fields are computed once, in declaration order. A missing name never throws, so the 0
 * reaches whichever code uses the field.
 */
package app.res.ids;

/**
 * Layout ids of the info, community and detail screens.
 * Each value is looked up by name in the app's R.layout, so a name whose resource is not defined
 * reads 0.
 */
public final class LayoutRes {

    /**
     * 0 is not a valid resource id, so a caller can test for 0 before it inflates.
     */
    public static final int activity_file_display = id("activity_file_display");
    public static final int dialog_write_comment = id("dialog_write_comment");
    public static final int fragment_nested_news_flash = id("fragment_nested_news_flash");
    public static final int fragment_sliding_extra = id("fragment_sliding_extra");
    /**
     * Names are matched as strings, so renaming a layout file needs the same change here;
     * otherwise the field silently reads 0 instead of failing to compile.
     */
    public static final int item_column = id("item_column");
    public static final int item_news_flash = id("item_news_flash");
    public static final int item_report = id("item_report");
    /**
     * The string must equal the generated R field name exactly, which here starts with a digit
     * after the prefix.
     */
    public static final int layout_24h_hot_list = id("layout_24h_hot_list");
    public static final int layout_custom_list = id("layout_custom_list");
    public static final int layout_custom_simple_list = id("layout_custom_simple_list");
    public static final int mark_view_expert_index = id("mark_view_expert_index");
    public static final int shhxj_activity_video_player = id("shhxj_activity_video_player");
    public static final int shhxj_community_ad_banner_item_view = id("shhxj_community_ad_banner_item_view");
    public static final int shhxj_community_ad_banner_picture_view = id("shhxj_community_ad_banner_picture_view");
    public static final int shhxj_community_article_single_picture_view = id("shhxj_community_article_single_picture_view");
    public static final int shhxj_community_article_three_picture_view = id("shhxj_community_article_three_picture_view");
    public static final int shhxj_community_article_title_map_view = id("shhxj_community_article_title_map_view");
    public static final int shhxj_community_collection_single_picture_view = id("shhxj_community_collection_single_picture_view");
    public static final int shhxj_community_dialog_report_menu = id("shhxj_community_dialog_report_menu");
    public static final int shhxj_community_fragment_community_common = id("shhxj_community_fragment_community_common");
    /**
     * Each lookup is a separate reflective getField call, all made during class initialization.
     */
    public static final int shhxj_community_item_combination = id("shhxj_community_item_combination");
    public static final int shhxj_community_item_live = id("shhxj_community_item_live");
    public static final int shhxj_community_item_live_room_tips = id("shhxj_community_item_live_room_tips");
    public static final int shhxj_community_item_sku_discuss = id("shhxj_community_item_sku_discuss");
    public static final int shhxj_community_item_transfer = id("shhxj_community_item_transfer");
    public static final int shhxj_community_pics_view = id("shhxj_community_pics_view");
    public static final int shhxj_community_single_video_view = id("shhxj_community_single_video_view");
    public static final int shhxj_community_talent_card_view = id("shhxj_community_talent_card_view");
    public static final int shhxj_community_topic_banner_item_view = id("shhxj_community_topic_banner_item_view");
    public static final int shhxj_community_topic_item_view = id("shhxj_community_topic_item_view");
    public static final int shhxj_community_video_card_item_view = id("shhxj_community_video_card_item_view");
    /**
     * Every name, whatever its prefix, is looked up in the single class com.jd.jt2.R.layout.
     */
    public static final int shhxj_core_common_titlebar_layout = id("shhxj_core_common_titlebar_layout");
    public static final int shhxj_core_fragment_community_bottom = id("shhxj_core_fragment_community_bottom");
    public static final int shhxj_core_swipeback_layout = id("shhxj_core_swipeback_layout");
    public static final int shhxj_view_news = id("shhxj_view_news");
    public static final int shhxj_view_recommend_users_item = id("shhxj_view_recommend_users_item");
    public static final int shhxj_view_title_bar = id("shhxj_view_title_bar");
    public static final int shhxj_view_title_bar_image = id("shhxj_view_title_bar_image");
    public static final int view_focus = id("view_focus");
    public static final int view_plan_item = id("view_plan_item");
    public static final int view_recently_users = id("view_recently_users");
    public static final int view_recently_users_item = id("view_recently_users_item");
    /**
     * A field declared further down is still computed with the rest when the class first loads,
     * not when it is first read.
     */
    public static final int view_zuhe_item = id("view_zuhe_item");

    /**
     * Private, because the class only holds constants and is never instantiated.
     */
    private LayoutRes() {
    }

    /**
     * Delegates to ResLookup.id, which yields 0 when the field is missing, not accessible or not
     * an Integer.
     */
    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.layout.class, name);
    }
}
