/*
 * Hosts three child fragments for one contest (ContestsFragment, MyContestsFragment and
 * MyTeamsFragment) in a ViewPager tied to a TabLayout. initViews builds the pager, then the tabs,
 * then fetches counts for the second and third tab titles. EventBus events later update those
 * counts or switch pages. checkRefresh2 reloads only the child of the last selected tab and then
 * fetches op info into TeamCache. onStart calls it on every start after the first while the
 * fragment is not hidden.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.bean.LiveContestInfo;
import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.event.ContestsNormalFragmentChangeEvent;
import com.alrara.mydream11.event.MyContestsChangeEvent;
import com.alrara.mydream11.event.MyTeamChangeEvent;

import app.base.ContestFragment;
import app.cache.TeamCache;
import app.quiz.ui.TabFragmentTitleAdapter;
import app.util2.UserSession;
import api.ResponseObserver;
import api.profile.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContestsNormalFragment extends ContestFragment {

    @BindView(R.id.tl_tab)
    public TabLayout mTlTab;
    @BindView(R.id.vp)
    public ViewPager mVp;
    @BindString(R.string.tab_contests)
    public String tabContests;
    @BindString(R.string.tab_my_contests)
    public String tabMyContests;
    @BindString(R.string.tab_my_teams)
    public String tabMyTeams;
    public ContestsFragment contestsFragment;
    public MyContestsFragment myContestsFragment;
    public MyTeamsFragment myTeamsFragment;
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public TabFragmentTitleAdapter pagerAdapter;

    /**
     * Bound to the looper of the thread that creates the fragment; used only for the delayed child
     * refresh.
     */
    public Handler handler = new Handler();
    /**
     * Makes onStart skip the first start, so only later starts refresh.
     */
    public boolean firstStart = true;

    /**
     * Set by the tab listener and starts at 0; it chooses which child checkRefresh2 reloads.
     */
    public int selectedTab;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contests_normal;
    }

    @Override
    public void initViews() {

        // EventBus throws on a duplicate register, so the check keeps a repeated initViews from
        // failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The pager must get its adapter first, because setupWithViewPager in setupTabs rebuilds
        // the tabs from that adapter.
        setupViewPager();
        setupTabs();

        loadTabCounts();
    }

    private void loadOpInfo() {
        // Sends the op info to TeamCache, saving it before resolving it for the same contest id.
        HttpHelper.getOpInfo(getContestId3(), new ResponseObserver<OpInfo>(false) {
            @Override
            public void onSuccess(OpInfo opInfo) {
                // A null response or null member list skips both cache steps.
                if (opInfo == null || opInfo.getMembers() == null) {
                    return;
                }
                TeamCache.saveOpInfo(getContestId3(), opInfo);
                TeamCache.resolveOpInfo(getContestId3());
            }
        });
    }

    private void loadTabCounts() {
        HttpHelper.getLiveContest(getContestId3(), new ResponseObserver<LiveContestInfo>() {
            @Override
            public void onSuccess(LiveContestInfo liveContestInfo) {
                if (mTlTab != null && liveContestInfo != null && liveContestInfo.getContests() != null) {
                    // Index 1 is the second tab; its title shows the number of contests returned.
                    mTlTab.getTabAt(1).setText(tabMyContests + " (" + liveContestInfo.getContests().size() + ")");
                }
            }
        });

        // Fetches the user's teams with 0L as the second argument; the third tab shows their count
        // and the list is cached.
        HttpHelper.getUserTeams(getContestId3(), 0L, UserSession.getUserId(), new ResponseObserver<TeamList>() {
            @Override
            public void onSuccess(TeamList teamList) {
                if (mTlTab != null && teamList != null && teamList.getTeams() != null) {
                    mTlTab.getTabAt(2).setText(tabMyTeams + " (" + teamList.getTeams().size() + ")");
                    TeamCache.saveTeamList(getContestId3(), teamList);
                }
            }
        });
    }

    private void setupTabs() {
        // Tabs are added only when none exist, so a repeated call does not duplicate them.
        if (mTlTab.getTabCount() == 0) {
            mTlTab.addTab(mTlTab.newTab().setText(tabContests));
            mTlTab.addTab(mTlTab.newTab().setText(tabMyContests + " (0)"));
            mTlTab.addTab(mTlTab.newTab().setText(tabMyTeams + " (0)"));
        }

        mTlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = mTlTab.getSelectedTabPosition();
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

    private void setupViewPager() {
        // Titles and children are created only once, so a repeated initViews reuses the same three
        // fragments.
        if (titles.size() == 0) {
            titles.add(tabContests);
            titles.add(tabMyContests + " (0)");
            titles.add(tabMyTeams + " (0)");
        }
        if (fragments.size() == 0) {
            contestsFragment = new ContestsFragment();
            myContestsFragment = new MyContestsFragment();
            myTeamsFragment = new MyTeamsFragment();
            fragments.add(contestsFragment);
            fragments.add(myContestsFragment);
            fragments.add(myTeamsFragment);
        }
        pagerAdapter = new TabFragmentTitleAdapter(getChildFragmentManager(), fragments, titles);
        mVp.setAdapter(pagerAdapter);
        // Keeping every page alive lets the other children be refreshed directly while off screen.
        mVp.setOffscreenPageLimit(fragments.size());
        // After 300 ms the second and third children load; the contest list loads through its own
        // lifecycle.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myContestsFragment.checkRefresh3();
                myTeamsFragment.checkRefresh3();
            }
        }, 300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContestsNormalFragmentChangeEvent(ContestsNormalFragmentChangeEvent ev) {
        mVp.setCurrentItem(ev.position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyteamChangeEvent(MyTeamChangeEvent event) {
        Log.e("zsg-refresh", TAG + "--receive MyTeamChangeEvent count = " +
                event.count);
        // The third tab shows the team count carried by the event.
        mTlTab.getTabAt(2).setText(tabMyTeams + " (" + event.count + ")");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyContestsChangeEvent(MyContestsChangeEvent event) {
        Log.e("zsg-refresh", TAG + "--receive MyContestsChangeEvent count = " +
                event.count);
        // The second tab shows the contest count carried by the event.
        mTlTab.getTabAt(1).setText(tabMyContests + " (" + event.count + ")");
    }

    @Override
    public void checkRefresh2() {
        super.checkRefresh2();
        // Only positions 0 to 2 reload a child; the op info below is fetched in every case.
        switch (selectedTab) {
            case 0:
                contestsFragment.checkRefresh3();
                break;
            case 1:
                myContestsFragment.checkRefresh3();
                break;
            case 2:
                myTeamsFragment.checkRefresh3();
                break;
        }
        loadOpInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts after the first one refresh only while this fragment is not hidden.
        if (!firstStart) {
            if (!isHidden()) {
                checkRefresh2();
            }
        }
        firstStart = false;
    }
}
