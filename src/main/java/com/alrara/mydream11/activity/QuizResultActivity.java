/*
 * Shows the player's result screen after a quiz attempt. initData reads the tournament from the
 * intent and takes one of three paths. The guide path shows a sample score. The cached-result path
 * shows this attempt, then 4 s later animated rank cards for the player and their neighbours, then
 * 2 s later the rank and prize text and the tournament footer. The fallback path shows a warning,
 * requests the player's detail from the server and builds the footer 4 s later. A shared Handler
 * runs those delayed steps and a registered timer refreshes the play button and countdown.
 */
package com.alrara.mydream11.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.QuizAnswerResultList;
import com.alrara.mydream11.bean.QuizDetailInfo;
import com.alrara.mydream11.bean.QuizLeaderBoardBean;
import com.alrara.mydream11.bean.QuizeTournamentBean;
import com.alrara.mydream11.fragment.QuizDetailFragment;
import com.alrara.mydream11.widget.SpeedSmoothLinearManager;

import app.quiz.ui.QuizAttemptAdapter;
import app.quiz.ui.QuizRankAdapter;
import app.config.AppSettings;
import app.cache.ActivityStack;
import app.cache.QuizResultCache;
import api.ResponseObserver;
import api.profile.QuizApi;
import app.util2.ActivityTracker;
import app.util2.CurrencyFormatter;
import app.util2.DateTimeUtils;
import app.util2.DeveloperSettings;
import app.util2.Navigator;
import app.util2.QuizGuideManager;
import app.util2.UserSession;
import app.image.ImageLoader;

import java.util.Collections;
import java.util.Comparator;

/**
 * Fields bound by view id fall into groups. One group is the header and attempts row, one the
 * play-again footer, and one each for the previous, next and own rank cards. The rest are the
 * own-score panel, the warning and the post-finish description.
 */
