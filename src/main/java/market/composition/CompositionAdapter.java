/*
 * Binds CompositionBean items to stock rows and always supplies an empty view and a footer row.
 * Each stock row shows the base info, the value and the change range, which are coloured by the
 * change range, and the exchange text. Blank text fields show "- -" in the level-three theme
 * colour. Tapping a row turns every item's baseInfoBean into a JSON array and opens the stock at
 * that row's index. The footer routes to a ranking list and passes plateCode inside the
 * stat-params JSON.
 */
package market.composition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.StringUtils;
import app.color.ThemeColors;
import app.jump2.StockJumpManager;
import app.navigation.RouterBuilder;
import app.navigation.StatParams;
import app.quote.display.StockUtils2;
import app.resources.ColorRes2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import h.g.a.b.b.router.table.RouteTable;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.ui.recycler.NoMoreViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jd.jr.stock.core.view.StockBaseInfoView;
import com.jd.jr.stock.market.detail.custom.bean.CompositionBean;

import java.util.ArrayList;
import java.util.List;

public class CompositionAdapter extends AbstractRecyclerAdapter<CompositionBean> {

    public Context context;
    public String plateCode;

    public CompositionAdapter(Context context, String code) {
        this.context = context;
        // Kept only for the footer's navigation payload.
        plateCode = code;
    }

    @Override
    public boolean hasEmptyView() {
        // Always true, so the base adapter can show an empty view when the list has no items.
        return true;
    }

    @Override
    public boolean hasCustomFooter() {
        // Always true, so the footer row built below is offered whatever the item count.
        return true;
    }

    @Override
    public RecyclerView.ViewHolder getCustomFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.shhxj_market_item_composition_more, parent, false);
        // Replaces the inflated params so the footer fills the width and wraps its height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NoMoreViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.shhxj_market_item_composition_stock, parent,false);
        return new StockViewHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof StockViewHolder) {
            // position indexes mList, the base adapter's item list, and is captured by the click
            // listener below.
            final CompositionBean bean = mList.get(position);
            StockViewHolder holder = (StockViewHolder) viewHolder;
            holder.stockInfoView.setData(bean.baseInfoBean);
            // Computed once from changeRange and reused for both price and range. Blank fields use
            // the level-three colour in its place.
            int color = StockUtils2.getPercentColor(context, bean.changeRange);
            if (!StringUtils.isBlank(bean.value)) {
                holder.priceView.setText(bean.value);
                holder.priceView.setTextColor(color);
            } else {
                holder.priceView.setText("- -");
                holder.priceView.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_three));
            }

            if (!StringUtils.isBlank(bean.changeRange)) {
                holder.rangeView.setText(bean.changeRange);
                holder.rangeView.setTextColor(color);
            } else {
                holder.rangeView.setText("- -");
                holder.rangeView.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_three));
            }

            if (!StringUtils.isBlank(bean.exchange)) {
                holder.exchangeView.setText(bean.exchange);
            } else {
                holder.exchangeView.setText("- -");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds the list in mList order, so position indexes the JSON array. For
                    // example, tapping the third of five rows passes position 2 with a
                    // five-element array.
                    if(mList.size() > 0) {
                        List list = new ArrayList<>();
                        for (int i = 0; i < mList.size(); i++) {
                            list.add(mList.get(i).baseInfoBean);
                        }
                        StockJumpManager.openStockByIndex(context, position, new Gson().toJson(list));
                    }
                }
            });
        } else if (viewHolder instanceof NoMoreViewHolder) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JsonObject jsonObject = new JsonObject();
                    // type 70 and column "2" equal CompositionFragment's type and its default
                    // sortColumn; the key "palteCode" is sent as written.
                    jsonObject.addProperty("type", 70);
                    jsonObject.addProperty("plateType", "0");
                    jsonObject.addProperty("column", "2");
                    jsonObject.addProperty("palteCode", plateCode);

                    // reset is called before type and page are set; page carries the JSON object
                    // above as a string.
                    StatParams statParams = StatParams.getInstance();
                    statParams.reset();
                    statParams.setType("goranklist");
                    statParams.setPage(jsonObject.toString());
                    String jsonParams = statParams.toJsonString();

                    RouterBuilder routerBuilder = RouterBuilder.getInstance();
                    // The route path is looked up with the same "goranklist" key used as the stat
                    // type, and the serialized stat params travel under "key_skip_param".
                    routerBuilder.setPath(RouteTable.lookupPath("goranklist"));
                    routerBuilder.withParam("key_skip_param", jsonParams);
                    routerBuilder.navigateFrom(context);
                }
            });
        }
    }

    /**
     * Looks up the four child views once per row view so bindView can reuse them.
     */
    public class StockViewHolder extends RecyclerView.ViewHolder {
        public StockBaseInfoView stockInfoView;
        public TextView priceView;
        public TextView rangeView;
        public TextView exchangeView;

        public StockViewHolder(@NonNull View itemView) {
            super(itemView);
            stockInfoView = itemView.findViewById(ViewIds.stk_view);
            priceView = itemView.findViewById(ViewIds.tvPrice);
            rangeView = itemView.findViewById(ViewIds.tvRange);
            exchangeView = itemView.findViewById(ViewIds.tvExchange);
        }
    }
}
