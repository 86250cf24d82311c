/*
 * Wraps the system clipboard service so plain text can be put on it.
 */
package app.stock.sdk.module.frame.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Copies text to the system clipboard. */
public class ClipboardUtils {

    public final ClipboardManager clipboard;

    private ClipboardUtils(Context context) {
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboardUtils getInstance(Context context) {
        // Each call builds a new instance from the application context, so the helper never holds
        // on to an activity.
        return new ClipboardUtils(context.getApplicationContext());
    }

    public void copyToClipboard(String text) {
        // A missing clipboard service or null text turns the call into a no-op.
        if (clipboard != null && text != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
