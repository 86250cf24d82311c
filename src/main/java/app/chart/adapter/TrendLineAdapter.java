/*
 * Adapter whose trend-line list grows only at the front. prependItems inserts a batch ahead of the
 * existing entries, keeps the batch's order, and signals one change per batch.
 */
package app.chart.adapter;

import com.jd.jr.stock.kchart.inter.entity.ITrendLine;

import app.kchart.adapter.ChartBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class TrendLineAdapter extends ChartBaseAdapter {
    public ArrayList<ITrendLine> items = new ArrayList<>();

    public void prependItems(List<ITrendLine> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(0, items);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }
}
