/*
 * Shows the contests returned by the live-contest request for getContestId4() in a pull-to-refresh
 * list, with an empty panel and a button that hands off to joining a contest. The swipe gesture, a
 * CreateContestEvent from the event bus and any other caller all go through checkRefresh3, which
 * turns the spinner on and calls resetState to fetch. A successful response refills the shared
 * contestList, posts a MyContestsChangeEvent with the new count, and pushes the list to the
 * adapter. The click callbacks then index into that same list. The fragment registers on the
 * default EventBus in lazyInitView and unregisters in onDestroy.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.ContestsAdapterNew;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.LiveContestInfo;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.event.ContestsNormalFragmentChangeEvent;
import com.alrara.mydream11.event.CreateContestEvent;
import com.alrara.mydream11.event.MyContestsChangeEvent;

import api.ResponseObserver;
import api.profile.HttpHelper;
import app.base.LazyLoadFragment;
import app.util2.DreamTeamUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyContestsFragment extends LazyLoadFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ContestsAdapterNew.ContestItemListener {
    public static String TAG = MyContestsFragment.class.getSimpleName();

    @BindView(R.id.rv_contests)
    public RecyclerView mRvContests;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.cv_join_contest)
    public CardView cvJoinContest;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_contests;
    }
    /**
     * Passed to the adapter when it is built and again on each refresh; the positions given to the
     * click callbacks index directly into this list.
     */
    public List<ContestBean> contestList = new ArrayList<>();
    public int pageIndex;
    public ContestsAdapterNew adapter;
    public Handler handler3 = new Handler();

    @Override
    public void checkRefresh3() {
        super.checkRefresh3();
       // The bound views are null before binding and after unbind, so the spinner is touched only
       // when it exists.
       if (mSwipeRefreshLayout !=null){
           // A swipe has already shown the spinner, so it is switched on only when it is not
           // showing.
           if (!mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }
        // The fetch starts even when the view is not bound; each view access in its callbacks has
        // its own null check.
        resetState();
    }

    @Override
    public void lazyInitView() {

        //注册event bus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_contests_statusbar));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        adapter = new ContestsAdapterNew(getActivity(), contestList, false,0, true);
        mRvContests.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvContests.setAdapter(adapter);
        // The fragment itself handles item clicks, so those callbacks rely on contestList matching
        // what the adapter shows.
        adapter.setItemListener(this);


        cvJoinContest.setOnClickListener(this);
    }

    /**
     * Fetches the live contests, rebuilds contestList with joined-team counts filled in by
     * DreamTeamUtils, announces the new size, then updates the list and the empty panel.
     */
    private void resetState() {
        HttpHelper.getLiveContest(getContestId4(), new ResponseObserver<LiveContestInfo>() {
            @Override
            public void onComplete() {
                super.onComplete();
                // The spinner is hidden when the request completes, as long as the view is still
                // bound.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(LiveContestInfo liveContestInfo) {
                // A null body or a null contest list returns early and leaves the previous list
                // and empty panel as they were.
                if (liveContestInfo == null || liveContestInfo.getContests() == null) {
                    return;
                }

                // The list is cleared and refilled in place, so the adapter keeps the same list
                // object.
                contestList.clear();
                contestList.addAll(DreamTeamUtils.fillJoinedTeamNums(liveContestInfo.getContests()));

                // Subscribers receive the count. For example, 3 contests post
                // MyContestsChangeEvent(3), and an empty result posts 0.
                EventBus.getDefault().post(new MyContestsChangeEvent(contestList.size()));
                Log.e("dbg-refresh", "HttpHelper--send MyContestsChangeEvent count = " + contestList.size());

                if (adapter != null) {
                    adapter.setContests(contestList, 0);
                }
                // llEmpty and mSwipeRefreshLayout are bound and cleared together, so one null
                // check covers both.
                if (llEmpty != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    llEmpty.setVisibility(contestList.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_join_contest: //加入比赛
                // Joining is left to whichever subscriber handles
                // ContestsNormalFragmentChangeEvent; it is posted with 0.
                EventBus.getDefault().post(new ContestsNormalFragmentChangeEvent(0));
                break;

            default:
                break;
        }
    }

    /**
     * The event is delivered on the main thread, so checkRefresh3 can work on the spinner view
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateContestEvent(CreateContestEvent event) {
        Log.e("dbg-refresh", TAG + "--received CreateContestEvent");
        checkRefresh3();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This balances the register call in lazyInitView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        checkRefresh3();
        Log.e(TAG, "mSwipeRefreshLayout onRefresh()");
    }

    @Override
    public void onMoreAllClick(int position) {

    }

    @Override
    public void onContestClick(int position) {
        // The event carries the tapped contest's id and type, not the bean itself, and the
        // position must lie within contestList.
        ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 1);
        event.data = contestList.get(position).getContestId();
        event.type = contestList.get(position).getType();
        EventBus.getDefault().post(event);
    }

    @Override
    public void onPrizeClick(int position) {
        // The prize tap hands the whole bean to the inherited showContest.
        showContest(contestList.get(position));
    }

    @Override
    public void onMoreClick(int position) {

    }
}
