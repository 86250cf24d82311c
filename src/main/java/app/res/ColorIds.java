package app.res;

/**
 * Colour ids of the comment texts.
 * Each value is looked up by name in the app's R.color, so a name whose resource is not defined
 * reads 0.
 */
public final class ColorIds {

    public static final int shhxj_color_level_two = id("shhxj_color_level_two");

    private ColorIds() {
    }

    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.color.class, name);
    }
}
