package app.stock.client.core.market;

/**
 * Array resource identifiers, taken by name from com.jd.jt2.R.array when the class loads (0 where
 * the build defines no such resource), so callers read them at run time instead of inlining them.
 */
public final class ArrayRes {
    public static final int us_stock_detail_pie = id("us_stock_detail_pie");

    private ArrayRes() {
    }

    private static int id(String name) {
        return app.res.ResLookup.id(com.jd.jt2.R.array.class, name);
    }
}
