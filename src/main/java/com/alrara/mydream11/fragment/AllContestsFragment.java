/*
 * Shows one match's contests in a pull-to-refresh list that the user can filter and sort. Server
 * results go into allContests. refreshContests2 copies the contests that pass the selected filter
 * groups into contests, which the adapter displays; sortContests reorders that list in place by
 * sortMode, and updateHeader hands it to the adapter. Filters arrive as one flat FilterBean list,
 * from setFilters or from the filter dialog, and classifyFilters splits the selected ones into
 * four groups by type. Reloads come from a swipe, from a CreateContestEvent on the event bus, and
 * from every onStart after the first.
 */
package com.alrara.mydream11.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.activity.VisitorPlayerActivity;
import com.alrara.mydream11.adapter.ContestsAdapterNew;
import com.alrara.mydream11.adapter.PalyerStatsAdapter;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.ContestTypeList;
import com.alrara.mydream11.bean.FilterBean;
import com.alrara.mydream11.bean.VisitorTeam;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.event.CreateContestEvent;
import com.alrara.mydream11.event.VisitorFragmentChangeEvent;

import api.ResponseObserver;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;
import app.base.ContestFragment;
import app.core.common.comparator.EntryComparator;
import app.core.common.comparator.PrizePoolComparator;
import app.core.common.comparator.SpotsComparator;
import app.core.common.comparator.WinnersComparator;
import app.dialog.ContestFilterDialog;
import app.util2.DreamTeamUtils;
import app.util2.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllContestsFragment extends ContestFragment
        implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, ContestsAdapterNew.ContestItemListener, ContestFilterDialog.FilterApplyCallback {


    /**
     * Sort modes come in pairs per column, with DESC even and ASC odd. sortContests and
     * updateSortIcons switch on these values; any other value leaves the list order unchanged and
     * shows no arrow.
     */
    public static final int SORT_PRIZE_POOL_DESC = 0;
    public static final int SORT_PRIZE_POOL_ASC = 1;
    public static final int SORT_SPOTS_DESC = 2;
    public static final int SORT_SPOTS_ASC = 3;
    public static final int SORT_WINNERS_DESC = 4;
    public static final int SORT_WINNERS_ASC = 5;
    public static final int SORT_ENTRY_DESC = 6;
    public static final int SORT_ENTRY_ASC = 7;

    @BindView(R.id.ll_prize_pool)
    public LinearLayout ll_prize_pool;
    @BindView(R.id.ll_spots)
    public LinearLayout ll_spots;
    @BindView(R.id.ll_winners)
    public LinearLayout ll_winners;
    @BindView(R.id.ll_entry)
    public LinearLayout ll_entry;
    @BindView(R.id.iv_prize_pool)
    public ImageView iv_prize_pool;
    @BindView(R.id.iv_spots)
    public ImageView iv_spots;
    @BindView(R.id.iv_winners)
    public ImageView iv_winners;
    @BindView(R.id.iv_entry)
    public ImageView iv_entry;
    @BindView(R.id.tv_prize_pool)
    public TextView tv_prize_pool;
    @BindView(R.id.tv_spots)
    public TextView tv_spots;
    @BindView(R.id.tv_winners)
    public TextView tv_winners;
    @BindView(R.id.tv_entry)
    public TextView tv_entry;
    @BindView(R.id.tv_count)
    public TextView tv_count;
    @BindView(R.id.tv_type)
    public TextView tv_type;
    @BindView(R.id.ll_filter)
    public LinearLayout ll_filter;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    public RecyclerView rv;
    /**
     * Marker that is visible only when the filter dialog has a selection; several methods test it
     * for null to tell whether the views are bound yet.
     */
    @BindView(R.id.point)
    public View point;


    public ContestsAdapterNew contestAdapter;
    /**
     * Unfiltered contests from the last successful load; its size is the count shown in the
     * header.
     */
    public List<ContestBean> allContests = new ArrayList<>();
    /**
     * Filtered and sorted contests. This same instance is given to the adapter, so it is cleared
     * and refilled in place, never replaced.
     */
    public List<ContestBean> contests = new ArrayList<>();
    /**
     * Every filter option with its selected flag. initViews and setFilters slice it into four
     * sublists of 4, 5, 5 and 5 items (indices 0 to 3, 4 to 8, 9 to 13, 14 to 18) for the dialog.
     */
    public List<FilterBean> filters;
    public List<FilterBean> filterList = new ArrayList<>();
    /**
     * Selected options grouped by type by classifyFilters; an empty group places no restriction on
     * the list.
     */
    public List<FilterBean> entryFilters = new ArrayList<>();
    public List<FilterBean> spotsFilters = new ArrayList<>();
    public List<FilterBean> prizeFilters = new ArrayList<>();
    public List<FilterBean> contestTypeFilters = new ArrayList<>();
    public ContestFilterDialog filterDialog;
    public int sortMode = SORT_PRIZE_POOL_DESC;
    /**
     * Lets onStart skip the reload the first time the fragment starts.
     */
    public boolean firstStart = true;
    /**
     * 0 means all contest types. Any other value is sent by loadContests and makes the header show
     * contestTypeName.
     */
    public int contestType;
    public String contestTypeName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_contests;
    }

    @Override
    public void initViews() {
        // Guarded because EventBus throws when the same subscriber registers twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_contests_statusbar));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        contestAdapter = new ContestsAdapterNew(getActivity(), contests, false, 0, false);
        // The dialog is seeded from filters only when there are at least 19 options to fill the
        // four slices; otherwise it is built with its own defaults.
        if (filters != null && filters.size() >= 19) {
            filterDialog = new ContestFilterDialog(getActivity(), filters.subList(0, 4), filters.subList(4, 9), filters.subList(9, 14), filters.subList(14, 19));
        } else {
            filterDialog = new ContestFilterDialog(getActivity());
        }
        filterDialog.setCallback(this);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(contestAdapter);
        contestAdapter.setItemListener(this);
        ll_prize_pool.setOnClickListener(this);
        ll_spots.setOnClickListener(this);
        ll_winners.setOnClickListener(this);
        ll_entry.setOnClickListener(this);
        ll_filter.setOnClickListener(this);
        // Seeds the displayed list with whatever allContests already holds, unfiltered and
        // unsorted until the next apply or load.
        contests.addAll(allContests);
        point.setVisibility(!filterDialog.hasSelection() ? View.INVISIBLE : View.VISIBLE);
    }


    public void refreshContests2() {
        // With nothing selected in any group, every contest is shown. Otherwise the list passes
        // through all four group filters, so a contest must match at least one option in each
        // non-empty group. Each filter returns a new list, so allContests itself is never changed.
        if (entryFilters.size() == 0 && contestTypeFilters.size() == 0 && prizeFilters.size() == 0 && spotsFilters.size() == 0) {
            contests.clear();
            contests.addAll(allContests);
        } else {
            contests.clear();
            contests.addAll(filterByContestType(filterByPrize(filterBySpots(filterByEntry(allContests)))));
        }
    }

    /**
     * Keeps contests that match any selected contest-type option. The winner count is spots times
     * win percent over 100: 10 spots at 20% gives 2, which is Multi Winner, while 10 spots at 10%
     * gives 1, which is Single Winner. A label other than the five cases matches nothing.
     */
    public List<ContestBean> filterByContestType(List<ContestBean> mContests) {
        List<ContestBean> filteredContests = new ArrayList<>();
        if (contestTypeFilters.size() > 0) {
            for (ContestBean contest : mContests) {
                boolean contestMatched = false;
                for (FilterBean filter : contestTypeFilters) {
                    switch (filter.getContestType()) {
                        case "Multi Winner":
                            if (contest.getSpots() * contest.getWinPercent() / 100 >= 2) contestMatched = true;
                            break;
                        case "Single Winner":
                            if (contest.getSpots() * contest.getWinPercent() / 100 < 2) contestMatched = true;
                            break;
                        case "Multi Entry":
                            if (contest.isM()) contestMatched = true;
                            break;
                        case "Single Entry":
                            if (!contest.isM()) contestMatched = true;
                            break;
                        case "Confirmed":
                            if (contest.isC()) {
                                contestMatched = true;
                                break;
                            }
                    }
                    // Stops at the first matching option, so a contest that satisfies several
                    // options is still added only once.
                    if (contestMatched) {
                        break;
                    }
                }
                if (contestMatched) {
                    filteredContests.add(contest);
                }
            }
        } else {
            filteredContests.addAll(mContests);
        }
        return filteredContests;
    }

    /**
     * Keeps contests whose entry lies within any selected range, inclusive at both ends, where a
     * max of -1 means no upper limit. With ranges 0 to 50 and 500 to -1, entries 50 and 1000 pass
     * and 100 does not.
     */
    public List<ContestBean> filterByEntry(List<ContestBean> mContests) {
        List<ContestBean> filteredContests = new ArrayList<>();
        if (entryFilters.size() > 0) {
            for (ContestBean contest : mContests) {
                boolean contestMatched = false;
                for (FilterBean entry : entryFilters) {
                    if (contest.getEntry() >= entry.getMin() &&
                            (entry.getMax() == -1 || contest.getEntry() <= entry.getMax())) {
                        contestMatched = true;
                        break;
                    }
                }
                if (contestMatched) {
                    filteredContests.add(contest);
                }
            }
        } else {
            filteredContests.addAll(mContests);
        }
        return filteredContests;
    }

    /**
     * Same inclusive range rule as filterByEntry, including -1 as an open max, applied to the
     * number of spots.
     */
    public List<ContestBean> filterBySpots(List<ContestBean> mContests) {
        List<ContestBean> filteredContests = new ArrayList<>();
        if (spotsFilters.size() > 0) {
            for (ContestBean contest : mContests) {
                boolean contestMatched = false;
                for (FilterBean spot : spotsFilters) {
                    if (contest.getSpots() >= spot.getMin() &&
                            (spot.getMax() == -1 || contest.getSpots() <= spot.getMax())) {
                        contestMatched = true;
                        break;
                    }
                }
                if (contestMatched) {
                    filteredContests.add(contest);
                }
            }
        } else {
            filteredContests.addAll(mContests);
        }
        return filteredContests;
    }

    /**
     * Same inclusive range rule, including -1 as an open max, applied to the prize amount.
     */
    public List<ContestBean> filterByPrize(List<ContestBean> mContests) {
        List<ContestBean> filteredContests = new ArrayList<>();
        if (prizeFilters.size() > 0) {
            for (ContestBean contest : mContests) {
                boolean contestMatched = false;
                for (FilterBean prize : prizeFilters) {
                    if (contest.getPrize() >= prize.getMin() &&
                            (prize.getMax() == -1 || contest.getPrize() <= prize.getMax())) {
                        contestMatched = true;
                        break;
                    }
                }
                if (contestMatched) {
                    filteredContests.add(contest);
                }
            }
        } else {
            filteredContests.addAll(mContests);
        }
        return filteredContests;
    }

    /**
     * Rebuilds the four groups from scratch out of the selected entries of filters. Unselected
     * options and type codes outside 0 to 3 are dropped. A null filters leaves all groups empty.
     */
    private void classifyFilters() {
        entryFilters.clear();
        spotsFilters.clear();
        prizeFilters.clear();
        contestTypeFilters.clear();
        if (filters != null) {
            for (FilterBean filter : filters) {
                if (filter.isSelect()) {
                    // filter type: 0 entry, 1 spots, 2 prize pool, 3 contest type
                    switch (filter.getType()) {
                        case 0:
                            entryFilters.add(filter);
                            break;
                        case 1:
                            spotsFilters.add(filter);
                            break;
                        case 2:
                            prizeFilters.add(filter);
                            break;
                        case 3:
                            contestTypeFilters.add(filter);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Callback from the filter dialog. With a selection, the dialog's selected filters replace
     * filters and are regrouped; without one, all groups are emptied so every contest shows again.
     * The list is then refiltered, resorted with the current sortMode and pushed to the adapter.
     */
    @Override
    public void onApply() {
        if (filterDialog.hasSelection()) {
            filters = filterDialog.getSelectedFilters();
            if (filters != null) {
                classifyFilters();
            }
        } else {
            entryFilters.clear();
            spotsFilters.clear();
            prizeFilters.clear();
            contestTypeFilters.clear();
        }
        refreshContests2();
        sortContests();
        updateHeader();
    }

    /**
     * Reload path shared by swipe, create-contest events and restarts. The rv null check skips the
     * reload while views are unbound. The spinner started here is stopped in loadContests'
     * onComplete.
     */
    @Override
    public void checkRefresh2() {
        super.checkRefresh2();
        if (rv == null) {
            return;
        }
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        loadContests();
    }

    /**
     * Inside VisitorPlayerActivity, the id sent to the server is the visitor team's match id
     * instead of the inherited value.
     */
    @Override
    public long getContestId3() {
        if (getActivity() instanceof VisitorPlayerActivity) {
            return UserSession.getVisitorTeam().getMatchId();
        } else {
            return super.getContestId3();
        }
    }

    /**
     * Outside the visitor screen this opens the contest. Inside it, the join click is reported
     * first and the activity then checks the contest. Position indexes contests, the displayed
     * list, not allContests.
     */
    @Override
    public void onPrizeClick(int position) {
        if (!(getActivity() instanceof VisitorPlayerActivity)) {
            showContest(contests.get(position));
        } else {
            UserApiCalls.reportDot(Dot.VISITOR_CLICK_JOIN_BUTTON.getValue(), "", new ResponseObserver(false));
            ((VisitorPlayerActivity) getActivity()).checkContest(contests.get(position));
        }
    }


    @Override
    public void onClick(View v) {
        // The four sort headers share one handler; the filter header opens the dialog only if it
        // has been built.
        switch (v.getId()) {
            case R.id.ll_prize_pool:
            case R.id.ll_spots:
            case R.id.ll_winners:
            case R.id.ll_entry:
                onSortClicked(v);
                break;
            case R.id.ll_filter:
                if (filterDialog != null) {
                    filterDialog.show();
                }
                break;
        }
    }

    /**
     * Tapping a column that is already ascending switches it to descending. Tapping any other
     * column, even one already descending, starts it ascending. From the default
     * SORT_PRIZE_POOL_DESC, a prize pool tap gives SORT_PRIZE_POOL_ASC, a second tap gives DESC
     * again, and a spots tap gives SORT_SPOTS_ASC. Arrows, order and adapter are then updated.
     */
    private void onSortClicked(View v) {
        if (v == ll_prize_pool) {
            if (sortMode == SORT_PRIZE_POOL_ASC) {
                sortMode = SORT_PRIZE_POOL_DESC;
            } else {
                sortMode = SORT_PRIZE_POOL_ASC;
            }
        }
        if (v == ll_spots) {
            if (sortMode == SORT_SPOTS_ASC) {
                sortMode = SORT_SPOTS_DESC;
            } else {
                sortMode = SORT_SPOTS_ASC;
            }
        }
        if (v == ll_winners) {
            if (sortMode == SORT_WINNERS_ASC) {
                sortMode = SORT_WINNERS_DESC;
            } else {
                sortMode = SORT_WINNERS_ASC;
            }
        }
        if (v == ll_entry) {
            if (sortMode == SORT_ENTRY_ASC) {
                sortMode = SORT_ENTRY_DESC;
            } else {
                sortMode = SORT_ENTRY_ASC;
            }
        }
        updateSortIcons();
        sortContests();
        updateHeader();
    }


    /**
     * Sorts contests in place. The DESC modes pass true to their comparator and the ASC modes pass
     * false.
     */
    private void sortContests() {
        switch (sortMode) {
            case SORT_PRIZE_POOL_DESC:
                Collections.sort(contests, new PrizePoolComparator(true));
                break;
            case SORT_PRIZE_POOL_ASC:
                Collections.sort(contests, new PrizePoolComparator(false));
                break;
            case SORT_SPOTS_DESC:
                Collections.sort(contests, new SpotsComparator(true));
                break;
            case SORT_SPOTS_ASC:
                Collections.sort(contests, new SpotsComparator(false));
                break;
            case SORT_WINNERS_DESC:
                Collections.sort(contests, new WinnersComparator(true));
                break;
            case SORT_WINNERS_ASC:
                Collections.sort(contests, new WinnersComparator(false));
                break;
            case SORT_ENTRY_DESC:
                Collections.sort(contests, new EntryComparator(true));
                break;
            case SORT_ENTRY_ASC:
                Collections.sort(contests, new EntryComparator(false));
                break;
        }
    }

    /**
     * Resets all four headers to grey with hidden arrows, then shows the active column's arrow in
     * black. The arrow is rotated 180 degrees for descending and 0 for ascending.
     */
    private void updateSortIcons() {

        iv_prize_pool.setVisibility(View.INVISIBLE);
        iv_spots.setVisibility(View.INVISIBLE);
        iv_winners.setVisibility(View.INVISIBLE);
        iv_entry.setVisibility(View.INVISIBLE);

        tv_prize_pool.setTextColor(getResources().getColor(R.color.color_808080));
        tv_spots.setTextColor(getResources().getColor(R.color.color_808080));
        tv_winners.setTextColor(getResources().getColor(R.color.color_808080));
        tv_entry.setTextColor(getResources().getColor(R.color.color_808080));
        switch (sortMode) {
            case SORT_PRIZE_POOL_ASC:
                iv_prize_pool.setVisibility(View.VISIBLE);
                tv_prize_pool.setTextColor(Color.BLACK);
                iv_prize_pool.setRotation(0);
                break;
            case SORT_PRIZE_POOL_DESC:
                iv_prize_pool.setVisibility(View.VISIBLE);
                tv_prize_pool.setTextColor(Color.BLACK);
                iv_prize_pool.setRotation(180f);
                break;
            case SORT_SPOTS_ASC:
                iv_spots.setVisibility(View.VISIBLE);
                tv_spots.setTextColor(Color.BLACK);
                iv_spots.setRotation(0);
                break;
            case SORT_SPOTS_DESC:
                iv_spots.setVisibility(View.VISIBLE);
                tv_spots.setTextColor(Color.BLACK);
                iv_spots.setRotation(180f);
                break;
            case SORT_WINNERS_DESC:
                iv_winners.setVisibility(View.VISIBLE);
                tv_winners.setTextColor(Color.BLACK);
                iv_winners.setRotation(180f);
                break;
            case SORT_WINNERS_ASC:
                iv_winners.setVisibility(View.VISIBLE);
                tv_winners.setTextColor(Color.BLACK);
                iv_winners.setRotation(0);
                break;
            case SORT_ENTRY_DESC:
                iv_entry.setVisibility(View.VISIBLE);
                tv_entry.setTextColor(Color.BLACK);
                iv_entry.setRotation(180f);
                break;
            case SORT_ENTRY_ASC:
                iv_entry.setVisibility(View.VISIBLE);
                tv_entry.setTextColor(Color.BLACK);
                iv_entry.setRotation(0f);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the reload can touch views directly.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onCreateContestEvent(CreateContestEvent event) {
        checkRefresh2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMoreClick(int position) {

    }

    @Override
    public void onRefresh() {
        checkRefresh2();
    }

    @Override
    public void onMoreAllClick(int position) {

    }

    /**
     * The first start only clears firstStart; every later start reloads contests.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!firstStart) {
            checkRefresh2();
        }
        firstStart = false;
    }

    /**
     * Replaces filters and sortMode from outside and regroups them, but does not refilter or
     * resort the list until the next apply or load. When the dialog exists and filters is
     * non-null, the list must hold at least 19 options for the four slices.
     */
    public void setFilters(List<FilterBean> filters, int sortMode) {
        this.filters = filters;
        this.sortMode = sortMode;
        classifyFilters();
        if (filterDialog != null && filters != null) {
            filterDialog.setFilters(this.filters.subList(0, 4), this.filters.subList(4, 9), this.filters.subList(9, 14), this.filters.subList(14, 19));
        }
        if (point != null) {
            point.setVisibility(!filterDialog.hasSelection() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Posts a page-change event carrying the tapped contest's id and type. On the visitor screen
     * the id and type are stored on the session's visitor team instead, and the posted event
     * carries no contest data.
     */
    @Override
    public void onContestClick(int position) {
        if (!(getActivity() instanceof VisitorPlayerActivity)) {
            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 1);
            event.data = contests.get(position).getContestId();
            event.type = contests.get(position).getType();
            EventBus.getDefault().post(event);
        } else {
            VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 5);
            VisitorTeam visitorTeam = UserSession.getVisitorTeam();
            visitorTeam.setContestType(contests.get(position).getType());
            visitorTeam.setContestId(contests.get(position).getContestId());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * A null contest resets the type to 0 (all contests) but keeps the old contestTypeName, which
     * the header ignores while the type is 0. The new type takes effect on the next loadContests.
     */
    public void selectContestType(List<FilterBean> filters, int sortMode, ContestBean contestType) {
        if (contestType != null) {
            this.contestType = contestType.getType();
            this.contestTypeName = contestType.getTypeName();
        } else {
            this.contestType = 0;
        }
        setFilters(filters, sortMode);
    }

    /**
     * Runs only once views are bound, with point non-null as the test. The adapter receives
     * contests 200 ms later through the RecyclerView's message queue.
     */
    private void updateHeader() {
        if (point != null) {
            point.setVisibility(!filterDialog.hasSelection() ? View.INVISIBLE : View.VISIBLE);
            // The count is allContests.size(), the total before filtering, followed by the string
            // resource.
            tv_count.setText(allContests.size() + getString(R.string.contest_available_contests));
            if (contestType != 0) {
                tv_type.setText(contestTypeName);
            } else {
                tv_type.setText(getString(R.string.contest_all_contests));
            }
            rv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    contestAdapter.setContests(contests, 0);
                }
            }, 200);
        }
    }

    /**
     * Fetches the contests for this match and contestType, flattens the returned type groups into
     * allContests, then refilters, resorts, refreshes the arrows and redraws. A null response or a
     * null type list returns early and keeps the previous contests on screen.
     */
    private void loadContests() {
        HttpHelper.getContestTypes(getContestId3(), contestType, new ResponseObserver<ContestTypeList>() {
            @Override
            public void onSuccess(ContestTypeList contestTypeList) {
                if (contestTypeList == null || contestTypeList.getContestTypes() == null) {
                    return;
                }
                allContests.clear();
                allContests.addAll(DreamTeamUtils.flattenContestTypes(contestTypeList));
                refreshContests2();
                updateSortIcons();
                sortContests();
                updateHeader();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the spinner started in checkRefresh2.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
