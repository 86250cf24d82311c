/*
 * Passes a Gson-parsed CommunityListBean to CommunityListFragment under the beforehand argument
 * and checks its post is shown. It then saves the activity's state, writes it through a Parcel and
 * reads it back. Finally it builds a fresh activity from that bundle and checks the post is shown
 * again.
 */
package community.list.ui;

import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.os.Parcel;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.jd.jr.stock.core.newcommunity.bean.CommunityListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.market.MarketHosts;

/** The recommended community list, opened with a preloaded page. */
@RunWith(RobolectricTestRunner.class)
public class CommunityListFragmentTest {

    /** The screen holding a preloaded page goes to the background (its state is parceled) and comes back with the page. */
    @Test
    public void preloadedPageOutlivesTheSavedState() throws Exception {
        CommunityListBean page = new Gson().fromJson("{\"isEnd\":true,\"lastId\":\"p2\",\"resultList\":["
                + "{\"type\":2022,\"article2022VO\":{\"title\":\"Cover story\",\"userAvatar\":{\"name\":\"Desk\"},"
                + "\"jumpData\":{\"jumpType\":\"1\",\"param\":{\"contentId\":\"c1\"}}}}]}", CommunityListBean.class);
        Bundle args = new Bundle();
        // The page goes in as a Serializable, so it must survive Java serialization once the
        // bundle is parceled below.
        args.putSerializable("beforehand", page);
        CommunityListFragment fragment = new CommunityListFragment();
        fragment.setArguments(args);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(MarketHosts.shown(controller.get(), "Cover story"));

        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state);
        // Writing and reading through a Parcel forces real marshalling, which handing over the
        // same Bundle would not; setDataPosition(0) rewinds before reading, and the class loader
        // lets the bean's class be resolved.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup(restored).get();
        assertNotNull(MarketHosts.shown(again, "Cover story"));
    }
}
