// Stand-in for lite-orm's QueryBuilder (the short name the code imports): a query on one class.
package h.k.a.b.d;

/** A query over the rows of one class, narrowed by a "field=?" clause and its argument. */
public class d_2<T> {
    public final Class<T> a;
    public String b;
    public String[] c;

    public d_2(Class<T> cls) {
        a = cls;
    }

    /** Sets the where clause and the values that fill its ? placeholders. */
    public d_2<T> a(String where, Object[] args) {
        b = where;
        c = args == null ? null : new String[args.length];
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                c[i] = args[i] == null ? null : String.valueOf(args[i]);
            }
        }
        return this;
    }
}