public class QuizResultActivity extends BaseStatusBarActivity implements View.OnClickListener {
    public static final String TAG = QuizResultActivity.class.getSimpleName();
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.cl_head)
    public ConstraintLayout cl_head;
    @BindView(R.id.tv_leaderboard)
    public TextView tv_leaderboard;
    @BindView(R.id.iv_info)
    public ImageView iv_info;
    @BindView(R.id.tv_info)
    public TextView tv_info;
    @BindView(R.id.rv_attempts)
    public RecyclerView rv_attempts;
    @BindView(R.id.tv_attempts_left)
    public TextView tv_attempts_left;
    @BindView(R.id.tv_ended)
    public TextView tv_ended;
    @BindView(R.id.tv_end_in)
    public TextView tv_end_in;
    @BindView(R.id.tv_end_time)
    public TextView tv_end_time;
    @BindView(R.id.tv_play_again)
    public TextView tv_play_again;
    @BindView(R.id.iv_bonus)
    public ImageView iv_bonus;
    @BindView(R.id.tv_bonus)
    public TextView tv_bonus;
    @BindView(R.id.tv_bonus_des)
    public TextView tv_bonus_des;

    @BindView(R.id.ll_quiz_pay_bottom)
    public LinearLayout ll_quiz_pay_bottom;

    @BindView(R.id.iv_indicate)
    public ImageView iv_indicate;
    @BindView(R.id.tv_indicate)
    public TextView tv_indicate;
    @BindView(R.id.rv_next)
    public RecyclerView rv_next;
    @BindView(R.id.tv_next_score)
    public TextView tv_next_score;
    @BindView(R.id.tv_next_time)
    public TextView tv_next_time;
    @BindView(R.id.tv_next_des)
    public TextView tv_next_des;
    @BindView(R.id.tv_next_rank)
    public TextView tv_next_rank;
    @BindView(R.id.tv_next_won)
    public TextView tv_next_won;
    @BindView(R.id.cl_next_score)
    public ConstraintLayout cl_next_score;
    @BindView(R.id.iv_next_header)
    public ImageView iv_next_header;

    @BindView(R.id.rv_pre)
    public RecyclerView rv_pre;
    @BindView(R.id.tv_pre_score)
    public TextView tv_pre_score;
    @BindView(R.id.tv_pre_time)
    public TextView tv_pre_time;
    @BindView(R.id.tv_pre_des)
    public TextView tv_pre_des;
    @BindView(R.id.tv_pre_rank)
    public TextView tv_pre_rank;
    @BindView(R.id.tv_pre_won)
    public TextView tv_pre_won;
    @BindView(R.id.cl_pre_score)
    public ConstraintLayout cl_pre_score;
    @BindView(R.id.iv_pre_header)
    public ImageView iv_pre_header;

    @BindView(R.id.cl_my_score)
    public ConstraintLayout cl_my_score;
    @BindView(R.id.tv_my_score)
    public TextView tv_my_score;
    @BindView(R.id.tv_my_time)
    public TextView tv_my_time;
    @BindView(R.id.iv_my_header)
    public ImageView iv_my_header;

    @BindView(R.id.cl_rank)
    public ConstraintLayout cl_rank;
    @BindView(R.id.tv_my_rank)
    public TextView tv_my_rank;
    @BindView(R.id.tv_my_won)
    public TextView tv_my_won;
    @BindView(R.id.tv_my_won_des)
    public TextView tv_my_won_des;

    @BindView(R.id.cl_my)
    public ConstraintLayout cl_my;
    @BindView(R.id.rv_my)
    public RecyclerView rv_my;
    @BindView(R.id.tv_hi_time)
    public TextView tv_hi_time;
    @BindView(R.id.tv_hi_score)
    public TextView tv_hi_score;
    @BindView(R.id.tv_last_time)
    public TextView tv_last_time;
    @BindView(R.id.tv_last_score)
    public TextView tv_last_score;
    @BindView(R.id.cl_bottom_content)
    public ConstraintLayout cl_bottom_content;

    @BindString(R.string.quiz_tournament)
    public String titleTournament;
    @BindView(R.id.cl_warning)
    public ConstraintLayout cl_warning;
    @BindView(R.id.cl_des)
    public ConstraintLayout cl_des;


    /**
     * Created on the thread that builds the activity; every delayed step and the onClick re-enable
     * run through it, so onDestroy can cancel them all at once.
     */
    public Handler handler = new Handler();
    /**
     * runnable定时器，更新倒计时与状态
     */
    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                updatePlayButton();
                // finishAt is compared with currentTimeMillis / 1000, so it is a Unix time in
                // seconds.
                if (tournament.getFinishAt() < System.currentTimeMillis() / 1000) {
                    unregisterTimer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Score and answer time of the attempt just played, taken from the local cache or set to
     * sample values in the guide path; shown as the "last" result next to myBean's best.
     */
    public double score;
    public long answerTime;

    /**
     * The player's own leaderboard entry; stays null until found in the cached ranks, built from
     * the server reply, or created for the guide.
     */
    public QuizLeaderBoardBean myBean;
    /**
     * Entries directly above and below the player in the rank-sorted cache list; null when the
     * player is first or last, or when the cache was not used.
     */
    public QuizLeaderBoardBean preBean;
    public QuizLeaderBoardBean nextBean;
    public QuizRankAdapter myAdapter;
    public QuizRankAdapter preAdapter;
    public QuizRankAdapter nextAdapter;
    public QuizeTournamentBean tournament;
    public QuizAttemptAdapter attemptsAdapter;

    /**
     * True when the intent asks for the guide (sample) result instead of real data.
     */
    public boolean isGreenHand;

    //region super

    @Override
    public int getLayoutId() {
        return R.layout.activity_quiz_result;
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.color_black);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(final View v) {
        // Disables the tapped view for 500 ms so a quick double tap cannot start the same
        // navigation twice.
        v.setEnabled(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 500);
        switch (v.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.tv_info:
                // Mode 1 with no entry opens the detail screen on its info page; the leaderboard
                // case below passes mode 0 and myBean, which may still be null.
                Navigator.startQuizDetailActivity(this, tournament.getId(), tournament.getTableId(), 1, null);
                break;
            case R.id.tv_leaderboard:
                Navigator.startQuizDetailActivity(this, tournament.getId(), tournament.getTableId(), 0, myBean);
                break;
            case R.id.tv_play_again:
                // A new attempt is started only while the tournament has not finished; after the
                // end the button shows the more-games label and tapping it only reaches the finish
                // step below.
                if (tournament != null && tournament.getFinishAt() > System.currentTimeMillis() / 1000) {
                    Navigator.startQuizAnswerActivity(this, tournament, false);
                }
                // The activity is removed from the stack after a play-again tap unless both
                // AppSettings.ENABLE_PUSH and ADB debugging are on, in which case it stays open.
                if (AppSettings.ENABLE_PUSH && DeveloperSettings.isAdbEnabled(this)) {
                } else {
                    ActivityStack.getInstance().finishActivity(this);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending 4 s and 2 s steps and the 500 ms re-enable so none of them touch
        // views after destruction; the 100 ms scroll posts go to the RecyclerViews, not this
        // handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The timer is only needed when a tournament was passed in, because its runnable reads
        // tournament directly.
        if (tournament != null) {
            registerTimer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops countdown updates while the screen is not visible; onStart registers again on
        // return.
        unregisterTimer();
    }

    @Override
    public void initData() {
        // The tournament arrives as a parcelable under "key_bean"; it may be null, in which case
        // the cached-result path returns at once and nothing is shown.
        tournament = getIntent().getParcelableExtra("key_bean");
        isGreenHand = getIntent().getBooleanExtra("key_is_green_hand", false);
        tv_leaderboard.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_info.setOnClickListener(this);
        tv_play_again.setOnClickListener(this);
        // The footer stays hidden until setupTournamentView or showRankLayout reveals it.
        ll_quiz_pay_bottom.setVisibility(View.GONE);
        if (isGreenHand) {
            showGreenHandResult();
        } else {
            loadLocalResult();
        }
    }

    private void registerTimer() {
        ActivityTracker.register(QuizResultActivity.class, timerRunnable);
    }

    private void unregisterTimer() {
        ActivityTracker.unregister(QuizResultActivity.class);
    }

    //endregion

    //region logic

    /**
     * 新手引导：显示示例成绩
     */
    private void showGreenHandResult() {
        cl_warning.setVisibility(View.GONE);
        // Fixed sample values: best and last result are both shown as score 100 with answer time
        // 10000, since myBean is built from the same numbers.
        answerTime = 10000;
        score = 100;
        myBean = new QuizLeaderBoardBean();
        myBean.setAnswerTime(answerTime);
        myBean.setScore(score);
        showMyScoreLayout();
        tv_hi_time.setText(DateTimeUtils.formatElapsed(myBean.getAnswerTime(), true));
        tv_hi_score.setText(CurrencyFormatter.formatNumber(myBean.getScore()));
        tv_last_time.setText(DateTimeUtils.formatElapsed(answerTime, true));
        tv_last_score.setText(CurrencyFormatter.formatNumber(score));
        // The guide overlay is shown once per QuizGuideManager record; dismissing it closes this
        // screen, and when it was already shown the sample result simply stays visible.
        if (!QuizGuideManager.getInstance().isResultShown()) {
            QuizGuideManager.getInstance().showResultGuide(this, cl_my, new QuizGuideManager.Callback2() {
                @Override
                public void onNext() {

                }

                @Override
                public void onPlayAgain() {

                }

                @Override
                public void onDismiss() {
                    QuizResultActivity.this.finish();
                }
            });
        }
    }

    /**
     * 获取用户在该比赛的详情
     */
    private void fetchTournamentDetail() {
        if (tournament == null) {
            return;
        }
        // Asynchronous request; the reply only updates tournament and myBean, no view is refreshed
        // here. showWarningAndFetch renders 4 s later from whatever tournament holds then.
        QuizApi.getQuizDetail(tournament.getId(), tournament.getTableId(), 1, new ResponseObserver<JsonResult<QuizDetailInfo>>(false) {
            @Override
            public void onSuccess(JsonResult<QuizDetailInfo> response) {
                // A null reply or null data leaves tournament and myBean unchanged, and error
                // callbacks do nothing, so the warning stays as the only feedback.
                if (response != null && response.getData() != null) {
                    tournament.setCurrentHealth(response.getData().getCurrentHealth());
                    tournament.setTableId(response.getData().getTableId());
                    myBean = new QuizLeaderBoardBean();
                    // Name, id and avatar come from the local session; rank, prize, score, time
                    // and table id come from the server data.
                    myBean.setNick(UserSession.getDisplayName());
                    myBean.setUserId(UserSession.getUserId());
                    myBean.setHead(UserSession.getAvatarUrl());
                    myBean.setPrize(response.getData().getPrize());
                    myBean.setRank(response.getData().getRank());
                    myBean.setScore(response.getData().getScore());
                    myBean.setAnswerTime(response.getData().getAnswerTime());
                    myBean.setTableId(response.getData().getTableId());
                }
            }

            @Override
            public void showErrorMessage(long code, String msg) {
            }
        });
    }

    private void loadLocalResult() {
        if (tournament == null) {
            return;
        }
        //本地读取成绩
        QuizAnswerResultList results = QuizResultCache.getQuizResult(tournament.getId());
        QuizResultCache.clearQuizResult(tournament.getId());
        // A result with a null ranks list is treated like a missing cache entry.
        if (results != null && results.getRanks() != null) {
            //有了本地缓存的结果，不显示warning
            cl_warning.setVisibility(View.GONE);
            answerTime = results.getAnswerTime();
            score = results.getScore();
            tournament.setCurrentHealth(results.getCurrentHealth());
            // Sorts ascending by rank using subtraction, so ranks 3, 1, 2 become 1, 2, 3 and list
            // neighbours are rank neighbours.
            Collections.sort(results.getRanks(), new Comparator<QuizLeaderBoardBean>() {
                @Override
                public int compare(QuizLeaderBoardBean o1, QuizLeaderBoardBean o2) {
                    return o1.getRank() - o2.getRank();
                }
            });
            int myIndex = 0;
            if (results.getRanks().size() > 0) {
                // Null entries are skipped; the first entry whose user id equals the session user
                // id (compared with ==) becomes myBean, with avatar and nick replaced by the
                // session values.
                for (int i = 0; i < results.getRanks().size(); i++) {
                    if (results.getRanks().get(i) == null) {
                        continue;
                    }
                    if (results.getRanks().get(i).getUserId() == UserSession.getUserId()) {
                        myBean = results.getRanks().get(i);
                        myBean.setHead(UserSession.getAvatarUrl());
                        myBean.setNick(UserSession.getDisplayName());
                        myIndex = i;
                        break;
                    }
                }
                // Example: ranks [4, 5, 6] with the player at index 1 give preBean rank 4 and
                // nextBean rank 6; at index 0 preBean stays null, and at the last index nextBean
                // stays null.
                if (myBean != null) {
                    if (myIndex > 0) {
                        preBean = results.getRanks().get(myIndex - 1);
                    }
                    if (myIndex < results.getRanks().size() - 1) {
                        nextBean = results.getRanks().get(myIndex + 1);
                    }
                    showScores();
                }
            }
            // Also covers an empty ranks list and a list without the player's id.
            if (myBean == null) {
                //本地缓存里没有自己的成绩，显示warning并从服务器获取
                showWarningAndFetch();
            }
        } else {
            // The null check means the warning path runs only while the bound warning view still
            // exists.
            if (cl_warning != null) {
                //没有结果缓存，显示warning
                showWarningAndFetch();
            }
        }
    }

    private void showWarningAndFetch() {
        cl_warning.setVisibility(View.VISIBLE);
        fetchTournamentDetail();
        //several seconds later, update the tournament view with the fetched data
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // cl_head being null means the views are no longer bound, so the delayed render is
                // skipped.
                if (cl_head != null) {
                    setupTournamentView();
                }
            }
        }, 4000);
    }

    /**
     * 更新刷新所需的排名，渲染
     */
    private void updateRankViews() {
        if (ll_quiz_pay_bottom == null) {
            return;
        }
        showRankLayout();

        if (myBean != null) {
            // Rank is shown as "#" plus the formatted number; missing neighbours get empty text
            // rather than a placeholder.
            tv_my_rank.setText("#" + CurrencyFormatter.formatNumber(myBean.getRank()));
            tv_my_won.setText(CurrencyFormatter.formatMoney(myBean.getPrize()));
        } else {
            tv_my_rank.setText("");
            tv_my_won.setText("");
        }
        if (preBean != null) {
            tv_pre_rank.setText("#" + CurrencyFormatter.formatNumber(preBean.getRank()));
            tv_pre_won.setText(CurrencyFormatter.formatMoney(preBean.getPrize()));
        } else {
            tv_pre_rank.setText("");
            tv_pre_won.setText("");
        }
        if (nextBean != null) {
            tv_next_rank.setText("#" + CurrencyFormatter.formatNumber(nextBean.getRank()));
            tv_next_won.setText(CurrencyFormatter.formatMoney(nextBean.getPrize()));
        } else {
            tv_next_rank.setText("");
            tv_next_won.setText("");
        }
        setupTournamentView();
    }

    /**
     * 顶部信息
     */
    private void setupTournamentView() {
        if (tournament == null) {
            return;
        }
        if (ll_quiz_pay_bottom == null) {
            return;
        }
        cl_head.setVisibility(View.VISIBLE);
        //组装数据 初始化adapter
        attemptsAdapter = new QuizAttemptAdapter(this, tournament.getHealth(), tournament.getCurrentHealth());
        // A new adapter and layout manager are created on every call, so repeated calls replace
        // the row instead of appending to it.
        rv_attempts.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_attempts.setAdapter(attemptsAdapter);

        ll_quiz_pay_bottom.setVisibility(View.VISIBLE);
        cl_bottom_content.setVisibility(View.VISIBLE);
        tv_ended.setVisibility(View.GONE);

        iv_bonus.setVisibility(View.GONE);
        tv_bonus.setVisibility(View.GONE);
        tv_bonus_des.setVisibility(View.GONE);


        updatePlayButton();
        //比赛还没有结束，显示倒计时
        if (tournament.getFinishAt() >= System.currentTimeMillis() / 1000) {
            registerTimer();
            //更新剩余次数
            attemptsAdapter.updateAttempts(tournament.getHealth(), tournament.getCurrentHealth());
            // Any currentHealth other than -1 gives the play-again label; -1 gives the entry-fee
            // label. updatePlayButton then refines -1 with a zero entry into the practice label.
            if (tournament.getCurrentHealth() != -1) {
                tv_play_again.setText(activity.getString(R.string.quiz_detail_play_again));
                tv_end_time.setTextColor(getResources().getColor(R.color.color_C51D23));
            } else {
                tv_play_again.setText(activity.getString(R.string.quiz_detail_play_with, CurrencyFormatter.formatMoney(tournament.getEntry())));
                tv_end_time.setTextColor(getResources().getColor(R.color.color_FF740F));
            }

            //结束描述显示
            cl_des.setVisibility(View.GONE);
            //显示倒计时的位置
            tv_end_time.setVisibility(View.VISIBLE);
            tv_end_in.setText(getString(R.string.quiz_detail_end_in));
        }
    }

    /**
     * 展示分数界面
     */
    private void showScores() {
        if (ll_quiz_pay_bottom == null) {
            return;
        }
        showMyScoreLayout();
        //显示我的最佳成绩
        tv_hi_time.setText(DateTimeUtils.formatElapsed(myBean.getAnswerTime(), true));
        tv_hi_score.setText(CurrencyFormatter.formatNumber(myBean.getScore()));

        //显示我的本次竞猜成绩
        tv_last_time.setText(DateTimeUtils.formatElapsed(answerTime, true));
        tv_last_score.setText(CurrencyFormatter.formatNumber(score));
        //4秒后显示排名列表
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bindRankLists();
            }
        }, 4000);
    }

    /**
     * 更新按钮的展示，是否可点
     */
    private void updatePlayButton() {
        if (ll_quiz_pay_bottom == null) {
            return;
        }

        if (tournament.getCurrentHealth() != -1) {
            tv_play_again.setText(activity.getString(R.string.quiz_detail_play_again));
            tv_end_time.setTextColor(getResources().getColor(R.color.color_C51D23));
        } else {
            if (tournament.getEntry() == 0) {
                // An entry of 0 with currentHealth -1 shows the practice label instead of a price.
                tv_play_again.setText(activity.getString(R.string.btn_contest_type_practice));
            } else {
                tv_play_again.setText(activity.getString(R.string.quiz_detail_play_with, CurrencyFormatter.formatMoney(tournament.getEntry())));
            }
            tv_end_time.setTextColor(getResources().getColor(R.color.color_FF740F));
        }

        // Only a currentHealth of exactly 0 counts as no attempts left; -1 and positive values
        // both show the attempts-left text.
        if (tournament.getCurrentHealth() != 0) {
            tv_attempts_left.setText(getString(R.string.quiz_detail_attempts_left));
        } else {
            tv_attempts_left.setText(getString(R.string.quiz_detail_no_attempts_left));
        }

        //没机会了或比赛人数已满时不可点
        if ((tournament.getCurrentHealth() == 0) || (tournament.getCurrentJoinNum()) >= tournament.getMaxJoinNum()) {
            tv_play_again.setEnabled(false);
        } else {
            tv_play_again.setEnabled(true);
        }

        //比赛没结束，显示倒计时
        if (tournament.getFinishAt() >= System.currentTimeMillis() / 1000) {
            tv_end_time.setText(DateTimeUtils.formatCountdown(tournament.getFinishAt()));
        } else {
            //比赛结束后五分钟内显示结束描述
            if ((tournament.getFinishAt() + 5 * 60 >= System.currentTimeMillis() / 1000)
                    && (QuizActivity.openType == 1 || tournament.getCurrentHealth() != -1)) {
                cl_des.setVisibility(View.VISIBLE);
            } else {
                cl_des.setVisibility(View.GONE);
            }

            if (attemptsAdapter != null) {
                attemptsAdapter.updateAttempts(tournament.getHealth(), tournament.getCurrentHealth());
            }
            tv_end_time.setVisibility(View.GONE);
            tv_end_in.setText(getString(R.string.quiz_detail_ended));
            // After the end the button is forced back to enabled with the more-games label,
            // overriding the disable above, because tapping it no longer starts a game.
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
     * 显示排名列表
     */
    private void showScoreLayout() {
        if (ll_quiz_pay_bottom == null) {
            return;
        }
        ll_quiz_pay_bottom.setVisibility(View.GONE);
        cl_my.setVisibility(View.GONE);
        cl_rank.setVisibility(View.VISIBLE);
        cl_my_score.setVisibility(View.VISIBLE);
        cl_pre_score.setVisibility(View.VISIBLE);
        cl_next_score.setVisibility(View.VISIBLE);
        iv_indicate.setVisibility(View.VISIBLE);
        tv_indicate.setVisibility(View.VISIBLE);
        tv_info.setVisibility(View.GONE);
        iv_info.setVisibility(View.GONE);
        rv_next.setVisibility(View.VISIBLE);
        rv_my.setVisibility(View.VISIBLE);
        rv_pre.setVisibility(View.VISIBLE);

        tv_pre_rank.setVisibility(View.GONE);
        tv_pre_won.setVisibility(View.GONE);
        tv_next_rank.setVisibility(View.GONE);
        tv_next_won.setVisibility(View.GONE);
        tv_my_rank.setVisibility(View.GONE);
        tv_my_won.setVisibility(View.GONE);
        tv_my_won_des.setVisibility(View.GONE);
    }

    /**
     * 显示排名的文字
     */
    private void showRankLayout() {
        if (ll_quiz_pay_bottom == null) {
            return;
        }
        // Hidden and then shown again at the end of this method, so the footer ends up visible.
        ll_quiz_pay_bottom.setVisibility(View.GONE);
        cl_my.setVisibility(View.GONE);
        cl_rank.setVisibility(View.VISIBLE);
        iv_indicate.setVisibility(View.GONE);
        tv_indicate.setVisibility(View.GONE);
        tv_info.setVisibility(View.VISIBLE);
        iv_info.setVisibility(View.VISIBLE);
        rv_next.setVisibility(View.GONE);
        rv_my.setVisibility(View.GONE);
        rv_pre.setVisibility(View.GONE);

        tv_pre_rank.setVisibility(View.VISIBLE);
        tv_pre_won.setVisibility(View.VISIBLE);
        tv_next_rank.setVisibility(View.VISIBLE);
        tv_next_won.setVisibility(View.VISIBLE);
        tv_my_rank.setVisibility(View.VISIBLE);
        tv_my_won.setVisibility(View.VISIBLE);
        tv_my_won_des.setVisibility(View.VISIBLE);

        cl_head.setVisibility(View.VISIBLE);
        ll_quiz_pay_bottom.setVisibility(View.VISIBLE);
    }

    /**
     * 显示我的分数
     */
    private void showMyScoreLayout() {
        if (cl_my == null) {
            return;
        }
        cl_my.setVisibility(View.VISIBLE);
        ll_quiz_pay_bottom.setVisibility(View.GONE);
        cl_rank.setVisibility(View.GONE);

        cl_my_score.setVisibility(View.GONE);
        cl_pre_score.setVisibility(View.GONE);
        cl_next_score.setVisibility(View.GONE);
        iv_indicate.setVisibility(View.GONE);
        tv_indicate.setVisibility(View.GONE);
        iv_info.setVisibility(View.GONE);
        tv_info.setVisibility(View.GONE);
    }

    /**
     * 显示排名
     */
    private void bindRankLists() {
        if (ll_quiz_pay_bottom == null) {
            return;
        }
        showScoreLayout();
        //显示我的成绩
        if (myBean != null) {
            // A score of -1 is displayed as "0"; the avatar is loaded only when a head URL is
            // present.
            tv_my_score.setText(myBean.getScore() == -1 ? "0" : CurrencyFormatter.formatNumber(myBean.getScore()));
            tv_my_time.setText(DateTimeUtils.formatElapsed(myBean.getAnswerTime(), true));
            if (!TextUtils.isEmpty(myBean.getHead())) {
                ImageLoader.load(this, myBean.getHead(), iv_my_header);
            }
            // Each adapter is built from the entry's rank and a flag that is true only for the
            // player's own list. The layout manager blocks user scrolling, so only the code-driven
            // smooth scroll moves it.
            myAdapter = new QuizRankAdapter(activity, myBean.getRank(), true);
            rv_my.setLayoutManager(new SpeedSmoothLinearManager(this).setDefaultSpeed().setScrollEnabled(false));
            rv_my.setAdapter(myAdapter);
            rv_my.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rv_my == null) {
                        return;
                    }
                    // Scrolling to the last item 100 ms after the adapter is set is what animates
                    // the rank; the null check skips it once the view is unbound.
                    rv_my.smoothScrollToPosition(myAdapter.getItemCount() - 1);
                }
            }, 100);
        }
        //显示上一名
        if (preBean != null) {
            tv_pre_score.setText(preBean.getScore() == -1 ? "0" : CurrencyFormatter.formatNumber(preBean.getScore()));
            tv_pre_time.setText(DateTimeUtils.formatElapsed(preBean.getAnswerTime(), true));
            tv_pre_des.setText(preBean.getNick());
            if (!TextUtils.isEmpty(preBean.getHead())) {
                ImageLoader.load(this, preBean.getHead(), iv_pre_header);
            }
            preAdapter = new QuizRankAdapter(activity, preBean.getRank(), false);
            rv_pre.setLayoutManager(new SpeedSmoothLinearManager(this).setDefaultSpeed().setScrollEnabled(false));
            rv_pre.setAdapter(preAdapter);
            rv_pre.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rv_pre == null) {
                        return;
                    }
                    rv_pre.smoothScrollToPosition(preAdapter.getItemCount() - 1);
                }
            }, 100);
        } else {
            // INVISIBLE rather than GONE keeps the empty card's space, so the remaining cards keep
            // their positions when the player has no neighbour above.
            cl_pre_score.setVisibility(View.INVISIBLE);
        }
        //显示下一名
        if (nextBean != null) {
            tv_next_score.setText(nextBean.getScore() != -1 ? CurrencyFormatter.formatNumber(nextBean.getScore()) : "0");
            tv_next_time.setText(DateTimeUtils.formatElapsed(nextBean.getAnswerTime(), true));
            tv_next_des.setText(nextBean.getNick());
            if (!TextUtils.isEmpty(nextBean.getHead())) {
                ImageLoader.load(this, nextBean.getHead(), iv_next_header);
            }
            nextAdapter = new QuizRankAdapter(activity, nextBean.getRank(), false);
            rv_next.setLayoutManager(new SpeedSmoothLinearManager(this).setDefaultSpeed().setScrollEnabled(false));
            rv_next.setAdapter(nextAdapter);
            rv_next.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rv_next == null) {
                        return;
                    }
                    rv_next.smoothScrollToPosition(nextAdapter.getItemCount() - 1);
                }
            }, 100);
        } else {
            // Same handling for a missing neighbour below, e.g. when the player holds the last
            // rank in the cached list.
            cl_next_score.setVisibility(View.INVISIBLE);
        }
        //2秒后显示排名文字
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateRankViews();
            }
        }, 2000);
    }
    


//endregion
}
