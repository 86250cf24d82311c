/*
 * Callback for a share tap, carrying the tapped view and the title, content and link.
 */
package app.vod.mvp.listener;

import android.view.View;

public interface OnShareListener {

    void onShareClick(View view, String title, String content, String link);
}
