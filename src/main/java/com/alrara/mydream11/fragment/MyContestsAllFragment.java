/*
 * Shows one contest's match header (team names, split scores and status text) above two tabs, the
 * user's contests and player stats, and reloads them when the fragment becomes visible or the user
 * pulls to refresh. setContest supplies the status and contest id, and setupViewPager passes them
 * to the two child fragments it creates once in initViews. onVisible starts the score and
 * live-contest requests. The score response redraws the header, maps the match state to status 1
 * or 2, and pushes that status to both children and to a hosting MyContestsActivity. The refresh
 * spinner is stopped only when the score request completes.
 */
package com.alrara.mydream11.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.activity.MyContestsActivity;
import com.alrara.mydream11.bean.LiveContestInfo;
import com.alrara.mydream11.bean.MatchScore;

import app.quiz.ui.TabFragmentTitleAdapter;
import api.ResponseObserver;
import api.profile.HttpHelper;
import app.base.BaseFragment2;
import app.util2.DreamTeamUtils;

import java.util.ArrayList;
import java.util.List;

public class MyContestsAllFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_left_team)
    public TextView tvLeftTeam;
    @BindView(R.id.tv_right_team)
    public TextView tv_right_team;
    @BindView(R.id.divider)
    public View divider;
    @BindView(R.id.tl_tab)
    public TabLayout mTlTab;
    @BindView(R.id.vp)
    public ViewPager mVp;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_left_score1)
    public TextView tv_left_score1;
    @BindView(R.id.tv_left_score2)
    public TextView tv_left_score2;
    @BindView(R.id.tv_right_score1)
    public TextView tv_right_score1;
    @BindView(R.id.tv_right_score2)
    public TextView tv_right_score2;
    @BindView(R.id.tv_info)
    public TextView tv_info;
    @BindView(R.id.ll_score)
    public LinearLayout ll_score;
    public int selectedTab;
    public long contestId;
    public MyContestsFragment2 contestsFragment;
    public PlayerStatsFragment playerStatsFragment;
    public TabFragmentTitleAdapter pagerAdapter;
    /**
     * Set by setContest and later by updateMatchState, where 2 means a complete or abandoned match
     * and 1 means any other state. It is passed to both child fragments.
     */
    public int status;
    @BindString(R.string.tab_my_contests)
    public String tabMyContests;
    @BindString(R.string.tab_player_stats)
    public String tabPlayerStats;
    /**
     * Filled only once by setupViewPager, so later adapter rebuilds reuse the same two child
     * fragments.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();


    @Override
    public void onVisible() {
        super.onVisible();
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        playerStatsFragment.setData(status, contestId, 0L);
        playerStatsFragment.onVisible();
        loadMatchScore();   //获取比分
        loadLiveContests();  //获取赛事信息
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mycontests_all;
    }

    @Override
    public void initViews() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_contests_statusbar));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        setupViewPager(); //缓存所有的tab
        setupTabs();

        // Tab 0 starts with a count of 0 until loadLiveContests writes the real number. This runs
        // after setupTabs because setupWithViewPager rebuilds the tabs from the adapter titles.
        mTlTab.getTabAt(0).setText(tabMyContests + " (0)");
    }



    /**
     * Maps the server's state string: "complete" or "abandoned" give 2, and anything else,
     * including null, gives 1 (for example, "live" gives 1). Both children receive the new status.
     * The activity, when it is a MyContestsActivity, receives the raw string.
     */
    public void updateMatchState(String state) {
        if ("complete".equals(state)) {
            status = 2;
        } else if ("abandoned".equals(state)) {
            status = 2;
        } else {
            status = 1;
        }
        contestsFragment.setType(status);
        playerStatsFragment.setData(status, contestId, 0L);

        if (getActivity() instanceof MyContestsActivity) {
            ((MyContestsActivity) getActivity()).applyMatchStatus(state);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the full visibility reload, spinner included.
        onVisible();
    }


    private void loadMatchScore() {
        // On a non-null response, the header is redrawn before the state is applied. onComplete is
        // the only place in this class that stops the spinner.
        HttpHelper.getMatchScore(contestId, new ResponseObserver<MatchScore>() {
            @Override
            public void onSuccess(MatchScore data) {
                if (data != null) {
                    showMatchScore(data);
                    updateMatchState(data.getState());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    private void loadLiveContests() {
        // Passes the contests through DreamTeamUtils.fillJoinedTeamNums to the contests tab with
        // the current status, and puts their count in the first tab title; three contests give
        // tabMyContests + " (3)". A null contest list leaves both unchanged.
        HttpHelper.getLiveContest(contestId, new ResponseObserver<LiveContestInfo>() {
            @Override
            public void onSuccess(LiveContestInfo data) {
                if (data.getContests() != null) {
                    contestsFragment.updateData(status, DreamTeamUtils.fillJoinedTeamNums(data.getContests()), contestId);
                    mTlTab.getTabAt(0).setText(tabMyContests + " (" + data.getContests().size() + ")");
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });
    }

    private void setupTabs() {
        // The two tabs are added only when the layout has none. setupWithViewPager at the end then
        // ties tab selection and titles to the pager.
        if (mTlTab.getTabCount() == 0) {
            mTlTab.addTab(mTlTab.newTab().setText(tabMyContests));
            mTlTab.addTab(mTlTab.newTab().setText(tabPlayerStats));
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

    /**
     * 缓存所有管理的tab
     */
    private void setupViewPager() {
        // Titles and child fragments are created only while their lists are empty, so repeated
        // calls keep the same instances. The adapter itself is rebuilt on every call, using
        // getChildFragmentManager.
        if (tabTitles.size() == 0) {
            tabTitles.add(tabMyContests);
            tabTitles.add(tabPlayerStats);
        }
        if (fragments.size() == 0) {
            contestsFragment = new MyContestsFragment2();
            playerStatsFragment = new PlayerStatsFragment();
            contestsFragment.setType(status);
            playerStatsFragment.setData(status, contestId, 0L);
            fragments.add(contestsFragment);
            fragments.add(playerStatsFragment);
        }

        pagerAdapter = new TabFragmentTitleAdapter(getChildFragmentManager(), fragments, tabTitles);
        mVp.setAdapter(pagerAdapter);
    }

    /**
     * Until this runs, status and contestId are 0. Call it before initViews, because
     * setupViewPager copies both values into the child fragments when it creates them.
     */
    public void setContest(int status, long contestId) {
        this.status = status;
        this.contestId = contestId;
    }


    /********************************************************************************************
     * 比赛状态逻辑 get team Name    update Score
     ******************************************************************************************/

    private String getMyTeamName() {
        // The left team name comes from MyContestsActivity. Any other host yields "", which
        // matches only an empty team name.
        if (getActivity() instanceof MyContestsActivity) {
            return ((MyContestsActivity) getActivity()).getLeftTeamName();
        }
        return "";
    }

    /**
     * Puts the user's team on the left. teams.get(0) stays on the left when its name equals
     * getMyTeamName ignoring case; otherwise the two teams swap sides. The score row needs exactly
     * two teams; any other count hides it and shows the not-started text.
     */
    private void showMatchScore(MatchScore scoreBean) {

        String status = scoreBean.getStatus() == null ? "" : scoreBean.getStatus();
        tv_info.setText(status);

        if (scoreBean.getTeams() != null && scoreBean.getTeams().size() == 2) {
            MatchScore.TeamsBean team1Bean = scoreBean.getTeams().get(0);
            MatchScore.TeamsBean team2Bean = null;
            if (getMyTeamName().equalsIgnoreCase(team1Bean.getName())) {
                team2Bean = scoreBean.getTeams().get(1);
            } else {
                team2Bean = scoreBean.getTeams().get(1);

                MatchScore.TeamsBean tempTeamsBean = team1Bean;
                team1Bean = team2Bean;
                team2Bean = tempTeamsBean;
            }

            ll_score.setVisibility(View.VISIBLE);

            if (team1Bean != null) {
                if (!TextUtils.isEmpty(team1Bean.getName())) {
                    divider.setVisibility(View.VISIBLE);
                    String name1 = team1Bean.getName();
                    String score1 = team1Bean.getScore() == null ? "" : team1Bean.getScore();
                    // a score without "(...)" has no overs part
                    int bracket1 = score1.lastIndexOf("(");
                    // Example: "145/3 (20.0)" has '(' at index 6, so scoreInfo1 is "(20.0)" and
                    // score is "145/3 ", trailing space included.
                    String scoreInfo1 = bracket1 < 0 ? "" : score1.substring(bracket1);
                    String score = bracket1 < 0 ? score1 : score1.substring(0, bracket1);
                    tvLeftTeam.setText(name1.toUpperCase());
                    tv_left_score1.setText(score);
                    tv_left_score2.setText(scoreInfo1);
                } else {
                    // A team with no name blanks its side and hides the divider.
                    tvLeftTeam.setText("");
                    tv_left_score1.setText("");
                    tv_left_score2.setText("");
                    divider.setVisibility(View.GONE);
                }
            } else {
                divider.setVisibility(View.GONE);
            }

            if (team2Bean != null) {
                if (!TextUtils.isEmpty(team2Bean.getName())) {
                    String name2 = team2Bean.getName();
                    String score2 = team2Bean.getScore() == null ? "" : team2Bean.getScore();
                    // Same split as the left side. "98/2" has no bracket, so the whole string
                    // becomes the score and the second line is empty.
                    int bracket2 = score2.lastIndexOf("(");
                    String scoreInfo2 = bracket2 < 0 ? "" : score2.substring(bracket2);
                    String score = bracket2 < 0 ? score2 : score2.substring(0, bracket2);
                    tv_right_team.setText(name2.toUpperCase());
                    tv_right_score1.setText(score);
                    tv_right_score2.setText(scoreInfo2);
                } else {
                    tv_right_team.setText("");
                    tv_right_score1.setText("");
                    tv_right_score2.setText("");
                    divider.setVisibility(View.GONE);
                }
            } else {
                divider.setVisibility(View.GONE);
            }
            // Only when both sides lack a name is the score row hidden again and the response's
            // status text replaced by the not-started text.
            if ((team1Bean == null || TextUtils.isEmpty(team1Bean.getName())) && (team2Bean == null || TextUtils.isEmpty(team2Bean.getName()))) {
                ll_score.setVisibility(View.GONE);
                tv_info.setText(getString(R.string.mycontest_match_nostarted));
            }


        } else {
            ll_score.setVisibility(View.GONE);
            tv_info.setText(getString(R.string.mycontest_match_nostarted));
        }


    }

}
