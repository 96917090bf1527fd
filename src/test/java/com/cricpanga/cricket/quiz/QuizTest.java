package com.cricpanga.cricket.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.MyBalanceActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alrara.mydream11.activity.QuizActivity;
import com.alrara.mydream11.activity.QuizAnswerActivity;
import com.alrara.mydream11.bean.QuizeTournamentBean;
import app.dialog.CloseDebugDialog;
import com.alrara.mydream11.fragment.QuizDetailFragment;
import com.cricpanga.cricket.R;
import com.cricpanga.cricket.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class QuizTest extends AppHost.Harness {
    @Before
    public void logIn() throws Exception {
        AppHost.freshLogIn();
    }

    // The quiz page lists the quiz types; a type card opens its tournaments.
    @Test
    public void typeCardOpensItsTournaments() {
        MainActivity main = (MainActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.switchToTab(3);
        View screen = main.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.visibleTexts(screen).contains("Cricket Trivia"));
        AppHost.tap(screen, "Cricket Trivia", 300);

        Activity quiz = AppHost.open(shadowOf(main).getNextStartedActivity());
        View list = quiz.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.visibleTexts(list).contains("Free Warm-up"));
        List<String> texts = AppHost.visibleTexts(list);
        assertEquals(QuizActivity.class, quiz.getClass());
        assertTrue(texts.indexOf("Cricket Quick Fire") < texts.indexOf("Free Warm-up")); // paid type first
        assertFalse(texts.contains("GK Sprint"));
    }

    // A quiz room code picks its tournament (open room: straight to it); a finished room's code makes
    // QuizRecommendDialog offer a running tournament of the same rule instead.
    @Test
    public void quizCodeOpensItsTournamentOrRecommendsAnother() {
        MainActivity main = (MainActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.switchToTab(3);
        AppHost.runFor(500);
        enterCode(main, "1303");
        AppHost.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(303, ((QuizeTournamentBean) room.getParcelableExtra("key_bean")).getId());
        assertEquals(QuizActivity.TYPE_DETAIL, room.getIntExtra("key_type", -1));

        enterCode(main, "1304"); // Yesterday's Cup has finished
        AppHost.runUntil(() -> AppHost.shownDialog() != null && AppHost.shownDialog().findViewById(R.id.tv_join) != null);
        AppHost.shownDialog().findViewById(R.id.tv_join).performClick();
        assertEquals(301, ((QuizeTournamentBean) shadowOf(main).getNextStartedActivity().getParcelableExtra("key_bean")).getId());
    }

    static void enterCode(MainActivity main, String code) {
        main.findViewById(R.id.cv_enter_contest_code).performClick();
        Activity invite = AppHost.open(shadowOf(main).getNextStartedActivity());
        ((EditText) invite.findViewById(R.id.et_invite_code)).setText(code);
        invite.findViewById(R.id.btn_join).performClick();
        AppHost.runUntil(invite::isFinishing);
    }

    // A tournament's detail offers it for its entry (bonus shown); paying opens the answer screen and the
    // detail then counts the attempts left.
    @Test
    public void payEntryFromDetailOpensAnswerScreen() {
        Activity quiz = detailOf(1, "Cricket Quick Fire");
        View screen = quiz.getWindow().getDecorView();
        Intent answer = enter(quiz, "Play for ₹10", "₹8"); // 2 of the 10 paid from the bonus

        assertEquals(QuizAnswerActivity.class.getName(), answer.getComponent().getClassName());
        ((SwipeRefreshLayout.OnRefreshListener) fragment(quiz, QuizDetailFragment.class)).onRefresh();
        AppHost.runUntil(() -> AppHost.visibleTexts(screen).contains("Play again"));
        assertTrue(AppHost.visibleTexts(screen).contains("Attempts left"));
    }

    // The paid attempt shows the questions one by one; the answers go to the server and the result
    // screen shows the score, then the rank and prize the server gave.
    @Test
    public void answerAllQuestionsShowsScoreAndRank() {
        Activity answer = AppHost.open(enter(detailOf(1, "Cricket Quick Fire"), "Play for ₹10", "₹8"));
        View screen = answer.getWindow().getDecorView();
        for (String[] picks : new String[][]{{"11"}, {"6"}, {"Bowled", "Stumped", "Run out", "Next"}, {"4"}, {"20"}}) { // last one wrong
            AppHost.runUntil(() -> AppHost.find(screen, picks[0]) != null);
            for (String pick : picks) {
                AppHost.tap(screen, pick, 300);
            }
        }
        AppHost.runUntil(() -> shadowOf(answer).peekNextStartedActivity() != null || answer.isFinishing());
        Activity result = AppHost.open(shadowOf(answer).peekNextStartedActivity());
        View shown = result.getWindow().getDecorView();
        assertEquals("4", ((TextView) result.findViewById(R.id.tv_last_score)).getText().toString());
        AppHost.runUntil(() -> ((TextView) result.findViewById(R.id.tv_my_rank)).getText().length() > 0);
        assertEquals("#2", ((TextView) result.findViewById(R.id.tv_my_rank)).getText().toString()); // 5 in 35.1 s is ahead
        assertTrue(AppHost.visibleTexts(shown).containsAll(Arrays.asList("₹100", "Attempts left", "Play again")));
    }

    // Closing an attempt gives it up (confirmed in QuizCloseDialog) and uses it; with the last
    // attempt used the detail shows none left and no longer lets the user play.
    @Test
    public void givingUpUsesAttemptsUntilNoneLeft() {
        Activity quiz = detailOf(1, "Cricket Quick Fire");
        View screen = quiz.getWindow().getDecorView();
        Intent next = enter(quiz, "Play for ₹10", "₹8");
        for (int attempt = 1; attempt <= 3; attempt++) {
            Activity answer = AppHost.open(next);
            AppHost.runUntil(() -> AppHost.find(answer.getWindow().getDecorView(), "Question 1/5") != null);
            AppHost.tap(answer.getWindow().getDecorView(), "Close", 300);
            AppHost.shownDialog().findViewById(R.id.tv_yes).performClick();
            AppHost.runUntil(answer::isFinishing);
            ((SwipeRefreshLayout.OnRefreshListener) fragment(quiz, QuizDetailFragment.class)).onRefresh();
            AppHost.runFor(1000);
            if (attempt < 3) {
                AppHost.tap(screen, "Play again", 300);
                next = shadowOf(quiz).getNextStartedActivity();
            }
        }
        assertTrue(AppHost.visibleTexts(screen).contains("No attempts left"));
        assertFalse(quiz.findViewById(R.id.tv_play_again).isEnabled());
    }

    // Short of cash the entry opens the balance screen, nothing charged; back with enough, the join goes on.
    @Test
    public void lowBalanceOpensBalanceScreenThenResumesJoin() throws Exception {
        StandInServer.setBalance(AppHost.PHONE, 3, 2, 1); // 5 cash + 1 bonus < 10
        Activity quiz = detailOf(1, "Cricket Quick Fire");
        AppHost.tap(quiz.getWindow().getDecorView(), "Play for ₹10", 300);
        AppHost.runUntil(() -> shadowOf(quiz).peekNextStartedActivity() != null);
        assertEquals(MyBalanceActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppHost.shownDialog());

        StandInServer.setBalance(AppHost.PHONE, 20, 0, 0);
        AppHost.controller(quiz).pause().stop().restart().start().resume();
        assertTrue(AppHost.visibleTexts(payDialog().getWindow().getDecorView()).contains("₹10"));
    }

    // With developer mode (adb) on, CloseDebugDialog blocks the answer screen.
    @Test
    public void developerModeBlocksAnswering() {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        try {
            Activity quiz = detailOf(1, "Free Warm-up");
            AppHost.tap(quiz.getWindow().getDecorView(), "Practice", 300);
            payDialog().findViewById(R.id.tv_join_contests).performClick();
            AppHost.runUntil(() -> AppHost.shownDialog() instanceof CloseDebugDialog);
            assertNull(shadowOf(quiz).getNextStartedActivity());
        } finally {
            Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        }
    }

    // "how to play" runs the whole tutorial on the bundled quiz files: types, practice list, detail,
    // three questions and the sample result, with the server down.
    @Test
    public void tutorialRunsOnBundledFilesWithoutServer() throws Exception {
        MainActivity main = (MainActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.switchToTab(3);
        AppHost.runFor(500);
        main.findViewById(R.id.cv_how_to_play).performClick();
        StandInServer.maintenance(true);
        try {
            Activity tutorial = AppHost.open(shadowOf(main).getNextStartedActivity());
            View screen = tutorial.getWindow().getDecorView();
            AppHost.runUntil(() -> AppHost.find(screen, "General Knowledge") != null);
            AppHost.tap(screen, "Cricket", 300);
            AppHost.runUntil(() -> AppHost.find(screen, "Practice Quiz 1") != null);
            rowOf(screen, "Practice Quiz 1").findViewById(R.id.tv_entry_money).performClick();
            AppHost.runFor(500);
            AppHost.tap(screen, "Practice", 300);
            Activity answer = AppHost.open(shadowOf(tutorial).getNextStartedActivity());
            View questions = answer.getWindow().getDecorView();
            for (String[] picks : new String[][]{{"11"}, {"Bowled", "Run out", "Stumped", "Next"}, {"6"}}) {
                AppHost.runUntil(() -> AppHost.find(questions, picks[0]) != null);
                for (String pick : picks) {
                    AppHost.tap(questions, pick, 300);
                }
            }
            Activity result = AppHost.open(shadowOf(answer).getNextStartedActivity());
            assertEquals("100", ((TextView) result.findViewById(R.id.tv_last_score)).getText().toString());
            assertNull(AppHost.shownDialog()); // no maintenance notice: nothing was asked of the server
        } finally {
            StandInServer.maintenance(false);
        }
    }

    // The history icon lists the finished quizzes played with rank and prize; a row opens its detail,
    // whose leaderboard pins the user's own row above the others.
    @Test
    public void historyOpensLeaderboardWithOwnRowPinned() {
        MainActivity main = (MainActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.iv_quiz_history).performClick();
        AppHost.runFor(600);
        Activity history = AppHost.open(shadowOf(main).getNextStartedActivity());
        View screen = history.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.find(screen, "Yesterday's Cup (3 attempts)") != null);
        assertTrue(AppHost.visibleTexts(screen).containsAll(Arrays.asList("#3", "You won", "120")));
        AppHost.tap(screen, "Yesterday's Cup (3 attempts)", 300);
        AppHost.runFor(500);
        AppHost.tap(screen, "Leaderboard", 300);
        AppHost.runUntil(() -> AppHost.find(screen, "CoverDriveKing") != null);
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue(texts.indexOf("#3") < texts.indexOf("#1"));
    }

    // A running quiz the user entered heads the history, above the finished ones.
    @Test
    public void runningQuizHeadsHistory() {
        enter(detailOf(1, "Cricket Quick Fire"), "Play for ₹10", "₹8");
        View screen = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class)
                .putExtra("key_type", QuizActivity.TYPE_HISTORY)).getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.find(screen, "Yesterday's Cup (3 attempts)") != null);
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue(texts.indexOf("Cricket Quick Fire (3 attempts)") < texts.indexOf("Yesterday's Cup (3 attempts)"));
    }

    /** The tournaments of a bank type, as a quiz type card opens them. */
    static Activity tournaments(int bankType) {
        QuizeTournamentBean type = new QuizeTournamentBean();
        type.setBankType(bankType);
        type.setTitle("Quiz");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class)
                .putExtra("key_bean", type).putExtra("key_type", 2);
        return AppHost.open(intent);
    }

    /** A tournament's detail, opened by the Play button of its row. */
    static Activity detailOf(int bankType, String title) {
        Activity quiz = tournaments(bankType);
        View screen = quiz.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.find(screen, title) != null);
        rowOf(screen, title).findViewById(R.id.tv_entry_money).performClick();
        AppHost.runUntil(() -> AppHost.find(screen, "Attempts left") != null || AppHost.find(screen, "No attempts left") != null);
        return quiz;
    }

    static View rowOf(View screen, String title) {
        View row = AppHost.find(screen, title);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Pays the entry of the shown detail (the pay dialog showing the amount due); the intent the app then starts. */
    static Intent enter(Activity quiz, String button, String due) {
        AppHost.tap(quiz.getWindow().getDecorView(), button, 300);
        Dialog pay = payDialog();
        assertTrue(AppHost.visibleTexts(pay.getWindow().getDecorView()).contains(due));
        pay.findViewById(R.id.tv_join_contests).performClick();
        AppHost.runUntil(() -> shadowOf(quiz).peekNextStartedActivity() != null);
        return shadowOf(quiz).getNextStartedActivity();
    }

    /** The pay dialog (JoinConfirmDialog), once shown. */
    static Dialog payDialog() {
        AppHost.runUntil(() -> AppHost.shownDialog() != null && AppHost.shownDialog().findViewById(R.id.tv_join_contests) != null);
        return AppHost.shownDialog();
    }

    /** The shown fragment of the type, searched through nested fragments too. */
    static Fragment fragment(Activity activity, Class<?> type) {
        Fragment f = fragment(((FragmentActivity) activity).getSupportFragmentManager(), type);
        if (f == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return f;
    }

    static Fragment fragment(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = type.isInstance(f) && f.isVisible() ? f : f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
