/*
 * Serves fragments and tab titles from two parallel lists supplied by the caller. The page count
 * comes from titles, so fragments needs at least as many entries, in the same order.
 */
package app.market.adapter;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class StockPagerAdapter extends FragmentStatePagerAdapter {
    public List<String> titles;
    public List<Fragment> fragments;

    public StockPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragmentMap) {
        super(fm);
        this.titles = titles;
        this.fragments = fragmentMap;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
