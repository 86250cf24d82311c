/*
 * Resolves host names to IP addresses through an HTTP DNS service, answering from a native cache
 * held by CryptoUtils and refreshing entries in the background. getIpByHost reads the cache
 * synchronously and, on a miss, starts fetchDns, which builds a request URL and runs a
 * DnsFetchThread that reports back through a ResultCallback. The DNS server's own addresses are
 * refreshed by updateServerIpsInBackground, which retries across server indices held in the shared
 * serverIpIndex. The func_list setting gates lookups, Wi-Fi-only collection and uploading parsed
 * cache data through DnsDataUploader. updatingHosts, guarded by updatingLock, keeps a second fetch
 * for the same host from starting while one is running.
 */
package app.dns.upload;

import android.content.Context;
import android.location.Location;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.wangyin.platform.CryptoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.dns.schedule.DnsScheduler;
import app.callback3.StatCollector;
import app.dns.util.HashUtil;
import app.dns.util.HttpDnsLog;
import app.dns.util.PayloadBuilder;

public class DnsManager {

    /**
     * Host name of the DNS server; fetchDns treats a request for exactly this string as a refresh
     * of the server's own IPs.
     */
    public static String dnsServerHost = "httpdns.payments.example";

    /**
     * Static and reassigned by every constructor call, so all instances share the last CryptoUtils
     * created.
     */
    public static CryptoUtils cryptoUtils;

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    public static volatile DnsManager instance;

    public static final Object instanceLock = new Object();

    public final Context context;

    /**
     * Format arguments in order: server IP or host, queried host, library version, then the hashed
     * pin (only in the pin variant).
     */
    public String serverUrlWithPinFormat = "http://%s/dns?host=%s&version=%s&jdpin=%s";

    public String serverUrlFormat = "http://%s/dns?host=%s&version=%s";

    public String userPin;

    public UrlHelper urlHelper;

    /* hosts whose lookup is currently running */
    public List<String> updatingHosts;

    /**
     * Only the write lock is used, around every read and change of updatingHosts.
     */
    public ReentrantReadWriteLock updatingLock;

    public IpCacheSaver ipCacheSaver;

    /**
     * Index passed to getDnsServerIp when building server-refresh URLs; moves from 0 up to 5 on
     * failed refreshes and is reset to 0 on success or after giving up.
     */
    public int serverIpIndex = 0;

    public DnsDataUploader dataUploader = null;

    public DnsScheduler scheduler = null;

    /**
     * Order matters: cryptoUtils and ipCacheSaver must exist before initHttpDns, which uses both,
     * and the first server refresh runs before the scheduler starts.
     */
    public DnsManager(Context context, String pin) {
        this.context = context.getApplicationContext();
        // Overwrites the shared static, so getCryptoUtils then returns this instance's object.
        cryptoUtils = CryptoUtils.newInstance(this.context);
        this.userPin = pin;
        String funcList = PayloadBuilder.getString(this.context, "func_list", "11111010");
        this.urlHelper = new UrlHelper(this.context);
        this.updatingHosts = new ArrayList<>();
        this.updatingLock = new ReentrantReadWriteLock();
        this.ipCacheSaver = new IpCacheSaver(this.context);
        initHttpDns();
        this.dataUploader = new DnsDataUploader(this.context);
        this.scheduler = new DnsScheduler(context, pin, funcList);
        // Fire-and-forget refresh of the server IPs with no pin and an empty callback.
        updateServerIpsInBackground(false, null, 0, new ResultCallback() {

            @Override
            public void onResult(String hostname, String ip, String error) {
            }
        }, null);
        this.scheduler.start();
    }

    /**
     * ip is null or empty on failure, in which case error may carry a reason such as
     * http_exception.
     */
    public interface ResultCallback {

        void onResult(String hostname, String ip, String error);
    }

    /**
     * Seeds the default server IP list only on first run, when the cache file under the app cache
     * directory does not yet exist.
     */
    public final void initHttpDns() {
        cryptoUtils.initHttpDNS(getCacheFilePath());
        if (!cacheFileExists()) {
            this.ipCacheSaver.saveIps(dnsServerHost, getDefaultServerIps(), null, "0", null);
        }
    }

