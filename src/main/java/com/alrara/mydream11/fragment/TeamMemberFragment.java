/*
 * Shows one playing role's player list for building a cricket team, keeps running counts of picks
 * per role and per side plus the credits left, and tells the user which limit blocks the next
 * pick. setTeamData or restoreState load the role, team names and players, and initView builds the
 * adapter and registers this fragment on the EventBus. A row tap comes back through onRowClicked,
 * which updates the counts in adjustCounts, then updateStatus pushes dim flags to the adapter and
 * text to showMessage. Accepted changes are posted as TeamMemberChangeEvent. Sort and filter taps
 * post TeamMemberSortEvent, and applySort swaps the displayed list. selectPlayer keeps the counts
 * in step with picks made in the other roles' lists.
 */
package com.alrara.mydream11.fragment;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.activity.CreateTeamActivity;
import com.alrara.mydream11.adapter.TeamMemberAdapter;
import com.alrara.mydream11.bean.TeamInfoPlayer;
import com.alrara.mydream11.event.TeamMemberAddEvent;
import com.alrara.mydream11.event.TeamMemberChangeEvent;
import com.alrara.mydream11.event.TeamMemberSortEvent;

import app.base.BaseFragment2;
import app.config.Constants;
import app.util2.PopupUtils;
import app.util2.Navigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeamMemberFragment extends BaseFragment2 implements TeamMemberAdapter.OnMemberSelectListener {

    public static String logTag = TeamMemberFragment.class.getSimpleName();

    /**
     * Sort states held in sortOrder: each column has a down and an up state, and the up state
     * shows that column's arrow turned 180 degrees.
     */
    public static final int STATE_CREDITS_DOWN = 0;
    public static final int STATE_CREDITS_UP = 1;
    public static final int STATE_POINTS_DOWN = 2;
    public static final int STATE_POINTS_UP = 3;
    public static final int STATE_SELECT_DOWN = 4;
    public static final int STATE_SELECT_UP = 5;

    /**
     * Filter values held in sortField, which are also the indices into filterLabels and the
     * positions in the filter popup.
     */
    public static final int FILTER_TEAM_ONE = 0;
    public static final int FILTER_TEAM_TWO = 1;
    public static final int FILTER_BOTH = 2;

    @BindView(R.id.iv_credits)
    public ImageView ivCredits;

    @BindView(R.id.iv_points)
    public ImageView ivPoints;

    @BindView(R.id.ll_credits)
    public LinearLayout llCredits;

    @BindView(R.id.ll_points)
    public LinearLayout llPoints;

    @BindView(R.id.ll_select_by)
    public LinearLayout ll_select_by;

    @BindView(R.id.iv_select_by)
    public ImageView iv_select_by;


    @BindView(R.id.ll_filter)
    public LinearLayout llFilter;
    @BindView(R.id.iv_new)
    public ImageView iv_new;

    @BindView(R.id.iv_new_tip)
    public ImageView iv_new_tip;

    @BindView(R.id.tv_msg)
    public TextView tvMsg;

    @BindView(R.id.rl_new_container)
    public RelativeLayout rl_new_container;

    @BindView(R.id.rv_members)
    public RecyclerView mRvMembers;
    /**
     * Labels for the filter popup, indexed by the FILTER_ constants: setTeamData fills the two
     * team entries and initView fills the "both" entry.
     */
    public String[] filterLabels = new String[3];
    public TeamMemberAdapter adapter;
    public int sortOrder = 0;


    public long teamId;
    public String role;
    public String teamName;
    public String secondTeamName;
    /**
     * The list the adapter shows; it is always the same object as allPlayers, currentTeamPlayers
     * or otherTeamPlayers, so row positions from the adapter index straight into it.
     */
    public List<TeamInfoPlayer> displayedPlayers = new ArrayList<>();
    public List<TeamInfoPlayer> allPlayers = new ArrayList<>();
    public List<TeamInfoPlayer> currentTeamPlayers = new ArrayList<>();
    public List<TeamInfoPlayer> otherTeamPlayers = new ArrayList<>();


    public int wkCount;
    public int batCount;
    public int allRounderCount;
    public int bowlerCount;
    /**
     * teamOneCount counts picks whose team name equals teamName; every other pick counts toward
     * teamTwoCount.
     */
    public int teamOneCount;
    public int teamTwoCount;
    public int selectedCount;
    public String sourceTag;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_members;
    }

    /**
     * Runs a refresh that selectPlayer deferred while the fragment was hidden; the 170 ms delay
     * posts it to the list's queue instead of running it at once, and the flag is cleared so the
     * refresh happens only once.
     */
    @Override
    public void onFragmentVisible() {
        if (adapter == null) return;

        if (pendingRefresh) {
            mRvMembers.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 170);
            pendingRefresh = false;
        }
    }

    @Override
    public void initView() {
        // The guard stops a second register call from throwing when initView runs again for the
        // same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        filterLabels[2] =  getResources().getString(R.string.teammember_both);

        // The adapter gets the current displayedPlayers object, so players loaded by setTeamData
        // before this point show up without a separate notify.
        adapter = new TeamMemberAdapter(getActivity(), displayedPlayers, teamName,sortField);
        adapter.setListener(this);
        mRvMembers.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvMembers.setHasFixedSize(true);
        mRvMembers.setAdapter(adapter);
        // A null message selects the role's default text, so role must already be set; a switch on
        // a null String throws NullPointerException.
        showMessage(null, false);

        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupUtils.showFilterMenu(getActivity(), llFilter, filterLabels, sortField, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Choosing the entry that is already active posts nothing; otherwise the
                        // new filter goes out with the unchanged sort order.
                        if (sortField != position) {
                            sortField = position;
                            EventBus.getDefault().post(new TeamMemberSortEvent(sortField, sortOrder));
                        }
                    }
                });
            }
        });
        llPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSortViewClick(v);
            }
        });
        llCredits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSortViewClick(v);
            }
        });
        ll_select_by.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSortViewClick(v);
            }
        });
        iv_new_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // highlightNew is read only here, so it must be set before initView runs to have any
        // effect.
        rl_new_container.setVisibility(highlightNew ? View.VISIBLE : View.GONE);
        tvMsg.setTextColor(ContextCompat.getColor(getActivity(), highlightNew ? R.color.color_white : R.color.color_262626));
    }


    /**
     * Credits left for further picks; adjustCounts subtracts a player's credits on pick and adds
     * them back on unpick.
     */
    public double remainingCredits = Constants.DEFAULT_PERCENT;
    public Handler handler = new Handler();
    public int sortField = FILTER_BOTH;
    public boolean highlightNew = false;
    /**
     * Set by selectPlayer and consumed by onFragmentVisible.
     */
    public boolean pendingRefresh = false;

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The two master lists are dropped, while the split lists are only emptied.
        displayedPlayers = null;
        allPlayers = null;
        currentTeamPlayers.clear();
        otherTeamPlayers.clear();
    }

    @Override
    public boolean onRowClicked(int position, boolean invokeListener) {
        TeamInfoPlayer player = displayedPlayers.get(position);
        // Unchecking always succeeds, because adjustCounts never refuses a removal; the revert
        // branch below can only run for a pick.
        if (player.isChecked()) {
            player.setChecked(false);
            if (adjustCounts(player)) {
                updateStatus(false);
                EventBus.getDefault().post(new TeamMemberChangeEvent(player, role));
                return true;
            } else {
                player.setChecked(true);
                return false;
            }
        } else {
            // In this mode the player is never checked here: the team-size cap and then the credit
            // cap are tested, and a failing test shakes its message. If both pass, the status is
            // only refreshed with the shake flag set, and false is still returned.
            if (invokeListener) {
                String message = getTotalLimitMessage();
                if (message != null) {
                    showMessage(message, true);
                    return false;
                } else {
                    message = getCreditMessage(player);
                    if (message != null) {
                        showMessage(message, true);
                        return false;
                    }
                }
                updateStatus(true);
                return false;
            } else {
                // The flag is set before adjustCounts because adjustCounts reads it to tell a pick
                // from a removal; a refused pick (not enough credits) is rolled back.
                player.setChecked(true);
                if (adjustCounts(player)) {
                    updateStatus(false);
                    EventBus.getDefault().post(new TeamMemberChangeEvent(player, role));
                    return true;
                } else {
                    player.setChecked(false);
                    return false;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamMemberAddEvent(TeamMemberAddEvent event) {
        // Only the fragment whose role matches the event, ignoring case, reacts. The pick goes
        // through the row's own click handler, so it follows the same path as a real tap.
        if (role != null && role.equalsIgnoreCase(event.role)) {
            performItemClick(event.itemPosition);
        }
    }

    public void performItemClick(int position) {
        // Works only for a row that is currently laid out; for a position scrolled out of view the
        // holder is null and the event is ignored.
        RecyclerView.ViewHolder holder = mRvMembers.findViewHolderForLayoutPosition(position);
        if (holder != null) {
            if (holder instanceof TeamMemberAdapter.DataHolder) {
                ((TeamMemberAdapter.DataHolder) holder).rl_container.performClick();
            }
        }
    }

    /**
     * Tapping the column that is already active flips it between down and up; tapping another
     * column always starts it at down. Example: with sortOrder STATE_CREDITS_UP, tapping points
     * gives STATE_POINTS_DOWN. Only the active column's arrow stays visible.
     */
    private void onSortViewClick(View view) {
        if (view == llCredits) {
            if (sortOrder == STATE_CREDITS_DOWN) {
                sortOrder = STATE_CREDITS_UP;
                ivCredits.setVisibility(View.VISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.INVISIBLE);
                ivCredits.setRotation(180f);
            } else {
                sortOrder = STATE_CREDITS_DOWN;
                ivCredits.setVisibility(View.VISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.INVISIBLE);
                ivCredits.setRotation(0f);
            }
        }
        if (view == llPoints) {
            if (sortOrder == STATE_POINTS_DOWN) {
                sortOrder = STATE_POINTS_UP;
                ivCredits.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.VISIBLE);
                ivPoints.setRotation(180f);
            } else {
                sortOrder = STATE_POINTS_DOWN;
                ivCredits.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.VISIBLE);
                ivPoints.setRotation(0f);
            }
        }

        if (view == ll_select_by) {
            if (sortOrder == STATE_SELECT_DOWN) {
                sortOrder = STATE_SELECT_UP;
                ivCredits.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.VISIBLE);
                iv_select_by.setRotation(180f);
            } else {
                sortOrder = STATE_SELECT_DOWN;
                ivCredits.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.VISIBLE);
                iv_select_by.setRotation(0f);
            }
        }
        // The event is posted on every tap, with the current filter, even when the state only
        // flipped direction.
        EventBus.getDefault().post(new TeamMemberSortEvent(sortField, sortOrder));
    }

    /**
     * Applies the current selection limits to the adapter and shows the matching message.
     * Returns true when a limit message is shown.
     */
    public boolean updateStatus(boolean dimCheckbox) {
        // The adapter gets the current credits left before any dim flags are set.
        adapter.setMaxCredits(remainingCredits);
        String message = getTotalLimitMessage();
        if (message == null) {
            // When the team is not full, the side caps are tested in order: if the first team is
            // at its cap only the left side dims. The second team is tested only when the first is
            // under its cap, so the right side cannot dim while the left is full.
            adapter.setDimAllUnchecked(false);
            message = getTeamOneLimitMessage();
            if (message != null) {
                adapter.setDimUncheckedLeft(true);
                adapter.setDimUncheckedRight(false);
            } else {
                message = getTeamTwoLimitMessage();
                if (message != null) {
                    adapter.setDimUncheckedLeft(false);
                    adapter.setDimUncheckedRight(true);
                } else {
                    adapter.setDimUncheckedLeft(false);
                    adapter.setDimUncheckedRight(false);
                }
            }
            // A role limit wins over a side limit: its text replaces the side message and every
            // unchecked row dims, while the side flags set above stay as they are.
            String roleMessage = getRoleLimitMessage();
            if (roleMessage != null) {
                adapter.setDimAllUnchecked(true);
                message = roleMessage;
            }
        } else {
            // A full team dims every unchecked row, and the side and role checks are skipped.
            adapter.setDimAllUnchecked(true);
        }
        // The argument only decides whether the message shakes; the return value tells the caller
        // whether a limit message, not the default text, is on screen.
        showMessage(message, dimCheckbox);
        return message != null;
    }

    public void showMessage(String message, boolean doAnimate) {
        if (!TextUtils.isEmpty(message)) {
            tvMsg.setText(message);
        } else {
            // For an empty message the default text for this fragment's role is shown; a role
            // outside the four cases leaves the old text in place.
            switch (role) {
                case "WK":
                    tvMsg.setText(getResources().getString(R.string.cricketWKNormalMsg));
                    break;
                case "BAT":
                    tvMsg.setText(getResources().getString(R.string.cricketBATNormalMsg));
                    break;
                case "ALL":
                    tvMsg.setText(getResources().getString(R.string.cricketARNormalMsg));
                    break;
                case "BOWL":
                    tvMsg.setText(getResources().getString(R.string.cricketBOWLNormalMsg));
                    break;
            }
        }
        if (doAnimate) {
            // A short horizontal shake: the view moves through -30, 0, 30 and 0 pixels in 120 ms,
            // and a repeat count of 2 plays this three times, about 360 ms in all.
            ObjectAnimator animation = ObjectAnimator.ofFloat(tvMsg, "TranslationX", -30f, 0.0f, 30f, 0);
            animation.setDuration(120);
            animation.setRepeatCount(2);
            animation.start();
        }
    }

    private String getTeamOneLimitMessage() {
        // The test is at or above the cap, so the message already shows once the last allowed pick
        // from the first team is made.
        if (teamOneCount >= Constants.leftTeamLimit) {
            return getResources().getString(R.string.cricketLeftMaxMsg);
        }
        return null;
    }

    private String getTeamTwoLimitMessage() {
        if (teamTwoCount >= Constants.rightTeamLimit) {
            return getResources().getString(R.string.cricketRightMsg);
        }
        return null;
    }

    private String getTotalLimitMessage() {
        // Because of the >= test, this returns the message as soon as selectedCount reaches
        // teamSize, which is what lets updateStatus dim all unchecked rows when the team is full.
        if (selectedCount >= Constants.teamSize) {
            return getResources().getString(R.string.cricketMaxMsg);
        }
        return null;
    }

    private String getCreditMessage(TeamInfoPlayer player) {
        // Checked before the pick is counted. Example: with 8.5 credits left, a 9-credit player
        // gives 8.5 - 9 = -0.5, below zero, so the message is returned; an exact fit that leaves 0
        // is allowed.
        if ((remainingCredits - player.getCredits()) < 0) {
            return getResources().getString(R.string.cricketCreditsMsg);
        }
        return null;
    }

    /**
     * Each role case first tests its own cap (listMode, privateMode, privateListMode or
     * privateTypeMode); at or above it the role's max message is returned. Otherwise it checks
     * whether the other three roles' minimums already claim every open slot. The fragment's own
     * role is left out of that sum.
     */
    private String getRoleLimitMessage() {
        switch (role) {
            case "WK":
                if (wkCount >= Constants.listMode) {
                    return getResources().getString(R.string.cricketWKMaxMsg);
                } else {
                    // Constants.sortMode, pageMode, privateLevel and privatePageMode act as the per-role
                    // minimums in these sums. Each shortfall is clamped at zero so a role that is
                    // over its minimum does not offset another.
                    int batRemain = Constants.pageMode - batCount;
                    if (batRemain < 0)
                        batRemain = 0;

                    int arRemain = Constants.privateLevel - allRounderCount;
                    if (arRemain < 0)
                        arRemain = 0;

                    int bowlerRemain = Constants.privatePageMode - bowlerCount;
                    if (bowlerRemain < 0)
                        bowlerRemain = 0;

                    // Example: with 3 slots left (teamSize - selectedCount) and shortfalls of 1 + 2 +
                    // 0 = 3, every remaining slot is spoken for. The first role still owed players
                    // is named in the message.
                    if ((batRemain + arRemain + bowlerRemain) >= (Constants.teamSize - selectedCount)) {
                        if (batRemain > 0) {
                            return getResources().getString(R.string.cricketBATMinMsg);
                        }
                        if (arRemain > 0) {
                            return getResources().getString(R.string.cricketARMinMsg);
                        }
                        if (bowlerRemain > 0) {
                            return getResources().getString(R.string.cricketBOWLMinMsg);
                        }
                        return null;
                    }
                }
                return null;
            // Same test for batsmen, but the shortfalls summed and named in order are
            // wicket-keeper, all-rounder, then bowler.
            case "BAT":
                if (batCount >= Constants.privateMode) {
                    return getResources().getString(R.string.cricketBATMaxMsg);
                } else {
                    int wkRemain = Constants.sortMode - wkCount;
                    if (wkRemain < 0)
                        wkRemain = 0;

                    int arRemain = Constants.privateLevel - allRounderCount;
                    if (arRemain < 0)
                        arRemain = 0;

                    int bowlerRemain = Constants.privatePageMode - bowlerCount;
                    if (bowlerRemain < 0)
                        bowlerRemain = 0;

                    // Null is returned inside this branch only when the summed shortfalls are
                    // zero, which can only meet the test when no slots are left.
                    if ((wkRemain + arRemain + bowlerRemain) >= (Constants.teamSize - selectedCount)) {
                        if (wkRemain > 0) {
                            return getResources().getString(R.string.cricketWKMinMsg);
                        }
                        if (arRemain > 0) {
                            return getResources().getString(R.string.cricketARMinMsg);
                        }
                        if (bowlerRemain > 0) {
                            return getResources().getString(R.string.cricketBOWLMinMsg);
                        }
                        return null;
                    }
                }
                return null;
            // Same test for all-rounders; the shortfalls named in order are wicket-keeper,
            // batsman, then bowler.
            case "ALL":
                if (allRounderCount >= Constants.privateListMode) {
                    return getResources().getString(R.string.cricketARMaxMsg);
                } else {
                    int wkRemain = Constants.sortMode - wkCount;
                    if (wkRemain < 0)
                        wkRemain = 0;

                    int batRemain = Constants.pageMode - batCount;
                    if (batRemain < 0)
                        batRemain = 0;

                    int bowlerRemain = Constants.privatePageMode - bowlerCount;
                    if (bowlerRemain < 0)
                        bowlerRemain = 0;

                    if ((wkRemain + batRemain + bowlerRemain) >= (Constants.teamSize - selectedCount)) {
                        if (wkRemain > 0) {
                            return getResources().getString(R.string.cricketWKMinMsg);
                        }
                        if (batRemain > 0) {
                            return getResources().getString(R.string.cricketBATMinMsg);
                        }
                        if (bowlerRemain > 0) {
                            return getResources().getString(R.string.cricketBOWLMinMsg);
                        }
                        return null;
                    }
                }
                return null;
            // Same test for bowlers; the shortfalls named in order are wicket-keeper, batsman,
            // then all-rounder.
            case "BOWL":
                if (bowlerCount >= Constants.privateTypeMode) {
                    return getResources().getString(R.string.cricketBOWLMaxMsg);
                } else {
                    int wkRemain = Constants.sortMode - wkCount;
                    if (wkRemain < 0)
                        wkRemain = 0;

                    int batRemain = Constants.pageMode - batCount;
                    if (batRemain < 0)
                        batRemain = 0;

                    int arRemain = Constants.privateLevel - allRounderCount;
                    if (arRemain < 0)
                        arRemain = 0;


                    if ((wkRemain + batRemain + arRemain) >= (Constants.teamSize - selectedCount)) {
                        if (wkRemain > 0) {
                            return getResources().getString(R.string.cricketWKMinMsg);
                        }
                        if (batRemain > 0) {
                            return getResources().getString(R.string.cricketBATMinMsg);
                        }
                        if (arRemain > 0) {
                            return getResources().getString(R.string.cricketARMinMsg);
                        }
                        return null;
                    }
                }
                return null;
        }
        return null;
    }

    /**
     * Reads the player's checked flag to decide between counting a pick and counting a removal, so
     * the caller must set that flag first. Returns false only when a pick costs more credits than
     * are left, and in that case it also shakes the credit message. Player types outside the four
     * role codes change only the total, side and credit figures.
     */
    private boolean adjustCounts(TeamInfoPlayer player) {
        if (player.isChecked()) {
            if (remainingCredits - player.getCredits() < 0) {
                showMessage(getResources().getString(R.string.cricketCreditsMsg), true);
                return false;
            }
            remainingCredits -= player.getCredits();
            ++selectedCount;
            // getTeamName is called on the player, so a player with a null team name cannot be
            // counted here; teamName itself may be null, and then every pick counts toward the
            // second team.
            if (player.getTeamName().equals(teamName)) {
                ++teamOneCount;
            } else {
                ++teamTwoCount;
            }
            switch (player.getType()) {
                case "WK":
                    ++wkCount;
                    break;
                case "BAT":
                    ++batCount;
                    break;
                case "ALL":
                    ++allRounderCount;
                    break;
                case "BOWL":
                    ++bowlerCount;
                    break;
            }
        } else {
            // Credits are always given back, while every counter below is kept from going
            // negative, so removing a player that was never counted leaves the counts at zero and
            // raises the credits left.
            remainingCredits += player.getCredits();
            if (selectedCount > 0) {
                --selectedCount;
            }
            if (player.getTeamName().equals(teamName)) {
                if (teamOneCount > 0) {
                    --teamOneCount;
                }
            } else {
                if (teamTwoCount > 0) {
                    --teamTwoCount;
                }
            }
            switch (player.getType()) {
                case "WK":
                    if (wkCount > 0) {
                        --wkCount;
                    }
                    break;
                case "BAT":
                    if (batCount > 0) {
                        --batCount;
                    }
                    break;
                case "ALL":
                    if (allRounderCount > 0) {
                        --allRounderCount;
                    }
                    break;
                case "BOWL":
                    if (bowlerCount > 0) {
                        --bowlerCount;
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * displayedPlayers becomes the same object as allPlayers, so the fragment starts on the "both"
     * view whatever sortField holds; the per-team lists are rebuilt from the new players.
     */
    public void setTeamData(String role, String teamFirst, String teamSecond, List<TeamInfoPlayer> players) {
        this.role = role;
        this.teamName = teamFirst;
        this.secondTeamName = teamSecond;
        this.allPlayers = players;
        this.displayedPlayers = this.allPlayers;

        splitPlayersByTeam();

        if (teamFirst != null) {
            filterLabels[FILTER_TEAM_ONE] = teamFirst.toUpperCase();
        }
        if (teamSecond != null) {
            filterLabels[FILTER_TEAM_TWO] = teamSecond.toUpperCase();
        }

        // Before initView or while the fragment is detached, only the data is stored; initView
        // builds the adapter from it later. Otherwise the status is recomputed from the current
        // counts and the whole list redrawn.
        if (adapter != null && isAdded()) {
            boolean limited = updateStatus(false);
            adapter.notifyDataSetChanged();
            if (!limited) {
                showMessage(null, false);
            }
        }
    }

    /**
     * Players go to currentTeamPlayers only when their team name equals teamName; with a null
     * teamName every player lands in otherTeamPlayers.
     */
    private void splitPlayersByTeam() {
        currentTeamPlayers.clear();
        otherTeamPlayers.clear();
        for (TeamInfoPlayer player : allPlayers) {
            if (teamName != null && teamName.equals(player.getTeamName())) {
                currentTeamPlayers.add(player);
            } else {
                otherTeamPlayers.add(player);
            }
        }
    }

    /**
     * The counters go back to zero, the credits left go back to Constants.DEFAULT_PERCENT, and
     * every adapter dim flag is cleared. The adapter must already exist.
     */
    private void resetCounts() {
        wkCount = 0;
        batCount = 0;
        allRounderCount = 0;
        bowlerCount = 0;
        teamOneCount = 0;
        teamTwoCount = 0;
        selectedCount = 0;
        remainingCredits = Constants.DEFAULT_PERCENT;
        adapter.setDimUncheckedRight(false);
        adapter.setDimUncheckedLeft(false);
        adapter.setDimAllUnchecked(false);
        adapter.setMaxCredits(Constants.DEFAULT_PERCENT);
    }

    /**
     * Every player is unchecked, whatever the current filter, and every count is reset.
     */
    public void clearSelection() {
        resetCounts();
        // Walking allPlayers rather than displayedPlayers also unchecks players hidden by the
        // current team filter.
        for (TeamInfoPlayer p : allPlayers) {
            p.setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    public long getActivityTeamId() {
        // Returns 0 when the host is not a CreateTeamActivity or the fragment is detached, since
        // getActivity is then null and fails the instanceof test.
        if (getActivity() instanceof CreateTeamActivity) {
            return ((CreateTeamActivity) getActivity()).currentMatchId();
        }
        return 0;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    /**
     * Stores both values even when sortOrder matches no STATE_ constant; in that case the arrows
     * keep their current look.
     */
    private void updateSortIndicators(int sortField, int sortOrder) {
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        switch (sortOrder) {
            case STATE_POINTS_DOWN:
                ivCredits.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.VISIBLE);
                ivPoints.setRotation(0f);
                break;
            case STATE_POINTS_UP:
                ivCredits.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.VISIBLE);
                ivPoints.setRotation(180f);
                break;
            case STATE_CREDITS_DOWN:
                ivCredits.setVisibility(View.VISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.INVISIBLE);
                ivCredits.setRotation(0f);
                break;
            case STATE_CREDITS_UP:
                ivCredits.setVisibility(View.VISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.INVISIBLE);
                ivCredits.setRotation(180f);
                break;
            case STATE_SELECT_DOWN:
                ivCredits.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.VISIBLE);
                iv_select_by.setRotation(0f);
                break;
            case STATE_SELECT_UP:
                ivCredits.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_select_by.setVisibility(View.VISIBLE);
                iv_select_by.setRotation(180f);
                break;
        }
    }

    public void applySort(int sortField, int sortOrder) {
        updateSortIndicators(sortField, sortOrder);
        // The per-team lists are rebuilt first so the chosen view reflects the current allPlayers.
        splitPlayersByTeam();

        // A sortField outside the three FILTER_ values keeps the previously displayed list.
        switch (this.sortField) {
            case FILTER_TEAM_ONE:
                displayedPlayers = currentTeamPlayers;
                break;
            case FILTER_TEAM_TWO:
                displayedPlayers = otherTeamPlayers;
                break;
            case FILTER_BOTH:
                displayedPlayers = allPlayers;
                break;
        }
        // The adapter is handed the same list object that displayedPlayers now holds, so adapter
        // positions and displayedPlayers.get stay aligned.
        adapter.replacePlayers(displayedPlayers);
    }


    @Override
    public void onPhotoClicked(int position, boolean isSelected) {
        // The position is looked up in the list being shown, so it stays correct under any team
        // filter.
        Navigator.startPlayerPersonActivityNew(getActivity(), teamId, position, isSelected, displayedPlayers.get(position), 0,sourceTag);
    }

    public void selectPlayer(TeamInfoPlayer player) {
        // Picks of this fragment's own role, matched ignoring case, are skipped: those already
        // reach the counts through onRowClicked. The counts follow the player's current checked
        // flag, so the caller sets it first.
        if (role == null) {
            return;
        }
        if (role.equalsIgnoreCase(player.getType())) {
            return;
        }
        if (adjustCounts(player)) {
            // The redraw is deferred to the next onFragmentVisible call.
            pendingRefresh = true;
            updateStatus(false);
        }
    }

    /**
     * The counters and credits are stored before setTeamData runs, so the updateStatus call inside
     * it dims rows and picks the message from the restored figures rather than from zero.
     */
    public void restoreState(String role, String teamFirst, String teamSecond, List<TeamInfoPlayer> players, int wkCount, int batCount, int arCount, int bowlCount, int countTeamOne, int countTeamTwo, int totalSelected, double remainingCredits) {
        this.wkCount = wkCount;
        this.batCount = batCount;
        this.allRounderCount = arCount;
        this.bowlerCount = bowlCount;
        this.teamOneCount = countTeamOne;
        this.teamTwoCount = countTeamTwo;
        this.selectedCount = totalSelected;
        this.remainingCredits = remainingCredits;
        setTeamData(role, teamFirst, teamSecond, players);
    }
}
