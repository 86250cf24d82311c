/*
 * Adapter that shows a single text block, the data field of the first USStockIndexIntroBean in its
 * list, and an empty-state message from a string resource when there is nothing to show. After the
 * text is set, a posted runnable fixes the TextView to the number of lines it actually laid out
 * and measures it again.
 */
package app.stock.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.market.detail.us.bean.USStockIndexIntroBean;

import app.ui.recycler.AbstractRecyclerAdapter;
import app.resources.LayoutRes;
import app.resources.StringResources;
import app.resources.ViewIds;

public class IndexIntroAdapter extends AbstractRecyclerAdapter<USStockIndexIntroBean> {

    public Context context;

    public IndexIntroAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    @Override
    public String getEmptyInfo() {
        // Reads the text from a string resource, so context must be non-null here.
        return context.getResources().getString(StringResources.us_stock_index_intro_null_data);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, LayoutRes.fragment_us_stock_index_intro, null);
        return new IntroViewHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IntroViewHolder) {
            final IntroViewHolder introViewHolder = (IntroViewHolder) holder;
            // Every bound position reads item 0 regardless of position, so each row shows the same
            // text.
            USStockIndexIntroBean detailFundBean = getList().get(0);
            introViewHolder.getIntroView().setText(detailFundBean.data);
            // getLineCount is only meaningful after layout, so the adjustment is posted to run
            // once the text has been laid out. setLines then pins the height to that count; for
            // example, 4 laid-out lines gives exactly 4 lines.
            introViewHolder.getIntroView().post(new Runnable() {
                @Override
                public void run() {
                    // The runnable runs later, so it checks context again and skips the adjustment
                    // if it has become null.
                    if (context == null) {
                        return;
                    }
                    introViewHolder.getIntroView().setLines(introViewHolder.getIntroView().getLineCount());
                    introViewHolder.getIntroView().measure(0, 0);
                }
            });
        }
    }

    public class IntroViewHolder extends RecyclerView.ViewHolder {
        public TextView introView;

        public IntroViewHolder(View itemView) {
            super(itemView);
            LinearLayout introLayout = itemView.findViewById(ViewIds.ll_us_stock_index_intro);
            introView = itemView.findViewById(ViewIds.tv_us_stock_index_intro);
        }

        public TextView getIntroView() {
            return introView;
        }
    }
}
