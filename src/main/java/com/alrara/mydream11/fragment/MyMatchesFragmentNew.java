/*
 * Shows the same three match pages as MyMatchesFragment, plus a sport tab strip and a background
 * image. The chosen sport is shared through MainActivity's selected-ball value. refreshData first
 * aligns ballPosition with that value and may select a sport tab instead of refreshing. The sport
 * tab listener writes the position back to MainActivity, restyles the tabs, refreshes and changes
 * the background. initView builds the pager, the page tabs and then the sport tabs, in that order.
 * Sport position 0 is the only one that reloads the pages.
 */
package com.alrara.mydream11.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.event.BallPositionChangeEvent;

import app.base.BaseFragment2;
import app.quiz.ui.TabFragmentTitleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMatchesFragmentNew extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * ballPosition mirrors MainActivity's selected ball. It changes through events, through the
     * sport tab listener, or through the sync at the top of refreshData.
     */
    public int tabPosition, ballPosition;

    @BindView(R.id.tl_tab)
    public TabLayout mTlTab;

    /**
     * These are the sport names that the style methods compare against a tab's text to pick its
     * icon.
     */
    @BindString(R.string.cricket)
    public String textCricket;

    @BindString(R.string.football)
    public String textFootball;

    @BindString(R.string.basketbal)
    public String textBasketball;

    @BindString(R.string.volleyBall)
    public String textVolleyball;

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

    @BindView(R.id.tl_ball)
    public TabLayout tl_ball;

    @BindView(R.id.iv_match_bg)
    public ImageView iv_match_bg;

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

        // Pages are created only on the first initView; later calls reuse the same three
        // instances.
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
        // A limit equal to the page count (3) keeps all pages held while off screen.
        mVp.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mymatches_new;
    }

    @Override
    public void initView() {
        // Register only once, since EventBus throws on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initViewPager();
        initTabs();
        // The sport tabs come last: their listener reaches refreshData, which calls into the
        // pages, so those must already be built.
        setupBallTabs();
    }

    @Override
    public void refreshData() {
        super.refreshData();

        // Start the spinner unless a pull gesture already did. Every path below either stops it or
        // hands off to a tab selection that calls refreshData again.
        if (mSwipeRefreshLayout!=null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        // Sync with the ball type chosen elsewhere; selecting the tab triggers a new refresh
        if (ballPosition != MainActivity.getSelectedBall()){
            ballPosition = MainActivity.getSelectedBall();
            // getTabAt() returns null for an index outside the tab list. When there is no such tab,
            // or it is already selected, the refresh continues below.
            TabLayout.Tab ballTab = tl_ball.getTabAt(ballPosition);
            if (ballTab != null && !ballTab.isSelected()) {
                ballTab.select();
                // Selecting fires onTabSelected, which stores the same position and calls
                // refreshData through refreshMatchBackground. By then both positions match, so
                // that second call does the refresh and no loop forms.
                return;
            }
        }

        // Position 0 refreshes the three pages. Other positions show the empty text and stop the
        // spinner.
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
        if (ballPosition != event.position){
            ballPosition = event.position;
            // Writing MainActivity's value before refreshData makes the sync check there find both
            // values equal. No tab is then selected, and the refresh runs directly.
            MainActivity.setSelectedBall(ballPosition);

            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // The upcoming page is marked user-visible and scheduleVisibleRefresh is called only if
        // this fragment is visible with page 0 current. Otherwise the page is marked not visible
        // and cancelVisibleRefresh is called.
        if (isVisibleToUser && mVp.getCurrentItem() == 0) {
            upcomingFragment.setUserVisible(true);
            upcomingFragment.scheduleVisibleRefresh();
        } else {
            upcomingFragment.setUserVisible(false);
            upcomingFragment.cancelVisibleRefresh();
        }
    }

    private void setupBallTabs() {
        // The sport strip is hidden and holds only the cricket tab, so getTabAt returns a tab only
        // for position 0.
        tl_ball.setVisibility(View.GONE);
        tl_ball.addTab(tl_ball.newTab().setCustomView(createTabView(textCricket, R.mipmap.ic_cricket, R.layout.item_ball_tab)));

        tl_ball.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ballPosition = tl_ball.getSelectedTabPosition();
                MainActivity.setSelectedBall(ballPosition);
                styleSelectedTab(tab);
                refreshMatchBackground(ballPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleUnselectedTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // TabLayout selects the first tab added, before this listener existed, so that tab is
        // never reported as selected and gets its selected look here.
        styleSelectedTab(tl_ball.getTabAt(0));
    }

    private void styleSelectedTab(TabLayout.Tab tab){
        // Both style methods expect a custom view from createTabView that holds views with the ids
        // imageview and textview.
        View view = tab.getCustomView();
        ImageView imageView = view.findViewById(R.id.imageview);
        TextView textView = view.findViewById(R.id.textview);
        textView.setTextColor(getResources().getColor(R.color.color_BE3237));

            // The icon is chosen by the tab's text, not its position; text matching no sport name
            // changes only the colour.
            if (textView.getText().toString().equals(textCricket)){
                imageView.setImageResource(R.mipmap.ic_cricket_selected);
            }else if (textView.getText().toString().equals(textFootball)){
                imageView.setImageResource(R.mipmap.ic_football_selected);
            }else if (textView.getText().toString().equals(textBasketball)){
                imageView.setImageResource(R.mipmap.ic_baskteball_selected);
            }else if (textView.getText().toString().equals(textVolleyball)){
                imageView.setImageResource(R.mipmap.ic_volleyball_selected);
            }
    }

    private void styleUnselectedTab(TabLayout.Tab tab){
        View view = tab.getCustomView();
        ImageView imageView = view.findViewById(R.id.imageview);
        TextView textView = view.findViewById(R.id.textview);
        // Applies the unselected colour and plain icons, matching on text the same way as
        // styleSelectedTab.
        textView.setTextColor(getResources().getColor(R.color.color_B3B3B3));

            if (textView.getText().toString().equals(textCricket)){
                imageView.setImageResource(R.mipmap.ic_cricket);
            }else if (textView.getText().toString().equals(textFootball)){
                imageView.setImageResource(R.mipmap.ic_football);
            }else if (textView.getText().toString().equals(textBasketball)){
                imageView.setImageResource(R.mipmap.ic_baskteball);
            }else if (textView.getText().toString().equals(textVolleyball)){
                imageView.setImageResource(R.mipmap.ic_volleyball);
            }
    }

    public View createTabView(String tabName, int imageResource, int layoutRes) {
        // Inflated without a parent view and filled with the given name and icon, for use as a
        // tab's custom view.
        View tabView = LayoutInflater.from(getActivity()).inflate(layoutRes, null);
        TextView tv = (TextView) tabView.findViewById(R.id.textview);
        tv.setText(tabName);
        ImageView iv = (ImageView) tabView.findViewById(R.id.imageview);
        iv.setImageResource(imageResource);
        return tabView;
    }

    private void refreshMatchBackground(int pos){
        // The refresh runs before the background is set. Positions 0 to 2 have backgrounds; any
        // other position keeps the current image.
        refreshData();
        switch (pos){
            case 0:
                iv_match_bg.setImageResource(R.mipmap.bg_cric_match);
                break;
            case 1:
                iv_match_bg.setImageResource(R.mipmap.bg_football_match);
                break;
            case 2:
                iv_match_bg.setImageResource(R.mipmap.bg_basketball_match);
                break;
        }
    }
}
