/*
 * Binds a BannerDataBean section into a ConvenientBanner carousel and routes taps on its pages to
 * screens chosen by each item's link type. onBindViewHolder stores the item list in the shared
 * banners field and passes it to bindBanners. bindBanners styles the carousel, hands it
 * holderFactory and a click listener, and clips it to rounded corners. holderFactory makes a
 * BannerPageHolder for each page, which shows the cover image and, for some link types, a title
 * strip. A tap goes through the listener from clickListener, which points banners at the tapped
 * carousel's list before a(int) reads the item by position.
 */
package app.home.binder;

import android.content.Context;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jd.jt2.R;
import com.jd.jt2.app.activities.ObleRaActivity;
import com.jd.jt2.app.activities.NoActionBarWebContainer;
import com.jd.jt2.app.activities.WebContainer;
import com.jd.jt2.app.bean.BannerDataBean;

import h.b.a.f.a;
import h.b.a.g.b;
import app.util2.DensityUtils;
import app.util2.ImageLoader;
import app.util2.ListUtils;

import java.util.List;

import com.drakeet.multitype.ItemViewBinder;

public class BannerAdapter extends ItemViewBinder<BannerDataBean, BannerAdapter.BannerHolder> implements b {
    public Context context;
    /**
     * Holds the last bound list, shared by every holder. a(int) and onViewAttachedToWindow read it, so they see
     * whichever section was bound or clicked last.
     */
    public List<BannerDataBean.BannerData> banners;
    /**
     * a(View) builds the page holder and a() names its layout, big_carousel_img_item_vu;
     * bindBanners passes both to the carousel.
     */
    public a holderFactory = new a() {
        @Override
        public h.b.a.f.b a(View view) {
            return new BannerPageHolder(view);
        }

        @Override
        public int a() {
            return R.layout.big_carousel_img_item_vu;
        }
    };

