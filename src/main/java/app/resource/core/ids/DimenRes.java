package app.resource.core.ids;

/**
 * Dimension ids of the title bar.
 * Each value is looked up by name in the app's R.dimen, so a name whose resource is not defined
 * reads 0.
 */
public final class DimenRes {

    public static final int stock_title_bar_middle_font_size = id("stock_title_bar_middle_font_size");

    private DimenRes() {
    }

    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.dimen.class, name);
    }
}
