/*
 * Shows the contests of one match, which the caller pushes in through updateData, and opens a team
 * preview when a team row is tapped. setType and updateData both set requestType from type: 1
 * gives 6, and any other value gives 7. updateData also stores the match id that the later team
 * requests use as contestId. A team tap chains two requests, getUserTeams and then
 * getMatchPlayerStats. DreamTeamUtils.applyTeamCounts merges the player stats into the teams
 * before the first team's players go to the TeamPreviewDialog.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.activity.MyContestsActivity;
import com.alrara.mydream11.adapter.MyContestsAdapter;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.PlayerStatsNew;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamInfoPlayer;
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;

import api.ResponseObserver;
import api.profile.HttpHelper;
import app.base.BaseFragment2;
import app.dialog.TeamPreviewDialog;
import app.util2.DreamTeamUtils;
import app.util2.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyContestsFragment2 extends BaseFragment2 implements View.OnClickListener, MyContestsAdapter.OnContestClickListener {
  public static String TAG = MyContestsFragment2.class.getSimpleName();
  @BindView(R.id.rv)
  public RecyclerView mRv;
  @BindView(R.id.ll_empty)
  public LinearLayout llEmpty;
  @BindView(R.id.cv_empty_btn)
  public CardView cvEmptyBtn;
  @Override
  public int getLayoutResId() {
    return R.layout.fragment_my_contests2;
  }
  public int type;
  public List<ContestBean> contestList = new ArrayList<>();
  public MyContestsAdapter adapter;
  public Handler handler = new Handler();
  public TeamPreviewDialog presenter;
  /**
   * Holds the matchId from updateData, which both team requests send as their id.
   */
  public long contestId;
  public int sortType;
  /**
   * Starts at 6, the value that type 1 maps to, until setType or updateData changes it.
   */
  public int requestType = 6;
  public boolean isFirstLoad = true;

  @Override
  public void onFragmentVisible() {
    super.onFragmentVisible();
    // Only redraws from the list already held; no request is made here.
    if (llEmpty != null && isFragmentVisible()) {
      refreshEmptyState();
    }
  }

  @Override
  public void initView() {
    // The adapter is built with the current type, and later type changes reach it through
    // updateContests.
    adapter = new MyContestsAdapter(getActivity(), contestList, type);
    mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRv.setAdapter(adapter);

    String fragmentTitle = getTabTitle();
    // The dialog title is the left team's name when the host is MyContestsActivity, otherwise an
    // empty string.
    presenter = new TeamPreviewDialog(getActivity(), fragmentTitle);
    adapter.setListener(this);

    cvEmptyBtn.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.cv_empty_btn:
        // Hands result code 101 to the calling activity before this screen closes.
        getActivity().setResult(101);
        getActivity().finish();
        break;

      default:
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  public void setType(int type) {
    this.type = type;
    // For example, type 1 gives requestType 6, and type 2 gives 7.
    this.requestType = (type == 1) ? 6 : 7;
  }

  private String getTabTitle() {
    String fragmentTitle = "";
    if (getActivity() instanceof MyContestsActivity) {
      fragmentTitle = ((MyContestsActivity) getActivity()).getLeftTeamName();
    }
    return fragmentTitle;
  }

  public void updateData(int type, List<ContestBean> list, long matchId) {
    this.type = type;
    this.requestType = (type == 1) ? 6 : 7;
    this.contestId = matchId;

    // The copy goes into the existing list so the adapter's reference stays valid; list must not
    // be null.
    contestList.clear();
    contestList.addAll(list);
    refreshEmptyState();
  }

  private void refreshEmptyState() {
    // Skipped while the views are unbound; the stored data then shows on the next
    // onFragmentVisible.
    if (llEmpty != null) {
      adapter.updateContests(contestList, type);
      llEmpty.setVisibility((contestList.size() == 0) ? View.VISIBLE : View.GONE);
      mRv.setVisibility((contestList.size() == 0) ? View.GONE : View.VISIBLE);
    }
  }

  @Override
  public void onContestClick(int position) {
    ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 1);
    // Here the whole ContestBean is posted as data, not just its id.
    event.data = contestList.get(position);
    EventBus.getDefault().post(event);
  }

  @Override
  public void onTeamClick(int contestPosition, int teamPosition) {
    // Without a dialog there is nothing to show, so no request starts.
    if (this.presenter != null) {
      ContestBean.Team team = contestList.get(contestPosition).getTeams().get(teamPosition);
      HttpHelper.getUserTeams(contestId, team.getTeamId(), UserSession.getUserId(), new ResponseObserver<TeamList>() {
        @Override
        public void onSuccess(TeamList list) {
          // A missing or empty team list ends the flow quietly.
          if (list != null && list.getTeams() != null && list.getTeams().size() > 0) {
            loadPlayers(list.getTeams(), team);
          }
        }
      });
    }
  }

  private void loadPlayers(List<Team> teams, ContestBean.Team team) {
    if (teams == null || teams.size() <= 0 || teams.get(0) == null) {
      return;
    }
    HttpHelper.getMatchPlayerStats(contestId, new ResponseObserver<PlayerStatsNew>() {
      @Override
      public void onSuccess(PlayerStatsNew playerStats) {
        if (playerStats != null && playerStats.getPlayers() != null) {
          // The tab title goes to applyTeamCounts, and only the first team's players are shown,
          // the same entry checked at the top of this method.
          List<Team> countedTeams = DreamTeamUtils.applyTeamCounts(getTabTitle(), teams, playerStats.getPlayers(), false);

          List<TeamInfoPlayer> players = countedTeams.get(0).getPlayers();

          if (presenter != null) {
            // requestType reaches the dialog, so type 1 screens pass 6 and the others pass 7.
            presenter.showContestTeams(contestId, team.getTeamId(), team.getTeamName(), players, requestType);
          }
        }
      }
    });
  }
}
