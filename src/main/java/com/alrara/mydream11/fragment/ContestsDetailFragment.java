/*
 * Shows one contest's details: a header card, plus a pager with a prize-breakup tab and a
 * leaderboard tab. initViews builds the pager and its two child fragments first, because
 * resetScroll, loadContestDetail and the delayed hand-offs all call those fragments. A refresh can
 * come from a swipe, from a contest-created event or from the base class. Any of these calls
 * loadContestDetail, which fetches the contest and its prize lists, stores them in the shared
 * fields and redraws the header through updateContestViews. About 200 ms later, the prize lists go
 * to the breakup tab and the contest id and mode go to the leaderboard.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;
import com.alrara.mydream11.activity.VisitorPlayerActivity;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.ContestDetail;
import com.alrara.mydream11.bean.PrizeBean;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.CreateContestEvent;

import app.quiz.ui.TabFragmentTitleAdapter;
import api.ResponseObserver;
import app.base.ContestFragment;
import app.util2.CurrencyFormatter;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;
import app.config.AppSettings;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * contests detail page
 */
public class ContestsDetailFragment extends ContestFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener {

    /**
     * Page list for the pager; index 0 is the prize breakup and index 1 the leaderboard, matching
     * tabTitles.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles in the same order as fragments, so each tab label lines up with its page.
     */
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Fixed prize rows from the last successful detail load; emptied by resetScroll.
     */
    public List<PrizeBean> prizes = new ArrayList<>();
    /**
     * Extra prize rows used only for dynamic contests (isD); replaced on every successful load.
     */
    public List<PrizeBean> dynamicPrizes = new ArrayList<>();
    public TabFragmentTitleAdapter adapter;
    /**
     * Created once by setupViewPager; every later use assumes it is non-null.
     */
    public LeaderboardFragment leaderboardFragment;
    public PrizeBreakupFragment prizeBreakupFragment;
    /**
     * Stays null until the first successful detail load; updateContestViews and onClick do nothing
     * while it is null.
     */
    public ContestBean contest;
    /**
     * Only values above zero trigger a network load; see loadContestDetail.
     */
    public long contestId;

