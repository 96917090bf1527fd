/*
 * Shows upcoming matches in a list, with a swipeable invite banner and a scrolling marquee above
 * it, and reacts to row taps, banner taps and bus events. refreshMatches fetches the matches and,
 * outside VisitorPlayerActivity, then loads banners and marquee; their callbacks refill the shared
 * lists matches, inviteBanners and marqueeItems in place, and the adapters and pollTask read those
 * lists. pollTask is scheduled through ActivityTracker while the fragment is visible and cancelled
 * on stop or hide. Each run rebinds the visible rows, may advance the banner, and drops one match
 * banner whose start time has passed. Swipe-to-refresh is enabled only while the list and app bar
 * sit at the top.
 */
package com.alrara.mydream11.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.appbar.AppBarLayout;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.VisitorPlayerActivity;
import com.alrara.mydream11.adapter.InviteBannerAdapter;
import com.alrara.mydream11.adapter.MatchesAdapter;
import com.alrara.mydream11.bean.BannerInfo;
import com.alrara.mydream11.bean.BatchBonusList;
import com.alrara.mydream11.bean.BonusBean;
import com.alrara.mydream11.bean.InviteBannerBean;
import com.alrara.mydream11.bean.JsonListResult;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.MarqueeBean;
import com.alrara.mydream11.bean.MatchBean;
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.bean.UpcomingMatchBean;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.BallPositionChangeEvent;
import com.alrara.mydream11.event.GotoContestEvent;
import com.alrara.mydream11.event.InviteContestSuccess;
import com.alrara.mydream11.event.MainNewIntentEvent;
import com.alrara.mydream11.event.VisitorFragmentChangeEvent;
import com.alrara.mydream11.widget.MarqueeBanner;
import com.alrara.mydream11.widget.RefreshLayoutChildRecyclerView;
import com.alrara.mydream11.widget.SpeedSmoothLinearManager;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;
import app.base.BaseFragment2;
import app.dialog.BarBonusDialog;
import app.util2.ActivityTracker;
import app.util2.DensityUtil;
import app.util2.DreamTeamUtils;
import app.util2.Navigator;
import app.util2.SnackbarUtils;
import app.util2.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the refresh listener, the match row click listener and the banner click
 * listener, so both adapters call back into onItemClick2 and onBannerClick here.
 */
