package com.cricpanga.cricket.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.alrara.mydream11.activity.ChooseCaptainActivity;
import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.activity.CreateTeamActivity;
import com.alrara.mydream11.bean.TeamInfoPlayer;
import com.alrara.mydream11.fragment.TeamMemberFragment;
import com.cricpanga.cricket.AppHost;
import com.cricpanga.cricket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.dialog.TeamPreviewDialog;
import app.util2.Navigator;
import com.alrara.mydream11.activity.PlayerPersonActivityNew;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.bean.TeamMemberReqBean;
import api.ResponseObserver;
import api.profile.HttpHelper;
import app.util2.UserSession;
import java.util.Collections;

/** The create-team screen (CreateTeamActivity with its four TeamMemberFragment tabs). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class CreateTeamTest extends AppHost.Harness {
    /** A valid team of match 501 (MUS v CHE): 2 WK, 3 BAT, 2 AR, 4 BOWL, 99 credits, 6 MUS + 5 CHE. */
    static final String[] TEAM = {"Arjun Mehta", "Karthik Raman", "Rohan Desai", "Suresh Babu", "Kabir Shetty",
            "Aditya Kulkarni", "Vignesh Murali", "Imran Sheikh", "Mohan Raj", "Pranav Iyer", "Senthil Kumar"};

    /** Opens the screen as MyTeamsFragment's create button does (Navigator's intent). */
    static CreateTeamActivity open(long matchId) throws Exception {
        AppHost.freshLogIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startCreateTeamActivity(host, matchId, System.currentTimeMillis() / 1000 + 10800);
        return follow(host);
    }

    static CreateTeamActivity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        CreateTeamActivity a = AppHost.open(CreateTeamActivity.class, next);
        AppHost.runUntil(() -> tab(a, "BAT").displayedPlayers.size() > 0);
        AppHost.runFor(300);
        return a;
    }

    static TeamMemberFragment tab(CreateTeamActivity a, String role) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TeamMemberFragment && role.equals(((TeamMemberFragment) f).role)) {
                return (TeamMemberFragment) f;
            }
        }
        throw new AssertionError("no tab " + role);
    }

    /** Taps the row of the named player in its role's tab. */
    static void pick(CreateTeamActivity a, String name) {
        for (String role : new String[]{"WK", "BAT", "ALL", "BOWL"}) {
            TeamMemberFragment f = tab(a, role);
            for (int i = 0; i < f.displayedPlayers.size(); i++) {
                if (f.displayedPlayers.get(i).getName().equals(name)) {
                    f.mRvMembers.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rl_container).performClick();
                    AppHost.runFor(150);
                    return;
                }
            }
        }
        throw new AssertionError("no player " + name);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<String> names(TeamMemberFragment f) {
        List<String> out = new ArrayList<>();
        for (TeamInfoPlayer p : f.displayedPlayers) {
            out.add(p.getName());
        }
        return out;
    }

    // Eleven picks from both sides; continue is enabled at exactly 11, credits count down from 100.
    @Test
    public void pickElevenThenContinue() throws Exception {
        CreateTeamActivity a = open(501);
        assertEquals("100", text(a, R.id.tv_credits_left));
        for (int i = 0; i < TEAM.length; i++) {
            assertFalse(a.findViewById(R.id.btn_continue).isEnabled());
            pick(a, TEAM[i]);
        }
        assertEquals("11", text(a, R.id.tv_selected_count));
        assertEquals("6", text(a, R.id.tv_left_team_count));
        assertEquals("5", text(a, R.id.tv_right_team_count));
        assertEquals("1", text(a, R.id.tv_credits_left));
        assertTrue(a.findViewById(R.id.btn_continue).isEnabled());
        pick(a, "Rohan Desai"); // a tap on a picked row removes him
        assertEquals("10", text(a, R.id.tv_selected_count));
        assertFalse(a.findViewById(R.id.btn_continue).isEnabled());

        // The opponent's team: "Add this team" saves it and closes; then (known in my teams) "Copy" picks its eleven
        opTeam(a, "Add this team");
        AppHost.runUntil(a::isFinishing);
        assertEquals(1, roleOf(savedTeam(501, 0), 102)); // its captain
        ContestsActivity lobby = MyTeamsTest.lobby();
        MyTeamsTest.myTeams(lobby).mTvCreateTeam.performClick();
        CreateTeamActivity b = follow(lobby);
        opTeam(b, "Copy this team");
        assertEquals("11", text(b, R.id.tv_selected_count));
    }

    /** Taps the OP-team icon, then the preview's button. */
    static void opTeam(CreateTeamActivity a, String button) {
        AppHost.runUntil(a.findViewById(R.id.iv_op)::isEnabled);
        a.findViewById(R.id.iv_op).performClick();
        AppHost.runUntil(() -> AppHost.shownDialog() instanceof TeamPreviewDialog);
        AppHost.tap(AppHost.shownDialog().getWindow().getDecorView(), button, 500);
    }

    // Rules: at most 7 from one side; role maximum; a pick that leaves too few slots for other roles' minimums.
    @Test
    public void sideAndRoleLimitsRefusePicks() throws Exception {
        CreateTeamActivity a = open(501);
        for (String n : new String[]{"Arjun Mehta", "Rohan Desai", "Kabir Shetty", "Vikram Nair", "Aditya Kulkarni",
                "Imran Sheikh", "Pranav Iyer"}) {
            pick(a, n); // seven of MUS
        }
        pick(a, "Manoj Pillai"); // an eighth of MUS
        assertEquals("7", text(a, R.id.tv_left_team_count));
        assertEquals(a.getString(R.string.cricketLeftMaxMsg), tab(a, "BOWL").tvMsg.getText().toString());

        a = open(501);
        for (String n : new String[]{"Rohan Desai", "Kabir Shetty", "Vikram Nair", "Siddharth Rao", "Suresh Babu",
                "Dinesh Kumar", "Aditya Kulkarni"}) {
            pick(a, n); // six batsmen and an all-rounder
        }
        pick(a, "Ashwin Prasad"); // a seventh batsman
        assertEquals(a.getString(R.string.cricketBATMaxMsg), tab(a, "BAT").tvMsg.getText().toString());
        pick(a, "Vignesh Murali"); // 4 slots left, owed 1 WK + 3 BOWL
        assertEquals(a.getString(R.string.cricketWKMinMsg), tab(a, "ALL").tvMsg.getText().toString());
        assertEquals("7", text(a, R.id.tv_selected_count));
    }

    // Rules: the column headers sort every tab (player name, points, credits; a second tap reverses);
    // the filter shows one side.
    @Test
    public void sortByHeadersAndFilterBySide() throws Exception {
        CreateTeamActivity a = open(501);
        TeamMemberFragment bat = tab(a, "BAT");
        bat.llPoints.performClick();
        AppHost.runFor(200);
        assertEquals("Rohan Desai", names(bat).get(0)); // 88 points
        assertEquals("Gokul Anand", names(bat).get(7)); // 15 points
        bat.llPoints.performClick();
        AppHost.runFor(200);
        assertEquals("Gokul Anand", names(bat).get(0));
        assertEquals(a.getString(R.string.layout_credits), ((TextView) bat.ll_select_by.getChildAt(0)).getText().toString());
        bat.ll_select_by.performClick();
        AppHost.runFor(200);
        assertEquals("Rohan Desai", names(bat).get(0)); // 10 credits
        assertEquals("Suresh Babu", names(bat).get(1)); // 9.5
        bat.llCredits.performClick(); // "Player"
        AppHost.runFor(200);
        List<String> sorted = new ArrayList<>(names(bat));
        Collections.sort(sorted);
        Collections.reverse(sorted);
        assertEquals(sorted, names(bat));
        bat.llCredits.performClick();
        AppHost.runFor(200);
        Collections.reverse(sorted);
        assertEquals(sorted, names(bat));

        bat.llFilter.performClick();
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView menu = popup.getContentView().findViewById(R.id.menu_list);
        menu.performItemClick(null, 1, 1); // the right side, CHE
        AppHost.runFor(200);
        assertEquals(4, bat.displayedPlayers.size());
        for (TeamInfoPlayer p : tab(a, "BOWL").displayedPlayers) {
            assertEquals("CHE", p.getTeamName());
        }
    }

    // Rules: clear-all empties the team; back with picks asks before discarding them.
    @Test
    public void clearAllAndBackAsksToDiscard() throws Exception {
        CreateTeamActivity a = open(501);
        pick(a, "Arjun Mehta");
        pick(a, "Rohan Desai");
        pick(a, "Manoj Pillai");
        a.findViewById(R.id.ib_delete).performClick();
        AppHost.shownDialog().findViewById(R.id.tv_confirm).performClick();
        AppHost.runFor(200);
        assertEquals("0", text(a, R.id.tv_selected_count));
        assertEquals("100", text(a, R.id.tv_credits_left));
        assertFalse(tab(a, "WK").displayedPlayers.get(0).isChecked() || tab(a, "WK").displayedPlayers.get(1).isChecked());
        for (String n : TEAM) {
            pick(a, n); // a new eleven: continue hands on only these
        }
        a.findViewById(R.id.btn_continue).performClick();
        assertEquals(11, shadowOf(a).getNextStartedActivity().getExtras().getParcelableArrayList("key_member_list").size());

        pick(a, "Arjun Mehta");
        a.onBackPressed();
        assertFalse(a.isFinishing());
        ((android.app.AlertDialog) AppHost.shownDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.runFor(100);
        assertTrue(a.isFinishing());
    }

    /** The team the server keeps, read back as the app reads it (S:cric/userteam/getUserTeam). */
    static Team savedTeam(long matchId, long teamId) {
        final List<Team> got = new ArrayList<>();
        HttpHelper.getUserTeams(matchId, teamId, UserSession.getUserId(),
                new ResponseObserver<TeamList>(false) {
                    @Override
                    public void onSuccess(TeamList list) {
                        got.addAll(list.getTeams());
                    }
                });
        AppHost.runUntil(() -> !got.isEmpty());
        return got.get(0);
    }

    static long roleOf(Team team, long playerId) {
        for (TeamMemberReqBean m : team.getMembers()) {
            if (m.getPlayerId() == playerId) {
                return m.getRole();
            }
        }
        return -1;
    }

    static void tapRole(Activity c, String name, boolean captain) {
        RecyclerView rv = c.findViewById(R.id.rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals(name)) {
                row.findViewById(captain ? R.id.tv_c : R.id.tv_vc).performClick();
                AppHost.runFor(100);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    // Continue -> captain and vice-captain -> save; the new team reaches the server and the screens close.
    @Test
    public void chooseCaptainAndViceCaptainThenSave() throws Exception {
        CreateTeamActivity a = open(501);
        for (String n : TEAM) {
            pick(a, n);
        }
        a.findViewById(R.id.btn_continue).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        ChooseCaptainActivity c = AppHost.open(ChooseCaptainActivity.class, next);
        AppHost.runFor(300);
        View save = c.findViewById(R.id.btn_save);
        assertFalse(save.isEnabled());
        tapRole(c, "Rohan Desai", true);
        assertFalse(save.isEnabled());
        tapRole(c, "Rohan Desai", false); // the captain made vice-captain: no captain any more
        assertFalse(save.isEnabled());
        tapRole(c, "Mohan Raj", true);
        assertTrue(save.isEnabled());
        save.performClick();
        AppHost.runUntil(c::isFinishing);

        assertEquals(1002, shadowOf(c).getResultCode());
        long teamId = shadowOf(c).getResultIntent().getLongExtra("key_team_id", 0);
        Team team = savedTeam(501, teamId);
        assertEquals(11, team.getMembers().size());
        assertEquals(1, roleOf(team, 208)); // Mohan Raj captain
        assertEquals(2, roleOf(team, 102)); // Rohan Desai vice-captain
        shadowOf(a).receiveResult(next, 1002, shadowOf(c).getResultIntent());
        assertTrue(a.isFinishing());
    }

    // Rules: the sort headers reorder the picked players (points: highest first, then reversed).
    @Test
    public void sortByPoints() throws Exception {
        CreateTeamActivity a = open(501);
        for (String n : TEAM) {
            pick(a, n);
        }
        a.findViewById(R.id.btn_continue).performClick();
        ChooseCaptainActivity c = AppHost.open(ChooseCaptainActivity.class, shadowOf(a).getNextStartedActivity());
        AppHost.runFor(300);
        c.ll_points.performClick();
        AppHost.runFor(300);
        assertEquals("Rohan Desai", c.members.get(0).getName()); // 88 points
        c.ll_points.performClick();
        AppHost.runFor(300);
        assertEquals("Senthil Kumar", c.members.get(0).getName()); // 33 points
    }

    static PlayerPersonActivityNew photo(CreateTeamActivity a, String role, String name) {
        TeamMemberFragment f = tab(a, role);
        int i = names(f).indexOf(name);
        f.mRvMembers.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_header).performClick();
        PlayerPersonActivityNew p = AppHost.open(PlayerPersonActivityNew.class, shadowOf(a).getNextStartedActivity());
        AppHost.runUntil(() -> p.playerInfo != null);
        AppHost.runFor(300);
        return p;
    }

    // A player's photo opens his details (S:cric/match/getUserInfo); "add" picks him in the team.
    @Test
    public void playerDetailAddsPlayerToTeam() throws Exception {
        CreateTeamActivity a = open(501);
        PlayerPersonActivityNew p = photo(a, "BAT", "Rohan Desai");
        List<String> texts = AppHost.visibleTexts(p.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Rohan Desai") && texts.contains("10") && texts.contains("Mumbai Strikers"));
        assertEquals(1, p.historyList.size());
        assertTrue(texts.toString(), texts.contains("BLR vs MUS") && !texts.contains("--")); // the history row's date read
        assertEquals(a.getString(R.string.player_person_bth_add), p.tv_add_or_remove.getText().toString());
        p.tv_add_or_remove.performClick();
        AppHost.runFor(300);
        assertTrue(p.isFinishing());
        assertEquals("1", text(a, R.id.tv_selected_count));
        assertTrue(tab(a, "BAT").displayedPlayers.get(names(tab(a, "BAT")).indexOf("Rohan Desai")).isChecked());

        for (String n : new String[]{"Arjun Mehta", "Kabir Shetty", "Vikram Nair", "Aditya Kulkarni", "Imran Sheikh", "Pranav Iyer"}) {
            pick(a, n); // seven of MUS: the others can't be added
        }
        p = photo(a, "BOWL", "Manoj Pillai");
        assertFalse(p.rl_btn_container.isShown());
    }
}