    /**
     * Character 0 of func_list set to '0' requires Wi-Fi to be enabled, and character 3 set to '1'
     * turns collection on; a setting shorter than four characters disables collection. For the
     * default "11111010" collection is on without the Wi-Fi requirement, so the result is true.
     */
    public boolean isCollectDnsData() {
        String funcList = PayloadBuilder.getString(this.context, "func_list", "11111010");
        int wifiOnly;
        int collect;
        if (funcList != null && funcList.length() >= 4) {
            String strWifiFlag = funcList.substring(0, 1);
            String strCollectFlag = funcList.substring(3, 4);
            if (strWifiFlag.equals("0")) {
                wifiOnly = 1;
            } else {
                strWifiFlag.equals("1");
                wifiOnly = 0;
            }
            if (strCollectFlag.equals("1")) {
                collect = 1;
            } else {
                strCollectFlag.equals("0");
                collect = 0;
            }
        } else {
            wifiOnly = 0;
            collect = 0;
        }
        HttpDnsLog.debug("DnsManager", "isCollectDnsData() --> funcList = " + funcList);
        if (collect == 0) {
            return false;
        }
        // wifiOnly is 1 only when character 0 was '0'; then collection also needs the Wi-Fi radio
        // enabled, and a missing WifiManager counts as no.
        if (wifiOnly != 0) {
            WifiManager wifiManager = (WifiManager) this.context.getSystemService("wifi");
            return wifiManager != null && wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
        }
        return true;
    }

    public final String getCacheFilePath() {
        HttpDnsLog.debug("HTTPDNS_TEST", "getCacheFilePath: ");
        return new File(this.context.getCacheDir(), "jdjr_dns").getAbsolutePath();
    }

    /**
     * Fetches fresh IPs for dnsServerHost; on success, when needUpdateDomain is set, it then
     * resolves url at index and forwards that result to result, otherwise result gets the server
     * lookup result directly.
     */
    public final void updateServerIpsInBackground(final boolean needUpdateDomain, final String url, final int index, final ResultCallback result, final String pin) {
        HttpDnsLog.debug("HTTPDNS_TEST", "updateServerIPsInbackground start:" + pin);
        // Captured before the fetch so the callback can tell whether the server IP changed.
        final String currentServerIp = cryptoUtils.getDnsServerIp(0);
        fetchDns(dnsServerHost, 0, new ResultCallback() {

            @Override
            public void onResult(String hostname, String ip, String error) {
                // An empty ip counts as a failure just like null.
                if (ip != null && ip.length() != 0) {
                    if (needUpdateDomain) {
                        DnsManager.setServerIpIndex(DnsManager.this, 0);
                        HttpDnsLog.debug("HTTPDNS_TEST", "updateServerIPsInbackground success and need to update domain IP");
                        DnsManager.runFetchDns(DnsManager.this, url, index, new ResultCallback() {

                            @Override
                            public void onResult(String domain, String domainIp, String errMsg) {
                                result.onResult(domain, domainIp, errMsg);
                            }
                        }, pin);
                    } else {
                        HttpDnsLog.debug("HTTPDNS_TEST", "updateServerIPsInbackground success");
                        result.onResult(hostname, ip, error);
                        DnsManager.setServerIpIndex(DnsManager.this, 0);
                    }
                } else {
                    HttpDnsLog.debug("HTTPDNS_TEST", "updateServerIPsInbackground receive null  serverIPindex =" + DnsManager.getServerIpIndex(DnsManager.this));
                    synchronized (DnsManager.this) {
                        // Synchronised on the manager so concurrent failures step the shared index
                        // one at a time; indices 1 through 5 get one retry each, then the index
                        // resets to 0 and the caller gets a null ip.
                        if (DnsManager.getServerIpIndex(DnsManager.this) < 5) {
                            DnsManager.incrementServerIpIndex(DnsManager.this);
                            HttpDnsLog.debug("HTTPDNS_TEST", "serverIPindex update again  =   :" + DnsManager.getServerIpIndex(DnsManager.this));
                            DnsManager.runUpdateServerIps(DnsManager.this, needUpdateDomain, url, index, result, pin);
                        } else {
                            DnsManager.setServerIpIndex(DnsManager.this, 0);
                            result.onResult(hostname, null, error);
                        }
                    }
                }
                // Runs after every outcome, including failures, where ip is null and so differs
                // from any non-null previous IP, which also sets the flag.
                String strCurrentServerIp = currentServerIp;
                if (strCurrentServerIp != null && !strCurrentServerIp.equals(ip)) {
                    DnsManager.getCryptoUtils().setCachedURLServerFlag(1);
                }
            }
        }, pin);
    }

