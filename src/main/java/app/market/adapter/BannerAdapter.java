/*
 * Supplies pages for a looping image banner: each page inflates a full-size layout, loads its ad's
 * image with a default placeholder, and on tap opens the ad's jump info through Router. The ad
 * list and context are set in the constructor and read whenever a page is created.
 */
package app.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jd.jr.stock.core.bean.AdItemBean;

import java.util.List;

import app.image.load.ImageLoader;
import app.res.pager.LoopPagerAdapter;
import app.resources.Drawable2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import h.g.a.b.b.router.Router;

public class BannerAdapter extends LoopPagerAdapter {

    /**
     * Held by reference, not copied, and may be null; getItemCount treats null as an empty list.
     */
    public List<AdItemBean> ads;
    public Context context;

    public BannerAdapter(Context context, List<AdItemBean> items) {
        this.context = context;
        this.ads = items;
    }

    @Override
    public int getItemCount() {
        if (ads != null) {
            return ads.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object instantiateRotateItem(ViewGroup container, int position) {
        // Inflated without attaching, then given match-parent params so the page fills the pager
        // whatever params the layout root declares.
        View layout = LayoutInflater.from(context).inflate(LayoutRes.layout_img_banner_pager_item, container, false);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        // position indexes ads directly, so it must lie in 0..ads.size()-1.
        final AdItemBean item = ads.get(position);
        ImageView imageView = (ImageView) layout.findViewById(ViewIds.iv_img_banner_item);
        ImageLoader.loadImageWithEffects(item.imageUrl, imageView, Drawable2.ic_version_ad_default_dis);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ads without jumpInfo do nothing on tap; otherwise jumpInfo is passed to Router
                // as its toString form.
                if (item != null && item.jumpInfo != null) {
                    Router.open(context, item.jumpInfo.toString());
                }
            }
        });
        // The page is attached here and the same view is returned as the page's object.
        container.addView(layout);
        return layout;
    }

    @Override
    public int getCount() {
        // with more than one ad the count is made near-endless so the banner loops
        return ads.size() <= 1 ? ads.size() : Integer.MAX_VALUE;
    }
}
