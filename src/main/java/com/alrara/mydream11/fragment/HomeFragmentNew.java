/*
 * Runs the home screen: a list of upcoming matches under a sport tab bar, plus a banner strip that
 * combines invite banners with a leaderboard marquee. loadData drives loading. It first syncs
 * ballType with MainActivity's selected ball, and for type 0 it fetches upcoming matches; that
 * request's success or error callback then fetches banners and marquees, unless the host is
 * VisitorPlayerActivity. A timer task, started on visibility or onStart and stopped on hide or
 * onStop, redraws the visible rows unless a fling is settling. Match taps, banner clicks and
 * EventBus events all lead into onItemClick2, which opens contests or, in the visitor host, posts
 * a fragment change event.
 */
package com.alrara.mydream11.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.VisitorPlayerActivity;
import com.alrara.mydream11.adapter.InviteBannerAdapter;
import com.alrara.mydream11.adapter.MatchesAdapter;
import com.alrara.mydream11.bean.BannerInfo;
import com.alrara.mydream11.bean.BatchBonusList;
import com.alrara.mydream11.bean.BonusBean;
import com.alrara.mydream11.bean.ErrorResult;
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
import com.alrara.mydream11.widget.banner.CricBanner;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;
import app.base.BaseFragment2;
import app.dialog.BarBonusDialog;
import app.util2.ActivityTracker;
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

public class HomeFragmentNew extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, MatchesAdapter.OnItemClickListener, CricBanner.BannerListener {

    /**
     * Used as the log tag when a pull-to-refresh fires.
     */
    public static String TAG = HomeFragmentNew.class.getSimpleName();

    /**
     * Writes ballType on the given instance and returns the value written; nothing is reloaded
     * here.
     */
    public static int setBallType(HomeFragmentNew homeFragmentNew, int ballType) {
        homeFragmentNew.ballType = ballType;
        return ballType;
    }

    /**
     * Goes through updateMatchBackground, which calls loadData before it swaps the backdrop image.
     */
    public static void updateBackground(HomeFragmentNew homeFragmentNew, int ballType) {
        homeFragmentNew.updateMatchBackground(ballType);
    }

    /**
     * Sets the flag that matchesRefreshTask reads to skip its row redraws; returns the value it
     * stored.
     */
    public static boolean setScrolling(HomeFragmentNew homeFragmentNew, boolean scrolling) {
        homeFragmentNew.scrolling = scrolling;
        return scrolling;
    }

    public static boolean isScrolling(HomeFragmentNew homeFragmentNew) {
        return homeFragmentNew.scrolling;
    }

    /**
     * Returns the fragment's own list object, so changes made through it are seen by the banner
     * visibility checks.
     */
    public static List getInviteBanners(HomeFragmentNew homeFragmentNew) {
        return homeFragmentNew.inviteBanners;
    }

    /**
     * Starts an asynchronous banner fetch; its results land later in the success callback.
     */
    public static void triggerLoadBanners(HomeFragmentNew homeFragmentNew) {
        homeFragmentNew.loadBanners();
    }

    /**
     * Starts an asynchronous marquee fetch; the strip updates only when the reply arrives.
     */
    public static void triggerLoadMarquees(HomeFragmentNew homeFragmentNew) {
        homeFragmentNew.loadMarquees();
    }

    /**
     * Reports the BaseFragment2 visibility flag; matchesRefreshTask calls stopTasks when this is
     * false.
     */
    public static boolean isReady(HomeFragmentNew homeFragmentNew) {
        return homeFragmentNew.isFragmentVisible();
    }

    /**
     * Null until initView has built the list.
     */
    public static LinearLayoutManager getMatchesLayoutManager(HomeFragmentNew homeFragmentNew) {
        return homeFragmentNew.matchesLayoutManager;
    }

    public static List getMarquees(HomeFragmentNew homeFragmentNew) {
        return homeFragmentNew.marquees;
    }

    public static int getBallType(HomeFragmentNew homeFragmentNew) {
        return homeFragmentNew.ballType;
    }