    public BannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BannerHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The banner is null when the layout has no banner_top, so every call is guarded; d() is
        // called only when a() returns true, the same check the attach path makes before c().
        if (BannerHolder.getBanner(holder) != null) {
            if (BannerHolder.getBanner(holder).a()) {
                BannerHolder.getBanner(holder).d();
            }
        }
    }

    @NonNull
    @Override
    public BannerAdapter.BannerHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.banner_item, parent, false);
        return new BannerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BannerAdapter.BannerHolder holder, @NonNull final BannerDataBean bannerDataBean) {
        banners = bannerDataBean.getBannerList();
        bindBanners(holder, banners);
    }

    public void bindBanners(final BannerAdapter.BannerHolder holder, final List<BannerDataBean.BannerData> banners) {
        // When ListUtils reports the list empty, the carousel is left as it was, so a recycled
        // holder keeps its earlier pages.
        if (ListUtils.isEmpty(banners)) {
            return;
        }

        int padding = DensityUtils.dpToPx(context, 3.0f);
        int bottomPadding = DensityUtils.dpToPx(context, 6.0f);
        BannerHolder.getBanner(holder).a(ConvenientBanner.b.CENTER_HORIZONTAL, padding, padding, padding, bottomPadding);

        // 只有多项才支持滚动
        if (banners.size() > 1) {
            // Both branches install the same factory, list and listener. They differ only in the
            // boolean passed with the current item and to a(boolean), and indicator drawables are
            // set only for more than one item.
            ConvenientBanner banner = BannerHolder.getBanner(holder);
            banner.a(holderFactory, banners, padding);
            banner.a(clickListener(banners));

            int position = BannerHolder.getBanner(holder).getCurrentItem();
            banner.a(position, true);
            banner.a(new int[]{R.drawable.banner_indicator, R.drawable.banner_indicator_focused}, padding);
            banner.a(true);
        } else {
            ConvenientBanner banner = BannerHolder.getBanner(holder);
            banner.a(holderFactory, banners, padding);
            banner.a(clickListener(banners));

            int position = BannerHolder.getBanner(holder).getCurrentItem();
            banner.a(position, false);
            banner.a(false);
        }

        // The outline is computed from the view's current size with a 4 dp corner radius, and
        // setClipToOutline(true) clips the pages to it.
        BannerHolder.getBanner(holder).setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int radius = DensityUtils.dpToPx(context, 4.0f);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        BannerHolder.getBanner(holder).setClipToOutline(true);
    }

    /**
     * Each carousel gets its own listener that closes over the list it was bound with. Writing
     * that list back into banners before a(int) runs makes the tap index the right list, even if
     * another section was bound later.
     */
    private b clickListener(final List<BannerDataBean.BannerData> list) {
        return new b() {
            @Override
            public void a(int position) {
                banners = list;
                BannerAdapter.this.a(position);
            }
        };
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BannerAdapter.BannerHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The test reads the shared banners field, not this holder's list, so it reflects the
        // section bound or tapped last. With one item or none, c() is not called.
        if (BannerHolder.getBanner(holder) == null || ListUtils.isEmpty(banners) ||
                BannerHolder.getBanner(holder) == null || banners.size() <= 1) {
            return;
        }

        if (BannerHolder.getBanner(holder).a()) {
            BannerHolder.getBanner(holder).d();
        }
        BannerHolder.getBanner(holder).c();
    }

    @Override
    public void a(int position) {
        // position indexes banners directly, so it must fall within the list the tapped carousel's
        // listener just stored.
        BannerDataBean.BannerData data = banners.get(position);
        String positionText = "" + position;
        // Link types "1", "3" and "9" open info-detail and "7" opens flash-detail. "2" opens
        // ObleRaActivity in "live" mode when the training type is "1", else "vod". Any other type
        // opens the item's own URL in WebContainer with a Bundle. equals is called on
        // getLinkType(), so it must not be null.
        if (!data.getLinkType().equals("1") && !data.getLinkType().equals("3") && !data.getLinkType().equals("9")) {
            if (data.getLinkType().equals("7")) {
                String url = "html/info/flash-detail.html?infoId=" + data.getActicleId() + "&infoType="
                        + data.getLinkType();
                NoActionBarWebContainer.start(context, url);
            } else if (data.getLinkType().equals("2")) {
                String mode = "1".equals(data.getTrainingType()) ? "live" : "vod";
                ObleRaActivity.start(context, data.getActicleId(), mode);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("summary", data.getSummary());
                // The rotation id is stored under the key "isShare", so the page reading the
                // Bundle must look for it there.
                bundle.putString("isShare", data.getRotationId());
                String url = data.getUrl();
                WebContainer.launch(context, url, data.getTitle(), bundle);
            }
        } else {
            String url = "html/info/info-detail.html?infoId=" + data.getActicleId() + "&infoType=" + data.getLinkType();
            NoActionBarWebContainer.start(context, url);
        }
    }

    public static class BannerHolder extends RecyclerView.ViewHolder {
        public ConvenientBanner banner; //顶部广告栏

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner_top);
        }

        public static ConvenientBanner getBanner(BannerHolder holder) {
            return holder.banner;
        }
    }

    public class BannerPageHolder extends h.b.a.f.b<BannerDataBean.BannerData> {
        public ImageView imageView;
        public ConstraintLayout bottomLayout;
        public TextView bottomTitle;

        public BannerPageHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void a(View itemView) {
            imageView = itemView.findViewById(R.id.iv_banner);
            bottomLayout = itemView.findViewById(R.id.cl_bottom_bg);
            bottomTitle = itemView.findViewById(R.id.tv_bottom_bg);
        }

        @Override
        public void a(BannerDataBean.BannerData data) {
            if (null == data) {
                return;
            }

            // These are the same link types that a(int) sends to info-detail, so only those pages
            // show the title strip.
            if ("1".equals(data.getLinkType()) || "3".equals(data.getLinkType()) || "9".equals(data.getLinkType())) {
                bottomLayout.setVisibility(View.VISIBLE);
                bottomTitle.setText(data.getTitle());
            } else {
                bottomLayout.setVisibility(View.GONE);
            }

            if (null == imageView) {
                return;
            }

            // 显示图片的代码
            ImageLoader.loadImage(context, data.getCoverImgUrl(), imageView);
        }
    }
}
