/*
 * Shows one quiz's detail screen: a header with prize, time window, join count and attempts, a
 * bottom action button, and prize-breakup and leaderboard tabs in a ViewPager. setQuiz stores the
 * shared quiz object and redraws it. onStart and pull-to-refresh call loadQuizDetail, which writes
 * fresh counters into that object, redraws, and feeds both child fragments. While the fragment is
 * started, a countdown task registered with ActivityTracker updates the end time and switches the
 * footer to its ended state once finishAt passes. In green-hand mode nothing is fetched; a sample
 * leaderboard and a prize guide are shown instead.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.activity.QuizActivity;
import com.alrara.mydream11.activity.QuizGreenHandActivity;
import com.alrara.mydream11.bean.BalanceBean;
import com.alrara.mydream11.bean.CheckContest;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LowBalanceBean;
import com.alrara.mydream11.bean.PrizeBean;
import com.alrara.mydream11.bean.QuizDetailInfo;
import com.alrara.mydream11.bean.QuizLeaderBoardBean;
import com.alrara.mydream11.bean.QuizeTournamentBean;
import com.alrara.mydream11.constants.Dot;

import app.quiz.ui.QuizAttemptAdapter;
import app.quiz.ui.TabFragmentTitleAdapter;
import api.ResponseObserver;
import api.profile.ApiRequests2;
import api.profile.QuizApi;
import api.profile.UserApiCalls;
import app.base.BaseFragment;
import app.cache.ActivityStack;
import app.dialog.JoinConfirmDialog;
import app.util2.ActivityTracker;
import app.common.core.util2.ContestUtils;
import app.util2.CurrencyFormatter;
import app.util2.DateTimeUtils;
import app.util2.Navigator;
import app.util2.QuizGuideManager;
import app.util2.SharedPrefs;
import app.util2.UserSession;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own swipe-refresh listener and click listener, and only tv_play_again is routed to
 * onClick.
 */
