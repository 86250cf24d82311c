/*
 * Hands an APK download to the system DownloadManager, with a notification title and description
 * taken from the caller. The file is saved as update.apk in the app's external Downloads folder.
 * The context passed to the constructor is used both to get the download service and to resolve
 * that folder.
 */
package app.util2;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;

/**
 * @Description: apk更新
 */
public class ApkDownloader {
    /**
     * Held for the object's lifetime; it must be able to return the DOWNLOAD_SERVICE system
     * service and an external files directory.
     */
    public final Context context;

    public ApkDownloader(Context context) {
        this.context = context;
    }

    public void downloadApk(String url, String title, String description) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // On API 24 and above, the builder is built with no detections enabled, so it replaces any
        // VM policy set earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(builder.build());
        }
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        //允许在移动网络和WiFi下下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        //设置通知的标题和描述
        request.setTitle(title);
        request.setDescription(description);
        //不要求手机空闲或充电时才下载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            request.setRequiresDeviceIdle(false);
            request.setRequiresCharging(false);
        }
        //设置是否允许漫游
        request.setAllowedOverRoaming(false);
        // The explicit APK MIME type is set in addition to the URL.
        request.setMimeType("application/vnd.android.package-archive");
        // A fixed file name means every call targets the same update.apk path inside the
        // app-specific Downloads directory.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The id returned by enqueue is discarded, so this class cannot later query or cancel the
        // download.
        downloadManager.enqueue(request);
    }
}
