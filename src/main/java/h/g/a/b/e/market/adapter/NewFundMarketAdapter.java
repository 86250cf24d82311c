/*
 * Lists funds for a market page. Each row shows the short name, the code after its dash, a value
 * column and a colored percentage column, and a tap opens the fund's detail page and sends a click
 * report. bindView checks the position against getList(), stamps the bean with its position and
 * stores it as the row view's tag. The click listener is installed once per holder in its
 * constructor and reads that tag, so it acts on the bean last bound to the row. The constructor's
 * marketType and each bean's fundType decide which pair of values fills the center and right
 * columns.
 */
package h.g.a.b.e.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.market.quotes.bean.NewFundMarketBean;

import app.jump2.StockJumpManager;
import app.quote.display.StockUtils2;
import app.res.config.Constants;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.analytics.StatisticsTracker;
import app.common.util.StringUtils;
import app.common.util.TextFormat;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.ui.recycler.EmptyViewHolder;

public class NewFundMarketAdapter extends AbstractRecyclerAdapter<NewFundMarketBean> {
    public Context context;
    public String sourcePage;
    public String marketType;
    /**
     * Passed into the click report as part of the material id.
     */
    public String pageName;

    public NewFundMarketAdapter(Context context, String sourcePage, String marketType,String pageName) {
        this.context = context;
        this.sourcePage = sourcePage;
        this.marketType = marketType;
        this.pageName = pageName;
    }

    @Override
    public boolean hasFooterLoading() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        return new NewFundViewHolder(LayoutInflater.from(context).inflate(LayoutRes.new_fund_smarket_list_item, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent) {
        // emptyType is inherited; when it is unset the no-data variant is shown.
        EmptyNewView view = new EmptyNewView(parent.getContext(), true);
        if (emptyType == null) {
            view.setEmptyViewType(EmptyNewView.EmptyViewType.TAG_NO_DATA);
        } else {
            view.setEmptyViewType(emptyType);
        }
        return new EmptyViewHolder(view);
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewFundViewHolder) {
            NewFundViewHolder newFundViewHolder = (NewFundViewHolder) holder;
            // Skips positions beyond the list and null entries; such rows keep whatever a recycled
            // holder last showed.
            if (getList() != null && position < getList().size()) {
                NewFundMarketBean itemInfo = getList().get(position);
                if (itemInfo == null) return;
                // Writing the position into the bean lets the click listener report it from the
                // tag alone.
                itemInfo.position = position;
                holder.itemView.setTag(itemInfo);
                newFundViewHolder.getTopLeftValue().setText(itemInfo.fundSortName);
                if (!StringUtils.isBlank(itemInfo.fundCode)) {
                    // Only the part after the first dash is shown, so "A-123" becomes "123". With
                    // no dash, indexOf gives -1 and the whole code is kept.
                    newFundViewHolder.getBottomLeftValue().setText(itemInfo.fundCode.substring(itemInfo.fundCode.indexOf("-") + 1));
                } else {
                    newFundViewHolder.getBottomLeftValue().setText("");
                }
                // Market types "0" and "99", or an equity-type fund, show unit net value to four
                // decimals and a signed two-decimal change. All other rows show income per ten
                // thousand shares to four decimals and a four-decimal annualised yield.
                if ("0".equals(marketType) || "99".equals(marketType) || Constants.StockCategory.FUND_EQUITY.getValue().equals(itemInfo.fundType)) {//单位净值及涨跌幅
                    newFundViewHolder.getCenterValue().setText(TextFormat
                            .formatDecimalOr(itemInfo.unitNetValue, 4, "--"));
                    //净值涨跌幅保留两位小数
                    double rate = TextFormat.parseDoubleSafe(itemInfo.rate);
                    newFundViewHolder.getRightValue().setText(TextFormat.formatPercentSigned(rate, 2, true));
                    newFundViewHolder.getRightValue().setTextColor(StockUtils2.getRiseFallColor(context, rate));
                } else {//万份收益及七日年化
                    newFundViewHolder.getCenterValue().setText(TextFormat.formatDecimalOr(itemInfo.revenuePerMillion, 4, "--"));
                    // The color follows the parsed yield, the same rule used for the net value
                    // change above.
                    double annualYielded = TextFormat.parseDoubleSafe(itemInfo.annualYielded);
                    newFundViewHolder.getRightValue().setText(TextFormat.formatPercentSigned(annualYielded, 4, false));
                    newFundViewHolder.getRightValue().setTextColor(StockUtils2.getRiseFallColor(context, annualYielded));
                }
            }

        }
    }


    public class NewFundViewHolder extends RecyclerView.ViewHolder {
        public TextView topLeftValue;
        public TextView bottomLeftValue;
        public TextView centerValue;
        public TextView rightValue;

        public NewFundViewHolder(View view) {
            super(view);
            topLeftValue = view.findViewById(ViewIds.tv_left_top_value);
            bottomLeftValue = view.findViewById(ViewIds.tv_left_bottom_value);
            centerValue = view.findViewById(ViewIds.tv_center_value);
            rightValue = view.findViewById(ViewIds.tv_right_value);

            // Set once per holder rather than per bind; a missing tag makes the tap do nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewFundMarketBean item = (NewFundMarketBean) view.getTag();
                    if (item == null) return;
                    StockJumpManager.openStockDetailByCode(context,item.fundCode);
                    StatisticsTracker tracker = new StatisticsTracker();
                    tracker.setSkuId(item.fundCode);
                    // The bean's stored position is reported as the third part of the order id,
                    // next to the fund code as sku and pageName in the material id.
                    tracker.setOrdId("","",item.position+"");
                    tracker.setMatId("",pageName);
                    tracker.reportClick("fund_market", "jdgp_market_fund_fundmallswitchror");
                }
            });
        }

        public TextView getTopLeftValue() {
            return topLeftValue;
        }

        public TextView getBottomLeftValue() {
            return bottomLeftValue;
        }

        public TextView getCenterValue() {
            return centerValue;
        }

        public TextView getRightValue() {
            return rightValue;
        }
    }

}
