/*
 * Shows the contests of one match in a pull-to-refresh RecyclerView and turns taps on its rows and
 * header into EventBus events. The match id comes from ContestsActivity when hosted there, or from
 * setVisitorBean. checkRefresh3 fetches the simple contest list for that id, flattens it into the
 * contests list and hands it to the adapter. Each click handler has two branches: inside a
 * VisitorPlayerActivity it writes the choice into the session's visitor team and posts a
 * VisitorFragmentChangeEvent, otherwise it posts a ContestsFragmentChangeEvent. Team-count and
 * contest-creation events hide the create-team button or trigger a reload.
 */
package com.alrara.mydream11.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.activity.VisitorPlayerActivity;
import com.alrara.mydream11.adapter.ContestsAdapterNew;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.SimpleContestBean;
import com.alrara.mydream11.bean.VisitorTeam;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.event.CreateContestEvent;
import com.alrara.mydream11.event.MyTeamChangeEvent;
import com.alrara.mydream11.event.VisitorFragmentChangeEvent;

import app.base.LazyLoadFragment;
import app.config.AppSettings;
import app.dialog.ContestFilterDialog;
import app.util2.DreamTeamUtils;
import app.util2.Navigator;
import app.util2.UserSession;
import app.util2.VisitorGuide;
import api.ResponseObserver;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the swipe listener, the adapter's item and header listener, and the filter dialog's
 * callback, so the adapter and dialog call straight back into the handlers below.
 */
