/*
 * Fills a twelve-cell summary: the six shared price and volume cells, then turnover rate, 52-week
 * high, total market value, PE ratio, 52-week low and amplitude. Values are added in the label
 * order of getColumnNames and handed to setRowValues.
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
 * 名称  周范围Summary<br>
 */

public class WeekRangeDetailItems extends StockSummaryView {

    public WeekRangeDetailItems(Context context, DetailState state, View view) {
        super(context, state, view);
    }

    @Override
    public String[] getColumnNames() {
        // Twelve labels, each matched by one add in bindQuote at the same position; reordering one
        // side mislabels values.
        return new String[]{"今开", "最高", "成交量",
                "昨收", "最低", "成交额",
                "换手率", "52周最高", "总市值",
                "市盈率", "52周最低", "振幅"};
    }

    @Override
    public void bindQuote(QtBean quote) {

        List<String> items = new ArrayList<>();
        items.add(formatValue(quote.getString("open")));
        // updateLineColor takes items.size() - 1, the value just added, so it must stay right
        // after its add. Open, high and low are paired with preClose.
        updateLineColor(items.size() - 1, quote.getString("open"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("high")));
        updateLineColor(items.size() - 1, quote.getString("high"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("volume")));
        items.add(formatValue(quote.getString("preClose")));
        items.add(formatValue(quote.getString("low")));
        updateLineColor(items.size() - 1, quote.getString("low"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("turnover")));
        items.add(formatValue(quote.getString("turnoverRate")));
        // The 52-week fields get no updateLineColor call, and the PE ratio sits between them at
        // index 9.
        items.add(formatValue(quote.getString("highWeek52")));
        items.add(formatValue(quote.getString("marketCapital")));
        items.add(formatValue(quote.getString("peRatio")));
        items.add(formatValue(quote.getString("lowWeek52")));
        items.add(formatValue(quote.getString("amplitude")));
        setRowValues(items);
    }
}
