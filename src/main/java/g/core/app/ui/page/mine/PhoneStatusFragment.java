/*
 * Gives PermissionPageFragment the three values for the phone-state page: its title, the full
 * READ_PHONE_STATE permission name, and the usage line shown to the user.
 */
package g.core.app.ui.page.mine;

import android.Manifest;
import android.app.Activity;

/**
 * 读取电话状态: the phone-state permission.
 */
public class PhoneStatusFragment extends PermissionPageFragment {

    public PhoneStatusFragment() {
    }

    public PhoneStatusFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "读取电话状态";
    }

    @Override
    public String getPermission() {
        return Manifest.permission.READ_PHONE_STATE;
    }

    @Override
    public String getUsage() {
        return "用于识别设备，保障账号安全与消息推送。";
    }
}
