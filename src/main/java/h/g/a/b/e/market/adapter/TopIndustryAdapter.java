/*
 * Lists top industry sectors. Each row shows the sector name, its leading stock and its change
 * range as a colored percentage. bindView reads MarketMainBean.DataEntity items from the adapter's
 * list, and tapping a row opens the plate page for that item's uniqueCode in the CN region. The
 * list offers no loading footer and no item animators.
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

import app.res.config.Constants;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.ui.recycler.PlaceholderViewHolder;
import app.common.util.DensityUtils;
import app.common.util.TextFormat;
import app.quote.display.StockUtils2;
import app.jump2.StockJumpManager;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import com.jd.jr.stock.core.bean.MarketMainBean;

public class TopIndustryAdapter extends AbstractRecyclerAdapter<MarketMainBean.DataEntity> {

    public Context context;
    public int listType;

    public TopIndustryAdapter(Context context, int listType) {
        this.context = context;
        this.listType = listType;
    }

    @Override
    public boolean hasFooterLoading() {
        return false;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopIndustryViewHolder) {
            TopIndustryViewHolder itemHolder = (TopIndustryViewHolder) holder;
            final MarketMainBean.DataEntity item = getList().get(position);

            itemHolder.nameText.setText(item.name);
            itemHolder.ledText.setText(item.topStock);

            // changeRange is read as a fraction: the color is chosen from its sign before scaling,
            // then it is multiplied by 100 and formatted with two decimals, so "0.0123" becomes
            // 1.23.
            double rate = TextFormat.parseDoubleSafe(item.changeRange);
            StockUtils2.setTextRiseFallColor(context, itemHolder.rateText, rate);
            rate *= 100;
            String content = TextFormat.formatStringPercent(rate + "", 2, true, "0.00%");
            itemHolder.rateText.setText(content);

            itemHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the page with the other list type: a listType of 1 passes 2, and any
                    // other value passes 1.
                    int listType = TopIndustryAdapter.this.listType == 1 ? 2 : 1;
                    StockJumpManager.getInstance().openStockWithParams(context, 0, Constants.MarketRegion.CN.getValue(),
                            Constants.StockCategory.PLATE.getValue(), item.uniqueCode, listType);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the full width and 50 dp height are set here by hand.
        View view = LayoutInflater.from(context).inflate(LayoutRes.market_change_top_industry_list_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 50));
        view.setLayoutParams(params);
        return new TopIndustryViewHolder(view);
    }

    @Override
    public Animator[] getAnimators(View view) {
        // Returns no animators, so items are shown without animation.
        return new Animator[0];
    }

    public class TopIndustryViewHolder extends PlaceholderViewHolder {

        public LinearLayout container;
        public TextView nameText;
        public TextView rateText;
        public TextView ledText;

        public TopIndustryViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(ViewIds.tv_market_change_top_industry_item_name);
            rateText = itemView.findViewById(ViewIds.tv_market_change_top_industry_item_rate);
            ledText = itemView.findViewById(ViewIds.tv_market_change_top_industry_item_led);
            container = itemView.findViewById(ViewIds.ll_market_change_top_industry_item);
        }
    }
}
