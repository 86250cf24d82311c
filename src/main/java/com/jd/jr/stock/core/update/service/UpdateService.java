/*
 * Downloads an update package from a URL passed in intent extras, then either reports progress to
 * a bound client or drives a status-bar notification that ends in an install prompt. Both onBind
 * and onStartCommand copy the directory, file name and URL extras into fields and call
 * startDownload, which runs downloadFile on an AsyncTask. The worker posts progress and failure
 * messages to the handler, which runs on the thread that built the service and branches on the
 * bound flag. A complete download also broadcasts the file path to DownloadUpdateReceiver.
 */
package com.jd.jr.stock.core.update.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.jd.jr.stock.core.update.receiver.DownloadUpdateReceiver;
import com.jd.jr.stock.frame.utils.LogUtils;

import app.res.config.AppConfig;
import lib.kit.app.base.core.util.FileUtils;
import lib.main.app.base.Images;
import lib.main.app.base.Strings;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
    /**
     * Both are set only by createNotification, which runs only while unbound, so the notification
     * paths below depend on the unbound case having created them first.
     */
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Taken from the clock when the notification is created, so each new download notification
     * gets its own id instead of replacing an older one.
     */
    public int notificationId;
    /**
     * Assigned from outside this class; every callback is skipped while it is null.
     */
    public DownloadListener listener;
    /**
     * Set to true in onBind and never set back to false here, so once a client binds, this
     * instance reports through the listener rather than the notification.
     */
    public boolean bound = false;
    public String downloadDir = "";
    public String downloadFileName = "";
    public String downloadUrl = "";
    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the service; downloadFile posts to it from the AsyncTask worker.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // -1 is sent only from downloadFile's IOException branch, so a bound client hears
                // about a failure through onDownloadComplete with the original URL.
                case -1:
                    if (bound) {
                        if (null != listener) {
                            listener.onDownloadComplete(downloadUrl);
                        }
                    } else {
                        showDownloadFailed();
                    }
                    break;
                case 1:
                    int progress = msg.arg1;

                    if (null != listener) {
                        listener.onProgress(progress);
                    }

                    // Progress is truncated to an int, so it reaches 100 only when every byte has
                    // arrived; 1048575 of 1048576 bytes gives 99.99, which becomes 99.
                    if (progress == 100) {
                        // 下载完成
                        if (bound) {
                            File uriDir = new File(downloadDir, downloadFileName);
                            if (null != listener) {
                                listener.onDownloadReady(uriDir, downloadUrl);
                            }
                        } else {
                            installApk();
                        }
                    } else {
                        if (!bound) {
                            notificationBuilder.setProgress(100, progress, false);
                            // The label and percentage are joined directly, for example the
                            // downloading label followed by "45%".
                            notificationBuilder.setContentText(getResources().getString(Strings.version_downloading_label) + progress + "%");
                            notificationManager.notify(notificationId, notificationBuilder.build());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    public DownloadBinder binder = new DownloadBinder();

    /**
     * Progress callbacks fire for every progress message; onDownloadReady fires only at 100 while
     * bound, and onDownloadComplete only on the failure message.
     */
    public interface DownloadListener {
        void onProgress(int progress);

        void onDownloadReady(File file, String url);

        void onDownloadComplete(String uri);
    }

    /**
     * Has no methods; onBind returns it only so binding succeeds.
     */
    public class DownloadBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (LogUtils.DEBUG)
            LogUtils.i("UpdateService", "onBind");

        // This must be set before startDownload so no notification is created for a bound client.
        bound = true;
        if (null != intent) {
            this.downloadDir = intent.getStringExtra("DOWNLOAD_DIR");
            this.downloadFileName = intent.getStringExtra("DOWNLOAD_FILE_NAME");
            this.downloadUrl = intent.getStringExtra("DOWNLOAD_URL");

            if (LogUtils.DEBUG)
                LogUtils.i("UpdateService", "intent:" + downloadDir + ", " + downloadFileName + ", " + downloadUrl);

            //开启服务后直接下载
            startDownload();
        }
        return binder;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (LogUtils.DEBUG)
            LogUtils.i("UpdateService", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        if (LogUtils.DEBUG)
            LogUtils.i("UpdateService", "onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (LogUtils.DEBUG)
            LogUtils.i("UpdateService", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        if (LogUtils.DEBUG)
            LogUtils.i("UpdateService", "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onRebind(Intent intent) {
        if (LogUtils.DEBUG)
            LogUtils.i("UpdateService", "onRebind");
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (LogUtils.DEBUG)
            LogUtils.i("UpdateService", "onStartCommand");

        if (null != intent) {
            this.downloadDir = intent.getStringExtra("DOWNLOAD_DIR");
            this.downloadFileName = intent.getStringExtra("DOWNLOAD_FILE_NAME");
            this.downloadUrl = intent.getStringExtra("DOWNLOAD_URL");

            if (LogUtils.DEBUG)
                LogUtils.i("UpdateService", "intent:" + downloadDir + ", " + downloadFileName + ", " + downloadUrl);

            //开启服务后直接下载
            startDownload();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (LogUtils.DEBUG)
            LogUtils.i("UpdateService", "onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * Called on the worker thread once the byte count matches the content length; the explicit
     * component and the permission argument limit delivery to DownloadUpdateReceiver.
     */
    public void broadcastDownloadedApk(String uri) {
        Intent broadCast = new Intent();
        broadCast.setAction("com.jd.jr.stock.frame.receiver.intent.download.action");
        broadCast.putExtra("APK_URI_STR", uri);
        broadCast.setComponent(new ComponentName(getPackageName(), DownloadUpdateReceiver.class.getName()));
        sendBroadcast(broadCast, "com.android.permission.RECEIVER_JDSTOCK");
    }

    /**
     * 安装APK
     */
    public void installApk() {
        // 点击状态栏进行安装
        File uriDir = new File(downloadDir, downloadFileName);
        Intent installIntent = new Intent();
        installIntent.setAction(Intent.ACTION_INSTALL_PACKAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From API 24 a plain file Uri can't be given to another app, so a FileProvider
            // content Uri is used, with the package name as authority and a read grant for the
            // installer.
            Uri apkUri = FileProvider.getUriForFile(UpdateService.this, getPackageName(), uriDir);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(Uri.fromFile(uriDir), "application/vnd.android.package-archive");
        }
        // The install intent only runs when the user taps the notification; it requires the
        // notificationBuilder from createNotification.
        PendingIntent pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, installIntent, 0);

        notificationBuilder.setContentText(getResources().getString(Strings.version_download_complete_label)); // 下载完成
        notificationBuilder.setContentInfo((CharSequence) null);
        notificationBuilder.setProgress(100, 100, false);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    public final void startDownload() {
        // Only the unbound case needs a notification.
        if (!bound) {//下载显示进度
            createNotification();
        }

        // The network and file work must stay off the main thread; the AsyncTask returns nothing,
        // and results come back through handler messages.
        new AsyncTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... params) {
                downloadFile();
                return null;
            }

        }.execute();
    }

    public final void downloadFile() {
        InputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            // A null or malformed URL throws MalformedURLException, an IOException, so it follows
            // the failure path below.
            URL url = new URL(downloadUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(30 * 1000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");

            connection.connect();
            // This is -1 when the server sends no length; then progress is negative and readLen
            // never equals length, so neither the 100 case nor the broadcast happens.
            int length = connection.getContentLength();
            inputStream = connection.getInputStream();
            byte[] buffer = new byte[20 * 1024];
            int len;
            int readLen = 0;
            int count = 0;
            int prev = 0;
            File cacheDir = new File(downloadDir);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            File uriDir = new File(cacheDir.getAbsolutePath(), downloadFileName);
            if (!uriDir.exists()) {
                uriDir.createNewFile();
            }

            // FileOutputStream truncates an existing file, so a leftover file from an earlier
            // attempt is overwritten.
            outputStream = new BufferedOutputStream(new FileOutputStream(uriDir));
            if (null != inputStream) {
                while (-1 != (len = inputStream.read(buffer))) {
                    outputStream.write(buffer, 0, len);
                    outputStream.flush();
                    if (LogUtils.DEBUG)
                        LogUtils.i("UpdateService", "readbytes=" + len);

                    // Throttles progress messages to about one per 256 KB. With count 0 the
                    // threshold is 0, so the first chunk always reports; after that the thresholds
                    // are 262144, 524288 and so on. The equality test makes sure the final chunk
                    // reports 100 as well.
                    prev = 256 * 1024 * count;
                    readLen += len;
                    if (readLen >= prev || readLen == length) {
                        count++;
                        int progress = (int) ((((float) readLen) / length) * 100);
                        Message message = handler.obtainMessage();
                        message.arg1 = progress;
                        message.what = 1;
                        // Drops any progress message still queued, so the handler only handles the
                        // newest value.
                        handler.removeMessages(1);
                        handler.sendMessage(message);
                    }
                }
                if (readLen == length) {
                    broadcastDownloadedApk(uriDir.getAbsolutePath());
                }
            }

            // 正常结束时关闭失败只打印，不按下载失败处理
            try {
                outputStream.close();
                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (Exception e) {
                if (AppConfig.isDebug)
                    e.printStackTrace();
            }
            // Nulling both streams stops the finally block from closing them a second time.
            outputStream = null;
            inputStream = null;
        } catch (IOException e) {
            if (AppConfig.isDebug)
                e.printStackTrace();

            // The partial file is deleted after the failure message is queued, but only when a
            // file name was supplied.
            handler.sendEmptyMessage(-1);//下载失败，发送消息
            if (!FileUtils.isEmpty(downloadFileName)) {
                //删除无效文件
                File uriDir = new File(downloadDir, downloadFileName);
                if (uriDir.exists()) {
                    uriDir.delete();
                    if (LogUtils.DEBUG)
                        LogUtils.d("UpdateService", "下载失败，删除无效文件");
                }
            }
        } finally {
            try {
                if (null != outputStream) {
                    outputStream.close();
                }
                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (Exception e) {
                if (AppConfig.isDebug)
                    e.printStackTrace();
            }
        }
    }

    public final void createNotification() {
        // The millisecond clock is cast to int, so the value wraps; it only needs to differ
        // between downloads.
        notificationId = (int) System.currentTimeMillis();
        notificationBuilder = new NotificationCompat.Builder(UpdateService.this, "channel_id");
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        notificationBuilder.setContentTitle(getResources().getString(Strings.app_name));
        notificationBuilder.setContentText(getResources().getString(Strings.version_downloading_label));
        notificationBuilder.setProgress(100, 0, false);
        notificationBuilder.setSmallIcon(Images.ic_app_logo);
        notificationBuilder.setAutoCancel(true);

        notificationManager = (NotificationManager) UpdateService.this.getSystemService(NOTIFICATION_SERVICE);
        // From API 26 a notification needs an existing channel. Creating one with the same id
        // again does not add a duplicate, and this channel has sound and vibration turned off so
        // progress updates stay silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel_id", getResources().getString(Strings.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * 下载失败，显示提示
     */
    public void showDownloadFailed() {
        notificationBuilder.setContentText(getResources().getString(Strings.version_download_fail_label));
        notificationBuilder.setContentInfo((CharSequence) null);
        // A maximum of zero removes the progress bar, leaving only the failure text.
        notificationBuilder.setProgress(0, 0, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