    public static CryptoUtils getCryptoUtils() {
        return cryptoUtils;
    }

    /**
     * Prefers the first cached server IP and falls back to the first default entry when the cache
     * has none.
     */
    public final String getDnsServerHost() {
        HttpDnsLog.debug("HTTPDNS_TEST", "getDNSServerHost: ");
        String strIp = cryptoUtils.getDnsServerIp(0);
        if (strIp != null && strIp.length() != 0) {
            HttpDnsLog.debug("HTTPDNS_TEST", "getDNSServerHost: =" + strIp);
            return strIp;
        }
        return getDefaultServerIps().get(0);
    }

    public final boolean cacheFileExists() {
        return new File(this.context.getCacheDir(), "jdjr_dns").exists();
    }

    /**
     * A new synchronised list on every call, so callers may change it freely; three literal IPs
     * followed by the server host name as a last resort.
     */
    public final List<String> getDefaultServerIps() {
        HttpDnsLog.debug("DnsManager", "getDefaultServerIp: ");
        List<String> ips = Collections.synchronizedList(new ArrayList<String>(5));
        ips.add("203.0.113.10");
        ips.add("203.0.113.11");
        ips.add("203.0.113.12");
        ips.add("httpdns.payments.example");
        return ips;
    }

    public static List<String> getUpdatingHosts(DnsManager dm) {
        return dm.updatingHosts;
    }

    public static int getServerIpIndex(DnsManager dm) {
        return dm.serverIpIndex;
    }

    /**
     * Returns the value just set, so callers can chain it.
     */
    public static int setServerIpIndex(DnsManager dm, int serverIpIndex) {
        dm.serverIpIndex = serverIpIndex;
        return serverIpIndex;
    }

    /* returns the index before incrementing */
    public static int incrementServerIpIndex(DnsManager dm) {
        return dm.serverIpIndex++;
    }

    public static void runFetchDns(DnsManager dm, String url, int index, ResultCallback result, String pin) {
        dm.fetchDns(url, index, result, pin);
    }

    public static void runUpdateServerIps(DnsManager dm, boolean flag, String url, int index, ResultCallback result, String pin) {
        dm.updateServerIpsInBackground(flag, url, index, result, pin);
    }

