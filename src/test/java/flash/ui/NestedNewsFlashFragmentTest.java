/*
 * Tests NestedNewsFlashFragment opened with page_from 1. The first test feeds tabs and a page
 * straight into showFlashNews, lays out the column strip by hand and taps the second column. The
 * second test serves getTabList and stockRecommendFlow from MockWebServer and touches the All
 * column. It then checks that a second page request goes out while the number of shown dialogs
 * stays the same.
 */
package flash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.jr.stock.core.flashnews.bean.FlashNewsDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.market.MarketHosts;
import app.res.ids.ViewIds;
import okhttp3.mockwebserver.MockWebServer;

/** The 7x24 news-flash list with its column strip: a page of items, and a column picked by a tap. */
@RunWith(RobolectricTestRunner.class)
public class NestedNewsFlashFragmentTest {

    @Test
    public void flashPageFillsListAndColumnTapSwitchesScene() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NestedNewsFlashFragment fragment = new NestedNewsFlashFragment();
        Bundle args = new Bundle();
        args.putInt("page_from", 1);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        Gson gson = new Gson();
        // Setting the presenter's tabs directly and calling showFlashNews lets the first test run
        // without any server.
        fragment.getPresenter().tabs = gson.fromJson("[{\"tabName\":\"All\",\"sceneId\":1},{\"tabName\":\"A-shares\",\"sceneId\":7}]",
                new TypeToken<List<com.jd.jr.stock.core.newcommunity.bean.CommunityTabBean>>() { }.getType());
        List<FlashNewsDataBean> page = gson.fromJson("[{\"type\":2005,\"dynamic2005VO\":{\"content\":\"CPI up 0.2%\",\"contentId\":\"n1\",\"publishTime\":1700000000000}},"
                + "{\"type\":2005,\"dynamic2005VO\":{\"content\":\"Yields fall\",\"contentId\":\"n2\",\"publishTime\":1700000000000}}]",
                new TypeToken<List<FlashNewsDataBean>>() { }.getType());
        // The page holds two items, so the adapter size should be 2, and n2 becomes channelCode.
        fragment.showFlashNews(page, "n2", fragment.getPresenter().tabs, false, true);

        assertEquals(View.VISIBLE, fragment.columnRecyclerView.getVisibility());
        assertEquals("n2", fragment.channelCode);
        assertEquals(2, fragment.flashAdapter.getListSize());

        // An explicit measure and layout at 1080 by 120 pixels makes the RecyclerView bind its
        // items, so a view holder exists for position 1.
        fragment.columnRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        fragment.columnRecyclerView.layout(0, 0, 1080, 120);
        View column = fragment.columnRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("A-shares", ((TextView) column.findViewById(ViewIds.tv_column)).getText().toString());
        // The tap picks sceneId 7 and the title A-shares, clears channelCode from n2 to an empty
        // string and moves selectedPosition to 1.
        column.performClick();
        assertEquals(7, fragment.columnSceneId);
        assertEquals("A-shares", fragment.channelTitle);
        assertEquals("", fragment.channelCode);
        assertEquals(1, fragment.columnAdapter.selectedPosition);
    }

    static final String[] HOSTS = {"api-prod.example", "market-prod.example", "data-prod.example", "service-prod.example"};

    /**
     * The fixed 360 by 640 dp xxhdpi qualifiers give the touch-driven test a known screen size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void columnTapLoadsItsPageWithoutALoadingDialog() throws Exception {
        MockWebServer server = MarketHosts.start(MarketHosts.answering(Map.of(
                "getTabList", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":[{\"tabName\":\"All\",\"sceneId\":1},{\"tabName\":\"A-shares\",\"sceneId\":7}]}}",
                "stockRecommendFlow", "{\"resultCode\":\"0\",\"resultData\":{\"code\":\"1\",\"data\":{\"isEnd\":true,\"lastId\":\"n1\",\"resultList\":["
                        + "{\"type\":2005,\"dynamic2005VO\":{\"content\":\"CPI up 0.2%\",\"contentId\":\"n1\",\"publishTime\":1700000000000}}]}}}")), HOSTS);
        NestedNewsFlashFragment fragment = new NestedNewsFlashFragment();
        Bundle args = new Bundle();
        args.putInt("page_from", 1);
        fragment.setArguments(args);
        FragmentActivity activity = MarketHosts.show(fragment);
        TextView column = MarketHosts.shown(activity, "All");
        assertNotNull(column);
        MarketHosts.settle();
        // the first page's request, which shows the loading dialog
        MarketHosts.take(server, "stockRecommendFlow");
        // The dialog count after the first load is the baseline, so only a dialog opened by the
        // tap would change it.
        int dialogs = ShadowDialog.getShownDialogs().size();

        MarketHosts.touch(activity.getWindow().getDecorView(), column);
        // the tab's page is asked for without a loading dialog
        assertNotNull(MarketHosts.take(server, "stockRecommendFlow"));
        // Idling the main looper lets any dialog that the tap's load would open appear before the
        // count is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        MarketHosts.stop(server, HOSTS);
    }
}
