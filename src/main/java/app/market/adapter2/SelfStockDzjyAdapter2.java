/*
 * Feeds a RecyclerView grid with Label rows, each showing a name and a value. updateLabels picks a
 * slice of the incoming LabelList and passes it to refresh. getItemViewHolder inflates one item
 * layout per row, and bindView fills it from the first two Cells of that row's Label.
 */
package app.market.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler.AbstractRecyclerAdapter;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import com.jd.jr.stock.market.bean.Cell;
import com.jd.jr.stock.market.bean.Label;
import com.jd.jr.stock.market.bean.LabelList;

import java.util.List;

public class SelfStockDzjyAdapter2 extends AbstractRecyclerAdapter<Label> {

    public Context context;

    public SelfStockDzjyAdapter2(Context context) {
        super();
        this.context = context;
    }

    /**
     * A null LabelList, null data or an empty list returns before refresh is called, so whatever
     * the adapter already held stays in place.
     */
    public void updateLabels(LabelList labelList) {
        if (labelList==null||labelList.getDataList()==null||labelList.getDataList().size()==0) {
            return;
        }

        List<Label> dataList = labelList.getDataList();
        // subList returns a view backed by dataList, not a copy. With one entry this is empty, and
        // with five entries it holds entries 1 to 4.
        List<Label> labels = dataList.subList(1, dataList.size());
        // Entry 0 is the date and entries 6 and 7 sell and buy, shown above the grid, so it shows
        // only entries 1 to 5
        if (dataList.size()>6) {
            // Above six entries, for example eight, the slice is cut to entries 1 to 5.
            labels = dataList.subList(1, 6);
        }
        refresh(labels);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because hasHeader returns false and getItemViewHolder builds only
        // DzjyItemHolder instances.
        bindItemHolder((DzjyItemHolder)holder, position);
    }

    @Override
    public boolean hasHeader() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.element_item_self_stock_dzjy_inner, parent, false);
        return new DzjyItemHolder(view);
    }

    public final void bindItemHolder(DzjyItemHolder holder, int position) {
        List<Cell> cells = getList().get(position).getData();
        // Null data or fewer than two cells skip binding. A null Cell leaves its view unchanged,
        // and a null value is shown as empty text.
        if (cells==null||cells.size()<=1) {
            return;
        }
        Cell cell0 = cells.get(0);
        Cell cell1 = cells.get(1);

        if (cell0!=null) {
            holder.nameView.setText(cell0.getValue()==null? "":cell0.getValue());
        }
        if (cell1!=null) {
            holder.valueView.setText(cell1.getValue()==null? "":cell1.getValue());
        }

    }

    public class DzjyItemHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView valueView;

        public DzjyItemHolder(View itemView){
            super(itemView);
            bindViews(itemView);
        }

        public void bindViews(View view) {
            nameView = view.findViewById(ViewIds.tvName);
            valueView = view.findViewById(ViewIds.tvValue);
        }

    }

}
