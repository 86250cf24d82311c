/*
 * Fills a nine-cell summary: the six shared price and volume cells, then zuoJie, amplitude and
 * average price, added in the label order of getColumnNames. Open, high and low are paired with
 * zuoJie rather than preClose.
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
 * 名称       昨结详情 <br>
 */

public class ZuoJieDetailItems extends StockSummaryView {

    public ZuoJieDetailItems(Context context, DetailState state, View view) {
        super(context, state, view);
    }

    @Override
    public String[] getColumnNames() {
        // Nine labels, each matched by one add in bindQuote at the same position.
        return new String[]{"今开", "最高", "成交量",
                "昨收", "最低", "成交额",
                "昨结", "振幅", "均价"};
    }

    @Override
    public void bindQuote(QtBean quote) {
        List<String> items = new ArrayList<>();
        items.add(formatValue(quote.getString("open")));
        // The reference here is zuoJie, not preClose. preClose is still displayed at index 3 but
        // is not used in any updateLineColor pair.
        updateLineColor(items.size() - 1, quote.getString("open"), quote.getString("zuoJie"));
        items.add(formatValue(quote.getString("high")));
        updateLineColor(items.size() - 1, quote.getString("high"), quote.getString("zuoJie"));
        items.add(formatValue(quote.getString("volume")));
        items.add(formatValue(quote.getString("preClose")));
        items.add(formatValue(quote.getString("low")));
        updateLineColor(items.size() - 1, quote.getString("low"), quote.getString("zuoJie"));
        items.add(formatValue(quote.getString("turnover")));
        // zuoJie is shown at index 6 as a plain formatted value, with no updateLineColor call of
        // its own.
        items.add(formatValue(quote.getString("zuoJie")));
        items.add(formatValue(quote.getString("amplitude")));
        items.add(formatValue(quote.getString("avgPrice")));
        setRowValues(items);
    }
}
