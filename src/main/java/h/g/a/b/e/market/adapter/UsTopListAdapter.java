/*
 * Shows a top list of stocks or funds, one row per item with name, code, price and a change column
 * that switches between percentage change and absolute change. Tapping the change column flips the
 * adapter-wide changeMode, redraws every row when sortOrder is 1 or 2, and passes the new mode to
 * the OnSortChangeListener. Tapping elsewhere on the row opens the quote page for the item's
 * unique code. The pageType given to the constructor picks the stock or fund category on open, and
 * only the stock path sends a click report using pageName. No header or loading footer is used.
 */
package h.g.a.b.e.market.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.market.detail.us.bean.USMarketStockChangeTopListBean;

import app.color.ThemeColors;
import app.common.util.DensityUtils;
import app.common.util.TextFormat;
import app.jump2.StockJumpManager;
import app.quote.display.StockUtils2;
import app.res.config.Constants;
import app.resources.ChartResDimens;
import app.resources.Drawable2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.analytics.StatisticsTracker;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.ui.recycler.PlaceholderViewHolder;

public class UsTopListAdapter extends AbstractRecyclerAdapter<USMarketStockChangeTopListBean.Item> {

    /**
     * Compared with pageType on every row tap; any other value is handled as a fund.
     */
    public static String TYPE_STOCK = "1";
    public static String TYPE_FUND = "2";
    public OnSortChangeListener sortListener;
    public Context context;
    /**
     * Only values 1 and 2 let a change-mode toggle trigger a full redraw; it is set from outside
     * through setSortOrder.
     */
    public int sortOrder = 1;
    /**
     * Shared by every row, so one toggle changes the column for the whole list once it is redrawn.
     */
    public int changeMode = 0; //0--涨跌幅，1--涨跌额
    public String pageType;
    public String pageName;

    public UsTopListAdapter(Context context, OnSortChangeListener listener, String type) {
        pageType = type;
        this.context = context;
        sortListener = listener;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public boolean hasHeader() {
        return false;
    }

    @Override
    public boolean hasFooterLoading() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.market_single_stock_item, null);
        // Each row gets a fixed height of 50dp converted to pixels, replacing the layout
        // parameters lost by inflating without a parent.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 50.0F)));
        return new StockViewHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StockViewHolder) {
            bindItem((StockViewHolder) holder, position);
        }
    }

    public final void bindItem(StockViewHolder holder, int position) {
        final USMarketStockChangeTopListBean.Item item = getList().get(position);
        holder.getNameView().setText(item.name);
        holder.getCodeView().setText(item.exchCode);
        String price;
        // Empty or null price text shows "- -" instead of a blank cell.
        if (TextUtils.isEmpty(item.currentStr)) {
            price = "- -";
        } else {
            price = item.currentStr;
        }
        holder.getPriceView().setText(price);
        String change = item.change;
        String changeStr = item.changeStr;
        String changeRange = item.changeRange;
        String changeRangeStr = item.changeRangeStr;
        String state = item.state;
        String stateStr = item.stateStr;

        // Both numbers go through parseDoubleSafe; in either mode the text color follows the
        // absolute change, not the percentage.
        double changeNum = TextFormat.parseDoubleSafe(change);
        double changeRangeNum = TextFormat.parseDoubleSafe(changeRange);

        if (changeMode == 0) {//涨跌幅
            // The stored ratio is scaled to a percent before formatting, so 0.0235 becomes 2.35
            // and is shown to two decimals, with "0.00%" as the fallback.
            holder.getChangeRateView().setText(TextFormat.formatPercentRounded(changeRangeNum * 100, 2, true, "0.00%"));
            holder.getChangeRateView().setTextColor(StockUtils2.getRiseFallColor(context, changeNum));
        } else {//涨跌额
            holder.getChangeRateView().setText(TextFormat.formatDecimalRounded(changeNum, 2, true, "0.00"));
            holder.getChangeRateView().setTextColor(StockUtils2.getRiseFallColor(context, changeNum));
        }

        holder.getChangeRateView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between 0 and 1; any other stored value becomes 1.
                if (changeMode == 1) {
                    changeMode = 0;
                } else {
                    changeMode = 1;
                }
                // With any other sortOrder the rows are not redrawn here, but the listener is
                // still notified of the new mode.
                if (sortOrder == 1 || sortOrder == 2) {
                    notifyDataSetChanged();
                }
                //通知监听者当前的显示模式
                sortListener.onSortChanged(changeMode);
            }
        });


        holder.getItemLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (item == null) return;
                if (TYPE_STOCK.equals(pageType)) {
                    StockJumpManager.getInstance().openStock(context, 0, Constants.StockCategory.BASE.getValue(), item.uniqueCode);

                    StatisticsTracker tracker = new StatisticsTracker();
                    tracker.setMatId("排行榜", pageName);
                    tracker.setSkuId(item.uniqueCode);
                    tracker.reportClick("gousranklist", "jdgp_market_uslist_stockclick");

                } else {
                    StockJumpManager.getInstance().openStock(context, 0, Constants.StockCategory.FUND.getValue(), item.uniqueCode);
                }


            }
        });


    }

    /**
     * Static, so it holds no reference to the adapter; all binding happens in bindItem.
     */
    public static class StockViewHolder extends PlaceholderViewHolder {
        public TextView nameView;
        public TextView codeView;
        public TextView priceView; //最新价
        public TextView changeRateView; //涨幅
        public RelativeLayout itemLayout; //item

        public StockViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(ViewIds.tv_market_single_stock_item_name);
            codeView = (TextView) view.findViewById(ViewIds.tv_market_single_stock_item_code);
            priceView = (TextView) view.findViewById(ViewIds.tv_market_single_stock_item_price);
            changeRateView = (TextView) view.findViewById(ViewIds.tv_market_single_stock_item_change_rate);
            itemLayout = (RelativeLayout) view.findViewById(ViewIds.rl_market_single_stock_item);

            Drawable drawable = ThemeColors.getDrawable(view.getContext(), Drawable2.self_select_us_stock_sign_bg);
            // setCompoundDrawables draws nothing without bounds, so the drawable is given its
            // intrinsic size before it is placed left of the code text, with a dimension resource
            // as the gap.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            codeView.setCompoundDrawables(drawable, null, null, null);
            codeView.setCompoundDrawablePadding(view.getContext().getResources().getDimensionPixelSize(ChartResDimens.market_drawable_left_padding));
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getCodeView() {
            return codeView;
        }

        public RelativeLayout getItemLayout() {
            return itemLayout;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public TextView getChangeRateView() {
            return changeRateView;
        }

    }

    /**
     * Receives the change mode after every toggle: 0 for percentage change, 1 for absolute change.
     */
    public interface OnSortChangeListener {
        void onSortChanged(int changeMode);
    }
}
