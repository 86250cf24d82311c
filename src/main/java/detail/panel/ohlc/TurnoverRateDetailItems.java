/*
 * Fills a twelve-cell summary: the six shared price and volume cells, then turnover rate, PE
 * ratio, circulating market value, rising and falling counts and volume ratio. Values are added in
 * the label order of getColumnNames and handed to setRowValues.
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
 * 名称       换手率详情 <br>
 */

public class TurnoverRateDetailItems extends StockSummaryView {

    public TurnoverRateDetailItems(Context context, DetailState state, View view) {
        super(context, state, view);
    }

    @Override
    public String[] getColumnNames() {
        // Twelve labels, matched one for one by the twelve adds in bindQuote; reordering one side
        // without the other mislabels values.
        return new String[]{"今开", "最高", "成交量",
                "昨收", "最低", "成交额",
                "换手率", "市盈率ttm", "流通市值",
                "涨家数", "跌家数", "量比"};
    }

    @Override
    public void bindQuote(QtBean quote) {
        List<String> items = new ArrayList<>();
        items.add(formatValue(quote.getString("open")));
        // updateLineColor takes items.size() - 1, so each call must come right after the add it
        // refers to. Open, high and low are paired with preClose.
        updateLineColor(items.size() - 1, quote.getString("open"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("high")));
        updateLineColor(items.size() - 1, quote.getString("high"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("volume")));
        items.add(formatValue(quote.getString("preClose")));
        items.add(formatValue(quote.getString("low")));
        updateLineColor(items.size() - 1, quote.getString("low"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("turnover")));
        items.add(formatValue(quote.getString("turnoverRate")));
        items.add(formatValue(quote.getString("peRatio")));
        items.add(formatValue(quote.getString("currencyCapital")));
        items.add(formatValue(quote.getString("increaseNum")));
        items.add(formatValue(quote.getString("decreaseNum")));
        items.add(formatValue(quote.getString("volomeRatio")));
        // Volume ratio is the last item, at index 11, and is paired with "1", so 1.2 is above the
        // reference and 0.9 is below it.
        updateLineColor(items.size() - 1, quote.getString("volomeRatio"), "1");
        setRowValues(items);
    }
}
