/*
 * Gives PermissionPageFragment the storage page's title, the WRITE_EXTERNAL_STORAGE permission and
 * its usage line: saving share images, downloading reports and update packages.
 */
package g.core.app.ui.page.mine;

import android.Manifest;
import android.app.Activity;

/**
 * 存储权限: the external-storage permission.
 */
public class StoragePermissionsFragment extends PermissionPageFragment {

    public StoragePermissionsFragment() {
    }

    public StoragePermissionsFragment(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "存储权限";
    }

    @Override
    public String getPermission() {
        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    @Override
    public String getUsage() {
        return "用于保存分享图片、下载研报与更新安装包。";
    }
}
