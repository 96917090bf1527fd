/*
 * Hosts three match-list pages (upcoming, live, completed) in a ViewPager joined to a tab strip,
 * wrapped in pull-to-refresh. initView registers this fragment on the event bus, then builds the
 * pager and then the tabs. A pull gesture and a changed BallPositionChangeEvent both end in
 * refreshData. That method reloads the three pages only when the sport position is 0, and
 * otherwise shows an empty message. Visibility changes of this fragment are passed on to the
 * upcoming page.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.event.BallPositionChangeEvent;

import app.base.BaseFragment2;
import app.quiz.ui.TabFragmentTitleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMatchesFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The tab listener keeps tabPosition current. ballPosition is the last sport position taken
     * from an event; it starts at 0, the only value that loads the pages.
     */
    public int tabPosition, ballPosition;

    @BindView(R.id.tl_tab)
    public TabLayout mTlTab;

    @BindView(R.id.vp)
    public ViewPager mVp;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindString(R.string.tab_upcoming)
    public String tabUpcoming;

    @BindString(R.string.tab_live)
    public String tabLive;

    @BindString(R.string.tab_completed)
    public String tabCompleted;

    @BindView(R.id.tv_empty)
    public TextView tv_empty;

    public List<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();

    public TabFragmentTitleAdapter pagerAdapter;

    public MyMatchesUpcomingFragment upcomingFragment;
    public MyMatchesLiveFragment liveFragment;
    public MyMatchesCompleteFragment completeFragment;

    private void initTabs() {
        if (mTlTab.getTabCount() == 0) {
            mTlTab.addTab(mTlTab.newTab().setText(tabUpcoming));
            mTlTab.addTab(mTlTab.newTab().setText(tabLive));
            mTlTab.addTab(mTlTab.newTab().setText(tabCompleted));
        }

        mTlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = mTlTab.getSelectedTabPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mTlTab.setupWithViewPager(mVp);
    }

    private void initViewPager() {
        if (tabTitles.size() == 0) {
            tabTitles.add(tabUpcoming);
            tabTitles.add(tabLive);
            tabTitles.add(tabCompleted);
        }

        // Pages are created only while the list is empty, so a repeated initView reuses the same
        // three instances that the three fields refer to.
        if (fragments.size() == 0) {
            upcomingFragment = new MyMatchesUpcomingFragment();
            liveFragment = new MyMatchesLiveFragment();
            completeFragment = new MyMatchesCompleteFragment();

            fragments.add(upcomingFragment);
            fragments.add(liveFragment);
            fragments.add(completeFragment);
        }

        pagerAdapter = new TabFragmentTitleAdapter(getChildFragmentManager(),
                fragments, tabTitles);
        mVp.setAdapter(pagerAdapter);
        // With three pages the limit is 3, so every page's fragment stays held while another page
        // is on screen.
        mVp.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mymatches;
    }

    @Override
    public void initView() {
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The pager gets its adapter before initTabs links the tab strip to it.
        initViewPager();
        initTabs();
    }

    @Override
    public void refreshData() {
        super.refreshData();

        // The spinner is started only if a pull gesture has not already started it; both branches
        // below stop it again before returning.
        if (mSwipeRefreshLayout!=null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        // For example, an event with position 2 hides the refresh area and shows tv_empty without
        // touching the pages.
        if (ballPosition == 0) {
            tv_empty.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            upcomingFragment.refreshData();
            liveFragment.refreshData();
            completeFragment.refreshData();
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeBallTypeEvent(BallPositionChangeEvent event){
        // Repeating the current position is ignored, and the handler runs on the main thread
        // because it changes views.
        if (ballPosition != event.position){
            ballPosition = event.position;
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initView; after this no sport-change events reach this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // The upcoming page counts as shown only if this fragment is visible and the pager is on
        // page 0. Being visible while on the live or completed page marks it hidden.
        if (isVisibleToUser && mVp.getCurrentItem() == 0) {
            upcomingFragment.setPageVisible(true);
            upcomingFragment.onPageShown();
        } else {
            upcomingFragment.setPageVisible(false);
            upcomingFragment.onPageHidden();
        }
    }
}
