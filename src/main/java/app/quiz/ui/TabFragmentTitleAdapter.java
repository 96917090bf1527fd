/*
 * Serves a list of fragments to a ViewPager and supplies each tab's title from a parallel titles
 * list.
 */
package app.quiz.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentTitleAdapter extends FragmentPagerAdapter {
    public List<String> titles;
    public List<Fragment> fragments;

    public TabFragmentTitleAdapter(FragmentManager fm, List<Fragment> list, List<String> titleList){
        super(fm);
        fragments = list;
        titles = titleList;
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
        // A fragment not in the list yields -1, PagerAdapter.POSITION_UNCHANGED, so the pager
        // keeps it on notifyDataSetChanged.
        return fragments != null ? fragments.indexOf(object) : -1;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed by the same positions as fragments, so it needs at least as many
        // entries; when titles is null, PagerAdapter's default title, null, is used.
        return titles != null ? titles.get(position) : super.getPageTitle(position);
    }
}
