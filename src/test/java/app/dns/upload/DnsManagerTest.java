package app.dns.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import app.market.MarketHosts;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * HTTP-DNS lookups: addresses fetched for a host are cached and answer later lookups; a host with
 * none sends a query to the DNS server, here a MockWebServer on loopback, named as the DNS
 * service host and given as its own address list (the way the SDK learns the server's address).
 */
@RunWith(RobolectricTestRunner.class)
public class DnsManagerTest {

    @Test
    public void cachedAddressesAnswerAndMissesAskTheDnsServer() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(MarketHosts.answering(Map.of(), 404));
        server.start(InetAddress.getLoopbackAddress(), 0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            String dnsServer = "127.0.0.1:" + server.getPort();
            DnsManager.dnsServerHost = dnsServer;
            // the SDK's cache file exists, and it knows the DNS server's address
            new java.io.File(context.getCacheDir(), "jdjr_dns").createNewFile();
            new IpCacheSaver(context).saveIps(dnsServer, Collections.singletonList(dnsServer), null, "0", null);
            DnsManager.instance = null;
            DnsManager dns = DnsManager.getInstance(context, null);

            new IpCacheSaver(context).saveIps("https://quote.example", Arrays.asList("10.0.0.2", "10.0.0.3"),
                    Arrays.asList(12, 30), "600", "10.0.0.2|10.0.0.3##");
            assertEquals("10.0.0.2", dns.getIpByHost("https://quote.example"));

            assertNull(dns.getIpByHost("https://news.example"));
            RecordedRequest query = MarketHosts.take(server, "host=news.example");
            assertNotNull("no DNS query", query);
            assertTrue(query.getPath().startsWith("/dns?"));
        } finally {
            server.shutdown();
        }
    }
}
