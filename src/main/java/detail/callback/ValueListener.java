/*
 * Listener told of an expand or collapse toggle and of text changes.
 */
package detail.callback;

public interface ValueListener {
    void onToggled(boolean expanded);
    void onTextChanged(String text);
}
