package app.dorlaria.ut;

import java.lang.reflect.Method;

/**
 * Drives a library found only at runtime, by reflection. Class and method names live in static
 * strings, set in the static block. startUt fetches the singleton through getInstance, then builds
 * a dynamic proxy implementing the library's callback interface. It then calls startUT, passing
 * that proxy. The proxy matches each incoming call by method name and forwards it to a UtCallback.
 * Every failure, a missing class included, is printed and swallowed, so startUt never throws.
 */
public class UtReflector {
	public static String utCallbackClass;
	public static String getInstanceMethod;
	public static String onCallBackMethod;
	public static String onStartMethod;
	public static String onFinishMethod;
	public static String onErrorMethod;
	public static String onProgressMethod;
	public static String startUtMethod;

	public static String utInstanceClass;
	static {
		utCallbackClass = "com.jd.jrapp.library.ut.IUtCallback";
		onCallBackMethod = "onCallBack";
		onStartMethod = "onStart";
		onFinishMethod = "onFinish";
		onErrorMethod = "onError";
		onProgressMethod = "onProgress";

		startUtMethod  ="startUT";
		utInstanceClass ="com.jd.jrapp.library.ut.UtInstance";
		getInstanceMethod ="getInstance";
	}

	public static String getOnCallBackName() {
		return onCallBackMethod;
	}

	public static String getOnFinishName() {
		return onFinishMethod;
	}

	public static String getOnProgressName() {
		return onProgressMethod;
	}

	public static String getOnStartName() {
		return onStartMethod;
	}

	public static String getOnErrorName() {
		return onErrorMethod;
	}

	public static void startUt(String pageName, String position, Object[] objs, int retryCount, int timeoutMillis, final UtCallback utCallback) {
		try {
			ProxyHandler ph = new ProxyHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

					String method_name = method.getName();
					// Matched by name only, so overloads in the library interface all map to the
					// same branch.
					if (method_name.equals(getOnCallBackName())) {
						if (args != null && args.length > 0)
							if (utCallback != null)
								if (args != null && args.length > 2) {
									// Arguments are cast by position to onCallBack's parameter
									// types, and a mismatch throws back into the library's call.
									utCallback.onCallBack((String) args[0], (String) args[1], (String) args[2], args[3], (Object[]) args[4]);
								}
					} else if (method_name.equals(getOnFinishName())) {
						// Defaults keep the listener called even when the library passes fewer
						// arguments.
						long arg = 0;
						String url = null;
						if (args != null && args.length > 1) {
							arg = (Long) args[0];
							url = (String) args[1];
						}
						if (utCallback != null)
							utCallback.onFinish(arg, url);
					} else if (method_name.equals(getOnProgressName())) {
						String url = null;
						String position = null;
						int arg2 = 0;
						int total = 0;
						if (args != null && args.length > 1) {
							url = (String) args[0];
							position = (String) args[1];
							arg2 = (Integer) args[2];
							total = (Integer) args[3];
						}
						if (utCallback != null)
							utCallback.onProgress(url, position, arg2, total);
					} else if (method_name.equals(getOnStartName())) {
						String url = null;
						if (args != null && args.length > 0)
							url = (String) args[0];
						if (utCallback != null)
							utCallback.onStart(url);
					} else if (method_name.equals(getOnErrorName())) {
						String url = null;
						String errorMsg = null;
						if (args != null && args.length > 0) {
							url = (String) args[0];
							errorMsg = (String) args[1];
						}
						if (utCallback != null)
							utCallback.onError(url, errorMsg);
					}
					// The base handler returns null for every method.
					return super.invoke(proxy, method, args);
				}
			};

			Class cls = Class.forName(utInstanceClass);
			Method method_getInstance = cls.getMethod(getInstanceMethod);
			// getInstance is static, so a null receiver is passed.
			Object utInstance = method_getInstance.invoke(null);
			Class cls_utcallback = Class.forName(utCallbackClass);
			Object proxyobj = ProxyHandler.createProxy(new Class[]{cls_utcallback}, ph);
			// The fifth parameter is declared long, and Method.invoke widens the int timeoutMillis to match.
			// getDeclaredMethod only sees methods declared on that class itself, not inherited
			// ones.
			Method method_startUt = cls.getDeclaredMethod(startUtMethod, String.class, String.class, Object[].class, int.class, long.class, cls_utcallback);
			// retryCount and timeoutMillis come from the caller, with UtRequestHelper supplying
			// its static values.
			method_startUt.invoke(utInstance, pageName, position, objs, retryCount, timeoutMillis, proxyobj);

		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

}
