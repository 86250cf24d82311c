package lib.main.app.base;

/**
 * Text ids of the update notification.
 * Each value is looked up by name in the app's R.string, so a name whose resource is not defined
 * reads 0.
 */
public final class Strings {

    public static final int app_name = id("app_name");
    public static final int version_download_complete_label = id("version_download_complete_label");
    public static final int version_download_fail_label = id("version_download_fail_label");
    public static final int version_downloading_label = id("version_downloading_label");

    private Strings() {
    }

    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.string.class, name);
    }
}
