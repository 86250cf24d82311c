/*
 * Callback that BaseDialog invokes from cancel, before the framework cancel runs.
 */
package ui.dialog.callback;

public interface DialogCancelListener {
	public void onCancel();
}
