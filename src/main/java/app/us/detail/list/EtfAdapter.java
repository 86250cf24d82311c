/*
 * Binds a RecyclerView list of same-category ETFs. Each row shows name, code, price and a change
 * rate whose background and text follow the parsed up level. A tap opens the ETF's detail as a
 * fund and records a click. Click reports need the detail state of the page's own stock, looked up
 * through the host Activity, so context must be an Activity.
 */
package app.us.detail.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.market.detail.us.bean.USStockETFSameCategoryBean;

import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.detail.tabs.DetailTabManager;
import app.jump2.StockJumpManager;
import app.quote.display.StockUtils2;
import app.res.config.Constants.StockCategory;
import app.resources.Drawable2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.analytics.StatisticsTracker;
import app.ui.recycler.AbstractRecyclerAdapter;
import detail.state.DetailState;
import stock.detail.track.StockDetailTrack;

public class EtfAdapter extends AbstractRecyclerAdapter<USStockETFSameCategoryBean.DataBean> {

    public Context context;

    /**
     * Code of the stock whose page hosts this list. It is used only to look up the tracking state,
     * not to identify the tapped ETF.
     */
    public String stockCode;

    /**
     * Sent as the material name in click reports.
     */
    public String sourceName;

    public EtfAdapter(Context context, String stockCode, String sourceName) {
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
        if (viewHolder instanceof EtfViewHolder) {

            EtfViewHolder holder = (EtfViewHolder) viewHolder;
            final EtfAdapter.EtfViewHolder itemHolder = holder;
            final USStockETFSameCategoryBean.DataBean item = getList().get(position);

            // A blank up level is treated as 0; any other text goes through parseDoubleSafe.
            String level = item.getUpLevel();
            double upLevel;
            if (StringUtils.isBlank(level)) {
                upLevel = 0;
            } else {
                upLevel = TextFormat.parseDoubleSafe(level);
            }

            //背景设置
            StockUtils2.setChangeBackground(context, itemHolder.getChangeRateView(), upLevel);

            // The change text is the up level times 100, rounded to two places with "0.00" as
            // fallback, plus a percent sign. For example, "0.0123" becomes 1.23 and shows as
            // "1.23%".
            String upMsg = TextFormat.formatRoundedWith(TextFormat.parseDoubleSafe(item.getUpLevel()) * 100, 2, "0.00") + "%";
            StockUtils2.bindChangeRatio(context, itemHolder.getChangeRateView(), item.getState(), upLevel, upMsg, item.getStateStr());
            //股票名称赋值
            itemHolder.getNameView().setText(item.getName());
            //代码赋值
            itemHolder.getCodeView().setText(item.getCode());
            //设置现价
            itemHolder.getPriceView().setText(TextFormat.formatFixed(item.getCurrent(), 2));

            // Every row gets the same sign icon, whatever the item.
            itemHolder.getIconView().setImageResource(Drawable2.self_select_us_stock_sign_bg);

            // The listener is replaced on each bind, so a recycled row opens the item it now
            // shows. Category FUND and the item's unique code choose the detail screen, and the
            // same code is reported as the sku.
            itemHolder.getItemLayout().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (item != null) {
                        StockJumpManager.getInstance().openStock(context, 0, StockCategory.FUND.getValue(), item.getUniqueCode());
                        reportClick(item.getUniqueCode());
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params.
        View view = LayoutInflater.from(context).inflate(LayoutRes.us_stock_list_item, parent, false);
        return new EtfViewHolder(view);
    }

    /**
     * Casts context to Activity, so any other Context throws ClassCastException. When no
     * DetailState exists for stockCode, nothing is reported. Otherwise the stock type comes from
     * the state's market and owner code.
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

    public class EtfViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemLayout;

        //股票名字
        public TextView nameView;

        //股票代码
        public TextView codeView;

        //股票价格
        public TextView priceView;

        //盈亏
        public TextView changeRateView;

        //icon
        public ImageView iconView;

        public EtfViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(ViewIds.tv_us_stock_list_item_name);
            codeView = (TextView) itemView.findViewById(ViewIds.tv_us_stock_list_item_code);
            priceView = (TextView) itemView.findViewById(ViewIds.tv_us_stock_list_item_price);
            changeRateView = (TextView) itemView.findViewById(ViewIds.tv_us_stock_list_item_change_rate);
            iconView = (ImageView) itemView.findViewById(ViewIds.iv_us_stock_list_item_style);
            itemLayout = (RelativeLayout) itemView.findViewById(ViewIds.rl_us_stock_list_item);
            // The holder is stored as the row's tag, so code holding only the view can get it
            // back.
            itemView.setTag(this);
        }

        public TextView getChangeRateView() {
            return changeRateView;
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

        public ImageView getIconView() {
            return iconView;
        }

        public RelativeLayout getItemLayout() {
            return itemLayout;
        }
    }
}
