/*
 * Holds process-wide static state and small environment checks. The application context is either
 * set explicitly or captured lazily by checkContextAlive, and getStatusBarHeight depends on it
 * being present. timeMap stores a start time per key: recordTime stamps a key, isCacheValid
 * compares its age with the configured interval, and clearTimes resets every key. isAppForeground
 * refreshes the foreground flag as a side effect. isMainProcess answers from the running process
 * list, and isMainThread answers from the main looper's thread.
 */
package app.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Looper;

import app.cache.StockLocalSettings;
import app.ui.recycler.ActivityStack;

import java.util.HashMap;
import java.util.List;

public class AppStatus
{

	public static Context appContext;

	public static Context getAppContext()
	{
		return appContext;
	}

	public static void setAppContext(Context appContext)
	{
		AppStatus.appContext = appContext;
	}


	public static boolean initFlag;
	public static boolean foreground;

	/**
	 * Stays null until setStatusMap is called, so readers must handle null.
	 */
	public static HashMap<String, Boolean> statusMap = null;
	// 缓存开始时间
	public static HashMap<String, Long> timeMap = new HashMap<>();

	public static void setStatusMap(HashMap<String, Boolean> statusMap)
	{
		AppStatus.statusMap = statusMap;
	}


	public static HashMap<String, Boolean> getStatusMap()
	{
		return statusMap;
	}


	public static boolean isAppForeground(Context context)
	{
		if (context == null)
		{
			return false;
		}
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager == null)
		{
			return false;
		}
		List<RunningAppProcessInfo> runningProcess = manager.getRunningAppProcesses();
		if (runningProcess != null)
		{
			String packageName = context.getPackageName();
			for (RunningAppProcessInfo process : runningProcess)
			{
				// Only the process whose name equals the package name is checked, and the first
				// match decides. foreground is updated only when such a process is found.
				if (process.processName.equals(packageName))
				{
					if (process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
					{
						foreground = true;
						return true;
					}
					else
					{
						foreground = false;
						return false;
					}
				}
			}
		}
		return false;
	}


	public static ActivityStack getConfigManager()
	{
		return ActivityStack.getInstance();
	}


	public static boolean isMainProcess(Context context)
	{
		if (context == null)
		{
			return false;
		}
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager == null)
		{
			return false;
		}
		List<RunningAppProcessInfo> runningProcess = manager.getRunningAppProcesses();
		if (runningProcess != null)
		{
			String packageName = context.getPackageName();
			int currentPID = android.os.Process.myPid();
			for (RunningAppProcessInfo process : runningProcess)
			{
				// Both pid and name must match, so a secondary process whose name differs from the
				// package name returns false.
				if (process.pid == currentPID && packageName.equals(process.processName))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 获取statusbar高度
	 */
	public static int getStatusBarHeight()
	{
		int result = 0;
		if (getAppContext() != null)
		{
			Resources resources = getAppContext().getResources();
			// Reads the framework's own dimen. If the id is not found the result stays 0, as it
			// does when no app context has been set yet.
			int resourceID = resources.getIdentifier("status_bar_height", "dimen", "android");
			if (resourceID > 0)
			{
				result = resources.getDimensionPixelSize(resourceID);
			}
		}
		return result;
	}

	// 判断当前是否为主线程
	public static boolean isMainThread()
	{
		return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId() ? true : false;
	}

	/**
	 * 验证缓存是否有效, 缓存有效 返回 true 无效 返回 false
	 */
	public static boolean isCacheValid(String key)
	{
		// An unrecorded key counts from epoch 0, so its age is the whole current time and it is
		// reported invalid for any ordinary interval. Example: with an interval of 60, a key
		// recorded 30 s ago has an age of 30000 ms, which is not above 60000, so it is valid; an
		// age of exactly 60000 ms is still valid.
		long cacheTime = timeMap.containsKey(key) ? timeMap.get(key) : 0;
		long currentTime = System.currentTimeMillis();
		long storeTime = currentTime - cacheTime;
		// The interval is in seconds, hence the multiplication by 1000 below.
		long tabLeftInterval = StockLocalSettings.getAuthHostInterval();
		return !(storeTime > tabLeftInterval * 1000L);
	}

	// 缓存开始时间
	public static void recordTime(String key)
	{
		timeMap.put(key, System.currentTimeMillis());
	}

	public static void clearTimes()
	{
		timeMap.clear();
	}

	// 验证 context 是否存活
	public static boolean isContextAlive(Context context)
	{
		return checkContextAlive(context, false);
	}

	/**
	 * 验证 context 是否已存活
	 * return true -> 已存活 false -> 已销毁
	 */
	public static boolean checkContextAlive(Context context, boolean reverse)
	{

		// 无上下文
		if (context == null)
		{
			return false;
		}

		// activity 上下文
		if (context instanceof Activity)
		{

			// application 上下文
			if (appContext == null)
			{
				// Any context passed here fills appContext if it is still empty, so this check
				// also seeds getAppContext.
				appContext = context.getApplicationContext();
			}

			Activity activity = (Activity) context;

			// 17 以上才有 isDestroyed
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())
			{
				return false;
			}

			// A destroyed activity (API 17 and up) or a finishing one counts as dead; below API 17
			// only isFinishing is checked.
			return !activity.isFinishing();

		}
		else
		{ // 非 activity 上下文
			if (appContext == null)
			{
				appContext = context.getApplicationContext();
			}
		}

		// A non-Activity context has no lifecycle to test, so the result is just the negation of
		// reverse. isContextAlive passes false and so gets true.
		return !reverse;

	}
}
