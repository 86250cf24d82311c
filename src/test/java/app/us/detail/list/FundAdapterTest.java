/*
 * Feeds FundAdapter one holder parsed by Gson and reads the name and rate texts of the row it
 * builds. The cases check half-up rounding and the zero shown for a missing or non-numeric share.
 */
package app.us.detail.list;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources.ViewIds;

import com.google.gson.Gson;
import com.jd.jr.stock.market.detail.custom.bean.KeyValueLabelBean;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A US stock's top fund holders: each holder's share, a fraction, shown as a two-decimal percent. */
@RunWith(RobolectricTestRunner.class)
public class FundAdapterTest {

    /**
     * Writes the value as a JSON string, or as a JSON null when value is null. A fresh adapter
     * with a single item is used, so position 0 is always this holder.
     */
    private String rateOf(String value) {
        FundAdapter adapter = new FundAdapter(RuntimeEnvironment.getApplication());
        KeyValueLabelBean holder = new Gson().fromJson("{\"name\":\"Vanguard\",\"value\":" + (value == null ? "null" : "\"" + value + "\"") + "}", KeyValueLabelBean.class);
        adapter.replaceItems(Arrays.asList(holder));
        View row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("Vanguard", ((TextView) row.findViewById(ViewIds.tv_us_stock_detail_fund_top_name)).getText().toString());
        return ((TextView) row.findViewById(ViewIds.tv_us_stock_detail_fund_top_rate)).getText().toString();
    }

    @Test
    public void shareIsScaledToAPercentAndRoundedHalfUp() {
        assertEquals("12.34%", rateOf("0.1234"));
        // 0.12345 scales to 12.345, whose dropped digit is a half, so it rounds up to 12.35.
        assertEquals("12.35%", rateOf("0.12345"));
        // 0.005 is 0.5 percent; two decimals are kept, giving "0.50%".
        assertEquals("0.50%", rateOf("0.005"));
    }

    @Test
    public void missingOrBadShareShowsZero() {
        assertEquals("0.00%", rateOf(null));
        // A share that does not parse as a number shows the same zero as a missing one.
        assertEquals("0.00%", rateOf("--"));
    }
}
