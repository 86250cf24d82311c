/*
 * Lists block-trade summaries, one row per BlockTradingBean, and opens a detail page when a row is
 * tapped. getItemViewHolder inflates the row into BlockTradingListViewHolder. bindView fills name,
 * code, trade figure, price and rate from the bean at that position, then attaches a click
 * listener to the row container. The listener fills the shared StatParams instance, turns it into
 * JSON and hands that JSON to the shared RouterBuilder for the route registered as "godzjydetail".
 * The base adapter's empty view is switched on.
 */
package h.g.a.b.e.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.market.quotes.bean.BlockTradingBean;

import app.quote.display.StockUtils2;
import app.navigation.RouterBuilder;
import app.navigation.StatParams;
import h.g.a.b.b.router.table.RouteTable;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.ui.recycler.PlaceholderViewHolder;
import app.common.util.TextFormat;
import app.resources.LayoutRes;
import app.resources.ViewIds;

public class BlockTradingListAdapter extends AbstractRecyclerAdapter<BlockTradingBean> {

    public Context context;

    public BlockTradingListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BlockTradingListViewHolder) {
            BlockTradingListViewHolder viewHolder = (BlockTradingListViewHolder) holder;
            // Final so the click listener below can capture this row's bean.
            final BlockTradingBean bean = getList().get(position);
            BlockTradingListViewHolder.getName(viewHolder).setText(bean.name);
            BlockTradingListViewHolder.getCode(viewHolder).setText(bean.uniqueCode);
            // The view named close shows bean.sTrade.
            BlockTradingListViewHolder.getClose(viewHolder).setText(bean.sTrade);
            BlockTradingListViewHolder.getPrice(viewHolder).setText(bean.price);
            // The colour comes from the number parsed out of bean.rate, while the text shown is
            // the preformatted ratestr.
            StockUtils2.setTextRiseFallColor(context, BlockTradingListViewHolder.getRate(viewHolder), TextFormat.parseDoubleSafe(bean.rate));
            BlockTradingListViewHolder.getRate(viewHolder).setText(bean.ratestr);
            // A new listener is set on every bind and replaces the one from the row's previous
            // item, so a recycled row always opens the bean it currently shows.
            BlockTradingListViewHolder.getContainer(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean != null) {
                        // StatParams is a shared instance, so reset() clears values left by an
                        // earlier click before the type, page and name are filled in.
                        StatParams statParams = StatParams.getInstance();
                        statParams.reset();
                        statParams.setType("godzjydetail");
                        statParams.setPage(bean.uniqueCode);
                        statParams.setName(bean.name);
                        // This JSON string is the only data passed to the detail route, under the
                        // key key_skip_param; its page field carries the bean's uniqueCode and its
                        // name field the display name.
                        String params = statParams.toJsonString();
                        RouterBuilder routerBuilder = RouterBuilder.getInstance();
                        // The route path is looked up with the same "godzjydetail" key that was
                        // set as the stat type.
                        routerBuilder.setPath(RouteTable.lookupPath("godzjydetail"));
                        routerBuilder.withParam("key_skip_param", params);
                        routerBuilder.navigate();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, and each call wraps the new row in a new holder.
        View item = LayoutInflater.from(context).inflate(LayoutRes.block_trading_list_item, null);
        BlockTradingListViewHolder holder = new BlockTradingListViewHolder(item);
        return holder;
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    public class BlockTradingListViewHolder extends PlaceholderViewHolder {

        public TextView name;
        public TextView code;
        public TextView close;
        public TextView price;
        public TextView rate;
        public LinearLayout container;

        public BlockTradingListViewHolder(View itemView) {
            super(itemView);
            // The container is the clickable area that bindView wires to the detail route.
            container = itemView.findViewById(ViewIds.ll_block_trading);
            name = itemView.findViewById(ViewIds.tv_block_trading_item_name);
            code = itemView.findViewById(ViewIds.tv_block_trading_item_code);
            close = itemView.findViewById(ViewIds.tv_block_trading_item_close);
            price = itemView.findViewById(ViewIds.tv_block_trading_item_price);
            rate = itemView.findViewById(ViewIds.tv_block_trading_item_rate);

            // Keeps the holder reachable from the row view through getTag().
            itemView.setTag(this);
        }

        public static TextView getName(BlockTradingListViewHolder holder) {
            return holder.name;
        }

        public static TextView getCode(BlockTradingListViewHolder holder) {
            return holder.code;
        }

        public static TextView getClose(BlockTradingListViewHolder holder) {
            return holder.close;
        }

        public static TextView getPrice(BlockTradingListViewHolder holder) {
            return holder.price;
        }

        public static TextView getRate(BlockTradingListViewHolder holder) {
            return holder.rate;
        }

        public static LinearLayout getContainer(BlockTradingListViewHolder holder) {
            return holder.container;
        }
    }
}
