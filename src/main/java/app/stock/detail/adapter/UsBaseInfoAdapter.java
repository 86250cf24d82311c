/*
 * Shows US stock base information as one card whose rows are built at bind time. bindView takes
 * the first list item, clears the card's container, then adds one KeyValueView per entry in its
 * data list. Each row shows the entry's label as the key with its value beside it, both in the
 * same size and color and with no colon.
 */
package app.stock.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.market.detail.custom.bean.KeyValueLabelBean;
import com.jd.jr.stock.market.detail.us.bean.USStockDetailBaseInfoBean;

import app.dialog.common.KeyValueView;
import app.resources.ChartResDimens;
import app.resources.ColorRes2;
import app.resources.LayoutRes;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;

public class UsBaseInfoAdapter extends AbstractRecyclerAdapter<USStockDetailBaseInfoBean> {
    private Context context;
    public UsBaseInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    @Override
    public String getEmptyInfo() {
        return this.context.getResources().getString(StringResources.stock_detail_base_info_null_data);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UsBaseInfoHolder) {
            UsBaseInfoHolder viewHolder = (UsBaseInfoHolder) holder;
            // Cleared before the null checks, so rebinding never stacks rows onto earlier ones,
            // and a null item leaves the card empty.
            viewHolder.container.removeAllViews();
            // Each position binds item 0, and an empty list makes get(0) throw.
            USStockDetailBaseInfoBean info = getList().get(0);
            if (info == null) {
                return;
            }
            if (info.data != null) {
                for (int index = 0; index < info.data.size(); index++) {
                    // Entries are read without a null check, so every element of data must be
                    // non-null.
                    KeyValueLabelBean data = info.data.get(index);
                    KeyValueView itemView = new KeyValueView(context);
                    itemView.setKeyTextStyle(ChartResDimens.font_size_level_14, ColorRes2.shhxj_color_level_one, false);
                    itemView.setValueTextStyle(ChartResDimens.font_size_level_14, ColorRes2.shhxj_color_level_one, false);
                    itemView.setKeyValue(data.getLable(), data.getValue());
                    itemView.setColonVisible(false);
                    viewHolder.container.addView(itemView);
                    itemView.setOnMeasureDoneListener(new KeyValueView.MeasureDoneListener() {
                        @Override
                        public void onMeasureDone(int maxKeyViewMaxWidth) {
                            // nothing todo
                        }
                    });
                }
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the holder needs only the container it finds by id.
        View view = View.inflate(context, LayoutRes.fragment_stock_detail_us_base_info, null);
        return new UsBaseInfoHolder(view);
    }

    public class UsBaseInfoHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        public UsBaseInfoHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(ViewIds.ll_stock_detail_us_base_info);
        }
    }
}
