package app.stock.mobile.modules.community;

/**
 * Layout ids of the community screens.
 * Each value is looked up by name in the app's R.layout, so a name whose resource is not defined
 * reads 0.
 */
public final class ResLayouts {

    public static final int shhxj_community_item_detail_comment = id("shhxj_community_item_detail_comment");

    private ResLayouts() {
    }

    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.layout.class, name);
    }
}
