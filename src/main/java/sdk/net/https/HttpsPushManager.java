package sdk.net.https;

import android.content.Context;

/** The HTTPS side of the push: holds the app context for the uploads. */
public class HttpsPushManager {

    private static HttpsPushManager instance;

    public final Context context;

    private HttpsPushManager(Context context) {
        this.context = context;
    }

    public static synchronized HttpsPushManager getInstance(Context context) {
        if (instance == null) {
            instance = new HttpsPushManager(context == null ? null : context.getApplicationContext());
        }
        return instance;
    }
}
