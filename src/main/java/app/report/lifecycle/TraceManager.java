/*
 * Owns the background "QiDianMain" looper thread that the reporting code posts its work to, and
 * prepares the on-disk directories that other classes read through static fields. The eager
 * singleton is built when the class loads, so the thread starts and the directories are resolved
 * then. QidianAnalysis must already hold a context at that point, or the directory fields stay
 * null. start2 installs the log listener and hooks page lifecycle tracking into the application
 * through this handler, and stop ends the thread.
 */
package app.report.lifecycle;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.jd.jr.autodata.api.QidianAnalysis;

import qidian.sdk.analysis.core.event.log.Logger;
import analytics.view.ListenerWrapperFactory;
import app.storage.PathUtils;

import java.io.File;

public class TraceManager {


    // 缓存文件夹路径
    public static String cacheDir;
    public static String crashDir;
    public static String sessionDir;
    /**
     * Number of buffered events that triggers an immediate upload; ReportManager.updateCountLimit
     * overwrites it for the current network type.
     */
    public static int countThreshold = 10;
    public static int cacheLimit = 100;
    public static long lastUploadTime;
    public static final TraceManager instance = new TraceManager();
    public HandlerThread thread;
    public Handler handler;

    public TraceManager() {
        thread = new HandlerThread("QiDianMain");
        thread.start();
        // Bound to the thread's looper, so every Runnable posted here runs serially on
        // "QiDianMain" rather than on the caller's thread.
        handler = new TraceHandler(thread.getLooper());

        // Each directory is resolved only when a context with a files directory exists; otherwise
        // the static field keeps its previous value.
        if (QidianAnalysis.getContext() != null && QidianAnalysis.getContext().getFilesDir() != null) {
            cacheDir = PathUtils.getUelogDir(QidianAnalysis.getContext());
            if (!new File(cacheDir).exists()) {
                new File(cacheDir).mkdirs();
            }
        }

        if (QidianAnalysis.getContext() != null && QidianAnalysis.getContext().getFilesDir() != null) {
            crashDir = PathUtils.getSuccessLogDir(QidianAnalysis.getContext());
            if (!new File(crashDir).exists()) {
                new File(crashDir).mkdirs();
            }
        }

        if (QidianAnalysis.getContext() != null && QidianAnalysis.getContext().getFilesDir() != null) {
            sessionDir = PathUtils.getLocalLogDir(QidianAnalysis.getContext());
            if (!new File(sessionDir).exists()) {
                new File(sessionDir).mkdirs();
            }
        }


    }

    public static TraceManager getInstance() {
        return instance;
    }


    /**
     * A null listener is replaced with one that discards every message. The listener is installed
     * before the version check, so the refusal below is still logged.
     */
    public void start2(Logger.LogListener listener) {
        if (listener == null) {
            listener = new Logger.LogListener() {
                @Override
                public void log(int priority, String tag, String msg, Throwable tr) {
                }
            };
        } else if (listener instanceof Logger.ThrowableLogListener) {
        }
        Logger.setListener(listener);

        if (!isSupported()) {
            Logger.w("QiDianMain is not support this device which version less than Honeycomb");
            return;
        }

        try {
            // The tracker gets the shared handler, so lifecycle work runs on the "QiDianMain"
            // thread.
            PageLifecycleTracker tracker = new PageLifecycleTracker(handler, new ListenerWrapperFactory());
            ((Application) QidianAnalysis.getContext().getApplicationContext()).registerActivityLifecycleCallbacks(tracker);
            Logger.i("QiDianMain startTrace success!");
        } catch (Throwable t) {
            Logger.e("startTrace failure", t);
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public final boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Once the looper quits, Runnables posted later through getHandler are not run.
     */
    public void stop() {
        if (thread != null) {
            thread.quit();
        }
    }

    public static class TraceHandler extends Handler {

        public TraceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatchMessage(Message msg) {
            long begin = System.currentTimeMillis();
            super.dispatchMessage(msg);
        }
    }
}
