/*
 * Hands a list of tab fragments to a ViewPager through FragmentPagerAdapter, reporting zero pages
 * when the list is null.
 */
package app.quiz.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> list){
        super(fm);
        fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments != null ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // indexOf returns -1 for an unknown fragment, which equals
        // PagerAdapter.POSITION_UNCHANGED, so the pager leaves that page in place on
        // notifyDataSetChanged.
        return fragments != null ? fragments.indexOf(object) : -1;
    }
}
