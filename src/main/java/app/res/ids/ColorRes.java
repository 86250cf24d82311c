package app.res.ids;

/**
 * Colour ids of the community texts.
 * Each value is looked up by name in the app's R.color, so a name whose resource is not defined
 * reads 0.
 */
public final class ColorRes {

    public static final int shhxj_color_level_one = id("shhxj_color_level_one");
    public static final int transaction = id("transaction");

    private ColorRes() {
    }

    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.color.class, name);
    }
}
