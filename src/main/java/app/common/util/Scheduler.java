package app.common.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the host white list from the "urlWhiteList" remote config (data.text.host, hosts separated
 * by commas): pages on these hosts, or on their sub-domains, may reach the native bridge.
 */
public final class Scheduler {

    private static final Scheduler INSTANCE = new Scheduler();

    private volatile List<String> hosts = Collections.emptyList();

    private Scheduler() {
    }

    public static Scheduler getInstance() {
        return INSTANCE;
    }

    public void setHost(String hostList) {
        List<String> parsed = new ArrayList<>();
        if (hostList != null) {
            for (String host : hostList.split(",")) {
                String trimmed = host.trim().toLowerCase();
                if (!trimmed.isEmpty()) {
                    parsed.add(trimmed);
                }
            }
        }
        hosts = parsed;
    }

    /**
     * The same white list under the name the main page's config callback uses.
     */
    public void setUrlWhiteList(String hostList) {
        setHost(hostList);
    }

    public boolean isWhitelisted(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        for (String allowed : hosts) {
            if (host.equals(allowed) || host.endsWith("." + allowed)) {
                return true;
            }
        }
        return false;
    }
}
