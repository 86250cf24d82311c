/*
 * Turns one cached DNS resolution result plus device details into a JSON body and posts it to a
 * fixed collector URL. Callers first run init or initWithPin to set the cached result, app device
 * id, function list and optional pin. uploadData then calls buildPayload, wraps the serialised
 * JSON through the payload builder and passes it to the HTTP client with a listener. The listener
 * only logs the outcome: it checks the response code, then the body length, then whether the
 * body's 17-character header is expired.
 */
package app.dns.upload;

import android.content.Context;
import android.text.TextUtils;

import app.dns.net.HttpDnsClient;
import app.dns.net.HttpResponse;
import app.dns.util.DeviceInfo2;
import app.dns.util.HashUtil;
import app.dns.util.HttpDnsLog;
import app.dns.util.PayloadBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DnsDataUploader {
    public String appDeviceId;
    public String funcList;
    public String pin;
    public HttpDnsClient httpClient = null;
    public DeviceInfo2 deviceInfo = null;
    /**
     * The constructor sets the other helpers, but this stays null until init runs, so uploadData
     * sends nothing before then.
     */
    public DnsResult dnsCache = null;
    public PayloadBuilder payloadBuilder = null;

    public DnsDataUploader(Context context) {
        httpClient = new HttpDnsClient(context);
        deviceInfo = DeviceInfo2.of(context);
        payloadBuilder = new PayloadBuilder();
    }

    public void uploadData() {
        HttpDnsLog.debug("UploadDNSDataThread", "uploadData() -- ");
        JSONObject body;
        // A null payload, from no cached result or an incomplete one, ends the upload with no
        // request sent.
        if ((body = buildPayload()) == null)
            return;
        String data = payloadBuilder.pack("0001", "0001",body.toString());
        HttpDnsLog.debug("UploadDNSDataThread", "collectData -- "+ data);
        String url = "https://collector.example/up/httpdns";
        httpClient.send(data, url, new HttpDnsClient.ResponseListener() {
            @Override
            public void onResponse(HttpResponse response) {
                // Success needs code "00000" and a body longer than 17 characters so the header
                // can be cut out below; a body of exactly 17 characters counts as failure.
                if (!response.getCode().equals("00000") || response.getBody() == null || response.getBody().length() <= 17) {
                    HttpDnsLog.debug("UploadDNSDataThread", "uploadData() failed");
                } else {
                    String header = response.getBody().substring(0, 17);
                    // The expiry test is done inside the payload builder on the first 17
                    // characters only; per the log text, expired means the request took over
                    // twenty minutes.
                    if (payloadBuilder.isExpired(header)) {
                        HttpDnsLog.debug("UploadDNSDataThread", "uploadData() -- sendHttpRequest is over 20 minutes");
                    } else {
                        HttpDnsLog.debug("UploadDNSDataThread", "uploadData() success");
                    }
                }
            }
        });
    }

    /**
     * Must run before uploadData; it replaces any earlier result and ids but does not clear a pin
     * set earlier by initWithPin.
     */
    public void init(DnsResult dnsResult, String appDeviceId, String funcList) {
        this.dnsCache = dnsResult;
        this.appDeviceId = appDeviceId;
        this.funcList = funcList;
    }

    /**
     * The pin is stored first and the shared init sets the rest; a null or empty pin later means
     * no pin fields go into the body.
     */
    public void initWithPin(DnsResult dnsResult, String appDeviceId, String funcList, String pin) {
        this.pin = pin;
        init(dnsResult,appDeviceId,funcList);
    }

    /**
     * Returns null when a required field is missing; otherwise it returns a body whose speeds
     * array pairs each ip with the ttl at the same index.
     */
    public final JSONObject buildPayload() {
        if (dnsCache == null) return null;
        JSONObject body = new JSONObject();
        JSONArray speeds = new JSONArray();
        ArrayList<String> networkIps = dnsCache.getIps();
        ArrayList<Integer> networkTtls = dnsCache.getTtls();
        String ipInUse = dnsCache.getIp();
        String speedInUse = String.valueOf(dnsCache.getTtl());
        String domain = dnsCache.getHost();
        String invalid = String.valueOf(dnsCache.getInvalidTimes());
        String cacheHit = String.valueOf(dnsCache.getCachedHitCount());
        String tactics = dnsCache.getNetType();
        // The lists must be the same length because the loop indexes both with one counter; for
        // example 3 ips and 2 ttls would throw at index 2, which the JSON catch below would not
        // stop.
        if (ipInUse == null
                || ipInUse.length() == 0
                || domain == null
                || domain.length() == 0
                || tactics == null
                || tactics.length() == 0
                || networkIps == null
                || networkTtls == null
                || networkIps.size() != networkTtls.size()) {
            return null;
        }

        try {
            for(int i = 0; i < networkIps.size(); ++i) {
                JSONObject speed = new JSONObject();
                speed.put("ip", networkIps.get(i));
                // The per-ip speed value is the cached ttl, matching how the in-use speed is taken
                // from getTtl.
                speed.put("speed", networkTtls.get(i));
                speeds.put(i, speed);
            }
            // Arguments are passed as alternating key and value pairs.
            DeviceInfo2.putAll(body,
                    "app_info", deviceInfo.getAppInfo(),
                    "app_version", deviceInfo.getAppVersion(),
                    "device_id", deviceInfo.getDeviceId(),
                    "device_type", deviceInfo.getDeviceType(),
                    "os_type", deviceInfo.getOsType(),
                    "os_info", deviceInfo.getOsInfo(),
                    "position", deviceInfo.getPosition(),
                    "domain", domain,
                    "invalid", invalid,
                    "cacheHit", cacheHit,
                    "tactics", tactics,
                    "httpdns_version", deviceInfo.getHttpDnsVersion(),
                    "ip", ipInUse,
                    "speed", speedInUse,
                    "func_list", funcList,
                    "app_device_id", this.appDeviceId);
            // Both the raw pin and its SHA-256 digest are added, and only for a non-empty pin.
            if (!TextUtils.isEmpty(pin)) {
                body.put("jdpin", pin);
                body.put("jdpin_sha256", HashUtil.sha256(pin));
            }
            body.put("speeds", speeds);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body;
    }
}
