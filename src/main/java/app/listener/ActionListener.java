/*
 * Callback with a single no-argument onAction for a triggered action.
 */
package app.listener;

public interface ActionListener {

    public void onAction();

}
