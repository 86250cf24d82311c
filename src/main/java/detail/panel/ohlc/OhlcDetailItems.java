/*
 * Fills a four-cell summary of open, high, low and previous close, in the label order of
 * getColumnNames. The first three are paired with preClose through updateLineColor.
 */
package detail.panel.ohlc;

import android.content.Context;
import android.view.View;

import app.stock.detail.chart.StockSummaryView;
import detail.state.DetailState;
import com.jd.jr.stock.market.detail.bean.QtBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称       OHLC详情 <br>
 */

public class OhlcDetailItems extends StockSummaryView {

    public OhlcDetailItems(Context context, DetailState state, View view) {
        super(context, state, view);
    }

    @Override
    public String[] getColumnNames() {
        // Unlike the other summaries, low comes before previous close here, and bindQuote adds its
        // values in the same order.
        return new String[]{"今开", "最高", "最低", "昨收"};
    }

    @Override
    public void bindQuote(QtBean quote) {

        List<String> items = new ArrayList<>();
        items.add(formatValue(quote.getString("open")));
        // items.size() - 1 is the index of the value just added: 0 for open, 1 for high, 2 for
        // low.
        updateLineColor(items.size() - 1, quote.getString("open"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("high")));
        updateLineColor(items.size() - 1, quote.getString("high"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("low")));
        updateLineColor(items.size() - 1, quote.getString("low"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("preClose")));
        setRowValues(items);
    }
}
