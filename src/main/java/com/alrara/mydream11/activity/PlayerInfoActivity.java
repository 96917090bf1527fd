/*
 * Shows per-player match stats in a horizontal list that snaps one page at a time, and scrolls it
 * to a named player. initData reads ids, type and sort order from the intent, builds the adapter
 * over the shared players list and calls loadPlayerStats. That request fills players and then
 * takes one of three paths: with a team id the list is filtered against the user's first team,
 * with type 0 it is sorted and grouped, and otherwise it is filtered against the getDreamTeam
 * response. Every path ends in updateList, which passes the list to the adapter and schedules the
 * scroll and the hiding of the loading overlay.
 */
package com.alrara.mydream11.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.PlayerInfoAdapter;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.PlayerStatsNew;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamInfoPlayer;
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.constants.Dot;

import api.ResponseObserver;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;
import app.core.common.comparator.CreditComparator;
import app.core.common.comparator.NameComparator;
import app.core.common.comparator.PointsComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PlayerInfoActivity extends BaseStatusBarActivity
        implements View.OnClickListener {
    @BindView(R.id.fl_loading)
    public FrameLayout fl_loading;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    /**
     * Sort order 0 to 5: name, points or credit, each in two directions set by the comparator
     * flag. Any other value leaves the order as it is before grouping.
     */
    public int sortBy;
    public PlayerInfoAdapter adapter;
    /**
     * The same list instance is given to the adapter's constructor and changed in place by every
     * load step.
     */
    public List<TeamInfoPlayer> players = new ArrayList<>();
    public String memberName;
    public long userId;
    public long mId;
    public long teamId;
    public int type;

    // Index of the player named by memberName, or 0 when absent
    private int findMemberIndex() {
        // Only the first match counts, and a match at index 0 returns the same value as no match,
        // so updateList does not scroll in that case.
        if (TextUtils.isEmpty(memberName))
            return 0;

        int index = 0;
        for (int i = 0; i < players.size(); ++i) {
            if (memberName.equals(players.get(i).getName())) {
                Log.e("zsg", memberName + ":" + i);
                index = i;
                break;
            }
        }
        return index;
    }

    private void loadPlayerStats() {
        // Only updateList hides this overlay, and only when the resulting list is non-empty.
        fl_loading.setVisibility(View.VISIBLE);
        HttpHelper.getPlayerStats(mId, new ResponseObserver<PlayerStatsNew>(false) {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onSuccess(PlayerStatsNew playerStatsNew) {
                if (playerStatsNew != null && playerStatsNew.getPlayers() != null) {
                    // Replaces the previous contents so that repeated loads do not pile up
                    // entries.
                    players.clear();
                    players.addAll(playerStatsNew.getPlayers());
                    // teamId takes precedence over type, and only the type 0 path sorts, so both
                    // filtered paths keep the order the server returned.
                    if (teamId > 0) {
                        fetchTeamPlayers();
                    } else if (type == 0) {
                        sortPlayers();
                        updateList();
                    } else {
                        loadMatchPlayers();
                    }
                }
            }
        });
    }

    private void fetchTeamPlayers() {
        HttpHelper.getUserTeams(mId, teamId, userId, new ResponseObserver<TeamList>() {
            @Override
            public void onSuccess(TeamList teamList) {
                if (teamList != null && teamList.getTeams() != null && teamList.getTeams().size() > 0) {
                    // Only the first team in the response is used, and when there is no team
                    // updateList is not called.
                    removeMissingPlayers(((Team) teamList.getTeams().get(0)).getPlayers());
                    updateList();
                }
            }
        });
    }

    private void loadMatchPlayers() {
        HttpHelper.getDreamTeam(mId, new ResponseObserver<PlayerStatsNew>() {
            @Override
            public void onSuccess(PlayerStatsNew playerStatsNew) {
                if (playerStatsNew != null && playerStatsNew.getPlayers() != null) {
                    removeMissingPlayers(playerStatsNew.getPlayers());
                    updateList();
                }
            }
        });
    }

    private void sortPlayers() {
        switch (sortBy) {
            case 0:
                Collections.sort(players, new NameComparator(true));
                break;
            case 1:
                Collections.sort(players, new NameComparator(false));
                break;
            case 2:
                // Entries with the same name get their points combined first, so duplicates sort
                // by a shared total.
                mergeDuplicatePoints();
                Collections.sort(players, new PointsComparator(true));
                break;
            case 3:
                mergeDuplicatePoints();
                Collections.sort(players, new PointsComparator(false));
                break;
            case 4:
                Collections.sort(players, new CreditComparator(true));
                break;
            case 5:
                Collections.sort(players, new CreditComparator(false));
                break;
        }
        groupPlayersByName();
    }

    /**
     * For each entry, finds the first later entry with the same name, adds that entry's points
     * into the earlier one and copies the sum back. Example: A=10 at 0 and A=5 at 3 both become
     * 15. With three A entries of 10, 5 and 2, the first step gives 15, 15, 2 and the next gives
     * 15, 17, 17.
     */
    private void mergeDuplicatePoints() {
        for (int i = 0; i < players.size() - 1; i++) {
            TeamInfoPlayer players1 = players.get(i);
            players1.setPoints(players1.getPoints());
            for (int j = i + 1; j < players.size(); j++) {
                TeamInfoPlayer     players2 = players.get(j);
                players2.setPoints(players2.getPoints());
                if (players1.getName().equals(players2.getName())) {
                    players1.setPoints(players1.getPoints() + players2.getPoints());
                    players2.setPoints(players1.getPoints());
                    break;
                }
            }
        }
    }

    /**
     * Swaps the next later entry whose name equals the one at i into position i+1, so equal names
     * end up next to each other while the first one keeps its sorted place. Example: A,B,A,C,A
     * becomes A,A,B,C,A at i=0, then A,A,A,C,B at i=1.
     */
    private void groupPlayersByName() {
        int next;
        for (int i = 0; i < players.size() - 1; i = next) {
            next = i + 1;
            if (!players.get(i).getName().equals(players.get(next).getName())) {
                for (int j = i + 2; j < players.size(); j++) {
                    if (players.get(i).getName()
                            .equals(players.get(j).getName())) {
                        TeamInfoPlayer player1 = players.get(next);
                        players.set(next, players.get(j));
                        players.set(j, player1);
                        break;
                    }
                }
            }
        }
    }

    private void updateList() {
        adapter.setPlayers(players);
        if (players.size() > 0) {
            int i = findMemberIndex();
            // Index 0 needs no scroll. The task first jumps to the row before the target and then
            // smooth-scrolls onto it.
            if (i > 0) {
                rv.postDelayed(new ScrollToPositionTask(this, i), 300L);
            }
            rv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // fl_loading is null if the binding was unbound before the one-second delay
                    // ran out.
                    if (fl_loading != null) {
                        // 8 is View.GONE, which also removes the overlay from layout.
                        fl_loading.setVisibility(8);
                    }
                }
            }, 1000L);
        }
    }

    /**
     * Keeps only the entries whose id appears in backendPlayers and preserves their current order.
     * Each entry is checked by a linear scan, and any exception is printed, leaving the entries
     * removed so far removed.
     */
    private void removeMissingPlayers(List<TeamInfoPlayer> backendPlayers) {
        try {
            Iterator<TeamInfoPlayer> iterator = players.iterator();
            while (iterator.hasNext()) {
                TeamInfoPlayer player = iterator.next();
                boolean found = false;
                for (TeamInfoPlayer backendPlayer : backendPlayers) {
                    if (player.getId() == backendPlayer.getId()) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_info;
    }

    @Override
    public void initData() {
        // Missing long extras default to 0, which sends loadPlayerStats down the non-team paths.
        teamId = getIntent().getLongExtra("key_team_id", 0);
        mId = getIntent().getLongExtra("key_match_id", 0);
        userId = getIntent().getLongExtra("key_user_id", 0);
        type = getIntent().getIntExtra("key_type", 0);
        sortBy = getIntent().getIntExtra("key_sort_by", 2);
        // Both branches read the member name the same way and differ only in which open event they
        // report.
        if (teamId > 0) {
            memberName = getIntent().getStringExtra("key_member_name");
            UserApiCalls.reportDot(Dot.OPEN_TEAM_PLAYER_LIST.getValue(), "", new ResponseObserver(false));
        } else {
            memberName = getIntent().getStringExtra("key_member_name");
            UserApiCalls.reportDot(Dot.OPEN_MATCH_PLAYER_LIST.getValue(), "", new ResponseObserver(false));
        }
        adapter = new PlayerInfoAdapter(this, players);
        // Orientation 0 is horizontal, and with the PagerSnapHelper below each swipe settles on a
        // single player.
        rv.setLayoutManager(new LinearLayoutManager(this, 0, false));
        rv.setAdapter(adapter);
        new PagerSnapHelper().attachToRecyclerView(rv);
        ivBack.setOnClickListener(this);
        // Runs after the adapter is set, since the response callbacks hand players to it.
        loadPlayerStats();
    }

    @Override
    public void onBackPressed() { super.onBackPressed(); }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() { super.onDestroy(); }
}
