package app.quote.display;

import android.content.Context;

/**
 * Holds the application context for the response parsing of the quote screens; the main tab sets
 * it when it is created.
 */
public final class JsonResponses {

    private static Context appContext;

    private JsonResponses() {
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
