package app.res;

/**
 * Layout ids of the frame widgets.
 * Each value is looked up by name in the app's R.layout, so a name whose resource is not defined
 * reads 0.
 */
public final class Layouts {

    public static final int view_circleview_with_flag = id("view_circleview_with_flag");

    private Layouts() {
    }

    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.layout.class, name);
    }
}
