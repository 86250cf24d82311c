/*
 * Fills a ten-cell summary: the six shared price and volume cells, then counts of rising, flat and
 * falling members and the amplitude. Values are added in the label order of getColumnNames and
 * handed to setRowValues.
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
 * 名称       涨/平/跌 <br>
 */

public class RiseFlatFallDetailItems extends StockSummaryView {

    public RiseFlatFallDetailItems(Context context, DetailState state, View view) {
        super(context, state, view);
    }

    @Override
    public String[] getColumnNames() {
        // bindQuote adds exactly one value per label in this order, so list index i matches label
        // i.
        return new String[]{"今开", "最高", "成交量", "昨收",
                "最低", "成交额", "涨家", "平家", "跌家", "振幅"};
    }

    @Override
    public void bindQuote(QtBean quote) {
        List<String> items = new ArrayList<>();
        items.add(formatValue(quote.getString("open")));
        // Only open, high and low get updateLineColor, each against preClose. The index is that of
        // the value just appended, so the call must follow its add.
        updateLineColor(items.size() - 1, quote.getString("open"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("high")));
        updateLineColor(items.size() - 1, quote.getString("high"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("volume")));
        items.add(formatValue(quote.getString("preClose")));
        items.add(formatValue(quote.getString("low")));
        updateLineColor(items.size() - 1, quote.getString("low"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("turnover")));
        // The three counts are only formatted, with no updateLineColor call.
        items.add(formatValue(quote.getString("increaseNum")));
        items.add(formatValue(quote.getString("equalNum")));
        items.add(formatValue(quote.getString("decreaseNum")));
        items.add(formatValue(quote.getString("amplitude")));
        setRowValues(items);
    }
}
