/*
 * Builds explicit Intents for the app's screens and starts them, packing each screen's arguments
 * as named extras. Receivers must read each extra with the same key and type, e.g. the long match
 * id through getLongExtra under "key_match_id"; a mismatched getter returns its default. Several
 * keys, notably "key_type" and "key_bean", carry different meanings for different target screens.
 * Every method except startMyContestsActivityForResult and startQuizAnswerActivity starts its
 * screen from a plain Context with no new-task flag, so that context is normally an Activity.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.activity.CopyInviteCodeActivity;
import com.alrara.mydream11.activity.CreateTeamActivity;
import com.alrara.mydream11.activity.InviteCodeActivity;
import com.alrara.mydream11.activity.LoginActivity;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.MyBalanceActivity;
import com.alrara.mydream11.activity.MyContestsActivity;
import com.alrara.mydream11.activity.MyInfoSettingActivity;
import com.alrara.mydream11.activity.MyPersonalInfoActivity;
import com.alrara.mydream11.activity.MyReferralsActivity;
import com.alrara.mydream11.activity.NotifyActivity;
import com.alrara.mydream11.activity.PlayerInfoActivity;
import com.alrara.mydream11.activity.PlayerPersonActivityNew;
import com.alrara.mydream11.activity.QuizActivity;
import com.alrara.mydream11.activity.QuizAnswerActivity;
import com.alrara.mydream11.activity.QuizDetailActivity;
import com.alrara.mydream11.activity.QuizGreenHandActivity;
import com.alrara.mydream11.activity.QuizResultActivity;
import com.alrara.mydream11.activity.RewardsAndOffersActivity;
import com.alrara.mydream11.activity.SelectTeamNameActivity;
import com.alrara.mydream11.activity.SplashActivity;
import com.alrara.mydream11.activity.VerifyAccountActivity;
import com.alrara.mydream11.activity.VisitorPlayerActivity;
import com.alrara.mydream11.activity.WebViewActivity;
import com.alrara.mydream11.activity.WithdrawActivity;
import com.alrara.mydream11.bean.LowBalanceBean;
import com.alrara.mydream11.bean.QuizLeaderBoardBean;
import com.alrara.mydream11.bean.QuizeTournamentBean;
import com.alrara.mydream11.bean.TeamInfoPlayer;
import com.alrara.mydream11.bean.TeamMemberBean;

import java.util.ArrayList;

import app.config.AppSettings;
import app.dialog.CloseDebugDialog;

public class Navigator {

    /**
     * 启动LoginActivity
     */
    public static void startLoginActivity(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    public static void startMyBalanceActivity(Context context) {
        // The plain form has no extras; startMyBalanceActivityWithBean and
        // startMyBalanceActivityForBonus open the same screen with a "key_type".
        Intent intent = new Intent(context, MyBalanceActivity.class);
        context.startActivity(intent);
    }


    public static void startMyInfoSettingActivity(Context context) {
        Intent intent = new Intent(context, MyInfoSettingActivity.class);
        context.startActivity(intent);
    }


    /**
     * 启动NotifyActivity
     */
    public static void startNotifyActivity(Context context) {
        Intent intent = new Intent(context, NotifyActivity.class);
        context.startActivity(intent);
    }


    public static void startQuizGreenHandActivity(Context context) {
        Intent intent = new Intent(context, QuizGreenHandActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动奖励和Offer页面
     */
    public static void startRewardsAndOffersActivity(Context context) {
        Intent intent = new Intent(context, RewardsAndOffersActivity.class);
        context.startActivity(intent);
    }

    public static void startSelectTeamNameActivity(Context context) {
        Intent intent = new Intent(context, SelectTeamNameActivity.class);
        context.startActivity(intent);
    }

    public static void startSplashActivity(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }


    public static void startVerifyAccountActivity(Context context) {
        Intent intent = new Intent(context, VerifyAccountActivity.class);
        context.startActivity(intent);
    }

    public static void startVisitorPlayerActivity(Context context) {
        Intent intent = new Intent(context, VisitorPlayerActivity.class);
        context.startActivity(intent);
    }

    public static void startWithdrawActivity(Context context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        context.startActivity(intent);
    }

    public static void startMyPersonalInfoActivity(Context context, long userId) {
        Intent intent = new Intent(context, MyPersonalInfoActivity.class);
        // userId is put as a long, so the receiver must use getLongExtra("key_user_id", ...) to
        // read it.
        intent.putExtra("key_user_id", userId);
        context.startActivity(intent);
    }


    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动CreateTeamActivity
     */
    public static void startCreateTeamActivity(Context context, long matchId, long matchStartTime) {
        // Both values are longs, matchStartTime included; the other CreateTeamActivity starters
        // add team or contest extras on top of these two keys.
        Intent intent = new Intent(context, CreateTeamActivity.class);
        intent.putExtra("key_match_id", matchId);
        intent.putExtra("key_match_start_time", matchStartTime);
        context.startActivity(intent);
    }


    /**
     * 启动My Referrals 页面
     */
    public static void startMyReferralsActivity(Context context, String code) {
        Intent intent = new Intent(context, MyReferralsActivity.class);
        // "key_code" is added only for a non-empty code, so for null or "" the receiver finds no
        // extra and falls back to its own default.
        if (!TextUtils.isEmpty(code)) {
            intent.putExtra("key_code", code);
        }
        context.startActivity(intent);
    }

    /**
     * 启动CreateTeamActivity，带上已有组队
     */
    public static void startCreateTeamActivityWithTeam(Context context, long matchId, long matchStartTime, long teamId, ArrayList<TeamInfoPlayer> oldTeam) {
        Intent intent = new Intent(context, CreateTeamActivity.class);
        intent.putExtra("key_match_start_time", matchStartTime);
        intent.putExtra("key_match_id", matchId);
        intent.putExtra("key_team_id", teamId);
        // putParcelableArrayListExtra requires TeamInfoPlayer to be Parcelable; the team id is a
        // long under "key_team_id".
        intent.putParcelableArrayListExtra("key_old_team", oldTeam);
        context.startActivity(intent);
    }

    public static void startQuizResultActivity(Context context, QuizeTournamentBean bean, boolean isGreenHand) {
        Intent intent = new Intent(context, QuizResultActivity.class);
        // QuizeTournamentBean must implement Serializable or Parcelable for this putExtra
        // overload, and the receiver reads it back under "key_bean" with the matching getter.
        intent.putExtra("key_bean", bean);
        intent.putExtra("key_is_green_hand", isGreenHand);
        context.startActivity(intent);
    }

    /**
     * 启动CreateTeamActivity 加入contest
     */
    public static void startCreateTeamActivityToJoin(Context context, long matchId, long contestId, long matchStartTime) {
        Intent intent = new Intent(context, CreateTeamActivity.class);
        intent.putExtra("key_match_start_time", matchStartTime);
        intent.putExtra("key_match_id", matchId);
        intent.putExtra("key_contest_id", contestId);
        // Differs from startCreateTeamActivity only by the contest id and "key_join" set to true.
        intent.putExtra("key_join", true);
        context.startActivity(intent);
    }

    /**
     * 启动ContestsActivity
     */
    public static void startContestsActivity(Context context, long matchId, String matchName,
                                             long matchStartTime, String leftTeamName,
                                             String rightTeamName, String leftTeamImg,
                                             String rightTeamImg, int ballType) {
        // Nine extras in all: ballType is an int, the match id and start time are longs, and the
        // rest are strings.
        Intent intent = new Intent(context, ContestsActivity.class);
        intent.putExtra("key_match_start_time", matchStartTime);
        intent.putExtra("key_match_name", matchName);
        intent.putExtra("key_left_team_name", leftTeamName);
        intent.putExtra("key_right_team_name", rightTeamName);
        intent.putExtra("key_left_team_img", leftTeamImg);
        intent.putExtra("key_right_team_img", rightTeamImg);
        intent.putExtra("key_match_id", matchId);
        intent.putExtra("key_ball_type", ballType);
        context.startActivity(intent);
    }

    /**
     * 启动MyContestsActivity
     */
    public static void startMyContestsActivityForResult(Activity activity, long matchId, int type, String leftTeamName, String rightTeamName, String status, String leftTeamImg, String rightTeamImg, int ballType) {
        Intent intent = new Intent(activity, MyContestsActivity.class);
        intent.putExtra("key_match_id", matchId);
        intent.putExtra("key_left_team_name", leftTeamName);
        intent.putExtra("key_right_team_name", rightTeamName);
        intent.putExtra("key_left_team_img", leftTeamImg);
        intent.putExtra("key_right_team_img", rightTeamImg);
        intent.putExtra("key_type", type);
        intent.putExtra("key_status", status);
        intent.putExtra("key_ball_type", ballType);
        // Request code 1001 comes back to the calling activity's onActivityResult, so that caller
        // must check for 1001 to handle this screen's result.
        activity.startActivityForResult(intent, 1001);
    }

    /**
     * 启动CopyInviteCodeActivity
     */
    public static void startCopyInviteCodeActivity(Context context, long matchId, long contestId, String leftTeamImg, String rightTeamImg) {
        Intent intent = new Intent(context, CopyInviteCodeActivity.class);
        // This form carries no "key_type". The typed form below sets it to 1 and sends an id and a
        // table id in place of the match and contest ids.
        intent.putExtra("key_contest_id", contestId);
        intent.putExtra("key_match_id", matchId);
        intent.putExtra("key_left_team_img", leftTeamImg);
        intent.putExtra("key_right_team_img", rightTeamImg);
        context.startActivity(intent);
    }


    /**
     * 启动CopyInviteCodeActivity
     */
    public static void startCopyInviteCodeActivityWithType(Context context, long id, int tableId) {
        Intent intent = new Intent(context, CopyInviteCodeActivity.class);
        // The fixed value 1 is what separates this start from the contest form above, which sends
        // no "key_type".
        intent.putExtra("key_type", 1);
        intent.putExtra("key_table_id", tableId);
        intent.putExtra("key_id", id);
        context.startActivity(intent);
    }

    /**
     * 启动PlayerInfoActivity
     */
    public static void startPlayerInfoActivity(Context context, long matchId, String memberName, int sortBy) {
        Intent intent = new Intent(context, PlayerInfoActivity.class);
        intent.putExtra("key_match_id", matchId);
        intent.putExtra("key_member_name", memberName);
        // sortBy is an int, read under "key_sort_by".
        intent.putExtra("key_sort_by", sortBy);
        context.startActivity(intent);
    }

    public static void startPlayerInfoActivityWithTeam(Context context, long matchId, long teamId, String memberName, int type
            , long userId) {
        // Adds team and user ids and an int type to the match id and member name of
        // startPlayerInfoActivity; no "key_sort_by" is sent.
        Intent intent = new Intent(context, PlayerInfoActivity.class);
        intent.putExtra("key_match_id", matchId);
        intent.putExtra("key_team_id", teamId);
        intent.putExtra("key_user_id", userId);
        intent.putExtra("key_member_name", memberName);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    /**
     * MyBalance
     */
    public static void startMyBalanceActivityWithBean(Context context, int type, LowBalanceBean bean) {
        Intent intent = new Intent(context, MyBalanceActivity.class);
        intent.putExtra("key_type", type);
        // type is chosen by the caller here, while startMyBalanceActivityForBonus fixes it at 2.
        intent.putExtra("key_low_balance_bean", bean);
        context.startActivity(intent);
    }

    /**
     * MyBalance
     */
    public static void startMyBalanceActivityForBonus(Context context, long bonusId) {
        Intent intent = new Intent(context, MyBalanceActivity.class);
        // The type is fixed at 2, and the bonus id travels as a long under "key_bonus_id".
        intent.putExtra("key_type", 2);
        intent.putExtra("key_bonus_id", bonusId);
        context.startActivity(intent);
    }

    public static void startInviteCodeActivity(Context context, String code) {
        Intent intent = new Intent(context, InviteCodeActivity.class);
        // As in startMyReferralsActivity, "key_code" is present only for a non-empty code.
        if (!TextUtils.isEmpty(code)) {
            intent.putExtra("key_code", code);
        }
        context.startActivity(intent);
    }

    public static void startPlayerPersonActivityNew(Context context, long matchId, int memberPosition, boolean playerFull, TeamInfoPlayer player,
                                                    int type, String memberName) {
        Intent intent = new Intent(context, PlayerPersonActivityNew.class);
        intent.putExtra("key_match_id", matchId);
        intent.putExtra("key_member_position", memberPosition);
        intent.putExtra("key_player_full", playerFull);
        // TeamInfoPlayer is Parcelable, as its list use above requires, so it travels as a
        // Parcelable under "key_player_member".
        intent.putExtra("key_player_member", player);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }


    /**
     * 启动WebViewActivity
     */
    public static void startWebViewActivity(Context context, String linkTitle, String linkUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // Both strings are passed as given, null included; WebViewActivity receives the address
        // under "key_url".
        intent.putExtra("key_title", linkTitle);
        intent.putExtra("key_url", linkUrl);
        context.startActivity(intent);

    }

    /**
     * 启动QuizActivity
     */
    public static void startQuizActivity(Context context, QuizeTournamentBean quizeTournamentBean, int type) {
        Intent intent = new Intent(context, QuizActivity.class);
        intent.putExtra("key_bean", quizeTournamentBean);
        // The same "key_bean" and int "key_type" pair that startQuizAnswerActivity and
        // startQuizDetailActivity use for their own screens.
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    /**
     * 启动QuizAnswerActivity
     */
    public static void startQuizAnswerActivity(Activity activity, QuizeTournamentBean quizeTournamentBean, boolean isGreenHand) {
        // 开启了调试时先弹框提示，不进入答题
        if (AppSettings.ENABLE_PUSH && DeveloperSettings.isAdbEnabled(activity) && !isGreenHand) {
            // The block applies only when AppSettings.ENABLE_PUSH is set, DeveloperSettings
            // reports adb as enabled and isGreenHand is false. The dialog is then shown instead of
            // QuizAnswerActivity, and confirming it only opens developer settings.
            new CloseDebugDialog(activity, new CloseDebugDialog.CloseDebugCallback() {
                @Override
                public void onConfirm() {
                    DeveloperSettings.openDeveloperSettings(activity);
                }
            }).show();
            // Returns without starting the quiz, whether or not the user later confirms.
            return;
        }
        // Reached when ENABLE_PUSH is off, adb is off, or isGreenHand is true.
        Intent intent = new Intent(activity, QuizAnswerActivity.class);
        intent.putExtra("key_bean", quizeTournamentBean);
        intent.putExtra("key_is_green_hand", isGreenHand);
        activity.startActivity(intent);
    }



    /**
     * 启动QuizDetailActivity
     */
    public static void startQuizDetailActivity(Context context, long id, int tableId, int type, QuizLeaderBoardBean bean) {
        Intent intent = new Intent(context, QuizDetailActivity.class);
        intent.putExtra("key_id", id);
        intent.putExtra("key_table_id", tableId);
        intent.putExtra("key_type", type);
        // bean is optional; without it, the receiver's getter for "key_bean" returns null.
        if (bean != null) {
            intent.putExtra("key_bean", bean);
        }
        context.startActivity(intent);
    }


    /**
     * 启动QuizResultActivity
     */
    public static void startQuizResultScreen(Context context, QuizeTournamentBean bean, boolean isGreenHand) {
        // Same target and extras as startQuizResultActivity.
        Intent intent = new Intent(context, QuizResultActivity.class);
        intent.putExtra("key_bean", bean);
        intent.putExtra("key_is_green_hand", isGreenHand);
        context.startActivity(intent);
    }

}
