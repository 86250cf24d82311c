/*
 * Binds a RecyclerView list of an index's component stocks. Each row shows name, code, a percent
 * from the item's current field and a market cap text. A tap opens the stock's detail in the BASE
 * category and records a click. Click reports look up the page's own stock state through the host
 * Activity, so context must be an Activity.
 */
package app.us.detail.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.market.detail.custom.bean.MarketStockListByMBean;

import app.common.util.TextFormat;
import app.detail.tabs.DetailTabManager;
import app.jump2.StockJumpManager;
import app.res.config.Constants.StockCategory;
import app.resources.LayoutRes;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.stock.analytics.StatisticsTracker;
import app.ui.recycler.AbstractRecyclerAdapter;
import detail.state.DetailState;
import stock.detail.track.StockDetailTrack;

public class IndexAdapter extends AbstractRecyclerAdapter<MarketStockListByMBean.DataBean> {

    public Context context;

    /**
     * Code of the stock whose page hosts this list, used only to find the tracking state in
     * reportClick.
     */
    public String stockCode;

    /**
     * Sent as the material name in click reports.
     */
    public String sourceName;

    public IndexAdapter(Context context, String stockCode, String sourceName) {
        this.context = context;
        this.stockCode = stockCode;
        this.sourceName = sourceName;
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof IndexViewHolder) {
            IndexViewHolder holder = (IndexViewHolder) viewHolder;
            final MarketStockListByMBean.DataBean item = getList().get(position);

            // A null item clears the row's texts and click listener.
            if (item != null) {
                holder.getNameView().setText(item.name);
                holder.getCodeView().setText(item.code);

                // item.current is passed to formatPercent at two decimals with no scaling, so 1.5
                // is formatted as 1.5 and not as 150.
                double rate = item.current;
                holder.getPriceView().setText(TextFormat.formatPercent(rate, 2));

                // The market cap text is shown as given, with no local formatting.
                holder.getMarketCapView().setText(item.marketCaptilizationShow);

                // The listener goes on the whole row view and is replaced on each bind. The null
                // branch below clears it, so a recycled row cannot open a stale item.
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (item != null) {
                            StockJumpManager.getInstance().openStock(context, 0, StockCategory.BASE.getValue(), item.uniqueCode);
                            reportClick(item.uniqueCode);
                        }
                    }
                });
            } else {
                holder.getNameView().setText("");
                holder.getCodeView().setText("");
                holder.getPriceView().setText("");
                holder.getMarketCapView().setText("");
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Throws ClassCastException if context is not an Activity. Without a DetailState for
     * stockCode, no report is sent. Otherwise the stock type comes from market and owner code, and
     * the tapped unique code is the sku.
     */
    public final void reportClick(String skuId) {
        DetailState state = DetailTabManager.getStockInfoFrom((Activity) context, stockCode);
        if (state != null) {
            String stockType = StockDetailTrack.getTrackCode(state.getMarket(), state.getOwnerCode());
            StatisticsTracker tracker = new StatisticsTracker();
            tracker.setMatId("", sourceName);
            tracker.setSkuId(skuId);
            tracker.addExtra("stocktype", stockType);
            tracker.reportClick("stock_detail", StockDetailTrack.stockList);
        }
    }

    @Override
    public String getEmptyInfo() {
        // Message for the empty view that hasEmptyView turns on.
        return context.getResources().getString(StringResources.us_stock_index_null_data);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null parent gives the row no parent layout params, so the layout
        // manager's defaults apply when it is added.
        View view = View.inflate(context, LayoutRes.usstockindex_component_item, null);
        return new IndexViewHolder(view);
    }

    public class IndexViewHolder extends RecyclerView.ViewHolder {

        //股票名字
        public TextView nameView;

        //股票代码
        public TextView codeView;

        public TextView marketCapView;

        public TextView priceView;

        public IndexViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(ViewIds.tv_component_stock_current_name);
            codeView = (TextView) itemView.findViewById(ViewIds.tv_component_stock_code);
            priceView = (TextView) itemView.findViewById(ViewIds.tv_component_stock_current_price);
            marketCapView = (TextView) itemView.findViewById(ViewIds.tv_component_stock_total_price);
            RelativeLayout itemLayout = (RelativeLayout) itemView.findViewById(ViewIds.rl_usstock_component_item);
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getCodeView() {
            return codeView;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public TextView getMarketCapView() {
            return marketCapView;
        }
    }
}
