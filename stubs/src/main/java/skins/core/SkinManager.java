// Stand-in for the skin-loading library the app switches its night skin with (under the name the
// code imports): it only remembers which skin was asked for; no resources are swapped.
package skins.core;

public class SkinManager {

    private static final SkinManager INSTANCE = new SkinManager();

    /** Name of the loaded skin, or "" for the default theme. */
    private String skinName = "";

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    /** Loads the named skin with the given loading strategy; the listener may be null. */
    public void loadSkin(String name, Object listener, int strategy) {
        skinName = name == null ? "" : name;
    }

    public void restoreDefaultTheme() {
        skinName = "";
    }
}
