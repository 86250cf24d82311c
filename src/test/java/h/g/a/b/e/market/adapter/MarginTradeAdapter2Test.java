/*
 * Feeds MarginTradeAdapter2 one two-day page parsed from JSON and checks its rows, its shared
 * horizontal scrolling and its loading footer. bind() creates a row, binds it and lays it out 480
 * px wide so that scroll positions can be read from it. The rows of one adapter share the
 * ScrollHelper passed in, so a scroll sent to the helper reaches every bound row. The last test
 * drives the paging calls in the order the list makes them when it loads early, then binds the
 * footer.
 */
package h.g.a.b.e.market.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.stock.lib.common.base.widget.scroll.ScrollHelper;
import app.ui.recycler.AbstractRecyclerAdapter;

import com.google.gson.Gson;
import com.jd.jr.stock.frame.widget.ObserverView.ObserverHScrollView;
import com.jd.jr.stock.market.quotes.bean.MarginTradeItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A stock's margin-trading days: the list fills from the server's page, rows scroll together. */
@RunWith(RobolectricTestRunner.class)
public class MarginTradeAdapter2Test {

    private static final String PAGE = "{\"data\":["
            + "{\"tradeDate\":\"2024-05-31\",\"balanceR1\":\"12.5亿\",\"buyR1\":\"1.2亿\",\"sellR2\":\"3万\"},"
            + "{\"tradeDate\":\"2024-05-30\",\"balanceR1\":\"12.1亿\",\"buyR1\":\"0.9亿\",\"sellR2\":\"1万\"}]}";

    private RecyclerView.ViewHolder bind(MarginTradeAdapter2 adapter, FrameLayout parent, int position) {
        // Every data row uses TYPE_ITEM; the position alone picks the day that is shown.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, AbstractRecyclerAdapter.TYPE_ITEM);
        adapter.onBindViewHolder(holder, position);
        // a row as wide as a phone screen, so that its value columns can scroll
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Laying the row out with its measured height gives it real bounds, without which its
        // horizontal scroll view has no width to scroll within.
        holder.itemView.layout(0, 0, 480, holder.itemView.getMeasuredHeight());
        return holder;
    }

    @Test
    public void rowsShowTheDaysOfTheResponse() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        MarginTradeItemBean page = new Gson().fromJson(PAGE, MarginTradeItemBean.class);
        MarginTradeAdapter2 adapter = new MarginTradeAdapter2(activity, new ScrollHelper());

        adapter.refresh(page.data);

        // two days and the loading footer that a non-empty list gets
        assertEquals(3, adapter.getItemCount());
        assertEquals(AbstractRecyclerAdapter.TYPE_FOOTER_LOADING, adapter.getItemViewType(2));
        // Position 1 is the second entry of the page, so the cells show that day's date, balance
        // and sell values.
        View second = bind(adapter, parent, 1).itemView;
        assertEquals("2024-05-30", ((TextView) second.findViewById(ViewIds.tv_margin_header_item_datetime)).getText().toString());
        assertEquals("12.1亿", ((TextView) second.findViewById(ViewIds.tv_margin_header_item_balance_r1)).getText().toString());
        assertEquals("1万", ((TextView) second.findViewById(ViewIds.tv_margin_header_item_sell_r2)).getText().toString());
    }

    @Test
    public void scrollingOneRowMovesTheOthersAndShowsTheShadows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        ScrollHelper helper = new ScrollHelper();
        MarginTradeAdapter2 adapter = new MarginTradeAdapter2(activity, helper);
        adapter.refresh(new Gson().fromJson(PAGE, MarginTradeItemBean.class).data);
        View first = bind(adapter, parent, 0).itemView;
        View second = bind(adapter, parent, 1).itemView;

        // A scroll to x 120 from x 0: the other row is moved to the same offset and the shadow
        // appears.
        helper.onScrollChanged(120, 0, 0, 0);

        ObserverHScrollView otherRow = second.findViewById(ViewIds.ohv_margin_trade_event_item);
        assertEquals(120, otherRow.getScrollX());
        assertEquals(View.VISIBLE, first.findViewById(ViewIds.iv_margin_trade_list_shadow).getVisibility());
        // Going back to x 0 hides the shadow again.
        helper.onScrollChanged(0, 0, 120, 0);
        assertEquals(View.GONE, second.findViewById(ViewIds.iv_margin_trade_list_shadow).getVisibility());
    }

    @Test
    public void theFooterAsksForTheNextPageAfterAnEarlyLoadHasCome() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarginTradeAdapter2 adapter = new MarginTradeAdapter2(activity, new ScrollHelper());
        final int[] loads = {0};
        adapter.setOnLoadMoreListener(() -> loads[0]++);
        adapter.refresh(new Gson().fromJson(PAGE, MarginTradeItemBean.class).data);
        // hasMore has to be true for the footer to ask for another page.
        adapter.setHasMore(true);

        // the list nears its end and asks for page 2 early; page 2 comes with more to follow
        adapter.setLoading(true);
        adapter.doBeforeLoadMore();
        adapter.appendToList(new Gson().fromJson(PAGE, MarginTradeItemBean.class).data);
        adapter.setHasMore(true);
        // the footer then comes into view
        RecyclerView.ViewHolder footer = adapter.onCreateViewHolder(new FrameLayout(activity), AbstractRecyclerAdapter.TYPE_FOOTER_LOADING);
        adapter.onBindViewHolder(footer, adapter.getItemCount() - 1);

        // Two loads: the early ask for page 2 and the footer's ask for page 3. Had the footer
        // taken the loading flag set before page 2 as still in progress, it would not ask and the
        // count would stay at 1.
        assertEquals(2, loads[0]);
    }
}
