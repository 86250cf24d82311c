/*
 * Resolves one domain over HTTP DNS on its own thread. run fetches a signed reply from serverUrl,
 * verifyServerData checks and strips a five-byte status prefix, and the JSON body supplies
 * candidate IPs, a ttl and a threshold string. Each candidate is timed in parallel through
 * SpeedTestExecutor, and the results are sorted fastest first. The fastest IP goes to the
 * callback, and then the whole ranked list is handed to IpCacheSaver. Failures reach
 * callback.onResult with a null IP and a status string.
 */
package app.dns.upload;

import android.content.Context;

import com.wangyin.platform.CryptoUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dns.util.HttpDnsLog;

public class DnsFetchThread extends Thread{
    public DnsManager.ResultCallback callback;
    public CryptoUtils crypto;
    /**
     * Held weakly so this thread does not keep the caller's Context alive. crypto and ipSaver are
     * built from it in the constructor, while the caller still holds the Context. Later speed
     * tests read it again and may receive null once it has been collected.
     */
    public WeakReference<Context> contextRef;
    public String port;
    public String protocol;
    public String domain;//CacheIP key
    public String serverUrl;//http 请求url
    public IpCacheSaver ipSaver;

    public DnsFetchThread(Context context, DnsManager.ResultCallback callback, String domain, String port, String protocal, String serverUrl) {
        this.callback= callback;
        this.domain=domain;
        this.contextRef = new WeakReference<>(context);
        this.port = port;
        this.protocol = protocal;
        this.serverUrl = serverUrl;

        crypto = CryptoUtils.newInstance(contextRef.get());
        ipSaver = new IpCacheSaver(contextRef.get());
    }

    /**
     * Performs one GET against serverUrl and returns the verified payload on HTTP 200. A non-200
     * status returns the marker httpcode_error, and any thrown exception returns http_exception;
     * run checks for exactly these two strings.
     */
    public final String requestServer(String serverUrl) throws Exception{
        HttpDnsLog.debug("HTTPDNS_TEST", "sendPostHttp: serverUrl=" + serverUrl);
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(serverUrl);// 向该地址发连接请求
            httpURLConnection = (HttpURLConnection) url.openConnection();// 打开一个http连接
            // 发送http请求
            System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("Accept-Charset", "UTF-8");
            httpURLConnection.setDoInput(true);
            // Only the connect phase is bounded, to 500 ms; no read timeout is set on this
            // connection.
            httpURLConnection.setConnectTimeout(500);
            httpURLConnection.setRequestProperty("connection","close");
            // The Host header is fixed to one name whatever address serverUrl holds.
            httpURLConnection.setRequestProperty("Host","httpdns.service.example");

            // 定义BufferedReader输入流来读取URL的响应（即获得地址中的数据）到内存中
            InputStream is = null;
            BufferedReader br = null;
            StringBuilder resultBuffer = new StringBuilder();

            String tempLine;
            if (httpURLConnection.getResponseCode() == 200) {
                is = httpURLConnection.getInputStream();
                br = new BufferedReader(new InputStreamReader(is));

                // readLine drops line terminators, so a multi-line body is joined into one string
                // with no separators before verification.
                while ((tempLine = br.readLine()) != null) {
                    resultBuffer.append(tempLine);
                }

                //关闭http连接
                if (is != null) {
                    is.close();
                }
                if (br != null) {
                    br.close();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                // verifyServerData runs once for this log line and again for the return value,
                // each time on the same input.
                HttpDnsLog.debug("HTTPDNS_TEST","sendPostHttp:"+verifyServerData(resultBuffer.toString()));
                return verifyServerData(resultBuffer.toString());
            } else {
                HttpDnsLog.info("HTTPDNS_TEST","http status code:"+httpURLConnection.getResponseCode());
                //关闭http连接
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                return "httpcode_error";

            }

        } catch (Exception e) {
            e.printStackTrace();
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            HttpDnsLog.info("HTTPDNS_TEST", "HttpURLConnection exception:" + e.getMessage());
            return "http_exception";
        }
    }

