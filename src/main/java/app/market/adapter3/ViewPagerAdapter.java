package app.market.adapter3;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are prebuilt views, and each view is itself the page object. That is why isViewFromObject
 * compares identity.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views;
    /**
     * This must hold a title for every page position that gets requested, because getPageTitle
     * indexes it directly.
     */
    public List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // This removes the same view that instantiateItem added, so that view can be added again
        // later. A page dropped from the list is removed by its object, as its position may be gone.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A page no longer in the list is removed from the pager on notifyDataSetChanged.
        int position = views == null ? -1 : views.indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }


}
