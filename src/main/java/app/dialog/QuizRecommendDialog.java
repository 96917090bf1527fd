/*
 * Shows a full-screen quiz tournament offer that cannot be cancelled, and keeps its time-left
 * label updating until the tournament ends. Callers set the title and the tournament through
 * showQuiz. Its show step first lets the dialog create and bind its views, then fills them from
 * the tournament. While the dialog is showing, a Handler reposts one Runnable every second. Once
 * the finish time (compared as epoch seconds) has passed, the dialog closes itself and reports
 * onCancel. Join closes it and reports onJoin with the same tournament, while close and cancel
 * only close it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.QuizeTournamentBean;

import app.image.ImageLoader;
import app.util2.CurrencyFormatter;
import app.util2.DateTimeUtils;

public class QuizRecommendDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public String quizTitle;
    public QuizeTournamentBean tournament;
    public ImageView closeButton;
    public TextView titleText;
    public TextView attemptsText;
    public TextView prizeText;
    public TextView endTimeText;
    public ImageView headerImage;
    public TextView joinButton;
    public TextView cancelButton;

    /**
     * Only this constructor stores the listener; dialogs built with the others report nothing
     * until setListener is called.
     */
    public QuizRecommendDialog(@NonNull Activity context, QuizActionListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
    }

    public QuizRecommendDialog(@NonNull Activity context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = context;
    }

    public QuizRecommendDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    public QuizRecommendDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Close and cancel only hide the dialog. Join dismisses first and then calls onJoin, which
        // receives null if show ran without a tournament being set.
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.tv_cancel:
                if (isShowing()) {
                    dismiss();
                }
                break;
            case R.id.tv_join:
                if (isShowing()) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onJoin(tournament);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quiz_recommend);
        // Outside touches and the back key are both disabled, so the dialog ends only through its
        // buttons or through the expiry check in show.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // 设置 window 背景
        getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_black)));

        // 设置窗口的大小
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindViews();
    }

    private void bindViews() {
        closeButton = findViewById(R.id.iv_close);

        titleText = findViewById(R.id.tv_title);
        attemptsText = findViewById(R.id.tv_title_attemps);
        prizeText = findViewById(R.id.tv_total_prize);
        endTimeText = findViewById(R.id.tv_end_time);
        headerImage = findViewById(R.id.iv_header);
        joinButton = findViewById(R.id.tv_join);
        cancelButton = findViewById(R.id.tv_cancel);

        closeButton.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first call, so the views are bound before the fields
        // below are read.
        super.show();

        // A null title leaves whatever the layout or an earlier show put there.
        if (quizTitle != null) {
            titleText.setText(quizTitle);
        }

        if (tournament != null) {
            attemptsText.setText(tournament.getTitle() + " " + activity.getString(R.string.quiz_attempts,tournament.getHealth()));
            prizeText.setText(CurrencyFormatter.formatCroreLakh(tournament.getPrizePool()));
            if (!TextUtils.isEmpty(tournament.getIcon())) {
                ImageLoader.loadUrlWithCallback(activity, tournament.getIcon(), headerImage);
            }
            endTimeText.setText(DateTimeUtils.formatTimeLeftDays(tournament.getFinishAt()));

            // 更新时间
            if (tournament.getFinishAt() > System.currentTimeMillis() / 1000) {
                // Clearing pending posts first keeps a repeated show from running two countdown
                // loops at once.
                handler.removeCallbacksAndMessages(null);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowing() && tournament != null) {

                            if (tournament.getFinishAt() <= System.currentTimeMillis() / 1000) {
                                if (isShowing()) {
                                    dismiss();
                                }
                                handler.removeCallbacksAndMessages(null);
                                if (listener != null) {
                                    listener.onCancel(tournament);
                                }
                                return;
                            }

                            if (endTimeText != null) {
                                endTimeText.setText(DateTimeUtils.formatTimeLeftDays(tournament.getFinishAt()));
                            }
                            handler.postDelayed(this, 1000);
                        } else {
                            // Once the dialog is hidden or the tournament is cleared, the loop
                            // stops instead of rescheduling itself.
                            handler.removeCallbacksAndMessages(null);
                        }
                    }
                });
            }
        }

    }

    /**
     * Created without a Looper argument, the handler runs its posts on the looper of the thread
     * that builds the dialog.
     */
    public Handler handler = new Handler();

    public void showQuiz(String title, QuizeTournamentBean bean) {
        quizTitle = title;
        tournament = bean;
        show();
    }

    public interface QuizActionListener {
        void onJoin(QuizeTournamentBean quizeTournamentBean);

        void onCancel(QuizeTournamentBean quizeTournamentBean);
    }

    public QuizActionListener listener;

    public void setListener(QuizActionListener listener) {
        this.listener = listener;
    }
}
