package app.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the pages that reload while they are in front: the main tabs, their pager pages and
 * the pages inside the contest and quiz screens.
 * <p>
 * The pages name their hooks differently. The view setup hook is any of initView, initViews and
 * initData. The load hook is any of checkRefresh, checkRefresh3, checkRefresh4, refresh,
 * refreshData, refreshMatches, loadData, lazyLoad, onVisible and onFragmentVisible: calling any
 * one of these names runs every other one once, so a page's own load runs whichever name its
 * parent or host calls. The loads run when the view is first created while visible, each time
 * the page becomes visible again, and on request. onVisibilityChanged/onVisibleChanged report
 * every change of visibility once the view exists.
 */
public abstract class BaseFragment2 extends BaseFragment {
    private static final int CHECK_REFRESH = 0;
    private static final int CHECK_REFRESH3 = 1;
    private static final int CHECK_REFRESH4 = 2;
    private static final int REFRESH = 3;
    private static final int REFRESH_DATA = 4;
    private static final int REFRESH_MATCHES = 5;
    private static final int LOAD_DATA = 6;
    private static final int LAZY_LOAD = 7;
    private static final int ON_VISIBLE = 8;
    private static final int ON_FRAGMENT_VISIBLE = 9;
    private static final int NONE = -1;

    public Handler handler = new Handler();
    /**
     * Set by a page to skip its reload on the next onStart.
     */
    public boolean skipRefreshOnStart;
    public boolean skipRefresh;
    public boolean skipNextRefresh;

    /**
     * True between onViewCreated and onDestroyView.
     */
    private boolean viewReady;
    /**
     * The visibility last reported through onVisibilityChanged.
     */
    private boolean visibleReported;
    /**
     * Set once the fragment has been stopped, so a later onStart is a return to the page.
     */
    private boolean stopped;
    private boolean dispatching;

    private final Runnable scheduledRefresh = new Runnable() {
        @Override
        public void run() {
            dispatchRefresh(NONE);
        }
    };

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        viewReady = true;
        visibleReported = false;
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        handler.removeCallbacks(scheduledRefresh);
        super.onDestroyView();
    }

    /**
     * Reports a change of visibility, and loads the page when it has become visible.
     */
    private void updateVisibility() {
        if (!viewReady) {
            return;
        }
        boolean visible = isFragmentVisible();
        if (visible == visibleReported) {
            return;
        }
        visibleReported = visible;
        onVisibilityChanged(visible);
        onVisibleChanged(visible);
        if (visible) {
            dispatchRefresh(NONE);
        }
    }

    /**
     * Runs every load hook except the one named by skip, whose caller is already running it.
     * Hooks called again while this runs (a hook's super call) do nothing.
     */
    private void dispatchRefresh(int skip) {
        if (dispatching) {
            return;
        }
        dispatching = true;
        try {
            for (int hook = CHECK_REFRESH; hook <= ON_FRAGMENT_VISIBLE; hook++) {
                if (hook == skip) {
                    continue;
                }
                switch (hook) {
                    case CHECK_REFRESH:
                        checkRefresh();
                        break;
                    case CHECK_REFRESH3:
                        checkRefresh3();
                        break;
                    case CHECK_REFRESH4:
                        checkRefresh4();
                        break;
                    case REFRESH:
                        refresh();
                        break;
                    case REFRESH_DATA:
                        refreshData();
                        break;
                    case REFRESH_MATCHES:
                        refreshMatches();
                        break;
                    case LOAD_DATA:
                        loadData();
                        break;
                    case LAZY_LOAD:
                        lazyLoad();
                        break;
                    case ON_VISIBLE:
                        onVisible();
                        break;
                    default:
                        onFragmentVisible();
                        break;
                }
            }
        } finally {
            dispatching = false;
        }
    }

    public void checkRefresh() {
        dispatchRefresh(CHECK_REFRESH);
    }

    public void checkRefresh3() {
        dispatchRefresh(CHECK_REFRESH3);
    }

    public void checkRefresh4() {
        dispatchRefresh(CHECK_REFRESH4);
    }

    public void refresh() {
        dispatchRefresh(REFRESH);
    }

    public void refreshData() {
        dispatchRefresh(REFRESH_DATA);
    }

    public void refreshMatches() {
        dispatchRefresh(REFRESH_MATCHES);
    }

    public void loadData() {
        dispatchRefresh(LOAD_DATA);
    }

    public void lazyLoad() {
        dispatchRefresh(LAZY_LOAD);
    }

    public void onVisible() {
        dispatchRefresh(ON_VISIBLE);
    }

    public void onFragmentVisible() {
        dispatchRefresh(ON_FRAGMENT_VISIBLE);
    }

    public void onVisibilityChanged(boolean isVisibleToUser) {
    }

    public void onVisibleChanged(boolean isVisibleToUser) {
    }

    /**
     * True schedules a reload on the main thread, false cancels a scheduled one.
     */
    public void scheduleRefresh(boolean schedule) {
        handler.removeCallbacks(scheduledRefresh);
        if (schedule) {
            handler.post(scheduledRefresh);
        }
    }

    /**
     * The view exists and the page is the one in front of the user.
     */
    public boolean isFragmentVisible() {
        return viewReady && isAdded() && getUserVisibleHint() && !isHidden();
    }

    public boolean isReadyToLoad() {
        return isFragmentVisible();
    }

    /**
     * A reload on start is for a return to the page: the first start follows the load that the
     * view creation already made.
     */
    public boolean canRefresh() {
        return stopped && isFragmentVisible();
    }

    public boolean isReadyToRefresh() {
        return canRefresh();
    }

    public boolean shouldRefresh() {
        return canRefresh();
    }
}
