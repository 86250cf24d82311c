/*
 * Keeps gathered values per (node, append) pair as one JSON string in the private
 * SharedPreferences file "logo_gather_records", under the key built by key. saveRecords reads the
 * stored map, appends each new value to its item and rewrites the whole entry; getRecord wraps the
 * current map in a ReportRecord, and deleteRecords drops the entry. The public record methods are
 * synchronized on the shared instance so their read-modify-write steps do not interleave, while
 * read and write themselves take no lock.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gathered values kept until reported, one SharedPreferences entry per (node, append) pair. Each
 * item name holds its first gather time, the mean seconds between gathers and the values in order.
 */
public class ReportStore {

	/**
	 * Volatile so the double-checked locking in getInstance never hands out a half-built store.
	 */
	private static volatile ReportStore instance;

	public final SharedPreferences prefs;

	public ReportStore(Context context) {
		// The application context is used so the singleton does not hold on to an activity.
		prefs = context.getApplicationContext().getSharedPreferences("logo_gather_records", Context.MODE_PRIVATE);
	}

	public static ReportStore getInstance(Context context) {
		if (instance == null) {
			synchronized (ReportStore.class) {
				if (instance == null) {
					instance = new ReportStore(context);
				}
			}
		}
		return instance;
	}

	public static String key(String node, String append) {
		// Example: key("n1", "x") gives "n1_x".
		return node + "_" + append;
	}

	public synchronized void saveRecords(Map<String, Object> data, String node, String append) {
		long now = System.currentTimeMillis();
		HashMap<String, ReportManager.GatherItem> items = read(node, append);
		for (Map.Entry<String, Object> entry : data.entrySet()) {
			ReportManager.GatherItem item = items.get(entry.getKey());
			if (item == null) {
				item = new ReportManager.GatherItem();
				item.firstGatherTime = now;
				items.put(entry.getKey(), item);
			}
			item.values.add(entry.getValue());
			int gaps = item.values.size() - 1;
			// Mean whole seconds per gap since the first gather: the first value gives 0, and a
			// third value saved 90 s after the first gives 90 / 2 = 45.
			item.gatherInterval = gaps > 0 ? (int) ((now - item.firstGatherTime) / 1000L / gaps) : 0;
		}
		// apply writes to disk later, but the in-memory preferences change at once, so the next
		// read already sees the update.
		write(node, append, items);
	}

	public synchronized ReportManager.ReportRecord getRecord(String node, String append) {
		ReportManager.ReportRecord record = new ReportManager.ReportRecord();
		record.node = node;
		record.value = append;
		record.reportTime = System.currentTimeMillis();
		record.gatherItems = read(node, append);
		return record;
	}

	/** Returns how many gathered items were removed. */
	public synchronized int deleteRecords(String node, String append) {
		// Counts item names, not the values stored under them.
		int count = read(node, append).size();
		prefs.edit().remove(key(node, append)).apply();
		return count;
	}

	public HashMap<String, ReportManager.GatherItem> read(String node, String append) {
		HashMap<String, ReportManager.GatherItem> items = new HashMap<>();
		String saved = prefs.getString(key(node, append), null);
		if (saved == null) {
			return items;
		}
		try {
			JSONObject json = new JSONObject(saved);
			for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
				String name = keys.next();
				JSONObject one = json.getJSONObject(name);
				ReportManager.GatherItem item = new ReportManager.GatherItem();
				item.firstGatherTime = one.optLong("firstGatherTime");
				item.gatherInterval = one.optInt("gatherInterval");
				JSONArray values = one.optJSONArray("values");
				for (int i = 0; values != null && i < values.length(); i++) {
					item.values.add(values.get(i));
				}
				items.put(name, item);
			}
		} catch (JSONException e) {
			// On malformed stored JSON the error is logged and the items parsed before the failure
			// are still returned.
			FileLog.logException("ReportStore", e);
		}
		return items;
	}

	public void write(String node, String append, HashMap<String, ReportManager.GatherItem> items) {
		JSONObject json = new JSONObject();
		try {
			for (Map.Entry<String, ReportManager.GatherItem> entry : items.entrySet()) {
				JSONObject one = new JSONObject();
				one.put("firstGatherTime", entry.getValue().firstGatherTime);
				one.put("gatherInterval", entry.getValue().gatherInterval);
				one.put("values", new JSONArray(entry.getValue().values));
				json.put(entry.getKey(), one);
			}
		} catch (JSONException e) {
			FileLog.logException("ReportStore", e);
		}
		prefs.edit().putString(key(node, append), json.toString()).apply();
	}
}
