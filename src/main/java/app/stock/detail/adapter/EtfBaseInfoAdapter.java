/*
 * Displays an ETF's base information as a vertical list of key/value rows inside one recycler
 * item. bindView clears the item's content layout and reads the first bean in the adapter list. It
 * then adds one KeyValueView per KeyValueLabelBean in that bean's data list. When the list is
 * empty, the empty-state text comes from a string resource.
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

public class EtfBaseInfoAdapter extends AbstractRecyclerAdapter<USStockDetailBaseInfoBean> {

    /**
     * Used to inflate the row, to build each KeyValueView and to read the empty-state string, so
     * it must be set before the adapter is bound.
     */
    public Context context;

    public EtfBaseInfoAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout parameters declared on the XML root are not
        // applied to the returned view.
        View view = View.inflate(context, LayoutRes.fragment_us_stock_etf_base_info, null);
        return new EtfBaseInfoHolder(view);
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    @Override
    public String getEmptyInfo() {
        // Resolved from resources on every call rather than cached.
        return context.getResources().getString(StringResources.etf_detail_base_info_null_data);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EtfBaseInfoHolder) {
            EtfBaseInfoHolder etfBaseInfoHolder = (EtfBaseInfoHolder)holder;
            // Clearing first matters because a recycled holder still has the rows of its previous
            // bind; without it, rebinding would add a second copy of every key/value row.
            EtfBaseInfoHolder.getContentLayout(etfBaseInfoHolder).removeAllViews();
            // Only element 0 is read, whatever the position, so every bound row shows the same
            // bean.
            USStockDetailBaseInfoBean info = getList().get(0);
            // A null bean or null data list leaves the content layout empty, because it was
            // already cleared above.
            if(info == null || info.data == null){
                return;
            }
            // Rows keep the order of info.data; for example, three labels produce three
            // KeyValueViews stacked in that order.
            for(int i = 0; i < info.data.size(); i++){
                KeyValueLabelBean value = info.data.get(i);
                KeyValueView keyValueView = new KeyValueView(context);
                // Key and value use the same font size and color so that the two columns look
                // alike.
                keyValueView.setKeyTextStyle(ChartResDimens.font_size_level_14, ColorRes2.shhxj_color_level_one, false);
                keyValueView.setValueTextStyle(ChartResDimens.font_size_level_14, ColorRes2.shhxj_color_level_one, false);
                keyValueView.setKeyValue(value.getLable(), value.getValue());
                keyValueView.setColonVisible(false);
                EtfBaseInfoHolder.getContentLayout(etfBaseInfoHolder).addView(keyValueView);
                keyValueView.setOnMeasureDoneListener(new KeyValueView.MeasureDoneListener() {
                    @Override
                    public void onMeasureDone(int textViewWidth) {
                    }
                });
            }
        }
    }

    public class EtfBaseInfoHolder extends RecyclerView.ViewHolder{

        public LinearLayout contentLayout;

        public EtfBaseInfoHolder(View itemView) {
            super(itemView);
            // The layout must hold a LinearLayout with this id, or the cast fails when the holder
            // is created.
            contentLayout = (LinearLayout) itemView.findViewById(ViewIds.ll_us_stock_etf_base_info_content);
        }

        public static LinearLayout getContentLayout(EtfBaseInfoHolder holder) {
            return holder.contentLayout;
        }
    }
}
