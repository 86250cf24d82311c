/*
 * Buffers LogData records in a bounded queue and uploads them once a minute as a single
 * gzip-compressed JSON array. Callers add records with enqueue. After start, the Timer thread runs
 * UploadTask, which drains and serializes the queue, compresses the JSON and posts it through
 * HttpClient with the log tag. The constructor's init creates the timer and the task that start
 * schedules.
 */
package app.track;

import com.google.gson.Gson;
import com.quanorio.media.common.bean.LogData;

import app.common.log.Logger;
import app.compress.GzipUtil;
import app.net.HttpClient;
import app.net.ReportType;
import app.net.ResponseCallback;
import app.net.ResponseData;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;

public class LogUploader {

    public static final String TAG = LogUploader.class.getSimpleName();
    public static volatile LogUploader instance;
    public Gson gson;
    /**
     * Staging list, used only inside drainToJson.
     */
    public List<LogData> pendingLogs = new ArrayList<>();


    // timer
    public Timer timer;

    // task
    public UploadTask uploadTask;

    /**
     * Keeps start from scheduling the same TimerTask twice, which Timer rejects.
     */
    public boolean scheduled;

    /**
     * blocking queue
     */
    public ArrayBlockingQueue<LogData> queue = new ArrayBlockingQueue<>(300);

    /**
     * last payload
     */
    public String lastPayload;

    public LogUploader() {
        gson = new Gson();
        init();
    }

    public static LogUploader getInstance() {
        if (instance == null) {
            synchronized (LogUploader.class) {
                if (instance == null) {
                    instance = new LogUploader();
                }
            }
        }
        return instance;
    }

    /**
     * pendingLogs is cleared right after serializing, before any upload result is known. With
     * nothing queued this returns [], which still compresses to non-null bytes and is posted.
     */
    public final String drainToJson() {
        if (queue != null && pendingLogs != null) {
            while (!queue.isEmpty()) {
                pendingLogs.add(queue.poll());
            }
        }
        lastPayload = gson.toJson(pendingLogs);
        pendingLogs.clear();
        return lastPayload;
    }

    public void start() {
        if (timer != null && uploadTask != null) {
            if (scheduled) {
                return;
            }
            // First run after 10 000 ms, then every 60 000 ms.
            timer.schedule(uploadTask, 10000, 60 * 1000);
            scheduled = true;
        }
    }

    public final void init() {
        timer = new Timer();
        uploadTask = new UploadTask();
    }

    public void enqueue(LogData logData) {
        if (queue != null) {
            // When 300 records are waiting, the oldest is dropped so the new one fits.
            if (queue.size() >= 300) {
                queue.poll();
            }

            queue.offer(logData);
        }
    }


    public class UploadTask extends TimerTask {

        @Override
        public void run() {
            byte[] originBytes = GzipUtil.compress(drainToJson());

            if (originBytes != null) {
                HttpClient.getInstance().postBytes("https://log-gather.example/tracks", ReportType.LOG.getType(), originBytes,
                        1, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                onSent((ResponseData) response);
                            }

                            public void onSent(ResponseData response) {
                                Logger.i(TAG, "send log to server success");
                            }

                            @Override
                            public void onError(int code, String error) {
                                Logger.i(TAG, "send log to server failed error code is " + code + "  error message is " + error);
                            }
                        });
            }
        }
    }
}
