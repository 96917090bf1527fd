package com.cricpanga.cricket.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alrara.mydream11.activity.SplashActivity;
import com.alrara.mydream11.activity.VisitorPlayerActivity;
import com.alrara.mydream11.bean.TeamInfoPlayer;
import com.alrara.mydream11.fragment.ContestsFragment;
import com.alrara.mydream11.fragment.TeamMemberFragment;
import com.alrara.mydream11.fragment.VisitorChooseCaptainFragment;
import com.alrara.mydream11.fragment.VisitorCreateTeamFragment;
import com.alrara.mydream11.fragment.VisitorReadyJoinFragment;
import com.cricpanga.cricket.AppHost;
import com.cricpanga.cricket.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.dialog.DeadlineDialog;
import app.util2.SharedPrefs;
import app.util2.UserSession;
import stubserver.StandInServer;

/** Play as a visitor (VisitorPlayerActivity and its steps). */
@RunWith(RobolectricTestRunner.class)
public class VisitorTest extends AppHost.Harness {
    /** The stand-in's own "dream team" of match 501: a valid eleven within the credits. */
    static final List<Long> ELEVEN = Arrays.asList(101L, 102L, 103L, 202L, 203L, 106L, 206L, 108L, 109L, 208L, 209L);

    @Before
    public void fresh() throws Exception {
        AppHost.freshInstall();
        UserSession.clearVisitorTeam();
    }

    static Fragment top(VisitorPlayerActivity visitor) {
        return visitor.fragments.isEmpty() ? null : visitor.fragments.get(visitor.fragments.size() - 1);
    }

    /**
     * From the splash's "Try as visitor" to the first match's create-team step. The visitor home shows
     * the guide tour first; "skip" ends the whole tour, so no later step shows a guide.
     */
    VisitorPlayerActivity openFirstMatch() throws Exception {
        SharedPrefs.putValue("sp_language", "en");
        SplashActivity splash = AppHost.open(SplashActivity.class, null);
        splash.findViewById(R.id.tv_visitor_login).performClick();
        VisitorPlayerActivity visitor = AppHost.open(VisitorPlayerActivity.class, shadowOf(splash).getNextStartedActivity());
        View skip = visitor.getWindow().getDecorView().findViewById(R.id.tv_skip);
        assertTrue(skip.isShown());
        skip.performClick();
        RecyclerView matches = visitor.findViewById(R.id.rv_matches);
        AppHost.runUntil(() -> matches.getChildCount() > 0);
        matches.getChildAt(0).findViewById(R.id.cv).performClick();
        AppHost.runUntil(() -> top(visitor) instanceof VisitorCreateTeamFragment);
        return visitor;
    }

    // A visitor opens a match from the visitor home and lands on step two (create team), titled
    // with the time left; back returns to the match list.
    @Test
    public void visitorOpensMatchOnCreateTeamStep() throws Exception {
        VisitorPlayerActivity visitor = openFirstMatch();
        AppHost.runFor(500);
        assertTrue(visitor.tv_title.isShown());
        assertTrue(visitor.tv_title.getText().toString(), visitor.tv_title.getText().toString().matches(".*\\d.*"));

        visitor.iv_back.performClick();
        AppHost.runFor(500);
        assertNull(top(visitor));
        assertTrue(visitor.iv_logo.isShown());
    }

    /** Picks the eleven on the create-team step, continues, and sets captain and vice captain. */
    static VisitorChooseCaptainFragment pickElevenAndCaptains(VisitorPlayerActivity visitor) {
        VisitorCreateTeamFragment create = (VisitorCreateTeamFragment) top(visitor);
        AppHost.runUntil(() -> create.wkMemberFragment.displayedPlayers != null && !create.allPlayers.isEmpty());
        AppHost.runFor(500);
        List<TeamMemberFragment> tabs = Arrays.asList(create.wkMemberFragment, create.batMemberFragment,
                create.allMemberFragment, create.bowlMemberFragment);
        for (int t = 0; t < tabs.size(); t++) {
            TeamMemberFragment tab = tabs.get(t);
            create.mVp.setCurrentItem(t);
            AppHost.runFor(300);
            for (int i = 0; i < tab.displayedPlayers.size(); i++) {
                TeamInfoPlayer p = tab.displayedPlayers.get(i);
                if (ELEVEN.contains(p.getId()) && !p.isChecked()) {
                    tab.mRvMembers.scrollToPosition(i);
                    AppHost.runFor(100);
                    tab.performItemClick(i);
                    AppHost.runFor(50);
                }
            }
        }
        assertEquals(11, create.selectedCount);
        create.btnContinue.performClick();
        AppHost.runUntil(() -> top(visitor) instanceof VisitorChooseCaptainFragment);
        VisitorChooseCaptainFragment captain = (VisitorChooseCaptainFragment) top(visitor);
        AppHost.runFor(500);
        captain.onCaptainChange(0, true);
        captain.onCaptainChange(1, false);
        return captain;
    }

    // The visitor's eleven with captains is saved on the server and leads to "ready to join"; joining
    // opens the contests step, and back from there returns to the visitor home.
    @Test
    public void savedTeamLeadsToReadyJoinThenContests() throws Exception {
        VisitorPlayerActivity visitor = openFirstMatch();
        VisitorChooseCaptainFragment captain = pickElevenAndCaptains(visitor);
        assertTrue(captain.btnSave.isEnabled());
        captain.btnSave.performClick();
        AppHost.runUntil(() -> top(visitor) instanceof VisitorReadyJoinFragment);
        assertEquals(501, UserSession.getVisitorTeam().getMatchId());

        VisitorReadyJoinFragment ready = (VisitorReadyJoinFragment) top(visitor);
        AppHost.runFor(300);
        ready.btn_join.performClick();
        AppHost.runUntil(() -> top(visitor) instanceof ContestsFragment);
        visitor.onBackPressed();
        AppHost.runFor(300);
        assertNull(top(visitor));
    }

    // Once the match has started the server answers the save with the deadline code (60001):
    // the deadline notice shows, and its OK drops the visitor team and returns to the visitor home.
    @Test
    public void matchStartedShowsDeadlineAndResets() throws Exception {
        VisitorPlayerActivity visitor = openFirstMatch();
        VisitorChooseCaptainFragment captain = pickElevenAndCaptains(visitor);
        StandInServer.startMatch(501);
        captain.btnSave.performClick();
        AppHost.runUntil(() -> AppHost.shownDialog() instanceof DeadlineDialog);
        Dialog deadline = AppHost.shownDialog();
        deadline.findViewById(R.id.tv_ok).performClick();
        AppHost.runFor(500);
        assertNull(top(visitor));
        assertNull(UserSession.getVisitorTeam());
    }
}
