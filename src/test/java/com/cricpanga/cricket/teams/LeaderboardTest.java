package com.cricpanga.cricket.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.fragment.LeaderboardFragment;
import com.alrara.mydream11.fragment.SwitchTeamsFragment;
import com.cricpanga.cricket.AppHost;
import com.cricpanga.cricket.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import api.ResponseObserver;
import api.profile.HttpHelper;
import app.util2.UserSession;

/** The contest leaderboard and switching joined teams, from the contest detail of the lobby. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class LeaderboardTest extends AppHost.Harness {
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            Fragment inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return (T) inner;
            }
        }
        return null;
    }

    /** Two of three new teams joined to the mega contest 9001 of match 501; its detail opened as a contest row does. */
    static long[] teams;

    static java.util.List<com.alrara.mydream11.bean.LeaderBoard> rows(LeaderboardFragment board) {
        RecyclerView rv = board.getView().findViewById(R.id.rv);
        return rv.getAdapter() == null ? new java.util.ArrayList<>()
                : ((com.alrara.mydream11.adapter.LeaderBoardAdapter) rv.getAdapter()).leaderBoards;
    }

    static ContestsActivity contestDetail() throws Exception {
        AppHost.freshLogIn();
        teams = new long[]{MyTeamsTest.createTeam(MyTeamsTest.TEAM), MyTeamsTest.createTeam(MyTeamsTest.TEAM),
                MyTeamsTest.createTeam(MyTeamsTest.TEAM)};
        final boolean[] joined = new boolean[1];
        HttpHelper.joinContest(501, 9001, new long[]{teams[0], teams[1]}, new ResponseObserver<JsonResult>(false) {
            @Override
            public void onSuccess(JsonResult r) {
                joined[0] = true;
            }
        });
        AppHost.runUntil(() -> joined[0]);
        ContestsActivity a = MyTeamsTest.lobby();
        ContestsFragmentChangeEvent open = new ContestsFragmentChangeEvent(true, 1);
        open.data = 9001L;
        open.type = 1;
        EventBus.getDefault().post(open);
        AppHost.runFor(1500);
        find(a.getSupportFragmentManager(), com.alrara.mydream11.fragment.ContestsDetailFragmentNew.class).mTlTab.getTabAt(1).select();
        AppHost.runFor(500);
        return a;
    }

    // The leaderboard lists every joined team by rank, the user's own teams first; a tap on one previews it.
    @Test
    public void leaderboardRanksTeamsOwnFirst() throws Exception {
        ContestsActivity a = contestDetail();
        LeaderboardFragment board = find(a.getSupportFragmentManager(), LeaderboardFragment.class);
        AppHost.runUntil(() -> rows(board).size() == 8);
        AppHost.runFor(300);
        assertEquals(UserSession.getUserId(), rows(board).get(0).getUserId());
        assertEquals(UserSession.getUserId(), rows(board).get(1).getUserId());
        for (int i = 0; i < 8; i++) {
            assertEquals(1, rows(board).get(i).getRank()); // no points before the start: one shared rank
        }
        RecyclerView rv = board.getView().findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.ll_container).performClick();
        AppHost.runFor(500);
        assertTrue(AppHost.visibleTexts(a.getWindow().getDecorView()).contains(a.getString(R.string.warn_match_not_started)));
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_container).performClick();
        AppHost.runUntil(() -> AppHost.shownDialog() != null);
    }

    // The switch icon opens the joined teams; the choice must keep the count and differ, then S:cric/contest/switchTeam.
    @Test
    public void switchJoinedTeams() throws Exception {
        ContestsActivity a = contestDetail();
        LeaderboardFragment board = find(a.getSupportFragmentManager(), LeaderboardFragment.class);
        AppHost.runUntil(() -> rows(board).size() == 8);
        AppHost.runFor(300);
        RecyclerView rv = board.getView().findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_switch_team).performClick();
        AppHost.runFor(1500);
        SwitchTeamsFragment sw = find(a.getSupportFragmentManager(), SwitchTeamsFragment.class);
        AppHost.runUntil(() -> sw.teams.size() == 3);
        AppHost.runFor(300);
        assertEquals(2, sw.maxSelect);
        RecyclerView list = sw.getView().findViewById(R.id.rv);
        View third = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_root);
        third.performClick(); // a third pick is refused
        assertEquals(2, sw.selectedCount);
        sw.btnSwitchTeams.performClick(); // unchanged
        AppHost.runFor(300);
        assertTrue(AppHost.visibleTexts(a.getWindow().getDecorView()).contains(a.getString(R.string.warn_team_not_change)));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root).performClick();
        AppHost.runFor(100);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_root).performClick();
        sw.btnSwitchTeams.performClick();
        AppHost.runFor(1500);
        assertEquals(false, CreateTeamTest.savedTeam(501, teams[0]).isJoined());
        assertEquals(true, CreateTeamTest.savedTeam(501, teams[2]).isJoined());
    }
}
