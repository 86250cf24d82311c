/*
 * Shows US stock finance information as one card holding an update date and a list of
 * UsFinanceInfoView rows. bindView reads item 0, clears the content layout, and writes the update
 * time as a yyyy-MM-dd date when it is positive. It then adds one row per non-null info entry. A
 * null bean, data, context or info list stops binding at that point and keeps whatever was already
 * done.
 */
package app.stock.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.market.detail.us.bean.USStockFinanceInfoBean;
import com.jd.jr.stock.market.detail.us.bean.USStockFinanceInfoItemBean;

import java.text.SimpleDateFormat;
import java.util.List;

import app.resources.LayoutRes;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.stock.usfinance.UsFinanceInfoView;
import app.ui.recycler.AbstractRecyclerAdapter;

public class UsFinanceInfoAdapter extends AbstractRecyclerAdapter<USStockFinanceInfoBean> {
    private Context context;
    public UsFinanceInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    @Override
    public String getEmptyInfo() {
        return this.context.getResources().getString(
                StringResources.us_stock_detail_no_finance_info_data);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UsFinanceInfoHolder) {
            UsFinanceInfoHolder viewHolder = (UsFinanceInfoHolder) holder;
            // Cleared before any check, so rows from an earlier bind never remain, even when
            // binding stops early.
            UsFinanceInfoHolder.getContentLayout(viewHolder).removeAllViews();
            // Each position binds item 0, and an empty list makes get(0) throw.
            USStockFinanceInfoBean bean = getList().get(0);
            if (bean == null) {
                return;
            }
            USStockFinanceInfoBean.DataBean data = bean.data;
            if (data == null) {
                return;
            }

            // The long is boxed and passed to SimpleDateFormat.format, which reads it as epoch
            // milliseconds in the default time zone. A zero or negative value leaves the date text
            // unchanged.
            long updateTime = data.getUpdateTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            if (UsFinanceInfoHolder.getUpdateTimeView(viewHolder) != null && updateTime > 0) {
                UsFinanceInfoHolder.getUpdateTimeView(viewHolder)
                        .setText(dateFormat.format(updateTime));
            }

            // The date is written before this check, so a null context still updates the date but
            // adds no rows.
            if (context == null) {
                return;
            }
            List<USStockFinanceInfoItemBean> infoBeans = data.getInfo();
            if (infoBeans == null) {
                return;
            }
            // Null entries are skipped and each remaining entry gets its own new view, so n
            // non-null entries give n rows in list order.
            for (USStockFinanceInfoItemBean info : infoBeans) {
                if (info != null) {
                    UsFinanceInfoView itemView = new UsFinanceInfoView(context);
                    itemView.setData(info);
                    UsFinanceInfoHolder.getContentLayout(viewHolder).addView(itemView);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, LayoutRes.fragment_us_stock_detail_finance_info, null);
        return new UsFinanceInfoHolder(view);
    }

    public class UsFinanceInfoHolder extends RecyclerView.ViewHolder {
        private TextView updateTimeView;
        private LinearLayout contentLayout;

        public UsFinanceInfoHolder(View view) {
            super(view);
            updateTimeView = (TextView) view.findViewById(
                    ViewIds.tv_us_stock_finance_info_update_time);
            contentLayout = (LinearLayout) view.findViewById(
                    ViewIds.ll_us_stock_finance_info_content);
        }

        public static LinearLayout getContentLayout(UsFinanceInfoHolder holder) {
            return holder.contentLayout;
        }

        public static TextView getUpdateTimeView(UsFinanceInfoHolder holder) {
            return holder.updateTimeView;
        }
    }
}
