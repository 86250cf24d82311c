package app.res;

/**
 * Drawable ids of the verified-user flags.
 * Each value is looked up by name in the app's R.drawable, so a name whose resource is not defined
 * reads 0.
 */
public final class Drawables {

    public static final int shhxj_common_blue_v = id("shhxj_common_blue_v");
    public static final int shhxj_common_yellow_v = id("shhxj_common_yellow_v");

    private Drawables() {
    }

    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.drawable.class, name);
    }
}
