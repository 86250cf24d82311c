package lib.push.sdk.core.util;

import android.util.LruCache;

/**
 * The message ids clicked lately (id to the time of the click), so that a message that reaches
 * the app through two channels opens its screen once.
 */
public class PushInitTask extends LruCache<String, String> {

    public PushInitTask(int maxSize) {
        super(maxSize);
    }
}
