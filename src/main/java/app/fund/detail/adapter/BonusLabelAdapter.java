/*
 * Fills a ListView with one two-text row per Label. getView inflates a row or reuses a recycled
 * one, keeps its StockItem2 in a BonusViewHolder stored as the view tag, then calls bindItem to
 * write the first two cell values of that position's Label into it. setLabels swaps the backing
 * list and redraws; a null list is allowed and shows no rows.
 */
package app.fund.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jd.jr.stock.market.bean.Cell;
import com.jd.jr.stock.market.bean.Label;
import com.jd.jr.stock.market.view.StockItem2;

import app.res.config.AppConfig;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class BonusLabelAdapter extends BaseAdapter {

    /**
     * setLabels replaces this list by reference rather than copying it, and it may become null,
     * which getCount treats as empty.
     */
    public List<Label> labels = new ArrayList<>();

    public Context context;
    public BonusLabelAdapter(Context context, boolean fund) {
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        BonusViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, LayoutRes.fund_bonus_item_fragment_layout, null);
            viewHolder = new BonusViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BonusViewHolder) view.getTag();
        }
        bindItem(viewHolder, position);
        return view;
    }

    /**
     * Both texts are cleared first, so a recycled row never shows an earlier position's values.
     * Then the name comes from cell 0 and the value from cell 1; a Label with one cell "A" shows
     * "A" and an empty value. Any exception, including an out-of-range position, is swallowed, and
     * its stack trace is printed only when AppConfig.enableCache is set.
     */
    public final void bindItem(BonusViewHolder viewHolder, int position) {

        try {
            Label label = labels.get(position);
            viewHolder.label.setName("");
            viewHolder.label.setValue("");
            // A null label or a null cell list leaves the row blank.
            if (label == null) {
                return;
            }
            List<Cell> cells = label.getData();
            if (cells == null) {
                return;
            }

            viewHolder.label.setName(cells.size() > 0 ? cells.get(0).getValue() : "");
            viewHolder.label.setValue(cells.size() > 1 ? cells.get(1).getValue() : "");

        } catch (Exception e) {
            if (AppConfig.enableCache) {
                e.printStackTrace();
            }
        }
    }

    public class BonusViewHolder {
        public StockItem2 label;

        public BonusViewHolder(View view) {
            label = view.findViewById(ViewIds.si_fund_bonus_label);
        }
    }
}
