/*
 * Lists the user's teams for the match whose id ContestsActivity holds, in a swipe-to-refresh list
 * with a create-team entry point. A refresh first fetches that match's player stats into players.
 * Only then does it fetch the user's teams, cache them in TeamCache, and show them after passing
 * them with players through DreamTeamUtils.applyTeamCounts. Refreshes come from pull-down, every
 * visibility-hint change, and EventBus edit and create events; the fragment registers with
 * EventBus in initViews and unregisters in onDestroy. Row actions open a preview dialog or the
 * create-team screen prefilled with a team's players.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ResponseObserver;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;
import app.base.LazyLoadFragment;
import app.cache.TeamCache;
import app.config.AppSettings;
import app.dialog.TeamPreviewDialog;
import app.util2.DreamTeamUtils;
import app.util2.Navigator;
import app.util2.UserSession;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.adapter.TeamsAdapter;
import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.PlayerStatsNew;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamInfoPlayer;
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.CreateTeamEvent;
import com.alrara.mydream11.event.EditTeamEvent;
import com.alrara.mydream11.event.MyTeamChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTeamsFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        TeamsAdapter.OnTeamActionListener {
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_contests)
    public RecyclerView mRvContests;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.tv_create_team)
    public Button mTvCreateTeam;
    @BindView(R.id.cv_create_team)
    public CardView cvCreateTeam;

    public static String TAG6 = MyTeamsFragment.class.getSimpleName();
    public Handler handler4 = new Handler();
    /**
     * Shared with the adapter and refilled in place by showTeams, so positions passed to the row
     * callbacks index this list.
     */
    public List<Team> teams = new ArrayList<>();
    /**
     * Player stats for the current match, filled before teams are requested and read by showTeams.
     */
    public List<TeamInfoPlayer> players = new ArrayList<>();
    public TeamsAdapter adapter;
    public String contestTitle;
    public long contestId;
    public String matchKey;
    public TeamPreviewDialog teamHelper;
    public int teamTypeCode;

    /**
     * Copies the match id and the two team names from the host activity; outside ContestsActivity
     * the fields keep their previous values. Both initViews and checkRefresh3 call it, so the
     * values are read again before each load.
     */
    private void readContestArgs() {
        if (getActivity() instanceof ContestsActivity) {
            ContestsActivity activity = (ContestsActivity) getActivity();
            this.contestId = ContestsActivity.getMatchId();
            this.matchKey = ((ContestsActivity) getActivity()).getLeftTeamName();
            this.contestTitle = ((ContestsActivity) getActivity()).getRightTeamName();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_teams;
    }

    @Override
    public void checkRefresh3() {
        super.checkRefresh3();

        readContestArgs();


        // The guard avoids restarting the indicator when the pull-down gesture has already turned
        // it on.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }

        // Teams are loaded only from this success path, so a null stats body or player list leaves
        // the teams list as it was; nothing in this observer turns the spinner off.
        HttpHelper.getMatchPlayerStats(ContestsActivity.getMatchId(), new ResponseObserver<PlayerStatsNew>() {
            @Override
            public void onSuccess(PlayerStatsNew playerStats) {
                if (playerStats == null || playerStats.getPlayers() == null)
                    return;
                players.clear();
                players.addAll(playerStats.getPlayers());

                loadTeams();
            }
        });
    }

    @Override
    public void initViews() {
        // EventBus rejects registering the same subscriber twice, so this check lets initViews run
        // again without throwing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        readContestArgs();

        teamHelper = new TeamPreviewDialog(getActivity());
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_contests_statusbar));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // readContestArgs must run first, because matchKey and contestTitle are handed to the
        // adapter here.
        adapter = new TeamsAdapter(getActivity(), teams, getContestId4(), this.matchKey, contestTitle);
        mRvContests.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvContests.setAdapter(adapter);
        adapter.setActionListener(this);
        mTvCreateTeam.setOnClickListener(this);
        cvCreateTeam.setOnClickListener(this);
    }

    private void showTeams(List<Team> teamList) {
        if (teamList != null) {
            teams.clear();
            // The counts are derived from players, which checkRefresh3 filled before calling
            // loadTeams. The incoming list is cleared after copying, so callers must not rely on
            // its contents afterwards.
            teams.addAll(DreamTeamUtils.applyTeamCounts(matchKey, teamList, players, false));
            teamList.clear();
            // Subscribers receive the new team count after each successful load, including zero.
            EventBus.getDefault().post(new MyTeamChangeEvent(teams.size()));

            if(adapter!=null)
                adapter.setTeams(teams);
            // A non-null llEmpty is taken to mean the views are bound before any of them is
            // touched.
            if (llEmpty != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                llEmpty.setVisibility(teams.size() == 0 ? View.VISIBLE : View.GONE);
                mTvCreateTeam.setVisibility(teams.size() == 0 ? View.GONE : View.VISIBLE);
                // This check sets the create button's final visibility: hidden once the count
                // reaches AppSettings.getMaxTeamNum(), visible otherwise. Example: with a maximum
                // of 11, 11 teams hide it, while 0 teams show it next to the empty view.
                if (teams.size() >= AppSettings.getMaxTeamNum())
                    mTvCreateTeam.setVisibility(View.GONE);
                else
                    mTvCreateTeam.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fetches OpInfo for the contest; when it has members, it is stored in TeamCache and then
     * resolved, and a null body or member list changes nothing.
     */
    private void resetState() {
        HttpHelper.getOpInfo(getContestId4(), new ResponseObserver<OpInfo>(false) {
            @Override
            public void onSuccess(OpInfo opInfo) {
                if (opInfo == null || opInfo.getMembers() == null) {
                    return;
                }
                TeamCache.saveOpInfo(getContestId4(), opInfo);
                TeamCache.resolveOpInfo(getContestId4());
            }
        });
    }

    private void loadTeams() {
        // Requests the current user's teams with 0L as the second argument; the spinner is
        // switched off in onComplete.
        HttpHelper.getUserTeams(getContestId4(), 0L, UserSession.getUserId(), new ResponseObserver<TeamList>() {
            @Override
            public void onComplete() {
                super.onComplete();
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(TeamList teamList) {
                if (teamList == null || teamList.getTeams() == null)
                    return;
                // The list is saved to the cache and resolveOpInfo runs on it before the teams are
                // shown.
                TeamCache.saveTeamList(getContestId4(), teamList);
                TeamCache.resolveOpInfo(getContestId4());

                showTeams(teamList.getTeams());
            }
        });
    }

    @Override
    public void onCardClick(int position) {
        teamHelper.showPreview(teams.get(position).getTeamName(), teams.get(position).getPlayers(), 1);
    }

    @Override
    public void onShareClick(int position) {

    }

    @Override
    public void onCopyClick(int position) {
        // Copying opens the create-team screen with this team's players but 0L as the team id,
        // where onEditClick passes the team's own id.
        Navigator.startCreateTeamActivityWithTeam(getActivity(), getContestId4(), getStartTime(), 0L, (ArrayList) teams.get(position).getPlayers());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create_team:
            case R.id.cv_create_team:
                Navigator.startCreateTeamActivity(getActivity(), getContestId4(), getStartTime());
                UserApiCalls.reportDot(Dot.CREATE_TEAM_BUTTON.getValue(), "", new ResponseObserver(false));
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkRefresh3();
    }

    @Override
    public void onRefresh() {
        checkRefresh3();
        Log.e(TAG6, "mSwipeRefreshLayout onRefresh()");
    }

    @Override
    public void onEditClick(int position) {
        Navigator.startCreateTeamActivityWithTeam(getActivity(), getContestId4(), getStartTime(),
                teams.get(position).getTeamId(), (ArrayList) teams.get(position).getPlayers());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditTeamEvent(EditTeamEvent event) {
        checkRefresh3();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateTeamEvent(CreateTeamEvent event) {
        // Only a nonzero team id triggers a reload; an event carrying 0 is ignored.
        if (event.teamId != 0)
            checkRefresh3();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in initViews.
        EventBus.getDefault().unregister(this);
    }
}
