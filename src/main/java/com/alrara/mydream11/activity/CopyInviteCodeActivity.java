/*
 * Shows the invite code for either a contest or a quiz and lets the user copy it or share it,
 * optionally through WhatsApp. initData first calls initData2, which reads the Intent to set type
 * and the ids and picks the visible panel; loadShareInfo then fetches the code, share text and
 * deadline from the matching API. The fetched startTime is shared with countdownRunnable, which is
 * registered with ActivityTracker in onStart and removed in onStop. The runnable stays idle while
 * startTime is 0 and raises a dialog once the deadline, in epoch seconds, has passed. onClick
 * debounces each tap before dispatching by view id.
 */
package com.alrara.mydream11.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.ContestCodeBean;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.QuizShareInfo;

import api.ResponseObserver;
import api.profile.HttpHelper;
import api.profile.QuizApi;
import app.dialog.DeadlineDialog;
import app.image.ImageLoader;
import app.util2.CurrencyFormatter;
import app.util2.DialogHelper;
import app.util2.ActivityTracker;
import app.util2.PackageChecker;
import app.util2.SnackbarUtils;
import app.util2.ShareUtils;
import app.util2.DateTimeUtils;

public class CopyInviteCodeActivity extends BaseStatusBarActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_code)
    public TextView tv_code;
    @BindView(R.id.tv_match_name)
    public TextView tv_match_name;
    @BindView(R.id.tv_left_time)
    public TextView tv_left_time;
    @BindView(R.id.btn_copy)
    public Button btn_copy;
    @BindView(R.id.iv_left_team)
    public ImageView iv_left_team;
    @BindView(R.id.iv_right_team)
    public ImageView iv_right_team;
    @BindView(R.id.ll_share)
    public LinearLayout ll_share;
    @BindView(R.id.ll_share_whatsapp)
    public LinearLayout ll_share_whatsapp;
    @BindView(R.id.ll_contest)
    public LinearLayout ll_contest;
    @BindView(R.id.cl_quiz)
    public ConstraintLayout cl_quiz;
    @BindView(R.id.iv_header)
    public ImageView iv_header;
    @BindView(R.id.tv_title_attemps)
    public TextView tv_title_attemps;
    @BindView(R.id.tv_total_prize)
    public TextView tv_total_prize;
    @BindView(R.id.tv_end_time)
    public TextView tv_end_time;
    @BindView(R.id.iv_top)
    public ImageView iv_top;
    /**
     * Obtained in initData2, and copyCodeToClipboard uses it, so no copy may run before initData.
     */
    public ClipboardManager clipboardManager;
    /**
     * Invite code from the last successful share-info response; null until one arrives.
     */
    public String code;
    /**
     * Deadline in epoch seconds: the contest start time or the quiz finish time. Zero means not
     * yet loaded and keeps countdownRunnable idle.
     */
    public long startTime;
    public String leftTeamImg;
    public String rightTeamImg;
    /**
     * These ids are read from the Intent in initData2; absent extras become 0 and are still passed
     * to the API calls.
     */
    public long matchId;
    public long contestId;
    public long quizId;
    public int tableId;

    /**
     * Text handed to the share actions; null until loadShareInfo succeeds, and both share actions
     * do nothing while it is null.
     */
    public String shareText;
    public String matchName;
    /**
     * Holds TYPE_CONTEST or TYPE_QUIZ from the "key_type" extra and compares to the int constants
     * by widening. Any other value makes initData2 and loadShareInfo take the contest branch,
     * while countdownRunnable matches neither branch and never updates.
     */
    public long type;
    public static final int TYPE_CONTEST = 0;
    public static final int TYPE_QUIZ = 1;
    /**
     * Created with the activity on the main thread, so the re-enable posts in onClick run on the
     * UI thread.
     */
    public Handler handler = new Handler();
    // Updates the countdown and shows the expiry dialog once the time has passed
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Before the share info arrives startTime is 0, so a tick neither formats a countdown
            // nor treats the deadline as passed.
            if (startTime == 0) {
                return;
            }
            if (type == TYPE_CONTEST) {
                // Whole-second comparison: with startTime 1000 and the clock at 1000.5 s (1000
                // after integer division) the deadline has not passed; it counts as passed from
                // 1001 s.
                if (startTime < System.currentTimeMillis() / 1000) {
                    // Contest expired: show the popup, then stop the timer registered under this
                    // class in onStart.
                    DialogHelper.showPopupDialog(CopyInviteCodeActivity.this);
                    ActivityTracker.stopTimer(CopyInviteCodeActivity.class);
                } else {
                    // View fields become null after the binding's unbind, so the tick skips the
                    // update instead of throwing.
                    if (tv_left_time != null) {
                        tv_left_time.setText(DateTimeUtils.formatTimeLeftDays(startTime));
                    }
                }
            } else if (type == TYPE_QUIZ) {
                if (startTime < System.currentTimeMillis() / 1000) {
                    // Quiz expired: confirming the dialog closes this screen.
                    DialogHelper.showRecommendDialog(CopyInviteCodeActivity.this, new DeadlineDialog.DeadlineCallback() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }
                    });
                    ActivityTracker.stopTimer(CopyInviteCodeActivity.class);
                } else {
                    if (tv_end_time != null) {
                        tv_end_time.setText(DateTimeUtils.formatCountdownCaps(startTime));
                    }
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_copy_invite_code;
    }

    @Override
    public void initData() {
        // Must run first: it sets type and the ids that loadShareInfo reads.
        initData2();
        ivBack.setOnClickListener(this);
        btn_copy.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_share_whatsapp.setOnClickListener(this);
        // Checked once here to hide the WhatsApp option; shareToWhatsapp checks again because the
        // app can be removed while this screen is open.
        if (PackageChecker.isPackageInstalled(CopyInviteCodeActivity.this, "com.whatsapp")) {
            ll_share_whatsapp.setVisibility(View.VISIBLE);
        } else {
            ll_share_whatsapp.setVisibility(View.GONE);
        }
        loadShareInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stopTimer in onStop, so the countdown is tied to the period in which the
        // activity is started.
        ActivityTracker.startTimer(CopyInviteCodeActivity.class, countdownRunnable);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityTracker.stopTimer(CopyInviteCodeActivity.class);
    }

    private void initData2() {
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing "key_type" defaults to TYPE_CONTEST.
        type = getIntent().getIntExtra("key_type", TYPE_CONTEST);
        // Quiz mode hides the contest panel, shows the quiz panel and sets a fixed banner; no team
        // images are loaded.
        if (type == TYPE_QUIZ) {
            ll_contest.setVisibility(View.GONE);
            cl_quiz.setVisibility(View.VISIBLE);
            quizId = getIntent().getLongExtra("key_id", 0);
            tableId = getIntent().getIntExtra("key_table_id", 0);

            iv_top.setImageResource(R.mipmap.ic_quiz_share_banner);

        } else {
            ll_contest.setVisibility(View.VISIBLE);
            cl_quiz.setVisibility(View.GONE);
            contestId = getIntent().getLongExtra("key_contest_id", 0);
            matchId = getIntent().getLongExtra("key_match_id", 0);
            leftTeamImg = getIntent().getStringExtra("key_left_team_img");
            rightTeamImg = getIntent().getStringExtra("key_right_team_img");
            // Team images arrive as URLs in the Intent; an empty or missing one leaves the view
            // with its layout image.
            if (!TextUtils.isEmpty(leftTeamImg)) {
                ImageLoader.loadUrlWithCallback(this, leftTeamImg, iv_left_team);
            }
            if (!TextUtils.isEmpty(rightTeamImg)) {
                ImageLoader.loadUrlWithCallback(this, rightTeamImg, iv_right_team);
            }
        }
    }

    private void loadShareInfo() {
        if (type == TYPE_QUIZ) {
            // The third argument is passed as given. On success the quiz's finish time becomes
            // startTime, and the code and share description become the copy and share content.
            QuizApi.getQuizShareInfo(quizId, tableId, 1, new ResponseObserver<JsonResult<QuizShareInfo>>() {
                @Override
                public void onSuccess(JsonResult<QuizShareInfo> quizShareInfoJsonResult) {
                    // Only success is handled; a null result or null data leaves code, shareText
                    // and startTime unset, so sharing stays inert and the countdown stays idle.
                    if (quizShareInfoJsonResult != null && quizShareInfoJsonResult.getData() != null) {
                        shareText = quizShareInfoJsonResult.getData().getShareDesc();
                        code = quizShareInfoJsonResult.getData().getCode();
                        tv_code.setText(code);
                        if (quizShareInfoJsonResult.getData().getQuizSimpleInfo() != null) {
                            startTime = quizShareInfoJsonResult.getData().getQuizSimpleInfo().getFinishAt();
                            // The title is followed by a space and the attempts string formatted
                            // from the health value.
                            tv_title_attemps.setText(quizShareInfoJsonResult.getData().getQuizSimpleInfo().getTitle()+" "+activity.getString(R.string.quiz_attempts, quizShareInfoJsonResult.getData().getQuizSimpleInfo().getHealth()));
                            tv_total_prize.setText(CurrencyFormatter.formatCroreLakh(quizShareInfoJsonResult.getData().getQuizSimpleInfo().getPrizePool()));
                            if (!TextUtils.isEmpty(quizShareInfoJsonResult.getData().getQuizSimpleInfo().getIcon())) {
                                ImageLoader.loadUrlWithCallback(activity, quizShareInfoJsonResult.getData().getQuizSimpleInfo().getIcon(), iv_header);
                            }

                        }
                    }
                }
            });
        } else {
            // Contest branch: the response's start time becomes startTime and its share URL
            // becomes the share text.
            HttpHelper.getContestCode(matchId, contestId, new ResponseObserver<JsonResult<ContestCodeBean>>() {
                @Override
                public void onSuccess(JsonResult<ContestCodeBean> codeBean) {
                    if (codeBean != null && codeBean.getData() != null) {
                        shareText = codeBean.getData().getShareUrl();
                        startTime = codeBean.getData().getStartTime();
                        code = codeBean.getData().getCode();
                        // The match label shown comes from the response's format field.
                        matchName = codeBean.getData().getFormat();
                        tv_code.setText(code);
                        tv_match_name.setText(matchName);
                    }

                }
            });
        }

    }

    private boolean copyCodeToClipboard() {
        // Reads the displayed text rather than the code field, so whatever tv_code currently shows
        // is what gets copied.
        String inviteCode = tv_code.getText().toString();
        // Empty text returns false, and onClick then leaves the button label and color unchanged.
        if (!TextUtils.isEmpty(inviteCode)) {
            ClipData clipData = ClipData.newPlainText("Label", inviteCode);
            clipboardManager.setPrimaryClip(clipData);
            return true;
        } else {
            return false;
        }
    }

    private void shareToOthers() {
        if (shareText != null) {
            // The same title string is used for quiz and contest shares.
            ShareUtils.share(CopyInviteCodeActivity.this, getString(R.string.share_contest_title), shareText);
        }
    }

    private void shareToWhatsapp() {
        if (PackageChecker.isPackageInstalled(CopyInviteCodeActivity.this, "com.whatsapp")) {
            if (shareText != null) {
                // Sends to the "com.whatsapp" package, the same one checked just above.
                ShareUtils.shareToPackage(CopyInviteCodeActivity.this, getString(R.string.share_contest_title), shareText, "com.whatsapp");
            }
        } else {
            // Reached when WhatsApp is not installed at tap time.
            SnackbarUtils.showShortAlert(this, getString(R.string.warning_install_whatsapp));
        }
    }


    @Override
    public void onClick(View v) {
        // Disabling the tapped view for 500 ms drops repeated taps; the re-enable is still posted
        // when the tap finishes the activity.
        v.setEnabled(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 500);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_copy:
                // On success the label and color switch to the copied state, and nothing in this
                // class resets them.
                if (copyCodeToClipboard()) {
                    btn_copy.setText(getResources().getString(R.string.copied));
                    btn_copy.setTextColor(ContextCompat.getColor(this, R.color.color_1EA731));
                }
                break;
            case R.id.ll_share:
                shareToOthers();
                break;
            case R.id.ll_share_whatsapp:
                shareToWhatsapp();
                break;

        }
    }
}
