/*
 * Shows a contest leaderboard in a RecyclerView and loads it in pages of 100 as the user scrolls
 * to the end. Each page is merged into the one `boards` list that the adapter also holds, then
 * re-sorted so tied points share a rank and the current user's entries move to the top. Hosts set
 * mode and contest through the setters, and checkRefresh3 restarts loading. Modes 1 and 2 show
 * points and rank, allow viewing other users' teams, and enable the team-file download. That
 * download's URL comes from loadFileInfo, and a broadcast receiver registered in initViews and
 * unregistered in onDestroy tracks when it finishes.
 */
package com.alrara.mydream11.fragment;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.alrara.mydream11.activity.VisitorPlayerActivity;
import com.alrara.mydream11.adapter.LeaderBoardAdapter;
import com.alrara.mydream11.bean.ContestBetsInfo;
import com.alrara.mydream11.bean.LeaderBoard;
import com.alrara.mydream11.bean.LeaderBoardList;
import com.alrara.mydream11.bean.PlayerStatsNew;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.event.SwitchTeamEvent;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import api.profile.HttpHelper;
import app.base.LazyLoadFragment;
import app.cache.DownloadHelper;
import app.dialog.TeamPreviewDialog;
import app.util2.DreamTeamUtils;
import app.util2.Navigator;
import app.util2.SnackbarUtils;
import app.util2.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaderboardFragment extends LazyLoadFragment
        implements LeaderBoardAdapter.OnLeaderBoardClickListener, View.OnClickListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_all_team)
    TextView tv_all_team;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;

    DownloadHelper downloader;
    TeamPreviewDialog teamShare;
    /**
     * Id of the running team-file download; prepareTeamDownload starts a new one only while this
     * is 0 or negative, and the receiver resets it to -1 when that download completes.
     */
    private long downloadId;
    /**
     * fileUrl is filled asynchronously by loadFileInfo; fileName is its last path segment, used as
     * the download's file name.
     */
    private String fileUrl, fileName;

    /**
     * Re-enables a clicked view after the one-second tap lock set in onClick.
     */
    Handler handler2 = new Handler();

    /**
     * Kept as one instance for the fragment's life and changed only in place, because the adapter
     * is given this same list in initViews.
     */
    List<LeaderBoard> boards = new ArrayList<>();
    /**
     * Last page number reported by the server; loadLeaderboard asks for pageNo + 1, so 0 means the
     * next request fetches page 1.
     */
    int pageNo;
    /**
     * Server-side entry count; the scroll listener fetches more only while it exceeds
     * boards.size().
     */
    int total;
    int pageSize = 100;
    /**
     * True while a page request is in flight, so scrolling cannot start an overlapping request.
     */
    boolean pageLoading;
    /**
     * 0, 1 or 2; updatePlayersPerTeam maps it to 3, 4 or 5 players, and mode 0 hides the point and
     * rank headers.
     */
    int mode;
    int contestType;
    int playersPerTeam = 3;
    LeaderBoardAdapter adapter;
    long contestId;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_leaderboard;
    }

    /**
     * Restarts from page 1 by zeroing pageNo and emptying the shared list before the request, so
     * stale rows vanish at once; the file info is fetched only in modes that allow downloading.
     */
    @Override
    public void checkRefresh3() {
        if (isPrepared()) {
            this.pageNo = 0;
            this.boards.clear();
            if (this.adapter != null) {
                this.adapter.setLeaderBoards(this.boards);
            }
            loadLeaderboard();
            if (mode == 1 || mode == 2)
                loadFileInfo();
        }
    }

    /**
     * Every API call here uses this id as its first argument; inside VisitorPlayerActivity it
     * comes from the visitor team's match rather than the base class.
     */
    @Override
    public long getContestId4() {
        if (!(getActivity() instanceof VisitorPlayerActivity)) {
            return super.getContestId4();
        }
        return UserSession.getVisitorTeam().getMatchId();
    }

    public LeaderboardFragment() {
    }

    @Override
    public void initViews() {
        // The guard avoids a duplicate registration if the views are initialised again while the
        // fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerDownloadReceiver();
        adapter = new LeaderBoardAdapter(getActivity(), boards, this.mode);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        teamShare = new TeamPreviewDialog(getActivity(), this.getLeftName());
        adapter.setListener(this);
        ll_download.setOnClickListener(this);

        // Fetches the next page only when scrolling settles, the last row is fully visible, the
        // last move was downward, more entries remain and no request is running; e.g. total 250
        // with 100 loaded fetches page 2.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean scrollingDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                boolean endHasBeenReached = lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1;
                if (newState == RecyclerView.SCROLL_STATE_IDLE && endHasBeenReached && scrollingDown) {
                    if (total > boards.size() && !pageLoading) {
                        loadLeaderboard();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the latest delta counts, so a final upward nudge before stopping blocks the
                // next-page load.
                if (dy > 0)
                    scrollingDown = true;
                else
                    scrollingDown = false;
            }
        });

        tvPoint.setVisibility(this.mode == 0 ? View.GONE : View.VISIBLE);
        tvRank.setVisibility(this.mode == 0 ? View.GONE : View.VISIBLE);
        // The count shows 0 until the first page's total arrives in loadLeaderboard.
        tv_all_team.setText(getString(R.string.leaderboard_all_teams) + "(" + 0 + ")");
    }

    /**
     * Also zeroes contestId, so a later load needs a contest set again first; this method itself
     * requests nothing.
     */
    public void resetState() {
        this.pageNo = 0;
        this.contestId = 0;
        this.total = 0;
        this.boards.clear();
        if (this.adapter != null)
            this.adapter.setLeaderBoards(this.boards);
        if (this.tv_all_team != null)
            this.tv_all_team.setText(getString(R.string.leaderboard_all_teams) + "(" + 0 + ")");
    }

    /**
     * Only stores values; nothing is reloaded, and the adapter's mode and the header visibilities
     * are left as they were.
     */
    public void setContestInfo(int type, long mid, int contestType) {
        this.mode = type;
        updatePlayersPerTeam();
        this.contestId = mid;
        this.contestType = contestType;
    }

    public void setContest(long mid, int contestType) {
        this.contestId = mid;
        this.contestType = contestType;
    }

    public void setMode(int mode) {
        this.mode = mode;
        updatePlayersPerTeam();
    }

    /**
     * Copies into the existing list instead of swapping the reference, so the adapter keeps
     * pointing at the same list; the entries are not sorted, and total and pageNo stay unchanged.
     */
    public void replaceBoards(List<LeaderBoard> boards) {
        this.boards.clear();
        this.boards.addAll(boards);
        if (this.adapter != null)
            this.adapter.setLeaderBoards(this.boards);

        // The views are null until binding, so this can run before initViews without failing.
        if (this.tvPoint != null && this.tvRank != null) {
            this.tvPoint.setVisibility(this.mode == 0 ? View.GONE : View.VISIBLE);
            this.tvRank.setVisibility(this.mode == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Like replaceBoards, but it also recomputes playersPerTeam and passes the new mode to the
     * adapter.
     */
    public void setBoardsWithMode(List<LeaderBoard> boards, int mod) {
        this.mode = mod;
        updatePlayersPerTeam();
        this.boards.clear();
        this.boards.addAll(boards);
        if (this.adapter != null)
            this.adapter.setLeaderBoardsWithMode(this.boards, mod);

        if (this.tvPoint != null && this.tvRank != null) {
            this.tvPoint.setVisibility(this.mode == 0 ? View.GONE : View.VISIBLE);
            this.tvRank.setVisibility(this.mode == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * If the storage permission is missing it is requested first, and the download starts only on
     * a grant; a denial does nothing.
     */
    private void checkPermissionAndDownload() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (permission.granted) {
                        prepareTeamDownload();
                    }
                }
            });
        } else {
            prepareTeamDownload();
        }
    }

    private void prepareTeamDownload() {
        // fileUrl stays empty until loadFileInfo succeeds with a URL, so early taps only get the
        // "generating" alert.
        if (TextUtils.isEmpty(fileUrl)) {
            SnackbarUtils.showShortAlert(getActivity(), getString(R.string.teams_info_generating));
        } else {
            try {
                if (downloader == null) {
                    downloader = new DownloadHelper(getActivity());
                }
                // Blocks a second download of the same file while one is running; the
                // "downloading" message still shows.
                if (downloadId <= 0)
                    downloadId = downloader.startDownload(fileUrl, fileName, "");
                SnackbarUtils.showLong(getActivity(), getString(R.string.teams_info_downloading));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Any other mode value leaves playersPerTeam at its previous value.
     */
    private void updatePlayersPerTeam() {
        switch (this.mode) {
            case 0:
                playersPerTeam = 3;
                break;
            case 1:
                playersPerTeam = 4;
                break;
            case 2:
                playersPerTeam = 5;
                break;
        }
    }

    @Override
    public void onClick(final View view) {
        // Locking the view for 1000 ms absorbs rapid repeat taps that would otherwise start
        // several permission requests or downloads.
        view.setEnabled(false);
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000);
        switch (view.getId()) {
            case R.id.ll_download:
                if (mode == 1 || mode == 2)
                    checkPermissionAndDownload();
                else
                    SnackbarUtils.showShortAlert(getActivity(), getString(R.string.warn_match_not_started));

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initViews.
        EventBus.getDefault().unregister(this);
        unregisterDownloadReceiver();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchTeamEvent(SwitchTeamEvent event) {
        // A SwitchTeamEvent posted anywhere reloads the leaderboard from page 1 on the main
        // thread.
        checkRefresh3();
    }


    private void loadFileInfo() {

        ApiRequests2.loadContestBets(getContestId4(), contestId, new ResponseObserver<ContestBetsInfo>() {
            @Override
            public void onSuccess(ContestBetsInfo cinfo) {
                if (cinfo != null) {
                    fileUrl = cinfo.getFileUrl();
                    try {
                        // Takes the text after the last '/', e.g. ".../files/teams.pdf" gives
                        // "teams.pdf"; a null URL throws here and is caught, leaving fileUrl null
                        // so the download button only alerts.
                        fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        getActivity().registerReceiver(downloadReceiver, filter);
    }

    private void unregisterDownloadReceiver() {
        getActivity().unregisterReceiver(downloadReceiver);
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                if (downloader != null) {
                    long _id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // Only the completion of this fragment's own download frees downloadId, so
                    // another download can start afterwards.
                    if (_id == downloadId)
                        downloadId = -1;
                }
            } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {

            }
        }
    };

    @Override
    public void onItemClick(final int position) {
        // The user's own team is always viewable; other users' teams are viewable only in modes 1
        // and 2.
        if (boards.get(position).getUserId() != UserSession.getUserId()) {
            // not my team
            if (mode != 1 && mode != 2) {
                SnackbarUtils.showShortAlert(getActivity(),
                        getString(R.string.warn_match_not_started));
                return;
            }
        }
        // Fetches the tapped entry's team, then showPlayerTeam adds match stats and opens the
        // preview.
        HttpHelper.getUserTeams(getContestId4(), boards.get(position).getTeamId(), boards.get(position).getUserId(), new ResponseObserver<TeamList>() {
            @Override
            public void onSuccess(TeamList teams) {
                if (teams != null && teams.getTeams() != null) {
                    if (teams.getTeams().size() > 0) {
                        showPlayerTeam(teams.getTeams(), position);
                    }
                }
            }
        });
    }

    /**
     * The flag is cleared in onComplete or onError, so a failed page can be requested again on the
     * next scroll.
     */
    private void loadLeaderboard() {
        pageLoading = true;
        HttpHelper.getLeaderBoard(getContestId4(), this.contestId, this.pageNo + 1, this.pageSize, new ResponseObserver<LeaderBoardList>(false) {
            @Override
            public void onComplete() {
                super.onComplete();
                pageLoading = false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                pageLoading = false;
            }

            @Override
            public void onSuccess(LeaderBoardList leaderBoardList) {
                if (leaderBoardList != null && leaderBoardList.getItems() != null) {
                    total = leaderBoardList.getTotal();
                    // pageNo comes from the response, not the request. Page 1 clears the list so a
                    // refresh replaces the rows instead of appending, and the whole list is
                    // re-sorted after each page.
                    pageNo = leaderBoardList.getPageNo();

                    if (pageNo == 1) {
                        boards.clear();
                    }

                    boards.addAll(leaderBoardList.getItems());
                    sortAndMarkRanks(boards);
                    if (adapter != null) {
                        adapter.setMaxCount(leaderBoardList.getTotal());
                        adapter.setLeaderBoards(boards);
                    }
                    if (tv_all_team != null)
                        tv_all_team.setText(getString(R.string.leaderboard_all_teams) + "(" + total + ")");
                }
            }
        });
    }

    /**
     * Adds the match's player stats to the fetched teams and previews the first team's players;
     * the edit action opens team creation with that team's id and players.
     */
    private void showPlayerTeam(final List<Team> teams, final int position) {
        if (teams == null || teams.size() <= 0 || teams.get(0) == null)
            return;
        HttpHelper.getMatchPlayerStats(getContestId4()
                , new ResponseObserver<PlayerStatsNew>() {

                    @Override
                    public void onSuccess(final PlayerStatsNew playerStats) {
                        if (playerStats == null
                                || playerStats.getPlayers() == null)
                            return;

                        List<Team> teams1 = DreamTeamUtils.applyTeamCounts(getLeftName(), teams, playerStats.getPlayers(), false);

                        final List players = teams1.get(0).getPlayers();
                        if (teamShare != null) {
                            teamShare.setActionListener(new TeamPreviewDialog.PreviewActionListener() {
                                @Override
                                public void onEdit() {
                                    Navigator.startCreateTeamActivityWithTeam(
                                            getActivity(),
                                            getContestId4(),
                                            getStartTime(),
                                            boards.get(position).getTeamId(),
                                            (ArrayList) players);
                                }

                                @Override
                                public void onAddOp() {
                                }
                            });
                            // Modes 1 and 2 (4 or 5 players) open the contest view, which also
                            // gets the user, match and team ids; mode 0 shows the plain preview.
                            if (playersPerTeam == 4 || playersPerTeam == 5) {
                                teamShare.showContest(getLeftName(),
                                        boards.get(position).getUserId(),
                                        getContestId4(),
                                        boards.get(position).getTeamId(),
                                        boards.get(position).getName(),
                                        players,
                                        playersPerTeam);
                            } else {
                                teamShare.showPreview(boards.get(position).getName(), players, playersPerTeam);
                            }
                        }
                    }
                });
    }

    @Override
    public void onHeaderClick(int position) {
        // Taps on other users' headers are ignored.
        if (boards.get(position).getUserId() == UserSession.getUserId()) {
            Navigator.startMyPersonalInfoActivity(getActivity(), boards.get(position).getUserId());
        }
    }

    @Override
    public void onSwitchClick(int position) {
        // Sends the contest id and type to whichever subscriber switches the contests pager.
        ContestsFragmentChangeEvent contestsFragmentViewPagerEvent = new ContestsFragmentChangeEvent(true, 4);
        contestsFragmentViewPagerEvent.contestId = contestId;
        contestsFragmentViewPagerEvent.type = contestType;
        EventBus.getDefault().post(contestsFragmentViewPagerEvent);
    }

    // Sorts by rank, gives equal points the same rank and moves the current user's teams to the top.
    public void sortAndMarkRanks(final List<LeaderBoard> boards) {
        // Lists with 0 or 1 entries are left untouched.
        if (boards != null && boards.size() > 1) {
            Collections.sort(boards, new Comparator<LeaderBoard>() {

                @Override
                public int compare(LeaderBoard board1, LeaderBoard board2) {
                    // Ascending by the server rank; ties are then fixed on the rank-ordered list.
                    return board1.getRank() - board2.getRank();
                }
            });

            // Indexes of the current user's entries; each is inserted at the front, so they end up
            // in descending order.
            List<Integer> clist = new ArrayList<>();
            if (boards.get(0).getUserId() == UserSession.getUserId()) {
                clist.add(0, 0);
            }
            for (int i = 0; i < boards.size() - 1; i++) {
                LeaderBoard board = boards.get(i);
                LeaderBoard board2 = boards.get(i + 1);
                if (board2.getUserId() == UserSession.getUserId()) {
                    clist.add(0, (i + 1));
                }
                // Copying forward cascades through a run of equal points: ranks 1, 2, 3 with 50,
                // 50, 50 points all become 1.
                if (Double.compare(board.getPoints(), board2.getPoints()) == 0) {
                    board2.setRank(board.getRank());
                }
            }
            // indices are in descending order; each move to the front shifts the remaining ones by one
            int cc = 0;
            for (Integer i : clist) {
                // i + cc is an int, so remove takes an index, not an object. For own entries at 2
                // and 5: 5 moves first, then 2 is found at 3, so the original order 2, 5 is kept
                // at the top.
                boards.add(0, boards.remove(i + cc));
                cc++;
            }

            clist.clear();
        }
    }
}
