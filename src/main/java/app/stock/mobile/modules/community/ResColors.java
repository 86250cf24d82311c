package app.stock.mobile.modules.community;

/**
 * Colour ids of the community screens.
 * Each value is looked up by name in the app's R.color, so a name whose resource is not defined
 * reads 0.
 */
public final class ResColors {

    public static final int shhxj_color_level_one = id("shhxj_color_level_one");
    public static final int shhxj_color_orange = id("shhxj_color_orange");

    private ResColors() {
    }

    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.color.class, name);
    }
}
