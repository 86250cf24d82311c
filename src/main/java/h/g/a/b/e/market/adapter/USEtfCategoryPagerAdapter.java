/*
 * Builds the pages of a looping banner from a list of ETF top items. Each page shows an item's
 * image, name and description. Tapping the image looks for a secondary category whose key equals
 * the item's code and opens the sub-list screen for its first-level category. Every tap is then
 * reported with the page position. getItemCount sets the page count from the items list, and the
 * categories list is only read when a tap happens.
 */
package h.g.a.b.e.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.pager.LoopPagerAdapter;
import app.image.load.ImageLoader;
import app.stock.analytics.StatisticsTracker;
import app.resources.Drawable2;
import app.resources.LayoutRes;
import app.resources.ViewIds;

import com.jd.jr.stock.market.quotes.bean.USEtfCategoryBean;
import com.jd.jr.stock.market.quotes.bean.USMarketEtfTopBean;
import com.jd.jr.stock.market.quotes.ui.activity.USMarketEtfListSubActivity;

import java.util.List;

public class USEtfCategoryPagerAdapter extends LoopPagerAdapter {

    public List<USMarketEtfTopBean.Item> items;
    public Context context;
    public List<USEtfCategoryBean.FirstCategory> categories;

    public USEtfCategoryPagerAdapter(Context context,
                                     List<USEtfCategoryBean.FirstCategory> categories,
                                     List<USMarketEtfTopBean.Item> items) {
        this.context = context;
        this.items = items;
        this.categories = categories;
        // items.size() is called here, so a null items list fails at construction with a
        // NullPointerException.
        int size = items.size();
    }

    @Override
    public Object instantiateRotateItem(ViewGroup container, final int position) {
        View etfCategoryBannerView = LayoutInflater.from(context).inflate(
                LayoutRes.etf_pager_item, container, false);
        ImageView etfCategoryBannerIcon = (ImageView) etfCategoryBannerView.findViewById(
                ViewIds.iv_etf_category);
        TextView etfCategoryBannerName = (TextView) etfCategoryBannerView.findViewById(
                ViewIds.tv_etf_category_name);
        TextView etfCategoryBannerContent = (TextView) etfCategoryBannerView.findViewById(
                ViewIds.tv_etf_category_content);

        // position indexes items directly, so it must lie between 0 and getItemCount() - 1.
        final USMarketEtfTopBean.Item item = items.get(position);
        ImageLoader.loadImageWithEffects(item.imgUrl,
                etfCategoryBannerIcon, Drawable2.ic_version_ad_default);
        etfCategoryBannerName.setText(item.name);
        etfCategoryBannerContent.setText(item.discription);
        container.addView(etfCategoryBannerView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the image is clickable, not the whole page. The listener captures item and position
        // for this page.
        etfCategoryBannerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing stops the search at the first match. If a code matches keys under two
                // first-level categories, start is called once for each. If nothing matches, no
                // screen opens, but the click is still reported below.
                for (int i = 0; i < categories.size(); i++) {
                    final USEtfCategoryBean.FirstCategory category = categories.get(i);
                    List<USEtfCategoryBean.SecondaryCategory> subItems = category.children;
                    if (subItems != null) {
                        for (int j = 0; j < subItems.size(); j++) {
                            // The item and code checks skip pages whose data has no code, so such
                            // a tap only reports the click.
                            if (item != null && item.code != null
                                    && item.code.equals(subItems.get(j).key)) {
                                // Passes the whole children list of the matched first-level
                                // category, not just the matching entry.
                                USMarketEtfListSubActivity.start(context, category.name,
                                        item.name, category.children);
                            }
                        }
                    }
                }
                StatisticsTracker tracker = new StatisticsTracker();
                // The page position becomes the third id as a string; position 2 gives "2".
                tracker.setOrdId("","","" + position );
                tracker.reportClick("gomoreetf", "jdgp_market_usetf_bannerclick");
            }
        });
        return etfCategoryBannerView;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 pages.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }
}