public class ContestsFragment extends LazyLoadFragment
        implements SwipeRefreshLayout.OnRefreshListener, ContestsAdapterNew.ContestItemListener, ContestsAdapterNew.HeaderActionListener, ContestFilterDialog.FilterApplyCallback {
    /**
     * Used only as the log tag in onRefresh.
     */
    public static String TAG3 = ContestsFragment.class.getSimpleName();
    @BindView(R.id.rv_contests)
    public RecyclerView mRvContests;

    @BindView(R.id.tv_create_team)
    public Button mTvCreateTeam;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Backing list for the adapter: it is passed at construction and again through setContests.
     * Adapter positions are used directly as indexes into it.
     */
    public List<ContestBean> contests = new ArrayList<>();
    public ContestsAdapterNew adapter;
    /**
     * Holds the total from the last successful response (0 until then) and is passed to the
     * adapter with the list.
     */
    public int page;
    /**
     * Match whose contests are loaded; set in setupViews when hosted by ContestsActivity or in
     * setVisitorBean, and 0 if neither ran.
     */
    public long matchId;

    /**
     * Stored for visitor mode; only its matchId is read in this class.
     */
    public VisitorFragmentChangeEvent.Bean visitorBean;

    public ContestFilterDialog filterManager;

    /**
     * Lets onStart skip the first start, so only a return to the fragment triggers a reload from
     * there.
     */
    public boolean isFirstStart = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contests;
    }


    @Override
    public void setupViews() {
        // EventBus throws on a second register of the same subscriber, so the check keeps a
        // repeated setupViews from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (getActivity() instanceof ContestsActivity) {
            ContestsActivity activity = (ContestsActivity) getActivity();
            // The match id is read from a static getter on ContestsActivity, not from the cast
            // activity instance.
            matchId = ContestsActivity.getMatchId();
        }
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_contests_statusbar));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // page is still 0 here unless a load already ran; the real total reaches the adapter
        // through setContests after loading.
        adapter = new ContestsAdapterNew(getActivity(), contests,true,page,false);

        mRvContests.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvContests.setAdapter(adapter);
        // Both listeners are this fragment, so row taps and header buttons both land in the
        // handlers below.
        adapter.setItemListener(this);
        adapter.setHeaderListener(this);

        // The dialog keeps the selected filters; onApply reads them back with getSelectedFilters.
        filterManager = new ContestFilterDialog(getActivity());
        filterManager.setCallback(this);

        mTvCreateTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens team creation with the contest id and start time supplied by the base
                // fragment.
                Navigator.startCreateTeamActivity(getActivity(),getContestId4(),getStartTime());

                // Logs the tap as a Dot event with an empty extra value.
                UserApiCalls.reportDot(Dot.CREATE_TEAM_BUTTON.getValue(),  "", new ResponseObserver(false));
            }
        });

        // Visitors never see the create-team button; onMyTeamCountEvent keeps the same rule when
        // it shows the button again.
        mTvCreateTeam.setVisibility(getActivity() instanceof VisitorPlayerActivity ? View.GONE : View.VISIBLE);

    }


    /**
     * Outside visitor mode posts page code 1 with the contest's id and type. In visitor mode the
     * same two values are stored in the session's visitor team, and the event carries only page
     * code 5.
     */
    @Override
    public void onContestClick(int position) {
        if (!(getActivity() instanceof VisitorPlayerActivity)) {
            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 1);
            event.data = contests.get(position).getContestId();
            event.type = contests.get(position).getType();
            EventBus.getDefault().post(event);
        } else {
            // Visitor mode keeps the chosen contest in the shared visitor team
            VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 5);
            VisitorTeam visitorTeam = UserSession.getVisitorTeam();
            visitorTeam.setContestType(contests.get(position).getType());
            visitorTeam.setContestId(contests.get(position).getContestId());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * A newly created contest reloads the list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateContestEvent(CreateContestEvent event) {
        checkRefresh3();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setupViews so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyTeamCountEvent(MyTeamChangeEvent event) {
        // The event can arrive while the view is not bound; it is ignored then.
        if (mTvCreateTeam == null) return;
        // At or above the team limit the button is hidden; below it, it reappears only outside
        // visitor mode. With a limit of 6, a count of 6 hides it and a count of 5 shows it again.
        if (event.count >= AppSettings.getMaxTeamNum()) {
            mTvCreateTeam.setVisibility(View.GONE);
        } else if (!(getActivity() instanceof VisitorPlayerActivity)) {
            mTvCreateTeam.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads contests for matchId: it shows the refresh spinner, requests the simple contest list
     * and, on success, replaces the list in place and updates the adapter. The spinner is stopped
     * in onComplete.
     */
    @Override
    public void checkRefresh3() {
        super.checkRefresh3();
        // With no bound views it returns before any request is made.
        if (mSwipeRefreshLayout == null) return;
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        HttpHelper.getSimpleContest(matchId, new ResponseObserver<SimpleContestBean>() {
            @Override
            public void onSuccess(SimpleContestBean simpleContestBean) {
                // A null response or a null group list leaves the current list and page unchanged.
                if (simpleContestBean == null || simpleContestBean.getSimpleContests() == null) {
                    return;
                }
                // The response total becomes page and goes to the adapter together with the list.
                page = simpleContestBean.getTotal();
                // Clearing and refilling keeps the same list instance the adapter was built with.
                contests.clear();
                contests.addAll(DreamTeamUtils.flattenSimpleContests(simpleContestBean));

                adapter.setContests(contests, page);
                // Runs after the adapter update so the delayed guide can find the new row views.
                showVisitorGuide();
                resetState();
            }

            @Override
            public void onErrorCode(long code) {
                super.onErrorCode(code);
                // A server error code clears the session's visitor team.
                UserSession.clearVisitorTeam();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        checkRefresh3();
        Log.e(TAG3, "mSwipeRefreshLayout onRefresh()");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts after the first one reload only while the fragment is visible to the user.
        if (!isFirstStart) {
            if (isVisibleToUser()) {
                checkRefresh3();
            }
        }
        isFirstStart = false;
    }

    @Override
    public void onEnterContestCodeClick() {
        // Opens invite-code entry with no preset code.
        Navigator.startInviteCodeActivity(getActivity(), null);
        UserApiCalls.reportDot(Dot.ENTER_CONTEST_CODE_BUTTON.getValue(),  "", new ResponseObserver(false));
    }

    @Override
    public void onCreateContestClick() {
        // Page code 5 is posted for creating a contest.
        EventBus.getDefault().post(new ContestsFragmentChangeEvent(true, 5));
        UserApiCalls.reportDot(Dot.CREATE_A_CONTEST_BUTTON.getValue(),  "", new ResponseObserver(false));
    }

    @Override
    public void onFilterClick() {
        if (filterManager != null) {
            // Opens the filter dialog with its reset option set to true.
            filterManager.showWithReset(true);
        }
    }

    /**
     * Outside visitor mode posts page code 7 carrying the tapped contest bean. In visitor mode it
     * stores that contest's type and type name in the visitor team and posts page code 6 with
     * allType 0.
     */
    @Override
    public void onMoreClick(int position) {
        if (!(getActivity() instanceof VisitorPlayerActivity)) {
            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 7);
            event.contestBean = contests.get(position);
            EventBus.getDefault().post(event);
        } else {
            VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 6);
            event.allType = 0;
            UserSession.getVisitorTeam().setContestType(contests.get(position).getType());
            UserSession.getVisitorTeam().setCotestTypeName(contests.get(position).getTypeName());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Same page codes as onMoreClick but for all contests: no bean is attached, and visitors get
     * contest type 0 and an empty type name.
     */
    @Override
    public void onMoreAllClick(int position) {
        if (!(getActivity() instanceof VisitorPlayerActivity)) {
            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 7);
            EventBus.getDefault().post(event);
        } else {
            VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 6);
            event.allType = 0;
            UserSession.getVisitorTeam().setContestType(0);
            UserSession.getVisitorTeam().setCotestTypeName("");
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Sort choice 3 goes as the event data, or for visitors into the visitor team's sortBy with
     * allType 2.
     */
    @Override
    public void onContestSizeClick() {
        if (!(getActivity() instanceof VisitorPlayerActivity)) {
            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 7);
            event.data = 3;
            EventBus.getDefault().post(event);
        } else {
            VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 6);
            event.allType = 2;
            UserSession.getVisitorTeam().setSortBy(3);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Same path as onContestSizeClick with sort choice 7.
     */
    @Override
    public void onEntryFeeClick() {
        if (!(getActivity() instanceof VisitorPlayerActivity)) {
            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 7);
            event.data = 7;
            EventBus.getDefault().post(event);
        } else {
            VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 6);
            event.allType = 2;
            UserSession.getVisitorTeam().setSortBy(7);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Outside visitor mode the base class shows the contest. For visitors the tap is logged and
     * the hosting VisitorPlayerActivity checks the contest.
     */
    @Override
    public void onPrizeClick(int position) {
        if (!(getActivity() instanceof VisitorPlayerActivity)) {
            showContest(contests.get(position));
        } else {
            UserApiCalls.reportDot(Dot.VISITOR_CLICK_JOIN_BUTTON.getValue(),  "", new ResponseObserver(false));
            ((VisitorPlayerActivity) getActivity()).checkContest(contests.get(position));
        }
    }

    /**
     * The dialog's current filters go out as event data. For visitors they are stored in the
     * visitor team, and allType 1 marks a filter change.
     */
    @Override
    public void onApply() {
        if (!(getActivity() instanceof VisitorPlayerActivity)) {
            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 7);
            event.data = filterManager.getSelectedFilters();
            EventBus.getDefault().post(event);
        } else {
            VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 6);
            event.allType = 1;
            UserSession.getVisitorTeam().setFilterBeans(filterManager.getSelectedFilters());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Sets the match used by the next checkRefresh3; bean must be non-null.
     */
    public void setVisitorBean(VisitorFragmentChangeEvent.Bean bean) {
        this.visitorBean = bean;
        this.matchId = bean.matchId;
    }

    /**
     * Only in visitor mode and while the contest guide has not been shown: after 300 ms it takes
     * the holder at layout position 1 and anchors the guide to its card view. If that position is
     * not laid out or is another holder type, nothing is shown.
     */
    private void showVisitorGuide() {
        if (getActivity() instanceof VisitorPlayerActivity && !VisitorGuide.getInstance().isContestGuideShown()) {
            mRvContests.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder viewHolderForLayoutPosition = mRvContests.findViewHolderForLayoutPosition(1);
                    if (viewHolderForLayoutPosition instanceof ContestsAdapterNew.DataHolder) {
                        VisitorGuide.getInstance().showContestGuide(getActivity(), ((ContestsAdapterNew.DataHolder) viewHolderForLayoutPosition).cv);
                    } else if (viewHolderForLayoutPosition instanceof ContestsAdapterNew.DynamicHolder) {
                        VisitorGuide.getInstance().showContestGuide(getActivity(), ((ContestsAdapterNew.DynamicHolder) viewHolderForLayoutPosition).cv);
                    }
                }
            }, 300);
        }
    }

    // Called after the contest list has been loaded; does nothing yet.
    private void resetState() {

    }
}