    // contests mode,public or private
    public int mode;
    /**
     * Runs the 200 ms delayed calls that push data into the child fragments.
     */
    public Handler handler = new Handler();

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tl_tab)
    public TabLayout mTlTab;

    @BindView(R.id.vp)
    public ViewPager mVp;

    @BindView(R.id.pb_dynamic)
    public HorizontalProgressView pb_dynamic;

    @BindView(R.id.pb)
    public HorizontalProgressView pb;

    @BindView(R.id.ll_private)
    public LinearLayout ll_private;

    @BindView(R.id.ll_detail_dynamic)
    public LinearLayout ll_detail_dynamic;

    @BindView(R.id.rl_content_normal)
    public RelativeLayout rl_content_normal;

    @BindView(R.id.tv_practice_contest)
    public TextView tv_practice_contest;

    @BindView(R.id.tv_first_prize)
    public TextView tv_first_prize;

    @BindView(R.id.iv_cup)
    public ImageView iv_cup;

    @BindView(R.id.tv_per_prize)
    public TextView tvPerPrize;

    @BindView(R.id.tv_per_prize_full)
    public TextView tvPerPrizeFull;

    @BindView(R.id.tv_left_spots)
    public TextView tvLeftSpots;

    @BindView(R.id.tv_left_spots_full)
    public TextView tvLeftSpotsFull;

    @BindView(R.id.tv_cur_prize)
    public TextView tv_cur_prize;

    @BindView(R.id.tv_cur_entry)
    public TextView tv_cur_entry;

    @BindView(R.id.tv_cur_entry_unit)
    public TextView tv_cur_entry_unit;

    @BindView(R.id.tv_max_prize)
    public TextView tv_max_prize;

    @BindView(R.id.tv_max_spots)
    public TextView tv_max_spots;

    @BindView(R.id.tv_cur_spots)
    public TextView tv_cur_spots;

    @BindView(R.id.tv_total_prize)
    public TextView tv_total_prize;

    @BindView(R.id.tv_total_spots)
    public TextView tv_total_spots;

    @BindView(R.id.tv_dynamic_total_spots)
    public TextView tv_dynamic_total_spots;

    @BindView(R.id.tv_dynamic_left_spots)
    public TextView tv_dynamic_left_spots;

    @BindView(R.id.tv_dynamic_left_spots_full)
    public TextView tv_dynamic_left_spots_full;

    @BindView(R.id.tv_dynamic_cur)
    public TextView tv_dynamic_cur;

    @BindView(R.id.tv_dynamic_per_prize)
    public TextView tv_dynamic_per_prize;

    @BindView(R.id.tv_winner_ratio)
    public TextView tv_winner_ratio;
    @BindView(R.id.tv_contest_name)
    public TextView tv_contest_name;

    @BindView(R.id.tv_c)
    public TextView tv_c;
    @BindView(R.id.tv_m)
    public TextView tv_m;
    @BindView(R.id.tv_s)
    public TextView tv_s;
    @BindView(R.id.tv_confirmid)
    public TextView tv_confirmid;
    @BindView(R.id.tv_single)
    public TextView tv_single;
    @BindView(R.id.tv_multi)
    public TextView tv_multi;

    @BindView(R.id.tv_min)
    public TextView tv_min;

    @BindView(R.id.tv_prize_size)
    public TextView tv_prize_size;
    @BindView(R.id.entry)
    public TextView entry;


    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;
    @BindView(R.id.divider)
    public View divider;

    @BindView(R.id.ll_bonus)
    public LinearLayout ll_bonus;

    @BindView(R.id.tv_bonus)
    public TextView tv_bonus;

    @BindString(R.string.tab_prize_breakup)
    public String tabPrizeBreakup;

    @BindString(R.string.tab_leaderboard)
    public String tabLeaderboard;

    @Override
    public void checkRefresh2() {
        // Shows the spinner when the refresh is started by code, such as an event or the base
        // class; a swipe has already turned it on.
        Log.e("checkRefresh", ContestFragment.TAG);
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        loadContestDetail();
    }


    private void loadContestDetail() {
        // With no valid id, the spinner is just stopped and nothing is fetched.
        if (contestId > 0) {
            leaderboardFragment.setContest(contestId, mode);
            // The leaderboard refreshes on its own while the detail request runs.
            leaderboardFragment.checkRefresh2();
            HttpHelper.getContestDetail(getContestId3(), contestId, new ResponseObserver<ContestDetail>() {

                @Override
                public void onSuccess(ContestDetail contestDetail) {
                    // A response with no contest leaves the previous contest and prize lists in
                    // place.
                    if (contestDetail == null ||contestDetail.getContest() == null) {
                        return;
                    }
                    contest = contestDetail.getContest();
                    // Each list is cleared and refilled rather than appended to, so rows from an
                    // earlier load never remain.
                    prizes.clear();
                   if (contestDetail.getPrizes() != null) prizes.addAll(contestDetail.getPrizes());
                    dynamicPrizes.clear();
                    if (contestDetail.getDprizes() != null) dynamicPrizes.addAll(contestDetail.getDprizes());
                    updateContestViews();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // Stops the spinner once the request finishes.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    /*Adds tabs to the {@link #mTlTab} (If tab count is 0) and then sets up {@link #mVp viewPager}
     * (supports binding between viewPager and tabLayout)*/
    private void setupTabs() {
        // Adds the two tabs only once, so repeated setup does not duplicate them.
        if (mTlTab.getTabCount() == 0) {
            // add prize breakup and leaderboard tabs
            mTlTab.addTab(mTlTab.newTab().setText(tabPrizeBreakup));
            mTlTab.addTab(mTlTab.newTab().setText(tabLeaderboard));
        }
        // Links the tabs to the pager; the pager must already have its adapter, so setupViewPager
        // must run first.
        mTlTab.setupWithViewPager(mVp);
    }

    /*Adds/updates fragments in the viewPager*/
    private void setupViewPager() {
        // Adds the titles only once; later calls reuse them.
        if (tabTitles.size() == 0) {
            // add titles
            tabTitles.add(tabPrizeBreakup);
            tabTitles.add(tabLeaderboard);
        }

        // Creates the two child fragments only once, so later calls reuse them rather than replace
        // them.
        if (fragments.size() == 0) {
            prizeBreakupFragment = new PrizeBreakupFragment();
            leaderboardFragment = new LeaderboardFragment();
            fragments.add(prizeBreakupFragment);
            fragments.add(leaderboardFragment);
        }
        // Hands the current id and mode to the leaderboard before its page is attached.
        leaderboardFragment.setContest(contestId, mode);
        // A fresh adapter is built on every call from the same fragment and title lists.
        adapter = new TabFragmentTitleAdapter(getChildFragmentManager(), fragments, tabTitles);
        mVp.setAdapter(adapter);
    }


    /**
     * Redraws the header from contest. Dynamic contests (isD) use the dynamic panel, and all
     * others use the normal panel. The shared badges, first prize and the delayed child-fragment
     * update follow.
     */
    private void updateContestViews() {
        // A null tvLeftSpots means the views are not bound yet, so nothing is drawn.
        if (tvLeftSpots == null) {
            return;
        }

        //loading...
        if(contest==null){
            return;
        }

        // The entry amount and its unit start hidden on every redraw, and nothing below shows them
        // again.
        tv_cur_entry_unit.setVisibility(View.GONE);
        tv_cur_entry.setVisibility(View.GONE);


        if (contest.isCanUseBonus()) {
            ll_bonus.setVisibility(View.VISIBLE);
            // Fills the bonus template with the max bonus per entry and the contest's bonus
            // percent. For example, a bonusPer of 10 becomes "10%".
            tv_bonus.setText(String.format(context.getString(R.string.contest_bonus_percent), AppSettings.getMaxBonusOneBet(), contest.getBonusPer() + "%"));
        } else {
            ll_bonus.setVisibility(View.GONE);

        }


        int progress = 0;
        int cur;
        if (contest.isD()) {
            ll_detail_dynamic.setVisibility(View.VISIBLE);
            rl_content_normal.setVisibility(View.GONE);
            ll_private.setVisibility(View.GONE);
            // cur counts the filled spots. For example, 50 spots with 12 left gives 38.
            cur = contest.getSpots() - contest.getLeftSpots();

            // Below the minimum player count, the dynamic label shows the minimum text. For
            // example, with minUser 20 and cur 15 it shows the minimum text; at 20 or more it
            // shows the current text.
            if (cur < contest.getMinUser()) {
                tv_dynamic_cur.setText(context.getString(R.string.dynamic_detail_min));
            } else {
                tv_dynamic_cur.setText(context.getString(R.string.dynamic_current));
            }

            // The bar is capped at 100. Otherwise integer division truncates: 38 of 50 gives 3800
            // / 50 = 76, and 7 of 30 gives 23.
            if (cur >= contest.getSpots()) {
                progress = 100;
            } else {
                progress = cur * 100 / contest.getSpots();
            }

            pb_dynamic.setEndProgress(progress);
            pb_dynamic.startProgressAnimation();

            tv_cur_prize.setText(CurrencyFormatter.formatCroreLakh(contest.getdPrize()));
            tv_cur_entry.setText(CurrencyFormatter.formatCroreLakh(contest.getEntry()));
            tv_max_prize.setText(CurrencyFormatter.formatCroreLakh(contest.getPrize()));
            tv_max_spots.setText(CurrencyFormatter.formatInteger(contest.getSpots()));
            tv_cur_spots.setText(CurrencyFormatter.formatInteger(contest.getSpots() - contest.getLeftSpots()));
            // Uses the fragment's getString here, while nearby lines use context.getString; both
            // read the same string resources.
            tv_dynamic_left_spots.setText(CurrencyFormatter.formatInteger(contest.getLeftSpots()) + " " + getString(R.string.contest_spots_left));
            tv_dynamic_total_spots.setText(CurrencyFormatter.formatInteger(contest.getSpots()) + " " + context.getString(R.string.contest_spots));
            // The full-contest notice appears only when no spots are left.
            tv_dynamic_left_spots_full.setVisibility(contest.getLeftSpots() == 0 ? View.VISIBLE : View.GONE);
            tv_dynamic_per_prize.setText(CurrencyFormatter.formatCroreLakh(contest.getEntry()));
            // disabled when no spots are left, or when a team already joined a single-entry contest
            tv_dynamic_per_prize.setEnabled(contest.getLeftSpots() == 0 || contest.getJoinedTeamNum() > 0 && !contest.isM() ? false : true);

            // The dynamic layout sits on a white bottom bar with no divider; the normal branch
            // uses the main background color and shows the divider.
            ll_bottom.setBackgroundColor(getResources().getColor(R.color.color_white));
            divider.setVisibility(View.GONE);


        } else {
            ll_detail_dynamic.setVisibility(View.GONE);
            rl_content_normal.setVisibility(View.VISIBLE);


            ll_bottom.setBackgroundColor(getResources().getColor(R.color.color_main_bg));
            divider.setVisibility(View.VISIBLE);

            cur = contest.getSpots() - contest.getLeftSpots();
            // Same capped percentage as the dynamic branch, but drawn on the normal bar pb.
            if (cur >= contest.getSpots()) {
                progress = 100;
            } else {
                progress = cur * 100 / contest.getSpots();
            }

            pb.setEndProgress(progress);
            pb.startProgressAnimation();

            // This condition and the next are exact opposites, so exactly one of the join button
            // and the full label is visible. The join button shows only when spots remain and
            // either no team has joined yet or the contest is isM.
            tvPerPrize.setVisibility(contest.getLeftSpots() != 0 && (contest.getJoinedTeamNum() <= 0 || contest.isM()) ? View.VISIBLE : View.GONE);
            tvPerPrizeFull.setVisibility(contest.getLeftSpots() != 0 && (contest.getJoinedTeamNum() <= 0 || contest.isM()) ? View.GONE : View.VISIBLE);

            // left spots
            if (contest.getLeftSpots() > 0) {
                tvLeftSpots.setVisibility(View.VISIBLE);
                tvLeftSpotsFull.setVisibility(View.GONE);
                tvLeftSpots.setText(CurrencyFormatter.formatInteger(contest.getLeftSpots()) + " " + getString(R.string.contest_spots_left));
            } else {
                tvLeftSpots.setVisibility(View.GONE);
                tvLeftSpotsFull.setVisibility(View.VISIBLE);
            }

            // per prize
            tvPerPrize.setText(CurrencyFormatter.formatCroreLakh(contest.getEntry()));

            // Type 7 replaces the entry price with the practice label and shows the practice tag.
            // It also hides total prize, prize size and the entry caption; INVISIBLE is used
            // instead of GONE, so the layout keeps their space.
            if (contest.getType() == 7) {
                tvPerPrize.setText(context.getResources().getString(R.string.btn_contest_type_practice));
                tv_practice_contest.setVisibility(View.VISIBLE);
                tv_total_prize.setVisibility(View.INVISIBLE);
                tv_prize_size.setVisibility(View.INVISIBLE);
                entry.setVisibility(View.INVISIBLE);

            } else {
                tvPerPrize.setText(CurrencyFormatter.formatCroreLakh(contest.getEntry()));
                tv_practice_contest.setVisibility(View.INVISIBLE);
                tv_total_prize.setVisibility(View.VISIBLE);
                tv_prize_size.setVisibility(View.VISIBLE);
                entry.setVisibility(View.VISIBLE);

            }

            // The full label always shows the entry price, even for type 7.
            tvPerPrizeFull.setText(CurrencyFormatter.formatCroreLakh(contest.getEntry()));

            // total prize
            tv_total_prize.setText(CurrencyFormatter.formatCroreLakh(contest.getPrize()));
            // total spots
            tv_total_spots.setText(CurrencyFormatter.formatInteger(contest.getSpots()) + " " + context.getString(R.string.contest_spots));
        }


        //只有私人比赛显示 contest name
        ll_private.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        // An empty or null name falls back to the private-contest string.
        tv_contest_name.setText(TextUtils.isEmpty(contest.getName()) ? context.getResources().getString(R.string.private_contest) : contest.getName());


        // The C badge and its caption switch together; so do the M pair and the S pair. The S pair
        // is the inverse of M, so exactly one of M and S is shown.
        tv_c.setVisibility(contest.isC() ? View.VISIBLE : View.GONE);
        tv_confirmid.setVisibility(contest.isC() ? View.VISIBLE : View.GONE);

        tv_m.setVisibility(contest.isM() ? View.VISIBLE : View.GONE);
        tv_multi.setVisibility(contest.isM() ? View.VISIBLE : View.GONE);

        tv_s.setVisibility(!contest.isM() ? View.VISIBLE : View.GONE);
        tv_single.setVisibility(!contest.isM() ? View.VISIBLE : View.GONE);

        // The minimum-players line appears only for contests that are isD and not isC. For
        // example, it reads the dynamic_min text followed by " 20".
        if (!contest.isD() || contest.isC()) {
            tv_min.setVisibility(View.GONE);
        } else {
            tv_min.setVisibility(View.VISIBLE);
            tv_min.setText(getResources().getString(R.string.dynamic_min) + " " + contest.getMinUser());
        }


        // A zero first prize shows the zero-prize text and hides the win ratio and cup. Otherwise
        // the amount and label are drawn on two lines, and the ratio reads, for example, "45%"
        // followed by the teams-win label.
        if (contest.getFirst() == 0) {
            tv_first_prize.setText(context.getResources().getString(R.string.first_zero));
            tv_winner_ratio.setVisibility(View.INVISIBLE);
            iv_cup.setVisibility(View.INVISIBLE);
        } else {
            tv_first_prize.setText(CurrencyFormatter.formatCroreLakh(contest.getFirst()) + "\n" + getString(R.string.contests_1st_prize));
            tv_winner_ratio.setText(contest.getWinPercent() + "%\n" + getString(R.string.contests_teams_win));
            tv_winner_ratio.setVisibility(View.VISIBLE);
            iv_cup.setVisibility(View.VISIBLE);
        }

        // The child fragments get their data 200 ms later. contest is read when the runnable runs,
        // so a newer load before then is the one used.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (contest.isD()) {
                    // Dynamic contests also pass the minimum players and the current filled count,
                    // computed as spots minus left spots.
                    prizeBreakupFragment.setDynamicPrizes(prizes, dynamicPrizes, contest.getMinUser(), contest.getSpots() - contest.getLeftSpots(),false);
                } else {
                    prizeBreakupFragment.setPrizes(prizes);
                }
                leaderboardFragment.setContest(contestId, mode);
            }
        }, 200);


    }

    @Override
    public void onRefresh() {
        // A swipe runs the same path as a refresh started by code.
        checkRefresh2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contests_detail;
    }

    @Override
    public void initViews() {
        // Sends OPEN_CONTEST_DETAIL_INFO through UserApiCalls.bindPhone each time the views are
        // set up, without using the reply.
        UserApiCalls.bindPhone(Dot.OPEN_CONTEST_DETAIL_INFO.getValue(), "", new ResponseObserver(false));
        // The check avoids registering twice when initViews runs again; greenrobot EventBus throws
        // if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_contests_statusbar));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh works only while the app bar is fully expanded (offset 0). When
                // it is partly collapsed, a downward drag scrolls the app bar instead of
                // triggering a refresh.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });

        tvPerPrize.setOnClickListener(this);
        tv_dynamic_per_prize.setOnClickListener(this);

        // Order matters here. setupViewPager creates the child fragments and adapter that
        // setupTabs and resetScroll rely on.
        setupViewPager();
        setupTabs();

        resetScroll();

        // On first entry, contest is usually still null, so this returns early until a load
        // succeeds.
        updateContestViews();

        mVp.setCurrentItem(0);
    }

    /*Resets the app bar scroll, the prize list and the selected page*/
    public void resetScroll() {
        // Needs setupViewPager to have created both child fragments, because they are called below
        // without null checks.
        if (appBarLayout == null)
            return;
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior layoutBehavior = layoutParams.getBehavior();
        if (layoutBehavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutBehavior;
            // Setting the behavior's offset to 0 expands the app bar fully, which also re-enables
            // the swipe refresh through the offset listener.
            if (behavior.getTopAndBottomOffset() != 0) {
                behavior.setTopAndBottomOffset(0);
            }
        }
        prizes.clear();
        // Pushes the now-empty list, so the breakup tab shows no stale rows.
        prizeBreakupFragment.setPrizes(prizes);
        leaderboardFragment.resetState();

        mVp.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        // Both join buttons share one path; a tap before the contest loads is ignored.
        switch (view.getId()) {
            case R.id.tv_per_prize:
            case R.id.tv_dynamic_per_prize:
                if (contest == null) return;
                // Outside VisitorPlayerActivity, the base class's showContest handles joining.
                // Inside it, the visitor click is sent first, and then the host activity's
                // checkContest takes over.
                if(!(getActivity() instanceof VisitorPlayerActivity)){
                    showContest(contest);
                }else{
                    UserApiCalls.bindPhone(Dot.VISITOR_CLICK_JOIN_BUTTON.getValue(), "", new ResponseObserver(false));
                    ((VisitorPlayerActivity)getActivity()).checkContest(contest);
                }
                break;
        }
    }


    /**
     * Delivered on the main thread, so checkRefresh2 can touch the views and the spinner directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateContestEvent(CreateContestEvent event) {
        // 本用户组建比赛成功了，刷新比赛数据
        checkRefresh2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews.
        EventBus.getDefault().unregister(this);
        resetScroll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Stores the id and mode for later loads. If the leaderboard already exists, it also gets them
     * after 200 ms. Before that, setupViewPager and loadContestDetail pass them on instead.
     */
    public void setContestArgs(long contestId, int mode) {
        this.contestId = contestId;
        this.mode = mode;
        if (leaderboardFragment != null) {

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the fields when the runnable runs, not the arguments. If this method
                    // is called twice within 200 ms, both posts send the latest values.
                    leaderboardFragment.setContest(ContestsDetailFragment.this.contestId, ContestsDetailFragment.this.mode);
                }
            }, 200);

        }
    }
}
