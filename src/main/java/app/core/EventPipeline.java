package app.core;

import android.content.Context;
import android.text.TextUtils;

/**
 * Queue of error reports for the log server (deviceKey holds its address). send() stores an entry
 * in the PendingStore and start()/send() post the stored entries on the Scheduler thread, each
 * removed once the server accepted it, so unsent ones survive a restart.
 */
public class EventPipeline {

	public String deviceKey;
	public PendingStore store;
	public Context context;

	public void setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
	}

	public void setStore(PendingStore store) {
		this.store = store;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void start() {
		flush();
	}

	/** Empty data (no encryption result) is dropped. */
	public void send(String data) {
		if (TextUtils.isEmpty(data) || store == null) {
			return;
		}
		store.addConnection(data);
		flush();
	}

	public void flush() {
		final PendingStore pending = store;
		final String url = deviceKey;
		if (pending == null || TextUtils.isEmpty(url)) {
			return;
		}
		Scheduler.execute(new Runnable() {
			@Override
			public void run() {
				for (String entry : pending.getConnections()) {
					try {
						int status = ReportSender.post(url, entry);
						if (status < 200 || status >= 300) {
							return;
						}
						pending.removeConnection(entry);
					} catch (Exception e) {
						FileLog.logException("EventPipeline", e);
						return;
					}
				}
			}
		});
	}
}
