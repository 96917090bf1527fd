/*
 * Shows the ranking for one quiz table, fetched 100 rows at a time, with the current user's row
 * pinned at index 0 of entries. setArguments stores the table, the user's own entry and two
 * display flags, then reloads through refreshData once the view is ready; initView also starts a
 * first load. Each loaded page passes through extractMyEntry, which strips the user's row from it
 * and merges that row's values into myEntry. In the green-hand activity no request is made, and
 * the list comes only through updateList, which may also show a delayed guide overlay.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.activity.QuizGreenHandActivity;
import com.alrara.mydream11.activity.VisitorPlayerActivity;
import com.alrara.mydream11.adapter.QuizLeaderBoardAdapter;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.QuizLeaderBoardBean;
import com.alrara.mydream11.bean.QuizLeaderBoardList;

import api.ResponseObserver;
import api.profile.QuizApi;
import app.base.LazyLoadFragment;
import app.util2.QuizGuideManager;
import app.util2.Navigator;
import app.util2.SharedPrefs;
import app.util2.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class QuizLeaderboardFragment extends LazyLoadFragment implements QuizLeaderBoardAdapter.OnHeaderClickListener {

    public QuizLeaderBoardAdapter adapter;
    public List<QuizLeaderBoardBean> entries = new ArrayList<>();
    public int currentPage;
    public int pageSize = 100;
    public long tableId;
    /**
     * The user's own row, kept at index 0 of entries. Its table id, or 0 when it is null, goes
     * with each request, and it is updated from each page that contains the user.
     */
    public QuizLeaderBoardBean myEntry;
    public boolean isLive;
    public boolean highlightMe;
    public int total;
    /**
     * Set when a request starts and cleared in onComplete, so the scroll listener never starts a
     * second page while one is in flight.
     */
    private boolean loadingPage;

    @BindView(R.id.rv)
    public RecyclerView rv;

    @BindView(R.id.cl_list_top)
    public ConstraintLayout cl_list_top;
    @BindView(R.id.tv_register_tip)
    public TextView tv_register_tip;
    @BindView(R.id.cl_root)
    public ConstraintLayout cl_root;

    /**
     * Empties the paging state and the list, then pushes the empty list to the adapter with both
     * display flags off.
     */
    public void resetState() {
        currentPage = 0;
        total = 0;
        entries.clear();
        if (adapter != null) adapter.setItems(entries, false, false);
    }

    @Override
    public void refreshData() {
        // Before the view is ready, only the fields set by setArguments change; the
        // reloadLeaderboard call in initView picks them up later.
        if (isViewReady()) {
            reloadLeaderboard();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_quiz_leaderboard;
    }

    @Override
    public void initView() {
        adapter = new QuizLeaderBoardAdapter(getActivity(), entries,false);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        adapter.setListener(this);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    // Requires scrolling to have stopped at the last fully visible item, a
                    // downward last drag, no request in flight, and fewer rows held than the
                    // server total.
                    if (scrollingDown && !loadingPage && total > entries.size()) {
                        loadLeaderboard();
                    }
                }
            }

            public boolean scrollingDown = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    scrollingDown = true;
                } else {
                    scrollingDown = false;
                }
            }
        });
        reloadLeaderboard();
    }

    private void reloadLeaderboard() {
        currentPage = 0;
        total = 0;
        loadLeaderboard();
    }

    private void loadLeaderboard() {

        // In green-hand mode the list is fed only by updateList, and loadingPage stays unchanged.
        if (isGreenHandMode()) {
            return;
        }
        loadingPage = true;

        QuizApi.getLeaderBoard(tableId, myEntry == null ? 0 : myEntry.getTableId(), 1, currentPage + 1, pageSize, new ResponseObserver<JsonResult<QuizLeaderBoardList>>(false) {
            @Override
            public void onSuccess(JsonResult<QuizLeaderBoardList> value) {
                if (value != null && value.getData() != null && value.getData().getRecords() != null) {
                    total = value.getData().getTotal();
                    currentPage = value.getData().getCurrent();
                    // A first page rebuilds the list, putting the kept myEntry back at index 0
                    // before the page rows are appended.
                    if (currentPage == 1) {
                        entries.clear();
                        // 留出第一个位置 本人固定显示
                        if(myEntry != null) entries.add(myEntry);
                    }
                    // extractMyEntry runs before addAll. When myEntry is still null, the user's
                    // row it finds is inserted at index 0 and removed from the page, so it appears
                    // once, at the front.
                    entries.addAll(extractMyEntry(value.getData().getRecords()));
                    if (adapter != null) {
                        adapter.setTotalCount(value.getData().getTotal());
                        adapter.setItems(entries, isLive, highlightMe);
                    }
                }
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Clearing here rather than in onSuccess also allows loading again after a reply
                // whose data was null.
                loadingPage = false;
            }
        });
    }

    /**
     * Removes each row whose user id matches the session user from the given list in place, and
     * returns that same list. If myEntry exists, its answer time, score, rank and prize are
     * overwritten from the row; otherwise the row becomes myEntry and is inserted at the front of
     * entries.
     */
    private List<QuizLeaderBoardBean> extractMyEntry(List<QuizLeaderBoardBean> list) {
        if (list != null) {
            Iterator<QuizLeaderBoardBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                QuizLeaderBoardBean entry = iterator.next();
                if(entry.getUserId() == UserSession.getUserId()) {
                    if (myEntry != null) {
                        // 更新我的排名
                        myEntry.setAnswerTime(entry.getAnswerTime());
                        myEntry.setScore(entry.getScore());
                        myEntry.setRank(entry.getRank());
                        myEntry.setPrize(entry.getPrize());
                    } else {
                        myEntry = entry;
                        this.entries.add(0, entry);
                    }
                    iterator.remove();
                }
            }
        }
        return list;
    }

    public boolean isGreenHandMode() {
        return getActivity() instanceof QuizGreenHandActivity;
    }

    /**
     * Its only use is the delayed guide in updateList; onStop drops anything still pending.
     */
    public Handler handler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHeaderClick(int position) {
        // Only the user's own row opens a screen; taps on other rows do nothing.
        if (UserSession.getUserId() == entries.get(position).getUserId()) {
            Navigator.startMyPersonalInfoActivity(getActivity(),entries.get(position).getUserId());
        }
    }

    /**
     * An overload by signature, separate from Fragment.setArguments(Bundle). It reloads at once
     * only if the view is ready.
     */
    public void setArguments(long tableId, boolean isLive, QuizLeaderBoardBean myEntry, boolean highlightMe) {
        this.isLive = isLive;
        this.tableId = tableId;
        this.myEntry = myEntry;
        this.highlightMe = highlightMe;

        refreshData();
    }

    @Override
    public long getMatchId() {
        // In VisitorPlayerActivity the match id comes from the session's user info instead of the
        // base class.
        if (getActivity() instanceof VisitorPlayerActivity) {
            return UserSession.getUserInfo().getMatchId();
        } else {
            return super.getMatchId();
        }
    }

    /**
     * Sorts in place by ascending rank, gives tied rows one rank, then moves the user's rows to
     * the front. A row with the same score and answer time as the row before it takes that row's
     * rank, and this chains: ranks 4, 5, 6 with identical score and time all become 4.
     */
    public void sortByRank(List<QuizLeaderBoardBean> list) {
        if (list != null && list.size()> 1) {
            // 按排名升序排序
            Collections.sort(list, new Comparator<QuizLeaderBoardBean>() {
                @Override
                public int compare(QuizLeaderBoardBean o1, QuizLeaderBoardBean o2) {
                    return o1.getRank() - o2.getRank();
                }
            });
            // Indices of the user's rows are inserted at the front, so this list ends in
            // descending order. Example: rows at 3 and 7 give [7, 3]; moving 7 to the front shifts
            // row 3 to index 4, and localRank adds that shift, so remove(3 + 1) takes the right
            // row.
            List<Integer> myRank = new ArrayList<>();
            if (list.get(0).getUserId() == UserSession.getUserId()) {
                myRank.add(0, 0);
            }
            for (int i = 0; i < list.size() - 1; i++) {
                QuizLeaderBoardBean item1 = list.get(i);
                QuizLeaderBoardBean item2 = list.get(i + 1);
                if (item2.getUserId() == UserSession.getUserId()) {
                    myRank.add(0, i + 1);
                }
                // 如果分数和答题时间都一样，那么就使用前一个用户的排名
                if (Double.compare(item1.getScore(), item2.getScore()) == 0 && item1.getAnswerTime() == item2.getAnswerTime()) {
                    item2.setRank(item1.getRank());
                }
            }

            int localRank = 0;
            for (Integer rank: myRank) {
                QuizLeaderBoardBean bean = list.remove(rank+localRank);
                list.add(0, bean);
                localRank++;
            }
            myRank.clear();
        }
    }

    /**
     * Replaces entries with the given list when it is non-null, otherwise keeps them, and redraws
     * with isHit and quiz_end as the adapter's two flags.
     */
    public void updateList(boolean isHit, List<QuizLeaderBoardBean> list,boolean quiz_end) {
        if (list != null) {
            entries.clear();
            entries.addAll(list);
        }

        if (adapter != null && rv != null) {
            adapter.setItems(entries, isHit,quiz_end);
            // The guide shows only when the stored green-hand answer flag is true and the guide
            // manager reports the leaderboard guide as not yet shown; onStop cancels the 500 ms
            // delay.
            if((Boolean)SharedPrefs.getValue("sp_quiz_greenhand_answer", Boolean.valueOf(false))){
                if (!QuizGuideManager.getInstance().isLeaderBoardShown()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QuizGuideManager.getInstance().showLeaderBoardGuide(getActivity(), cl_root, new QuizGuideManager.Callback2() {
                                @Override
                                public void onNext() {
                                   
                                }

                                @Override
                                public void onDismiss() {
                                    // Dismissing the guide finishes the host activity, while
                                    // play-again opens the green-hand activity.
                                    getActivity().finish();
                                }

                                @Override
                                public void onPlayAgain() {
                                    Navigator.startQuizGreenHandActivity(getActivity());
                                }
                            });
                        }
                    }, 500);
                }
            }
        }
    }
}
