package app.net.core.helper;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.common.util.AppStatus;
import app.common.util.FileCache;

/**
 * Shared state of the API layer: the offset of the server's clock from this device's, the reply
 * cache on disk, and which screen (by class name) has already requested which path.
 */
public class FrameworkHelper {

    private static final FrameworkHelper instance = new FrameworkHelper();

    /** Server time minus device time, in milliseconds. */
    public volatile long serverTimeOffset;
    public final Set<String> requested = Collections.synchronizedSet(new HashSet<String>());

    public static FrameworkHelper getInstance() {
        return instance;
    }

    /**
     * Takes the server's time from a reply; a time of 0 or less is no time and is ignored.
     */
    public void syncServerTime(Context context, long serverTime) {
        if (serverTime > 0) {
            serverTimeOffset = serverTime - System.currentTimeMillis();
        }
    }

    /**
     * The server's time now, as far as the replies tell.
     */
    public long getCurrentTime(Context context) {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    public void saveCache(String response, String historyPath, String path) {
        Context context = AppStatus.getAppContext();
        if (context == null) return;
        FileCache.writeCacheAsync(context, historyPath, path, response);
    }

    public void markRequested(String screen, String path) {
        requested.add(screen + "|" + path);
    }

    public boolean hasRequested(String screen, String path) {
        return requested.contains(screen + "|" + path);
    }

    /**
     * A screen that ends forgets the paths it requested, so its next instance requests them anew.
     */
    public void endPage(String screen) {
        release(screen);
    }

    public void release(String screen) {
        String prefix = screen + "|";
        synchronized (requested) {
            requested.removeIf(key -> key.startsWith(prefix));
        }
    }

    /**
     * A screen goes to the background; what it requested stays marked until it ends.
     */
    public void pause() {
    }
}
