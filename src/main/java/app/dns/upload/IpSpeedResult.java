package app.dns.upload;

/**
 * One tested IP and its latency; results are sorted by latency.
 */
public class IpSpeedResult {
    /**
     * ip strings , aa.bb.cc.dd
     */
    public String ip;
    /**
     * latency in milliseconds
     */
    public int latency;

    public IpSpeedResult(String ip, int latency) {
        this.ip = ip;
        this.latency = latency;
    }
}
