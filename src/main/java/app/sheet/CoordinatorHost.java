package app.sheet;

/**
 * A sheet that hosts scrolling content; its edge delegate reports when the content reaches its top
 * or bottom edge, and is switched off where the content reports its edges itself.
 */
public interface CoordinatorHost {

    EdgeDelegate getEdgeDelegate();

    interface EdgeDelegate {
        void setEnabled(boolean enabled);
    }
}
