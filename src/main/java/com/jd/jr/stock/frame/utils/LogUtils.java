/*
 * Static logging facade whose methods each turn a null message into an empty string, write it
 * through dfile or efile to a FileLogger, and, when enableDefaultLog is set, echo it to Logcat, or
 * to standard output for log. File output needs both enableFileLog and a logger, and only
 * setLogEnable creates the logger. The v and d variants and dd's chunks write to the file only.
 */
package com.jd.jr.stock.frame.utils;

import android.util.Log;

import app.common.util.FileLogger;

import java.text.MessageFormat;

public class LogUtils {

	public static String TAG = "stock_log";

	/** 是否输出日志 */
	public static  boolean enableDefaultLog = false;
	public static boolean enableFileLog = false;
	public static  boolean DEBUG = false;

	public static FileLogger logToFile;

	/**
	 * DEBUG always mirrors the console flag. If FileLogger construction throws, the error is
	 * dropped and logToFile stays null, so file writes stay off. Turning enableFileLog off later
	 * keeps the logger, but dfile and efile check the flag.
	 */
	public static void setLogEnable(boolean enableDefaultWriteLog, boolean enableFileLog){
		LogUtils.enableDefaultLog = enableDefaultWriteLog;
		LogUtils.enableFileLog = enableFileLog;
		LogUtils.DEBUG = enableDefaultWriteLog;
		try {
			if(enableFileLog && logToFile == null){
				logToFile = new FileLogger();
			}
		} catch (Exception e) {
		}
	}

	public static void log(String msg) {
		if(msg == null){
			msg = "";
		}
		dfile("log", msg);
		if(enableDefaultLog) {
			System.out.println(msg);
		}
	}

	public static void v(String msg) {
		if(msg == null){
			msg = "";
		}
		dfile(TAG, msg);
	}

	public static void w(String msg) {
		if(msg == null){
			msg = "";
		}
		
		dfile(TAG, msg);
		if(enableDefaultLog) {
			Log.w(TAG, msg);
		}
	}

	public static void e(String msg) {
		if(msg == null){
			msg = "";
		}
		efile(TAG, msg);
		if (enableDefaultLog) {
			Log.e(TAG, msg);
		}
	}

	public static void i(String msg) {
        if(msg == null){
            msg = "";
        }

        dfile(TAG, msg);
		if (enableDefaultLog) {
			Log.i(TAG, msg);
		}
	}

	public static void d(String msg) {
        if(msg == null){
            msg = "";
        }
        dfile(TAG, msg);
	}

	public static void dd(String TAG, String sourceMessage) {
        if(sourceMessage == null){
            sourceMessage = "";
        }
        dfile(TAG, sourceMessage);
		if (enableDefaultLog) {
			// Messages are split into 3000-char chunks. For example, a 7000-char message gives
			// [0,3000) tagged TAG+"0= ", [3000,6000) tagged TAG+"1= ", then [6000,7000) with plain
			// TAG. After 100 full chunks the loop exits, so text beyond 300000 chars gets no
			// chunk.
			int LOG_MAX_LENGTH = 3000;
			if (sourceMessage.length() <= LOG_MAX_LENGTH) {
				d(TAG, sourceMessage);
			} else {
				int count = 0;
				int start = 0;
				int end = LOG_MAX_LENGTH;
				while (count < 100) {
					if (sourceMessage.length() > end) {
						d(MessageFormat.format("{0}{1}", TAG, count + "= "), sourceMessage.substring(start, end));
						count++;
						start = end;
						end = end + LOG_MAX_LENGTH;
					} else {
						d(TAG, sourceMessage.substring(start, sourceMessage.length()));
						break;
					}
				}
			}
		}
	}

	public static void d(String TAG, String msg) {
        if(msg == null){
            msg = "";
        }
        dfile(TAG, msg);
	}

	public static void v(String TAG, String msg) {
        if(msg == null){
            msg = "";
        }
        dfile(TAG, msg);
	}

	public static void e(String TAG, String msg) {
        if(msg == null){
            msg = "";
        }
        // The file entry is tagged "log" rather than the caller's TAG, while Logcat uses TAG.
        efile("log", msg);
		if (enableDefaultLog) {
			Log.e(TAG, msg);
		}
	}

	public static void i(String TAG, String msg) {
        if(msg == null){
            msg = "";
        }
        dfile(TAG, msg);
		if (enableDefaultLog) {
			Log.i(TAG, msg);
		}
	}

	public static void w(String TAG, String msg) {
        if(msg == null){
            msg = "";
        }
        dfile(TAG, msg);
		if(enableDefaultLog) {
			Log.w(TAG, msg);
		}
	}

	/**
	 * Writes at DEBUG level; efile below is the same path at ERROR level.
	 */
	public static void dfile(String TAG, String msg) {
		//向文件写
		if(logToFile != null && enableFileLog){
			logToFile.writeLog(Log.DEBUG, TAG, msg);
		}
	}

	public static void efile(String TAG, String msg) {
		//向文件写
		if(logToFile != null && enableFileLog){
			logToFile.writeLog(Log.ERROR, TAG, msg);
		}
	}
}
