/*
 * The process-wide entry point for error reporting. init stores the device key, creates a
 * PendingStore for the context, passes key, store and context to the EventPipeline and starts it.
 * submitReport returns early while LogSettings has no context or the report switch is off.
 * Otherwise it builds the JSON device report, passes it through LoadDoor.a().a and hands the
 * result to the singleton's pipeline. TimestampSource supplies millisecond timestamps that avoid
 * repeating recent values.
 */
package app.core;

import android.content.Context;

import com.jd.sec.utils.LoadDoor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 事件追踪
 */
public class EventTracker {

    public static String deviceKey;
    public EventPipeline pipeline;

    public EventTracker() {
        this.pipeline = new EventPipeline();
    }

    /**
     * 单例模式
     */
    public static class SingletonHolder {
        /**
         * Created on the first access to the holder class, which getInstance triggers; class
         * loading gives lazy, thread-safe creation.
         */
        public static final EventTracker instance = new EventTracker();
    }

    public static EventTracker getInstance() {
        return SingletonHolder.instance;

    }

    /**
     * 设置日志要上传的地址
     *
     * @param serverUrl
     * @return
     */
    public EventTracker setServerUrl(String serverUrl) {
        LogSettings.setServerUrl(serverUrl);
        return this;
    }

    public final static TimestampSource timestamps = new TimestampSource();

    /**
     * Locks the EventTracker class and then TimestampSource's own monitor.
     */
    public static synchronized long uniqueTimestamp() {
        return timestamps.uniqueTimestamp();
    }


    public final void setDeviceKey(String deviceKey) {
        EventTracker.deviceKey = deviceKey;
    }

    /**
     * 初始化上报队列
     *
     * @param context
     * @param deviceKey
     * @return
     */
    public synchronized EventTracker init(Context context, String deviceKey) {
        if (context == null) {
            throw new IllegalArgumentException("valid mContext is required");
        }
        setDeviceKey(deviceKey);
        // Every init call creates a new store over the same preferences file.
        PendingStore connectionProcessor = new PendingStore(context);// 拥有SharedPreferences
        pipeline.setDeviceKey(EventTracker.deviceKey);
        pipeline.setStore(connectionProcessor);
        pipeline.setContext(context);
        pipeline.start();
        return this;
    }


    public static class TimestampSource {
        /**
         * Keeps up to 10 of the most recently issued timestamps, oldest first.
         */
        public final List<Long> recentTimestamps = new ArrayList<>(10);

        public long currentTime() {
            return System.currentTimeMillis() + 0;
        }

        public synchronized long uniqueTimestamp() {

            long timestamp = currentTime();

            // If more than two are remembered and the clock has gone back below the smallest, the
            // history is cleared and the raw time returned: with {1000,1001,1002} and a clock of
            // 900 it returns 900 and keeps {900}.
            if (recentTimestamps.size() > 2 && timestamp < Collections.min(recentTimestamps)) {
                // timestamps differ such that unique timestamp is meaningless, reset
                recentTimestamps.clear();
                recentTimestamps.add(timestamp);
                return timestamp;
            }

            // A clash moves the value up 1 ms until it is free: with {1000,1001} and a clock of
            // 1000 it returns 1002.
            while (recentTimestamps.contains(timestamp)) {
                timestamp += 1;
            }

            // Drops the oldest entries so that at most 10 remain after the add below.
            while (recentTimestamps.size() >= 10) {
                recentTimestamps.remove(0);
            }

            recentTimestamps.add(timestamp);

            return timestamp;
        }

    }

    /**
     * 用于提交收集到的数据
     *
     * @param errorCode
     * @return
     */
    public synchronized EventTracker submitReport(ErrorCode errorCode) {
        if (LogSettings.getContext() == null) {
            return this;
        }
        if (!ReportPrefs.isReportSwitchOn(LogSettings.getContext())) {
            return this;
        }
        // The plain JSON is built and logged at debug level before it is transformed for sending.
        String msgData = DeviceReport.buildReport(errorCode);
        FileLog.logDebug("Countly", msgData);
        String transData = LoadDoor.a().a(msgData);
        // Sends through the singleton's pipeline rather than this, which is the same object when
        // the call came through getInstance.
        EventTracker.getInstance().pipeline.send(transData);
        return this;
    }
}
