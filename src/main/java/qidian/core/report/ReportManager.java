/*
 * Decides when buffered click events are written to disk and uploaded. report posts its work to
 * the TraceManager thread. There it checks connectivity, compares the event count with a
 * network-dependent threshold, writes a timestamp-named file under TraceManager.cacheDir and hands
 * it to ReportStore, then retries up to three paths from EventQueue. A ReportTimer calls
 * report(true) on each tick, and enqueueCachedFiles feeds existing cache files into EventQueue so
 * that later report calls resend them.
 */
package qidian.core.report;

import android.text.TextUtils;

import com.jd.jr.autodata.api.QidianAnalysis;

import qidian.sdk.analysis.core.event.log.Logger;
import analytics.view.ClickReporter;
import app.report.ReportStore;
import app.report.lifecycle.TraceManager;
import qidian.sdk.analysis.core.util.FileWriter2;
import analytics.tracking.sdk.core.util.NetworkUtils;

import java.io.File;
import java.io.FilenameFilter;

public class ReportManager {
    public static ReportManager instance;

    public ReportTimer timer;
    public ReportStore httpClient;

    /**
     * Millisecond intervals that updateTimerInterval copies into the timer; after setIntervals,
     * the timer picks up the new values only on the next updateTimerInterval call.
     */
    public static long interval2G3G = 30 * 1000;   // 离散 2G,3G定时器间隔
    public static long interval4G = 20 * 1000;     // 离散 4G定时器间隔
    public static long intervalWifi = 10 * 1000;   // 离散 Wifi 定时器间隔

    public static int countLimit2G3G = 5;          // 离散 2G,3G数量阈值
    public static int countLimit4G = 10;           // 离散 4G数量阈值
    public static int countLimitWifi = 10;         // 离散 Wifi数量阈值

    /**
     * Each tick asks for a timer-triggered report, which allows an upload even below the count
     * threshold.
     */
    public ReportTimer.TickListener timerCallback = new ReportTimer.TickListener() {
        @Override
        public void onTick() {
            Logger.i("-------计时器触发上报------");
            ReportManager.this.report(true);
        }
    };

    public ReportManager() {
        // ReportTimer uses Handler's no-argument constructor, so it binds to the looper of the
        // thread that first calls getInstance, and that thread must have a looper.
        if (null == timer)
            timer = new ReportTimer(timerCallback);

        httpClient = ReportStore.getInstance();
    }

