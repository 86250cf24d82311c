/*
 * Checks that the fund flow adapter puts each stock's fields into its row views, and that missing
 * or blank values show as dashes. Stocks are parsed from JSON with Gson and handed to the adapter
 * with refresh. Then one holder is created and bound for each position before its text views are
 * read.
 */
package app.market.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ui.recycler.AbstractRecyclerAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.jr.stock.core.bean.StockBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The fund flow list: each stock's name, code, change range and net inflow; blanks show "--". */
@RunWith(RobolectricTestRunner.class)
public class FundFlowAdapterTest {

    @Test
    public void rowsFillFromTheListAndBlankColumnsShowDashes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The second stock has a changeRange of a single space and no value at all, so one row
        // covers both the blank case and the missing case.
        List<StockBean> stocks = new Gson().fromJson(
                "[{\"name\":\"贵州茅台\",\"code\":\"600519\",\"changeRange\":\"+1.20%\",\"value\":\"5.3亿\"},"
                        + "{\"name\":\"平安银行\",\"code\":\"000001\",\"changeRange\":\" \"}]",
                new TypeToken<List<StockBean>>() { }.getType());
        FundFlowAdapter adapter = new FundFlowAdapter(activity);
        adapter.refresh(stocks);
        FrameLayout parent = new FrameLayout(activity);

        // Each position gets its own holder; binding the second row into the first holder would
        // overwrite the text that the first checks read.
        FundFlowAdapter.FundFlowViewHolder first = (FundFlowAdapter.FundFlowViewHolder) adapter.onCreateViewHolder(parent, AbstractRecyclerAdapter.TYPE_ITEM);
        adapter.onBindViewHolder(first, 0);
        FundFlowAdapter.FundFlowViewHolder second = (FundFlowAdapter.FundFlowViewHolder) adapter.onCreateViewHolder(parent, AbstractRecyclerAdapter.TYPE_ITEM);
        adapter.onBindViewHolder(second, 1);

        assertEquals("贵州茅台", first.getNameView().getText().toString());
        assertEquals("5.3亿", first.getIncomeView().getText().toString());
        assertEquals("000001", second.getCodeView().getText().toString());
        // A range made of one space counts as blank and shows "--", the same as the missing value
        // checked next.
        assertEquals("--", second.getRangeView().getText().toString());
        assertEquals("--", second.getIncomeView().getText().toString());
    }
}
