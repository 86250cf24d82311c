/*
 * Builds the longest quote summary: 21 labelled values, or 23 when either after-hours check on the
 * instrument code passes, which adds after-hours volume and turnover at the end. getColumnNames
 * and bindQuote each evaluate the same condition on config.getCode(), so labels and values line up
 * only while both keep that test and order. Several cells get updateLineColor pairs: prices
 * against preClose, volume ratio against 1, and fixed pairs for etRatio and the two price limits.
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
 * 名称  完整详情<br>
 */

public class FullDetailItems extends StockSummaryView {

    public FullDetailItems(Context context, DetailState state, View view) {
        super(context, state, view);
    }

    @Override
    public String[] getColumnNames() {

        // The after-hours list is the base list plus two trailing labels, so the first 21 indices
        // are the same in both branches.
        if (KeyLookup.isAfterHoursMarket(config.getCode()) || KeyLookup.isAfterHoursBoard(config.getCode()))
            return new String[]{"今开", "最高", "成交量",
                    "昨收", "最低", "成交额",
                    "市盈率ttm", "换手率", "总市值",
                    "市盈率动", "量比", "流通市值",
                    "市盈率静", "委比", "市净率",
                    "内盘", "涨停价", "均价",
                    "外盘", "跌停价", "振幅", "盘后量", "盘后额"};

        return new String[]{"今开", "最高", "成交量",
                "昨收", "最低", "成交额",
                "市盈率ttm", "换手率", "总市值",
                "市盈率动", "量比", "流通市值",
                "市盈率静", "委比", "市净率",
                "内盘", "涨停价", "均价",
                "外盘", "跌停价", "振幅"};
    }

    @Override
    public void bindQuote(QtBean quote) {
        List<String> items = new ArrayList<>();
        items.add(formatValue(quote.getString("open")));
        // The index passed is items.size() - 1, the cell just appended. Moving an add after its
        // updateLineColor would shift the index onto the previous cell.
        updateLineColor(items.size() - 1, quote.getString("open"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("high")));
        updateLineColor(items.size() - 1, quote.getString("high"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("volume")));
        items.add(formatValue(quote.getString("preClose")));
        items.add(formatValue(quote.getString("low")));
        updateLineColor(items.size() - 1, quote.getString("low"), quote.getString("preClose"));
        items.add(formatValue(quote.getString("turnover")));
        items.add(formatValue(quote.getString("peRatio")));
        items.add(formatValue(quote.getString("turnoverRate")));
        items.add(formatValue(quote.getString("marketCapital")));
        items.add(formatValue(quote.getString("dyRatio")));
        items.add(formatValue(quote.getString("volomeRatio")));
        // Volume ratio is paired with "1", so 1.35 is above the reference and 0.8 is below it.
        updateLineColor(items.size() - 1, quote.getString("volomeRatio"), "1");
        items.add(formatValue(quote.getString("currencyCapital")));
        items.add(formatValue(quote.getString("stRatio")));
        String etRatio = quote.getString("etRatio");
        items.add(formatValue(etRatio));
        // A blank etRatio skips updateLineColor entirely. Otherwise only a leading minus sign
        // decides: "-12.5" gets ("0","1"), with the first number lower, and "12.5" or "0" gets
        // ("1","0").
        if (!StringUtils.isBlank(etRatio)) {
            if (etRatio.startsWith("-"))
                updateLineColor(items.size() - 1, "0", "1");
            else
                updateLineColor(items.size() - 1, "1", "0");
        }
        items.add(formatValue(quote.getString("pb")));

        items.add(formatValue(quote.getString("inTrade")));
        items.add(formatValue(quote.getString("limitUpPri")));
        // The upper price limit gets a fixed pair, with the first number higher, whenever the
        // field is non-blank, whatever its value. The lower limit below gets the opposite pair.
        if (!StringUtils.isBlank(quote.getString("limitUpPri"))) {
            updateLineColor(items.size() - 1, "1", "0");
        }
        items.add(formatValue(quote.getString("avgPrice")));
        items.add(formatValue(quote.getString("outTrade")));
        items.add(formatValue(quote.getString("limitDownPri")));
        if (!StringUtils.isBlank(quote.getString("limitDownPri"))) {
            updateLineColor(items.size() - 1, "0", "1");
        }
        items.add(formatValue(quote.getString("amplitude")));

        // Must match the condition in getColumnNames. If only one side changed, the two trailing
        // values would have no labels, or two labels would have no values.
        if (KeyLookup.isAfterHoursMarket(config.getCode()) || KeyLookup.isAfterHoursBoard(config.getCode())) {
            items.add(formatValue(quote.getString("volumePh")));
            items.add(formatValue(quote.getString("turnoverPh")));
        }
        setRowValues(items);
    }
}
