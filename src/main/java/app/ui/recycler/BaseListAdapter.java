/*
 * Base adapter for ListView-style widgets that keeps its rows in items and leaves view building to
 * getItemView, which getView calls directly. replaceItems swaps the whole list and appendItems
 * adds to its end; both ignore null and notify afterwards, so replaceItems with an empty list
 * clears all rows.
 */
package app.ui.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public final ArrayList<T> items = new ArrayList<T>();

    public List<T> getItems() {
        return items;
    }

    public void replaceItems(List<T> newItems) {
        if (newItems == null) {
            return;
        }
        items.clear();
        items.ensureCapacity(newItems.size());
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Positions past the end give null; item ids are simply the positions.
        if (position > items.size() - 1) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;//通过position获取ItemId
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    /**
     * 新数据追加在后面
     */
    public void appendItems(List<T> newItems) {
        if (newItems == null) {
            return;
        }
        items.ensureCapacity(items.size() + newItems.size());
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

}