    public static List getMatches(HomeFragmentNew homeFragmentNew) {
        return homeFragmentNew.matches;
    }

    public static MatchesAdapter getMatchesAdapter(HomeFragmentNew homeFragmentNew) {
        return homeFragmentNew.matchesAdapter;
    }

    /**
     * Expands the app bar fully and scrolls the match list back to its first row.
     */
    public static void triggerResetAppBar(HomeFragmentNew homeFragmentNew) {
        homeFragmentNew.resetAppBarScroll();
    }

    public static void applyUnselectedStyle(HomeFragmentNew homeFragmentNew, TabLayout.Tab tab) {
        homeFragmentNew.setTabUnselectedStyle(tab);
    }

    public static void applySelectedStyle(HomeFragmentNew homeFragmentNew, TabLayout.Tab tab) {
        homeFragmentNew.setTabSelectedStyle(tab);
    }

    public PagerSnapHelper snapHelper;
    @BindView(R.id.iv_header_bg)
    public ImageView iv_header_bg;
    @BindView(R.id.iv_match_bg)
    public ImageView iv_match_bg;
    @BindView(R.id.cl_container)
    public CoordinatorLayout cl_container;
    @BindView(R.id.tl_ball)
    public TabLayout tl_ball;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;

    /**
     * Tab styling picks icons by comparing a tab's text against these four labels, so they must
     * equal the text passed to createTabView.
     */
    @BindString(R.string.basketbal)
    public String textBasketball;
    @BindString(R.string.cricket)
    public String textCricket;
    @BindString(R.string.football)
    public String textFootball;
    @BindString(R.string.volleyBall)
    public String textVolleyball;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.cl_empty)
    public ConstraintLayout cl_empty;
    /**
     * Position of the selected sport tab; in loadData only 0 leads to a match fetch.
     */
    public int ballType;
    @BindView(R.id.cricBanner)
    public CricBanner cricBanner;

    @BindView(R.id.rv_matches)
    public RecyclerView mRvMatches;

    /**
     * The refresh task reads this manager to learn which rows are on screen.
     */
    public LinearLayoutManager matchesLayoutManager;
    public LinearLayoutManager bannerLayoutManager;

    /**
     * Set back to 0 each time setupBanner runs.
     */
    public int bannerIndex;

    /**
     * True only while the list is settling after a fling; dragging leaves it false.
     */
    public boolean scrolling;

    public boolean loading;

    public boolean dataLoaded;

    /**
     * Created on first use in showBonusDialog and reused for later redemptions.
     */
    public BarBonusDialog bonusDialog;

    public MatchesAdapter matchesAdapter;

    /**
     * The adapter gets this same list in initView, and loads refill it with clear and addAll, so
     * the list object never changes.
     */
    public List<MatchBean> matches = new ArrayList<>();
    /**
     * Together with marquees, its size decides whether the banner strip is shown.
     */
    public List<InviteBannerBean> inviteBanners = new ArrayList<>();
    public List<MarqueeBean> marquees = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    /**
     * Read from the host intent's "key_match_id" extra in initView; 0 when the extra is absent.
     */
    public long matchId;

    public InviteBannerAdapter inviteBannerAdapter;

    @Override
    public void loadData() {
        super.loadData();
        // Views are not bound yet, so there is nothing to show or refresh.
        if (mSwipeRefreshLayout == null) return;
        // Shows the spinner for loads that do not come from a pull gesture; during a pull it is
        // already running.
        if (null != mSwipeRefreshLayout && !mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(true);
        if (ballType != MainActivity.getSelectedBall()) {
            ballType = MainActivity.getSelectedBall();
            tl_ball.getTabAt(ballType).select();
            return;
        } else {
            // Type 0 leaves the spinner to the request callbacks; other types have nothing to
            // fetch, so the spinner stops at once.
            if (ballType == 0) {
                loadUpcomingMatches();
            } else if (ballType == 1) {
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        // Lets the host update its sign-in display alongside each reload.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshSignInStatus();
        }
    }

    /**
     * Has no null check, so it may only run while the views are bound.
     */
    private void hideSwipeRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Called after every successful match load, so new data is always shown from the top with the
     * header expanded.
     */
    private void resetAppBarScroll() {
        if (appBarLayout == null) return;
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        // Only the standard AppBarLayout.Behavior exposes its offset; with any other behavior the
        // header is left alone, but the list is still scrolled to the top.
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
            if (topAndBottomOffset != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
        mRvMatches.scrollToPosition(0);
    }

    /**
     * Stops the spinner; like hideSwipeRefresh, it relies on the view being bound.
     */
    private void hideRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Both lists are empty when this runs during initView, so the strip starts hidden and the load
     * callbacks reveal it.
     */
    private void setupBanner() {
        bannerIndex = 0;
        cricBanner.setOnBannerClick(this);
        cricBanner.setVisibility(inviteBanners.size() + marquees.size() > 0 ? View.VISIBLE : View.GONE);
    }

   /**
    * Reloads before swapping the image; a ballType other than 0, 1 or 2 keeps whatever backdrop
    * was shown before.
    */
   private void updateMatchBackground(int ballType) {
        loadData();
        switch (ballType) {
            case 0:
                iv_match_bg.setImageResource(R.mipmap.bg_cric_match);
                break;
            case 1:
                iv_match_bg.setImageResource(R.mipmap.bg_football_match);
                break;
            case 2:
                iv_match_bg.setImageResource(R.mipmap.bg_basketball_match);
                break;
        }
    }

    /**
     * Fetches upcoming matches. Banners and marquees are requested only after this reply, on
     * success or error, so expired banners can be filtered against the current matches.
     */
    private void loadUpcomingMatches() {
        HttpHelper.getUpcomingMatches(new ResponseObserver<UpcomingMatchBean>() {
            @Override
            public void onSuccess(UpcomingMatchBean upcomingMatchBean) {
                // A null reply leaves the list, the empty view and the banners unchanged;
                // onComplete is left to clear the spinner.
                if (upcomingMatchBean == null || upcomingMatchBean.getMatches() == null)
                    return;
                matches.clear();
                matches.addAll(upcomingMatchBean.getMatches());
                matchesAdapter.setMatches(matches);
                // The empty placeholder shows only when the server returned zero matches.
                cl_empty.setVisibility(matches.size() == 0 ? View.VISIBLE : View.GONE);
                resetAppBarScroll();
                if (!(getActivity() instanceof VisitorPlayerActivity)) {
                    loadBanners();
                    loadMarquees();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Guarded because the field may already be null when a late callback arrives.
                if (null != mSwipeRefreshLayout)
                    mSwipeRefreshLayout.setRefreshing(false);
                // Banners still load after a failure; they are filtered against whatever the
                // matches list holds from before.
                if (!(getActivity() instanceof VisitorPlayerActivity)) {
                    loadBanners();
                    loadMarquees();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (null != mSwipeRefreshLayout)
                    mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * On a non-null reply, replaces the marquee list, ranks it with DreamTeamUtils, then pushes it
     * to the banner. No onError is overridden here, so failures leave the old marquees in place.
     */
    private void loadMarquees() {
        HttpHelper.getMarquee(new ResponseObserver<JsonListResult<MarqueeBean>>() {
            @Override
            public void onSuccess(JsonListResult<MarqueeBean> jsonResult) {
                if (jsonResult != null && jsonResult.getData() != null) {
                    marquees.clear();
                    marquees.addAll(jsonResult.getData());
                    DreamTeamUtils.assignWinnerRanks(marquees);
                    if (cricBanner != null) {
                        // An empty reply does not call setLeaderBoardData, so the banner keeps its
                        // previous leaderboard content, but visibility is still recomputed from
                        // the two list sizes.
                        if (marquees.size() > 0) {
                            cricBanner.setLeaderBoardData(marquees);
                        }
                        cricBanner.setVisibility(inviteBanners.size() + marquees.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
    }


    /**
     * Clears inviteBanners on every non-null reply, even one without an activity list, so such a
     * reply empties the invite banners.
     */
    private void loadBanners() {
        HttpHelper.getBanners(new ResponseObserver<BannerInfo>() {
            @Override
            public void onSuccess(BannerInfo bannerInfo) {
                if (bannerInfo == null) {
                    return;
                }
                inviteBanners.clear();
                if (bannerInfo.getActivity() != null) {
                    inviteBanners.addAll(bannerInfo.getActivity());
                    // Uses the matches list as it stands now, which is why loadUpcomingMatches
                    // calls this only after it has filled that list.
                    DreamTeamUtils.removeExpiredBanners(inviteBanners, matches);
                }
                if (cricBanner != null) {
                    if (inviteBanners.size() > 0) {
                        cricBanner.setRecommendData(inviteBanners);
                    }
                    cricBanner.setVisibility(inviteBanners.size() + marquees.size() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }


    /**
     * Adds a single cricket tab at position 0, to match the default ballType of 0, and keeps the
     * bar hidden. Selecting a tab stores its position in ballType and in MainActivity, restyles it
     * and reloads through updateMatchBackground.
     */
    private void setupTabs() {
        tl_ball.setVisibility(View.GONE);
        tl_ball.addTab(tl_ball.newTab().setCustomView(createTabView(textCricket, R.mipmap.ic_cricket, R.layout.item_ball_tab)));
        tl_ball.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ballType = tl_ball.getSelectedTabPosition();
                MainActivity.setSelectedBall(ballType);
                setTabSelectedStyle(tab);
                updateMatchBackground(ballType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabUnselectedStyle(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
        // TabLayout auto-selects the first added tab before this listener exists, so the listener
        // never styles it; this call does that by hand.
        setTabSelectedStyle(tl_ball.getTabAt(0));
    }

    /**
     * Inflates with no parent, and the layout must contain the textview and imageview ids that the
     * two styling methods look up.
     */
    public View createTabView(final String tabName, int drawableId, int viewID) {

        View view = LayoutInflater.from(getActivity()).inflate(viewID, null);
        TextView textView = view.findViewById(R.id.textview);
        textView.setText(tabName);
        ImageView icon = view.findViewById(R.id.imageview);
        icon.setImageResource(drawableId);
        return view;

    }

    /**
     * Picks the icon by the tab's label; a label outside the four known strings changes only the
     * text color.
     */
    private void setTabUnselectedStyle(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView ballbg = view.findViewById(R.id.imageview);
        TextView textView = view.findViewById(R.id.textview);
        textView.setTextColor(getResources().getColor(R.color.color_B3B3B3));
        if (textView.getText().toString().equals(textCricket)) {
            ballbg.setImageResource(R.mipmap.ic_cricket);
        } else if (textView.getText().toString().equals(textFootball)) {
            ballbg.setImageResource(R.mipmap.ic_football);
        } else if (textView.getText().toString().equals(textBasketball)) {
            ballbg.setImageResource(R.mipmap.ic_baskteball);
        } else if (textView.getText().toString().equals(textVolleyball)) {
            ballbg.setImageResource(R.mipmap.ic_volleyball);
        }
    }

    /**
     * Same label matching as the unselected style, using the highlight color and the selected
     * icons.
     */
    private void setTabSelectedStyle(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView ballbg = view.findViewById(R.id.imageview);
        TextView textView = view.findViewById(R.id.textview);
        textView.setTextColor(getResources().getColor(R.color.color_FFD117));
        if (textView.getText().toString().equals(textCricket)) {
            ballbg.setImageResource(R.mipmap.ic_cricket_selected);
        } else if (textView.getText().toString().equals(textFootball)) {
            ballbg.setImageResource(R.mipmap.ic_football_selected);
        } else if (textView.getText().toString().equals(textBasketball)) {
            ballbg.setImageResource(R.mipmap.ic_baskteball_selected);
        } else if (textView.getText().toString().equals(textVolleyball)) {
            ballbg.setImageResource(R.mipmap.ic_volleyball_selected);
        }
    }


    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        matchId = getActivity().getIntent().getLongExtra("key_match_id", 0);
        // The visitor host never loads banners, so the strip is hidden for good there.
        if (!(getActivity() instanceof VisitorPlayerActivity)) {
            setupBanner();
        } else {
            cricBanner.setVisibility(View.GONE);
        }
        setupTabs();
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // While the header is fully expanded (offset 0 or more), pull-to-refresh is on only when
        // the banner's recycler is not ready; any collapse turns it off.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(!cricBanner.isRecyclerReady());
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });

        matchesAdapter = new MatchesAdapter(getActivity(), matches, 0);
        matchesLayoutManager = new LinearLayoutManager(getActivity());

        mRvMatches.setLayoutManager(matchesLayoutManager);
        ((SimpleItemAnimator) mRvMatches.getItemAnimator())
                .setSupportsChangeAnimations(false);
        mRvMatches.setAdapter(matchesAdapter);
        matchesAdapter.setOnItemClickListener(this);

        mRvMatches.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only SETTLING counts as scrolling, so the refresh task pauses during a fling but
                // not while the user is dragging.
                scrolling = newState == RecyclerView.SCROLL_STATE_SETTLING;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // This first decision is always overwritten by the banner check below, so the
                // second block alone sets the final state. With no banners or marquees, refresh
                // stays enabled even mid-list; otherwise it is enabled only when row 0 is fully
                // visible.
                if (recyclerView.canScrollVertically(-1)) {
                    mSwipeRefreshLayout.setEnabled(false);
                } else {
                    mSwipeRefreshLayout.setEnabled(true);
                }

                if (inviteBanners.size() == 0 && marquees.size() == 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        mSwipeRefreshLayout.setEnabled(true);
                    } else {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        });
    }


    /**
     * Run by the ActivityTracker timer; it redraws the visible rows so their time-based content
     * updates. For example, with rows 2 to 5 on screen and 10 matches, it notifies rows 2, 3, 4
     * and 5. Exceptions are printed so the timer keeps going.
     */
    public Runnable matchesRefreshTask = new Runnable() {
        public void run() {
            try {
                if (!HomeFragmentNew.isReady(HomeFragmentNew.this)) {
                    stopTasks();
                }
                if (matchesAdapter != null) {
                    int first = matchesLayoutManager.findFirstVisibleItemPosition();
                    int last = matchesLayoutManager.findLastVisibleItemPosition();
                    if (!scrolling) {
                        // first is -1 when nothing is laid out, and the upper bound keeps the
                        // range within the data.
                        if (first >= 0 && last < matches.size()) {
                            for (int i = first; i <= last; i++) {
                                matchesAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Timers are keyed by class: the visitor host uses the VisitorReadyJoinFragment key, others
     * use this class. Banner auto-scroll starts in both hosts.
     */
    public void startTasks() {
        if (isFragmentVisible()) {
            if (getActivity() instanceof VisitorPlayerActivity) {
                ActivityTracker.startTimer(VisitorReadyJoinFragment.class, matchesRefreshTask);
            } else {
                ActivityTracker.startTimer(HomeFragmentNew.class, matchesRefreshTask);
            }
            if (cricBanner != null) {
                cricBanner.startAutoScroll();
            }
        }
    }

    /**
     * Uses the same class keys as startTasks. Banner auto-scroll is stopped here only for the
     * non-visitor host.
     */
    public void stopTasks() {

        if (getActivity() instanceof VisitorPlayerActivity) {
            ActivityTracker.stopTimer(VisitorReadyJoinFragment.class);
        } else {
            ActivityTracker.stopTimer(HomeFragmentNew.class);
            if (cricBanner != null) {
                cricBanner.stopAutoScroll();
            }
        }

    }

    /*Adapter listener*/
    @Override
    public void onItemClick(int position) {

    }

    /**
     * Reports a click dot first, then refuses closed matches. For an open match whose start time
     * is already past, it shows an error and reloads. The visitor host sets the contest id, then
     * fetches the user's teams before posting the change event. Other hosts open the contests
     * screen. Errors such as a bad position are caught and printed.
     */
    @Override
    public void onItemClick2(int position) {
        try {
            UserApiCalls.reportDot(Dot.HOME_MATCH_CLICK.getValue(), String.valueOf(matches.get(position).getMatchId()), new ResponseObserver(false));
            if (matches.get(position).isOpen()) {
                // Start times are in seconds: with a startTime of 1000 and a clock of 1000500 ms,
                // 1000 <= 1000, so the match counts as started.
                if (matches.get(position).getStartTime() <= System.currentTimeMillis() / 1000) {
                    SnackbarUtils.showShortAlert(getActivity(), getResources().getString(R.string.error_code_11));
                    loadData();
                    return;
                }
                if (getActivity() instanceof VisitorPlayerActivity) {
                    ((VisitorPlayerActivity) getActivity()).setContestId(matches.get(position).getMatchId());
                    // The event starts at position 1; the teams reply below raises it to 3 when
                    // the user already has at least one team.
                    VisitorFragmentChangeEvent changeEvent = new VisitorFragmentChangeEvent(true, 1);
                    changeEvent.data = new VisitorFragmentChangeEvent.Bean();
                    changeEvent.data.startTime = matches.get(position).getStartTime();
                    changeEvent.data.matchId = matches.get(position).getMatchId();
                    changeEvent.data.matchName = matches.get(position).getFormat();
                    changeEvent.data.leftName = matches.get(position).getTeams().getA().getShortName();
                    changeEvent.data.rightName = matches.get(position).getTeams().getB().getShortName();
                    changeEvent.data.leftImg = matches.get(position).getTeams().getA().getUrl();
                    changeEvent.data.rightImg = matches.get(position).getTeams().getB().getUrl();

                    HttpHelper httpHelper = null;
                    // The change event is posted only from this onSuccess callback.
                    httpHelper.getUserTeams(matches.get(position).getMatchId(), 0L, UserSession.getUserId(), new ResponseObserver<TeamList>() {
                        @Override
                        public void onSuccess(TeamList teamList) {
                            if (null != teamList && null != teamList.getTeams() && teamList.getTeams().size() > 0) {
                                changeEvent.position = 3;
                            }
                            EventBus.getDefault().post(changeEvent);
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
                            matches.get(position).getTeams().getB().getUrl(), MainActivity.getSelectedBall());
                }
            } else {
                SnackbarUtils.showShortAlert(getActivity(), getString(R.string.warn_match_not_open));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        if (isVisibleToUser) {
            startTasks();
        } else {
            stopTasks();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (cricBanner != null) {
            cricBanner.stopAutoScroll();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteContestSuccess(InviteContestSuccess bean) {
        if ((getActivity() instanceof VisitorPlayerActivity)) {
            return;
        }
        if (bean.match <= 0 || bean.type != 0) {
            return;
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).switchToTab(0);
        }
        int position = -1;
        for (int i = 0; i < matches.size(); i++) {
            if (matches.get(i) == null) {
                continue;
            }
            if (matches.get(i).getMatchId() == bean.match) {
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        int finalTemp = position;
        // Posting with a delay of 0 runs the click on a later pass of the main loop, after this
        // event and the tab switch have finished.
        mRvMatches.postDelayed(new Runnable() {
            @Override
            public void run() {
                onItemClick2(finalTemp);
            }
        }, 0);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIGotoContestEvent(GotoContestEvent gotoContestEvent) {
        if ((getActivity() instanceof VisitorPlayerActivity)) {
            return;
        }
        if ((gotoContestEvent.type != 0)) {
            return;
        }
        // 找最高奖金
        double temp = 0;
        // Strict > keeps the earliest of equal prizes: for prizes 50, 80, 80 the chosen position
        // is 1. If every prize is 0 or less, position stays 0; with an empty list, onItemClick2
        // catches the resulting error.
        int position = 0;
        for (int i = 0; i < matches.size(); i++) {
            if (matches.get(i) == null) {
                continue;
            }
            if (matches.get(i).getPrize() > temp) {
                temp = matches.get(i).getPrize();
                position = i;
            }
        }
        onItemClick2(position);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeBallTypeEvent(BallPositionChangeEvent event) {
        if (ballType != event.position) {
            ballType = event.position;
            MainActivity.setSelectedBall(ballType);
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainNewIntentEvent(MainNewIntentEvent event) {
        loadData();
    }

    @Override
    public void onStart() {
        // Together with onVisibilityChanged, this restarts the timers when the fragment becomes
        // visible again.
        super.onStart();
        startTasks();
    }

    @Override
    public void onStop() {
        // Stops the timer and auto-scroll while the fragment is not started.
        super.onStop();
        stopTasks();
    }

    @Override
    public void onRefresh() {
        loadData();
        Log.e(TAG, "mSwipeRefreshLayout onRefresh()");
    }

    /**
     * An empty key opens the rewards screen instead. Otherwise the key is split on "|", so "A|B"
     * applies the two codes A and B in one batch. Bonuses that come back are sorted by getProp1 in
     * ascending order and shown in the dialog; when there are none, the first error code picks the
     * message.
     */
    private void redeemCoupon(String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] itemIdArr = key.split("\\|");
            ApiRequests2.batchApplyCode(itemIdArr, new ResponseObserver<JsonResult<BatchBonusList>>() {
                @Override
                public void onSuccess(final JsonResult<BatchBonusList> result) {
                    if (result == null || result.getData() == null) {
                        return;
                    }
                    if (result.getData().getItemList() != null && result.getData().getItemList().size() > 0) {
                        Collections.sort(result.getData().getItemList(), new Comparator<BonusBean>() {
                            @Override
                            public int compare(BonusBean o1, BonusBean o2) {
                                return Double.compare(o1.getProp1(), o2.getProp1());
                            }
                        });
                        showBonusDialog(result.getData().getItemList());
                    } else if (result.getData().getErrorResultList() != null && result.getData().getErrorResultList().size() > 0) {
                        // Only the first error is inspected; each recognized code has its own
                        // message, and any other code falls back to the invalid-code text.
                        long errorCode = ((ErrorResult) result.getData().getErrorResultList().get(0)).getErrorCode();
                        if (errorCode == 61005) {
                            SnackbarUtils.showShortAlert(getActivity(), getString(R.string.coupons_error_code_not_exist));
                        } else if (errorCode == 61007) {
                            SnackbarUtils.showShortAlert(getActivity(), getString(R.string.coupons_error_code_expired));
                        } else if (errorCode == 61006) {
                            SnackbarUtils.showShortAlert(getActivity(), getString(R.string.coupons_error_code_used));
                        } else {
                            SnackbarUtils.showShortAlert(getActivity(), getString(R.string.coupons_error_code_invalid));
                        }
                    }
                }
            });
        } else {
            Navigator.startRewardsAndOffersActivity(getActivity());
        }
    }

    @Override
    public void onPageSelected(int curPostion) {
        final int position = curPostion % inviteBanners.size();
        // Java's % keeps the sign of a negative curPostion, so a negative remainder is rejected
        // here.
        if (position < 0 || position >= inviteBanners.size()) {
            return;
        }
        switch (inviteBanners.get(position).getType()) {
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
                        redeemCoupon(inviteBanners.get(position).getActivityRes());
                        break;
                    case 7:
                        Navigator.startMyInfoSettingActivity(getActivity());
                        break;
                    case 8:
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).switchToTab(3);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                for (int i = 0; i < matches.size(); i++) {
                    if (matches.get(i).getMatchId() == inviteBanners.get(position).getMatchId()) {
                        onItemClick2(i);
                        break;
                    }
                }
                break;
            case 2:
                Navigator.startWebViewActivity(getActivity(), inviteBanners.get(position).getActivityTitle(), inviteBanners.get(position).getActivityUrl());
            default:
                break;

        }
    }

    /**
     * Ignores an empty list. The listener is replaced on each call, so confirm acts on the latest
     * bonuses. The first bonus, which has the lowest getProp1 after the sort in redeemCoupon,
     * decides the target: type 3 opens the balance screen with its id, and anything else opens
     * rewards and offers.
     */
    public void showBonusDialog(final List<BonusBean> bonuses) {
        if (bonuses == null || bonuses.size() <= 0) {
            return;
        }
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
