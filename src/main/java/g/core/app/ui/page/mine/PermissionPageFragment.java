package g.core.app.ui.page.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import g.core.app.ui.page.PageFragment;

/**
 * A page about one runtime permission: what it is used for, whether it is granted, and the way to
 * the app's system settings where it is changed. The state is read again on every resume.
 */
public abstract class PermissionPageFragment extends PageFragment {

    public TextView stateView;

    public PermissionPageFragment() {
    }

    public PermissionPageFragment(Activity activity) {
        super(activity);
    }

    public abstract String getPermission();

    public abstract String getUsage();

    @Override
    public void fillContent() {
        addText(getUsage());
        stateView = addRow("当前状态", "", null);
        addButton("去设置", v -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (stateView != null) {
            boolean granted = activity.checkSelfPermission(getPermission()) == PackageManager.PERMISSION_GRANTED;
            stateView.setText(granted ? "已允许" : "未允许");
        }
    }
}
