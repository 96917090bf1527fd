package com.cricpanga.cricket.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.MyContestsActivity;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.fragment.MyMatchesCompleteFragment;
import com.alrara.mydream11.fragment.PlayerStatsFragment;
import com.cricpanga.cricket.R;
import com.alrara.mydream11.fragment.MyMatchesFragmentNew;
import com.alrara.mydream11.fragment.MyMatchesLiveFragment;
import com.cricpanga.cricket.AppHost;
import com.cricpanga.cricket.contests.ContestsTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ResponseObserver;
import api.profile.HttpHelper;
import stubserver.StandInServer;


@RunWith(RobolectricTestRunner.class)
public class MyMatchesTest extends AppHost.Harness {
    @Before
    public void logIn() throws Exception {
        AppHost.freshLogIn();
    }

    // My matches lists the live and completed matches joined (one that starts goes live); a row opens their contests.
    @Test
    public void liveAndCompletedRowsOpenMyContests() throws Exception {
        long team = ContestsTest.team(501, 102, 106, 101, 103, 202, 203, 206, 108, 109, 208, 209);
        AppHost.call((ResponseObserver<JsonResult> h) -> HttpHelper.joinContest(501, 9003, new long[]{team}, h));
        StandInServer.startMatch(501);
        MainActivity main = (MainActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.switchToTab(1);
        AppHost.runFor(1000);
        AppHost.tap(QuizTest.fragment(main, MyMatchesFragmentNew.class).getView(), "Live", 300);
        View live = QuizTest.fragment(main, MyMatchesLiveFragment.class).getView();
        AppHost.runUntil(() -> AppHost.find(live, "CHE") != null);
        assertTrue(AppHost.visibleTexts(live).contains("MUS"));
        AppHost.tap(live, "KOL", 300);
        Intent contests = shadowOf(main).getNextStartedActivity();
        assertEquals(MyContestsActivity.class.getName(), contests.getComponent().getClassName());
        assertEquals(503, contests.getLongExtra("key_match_id", 0));
        assertEquals(1, contests.getIntExtra("key_type", -1));

        AppHost.tap(QuizTest.fragment(main, MyMatchesFragmentNew.class).getView(), "Completed", 300);
        View done = QuizTest.fragment(main, MyMatchesCompleteFragment.class).getView();
        AppHost.runUntil(() -> AppHost.find(done, "MUS won by 6 wickets") != null);
        AppHost.tap(done, "BLR", 300);
        contests = shadowOf(main).getNextStartedActivity();
        assertEquals(504, contests.getLongExtra("key_match_id", 0));
        assertEquals(2, contests.getIntExtra("key_type", -1));
    }

    // The contests of a live match: its score, each joined contest with the user's teams and ranks; a
    // contest opens its detail with prize breakup and leaderboard, where another user's row previews that user's team.
    @Test
    public void myContestsOfLiveMatch() {
        Activity contests = AppHost.open(myContests(503, 1, "live", "CHE", "KOL"));
        View screen = contests.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.find(screen, "PlayerOne (T2)") != null);
        assertTrue(AppHost.visibleTexts(screen).containsAll(Arrays.asList("In progress", "CHE 142/5", "My contests (1)", "PlayerOne (T1)")));
        AppHost.tap(screen, "₹20,100", 300);
        AppHost.runUntil(() -> AppHost.find(screen, "CoverDriveKing (T1)") != null);
        assertTrue(AppHost.visibleTexts(screen).containsAll(Arrays.asList("Prize breakup", "Leaderboard", "₹4,000")));
        List<List<String>> previews = new ArrayList<>();
        for (String row : Arrays.asList("PlayerOne (T1)", "CoverDriveKing (T1)")) {
            AppHost.tap(screen, row, 1000);
            List<String> texts = AppHost.visibleTexts(AppHost.shownDialog().getWindow().getDecorView());
            previews.add(texts.subList(1, texts.size())); // under the row's name
            AppHost.shownDialog().dismiss();
        }
        assertNotEquals(previews.get(0), previews.get(1));
    }

    // A completed match shows its result and what each contest won.
    @Test
    public void completedMatchShowsResultAndWinnings() {
        View screen = AppHost.open(myContests(504, 2, "complete", "BLR", "MUS")).getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.find(screen, "Won ₹2500") != null);
        assertTrue(AppHost.visibleTexts(screen).containsAll(Arrays.asList("Completed", "MUS won by 6 wickets", "My contests (2)", "Won ₹45")));
    }

    // Player stats of a completed match, sorted by points, by name or credits (each tap flips the order),
    // the dream team preview; a player opens his cards.
    @Test
    public void playerStatsSortAndOpenPlayer() {
        Activity contests = AppHost.open(myContests(504, 2, "complete", "BLR", "MUS"));
        View screen = contests.getWindow().getDecorView();
        AppHost.runUntil(() -> AppHost.find(screen, "Won ₹2500") != null);
        AppHost.tap(screen, "Player stats", 300);
        View stats = QuizTest.fragment(contests, PlayerStatsFragment.class).getView();
        AppHost.runUntil(() -> AppHost.find(stats, "Prajwal Hegde") != null); // most points first
        AppHost.tap(stats, "Player", 300);
        assertEquals("Yash Kini", firstPlayer(stats)); // names Z to A
        AppHost.tap(stats, "Player", 300);
        assertEquals("Abhishek Kamath", firstPlayer(stats)); // tapped again: A to Z
        AppHost.tap(stats, "Selected by", 300);
        AppHost.tap(stats, "Selected by", 300);
        assertEquals("Harsh Vora", firstPlayer(stats)); // fewest credits first (7.5, before Yash Kini by name)
        AppHost.tap(stats, "Dream team", 300); // completed match: the best eleven, captain's points doubled
        assertTrue(AppHost.visibleTexts(AppHost.shownDialog().getWindow().getDecorView()).containsAll(Arrays.asList("797", "182 Pts")));
        AppHost.shownDialog().dismiss();
        AppHost.tap(stats, "Dream team", 300); // shown again: the same figures, the captain doubled once
        assertTrue(AppHost.visibleTexts(AppHost.shownDialog().getWindow().getDecorView()).containsAll(Arrays.asList("797", "182 Pts")));
        AppHost.shownDialog().dismiss();

        ((RecyclerView) stats.findViewById(R.id.rv)).getChildAt(0).performClick();
        Activity cards = AppHost.open(shadowOf(contests).getNextStartedActivity());
        AppHost.runUntil(() -> AppHost.find(cards.getWindow().getDecorView(), "Harsh Vora") != null);
    }

    static String firstPlayer(View stats) {
        return ((TextView) ((RecyclerView) stats.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
    }

    /** MyContestsActivity as a row of my matches opens it (Navigator.startMyContestsActivityForResult). */
    static Intent myContests(long matchId, int type, String status, String left, String right) {
        return new Intent(RuntimeEnvironment.getApplication(), MyContestsActivity.class).putExtra("key_match_id", matchId)
                .putExtra("key_type", type).putExtra("key_status", status).putExtra("key_left_team_name", left)
                .putExtra("key_right_team_name", right).putExtra("key_ball_type", 0);
    }
}
