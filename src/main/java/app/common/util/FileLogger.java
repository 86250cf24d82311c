/*
 * Appends timestamped log lines to print.log under the folder from FileUtils.getAppDir. The
 * constructor checks that folder, creates the log folder and file, and opens an append-mode writer
 * that writeLog then uses.
 */
package app.common.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 写日志文件
 */
public class FileLogger {
  public static final String appDir = FileUtils.getAppDir();
  public static final String printLogDir = FileUtils.getAppDir()+ "log/print/";
  public static final String printLogFile = printLogDir+ "print.log";
  public FileWriter writer;
  public static String[] levelNames = {"", "",
      "verbose", "debug", "info", "warn", "error", "ASSERT"};

  public FileLogger() throws RuntimeException, IOException {
    File appd = new File(appDir);
    File logfile = new File(printLogFile);
    if (!appd.exists())
      throw new RuntimeException("SD card not exists!");
    File dir = new File(printLogDir);
    if (!dir.exists())
      dir.mkdirs();
    // Shifting the length right by 20 gives whole mebibytes. A file of 21 MiB or more is deleted
    // and recreated empty, while one of 20.9 MiB (20 after the shift) is kept.
    if (!logfile.exists()) {
      if (!logfile.createNewFile())
        Log.e("LogUtils", "Create new file failed.");
    } else if ((logfile.length() >>> 20) > 20) {
      try {
        logfile.delete();
        logfile.createNewFile();
      } catch (IOException ex) {
        Log.e("LogUtils", ex.getMessage());
      }
    }
    writer = new FileWriter(logfile, true);
  }

  public void writeLog(int level, String tag, String msg) {
    Date curDate = new Date();
    SimpleDateFormat formatter = new SimpleDateFormat(
        "yyyy:MM:dd kk:mm:ss.SSS", Locale.CHINA);
    // level indexes levelNames, whose slots 2 to 7 match the android.util.Log constants VERBOSE to
    // ASSERT; for example Log.WARN (5) gives "warn".
    String strLogRecord = new StringBuffer(formatter.format(curDate))
        .append(' ').append(levelNames[level]).append(' ')
        .append(tag).append(' ').append(msg).append('\n').toString();
    try {
      writer.write(strLogRecord);
      // Flushing passes each record to the file at once instead of holding it in the writer's
      // buffer.
      writer.flush();
    } catch (IOException ex) {
      Log.e("FileLog", "", ex);
    }
  }
}
