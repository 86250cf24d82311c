/*
 * Holds the candlestick entries that a chart reads by position through getCount and getItem.
 * setItems replaces the list with a copy, prependItems inserts older entries at the front, and
 * setItem overwrites one slot. Each change that alters the list ends with one change notification.
 */
package app.chart.adapter;

import com.jd.jr.stock.market.detail.bean.KLineBean;

import app.kchart.adapter.ChartBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * K线图适配器
 */
public class KLineAdapter extends ChartBaseAdapter {

    public ArrayList<KLineBean> items = new ArrayList<>();

    /**
     * 在头部插入数据
     *
     * @param items 数据
     */
    public void prependItems(List<KLineBean> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Inserting at index 0 keeps the batch's own order, e.g. existing [C, D] plus prepended
        // [A, B] gives [A, B, C, D].
        this.items.addAll(0, items);
        notifyDataSetChanged();
    }


    public List<KLineBean> getItems() {
        return items;
    }

    /**
     * 设置数据
     *
     * @param items 数据
     */
    public void setItems(List<KLineBean> items) {
        if (items == null) {
            return;
        }
        // Copying first lets a caller pass this.items itself (e.g. from getItems) without clear()
        // emptying the source before addAll.
        items = new ArrayList<>(items);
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
        // An out-of-range position such as -1 or size returns null instead of throwing.
        return items != null && i >= 0 && i < items.size() ? items.get(i) : null;
    }

    public void setItem(int index, KLineBean item) {
        if (index >= items.size()) {
            return;
        }
        items.set(index, item);
        notifyDataSetChanged();
    }
}