    /**
     * Passes the raw body through crypto.verifySignMsg and treats the first five bytes of its
     * output as a status. Only 00000 yields the remaining bytes as a string. Null or empty input,
     * or any other status, returns an empty string, which run fails to parse as JSON and so
     * reports as http_failed.
     */
    public final String verifyServerData(String data){
        HttpDnsLog.debug("HTTPDNS_TEST","verifyServerData: data="+data);
        if(data!=null && data.length()>0){
            // 除去前五个字节
            byte[] srcData = crypto.verifySignMsg(data.getBytes());
            byte[] sign = new byte[5];
            System.arraycopy(srcData, 0, sign, 0, 5);

            if ("00000".equals(new String(sign))) {
                // Example: a 25-byte verified result with status 00000 gives a 20-byte payload
                // copied from offset 5.
                int resultDataLen = srcData.length - 5;
                byte[] results = new byte[resultDataLen];
                System.arraycopy(srcData, 5, results, 0, resultDataLen);
                return new String(results);
            }
            HttpDnsLog.info("HTTPDNS_TEST","verifyServerData: err");
        }
        return "";
    }

    /**
     * Turns the server reply into a callback result. Transport markers are passed on as the
     * status. An empty JSON object, a reply whose host is not found in serverUrl, an empty ips
     * array or any thrown exception (a missing ttl, for example) become http_failed with a null
     * IP.
     */
    @Override
    public void run() {
        try {
            String content = requestServer(serverUrl);
            HttpDnsLog.debug("HTTPDNS_TEST", " fetchDNS sendPostHttp url " + serverUrl);
            if((content!=null && content.equals("http_exception")) || content.equals("httpcode_error")){
                HttpDnsLog.info("HTTPDNS_TEST","fetchDNS EXCEPTION");
                callback.onResult(domain, null, content);
                return;
            }
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.length() == 0) {
                HttpDnsLog.info("HTTPDNS_TEST","fetchDNS failed :3");
                callback.onResult(domain, null,"http_failed");
                return;
            }
            String host = jsonObject.getString("host");
            // The host field of the reply must appear as a substring of serverUrl, or the reply is
            // discarded; for example, a serverUrl containing host=a.example accepts host
            // a.example.
            if (serverUrl==null || !serverUrl.contains(host)) {
                HttpDnsLog.info("HTTPDNS_TEST","fetchDNS failed :2");
                callback.onResult(domain, null,"http_failed");
                return;
            }
            JSONArray ips =jsonObject.getJSONArray("ips");
            String ttl = jsonObject.getString("ttl");
            // threshlod is optional and becomes an empty string when absent; here it is only
            // carried into ipsStr and plays no part in ranking.
            String threshlod = jsonObject.has("threshlod") ? jsonObject.getString("threshlod"):"";

            if (ips != null && ips.length() > 0) {
                List<String> ipLists = convertJsonArray2List(ips);
                String ipsStr = "";
                for(int i=0;i<ipLists.size();i++){
                    if(i!=0)ipsStr = ipsStr + "|";
                    ipsStr = ipsStr + ipLists.get(i);
                }
                ipsStr = ipsStr + "##" + threshlod;
                List<IpSpeedResult> ipSpeedResults = startSpeedTest(port,protocol, domain, ipLists, ttl);

                // startSpeedTest returns results sorted by ascending latency, so only the first
                // entry is checked: 60000 there means no candidate measured lower. An empty result
                // list makes get(0) throw, which lands in the catch as http_failed.
                if (ipSpeedResults.get(0).latency == 60000) {
                    callback.onResult(domain, null, "http_speedTester_failed");
                    HttpDnsLog.info("HTTPDNS_TEST", "fetchDNS: speed test all up tp 60000ms");
                } else {
                    // Splits the ranked results into parallel IP and latency lists with matching
                    // indexes, index 0 being the fastest. IpCacheSaver reads them pairwise by
                    // index.
                    List<String> ipLists2 = Collections.synchronizedList(new ArrayList<String>(ipSpeedResults.size()));
                    List<Integer> latencys = Collections.synchronizedList(new ArrayList<Integer>(ipSpeedResults.size()));
                    for (int i = 0; i < ipSpeedResults.size(); i++) {
                        ipLists2.add(i, ipSpeedResults.get(i).ip);
                        latencys.add(i, ipSpeedResults.get(i).latency);
                    }
                    // The callback runs before saveIps, so an exception from saveIps reaches the
                    // catch below and reports http_failed after the success callback.
                    callback.onResult(domain, ipLists2.get(0),"http_success");
                    HttpDnsLog.info("HTTPDNS_TEST", "fetchDNS and speed test success , save to cache, url = "+domain+", ip = "+ipLists2.get(0));
                    ipSaver.saveIps(domain, ipLists2, latencys, ttl,ipsStr);
                }
            } else {
                HttpDnsLog.info("HTTPDNS_TEST","fetchDNS failed :1");
                callback.onResult(domain, null,"http_failed");
            }
        } catch (Exception e) {
            HttpDnsLog.info("HTTPDNS_TEST","fetchDNS failed :4");
            callback.onResult(domain, null,"http_failed");
            e.printStackTrace();
        }
    }

    /**
     * Copies the array into a list in the same order. An entry whose getString throws is logged
     * and skipped, so the list can be shorter than the array.
     */
    public final List<String> convertJsonArray2List(JSONArray ipArray){
        HttpDnsLog.debug("HTTPDNS_TEST","convertJsonArray2List: ");
        List<String> ips = Collections.synchronizedList(new ArrayList<String>(ipArray.length()));

        for (int i = 0; i < ipArray.length(); i++) {
            try {
                ips.add(ipArray.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ips;
    }


    /**
     * Orders results by ascending latency. Collections.sort is stable, so equal latencies keep the
     * order in which the workers added them.
     */
    public Comparator<IpSpeedResult> speedComparator = new Comparator<IpSpeedResult>() {
        @Override
        public int compare(IpSpeedResult result1, IpSpeedResult result2) {
            int latency1 = result1.latency ;
            int latency2 = result2.latency;
            if (latency1 < latency2)
                return -1;
            else if (latency1 > latency2)
                return 1;
            else
                return 0;
        }
    };

    /**
     * Times every candidate IP concurrently and blocks the calling thread until all have reported.
     * Each SpeedTestThread goes to the shared pool as a Runnable, appends one result to the
     * synchronized beanList and counts the latch down once. await therefore returns once
     * ipLists.size() results exist, and the list is then sorted fastest first. If the wait is
     * interrupted, the list is returned unsorted and may be incomplete.
     */
    public final List<IpSpeedResult> startSpeedTest(String port,String protocol, String url, List<String> ipLists, String ttl) {
        HttpDnsLog.debug("HTTPDNS_TEST", "startIpTestInBackground: port = "+port+",protocal ="+protocol + ",host = "+serverUrl);
        List<IpSpeedResult> beanList = Collections.synchronizedList(new ArrayList<IpSpeedResult>());
        CountDownLatch countDownLatch = new CountDownLatch(ipLists.size());// 计数器,只能用一次
        String host = UrlHelper.stripProtocol(url);// url 去掉协议部分
        for (int i = 0; i < ipLists.size(); i++) {
            SpeedTestThread speedTestThread = new SpeedTestThread(countDownLatch, protocol, port, host, ipLists.get(i), beanList,contextRef.get());
            SpeedTestExecutor.getInstance().execute(speedTestThread);
        }
        try {
            countDownLatch.await();
            Collections.sort(beanList, speedComparator);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return beanList;
    }

}
