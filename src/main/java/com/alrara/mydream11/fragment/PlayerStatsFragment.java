/*
 * Shows a contest's statistics for each player in a sortable list and, for matches with status 2,
 * a preview of the dream team. lazyLoad fetches the match's player stats, then loadPlayers fetches
 * the team's selected player ids, flags those players, sorts by sortMode and passes the list to
 * the adapter. For status 2 it also fetches the dream team into selectedPlayers, which the preview
 * dialog reads when ll_dt is tapped. setData supplies contestId and teamId, so it has to run
 * before lazyLoad sends requests. Header cells switch the sort order and re-sort the same list in
 * place.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.activity.MyContestsActivity;
import com.alrara.mydream11.adapter.PalyerStatsAdapter;
import com.alrara.mydream11.bean.PlayerStatsNew;
import com.alrara.mydream11.bean.SelectedPlayers;
import com.alrara.mydream11.bean.TeamInfoPlayer;

import api.ResponseObserver;
import api.profile.HttpHelper;
import app.base.BaseFragment2;
import app.core.common.comparator.CreditComparator;
import app.core.common.comparator.NameComparator;
import app.core.common.comparator.PointsComparator;
import app.dialog.TeamPreviewDialog;
import app.util2.DreamTeamUtils;
import app.util2.Navigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerStatsFragment extends BaseFragment2 implements View.OnClickListener, PalyerStatsAdapter.OnPlayerClickListener {
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.rl_completed_header)
    public RelativeLayout rlCompletedHeader;

    @BindView(R.id.ll_points)
    public LinearLayout llPoints;
    @BindView(R.id.ll_player)
    public LinearLayout llPlayer;
    @BindView(R.id.ll_select_by)
    public LinearLayout llSelectBy;

    @BindView(R.id.iv_select_by)
    public ImageView ivSelectBy;
    @BindView(R.id.iv_points)
    public ImageView ivPoints;
    @BindView(R.id.iv_player)
    public ImageView ivPlayer;
    @BindView(R.id.ll_dt)
    public LinearLayout ll_dt;

    /**
     * A value of 2 shows the completed header, allows the dream-team row and triggers the
     * dream-team request in lazyLoad.
     */
    public int matchStatus;

    public long teamId;
    /**
     * Set from setData's matchId argument and used as the contest key for every request and for
     * the player-info screen.
     */
    public long contestId;
    public PalyerStatsAdapter adapter;
    /**
     * The same list object is given to the adapter in initView, then refilled, sorted in place and
     * passed to it again after each change.
     */
    public List<TeamInfoPlayer> players=new ArrayList<>();
    /**
     * Filled only by the dream-team response, so it stays empty unless matchStatus was 2 when
     * lazyLoad ran.
     */
    public List<TeamInfoPlayer> selectedPlayers=new ArrayList<>();
    /**
     * sortMode holds one of these six values, and handleSortClick moves between the DESC and ASC
     * pair of each header column.
     */
    public static final int SORT_PLAYER_DESC = 0;
    public static final int SORT_PLAYER_ASC = 1;
    public static final int SORT_POINTS_DESC = 2;
    public static final int SORT_POINTS_ASC = 3;
    public static final int SORT_SELECT_DESC = 4;
    public static final int SORT_SELECT_ASC = 5;
    public TeamPreviewDialog previewDialog;
    //默认按积分倒序
    public int sortMode = SORT_POINTS_DESC;

    /**
     * Returns the host activity's status text, or null outside MyContestsActivity; null makes the
     * "abandoned" check false, so ll_dt can still show.
     */
    private String getMatchStatusText() {
        if (getActivity() instanceof MyContestsActivity) {
            return ((MyContestsActivity) getActivity()).getMatchStatus();
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player_stats;
    }


    /**
     * 预览dt.
     */
    private void showDreamTeamPreview() {
        // Does nothing until initView has built the dialog and the dream-team response has filled
        // selectedPlayers, so an early tap is ignored.
        if (previewDialog != null && selectedPlayers.size() > 0) {
            previewDialog.showContestTeams(contestId, 0, getString(R.string.preview_dream_team), selectedPlayers, 8);
        }
    }


    /**
     * 根据排序方式排序.
     */
    private void sortPlayers() {
        // Sorts players in place, with true passed for the DESC modes; a sortMode outside the six
        // constants leaves the order unchanged.
        switch (sortMode) {
            case SORT_PLAYER_DESC:
                Collections.sort(players, new NameComparator(true));
                break;
            case SORT_PLAYER_ASC:
                Collections.sort(players, new NameComparator(false));
                break;
            case SORT_POINTS_DESC:
                Collections.sort(players, new PointsComparator(true));
                break;
            case SORT_POINTS_ASC:
                Collections.sort(players, new PointsComparator(false));
                break;
            case SORT_SELECT_DESC:
                Collections.sort(players, new CreditComparator(true));
                break;
            case SORT_SELECT_ASC:
                Collections.sort(players, new CreditComparator(false));
                break;
        }
    }

    /**
     * 加载选手.
     */
    private void loadPlayers(List<TeamInfoPlayer> list) {
        // list is the full stats list, and the response carries the ids of the team's picks; a
        // null response keeps the list already shown.
        HttpHelper.getSelectedPlayers(contestId, teamId, new ResponseObserver<SelectedPlayers>() {
            @Override
            public void onSuccess(SelectedPlayers data) {
                if (data == null) {
                    return;
                }
                players.clear();
                if (data.getPlayers() != null) {
                    // The flags are set on list's own elements, so the copied references in
                    // players carry them.
                    players.addAll(markMyPlayers(list, data.getPlayers()));
                } else {
                    players.addAll(list);
                }
                sortPlayers();
                adapter.setPlayers(players);
            }
        });

    }

    /**
     * The null check covers calls made before views are bound; initView applies the same rule
     * later. For example, status 2 with text "Abandoned" shows the header and hides ll_dt.
     */
    public void setMatchState(int match_status) {
        this.matchStatus = match_status;
        if (ll_dt != null) {
            rlCompletedHeader.setVisibility(matchStatus == 2 ? View.VISIBLE : View.GONE);
            // 已取消的比赛隐藏dt
            ll_dt.setVisibility(matchStatus == 2 &&
                    !"abandoned".equalsIgnoreCase(getMatchStatusText()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stores matchId as contestId; the visibility rule matches setMatchState and is skipped when
     * views do not exist yet.
     */
    public void setData(int matchStatus, long matchId, long team_id) {
        this.matchStatus = matchStatus;
        this.contestId = matchId;
        this.teamId = team_id;
        if (ll_dt != null) {
            rlCompletedHeader.setVisibility(matchStatus == 2 ? View.VISIBLE : View.GONE);
            // 已取消的比赛隐藏dt
            ll_dt.setVisibility(this.matchStatus == 2
                    && !"abandoned".equalsIgnoreCase(getMatchStatusText()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // rv is null until views are bound, and requests are sent only while the fragment is
        // visible.
        if (rv != null && isFragmentVisible()) {
            HttpHelper.getMatchPlayerStats(contestId, new ResponseObserver<PlayerStatsNew>() {
                @Override
                public void onComplete() {
                    super.onComplete();

                }

                @Override
                public void onSuccess(PlayerStatsNew psn) {
                    // A missing response or player list leaves the current list unchanged, and
                    // loadPlayers is then never called.
                    if (psn == null || psn.getPlayers() == null) {
                        return;
                    }
                    loadPlayers(psn.getPlayers());
                }
            });
            //在已完成比赛中获取最终选手列表
            if (matchStatus == 2) {
                // Players are first marked against the left team name from getMatchKey, then for
                // captain and vice-captain, before replacing selectedPlayers.
                HttpHelper.getDreamTeam(contestId, new ResponseObserver<PlayerStatsNew>() {
                    @Override
                    public void onSuccess(PlayerStatsNew psn) {
                        if (psn != null && psn.getPlayers() != null) {
                            selectedPlayers.clear();
                            selectedPlayers.addAll(DreamTeamUtils.markCaptainAndViceCaptain(DreamTeamUtils.markLeftTeamPlayers(getMatchKey(), psn.getPlayers())));
                        }
                    }
                });
            }

        }
    }

    @Override
    public void initView() {
        // The adapter wraps the shared players list, and the visibility rule is repeated here
        // because setData before binding skips it.
        previewDialog = new TeamPreviewDialog(getActivity());
        adapter = new PalyerStatsAdapter(getActivity(), players);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        rlCompletedHeader.setVisibility(matchStatus == 2 ? View.VISIBLE : View.GONE);

        // 已取消的比赛隐藏dt
        ll_dt.setVisibility(matchStatus == 2 &&
                !"abandoned".equalsIgnoreCase(getMatchStatusText()) ? View.VISIBLE : View.GONE);
        adapter.setListener(this);
        llPoints.setOnClickListener(this);
        llPlayer.setOnClickListener(this);
        llSelectBy.setOnClickListener(this);
        ll_dt.setOnClickListener(this);
    }

    /**
     * Left team name from the host activity, or null when the host is not MyContestsActivity.
     */
    public String getMatchKey() {
        if (getActivity() instanceof MyContestsActivity) {
            return ((MyContestsActivity) getActivity()).getLeftTeamName();
        }
        return null;
    }

    /**
     * Reads the match id from the host activity, or 0 outside MyContestsActivity; it is separate
     * from the contestId field.
     */
    public long getContestId() {
        if (getActivity() instanceof MyContestsActivity) {
            return ((MyContestsActivity) getActivity()).getMatchId();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_dt:
                showDreamTeamPreview();
                break;
            case R.id.ll_player:
            case R.id.ll_points:
            case R.id.ll_select_by:
                handleSortClick(v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerClick(int pos) {
        // pos indexes players, the same list the adapter was last given, and the current sortMode
        // is passed along.
        Navigator.startPlayerInfoActivity(getActivity(), contestId, players.get(pos).getName(), sortMode);
    }

    /**
     * 标记我的选手.
     */
    private List<TeamInfoPlayer> markMyPlayers(List<TeamInfoPlayer> players, List<Long> myPlayers) {
        // Compares every id with every player, so each player whose id appears is flagged, and
        // duplicate ids change nothing. A null id throws on unboxing; the catch logs it, keeps the
        // flags set so far and returns the same list.
        if (players != null && myPlayers != null) {
            try {
                for (Long id : myPlayers) {
                    long myId = id;
                    for (TeamInfoPlayer player : players) {
                        if (myId == player.getId()) player.setMy(true);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return players;
    }


    /**
     * 排序.
     */
    private void handleSortClick(View v) {
        // The tapped column shows the only visible arrow. A repeat tap flips DESC (rotation 0) and
        // ASC (rotation 180), and a new column starts at DESC. For example, SORT_POINTS_DESC
        // followed by a tap on llPoints gives SORT_POINTS_ASC, and a tap on llPlayer then gives
        // SORT_PLAYER_DESC.
        if (v == llPlayer) {
            ivPlayer.setVisibility(View.VISIBLE);
            ivPoints.setVisibility(View.INVISIBLE);
            ivSelectBy.setVisibility(View.INVISIBLE);
            if (sortMode == SORT_PLAYER_DESC) {
                sortMode = SORT_PLAYER_ASC;
                ivPlayer.setRotation(180);
            } else {
                sortMode = SORT_PLAYER_DESC;
                ivPlayer.setRotation(0);
            }
        }

        if (v == llPoints) {
            ivPlayer.setVisibility(View.INVISIBLE);
            ivPoints.setVisibility(View.VISIBLE);
            ivSelectBy.setVisibility(View.INVISIBLE);
            if (sortMode == SORT_POINTS_DESC) {
                sortMode = SORT_POINTS_ASC;
                ivPoints.setRotation(180);
            } else {
                sortMode = SORT_POINTS_DESC;
                ivPoints.setRotation(0);
            }
        }

        if (v == llSelectBy) {
            ivPlayer.setVisibility(View.INVISIBLE);
            ivPoints.setVisibility(View.INVISIBLE);
            ivSelectBy.setVisibility(View.VISIBLE);
            if (sortMode == SORT_SELECT_DESC) {
                sortMode = SORT_SELECT_ASC;
                ivSelectBy.setRotation(180);
            } else {
                sortMode = SORT_SELECT_DESC;
                ivSelectBy.setRotation(0);
            }
        }
        // Re-sorts with the new mode and passes the list to the adapter again so the rows redraw.
        sortPlayers();
        adapter.setPlayers(players);
    }
}
