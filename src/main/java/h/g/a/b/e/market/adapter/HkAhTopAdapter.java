/*
 * Renders dual-listed stocks, each row showing one company's A-share and Hong Kong prices, their
 * daily changes and a premium rate. getItemViewHolder inflates a fixed-height row into
 * HkAhViewHolder. bindView formats the HKAhBean at that position, colours each market's price and
 * change views from that market's change value, and stores the row position as a tag on the row
 * container. Taps are not handled here: a single listener supplied through setClickListener is
 * shared by every row, so it must use the position tag to know which item was hit. getAnimators
 * returns an empty array.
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

import com.jd.jr.stock.market.quotes.bean.HKAhBean;

import app.quote.display.StockUtils2;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.ui.recycler.PlaceholderViewHolder;
import app.common.util.DensityUtils;
import app.common.util.TextFormat;
import app.resources.LayoutRes;
import app.resources.ViewIds;

public class HkAhTopAdapter extends AbstractRecyclerAdapter<HKAhBean> {

    /**
     * Shared by every row's container; set it before rows are bound, since bindView only attaches
     * whatever value this field holds at that moment.
     */
    public View.OnClickListener clickListener;

    public Context context;

    public HkAhTopAdapter(Context context) {
        this.context = context;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean hasFooterLoading() {
        return false;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HkAhViewHolder) {
            HkAhViewHolder viewHolder = (HkAhViewHolder) holder;
            HKAhBean bean = getList().get(position);

            HkAhViewHolder.getName(viewHolder).setText(bean.cnName);
            // The code view shows only the Hong Kong code.
            HkAhViewHolder.getCode(viewHolder).setText(bean.hkCode);

            // The A-share price uses two decimals, with "0.00" passed as the fallback text.
            HkAhViewHolder.getAPrice(viewHolder).setText(TextFormat.formatDecimalOr(bean.cnCurrent, 2, "0.00"));
            // One parsed change value sets the colour of both the A price view and the A change
            // view.
            double changeA = TextFormat.parseDoubleSafe(bean.cnChangeRange);
            StockUtils2.setTextRiseFallColor(context, HkAhViewHolder.getAPrice(viewHolder), changeA);
            StockUtils2.setTextRiseFallColor(context, HkAhViewHolder.getAChange(viewHolder), changeA);
            // The change range is treated as a fraction and scaled to percent: 0.0123 becomes
            // about 1.23, which is then formatted to two decimals with "0.00%" as the fallback.
            String computChangeA = String.valueOf(changeA * 100);
            computChangeA = TextFormat.formatStringPercent(computChangeA, 2, true, "0.00%");
            HkAhViewHolder.getAChange(viewHolder).setText(computChangeA);

            // Hong Kong prices use three decimals, with "0.000" as the fallback, one more decimal
            // than the A-share price.
            HkAhViewHolder.getHPrice(viewHolder).setText(TextFormat.formatDecimalOr(bean.hkCurrent, 3, "0.000"));
            double changeH = TextFormat.parseDoubleSafe(bean.hkChangeRange);
            StockUtils2.setTextRiseFallColor(context, HkAhViewHolder.getHPrice(viewHolder), changeH);
            StockUtils2.setTextRiseFallColor(context, HkAhViewHolder.getHChange(viewHolder), changeH);

            String computChangeH = String.valueOf(changeH * 100);
            computChangeH = TextFormat.formatStringPercent(computChangeH, 2, true, "0.00%");
            HkAhViewHolder.getHChange(viewHolder).setText(computChangeH);

            // Unlike the change ranges, the premium rate is not multiplied by 100: it is formatted
            // to two decimals and a "%" is appended, so a value of 12.5 ends in 12.50%.
            StockUtils2.setTextRiseFallColor(context, HkAhViewHolder.getRate(viewHolder), TextFormat.parseDoubleSafe(bean.premiumRate));
            HkAhViewHolder.getRate(viewHolder).setText(TextFormat.formatStringDecimal(bean.premiumRate, 2, true, "0.00") + "%");

            // The position is tagged again on every bind because recycled rows move to new
            // positions, and the shared listener needs the current one to tell rows apart.
            HkAhViewHolder.getIndustryContainer(viewHolder).setTag(ViewIds.position, position);
            HkAhViewHolder.getIndustryContainer(viewHolder).setOnClickListener(clickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the root layout parameters, so full width and a 50dp
        // height are set here, with dpToPx converting for screen density.
        View item = LayoutInflater.from(context).inflate(LayoutRes.hk_ah_top_list_item, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 50.0F));
        item.setLayoutParams(lp);
        HkAhViewHolder viewHolder = new HkAhViewHolder(item);
        return viewHolder;
    }

    @Override
    public Animator[] getAnimators(View view) {
        // An empty array, so this adapter supplies no animators for its rows.
        return new Animator[0];
    }

    public class HkAhViewHolder extends PlaceholderViewHolder {

        public TextView name;
        public TextView code;
        public TextView aPrice;
        public TextView aChange;
        public TextView hPrice;
        public TextView hChange;
        public TextView rate;

        public LinearLayout industryContainer;

        public HkAhViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(ViewIds.tv_item_name);
            code = itemView.findViewById(ViewIds.tv_code);
            aPrice = itemView.findViewById(ViewIds.tv_item_a_price);
            aChange = itemView.findViewById(ViewIds.tv_item_a_change);
            hPrice = itemView.findViewById(ViewIds.tv_item_h_price);
            hChange = itemView.findViewById(ViewIds.tv_item_h_change);
            rate = itemView.findViewById(ViewIds.tv_item_rate);
            industryContainer = itemView.findViewById(ViewIds.ll_market_change_top_industry_item);
        }

        public static TextView getName(HkAhViewHolder holder) {
            return holder.name;
        }

        public static TextView getCode(HkAhViewHolder holder) {
            return holder.code;
        }

        public static TextView getAPrice(HkAhViewHolder holder) {
            return holder.aPrice;
        }

        public static TextView getAChange(HkAhViewHolder holder) {
            return holder.aChange;
        }

        public static TextView getHPrice(HkAhViewHolder holder) {
            return holder.hPrice;
        }

        public static TextView getHChange(HkAhViewHolder holder) {
            return holder.hChange;
        }

        public static TextView getRate(HkAhViewHolder holder) {
            return holder.rate;
        }

        public static LinearLayout getIndustryContainer(HkAhViewHolder holder) {
            return holder.industryContainer;
        }
    }
}
