/*
 * Measures one IP for startSpeedTest. run picks an HTTP or HTTPS probe from protocol and records
 * the latency with the IP in the shared list. It then counts the latch down so the waiting fetch
 * thread can proceed.
 */
package app.dns.upload;

import android.content.Context;

import com.selroza.httpdns.SpeedTester;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class SpeedTestThread extends Thread {
    public CountDownLatch latch;
    public String protocol;
    public String ip;
    public String port;
    public String host;
    public List<IpSpeedResult> results;
    public Context context;

    public SpeedTestThread(CountDownLatch latch, String protocol, String port, String host, String ip, List<IpSpeedResult> results,Context context) {
        this.latch = latch;
        this.protocol = protocol;
        this.ip = ip;
        this.port = port;
        this.host = host;
        this.results = results;
        this.context = context;
    }

    @Override
    public void run() {
        // A protocol of exactly http, or one containing https, selects a probe. Any other value,
        // or null, records latency 0, which ranks ahead of any positive measurement.
        int speed = 0;
        if(protocol!=null && protocol.equals("http")){
            SpeedTester speedTester = new SpeedTester();
            speed = speedTester.httpSpeedTest(ip, port, host);
        }else if(protocol!=null && protocol.contains("https")){
            SpeedTester speedTester = new SpeedTester();
            speed = speedTester.httpsSpeedTest(ip, port, host,context);
        }
        IpSpeedResult ipSpeedResult = new IpSpeedResult(ip, speed);
        // The result is added before countDown, so once the latch reaches zero every result is
        // already in the list.
        results.add(ipSpeedResult);
        latch.countDown();
    }
}
