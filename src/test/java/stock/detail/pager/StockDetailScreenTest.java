package stock.detail.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jd.jr.stock.market.detail.custom.StockDetailContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StockDetailScreenTest {

    @Test
    public void detailPagesThroughTheGivenStocks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockDetailContainerActivity.class);
        intent.putExtra("key_skip_param", "{\"p\":{\"index\":1,\"array\":\"[{\\\"code\\\":\\\"SH-600000\\\",\\\"name\\\":\\\"A\\\"},{\\\"code\\\":\\\"SZ000001\\\",\\\"name\\\":\\\"B\\\"}]\"}}");
        StockDetailContainerActivity activity = Robolectric.buildActivity(StockDetailContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(activity.isFinishing());
        assertEquals(2, activity.pagerAdapter.getCount());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("SZ-000001", activity.getInfoBean(1).getString("code"));
    }
}
