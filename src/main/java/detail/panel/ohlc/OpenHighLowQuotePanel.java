/*
 * Binds a quote's open, high, low and previous close into an inherited summary row. Each of the
 * first three is formatted, added in order, and passed with the previous close to updateLineColor
 * under its own row index; setRowValues then takes the list.
 */
package detail.panel.ohlc;

import android.content.Context;
import android.view.View;

import com.jd.jr.stock.market.detail.bean.QtBean;

import app.stock.detail.chart.StockSummaryView;
import detail.state.DetailState;

import java.util.ArrayList;
import java.util.List;

public class OpenHighLowQuotePanel extends StockSummaryView {

    public OpenHighLowQuotePanel(Context context, DetailState state, View parent) {
        super(context, state, parent);
    }


    @Override
    public void bindQuote(QtBean quote) {
        // quote must not be null. After each add, values.size() - 1 is 0, 1 and 2 for open, high
        // and low, so each colour call targets the row just filled.
        List<String> values = new ArrayList<>();
        values.add(formatValue(quote.getString("open")));
        updateLineColor(values.size() - 1, quote.getString("open"), quote.getString("preClose"));

        values.add(formatValue(quote.getString("high")));
        updateLineColor(values.size() - 1, quote.getString("high"), quote.getString("preClose"));

        values.add(formatValue(quote.getString("low")));
        updateLineColor(values.size() - 1, quote.getString("low"), quote.getString("preClose"));

        values.add(formatValue(quote.getString("preClose")));
        setRowValues(values);
    }

    @Override
    public String[] getColumnNames() {
        // Headings follow the same order as the values list built in bindQuote, one heading per
        // value.
        return new String[]{"今开", "最高", "最低", "昨收"};
    }
}
