package app.stock.sdk.module.community;

/**
 * Drawable ids of the community screens.
 * Each value is looked up by name in the app's R.drawable, so a name whose resource is not defined
 * reads 0.
 */
public final class DrawableIds {

    public static final int shhxj_common_ic_titlebar_report = id("shhxj_common_ic_titlebar_report");
    public static final int shhxj_community_ic_comment_bottom = id("shhxj_community_ic_comment_bottom");

    private DrawableIds() {
    }

    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.drawable.class, name);
    }
}
