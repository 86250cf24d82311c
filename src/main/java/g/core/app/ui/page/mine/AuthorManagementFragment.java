/*
 * Lists rows for the phone-state, storage and notification permissions. The first two open their
 * own pages; the third opens the notification settings through RedNoticeCache.
 */
package g.core.app.ui.page.mine;

import android.app.Activity;

import com.jd.jt2.app.activities.PhoneStatusActivity;
import com.jd.jt2.app.activities.StoragePermissionsActivity;

import app.util2.RedNoticeCache;
import g.core.app.ui.page.PageFragment;

/**
 * 权限管理: one entry for each permission the app asks for.
 */
public class AuthorManagementFragment extends PageFragment {

    public AuthorManagementFragment() {
    }

    public AuthorManagementFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "权限管理";
    }

    @Override
    public void fillContent() {
        addRow("读取电话状态", "›", v -> PhoneStatusActivity.start(activity));
        addRow("存储权限", "›", v -> StoragePermissionsActivity.start(activity));
        // The state is read once while the rows are built, so a change made in the system settings
        // shows only when the page is built again.
        addRow("通知权限", RedNoticeCache.isSysMsgEnabled(activity) ? "已开启" : "去设置",
                v -> RedNoticeCache.openNotificationSettings(activity));
    }
}
