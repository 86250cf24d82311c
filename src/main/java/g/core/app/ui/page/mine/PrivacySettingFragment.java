/*
 * Builds the privacy settings page as three tappable rows, each marked "›". The first opens
 * AuthorManagementActivity. The other two open the user agreement and the privacy policy from the
 * app's assets in WebViewActivity.
 */
package g.core.app.ui.page.mine;

import android.app.Activity;

import com.jd.jt2.app.activities.AuthorManagementActivity;
import com.jd.jt2.app.activities.WebViewActivity;

import g.core.app.ui.page.PageFragment;

/**
 * 隐私设置: the permission settings and the agreements shipped with the app.
 */
public class PrivacySettingFragment extends PageFragment {

    public PrivacySettingFragment() {
    }

    public PrivacySettingFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "隐私设置";
    }

    @Override
    public void fillContent() {
        // Rows appear in the order they are added. Each lambda reads the inherited activity field
        // when the row is tapped, not when it is built.
        addRow("权限管理", "›", v -> AuthorManagementActivity.start(activity));
        addRow("用户协议", "›", v -> WebViewActivity.launch(activity,
                "file:///android_asset/html/html/user/user-agreement.html", "用户协议"));
        addRow("隐私政策", "›", v -> WebViewActivity.launch(activity,
                "file:///android_asset/html/html/user/privacy-agreement.html", "隐私政策"));
    }
}
