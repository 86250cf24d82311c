package app.res.dimen;

/**
 * Layout ids of the comment detail screen.
 * Each value is looked up by name in the app's R.layout, so a name whose resource is not defined
 * reads 0.
 */
public final class LayoutIds {

    public static final int shhxj_community_dialog_more_menu = id("shhxj_community_dialog_more_menu");
    public static final int shhxj_community_header_comment_detail = id("shhxj_community_header_comment_detail");
    public static final int shhxj_community_item_detail_comment = id("shhxj_community_item_detail_comment");
    public static final int shhxj_community_view_comment_empty = id("shhxj_community_view_comment_empty");

    private LayoutIds() {
    }

    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.layout.class, name);
    }
}
