/*
 * Binds USMarketEtfSubBean items into rows for a RecyclerView list, with a loading footer and no
 * header or item animation. getItemViewHolder builds a SubItemHolder, and bindView passes only
 * those holders to bindSubItem. bindSubItem fills the code, name, change, price and market-value
 * texts. It also wires a row tap that opens the stock page as a fund by its uniqueCode.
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

import app.ui.recycler.AbstractRecyclerAdapter;
import app.res.config.Constants.StockCategory;
import app.common.util.TextFormat;
import app.jump2.StockJumpManager;
import app.quote.display.StockUtils2;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import com.jd.jr.stock.market.quotes.bean.USMarketEtfSubBean;

public class USEtfSubListAdapter extends AbstractRecyclerAdapter<USMarketEtfSubBean.Item> {

    public Context context;

    public USEtfSubListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the root layout params from XML are not
        // applied. SubItemHolder sets its own params for that reason.
        View subItemView = LayoutInflater.from(context).inflate(LayoutRes.etf_list_sub_item, null);
        SubItemHolder subItemHolder = new SubItemHolder(subItemView);
        return subItemHolder;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        // The footer from hasFooterLoading also reaches bindView, and its holder is not a
        // SubItemHolder. The instanceof check keeps it out of bindSubItem.
        if (holder instanceof SubItemHolder) {
            final SubItemHolder subItemHolder = (SubItemHolder) holder;
            bindSubItem(subItemHolder, position);
        }
    }

    @Override
    public Animator[] getAnimators(View view) {
        // An empty array means rows appear with no entry animation.
        return new Animator[0];
    }

    @Override
    public boolean hasHeader() {
        return false;
    }

    @Override
    public boolean hasFooterLoading() {
        return true;
    }

    /**
     * position must index getList(). The change colour comes from the numeric changeRange, while
     * the shown text comes from the preformatted changeRangeStr, so the two fields must agree in
     * sign.
     */
    public final void bindSubItem(SubItemHolder subItemHolder, int position) {
        final USMarketEtfSubBean.Item item = (USMarketEtfSubBean.Item) getList().get(
                position);
        subItemHolder.tagView.setText(item.code);
        subItemHolder.nameView.setText(item.name);
        // 设置涨跌幅
        int changeColor = StockUtils2.getDefaultPriceColor(context,
                TextFormat.parseFloatSafe(item.changeRange));
        subItemHolder.changeRangeView.setTextColor(changeColor);
        subItemHolder.changeRangeView.setText(item.changeRangeStr);
        // 设置价格
        subItemHolder.priceView.setText(item.currentStr);
        // 设置市值
        subItemHolder.totalView.setText(item.marketCaptilization);
        // Each bind sets a new listener in place of the old one. A recycled row therefore opens
        // the item it is currently bound to.
        subItemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page opens with uniqueCode under the FUND category, not with the code shown
                // in tagView.
                StockJumpManager.getInstance().openStock(context, 0,
                        StockCategory.FUND.getValue(), item.uniqueCode);
            }
        });
    }

    /**
     * Holds the row's views, looked up once per inflated row so binding does not repeat
     * findViewById.
     */
    public class SubItemHolder extends RecyclerView.ViewHolder {

        public TextView tagView;
        public TextView nameView;
        public TextView changeRangeView;
        public TextView priceView;
        public TextView totalView;
        public LinearLayout itemLayout;

        public SubItemHolder(View itemView) {
            super(itemView);
            // Restores full width and content height, which were lost by inflating without a
            // parent.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // itemLayout is the row's tap target in bindSubItem.
            itemLayout = (LinearLayout) itemView.findViewById(ViewIds.etf_list_sub_item);
            RelativeLayout nameLayout = (RelativeLayout) itemView
                    .findViewById(ViewIds.rl_etf_name_layout);
            tagView = (TextView) itemView.findViewById(ViewIds.tv_etf_tag);
            nameView = (TextView) itemView.findViewById(ViewIds.tv_etf_name);
            changeRangeView = (TextView) itemView.findViewById(ViewIds.tv_etf_change_range);
            priceView = (TextView) itemView.findViewById(ViewIds.tv_etf_price);
            totalView = (TextView) itemView.findViewById(ViewIds.tv_etf_total);
        }
    }
}
