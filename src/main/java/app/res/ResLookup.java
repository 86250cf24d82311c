package app.res;

/**
 * Reads a resource id of the built R by its name, for the tables that name resources that have no
 * fixed number: 0 (or null) where the build defines no such resource.
 */
public final class ResLookup {
    private ResLookup() {
    }

    /** The field's value (an int id, or an int[] for a styleable group), or null. */
    public static Object value(Class<?> rType, String name) {
        try {
            return rType.getField(name).get(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    /** The field's int id, or 0. */
    public static int id(Class<?> rType, String name) {
        Object value = value(rType, name);
        return value instanceof Integer ? (Integer) value : 0;
    }
}
