package app.stock.sdk.module.community;

/**
 * Layout ids of the community screens.
 * Each value is looked up by name in the app's R.layout, so a name whose resource is not defined
 * reads 0.
 */
public final class LayoutIds {

    public static final int shhxj_community_activity_content_detail = id("shhxj_community_activity_content_detail");

    private LayoutIds() {
    }

    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.layout.class, name);
    }
}
