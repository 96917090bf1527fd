/*
 * Shows one contest: a header with its prize, entry and spot figures, the live match score, and a
 * ViewPager with prize breakup, leaderboard and player stats tabs. setContestData stores
 * matchState, matchId and the contest. initViews then builds the pager and opens the leaderboard
 * tab, or posts ContestsFragmentChangeEvent when there is no contest. checkRefresh3, run by
 * pull-to-refresh and by the base class, starts the score and contest detail requests and
 * refreshes the child tabs. A score reply calls updateMatchState, which pushes the new state to
 * both child fragments and the hosting MyContestsActivity. That path needs the child fragments
 * built by setupViewPager.
 */
package com.alrara.mydream11.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.activity.MyContestsActivity;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.ContestDetail;
import com.alrara.mydream11.bean.LeaderBoard;
import com.alrara.mydream11.bean.MatchScore;
import com.alrara.mydream11.bean.PrizeBean;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;

import app.quiz.ui.TabFragmentTitleAdapter;
import api.ResponseObserver;
import app.base.BaseFragment2;
import app.util2.CurrencyFormatter;
import api.profile.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Contest detail page with a header of contest figures, the live score and three tabs (prize
 * breakup, leaderboard, player stats). setContestData must supply a contest before initViews
 * runs, or no tabs are built.
 */
