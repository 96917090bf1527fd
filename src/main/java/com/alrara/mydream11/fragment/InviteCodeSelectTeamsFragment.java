/*
 * Lets the user pick which of their teams to enter into a contest reached through an invite code.
 * setup resets the state, records the contest, match id and team total, then fetches player stats
 * for the match. That callback works out the two side names, fills the team list through
 * applyTeamCounts and redraws via updateSelectionUi. There are two modes. When the contest's isM()
 * is false, one team is chosen and its label is shown. Otherwise any number can be checked, with a
 * running count and a select-all box. The join button passes the checked team ids and the contest
 * to showContests.
 */
package com.alrara.mydream11.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.activity.InviteCodeActivity;
import com.alrara.mydream11.adapter.SelectTeamsAdapter;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.PlayerStatsNew;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamInfoPlayer;

import api.ResponseObserver;
import api.profile.HttpHelper;
import app.base.InviteCodeFragment;
import app.dialog.TeamPreviewDialog;
import app.util2.DreamTeamUtils;
import app.util2.SnackbarUtils;
import app.common.core.util2.ContestUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteCodeSelectTeamsFragment extends InviteCodeFragment implements SelectTeamsAdapter.ItemListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.tv_team_all_count)
    public TextView tvTeamAllCount;
    @BindView(R.id.tv_selected_count)
    public TextView tvSelectCount;
    @BindView(R.id.tv_join_des)
    public TextView tv_join_des;
    @BindView(R.id.btn_join)
    public Button btnJoin;
    @BindView(R.id.cb_all)
    public CheckBox cbAll;
    @BindView(R.id.ll_select_all)
    public LinearLayout ll_select_all;

    public ContestBean contest;
    public long matchId;
    /**
     * Count of checked teams in multi-select mode. onCheckChanged keeps it within
     * 0..totalTeamCount, and setAllChecked forces it to 0 or the total.
     */
    public int selectedCount;
    public int totalTeamCount;
    /**
     * Index of the chosen team in single-select mode, or -1 when none; the join button needs it
     * set in that mode. teams is the list given to the adapter, and it is cleared and refilled in
     * place.
     */
    public int selectedPosition = -1;	public List<Team> teams = new ArrayList<>();
    public SelectTeamsAdapter adapter;
    public TeamPreviewDialog selectionDialog;
    /**
     * The side names come from the host activity first. If either is empty, extractTeamNames fills
     * it from the fetched player stats.
     */
    public String firstTeamName;
    public String secondTeamName;

	/**
	 * True only when a contest is set and its isM() is false; this is single-select mode. With no
	 * contest yet, the fragment behaves as multi-select.
	 */
	private boolean isPartialContest() {
		return contest != null && !contest.isM();
	}

    @Override
	public int getLayoutId() {
		return R.layout.fragment_select_teams;
	}

	/**
	 * Returns early when ll_select_all is null (views not bound, or already unbound), so late
	 * callbacks change nothing on screen. The select-all row is shown only for isM() contests.
	 * Unchecking cbAll fires onCheckedChanged only if the box was checked; if selectedCount has
	 * reached the total, that clears every non-joined team. In single-select mode the adapter gets
	 * winner mode true.
	 */
	private void updateSelectionUi() {
		if (ll_select_all == null) { return; }
		if (contest != null) {
			ll_select_all.setVisibility(contest.isM() ? View.VISIBLE : View.GONE);
		}
        cbAll.setChecked(false);
        tvTeamAllCount.setText(getString(R.string.select_team_all_team) + "(" + totalTeamCount + ")");
        if (isPartialContest()) {
            tv_join_des.setText(getString(R.string.select_team_join_des_s));
            tvSelectCount.setText("-");
            adapter.setTeamsAndWinnerMode(teams, true);
        } else {
            tv_join_des.setText(getString(R.string.select_team_join_des_m));
            adapter.setTeamsAndWinnerMode(teams, false);
        }
    }

	@Override
	public void initViews() {
        selectionDialog = new TeamPreviewDialog(getActivity());

        // Both names are null when the host is not an InviteCodeActivity; extractTeamNames may
        // fill them later.
        firstTeamName = getActivityFirstTeamName();
        secondTeamName = getActivitySecondTeamName();

        adapter = new SelectTeamsAdapter(getActivity(), teams, matchId, firstTeamName, secondTeamName);
		rv.setLayoutManager(new LinearLayoutManager(getActivity()));
		rv.setAdapter(adapter);

		adapter.setListener(this);
        cbAll.setOnCheckedChangeListener(this);
        btnJoin.setOnClickListener(this);

		if (isPartialContest()) {
            tv_join_des.setText(getString(R.string.select_team_join_des_s));
            tvSelectCount.setText("-");
        } else {
            tv_join_des.setText(getString(R.string.select_team_join_des_m));
        }
		updateSelectionUi();
    }

    /**
     * Override that only reruns updateSelectionUi against the current state.
     */
    @Override
	public void checkRefresh5() {
		updateSelectionUi();
	}

	/**
	 * A team counts as selected if it is checked or already joined, and an empty list returns
	 * true. Example: checked, joined-but-unchecked, unchecked gives false at the third team.
	 */
	public boolean areAllTeamsSelected() {
        for (Team team : teams) {
            if (!team.isCheck()) {
                if (!team.isJoined()) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
	public void onDestroyView() {
		super.onDestroyView();
	}

    @Override
    public void onItemClick(int position) {
        // The position indexes teams directly; the preview shows that team's name and players.
        selectionDialog.showPreview(teams.get(position).getTeamName(), teams.get(position).getPlayers(), 1);
    }

    /**
     * A null or empty list, or a null contest, is ignored and the previous state stays. Otherwise
     * reset clears everything before the new values are stored. totalTeamCount comes from
     * ContestUtils.countTeams over the given list. The team list itself is filled only later, by
     * the player-stats callback.
     */
    public void setup(List<Team> teamList, String buyInPoint, ContestBean contestBean, long matchId) {
        if (teamList != null && teamList.size() > 0) {
            if (contestBean != null) {
                reset();
                this.contest = contestBean;
                this.totalTeamCount = ContestUtils.countTeams(teamList);
                this.matchId = matchId;
                loadPlayerStats(teamList);
            }
        }
    }

    private void loadPlayerStats(final List<Team> teams) {
        HttpHelper.getMatchPlayerStats(matchId, new ResponseObserver<PlayerStatsNew>() {
            @Override
            public void onSuccess(PlayerStatsNew psn) {
                // A null response or null player list leaves the team list empty and the screen
                // unchanged.
                if (psn != null && psn.getPlayers() != null) {
                    extractTeamNames(psn.getPlayers());
                    if (adapter != null) {
                        adapter.setTeamNames(firstTeamName, secondTeamName);
                    }
                    // The qualified this reaches the field, because the parameter teams here is
                    // the list passed to setup. Results are appended, which relies on reset having
                    // cleared the field earlier.
                    InviteCodeSelectTeamsFragment.this.teams.addAll(DreamTeamUtils.applyTeamCounts(firstTeamName, teams, psn.getPlayers(), true));
                    updateSelectionUi();
                }
            }
        });
    }

	/**
	 * Collects the ids of checked teams, in list order, into a primitive array. A null list gives
	 * null, and no checked teams gives an empty array. Joined teams are included only if they are
	 * also checked.
	 */
	private long[] getCheckedTeamIds(List<Team> list) {
		if (list == null) {
			return null;
		}

		List<Long> ids = new ArrayList<Long>();
		for (Team t : list) {
			if (t.isCheck()) {
                ids.add(t.getTeamId());
            }
		}

		long[] idArray = new long[ids.size()];
		for (int i=0;i<ids.size();i++) {
			idArray[i] = ids.get(i);
		}
		return idArray;
	}

    @Override
    public void onCheckChanged(int position, boolean checked) {
        if (isPartialContest()) {
            if (checked) {
                selectedPosition = position;
                setAllChecked(false);
                teams.get(position).setCheck(true);

                String tName = teams.get(position).getTeamName();
                // The label is the text between the last "(" and the last ")", uppercased, with
                // each "T" replaced by "Team ". Example: "xyz (t2)" gives "t2", then "T2", then
                // "Team 2". The name must contain both brackets in that order, or substring
                // throws.
                tName = tName.substring(tName.lastIndexOf("(") + 1, tName.lastIndexOf(")"));
                tName = tName.toUpperCase().replace("T", "Team ");
                tvSelectCount.setText(tName);
            } else {

                if (selectedPosition == position) {
                    tvSelectCount.setText("-");
                    selectedPosition = -1;
                }
            }
        } else {
            if (checked) {
                selectedCount++;
                if (selectedCount > totalTeamCount) {
                    selectedCount = totalTeamCount;
                }
                // Setting the box true fires onCheckedChanged. That selects all remaining teams
                // only while selectedCount is still below totalTeamCount.
                cbAll.setChecked(areAllTeamsSelected());
            } else {
                // Decrement clamped at 0. The box is then unchecked, but since selectedCount is
                // now below the total, onCheckedChanged leaves the other teams' checks alone.
                selectedCount--;
                if (selectedCount < 0){
                    selectedCount = 0;
                }
                // just uncheck the all checkbox
                cbAll.setChecked(false);
            }
            tvSelectCount.setText(String.valueOf(selectedCount));
        }
    }

    /**
     * Clears counts, the selection and the team list in place. View updates run only when the
     * adapter exists and views are bound (tvTeamAllCount non-null), so setup may call this before
     * initViews. The mode texts use the current contest, which during setup is still the previous
     * one, because contest is assigned after reset.
     */
    public void reset() {
        selectedCount = 0;
        selectedPosition = -1;
        totalTeamCount = 0;
        teams.clear();

        if (adapter != null) {
            if (tvTeamAllCount != null) {
                adapter.setTeamsAndWinnerMode(teams, false);
                tvTeamAllCount.setText(getString(R.string.select_team_all_team) + "(" + totalTeamCount + ")");
                cbAll.setChecked(false);
                tvSelectCount.setText(String.valueOf(selectedCount));
                if (isPartialContest()) {
                    tv_join_des.setText(getString(R.string.select_team_join_des_s));
                    tvSelectCount.setText("-");
                } else {
                    tv_join_des.setText(getString(R.string.select_team_join_des_m));
                }
            }
        }
    }

    /**
     * Only teams not yet joined change their check flag. selectedCount and the counter text become
     * totalTeamCount or 0, whatever number of flags actually changed.
     */
    public void setAllChecked(boolean checked) {
        for (Team team : teams) {
            // teams already joined keep their state
            if (!team.isJoined()) {
                team.setCheck(checked);
            }
        }
        selectedCount = checked ? totalTeamCount : 0;
        adapter.notifyDataSetChanged();
        tvSelectCount.setText(checked ? String.valueOf(totalTeamCount) : "0");
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (selectedCount < totalTeamCount) {
                setAllChecked(isChecked);
            }
        } else {
            if (selectedCount >= totalTeamCount) {
                setAllChecked(isChecked);
            }
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.btn_join: {
                // && binds tighter than ||. Joining needs at least one checked team in
                // multi-select mode, or a remembered team in single-select mode; otherwise a
                // snackbar asks for a selection.
                if (!isPartialContest() && selectedCount > 0 || isPartialContest() && selectedPosition != -1){
                    setLoading(false);
                    showContests(getCheckedTeamIds(teams), contest);
                } else {
                    SnackbarUtils.showShortAlert(getActivity(), getString(R.string.warn_match_none_select));
                }
                break;
            }
		}
	}

    /**
     * Returns null when hosted by any other activity.
     */
    private String getActivityFirstTeamName() {
        if (getActivity() instanceof InviteCodeActivity) {
            return ((InviteCodeActivity)getActivity()).getLeftTeamName();
        }
        return null;
    }

    private String getActivitySecondTeamName() {
        if (getActivity() instanceof InviteCodeActivity){
            return ((InviteCodeActivity)getActivity()).getRightTeamName();
        }
        return null;
    }

    /**
     * Runs only if a side name is missing. Players are scanned in order, skipping null names. The
     * first name becomes firstTeamName if that is empty, and the first name that differs from it,
     * ignoring case, becomes secondTeamName and ends the scan. Example: A, A, B gives A and B. Any
     * exception is printed and swallowed, leaving the names as far as they got.
     */
    private void extractTeamNames(List<TeamInfoPlayer> players) {
        try {
            if (TextUtils.isEmpty(firstTeamName) || TextUtils.isEmpty(secondTeamName)) {
                for (TeamInfoPlayer player : players) {
                    if (player.getTeamName() != null) {
                        if (TextUtils.isEmpty(firstTeamName)) {
                            firstTeamName = player.getTeamName();
                        } else if (!firstTeamName.equalsIgnoreCase(player.getTeamName())) {
                            secondTeamName = player.getTeamName();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
