package app.common.core.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of pages, with the tab titles in the same order.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {

    public List<? extends Fragment> fragments;
    public String[] titles;

    public FragmentTabAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        this(fm, fragments, null);
    }

    public FragmentTabAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles (or with fewer titles than pages) the tab keeps no text.
        if (titles != null && position < titles.length) {
            return titles[position];
        }
        return null;
    }
}
