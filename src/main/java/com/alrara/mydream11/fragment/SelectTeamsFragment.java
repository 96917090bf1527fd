/*
 * Lets the user pick which of their teams to enter into a contest and then announces that choice
 * on the EventBus. bindData resets the state, stores the contest and match, and fetches player
 * stats. When the fetch succeeds, the teams are filled in and the views are redrawn. A contest
 * whose isM() is false works in single-select mode, tracked by selectedIndex. Any other contest
 * works in multi-select mode, tracked by selectedCount, with a select-all checkbox. The join
 * button posts a screen-change event followed by the checked team ids.
 */
package com.alrara.mydream11.fragment;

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
import com.alrara.mydream11.adapter.SelectTeamsAdapter;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.PlayerStatsNew;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.event.SelectTeamEvent;

import app.base.ContestFragment;
import app.dialog.TeamPreviewDialog;
import api.ResponseObserver;
import api.profile.HttpHelper;
import app.util2.DreamTeamUtils;
import app.util2.SnackbarUtils;
import app.common.core.util2.ContestUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectTeamsFragment extends ContestFragment implements SelectTeamsAdapter.ItemListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {


    @BindView(R.id.rv)
    public RecyclerView rv;

    @BindView(R.id.tv_team_all_count)
    public TextView tvTeamAllCount;


    @BindView(R.id.tv_selected_count)
    public TextView tvSelectCount;

    @BindView(R.id.tv_join_des)
    public TextView tv_join_des;

    @BindView(R.id.cb_all)
    public CheckBox cbAll;

    @BindView(R.id.btn_join)
    public Button btnJoin;

    @BindView(R.id.ll_select_all)
    public LinearLayout ll_select_all;

    /**
     * Upper bound for selectedCount and the number shown in the all-teams label; set in bindData
     * and zeroed by reset.
     */
    public int teamCount;
    public int selectedCount;

    public SelectTeamsAdapter adapter;
    public List<Team> teams = new ArrayList<>();

    public TeamPreviewDialog dialog;
    public long matchId;
    public ContestBean contest;

    /**
     * Position of the single checked team in single-select mode, or -1 when none is checked; the
     * join button requires a value other than -1.
     */
    public int selectedIndex = -1;


    /**
     * With no contest bound yet, this is false, so the fragment behaves as multi-select.
     */
    private boolean isSingleSelect() {
        return contest != null && !contest.isM();
    }

    private void loadPlayers(final List<Team> teamList) {
        HttpHelper.getMatchPlayerStats(matchId, new ResponseObserver<PlayerStatsNew>() {
            @Override
            public void onSuccess(PlayerStatsNew psn) {
                // Teams are added only when stats arrive, so until then the list stays empty after
                // the clear done by reset.
                if (psn != null && psn.getPlayers() != null) {
                    teams.addAll(DreamTeamUtils.applyTeamCounts(getLeftName(), teamList, psn.getPlayers(), true));
                    updateViews();
                }
            }
        });
    }

    /**
     * 更新界面数据
     */
    private void updateViews() {
        // Returns early while the views are unbound, for example after the generated unbind has
        // nulled them, since the stats callback can arrive at any time.
        if (ll_select_all == null) {
            return;
        }
        if (contest != null) {
            ll_select_all.setVisibility(contest.isM() ? View.VISIBLE : View.GONE);
        }
        // Unchecking here fires onCheckedChanged, which calls selectAll(false) only when
        // selectedCount is at least teamCount.
        cbAll.setChecked(false);
        tvTeamAllCount.setText(getString(R.string.select_team_all_team) + "(" + teamCount + ")");

        if (isSingleSelect()) {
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
        dialog = new TeamPreviewDialog(getActivity());
        adapter = new SelectTeamsAdapter(getActivity(), teams, matchId, getLeftName(), getRightName());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        adapter.setListener(SelectTeamsFragment.this);
        cbAll.setOnCheckedChangeListener(SelectTeamsFragment.this);
        btnJoin.setOnClickListener(SelectTeamsFragment.this);

        if (isSingleSelect()) {
            tv_join_des.setText(getString(R.string.select_team_join_des_s));
            tvSelectCount.setText("-");
        } else {
            tv_join_des.setText(getString(R.string.select_team_join_des_m));
        }

        updateViews();
    }

    public boolean isAllSelected() {
        boolean isAll = true;
        for (Team team : teams) {
            // Joined teams count as selected even when unchecked, because selectAll never changes
            // them.
            if (!team.isCheck() && !team.isJoined()) {
                isAll = false;
                break;
            }
        }
        return isAll;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_teams;
    }

    @Override
    public void onItemClick(int position) {
        dialog.showPreview(teams.get(position).getTeamName(), teams.get(position).getPlayers(), 1);
    }

    @Override
    public void onCheckChanged(int position, boolean isCheck) {
        if (isSingleSelect()) {
            if (isCheck) {
                selectedIndex = position;
                // Clears every other unjoined team, so at most one stays checked; the "0" it
                // writes is replaced just below.
                selectAll(false);
                teams.get(position).setCheck(true);
                String teamName = teams.get(position).getTeamName();
                // Keeps the text between the last "(" and the last ")" and expects both to be
                // present, in that order. For example, "My XI (t2)" gives "t2", then "T2", and
                // finally "Team 2".
                teamName = teamName.substring(teamName.lastIndexOf("(") + 1, teamName.lastIndexOf(")"));
                teamName = teamName.toUpperCase().replace("T", "Team ");
                tvSelectCount.setText(teamName);
            } else {
                if (selectedIndex == position) {
                    tvSelectCount.setText("-");
                    selectedIndex = -1;
                }
            }
        } else {
            if (isCheck) {
                // Clamped to teamCount so that repeated check events can't push the count past the
                // total.
                selectedCount = selectedCount + 1 > teamCount ? teamCount : selectedCount + 1;
                cbAll.setChecked(isAllSelected());
            } else {
                selectedCount = selectedCount - 1 < 0 ? 0 : selectedCount - 1;
                // Unchecking the box here does not clear the other teams. For example, with
                // teamCount 3, unchecking one team drops selectedCount from 3 to 2, and the
                // listener's guard (2 >= 3 fails) skips selectAll(false).
                cbAll.setChecked(false);
            }
            tvSelectCount.setText(selectedCount + "");
        }
    }

    //全选反选
    public void selectAll(boolean selected) {
        for (Team team : teams) {
            if (!team.isJoined()) {
                team.setCheck(selected);
            }
        }
        // Assumes every unjoined team is checked, so the count jumps straight to teamCount rather
        // than counting the checks.
        selectedCount = selected ? teamCount : 0;
        adapter.notifyDataSetChanged();
        tvSelectCount.setText(selected ? teamCount + "" : "0");
    }

    @Override
    public void checkRefresh2() {
        updateViews();
    }

    public void reset() {
        selectedCount = 0;
        selectedIndex = -1;
        teamCount = 0;
        teams.clear();
        // The fields are always cleared, but the views are touched only once initViews has built
        // the adapter and the views are bound.
        if (adapter != null && tvTeamAllCount != null) {
            adapter.setTeamsAndWinnerMode(teams, false);
            tvTeamAllCount.setText(getString(R.string.select_team_all_team) + "(" + teamCount + ")");
            cbAll.setChecked(false);
            tvSelectCount.setText(selectedCount + "");
            if (isSingleSelect()) {
                tv_join_des.setText(getString(R.string.select_team_join_des_s));
                tvSelectCount.setText("-");
            } else {
                tv_join_des.setText(getString(R.string.select_team_join_des_m));
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The guards stop the handler from undoing individual checks when onCheckChanged or
        // updateViews changes the box in code.
        if (isChecked) {
            if (selectedCount < teamCount) {
                selectAll(isChecked);
            }
        } else {
            if (selectedCount >= teamCount) {
                selectAll(isChecked);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_join) {
            // Single-select mode needs a chosen index, while multi-select mode needs a positive
            // count.
            if ((!isSingleSelect() && selectedCount > 0) || (isSingleSelect() && selectedIndex != -1)) {
                // The change event is posted before the team selection, so receivers see them in
                // that order.
                ContestsFragmentChangeEvent cffc = new ContestsFragmentChangeEvent(false, 2);
                EventBus.getDefault().post(cffc);
                EventBus.getDefault().post(new SelectTeamEvent(getCheckedTeamIds(teams), contest.getContestId()));
            } else {
                SnackbarUtils.showShortAlert(getActivity(), getString(R.string.warn_match_none_select));
            }
        }
    }

    /**
     * Collects the ids of every checked team in list order; it returns an empty array when nothing
     * is checked.
     */
    private long[] getCheckedTeamIds(List<Team> teams) {
        if (teams == null) {
            return null;
        }
        List<Long> ids = new ArrayList<>();
        for (Team team : teams) {
            if (team.isCheck()) {
                ids.add(team.getTeamId());
            }
        }
        long[] checkIds = new long[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            checkIds[i] = ids.get(i);
        }
        return checkIds;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void bindData(List<Team> teams, long matchId, ContestBean contest) {
        // Empty or null teams, or a null contest, leave all the current state untouched.
        if (teams != null && teams.size() > 0 && contest != null) {
            reset();
            this.contest = contest;
            // Comes from ContestUtils rather than teams.size().
            this.teamCount = ContestUtils.countTeams(teams);
            this.matchId = matchId;
            loadPlayers(teams);
        }
    }
}
