package app.market.adapter;

import androidx.fragment.app.Fragment;

import e.i.a.g_2;
import e.i.a.k_2;

import java.util.List;

/**
 * titles and fragments are parallel lists kept by reference. The page count follows titles, so
 * fragments needs at least as many entries.
 */
public class StockPagerAdapter extends k_2 {
    public List<String> titles;
    public List<Fragment> fragments;

    public StockPagerAdapter(g_2 fm, List<String> titles, List<Fragment> fragmentMap) {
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
