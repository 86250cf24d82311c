/*
 * Handles the download manager's completion broadcast. After a toast, it either saves the finished
 * download's id when the app is in the background, or, in the foreground, looks up the downloaded
 * file's URI and opens it with the package installer.
 */
package app.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.util2.ParamCache;
import app.util2.PermissionHelper;
import app.util2.ToastUtil;
import app.util2.WebViewUtils;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    public static final String TAG = DownloadCompleteReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {

            // -1 is the fallback when the broadcast carries no download id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            String idMessage = "id = " + downloadId;
            ToastUtil.showToast(context, "下载完成！");

            // App 不在前台时只保存下载任务 id
            if (!PermissionHelper.isAppInForeground(context)) {
                // The id goes both to a static field and, through encode, to storage under the key
                // update_app.
                ParamCache.timestamp = downloadId;
                WebViewUtils.storage.encode("update_app", downloadId);
                return;
            }

            DownloadManager.Query query = new DownloadManager.Query();
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            // A receiver's context is not an activity, so starting an activity from it requires
            // FLAG_ACTIVITY_NEW_TASK.
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri path = manager.getUriForDownloadedFile(downloadId);
            String pathMessage = "apk存储路径 : " + path;
            installIntent.setDataAndType(path, "application/vnd.android.package-archive");
            // When the download manager has no file URI for the id, nothing is started.
            if (path != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0及以上
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                context.startActivity(installIntent);
            }

        }

    }

}
