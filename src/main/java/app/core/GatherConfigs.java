package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gather plans per node ("init", "login", "order") from the "gather" value of the server config
 * (ReportPrefs.getGatherState), a JSON object such as
 * {"login":{"dailyTimes":4,"totalCount":10,"items":{"3":["a","b"]}}}: each items key is a
 * frequency, its list the item names gathered at it.
 */
public class GatherConfigs {

	public static class GatherConfig {
		public int dailyTimes;
		public int totalCount;
		public SparseArray<ArrayList<String>> items = new SparseArray<>();
	}

	public static class GatherConfigManager {
		private static final GatherConfigManager INSTANCE = new GatherConfigManager();

		public static GatherConfigManager getInstance() {
			return INSTANCE;
		}

		/** An empty or unreadable config gives an empty map. */
		public Map<String, GatherConfig> getGatherConfigs(Context context) {
			Map<String, GatherConfig> configs = new HashMap<>();
			String gather = ReportPrefs.getGatherState(context);
			if (TextUtils.isEmpty(gather)) {
				return configs;
			}
			try {
				JSONObject json = new JSONObject(gather);
				for (Iterator<String> nodes = json.keys(); nodes.hasNext(); ) {
					String node = nodes.next();
					JSONObject one = json.getJSONObject(node);
					GatherConfig config = new GatherConfig();
					config.dailyTimes = one.optInt("dailyTimes");
					config.totalCount = one.optInt("totalCount");
					JSONObject items = one.optJSONObject("items");
					if (items != null) {
						for (Iterator<String> keys = items.keys(); keys.hasNext(); ) {
							String key = keys.next();
							JSONArray names = items.getJSONArray(key);
							ArrayList<String> list = new ArrayList<>();
							for (int i = 0; i < names.length(); i++) {
								list.add(names.getString(i));
							}
							config.items.put(Integer.parseInt(key), list);
						}
					}
					configs.put(node, config);
				}
			} catch (Exception e) {
				FileLog.logException("GatherConfigs", e);
				configs.clear();
			}
			return configs;
		}
	}
}
