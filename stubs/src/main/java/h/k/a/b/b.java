// Stand-in for lite-orm's DataBaseConfig (the short name the code imports): which database to open.
package h.k.a.b;

import android.content.Context;

/** Settings for opening a store: the context, the database name, debug flag, version, upgrade listener. */
public class b {
    public Context a;
    public boolean b;
    public String c;
    public int d = 1;
    public Object e;

    public b(Context context, String dbName) {
        a = context != null ? context.getApplicationContext() : null;
        c = dbName;
    }
}
