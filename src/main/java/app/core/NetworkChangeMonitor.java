/*
 * Watches connectivity broadcasts for a single listener and fires it once when the network comes
 * back. setListener registers a receiver if none is active and replaces the listener. On the first
 * broadcast that finds the network connected, the receiver calls the listener with true and
 * unregisters itself, so another setListener call is needed to listen again.
 */
package app.core;

import app.util2.NetworkUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * 网络变化监听器
 */
public class NetworkChangeMonitor {

	public static String TAG = "NetWorkStateChange";
	public Context context;
	public static volatile NetworkChangeMonitor instance;
	public NetworkStateReceiver receiver;
	public NetworkStateListener listener;

	public NetworkChangeMonitor(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * 只返回一个实例，应用全局只有一个监听器
	 * 
	 * @param context
	 * @return NetworkChangeMonitor
	 */
	public static NetworkChangeMonitor getInstance(Context context) {
		if (instance == null) {
			synchronized (NetworkChangeMonitor.class) {
				if (instance == null) {
					instance = new NetworkChangeMonitor(context);
				}
			}
		}
		return instance;
	}

	public class NetworkStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			// Ignores any intent other than the connectivity action. A broadcast while
			// disconnected leaves the receiver registered.
			if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
				return;
			}
			boolean networkAvailable = NetworkUtils.isNetworkConnected(context);
			if (listener != null && networkAvailable) {
				listener.onStateChanged(true);
				NetworkChangeMonitor.this.unregisterReceiver();
			}
		}
	}

	public void unregisterReceiver() {
		FileLog.logDebug(TAG, "unregister the receiver");
		context.unregisterReceiver(receiver);
		receiver = null;
	}

	public interface NetworkStateListener {
		/**
		 * 获取网络状态变化的回调
		 *
		 * @param isConnected
		 */
		void onStateChanged(boolean isConnected);
	}

	public void setListener(NetworkStateListener listener) {
		registerReceiver();
		this.listener = listener;
	}

	public void registerReceiver() {
		// Prevents a second receiver from being registered when setListener is called repeatedly.
		if (receiver != null) {
			return;
		}
		FileLog.logDebug(TAG, "register the receiver");
		receiver = new NetworkStateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(receiver, filter);
	}
}
