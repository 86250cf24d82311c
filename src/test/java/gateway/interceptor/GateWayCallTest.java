/*
 * Runs gateway calls from request building to callbacks against a MockWebServer bound to loopback.
 * setUp installs Device as DeviceHelper.provider, so keys, ids, the getkey address and host
 * resolution all come from that stub; its resolveHost sends HOST to 127.0.0.1. send() runs one
 * ApiRequest through GateWayClient and blocks until onComplete, collecting every callback into a
 * Result. reply() builds gateway bodies whose resultData is DES-encrypted with
 * DeviceHelper.queryDesKey(), the same key the tests use to decrypt what was sent. Each test
 * queues its answers or installs a dispatcher before sending, because the server answers requests
 * in the order they arrive.
 */
package gateway.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.jd.jrapp.library.common.bean.DeviceInfo;
import com.jd.jrapp.library.libnetworkcore.okhttp.OkHttpNetwork;
import com.jd.jrapp.library.tools.security.DES;
import com.jd.jrapp.library.tools.security.MD5;

import net.landevex.impl.ApiRequest;
import net.landevex.impl.CacheReadInterceptor;
import net.landevex.impl.HostReplaceInterceptor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.util.AppStatus;
import app.device.DeviceHelper;
import app.device.DeviceProvider;
import app.dorlaria.callback.GateWayCallback;
import app.dorlaria.callback.ThreadMode2;
import app.dorlaria.client.GateWayClient;
import io.reactivex.Observable;
import net.callback.HttpCallback;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Gateway calls through the whole chain: ApiRequest's request interceptors (retry wait, params,
 * signing, host replacement, user agent, JSON body), OkHttp, and the response interceptors (code
 * check, decryption, JSON parsing, cache), against a MockWebServer on loopback. The gateway host
 * is replaced by the loopback address, as the device's DNS would.
 */
@RunWith(RobolectricTestRunner.class)
public class GateWayCallTest {

    /**
     * No real DNS needs to know this name: Device.resolveHost maps it to loopback, and the host
     * test checks that the Host header still carries it.
     */
    static final String HOST = "api.gateway.example";

    /**
     * The type the callback decodes resultData into; price stays a string because the JSON carries
     * it quoted.
     */
    public static class Quote {
        public String price;
    }

