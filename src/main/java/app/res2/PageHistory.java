package app.res2;

import java.util.HashMap;
import java.util.Map;

/**
 * Which template pages are stale: a page marked here reloads from the server the next time it
 * shows, and is unmarked once its data have loaded.
 */
public final class PageHistory {

    public static final Map<String, Boolean> staleById = new HashMap<>();

    public static boolean needsRefresh(String pageId) {
        return Boolean.TRUE.equals(staleById.get(pageId));
    }

    public static void setNeedsRefresh(String pageId, boolean stale) {
        staleById.put(pageId, stale);
    }
}
