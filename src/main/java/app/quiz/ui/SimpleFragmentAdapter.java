/*
 * Serves a list of fragments to a ViewPager through FragmentPagerAdapter; a null list means no
 * pages.
 */
package app.quiz.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SimpleFragmentAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public SimpleFragmentAdapter(FragmentManager fm, List<Fragment> list){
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
        // A fragment missing from the list gives -1, which is PagerAdapter.POSITION_UNCHANGED, so
        // the pager keeps that page rather than removing it on notifyDataSetChanged.
        return fragments != null ? fragments.indexOf(object) : -1;
    }
}
