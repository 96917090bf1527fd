package com.cricpanga.cricket.contests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.activity.CreateTeamActivity;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.MyBalanceActivity;
import com.alrara.mydream11.activity.RewardsAndOffersActivity;
import com.alrara.mydream11.bean.AddTeamResult;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.InviteBannerBean;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.TeamMemberReqBean;
import com.alrara.mydream11.event.CreateTeamEvent;
import com.alrara.mydream11.fragment.HomeFragmentNew;
import com.cricpanga.cricket.AppHost;
import com.cricpanga.cricket.R;

import api.ResponseObserver;
import api.profile.HttpHelper;
import app.dialog.BarBonusDialog;
import app.dialog.DeadlineDialog;
import app.dialog.JoinConfirmDialog;
import app.dialog.TeamPreviewDialog;
import stubserver.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Home, the contest lobby of a match, contest detail, all contests, joining and team preview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContestsTest extends AppHost.Harness {
    @Before
    public void freshUser() throws Exception {
        AppHost.freshLogIn();
    }

    // The home lists the upcoming matches; a tap on one opens its contests.
    @Test
    public void tapOnMatchOpensItsContests() {
        Activity main = home();
        assertTrue(texts(main).containsAll(Arrays.asList("MUS", "CHE", "KOL", "BLR")));
        row(main, 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ContestsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(501, next.getLongExtra("key_match_id", 0));
        assertEquals("MUS", next.getStringExtra("key_left_team_name"));
    }

    // Banners of matches no longer upcoming are dropped; the winners' marquee opens the ranked winners;
    // a closed match only warns, a started one warns and reloads, and is no longer listed.
    @Test
    public void closedOrStartedMatchDoesNotOpen() throws Exception {
        Activity main = home();
        HomeFragmentNew home = fragment(main, HomeFragmentNew.class);
        List<String> banners = new ArrayList<>();
        for (InviteBannerBean banner : home.inviteBanners) {
            banners.add(banner.getActivityTitle());
        }
        assertEquals(Arrays.asList("Welcome pack", "Mega contest: MUS vs CHE", "How to play", "Quiz time"), banners);
        RecyclerView marquee = main.findViewById(R.id.rv_invite);
        marquee.findViewHolderForAdapterPosition(500).itemView.performClick(); // the winners of the last match
        AppHost.runFor(300);
        assertEquals(Arrays.asList("BLR vs MUS", "1", "PlayerOne (T1)", "₹2,500", "2", "CoverDriveKing (T1)", "₹1,500"),
                dialogTexts().subList(0, 7));
        top().dismiss();

        home.matches.get(0).setOpen(false);
        row(main, 0).performClick();
        assertTrue(texts(main).contains("This match is not open yet"));
        home.matches.get(0).setOpen(true);
        StandInServer.startMatch(501);
        home.matches.get(0).setStartTime(System.currentTimeMillis() / 1000 - 1);
        row(main, 0).performClick();
        assertTrue(texts(main).contains("This match has already started"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        AppHost.runUntil(() -> home.matches.get(0).getMatchId() == 502); // reloaded: the started match is no longer upcoming
    }

    // A coupon banner redeems its coupons and lists them, lowest value first; confirm opens the rewards,
    // or the wallet when the first is a deposit discount; an unknown coupon is told.
    @Test
    public void bannerRedeemsCoupons() {
        Activity main = home();
        HomeFragmentNew home = fragment(main, HomeFragmentNew.class);
        RecyclerView banner = main.findViewById(R.id.rv_invite);
        banner.scrollToPosition(501); // the first banner after the winners' marquee
        AppHost.runFor(300);
        banner.findViewHolderForAdapterPosition(501).itemView.performClick();
        AppHost.runUntil(() -> shown(BarBonusDialog.class));
        List<String> coupons = dialogTexts();
        assertTrue(coupons.toString(), -1 < coupons.indexOf("₹25") && coupons.indexOf("₹25") < coupons.indexOf("50% off"));
        AppHost.tap(top().getWindow().getDecorView(), "Join", 600);
        assertEquals(RewardsAndOffersActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        home.inviteBanners.get(0).setActivityRes("1");
        home.onPageSelected(0);
        AppHost.runUntil(() -> shown(BarBonusDialog.class));
        AppHost.tap(top().getWindow().getDecorView(), "Join", 600);
        Intent wallet = shadowOf(main).getNextStartedActivity();
        assertEquals(MyBalanceActivity.class.getName(), wallet.getComponent().getClassName());
        assertTrue(wallet.getLongExtra("key_bonus_id", 0) > 0);

        home.inviteBanners.get(0).setActivityRes("99");
        home.onPageSelected(0);
        AppHost.runUntil(() -> texts(main).contains("This coupon does not exist"));
    }

    // The lobby lists the match's contests under their types, with the user's tab counts; past the
    // start it tells that the match has started.
    @Test
    public void lobbyListsContestsAndMyCounts() {
        team(501, TEAM);
        ContestsActivity lobby = lobby(0);
        AppHost.runUntil(() -> texts(lobby).contains("My teams (1)"));
        List<String> texts = texts(lobby);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("MUS", "CHE", "Mega Contest", "₹49", "Head to Head", "₹25",
                "Practice Contest", "Practice", "My contests (0)")));
        assertTrue(texts.get(2), texts.get(2).matches("2h 5\\dm \\d+s|3h 0m 0s"));

        Intent started = new Intent(lobby.getIntent()).putExtra("key_match_start_time", System.currentTimeMillis() / 1000 - 1);
        Robolectric.buildActivity(ContestsActivity.class, started).setup();
        AppHost.runFor(1500);
        assertTrue(shown(DeadlineDialog.class));
        assertTrue(dialogTexts().containsAll(Arrays.asList("Deadline passed", "This match has already started")));
    }

    // A contest card opens its detail: the prize breakup, the leaderboard, the user's teams out of the
    // most allowed, the bonus usable, the join button; a dynamic contest below its minimum has no current
    // prize table.
    @Test
    public void contestDetailShowsPrizesAndLeaderboard() {
        ContestsActivity lobby = lobby(0);
        View screen = lobby.getWindow().getDecorView();
        AppHost.tap(screen, "34,000", 600);
        AppHost.runUntil(() -> texts(lobby).contains("4-10"));
        assertTrue(texts(lobby).containsAll(Arrays.asList("1", "₹5,000", "4-10", "₹1,000", "51-200", "₹60", "0/6", "Join ₹49",
                "Use up to 10% bonus (max 10)")));
        AppHost.tap(screen, "Leaderboard", 600);
        AppHost.runUntil(() -> texts(lobby).contains("All teams(6)"));
        assertTrue(texts(lobby).contains("CoverDriveKing (T1)"));

        lobby.onBackPressed();
        AppHost.runFor(600);
        AppHost.tap(screen, "45", 600);
        AppHost.runUntil(() -> texts(lobby).contains("Join ₹25"));
        assertTrue(texts(lobby).contains("0/1"));

        lobby.onBackPressed();
        AppHost.runFor(600);
        AppHost.tap(screen, "19,750", 600);
        AppHost.runUntil(() -> texts(lobby).contains("2-5"));
        AppHost.tap(screen, "OFF", 600); // the current-or-maximum toggle
        List<String> current = texts(lobby);
        assertTrue(current.toString(), current.contains("The prize breakup is shown once 100 teams have joined"));
        assertFalse(current.contains("2-5"));
        assertTrue(current.toString(), current.contains("Min teams 100"));
    }

    // Filters keep contests in any chosen range of a group and in every group; a column sorts its way,
    // then the other way; filter edits count only when applied.
    @Test
    public void filterAndSortAllContests() {
        ContestsActivity lobby = lobby(0);
        View screen = lobby.getWindow().getDecorView();
        AppHost.tap(screen, "View all 4 contests", 600);
        AppHost.runUntil(() -> entries(lobby).size() == 4);
        assertEquals(Arrays.asList("₹49", "₹99", "₹25", "Practice"), entries(lobby)); // prize pool, highest first
        AppHost.tap(screen, "Entry", 600);
        assertEquals(Arrays.asList("Practice", "₹25", "₹49", "₹99"), entries(lobby));
        AppHost.tap(screen, "Entry", 600);
        assertEquals(Arrays.asList("₹99", "₹49", "₹25", "Practice"), entries(lobby));
        AppHost.tap(screen, "Spots", 600);
        assertEquals(Arrays.asList("₹25", "₹99", "Practice", "₹49"), entries(lobby));
        AppHost.tap(screen, "Prize pool", 600);
        assertEquals(Arrays.asList("Practice", "₹25", "₹99", "₹49"), entries(lobby));

        filter(lobby, "₹1 - ₹50", "₹51 - ₹100", "Apply");
        assertEquals(Arrays.asList("₹25", "₹99", "₹49"), entries(lobby));
        filter(lobby, "Confirmed", "Apply");
        assertEquals(Arrays.asList("₹25", "₹49"), entries(lobby));
        filter(lobby, "Single entry");
        top().findViewById(R.id.iv_close).performClick();
        AppHost.runFor(600);
        assertEquals(Arrays.asList("₹25", "₹49"), entries(lobby));
        AppHost.tap(screen, "Filter", 600);
        assertFalse(AppHost.find(top().getWindow().getDecorView(), "Single entry").isSelected());
        assertTrue(AppHost.find(top().getWindow().getDecorView(), "Confirmed").isSelected());
        for (String choice : new String[]{"Clear all", "101 - 1,000", "Apply"}) { // spots, both ends included
            AppHost.tap(top().getWindow().getDecorView(), choice, 600);
        }
        assertEquals(Arrays.asList("Practice", "₹99", "₹49"), entries(lobby));
    }

    // The entry button of a contest: without a team it opens team creation to join; the team made there
    // is then offered to join, showing what is paid (entry less usable bonus), and joins.
    @Test
    public void joinWithOneTeam() {
        ContestsActivity lobby = lobby(0);
        View screen = lobby.getWindow().getDecorView();
        AppHost.tap(screen, "₹49", 600);
        AppHost.runFor(600);
        Intent create = shadowOf(lobby).getNextStartedActivity();
        assertEquals(CreateTeamActivity.class.getName(), create.getComponent().getClassName());
        assertTrue(create.getBooleanExtra("key_join", false));
        assertEquals(9001, create.getLongExtra("key_contest_id", 0));

        long made = team(501, TEAM);
        EventBus.getDefault().post(new CreateTeamEvent(made, 9001, true)); // as team creation ends in join mode
        AppHost.runFor(300);
        assertEquals(Arrays.asList("Confirm your entry", "Unutilized balance + winnings = ₹750", "₹49", "Usable cash bonus",
                "- ₹4.9", "₹44.1", "Join"), dialogTexts());
        AppHost.tap(top().getWindow().getDecorView(), "Join", 600);
        AppHost.runUntil(() -> texts(lobby).contains("You joined the contest"));
        AppHost.runUntil(() -> texts(lobby).contains("My contests (1)"));
    }

    // No bonus where the contest takes none; bonus used is at most the bonus left; a short balance keeps
    // the join and opens the wallet, and the join is offered again on return; a single-entry contest takes
    // no second team, and none is left to join once the most teams allowed have joined.
    @Test
    public void bonusBalanceAndSingleEntryRules() {
        long first = team(501, TEAM);
        ContestsActivity lobby = lobby(0);
        View screen = lobby.getWindow().getDecorView();
        AppHost.tap(screen, "₹25", 600);
        AppHost.runUntil(() -> shown(JoinConfirmDialog.class));
        assertEquals(Arrays.asList("Confirm your entry", "Unutilized balance + winnings = ₹750", "₹25", "₹25", "Join"), dialogTexts());
        AppHost.tap(top().getWindow().getDecorView(), "Join", 600);
        AppHost.runUntil(() -> texts(lobby).contains("My contests (1)"));

        long second = team(501, TEAM2);
        List<ContestBean> contests = lobby.normalFragment.contestsFragment.contests;
        lobby.checkContestJoin(contests.get(2)); // head to head, joined already
        AppHost.runUntil(() -> texts(lobby).contains("You can join this contest with at most 1 team(s)"));

        lobby.checkContestJoin(contests.get(0)); // mega: two teams, so the team picker
        AppHost.runUntil(() -> texts(lobby).contains("Select teams"));
        lobby.onBackPressed();
        lobby.leftBonus = 3;
        lobby.joinContest(new long[]{first, second}, contests.get(0));
        assertTrue(dialogTexts().containsAll(Arrays.asList("₹98", "- ₹3", "₹95")));
        top().dismiss();

        lobby.balance = 10;
        lobby.joinContest(new long[]{first}, contests.get(0));
        Intent wallet = shadowOf(lobby).getNextStartedActivity();
        assertEquals(MyBalanceActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals(1, wallet.getIntExtra("key_type", 0));
        AppHost.controller(lobby).pause().stop().restart().resume(); // back from the wallet
        AppHost.runUntil(() -> shown(JoinConfirmDialog.class));
        assertTrue(dialogTexts().toString(), dialogTexts().containsAll(Arrays.asList("Unutilized balance + winnings = ₹725", "₹49", "- ₹3", "₹46")));
        top().dismiss();

        long[] all = {first, second, team(501, TEAM), team(501, TEAM), team(501, TEAM), team(501, TEAM)};
        boolean[] joined = new boolean[1];
        HttpHelper.joinContest(501, 9001, all, new ResponseObserver<JsonResult>(false) {
            @Override
            public void onSuccess(JsonResult result) {
                joined[0] = true;
            }
        });
        AppHost.runUntil(() -> joined[0]);
        lobby.checkContestJoin(contests.get(0)); // every team of the most allowed has joined
        AppHost.runUntil(() -> texts(lobby).contains("You can join this contest with at most 6 team(s)"));
    }

    // A multi-entry contest takes several teams (select all); a single-entry one takes one team, the
    // last one ticked.
    @Test
    public void selectTeamsToJoin() {
        team(501, TEAM);
        team(501, TEAM2);
        ContestsActivity lobby = lobby(0);
        View screen = lobby.getWindow().getDecorView();
        AppHost.tap(screen, "₹49", 600);
        AppHost.runUntil(() -> texts(lobby).contains("Select teams"));
        assertTrue(texts(lobby).containsAll(Arrays.asList("All teams(2)", "PlayerOne (T1)", "PlayerOne (T2)", "You can select more than one team")));
        AppHost.tap(screen, "Select all", 600);
        assertEquals("2", ((TextView) lobby.findViewById(R.id.tv_selected_count)).getText().toString());
        AppHost.tap(screen, "Join", 600);
        AppHost.runUntil(() -> shown(JoinConfirmDialog.class));
        assertTrue(dialogTexts().containsAll(Arrays.asList("₹98", "- ₹9.8", "₹88.2")));
        AppHost.tap(top().getWindow().getDecorView(), "Join", 600);
        AppHost.runUntil(() -> texts(lobby).contains("My contests (1)"));

        AppHost.tap(screen, "₹25", 600);
        AppHost.runUntil(() -> texts(lobby).contains("Select one team"));
        assertFalse(texts(lobby).contains("Select all"));
        AppHost.tap(screen, "Join", 600);
        assertTrue(texts(lobby).contains("Please select a team"));
        inRow(screen, "PlayerOne (T1)", R.id.cb).performClick();
        inRow(screen, "PlayerOne (T2)", R.id.cb).performClick();
        AppHost.runFor(300);
        assertEquals("Team 2", ((TextView) lobby.findViewById(R.id.tv_selected_count)).getText().toString());
        AppHost.tap(screen, "Join", 600);
        AppHost.runUntil(() -> shown(JoinConfirmDialog.class));
        assertTrue(dialogTexts().containsAll(Arrays.asList("₹25", "Join")));
    }

    // The team preview lays the players out by role with C and VC and their credits; from the
    // leaderboard it shows points, the captain's doubled and the vice-captain's half as much again, the
    // total, and edits the team.
    @Test
    public void teamPreview() {
        team(501, TEAM);
        team(501, TEAM2);
        ContestsActivity lobby = lobby(0);
        View screen = lobby.getWindow().getDecorView();
        AppHost.tap(screen, "₹49", 600);
        AppHost.runUntil(() -> texts(lobby).contains("Select teams"));
        AppHost.tap(screen, "PlayerOne (T1)", 600);
        AppHost.runUntil(() -> shown(TeamPreviewDialog.class));
        View preview = top().getWindow().getDecorView();
        assertEquals("Team 1", dialogTexts().get(0));
        assertEquals(Arrays.asList("Arjun Mehta", "9 Cr"), AppHost.visibleTexts(preview.findViewById(R.id.ll_wk_container)));
        assertEquals(Arrays.asList("C", "Rohan Desai", "10 Cr", "Kabir Shetty", "9 Cr", "Suresh Babu", "9.5 Cr", "Dinesh Kumar", "9 Cr"),
                AppHost.visibleTexts(preview.findViewById(R.id.ll_bat_container)));
        assertEquals(Arrays.asList("VC", "Aditya Kulkarni", "9 Cr", "Vignesh Murali", "9 Cr"),
                AppHost.visibleTexts(preview.findViewById(R.id.ll_ar_container)));
        assertEquals(8, AppHost.visibleTexts(preview.findViewById(R.id.ll_bowl_container)).size());
        top().dismiss();

        inRow(screen, "PlayerOne (T1)", R.id.cb).performClick();
        AppHost.tap(screen, "Join", 600);
        AppHost.runUntil(() -> shown(JoinConfirmDialog.class));
        AppHost.tap(top().getWindow().getDecorView(), "Join", 600);
        AppHost.runUntil(() -> texts(lobby).contains("My contests (1)"));
        AppHost.tap(screen, "34,000", 600);
        AppHost.tap(screen, "Leaderboard", 600);
        AppHost.runUntil(() -> texts(lobby).contains("PlayerOne (T1)"));
        AppHost.tap(screen, "PlayerOne (T1)", 600);
        AppHost.runUntil(() -> shown(TeamPreviewDialog.class));
        List<String> points = dialogTexts();
        assertTrue(points.toString(), points.containsAll(Arrays.asList("176 Pts", "106.5 Pts", "62 Pts", "765.5")));
        top().findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(lobby).getNextStartedActivity();
        assertEquals(CreateTeamActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(11, edit.getParcelableArrayListExtra("key_old_team").size());
        assertTrue(edit.getLongExtra("key_team_id", 0) > 0);
    }

    // ---------------------------------------------------------------- helpers

    /** Players of MUS v CHE (501): captain, vice-captain, then the others. */
    static final long[] TEAM = {102, 106, 101, 103, 202, 203, 206, 108, 109, 208, 209};
    static final long[] TEAM2 = {106, 102, 101, 103, 202, 203, 206, 108, 109, 208, 210};

    static Activity home() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView banner = main.findViewById(R.id.rv_invite);
        // the matches, then the four banners and the winners' marquee (banner position 500 of 5 items)
        AppHost.runUntil(() -> row(main, 1) != null && banner.findViewHolderForAdapterPosition(500) != null);
        return main;
    }

    static <T> T fragment(Activity activity, Class<T> type) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static View row(Activity main, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) main.findViewById(R.id.rv_matches)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(R.id.cv);
    }

    /** Opens the contests of the home's match row, as a tap on it does. */
    static ContestsActivity lobby(int position) {
        Activity main = home();
        row(main, position).performClick();
        ContestsActivity lobby = AppHost.open(ContestsActivity.class, shadowOf(main).getNextStartedActivity());
        AppHost.runUntil(() -> texts(lobby).contains("Mega Contest"));
        return lobby;
    }

    /** The entry buttons of the contests shown, in order. */
    static List<String> entries(Activity activity) {
        List<String> entries = new ArrayList<>();
        for (String text : texts(activity)) {
            if (text.equals("Practice") || text.matches("₹(25|49|99)")) {
                entries.add(text);
            }
        }
        return entries;
    }

    /** Opens the filter of the shown list and taps the given choices. */
    static void filter(Activity activity, String... choices) {
        AppHost.tap(activity.getWindow().getDecorView(), "Filter", 600);
        for (String choice : choices) {
            AppHost.tap(top().getWindow().getDecorView(), choice, 600);
        }
        AppHost.runFor(400);
    }

    static List<String> texts(Activity activity) {
        return AppHost.visibleTexts(activity.getWindow().getDecorView());
    }

    static boolean shown(Class<?> dialog) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (dialog.isInstance(d) && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The last dialog opened that is still showing. */
    static android.app.Dialog top() {
        List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    static List<String> dialogTexts() {
        return AppHost.visibleTexts(top().getWindow().getDecorView());
    }

    /** The view with this id in the list row that shows the text. */
    static View inRow(View root, String text, int id) {
        View view = AppHost.find(root, text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** Makes a team of the user for a match through the app's own request; the first two players are C and VC. */
    public static long team(long matchId, long... players) {
        List<TeamMemberReqBean> members = new ArrayList<>();
        for (int i = 0; i < players.length; i++) {
            TeamMemberReqBean member = new TeamMemberReqBean();
            member.setPlayerId(players[i]);
            member.setRole(i < 2 ? i + 1 : 0);
            members.add(member);
        }
        long[] id = new long[1];
        HttpHelper.addTeamMembers(matchId, members, new ResponseObserver<AddTeamResult>(false) {
            @Override
            public void onSuccess(AddTeamResult result) {
                id[0] = result.getTeamId();
            }
        });
        AppHost.runUntil(() -> id[0] != 0);
        return id[0];
    }
}
