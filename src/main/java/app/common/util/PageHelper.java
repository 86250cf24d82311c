/*
 * Shows user messages and manages per-screen loading dialogs. Toast messages are handed to the
 * shared normal executor, and confirm dialogs go through DialogManager. Loading dialogs are cached
 * in a static map keyed by the context's simple class name. getPageHelper creates or reuses one
 * and shows it, and releasePageHelper hides and removes it, so the two calls must be paired per
 * screen.
 */
package app.common.util;

import android.content.Context;
import android.content.DialogInterface;

import app.dialog.common.LoadingDialog;
import app.widget.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class PageHelper
{

	/**
	 * Keyed by simple class name, so two live instances of the same screen class share one dialog
	 * entry.
	 */
	public static Map<String,LoadingDialog> pageHelpers = new HashMap<>();

	public static void reportEvent(String eventId)
	{
		if(AppStatus.getAppContext()!=null)
		{
			ToastUtils.show(AppStatus.getAppContext(), eventId);
		}
	}

	

	public static void showMessage(Context context, String message)
	{
		if(null == context || StringUtils.isBlank(message)){
			return;
		}

		// showMessage and showMessageAsync run the same path, and both return early on a null
		// context or a blank message.
		postInBackground(context, message);
	}

	public static void showMessageAsync(final Context context, final String message)
	{
		if(null == context || StringUtils.isBlank(message)){
			return;
		}
        postInBackground(context, message);
	}

	public static void postInBackground(final Context context, final String message)
	{

		if(context==null)
		{
			return;
		}
        // ToastUtils.show runs on a pool thread, not on the caller's thread.
        ThreadPoolManager.getInstance().getNormalExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {
                ToastUtils.show(context, message);
            }
        });
	}



	public static void showDialog(Context context, String message)
	{

		if(null == context || StringUtils.isBlank(message)){
			return;
		}

		DialogManager.getInstance().showConfirmDialog(context, "提示", message, "知道了", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});

	}


	public static LoadingDialog getPageHelper(Context context)
	{
		String key = context.getClass().getSimpleName();
		if(pageHelpers.containsKey(key)&&null!=pageHelpers.get(key))
		{
			LoadingDialog pageHelper = pageHelpers.get(key);
			// A cached dialog is shown again with the current context, even if it was built with
			// an earlier one.
			pageHelper.showLoading(context);
			return pageHelper;
		}
		LoadingDialog loadingDialog = new LoadingDialog(context);
		loadingDialog.showLoading(context);
		pageHelpers.put(key,loadingDialog);
		return loadingDialog;
	}

	public static void releasePageHelper(Context context,boolean isManual)
	{
		String key = context.getClass().getSimpleName();
		if(pageHelpers.containsKey(key)&&null!=pageHelpers.get(key))
		{
			LoadingDialog loadingDialog = pageHelpers.get(key);
			// Removing the entry means the next getPageHelper call builds a new dialog.
			loadingDialog.hideLoadingAndClear(isManual);
			pageHelpers.remove(key);
		}
	}



}
