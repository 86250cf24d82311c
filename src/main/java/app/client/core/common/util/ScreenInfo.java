package app.client.core.common.util;

/**
 * The screen's size in pixels and its density, as WebViewUtils.getScreenInfo reads them.
 */
public class ScreenInfo {
    public final int width;
    public final int height;
    public final float density;

    public ScreenInfo(int width, int height, float density) {
        this.width = width;
        this.height = height;
        this.density = density;
    }
}
