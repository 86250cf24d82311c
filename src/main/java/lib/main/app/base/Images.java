package lib.main.app.base;

/**
 * Image ids of the update notification.
 * Each value is looked up by name in the app's R.drawable, so a name whose resource is not defined
 * reads 0.
 */
public final class Images {

    public static final int ic_app_logo = id("ic_app_logo");

    private Images() {
    }

    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.drawable.class, name);
    }
}
