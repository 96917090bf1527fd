/*
 * Lets the user change which of their teams are entered in a contest. checkRefresh2 asks for the
 * user's teams in the contest, then fetches match player stats, merges them into the teams through
 * DreamTeamUtils and replaces the teams list in place. On the first load the joined teams are
 * pre-checked and their count becomes maxSelect; later loads keep the user's own checks. Row taps
 * toggle checks within maxSelect. The switch button checks that exactly maxSelect teams are picked
 * and the set has changed, then sends the old joined ids and the new selected ids. contestId comes
 * from setContest, and create or edit team events start a fresh load.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.SwitchTeamsAdapter;
import com.alrara.mydream11.bean.CheckContest;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.PlayerStatsNew;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.event.CreateTeamEvent;
import com.alrara.mydream11.event.EditTeamEvent;
import com.alrara.mydream11.event.SwitchTeamEvent;

import api.ResponseObserver;
import api.profile.HttpHelper;
import app.base.ContestFragment;
import app.dialog.TeamPreviewDialog;
import app.util2.DreamTeamUtils;
import app.util2.Navigator;
import app.util2.SnackbarUtils;
import app.util2.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchTeamsFragment extends ContestFragment implements SwitchTeamsAdapter.OnTeamClickListener, View.OnClickListener {

    @BindView(R.id.btn_create_new_team)
    public Button btnCreateNewTeam;
    @BindView(R.id.btn_switch_teams)
    public Button btnSwitchTeams;
    @BindView(R.id.rv)
    public RecyclerView rv;
    /**
     * Built once in initViews and reused for every preview.
     */
    public TeamPreviewDialog selectDialog;


    public SwitchTeamsAdapter adapter;

    //竞赛id
    public long contestId;
    public int contestType;
    public List<Team> teams = new ArrayList<>();

    /**
     * Count of checked teams, kept in step by onTeamSelected and recounted after each load.
     */
    public int selectedCount = 0;
    /**
     * 1 until a load sets it to the number of joined teams.
     */
    public int maxSelect = 1;
    /**
     * Ids of the teams already entered, rebuilt by mergeTeams and sent as the set being replaced.
     */
    public List<Long> joinedTeamIds = new ArrayList<>();
    /**
     * Rebuilt from the check flags by isSelectionValid just before a switch request.
     */
    public List<Long> selectedTeamIds = new ArrayList<>();

    /**
     * True means the next merge sets each check from the joined state; setContest and onDestroy
     * set it back to true.
     */
    public boolean initialLoad = true;


    private boolean isSelectionValid() {
        if (selectedCount == maxSelect) {
            selectedTeamIds.clear();

            int count = 0;
            for (Team team : teams) {
                if (team.isCheck()) {
                    selectedTeamIds.add(team.getTeamId());
                    if (team.isJoined()) {
                        count++;
                    }
                }
            }

            // count < maxSelect means at least one checked team is not yet joined. Example: with A
            // and B joined and maxSelect 2, picking A and C gives count 1, so it is valid; picking
            // A and B gives count 2, so the "not changed" alert shows.
            if ((count < maxSelect) && (joinedTeamIds.size() == selectedTeamIds.size())) {
                return true;
            } else {
                SnackbarUtils.showShortAlert(getActivity(), getString(R.string.warn_team_not_change));
            }
        } else {
            SnackbarUtils.showShortAlert(getActivity(), String.format(getString(R.string.warn_team_select_maxinum), maxSelect));
        }
        return false;
    }

    private void refreshAdapter() {
        adapter.replaceTeams(teams);
    }

    private void switchTeams() {
        if (isSelectionValid()) {
            // Sends the old joined ids and the new selected ids together; success shows an alert
            // and posts two events.
            HttpHelper.switchTeams(UserSession.getUserId(), getContestId3(),  contestId, joinedTeamIds, selectedTeamIds, new ResponseObserver<JsonResult>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onSuccess(JsonResult jsonResult) {
                    super.onSuccess(jsonResult);
                    SnackbarUtils.showShortAlert(getActivity(), getString(R.string.warn_team_update_success));
                    ContestsFragmentChangeEvent contestsFragmentChangeEvent = new ContestsFragmentChangeEvent(false, 2);
                    EventBus.getDefault().post(contestsFragmentChangeEvent);
                    EventBus.getDefault().post(new SwitchTeamEvent());
                }
            });
        }
    }

    private void applyPlayerStats(final List<Team> checkTeams) {
        HttpHelper.getMatchPlayerStats(getContestId3(),  new ResponseObserver<PlayerStatsNew>() {
            @Override
            public void onSuccess(final PlayerStatsNew psn) {

                if (null != psn && null != psn.getPlayers()) {
                    List<Team> factTeams = DreamTeamUtils.applyTeamCounts(getLeftName(), checkTeams, psn.getPlayers(), false);

                    // Each joined team adds one, so a user with 3 joined teams must pick exactly
                    // 3.
                    maxSelect = mergeTeams(factTeams);
                    // Recounted because the merge may have changed the check flags.
                    selectedCount = 0;
                    for (Team team : teams) {
                        if (team.isCheck()) {
                            selectedCount++;
                        }
                    }
                    refreshAdapter();
                    // Cleared only after a successful merge, so later refreshes keep the user's
                    // checks.
                    initialLoad = false;
                    refreshAdapter();
                }
            }

        });
    }

    private static void setTeams(final SwitchTeamsFragment page, List<Team> checkTeams) {
        page.applyPlayerStats(checkTeams);
    }

    private int mergeTeams(List<Team> factTeams) {
        joinedTeamIds.clear();
        int joinedCount = 0;
        for (Team team : factTeams) {
            if (team.isJoined()) {
                // On the first load the check flag mirrors whether the team is joined.
                if (initialLoad) {
                    team.setCheck(true);
                }
                joinedCount++;
                joinedTeamIds.add(team.getTeamId());
            } else {
                if (initialLoad) {
                    team.setCheck(false);
                }
            }
            // On later loads the check is copied from the team with the same id in the previous
            // list; a team with no match keeps the flag it arrived with.
            if (!initialLoad) {
                for (Team newTeam : teams) {
                    if (newTeam.getTeamId() == team.getTeamId()) {
                        team.setCheck(newTeam.isCheck());
                    }
                }
            }
        }

        // Refilled in place rather than reassigned, so the list instance given to the adapter
        // stays the one shown.
        teams.clear();
        teams.addAll(factTeams);
        return joinedCount;
    }

    @Override
    public void checkRefresh2() {
        // Only the first load clears the old teams first; later refreshes keep them shown until
        // new data arrives.
        if (initialLoad) {
            reset();
        }
        HttpHelper.checkContest(getContestId3(), contestId, new ResponseObserver<CheckContest>() {
            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onSuccess(CheckContest checkContestDatas) {
                // An empty or failed response leaves the current teams unchanged.
                if (null != checkContestDatas && null != checkContestDatas.getTeams()) {
                    setTeams(SwitchTeamsFragment.this,  checkContestDatas.getTeams());
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_switch_teams;
    }

    @Override
    public void initViews() {
        // EventBus throws if the same subscriber registers twice, for example when the views are
        // built again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        selectDialog = new TeamPreviewDialog(getActivity());

        adapter = new SwitchTeamsAdapter(getActivity(), teams);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        adapter.setListener(this);
        btnCreateNewTeam.setOnClickListener(this);
        btnSwitchTeams.setOnClickListener(this);
    }


    /**
     * adapter is null when this runs before initViews, for example from setContest.
     */
    public void reset() {
        selectedCount = 0;
        maxSelect = 1;
        teams.clear();
        joinedTeamIds.clear();
        selectedTeamIds.clear();
        if (null != adapter) {
            adapter.replaceTeams(teams);
        }
    }

    @Override
    public void onPreviewClicked(int pos) {
        // Captured so that onEdit opens the team that was previewed.
        final Team c = teams.get(pos);

        if (null != selectDialog) {
            selectDialog.setActionListener(new TeamPreviewDialog.PreviewActionListener() {
                @Override
                public void onAddOp() {

                }

                @Override
                public void onEdit() {
                    Navigator.startCreateTeamActivityWithTeam(getActivity(), getContestId3(),  getStartTime(), c.getTeamId(), (ArrayList) c.getPlayers());
                }
            });
            selectDialog.showPreview(c.getTeamName(), c.getPlayers(), 2);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_new_team:
                Navigator.startCreateTeamActivity(getActivity(), getContestId3(), getStartTime());
                break;

            case R.id.btn_switch_teams:
                switchTeams();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateTeamEvent(CreateTeamEvent createTeamEvent) {
        // Events with team id 0 do not trigger a refresh.
        if (createTeamEvent.teamId != 0) {
            checkRefresh2();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters, empties the state and sets initialLoad again, so a later use starts as a
        // first load.
        EventBus.getDefault().unregister(this);
        reset();
        initialLoad = true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditTeamEvent(EditTeamEvent editTeamEvent) {
        if (editTeamEvent.teamId != 0) {
            checkRefresh2();
        }
    }

    public void setContest(long contestId, int contestType) {
        // Switching contests drops the previous teams and makes the next load a first load.
        reset();
        initialLoad = true;
        this.contestId = contestId;
        this.contestType = contestType;

    }

    @Override
    public void onTeamSelected(int pos) {
        Team team = teams.get(pos);
        if (!team.isCheck()) {
            // With maxSelect 2 and 2 already checked, a third tap only shows the alert.
            if (selectedCount < maxSelect) {
                selectedCount++;
                team.setCheck(true);
                adapter.notifyDataSetChanged();
            } else {
                SnackbarUtils.showShortAlert(getActivity(), String.format(getString(R.string.warn_team_select_maxinum), maxSelect));
            }
        } else {
            // Unchecking is always allowed and frees a slot.
            team.setCheck(false);
            selectedCount--;
            adapter.notifyDataSetChanged();
        }
    }

}
