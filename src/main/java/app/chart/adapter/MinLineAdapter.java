/*
 * Adapter that keeps minute-line entries in one list. setItems refills that list in place and
 * signals a change, while getCount and getItem read it by position.
 */
package app.chart.adapter;

import com.jd.jr.stock.market.detail.bean.MinLineBean;

import app.kchart.adapter.ChartBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MinLineAdapter extends ChartBaseAdapter {

    public ArrayList<MinLineBean> items = new ArrayList<>();

    public void setItems(List<MinLineBean> items) {
        // An empty list is ignored as well, so the previous entries stay in place.
        if (items == null || items.size() == 0){
            return;
        }
        this.items.clear();
        this.items.ensureCapacity(items.size());
        this.items.addAll(items);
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
