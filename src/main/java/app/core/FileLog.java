/*
 * Logs messages to logcat and also appends each one to a log file. Every level method wraps the
 * message as "[tag] message" and calls writeLog with the fixed logcat tag "AndroidFp". When
 * LogSettings.isEnabled is true, writeLog emits to logcat and then calls appendLogLine. The
 * appendLogLine method makes sure a file exists through createLogFile, deletes files older than a
 * day through deleteHistoryLogFiles, and queues the write on a single-thread executor. That
 * executor writes lines in the order they were submitted, away from the calling thread. The
 * logFile and executor fields are static state shared by all callers.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FileLog {
    /**
     * Stays null until createLogFile succeeds. It is set back to null when appendLogLine receives
     * the tag INIT_TAG.
     */
    public static File logFile;
    /**
     * Created lazily inside appendLogLine while holding the class lock.
     */
    public static Executor executor;

    public static File getLogFile() {
        return logFile;
    }

    public static void logInfo(String tag, String message) {
        writeLog("AndroidFp", formatMessage(tag, message), 'i');
    }

    public static void logDebug(String tag, String message) {
        writeLog("AndroidFp", formatMessage(tag, message), 'd');
    }

    public static void logWarn(String tag, String message) {
        writeLog("AndroidFp", formatMessage(tag, message), 'w');
    }

    public static void logError(String tag, String message) {
        writeLog("AndroidFp", formatMessage(tag, message), 'e');
    }

    public static void logException(String tag, Throwable e) {
        writeLog("AndroidFp", formatMessage(tag, " Exception: " + stackTraceToString(e)), 'e');
    }

    public static void logWarnWithException(String tag, String str, Throwable e) {
        writeLog("AndroidFp", formatMessage(tag, str + " Exception: " + stackTraceToString(e)), 'w');
    }

    public static void logErrorWithException(String tag, String str, Throwable e) {
        writeLog("AndroidFp", formatMessage(tag, str + " Exception: " + stackTraceToString(e)), 'e');
    }

    public static String formatMessage(String innerTag, String message) {
        return "[" + innerTag + "] " + message;
    }

    /**
     * Captures the whole printed stack trace, including any causes. The 1024 is only the buffer's
     * starting capacity.
     */
    public static String stackTraceToString(Throwable th) {
        StringWriter stringWriter = new StringWriter(1024);
        PrintWriter printWriter = new PrintWriter(stringWriter);
        th.printStackTrace(printWriter);
        printWriter.close();
        return stringWriter.toString();
    }

    /**
     * Level 'd' skips logcat but still reaches the file. An unrecognised level character also goes
     * only to the file. When logging is disabled, nothing is written anywhere.
     */
    public static void writeLog(String tag, String message, char level) {
        if (LogSettings.isEnabled()) {
            if ('e' == level) {
                Log.e(tag, message);
            } else if ('w' == level) {
                Log.w(tag, message);
            } else if ('d' == level) {
                // 调试级别只写入文件
            } else if ('i' == level) {
                Log.i(tag, message);
            }

            appendLogLine(level, tag, message);
        }
    }

    /**
     * Returns true only when this call created a new file. It returns false both when a file
     * already exists and when creation fails, so callers must check logFile for null to tell those
     * two cases apart. External storage is used only when write permission is held and primary
     * storage is mounted and not removable. Otherwise the app's internal files directory is used.
     * The file name carries the current time down to the second.
     */
    public static boolean createLogFile(Context context) {
        if (logFile != null && logFile.exists()) { // 已经存在，无需创建
            return false;
        }

        String fileDir;
        if (PermissionUtil.hasWriteStoragePermission(context)
                && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && !Environment.isExternalStorageRemovable()) {
            fileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".jds" + File.separator + "logs";
        } else {
            fileDir = context.getFilesDir().getPath() + File.separator + ".jdd" + File.separator + "logs";
        }

        String fileNameFormat = "yyyy-MM-dd_HH-mm-ss";
        SimpleDateFormat sdf = new SimpleDateFormat(fileNameFormat, Locale.getDefault());

        String fileName = "log_" + sdf.format(new Date()) + ".log";

        String absolutePath = fileDir + File.separator + fileName;
        File file = new File(absolutePath);
        if (FileUtil.createFile(file)) {
            logFile = file;
            return true;
        }

        return false;
    }

    /**
     * Requires logFile to be non-null, because its parent directory is dereferenced. The method
     * deletes every file in that directory last modified before the same time one calendar day
     * ago. This can include the current logFile; FileWriter in append mode creates it again on the
     * next write. When the directory cannot be listed, listFiles gives null and nothing is
     * deleted.
     */
    public static void deleteHistoryLogFiles() {
        final Calendar baseCalendar = Calendar.getInstance();
        // 以当前时间为基准，将时间向前调整一天
        baseCalendar.add(Calendar.DAY_OF_MONTH, -1);

        File[] files = logFile.getParentFile().listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                boolean result = false;
                long lastModifyTimeMillis = file.lastModified(); // 获取文件最后修改时间
                Calendar fileCalendar = Calendar.getInstance();
                fileCalendar.setTimeInMillis(lastModifyTimeMillis);

                if (fileCalendar.before(baseCalendar)) {
                    result = true;
                }

                return result;
            }
        });

        if (files != null && files.length > 0) {
            for (File innerFile : files) {
                String fileName = innerFile.getName();
                boolean deleteResult = innerFile.delete();
                String message = "[LogWrapper] deleteHistoryLogFiles fileName=" + fileName + ",result=" + deleteResult;
            }
        }
    }

    public static void appendLogLine(final char level, final String tag, final String message) {
        // Only a direct call with this tag starts a new file. Calls made through writeLog from the
        // level methods always pass "AndroidFp" and never reach this branch.
        if ("INIT_TAG".equals(tag)) {
            // 每次初始化的时候，都新创建一个日志文件
            logFile = null;
        }

        // 检测文件是否存在，不存在为其创建它
        boolean isNewFile = createLogFile(LogSettings.getContext());
        // File creation failed, so this line is dropped.
        if (logFile == null) { // 创建日志文件失败
            return;
        }
        if (isNewFile) {
            // 表示本次创建了一个新的日志文件
            String fileName = logFile.getAbsolutePath();
            String logTextInner = "[LogWrapper] create new log file, fileName=" + fileName;
        }

        // 删除历史日志文件
        deleteHistoryLogFiles();

        // Taking the lock stops two threads from each creating their own executor.
        synchronized (FileLog.class) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
        }

        // The runnable calls getLogFile() when it runs, not when it is queued. If logFile changes
        // in between, the line goes to the newer file. The timestamp is also taken at write time.
        Runnable command = new Runnable() {
            @Override
            @SuppressLint("SimpleDateFormat")
            public void run() {
                BufferedWriter writer = null;
                try {
                    // The file is reopened in append mode for every line and closed in the finally
                    // block.
                    FileWriter fileWriter = new FileWriter(getLogFile(), true);
                    writer = new BufferedWriter(fileWriter);

                    String dateFormat = "yyyy-MM-dd_HH:mm:ss";

                    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
                    String timeStr = sdf.format(new Date());

                    String line = timeStr + " " + level + " " + tag + " " + message + System.getProperty("line.separator");

                    writer.write(line);
                } catch (IOException e) {
                    // An I/O failure prints its trace and the line is lost.
                    e.printStackTrace();
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        executor.execute(command);
    }
}