    /**
     * Lazily creates one shared manager; the context and pin of later calls are ignored once it
     * exists.
     */
    public static DnsManager getInstance(Context context, String pin) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new DnsManager(context, pin);
                }
            }
        }
        return instance;
    }

    /**
     * Parses a cache record of the form ips%netType%hitCount%invalidTimes... where ips is
     * chosenIp&ip1&ttl1&ip2&ttl2. For "ipA&ipA&60&ipB&30%wifi%3%00000002" it yields ip ipA, ttl
     * 60, ips [ipA, ipB], ttls [60, 30], netType wifi, hit count 3 and invalid times 2.
     */
    public final DnsResult parseCacheResult(String host, String ret) {
        if (ret == null || ret.length() == 0) {
            return null;
        }
        ArrayList<String> strIp = new ArrayList<>();
        ArrayList<Integer> strTtl = new ArrayList<>();
        String[] strm = ret.split("%");
        HttpDnsLog.debug("HTTPDNS_TEST", "cacheResult=" + ret);
        // Fewer than four %-separated fields means an incomplete record, which is reported as null
        // rather than a partial result.
        if (strm == null || strm.length < 4 || strm[0] == null || strm[1] == null || strm[2] == null || strm[3] == null) {
            return null;
        }
        String netType = strm[1];
        int cachedhitCnt = Integer.parseInt(strm[2]);
        // Only the first eight characters of the fourth field are read as the invalid count;
        // anything after them is ignored.
        int invalidTimes = Integer.parseInt(strm[3].substring(0, 8));
        HttpDnsLog.debug("HTTPDNS_TEST", "nInvalidTimes=" + invalidTimes + ",strm[3]=" + strm[3].substring(0, 8) + "nCachedhitCnt=" + cachedhitCnt + "strm[2]=" + strm[2]);
        String[] values = strm[0].split("&");
        if (values == null || values.length == 0) {
            return null;
        }
        // first entry is the chosen ip, followed by ip/ttl pairs
        String firstip = values[0];
        int ttl = 0;
        // Walks the ip/ttl pairs after the chosen IP; ttl stays 0 if the chosen IP is not among
        // them.
        for (int i = 1; i < values.length; i += 2) {
            strIp.add(values[i]);
            if (firstip.equals(values[i])) {
                ttl = Integer.valueOf(values[i + 1]).intValue();
            }
            strTtl.add(Integer.valueOf(values[i + 1]));
        }
        if (strIp.size() == 0 || strTtl.size() == 0 || netType == null || netType.length() == 0 || firstip == null || firstip.length() == 0) {
            return null;
        }
        return new DnsResult(host, firstip, ttl, strIp, strTtl, netType, cachedhitCnt, invalidTimes);
    }

    /**
     * A result is usable only when every text field is non-empty and both lists are non-empty and
     * of equal length.
     */
    public final boolean isValidResult(DnsResult result) {
        if (result == null) {
            return false;
        }
        ArrayList<String> ips = result.getIps();
        ArrayList<Integer> ttls = result.getTtls();
        String ip = result.getIp();
        String host = result.getHost();
        String netType = result.getNetType();
        return ip != null && ip.length() != 0 && host != null && host.length() != 0 && netType != null && netType.length() != 0
                && ips != null && ttls != null && ips.size() != 0 && ttls.size() != 0 && ttls.size() == ips.size();
    }

    public void cacheDomains(List<String> list) {
        cacheDomains(list, null);
    }

    /**
     * The unhashed pin goes to StatCollector, and the hashed one to the fetch requests.
     */
    public void cacheDomains(List<String> list, String pin) {
        StatCollector.getInstance().setPin(pin);
        if (!TextUtils.isEmpty(pin)) {
            pin = HashUtil.hash(pin);
        }
        String funcList = PayloadBuilder.getString(this.context, "func_list", "11111010");
        // Character 1 of func_list set to '0' turns HTTP DNS off, so nothing is fetched.
        if (funcList != null && funcList.length() >= 4) {
            String strInvalid = funcList.substring(1, 2);
            if (strInvalid != null && strInvalid.equals("0")) {
                return;
            }
        }
        if (list != null && list.size() > 0) {
            for (String host : list) {
                fetchDns(host.toLowerCase(), 0, new ResultCallback() {

                    @Override
                    public void onResult(String hostname, String ip, String error) {
                    }
                }, pin);
            }
        } else {
            HttpDnsLog.debug("DnsManager", "cacheDomains: err,list is empty");
        }
    }

    public String getIpByHost(String url) {
        return getIpByHost(url, null);
    }

    /**
     * Requests for dnsServerHost use the fixed http URL built from serverIpIndex on port 80; any
     * other host gets its URL, scheme and port from UrlHelper and goes to the current server IP.
     */
    public final void fetchDns(String url, int index, ResultCallback result, String pin) {
        HttpDnsLog.debug("HTTPDNS_TEST", "fetchDNS:  urlAddress=" + url);
        String strPath;
        String port;
        String scheme;
        if (url != null && url.equals(dnsServerHost)) {
            HttpDnsLog.debug("HTTPDNS_TEST", "fetchDNS:  get server ip ");
            String serverIp = cryptoUtils.getDnsServerIp(this.serverIpIndex);
            if (serverIp != null) {
                // IPv6 literals are bracketed so they can sit in the host part of the URL.
                if (IpUtils.isIpv6(serverIp)) {
                    serverIp = "[" + serverIp + "]";
                }
            } else {
                serverIp = dnsServerHost;
            }
            if (TextUtils.isEmpty(pin)) {
                strPath = String.format(this.serverUrlFormat, serverIp, dnsServerHost, cryptoUtils.GetLibVersion());
            } else {
                strPath = String.format(this.serverUrlWithPinFormat, serverIp, dnsServerHost, cryptoUtils.GetLibVersion(), pin);
            }
            HttpDnsLog.debug("HTTPDNS_TEST", "fetchDNS get server ip  url = " + strPath);
            port = "80";
            scheme = "http";
        } else {
            strPath = this.urlHelper.buildDnsUrlFromHost(url, getDnsServerHost(), index, cryptoUtils.GetLibVersion(), pin);
            scheme = this.urlHelper.getScheme(url);
            port = this.urlHelper.getPort(url);
        }
        // The lookup runs asynchronously and its outcome reaches result from the fetch thread.
        DnsFetchThread fetchThread = new DnsFetchThread(this.context, result, url, port, scheme, strPath);
        SpeedTestExecutor.getInstance().execute(fetchThread);
        HttpDnsLog.debug("HTTPDNS_TEST", "fetchDNS SUCCESS");
    }

    /**
     * Returns only a cached IP; on a cache miss it returns null right away and starts a background
     * fetch so a later call can hit the cache. It also returns null when character 1 of func_list
     * is '0'.
     */
    public String getIpByHost(final String url, String pin) {
        String hashedPin = pin;
        StatCollector.getInstance().setPin(pin);
        if (pin != null) {
            hashedPin = HashUtil.hash(pin);
        }
        String funcList = PayloadBuilder.getString(this.context, "func_list", "11111010");
        if (funcList != null && funcList.length() >= 4) {
            String strInvalid = funcList.substring(1, 2);
            if (strInvalid != null && strInvalid.equals("0")) {
                return null;
            }
        }
        HttpDnsLog.debug("HTTPDNS_TEST", "getIPbyHost : url=" + url);
        try {
            String host;
            // Host names are lower-cased so cache keys and the updating list match regardless of
            // case.
            if (url == null) {
                host = null;
            } else {
                host = url.toLowerCase();
            }
            String port = this.urlHelper.getPort(host);
            String scheme = this.urlHelper.getScheme(host);
            Location location = this.urlHelper.getLocation();
            String cacheKey = this.urlHelper.formatHostUrl(host, scheme, port);
            byte[] cachedIPByHost;
            // Coordinates are truncated to whole degrees, and 0,0 is sent when no location is
            // known.
            if (location != null) {
                cachedIPByHost = cryptoUtils.getCachedIPByHost(cacheKey, this.urlHelper.getLocalIp(), (int) location.getLatitude(),
                        (int) location.getLongitude());
            } else {
                cachedIPByHost = cryptoUtils.getCachedIPByHost(cacheKey, this.urlHelper.getLocalIp(), 0L, 0L);
            }
            HttpDnsLog.debug("HTTPDNS_TEST", "getCachedIPByHost return: " + new String(cachedIPByHost));
            // the first five bytes hold the error code, the rest the cached data
            String errorCode = new String(cachedIPByHost, 0, 5);
            HttpDnsLog.debug("HTTPDNS_TEST", "getCachedIPByHost return errorCode: " + errorCode);
            // "00000" is the only code treated as a cache hit; the remaining bytes then hold
            // &-separated IPs and the first one is returned.
            if (errorCode.equals("00000")) {
                HttpDnsLog.debug("HTTPDNS_TEST",
                        "getIPbyHost from cache success : " + new String(cachedIPByHost, 5, cachedIPByHost.length - 5));
                cryptoUtils.cachehitUpdate(this.urlHelper.formatHostUrl(host, scheme, port), 1);
                String[] ips = new String(cachedIPByHost, 5, cachedIPByHost.length - 5).split("&");
                if (ips != null && ips.length != 0) {
                    if (IpUtils.isIpv6(ips[0])) {
                        return "[" + ips[0] + "]";
                    }
                    return ips[0];
                }
                return null;
            }
            HttpDnsLog.debug("HTTPDNS_TEST", "getIPbyHost from cache result=" + new String(cachedIPByHost));
            HttpDnsLog.debug("HTTPDNS_TEST", "getIPbyHost need to get from httpdns server: url =" + url);
            HttpDnsLog.debug("HTTPDNS_TEST", "cachehitupdate finished");
            // Only this code triggers a server IP refresh after the fetch, even when the fetch
            // succeeds.
            boolean serverNeedsUpdate = errorCode.equals("25007");
            // On a miss, the cached record, if it parses into a valid result, is uploaded as
            // collected DNS data.
            if (isCollectDnsData()) {
                DnsResult dnsResult = parseCacheResult(url, new String(cachedIPByHost, 5, cachedIPByHost.length - 5));
                if (isValidResult(dnsResult) && this.dataUploader != null) {
                    HttpDnsLog.debug("HTTPDNS_TEST", "upload_data");
                    this.dataUploader.initWithPin(dnsResult, this.userPin, funcList, pin);
                    this.dataUploader.uploadData();
                }
            }
            // Records a miss for this key, matching the hit recorded with 1 on the success path.
            cryptoUtils.cachehitUpdate(this.urlHelper.formatHostUrl(host, scheme, port), 0);
            Boolean isUpdating = false;
            // Write lock held across the check and the add so two threads cannot both start a
            // fetch for the same host; the loser returns null.
            this.updatingLock.writeLock().lock();
            for (int i = 0; i < this.updatingHosts.size(); i++) {
                if (TextUtils.equals(this.updatingHosts.get(i), host)) {
                    HttpDnsLog.debug("HTTPDNS_TEST", "getIPbyHost other thread is getting URL Now just return url=" + host);
                    this.updatingLock.writeLock().unlock();
                    return null;
                }
            }
            if (!isUpdating) {
                HttpDnsLog.debug("HTTPDNS_TEST", "getIPbyHost add this to URL updating list" + host);
                this.updatingHosts.add(host);
                this.updatingLock.writeLock().unlock();
            }
            final boolean forceUpdate = serverNeedsUpdate;
            final String requestPin = hashedPin;
            // The callback first removes the host from updatingHosts, so a failed fetch does not
            // block later attempts.
            fetchDns(host, 0, new ResultCallback() {

                public ResultCallback emptyCallback = new ResultCallback() {

                    @Override
                    public void onResult(String hostname, String ip, String error) {
                    }
                };

                @Override
                public void onResult(String hostname, String ip, String error) {
                    // The removal loop keeps going after a match, which matters if the same host
                    // was somehow listed more than once.
                    DnsManager.this.updatingLock.writeLock().lock();
                    for (int i = 0; i < DnsManager.getUpdatingHosts(DnsManager.this).size(); i++) {
                        if (TextUtils.equals(DnsManager.getUpdatingHosts(DnsManager.this).get(i), hostname)) {
                            HttpDnsLog.debug("HTTPDNS_TEST", "getIPbyHost remove URL from updating list =" + hostname);
                            DnsManager.getUpdatingHosts(DnsManager.this).remove(i);
                        }
                    }
                    DnsManager.this.updatingLock.writeLock().unlock();
                    // An HTTP failure refreshes the server IPs and then retries url, while the
                    // forced-update case only refreshes the server IPs; both pass an empty
                    // callback.
                    if (ip == null && error != null && error.equals("http_exception") || forceUpdate) {
                        if (ip == null && error.equals("http_exception")) {
                            HttpDnsLog.debug("HTTPDNS_TEST", "getIPbyHost ip == null with HTTP_EXCEPTION");
                            DnsManager.runUpdateServerIps(DnsManager.this, true, url, 0, this.emptyCallback, requestPin);
                        } else {
                            HttpDnsLog.debug("HTTPDNS_TEST",
                                    "getIPbyHost ip success but serverip need update: url = " + url + ", IP =  " + ip);
                            DnsManager.runUpdateServerIps(DnsManager.this, false, null, 0, this.emptyCallback, requestPin);
                        }
                    }
                }
            }, hashedPin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpDnsLog.debug("HTTPDNS_TEST", "getIPbyHost return: null");
        // Reached on every cache miss, on duplicate in-flight lookups and on any exception.
        return null;
    }
}
