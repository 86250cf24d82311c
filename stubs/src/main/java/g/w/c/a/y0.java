// Stand-in for the Xiaomi push SDK's push message (the short name the code imports): its content and extra fields.
package g.w.c.a;

import java.util.HashMap;
import java.util.Map;

public class y0 {

    private final String content;
    private final Map<String, String> extra;

    public y0(String content, Map<String, String> extra) {
        this.content = content;
        this.extra = extra == null ? new HashMap<String, String>() : extra;
    }

    /** The content (the pass-through text). */
    public String c() {
        return content;
    }

    /** The extra fields. */
    public Map<String, String> i() {
        return extra;
    }
}
