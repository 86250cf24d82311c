/*
 * Shows US ETF categories as a list with one header. The header holds a ViewPager built from
 * categories and topItems, and each following row holds up to two category cards. Each list
 * element is itself a list of categories, so the caller pairs the rows in advance. setCategories
 * stores data without refreshing, while setTopItems calls notifyDataSetChanged, so categories
 * should be set first for the header's pager to be built. The header holder stores its ViewPager
 * in the adapter-level viewPager field, which nextPage uses.
 */
package h.g.a.b.e.market.adapter;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.RequestOptions;
import com.jd.jr.stock.frame.widget.CustomPointIndicator;
import com.jd.jr.stock.market.quotes.bean.USEtfCategoryBean;
import com.jd.jr.stock.market.quotes.bean.USMarketEtfTopBean;
import com.jd.jr.stock.market.quotes.ui.activity.USMarketEtfListSubActivity;

import app.stock.analytics.StatisticsTracker;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.image.load.ImageLoader;
import app.resources.ChartResDimens;
import app.resources.Drawable2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import stock.ui.picker.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 美股ETF列表
 */
public class EtfListAdapter2 extends AbstractRecyclerAdapter<ArrayList<USEtfCategoryBean.FirstCategory>> {

    public Context context;
    /**
     * This field is set when the header holder is created and is read by bindHeader and nextPage.
     * It stays null until then.
     */
    public ViewPager viewPager;
    public List<USMarketEtfTopBean.Item> topItems;
    public List<USEtfCategoryBean.FirstCategory> categories;

    public EtfListAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Refreshes the whole list, which rebinds the header so the pager picks up the new items.
     */
    public void setTopItems(List<USMarketEtfTopBean.Item> topItems) {
        this.topItems = topItems;
        notifyDataSetChanged();
    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    @Override
    public boolean hasFooterLoading() {
        return false;
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    @Override
    public void bindView(final RecyclerView.ViewHolder viewHolder, int position) {

        // The holder's class decides the binding, and holders of any other type get no binding
        // here.
        if (viewHolder instanceof CategoryViewHolder) {
            bindCategoryRow((CategoryViewHolder) viewHolder, position);
        } else if (viewHolder instanceof HeaderViewHolder) {
            bindHeader((HeaderViewHolder) viewHolder);
        }
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parents) {
        // The header is inflated without a parent, so the layout's root params are dropped.
        // bindHeader sets match-width, wrap-height params for that reason.
        View headerView = LayoutInflater.from(context).inflate(LayoutRes.etf_list_main_header, null);
        return new HeaderViewHolder(headerView);
    }



    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout topLayout;
        public CustomPointIndicator indicator;
        public View itemView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            topLayout = (RelativeLayout) itemView.findViewById(ViewIds.rl_in_etf_top_layout);
            // Writes the adapter-level viewPager instead of a holder field, so a newly created
            // header replaces the pager that nextPage and bindHeader use.
            viewPager = (ViewPager) itemView.findViewById(ViewIds.vp_etf_category);
            indicator = (CustomPointIndicator) itemView.findViewById(ViewIds.in_etf_category);
            TextView title = (TextView) itemView.findViewById(ViewIds.tv_category_title);
        }
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parents, int viewType) {
        // The row is also inflated without a parent, so the holder constructor sets its layout
        // params.
        View view = LayoutInflater.from(context).inflate(LayoutRes.etf_list_main_item, null);
        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {


        public ImageView firstImage;
        public RelativeLayout firstLayout;
        public RelativeLayout secondLayout;
        public ImageView secondImage;
        public TextView firstName;
        public TextView firstDesc;
        public TextView secondName;
        public TextView secondDesc;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


            firstLayout = (RelativeLayout) itemView.findViewById(ViewIds.ll_etf_category_layout);
            firstImage = (ImageView) itemView.findViewById(ViewIds.etf_category_img);
            LinearLayout firstNameLayout = (LinearLayout) itemView.findViewById(ViewIds.ll_etf_catetory_name);
            firstName = (TextView) itemView.findViewById(ViewIds.tv_etf_category_name);
            firstDesc = (TextView) itemView.findViewById(ViewIds.tv_etf_category_content);

            secondLayout = (RelativeLayout) itemView.findViewById(ViewIds.ll_etf_category_layout2);
            secondImage = (ImageView) itemView.findViewById(ViewIds.etf_category_img2);
            LinearLayout secondNameLayout = (LinearLayout) itemView.findViewById(ViewIds.ll_etf_catetory_name2);
            secondName = (TextView) itemView.findViewById(ViewIds.tv_etf_category_name2);
            secondDesc = (TextView) itemView.findViewById(ViewIds.tv_etf_category_content2);
        }
    }

