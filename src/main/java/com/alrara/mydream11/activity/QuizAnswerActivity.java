package com.alrara.mydream11.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.cricpanga.cricket.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.QuizAnswerResultList;
import com.alrara.mydream11.bean.QuizQuestionBean;
import com.alrara.mydream11.bean.QuizQuestionInfo;
import com.alrara.mydream11.bean.QuizeTournamentBean;

import api.ResponseObserver;
import api.profile.QuizApi;
import app.cache.QuizDownloader;
import app.cache.QuizResultCache;
import app.config.Constants;
import app.dialog.QuizCloseDialog;
import app.quiz.ui.QuizQuestionAdapter;
import app.util2.AssetReader;
import app.util2.DateTimeUtils;
import app.util2.Navigator;
import app.util2.QuizGuideManager;
import app.util2.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers one quiz attempt, started by Navigator.startQuizAnswerActivity with the tournament
 * (key_bean) and the green-hand flag (key_is_green_hand).
 * A paid attempt starts it on the server (quiz/answerStart), loads the questions (quiz/getQuestion:
 * the question list as JSON text in bankCode, and the media urls to download first), then shows a
 * short countdown and one question per page. Every answer and its time is kept; after the last
 * question, or when the tournament's minutes run out, the answers go to quiz/answer, the result is
 * cached for QuizResultActivity and that screen opens. Closing confirms with QuizCloseDialog and
 * gives the attempt up (quiz/giveUpAnswer).
 * The green-hand tutorial uses the bundled practice questions, sends nothing and opens the sample
 * result.
 */