    MockWebServer server;
    Device device;
    Context context;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 makes the system pick a free port, which request() reads back through getPort.
        server.start(InetAddress.getLoopbackAddress(), 0);
        context = RuntimeEnvironment.getApplication();
        device = new Device();
        DeviceHelper.provider = device;
        // The provider and the client are static, so they are reset per test; tearDown clears the
        // provider and app context again.
        OkHttpNetwork.client = null;
    }

    @After
    public void tearDown() throws Exception {
        DeviceHelper.provider = null;
        AppStatus.setAppContext(null);
        server.shutdown();
    }

    @Test
    public void gatewayCallDecodesTheResult() throws Exception {
        server.enqueue(reply(0, "ok", "{\"price\":\"10.5\"}"));
        Result result = send(request("/gw/quote"));
        assertEquals(Integer.valueOf(0), result.code);
        assertEquals("10.5", ((Quote) result.object).price);
        // onStart receives the decrypted resultData text before it is decoded, so started holds
        // the JSON string while object holds the parsed Quote.
        assertEquals("{\"price\":\"10.5\"}", result.started);
    }

    @Test
    public void requestIsSignedAndItsParametersEncrypted() throws Exception {
        server.enqueue(reply(0, "ok", "{}"));
        send(request("/gw/quote"));
        RecordedRequest recorded = server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("POST", recorded.getMethod());
        assertEquals("/gw/quote", recorded.getPath());
        assertEquals(DeviceHelper.queryCacheKey(context), recorded.getHeader("User-Agent"));
        JSONObject body = new JSONObject(recorded.getBody().readUtf8());
        String reqData = body.getString("reqData");
        // reqData is the parameter JSON, DES-encrypted with the provider's key. Beyond the test's
        // own code=600000, the chain adds version "200" and the pin.
        JSONObject params = new JSONObject(DES.decrypt(reqData, DeviceHelper.queryDesKey()));
        assertEquals("600000", params.getString("code"));
        assertEquals("200", params.getString("version"));
        assertEquals(DeviceHelper.queryPin(), params.getString("pin"));
        assertEquals(DeviceHelper.queryAccessKey(), body.getString("accessKey"));
        // The signature is the MD5 of accessKey + "_" + reqData + "_", keyed with the OAID, so it
        // covers the encrypted parameters exactly as sent.
        assertEquals(MD5.md5(DeviceHelper.queryAccessKey() + "_" + reqData + "_", DeviceHelper.queryOaId(context)),
                body.getString("signature"));
    }

    @Test
    public void aRequestSentAgainCarriesTheSameParameters() throws Exception {
        server.enqueue(reply(0, "ok", "{}"));
        server.enqueue(reply(0, "ok", "{}"));
        ApiRequest request = request("/gw/quote");
        send(request);
        send(request);
        // The same ApiRequest object goes through the chain twice; had the first pass added or
        // changed parameters on it, the second decrypted string would differ. sentParams takes
        // requests in arrival order, so the left side is the first send.
        assertEquals(sentParams(), sentParams());
    }

    String sentParams() throws Exception {
        // Waits up to 10 s for the next recorded request and returns its reqData decrypted.
        JSONObject body = new JSONObject(server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8());
        return DES.decrypt(body.getString("reqData"), DeviceHelper.queryDesKey());
    }

    @Test
    public void hostIsReplacedByTheResolvedAddress() throws Exception {
        server.enqueue(reply(0, "ok", "{}"));
        send(request("/gw/quote"));
        assertEquals(HOST, server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getHeader("Host"));
        // After the call, hostCache maps the resolved address back to the name it replaced.
        assertEquals(HOST, HostReplaceInterceptor.hostCache.get("127.0.0.1"));

        // off for the device, or in the test environment: the request keeps its host
        HostReplaceInterceptor interceptor = new HostReplaceInterceptor();
        ApiRequest plain = request("/gw/quote");
        // enabled backs isEnabled and testEnvironment backs isFlagEnabled; either one turning
        // replacement off makes execute return the very request it was given.
        device.enabled = false;
        assertSame(plain, interceptor.execute(plain));
        device.enabled = true;
        device.testEnvironment = true;
        assertSame(plain, interceptor.execute(plain));
    }

    @Test
    public void responseCodesOtherThanZeroAreErrors() throws Exception {
        server.enqueue(reply(5, "busy", "server busy"));
        // For code 5 the message is the decrypted resultData "server busy", not resultMsg "busy",
        // and errorKind 1 marks a gateway error, so no Quote is decoded.
        Result gatewayError = send(request("/gw/a"));
        assertEquals(Integer.valueOf(1), gatewayError.errorKind);
        assertEquals(Integer.valueOf(5), gatewayError.code);
        assertEquals("server busy", gatewayError.message);
        assertNull(gatewayError.object);

        // code 3: the gateway's message is shown, no data is decoded
        server.enqueue(new MockResponse().setBody("{\"resultCode\":3,\"resultMsg\":\"denied\"}"));
        // This body has no resultData, so the message comes from resultMsg, and the same text is
        // handed to the provider's setCacheEntry, which Device records.
        Result denied = send(request("/gw/b"));
        assertEquals(Integer.valueOf(3), denied.code);
        assertEquals("denied", denied.message);
        assertEquals(List.of("denied"), device.cacheEntries);

        server.enqueue(new MockResponse().setResponseCode(500));
        Result transport = send(request("/gw/c"));
        // An HTTP 500 is errorKind 2, with the HTTP status as the code.
        assertEquals(Integer.valueOf(2), transport.errorKind);
        assertEquals(Integer.valueOf(500), transport.code);
    }

    @Test
    public void expiredKeysAreRefreshedAndTheCallSentAgain() throws Exception {
        device.getKeyUrl = server.url("/getkey").toString();
        // The three queued answers are used in order: key expired for the call, new keys for
        // /getkey, then the data for the resent call. The getkey answer carries its keys as a
        // plain JSON string inside resultData, not DES-encrypted.
        server.enqueue(new MockResponse().setBody("{\"resultCode\":6,\"resultMsg\":\"key expired\"}"));
        server.enqueue(new MockResponse().setBody("{\"resultCode\":0,\"resultData\":"
                + "\"{\\\"accesskey\\\":\\\"new-access\\\",\\\"secretkey\\\":\\\"new-secret\\\"}\"}"));
        server.enqueue(reply(0, "ok", "{\"price\":\"3\"}"));

        Result result = send(request("/gw/expired"));

        assertEquals("3", ((Quote) result.object).price);
        assertEquals("/gw/expired", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath());
        assertEquals("/getkey", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath());
        assertEquals("/gw/expired", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS).getPath());
        // The refreshed keys are stored in the shared preferences under access and secret.
        android.content.SharedPreferences keys = context.getSharedPreferences("JDJRAppConfig", Context.MODE_PRIVATE);
        assertEquals("new-access", keys.getString("access", null));
        assertEquals("new-secret", keys.getString("secret", null));
    }

    @Test
    public void aFailedKeyRefreshDoesNotStopTheNextOne() throws Exception {
        // keyOpt backs isKeyOptEnabled. A dispatcher is used instead of a queue because which path
        // comes next depends on how the refresh goes.
        device.keyOpt = true;
        device.getKeyUrl = server.url("/getkey").toString();
        // readUtf8 drains the reply's buffer, so the body is kept as text and wrapped in a new
        // MockResponse on every hit.
        String ok = reply(0, "ok", "{\"price\":\"4\"}").getBody().readUtf8();
        Set<String> seen = new HashSet<>();
        AtomicInteger keys = new AtomicInteger();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // the first getkey fails; each call's first answer is "key expired"
                if (request.getPath().equals("/getkey")) {
                    return keys.incrementAndGet() == 1 ? new MockResponse().setResponseCode(500)
                            : new MockResponse().setBody("{\"resultCode\":0,\"resultData\":"
                            + "\"{\\\"accesskey\\\":\\\"a\\\",\\\"secretkey\\\":\\\"s\\\"}\"}");
                }
                // seen.add is true only on a path's first request, so each call is first told its
                // key expired and gets the data once it is sent again.
                return seen.add(request.getPath()) ? new MockResponse().setBody("{\"resultCode\":6,\"resultMsg\":\"key expired\"}")
                        : new MockResponse().setBody(ok);
            }
        });
        // The first call's refresh gets the 500, so the call ends with code 6. The second call's
        // refresh is the second getkey, which succeeds, and its resend returns price 4.
        assertEquals(Integer.valueOf(6), send(request("/gw/first")).code);

        Result result = send(request("/gw/second"));
        assertEquals("4", ((Quote) result.object).price);
    }

    /**
     * An empty interface, used only as the service type passed to the app-level ApiRequest.
     */
    interface AppApi { }

    @Test
    public void anAppRequestWaitingForKeysFailsWhenGetkeyFails() throws Exception {
        device.getKeyUrl = server.url("/getkey").toString();
        AppStatus.setAppContext(context);
        // The callback puts "success" or the error code into the queue, so each pass can wait on
        // and read exactly one outcome.
        final BlockingQueue<String> heard = new LinkedBlockingQueue<>();
        HttpCallback<Object> callback = new HttpCallback<Object>() {
            public void onSuccess(Object data) { heard.add("success"); }
            public void onError(String errCode, String errMsg) { heard.add(errCode); }
        };
        // getkey answers 500 (refreshKey gives false), then is refused (refreshKey throws)
        server.enqueue(new MockResponse().setResponseCode(500));
        for (int i = 0; i < 2; i++) {
            new app.net.request.ApiRequest<AppApi>().load(context, AppApi.class, 4, 1).execute(callback, Observable.just("sent"));
            // Waits at most 200 × 50 ms, ten seconds, idling the main looper in case the callback
            // is posted there.
            for (int wait = 0; heard.isEmpty() && wait < 200; wait++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("-1", heard.poll());
            // Shutting the server down after the first pass makes the second getkey fail to
            // connect instead of getting an HTTP error. Shutting down an already-stopped server
            // again is harmless in MockWebServer.
            server.shutdown();
        }
        // Requests already recorded can still be taken after shutdown; the one /getkey here is the
        // first pass's, since the second never connected.
        assertEquals("/getkey", server.takeRequest(1, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void cachedResultIsDeliveredBeforeTheNetworkResult() throws Exception {
        server.enqueue(reply(0, "ok", "{\"price\":\"1\"}"));
        server.enqueue(reply(0, "ok", "{\"price\":\"2\"}"));
        Result first = send(cached(request("/gw/cached")));
        // The first send finds nothing cached, so onProgress is never called, and its result
        // (price 1) is written to the cache.
        assertNull(first.progress);
        Result second = send(cached(request("/gw/cached")));
        // The second send first delivers the cached price 1 through onProgress, then the network's
        // price 2 through onSuccess.
        assertEquals("1", ((Quote) second.progress).price);
        assertEquals("2", ((Quote) second.object).price);
    }

    @Test
    public void retryWaitsForTheNetworkBeforeSending() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, each retry waits its interval before anything is sent.
        shadowOf(manager).setActiveNetworkInfo(null);
        server.enqueue(reply(0, "ok", "{}"));
        ApiRequest request = request("/gw/retry");
        ApiRequest.Builder builder = request.newBuilder();
        builder.retryCount = 3;
        builder.retryInterval = 100;
        builder.showNoNetworkTip = false;
        long start = System.currentTimeMillis();
        Result result = send(builder.build());
        // Three retries 100 ms apart make at least 3 × 100 = 300 ms, yet the server records only
        // one request, so the waiting happens before the send rather than as failed sends.
        assertTrue(System.currentTimeMillis() - start >= 300);
        assertEquals(Integer.valueOf(0), result.code);
        assertEquals(1, server.getRequestCount());
    }

    ApiRequest request(String path) {
        ApiRequest.Builder builder = new ApiRequest.Builder();
        // The URL uses HOST with the mock server's port, so host replacement has to run for the
        // request to reach loopback.
        builder.url("http://" + HOST + ":" + server.getPort() + path);
        builder.putParam("code", "600000");
        return builder.build();
    }

    static ApiRequest cached(ApiRequest request) {
        ApiRequest.Builder builder = request.newBuilder();
        // Both interceptors are registered on a copy of the request, keyed by their class: the
        // reader as stream listener, the writer as progress listener.
        builder.streamListener(CacheReadInterceptor.class, new CacheReadInterceptor());
        builder.progressListener(CacheWriteInterceptor.class, new CacheWriteInterceptor());
        return builder.build();
    }

    MockResponse reply(int code, String msg, String data) throws Exception {
        JSONObject json = new JSONObject();
        json.put("resultCode", code);
        json.put("resultMsg", msg);
        // channelEncrypt 0 leaves the body as plain JSON; only resultData is encrypted, with the
        // key the client decrypts with.
        json.put("channelEncrypt", 0);
        json.put("resultData", DES.encrypt(data, DeviceHelper.queryDesKey()));
        return new MockResponse().setBody(json.toString());
    }

    /**
     * Fields stay null for callbacks that never ran; errorKind holds onError's requestCode, which
     * is 1 for a gateway code and 2 for an HTTP error in the tests above.
     */
    static class Result {
        Integer errorKind;
        Integer code;
        String message;
        String started;
        Object object;
        Object progress;
    }

    Result send(ApiRequest request) throws Exception {
        final Result result = new Result();
        final CountDownLatch done = new CountDownLatch(1);
        // Callbacks run on a worker thread; the fields they write are read safely after await,
        // because countDown happens-before await returning.
        GateWayCallback<Quote> callback = new GateWayCallback<Quote>(Quote.class, ThreadMode2.WORK_THREAD) {
            @Override
            public void onStart(String name) {
                result.started = name;
            }

            @Override
            public void onProgress(String name, Quote bean) {
                result.progress = bean;
            }

            @Override
            public void onSuccess(int resultCode, String resultMsg, Quote object) {
                result.code = resultCode;
                result.object = object;
            }

            @Override
            public void onError(int requestCode, int resultCode, String resultMsg, Exception ex) {
                result.errorKind = requestCode;
                result.code = resultCode;
                result.message = resultMsg;
            }

            @Override
            public void onComplete(boolean success) {
                done.countDown();
            }
        };
        new GateWayClient(context).execute(request, callback);
        // Fails the test after ten seconds without onComplete, rather than hanging.
        assertTrue("no answer", done.await(10, TimeUnit.SECONDS));
        return result;
    }

    /** The device as the gateway SDK sees it: keys, ids and a DNS that knows the gateway host. */
    static class Device implements DeviceProvider {
        /**
         * enabled backs isEnabled, testEnvironment backs isFlagEnabled, keyOpt backs
         * isKeyOptEnabled, getKeyUrl is what getDesKey returns, and cacheEntries collects each key
         * given to setCacheEntry.
         */
        boolean enabled = true;
        boolean testEnvironment;
        boolean keyOpt;
        String getKeyUrl = "";
        final List<String> cacheEntries = new ArrayList<>();

        public boolean isEnabled() { return enabled; }
        public boolean isKeyOptEnabled() { return keyOpt; }
        public void initialize(Context context) { }
        public String getDesKey() { return getKeyUrl; }
        public String getAccessKey() { return "point-7"; }
        public String getSign() { return "des-key-8"; }
        public String getDeviceId() { return "device-1"; }
        public String getSecureAndroidId() { return "access-key-2"; }
        public String getAndroidId() { return "android-3"; }
        public String getDeviceIdentifier() { return "src-4"; }
        public String getOaId(Context context) { return "agent/1.0"; }
        public String getToken() { return "token-5"; }
        public String getClientVersion() { return "client-6"; }
        public String getDeviceInfoString() { return "5.0.0"; }
        public DeviceInfo getDeviceInfo(Context context) { return new DeviceInfo(); }
        public String getSrc() { return "sign-9"; }
        public boolean isConnected(Context context) { return true; }
        public String getMacAddress(Context context) { return "mac"; }
        /**
         * Only HOST resolves, to loopback; any other name gives an empty string.
         */
        public String resolveHost(String host) { return HOST.equals(host) ? "127.0.0.1" : ""; }
        public String getAppToken(Context context) { return "wifi"; }
        public String getSignatureKey(Context context) { return "salt-10"; }
        public String getPin() { return "pin-11"; }
        public String getA2() { return "a2-12"; }
        public boolean isFlagEnabled() { return testEnvironment; }
        public void logPair(String message, String detail) { }
        public void logMessage(String message) { }
        public void logThrowable(String message, Throwable throwable) { }
        public void logWarning(String message) { }
        public void reportError(Throwable throwable) { }
        public void recordEvent(Context context, String category, String event, String label) { }
        public String getStoredValue(Context context, String key) { return ""; }
        public void saveValue(Context context, String key) { }
        public void storeValue(Context context, String key) { }
        public void setCacheEntry(Context context, String key) { cacheEntries.add(key); }
        public void storeCacheEntry(Context context, String key) { }
        public String getAppId() { return "oaid-13"; }
    }
}
