/*
 * Shows a Hong Kong ranking list in which each row gives a stock's name, code, price and
 * percentage change, and opens that stock's quote page when tapped. getItemViewHolder inflates a
 * fixed-height row into HkChangeViewHolder. bindView formats the result at that position and
 * attaches a click listener. The listener opens the quote page for the stock's uniqueCode and
 * reports the tap together with the rank title the adapter was built with. The static getContext
 * and getRankTitle accessors are how the listener reaches those adapter fields.
 */
package h.g.a.b.e.market.adapter;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.market.quotes.bean.HKMarketChangeBean;

import app.stock.analytics.StatisticsTracker;
import app.quote.display.StockUtils2;
import app.jump2.StockJumpManager;
import app.res.config.Constants.StockCategory;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.ui.recycler.PlaceholderViewHolder;
import app.common.util.DensityUtils;
import app.common.util.TextFormat;
import app.resources.LayoutRes;
import app.resources.ViewIds;

public class HkChangeTopAdapter extends AbstractRecyclerAdapter<HKMarketChangeBean.DataBean.Result> {

    public Context context;
    /**
     * Title of the ranking being shown; it is sent with every click report.
     */
    public String rankTitle;

    public HkChangeTopAdapter(Context context, String rankTitle) {
        this.context = context;
        this.rankTitle = rankTitle;
    }

    public static Context getContext(HkChangeTopAdapter adapter) {
        return adapter.context;
    }

    public static String getRankTitle(HkChangeTopAdapter adapter) {
        return adapter.rankTitle;
    }

    @Override
    public boolean hasFooterLoading() {
        return false;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HkChangeViewHolder) {
            HkChangeViewHolder viewHolder = (HkChangeViewHolder) holder;
            final HKMarketChangeBean.DataBean.Result result = getList().get(position);

            HkChangeViewHolder.getName(viewHolder).setText(result.name);
            HkChangeViewHolder.getCode(viewHolder).setText(result.code);

            // The price is parsed and turned back into a string before formatting, so it is shown
            // with three decimals and "0.000" as the fallback.
            double pricehk = TextFormat.parseDoubleSafe(result.current);
            HkChangeViewHolder.getPrice(viewHolder).setText(TextFormat.formatDecimalOr(String.valueOf(pricehk), 3, "0.000"));

            // Only the change view is coloured; the price view keeps its layout colour.
            double change = TextFormat.parseDoubleSafe(result.changeRange);
            StockUtils2.setTextRiseFallColor(context, HkChangeViewHolder.getChange(viewHolder), change);

            // The range is a fraction: -0.045 becomes about -4.5, which is then formatted to two
            // decimals as a percent, with "0.00%" as the fallback.
            String computChange = String.valueOf(change * 100);
            computChange = TextFormat.formatStringPercent(computChange, 2, true, "0.00%");
            HkChangeViewHolder.getChange(viewHolder).setText(computChange);

            // A new listener is set on every bind, so a recycled row opens the stock it currently
            // shows.
            HkChangeViewHolder.getContainer(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(result == null){
                        return;
                    }
                    // Reads the context through the static accessor; it is the same object the
                    // constructor stored.
                    Context context = getContext(HkChangeTopAdapter.this);
                    String uniqueCode = result.uniqueCode;
                    //跳转股票对应的报价页
                    StockJumpManager.getInstance().openStock(context, 0, StockCategory.BASE.getValue(), uniqueCode);
                    //点击统计
                    StatisticsTracker statisticTracker = new StatisticsTracker();
                    // The tap is reported under the fixed label "排行榜" paired with this adapter's
                    // rank title, with the stock's uniqueCode as the SKU id.
                    statisticTracker.setMatId("排行榜", getRankTitle(HkChangeTopAdapter.this));
                    statisticTracker.setSkuId(uniqueCode);
                    statisticTracker.reportClick("hk_rank", "jdgp_market_hklist_stockclick");
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(LayoutRes.hk_change_top_list_item, null);
        // Rows are full width and a fixed 50dp high, replacing the layout parameters lost by
        // inflating without a parent.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 50.0F));
        item.setLayoutParams(lp);
        HkChangeViewHolder viewHolder = new HkChangeViewHolder(item);
        return viewHolder;
    }

    @Override
    public Animator[] getAnimators(View view) {
        // Returns no animators for rows.
        return new Animator[0];
    }

    public class HkChangeViewHolder extends PlaceholderViewHolder {

        public TextView name;
        public TextView code;
        public TextView price;
        public TextView change;
        public LinearLayout container;

        public HkChangeViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(ViewIds.tv_item_name);
            code = itemView.findViewById(ViewIds.tv_item_code);
            price = itemView.findViewById(ViewIds.tv_item_price);
            change = itemView.findViewById(ViewIds.tv_item_change);
            container = itemView.findViewById(ViewIds.ll_market_change_top_industry_item);
        }

        public static TextView getName(HkChangeViewHolder holder) {
            return holder.name;
        }

        public static TextView getCode(HkChangeViewHolder holder) {
            return holder.code;
        }

        public static TextView getPrice(HkChangeViewHolder holder) {
            return holder.price;
        }

        public static TextView getChange(HkChangeViewHolder holder) {
            return holder.change;
        }

        public static LinearLayout getContainer(HkChangeViewHolder holder) {
            return holder.container;
        }
    }
}