public class MyContestsDetailFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener,
  View.OnClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.tl_tab)
    public TabLayout mTlTab;// 用于展示当前选中的tab标针
    @BindView(R.id.vp)
    public ViewPager mVp;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;

    // 当前ftagment中用到的metchId，contestId,比赛状态
    public long matchId;
    /**
     * Copied from the contest in setContestData and initViews, and passed to playerStatsFragment.
     */
    public long contestId;
    /**
     * After updateMatchState this is only 1 or 2. Before that it holds whatever setContestData
     * received.
     */
    public int matchState;
    /**
     * While null, initViews builds no tabs, and loadContestDetail and updateContestViews return at
     * once.
     */
    public ContestBean contest;

    // tab对应的页面和标题
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled once with three titles in the same order as fragments, so index 1 is the leaderboard
     * in both lists.
     */
    public List<String> tabTitles = new ArrayList<>();

    // 头部的视图
    @BindView(R.id.rl_header2)
    public RelativeLayout rl_header2;
    @BindView(R.id.tv_pool_size)
    public TextView tv_pool_size;
    @BindView(R.id.tv_spots)
    public TextView tv_spots;
    @BindView(R.id.tv_entry)
    public TextView tv_entry;

    @BindView(R.id.rl_content_practice)
    public RelativeLayout rl_content_practice;
    @BindView(R.id.tv_practice_spots)
    public TextView tv_practice_spots;

    @BindView(R.id.tv_left_team)
    public TextView tvLeftTeam;
    @BindView(R.id.tv_left_score1)
    public TextView tv_left_score1;
    @BindView(R.id.tv_left_score2)
    public TextView tv_left_score2;
    @BindView(R.id.tv_right_team)
    public TextView tv_right_team;
    @BindView(R.id.tv_right_score1)
    public TextView tv_right_score1;
    @BindView(R.id.tv_right_score2)
    public TextView tv_right_score2;
    @BindView(R.id.tv_info)
    public TextView tv_info;

    @BindView(R.id.ll_dynamic_container)
    public LinearLayout ll_dynamic_container;
    @BindView(R.id.tv_max_prize)
    public TextView tv_max_prize;
    @BindView(R.id.tv_max_spots)
    public TextView tv_max_spots;
    @BindView(R.id.tv_cur_prize)
    public TextView tv_cur_prize;
    @BindView(R.id.tv_cur_spots)
    public TextView tv_cur_spots;
    @BindView(R.id.tv_cur_entry)
    public TextView tv_cur_entry;


    @BindView(R.id.ll_score)
    public LinearLayout ll_score;
    @BindView(R.id.divider)
    public View divider;

    @BindString(R.string.tab_prize_breakup)
    public String tabPrizeBreakup;
    @BindString(R.string.tab_leaderboard)
    public String tabLeaderboard;
    /**
     * The field name is spelled as shown, and the binding class assigns it under that name.
     */
    @BindString(R.string.tab_player_stats)
    public String tabPlayterStats;

    //奖池展示
    public List<PrizeBean> prizes = new ArrayList<>();
    //排行版
    public List<LeaderBoard> leaderboards = new ArrayList<>();

    /**
     * The three child fragments are created together in setupViewPager and stay null until it
     * runs.
     */
    public PrizeBreakupFragment prizeBreakupFragment;
    public LeaderboardFragment leaderboardFragment;
    public PlayerStatsFragment playerStatsFragment;

    /**
     * Rebuilt on every setupViewPager call around the same fragments and tabTitles lists.
     */
    public TabFragmentTitleAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mycontests_detail;
    }

    @Override
    public void initViews() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_contests_statusbar));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is enabled only while the app bar offset is 0 or more, that is fully
        // expanded. Any negative offset from collapsing disables the gesture, so it cannot fire
        // while the header is partly scrolled away.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // 有比赛数据时初始化页面，否则通知切换页面
        if (contest != null) {
            // Re-derives contestId in case contest was assigned after setContestData.
            contestId = contest.getContestId();
            setupViewPager();
            setupTabs();
            // Opens on the leaderboard page, index 1 of fragments.
            mVp.setCurrentItem(1);
            // Loads only the leaderboard at first. The score and contest detail wait for
            // checkRefresh3.
            leaderboardFragment.checkRefresh3();
        } else {
            EventBus.getDefault().post(new ContestsFragmentChangeEvent(false, 0));
        }
    }

    private void setupViewPager() {
        // The size checks make repeat calls reuse the existing titles and fragment instances
        // instead of adding a second set.
        if (tabTitles.size() == 0) {
            tabTitles.add(tabPrizeBreakup);
            tabTitles.add(tabLeaderboard);
            tabTitles.add(tabPlayterStats);
        }

        if (fragments.size() == 0) {
            prizeBreakupFragment = new PrizeBreakupFragment();
            leaderboardFragment = new LeaderboardFragment();
            playerStatsFragment = new PlayerStatsFragment();

            fragments.add(prizeBreakupFragment);
            fragments.add(leaderboardFragment);
            fragments.add(playerStatsFragment);
        }

        // Runs on every call, so the child fragments always get the current matchState and ids.
        playerStatsFragment.setData(matchState, matchId, contestId);
        // Dereferences contest, so callers must only get here with a non-null contest, as
        // initViews ensures.
        leaderboardFragment.setContestInfo(matchState, contest.getContestId(), contest.getType());

        pagerAdapter = new TabFragmentTitleAdapter(getChildFragmentManager(), fragments, tabTitles);
        mVp.setAdapter(pagerAdapter);
        // A limit equal to the page count (3) keeps all three tabs alive, so swiping never
        // recreates them.
        mVp.setOffscreenPageLimit(fragments.size());
        mVp.addOnPageChangeListener(this);
    }

    private void loadMatchScore() {
        // A null MatchScore is ignored and leaves the old score on screen.
        HttpHelper.getMatchScore(matchId, new ResponseObserver<MatchScore>() {
            @Override
            public void onSuccess(MatchScore matchScore) {
                if (matchScore != null) {
                    showScore(matchScore);
                    updateMatchState(matchScore.getState());
                }
            }

            @Override
            public void onComplete() {
                // The view may have been unbound by the time the reply arrives, so
                // mSwipeRefreshLayout is null-checked. Both requests stop the spinner, so it hides
                // when the first of them completes.
                super.onComplete();
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void loadContestDetail() {
        if (contest == null) {
            return;
        }
        HttpHelper.getContestDetail(this.matchId, contest.getContestId(), new ResponseObserver<ContestDetail>() {
            @Override
            public void onComplete() {
                super.onComplete();
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(ContestDetail contestDetail) {
                // A reply without a contest or without prizes leaves the previous prize list as it
                // was.
                if (contestDetail == null || contestDetail.getContest() == null) {
                    return;
                }
                if (contestDetail.getPrizes() == null) {
                    return;
                }
                // The same prizes list instance is cleared and refilled rather than replaced.
                prizes.clear();
                prizes.addAll(contestDetail.getPrizes());
                // The dynamic branch passes the joined count spots minus leftSpots (e.g. 100 - 30
                // = 70), taken from the stored contest, not from contestDetail.getContest().
                if (contest.isD()){
                    prizeBreakupFragment.setDynamicData(prizes,contestDetail.getDprizes(),contest.getMinUser(),contest.getSpots()-contest.getLeftSpots(),true);
                }else{
                    prizeBreakupFragment.setPrizes(prizes);
                }
            }
        });
    }

    private void setupTabs() {
        // The count check keeps repeat calls from adding a second set of three tabs.
        if (mTlTab.getTabCount() == 0) {
            mTlTab.addTab(mTlTab.newTab().setText(tabPrizeBreakup));
            mTlTab.addTab(mTlTab.newTab().setText(tabLeaderboard));
            mTlTab.addTab(mTlTab.newTab().setText(tabPlayterStats));
        }
        // Links tab selection with the current page of mVp.
        mTlTab.setupWithViewPager(mVp);
    }


    @Override
    public void checkRefresh3() {
        // Returns early when the views are not bound, before initViews or after unbinding.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        // A null leaderboardFragment means no pager was built because there was no contest, so
        // only the spinner is stopped.
        if (leaderboardFragment == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // The spinner is already showing when the pull gesture started it. It is turned on here
        // only for calls made from code.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // Both requests run concurrently with the child refreshes. updateContestViews redraws the
        // header from the cached contest without waiting for them.
        loadMatchScore();
        loadContestDetail();
        leaderboardFragment.checkRefresh3();
        // playerStatsFragment is created together with leaderboardFragment, so it is non-null once
        // the check above passes.
        playerStatsFragment.checkRefresh3();
        updateContestViews();
    }

    private String getActivityTitle() {
        // Gives "" when hosted by any other activity, and in that case showScore puts the second
        // team on the left.
        if (getActivity() instanceof MyContestsActivity) {
            return ((MyContestsActivity)getActivity()).getLeftTeamName();
        }
        return "";
    }

    private void showScore(MatchScore score) {
        if (tv_info == null) {
            return;
        }
        // The status text is set first, so it stays visible even when the score row is hidden
        // below.
        String status = score.getStatus() == null ? "" : score.getStatus().toString();
        tv_info.setText(status);
        //两支队伍都有数据才展示比分
        if (score.getTeams() == null || score.getTeams().size() != 2) {
            // Fewer or more than two teams hides the score row and leaves only the status text.
            ll_score.setVisibility(View.GONE);
            return;
        }

        // The team whose name matches the activity's left team name, ignoring case, goes on the
        // left; otherwise the two are swapped. For example, with the title "IND" and teams [AUS,
        // IND], left becomes IND and right becomes AUS.
        MatchScore.TeamsBean left = score.getTeams().get(0);
        MatchScore.TeamsBean right = null;
        if (getActivityTitle().equalsIgnoreCase(left.getName())) {
            right = score.getTeams().get(1);
        } else {
            right = left;
            left = score.getTeams().get(1);
        }
        ll_score.setVisibility(View.VISIBLE);

        //展示左边的比分
        if (left != null) {
            if (!TextUtils.isEmpty(left.getName())) {
                divider.setVisibility(View.VISIBLE);

                String teamName = left.getName();
                String score1 = left.getScore() == null ? "" : left.getScore();
                // Splits the score at its last "(", e.g. "145/3 (18.2)" gives score1 "145/3 " with
                // a trailing space and score2 "(18.2)". With no bracket, the whole text goes in
                // score1 and score2 is "".
                int bracketIndex = score1.lastIndexOf("(");
                String score2 = bracketIndex < 0 ? "" : score1.substring(bracketIndex);
                score1 = bracketIndex < 0 ? score1 : score1.substring(0, bracketIndex);

                tvLeftTeam.setText(teamName.toUpperCase());
                tv_left_score1.setText(score1);
                tv_left_score2.setText(score2);
            } else {
                tvLeftTeam.setText("");
                tv_left_score1.setText("");
                tv_left_score2.setText("");
                // The divider is hidden if either side lacks a name, even when the other side
                // shows a score.
                divider.setVisibility(View.GONE);
            }
        } else {
            divider.setVisibility(View.GONE);
        }

        //展示右边的比分
        if (right != null) {
            if (!TextUtils.isEmpty(right.getName())) {

                String teamName = right.getName();
                String score1 = right.getScore() == null ? "" : right.getScore();
                int bracketIndex = score1.lastIndexOf("(");
                String score2 = bracketIndex < 0 ? "" : score1.substring(bracketIndex);
                score1 = bracketIndex < 0 ? score1 : score1.substring(0, bracketIndex);

                tv_right_team.setText(teamName.toUpperCase());
                tv_right_score1.setText(score1);
                tv_right_score2.setText(score2);
            } else {
                tv_right_team.setText("");
                tv_right_score1.setText("");
                tv_right_score2.setText("");
                divider.setVisibility(View.GONE);
            }
        } else {
            divider.setVisibility(View.GONE);
        }

        //两边都没有队名时不展示比分
        if ((left == null || TextUtils.isEmpty(left.getName())) && (right == null || TextUtils.isEmpty(right.getName()))) {
            // Replaces the status text set earlier with the not-started message.
            ll_score.setVisibility(View.GONE);
            tv_info.setText(getString(R.string.mycontest_match_nostarted));
        }

    }

    private void updateContestViews() {
        // A null rl_content_practice means the views are not bound yet. setContestData can run
        // before binding and then draws nothing.
        if (contest == null || rl_content_practice == null) {
            return;
        }
        // When isD() is true, only the dynamic block is shown. Its current prize comes from
        // getdPrize and its maximum from getPrize. For example, spots 100 with leftSpots 40 shows
        // 60 current and 100 maximum spots.
        if (contest.isD()) {
            //动态的时候隐藏掉其他的
            rl_header2.setVisibility(View.GONE);
            rl_content_practice.setVisibility(View.GONE);

            ll_dynamic_container.setVisibility(View.VISIBLE);
            tv_cur_prize.setText(CurrencyFormatter.formatCroreLakh(contest.getdPrize()));
            tv_cur_entry.setText(CurrencyFormatter.formatCroreLakh(contest.getEntry()));
            tv_max_prize.setText(CurrencyFormatter.formatCroreLakh(contest.getPrize()));
            tv_max_spots.setText(CurrencyFormatter.formatInteger(contest.getSpots()));
            tv_cur_spots.setText(CurrencyFormatter.formatInteger(contest.getSpots() - contest.getLeftSpots()));
            return;
        }

        ll_dynamic_container.setVisibility(View.GONE);

        // Type 7 shows only the practice block with the joined count, spots minus leftSpots.
        if (contest.getType() == 7) {// 练习赛
            rl_header2.setVisibility(View.GONE);
            rl_content_practice.setVisibility(View.VISIBLE);
            tv_practice_spots.setText(CurrencyFormatter.formatInteger(contest.getSpots() - contest.getLeftSpots()));
        } else {// 其他
            // Every other type shows pool size, entry fee and joined count in rl_header2.
            rl_header2.setVisibility(View.VISIBLE);
            rl_content_practice.setVisibility(View.GONE);
            tv_pool_size.setText(CurrencyFormatter.formatCroreLakh(contest.getPrize()));
            tv_entry.setText(CurrencyFormatter.formatCroreLakh(contest.getEntry()));
            tv_spots.setText(CurrencyFormatter.formatInteger(contest.getSpots() - contest.getLeftSpots()));
        }
    }

    private void releaseResources() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int pos) {
    }

    public void onContestSelected(ContestBean contestBean) {
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh() {
        // The pull gesture uses the same path as checkRefresh3, which also clears the spinner when
        // nothing can load.
        checkRefresh3();
    }

    @Override
    public void scheduleRefresh(boolean schedule) {
        super.scheduleRefresh(schedule);
    }

    /**
     * Can be called before or after binding. If contestBean is null, contestId keeps its previous
     * value while contest becomes null.
     */
    public void setContestData(int matchState, long matchId, ContestBean contestBean) {
        this.matchState = matchState;
        this.matchId = matchId;
        this.contest = contestBean;
        if (contestBean != null) {
            this.contestId = contestBean.getContestId();
        }
        updateContestViews();
    }

    public void updateMatchState(String state) {
        // "complete" and "abandoned" both map to 2, and any other value maps to 1. Null maps to 1
        // too, since equals is called on the literal.
        if ("complete".equals(state)) {
            this.matchState = 2;
        } else if ("abandoned".equals(state)) {
            this.matchState = 2;
        } else {
            this.matchState = 1;
        }
        // Uses the child fragments and contest from setupViewPager. The score request that leads
        // here is only sent from checkRefresh3 after leaderboardFragment is known to exist.
        playerStatsFragment.setData(matchState, matchId, contestId);
        leaderboardFragment.setContestInfo(matchState, contest.getContestId(), contest.getType());
        // The raw state string, not the mapped number, is passed on to the activity.
        if (getActivity() instanceof MyContestsActivity) {
            ((MyContestsActivity) getActivity()).applyMatchStatus(state);
        }
    }

}
