/*
 * Feeds a RecyclerView with strategy cards followed by one load-more footer. setData stores the
 * list, and getItemCount and getItemViewType make the last position the footer (type 0) and every
 * earlier position a card (type 1). onCreateViewHolder picks the holder by that type.
 * onBindViewHolder fills a card's texts and icon from its bean, shows the first and end spacer
 * views, and sends container clicks to the listener. Card width is worked out once in the
 * constructor and applied in each card holder.
 */
package app.market.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.template.bean.ElementStrategyItemBean;

import app.common.util.DensityUtils;
import app.common.util.DeviceInfo2;
import app.common.util.StringUtils;
import app.common.util.ImageLoaderHolder;
import app.lib.stock.frame.core.widget.recycler.holder.LoadMoreViewHolder;
import app.res2.LayoutRes;
import app.res2.ViewIds;

import java.util.List;

public class ElementStrategyAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Stays null until setData is called; while null, getItemCount returns 0, so not even the
     * footer is shown.
     */
    private List<ElementStrategyItemBean> items;
    private LayoutInflater inflater;
    private OnItemClickListener clickListener;
    /**
     * Pixel width given to every card container; it is fixed at construction, so a later change in
     * screen width is not picked up.
     */
    private int itemWidth;

    public ElementStrategyAdapter(Context context) {
        this.context = context;
        // Width example: a 1080px screen at density 3 gives margin 30, so itemWidth is (1080 - 90)
        // / 2.5 = 396.
        int margin = DensityUtils.dpToPx(context, 10);
        // two and a half cards fit on screen
        itemWidth = (int) ((DeviceInfo2.getInstance(context).getScreenWidth() - 3 * margin) / 2.5f);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // one extra slot for the "load more" footer
        return items != null ? items.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 items the count is 5, so position 4 is the footer (type 0) and positions 0 to 3
        // are cards (type 1).
        return position == getItemCount() - 1 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ElementStrategyViewHolder) {

            // Card positions run from 0 to items.size() - 1, because the footer position gets a
            // LoadMoreViewHolder and skips this branch.
            final ElementStrategyItemBean item = items.get(position);
            if (item == null) {
                return;
            }
            ElementStrategyViewHolder viewHolder = (ElementStrategyViewHolder) holder;
            viewHolder.itemView.setTag(item);

            viewHolder.title11.setText(item.getT11_text());
            String iconUrl = item.getI21_url();
            if (!StringUtils.isBlank(iconUrl)) {
                ImageLoaderHolder.loadImage(iconUrl, viewHolder.icon21);
            }
            viewHolder.text22.setText(item.getT22_text());

            viewHolder.text31.setText(item.getT31_text());
            viewHolder.text32.setText(item.getT32_text());

            viewHolder.text41.setText(item.getT41_text());

            viewHolder.text51.setText(item.getT51_text());
            viewHolder.text52.setText(item.getT52_text());

            // getItemCount() - 2 is the last card, since the footer takes the final slot. Both
            // spacer views are set on every bind because a recycled holder may still show the
            // state from its previous position.
            if (position == getItemCount() - 2) {
                viewHolder.endView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.endView.setVisibility(View.GONE);
            }
            if (position == 0) {
                viewHolder.firstView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.firstView.setVisibility(View.GONE);
            }
            // A new listener is attached on each bind and reports the position this holder was
            // bound with. Clicks on a bean with a blank id, or made before a listener is set, do
            // nothing.
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!StringUtils.isBlank(item.getId())) {
                        if (clickListener != null) {
                            clickListener.click(position);
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutRes.element_strategy_card, parent, false);
        if (viewType == 0) {
            View footerView = LayoutInflater.from(context).inflate(LayoutRes.horizontal_pull_load_more_item, parent, false);
            // The footer is given a fixed height of 180dp.
            int itemHeight = DensityUtils.dpToPx(context, 180);
            return new LoadMoreViewHolder(context, footerView, itemHeight);
        } else {
            return new ElementStrategyViewHolder(view);
        }
    }

    /**
     * Only the list reference is stored; the adapter is not told to refresh here, so the caller
     * must notify it afterwards.
     */
    public void setData(List<ElementStrategyItemBean> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public class ElementStrategyViewHolder extends RecyclerView.ViewHolder {

        private View container, endView, firstView;
        private TextView title11;
        private ImageView icon21;
        private TextView text22, text31, text32, text41, text51, text52;

        public ElementStrategyViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ViewIds.ll_element_strategy);
            // Writing the layout params directly works because the holder is built before the view
            // is first laid out.
            container.getLayoutParams().width = itemWidth;
            endView = itemView.findViewById(ViewIds.v_end_id);
            firstView = itemView.findViewById(ViewIds.v_first_id);
            title11 = itemView.findViewById(ViewIds.tv_element_strategy_11);
            icon21 = itemView.findViewById(ViewIds.iv_element_strategy_21);
            text22 = itemView.findViewById(ViewIds.tv_element_strategy_22);
            text31 = itemView.findViewById(ViewIds.tv_element_strategy_31);
            text32 = itemView.findViewById(ViewIds.tv_element_strategy_32);
            text41 = itemView.findViewById(ViewIds.tv_element_strategy_41);
            text51 = itemView.findViewById(ViewIds.tv_element_strategy_51);
            text52 = itemView.findViewById(ViewIds.tv_element_strategy_52);
        }
    }

    public interface OnItemClickListener {

        void click(int position);
    }
}
