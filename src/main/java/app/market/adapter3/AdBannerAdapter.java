/*
 * Shows advertisement banners as a horizontal row of image cards in a RecyclerView adapter. Sizes
 * are fixed once in the constructor from the screen width and a padding dimension, and each card's
 * view is inflated and sized in getItemViewHolder. The position type from getItemViewType (4 for
 * the first, 5 for the last, 3 otherwise) decides which cards keep their right padding. bindView
 * loads each item's image and routes taps to an optional BannerClickListener, which is read at tap
 * time, so it can be set or replaced after binding.
 */
package app.market.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.core.bean.AdItemBean;

import app.common.util.DeviceInfo2;
import app.common.util.DimenResources;
import app.image.load.ImageLoader;
import app.res2.LayoutRes;
import app.res2.ResourceIds;
import app.res2.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;

public class AdBannerAdapter extends AbstractRecyclerAdapter<AdItemBean> {
    /**
     * Used for inflation and device metrics; kept for the adapter's whole lifetime.
     */
    public Context context;
    /**
     * Pixel size of common_inner_padding, used both as left padding and as the amount cut from
     * each card's width.
     */
    public int padding;
    public int screenWidth;
    public int itemWidth;

    public void setClickListener(BannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public BannerClickListener clickListener;

    public interface BannerClickListener {
        void click(int position);
    }

    public AdBannerAdapter(Context context) {
        this.context = context;
        padding = context.getResources().getDimensionPixelSize(DimenResources.common_inner_padding);
        // Read once, so a later change in screen width is not picked up by this adapter.
        screenWidth = DeviceInfo2.getInstance(context).getScreenWidth();
        // For example, a 1080-pixel screen gives int(1080 * 0.95) = 1026.
        itemWidth = (int) (screenWidth * 0.95f);

    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AdBannerViewHolder) {
            AdBannerViewHolder viewHolder = (AdBannerViewHolder) holder;
            AdItemBean bannerBean = mList.get(position);
            // The placeholder image is shown when the image cannot be loaded.
            ImageLoader.loadImageWithEffects(bannerBean.imageUrl, AdBannerViewHolder.getBannerImage(viewHolder),
                    ResourceIds.ic_news_ad_default_bg);
            // The listener captures the position at bind time, so the tap reports the index the
            // card had when it was last bound.
            AdBannerViewHolder.getBannerImage((AdBannerViewHolder) holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getClickListener(AdBannerAdapter.this) != null) {
                        getClickListener(AdBannerAdapter.this).click(position);
                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.find_item_pager_survey, parent, false);
        // 仅最后一项（类型 5）保留右侧 padding
        view.setPadding(padding, 0, viewType == 5 ? padding :
                (viewType == 4 ? 0 : 0), 0);
        // With more than one banner the card is narrower than the screen, so the next card peeks
        // in. For example, with screenWidth 1080, itemWidth 1026 and padding 30, several items
        // give 996 pixels and a single item gives 1050.
        view.getLayoutParams().width = (getListSize() > 1 ? itemWidth : screenWidth) - padding;//banner需要从距离边沿计算padding
        // The height is derived from the final width through scaleValue with 3.3 and 1, so it
        // follows the width chosen above.
        view.getLayoutParams().height = DeviceInfo2.getInstance(context).scaleValue(3.3f, 1f, view.getLayoutParams().width);
        return new AdBannerViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // A one-item list gets type 4 because position 0 is checked first, so that item has no
        // right padding.
        if (position == 0) {
            return 4;
        } else if (position == getListSize() - 1) {
            return 5;
        }
        return 3;
    }

    public static class AdBannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView bannerImage;

        public AdBannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = (ImageView) itemView.findViewById(ViewIds.bannerImage);
        }

        public static ImageView getBannerImage(AdBannerViewHolder adBannerViewHolder) {
            return adBannerViewHolder.bannerImage;
        }
    }

    /**
     * Returns the current field value, so it may be null until setClickListener is called.
     */
    public static BannerClickListener getClickListener(AdBannerAdapter adBannerAdapter) {
        return adBannerAdapter.clickListener;
    }
}
