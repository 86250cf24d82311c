package app.dorlaria.ut;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.widget.Toast;

import app.dorlaria.callback.GateWayCallback;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URL;

/**
 * Only when the debug flag is set and the app is debuggable, sends a callback's result context
 * through UtReflector. If the library later answers with response text, that text is parsed with
 * Gson into the callback's response type and delivered through onSuccess. Progress events show a
 * toast. Every exception is swallowed, so calling sendUtRequest never throws.
 */
public class UtRequestHelper {
	/**
	 * Passed to startUT as its timeout, together with retryCount.
	 */
	public static int timeoutMillis = 500;
	public static int retryCount = 0;
	public static boolean debugEnabled= false;

	public static boolean isDebugEnabled() {
		return debugEnabled;
	}

	public static boolean isDebuggable(Context context) {
		if (context == null) {
			return false;
		}
		boolean isDebug = false;
		try {
			// True only when the manifest marks the application debuggable.
			isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Throwable e) {
		}
		return isDebug;
	}

	public static void sendUtRequest(final Context context, int resultCode, String resultMsg, String url, String postion, final GateWayCallback gwCallback) {
		try {
			final boolean debug = isDebugEnabled();
			// Both the static flag and a debuggable build are required, so release builds return
			// at once.
			if (debug && isDebuggable(context)) {
				if (TextUtils.isEmpty(postion)) {
					return;
				}
				String pageName = null;
				Object[] objs = new Object[4];
				try {
					if (!TextUtils.isEmpty(url)) {
						URL urlobj = new URL(url);
						pageName = urlobj.getPath();
					}
					// A weak reference lets the callback be collected while the request is
					// pending; a collected callback just drops the result.
					objs[0] = new WeakReference<GateWayCallback>(gwCallback);
					// A null gwCallback throws here, leaving slots 1 to 3 null, yet startUt is
					// still called.
					objs[1] = gwCallback.getResponseType();
					objs[2] = resultCode;
					objs[3] = resultMsg;
				} catch (Throwable ex) {
				}

				UtReflector.startUt(pageName, postion, objs, retryCount, timeoutMillis, new UtCallback() {
					@Override
					public void onCallBack(String url, String postion, String reqText, Object responseType, Object[] args) {
						try {
							if (TextUtils.isEmpty(reqText))
								return;
							Type type = null;
							int resultCode = 0;
							String resultMsg = null;
							final String data = "key=" + postion + ",result=" + reqText;
							try {

								// Read by the same indices as objs was packed with.
								type = (Type) args[1];
								resultCode = (Integer) args[2];
								resultMsg = (String) args[3];

								Gson gson = new Gson();
								Object resultObj = gson.fromJson(reqText, type);
								if (resultObj == null)
									return;
								WeakReference<GateWayCallback> ref = (WeakReference<GateWayCallback>) args[0];
								if (ref == null)
									return;
								GateWayCallback gwCallback = ref.get();
								if (gwCallback == null)
									return;
								// Called directly on whatever thread the library calls back on,
								// bypassing GateWayHandler, so no onComplete follows.
								gwCallback.onSuccess(resultCode, resultMsg, resultObj);
							} catch (Throwable ex) {
							}
						} catch (Throwable ex) {
						}
					}

					@Override
					public void onProgress(String url, String postion, int arg2, int total) {

						final String data = "处理中" + postion + "," + arg2 + "/" + total;
						Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFinish(long arg, String url) {
					}

					@Override
					public void onStart(String url) {
					}

					@Override
					public void onError(String url, String errorMsg) {
					}
				});
			}
		} catch (Throwable ex) {
		}

	}
}
