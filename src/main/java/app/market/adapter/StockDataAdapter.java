/*
 * Shows one stock's daily trading rows of date, buy, sell and turnover in a RecyclerView, under a
 * header that names the stock, and with a loading footer. Name, market and code come from the
 * constructor. bindView routes each holder by class to bindItem or bindHeader. Tapping the header
 * opens the stock through StockJumpManager, using the stored code.
 */
package app.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.market.bean.StockTradeDataBean;

import app.color.ThemeUtils;
import app.jump2.StockJumpManager;
import app.res.config.Constants;
import app.resources.ColorRes2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;

public class StockDataAdapter extends AbstractRecyclerAdapter<StockTradeDataBean.Data.ListBean> {
    public Context context;
    /**
     * Tested for an hk substring and printed in parentheses in the header; it must be non-null
     * because bindHeader calls toLowerCase on it.
     */
    public String market;
    public String stockName;
    public String stockCode;
    public String type;

    public StockDataAdapter(Context context, String stockName, String market, String stockCode, String type) {
        this.context = context;
        this.market = market;
        this.stockName = stockName;
        this.stockCode = stockCode;
        this.type = type;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        // Any holder that is neither an item nor a header is left untouched here.
        if (viewHolder instanceof StockDataItemHolder) {
            bindItem((StockDataItemHolder) viewHolder, position);
        } else if (viewHolder instanceof StockDataHeaderHolder) {
            bindHeader((StockDataHeaderHolder) viewHolder);
        }
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.element_header_stock_data, parent, false);
        return new StockDataHeaderHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.element_item_stock_data_item, parent, false);
        return new StockDataItemHolder(view);
    }

    public class StockDataItemHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView buyView;
        public TextView sellView;
        public TextView turnoverView;

        public StockDataItemHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(ViewIds.tv_hs_stock_date);
            buyView = (TextView) itemView.findViewById(ViewIds.tv_hs_stock_in);
            sellView = (TextView) itemView.findViewById(ViewIds.tv_hs_stock_out);
            turnoverView = (TextView) itemView.findViewById(ViewIds.tv_hs_stock_total);
        }
    }

    /**
     * No bounds or null check here: position must index an existing, non-null row of getList(), or
     * the lookup or field access throws.
     */
    public void bindItem(StockDataItemHolder holder, int position) {
        holder.dateView.setText(getList().get(position).date);
        holder.buyView.setText(getList().get(position).buyTrades);
        holder.sellView.setText(getList().get(position).sellTrades);
        holder.turnoverView.setText(getList().get(position).turnOver);
        // Only the buy column is recoloured, always with the same theme red regardless of the
        // value; sell and turnover keep the layout's colour.
        holder.buyView.setTextColor(ThemeUtils.ThemeColors.getColor(context, ColorRes2.shhxj_color_red));
    }

    /**
     * Always true, so the header holder from getHeaderViewHolder is requested.
     */
    @Override
    public boolean hasHeader() {
        return true;
    }

    /**
     * Always true, so a loading footer is requested after the rows.
     */
    @Override
    public boolean hasFooterLoading() {
        return true;
    }

    public class StockDataHeaderHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView hkIcon;
        public TextView nameView;
        public TextView codeView;

        public StockDataHeaderHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(ViewIds.rl_stock_data_container);
            hkIcon = (ImageView) itemView.findViewById(ViewIds.iv_stock_data_hk);
            nameView = (TextView) itemView.findViewById(ViewIds.tv_stock_data_name);
            codeView = (TextView) itemView.findViewById(ViewIds.tv_stock_data_code);
        }
    }

    public void bindHeader(StockDataHeaderHolder holder) {
        // A case-insensitive substring test: market HK lowers to hk and shows the icon, while SZ
        // hides it.
        if (market.toLowerCase().contains("hk")) {
            holder.hkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.hkIcon.setVisibility(View.GONE);
        }
        holder.nameView.setText(stockName);
        // The second label shows the market value in parentheses, so market SZ gives (SZ).
        holder.codeView.setText("(" + market + ")");
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 0 and the BASE category value with the stockCode held by the adapter when
                // the click happens.
                StockJumpManager.getInstance().openStock(context, 0, Constants.StockCategory.BASE.getValue(), stockCode);
            }
        });
    }
}
