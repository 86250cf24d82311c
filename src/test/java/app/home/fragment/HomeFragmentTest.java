/*
 * Drives the home fragment against a local MockWebServer that stands in for the portal host named
 * by AppConfig.IFIS_URL. The dispatcher answers the banner path with two entries and the
 * news-flash path with one headline taken from the mutable flash field, and sends an error code
 * for every other path. The first test polls until the banner and flash slots of the card
 * presenter are filled, checks them, then clicks the search box and checks which activity is
 * started. The second test changes flash, pulls the list down and waits for the new headline.
 * tearDown restores the static URL, clears the stored flash entry and shuts the server down.
 */
package app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.bean.BannerDataBean;
import com.jd.jt2.app.bean.NewsFlashDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.time.Duration;

import app.config.AppConfig;
import app.market.MarketHosts;
import app.util2.WebViewUtils;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The home tab: its cards come from the portal host (AppConfig.IFIS_URL), its search bar opens search. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    MockWebServer server;
    /**
     * AppConfig.IFIS_URL is static, so its value from before the test is kept here and put back in
     * tearDown, keeping other tests off the mock port.
     */
    String oldUrl;
    /**
     * Volatile because the dispatcher reads it on the server's thread while the test thread
     * changes it in the middle of a test.
     */
    volatile String flash = "Rates held";

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/customer/app/indexHome/getRolationByCondition")) {
                    return new MockResponse().setBody("{\"code\":\"0\",\"rolationInfos\":["
                            + "{\"title\":\"Spring\",\"coverImgUrl\":\"/a.png\"},{\"title\":\"Fall\",\"coverImgUrl\":\"/b.png\"}]}");
                }
                if (path.startsWith("/customer/app/indexHome/getInfoListByFuncCode")) {
                    return new MockResponse().setBody("{\"code\":\"0\",\"data\":[{\"mainTitle\":\"" + flash + "\",\"infoId\":\"9\"}]}");
                }
                return new MockResponse().setBody("{\"code\":\"1\",\"msg\":\"no\"}");
            }
        });
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(InetAddress.getLoopbackAddress(), 0);
        oldUrl = AppConfig.IFIS_URL;
        AppConfig.IFIS_URL = server.url("").toString().replaceAll("/$", "");
    }

    @After
    public void tearDown() throws Exception {
        AppConfig.IFIS_URL = oldUrl;
        // Removes whatever the run stored under "news_flash" in WebViewUtils.storage, so the next
        // test does not start with this test's value.
        WebViewUtils.storage.remove("news_flash");
        server.shutdown();
    }

    @Test
    public void homeCardsAreFilledFromThePortalAndSearchOpensTheSearchPage() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment("home");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // At most 50 rounds of about 100 ms each, roughly 5 seconds in all: the sleep lets the
        // network thread answer, and idleFor runs the main-looper callbacks that deliver the
        // results.
        for (int i = 0; i < 50 && !(loaded(fragment)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(loaded(fragment));
        // Slot 0 of the presenter's items holds the banners and slot 3 holds the news flash, the
        // same slots that loaded checks.
        BannerDataBean banners = (BannerDataBean) fragment.cardView.presenter.items.get(0);
        assertEquals("Fall", banners.getBannerList().get(1).title);
        NewsFlashDataBean flash = (NewsFlashDataBean) fragment.cardView.presenter.items.get(3);
        assertEquals("Rates held", flash.getDescList().get(0).getMainTitle());
        assertTrue(fragment.cardView.recyclerView.getAdapter().getItemCount() >= 4);

        // A zero width would mean the box was never laid out, and the click below would not show
        // what a user sees.
        assertTrue("the search box has a width", fragment.searchView.searchLayout.getWidth() > 0);
        fragment.searchView.searchLayout.performClick();
        // Robolectric records the intent of each startActivity call; this takes the one the search
        // click made.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoActionBarWebContainer.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPullDownShowsTheNewFlashHeadlines() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment("home");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View list = fragment.cardView.recyclerView;
        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(list, "Rates held")));

        // The next news-flash request now gets "Rates cut", so the headline can only change on
        // screen if the pull-down fetches it again.
        flash = "Rates cut";
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The drag starts at the list's horizontal centre, 10 px below its top, in window
        // coordinates, because the events go to the decor view, which spans the window.
        MarketHosts.drag(activity.getWindow().getDecorView(), at[0] + list.getWidth() / 2f, at[1] + 10, 0, 40);

        assertNotNull(MarketHosts.await(() -> MarketHosts.findText(list, "Rates cut")));
    }

    /**
     * True only when slot 0 is a BannerDataBean with exactly two entries and slot 3 is a
     * NewsFlashDataBean with a non-empty list. The size checks come first so an unfilled list
     * gives false rather than an IndexOutOfBoundsException.
     */
    private static boolean loaded(HomeFragment fragment) {
        Object first = fragment.cardView.presenter.items.isEmpty() ? null : fragment.cardView.presenter.items.get(0);
        Object flash = fragment.cardView.presenter.items.size() > 3 ? fragment.cardView.presenter.items.get(3) : null;
        return first instanceof BannerDataBean && ((BannerDataBean) first).getBannerList() != null
                && ((BannerDataBean) first).getBannerList().size() == 2
                && flash instanceof NewsFlashDataBean && ((NewsFlashDataBean) flash).getDescList() != null
                && !((NewsFlashDataBean) flash).getDescList().isEmpty();
    }
}
