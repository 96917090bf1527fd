/*
 * Shows the user's finished quiz tournaments in a list with pull-to-refresh and page-by-page
 * loading. refresh resets the page counter and calls loadHistory, which appends each new page to
 * records. When page 1 arrives, loadHistory also calls loadLatestHistory, which puts a second set
 * of entries at the front of the same list, so the adapter shows those entries followed by the
 * paged ones. A timer task registered in onStart and removed in onStop runs countdownRefresher,
 * which redraws visible rows whose finish time is at most two seconds in the past. Tapping a row
 * posts a QuizFragmentChangeEvent carrying that row's bean over EventBus.
 */
package com.alrara.mydream11.fragment;

import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.appbar.AppBarLayout;
import com.alrara.mydream11.activity.QuizActivity;
import com.alrara.mydream11.adapter.QuizHistoryAdapter;
import com.alrara.mydream11.bean.JsonListResult;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.QuizFinishInfo;
import com.alrara.mydream11.bean.QuizHistoryBean;
import com.alrara.mydream11.bean.QuizeTournamentBean;
import com.alrara.mydream11.event.QuizFragmentChangeEvent;

import api.ResponseObserver;
import api.profile.QuizApi;
import app.base.BaseFragment2;
import app.util2.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuizHistoryFragment extends BaseFragment2 implements   SwipeRefreshLayout.OnRefreshListener, QuizHistoryAdapter.OnItemClickListener {

    public static String TAG = QuizHistoryFragment.class.getSimpleName();
    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.rv_tournament)
    public RecyclerView rv_tournament;
    public QuizHistoryAdapter adapter;
    /**
     * Shared with the adapter through its constructor and setItems; the scroll listener,
     * countdownRefresher and onItemClick all index into it by adapter position.
     */
    public List<QuizeTournamentBean> records = new ArrayList<>();
    /**
     * Last page number the server confirmed; 0 means nothing is loaded yet, and the next request
     * always asks for currentPage + 1.
     */
    public int currentPage;
    public int pageSize = 10;
    /**
     * Server-reported total for the paged history; the load-more check compares it with
     * records.size() - latestCount, which counts the paged entries only.
     */
    public int total;
    // Number of latest-history entries at the front of records
    private int latestCount;

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quiz_history;
    }

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Does nothing while the views are unbound. Otherwise it shows the spinner and restarts from
     * page 1; records are cleared only when that page arrives, so the old list stays visible until
     * then.
     */
    @Override
    public void refresh() {
        super.refresh();
        if (mSwipeRefreshLayout == null) {
            return;
        }
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        currentPage = 0;
        loadHistory();
    }

    @Override
    public void initViews() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0);
                // any collapse gives a negative offset and turns the gesture off.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });

        adapter = new QuizHistoryAdapter(getActivity(), records);
        rv_tournament.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) rv_tournament.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_tournament.setAdapter(adapter);
        rv_tournament.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public boolean scrollingDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                // Recorded so countdownRefresher can skip its redraws while a fling is settling.
                settling = scrollState == RecyclerView.SCROLL_STATE_SETTLING;
                LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                // Loads more only when scrolling has stopped with the last item fully visible, the
                // last drag moved down, and fewer paged entries are held than the total. Example:
                // total 25, records.size() 24 and latestCount 4 give 20 < 25, so page currentPage
                // + 1 is requested.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    if (scrollingDown && total > records.size() - latestCount) {
                        loadHistory();
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the last onScrolled delta counts; an upward or zero movement clears the
                // flag.
                if (dy > 0) {
                    scrollingDown = true;
                } else {
                    scrollingDown = false;
                }
            }
        });
        adapter.setListener(this);
    }

    public boolean settling = false;
    // Refreshes visible items whose countdown has not yet finished
    public Runnable countdownRefresher = new Runnable() {
        @Override
        public void run() {
            try {
                if (adapter == null) return;
                int first = ((LinearLayoutManager) rv_tournament.getLayoutManager()).findFirstVisibleItemPosition();
                int last = ((LinearLayoutManager) rv_tournament.getLayoutManager()).findLastVisibleItemPosition();
                // Skips the pass while settling, when layout has no visible position yet (first is
                // -1), and when the visible range runs past the end of records.
                if (!settling && first >= 0 && last < records.size()) {
                    for (; first <= last; first++) {
                        // finishAt is in seconds and gets a two-second margin: at now = 1000 s, a
                        // row finishing at 998 is still redrawn but one at 997 is not, so rows
                        // stop updating shortly after their countdown ends.
                        if (records.get(first).getFinishAt() >= System.currentTimeMillis() / 1000 - 2) {
                            adapter.notifyItemChanged(first);
                        }
                    }
                }
            } catch (Exception e) {
                // Errors are printed here so that an exception does not escape into whatever runs
                // the timer task.
                e.printStackTrace();
            }
        }
    };

    /**
     * Registers countdownRefresher with ActivityTracker under this class as the key;
     * stopRefreshTimer removes it by the same key, and onStart and onStop pair the two calls.
     */
    public void startRefreshTimer() {
        ActivityTracker.addTimerTask(QuizHistoryFragment.class, countdownRefresher);
    }

    public void stopRefreshTimer() {
        ActivityTracker.removeTimerTask(QuizHistoryFragment.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        refresh();
        Log.e(TAG, "mSwipeRefreshLayout onRefresh()");
    }

    private void loadHistory() {
        // Requests page currentPage + 1; the boolean given to ResponseObserver is true only for a
        // first-page load.
        QuizApi.getFinishHistoryList(currentPage + 1, pageSize, new ResponseObserver<JsonResult<QuizFinishInfo>>(currentPage == 0) {
            @Override
            public void onSuccess(final JsonResult<QuizFinishInfo> jsonResult) {
                if (jsonResult != null && jsonResult.getData() != null) {
                    if (jsonResult.getData().getRecords() != null) {
                        // Applies a reply only if its page number is ahead of the one already
                        // held, so a late or repeated reply is dropped. Example: with currentPage
                        // 2, a second reply for page 2 is ignored.
                        if (currentPage < jsonResult.getData().getCurrent()) {
                            total = jsonResult.getData().getTotal();
                            currentPage = jsonResult.getData().getCurrent();
                            // A fresh page 1 empties the list and zeroes latestCount, so
                            // loadLatestHistory then starts with no front section.
                            if (currentPage == 1) { records.clear(); latestCount = 0; }
                            records.addAll(convertToSimple(jsonResult.getData().getRecords()));
                            if (adapter != null) adapter.setTotalCount(jsonResult.getData().getTotal());
                            // For page 1, the adapter is updated again after loadLatestHistory has
                            // put the latest entries in front.
                            if (currentPage == 1) {
                                if (adapter != null) adapter.setItems(records);
                                loadLatestHistory();
                            }else {
                                if (adapter != null) adapter.setItems(records);
                            }
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void loadLatestHistory() {
        QuizApi.getQuizHistory(new ResponseObserver<JsonListResult<QuizHistoryBean>>() {
            @Override
            public void onSuccess(JsonListResult<QuizHistoryBean> jsonResult) {
                if (jsonResult != null && jsonResult.getData()!=null) {
                    // Removes the front entries from an earlier call before inserting new ones, so
                    // the section is replaced rather than stacked; right after page 1, latestCount
                    // is 0 and this removes nothing.
                    records.subList(0, latestCount).clear();
                    List<QuizeTournamentBean> latest = convertToSimple(jsonResult.getData());
                    // Kept so the load-more check and the next call know how many front entries
                    // are not part of the paged history.
                    latestCount = latest.size();
                    records.addAll(0, latest);
                    if (adapter != null) adapter.setItems(records);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // skipNextRefresh and shouldRefresh come from BaseFragment2; the flag suppresses one
        // refresh and is cleared on every start. The timer starts on every onStart, whether or not
        // a refresh ran.
        if (!skipNextRefresh && shouldRefresh()) refresh();
        skipNextRefresh = false;
        startRefreshTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefreshTimer();
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes records directly; the static tournamentId is set before posting, so
        // it already holds this id when an event handler runs.
        QuizActivity.tournamentId = records.get(position).getId();
        QuizFragmentChangeEvent quizFragmentChangeEvent = new QuizFragmentChangeEvent(true, 0);
        quizFragmentChangeEvent.quizBean = records.get(position);
        EventBus.getDefault().post(quizFragmentChangeEvent);
    }

    /**
     * Flattens each history bean into its simple tournament info, copying health, rank, prize (as
     * won) and table id from the quiz info onto it. Beans lacking either part are skipped, and
     * null input gives an empty list. The returned objects are the ones inside the input beans,
     * changed in place.
     */
    private List<QuizeTournamentBean> convertToSimple(List<QuizHistoryBean> in) {
        List<QuizeTournamentBean> sample = new ArrayList<>();
        if (in == null) return sample;
        for (QuizHistoryBean bean : in) {
            if (bean.getQuizSimpleInfo() != null && bean.getQuizInfo() != null) {
                bean.getQuizSimpleInfo().setCurrentHealth(bean.getQuizInfo().getCurrentHealth());
                bean.getQuizSimpleInfo().setRank(bean.getQuizInfo().getRank());
                bean.getQuizSimpleInfo().setWon(bean.getQuizInfo().getPrize());
                bean.getQuizSimpleInfo().setTableId(bean.getQuizInfo().getTableId());
                sample.add(bean.getQuizSimpleInfo());
            }
        }
        return sample;
    }

}
