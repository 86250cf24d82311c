// Stand-in for lite-orm's LiteOrm (the short name the code imports): keeps the rows in memory
// per class, for the life of the process, instead of in an SQLite file.
package h.k.a;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import h.k.a.b.b;
import h.k.a.b.d.d_2;

/** One store per database name; rows are kept per class in insertion order. */
public class a {
    private static final Map<String, a> STORES = new HashMap<>();
    private final Map<Class<?>, List<Object>> rows = new HashMap<>();

    /** Opens (or reuses) the store named by the config. */
    public static synchronized a a(b config) {
        String name = config.c == null ? "" : config.c;
        a store = STORES.get(name);
        if (store == null) {
            store = new a();
            STORES.put(name, store);
        }
        return store;
    }

    private synchronized List<Object> table(Class<?> cls) {
        List<Object> list = rows.get(cls);
        if (list == null) {
            list = new ArrayList<>();
            rows.put(cls, list);
        }
        return list;
    }

    /** Saves one row; returns the number of rows saved. */
    public synchronized long a(Object row) {
        if (row == null) {
            return -1;
        }
        table(row.getClass()).add(row);
        return 1;
    }

    /** Saves every row; returns the number saved. */
    public synchronized int a(Collection<?> rows) {
        int n = 0;
        for (Object row : rows) {
            if (a(row) > 0) {
                n++;
            }
        }
        return n;
    }

    /** All rows of a class. */
    @SuppressWarnings("unchecked")
    public synchronized <T> ArrayList<T> a(Class<T> cls) {
        return new ArrayList<>((List<T>) table(cls));
    }

    /** Rows of the query's class whose field (the "field=?" clause) equals the first value. */
    @SuppressWarnings("unchecked")
    public synchronized <T> ArrayList<T> a(d_2<T> query) {
        ArrayList<T> out = new ArrayList<>();
        String field = query.b == null ? null : query.b.replace("=?", "").trim();
        String value = query.c != null && query.c.length > 0 ? query.c[0] : null;
        for (Object row : table(query.a)) {
            if (field == null || matches(row, field, value)) {
                out.add((T) row);
            }
        }
        return out;
    }

    private static boolean matches(Object row, String field, String value) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                Object v = f.get(row);
                return v == null ? value == null : String.valueOf(v).equals(value);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return false;
            }
        }
        return false;
    }

    /** Deletes every row of a class; returns how many were deleted. */
    public synchronized int b(Class<?> cls) {
        List<Object> list = table(cls);
        int n = list.size();
        list.clear();
        return n;
    }

    /** Deletes one row; returns the number deleted. */
    public synchronized int b(Object row) {
        return row != null && table(row.getClass()).remove(row) ? 1 : 0;
    }
}
