package com.cricpanga.cricket.quiz;

import static com.cricpanga.cricket.quiz.QuizTest.click;
import static com.cricpanga.cricket.quiz.QuizTest.find;
import static com.cricpanga.cricket.quiz.QuizTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.MyContestsActivity;
import com.alrara.mydream11.fragment.MyMatchesCompleteFragment;
import com.alrara.mydream11.fragment.PlayerStatsFragment;
import com.cricpanga.cricket.R;
import com.alrara.mydream11.fragment.MyMatchesFragmentNew;
import com.alrara.mydream11.fragment.MyMatchesLiveFragment;
import com.cricpanga.cricket.AppHost;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyMatchesTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Before
    public void logIn() throws Exception {
        StandInServer.reset();
        AppHost.logIn();
    }

    @After
    public void closeAll() {
        new QuizTest().closeAll();
    }

    // J56: my matches lists the live and completed matches joined; a row opens their contests.
    @Test
    public void j56_liveAndCompletedRowsOpenMyContests() {
        MainActivity main = (MainActivity) open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.switchToTab(1);
        AppHost.runFor(1000);
        click(QuizTest.fragment(main, MyMatchesFragmentNew.class).getView(), "Live");
        View live = QuizTest.fragment(main, MyMatchesLiveFragment.class).getView();
        AppHost.runUntil(() -> find(live, "CHE") != null);
        click(live, "CHE");
        Intent contests = shadowOf(main).getNextStartedActivity();
        assertEquals(MyContestsActivity.class.getName(), contests.getComponent().getClassName());
        assertEquals(503, contests.getLongExtra("key_match_id", 0));
        assertEquals(1, contests.getIntExtra("key_type", -1));

        click(QuizTest.fragment(main, MyMatchesFragmentNew.class).getView(), "Completed");
        View done = QuizTest.fragment(main, MyMatchesCompleteFragment.class).getView();
        AppHost.runUntil(() -> find(done, "MUS won by 6 wickets") != null);
        click(done, "BLR");
        contests = shadowOf(main).getNextStartedActivity();
        assertEquals(504, contests.getLongExtra("key_match_id", 0));
        assertEquals(2, contests.getIntExtra("key_type", -1));
    }

    // J57: the contests of a live match: its score, each joined contest with the user's teams and ranks; a
    // contest opens its detail with prize breakup and leaderboard.
    @Test
    public void j57_myContestsOfLiveMatch() {
        Activity contests = open(myContests(503, 1, "live", "CHE", "KOL"));
        View screen = contests.getWindow().getDecorView();
        AppHost.runUntil(() -> find(screen, "PlayerOne (T2)") != null);
        assertTrue(AppHost.visibleTexts(screen).containsAll(Arrays.asList("In progress", "CHE 142/5", "My contests (1)", "PlayerOne (T1)")));
        click(screen, "₹20,100");
        AppHost.runUntil(() -> find(screen, "CoverDriveKing (T1)") != null);
        assertTrue(AppHost.visibleTexts(screen).containsAll(Arrays.asList("Prize breakup", "Leaderboard", "₹4,000")));
    }

    // J57: a completed match shows its result and what each contest won.
    @Test
    public void j57_completedMatchShowsResultAndWinnings() {
        View screen = open(myContests(504, 2, "complete", "BLR", "MUS")).getWindow().getDecorView();
        AppHost.runUntil(() -> find(screen, "Won ₹2500") != null);
        assertTrue(AppHost.visibleTexts(screen).containsAll(Arrays.asList("Completed", "MUS won by 6 wickets", "My contests (2)", "Won ₹45")));
    }

    // J58: player stats of a completed match, sorted by points, by name or credits (each tap flips the order),
    // the dream team preview; a player opens his cards.
    @Test
    public void j58_playerStatsSortAndOpenPlayer() {
        Activity contests = open(myContests(504, 2, "complete", "BLR", "MUS"));
        View screen = contests.getWindow().getDecorView();
        AppHost.runUntil(() -> find(screen, "Won ₹2500") != null);
        click(screen, "Player stats");
        View stats = QuizTest.fragment(contests, PlayerStatsFragment.class).getView();
        AppHost.runUntil(() -> find(stats, "Prajwal Hegde") != null); // most points first
        click(stats, "Player");
        assertEquals("Yash Kini", firstPlayer(stats)); // names Z to A
        click(stats, "Player");
        assertEquals("Abhishek Kamath", firstPlayer(stats)); // tapped again: A to Z
        click(stats, "Selected by");
        click(stats, "Selected by");
        assertEquals("Harsh Vora", firstPlayer(stats)); // fewest credits first (7.5, before Yash Kini by name)
        click(stats, "Dream team"); // completed match: the best eleven, captain's points doubled
        assertTrue(AppHost.visibleTexts(AppHost.shownDialog().getWindow().getDecorView()).containsAll(Arrays.asList("797", "182 Pts")));
        AppHost.shownDialog().dismiss();

        ((RecyclerView) stats.findViewById(R.id.rv)).getChildAt(0).performClick();
        Activity cards = open(shadowOf(contests).getNextStartedActivity());
        AppHost.runUntil(() -> find(cards.getWindow().getDecorView(), "Harsh Vora") != null);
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
