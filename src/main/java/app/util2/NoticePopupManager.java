package app.util2;

import android.app.AlertDialog;
import android.content.Context;

import java.util.Map;

/**
 * Shows the system notice that the home page loads (title and text of the "sysNotice" entry) in a
 * popup, one at a time; the notice page closes it through sendPopupMessage.
 */
public class NoticePopupManager {
    public static AlertDialog popup;

    public static void showNoticePopup(Context context, Map<String, Object> notice) {
        if (context == null || notice == null || notice.isEmpty()) {
            return;
        }
        if (popup != null && popup.isShowing()) {
            return;
        }
        Object title = notice.get("title");
        Object content = notice.get("msgConnect");
        popup = new AlertDialog.Builder(context)
                .setTitle(title == null ? "" : String.valueOf(title))
                .setMessage(content == null ? "" : String.valueOf(content))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> sendPopupMessage())
                .setOnDismissListener(dialog -> {
                    if (popup == dialog) {
                        popup = null;
                    }
                })
                .create();
        popup.show();
    }

    /**
     * Closes the notice popup, if one is showing.
     */
    public static void sendPopupMessage() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }
}
