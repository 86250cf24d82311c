package app.market;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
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

import java.net.InetAddress;
import java.util.function.Supplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockWebServer;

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

    /** Runs the main looper until the answer is there (the replies come on an I/O thread). */
    /** Shows the fragment in a plain FragmentActivity, as the market tests host it, and returns the activity. */
    public static FragmentActivity show(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    public static <T> T await(Supplier<T> answer) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = answer.get();
            if (value != null) return value;
            Thread.sleep(50);
        }
        return null;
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
}
