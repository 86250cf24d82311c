package app.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cache.PrefsHelper;
import app.net.core.HostResolver;
import app.player.MusicService;
import app.res.config.AppConfig;

import com.jd.jt2.AppApplication;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.net.InetAddress;
import java.security.KeyStore;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test set-up of the market screens: the app after the user's privacy consent (the SDKs start,
 * as the splash screen has them), a debug build set to the test environment (plain http), and
 * the given server hosts sent to a MockWebServer on this machine.
 */
public final class MarketHosts {

    public static MockWebServer start(Dispatcher dispatcher, String... hosts) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the music service that the SDK start binds answers with its own binder, as in-process
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(null));
        AppApplication.markFirstStart();
        AppConfig.debugMode = true;
        PrefsHelper.getInstance(app).preferences.edit().putInt("stock_server_env_type", 0).commit();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(dispatcher);
        server.start(InetAddress.getLoopbackAddress(), 0);
        for (String host : hosts) {
            HostResolver.getInstance().put(host, server.getHostName() + ":" + server.getPort());
        }
        return server;
    }

    public static void stop(MockWebServer server, String... hosts) throws Exception {
        for (String host : hosts) {
            HostResolver.getInstance().put(host, null);
        }
        AppConfig.debugMode = false;
        server.shutdown();
    }

    /** Answers each request with the body given for the first path part it holds, else an empty success. */
    /**
     * An https server on this machine for a fixed https host of the code: the JVM's https proxy
     * setting sends every https call to it (its first answer takes the CONNECT), and the JVM trusts
     * the test certificate {@code p12} beside {@code owner} (password test-only) that it shows.
     * The trust is set before any TLS context is made: the platform reads its default trust once.
     */
    public static MockWebServer startHttpsProxy(Class<?> owner, String p12, String... bodies) throws Exception {
        System.setProperty("javax.net.ssl.trustStore", new File(owner.getResource(p12).toURI()).getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "test-only");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(owner.getResourceAsStream(p12), "test-only".toCharArray());
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, "test-only".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(managers.getKeyManagers(), null, null);
        MockWebServer server = new MockWebServer();
        server.useHttps(tls.getSocketFactory(), true);
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END));
        for (String body : bodies) {
            server.enqueue(new MockResponse().setBody(body));
        }
        server.start(InetAddress.getLoopbackAddress(), 0);
        System.setProperty("https.proxyHost", server.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    public static void stopHttpsProxy(MockWebServer server) throws Exception {
        for (String key : new String[]{"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(key);
        }
        server.shutdown();
    }

    public static Dispatcher answering(Map<String, String> bodies) {
        return answering(bodies, 200);
    }

    /** The same, but the other paths get the given status (a missing path, a server failure) instead of the empty success. */
    public static Dispatcher answering(Map<String, String> bodies, int otherwise) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (Map.Entry<String, String> entry : bodies.entrySet()) {
                    if (request.getPath().contains(entry.getKey())) return new MockResponse().setBody(entry.getValue());
                }
                if (otherwise != 200) return new MockResponse().setResponseCode(otherwise);
                return new MockResponse().setBody("{\"code\":\"1\",\"success\":true}");
            }
        };
    }

    /** The next request whose path holds the given part, passing over the started app's own calls; null when none comes. */
    public static RecordedRequest take(MockWebServer server, String pathPart) throws InterruptedException {
        for (RecordedRequest request; (request = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (request.getPath().contains(pathPart)) return request;
        }
        return null;
    }

    /** Lets the answers arrive and the main thread handle them, the screens' delayed posts too. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(150);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Shows the fragment in a plain FragmentActivity, as the market tests host it, and returns the activity. */
    public static FragmentActivity show(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Runs the main looper until the answer is there (the replies come on an I/O thread). */
    public static <T> T await(Supplier<T> answer) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = answer.get();
            if (value != null) return value;
            Thread.sleep(50);
        }
        return null;
    }

    /** The text once the answers are in and the screen laid out, or null. */
    public static TextView shown(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        return await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return findText(root, text);
        });
    }

    /** The text view under the given view that shows the text, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger's touch at the centre of the view: down, then up, through the window's root view. */
    public static void touch(View root, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Down, twelve steps of (dx, dy), up: a drag that lets go without a fling. */
    public static void drag(View root, float x, float y, int dx, int dy) {
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 12; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + dx * step, y + dy * step, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx * 12, y + dy * 12, 0));
    }

    /** A touch where the user sees the words, once they are shown. */
    public static void touch(Activity activity, String text) throws InterruptedException {
        View view = shown(activity, text);
        if (view == null) throw new AssertionError(text + " is not shown");
        touch(activity.getWindow().getDecorView(), view);
    }
}
