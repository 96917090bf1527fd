/*
 * Shows the user's upcoming matches. They load the same way as the live list, but with argument 0
 * and adapter mode 1. While the fragment is visible to the user, a Runnable handed to
 * ActivityTracker redraws the rows on screen. onVisibilityChanged and setUserVisible set the
 * visible flag, and scheduling requires it; onStart adds a readiness check. The schedule is
 * cancelled on stop or when the fragment is hidden. A scroll listener records when a fling is
 * settling so the refresher can skip that moment, and tapping a match that has already started
 * shows an alert and reloads instead of opening it.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import api.ResponseObserver;
import api.profile.HttpHelper;
import app.base.BaseFragment2;
import app.util2.ActivityTracker;
import app.util2.DreamTeamUtils;
import app.util2.Navigator;
import app.util2.SnackbarUtils;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.adapter.MatchesAdapter;
import com.alrara.mydream11.bean.MatchBean;
import com.alrara.mydream11.bean.UpcomingMatchBean;

import java.util.ArrayList;
import java.util.List;

public class MyMatchesUpcomingFragment extends BaseFragment2 implements MatchesAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.rv)
    public RecyclerView mRv;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.fl_loading)
    public FrameLayout fl_loading;
    @BindView(R.id.cv_empty_btn)
    public CardView cv_empty_btn;
    public static String TAG = MyMatchesUpcomingFragment.class.getSimpleName();

    public MatchesAdapter adapter;
    public List<MatchBean> matches = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * Set by the scroll listener; true only while the list is in SCROLL_STATE_SETTLING, coasting
     * after a fling.
     */
    public boolean isScrollSettling;
    /**
     * Gates scheduling of the refresher; written by onVisibilityChanged and setUserVisible.
     */
    public boolean isUserVisible;

    // Redraws the visible rows unless the list is still settling after a fling
    public Runnable visibleItemsRefresher = new Runnable() {
        @Override
        public void run() {
            // A hidden fragment cancels the schedule, but this run still continues below and
            // redraws once.
            if (!isUserVisible) {
                ActivityTracker.cancel(MyMatchesUpcomingFragment.class);
            }
            if (adapter == null) return;
            int startIndex = layoutManager.findFirstVisibleItemPosition();
            int endIndex = layoutManager.findLastVisibleItemPosition();
            // Bails out while settling, when nothing is laid out (first position -1), or when the
            // layout shows more rows than the list holds, as right after matches is cleared.
            // Example: with 10 matches and rows 3 to 6 on screen, positions 3, 4, 5 and 6 are
            // notified.
            if (isScrollSettling || startIndex < 0 || endIndex > matches.size() - 1)
                return;
            for (int i = startIndex; i <= endIndex; i++) {
                adapter.notifyItemChanged(i);
            }
        }
    };

    private void updateEmptyView() {
        llEmpty.setVisibility(matches.size() == 0 ? View.VISIBLE : View.GONE);
        mRv.setVisibility(matches.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mymatches_upcoming;
    }

    @Override
    public void checkRefresh3() {
        super.checkRefresh3();
        // fl_loading and adapter are used right below, so loading waits until the views are bound
        // and the base class is ready.
        if (mRv == null || !isReadyToLoad()) return;

        fl_loading.setVisibility(View.VISIBLE);
        matches.clear();
        adapter.setMatches(matches);

        HttpHelper.getMyMatches(0, new ResponseObserver<UpcomingMatchBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
                if (fl_loading == null) return;
                fl_loading.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(UpcomingMatchBean upcomingMatchBean) {
                // Unlike the live list, a null match list still reaches updateEmptyView, so the
                // list cleared before the request shows the empty view.
                if (upcomingMatchBean == null || mRv == null)
                    return;

                if(upcomingMatchBean.getMatches()!=null) {
                    matches.clear();
                    matches.addAll(DreamTeamUtils.extractMatches(upcomingMatchBean, true));
                    adapter.setMatches(matches);
                }
                updateEmptyView();
            }
        });
    }

    @Override
    public void initViews() {
        adapter = new MatchesAdapter(getActivity(), matches, 1);
        layoutManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mRv.setAdapter(adapter);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isScrollSettling = (newState == RecyclerView.SCROLL_STATE_SETTLING);
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter.setOnItemClickListener(this);

        cv_empty_btn.setOnClickListener(this);
    }

    /**
     * Does nothing unless the visible flag is set; called from onVisibilityChanged and onStart.
     */
    public void scheduleVisibleRefresh() {
        if (isUserVisible) {
            ActivityTracker.schedule(MyMatchesUpcomingFragment.class, visibleItemsRefresher);
        }
    }

    public void cancelVisibleRefresh() {
        ActivityTracker.cancel(MyMatchesUpcomingFragment.class);
    }

    /**
     * Only records the flag; unlike onVisibilityChanged it neither schedules nor cancels the
     * refresher.
     */
    public void setUserVisible(boolean isVisibleToUser) {
        this.isUserVisible = isVisibleToUser;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // The flag is written before scheduling because scheduleVisibleRefresh reads it.
        isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            scheduleVisibleRefresh();
        } else {
            cancelVisibleRefresh();
        }
    }

    @Override
    public void onItemClick2(int position) {
        MatchBean match = matches.get(position);
        // getStartTime is compared in seconds. A match whose start is at or before now counts as
        // started, so it is not opened; an alert is shown and the list is reloaded. Example: start
        // 5000 and now 5000 s are equal, so the tap is blocked.
        if(match.getStartTime() <= System.currentTimeMillis()/1000) {
            SnackbarUtils.showShortAlert(getActivity(), getResources().getString(R.string.error_code_11));
            checkRefresh3();
            return;
        }
        Navigator.startContestsActivity(getActivity(), matches.get(position).getMatchId(), matches.get(position).getFormat(), matches.get(position).getStartTime(),
                matches.get(position).getTeams().getA().getShortName(), matches.get(position).getTeams().getB().getShortName(),
                matches.get(position).getTeams().getA().getUrl(), matches.get(position).getTeams().getB().getUrl(), MainActivity.getSelectedBall());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cv_empty_btn) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).switchToTab(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Coming back to the started state reschedules only when the base class is ready and the
        // visible flag is still set.
        if (isReadyToLoad())
            scheduleVisibleRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels whatever ActivityTracker holds for this class on every stop, whatever the
        // visible flag says.
        cancelVisibleRefresh();
    }
}
