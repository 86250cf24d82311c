/*
 * Supplies hot-subject cards to a RecyclerView through the hooks of AbstractRecyclerAdapter:
 * getItemViewHolder builds card holders, and getCustomFooterViewHolder builds the load-more
 * footer, which hasCustomFooter switches on. bindView first sets the horizontal padding from the
 * position in the list, then fills texts, text colours and the image from the bean and wires
 * clicks to the listener. Sizes come from the constructor (screen width, a card width of 90% of
 * it, and 10dp and 15dp margins). The holder constructor also records the card height that the
 * footer reuses.
 */
package app.market.adapter3;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.template.bean.HotSubjectItemBean;

import app.color.ThemeColors;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.common.util.DensityUtils;
import app.common.util.DeviceInfo2;
import app.common.util.ImageLoaderHolder;
import app.lib.stock.frame.core.widget.recycler.holder.LoadMoreViewHolder;
import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.quote.display.StockUtils2;

public class HotSubjectAdapter extends AbstractRecyclerAdapter<HotSubjectItemBean> {

    private int itemWidth;
    /**
     * Set only when a HotSubjectViewHolder is constructed; until then it keeps the int default of
     * zero, which is the height a footer built earlier would get.
     */
    private int itemHeight;
    private Context context;
    private OnItemClickListener clickListener;
    private int marginSmall;
    private int marginLarge;

    private int screenWidth;

    public HotSubjectAdapter(Context context) {
        this.context = context;
        marginSmall = DensityUtils.dpToPx(context, 10);
        marginLarge = DensityUtils.dpToPx(context, 15);
        screenWidth = DeviceInfo2.getInstance(context).getScreenWidth();
        // For example, a 1080px screen gives cards 972px wide.
        itemWidth = (int) (screenWidth * 0.9f);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, final int position) {

        // Padding rules with 3 items: position 0 gets 15dp on the left, position 1 gets 10dp on
        // the left, and position 2 gets 10dp left and 15dp right. A lone item gets 15dp on both
        // sides. Positions at or past getListSize() (the footer) keep their padding unchanged.
        if (position == 0) {
            if (getListSize() == 1) {
                viewHolder.itemView.setPadding(marginLarge, 0, marginLarge, 0);
            } else {
                viewHolder.itemView.setPadding(marginLarge, 0, 0, 0);
            }
        } else {
            if (position == getListSize() - 1) {
                viewHolder.itemView.setPadding(marginSmall, 0, marginLarge, 0);
            } else if (position < getListSize() - 1) {
                viewHolder.itemView.setPadding(marginSmall, 0, 0, 0);
            }
        }

        if (viewHolder instanceof HotSubjectViewHolder) {
            // Grey is the default colour passed in when the rise/fall lookup does not give a
            // colour of its own.
            int greyColor = ThemeColors.getColor(context, ColorRes2.textColorSubLight);

            // Only card holders reach this point, so position falls within the list here.
            HotSubjectItemBean item = getList().get(position);
            if (item == null) {
                return;
            }
            HotSubjectViewHolder hotSubjectViewHolder = (HotSubjectViewHolder) viewHolder;

            hotSubjectViewHolder.title12.setText(item.getT12_text());
            hotSubjectViewHolder.title13.setText(item.getT13_text());
            hotSubjectViewHolder.title21.setText(item.getT2_text());
            hotSubjectViewHolder.title31.setText(item.getT31_text());
            hotSubjectViewHolder.title32.setText(item.getT32_text());
            hotSubjectViewHolder.title33.setText(item.getT33_text());

            // title31 is coloured from the bean's own value, while title32 and title33 pass the
            // fixed values 1.0 and -1.0, so their colours do not depend on the bean.
            hotSubjectViewHolder.title31.setTextColor(StockUtils2.getRiseFallColorOrDefault(context, item.getT31Text(), greyColor));
            hotSubjectViewHolder.title32.setTextColor(StockUtils2.getRiseFallColorOrDefault(context, 1.0, greyColor));
            hotSubjectViewHolder.title33.setTextColor(StockUtils2.getRiseFallColorOrDefault(context, -1.0, greyColor));

            ImageLoaderHolder.loadImage(item.getI11_url(), hotSubjectViewHolder.imageView11);

            hotSubjectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // clickListener is used without a null check, so setOnSubjectClickListener must
                    // be called before any click arrives.
                    clickListener.click(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder getCustomFooterViewHolder(ViewGroup parent) {
        // The footer shares the card height and shrinks its label to 10sp.
        View view = LayoutInflater.from(context).inflate(LayoutRes.horizontal_pull_load_more_item, parent, false);
        LoadMoreViewHolder loadMoreViewHolder = new LoadMoreViewHolder(context, view, itemHeight);
        loadMoreViewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        return loadMoreViewHolder;
    }

    @Override
    public boolean hasCustomFooter() {
        // Always true, so a footer follows the cards in every list, including an empty one.
        return true;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.item_hot_subject, parent, false);
        return new HotSubjectViewHolder(view);
    }


    public void setOnSubjectClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class HotSubjectViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView11;
        private TextView title12;
        private TextView title13;
        private TextView title21;
        private TextView title31;
        private TextView title32;
        private TextView title33;
        private View itemView;

        public HotSubjectViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // a single item takes the full screen width
            if (getListSize() == 1) {
                this.itemView.getLayoutParams().width = screenWidth;
            } else {
                this.itemView.getLayoutParams().width = itemWidth;
            }
            // Cards are fixed at 100dp tall, and this height is copied into itemHeight for the
            // footer to reuse.
            this.itemView.getLayoutParams().height = DensityUtils.dpToPx(context, 100);
            itemHeight = itemView.getLayoutParams().height;
            imageView11 = itemView.findViewById(ViewIds.iv_item_hot_subject_11);
            title12 = itemView.findViewById(ViewIds.tv_item_hot_subject_12);
            title13 = itemView.findViewById(ViewIds.tv_item_hot_subject_13);
            title21 = itemView.findViewById(ViewIds.tv_item_hot_subject_21);
            title31 = itemView.findViewById(ViewIds.tv_item_hot_subject_31);
            title32 = itemView.findViewById(ViewIds.tv_item_hot_subject_32);
            title33 = itemView.findViewById(ViewIds.tv_item_hot_subject_33);
        }
    }

    public interface OnItemClickListener {

        void click(int position);
    }
}
