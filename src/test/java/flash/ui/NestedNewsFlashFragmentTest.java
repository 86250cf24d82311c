package flash.ui;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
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

import java.util.List;

import app.res.ids.ViewIds;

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
        fragment.getPresenter().tabs = gson.fromJson("[{\"tabName\":\"All\",\"sceneId\":1},{\"tabName\":\"A-shares\",\"sceneId\":7}]",
                new TypeToken<List<com.jd.jr.stock.core.newcommunity.bean.CommunityTabBean>>() { }.getType());
        List<FlashNewsDataBean> page = gson.fromJson("[{\"type\":2005,\"dynamic2005VO\":{\"content\":\"CPI up 0.2%\",\"contentId\":\"n1\",\"publishTime\":1700000000000}},"
                + "{\"type\":2005,\"dynamic2005VO\":{\"content\":\"Yields fall\",\"contentId\":\"n2\",\"publishTime\":1700000000000}}]",
                new TypeToken<List<FlashNewsDataBean>>() { }.getType());
        fragment.showFlashNews(page, "n2", fragment.getPresenter().tabs, false, true);

        assertEquals(View.VISIBLE, fragment.columnRecyclerView.getVisibility());
        assertEquals("n2", fragment.channelCode);
        assertEquals(2, fragment.flashAdapter.getListSize());

        fragment.columnRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        fragment.columnRecyclerView.layout(0, 0, 1080, 120);
        View column = fragment.columnRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("A-shares", ((TextView) column.findViewById(ViewIds.tv_column)).getText().toString());
        column.performClick();
        assertEquals(7, fragment.columnSceneId);
        assertEquals("A-shares", fragment.channelTitle);
        assertEquals("", fragment.channelCode);
        assertEquals(1, fragment.columnAdapter.selectedPosition);
    }
}
