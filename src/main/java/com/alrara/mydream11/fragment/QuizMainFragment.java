/*
 * Hosts a tab strip and a view pager for quiz screens, builds the pager's pages and titles once,
 * and links the tabs to the pager. initView must run initPager before initTabs, because
 * setupWithViewPager rebuilds the tabs from the adapter that initPager sets. The selected tab
 * index is kept in currentTab, and refresh uses it to forward the refresh to the matching child
 * page. onStart calls that refresh on every start after the first, but only while the fragment is
 * visible. The tab strip and its divider are hidden once setup is done.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;

import app.quiz.ui.TabFragmentTitleAdapter;
import app.base.BaseFragment2;

import java.util.ArrayList;
import java.util.List;

public class QuizMainFragment extends BaseFragment2 {
    public static String TAG = QuizMainFragment.class.getSimpleName();

    @BindView(R.id.tl_tab)
    public TabLayout tl_tab;
    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.divider)
    public View divider;
    @BindString(R.string.tab_battles)
    public String tab_battles;
    @BindString(R.string.tab_tournaments)
    public String tab_tournaments;
    public TabFragmentTitleAdapter pagerAdapter;
    public List<String> tabTitles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public int currentTab;
    public Handler handler = new Handler();
    public boolean isFirstStart = true;

    public QuizTypeFragment quizTypeFragment;
    public QuizFragment quizFragment;

    private void initTabs() {
        // Tabs are added only while the strip is empty, so running initView again does not double
        // them.
        if (tl_tab.getTabCount() == 0 ) {
            tl_tab.addTab(tl_tab.newTab().setText(tab_tournaments));
            tl_tab.addTab(tl_tab.newTab().setText(tab_battles));
        }

        tl_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the strip's selected position, not the passed tab, for refresh to use.
                currentTab = tl_tab.getSelectedTabPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Links the strip to the pager, so tab titles come from the adapter's title list that
        // initPager built.
        tl_tab.setupWithViewPager(vp);
    }

    private void initPager() {
        // Titles and pages are filled only while the lists are empty, so running initView again
        // keeps the existing child fragment; a new adapter is still built each time over the same
        // lists.
        if (tabTitles.size() == 0) {
            tabTitles.add(tab_tournaments);
            tabTitles.add(tab_battles);
        }
        if (fragments.size() == 0) {
            quizTypeFragment = new QuizTypeFragment();
            fragments.add(quizTypeFragment);
        }
        pagerAdapter = new TabFragmentTitleAdapter(getChildFragmentManager(), fragments, tabTitles);
        vp.setAdapter(pagerAdapter);
        // Keeps every page alive off screen; with one page this sets a limit of 1.
        vp.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_quiz;
    }

    @Override
    public void refresh() {
        super.refresh();
        // Forwards the refresh to the child page held for the current tab index; any other index
        // gets only the base refresh.
        switch (currentTab) {
            case 0:
                quizTypeFragment.refresh();
                break;
            case 1:
                quizFragment.refresh();
                break;
        }
    }

    @Override
    public void initView() {
        initPager();
        initTabs();

        // The strip and divider are hidden after setup, so the pager shows without visible tabs.
        tl_tab.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isFirstStart) {
            // Refresh when the fragment is started again.
            if (!isHidden()) {
                refresh();
            }
        }

        // Cleared after the first onStart in every case, so only later starts can reach refresh.
        isFirstStart = false;
    }
}
