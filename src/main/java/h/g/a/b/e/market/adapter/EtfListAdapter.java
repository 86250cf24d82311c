/*
 * Shows a list of fund rows, each with code, name, change range, price and market value text, and
 * opens the fund's quote page when a row is tapped. The base recycler adapter gets item holders
 * from getItemViewHolder. bindView sends each EtfViewHolder to bindItem, which reads the item at
 * that position from getList(). The holder looks up its child views once in its constructor, so
 * binding only sets text, color and the click listener. No header is used, while a loading footer
 * and an empty view are enabled.
 */
package h.g.a.b.e.market.adapter;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.market.quotes.bean.USFilterEtfBean;

import app.common.util.TextFormat;
import app.jump2.StockJumpManager;
import app.quote.display.StockUtils2;
import app.res.config.Constants;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;

public class EtfListAdapter extends AbstractRecyclerAdapter<USFilterEtfBean.Item> {
    /**
     * Used both to inflate row layouts and to open the quote page from a tapped row.
     */
    public Context context;

    public EtfListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasHeader() {
        return false;
    }

    @Override
    public boolean hasFooterLoading() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout parameters declared on the XML root, which
        // is why EtfViewHolder assigns match-parent width and wrap-content height right after.
        View view = LayoutInflater.from(context).inflate(LayoutRes.etf_list_sub_item, null);
        EtfViewHolder viewHolder = new EtfViewHolder(view);
        return viewHolder;
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EtfViewHolder) {
            bindItem((EtfViewHolder) holder, position);
        }
    }

    @Override
    public Animator[] getAnimators(View view) {
        // No animators are supplied for rows.
        return new Animator[0];
    }

    public final void bindItem(EtfViewHolder holder, int position) {
        final USFilterEtfBean.Item item = getList().get(position);
        holder.getTagView().setText(item.code);
        holder.getNameView().setText(item.name);
        // The color follows the numeric change range, parsed with a safe float parser, while the
        // text shown comes from the separately formatted changeRangeStr.
        int changeRangeColor = StockUtils2.getDefaultPriceColor(context, TextFormat.parseFloatSafe(item.changeRange));
        holder.getChangeRangeView().setTextColor(changeRangeColor);
        holder.getChangeRangeView().setText(item.changeRangeStr);
        holder.getPriceView().setText(item.currentStr);
        holder.getTotalView().setText(item.marketCaptilization);
        // A new listener is set on every bind so that it captures the item for the current
        // position rather than the one a recycled row showed before.
        holder.getRootLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StockJumpManager.getInstance().openStock(context, 0, Constants.StockCategory.FUND.getValue(), item.uniqueCode);
            }
        });
    }

    public class EtfViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public TextView tagView;
        public TextView nameView;
        public TextView changeRangeView;
        public TextView priceView;
        public TextView totalView;

        public EtfViewHolder(View view) {
            super(view);
            // Sets the row size, since the view arrives from an inflate call without a parent.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rootLayout = (LinearLayout) view.findViewById(ViewIds.etf_list_sub_item);
            RelativeLayout nameLayout = (RelativeLayout) view.findViewById(ViewIds.rl_etf_name_layout);
            tagView = (TextView) view.findViewById(ViewIds.tv_etf_tag);
            nameView = (TextView) view.findViewById(ViewIds.tv_etf_name);
            changeRangeView = (TextView) view.findViewById(ViewIds.tv_etf_change_range);
            priceView = (TextView) view.findViewById(ViewIds.tv_etf_price);
            totalView = (TextView) view.findViewById(ViewIds.tv_etf_total);
        }

        public TextView getTagView() {
            return tagView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getChangeRangeView() {
            return changeRangeView;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public TextView getTotalView() {
            return totalView;
        }

        public LinearLayout getRootLayout() {
            return rootLayout;
        }
    }
}
