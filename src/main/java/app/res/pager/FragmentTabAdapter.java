/*
 * Serves a list of fragments, one page each, with optional titles, to a FragmentPagerAdapter, and
 * records which fragment the pager last made primary. Both lists are stored by reference, so
 * changes the caller makes show through.
 */
package app.res.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    public Fragment currentFragment;

    public List<Fragment> fragments;
    public List<String> titles;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list or an out-of-range position returns null instead of throwing.
        return fragments != null && position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle = "";
        // Gives an empty title when titles is null, empty, or too short; for example, three
        // fragments with two titles give "" at position 2.
        if (titles != null && titles.size() > 0 && position < titles.size()) {
            pageTitle = titles.get(position);
        }
        return pageTitle;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Only a Fragment replaces currentFragment; any other object leaves the previous one, and
        // super still runs.
        if (currentFragment != object) {
            if (object instanceof Fragment) {
                currentFragment = (Fragment) object;
            }
        }
        super.setPrimaryItem(container, position, object);
    }
}
