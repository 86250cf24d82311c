/*
 * Renders block-trade records in a RecyclerView, one row per BlockTradingBean. getItemViewHolder
 * inflates the row and wraps it in BlockTradingViewHolder, which looks up its eight text views
 * once. bindView then takes the bean at the same position from getList() and copies its string
 * fields into those views through the holder's static getters. The rate cell gets its colour from
 * the parsed numeric rate but shows the separate preformatted ratestr text, so both bean fields
 * have to agree. The base adapter's footer loading row is switched on.
 */
package h.g.a.b.e.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.market.quotes.bean.BlockTradingBean;

import app.quote.display.StockUtils2;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.ui.recycler.PlaceholderViewHolder;
import app.common.util.TextFormat;
import app.resources.LayoutRes;
import app.resources.ViewIds;

public class BlockTradingAdapter extends AbstractRecyclerAdapter<BlockTradingBean> {

    /**
     * Used both for inflating rows and for resolving rise/fall colours, and held for the adapter's
     * whole lifetime.
     */
    public Context context;

    public BlockTradingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasFooterLoading() {
        return true;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a BlockTradingViewHolder is skipped without binding.
        if (holder instanceof BlockTradingViewHolder) {
            BlockTradingViewHolder viewHolder = (BlockTradingViewHolder) holder;
            // Bean fields are shown as given, with no reformatting; a null field shows as empty
            // text.
            BlockTradingBean bean = getList().get(position);
            BlockTradingViewHolder.getTradeDate(viewHolder).setText(bean.tradedate);
            BlockTradingViewHolder.getCurPrice(viewHolder).setText(bean.price);
            BlockTradingViewHolder.getClose(viewHolder).setText(bean.close);
            // The colour is set on every bind from the value parsed out of bean.rate, so a
            // recycled row does not keep its previous item's colour; the text comes separately
            // from ratestr.
            StockUtils2.setTextRiseFallColor(context, BlockTradingViewHolder.getRate(viewHolder), TextFormat.parseDoubleSafe(bean.rate));
            BlockTradingViewHolder.getRate(viewHolder).setText(bean.ratestr);
            BlockTradingViewHolder.getVolume(viewHolder).setText(bean.volume);
            BlockTradingViewHolder.getTurnover(viewHolder).setText(bean.turnover);
            BlockTradingViewHolder.getBuyDep(viewHolder).setText(bean.buydep);
            BlockTradingViewHolder.getSellDep(viewHolder).setText(bean.selldep);
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's own root layout parameters, which is why
        // the holder constructor sets new ones.
        View item = LayoutInflater.from(context).inflate(LayoutRes.block_trading_detail_item, null);
        BlockTradingViewHolder holder = new BlockTradingViewHolder(item);
        return holder;
    }

    /**
     * Declared as a non-static inner class, so each holder keeps a reference to the enclosing
     * adapter.
     */
    public class BlockTradingViewHolder extends PlaceholderViewHolder {

        public TextView tradeDate;
        public TextView curPrice;
        public TextView close;
        public TextView rate;
        public TextView volume;
        public TextView turnover;
        public TextView buyDep;
        public TextView sellDep;

        public BlockTradingViewHolder(View itemView) {
            super(itemView);
            tradeDate = itemView.findViewById(ViewIds.tv_trade_date);
            curPrice = itemView.findViewById(ViewIds.tv_curent);
            close = itemView.findViewById(ViewIds.tv_close);
            rate = itemView.findViewById(ViewIds.tv_rate);
            volume = itemView.findViewById(ViewIds.tv_volume);
            turnover = itemView.findViewById(ViewIds.tv_turnover);
            buyDep = itemView.findViewById(ViewIds.tv_buydep);
            sellDep = itemView.findViewById(ViewIds.tv_selldep);

            // Full width and wrap-content height replace the parameters lost by inflating without
            // a parent.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(lp);
            // Stores the holder on its row view, so code that has only the view can get the holder
            // back through getTag().
            itemView.setTag(this);
        }

        /**
         * Static accessors used by bindView; each returns the view found in the constructor, which
         * is null if the layout lacks that id.
         */
        public static TextView getTradeDate(BlockTradingViewHolder holder) {
            return holder.tradeDate;
        }

        public static TextView getCurPrice(BlockTradingViewHolder holder) {
            return holder.curPrice;
        }

        public static TextView getClose(BlockTradingViewHolder holder) {
            return holder.close;
        }

        public static TextView getRate(BlockTradingViewHolder holder) {
            return holder.rate;
        }

        public static TextView getVolume(BlockTradingViewHolder holder) {
            return holder.volume;
        }

        public static TextView getTurnover(BlockTradingViewHolder holder) {
            return holder.turnover;
        }

        public static TextView getBuyDep(BlockTradingViewHolder holder) {
            return holder.buyDep;
        }

        public static TextView getSellDep(BlockTradingViewHolder holder) {
            return holder.sellDep;
        }
    }
}
