/*
 * Holds one parsed cache record for a host: the chosen IP and its TTL, every cached IP with its
 * TTL in matching order, the network type and two counters. DnsManager builds it from a cache
 * string and hands it to DnsDataUploader.
 */
package app.dns.upload;

import java.util.ArrayList;

public class DnsResult {

    public String host;

    public String ip;

    /**
     * TTL of the chosen ip, or 0 when that ip did not appear among the pairs.
     */
    public int ttl;

    /**
     * Index-aligned with ttls; a valid result has both lists non-empty and of equal size.
     */
    public ArrayList<String> ips;

    public ArrayList<Integer> ttls;

    public String netType;

    /**
     * Taken from the third %-separated field of the cache record.
     */
    public int cachedHitCount;

    /**
     * Parsed from the first eight characters of the fourth field.
     */
    public int invalidTimes;

    public DnsResult(String strHost, String strIp, int nTtl, ArrayList<String> arrIp, ArrayList<Integer> arrTtl, String strType, int nCachedhitCnt, int nInvalidTimes) {
        this.host = strHost;
        this.ip = strIp;
        this.ttl = nTtl;
        this.ips = arrIp;
        this.ttls = arrTtl;
        this.netType = strType;
        this.cachedHitCount = nCachedhitCnt;
        this.invalidTimes = nInvalidTimes;
    }

    public int getCachedHitCount() {
        return this.cachedHitCount;
    }

    public String getHost() {
        return this.host;
    }

    public ArrayList<String> getIps() {
        return this.ips;
    }

    public int getInvalidTimes() {
        return this.invalidTimes;
    }

    public String getNetType() {
        return this.netType;
    }

    public ArrayList<Integer> getTtls() {
        return this.ttls;
    }

    public String getIp() {
        return this.ip;
    }

    public int getTtl() {
        return this.ttl;
    }
}
