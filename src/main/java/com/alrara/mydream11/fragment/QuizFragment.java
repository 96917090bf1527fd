/*
 * Lists quiz tournaments and drives joining one. loadData reads a fixed list from app assets when
 * the host is QuizGreenHandActivity; otherwise it fetches the list for tabType from the server,
 * sorts it and overlays the player's history so joined quizzes carry currentHealth and tableId.
 * The shared tournaments list is what the adapter shows and what click positions index into.
 * Tapping an unjoined quiz loads balances, then either shows the pay dialog, whose confirm pays
 * and opens the quiz, or sends the player to top up with pendingJoin set so onStart retries.
 */
package com.alrara.mydream11.fragment;

import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrara.mydream11.activity.QuizActivity;
import com.alrara.mydream11.activity.QuizGreenHandActivity;
import com.alrara.mydream11.adapter.QuizTournamentAdapter;
import com.alrara.mydream11.bean.BalanceBean;
import com.alrara.mydream11.bean.CheckContest;
import com.alrara.mydream11.bean.JsonListResult;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LowBalanceBean;
import com.alrara.mydream11.bean.QuizHistoryBean;
import com.alrara.mydream11.bean.QuizeTournamentBean;
import com.alrara.mydream11.event.QuizFragmentChangeEvent;
import com.alrara.mydream11.event.QuizGreenHandFragmentChangeEvent;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import api.profile.QuizApi;
import app.base.BaseFragment2;
import app.config.AppSettings;
import app.dialog.JoinConfirmDialog;
import app.dialog.QuizRecommendDialog;
import app.util2.AssetReader;
import app.common.core.util2.ContestUtils;
import app.util2.DeveloperSettings;
import app.util2.Navigator;
import app.util2.QuizGuideManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuizFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, QuizTournamentAdapter.ContestClickListener, View.OnClickListener {
    public static String TAG = QuizFragment.class.getSimpleName();
    @BindView(R.id.rv_tournament)
    public RecyclerView rv_tournament;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.cv_enter_contest_code)
    public CardView cv_enter_contest_code;
    public QuizTournamentAdapter adapter;
    /**
     * Refilled in place with clear then addAll, never reassigned, and handed to the adapter; click
     * positions index into it.
     */
    public List<QuizeTournamentBean> tournaments = new ArrayList<>();
    public List<QuizeTournamentBean> joinedTournaments = new ArrayList<>();
    public JoinConfirmDialog payDialog;
    /**
     * Set by checkWallet from the server, or in onStart as deposited plus winnings; read by
     * tryJoinContest.
     */
    public double walletBalance;
    /**
     * Set only by checkWallet; caps the bonus applied to an entry.
     */
    public double bonusBalance;
    /**
     * Chosen in onContestClick and read by tryJoinContest and enterContest, so it must be set
     * before either runs.
     */
    public QuizeTournamentBean selectedQuiz;
    /**
     * Set when the player is sent to top up; onStart consumes it once to retry the join.
     */
    public boolean pendingJoin;
    public int tabType;
    public QuizRecommendDialog helper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quiz;
    }

    /**
     * Does nothing until views are bound, since mSwipeRefreshLayout is null before then. In asset
     * mode the spinner is turned off at once because the asset read is synchronous; the server
     * path turns it off in onComplete.
     */
    @Override
    public void loadData() {
        super.loadData();
        if (mSwipeRefreshLayout == null) {
            return;
        }
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // No network call and no contest code card in this mode.
        if (isGreenHandMode()) {
            cv_enter_contest_code.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            loadQuizzesFromAsset();
        } else {
            loadTournaments();
        }
    }

    @Override
    public void initViews() {
        payDialog = new JoinConfirmDialog(getActivity());
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only while the offset is zero or above, i.e. the app
                // bar is fully expanded; a negative offset disables it.
                if(verticalOffset >= 0){
                    mSwipeRefreshLayout.setEnabled(true);
                }else{
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        adapter = new QuizTournamentAdapter(getActivity(), tournaments);
        rv_tournament.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_tournament.setAdapter(adapter);
        adapter.setContestListener(this);

        cv_enter_contest_code.setOnClickListener(this);
    }

    public boolean isGreenHandMode() {
        return getActivity() instanceof QuizGreenHandActivity;
    }

    private void loadTournaments() {
        QuizApi.getTournaments(tabType, new ResponseObserver<JsonListResult<QuizeTournamentBean>>() {
            @Override
            public void onErrorCode(long errorCode) {
                // Error code 70003 retries the whole load through loadData; no other code gets
                // special handling here.
                if (errorCode == 70003) {
                    loadData();
                }
            }

            @Override
            public void onComplete() {
                // The view may already be unbound when the request ends.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }


            @Override
            public void onSuccess(JsonListResult<QuizeTournamentBean> beans) {
                if (beans == null || beans.getData() == null) {
                    return;
                }
                // Every quiz starts at -1, the value onContestClick treats as having no history;
                // loadJoinedHistory then overwrites it for joined quizzes.
                for (QuizeTournamentBean bean : beans.getData()) {
                    // init status value, must set before history update
                    bean.setCurrentHealth(-1);
                }
                tournaments.clear();
                tournaments.addAll(sortQuizzes(beans.getData()));
                if (adapter != null) {
                    adapter.setData(tournaments);
                }

                // update joined tournaments
                loadJoinedHistory();
            }
        });
    }

    /**
     * The quiz is opened unless both ENABLE_PUSH and ADB are on, and on success the result screen
     * is started either way.
     */
    private void enterContest() {
        QuizApi.priceEntry(selectedQuiz.getId(), 1, new ResponseObserver<JsonResult>() {
            @Override
            public void onSuccess(JsonResult data) {
                if (!AppSettings.ENABLE_PUSH || !DeveloperSettings.isAdbEnabled(getActivity())) {
                    openQuiz(selectedQuiz);
                }
                Navigator.startQuizResultScreen(getActivity(), selectedQuiz, isGreenHandMode());
            }
        });
    }

    /**
     * A null response leaves balances unchanged and nothing follows; otherwise the join is retried
     * with the top-up redirect allowed.
     */
    private void checkWallet() {
        QuizApi.checkMoney(new ResponseObserver<CheckContest>() {
            @Override
            public void onSuccess(CheckContest checkContest) {
                if (checkContest != null) {
                    bonusBalance = checkContest.getLeftUseBonus();
                    walletBalance = checkContest.getBalance();
                    tryJoinContest(false);
                }
            }
        });
    }

    /**
     * Must follow setting the list, because updateFromHistory returns early when tournaments is
     * empty.
     */
    private void loadJoinedHistory() {
        QuizApi.getQuizHistory(new ResponseObserver<JsonListResult<QuizHistoryBean>>(false) {
            @Override
            public void onSuccess(JsonListResult<QuizHistoryBean> data) {
                if (data == null || data.getData() == null) {
                    return;
                }
                updateFromHistory(data.getData());
                if (adapter != null) {
                    adapter.setData(tournaments);
                }
            }
        });
    }

    /**
     * Any exception, such as malformed JSON, is printed and swallowed; if it comes after the
     * clear, the list stays empty and the adapter is not updated.
     */
    private void loadQuizzesFromAsset() {
        try {
            String quizJson = AssetReader.readAssetFile(getActivity(), "quiz/quiz_list.json");
            if (quizJson != null) {
                tournaments.clear();
                Gson gson = new Gson();
                Type stringStringMap = new TypeToken<List<QuizeTournamentBean>>() {
                }.getType();
                tournaments.addAll(gson.fromJson(quizJson, stringStringMap));
                for(QuizeTournamentBean bean : tournaments) {
                    // Each quiz gets a fresh window in epoch seconds: a start of 1,000,000 gives a
                    // finish of 1,001,800, 30 minutes later.
                    bean.setStartAt(System.currentTimeMillis() / 1000);
                    bean.setFinishAt(bean.getStartAt() + 1800);
                    bean.setCurrentHealth(-1);
                }
                if (adapter != null) {
                    adapter.setData(tournaments);
                    // Delayed 200 ms so rows exist after setData; the guide targets the row at
                    // layout position 1 and is skipped if already shown or that row has no view
                    // yet.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!QuizGuideManager.getInstance().isListShown() && getItemView(1) != null) {
                                QuizGuideManager.getInstance().showListGuide(getActivity(), getItemView(1));
                            }
                        }
                    }, 200);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entries lacking either info object are skipped. Values go first onto the history's own quiz
     * object, then onto every tournament with the same id; tournaments without a match keep -1.
     */
    private void updateFromHistory(List<QuizHistoryBean> historyList) {
        if (tournaments.size() == 0) {
            return;
        }
        for(QuizHistoryBean historyBean : historyList) {
            QuizeTournamentBean quiz = historyBean.getQuizSimpleInfo();
            if (quiz != null && historyBean.getQuizInfo() != null) {
                quiz.setCurrentHealth(historyBean.getQuizInfo().getCurrentHealth());
                quiz.setTableId(historyBean.getQuizInfo().getTableId());

                for (QuizeTournamentBean t : tournaments) {
                    if (t.getId() == quiz.getId()) {
                        t.setCurrentHealth(quiz.getCurrentHealth());
                        t.setTableId(quiz.getTableId());
                    }
                }
            }
        }
    }

    /**
     * Sorts in place: the same contest type goes by prize pool, largest first (2000 before 500);
     * different types go by contestTypeOrder ascending. A null list is returned as is.
     */
    private List<QuizeTournamentBean> sortQuizzes(List<QuizeTournamentBean> quizzes) {
        if (quizzes != null) {
            Collections.sort(quizzes, new Comparator<QuizeTournamentBean>() {
                @Override
                public int compare(QuizeTournamentBean o1, QuizeTournamentBean o2) {
                    if (o1.getContestType() == o2.getContestType()) {
                        return Double.compare(o2.getPrizePool(), o1.getPrizePool());
                    }
                    return o1.getContestTypeOrder() - o2.getContestTypeOrder();
                }
            });
        }
        return quizzes;
    }

    private List<QuizeTournamentBean> removeJoinedQuizzes(List<QuizeTournamentBean> quizzes) {
        if (quizzes != null) {
            Iterator<QuizeTournamentBean> iterator = quizzes.iterator();
            while (iterator.hasNext()) {
                QuizeTournamentBean bean = iterator.next();
                for (QuizeTournamentBean joined : joinedTournaments) {
                    if (bean.getId() == joined.getId()) {
                        iterator.remove();
                    }
                }
            }
        }
        return quizzes;
    }

    /**
     * Null when no view holder exists at that layout position, e.g. before layout or when the row
     * is off screen.
     */
    private View getItemView(int pos) {
        if (rv_tournament != null) {
            RecyclerView.ViewHolder holder = rv_tournament.findViewHolderForLayoutPosition(pos);
            if (holder != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    @Override
    public void onRefresh() {
        loadData();
        Log.e(TAG, "mSwipeRefreshLayout onRefresh()");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cv_enter_contest_code) {
            Navigator.startInviteCodeActivity(getActivity(), null);
        }
    }

    /**
     * skipRefreshOnStart suppresses only one start, since it is reset right after.
     */
    @Override
    public void onStart() {
        super.onStart();

        // refresh on start unless this start is flagged to be skipped
        if (!skipRefreshOnStart && canRefresh()) {
            loadData();
        }
        skipRefreshOnStart = false;

        // The flag is cleared before the request so a later start does not retry again.
        // walletBalance becomes deposited plus winnings (300 + 200 = 500), and bonusBalance keeps
        // its checkWallet value. Passing true stops tryJoinContest from sending the player to top
        // up a second time.
        if (pendingJoin) {
            pendingJoin = false;
            ApiRequests2.loadBalance(new ResponseObserver<BalanceBean>(true) {
                @Override
                public void onSuccess(BalanceBean balanceBean) {
                    if (balanceBean != null) {
                        walletBalance = balanceBean.getDeposited() + balanceBean.getWinnings();
                        tryJoinContest(true);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
        loadData();
    }

    /**
     * A quiz whose currentHealth is not -1 has history, so payment is skipped: the quiz opens
     * (unless ENABLE_PUSH and ADB are both on), then the result screen. A quiz still at -1 becomes
     * selectedQuiz and goes through the wallet check.
     */
    @Override
    public void onContestClick(int position) {
        // Asset quizzes are never paid for.
        if (isGreenHandMode()) {
            onEntryClick(position);
            Navigator.startQuizResultScreen(getActivity(), tournaments.get(position), isGreenHandMode());
        } else {
            if (tournaments.get(position).getCurrentHealth() != -1) {
                if (!AppSettings.ENABLE_PUSH || !DeveloperSettings.isAdbEnabled(getActivity())) {
                    onEntryClick(position);
                }
                Navigator.startQuizResultScreen(getActivity(), tournaments.get(position), isGreenHandMode());
                return;
            }

            selectedQuiz = tournaments.get(position);
            checkWallet();
        }
    }

    @Override
    public void onEntryClick(int position) {
        if (isGreenHandMode()) {
            QuizGreenHandFragmentChangeEvent changeEvent = new QuizGreenHandFragmentChangeEvent(true, 2);
            changeEvent.quizBean = tournaments.get(position);
            EventBus.getDefault().post(changeEvent);
        } else {
            openQuiz(tournaments.get(position));
        }
    }

    /**
     * The static QuizActivity.tournamentId is set before the event is posted, so subscribers can
     * already read it.
     */
    private void openQuiz(QuizeTournamentBean quizBean) {
        QuizActivity.tournamentId = quizBean.getId();
        QuizFragmentChangeEvent changeEvent = new QuizFragmentChangeEvent(true, 0);
        changeEvent.quizBean = quizBean;
        EventBus.getDefault().post(changeEvent);
    }

    /**
     * The bonus used is the smaller of the player's bonus and the quiz's allowed bonus: with 30
     * available and 20 allowed it uses 20, and with 10 available it uses 10. If ContestUtils
     * accepts the balance, the pay dialog's confirm calls enterContest. Otherwise pendingJoin is
     * set and the top-up screen opens, unless ignoreIntentAddCash is true, in which case nothing
     * happens.
     */
    public void tryJoinContest(boolean ignoreIntentAddCash) {
        final double useBonus;
        if (bonusBalance >= selectedQuiz.getUseBonus()) {
            useBonus = selectedQuiz.getUseBonus();
        } else {
            useBonus = bonusBalance;
        }
        if (ContestUtils.hasEnoughBalance(walletBalance, useBonus, selectedQuiz.getEntry())){
            payDialog.setListener(new JoinConfirmDialog.JoinConfirmListener() {
                @Override
                public void onConfirm() {
                    enterContest();
                }
            });
            payDialog.showQuizBonus(walletBalance, selectedQuiz.getEntry(), useBonus, selectedQuiz.getUseBonus() > 0, selectedQuiz.getUseBonus());
        } else if (!ignoreIntentAddCash){
            pendingJoin = true;
            showLowBalanceDialog(walletBalance, useBonus, selectedQuiz.getEntry(), selectedQuiz.getUseBonus() > 0, selectedQuiz.getUseBonus());
        }
    }

    /**
     * Opens the balance activity, not a dialog, passing 1 and a bean holding these amounts plus
     * fixed values 500, 1000 and 2000 in cash_1 to cash_3.
     */
    public void showLowBalanceDialog(double allBalance, double bonus, double totalPay, boolean canUseBonus, double quizBonus) {
        final LowBalanceBean bean = new LowBalanceBean();
        bean.setTotalPay(totalPay);
        bean.setBonus(bonus);
        bean.setAllBalance(allBalance);
        bean.setCanUseBonus(canUseBonus);
        bean.setQuizBonus(quizBonus);
        bean.setCash_1(500);
        bean.setCash_2(1000);
        bean.setCash_3(2000);
        Navigator.startMyBalanceActivityWithBean(getActivity(), 1, bean);
    }
}
