package app.common.core.ui.component.share.record;

import android.app.Activity;

import java.util.Map;

import app.util2.ShareHelper;

/**
 * Share entry of a web container's title bar: opens the share panel for the page's title,
 * summary, link and picture. The result comes back to the container through its share observer,
 * so no JavaScript callback is named.
 */
public class RecordShareHelper {

    public final Activity activity;

    public RecordShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void showWithParams(Map<String, String> params) {
        if (activity == null || activity.isFinishing() || params == null) {
            return;
        }
        ShareHelper.share(params, activity, null);
    }
}
