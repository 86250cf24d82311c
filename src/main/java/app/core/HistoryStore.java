package app.core;

import android.content.Context;

/**
 * The gather history of a (node, append) pair: the records in ReportStore that a new gather
 * schedule starts over from.
 */
public class HistoryStore {

	public static ReportStore getInstance(Context context) {
		return ReportStore.getInstance(context);
	}
}
