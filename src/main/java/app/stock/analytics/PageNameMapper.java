/*
 * Turns a context's simple class name into an analytics page name through a static lookup table.
 */
package app.stock.analytics;

import android.content.Context;

import java.util.HashMap;

public class PageNameMapper
{

    public static final HashMap<String, String> PAGE_NAMES = new HashMap<>();

    static
    {
        PAGE_NAMES.put("TopicDetailsActivity", "topic_detail");
        PAGE_NAMES.put("DiscussActivity", "gopl");
    }

    public static String getPageName(Context context)
    {

        // A null context and an unlisted class both yield the empty string.
        if (context != null && PAGE_NAMES.containsKey(context.getClass()
                .getSimpleName()))
        {
            return PAGE_NAMES.get(context.getClass()
                    .getSimpleName());
        }
        else
        {
            return "";
        }
    }

}
