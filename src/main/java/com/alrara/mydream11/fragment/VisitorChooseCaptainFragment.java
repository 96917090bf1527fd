/*
 * Lets a visitor pick a captain and vice-captain from a list of players, reorder the list, preview
 * the team and save it. setMatchInfo copies the match details and players in before initViews,
 * which sorts the list and hands it to the adapter. The adapter reports each pick through
 * onCaptainChange, which keeps captainIndex and viceCaptainIndex pointing at the flagged players
 * and enables saving only when both are set. Sort tabs re-sort the list in place and recompute
 * both indexes. Saving stores the team in UserSession, sends it to the server and posts an event
 * to move on.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.ChoiceCaptainAdapter;
import com.alrara.mydream11.bean.AddTeamResult;
import com.alrara.mydream11.bean.TeamInfoPlayer;
import com.alrara.mydream11.bean.VisitorTeam;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.VisitorFragmentChangeEvent;

import api.ResponseObserver;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;
import app.base.BaseFragment2;
import app.core.common.comparator.CaptainComparator;
import app.core.common.comparator.PointsComparator;
import app.core.common.comparator.TypeComparator;
import app.core.common.comparator.ViceCaptainComparator;
import app.dialog.TeamPreviewDialog;
import app.util2.DreamTeamUtils;
import app.util2.Navigator;
import app.util2.UserSession;
import app.util2.VisitorGuide;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class VisitorChooseCaptainFragment extends BaseFragment2 implements ChoiceCaptainAdapter.OnCaptainChangeListener, View.OnClickListener {




    @BindView(R.id.btn_save)
    public Button btnSave;
    @BindView(R.id.tv_preview_team)
    public Button btnPreview;

    @BindView(R.id.rb_sort_type)
    public RadioButton rbType;
    @BindView(R.id.rb_sort_points)
    public RadioButton rbPoints;

    @BindView(R.id.rv)
    public RecyclerView rv;


    @BindView(R.id.view_guide)
    public View view_guide;

    @BindView(R.id.ll_type)
    public LinearLayout ll_type;
    @BindView(R.id.ll_points)
    public LinearLayout ll_points;
    @BindView(R.id.ll_c_by)
    public LinearLayout ll_c_by;
    @BindView(R.id.ll_vc_by)
    public LinearLayout ll_vc_by;

    @BindView(R.id.iv_type)
    public ImageView iv_type;
    @BindView(R.id.iv_points)
    public ImageView ivPoints;
    @BindView(R.id.iv_c_by)
    public ImageView iv_c_by;
    @BindView(R.id.iv_vc_by)
    public ImageView iv_vc_by;

    /**
     * Created empty so that setMatchInfo can refill it in place; captainIndex and viceCaptainIndex
     * are positions in this list.
     */
    public ArrayList<TeamInfoPlayer> players;

    public ChoiceCaptainAdapter adapter;

    /**
     * 预览界面
     */
    public TeamPreviewDialog previewDialog;

    /**
     * Positions in players of the current captain and vice-captain, or -1 when none is chosen;
     * they must be recomputed whenever the list is reordered.
     */
    public int captainIndex = -1;
    public int viceCaptainIndex = -1;


    public String leftName;
    public String rightName;
    /**
     * matchId and matchKey come from matchInfo and are passed to the player detail screen; matchId
     * also keys the upload.
     */
    public long matchId;
    public String matchKey;


    //排序：0 按类型，1/2 按得分，3/4 按队长，5/6 按副队长（每组两个方向）
    public int sortMode = SORT_TYPE;
    public static final int SORT_TYPE = 0;
    public static final int SORT_POINTS = 1;
    public static final int SORT_POINTS_DESC = 2;
    public static final int SORT_CAPTAIN = 3;
    public static final int SORT_CAPTAIN_DESC = 4;
    public static final int SORT_VICE_CAPTAIN = 5;
    public static final int SORT_VICE_CAPTAIN_DESC = 6;

    public VisitorFragmentChangeEvent.Bean matchInfo;


    public VisitorChooseCaptainFragment() {
        this.players = new ArrayList<>();

    }

    /**
     * A null bean is ignored, and a bean without memberBeans keeps the existing players. This must
     * run before initViews and before saving, because submitTeam reads matchInfo fields.
     */
    public void setMatchInfo(VisitorFragmentChangeEvent.Bean matchInfo) {
        if (matchInfo != null) {
            this.matchInfo = matchInfo;
            this.leftName = matchInfo.leftName;
            this.rightName = matchInfo.rightName;
            this.matchId = matchInfo.matchId;
            this.matchKey = matchInfo.matchKey;
            if (matchInfo.memberBeans != null) {
                this.players.clear();
                this.players.addAll(matchInfo.memberBeans);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choice_captain;
    }

    @Override
    public void initViews() {
        // Sorting before the adapter is built gives the initial type order and picks up any
        // captain flags the players already carry.
        sortPlayers();

        previewDialog = new TeamPreviewDialog(getActivity());
        adapter = new ChoiceCaptainAdapter(context, players, 0);
        adapter.setOnCaptainChangeListener(this);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        rv.setAdapter(adapter);

        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewDialog != null) {
                    // Passes the current players, so the preview reflects the latest order and
                    // captain picks.
                    previewDialog.showPreview("", players, 0);
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTeam();
            }
        });


        ll_type.setOnClickListener(this);
        ll_points.setOnClickListener(this);
        ll_c_by.setOnClickListener(this);
        ll_vc_by.setOnClickListener(this);


        if (!VisitorGuide.getInstance().isChooseGuideShown()) {
            VisitorGuide.getInstance().showChooseGuide(getActivity(), view_guide);
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
            case R.id.ll_points:
            case R.id.ll_c_by:
            case R.id.ll_vc_by:
                // All four tabs share one handler, which tells them apart by comparing the view
                // with the bound fields.
                onSortTabClicked(view);
                break;
        }
    }


    private void submitTeam() {
        // 统计 已选择队长，副队长，且点击保存事件
        UserApiCalls.reportDot(Dot.CLICK_SAVE_TEAM.getValue(), "", new ResponseObserver(false));
        // The team is built from the current players and matchInfo, so setMatchInfo must have
        // supplied a non-null bean.
        VisitorTeam visitorTeam = new VisitorTeam();
        visitorTeam.setMatchId(matchId);

        visitorTeam.setTeams(DreamTeamUtils.toTeamMemberRequests(players));

        visitorTeam.setStartTime(matchInfo.startTime);
        visitorTeam.setLeftName(matchInfo.leftName);
        visitorTeam.setRightName(matchInfo.rightName);
        visitorTeam.setMatchName(matchInfo.matchName);
        visitorTeam.setLeftImg(matchInfo.leftImg);
        visitorTeam.setRightImg(matchInfo.rightImg);

        // The team is stored locally before the request, so the session holds it even if the
        // upload fails.
        UserSession.setVisitorTeam(visitorTeam);

        // The upload sends the same member list that was just stored in the session.
        HttpHelper.addTeamMembers(matchId, visitorTeam.getTeams(), new ResponseObserver<AddTeamResult>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(AddTeamResult result) {
                // Only a non-null result moves on, posting a change event with 3 and the same
                // match info; errors fall through to the base observer.
                if (result != null) {
                    VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 3);
                    event.data = matchInfo;
                    EventBus.getDefault().post(event);
                }
            }
        });


    }


    @Override
    public void onCaptainChange(int index, boolean isCaptain) {
        // An index past the end of the list is ignored.
        if (players == null || index >= players.size()) {
            return;
        }
        TeamInfoPlayer teamInfoPlayer = players.get(index);
        // Picking a captain clears the old captain's flag and drops the vice-captain role if the
        // same player held it. For example, with the captain at 3 and the vice-captain at 5,
        // choosing 5 as captain unflags player 3, sets captainIndex to 5 and viceCaptainIndex to
        // -1, and disables save.
        if (isCaptain) {
            // Re-picking the player who already holds the role changes nothing.
            if (!((captainIndex == index) && teamInfoPlayer.isC())) {
                if (captainIndex > -1) {
                    players.get(captainIndex).setC(false);
                }
                captainIndex = index;
                if (viceCaptainIndex == index) {
                    viceCaptainIndex = -1;
                }
                teamInfoPlayer.setVc(false);
                teamInfoPlayer.setC(true);
                adapter.notifyDataSetChanged();
            }
        } else {
            // Mirror of the captain branch: the new vice-captain loses any captain role, and the
            // previous vice-captain is unflagged.
            if (!((viceCaptainIndex == index) && teamInfoPlayer.isVc())) {
                if (viceCaptainIndex > -1) {
                    players.get(viceCaptainIndex).setVc(false);
                }

                viceCaptainIndex = index;
                if (captainIndex == index) {
                    captainIndex = -1;
                }
                teamInfoPlayer.setVc(true);
                teamInfoPlayer.setC(false);
                adapter.notifyDataSetChanged();
            }
        }
        // Save needs both roles filled by two different players, which the branches above
        // guarantee by clearing the other index when they overlap.
        if (captainIndex > -1 && viceCaptainIndex > -1) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }
    }

    @Override
    public void onHeaderClick(int position, boolean isContainCVC) {
        // position indexes players directly, so it must be a position in the list as currently
        // sorted.
        Navigator.startPlayerPersonActivityNew(getActivity(), matchId, position, isContainCVC,
               players.get(position), 1, matchKey);
    }


    /**
     * 更新保存按钮
     */
    private void updateSaveButton() {
        // Scans every player and keeps the last flagged position for each role before deciding
        // whether save is enabled.
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).isC()) {
                captainIndex = i;
            }
            if (players.get(i).isVc()) {
                viceCaptainIndex = i;
            }
        }
        if (captainIndex > -1 && viceCaptainIndex > -1) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }
    }

    /**
     * 排序
     */
    private void sortPlayers() {
        // Collections.sort is stable, so sorting by points first and then by type leaves players
        // of the same type in points order.
        Collections.sort(players, new PointsComparator(true));
        Collections.sort(players, new TypeComparator(false));
        updateSaveButton();
    }


    /**
     * Re-reads both positions after a reorder so that later picks unflag the right player; a
     * player flagged as captain is not checked for the vice flag.
     */
    private void findCaptainIndexes() {
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).isC()) {
                captainIndex = i;
            } else if (players.get(i).isVc()) {
                viceCaptainIndex = i;
            }
        }
    }


    /**
     * The points, captain and vice-captain tabs each toggle between two directions when tapped
     * again, with the arrow at 0 or 180 degrees, and switching from another tab always starts at
     * the first direction. For example, tapping points from the type order gives 1, tapping it
     * again gives 2, and a third tap gives 1. The type tab has a single direction. Only the chosen
     * tab's arrow stays visible.
     */
    private void onSortTabClicked(View v) {
        if (v == ll_type) {
            sortMode = SORT_TYPE;
            iv_type.setVisibility(View.VISIBLE);
            ivPoints.setVisibility(View.INVISIBLE);
            iv_c_by.setVisibility(View.INVISIBLE);
            iv_vc_by.setVisibility(View.INVISIBLE);
            iv_type.setRotation(0);
        }
        if (v == ll_points) {
            if (sortMode == SORT_POINTS) {
                sortMode = SORT_POINTS_DESC;
                iv_type.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.VISIBLE);
                iv_c_by.setVisibility(View.INVISIBLE);
                iv_vc_by.setVisibility(View.INVISIBLE);
                ivPoints.setRotation(180);
            } else {
                sortMode = SORT_POINTS;
                iv_type.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.VISIBLE);
                iv_c_by.setVisibility(View.INVISIBLE);
                iv_vc_by.setVisibility(View.INVISIBLE);
                ivPoints.setRotation(0);
            }

        }
        if (v == ll_c_by) {
            if (sortMode == SORT_CAPTAIN) {
                sortMode = SORT_CAPTAIN_DESC;
                iv_type.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_c_by.setVisibility(View.VISIBLE);
                iv_vc_by.setVisibility(View.INVISIBLE);
                iv_c_by.setRotation(180);
            } else {
                sortMode = SORT_CAPTAIN;
                iv_type.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_c_by.setVisibility(View.VISIBLE);
                iv_vc_by.setVisibility(View.INVISIBLE);
                iv_c_by.setRotation(0);
            }
        }
        if (v == ll_vc_by) {
            if (sortMode == SORT_VICE_CAPTAIN) {
                sortMode = SORT_VICE_CAPTAIN_DESC;
                iv_type.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_c_by.setVisibility(View.INVISIBLE);
                iv_vc_by.setVisibility(View.VISIBLE);
                iv_vc_by.setRotation(180);
            } else {
                sortMode = SORT_VICE_CAPTAIN;
                iv_type.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_c_by.setVisibility(View.INVISIBLE);
                iv_vc_by.setVisibility(View.VISIBLE);
                iv_vc_by.setRotation(0);
            }
        }
        applySort();
    }

    /**
     * Every branch re-sorts in place and then recomputes the captain positions, because after the
     * reorder the old indexes point at other players. The type order uses display mode 0, and all
     * the others use mode 1.
     */
    private void applySort() {
        switch (sortMode) {
            case SORT_TYPE:
                Collections.sort(players, new TypeComparator(false));
                findCaptainIndexes();
                adapter.setDisplayMode(0);
                break;
            case SORT_POINTS:
                Collections.sort(players, new PointsComparator(true));
                findCaptainIndexes();
                adapter.setDisplayMode(1);
                break;
            case SORT_POINTS_DESC:
                Collections.sort(players, new PointsComparator(false));
                findCaptainIndexes();
                adapter.setDisplayMode(1);
                break;
            case SORT_CAPTAIN:
                Collections.sort(players, new CaptainComparator(true));
                findCaptainIndexes();
                adapter.setDisplayMode(1);
                break;
            case SORT_CAPTAIN_DESC:
                Collections.sort(players, new CaptainComparator(false));
                findCaptainIndexes();
                adapter.setDisplayMode(1);

                break;
            case SORT_VICE_CAPTAIN:
                Collections.sort(players, new ViceCaptainComparator(true));
                findCaptainIndexes();
                adapter.setDisplayMode(1);
                break;
            case SORT_VICE_CAPTAIN_DESC:
                Collections.sort(players, new ViceCaptainComparator(false));
                findCaptainIndexes();
                adapter.setDisplayMode(1);
                break;
        }
    }

}
