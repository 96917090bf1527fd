/*
 * Shows one contest's detail screen: a header with both sides' names and images, the prize pool
 * and fill progress, a join button, and a two-tab pager holding a prize breakup page and a
 * leaderboard page. initViews builds the pager and tabs, resets state and binds any contest
 * already held. checkRefresh2, reached from pull-to-refresh, a CreateContestEvent or outside
 * callers, shows the spinner and requests the detail for contestId; a successful reply replaces
 * contest, prizes and dynamicPrizes, then bindContestDetails fills the header and, 200 ms later,
 * pushes the prize lists and contest id to the child pages. A countdown runnable keeps the
 * start-time text current while the fragment is started.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.activity.VisitorPlayerActivity;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.ContestDetail;
import com.alrara.mydream11.bean.PrizeBean;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.CreateContestEvent;
import com.alrara.mydream11.widget.BevelProgressForContest;

import app.quiz.ui.TabFragmentTitleAdapter;
import api.ResponseObserver;
import app.base.ContestFragment;
import app.util2.CurrencyFormatter;
import app.util2.DateTimeUtils;
import app.util2.ActivityTracker;
import app.image.ImageLoader;
import app.config.AppSettings;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新的比赛详情页
 */
public class ContestsDetailFragmentNew extends ContestFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.iv_left_img)
    public ImageView iv_left_img;

    @BindView(R.id.iv_right_img)
    public ImageView iv_right_img;

    @BindView(R.id.tv_confirmid)
    public TextView tv_confirmid;

    @BindView(R.id.iv_c)
    public ImageView iv_c;

    @BindView(R.id.iv_m)
    public ImageView iv_m;

    @BindView(R.id.tv_multi)
    public TextView tv_multi;

    @BindView(R.id.iv_s)
    public ImageView iv_s;

    @BindView(R.id.tv_single)
    public TextView tv_single;

    @BindView(R.id.iv_cup)
    public ImageView iv_cup;

    @BindView(R.id.tv_first_prize)
    public TextView tv_first_prize;

    @BindView(R.id.tv_winner_ratio)
    public TextView tv_winner_ratio;

    @BindView(R.id.tv_bonus_des)
    public TextView tv_bonus_des;

    @BindView(R.id.cl_dynamic)
    public ConstraintLayout cl_dynamic;

    @BindView(R.id.cl_bottom_content)
    public ConstraintLayout  cl_bottom_content;

    @BindView(R.id.ll_content_normal)
    public LinearLayout ll_content_normal;

    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;

    @BindView(R.id.tv_dynamic_cur)
    public TextView tv_dynamic_cur;

    @BindView(R.id.tv_cur_prize)
    public TextView tv_cur_prize;

    @BindView(R.id.tv_max_prize)
    public TextView tv_max_prize;

    @BindView(R.id.tv_dynamic_max)
    public TextView tv_dynamic_max;

    @BindView(R.id.tv_cur_spots)
    public TextView tv_cur_spots;

    @BindView(R.id.tv_max_spots)
    public TextView tv_max_spots;

    @BindView(R.id.tv_practice_contest)
    public TextView tv_practice_contest;

    @BindView(R.id.tv_total_prize)
    public TextView tv_total_prize;

    @BindView(R.id.tv_prize_size)
    public TextView tv_prize_size;

    @BindView(R.id.tv_total_spots)
    public TextView tv_total_spots;

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.tv_bonus)
    public TextView tv_bonus;

    @BindView(R.id.iv_bonus)
    public ImageView iv_bonus;

    @BindView(R.id.tv_left_match_name)
    public TextView tv_left_match_name;

    @BindView(R.id.tv_right_match_name)
    public TextView tv_right_match_name;


    @BindView(R.id.ll_private)
    public LinearLayout ll_private;

    @BindView(R.id.tv_contest_name)
    public TextView tv_contest_name;

    @BindView(R.id.pb)
    public BevelProgressForContest pb;

    @BindView(R.id.tv_play_again)
    public TextView tv_play_again;

    @BindView(R.id.tv_team_count)
    public TextView tv_team_count;

    @BindView(R.id.tv_end_time)
    public TextView tv_end_time;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tl_tab)
    public TabLayout mTlTab;

    @BindView(R.id.vp)
    public ViewPager mVp;

    @BindString(R.string.tab_prize_breakup)
    public String tabPrizeBreakup;

    @BindString(R.string.tab_leaderboard)
    public String tabLeaderboard;

    /**
     * Rebuilt on every setupViewPager call, while the child pages it wraps are created only once.
     */
    public TabFragmentTitleAdapter pagerAdapter;
    /**
     * Filled only while empty, so repeated setupViewPager calls reuse the same child pages; index
     * 0 is the prize breakup page and index 1 the leaderboard, matching tabTitles.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Created in setupViewPager; loadContestDetail, resetState and the delayed task in
     * bindContestDetails use them without null checks, so setupViewPager has to run first, as it
     * does in initViews.
     */
    public PrizeBreakupFragment prizeBreakupFragment;
    public LeaderboardFragment leaderboardFragment;


    // Action properties
    public long contestId;

    /**
     * A mode of 0 makes ll_private visible in bindContestDetails; the value is also forwarded
     * unchanged to the leaderboard page.
     */
    public int mode;

    /**
     * Cleared and refilled in place on each successful load, and these same list objects are
     * handed to prizeBreakupFragment.
     */
    public List<PrizeBean> prizes = new ArrayList<>();
    public List<PrizeBean> dynamicPrizes = new ArrayList<PrizeBean>();

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * the delayed runnables posted through it touch views and child pages on that thread.
     */
    public Handler handler = new Handler();

    /**
     * Null until the first successful load; the binding methods return early while it is null, and
     * onStart starts the countdown only once it is set.
     */
    public ContestBean contest;

    /**
     * Start time is compared in seconds against currentTimeMillis()/1000; with a start of 1000 s
     * and a clock of 1001 s the text is drawn one last time and the task is cancelled.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (tv_end_time != null) {
                tv_end_time.setText(DateTimeUtils.formatCountdownCaps(getStartTime()));
            }
            if (getStartTime() < System.currentTimeMillis() / 1000) {
                stopCountdown();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contests_detail_new;
    }
    /**
     * The id and mode are used by the next load; if the leaderboard page already exists they are
     * forwarded after 200 ms, reading the fields at run time so a later call made within the delay
     * wins.
     */
    public void setContestIdAndMode(long contestId, int mode) {
        this.contestId = contestId;
        this.mode = mode;
        if (leaderboardFragment != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    leaderboardFragment.setContest(ContestsDetailFragmentNew.this.contestId, ContestsDetailFragmentNew.this.mode);
                }
            },200);
        }

    }

    /**
     * 查看比赛详情信息
     */
    private void loadContestDetail() {
        // A contestId of 0 or less sends no request and only stops the spinner, so a refresh
        // without an id does not leave it spinning.
        if (contestId > 0) {
            // The leaderboard reloads alongside the detail request rather than waiting for its
            // reply.
            leaderboardFragment.setContest(contestId, mode);
            leaderboardFragment.checkRefresh2();
            HttpHelper.getContestDetail(getContestId3(), contestId, new ResponseObserver<ContestDetail>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    // Clears the spinner that checkRefresh2 turned on.
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onSuccess(ContestDetail data) {
                    // A reply without a contest leaves the previous contest and both prize lists
                    // as they were.
                    if (data != null && data.getContest() != null) {
                        contest = data.getContest();
                        // Clearing and adding keeps the list objects the prize page already holds;
                        // a null list in the reply leaves the matching list empty.
                        prizes.clear();
                        if (data.getPrizes() != null) {
                            prizes.addAll(data.getPrizes());
                        }
                        dynamicPrizes.clear();
                        if (data.getDprizes() != null) {
                            dynamicPrizes.addAll(data.getDprizes());
                        }
                        bindContestDetails();
                    }
                }
            });
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
    /**
     * setupWithViewPager rebuilds the tabs from the pager adapter's titles, so the adapter set in
     * setupViewPager has to be in place first, as initViews ensures.
     */
    private void setupTabs() {
        if (mTlTab.getTabCount() == 0) {
            mTlTab.addTab(mTlTab.newTab().setText(tabPrizeBreakup));
            mTlTab.addTab(mTlTab.newTab().setText(tabLeaderboard));
        }
        mTlTab.setupWithViewPager(mVp);

    }

    private void setupViewPager() {
        if (tabTitles.size() == 0) {
            tabTitles.add(tabPrizeBreakup);
            tabTitles.add(tabLeaderboard);
        }

        if (fragments.size() == 0) {
            prizeBreakupFragment = new PrizeBreakupFragment();
            leaderboardFragment = new LeaderboardFragment();
            fragments.add(prizeBreakupFragment);
            fragments.add(leaderboardFragment);
        }
        // The leaderboard gets the current id and mode before the pager attaches it.
        leaderboardFragment.setContest(contestId, mode);
        pagerAdapter = new TabFragmentTitleAdapter(getChildFragmentManager(), fragments, tabTitles);
        mVp.setAdapter(pagerAdapter);
    }

    private void updateJoinInfo() {
        // A null view here means the views are not bound yet, so nothing is drawn.
        if (tv_contest_name == null) {
            return;
        }

        if (contest == null) {
            return;
        }

        if (!contest.isCanUseBonus()) {
            iv_bonus.setVisibility(View.GONE);
            tv_bonus.setVisibility(View.GONE);
            tv_bonus_des.setVisibility(View.GONE);
        } else {
            iv_bonus.setVisibility(View.VISIBLE);
            tv_bonus.setVisibility(View.VISIBLE);
            tv_bonus_des.setVisibility(View.VISIBLE);
            tv_bonus.setText(String.format(context.getString(R.string.contest_bonus_percent),AppSettings.getMaxBonusOneBet(),contest.getBonusPer() + "%"));
        }

        // The team count shows joined teams over the allowed maximum: with isM() false and one
        // team joined it reads "1/1".
        int maxTeamNum;
        if (contest.isM()) {
            maxTeamNum = AppSettings.getMaxTeamNum();
        } else {
            maxTeamNum = 1;
        }
        tv_team_count.setText(contest.getJoinedTeamNum() + "/" + maxTeamNum);

        tv_play_again.setText(context.getString(R.string.contest_detail_register_team) + CurrencyFormatter.formatCroreLakh(contest.getEntry()));
        // Joining is disabled when no spots are left, or when isM() is false and a team has
        // already joined; with 5 spots left, 1 team joined and isM() false the button is disabled.
        tv_play_again.setEnabled(!(contest.getLeftSpots() == 0 // 是否已经满额
                || ((contest.getJoinedTeamNum() > 0) && !contest.isM()))); // 该比赛是否已经加入


        // update end time
        tv_end_time.setText(DateTimeUtils.formatCountdownCaps(getStartTime()));
        // The countdown starts only if the start time has not passed; a start time equal to the
        // current second still starts it.
        if (getStartTime() >= System.currentTimeMillis() / 1000) {
            startCountdown();
        }
    }
    /**
     * Fills the header from contest, then updateJoinInfo, then hands prize data to the child pages
     * after a delay.
     */
    private void bindContestDetails() {
        if (tv_contest_name == null) {
            return;
        }
        if (contest == null) {
            return;
        }

        // Filled spots are derived as total minus left: 100 spots with 30 left gives 70.
        final int curSpotsFilled = contest.getSpots() - contest.getLeftSpots();
        pb.cancelAnimator();
        pb.setmMinTextColor(-1);
        pb.setProgressTextColor(-1);
        pb.setMaxProgress(contest.getSpots());
        pb.setShowText(true);
        pb.setmMaxText(CurrencyFormatter.formatInteger(contest.getSpots()) + " " + context.getString(R.string.match_teams));

        if (contest.isD()) {
            pb.setShowMinText(true);
            // Under isD() the min marker sits at getMinUser() and is flagged while fewer spots are
            // filled than that.
            pb.setMinProgress(contest.getMinUser());
            pb.setMin(curSpotsFilled < contest.getMinUser());
        } else {
            pb.setShowMinText(false);
            pb.setMinProgress(0);
            pb.setMin(false);
        }
        // The filled value is set last, after the maximum and minimum are configured.
        pb.setEndProgress(curSpotsFilled, true);



        if (contest.isD()) { // Dynamic contest（动态比赛）
            cl_dynamic.setVisibility(View.VISIBLE);
            ll_content_normal.setVisibility(View.GONE);

            // With 70 filled and a minimum of 80 the minimum pool text and the disabled background
            // are shown; with a minimum of 60 the current pool and "70" teams are shown instead.
            if (curSpotsFilled < contest.getMinUser()) { // 奖池是需要显示最小奖池
                tv_dynamic_cur.setText(context.getString(R.string.contest_detail_dynamic_min_prize_pool));  //根据报名状态更新背景
                cl_dynamic.setBackgroundResource(R.mipmap.bg_contest_detail_dynamic_unable);
                tv_cur_spots.setText(context.getString(R.string.contest_detail_dynamic_min_teams) +
                        " " + CurrencyFormatter.formatInteger(contest.getMinUser()));

            } else {  // 奖池是要显示当前奖池
                tv_dynamic_cur.setText(context.getString(R.string.contest_detail_dynamic_current_prize_pool));  //根据报名状态更新背景
                cl_dynamic.setBackgroundResource(R.mipmap.bg_contest_detail_dynamic);
                tv_cur_spots.setText(context.getString(R.string.contest_detail_dynamic_current_teams) +
                        " " + CurrencyFormatter.formatInteger(contest.getSpots() - contest.getLeftSpots()));
            }

            // getdPrize() feeds the current pool figure while getPrize() feeds the maximum.
            tv_cur_prize.setText(CurrencyFormatter.formatDecimal(contest.getdPrize()));
            tv_max_prize.setText(CurrencyFormatter.formatDecimal(contest.getPrize()));//竞赛所有奖金
            tv_max_spots.setText(context.getString(R.string.contest_detail_dynamic_max_teams) + " " + CurrencyFormatter.formatInteger(contest.getSpots()));


            // Normal contest（普通比赛）
        } else {
            cl_dynamic.setVisibility(View.GONE);
            ll_content_normal.setVisibility(View.VISIBLE);

            // Type 7 hides the prize amount and size, but the prize text below is still set, so it
            // shows again once a later contest has another type.
            if (contest.getType() == 7) { // practice contest
                tv_practice_contest.setVisibility(View.VISIBLE);
                tv_total_prize.setVisibility(View.INVISIBLE);
                tv_prize_size.setVisibility(View.INVISIBLE);
            } else {
                tv_practice_contest.setVisibility(View.INVISIBLE);
                tv_total_prize.setVisibility(View.VISIBLE);
                tv_prize_size.setVisibility(View.VISIBLE);
            }

            tv_total_prize.setText(CurrencyFormatter.formatDecimal(contest.getPrize()));
            tv_total_spots.setText(CurrencyFormatter.formatInteger(contest.getSpots()));
        }

        ll_private.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        // An empty or null name falls back to the private contest string.
        tv_contest_name.setText(TextUtils.isEmpty(contest.getName()) ? context.getResources().getString(R.string.private_contest) : contest.getName());
        iv_c.setVisibility(contest.isC() ? View.VISIBLE : View.GONE);
        tv_confirmid.setVisibility(contest.isC() ? View.VISIBLE : View.GONE);
        iv_m.setVisibility(contest.isM() ? View.VISIBLE : View.GONE);
        tv_multi.setVisibility(contest.isM() ? View.VISIBLE : View.GONE);
        iv_s.setVisibility(contest.isM() ? View.GONE : View.VISIBLE);
        tv_single.setVisibility(contest.isM() ? View.GONE : View.VISIBLE);
        // A first prize of 0 replaces the amount with a fixed string and hides the win ratio and
        // cup.
        if (contest.getFirst() == 0 ){//第一名为0的话，重没奖显示
            tv_first_prize.setText(context.getResources().getString(R.string.first_zero));
            tv_winner_ratio.setVisibility(View.INVISIBLE);
            iv_cup.setVisibility(View.INVISIBLE);
        }else {//有奖就显示
            tv_first_prize.setText(CurrencyFormatter.formatCroreLakh(contest.getFirst()) + "\n" + getString(R.string.contests_1st_prize));
            tv_winner_ratio.setText(contest.getWinPercent() + "%\n" + getString(R.string.contests_teams_win));
            tv_winner_ratio.setVisibility(View.VISIBLE);
            iv_cup.setVisibility(View.VISIBLE);
        }

        // Runs after the header is bound; it repeats the same early-return checks.
        updateJoinInfo();
        // The task reads the contest field when it runs, 200 ms later, so a load finishing in
        // between decides which branch is used; the dynamic branch passes the minimum and the
        // filled count worked out as above.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (contest.isD()) {
                    // 动态合约更新奖金
                    prizeBreakupFragment.setDynamicData(
                            prizes, dynamicPrizes,
                            contest.getMinUser(), contest.getSpots() - contest.getLeftSpots(), false);
                } else {
                    prizeBreakupFragment.setPrizes(prizes);
                }

                leaderboardFragment.setContest(contestId, mode);
            }
        },200);
    }

    /**
     * 绑定比赛信息
     */
    private void bindMatchInfo() {
        // Empty names or image urls are skipped, leaving whatever the views already show; names
        // are shown in upper case.
        if (!TextUtils.isEmpty(getLeftName())) {
            tv_left_match_name.setText(getLeftName().toUpperCase());
        }
        if (!TextUtils.isEmpty(getRightName())) {
            tv_right_match_name.setText(getRightName().toUpperCase());
        }

        if (!TextUtils.isEmpty(getLeftImg())) {
            ImageLoader.loadUrlWithCallback(getActivity(), getLeftImg(), iv_left_img);
        }
        if (!TextUtils.isEmpty(getRightImg())) {
            ImageLoader.loadUrlWithCallback(getActivity(), getRightImg(), iv_right_img);
        }
    }

    private void startCountdown() {
        // Only starts while the fragment is attached; the task is registered with ActivityTracker
        // under this class as its key.
        if (isAdded()) {
            ActivityTracker.startTask(ContestsDetailFragmentNew.class, this.countdownRunnable);
        }
    }

    private void stopCountdown() {
        // Cancels by the same class key, so no reference to the runnable is needed.
        ActivityTracker.cancelTask(ContestsDetailFragmentNew.class);
    }

    @Override
    public void checkRefresh2() {
        Log.e("checkRefresh", TAG);
        // Turns the spinner on only when it is off, so a programmatic refresh also shows it; a
        // pull gesture has already turned it on.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        loadContestDetail();
    }

    @Override
    public void initViews() {
        // The order below matters: the pager and child pages must exist before the tabs are set
        // up, and before resetState and bindContestDetails use them.
        UserApiCalls.reportDot(Dot.OPEN_CONTEST_DETAIL_INFO.getValue(),"", new ResponseObserver(false));
        // The registration check keeps a second initViews call from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_contests_statusbar));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int vOffset) {
                // Pull-to-refresh works only while the app bar is fully expanded at offset 0; once
                // it starts collapsing the offset goes negative and the swipe is disabled so the
                // two gestures do not compete.
                if (vOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        tv_play_again.setOnClickListener(this);
        setupViewPager();
        setupTabs();
        resetState();
        bindContestDetails();
        mVp.setCurrentItem(0);
        bindMatchInfo();
    }


    /**
     * 重置界面标识的状态
     */
    public void resetState() {
        // Runs only when views are bound: it expands the app bar by zeroing its behavior offset,
        // clears the prize list the prize page holds, resets the leaderboard and returns to the
        // first tab.
        if (appBarLayout != null) {
            CoordinatorLayout.LayoutParams layoutParams
                    = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior layoutBehavior = layoutParams.getBehavior();

            if (layoutBehavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutBehavior;
                int topAndBottomOffset = behavior.getTopAndBottomOffset();
                if (topAndBottomOffset != 0) {
                    behavior.setTopAndBottomOffset(0);
                }
            }

            // Clearing this list empties the same object the prize page received earlier.
            prizes.clear();
            prizeBreakupFragment.setPrizes(prizes);
            leaderboardFragment.resetState();
            mVp.setCurrentItem(0);

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_play_again:
                // Before the first load there is no contest, so the click does nothing.
                if (contest==null){
                    return;
                }
                // Inside VisitorPlayerActivity the click is reported and passed to that activity's
                // own check instead of showContest.
                if(!(getActivity() instanceof VisitorPlayerActivity)){
                    showContest(contest);
                }else{
                    UserApiCalls.reportDot(Dot.VISITOR_CLICK_JOIN_BUTTON.getValue(),"", new ResponseObserver(false));
                    ((VisitorPlayerActivity)getActivity()).checkContest(contest);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, so the reload can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateContestEvent(CreateContestEvent event) {
        checkRefresh2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initViews.
        EventBus.getDefault().unregister(this);
        resetState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        checkRefresh2();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The countdown resumes only once a contest has loaded; onStop cancels it, so it never
        // runs while the fragment is stopped.
        if (contest != null) {
            startCountdown();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopCountdown();
    }
}
