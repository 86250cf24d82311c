/*
 * Backs a RecyclerView of stock rows inflated from the stock_grid layout, over a list the adapter
 * creates itself. Rows reach the adapter only through the public items field, since no setter or
 * constructor argument supplies them.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.StockListBean;
import com.jd.jt2.lib.widget.IconFontTextView;

import java.util.ArrayList;
import java.util.List;

public class StockGridAdapter extends RecyclerView.Adapter<StockGridAdapter.StockViewHolder> {
    public LayoutInflater inflater;
    public List<StockListBean> items;
    public StockGridAdapter(Context context) {
        // The list starts empty rather than null, so getItemCount returns 0 until items are added.
        // The caller must notify the adapter after changing the list.
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public StockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to RecyclerView; the parent only
        // supplies layout params.
        View view = inflater.inflate(R.layout.stock_grid, parent, false);
        return new StockViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StockViewHolder holder, int position) {

    }
    public class StockViewHolder extends RecyclerView.ViewHolder {
        public StockViewHolder(@NonNull View itemView) {
            super(itemView);
            IconFontTextView iconChoose = itemView.findViewById(R.id.icon_choose);
            TextView tvName = itemView.findViewById(R.id.tv_name);
            TextView tvStockNum = itemView.findViewById(R.id.tv_stock_num);
            TextView tvStockBfb = itemView.findViewById(R.id.tv_stock_bfb);
        }
    }
}
