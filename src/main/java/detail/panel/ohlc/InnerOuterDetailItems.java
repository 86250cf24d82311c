/*
 * Fills a ten-cell quote summary: the six shared price and volume cells, then inner volume,
 * etRatio, amplitude and outer volume, added in the label order of getColumnNames. Prices are
 * paired with preClose through updateLineColor, and etRatio is paired by its sign.
 */
package detail.panel.ohlc;

import android.content.Context;
import android.view.View;

import app.common.util.StringUtils;
import app.stock.detail.chart.StockSummaryView;
import detail.state.DetailState;
import com.jd.jr.stock.market.detail.bean.QtBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称       内外盘详细 <br>
 */

public class InnerOuterDetailItems extends StockSummaryView {

    public InnerOuterDetailItems(Context context, DetailState state, View view) {
        super(context, state, view);
    }

    @Override
    public String[] getColumnNames() {
        // Ten labels and ten values: inserting a label means inserting the matching add at the
        // same position in bindQuote.
        return new String[]{"今开", "最高", "成交量",
                "昨收", "最低", "成交额",
                "内盘", "委比", "振幅",
                "外盘"};
    }

    @Override
    public void bindQuote(QtBean quote) {
        List<String> items = new ArrayList<>();
        items.add(formatValue(quote.getString("open")));
        // updateLineColor gets the index of the value just added, so it must stay right after that
        // add.
        updateLineColor(items.size() - 1, quote.getString("open"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("high")));
        updateLineColor(items.size() - 1, quote.getString("high"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("volume")));
        items.add(formatValue(quote.getString("preClose")));
        items.add(formatValue(quote.getString("low")));
        updateLineColor(items.size() - 1, quote.getString("low"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("turnover")));
        items.add(formatValue(quote.getString("inTrade")));

        String etRatio = quote.getString("etRatio");
        items.add(formatValue(etRatio));
        // A blank etRatio gets no updateLineColor call. Otherwise a leading minus picks ("0","1"),
        // with the first number lower, and anything else, including "0", picks ("1","0").
        if (!StringUtils.isBlank(etRatio)) {
            if (etRatio.startsWith("-"))
                updateLineColor(items.size() - 1, "0", "1");
            else
                updateLineColor(items.size() - 1, "1", "0");
        }
        items.add(formatValue(quote.getString("amplitude")));
        items.add(formatValue(quote.getString("outTrade")));
        setRowValues(items);
    }
}
