package com.jd.jr.stock.market;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import app.cache.StockLocalSettings;
import app.net.config.ServerHosts;
import app.res.config.AppConfig;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The quote servers for the market screens' tests: a MockWebServer on loopback set as the test
 * environment's hosts (the debug build's server choice 0), answering each path with the body
 * given for the first matching path part, else an empty success.
 */
public class QuoteServer {
    public final MockWebServer server = new MockWebServer();
    public final Map<String, String> bodies = new LinkedHashMap<>();
    private final String[] testHosts = ServerHosts.hostGroups.get(0).clone();

    public QuoteServer start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (Map.Entry<String, String> entry : bodies.entrySet()) {
                    if (request.getPath().contains(entry.getKey())) {
                        return new MockResponse().setBody(entry.getValue());
                    }
                }
                return new MockResponse().setBody("{\"code\":\"1\",\"success\":true}");
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        AppConfig.debugMode = true;
        StockLocalSettings.setServerEnvType(RuntimeEnvironment.getApplication(), 0);
        String[] hosts = ServerHosts.hostGroups.get(0);
        for (int i = 0; i < hosts.length; i++) {
            hosts[i] = server.getHostName() + ":" + server.getPort();
        }
        return this;
    }

    public void stop() throws IOException {
        System.arraycopy(testHosts, 0, ServerHosts.hostGroups.get(0), 0, testHosts.length);
        AppConfig.debugMode = false;
        server.shutdown();
    }

    /** Lets the answers arrive and the main thread handle them. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(150);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