public class HomeFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener,
        MatchesAdapter.OnItemClickListener, InviteBannerAdapter.BannerClickListener {
    public static String TAG = HomeFragment.class.getSimpleName();

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.cl_container)
    public CoordinatorLayout cl_container;
    @BindView(R.id.cl_empty)
    public ConstraintLayout cl_empty;
    @BindView(R.id.cl_header)
    public ConstraintLayout cl_header;
    @BindView(R.id.iv_header_bg)
    public ImageView iv_header_bg;
    @BindView(R.id.ll_invite_points)
    public LinearLayout ll_invite_points;
    @BindView(R.id.rv_matches)
    public RecyclerView mRvMatches;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.rl_banner)
    public RelativeLayout rl_banner;
    @BindView(R.id.rv_invite)
    public RefreshLayoutChildRecyclerView rv_invite;
    @BindView(R.id.mb)
    public MarqueeBanner mb;

    /**
     * Read from the host activity's intent in initViews; it is 0 when the extra is absent.
     */
    public long matchIdFromIntent;

    public MatchesAdapter matchesAdapter;
    public LinearLayoutManager matchesLayoutManager;

    public InviteBannerAdapter inviteAdapter;
    public LinearLayoutManager inviteLayoutManager;
    public PagerSnapHelper inviteSnapHelper;

    /**
     * Backing list for matchesAdapter. It is cleared and refilled in place, not replaced, so
     * banner expiry and the click handlers read the same instance the adapter was built with.
     */
    public List<MatchBean> matches = new ArrayList<>();
    // 记录轮询时竖向滑动的状态
    public boolean matchesFlinging;
    public boolean pollingPaused;

    /**
     * Banner positions reported by the list or adapter can exceed this list's size, so every
     * lookup reduces them modulo its size first.
     */
    public List<InviteBannerBean> inviteBanners = new ArrayList<>();
    public List<MarqueeBean> marqueeItems = new ArrayList<>();
    /**
     * Raw adapter position of the snapped banner. It is set to 0 in setupInviteBanner, grows by
     * one on each auto-advance, and is reduced modulo the banner count only when a dot is picked.
     */
    public int bannerPosition;

    /**
     * Created on first use in showBonuses and reused after that.
     */
    public BarBonusDialog bonusDialog;

    /**
     * True while the banner list is not idle; pollTask does not auto-advance while it is set.
     */
    public boolean inviteDragging;

    /**
     * Selected tab taken from BallPositionChangeEvent. Only 0 loads matches; any other value hides
     * the match container.
     */
    public int ballPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews() {
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // initViews from failing; onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        matchIdFromIntent = getActivity().getIntent().getLongExtra("key_match_id", 0);
        // The visitor host hides both header areas and never builds inviteAdapter. It stays null,
        // so pollTask skips all banner work there.
        if (!(getActivity() instanceof VisitorPlayerActivity)) {
            setupInviteBanner();
            // marqueeItems is normally still empty here, so the marquee stays hidden until
            // loadMarquee fills it.
            mb.setVisibility(marqueeItems.size() == 0 ? View.GONE : View.VISIBLE);
        } else {
            rl_banner.setVisibility(View.GONE);
            mb.setVisibility(View.GONE);
        }
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // With no banner and no marquee there is nothing in the header to scroll past, so
                // refresh is always allowed.
                if (inviteBanners.size() == 0 && marqueeItems.size() == 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    LinearLayoutManager matchesLayoutManager = (LinearLayoutManager) mRvMatches.getLayoutManager();
                    int firstCompletelyVisibleItemPosition = matchesLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // verticalOffset is 0 when the app bar is fully expanded and negative as it
                    // collapses. Refresh is allowed only at 0 with either no list rows or the
                    // first row fully visible, and not while the banner is being swiped sideways,
                    // so a horizontal swipe is not taken as a pull.
                    if (verticalOffset >= 0 && (matchesLayoutManager.getChildCount() == 0 ||
                            matchesLayoutManager.getChildCount() > 0 && firstCompletelyVisibleItemPosition == 0)) {
                        mSwipeRefreshLayout.setEnabled(!rv_invite.isHorizontalScroll());
                    } else {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        });

        matchesAdapter = new MatchesAdapter(getActivity(), matches, 0);
        matchesLayoutManager = new LinearLayoutManager(getActivity());
        mRvMatches.setLayoutManager(matchesLayoutManager);
        ((SimpleItemAnimator) mRvMatches.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvMatches.setAdapter(matchesAdapter);
        matchesAdapter.setOnItemClickListener(this);

        mRvMatches.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only SETTLING counts as flinging, so a finger drag still lets pollTask rebind
                // rows.
                matchesFlinging = newState == RecyclerView.SCROLL_STATE_SETTLING;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is true when the list can still move up, meaning it is
                // not at its top.
                boolean scrollUp = recyclerView.canScrollVertically(-1);
                if (scrollUp) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else {
                    mSwipeRefreshLayout.setEnabled(true);
                }

                // This check runs after the one above and overrides it whenever a banner or
                // marquee exists. Then only a fully visible first row enables refresh, so a list
                // at the top with its first row partly hidden keeps refresh off.
                if (inviteBanners.size() == 0 && marqueeItems.size() == 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    LinearLayoutManager matchesLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstCompletelyVisibleItemPosition = matchesLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstCompletelyVisibleItemPosition == 0) {
                        mSwipeRefreshLayout.setEnabled(true);
                    } else {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        });
    }

    private void setupInviteBanner() {
        // Starts dot selection at the first banner each time the banner list is set up.
        bannerPosition = 0;
        inviteAdapter = new InviteBannerAdapter(getActivity(), inviteBanners);

        inviteLayoutManager = new SpeedSmoothLinearManager(getActivity(), RecyclerView.HORIZONTAL, false);
        ((SpeedSmoothLinearManager) inviteLayoutManager).setFastSpeed();
        rv_invite.setLayoutManager(inviteLayoutManager);
        ((SimpleItemAnimator) rv_invite.getItemAnimator()).setSupportsChangeAnimations(false);
        // Zero durations make setBanners and removals swap pages at once instead of animating
        // mid-swipe.
        rv_invite.getItemAnimator().setChangeDuration(0);
        rv_invite.getItemAnimator().setAddDuration(0);
        rv_invite.getItemAnimator().setMoveDuration(0);
        rv_invite.getItemAnimator().setRemoveDuration(0);
        rv_invite.setAdapter(inviteAdapter);

        // The snap helper makes each swipe settle on exactly one page; findSnapView then yields
        // the page used for the dots.
        inviteSnapHelper = new PagerSnapHelper();
        inviteSnapHelper.attachToRecyclerView(rv_invite);

        inviteAdapter.setListener(this);

        rv_invite.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Initial value; the branch below sets it again for IDLE and SETTLING, so it is
                // true for both dragging and settling.
                inviteDragging = newState != RecyclerView.SCROLL_STATE_IDLE;
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        inviteDragging = false;
                    } else {
                        inviteDragging = true;
                    }
                    try {
                        // findSnapView can return null when no page is laid out. The try block
                        // keeps that lookup from ending the listener, and the dots change only
                        // when the snapped page really differs.
                        if (bannerPosition != inviteLayoutManager.getPosition(HomeFragment.this.inviteSnapHelper.findSnapView(inviteLayoutManager))) {
                            bannerPosition = inviteLayoutManager.getPosition(HomeFragment.this.inviteSnapHelper.findSnapView(inviteLayoutManager));
                            // The raw position is passed on; showBannerPoint reduces it to a dot
                            // index.
                            showBannerPoint(bannerPosition);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Hidden until loadBanners supplies at least one banner.
        rl_banner.setVisibility(inviteBanners.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void loadMarquee() {
        // On success the marquee list is replaced in place. A null result or null data leaves the
        // previous items on screen.
        HttpHelper.getMarquee(new ResponseObserver<JsonListResult<MarqueeBean>>() {
            @Override
            public void onSuccess(JsonListResult<MarqueeBean> result) {
                if (result != null && result.getData() != null) {
                    marqueeItems.clear();
                    marqueeItems.addAll(result.getData());

                    // assignWinnerRanks runs on the refilled list before it reaches the marquee
                    // widget.
                    DreamTeamUtils.assignWinnerRanks(marqueeItems);

                    mb.setData(marqueeItems);
                    mb.setVisibility(marqueeItems.size() == 0 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void loadBanners() {
        // A non-null result always clears the list. If it has no activity data, the banner area
        // ends up hidden. A null result leaves the old banners.
        HttpHelper.getBanners(new ResponseObserver<BannerInfo>() {

            @Override
            public void onSuccess(BannerInfo result) {
                if (result != null) {
                    inviteBanners.clear();
                    if (result.getActivity() != null) {
                        inviteBanners.addAll(result.getActivity());

                        // Needs the current matches, which is why refreshMatches calls loadBanners
                        // only from its match callbacks, after matches has been refilled or after
                        // an error.
                        DreamTeamUtils.removeExpiredBanners(inviteBanners, matches);
                    }
                    inviteAdapter.setBanners(inviteBanners);
                    // The dots are rebuilt because the banner count may have changed.
                    renderBannerPoints();
                    rl_banner.setVisibility(inviteBanners.size() == 0 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds one dot per banner. With a 6dp dot and 3dp margins on each side, each dot takes 12dp
     * across. With bannerPosition 4 and 3 banners, dot 4 % 3 = 1 is selected. The modulo runs only
     * inside the loop, so an empty list never divides by zero.
     */
    private void renderBannerPoints() {
        ll_invite_points.removeAllViews();
        int dotWidth = DensityUtil.dp2px(getActivity(), 6);
        for (int idx = 0; idx < inviteBanners.size(); idx ++) {
            View dot = new View(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotWidth, dotWidth);
            lp.setMargins(dotWidth / 2, dotWidth / 2, dotWidth / 2, dotWidth / 2);
            ll_invite_points.addView(dot, lp);
            dot.setBackgroundResource(bannerPosition % inviteBanners.size() == idx ?
                    R.drawable.shape_banner_point_selected : R.drawable.shape_banner_point_normal);
        }
    }

    /**
     * Only recolours existing dots. Example: position 7 with 3 banners selects dot 1. A position
     * with no matching dot, such as before the dots are rebuilt, changes nothing.
     */
    private void showBannerPoint(int bannerPosition) {
        if (inviteBanners.size() > 0) {
            bannerPosition = bannerPosition % inviteBanners.size();
        }
        if (bannerPosition >= 0 && bannerPosition < ll_invite_points.getChildCount()) {
            for (int idx = 0; idx < ll_invite_points.getChildCount(); idx++) {
                ll_invite_points.getChildAt(idx)
                        .setBackgroundResource(bannerPosition == idx ?
                                R.drawable.shape_banner_point_selected : R.drawable.shape_banner_point_normal);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Polling follows the start/stop lifecycle here and also follows visibility through
        // onVisibilityChanged.
        startPolling();
    }

    @Override
    public void onStop() {
        super.onStop();

        stopPolling();
    }

    /**
     * Schedules only while visible. The class passed as the key must match the one stopPolling
     * cancels, so the visitor host uses VisitorReadyJoinFragment for both.
     */
    public void startPolling() {
        if (isFragmentVisible()) {
            if (getActivity() instanceof VisitorPlayerActivity) {
                ActivityTracker.schedule(VisitorReadyJoinFragment.class, pollTask);
                mb.startAutoScroll();
            } else {
                ActivityTracker.schedule(HomeFragment.class, pollTask);
                mb.startAutoScroll();
            }
        }
    }

    /**
     * Has no visibility check, so it cancels under the same key startPolling used whatever the
     * fragment's state, and stops the marquee scrolling.
     */
    public void stopPolling() {
        if (getActivity() instanceof VisitorPlayerActivity) {
            ActivityTracker.cancel(VisitorReadyJoinFragment.class);
            mb.stopAutoScroll();
        } else {
            ActivityTracker.cancel(HomeFragment.class);
            mb.stopAutoScroll();
        }
    }

    /**
     * Work done on each scheduled tick: rebinds the match rows on screen, then either
     * auto-advances the banner or rebinds visible match banners and removes one that has started.
     */
    public Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            try {
                // A hidden fragment cancels further scheduling; the rest of this run still
                // executes.
                if (!isFragmentVisible()) {
                    stopPolling();
                }
                if (matchesAdapter != null) {

                    // Despite the variable names these are the partly visible positions, so every
                    // row at least partly on screen is rebound on each tick.
                    int firstCompletelyVisibleItemPosition = matchesLayoutManager.findFirstVisibleItemPosition();
                    int lastCompletelyVisibleItemPosition = matchesLayoutManager.findLastVisibleItemPosition();

                    // -1 means no rows are laid out. The upper bound guards against a layout that
                    // is stale after the list shrank. Rows are not rebound during a fling.
                    if (!matchesFlinging && firstCompletelyVisibleItemPosition >= 0 && lastCompletelyVisibleItemPosition < matches.size()) {
                        while (firstCompletelyVisibleItemPosition <= lastCompletelyVisibleItemPosition) {
                            matchesAdapter.notifyItemChanged(firstCompletelyVisibleItemPosition);
                            firstCompletelyVisibleItemPosition++;
                        }
                    }
                }

                if (inviteAdapter != null) {
                    // Advances only when the user is not touching the banner, there are at least
                    // two banners, and the current epoch second is divisible by 5: second 120
                    // advances, second 121 does not. The pre-increment keeps bannerPosition on the
                    // raw position the snap listener compares against.
                    if (!inviteDragging && System.currentTimeMillis() / 1000 % 5 == 0 &&
                            inviteBanners.size() > 1) {
                        rv_invite.smoothScrollToPosition(++bannerPosition);
                    } else {
                        if (inviteBanners.size() > 0) {
                            int firstCompletelyVisibleItemPosition = inviteLayoutManager.findFirstVisibleItemPosition();
                            int lastCompletelyVisibleItemPosition = inviteLayoutManager.findLastVisibleItemPosition();

                            if (firstCompletelyVisibleItemPosition >= 0 && lastCompletelyVisibleItemPosition < inviteBanners.size()) {
                                boolean hasExpired = false;
                                int expiredPosition = 0;
                                while (firstCompletelyVisibleItemPosition <= lastCompletelyVisibleItemPosition) {
                                    // Reduces the adapter position to a list index. Example:
                                    // position 5 with 3 banners is index 2.
                                    int realPosition = firstCompletelyVisibleItemPosition % inviteBanners.size();
                                    // Only type 1 banners are checked. One whose start time in
                                    // seconds is already past, such as start 1000 at now 1001, is
                                    // marked and the scan stops. A type 1 banner not yet started
                                    // is rebound so its content can redraw.
                                    if (inviteBanners.get(realPosition).getType() == 1) {
                                        if (inviteBanners.get(realPosition).getStartTime() < System.currentTimeMillis() / 1000) {
                                            hasExpired = true;
                                            expiredPosition = realPosition;
                                            break;
                                        } else {
                                            inviteAdapter.notifyItemChanged(firstCompletelyVisibleItemPosition);
                                        }
                                    }
                                    firstCompletelyVisibleItemPosition++;
                                }
                                if (hasExpired) {
                                    // Removes at most one banner per tick; any other started
                                    // banners go on later ticks. The adapter, dots and visibility
                                    // are then refreshed the same way loadBanners does it.
                                    inviteBanners.remove(expiredPosition);
                                    inviteAdapter.setBanners(inviteBanners);
                                    renderBannerPoints();
                                    rl_banner.setVisibility(inviteBanners.size() == 0 ? View.GONE : View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An exception during a tick is printed and that tick ends.
                e.printStackTrace();
            }
        }
    };

    /**
     * Can be called from bus events as well as from a pull, so it shows the spinner itself when it
     * is not already running.
     */
    @Override
    public void refreshMatches() {
        super.refreshMatches();
        // Views are not bound yet, so there is nothing to refresh.
        if (mSwipeRefreshLayout == null) return;
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            // 手动地触发SwipeRefreshLayout的刷新
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // Only tab 0 fetches matches. Other tabs hide the container and stop the spinner at once.
        if (ballPosition == 0) {
            cl_container.setVisibility(View.VISIBLE);
            HttpHelper.getUpcomingMatches(new ResponseObserver<UpcomingMatchBean>() {
                @Override
                public void onSuccess(UpcomingMatchBean matchBean) {
                    // A null response leaves the old list in place, and banners and marquee are
                    // not reloaded in that case.
                    if (matchBean != null && matchBean.getMatches() != null) {
                        matches.clear();
                        matches.addAll(matchBean.getMatches());
                        matchesAdapter.setMatches(matches);

                        // The empty view appears only when the server returns zero matches.
                        cl_empty.setVisibility(matches.size() == 0 ? View.VISIBLE : View.GONE);

                        // Puts the app bar and the list back at the top so a new list starts at
                        // its first row.
                        resetMatchesScroll();

                        // Banners load after matches so removeExpiredBanners sees the fresh list.
                        if (!(getActivity() instanceof VisitorPlayerActivity)) {
                            loadBanners();
                            loadMarquee();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);

                    // The spinner is stopped here and in onComplete, so it also stops when the
                    // request fails.
                    if (mSwipeRefreshLayout != null)
                        mSwipeRefreshLayout.setRefreshing(false);

                    // Banners and marquee are still loaded after an error, using whatever matches
                    // already holds.
                    if (!(getActivity() instanceof VisitorPlayerActivity)) {
                        loadBanners();
                        loadMarquee();
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();

                    if (mSwipeRefreshLayout != null)
                        mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            cl_container.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // Sign-in status is refreshed on every call when hosted in MainActivity, whatever the tab.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).refreshSignInStatus();
        }
    }

    /**
     * MAIN thread mode keeps the view work inside refreshMatches on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainNewIntentEvent(MainNewIntentEvent event) {
        refreshMatches();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteContestSuccess(InviteContestSuccess success) {
        if (!(getActivity() instanceof VisitorPlayerActivity)) {
            // Acts only for type 0 with a positive match id. It opens the first row with that id
            // as if tapped, posting the tap to the list's queue so it runs after the current event
            // dispatch. The return stops the search after the first hit.
            if (success.match > 0 && success.type == 0) {
                for (int idx = 0; idx < matches.size(); idx++) {
                    if (matches.get(idx) != null && matches.get(idx).getMatchId() == success.match) {
                        final int finalPosition = idx;
                        mRvMatches.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onItemClick2(finalPosition);
                            }
                        }, 0);
                        return;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIGotoContestEvent(GotoContestEvent event) {
        if (!(getActivity() instanceof VisitorPlayerActivity)) {
            if (event.type == 0) {
                // Picks the match with the highest prize. A strict comparison keeps the earliest
                // of equal prizes: prizes 50, 80, 80 give position 1. With no positive prize the
                // choice stays at 0.
                double maxPrize = 0;
                int position = 0;

                for (int i = 0; i < matches.size(); i++) {
                    if (matches.get(i) != null && matches.get(i).getPrize() > maxPrize) {
                        maxPrize = matches.get(i).getPrize();
                        position = i;
                    }
                }
                onItemClick2(position);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeBallTypeEvent(BallPositionChangeEvent event) {
        // The same tab is ignored, so repeated events do not trigger extra requests.
        if (ballPosition != event.position) {
            ballPosition = event.position;
            refreshMatches();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Setting the behavior's offset to 0 fully expands the app bar before the list scrolls to its
     * first row. Nothing happens when the app bar is not bound.
     */
    private void resetMatchesScroll() {
        if (appBarLayout != null) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = lp.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior)behavior;
                int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                if (topAndBottomOffset != 0) {
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                }
            }
            mRvMatches.scrollToPosition(0);
        }
    }


    @Override
    public void onRefresh() {
        refreshMatches();
        Log.e(TAG, "mSwipeRefreshLayout onRefresh()");
    }

    @Override
    public void onItemClick2(int position) {
        try {
            UserApiCalls.sendAppStepsForNewUser(Dot.HOME_MATCH_CLICK.getValue(), String.valueOf(matches.get(position).getMatchId()), new ResponseObserver(false));
            if (matches.get(position).isOpen()) {
                if (matches.get(position).getStartTime() <= System.currentTimeMillis() / 1000) {
                    SnackbarUtils.showShortAlert(getActivity(), getResources().getString(R.string.error_code_11));
                    refreshMatches();
                } else {
                    if (getActivity() instanceof VisitorPlayerActivity) {
                        ((VisitorPlayerActivity)getActivity()).setContestId(matches.get(position).getMatchId());
                        // The event is built fully before the team request, and the callback posts
                        // this same instance.
                        VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 1);
                        event.data = new VisitorFragmentChangeEvent.Bean();
                        event.data.startTime = matches.get(position).getStartTime();
                        event.data.matchId = matches.get(position).getMatchId();
                        event.data.matchName = matches.get(position).getFormat();
                        event.data.leftName = matches.get(position).getTeams().getA().getShortName();
                        event.data.rightName = matches.get(position).getTeams().getB().getShortName();
                        event.data.leftImg = matches.get(position).getTeams().getA().getUrl();
                        event.data.rightImg = matches.get(position).getTeams().getB().getUrl();

                        // Switches the event's position to 3 only when the user already has at
                        // least one team for this match; the post happens inside onSuccess.
                        HttpHelper.getUserTeams(matches.get(position).getMatchId(), 0, UserSession.getUserId(), new ResponseObserver<TeamList>() {
                            @Override
                            public void onSuccess(TeamList result) {
                                if (result != null && result.getTeams() != null && result.getTeams().size() > 0) {
                                    event.position = 3;
                                }
                                EventBus.getDefault().post(event);
                            }
                        });
                    } else {
                        Navigator.startContestsActivity(getActivity(),
                                matches.get(position).getMatchId(),
                                matches.get(position).getFormat(),
                                matches.get(position).getStartTime(),
                                matches.get(position).getTeams().getA().getShortName(),
                                matches.get(position).getTeams().getB().getShortName(),
                                matches.get(position).getTeams().getA().getUrl(),
                                matches.get(position).getTeams().getB().getUrl(),
                                MainActivity.getSelectedBall());
                    }
                }
            } else {
                SnackbarUtils.showShortAlert(getActivity(), getString(R.string.warn_match_not_open));
            }
        } catch (Exception e) {
            // Any exception here, such as a position outside the list or missing team data, is
            // printed and the tap is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void onBannerClick(int position) {
        // Reduces the raw position to a list index before dispatching on the banner type. Types or
        // jump types not listed below do nothing.
        position %= inviteBanners.size();
        if (position >= 0 && position < inviteBanners.size()) {
            switch (inviteBanners.get(position).getType()) {
                case 1: {
                    int idx = 0;
                    // Opens the first match row with the banner's match id; if none matches, the
                    // tap does nothing.
                    for (idx = 0; idx < matches.size(); idx++) {
                        if (matches.get(idx).getMatchId() == inviteBanners.get(position).getMatchId()) {
                            onItemClick2(idx);
                            break;
                        }
                    }
                    break;
                }
                case 2:
                    Navigator.startWebViewActivity(getActivity(),
                            inviteBanners.get(position).getActivityTitle(),
                            inviteBanners.get(position).getActivityUrl());
                    break;
                case 0:
                    switch (inviteBanners.get(position).getJumpType()) {
                        case 1:
                            Navigator.startMyReferralsActivity(getActivity(), null);
                            break;
                        case 2:
                            Navigator.startInviteCodeActivity(getActivity(), null);
                            break;
                        case 3:
                            Navigator.startNotifyActivity(getActivity());
                            break;
                        case 4:
                            Navigator.startMyPersonalInfoActivity(getActivity(), UserSession.getUserId());
                            break;
                        case 5:
                            Navigator.startMyBalanceActivity(getActivity());
                            break;
                        case 6:
                            // The banner's activity resource string is passed as the coupon codes.
                            handleCouponCode(inviteBanners.get(position).getActivityRes());
                            break;
                        case 7:
                            Navigator.startMyInfoSettingActivity(getActivity());
                            break;
                        case 8:
                            // The tab switch happens only when the host is MainActivity.
                            if (getActivity() instanceof MainActivity) {
                                ((MainActivity)getActivity()).switchToTab(3);
                            }
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * An empty string opens the rewards screen instead. Otherwise the string is split on a literal
     * pipe, escaped because the split argument is a regular expression, so "A|B" becomes two codes
     * applied in one batch.
     */
    private void handleCouponCode(String activityRes) {
        if (!TextUtils.isEmpty(activityRes)) {
            ApiRequests2.batchApplyCode(activityRes.split("\\|"), new ResponseObserver<JsonResult<BatchBonusList>>() {
                @Override
                public void onSuccess(JsonResult<BatchBonusList> result) {
                    if (result != null && result.getData() != null) {
                        if (result.getData().getItemList() != null && result.getData().getItemList().size() > 0) {
                            // Sorts ascending by getProp1 before the dialog, so the entry with the
                            // lowest value becomes the first one, which showBonuses uses to pick
                            // the confirm target.
                            Collections.sort(result.getData().getItemList(), new Comparator<BonusBean>() {
                                @Override
                                public int compare(BonusBean o1, BonusBean o2) {
                                    return Double.compare(o1.getProp1(), o2.getProp1());
                                }
                            });
                            showBonuses(result.getData().getItemList());
                        } else if (result.getData().getErrorResultList() != null && result.getData().getErrorResultList().size() > 0) {
                            // Any code other than the three handled below gets the generic
                            // invalid-code message.
                            long errorCode = result.getData().getErrorResultList().get(0).getErrorCode();
                            if (errorCode == 61005) { // 券码不存在
                                SnackbarUtils.showShortAlert(getActivity(), getString(R.string.coupons_error_code_not_exist));
                            } else if (errorCode == 61007) { // 券码过期
                                SnackbarUtils.showShortAlert(getActivity(), getString(R.string.coupons_error_code_expired));
                            } else if (errorCode == 61006) { // 券码已使用
                                SnackbarUtils.showShortAlert(getActivity(), getString(R.string.coupons_error_code_used));
                            } else {
                                SnackbarUtils.showShortAlert(getActivity(), getString(R.string.coupons_error_code_invalid));
                            }
                        }
                    }
                }
            });
        } else {
            Navigator.startRewardsAndOffersActivity(getActivity());
        }
    }

    /**
     * Reuses one dialog. The listener is replaced on each call so confirm acts on the latest list:
     * a first bonus of type 3 opens the balance screen for its id, and anything else opens the
     * rewards screen.
     */
    public void showBonuses(final List<BonusBean> bonuses) {
        if (bonuses != null && bonuses.size() > 0) {
            if (bonusDialog == null) {
                bonusDialog = new BarBonusDialog(getActivity());
            }
            bonusDialog.setListener(new BarBonusDialog.OnBarBonusListener() {
                @Override
                public void onConfirm() {
                    if (bonuses.get(0).getType() == 3) {
                        Navigator.startMyBalanceActivityForBonus(getActivity(), bonuses.get(0).getId());
                    } else {
                        Navigator.startRewardsAndOffersActivity(getActivity());
                    }
                }
            });
            bonusDialog.showBonuses(bonuses);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (isVisible) {
            startPolling();
        } else {
            stopPolling();
        }
    }
}
