package app.dorlaria.ut;

/**
 * Listener that UtReflector's proxy forwards start, finish, result, progress and error events to.
 */
public interface UtCallback {

	void onStart(String url);

	void onFinish(long arg, String url);

	void onCallBack(String url, String postion, String responseText, Object responseType, Object[] args);

	void onProgress(String url, String postion, int arg2, int total);
	
	void onError(String url, String errorMsg);

}
