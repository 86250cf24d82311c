/*
 * Makes a pager look endless by reporting Integer.MAX_VALUE pages and folding each position onto
 * an item index with modulo. A subclass must supply getItemCount and instantiateRotateItem,
 * because the base versions throw NullPointerException.
 */
package app.res.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class LoopPagerAdapter extends PagerAdapter implements RotateCounter {

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With zero items the modulo would divide by zero, so index 0 is requested instead.
        if (getItemCount() == 0) {
            return instantiateRotateItem(container, 0);
        }
        // For example, 3 items at position 7 give index 7 % 3 = 1.
        return instantiateRotateItem(container, position % getItemCount());
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes only Views; isViewFromObject expects each item to be its own view.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    // Meant to be overridden by subclasses
    public Object instantiateRotateItem(ViewGroup container, int position) {
        throw null;
    }

    // Meant to be overridden by subclasses
    @Override
    public int getItemCount() {
        throw null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }
}
