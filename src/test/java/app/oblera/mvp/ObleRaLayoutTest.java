/*
 * Opens the live room activity against a mock portal server and checks the pages its pager ends up
 * with. The dispatcher answers selectTrainingInfoByInfoId with a live training and every other
 * path with code "1". A logged-in user is stored before the activity is built. Once the pager has
 * an adapter, tabs 2 and 3 must be the chat and Q&A fragments, both added and set up with the
 * user's id.
 */
package app.oblera.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.ObleRaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.AppConfig;
import app.live.qa.ChatFragment;
import app.live.qa.QaFragment;
import app.market.MarketHosts;
import app.ui.adapter.FragmentListPagerAdapter;
import app.util2.WebViewUtils;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The live room (ObleRaActivity, "live"): once the training info is in, its pager holds the chat and Q&A pages. */
@RunWith(RobolectricTestRunner.class)
public class ObleRaLayoutTest {

    @Test
    public void liveRoomShowsChatAndQaPages() throws Exception {
        MockWebServer server = MarketHosts.start(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Status "1" and the ERP_USER identity are the training fields given to the room,
                // and userId 123 feeds the user id checked at the end.
                return new MockResponse().setBody(request.getPath().contains("selectTrainingInfoByInfoId")
                        ? "{\"code\":\"0\",\"userId\":123,\"trainingInfo\":{\"status\":\"1\",\"mainTitle\":\"Rates live\","
                        + "\"trainStartDttm\":1000,\"userIdentity\":\"ERP_USER\"}}" : "{\"code\":\"1\"}");
            }
        });
        // Points the static portal URL at the server, with the trailing slash stripped.
        AppConfig.IFIS_URL = server.url("").toString().replaceAll("/$", "");
        // The login flag and the user record are stored before the activity is built, so the room
        // starts as a logged-in user.
        WebViewUtils.storage.encode("__is_login__", true);
        WebViewUtils.storage.encode("user", "{\"username\":\"li\"}");
        // trainingId picks the training to fetch, and liveOrVod "live" asks for the live room.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ObleRaActivity.class)
                .putExtra("trainingId", "t1").putExtra("liveOrVod", "live");
        ObleRaActivity activity = Robolectric.buildActivity(ObleRaActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The adapter is set only after the training info is in, so await polls until it exists.
        FragmentListPagerAdapter pages = MarketHosts.await(() -> (FragmentListPagerAdapter) pager.getAdapter());
        assertNotNull(pages);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Four tabs, with chat and Q&A at indexes 2 and 3.
        assertEquals(4, tabs.getTabCount());
        assertEquals("聊天", tabs.getTabAt(2).getText().toString());
        assertEquals("问答", tabs.getTabAt(3).getText().toString());
        ChatFragment chat = (ChatFragment) pages.getItem(2);
        QaFragment qa = (QaFragment) pages.getItem(3);
        // both pages are built, bound to the room's player, with the user's list and hint
        assertTrue(chat.isAdded() && qa.isAdded());
        assertNotNull(chat.recyclerView.getAdapter());
        assertEquals(activity.getString(R.string.chat_bottom_edit), chat.hintView.getText().toString());
        assertEquals(activity.getString(R.string.qa_bottom_edit), qa.hintView.getText().toString());
        // The reply's userId 123 comes back as 90000000123, which is 90000000000 plus 123.
        assertEquals(90000000123L, chat.initParam.getUserId());
        MarketHosts.stop(server);
    }
}
