/*
 * Fills an eight-cell quote summary of open, high, volume, previous close, low, turnover and the
 * two change figures. Values are built in the same order as the labels from getColumnNames and
 * then handed to setRowValues.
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
 * 名称       涨跌详情 <br>
 */

public class ChangeDetailItems extends StockSummaryView {

    public ChangeDetailItems(Context context, DetailState state, View view) {
        super(context, state, view);
    }

    @Override
    public String[] getColumnNames() {
        // bindQuote adds one value per label, in this order, so list entry i and label i describe
        // the same field.
        return new String[]{"今开", "最高", "成交量",
                "昨收", "最低", "成交额",
                "涨跌额", "涨跌幅"};
    }

    @Override
    public void bindQuote(QtBean quote) {

        List<String> items = new ArrayList<>();
        items.add(formatValue(quote.getString("open")));
        // Each updateLineColor call gets items.size() - 1, the index of the value just added, so
        // it must stay right after its add. Open, high and low are each paired with preClose.
        updateLineColor(items.size() - 1, quote.getString("open"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("high")));
        updateLineColor(items.size() - 1, quote.getString("high"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("volume")));
        items.add(formatValue(quote.getString("preClose")));
        items.add(formatValue(quote.getString("low")));
        updateLineColor(items.size() - 1, quote.getString("low"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("turnover")));
        items.add(formatValue(quote.getString("change")));
        // The change amount is paired with the literal "0": for example, "-0.12" is below the
        // reference and "0.35" is above it.
        updateLineColor(items.size() - 1, quote.getString("change"), "0");
        items.add(formatValue(quote.getString("changeRange")));
        // The percentage cell is passed the change amount, not changeRange, so both change cells
        // get the same pair.
        updateLineColor(items.size() - 1, quote.getString("change"), "0");
        setRowValues(items);
    }
}
