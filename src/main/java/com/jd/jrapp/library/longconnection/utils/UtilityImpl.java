/*
 * Provides static helpers for the push code. It caches the application Context, obtained through
 * reflection, and the debuggable flag after the first successful lookup. It reads package info and
 * compares process names with the package name. isMainProcess reads the name from
 * /proc/<pid>/cmdline, while getCurrentProcessName asks ActivityManager. The no-argument
 * isApkDebugAble chains through getContext, so it depends on that reflection succeeding.
 */
package com.jd.jrapp.library.longconnection.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class UtilityImpl {

    /**
     * getContext fills this lazily. Because the field is public, another class can preset it, and
     * getContext then returns that value without using reflection.
     */
    public static Context CONTEXT_INSTANCE = null;
    /**
     * Null means the flag has not been computed yet. The first isApkDebugAble(Context) call with a
     * non-null context fixes the value for the rest of the process.
     */
    public static Boolean appDebug;

    /**
     * Despite its name, this only Base64-encodes the UTF-8 bytes. DEFAULT adds line breaks, so
     * "abc" becomes "YWJj\n". Null or empty input gives "", and a failure returns the input
     * unchanged.
     */
    public static String encrypt(String word){
        String result = "";
        try {
            if (TextUtils.isEmpty(word)){
                return result;
            }
            result = android.util.Base64.encodeToString(word.getBytes("UTF-8"),android.util.Base64.DEFAULT);
        }catch (Throwable e){
            e.printStackTrace();
            result = word;
        }
        return result;
    }

    /**
     * 获取Context
     * @return
     */
    public static Context getContext(){
        try {
            if (CONTEXT_INSTANCE == null) {
                synchronized (UtilityImpl.class) {
                    if (CONTEXT_INSTANCE == null) {
                        // Calls the static ActivityThread.currentActivityThread and then
                        // getApplication on the result. The class object passed to invoke is
                        // ignored because the method is static. The double check under the lock
                        // means only one thread runs the reflection while the cache is empty. If
                        // the reflection fails, null is returned.
                        Class<?> activityThread = Class.forName("android.app.ActivityThread");
                        Method currentApplication = activityThread.getMethod("currentActivityThread");
                        Object cc = currentApplication.invoke(activityThread);
                        Method getApplication = cc.getClass().getMethod("getApplication");
                        CONTEXT_INSTANCE = (Context) getApplication.invoke(cc);
                    }
                }
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
        return CONTEXT_INSTANCE;
    }

    /**
     * 获取当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        if(context == null) {
            return "";
        }
        String currentProcessName = "";
        int pid = android.os.Process.myPid();
        try{
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The method scans for the entry whose pid matches this process. If nothing matches or
            // an exception is swallowed, the result stays "".
            if(manager != null && manager.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                    if (processInfo.pid == pid) {
                        currentProcessName = processInfo.processName;
                        break;
                    }
                }
            }
        }catch (Throwable e){
        }
        return currentProcessName;
    }

    /**
     * 获取应用程序版本信息
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi;
        try {
            PackageManager pm = context.getPackageManager();
            // A null context throws here and becomes null. getVersionName guards against that case
            // first.
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取Package Name
     */
    public static String getPackageName(Context context) {
        if(context == null) {
            return "";
        }
        return context.getPackageName();
    }

    /**
     * 读取/proc/&#060;pid&#062;/cmdline得到ProcessName
     */
    public static String getProcessNameFromFile(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds NUL-separated arguments with no newline, so readLine returns them all.
            // trim strips trailing NULs because they are below the space character, so
            // "com.example.app\0" becomes "com.example.app".
            reader= new BufferedReader(new FileReader("/proc/"+pid+"/cmdline"));
            String line = reader.readLine();
            if (!TextUtils.isEmpty(line)) {
                line = line.trim();
            }
            // An empty file returns "" as read. Any read error returns null from the end of the
            // method.
            return line;
        } catch(Throwable e) {
            e.printStackTrace();
        } finally {
            if(reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                }
            }
        }
        return null;
    }

    /**
     * 获取版本号
     */
    public static String getVersionName(Context context) {
        if (context == null){
            return null;
        }
        PackageInfo pi = getPackageInfo(context);
        if (pi == null){
            return null;
        }
        return pi.versionName;
    }

    /**
     * 判断是否是可调试包
     */
    public static boolean isApkDebugAble(){
        return isApkDebugAble(getContext());
    }

    /**
     * 判断进程是否主进程
     */
    public static boolean isMainProcess(Context context) {
        if (context == null){
            return false;
        }
        String packageName = getPackageName(context);
        if (TextUtils.isEmpty(packageName)){
            return false;
        }
        int pid = android.os.Process.myPid();
        String processName = getProcessNameFromFile(pid);
        if (TextUtils.isEmpty(processName)){
            return false;
        }
        // The match must be exact. A secondary process named "pkg:remote" does not equal "pkg", so
        // it reports false.
        return packageName.equals(processName);
    }

    /**
     * 判断当前线程是否是主线程
     */
    public static boolean isMainThread(){
        // Compares the main looper's thread with the caller's thread by id.
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    /**
     * 判断是否是可调试包
     */
    @SuppressLint("NewApi")
    public static boolean isApkDebugAble(Context context) {
        if (context == null){
            return false;
        }
        try {
            // Once cached, later calls ignore their context argument. A null context still returns
            // false before the cache is consulted.
            if(appDebug == null){
                ApplicationInfo info = context.getApplicationInfo();
                appDebug = ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            }
            return appDebug;
        } catch (Throwable e) {
            return false;
        }
    }
}
