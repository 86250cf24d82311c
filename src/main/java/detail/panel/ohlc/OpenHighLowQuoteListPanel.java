/*
 * Fills an inherited summary row with four formatted prices (open, high, low, previous close)
 * under matching headings, colouring the first three against the previous close before
 * setRowValues receives the list.
 */
package detail.panel.ohlc;

import android.content.Context;
import android.view.View;

import com.jd.jr.stock.market.detail.bean.QtBean;

import app.stock.detail.chart.StockSummaryView;
import detail.state.DetailState;

import java.util.ArrayList;
import java.util.List;

public class OpenHighLowQuoteListPanel extends StockSummaryView {

	public OpenHighLowQuoteListPanel(Context context, DetailState state, View parent){
		super(context, state, parent);
	}

	@Override
	public void bindQuote(QtBean quote) {
		// quote must not be null. Each colour call takes values.size() - 1 right after an add, so
		// open, high and low get indexes 0, 1 and 2; the previous close, at index 3, gets no
		// colour call.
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
		return new String[]{"今开","最高", "最低", "昨收"};
	}
}
