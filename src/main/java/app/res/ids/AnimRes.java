package app.res.ids;

/**
 * Window animation styles.
 * Each value is looked up by name in the app's R.style, so a name whose resource is not defined
 * reads 0.
 */
public final class AnimRes {

    public static final int AnimBottom = id("AnimBottom");

    private AnimRes() {
    }

    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.style.class, name);
    }
}
