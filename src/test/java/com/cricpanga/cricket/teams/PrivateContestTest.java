package com.cricpanga.cricket.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.activity.CopyInviteCodeActivity;
import com.alrara.mydream11.activity.InviteCodeActivity;
import com.alrara.mydream11.fragment.ChooseWinnerFragment;
import com.alrara.mydream11.fragment.ContestsFragment;
import com.alrara.mydream11.fragment.CreateOwnContestFragment;
import com.alrara.mydream11.fragment.InviteCodeMainFragment;
import com.cricpanga.cricket.AppHost;
import com.cricpanga.cricket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util2.Navigator;

/** Create a private contest, share its invite code, join it by the code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class PrivateContestTest extends AppHost.Harness {
    static CreateOwnContestFragment ownContest(ContestsActivity a) {
        LeaderboardTest.find(a.getSupportFragmentManager(), ContestsFragment.class).onCreateContestClick(); // the header card
        AppHost.runFor(800);
        return LeaderboardTest.find(a.getSupportFragmentManager(), CreateOwnContestFragment.class);
    }

    /** Taps "Join" in the join confirmation (JoinConfirmDialog). */
    static void confirmJoin() {
        android.view.View join = AppHost.find(AppHost.shownDialog().getWindow().getDecorView(), "Join");
        join.performClick();
        AppHost.runFor(1500);
    }

    static void enter(CreateOwnContestFragment f, String size, String pool) {
        f.etContestSize.setText(size);
        f.etWinningAmount.setText(pool);
        AppHost.runFor(600); // past the 300 ms pause
    }

    // Size and pool -> entry with the 15% tax -> winner breakup -> contest created with the team; its code shown.
    @Test
    public void createPrivateContestAndShareCode() throws Exception {
        AppHost.freshLogIn();
        MyTeamsTest.createTeam(MyTeamsTest.TEAM);
        ContestsActivity a = MyTeamsTest.lobby();
        CreateOwnContestFragment f = ownContest(a);
        enter(f, "10", "100");
        assertEquals("\u20b912", f.tvEntryPerTeam.getText().toString()); // 100 x 1.15 / 10, rounded up
        assertEquals(a.getString(R.string.btn_choose_winning_breakup), f.btnCreateContest.getText().toString());
        f.btnCreateContest.performClick();
        AppHost.runFor(1500);
        ChooseWinnerFragment w = LeaderboardTest.find(a.getSupportFragmentManager(), ChooseWinnerFragment.class);
        w.btn_create_contest.performClick();
        AppHost.runFor(1500);
        confirmJoin();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(CopyInviteCodeActivity.class.getName(), share.getComponent().getClassName());

        CopyInviteCodeActivity c = AppHost.open(CopyInviteCodeActivity.class, share);
        AppHost.runUntil(() -> c.tv_code.getText().length() > 0);
        String code = c.tv_code.getText().toString();
        c.btn_copy.performClick();
        ClipboardManager clip = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // Rules: size below 2 or above 500, pool above 10000, entry below 5 keep "create" off; pool 0 is a free contest.
    @Test
    public void sizeAndPoolLimits() throws Exception {
        AppHost.freshLogIn();
        ContestsActivity a = MyTeamsTest.lobby();
        CreateOwnContestFragment f = ownContest(a);
        enter(f, "1", "100");
        assertFalse(f.btnCreateContest.isEnabled());
        enter(f, "501", "100");
        assertFalse(f.btnCreateContest.isEnabled());
        enter(f, "10", "10001");
        assertFalse(f.btnCreateContest.isEnabled());
        enter(f, "100", "100"); // 1.15 each
        assertFalse(f.btnCreateContest.isEnabled());
        enter(f, "10", "0");
        assertTrue(f.btnCreateContest.isEnabled());
        assertEquals(a.getString(R.string.btn_create_contest), f.btnCreateContest.getText().toString());
    }

    // An unknown code is refused with its reason; a right one opens the contest and joins it with the user's only team.
    @Test
    public void joinPrivateContestByCode() throws Exception {
        AppHost.freshLogIn();
        long team = MyTeamsTest.createTeam(MyTeamsTest.TEAM);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startInviteCodeActivity(host, null);
        InviteCodeActivity a = AppHost.open(InviteCodeActivity.class, shadowOf(host).getNextStartedActivity());
        AppHost.runFor(500);
        InviteCodeMainFragment f = LeaderboardTest.find(a.getSupportFragmentManager(), InviteCodeMainFragment.class);
        f.etInviteCode.setText("29999"); // no such contest
        f.btn_join.performClick();
        AppHost.runFor(1500);
        assertTrue(AppHost.visibleTexts(a.getWindow().getDecorView()).contains(a.getString(R.string.error_code_10042)));
        f.etInviteCode.setText("29002"); // head to head of match 501, 25 a team
        f.btn_join.performClick();
        AppHost.runFor(2000);
        confirmJoin();
        assertTrue(CreateTeamTest.savedTeam(501, team).isJoined());
    }
}
