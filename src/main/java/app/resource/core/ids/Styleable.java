package app.resource.core.ids;

/**
 * Attribute set of the like view.
 * Each value is looked up by name in the app's R.styleable, so a name whose resource is not defined
 * reads null (an attribute set) or 0 (an index).
 */
public final class Styleable {

    public static final int[] ZanView = (int[]) value("ZanView");
    public static final int ZanView_zan_hasAnim = id("ZanView_zan_hasAnim");
    public static final int ZanView_zan_normal_res = id("ZanView_zan_normal_res");
    public static final int ZanView_zan_selected_res = id("ZanView_zan_selected_res");

    private Styleable() {
    }

    private static Object value(String name) {
        return app.res.ResLookup.value(com.jd.jt2.R.styleable.class, name);
    }

    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.styleable.class, name);
    }
}
