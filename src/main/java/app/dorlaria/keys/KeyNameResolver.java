package app.dorlaria.keys;

/**
 * Names under which the gateway keys are stored in preferences. A name is used as given; a
 * missing name stands for the empty one.
 */
public class KeyNameResolver {

    public static String resolve(String name) {
        return name == null ? "" : name;
    }
}