public class QuizAnswerActivity extends BaseStatusBarActivity implements View.OnClickListener,
        QuizQuestionAdapter.AnswerListener {

    public static final String TAG = QuizAnswerActivity.class.getSimpleName();
    /**
     * Seconds of the "get ready" countdown shown before the first question.
     */
    public static final int READY_SECONDS = 3;

    public TextView tv_close;
    public ImageView iv_loading;
    public TextView tv_loading_des1;
    public TextView tv_loading_des2;
    public TextView tv_ready;
    public ConstraintLayout cl_bg;
    public ViewPager2 vp_content;
    public ConstraintLayout cl_content;
    public TextView tv_time;
    public TextView tv_count;
    public TextView tv_answer_des;
    public String titleTournament;

    public Handler handler = new Handler();
    public QuizeTournamentBean tournament;
    public boolean isGreenHand;
    public List<QuizQuestionBean> questions = new ArrayList<>();
    /**
     * One entry per question, in question order: the chosen option texts (empty while unanswered)
     * and the milliseconds spent on it. Kept apart from the beans, whose result field may already
     * hold a value from the server.
     */
    public List<List<String>> answers = new ArrayList<>();
    public List<Long> answerTimes = new ArrayList<>();
    public QuizQuestionAdapter adapter;
    public ObjectAnimator loadingAnimator;
    /**
     * Milliseconds the media download took; sent with the answers as cacheTime.
     */
    public long cacheTime;
    public int currentIndex;
    public long questionStartTime;
    /**
     * Elapsed-realtime at which the time limit ends; 0 when the tournament sets no minutes.
     */
    public long deadline;
    /**
     * True once the server has started the attempt, so that closing must give it up.
     */
    public boolean started;
    public boolean finished;
    public int readyLeft;

    public Runnable readyRunnable = new Runnable() {
        @Override
        public void run() {
            if (tv_ready == null) {
                return;
            }
            if (readyLeft > 0) {
                tv_ready.setText(String.valueOf(readyLeft));
                readyLeft--;
                handler.postDelayed(this, 1000);
            } else {
                showQuestions();
            }
        }
    };

    /**
     * Ticks every second while the questions are shown: the time left, or the time spent when
     * there is no limit. Reaching the limit sends what has been answered.
     */
    public Runnable clockRunnable = new Runnable() {
        @Override
        public void run() {
            if (tv_time == null || finished) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            if (deadline > 0) {
                long left = deadline - now;
                if (left <= 0) {
                    tv_time.setText(DateTimeUtils.formatElapsed(0, true));
                    recordAnswer(currentIndex, null);
                    submitAnswers();
                    return;
                }
                tv_time.setText(DateTimeUtils.formatElapsed(left, true));
            } else {
                tv_time.setText(DateTimeUtils.formatElapsed(totalAnswerTime() + now - questionStartTime, true));
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_quiz_answer;
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.color_black);
    }

    @Override
    public void initData() {
        tournament = getIntent().getParcelableExtra("key_bean");
        isGreenHand = getIntent().getBooleanExtra(Constants.KEY_IS_GREEN_HAND, false);
        tv_close.setOnClickListener(this);
        cl_content.setVisibility(View.GONE);
        // Pages change only when a question is answered.
        vp_content.setUserInputEnabled(false);
        tv_loading_des1.setText(tournament != null && !TextUtils.isEmpty(tournament.getTitle())
                ? tournament.getTitle() : titleTournament);
        tv_loading_des2.setText(getString(R.string.quiz_answer_loading));
        tv_ready.setVisibility(View.GONE);
        startLoadingAnimation();
        if (tournament == null) {
            showLoadFailed();
        } else if (isGreenHand) {
            loadPracticeQuestions();
        } else {
            startAnswer();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_close) {
            confirmClose();
        }
    }

    @Override
    public void onBackPressed() {
        // An open guide takes the back press first.
        if (QuizGuideManager.getInstance().dismissCurrentGuide()) {
            return;
        }
        confirmClose();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        if (adapter != null) {
            adapter.stopVideo(currentIndex);
        }
        super.onDestroy();
    }

    //region loading

    private void startLoadingAnimation() {
        iv_loading.setImageResource(R.mipmap.ic_quiz);
        loadingAnimator = ObjectAnimator.ofFloat(iv_loading, "rotation", 0f, 360f);
        loadingAnimator.setDuration(1000);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.start();
    }

    private void showLoadFailed() {
        if (tv_loading_des2 == null) {
            return;
        }
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        tv_loading_des2.setText(getString(R.string.quiz_answer_load_failed));
    }

    /**
     * Starts the attempt on the server, then fetches its questions.
     */
    private void startAnswer() {
        QuizApi.startAnswer(tournament.getId(), tournament.getBankType(), new ResponseObserver<JsonResult<String>>(false) {
            @Override
            public void onSuccess(JsonResult<String> response) {
                started = true;
                loadQuestions();
            }

            @Override
            public void onErrorCode(long errCode) {
                showLoadFailed();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showLoadFailed();
            }
        });
    }

    private void loadQuestions() {
        QuizApi.getQuizQuestion(tournament.getId(), tournament.getBankType(), new ResponseObserver<JsonResult<QuizQuestionInfo>>(false) {
            @Override
            public void onSuccess(JsonResult<QuizQuestionInfo> response) {
                QuizQuestionInfo info = response == null ? null : response.getData();
                List<QuizQuestionBean> list = null;
                try {
                    if (info != null && !TextUtils.isEmpty(info.getBankCode())) {
                        list = new Gson().fromJson(info.getBankCode(), new TypeToken<List<QuizQuestionBean>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (list == null || list.isEmpty()) {
                    showLoadFailed();
                    return;
                }
                downloadMedia(list, info.getUrls());
            }

            @Override
            public void onErrorCode(long errCode) {
                showLoadFailed();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showLoadFailed();
            }
        });
    }

    /**
     * Images and videos are played from the cache, so each question's local path is the file its
     * url downloads to. The download time is reported as cacheTime.
     */
    private void downloadMedia(final List<QuizQuestionBean> list, List<String> urls) {
        final QuizDownloader downloader = new QuizDownloader();
        for (QuizQuestionBean question : list) {
            if (!TextUtils.isEmpty(question.getImgUrl())) {
                question.setLocalImg(downloader.getCachePath(question.getImgUrl().trim()));
            }
            if (!TextUtils.isEmpty(question.getVideoUrl())) {
                question.setLocalVideo(downloader.getCachePath(question.getVideoUrl().trim()));
            }
        }
        downloader.download(urls, new QuizDownloader.DownloadCallback() {
            @Override
            public void onComplete(long costTime) {
                cacheTime = costTime;
                onQuestionsReady(list);
            }
        });
    }

    /**
     * The tutorial's questions are bundled, so it needs no network.
     */
    private void loadPracticeQuestions() {
        List<QuizQuestionBean> list = null;
        try {
            String json = AssetReader.readAssetFile(this, "quiz/quiz_question.json");
            if (json != null) {
                list = new Gson().fromJson(json, new TypeToken<List<QuizQuestionBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null || list.isEmpty()) {
            showLoadFailed();
            return;
        }
        onQuestionsReady(list);
    }

    private void onQuestionsReady(List<QuizQuestionBean> list) {
        if (isFinishing() || tv_ready == null) {
            return;
        }
        questions.clear();
        questions.addAll(list);
        answers.clear();
        answerTimes.clear();
        for (int i = 0; i < questions.size(); i++) {
            answers.add(new ArrayList<String>());
            answerTimes.add(0L);
        }
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        iv_loading.setVisibility(View.GONE);
        tv_loading_des2.setVisibility(View.GONE);
        tv_ready.setVisibility(View.VISIBLE);
        readyLeft = READY_SECONDS;
        handler.post(readyRunnable);
    }

    //endregion

    //region answering

    private void showQuestions() {
        tv_loading_des1.setVisibility(View.GONE);
        tv_ready.setVisibility(View.GONE);
        cl_content.setVisibility(View.VISIBLE);
        adapter = new QuizQuestionAdapter(this, questions);
        adapter.setAnswerListener(this);
        vp_content.setAdapter(adapter);
        if (tournament.getMinutes() > 0) {
            deadline = SystemClock.elapsedRealtime() + tournament.getMinutes() * 60 * 1000L;
        }
        startQuestion(0);
        handler.post(clockRunnable);
        // The tutorial points at the first question's options once they are laid out.
        if (isGreenHand && !QuizGuideManager.getInstance().isChooseAnswerShown()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null && adapter.getActiveOptionsView() != null && !finished) {
                        QuizGuideManager.getInstance().showChooseAnswerGuide(QuizAnswerActivity.this,
                                adapter.getActiveOptionsView(), null);
                    }
                }
            }, 500);
        }
    }

    private void startQuestion(int index) {
        currentIndex = index;
        questionStartTime = SystemClock.elapsedRealtime();
        vp_content.setCurrentItem(index, index > 0);
        tv_count.setText(getString(R.string.quiz_answer_count, index + 1, questions.size()));
        tv_answer_des.setText(getString(questions.get(index).getSelectType() == 2
                ? R.string.quiz_answer_des_multi : R.string.quiz_answer_des_single));
        // Opens the adapter for exactly one answer to this question.
        adapter.setAnswerLocked(true);
        adapter.playVideo(index);
    }

    /**
     * Keeps the time spent on the question and, when given, its answer.
     */
    private void recordAnswer(int index, List<String> result) {
        if (index < 0 || index >= questions.size()) {
            return;
        }
        answerTimes.set(index, SystemClock.elapsedRealtime() - questionStartTime);
        if (result != null) {
            answers.set(index, new ArrayList<>(result));
        }
    }

    private long totalAnswerTime() {
        long total = 0;
        for (Long time : answerTimes) {
            total += time;
        }
        return total;
    }

    @Override
    public void onAnswer(int questionIndex, int selectedOptionIndex) {
        if (finished || questionIndex != currentIndex) {
            return;
        }
        QuizQuestionBean question = questions.get(questionIndex);
        List<String> result = question.getResult() != null ? question.getResult() : new ArrayList<String>();
        recordAnswer(questionIndex, result);
        question.setAnswerTime(answerTimes.get(questionIndex));
        adapter.stopVideo(questionIndex);
        if (questionIndex + 1 < questions.size()) {
            startQuestion(questionIndex + 1);
        } else {
            submitAnswers();
        }
    }

    /**
     * Sends every answer once; a failed send can be retried only by playing again.
     */
    private void submitAnswers() {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacks(clockRunnable);
        if (adapter != null) {
            adapter.setAnswerLocked(false);
        }
        if (isGreenHand) {
            // QuizDetailFragment and QuizLeaderboardFragment show the sample leaderboard after this.
            SharedPrefs.putValue(Constants.SP_QUIZ_GREENHAND_ANSWER, true);
            Navigator.startQuizResultScreen(this, tournament, true);
            finish();
            return;
        }
        QuizApi.submitQuizAnswers(tournament.getId(), tournament.getBankType(), answers, answerTimes, cacheTime,
                new ResponseObserver<JsonResult<QuizAnswerResultList>>() {
                    @Override
                    public void onSuccess(JsonResult<QuizAnswerResultList> response) {
                        if (response != null && response.getData() != null) {
                            QuizResultCache.saveQuizResult(tournament.getId(), response.getData());
                        }
                        // Without a cached result the result screen fetches the detail itself.
                        Navigator.startQuizResultScreen(QuizAnswerActivity.this, tournament, false);
                        finish();
                    }

                    @Override
                    public void onErrorCode(long errCode) {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finish();
                    }
                });
    }

    //endregion

    //region closing

    private void confirmClose() {
        if (finished) {
            return;
        }
        if (!started || isGreenHand) {
            finish();
            return;
        }
        new QuizCloseDialog(this, new QuizCloseDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                giveUp();
            }
        }).show();
    }

    /**
     * The attempt ends with what has been answered so far and counts as used.
     */
    private void giveUp() {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacksAndMessages(null);
        QuizApi.giveUpAnswer(tournament.getId(), tournament.getBankType(), answers, new ResponseObserver<JsonResult>() {
            @Override
            public void onComplete() {
                super.onComplete();
                finish();
            }
        });
    }

    //endregion
}
