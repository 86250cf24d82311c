/*
 * Binds rows of historical fund flow into a RecyclerView that also has a header and a loading
 * footer. The base adapter asks for header or item holders, and bindView routes each holder by its
 * class to the matching bind method. Items show date, flow and balance with a unit suffix and a
 * sign-based colour. The header's unit labels are chosen once, when its holder is built, from the
 * market code.
 */
package app.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.market.bean.HistoryFundsListBean;

import app.common.util.TextFormat;
import app.quote.display.StockUtils2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;

public class HistoryFundsAdapter extends AbstractRecyclerAdapter<HistoryFundsListBean.Data.ListBean> {
    public Context context;
    /**
     * Read only by the header holder to pick its unit labels, compared by exact, case-sensitive
     * string match.
     */
    public String market;

    public HistoryFundsAdapter(Context context, String market) {
        this.context = context;
        this.market = market;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders are told apart by class, so any other holder type is left unbound here.
        if (viewHolder instanceof HistoryItemHolder) {
            bindItem((HistoryItemHolder) viewHolder, position);
        } else if (viewHolder instanceof HistoryHeaderHolder) {
            bindHeader((HistoryHeaderHolder) viewHolder);
        }
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.element_header_history_hshk_fund, parent, false);
        return new HistoryHeaderHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.element_item_hshk_fund_item, parent, false);
        return new HistoryItemHolder(view);
    }

    public class HistoryItemHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView inOutView;
        public TextView restView;

        public HistoryItemHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(ViewIds.tv_hs_hk_date);
            inOutView = (TextView) itemView.findViewById(ViewIds.tv_hs_hk_in_out);
            restView = (TextView) itemView.findViewById(ViewIds.tv_hs_hk_rest);
        }
    }

    public void bindItem(HistoryItemHolder holder, int position) {
        // Skips a null list, an out-of-range position or a null row; in those cases a recycled
        // holder keeps the text it was last bound with.
        if (getList() != null && position < getList().size() && getList().get(position) != null) {
            holder.dateView.setText(getList().get(position).date);
            // fund and rest are shown as received with the unit appended, so a null value would
            // read as the text null followed by the unit.
            holder.inOutView.setText(getList().get(position).fund + "亿");
            holder.restView.setText(getList().get(position).rest + "亿");
            // inflow/outflow is coloured by its sign
            holder.inOutView.setTextColor(StockUtils2.getRiseFallColor(context, TextFormat.parseDoubleSafe(getList().get(position).fund)));
        }
    }

    public class HistoryHeaderHolder extends RecyclerView.ViewHolder {
        public TextView inOutView;
        public TextView balanceView;

        /**
         * Labels are set in the constructor, not in bindHeader, so an existing header keeps the
         * labels for the market it was built with even if market changes later.
         */
        public HistoryHeaderHolder(View itemView) {
            super(itemView);
            inOutView = (TextView) itemView.findViewById(ViewIds.tv_inout_unit);
            balanceView = (TextView) itemView.findViewById(ViewIds.tv_unit);
            // northbound markets are shown in yuan, the others in Hong Kong dollars
            if ("sse_north".equals(market) || "szse_north".equals(market)) {
                inOutView.setText("资金流入/流出(元)");
                balanceView.setText("余额(元)");
            } else {
                inOutView.setText("资金流入/流出(港元)");
                balanceView.setText("余额(港元)");
            }
        }
    }

    /**
     * Does nothing; all header text is set when the holder is constructed.
     */
    public void bindHeader(HistoryHeaderHolder holder) {

    }

    /**
     * Always true, so this adapter declares a header, whose holder comes from getHeaderViewHolder.
     */
    @Override
    public boolean hasHeader() {
        return true;
    }

    /**
     * Always true, so the adapter asks for a loading footer after the rows.
     */
    @Override
    public boolean hasFooterLoading() {
        return true;
    }
}
