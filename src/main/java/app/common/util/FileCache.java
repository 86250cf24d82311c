/*
 * Stores and reads single-line text caches under the app's internal files directory, and clears
 * cache folders. Each file name combines the caller's name with the local cache version from
 * StockLocalSettings, so a version change makes earlier files unreachable without deleting them.
 * writeCacheAsync creates the directory on the caller's thread and writes on the normal executor.
 * readCache rebuilds the same path and returns the first line. Folder deletion removes files but
 * keeps directories.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;

import app.cache.StockLocalSettings;
import app.res.config.AppConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public class FileCache
{

	public static void writeCacheAsync(Context context, String filePath, final String fileName, final String content)
	{
		// Without a context or the shared executor, nothing is written.
		if(context == null || ThreadPoolManager.getInstance().getNormalExecutor() == null)
		{
			return;
		}

		final Context appContext;
		if(context instanceof Activity)
		{
			appContext = ((Activity) context).getApplicationContext();
		}else
		{
			appContext = context;
		}

		String root = appContext.getFilesDir().getPath();

		// filePath is appended directly to the files dir path, so it must start with a separator,
		// e.g. /netHistorys.
		File dir = new File(root+ filePath);
		if(!dir.exists())
		{
			dir.mkdirs();
		}
		final String cacheUrlConfig = StockLocalSettings.getLocalCacheVersion();
		// e.g. name quote with cache version 3 gives quote_3.jd in that directory.
		final File file = new File(dir, fileName+"_"+cacheUrlConfig+ ".jd");
		ThreadPoolManager.getInstance().getNormalExecutor().execute(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					if(!file.exists())
					{
						file.createNewFile();
					}
					FileWriter fileWriter = new FileWriter(file,false);
					try
					{
						BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
						// Line breaks and tabs are stripped so the whole content fits on the
						// single line readCache reads back. The file is overwritten, not appended.
						bufferedWriter.write(content.replaceAll("\r|\n|\t", ""));
						bufferedWriter.flush();
						bufferedWriter.close();
					}finally
					{
						fileWriter.close();
					}
				}catch (Exception e)
				{
					if(AppConfig.enableCache)
					{
						e.printStackTrace();
					}
				}
			}
		});

	}

	public static void deleteNetHistory(Context context)
	{
		try
		{
			// The temp folder lives under this one, so this also clears what deleteTempHistory
			// clears.
			deleteFolder(context,"/netHistorys",false);

		}catch (Exception ignore)
		{
		}
	}

	public static void deleteTempHistory(Context context)
	{
		try
		{
			deleteFolder(context,"/netHistorys/temp",false);

		}catch (Exception ignore)
		{
		}
	}

	public static void deleteFolder(Context context , String filePath, boolean isWebView)
	{
		try
		{
			String root = context.getFilesDir().getPath();
			File file = new File(root+ filePath);
			if(file.exists())
			{
				deleteRecursively(file);
			}
		}catch (Exception e)
		{
			if(AppConfig.enableCache)
			{
				e.printStackTrace();
			}
		}
	}

	// 删除目录下的所有文件, 目录本身保留
	public static void deleteRecursively(File file)
	{
		// Only files are deleted. Each subdirectory is emptied recursively but left in place, and
		// a plain file passed in directly is not touched.
		if (file.isDirectory())
		{
			String[] files = file.list();
			if(files==null)
			{
				return;
			}
			for (int i = 0; i < files.length; i++)
			{
				File child = new File(file, files[i]);
				if(child.isDirectory())
				{
					deleteRecursively(child);
				}else
				{
					child.delete();
				}
			}
		}
	}

	public static String readCache(Context context, String filePath, String fileName)
	{
		// Returns empty for a null context but null for a missing file or any read error, so
		// callers must check for both.
		if (context == null)
		{
			return "";
		}
		BufferedReader bufferedReader = null;
		FileReader fileReader = null;

		try
		{
			Context appContext = context;
			if(context instanceof Activity)
			{
				appContext = ((Activity) context).getApplicationContext();
			}


			String root = appContext.getFilesDir().getPath();
			File dir = new File(root + filePath);
			if (!dir.exists())
			{
				dir.mkdirs();
			}
			final String cacheUrlConfig = StockLocalSettings.getLocalCacheVersion();
			File file = new File(dir, fileName + "_" + cacheUrlConfig + ".jd");
			if (!file.exists())
			{
				return null;
			}
			fileReader = new FileReader(file);
			bufferedReader = new BufferedReader(fileReader);
			// Only the first line is read, matching the single-line form writeCacheAsync writes.
			return bufferedReader.readLine();
		}
		catch (Exception e)
		{
			if (AppConfig.enableCache)
			{
				e.printStackTrace();
			}
		}
		finally
		{
			try
			{
				if (fileReader != null)
				{
					fileReader.close();
				}
				if (bufferedReader != null)
				{
					bufferedReader.close();
				}
			}
			catch (Exception ignore)
			{
			}
		}
		return null;
	}

}
