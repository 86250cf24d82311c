/*
 * Installs or discards an app-update APK, either when DownloadManager reports a finished download
 * or when a custom broadcast asks to install an APK already on disk. For the completion broadcast,
 * the download id must match the one stored in UpdatePreferences, and only the successful and
 * failed statuses of the queried row lead to any action. Both paths leave validity checks,
 * installing and deleting to ApkDownloader, and any exception deletes the APK.
 */
package com.jd.jr.stock.core.update.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.jd.jr.stock.frame.utils.LogUtils;

import lib.finance.app.stock.core.prefs.UpdatePreferences;
import lib.finance.app.stock.core.update.download.ApkDownloader;
import app.res.config.AppConfig;

import java.io.File;

public class DownloadUpdateReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null){
            if(LogUtils.DEBUG)
                LogUtils.e("DownloadUpdateReceiver", "DownLoadUpdateReceiver onReceive get null intent.");
            return;
        }

        try {
            String action = intent.getAction();
            if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)){
                // -1 is the fallback when the extra is missing; unless the id equals the stored
                // one, the broadcast is for some other download and is ignored.
                long downLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if(UpdatePreferences.getDownloadId(context) != downLoadId)
                    return;

                DownloadManager downloadManager = ApkDownloader.getDownloadManager();
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downLoadId);
                // Filtering by one id gives at most one row, and the finally block closes the
                // cursor even when the install code throws.
                Cursor cursor = downloadManager.query(query);
                try {
                if(cursor.moveToFirst()){
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    String fileUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if(LogUtils.DEBUG)
                        LogUtils.d("DownloadUpdateReceiver", "文件路径为：" + fileUri) ;
                    // Paused, pending and running statuses are only logged in debug builds and
                    // leave the file alone.
                    switch (cursor.getInt(columnIndex)) {
                        case DownloadManager.STATUS_PAUSED:
                            if(LogUtils.DEBUG)
                                LogUtils.d("DownloadUpdateReceiver", "downloadmanager status is DownloadManager.STATUS_PAUSED");
                            break;
                        case DownloadManager.STATUS_PENDING:
                            if(LogUtils.DEBUG)
                                LogUtils.d("DownloadUpdateReceiver", "downloadmanager status is DownloadManager.STATUS_PENDING");
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            if(LogUtils.DEBUG)
                                LogUtils.d("DownloadUpdateReceiver", "downloadmanager status is DownloadManager.STATUS_RUNNING");
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            if(LogUtils.DEBUG)
                                LogUtils.d("DownloadUpdateReceiver", "downloadmanager status is DownloadManager.STATUS_SUCCESSFUL");
                            // In debug builds a content-scheme local URI throws; the exception
                            // reaches the outer catch, so the APK is deleted instead of installed.
                            if(AppConfig.isDebug && !TextUtils.isEmpty(fileUri) && fileUri.startsWith("content"))
                                throw new IllegalStateException("安装包位于私有目录下，无权限");

                            Uri uri = null;
                            if(!TextUtils.isEmpty(fileUri) && !fileUri.startsWith("content"))
                                uri = Uri.parse(fileUri);
                            // Validity comes from ApkDownloader, not from the cursor row, and an
                            // invalid file is deleted rather than installed.
                            if(ApkDownloader.hasValidApk())
                                ApkDownloader.installApk(context, uri);
                            else ApkDownloader.deleteApk();

                            break;
                        case DownloadManager.STATUS_FAILED:
                            if(LogUtils.DEBUG)
                                LogUtils.d("DownloadUpdateReceiver", "downloadmanager status is DownloadManager.STATUS_FAILED");
                            ApkDownloader.deleteApk();
                            if(LogUtils.DEBUG)
                                LogUtils.d("DownloadUpdateReceiver", "下载失败，删除无效文件");
                            break;
                    }
                }
                } finally {
                    cursor.close();
                }

            }else if("com.jd.jr.stock.frame.receiver.intent.download.action".equals(intent.getAction())){
                // This action installs a file already on disk without querying DownloadManager; a
                // null file ends handling quietly.
                File file = ApkDownloader.getApkFile();
                if(file == null)
                    return;

                if(ApkDownloader.isValidApk(file)){
                    Uri downloadUri = null;
                    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        downloadUri = FileProvider.getUriForFile(context, context.getPackageName(), file);
                    }else{
                        downloadUri = Uri.fromFile(file);
                    }

                    ApkDownloader.installApk(context, downloadUri);
                }else
                    ApkDownloader.deleteApk();
            }
        } catch (Exception e) {
            if(AppConfig.isDebug)
                e.printStackTrace();

            // Deletion follows any exception in either branch, so a failure during handling does
            // not leave the APK in place.
            ApkDownloader.deleteApk();
        }
    }

}
