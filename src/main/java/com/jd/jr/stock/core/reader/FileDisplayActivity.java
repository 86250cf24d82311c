/*
 * Shows a document from a url in a FileReaderView, caching it under the app's external "notice"
 * files directory. onCreate takes the url from pageParamJson and derives fileName and filePath
 * from it. loadFile then opens a cached copy if one exists, or downloads the file on an AsyncTask.
 * downloadFile streams the response to disk on the background thread and hands the open and
 * loading-view updates to the UI thread. On failure it deletes the partial file and shows a toast.
 * onDestroy releases the reader and trims the directory once it grows past
 * Constants.MAX_CACHE_SIZE.
 */
package com.jd.jr.stock.core.reader;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jd.jr.stock.frame.utils.LogUtils;

import app.base.ui.BaseActivity;
import app.titlebar.ui.TitleBarText;
import app.res.config.AppConfig;
import app.res.config.Constants;
import app.common.util.FileUtils;
import app.common.util.StringUtils;
import app.resource.core.ids.DimenRes;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@Route(path = "/jdRouterGroupCore/file_browse")
public class FileDisplayActivity extends BaseActivity {

    /**
     * TAG
     */
    public final String downloadTag = "file_download_tag";

    /**
     * 下载目录
     */
    public String downloadDir;

    /**
     * 地址
     */
    public String fileUrl;

    /**
     * 文件名
     */
    public String fileName;

    /**
     * 文件路径
     */
    public String filePath;

    /**
     * 文件显示
     */
    public FileReaderView readView;

    /**
     * loading 页
     */
    public FrameLayout loadingView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_file_display);
        readView = findViewById(ViewIds.read_view);
        loadingView = findViewById(ViewIds.loading);
        setupTitleBar();
        // FROYO (API 8) is where getExternalFilesDir appeared; below it nothing is loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            // Returns null when external storage is unavailable, which leaves downloadDir null.
            File file = getExternalFilesDir("notice");
            if (file != null) {
                downloadDir = file.toString();
            }
            fileUrl = pageParamJson;
            int end = fileUrl.contains("?") ? fileUrl.indexOf("?") : fileUrl.length();
            int index = fileUrl.lastIndexOf("/", end - 1);
            // The file name runs from after the last '/' before the first '?' up to that '?', so
            // ".../docs/report.pdf?v=2" gives "report.pdf". With no '/' or one at index 0,
            // fileName stays null and loadFile does nothing.
            if (index > 0 && index < fileUrl.length()) {
                fileName = fileUrl.substring(index + 1, end);
                // If downloadDir is null, the concatenation yields "null/report.pdf", which is not
                // blank. In that case the downloadDir check in loadFile is what stops the load.
                filePath = downloadDir + File.separator + fileName;
            }
            loadFile();
        }
    }

    /**
     * load file
     */
    public void loadFile() {
        if (StringUtils.isBlank(filePath) || StringUtils.isBlank(downloadDir) || StringUtils.isBlank(fileName)) {
            return;
        }
        // Any file already at filePath is treated as the cached copy and opened without
        // downloading.
        if (FileUtils.fileExists(filePath)) {
            readView.openFile(filePath);
            hideLoadingView();
        } else {
            // Network I/O has to stay off the main thread, so the download runs in doInBackground.
            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... params) {
                    downloadFile(fileUrl);
                    return null;
                }
            }.execute();
        }

    }

    /**
     * show titlebar
     */
    public final void setupTitleBar() {
        // Falls back to this default title when the page supplies no name.
        String title = "详情";
        if (!StringUtils.isBlank(pageName)) {
            title = pageName;
        }
        addTitleMiddle(new TitleBarText(this, title, getResources().getDimension(DimenRes.stock_title_bar_middle_font_size)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (readView != null) {
            readView.release();
        }
        // The cache is checked only when leaving the page, so the directory can exceed the limit
        // while files are being viewed.
        if (!StringUtils.isBlank(downloadDir) && FileUtils.getDirSize(new File(downloadDir)) > Constants.MAX_CACHE_SIZE) {
            FileUtils.trimDirectory(downloadDir);
        }

    }

    /**
     * 关闭loading
     */
    public final void hideLoadingView() {
        // Hides the loading view after 300 ms instead of at once.
        loadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingView.setVisibility(View.GONE);
            }
        }, 300);
    }

    /**
     * 下载文件
     */
    public final void downloadFile(String downloadUrl) {
        InputStream in = null;
        BufferedOutputStream bos = null;
        try {
            URL url = new URL(downloadUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // Only the connect timeout is set here, at 30 s.
            con.setConnectTimeout(30000);
            con.setDoInput(true);
            con.setUseCaches(false);
            con.setRequestMethod("GET");
            con.connect();
            // getContentLength returns -1 when the server does not report a length. The check
            // after the loop relies on that.
            int totalsize = con.getContentLength();
            in = con.getInputStream();

            // The file is copied in chunks of up to 20 KB, and each chunk is flushed as it is
            // written.
            byte[] buffer = new byte[20480];
            File file = new File(downloadDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(downloadDir, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so leftover content is replaced.
            bos = new BufferedOutputStream(new FileOutputStream(file));
            int bytesRead = 0;
            int len = 0;
            if (in != null) {
                while ((len = in.read(buffer)) != -1) {
                    // 循环写入文件
                    bos.write(buffer, 0, len);
                    bos.flush();
                    if (LogUtils.DEBUG) {
                        LogUtils.i(downloadTag, "readbytes=" + len);
                    }
                    bytesRead += len;
                }
                // The file is opened when the bytes written equal the reported length, or when
                // the length is unknown (-1).
                if (totalsize < 0 || bytesRead == totalsize) {
                    // This method runs on the AsyncTask thread, so opening the file and touching
                    // views are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            readView.openFile(filePath);
                            hideLoadingView();
                        }
                    });
                }
            }
        } catch (IOException e1) {
            if (AppConfig.debugMode) {
                e1.printStackTrace();
            }
            // 下载失败，删除本地文件
            if (!StringUtils.isBlank(downloadDir)) {
                // The partial file is removed so that a later loadFile does not find it and open
                // it as the cached copy.
                File file = new File(downloadDir, fileName);
                if (file.exists()) {
                    file.delete();
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(FileDisplayActivity.this, "文件下载失败", Toast.LENGTH_SHORT).show();
                    hideLoadingView();
                }
            });
        } finally {
            // Close errors are swallowed and printed only in debug mode, so they never replace the
            // download's own outcome.
            try {
                if (bos != null) {
                    bos.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                if (AppConfig.debugMode) {
                    e.printStackTrace();
                }
            }
        }

    }
}
