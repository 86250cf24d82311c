/*
 * Fills a twelve-cell summary: the six shared price and volume cells, then turnover rate, PE
 * ratio, total market value, volume ratio, amplitude and circulating market value. Values are
 * added in the label order of getColumnNames and handed to setRowValues.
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
 * 名称       成交量详情 <br>
 */

public class VolumeRatioDetailItems extends StockSummaryView {

    public VolumeRatioDetailItems(Context context, DetailState state, View view) {
        super(context, state, view);
    }

    @Override
    public String[] getColumnNames() {
        // Twelve labels, matched one for one by the twelve adds in bindQuote; reordering one side
        // without the other mislabels values.
        return new String[]{"今开", "最高", "成交量",
                "昨收", "最低", "成交额",
                "换手率", "市盈率", "总市值",
                "量比", "振幅", "流通市值"};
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
        items.add(formatValue(quote.getString("peRatio")));
        items.add(formatValue(quote.getString("marketCapital")));
        items.add(formatValue(quote.getString("volomeRatio")));
        // Volume ratio sits at index 9 and is paired with "1", so 1.5 is above the reference and
        // 0.7 is below it.
        updateLineColor(items.size() - 1, quote.getString("volomeRatio"), "1");
        items.add(formatValue(quote.getString("amplitude")));
        items.add(formatValue(quote.getString("currencyCapital")));
        setRowValues(items);
    }
}
