/*
 * Turns a list of MarginTradeItemBean rows into RecyclerView rows. Each row shows a name, code,
 * date and eight margin figures inside a horizontal scroll view. When a row holder is created, its
 * scroll view and shadow image are registered with the shared ScrollHelper, and every bind pushes
 * the helper's current offset back through onScrollChanged. bindView sends item holders to
 * bindItemView and empty-page holders to bindEmptyView. A touch listener on each row's scroll view
 * turns short taps into clicks and drives the container's pressed state.
 */
package h.g.a.b.e.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.recycler.AbstractRecyclerAdapter;
import app.stock.lib.common.base.widget.scroll.ScrollHelper;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import com.jd.jr.stock.frame.widget.ObserverView.ObserverHScrollView;
import com.jd.jr.stock.market.quotes.bean.MarginTradeItemBean;

public class MarginTradeAdapter2 extends AbstractRecyclerAdapter<MarginTradeItemBean> {

    public Context context;
    /**
     * Shared by every row holder: each one registers its scroll view and shadow with it, and each
     * bind reads its scroll offset. It must be non-null before the first holder is created.
     */
    public ScrollHelper callback2;

    public MarginTradeAdapter2(Context context, ScrollHelper callback) {
        this.context = context;
        this.callback2 = callback;
    }

    @Override
    public boolean hasEmptyView() {
        return false;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MarginTradeViewHolder) {
            bindItemView((MarginTradeViewHolder) holder, position);
        } else if (holder instanceof EmptyViewHolder) {
            bindEmptyView((EmptyViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.empty_page, parent, false);
        return new EmptyViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.margin_trade_detail_list_item, parent, false);
        return new MarginTradeViewHolder(view);
    }

    @Override
    public boolean hasFooterLoading() {
        // A loading footer is offered only while the list holds at least one item; with zero items
        // this returns false.
        return getListSize() != 0;
    }

    /**
     * Copies eleven string fields of the bean at position into the matching TextViews, so position
     * must lie inside mList.
     */
    public void bindItemView(MarginTradeViewHolder holder, int position) {
        holder.balanceR1R2Text.setText(mList.get(position).balanceR1R2);
        holder.balanceR1Text.setText(mList.get(position).balanceR1);
        holder.balanceR2Text.setText(mList.get(position).balanceR2);
        holder.backR1Text.setText(mList.get(position).backR1);
        holder.backR2Text.setText(mList.get(position).backR2);
        holder.buyR1Text.setText(mList.get(position).buyR1);
        holder.codeText.setText(mList.get(position).code);
        holder.nameText.setText(mList.get(position).name);
        holder.remainR2Text.setText(mList.get(position).remainR2);
        holder.dateText.setText(mList.get(position).tradeDate);
        holder.sellR2Text.setText(mList.get(position).sellR2);

        // Replays the helper's current horizontal offset, with zeros for the other arguments, so
        // the helper can apply the shared offset to this freshly bound, possibly recycled row.
        callback2.onScrollChanged(callback2.getScrollX(), 0, 0, 0);
    }

    public void bindEmptyView(MarginTradeAdapter2.EmptyViewHolder holder, int position) {
        // Replaces the layout params from inflation so the empty page fills the RecyclerView in
        // both directions.
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.itemView.setLayoutParams(p);

        // The message is a fixed string, and position is not used.
        holder.emptyText.setText("暂无融资融券信息");
    }

    /**
     * Holds one row's views. Constructing it registers the scroll view and shadow with callback2,
     * so each inflated row registers exactly once.
     */
    public class MarginTradeViewHolder extends RecyclerView.ViewHolder {

        public ObserverHScrollView scrollView;
        public LinearLayout container;
        public ImageView shadow;
        public TextView nameText;
        public TextView codeText;
        public TextView dateText;
        public TextView balanceR1R2Text;
        public TextView balanceR1Text;//融资余额
        public TextView buyR1Text;//融资买入
        public TextView backR1Text;//融资偿还
        public TextView balanceR2Text;//融券余额
        public TextView remainR2Text;
        public TextView sellR2Text;
        public TextView backR2Text;

        public MarginTradeViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
            bindClickListener();
        }

        public void findViews(View itemView) {
            scrollView = itemView.findViewById(ViewIds.ohv_margin_trade_event_item);
            // Hooks this row's scroll view to the shared helper, which is how its horizontal
            // position is kept in step with the other rows.
            scrollView.setScrollSynchronizer(callback2);

            container = itemView.findViewById(ViewIds.ll_margin_quotation_item);
            shadow = itemView.findViewById(ViewIds.iv_margin_trade_list_shadow);
            // Each created holder adds its shadow view to the helper; nothing here removes it
            // again.
            callback2.addShadowView(shadow);
            nameText = itemView.findViewById(ViewIds.tv_trade_list_item_name);
            codeText = itemView.findViewById(ViewIds.tv_trade_list_item_code);
            dateText = itemView.findViewById(ViewIds.tv_margin_header_item_datetime);
            balanceR1R2Text = itemView.findViewById(ViewIds.tv_margin_header_item_balance_r1r2);
            balanceR1Text = itemView.findViewById(ViewIds.tv_margin_header_item_balance_r1);
            buyR1Text = itemView.findViewById(ViewIds.tv_margin_header_item_buy_r1);
            backR1Text = itemView.findViewById(ViewIds.tv_margin_header_item_back_r1);
            balanceR2Text = itemView.findViewById(ViewIds.tv_margin_header_item_balance_r2);
            remainR2Text = itemView.findViewById(ViewIds.tv_margin_header_item_remain_r2);
            sellR2Text = itemView.findViewById(ViewIds.tv_margin_header_item_sell_r2);
            backR2Text = itemView.findViewById(ViewIds.tv_margin_header_item_back_r2);

        }

        public void bindClickListener() {
            MarginTradeAdapter2.MarginTradeViewHolder.ItemClickListener listener = new MarginTradeAdapter2.MarginTradeViewHolder.ItemClickListener();
            // The scroll view takes touches that would otherwise reach the container, so a tap is
            // detected here by hand. A release within 10 px of the down point counts as
            // a click. For example, a down at x=100 and an up at 108 gives 8 and clicks, while an
            // up at 112 does not.
            scrollView.setOnTouchListener(new View.OnTouchListener() {

                private float downX;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Only the down x is kept, because the release is judged by horizontal
                            // movement alone.
                            downX = event.getX();
                            event.getY();
                            // Shows the container as pressed while the finger is down, since the
                            // events arrive at the scroll view instead.
                            container.setPressed(true);
                            break;
                        case MotionEvent.ACTION_UP:
                        // Up and cancel both clear the pressed state, but only an up can count as
                        // a click.
                        case MotionEvent.ACTION_CANCEL:
                            // 横向移动不足10像素才算点击
                            if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(downX - event.getX()) < 10) {
                                listener.onClick(v);
                            }
                            container.setPressed(false);
                            break;
                    }
                    // Returning false leaves the event with the scroll view, so dragging still
                    // scrolls the row.
                    return false;
                }
            });
            // A direct click on the container goes to the same listener as a tap detected on the
            // scroll view.
            container.setOnClickListener(listener);
        }


        public class ItemClickListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                MarginTradeItemBean stockBean = (MarginTradeItemBean) v.getTag();
            }
        }


    }

    /**
     * Keeps only the empty page's text view, which bindEmptyView fills.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public TextView emptyText;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
        }

        public void findViews(View itemView) {
            ImageView emptyImage = itemView.findViewById(ViewIds.empty_iv);
            emptyText = itemView.findViewById(ViewIds.empty_tv);
        }

    }

}