    public final void bindHeader(HeaderViewHolder viewHolder) {

        // The pager is built only when both lists are set; otherwise the top section is hidden. A
        // new pager adapter is created on every header bind, so the pages reflect the current
        // categories and topItems.
        if (categories != null && topItems != null) {
            viewHolder.topLayout.setVisibility(View.VISIBLE);
            viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            USEtfCategoryPagerAdapter pagerAdapter = new USEtfCategoryPagerAdapter(context, categories, topItems);
            viewPager.setAdapter(pagerAdapter);
            viewHolder.indicator.setViewPager(viewPager);
        } else {
            viewHolder.topLayout.setVisibility(View.GONE);
            viewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    // each row shows up to two categories
    public final void bindCategoryRow(CategoryViewHolder viewHolder, final int position) {
        // A one-entry pair fills the first card and hides the second. Entries past the second are
        // not shown.
        final List<USEtfCategoryBean.FirstCategory> categorys = getList().get(position);
        if (categorys.size() > 0) {
            viewHolder.firstLayout.setVisibility(View.VISIBLE);
            final USEtfCategoryBean.FirstCategory category = categorys.get(0);
            viewHolder.firstName.setText(category.name);
            viewHolder.firstDesc.setText(category.description);
            viewHolder.firstLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // openCategory receives a one-based overall index: row 0 gives 1 and 2, and
                    // row 3 gives 7 and 8.
                    openCategory(category, position * 2 + 1);
                }
            });
            // Each card image gets a rounded-corner transform using the radius from the corners
            // dimension, and Drawable2.ic_etf_category_bg is passed as the error image.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransform(
                    context.getResources().getDimensionPixelSize(ChartResDimens.common_rectangle_corners_radius)));
            ImageLoader.loadImageWithOptionsAndError(category.icon, viewHolder.firstImage, Drawable2.ic_etf_category_bg, options);
        }
        if (categorys.size() > 1) {
            viewHolder.secondLayout.setVisibility(View.VISIBLE);
            final USEtfCategoryBean.FirstCategory category = categorys.get(1);
            viewHolder.secondName.setText(category.name);
            viewHolder.secondDesc.setText(category.description);
            viewHolder.secondLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCategory(category, position * 2 + 2);
                }
            });
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransform(
                    context.getResources().getDimensionPixelSize(ChartResDimens.common_rectangle_corners_radius)));
            ImageLoader.loadImageWithOptionsAndError(category.icon, viewHolder.secondImage, Drawable2.ic_etf_category_bg, options);
        } else {
            // INVISIBLE rather than GONE keeps the empty card's space, so a lone first card keeps
            // its place in the row.
            viewHolder.secondLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does not refresh the list. The header picks these categories up on its next bind, for
     * example after setTopItems.
     */
    public void setCategories(List<USEtfCategoryBean.FirstCategory> categories) {
        this.categories = categories;
    }

    public void nextPage() {
        if (viewPager != null) {
            // Steps to the next page with animation. Nothing happens before a header holder has
            // set viewPager.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }
    }

    public final void openCategory(USEtfCategoryBean.FirstCategory category, int position) {
        // Opens the sub-list with the category's name and children, then records a click tagged
        // with the category's id and name.
        USMarketEtfListSubActivity.start(context, category.name, "", category.children);
        StatisticsTracker tracker = new StatisticsTracker();
        tracker.setSkuId(category.id);
        tracker.setMatId("etf", category.name);
        tracker.reportClick("gomoreetf", "jdgp_market_usetf_typeclick");
    }

    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[0];
    }
}
