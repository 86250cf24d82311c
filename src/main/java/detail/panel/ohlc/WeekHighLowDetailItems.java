/*
 * Fills an eleven-cell summary: the six shared price and volume cells, then turnover rate, 52-week
 * high, total market value, amplitude and 52-week low. Values are added in the label order of
 * getColumnNames and handed to setRowValues.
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
 * 名称       52周高低 <br>
 */

public class WeekHighLowDetailItems extends StockSummaryView {

    public WeekHighLowDetailItems(Context context, DetailState state, View view) {
        super(context, state, view);
    }

    @Override
    public String[] getColumnNames() {
        // Eleven labels, each matched by one add in bindQuote at the same position.
        return new String[]{"今开", "最高", "成交量",
                "昨收", "最低", "成交额",
                "换手率", "52周高", "总市值",
                "振幅", "52周低"};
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
        // The 52-week high and low are only formatted, with no updateLineColor call, unlike the
        // day's high and low.
        items.add(formatValue(quote.getString("highWeek52")));
        items.add(formatValue(quote.getString("marketCapital")));
        items.add(formatValue(quote.getString("amplitude")));
        items.add(formatValue(quote.getString("lowWeek52")));
        setRowValues(items);
    }
}