public class QuizDetailFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_title_attemps)
    TextView tv_title_attemps;
    @BindView(R.id.tv_total_prize)
    TextView tv_total_prize;
    @BindView(R.id.tv_total_des)
    TextView tv_total_des;
    @BindView(R.id.tv_time_hour)
    TextView tv_time_hour;
    @BindView(R.id.tv_time_day)
    TextView tv_time_day;
    @BindView(R.id.tv_peoples)
    TextView tv_peoples;
    @BindView(R.id.tl_tab)
    TabLayout mTlTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_bonus)
    ImageView iv_bonus;
    @BindView(R.id.tv_bonus)
    TextView tv_bonus;
    @BindView(R.id.tv_bonus_des)
    TextView tv_bonus_des;
    @BindView(R.id.ll_quiz_pay_bottom)
    LinearLayout ll_quiz_pay_bottom;
    @BindView(R.id.rv_attempts)
    RecyclerView rv_attempts;
    @BindView(R.id.cl_des)
    ConstraintLayout cl_des;
    @BindView(R.id.tv_attemps)
    TextView tv_attemps;
    @BindView(R.id.tv_ended)
    TextView tv_ended;
    @BindView(R.id.cl_bottom_content)
    ConstraintLayout cl_bottom_content;
    @BindView(R.id.tv_attempts_left)
    TextView tv_attempts_left;
    @BindView(R.id.tv_end_in)
    TextView tv_end_in;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_play_again)
    TextView tv_play_again;


    /**
     * Index 0 is the prize breakup page, because setupViewPager adds the prize fragment first.
     */
    private static final int START_PAGE = 0;

    /**
     * The fragments and titles are filled once, in the same order (prize breakup, then
     * leaderboard), so page index and tab title stay matched.
     */
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private List<String> mTabTitles = new ArrayList<String>(10);
    private TabFragmentTitleAdapter mFragmentAdapter;

    /**
     * Set by setQuiz; a value of 1 makes the leaderboard show the user's own row in both
     * setupViewPager and loadQuizDetail.
     */
    private int mode;
    private QuizPrizeBreakupFragment prizeFragment;
    private QuizLeaderboardFragment matchLeaderboardFragment;

    @BindString(R.string.tab_prize_breakup)
    String tabPrizeBreakup;
    @BindString(R.string.tab_leaderboard)
    String tabLeaderboard;

    /**
     * One object shared by every method here: loadQuizDetail and green-hand onStart overwrite its
     * counters, and the timer and click handler read it, so it must be set before either runs.
     */
    private QuizeTournamentBean quiz;
    /**
     * Created once in initViews; joinQuiz replaces its listener on every join so the last confirm
     * opens enterQuiz.
     */
    private JoinConfirmDialog payHelper;
    /**
     * Filled by checkMoney, or rebuilt from the balance response after returning from the balance
     * screen; read only by joinQuiz.
     */
    private double balance;
    private double bonus;
    /**
     * Set by joinQuiz when it opens the balance screen; onStart clears it and retries the join
     * once.
     */
    private boolean pendingJoinAfterBalance;
    private QuizAttemptAdapter quizAttemptAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tournament_detail;
    }

    @Override
    public void initViews() {
        // The open event is reported only outside green-hand mode and only if setQuiz already ran,
        // using an id-bankType string such as 42-3.
        if (!isGreenHandMode() && this.quiz != null) {

            UserApiCalls.reportDot(Dot.OPEN_QUIZ_DETAIL.getValue(), quiz.getId() + "-" + quiz.getBankType(),
                    new ResponseObserver(false)
            );


        }
        // The pager gets its adapter before setupTab calls setupWithViewPager, so the tabs take
        // their titles from that adapter.
        setupViewPager();
        setupTab();
        payHelper = new JoinConfirmDialog(getActivity());
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        rv_attempts.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Starts with zero attempts; refreshQuizView and refreshCountdown later pass the real
        // counts through updateAttempts.
        this.quizAttemptAdapter = new QuizAttemptAdapter(getActivity(), 0, 0);
        rv_attempts.setAdapter(quizAttemptAdapter);

        ll_quiz_pay_bottom.setVisibility(View.VISIBLE);

        // Pull-to-refresh works only while the app bar is fully expanded (offset 0). With a
        // collapsed offset such as -120, it is disabled so a downward drag scrolls the bar instead
        // of refreshing.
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
        tv_play_again.setOnClickListener(this);
        mVp.setCurrentItem(START_PAGE);
    }

    private List<PrizeBean> prizeList = new ArrayList<>();
    /**
     * Hands off to the prize fragment and does nothing before setupViewPager has created it.
     */
    public void refreshPrizeBreakup() {
        if(prizeFragment!=null){
            prizeFragment.invite();
        }
    }

    /**
     * Green-hand mode is decided only by the type of the host activity.
     */
    public boolean isGreenHandMode() {
        return getActivity() instanceof QuizGreenHandActivity;
    }

    /**
     * Expands the app bar by forcing its offset back to 0, resets the leaderboard and returns to
     * the prize page. It does nothing if the views are not bound yet.
     */
    public void resetToTop() {
        if (appBarLayout != null) {
            CoordinatorLayout.LayoutParams lp =
                    (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = lp.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
                if (appBarBehavior.getTopAndBottomOffset() != 0) {
                    appBarBehavior.setTopAndBottomOffset(0);
                }
            }
            // matchLeaderboardFragment exists only after setupViewPager, so this needs initViews
            // to have run.
            matchLeaderboardFragment.resetState();
            mVp.setCurrentItem(START_PAGE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * In green-hand mode there is nothing to load, so the spinner is only stopped. Otherwise it is
     * shown here and hidden by loadQuizDetail's onComplete, or directly when there is no quiz.
     */
    public void refreshData() {
        Log.e("checkRefresh", BaseFragment.TAG);
        if (isGreenHandMode()) {

            if(mSwipeRefreshLayout!=null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }


        } else {
            if (!mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
            }


            loadQuizDetail();
        }


    }

    private void setupViewPager() {
        // The size checks let this run again without adding duplicate titles or fragments.
        if (mTabTitles.size() == 0) {
            mTabTitles.add(tabPrizeBreakup);
            mTabTitles.add(tabLeaderboard);
        }

        if (mFragments.size() == 0) {

            prizeFragment = new QuizPrizeBreakupFragment();
            matchLeaderboardFragment = new QuizLeaderboardFragment();

            mFragments.add(prizeFragment);
            mFragments.add(matchLeaderboardFragment);
        }

        // The first leaderboard arguments use the activity's static tournament id. loadQuizDetail
        // later replaces them with the quiz id and the user's own row.
        matchLeaderboardFragment.setArguments(QuizActivity.tournamentId, mode == 1, null, false);

        // The adapter is rebuilt on each call with the child fragment manager, so the pages belong
        // to this fragment.
        mFragmentAdapter = new TabFragmentTitleAdapter(getChildFragmentManager(), mFragments, mTabTitles);

        mVp.setAdapter(mFragmentAdapter);
    }

    /**
     * May be called before the views are bound. refreshQuizView then returns early, and onStart
     * draws the screen later, in green-hand mode directly or through loadQuizDetail.
     */
    public void setQuiz(QuizeTournamentBean contest, int mode) {
        this.quiz = contest;
        this.mode = mode;
        refreshQuizView();
    }

    private void refreshQuizView() {
        // A null tv_play_again means the views are not bound yet, so nothing can be drawn.
        if (tv_play_again == null) {
            return;
        }
        if (this.quiz == null) {
            return;
        }
        if (!TextUtils.isEmpty(quiz.getIcon())) {
            ImageLoader.loadUrlWithCallback(context, quiz.getIcon(), iv_header);
        }

        // With a zero entry fee the prize views are hidden and the title and attempt count sit on
        // two lines in larger text. Otherwise they share one line and the prize pool is shown.
        if (quiz.getEntry() == 0) {

            tv_title_attemps.setVisibility(View.VISIBLE);
            tv_total_prize.setVisibility(View.GONE);
            tv_total_des.setVisibility(View.GONE);
            tv_title_attemps.setText(quiz.getTitle() + "\n" + context.getString(R.string.quiz_attempts, quiz.getHealth()));
            tv_title_attemps.setTextSize(16);
            tv_title_attemps.setLineSpacing(0, 1.5f);

        } else {
            tv_title_attemps.setVisibility(View.VISIBLE);
            tv_total_prize.setVisibility(View.VISIBLE);
            tv_total_des.setVisibility(View.VISIBLE);
            tv_title_attemps.setText(quiz.getTitle() + " " + context.getString(R.string.quiz_attempts, quiz.getHealth()));
            tv_total_prize.setText(CurrencyFormatter.formatCroreLakh(quiz.getPrizePool()));
        }

        // Times are in seconds; the first row shows the start-finish hour range and the next row
        // the start and finish days.
        tv_time_hour.setText(DateTimeUtils.formatHourMinute(quiz.getStartAt()) + "-" +
                DateTimeUtils.formatHourMinute(quiz.getFinishAt()));

        tv_time_day.setText(DateTimeUtils.formatMonthDay(quiz.getStartAt()) + "   " +
                DateTimeUtils.formatMonthDay(quiz.getFinishAt()));
        // Shows joined over capacity, for example 12/100.
        tv_peoples.setText(quiz.getCurrentJoinNum() + "/" + quiz.getMaxJoinNum());

        tv_attemps.setText(String.valueOf(quiz.getHealth()));


        // Only openType 1 with a finished quiz gets the static ended footer, and this branch
        // starts no timer. For finishAt 1000, the description shows up to now 1300 and is hidden
        // from 1301.
        if (QuizActivity.openType == 1 && quiz.getFinishAt() <= System.currentTimeMillis() / 1000L) {
            cl_bottom_content.setVisibility(View.GONE);
            tv_ended.setVisibility(View.VISIBLE);
            // The description stays visible for five minutes after the quiz ends
            cl_des.setVisibility(quiz.getFinishAt() + 5 * 60 >= System.currentTimeMillis() / 1000L ? View.VISIBLE : View.GONE);
        } else {
            cl_bottom_content.setVisibility(View.VISIBLE);
            tv_ended.setVisibility(View.GONE);
            // A currentHealth of -1 is what onClick treats as not yet joined (it goes to
            // checkBalanceAndPlay), so the bonus amount is shown only before joining and only if
            // the quiz allows a bonus.
            if (quiz.getUseBonus() > 0 && quiz.getCurrentHealth() == -1) {
                iv_bonus.setVisibility(View.VISIBLE);
                tv_bonus.setVisibility(View.VISIBLE);
                tv_bonus_des.setVisibility(View.VISIBLE);
                tv_bonus.setText(CurrencyFormatter.formatCroreLakh(quiz.getUseBonus()));
            } else {
                iv_bonus.setVisibility(View.GONE);
                tv_bonus.setVisibility(View.GONE);
                tv_bonus_des.setVisibility(View.GONE);
            }

            // Draws the countdown at once instead of waiting for the first tick. If the quiz has
            // already ended, this switches the footer to its ended state and the block below is
            // skipped.
            refreshCountdown();
            if (quiz.getFinishAt() >= System.currentTimeMillis() / 1000L) {
                startTimer();
                quizAttemptAdapter.updateAttempts(quiz.getHealth(), quiz.getCurrentHealth());

                // A user who has joined gets "play again" with a red end time. Otherwise the
                // button shows "practice" for a zero fee or the formatted entry fee, with an
                // orange end time.
                if (quiz.getCurrentHealth() != -1) {
                    tv_play_again.setText(context.getString(R.string.quiz_detail_play_again));
                    tv_end_time.setTextColor(getResources().getColor(R.color.color_C51D23));
                } else {
                    if (quiz.getEntry() == 0) {
                        tv_play_again.setText(context.getString(R.string.btn_contest_type_practice));
                    } else {

                        tv_play_again.setText(context.getString(R.string.quiz_detail_play_with, CurrencyFormatter.formatCroreLakh(quiz.getEntry())));
                    }
                    tv_end_time.setTextColor(getResources().getColor(R.color.color_FF740F));
                }
                // Zero remaining attempts is the only case labelled as having none left.
                if (quiz.getCurrentHealth() != 0) {
                    tv_attempts_left.setText(getString(R.string.quiz_detail_attempts_left));
                } else {

                    tv_attempts_left.setText(getString(R.string.quiz_detail_no_attempts_left));
                }
                // The button is enabled when attempts remain and the user either has joined
                // already or there is room to join. Example: -1 at 100/100 is disabled, 2 at
                // 100/100 is enabled, 0 is always disabled.
                if (quiz.getCurrentHealth() != 0 && (quiz.getCurrentJoinNum() < quiz.getMaxJoinNum() || quiz.getCurrentHealth() != -1)) {

                    tv_play_again.setEnabled(true);
                } else {
                    tv_play_again.setEnabled(false);
                }
                cl_des.setVisibility(View.GONE);
                tv_end_time.setVisibility(View.VISIBLE);
                tv_end_in.setText(getString(R.string.quiz_detail_end_in));
            }
        }
    }

    private void setupTab() {
        // Tabs are added only once; setupWithViewPager then binds them to the pager.
        if (mTlTab.getTabCount() == 0) {

            mTlTab.addTab(mTlTab.newTab().setText(tabPrizeBreakup));
            mTlTab.addTab(mTlTab.newTab().setText(tabLeaderboard));
        }
        mTlTab.setupWithViewPager(mVp);
    }

    @Override
    public void onStart() {
        super.onStart();


        if (quiz != null) {
            // Restarts the countdown that onStop unregistered.
            startTimer();
        }
        if (isGreenHandMode()) {
            boolean flag = false;
            final List<QuizLeaderBoardBean> list = new ArrayList<>();
            // After the beginner's answer, show a sample leaderboard
            if ((Boolean) SharedPrefs.getValue("sp_quiz_greenhand_answer", false)) {
                // After the beginner has answered, the guide is dismissed, the screen jumps to the
                // leaderboard page, and the quiz is faked to one used attempt and three joiners to
                // match the three sample rows.
                QuizGuideManager.getInstance().dismissPrizeSequence();
                flag = true;
                if (appBarLayout != null) {
                    CoordinatorLayout.LayoutParams lp =
                            (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                    CoordinatorLayout.Behavior behavior = lp.getBehavior();
                    if (behavior instanceof AppBarLayout.Behavior) {
                        AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
                        if (appBarBehavior.getTopAndBottomOffset() != 0) {
                            appBarBehavior.setTopAndBottomOffset(0);
                        }
                    }
                }
                mVp.setCurrentItem(1);
                // For example, health 3 becomes currentHealth 2, so the attempt strip shows one
                // attempt used.
                quiz.setCurrentHealth(quiz.getHealth() - 1);
                quiz.setCurrentJoinNum(3);
                // Sample rows ranked 1 to 3, with the current user first and the only one given a
                // prize.
                QuizLeaderBoardBean matchLeaderBoardBean = new QuizLeaderBoardBean();
                matchLeaderBoardBean.setNick(UserSession.getDisplayName());
                matchLeaderBoardBean.setUserId(UserSession.getUserId());
                matchLeaderBoardBean.setPrize(1225);
                matchLeaderBoardBean.setRank(1);
                matchLeaderBoardBean.setScore(100);
                matchLeaderBoardBean.setAnswerTime(10000);
                list.add(matchLeaderBoardBean);
                matchLeaderBoardBean = new QuizLeaderBoardBean();
                matchLeaderBoardBean.setNick("aabbcc");
                matchLeaderBoardBean.setPrize(0);
                matchLeaderBoardBean.setRank(2);
                matchLeaderBoardBean.setScore(80);
                matchLeaderBoardBean.setAnswerTime(15000);
                list.add(matchLeaderBoardBean);
                matchLeaderBoardBean = new QuizLeaderBoardBean();
                matchLeaderBoardBean.setNick("ddeeff");
                matchLeaderBoardBean.setPrize(0);
                matchLeaderBoardBean.setRank(3);
                matchLeaderBoardBean.setScore(50);
                matchLeaderBoardBean.setAnswerTime(64000);
                list.add(matchLeaderBoardBean);
            }

            refreshQuizView();
            // There are no real prize tiers here, so nulls are passed, along with 40 and 0 in the
            // slots that loadQuizDetail fills with win rate and invite limit.
            prizeFragment.setPrizeData(null, null, quiz.getCurrentJoinNum(), quiz.getMaxJoinNum(), 40, 0, quiz.getTableId(), quiz.getId());
            matchLeaderboardFragment.updateList(flag, list, quiz != null && quiz.getFinishAt() <= System.currentTimeMillis() / 1000L);

           // The prize guide starts 200 ms later, only if the fragment is still resumed and the
           // guide has not been shown. onStop removes this runnable if it has not run yet.
           handler.postDelayed(new Runnable() {
               @Override
               public void run() {
                   if(isResumed()){
                       if (!QuizGuideManager.getInstance().isPrizeShown()) {
                           Log.e("zsg", "show prize guide");
                           QuizGuideManager.getInstance().startPrizeSequence(getActivity(), prizeFragment.getGuideView(), tv_play_again);
                       }
                   }
               }
           },200);


        } else {

            // Outside green-hand mode, each start refetches the detail so counters changed
            // elsewhere are shown.
            loadQuizDetail();


            // This flag is set by joinQuiz when the balance was too low. The flag is cleared
            // before the request is sent, so each return triggers only one retry. The balance is
            // rebuilt as deposited plus winnings, while bonus keeps the value from the last
            // checkMoney.
            if (pendingJoinAfterBalance) {
                pendingJoinAfterBalance = false;
                ApiRequests2.loadBalance(new ResponseObserver<BalanceBean>(true) {
                    @Override
                    public void onSuccess(BalanceBean balanceBean) {
                        if (balanceBean != null) {
                            balance = balanceBean.getDeposited() + balanceBean.getWinnings();
                            UserSession.getRechargeCache();
                            // Passing true means that if the balance is still too low, the balance
                            // screen is not opened again and the flag is not set again, so the
                            // retry cannot loop.
                            joinQuiz(true);
                        }
                    }
                });
            }
        }

    }

    /**
     * The quiz's currentHealth, join count and table id are updated before refreshQuizView, so the
     * redraw and the leaderboard row use the server values. The prize fragment then gets tiers,
     * counts, win rate and invite limit from the same response.
     */
    private void loadQuizDetail() {
        if (quiz != null) {
            QuizApi.getQuizDetail(quiz.getId(), quiz.getTableId(), 1,new ResponseObserver<JsonResult<QuizDetailInfo>>() {
                @Override
                public void onSuccess(JsonResult<QuizDetailInfo> tJsonResult) {
                    if (tJsonResult != null && tJsonResult.getData() != null) {
                        quiz.setCurrentHealth(tJsonResult.getData().getCurrentHealth());
                        quiz.setCurrentJoinNum(tJsonResult.getData().getCurrentJoinNum());
                        quiz.setTableId(tJsonResult.getData().getTableId());
                        refreshQuizView();
                        prizeFragment.setPrizeData(tJsonResult.getData().getCurrent(), tJsonResult.getData().getMax(),
                                tJsonResult.getData().getCurrentJoinNum(), tJsonResult.getData().getMaxJoinNum(),
                                tJsonResult.getData().getWinRate(), tJsonResult.getData().getInviteLimit(), quiz.getTableId(), quiz.getId());
                        boolean flag = false;
                        final QuizLeaderBoardBean matchLeaderBoardBean;
                        // The user's own leaderboard row is built only in mode 1 or after joining
                        // (currentHealth not -1), with score, rank, prize and answer time from the
                        // response. Otherwise null is passed and flag stays false.
                        if (mode == 1 || quiz.getCurrentHealth() != -1) {
                            flag = true;

                            matchLeaderBoardBean = new QuizLeaderBoardBean();
                            matchLeaderBoardBean.setNick(UserSession.getDisplayName());
                            matchLeaderBoardBean.setUserId(UserSession.getUserId());
                            matchLeaderBoardBean.setHead(UserSession.getAvatarUrl());
                            matchLeaderBoardBean.setPrize(tJsonResult.getData().getPrize());
                            matchLeaderBoardBean.setRank(tJsonResult.getData().getRank());
                            matchLeaderBoardBean.setScore(tJsonResult.getData().getScore());
                            matchLeaderBoardBean.setAnswerTime(tJsonResult.getData().getAnswerTime());
                            matchLeaderBoardBean.setTableId(quiz.getTableId());
                        }else{
                            matchLeaderBoardBean=null;

                        }
                        // The last argument tells the leaderboard whether finishAt, in seconds,
                        // has already passed.
                        matchLeaderboardFragment.setArguments(quiz.getId(), flag, matchLeaderBoardBean, quiz != null && quiz.getFinishAt() <= System.currentTimeMillis() / 1000L);

                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // The spinner is stopped here because refreshData turned it on before the
                    // request.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        } else {
            // Without a quiz there is nothing to request, so the spinner is stopped at once.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Registers only while attached, keyed by this class; stopTimer unregisters with the same key.
     */
    private void startTimer() {
        if (isAdded()) {
            ActivityTracker.register(QuizDetailFragment.class, countdownTask);
        }
    }

    private void stopTimer() {
        ActivityTracker.unregister(QuizDetailFragment.class);
    }

    private Handler handler = new Handler();
    /**
     * Each tick redraws the countdown. Once finishAt has passed, that same call has already drawn
     * the ended footer, so the task unregisters itself.
     */
    private Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            refreshCountdown();
            if (quiz.getFinishAt() < System.currentTimeMillis() / 1000L) {
                stopTimer();
            }
        }
    };


    /**
     * Up to and including finishAt, only the countdown text changes. After it, the footer switches
     * to ended: the button stays enabled as "more games" (onClick then closes the activity) and
     * the bonus views are hidden. The description shows for 300 seconds only in openType 1 or
     * after joining.
     */
    private void refreshCountdown() {
        if (quiz.getFinishAt() >= System.currentTimeMillis() / 1000L) {
            tv_end_time.setText(DateTimeUtils.formatCountdownCaps(quiz.getFinishAt()));
        } else {
            quizAttemptAdapter.updateAttempts(quiz.getHealth(), quiz.getCurrentHealth());
            if (quiz.getFinishAt() + 5 * 60 >= System.currentTimeMillis() / 1000L && (QuizActivity.openType == 1 || quiz.getCurrentHealth() != -1)) {
                cl_des.setVisibility(View.VISIBLE);
            } else {
                cl_des.setVisibility(View.GONE);
            }
            tv_end_time.setVisibility(View.GONE);
            tv_end_in.setText(getString(R.string.quiz_detail_ended));
            tv_attempts_left.setText(getString(R.string.quiz_detail_no_attempts_left));
            tv_play_again.setEnabled(true);
            tv_play_again.setBackgroundResource(R.drawable.shape_quiz_play_again);
            tv_play_again.setTextColor(getResources().getColor(R.color.color_999999));
            tv_play_again.setText(getString(R.string.quiz_detail_more_games));
            iv_bonus.setVisibility(View.GONE);
            tv_bonus.setVisibility(View.GONE);
            tv_bonus_des.setVisibility(View.GONE);
        }
    }


    /**
     * After finishAt the button closes the host activity. Before it, a joined user (currentHealth
     * not -1) goes straight to the answer screen, and anyone else goes through the money check and
     * join flow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_play_again:

                if (quiz.getFinishAt() < System.currentTimeMillis() / 1000L) {
                    ActivityStack.getInstance().finishActivity(getActivity());
                } else {
                    if (quiz.getCurrentHealth() != -1) {  // 继续
                        Navigator.startQuizAnswerActivity(getActivity(), quiz,  isGreenHandMode());
                    } else {
                        checkBalanceAndPlay();
                    }
                }

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops the countdown and drops the pending guide runnable so neither touches the views while
     * stopped; onStart restarts the timer.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopTimer();
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * The usable bonus is the smaller of the user's bonus and the quiz's bonus cap. Example: bonus
     * 30 with cap 20 gives 20, and bonus 10 gives 10. That amount, the balance and the entry fee
     * decide whether the confirm dialog or the balance screen appears.
     */
    public void joinQuiz(boolean isPending) {
        double currentBack = 0;
        if (bonus >= quiz.getUseBonus()) {
            currentBack = quiz.getUseBonus();
        } else {
            currentBack = bonus;
        }

        if (!ContestUtils.hasEnoughBalance(balance, currentBack, quiz.getEntry())) {
            // Only the first attempt, not the retry from onStart, opens the balance screen and
            // sets the retry flag.
            if (!isPending) {
                pendingJoinAfterBalance = true;
                showLowBalanceDialog(balance, currentBack, quiz.getEntry(), quiz.getUseBonus() > 0, quiz.getUseBonus());
            }
            return;
        }

        // Confirming the dialog pays the entry through enterQuiz before the answer screen opens.
        payHelper.setListener(new JoinConfirmDialog.JoinConfirmListener() {
            @Override
            public void onConfirm() {
                enterQuiz();
            }
        });
        payHelper.showQuizBonus(balance, quiz.getEntry(), currentBack, quiz.getUseBonus() > 0, quiz.getUseBonus());
    }

    /**
     * The answer screen opens only after priceEntry succeeds. If it fails, the user stays on this
     * screen.
     */
    private void enterQuiz() {

        QuizApi.priceEntry(quiz.getId(), 1, new ResponseObserver<JsonResult>() {
            @Override
            public void onSuccess(JsonResult jsonResult) {
                Navigator.startQuizAnswerActivity(getActivity(), quiz,isGreenHandMode());
            }
        });

    }

    /**
     * The bonus argument is the capped amount from joinQuiz, not the raw bonus. The three fixed
     * amounts are stored as cash_1 to cash_3 before the balance screen opens with mode 1.
     */
    public void showLowBalanceDialog(double balance, double bonus, double entryFee, boolean canUseBonus, double useBonus) {
        LowBalanceBean bean = new LowBalanceBean();
        bean.setTotalPay(entryFee);
        bean.setBonus(bonus);
        bean.setAllBalance(balance);
        bean.setCanUseBonus(canUseBonus);
        bean.setQuizBonus(useBonus);
        bean.setCash_1(500);
        bean.setCash_2(1000);
        bean.setCash_3(2000);
        Navigator.startMyBalanceActivityWithBean(getActivity(), 1, bean);
    }


    /**
     * Green-hand mode goes straight to the answer screen with no money check or entry payment.
     * Otherwise checkMoney supplies the remaining usable bonus and balance that joinQuiz needs.
     */
    private void checkBalanceAndPlay() {
        if(isGreenHandMode()){
            Navigator.startQuizAnswerActivity(getActivity(),quiz,isGreenHandMode());
        }else{
            QuizApi.checkMoney(new ResponseObserver<CheckContest>() {
                @Override
                public void onSuccess(CheckContest checkContest) {
                    if(checkContest!=null){
                        bonus=checkContest.getLeftUseBonus();
                        balance=checkContest.getBalance();
                        joinQuiz(false);
                    }
                }
            });
        }

    }

}
