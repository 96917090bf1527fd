package com.cricpanga.cricket.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrara.mydream11.activity.ChooseCaptainActivity;
import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.activity.CreateTeamActivity;
import com.alrara.mydream11.bean.AddTeamResult;
import com.alrara.mydream11.bean.TeamMemberReqBean;
import com.alrara.mydream11.fragment.MyTeamsFragment;
import com.cricpanga.cricket.AppHost;
import com.cricpanga.cricket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import api.ResponseObserver;
import api.profile.HttpHelper;
import app.util2.Navigator;

/** My teams (edit, copy, preview) and switching joined teams in the contest lobby. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class MyTeamsTest extends AppHost.Harness {
    static final long[] TEAM = {101, 201, 102, 202, 103, 106, 206, 108, 208, 109, 209};

    /** Saves a team of match 501 as the app's create call does (S:cric/userteam/createUserTeam); captain first, vice second. */
    static long createTeam(long... ids) {
        List<TeamMemberReqBean> members = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            TeamMemberReqBean m = new TeamMemberReqBean();
            m.setPlayerId(ids[i]);
            m.setRole(i == 0 ? 1 : i == 1 ? 2 : 0);
            m.setTeamId(ids[i] / 100);
            members.add(m);
        }
        final long[] id = new long[1];
        HttpHelper.addTeamMembers(501, members, new ResponseObserver<AddTeamResult>(false) {
            @Override
            public void onSuccess(AddTeamResult r) {
                id[0] = r.getTeamId();
            }
        });
        AppHost.runUntil(() -> id[0] > 0);
        return id[0];
    }

    /** The contest lobby of match 501 as the home screen opens it, on its "my teams" tab. */
    static ContestsActivity lobby() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startContestsActivity(host, 501, "MUS vs CHE", System.currentTimeMillis() / 1000 + 10800,
                "MUS", "CHE", "", "", 0);
        ContestsActivity a = AppHost.open(ContestsActivity.class, shadowOf(host).getNextStartedActivity());
        AppHost.runFor(2500);
        return a;
    }

    static MyTeamsFragment myTeams(ContestsActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof MyTeamsFragment) {
                    return (MyTeamsFragment) c;
                }
            }
        }
        throw new AssertionError("no my-teams tab");
    }

    static void tapRow(RecyclerView rv, int position, int id) {
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    // My teams lists the saved team; edit reopens it with its 11 picks and saves the change.
    @Test
    public void editTeamFromMyTeams() throws Exception {
        AppHost.freshLogIn();
        long teamId = createTeam(TEAM);
        ContestsActivity a = lobby();
        MyTeamsFragment f = myTeams(a);
        AppHost.runUntil(() -> f.teams.size() == 1);
        AppHost.runFor(300);
        assertTrue(AppHost.visibleTexts(f.getView()).toString(), AppHost.visibleTexts(f.getView()).contains("Arjun Mehta")); // captain

        tapRow(f.mRvContests, 0, R.id.iv_edit);
        CreateTeamActivity edit = CreateTeamTest.follow(a);
        assertEquals("11", CreateTeamTest.text(edit, R.id.tv_selected_count));
        assertEquals("1", CreateTeamTest.text(edit, R.id.tv_credits_left));
        CreateTeamTest.pick(edit, "Senthil Kumar");
        CreateTeamTest.pick(edit, "Harsh Vora");
        edit.findViewById(R.id.btn_continue).performClick();
        Intent next = shadowOf(edit).getNextStartedActivity();
        ChooseCaptainActivity c = AppHost.open(ChooseCaptainActivity.class, next);
        AppHost.runFor(300);
        assertTrue(c.btnSave.isEnabled()); // captain and vice-captain kept
        c.btnSave.performClick();
        AppHost.runUntil(c::isFinishing);
        assertEquals(1003, shadowOf(c).getResultCode());
        assertEquals(0, CreateTeamTest.roleOf(CreateTeamTest.savedTeam(501, teamId), 111));
        assertEquals(-1, CreateTeamTest.roleOf(CreateTeamTest.savedTeam(501, teamId), 209));
        assertEquals(1, CreateTeamTest.roleOf(CreateTeamTest.savedTeam(501, teamId), 101));
    }

    // Rules: copy opens the team as a new one (saved beside it); create and copy go once teams reach the maximum (6).
    @Test
    public void copyTeamAndTeamLimit() throws Exception {
        AppHost.freshLogIn();
        createTeam(TEAM);
        ContestsActivity a = lobby();
        MyTeamsFragment f = myTeams(a);
        AppHost.runUntil(() -> f.teams.size() == 1);
        AppHost.runFor(300);
        assertTrue(f.mTvCreateTeam.isShown());
        tapRow(f.mRvContests, 0, R.id.iv_copy);
        CreateTeamActivity copy = CreateTeamTest.follow(a);
        assertEquals("11", CreateTeamTest.text(copy, R.id.tv_selected_count));
        copy.findViewById(R.id.btn_continue).performClick();
        Intent next = shadowOf(copy).getNextStartedActivity();
        ChooseCaptainActivity c = AppHost.open(ChooseCaptainActivity.class, next);
        AppHost.runFor(300);
        c.btnSave.performClick();
        AppHost.runUntil(c::isFinishing);
        assertEquals(1002, shadowOf(c).getResultCode());
        shadowOf(copy).receiveResult(next, 1002, shadowOf(c).getResultIntent());
        AppHost.runUntil(() -> f.teams.size() == 2);

        for (int i = 0; i < 4; i++) {
            createTeam(TEAM);
        }
        f.onRefresh();
        AppHost.runUntil(() -> f.teams.size() == 6);
        AppHost.runFor(300);
        assertFalse(f.mTvCreateTeam.isShown());
        tapRow(f.mRvContests, 0, R.id.iv_copy);
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
