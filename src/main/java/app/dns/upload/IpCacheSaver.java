/*
 * Persists the ranked result of one lookup through CryptoUtils. A lookup for the DNS server's own
 * host replaces the server IP list. Any other domain is stored as a cache entry keyed by scheme,
 * host and port, with the TTL, the latencies, the raw server string, the device's local IP and,
 * when known, its location.
 */
package app.dns.upload;

import android.content.Context;
import android.location.Location;

import com.wangyin.platform.CryptoUtils;

import java.util.List;

import app.dns.util.HttpDnsLog;

public class IpCacheSaver {
    public CryptoUtils crypto;
    public Context context;
    public UrlHelper urlHelper;

    public IpCacheSaver(Context context) {
        crypto = CryptoUtils.newInstance(context);
        this.context=context;

        urlHelper = new UrlHelper(this.context);
    }
    public void saveIps(String domain,List<String> ipLists,List<Integer> latencys,String ttl,String ipsStr){
        HttpDnsLog.debug("HTTPDNS_TEST","saveIPPacks: ");
        if (ipLists != null && ipLists.size() != 0) {
            // A domain containing DnsManager.dnsServerHost counts as the DNS server itself. Only
            // the IP order is kept, each IP getting its rank as the value, and latencies, ttl and
            // ipsStr are not passed on. Example: three IPs give ranks 0, 1 and 2.
            if (domain != null && domain.contains(DnsManager.dnsServerHost)) {
                HttpDnsLog.debug("HTTPDNS_TEST", "saveIPPacks: server IP");
                int[] lis = new int[ipLists.size()];
                String[] ips = new String[ipLists.size()];
                for (int j = 0; j < ipLists.size(); j++) {
                    ips[j] = ipLists.get(j);
                    lis[j] = j;
                }
                Location location = urlHelper.getLocation();
                if (location != null) {
                    // Coordinates are truncated to whole degrees here, for example 39.9 becomes
                    // 39, while saveToLocal passes them unrounded. Without a location, both values
                    // are 0.
                    crypto.updateServerIp(ips, lis, urlHelper.getLocalIp(), (int) location.getLatitude(), (int) location.getLongitude());
                } else {
                    crypto.updateServerIp(ips, lis, urlHelper.getLocalIp(), 0L, 0L);
                }
            } else {
                HttpDnsLog.debug("HTTPDNS_TEST", "saveIPPacks: domain IP");
                saveToLocal(domain, ipLists, latencys, ttl, ipsStr);
            }
        }
    }

    public final void saveToLocal(String host, List<String> ips, List<Integer> lis, String ttlStr, String ipsStr){
        HttpDnsLog.debug("HTTPDNS_TEST","saveToLocal: host =  " +host+", ip = "+ips.get(0));
        if (host != null && ips != null && ips.size() != 0 && ttlStr != null) {
            Location location = urlHelper.getLocation();
            int ttl = 0;
            try {
                ttl = Integer.parseInt(ttlStr);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 服务器返回的可用最优IP
            String bestIp = ips.get(0);
            // Copies both lists into arrays in rank order. Because DnsFetchThread sorts by
            // latency, bestIp is also the fastest measured entry.
            String[] ip_lis = new String[ips.size()];
            int[] latency = new int[ips.size()];
            for (int j = 0; j < ips.size(); j++) {
                ip_lis[j] = ips.get(j);
                latency[j] = lis.get(j);
            }

            if (location != null) {
                crypto.saveCachedIp(
                        bestIp,
                        urlHelper.formatHostUrl(host, urlHelper.getScheme(host),urlHelper.getPort(host)),
                        urlHelper.getLocalIp(),
                        ttl,
                        location.getLatitude(),
                        location.getLongitude(),
                        ip_lis,
                        latency,ipsStr);
            } else {
                crypto.saveCachedIp(
                        bestIp,
                        urlHelper.formatHostUrl(host, urlHelper.getScheme(host),urlHelper.getPort(host)),
                        urlHelper.getLocalIp(),
                        ttl,
                        0,
                        0,
                        ip_lis,
                        latency,ipsStr);
            }
        } else {
            HttpDnsLog.info("HTTPDNS_TEST","saveToLocal:parameters error");
        }
    }
}
