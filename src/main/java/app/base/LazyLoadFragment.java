package app.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.activity.VisitorPlayerActivity;
import com.alrara.mydream11.bean.ContestBean;

/**
 * Base of the pager pages that load their data only once they are seen. After the views are set
 * up, the first load (checkRefresh3 / refreshData) runs as soon as the page is both prepared and
 * visible to the user; later loads are asked for by the page or its parent.
 */
public abstract class LazyLoadFragment extends BaseFragment {
    /**
     * True between onViewCreated and onDestroyView.
     */
    private boolean prepared;
    /**
     * Whether the first load has run for the current view.
     */
    private boolean loaded;

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public void initView() {
    }

    public void lazyInitView() {
    }

    public void setupViews() {
    }

    public void checkRefresh3() {
    }

    public void refreshData() {
    }

    /**
     * Reloads the page now; the name the contest pages use for the same request.
     */
    public void checkRefresh2() {
        checkRefresh3();
        refreshData();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isViewReady() {
        return prepared;
    }

    public boolean isVisibleToUser() {
        return getUserVisibleHint() && !isHidden();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        lazyInitView();
        setupViews();
        prepared = true;
        loaded = false;
        lazyLoadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoadIfVisible();
    }

    @Override
    public void onDestroyView() {
        prepared = false;
        super.onDestroyView();
    }

    private void lazyLoadIfVisible() {
        if (prepared && !loaded && isVisibleToUser()) {
            loaded = true;
            checkRefresh3();
            refreshData();
        }
    }

    /**
     * The id of the match shown by the host.
     */
    public long getContestId4() {
        return FragmentHost.matchId(getActivity());
    }

    public long getMatchId() {
        return FragmentHost.matchId(getActivity());
    }

    /**
     * Match start time in seconds.
     */
    public long getStartTime() {
        return FragmentHost.startTime(getActivity());
    }

    public String getLeftName() {
        return FragmentHost.leftName(getActivity());
    }

    /**
     * Starts the join check for the contest on the host.
     */
    public void showContest(ContestBean contestBean) {
        if (getActivity() instanceof ContestsActivity) {
            ((ContestsActivity) getActivity()).checkContestJoin(contestBean);
        } else if (getActivity() instanceof VisitorPlayerActivity) {
            ((VisitorPlayerActivity) getActivity()).checkContest(contestBean);
        }
    }
}
