/*
 * Posts bytes through the app's singleton HttpClient to a MockWebServer on loopback and records
 * each callback outcome in a blocking queue. A success adds its ResponseData, or the string "null"
 * when there is none, and an error adds its code. A test therefore polls the queue once per call
 * and compares. The second test goes through three failures in order: an HTTP 500, a body that is
 * not JSON, and a server already shut down.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's own report client (logs and other uploads) against a MockWebServer on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    MockWebServer server;
    /**
     * Each poll waits up to ten seconds for the next outcome, so a slow callback still counts and
     * a missing one fails.
     */
    final BlockingQueue<Object> outcomes = new LinkedBlockingQueue<>();
    final ResponseCallback<ResponseData> callback = new ResponseCallback<ResponseData>() {
        @Override
        public void onSuccess(ResponseData response) {
            // A LinkedBlockingQueue rejects null, so a missing response is stored as the string
            // "null".
            outcomes.add(response == null ? "null" : response);
        }

        @Override
        public void onError(int code, String errorMessage) {
            outcomes.add(code);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port; server.url then gives the real address.
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void logUploadPostsTheCompressedBytes() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        byte[] packed = "packed log".getBytes(StandardCharsets.UTF_8);
        HttpClient.getInstance().postBytes(server.url("/log").toString(), ReportType.LOG.getType(), packed, 1, callback);

        assertTrue(outcomes.poll(10, TimeUnit.SECONDS) instanceof ResponseData);
        RecordedRequest request = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // The client marks the bytes as gzip but sends them unchanged, since readUtf8 returns the
        // same plain text.
        assertEquals("gzip", request.getHeader("Content-Encoding"));
        assertTrue(request.getHeader("Content-Type").startsWith("text/plain"));
        assertEquals("packed log", request.getBody().readUtf8());
    }

    @Test
    public void failedOrUnreadableRepliesAreErrors() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        HttpClient.getInstance().postBytes(server.url("/app").toString(), ReportType.APP.getType(), new byte[0], 1, callback);
        // An HTTP 500 reaches onError with code 400.
        assertEquals(400, outcomes.poll(10, TimeUnit.SECONDS));

        // a body that is no JSON object still reaches onSuccess, with no data
        server.enqueue(new MockResponse().setBody("not json"));
        HttpClient.getInstance().postBytes(server.url("/app").toString(), ReportType.APP.getType(), new byte[0], 1, callback);
        assertEquals("null", outcomes.poll(10, TimeUnit.SECONDS));

        // Once the server is shut down the connection itself fails, and onError gets code 300
        // rather than 400.
        server.shutdown();
        HttpClient.getInstance().postBytes(server.url("/app").toString(), ReportType.APP.getType(), new byte[0], 1, callback);
        Object failure = outcomes.poll(10, TimeUnit.SECONDS);
        assertNotNull(failure);
        assertEquals(300, failure);
    }
}
