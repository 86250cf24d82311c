/*
 * Feeds a view pager from a list of PageTab entries, returning each tab's prebuilt fragment and
 * title by position. It also keeps in currentFragment the fragment the pager last made primary, so
 * callers can reach the visible page.
 */
package h.g.a.b.e.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Tab 适配器
 */

public class TabPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<PageTab> items;
    public Fragment currentFragment;

    public TabPagerAdapter(FragmentManager fm, ArrayList<PageTab> items){
        super(fm);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (currentFragment != object && object instanceof Fragment) { //fragment就是instantiateItem返回的东西
            // Updated only when a different Fragment becomes primary, while the superclass call
            // below still runs every time.
            currentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }
}
