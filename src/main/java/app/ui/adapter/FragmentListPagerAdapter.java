package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import e.i.a.g_2;
import e.i.a.j_2;

import java.util.List;

public class FragmentListPagerAdapter extends j_2 {

    /**
     * Held by reference, not copied, so the page count and page order follow this list.
     */
    public List<Fragment> fragments;

    public FragmentListPagerAdapter(@NonNull g_2 fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
