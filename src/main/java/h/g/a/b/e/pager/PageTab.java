/*
 * Pairs a tab title with the fragment that TabPagerAdapter shows for that tab.
 */
package h.g.a.b.e.pager;

import androidx.fragment.app.Fragment;

/**
 * 页签
 */

public class PageTab {
    public String title;
    public Fragment fragment;

    public PageTab(String title, Fragment fragment){
        this.title = title;
        this.fragment = fragment;
    }
}
