// Stand-in for com.wangyin.platform.CryptoUtils, the native security SDK (channel encryption with
// a server handshake, signature check of HTTP-DNS replies, HTTP-DNS cache). No handshake server
// can be reached here, so every channel call and every signature check answers with the SDK's
// "not ready" error code and no data; callers then send and read plain data, as they do when the
// handshake fails, and take no DNS reply as verified. The DNS cache is kept in memory: the
// addresses saved for a host (and network) until their ttl runs out, and the DNS servers' own
// addresses.
package com.wangyin.platform;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CryptoUtils {

    /** Five-byte error code that the SDK puts before its data; "00000" would mean success. */
    public static final String NOT_READY = "00001";

    /** Error code for a host with no (fresh) cached address. */
    public static final String NOT_CACHED = "25001";
    public static final String LIB_VERSION = "0";

    private static CryptoUtils instance;

    private final Map<String, CachedIps> cache = new ConcurrentHashMap<>();
    private final List<String> serverIps = new ArrayList<>();
    private volatile int cachedUrlServerFlag;

    private static final class CachedIps {
        final String ips;
        final long expiresAt;

        CachedIps(String ips, long expiresAt) {
            this.ips = ips;
            this.expiresAt = expiresAt;
        }
    }

    private CryptoUtils() {
    }

    public static synchronized CryptoUtils newInstance(Context context) {
        if (instance == null) instance = new CryptoUtils();
        return instance;
    }

    public void startAutoHandshake() {
    }

    public byte[] encodeDataToServer(String data, int timestamp) {
        return NOT_READY.getBytes(StandardCharsets.UTF_8);
    }

    public byte[] decodeDataFromServer(String data) {
        return NOT_READY.getBytes(StandardCharsets.UTF_8);
    }

    public byte[] verifySignMsg(byte[] data) {
        return NOT_READY.getBytes(StandardCharsets.UTF_8);
    }

    public void initHttpDNS(String cachePath) {
    }

    public String GetLibVersion() {
        return LIB_VERSION;
    }

    public synchronized String getDnsServerIp(int index) {
        return index >= 0 && index < serverIps.size() ? serverIps.get(index) : null;
    }

    public synchronized void updateServerIp(String[] ips, int[] order, String localIp, long latitude, long longitude) {
        serverIps.clear();
        for (String ip : ips) serverIps.add(ip);
    }

    public void setCachedURLServerFlag(int flag) {
        cachedUrlServerFlag = flag;
    }

    public void saveCachedIp(String bestIp, String hostKey, String network, int ttlSeconds, double latitude,
                             double longitude, String[] ips, int[] latencies, String ipsText) {
        StringBuilder joined = new StringBuilder(bestIp);
        for (String ip : ips) {
            if (!ip.equals(bestIp)) joined.append('&').append(ip);
        }
        long ttl = ttlSeconds > 0 ? ttlSeconds * 1000L : 0L;
        cache.put(hostKey + "|" + network, new CachedIps(joined.toString(), System.currentTimeMillis() + ttl));
    }

    /**
     * "00000" and the cached addresses joined by '&', best first; NOT_CACHED when none is fresh.
     */
    public byte[] getCachedIPByHost(String hostKey, String network, long latitude, long longitude) {
        CachedIps entry = cache.get(hostKey + "|" + network);
        if (entry == null || entry.expiresAt < System.currentTimeMillis()) {
            return NOT_CACHED.getBytes(StandardCharsets.UTF_8);
        }
        return ("00000" + entry.ips).getBytes(StandardCharsets.UTF_8);
    }

    public void cachehitUpdate(String hostKey, int hit) {
    }
}
