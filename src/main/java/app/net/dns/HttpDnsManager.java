package app.net.dns;

import android.content.Context;
import android.text.TextUtils;

import app.common.util.AppStatus;
import app.dns.upload.DnsManager;
import app.net.core.HostResolver;

/**
 * Address lookup for the API hosts: a replacement set for the host (see {@link HostResolver})
 * wins; otherwise the HTTP-DNS cache is asked. null means: use the host name itself.
 */
public class HttpDnsManager {

    private static final HttpDnsManager instance = new HttpDnsManager();

    public static HttpDnsManager getInstance() {
        return instance;
    }

    public String getIpByHost(String host) {
        String replacement = HostResolver.getInstance().resolve(host);
        if (!TextUtils.isEmpty(replacement)) return replacement;
        Context context = AppStatus.getAppContext();
        if (context == null) return null;
        return DnsManager.getInstance(context, null).getIpByHost(host);
    }
}
