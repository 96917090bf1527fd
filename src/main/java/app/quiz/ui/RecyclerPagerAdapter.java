/*
 * Feeds a ViewPager with ready-made RecyclerView pages. instantiateItem adds the page to the
 * container and returns that same view as its key, and isViewFromObject matches view and key by
 * identity.
 */
package app.quiz.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class RecyclerPagerAdapter extends PagerAdapter {
    public List<RecyclerView> pages;

    public RecyclerPagerAdapter(List<RecyclerView> pages){
        // Keeps the list reference as given, so later changes to the list show up only after
        // notifyDataSetChanged.
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // every page in the list is counted
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the page on destroy lets the pager add it again later, since a view can have
        // only one parent.
        container.removeView(pages.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }
}
