/*
 * Fills a ListView with one row per Label, each showing a name and two values. getView inflates a
 * row or reuses a recycled one, keeps its StockItem4 in a SplitViewHolder set as the view tag, and
 * calls bindItem to copy the first three cell values of that position's Label into it. setLabels
 * replaces the list and triggers a redraw; a null list gives zero rows.
 */
package app.fund.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jd.jr.stock.market.bean.Cell;
import com.jd.jr.stock.market.bean.Label;
import com.jd.jr.stock.market.view.StockItem4;

import app.res.config.AppConfig;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class SplitLabelAdapter extends BaseAdapter {

    public List<Label> labels = new ArrayList<>();

    public Context context;
    public SplitLabelAdapter(Context context, boolean fund) {
        this.context = context;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labels == null ? 0 : labels.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SplitViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, LayoutRes.fund_split_item_fragment_layout, null);
            viewHolder = new SplitViewHolder(view);
            viewHolder.label = view.findViewById(ViewIds.si_fund_split_label);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SplitViewHolder) view.getTag();
        }
        bindItem(viewHolder, position);
        return view;
    }

    /**
     * The name comes from cell 0 and the two values from cells 1 and 2, with an empty string for
     * each missing cell; cells ["A", "B"] show "A", "B" and "". Every path that returns normally
     * writes all three texts, so a recycled row keeps nothing from earlier positions. Exceptions
     * are swallowed, and their stack traces are printed only when AppConfig.enableCache is set.
     */
    public final void bindItem(SplitViewHolder viewHolder, int position) {

        try {
            Label label = labels.get(position);
            // A null label or a null cell list clears the row and returns.
            if (label == null) {
                viewHolder.label.setName("");
                viewHolder.label.setValues("", "");
                return;
            }
            List<Cell> cells = label.getData();
            if (cells == null) {
                viewHolder.label.setName("");
                viewHolder.label.setValues("", "");
                return;
            }
            viewHolder.label.setName(cells.size() > 0 ? cells.get(0).getValue() : "");
            viewHolder.label.setValues(cells.size() > 1 ? cells.get(1).getValue() : "", cells.size() > 2 ? cells.get(2).getValue() : "");

        } catch (Exception e) {
            if (AppConfig.enableCache) {
                e.printStackTrace();
            }
        }
    }

    public class SplitViewHolder {
        public StockItem4 label;

        public SplitViewHolder(View view) {
            label = view.findViewById(ViewIds.si_fund_split_label);
        }
    }
}