    public static ReportManager getInstance() {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public static void flushNow(ReportManager reportManager) {
        reportManager.persistEvents();
    }

    public static ReportStore getHttpClient(ReportManager reportManager) {
        return reportManager.httpClient;
    }

    public static String[] getCachedFiles(ReportManager reportManager) {
        return reportManager.listCachedFiles();
    }

    /**
     * Accepts only names that parse as a positive long, which is the form persistEvents writes,
     * and only files smaller than 2097152 bytes. Returns null when the directory is unset or
     * missing.
     */
    public final String[] listCachedFiles() {
        if (TraceManager.cacheDir != null) {
            File dir = new File(TraceManager.cacheDir);
            if (dir.exists()) {
                return dir.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        try {
                            long timestamp = Long.parseLong(filename);
                            return timestamp > 0 && new File(dir,
                                    filename).length() < 2097152L;
                        } catch (Exception e) {
                            return false;
                        }
                    }
                });
            }
        }
        return null;
    }

    public ReportTimer getTimer() {
        return timer;
    }

    /**
     * 将cached目录下所有的文件路径加入发送队列
     */
    public void enqueueCachedFiles() {
        // Runs on the TraceManager thread, the same thread as report, so additions here and polls
        // in report don't interleave.
        TraceManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                String[] cachedFiles = getCachedFiles(ReportManager.this);
                if (null != cachedFiles && cachedFiles.length > 0) {
                    for (String fileName : cachedFiles) {
                        EventQueue.getInstance().add(TraceManager.cacheDir + File.separator + fileName);
                    }
                }
            }
        });
    }

    /**
     * 简单的定时器控制策略
     */
    public void startTimer() {
        // Acts only while running is true, which is the initial value and what stopTimer restores.
        // It clears pending messages, schedules one tick after intervalMillis and sets running to
        // false, so a second start does nothing.
        if (null != timer && timer.running) {
            timer.callback = timerCallback;
            timer.removeCallbacksAndMessages(null);
            timer.sendEmptyMessageDelayed(87108, timer.intervalMillis);
            timer.running = false;
        }
    }

    public void stopTimer() {
        // Acts only after startTimer has set running to false. Clearing the callback means
        // handleMessage calls no listener if a tick still arrives.
        if (null != timer && !timer.running) {
            timer.removeCallbacksAndMessages(null);
            timer.callback = null;
            timer.running = true;
        }
    }

    // 获取当前网络状态，更新定时器间隔
    public void updateTimerInterval() {
        // Any type other than 2G, 3G or 4G, including wifi and unknown types, gets the wifi
        // interval.
        NetworkUtils.NetworkType netType = NetworkUtils.getNetworkType(QidianAnalysis.getContext());
        if (netType == NetworkUtils.NetworkType._2G || netType == NetworkUtils.NetworkType._3G) {
            // 2G和3G网络下定时器间隔为30s
            timer.intervalMillis = interval2G3G;
        } else if (netType == NetworkUtils.NetworkType._4G) {
            // 4G网络定时器间隔为20s
            timer.intervalMillis = interval4G;
        } else {
            // wifi下定时器间隔为10s
            timer.intervalMillis = intervalWifi;
        }
    }

    public void updateCountLimit() {
        NetworkUtils.NetworkType netType = NetworkUtils.getNetworkType(QidianAnalysis.getContext());
        if (netType == NetworkUtils.NetworkType._2G || netType == NetworkUtils.NetworkType._3G) {
            Logger.i("-------当前网络2G3G------");
            TraceManager.countThreshold = countLimit2G3G;
        } else if (netType == NetworkUtils.NetworkType._4G) {
            Logger.i("-------当前网络4G------");
            TraceManager.countThreshold = countLimit4G;
        } else {
            Logger.i("-------当前网络wifi------");
            TraceManager.countThreshold = countLimitWifi;
        }
    }

    // 落地上报数据并触发上传
    public final void persistEvents() {
        // Named by the current time in milliseconds, so listCachedFiles accepts the file later
        // when cached files are queued again.
        String filePath = TraceManager.cacheDir + "/" + System.currentTimeMillis();
        FileWriter2.writeFile(filePath, ClickReporter.getInstance().readUeCache());
        httpClient.processFile(filePath);
    }

    /**
     * 上报算法逻辑
     * 1.判断网络是否可用，不可用进行一次落地，可用直接上报
     * 2.上报数量的阈值
     * 3.上报时间的阈值
     */
    public void report(final boolean timerTriggered) {
        TraceManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(TraceManager.cacheDir)) {
                    return;
                }

                int eventCount = ClickReporter.getInstance().getClickCount();

                if (!NetworkUtils.isNetworkConnected(QidianAnalysis.getContext())) {
                    // While offline, events go to disk only once the count exceeds cacheLimit: 150
                    // buffered events are written to a new file, while 50 stay in memory. Nothing
                    // is uploaded or retried while offline.
                    if (eventCount > TraceManager.cacheLimit) {
                        FileWriter2.writeFile(TraceManager.cacheDir + "/" + System.currentTimeMillis(), ClickReporter.getInstance().readUeCache());
                    }
                    return;
                }
                // 网络可用，判断离散的数量是由需要进行上报
                updateCountLimit();
                // The threshold was just refreshed for the current network. On 2G or 3G with the
                // default limit of 5, 6 events flush at once, 3 flush only when the timer
                // triggered this call, and 0 never flush.
                if (eventCount >= TraceManager.countThreshold) {
                    Logger.w("-------计数上报------- " + eventCount);
                    ReportManager.flushNow(ReportManager.this);
                } else if (eventCount > 0 && timerTriggered) {
                    Logger.w("-------计时上报------- " + eventCount);
                    ReportManager.flushNow(ReportManager.this);
                }

                // Resend at most 3 queued files in one invocation:
                for (int i = 0; i < 3; ++i) {
                    String file = EventQueue.getInstance().poll();
                    if (TextUtils.isEmpty(file)) {
                        break;
                    }

                    Logger.w("----奇点上报:重新上报失败数据------：" + file);

                    ReportManager.getHttpClient(ReportManager.this).processFile(file);
                }
            }
        });
    }

    public static void setIntervals(int interval2G3GSec, int interval4GSec, int intervalWifiSec) {
        // Arguments are in seconds and are stored as milliseconds, so 15 becomes 15000.
        interval2G3G = interval2G3GSec * 1000;
        interval4G = interval4GSec * 1000;
        intervalWifi = intervalWifiSec * 1000;
    }

    /**
     * Only the stored limits change; TraceManager.countThreshold follows on the next
     * updateCountLimit call.
     */
    public static void setCountLimits(int countLimit2G3G, int countLimit4G, int countLimitWifi) {
        ReportManager.countLimit2G3G = countLimit2G3G;
        ReportManager.countLimit4G = countLimit4G;
        ReportManager.countLimitWifi = countLimitWifi;
    }
}
