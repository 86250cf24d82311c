package lib.finance.app.stock.core.update.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

import app.common.util.AppStatus;

/**
 * The update package that DownloadManager fetches into the app's Downloads folder (update.apk, as
 * app.util2.ApkDownloader names it): where it is, whether it is a package the system can read,
 * installing it and removing it.
 */
public final class ApkDownloader {

    public static final String APK_NAME = "update.apk";
    public static final String APK_MIME = "application/vnd.android.package-archive";

    private ApkDownloader() {
    }

    public static DownloadManager getDownloadManager() {
        return (DownloadManager) AppStatus.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** The package file, or null when the app's external files folder is not available. */
    public static File getApkFile() {
        File dir = AppStatus.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir == null ? null : new File(dir, APK_NAME);
    }

    /** A file that exists, is not empty and that the package manager reads as a package. */
    public static boolean isValidApk(File file) {
        if (file == null || !file.isFile() || file.length() == 0) {
            return false;
        }
        PackageInfo info = AppStatus.getAppContext().getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
        return info != null;
    }

    public static boolean hasValidApk() {
        return isValidApk(getApkFile());
    }

    /** Opens the system installer for the package (the downloaded file when uri is null). */
    public static void installApk(Context context, Uri uri) {
        Uri target = uri;
        if (target == null) {
            File file = getApkFile();
            if (file == null) {
                return;
            }
            target = Build.VERSION.SDK_INT >= 24
                    ? FileProvider.getUriForFile(context, context.getPackageName(), file)
                    : Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(target, APK_MIME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public static void deleteApk() {
        File file = getApkFile();
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
