/*
 * Pager adapter that holds fragments and their titles in two parallel lists; addPage fills them
 * and clearPages empties them. getItem and getPageTitle read both lists with the same position, so
 * the lists must stay the same length, and addPage keeps them in step. Every item reports position
 * -2, so on notifyDataSetChanged the pager treats each page as removed and builds it again.
 */
package app.base.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 适用于Fragment页面
 * Description: 适用于Fragment页面
 */

public class PageAdapter extends FragmentStatePagerAdapter {

    public List<BaseFragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public PageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public List<BaseFragment> getFragments() {
        return fragments;
    }

    public void clearPages() {
        fragments.clear();
        titles.clear();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void addPage(BaseFragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // -2 is the value of POSITION_NONE; returning it for every object forces all pages to be
        // recreated after a data change.
        return -2;  //POSITION_NONE
    }
}
